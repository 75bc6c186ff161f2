/*
 * Gson TypeAdapter for QCloudLogModel. A JSON null reads as null, and a null value writes as JSON
 * null. Anything else is parsed into a new instance by fromJsonLogModel or written by
 * toJsonLogModel, using the Gson instance, index reader and name writer stored at construction.
 */
package com.tencent.cloud.qcloudasrsdk.statistics.model;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

import app.json.fields.FieldAdapter;
import app.json.fields.FieldIndexReader;
import app.json.fields.FieldNameWriter;

public class OptimizedQCloudLogModelTypeAdapter extends TypeAdapter implements FieldAdapter {
    private Gson gson;
    private FieldIndexReader optimizedJsonReader;
    private FieldNameWriter optimizedJsonWriter;

    public OptimizedQCloudLogModelTypeAdapter(Gson gson, FieldIndexReader optimizedJsonReader, FieldNameWriter optimizedJsonWriter) {
        this.gson = gson;
        this.optimizedJsonReader = optimizedJsonReader;
        this.optimizedJsonWriter = optimizedJsonWriter;
    }

    @Override
    public Object read(JsonReader reader) throws IOException {
        if (reader.peek() == JsonToken.NULL) {
            // skipValue consumes the null so the caller's reader stays positioned correctly.
            reader.skipValue();
            return null;
        }

        QCloudLogModel result = new QCloudLogModel();
        // The LogModel-specific method is required, because the inherited fromJson would skip
        // every member.
        result.fromJsonLogModel(gson, reader, optimizedJsonReader);
        return result;
    }

    @Override
    public void write(JsonWriter out, Object value) throws IOException {
        if (value == null) {
            out.nullValue();
            return;
        }

        // The cast throws ClassCastException for a value of another type. toJsonLogModel is used
        // because the inherited toJson would write an empty object.
        QCloudLogModel other = (QCloudLogModel) value;
        other.toJsonLogModel(gson, out, optimizedJsonWriter);
    }
}
