package com.callenia.baselibrary.bean;

import com.google.gson.Gson;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

import app.json.fields.FieldIndexReader;
import app.json.fields.FieldNameWriter;

/**
 * Wraps one string field, data. The no-arg constructor leaves it null.
 */
public class NetRequest {

    private String data;


    public NetRequest() {
    }

    public NetRequest(String data) {
        this.data = data;
    }
    /**
     * Calls beginObject() before the loop and endObject() after it. Each index that readIndex returns
     * while hasNext() is true goes to fromJsonField.
     */
    public void fromJson(Gson paramGson, JsonReader paramJsonReader, FieldIndexReader paramOptimizedJsonReader) throws IOException
    {
        paramJsonReader.beginObject();
        while ( paramJsonReader.hasNext() )
          fromJsonField(paramGson, paramJsonReader, paramOptimizedJsonReader.readIndex(paramJsonReader));
        paramJsonReader.endObject();
    }
    protected void fromJsonField(Gson paramGson, JsonReader paramJsonReader, int paramInt) throws IOException
    {
        // bool is true only when the current token is NULL. A NULL token sets data to null.
        boolean bool = true;
        if (paramJsonReader.peek() != JsonToken.NULL){
            bool = false;
        }
        // 168 is the name index of the "data" field
        switch (paramInt)
        {
        case 168:
                if (!bool){
                    // A boolean token is stored as its text, so true becomes "true". Any other
                    // non-null token is read with nextString().
                    if (paramJsonReader.peek() != JsonToken.BOOLEAN) {
                        this.data = paramJsonReader.nextString();
                        return;
                    }
                    this.data = Boolean.toString(paramJsonReader.nextBoolean());
                    return;
                }
                this.data = null;
                paramJsonReader.nextNull();
                return;
        // Any index other than 168 goes to skipValue() and leaves data unchanged.
        default:
            paramJsonReader.skipValue();
            return;
        }
    }

    public void toJson(Gson paramGson, JsonWriter paramJsonWriter, FieldNameWriter paramOptimizedJsonWriter) throws IOException
    {
        paramJsonWriter.beginObject();
        toJsonBody(paramGson, paramJsonWriter, paramOptimizedJsonWriter);
        paramJsonWriter.endObject();
    }
    protected void toJsonBody(Gson paramGson, JsonWriter paramJsonWriter, FieldNameWriter paramOptimizedJsonWriter) throws IOException
    {
        // always true: the field is written even when it is null
        if ((Object) this != this.data)
        {
          // This writes the same index, 168, that fromJsonField matches, so the written value
          // reads back into data.
          paramOptimizedJsonWriter.writeName(paramJsonWriter, 168);
          paramJsonWriter.value(this.data);
        }
      }
}
