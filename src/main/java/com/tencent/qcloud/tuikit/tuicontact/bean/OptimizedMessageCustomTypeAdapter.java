package com.tencent.qcloud.tuikit.tuicontact.bean;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

import app.json.fields.FieldAdapter;
import app.json.fields.FieldIndexReader;
import app.json.fields.FieldNameWriter;

/**
 * Gson adapter for this package's MessageCustom. Field names are turned into and out of integer
 * indexes by the given FieldIndexReader and FieldNameWriter, which the bean's fromJson and toJson
 * use.
 */
public class OptimizedMessageCustomTypeAdapter extends TypeAdapter implements FieldAdapter {
    private Gson gson;
    private FieldIndexReader optimizedJsonReader;
    private FieldNameWriter optimizedJsonWriter;

    public OptimizedMessageCustomTypeAdapter(Gson gson, FieldIndexReader reader, FieldNameWriter writer) {
        this.gson = gson;
        this.optimizedJsonReader = reader;
        this.optimizedJsonWriter = writer;
    }

    @Override
    public Object read(JsonReader in) throws IOException {
        // A JSON null is consumed and gives null.
        if (in.peek() == JsonToken.NULL) {
            in.skipValue();
            return null;
        }
        MessageCustom target = new MessageCustom();
        target.fromJson(gson, in, optimizedJsonReader);
        return target;
    }

    @Override
    public void write(JsonWriter out, Object value) throws IOException {
        if (value == null) {
            out.nullValue();
            return;
        }
        ((MessageCustom) value).toJson(gson, out, optimizedJsonWriter);
    }
}
