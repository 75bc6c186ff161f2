/*
 * Gson TypeAdapter for OfflineMessageContainerBean that hands reading and writing to the bean's
 * own fromJson and toJson. The Gson instance and the index-based field reader and writer passed to
 * the constructor are forwarded on every call, and JSON null and Java null map onto each other.
 */
package com.tencent.qcloud.tuikit.tuichat.bean;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

import app.json.fields.FieldIndexReader;
import app.json.fields.FieldNameWriter;
import app.json.fields.FieldAdapter;

public class OptimizedOfflineMessageContainerBeanTypeAdapter extends TypeAdapter implements FieldAdapter {
    private Gson gson;
    private FieldIndexReader optimizedJsonReader;
    private FieldNameWriter optimizedJsonWriter;

    public OptimizedOfflineMessageContainerBeanTypeAdapter(Gson gson, FieldIndexReader reader, FieldNameWriter writer) {
        this.gson = gson;
        this.optimizedJsonReader = reader;
        this.optimizedJsonWriter = writer;
    }

    @Override
    public Object read(JsonReader in) throws IOException {
        // The null token must be consumed here, or the caller's reader would still sit on it when
        // reading the next value.
        if (in.peek() == JsonToken.NULL) {
            in.skipValue();
            return null;
        }

        OfflineMessageContainerBean target = new OfflineMessageContainerBean();
        target.fromJson(this.gson, in, optimizedJsonReader);
        return target;
    }

    @Override
    public void write(JsonWriter out, Object value) throws IOException {
        if (value == null) {
            out.nullValue();
        } else {
            // A non-null value of any other type makes this cast throw ClassCastException.
            OfflineMessageContainerBean target = (OfflineMessageContainerBean)value;
            target.toJson(this.gson, out, optimizedJsonWriter);
        }
    }
}
