/*
 * Gson TypeAdapter for CallModel that hands reading and writing to CallModel's fromJson and
 * toJson, forwarding the Gson instance and the index-based field reader and writer it was built
 * with. JSON null and Java null map onto each other. A non-null value is always read into a new
 * CallModel, so fields missing from the JSON keep their defaults of 0 or null.
 */
package com.tencent.qcloud.tuikit.tuichat.model;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

import app.json.fields.FieldIndexReader;
import app.json.fields.FieldNameWriter;
import app.json.fields.FieldAdapter;

public class OptimizedCallModelTypeAdapter extends TypeAdapter implements FieldAdapter {
    private Gson gson;
    private FieldIndexReader optimizedJsonReader;
    private FieldNameWriter optimizedJsonWriter;

    public OptimizedCallModelTypeAdapter(Gson gson, FieldIndexReader optimizedJsonReader, FieldNameWriter optimizedJsonWriter) {
        this.gson = gson;
        this.optimizedJsonReader = optimizedJsonReader;
        this.optimizedJsonWriter = optimizedJsonWriter;
    }

    public Object read(JsonReader in) throws IOException {
        // The null token is consumed before returning so the caller's reader moves past it.
        if (in.peek() == JsonToken.NULL) {
            in.skipValue();
            return null;
        } else {
            CallModel target = new CallModel();
            target.fromJson(this.gson, in, this.optimizedJsonReader);
            return target;
        }
    }

    public void write(JsonWriter out, Object value) throws IOException {
        if (value == null) {
            out.nullValue();
        } else {
            // The cast throws ClassCastException for a non-null value of any type other than
            // CallModel.
            CallModel target = (CallModel)value;
            target.toJson(this.gson, out, this.optimizedJsonWriter);
        }

    }
}
