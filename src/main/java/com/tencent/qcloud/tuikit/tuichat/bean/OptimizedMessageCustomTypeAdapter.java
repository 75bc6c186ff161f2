/*
 * Gson TypeAdapter for MessageCustom that delegates to the object's own fromJson and toJson. It
 * passes along the Gson instance and the index-based field reader and writer given at
 * construction.
 */
package com.tencent.qcloud.tuikit.tuichat.bean;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

import app.json.fields.FieldAdapter;
import app.json.fields.FieldIndexReader;
import app.json.fields.FieldNameWriter;

public class OptimizedMessageCustomTypeAdapter extends TypeAdapter implements FieldAdapter {
    private Gson gson;
    private FieldIndexReader optimizedJsonReader;
    private FieldNameWriter optimizedJsonWriter;

    public OptimizedMessageCustomTypeAdapter(Gson gson, FieldIndexReader optimizedJsonReader, FieldNameWriter optimizedJsonWriter) {
        this.gson = gson;
        this.optimizedJsonReader = optimizedJsonReader;
        this.optimizedJsonWriter = optimizedJsonWriter;
    }

    @Override
    public Object read(JsonReader reader) throws IOException {
        // A JSON null is consumed and yields null rather than an empty MessageCustom.
        if (reader.peek() == JsonToken.NULL) {
            reader.skipValue();
            return null;
        }
        MessageCustom entity = new MessageCustom();
        entity.fromJson(gson, reader, optimizedJsonReader);
        return entity;
    }

    @Override
    public void write(JsonWriter writer, Object value) throws IOException {
        // Null is written as JSON null; any non-null value must be a MessageCustom, or the cast
        // throws ClassCastException.
        if (value == null) {
            writer.nullValue();
            return;
        }
        MessageCustom _entity = (MessageCustom) value;
        _entity.toJson(gson, writer, optimizedJsonWriter);
    }
}
