/*
 * Holds one OfflineMessageBean and reads or writes it with Gson streaming code that addresses
 * fields by integer index. FieldIndexReader maps each JSON key to an index, and FieldNameWriter
 * maps an index back to a key name.
 */
package com.tencent.qcloud.tuikit.tuichat.bean;

import com.google.gson.Gson;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

import app.json.fields.RuntimeTypeAdapters;
import app.json.fields.FieldIndexReader;
import app.json.fields.FieldNameWriter;

public class OfflineMessageContainerBean {

    public OfflineMessageBean entity;

    /**
     * Reads the fields of this object from JSON.
     */
    public void fromJson(Gson gson, JsonReader reader, FieldIndexReader optimizedJsonReader) throws IOException {
        reader.beginObject();
        while (reader.hasNext()) {
            // Each key is resolved to an index and dispatched; fromJsonField skips unknown
            // indexes, so extra keys do not break parsing.
            fromJsonField(gson, reader, optimizedJsonReader.readIndex(reader));
        }
        reader.endObject();
    }

    protected void fromJsonField(Gson gson, JsonReader reader, int nextKey) throws IOException {
        // Peeking before consuming shows whether the value is an explicit JSON null. That null
        // token must then be consumed with nextNull to keep the reader aligned.
        final boolean readValue = !(reader.peek() == JsonToken.NULL);
        switch (nextKey) {
            // index of the entity field
            case 167: {
                if (readValue) {
                    entity = gson.getAdapter(OfflineMessageBean.class).read(reader);
                } else {
                    entity = null;
                    reader.nextNull();
                }
                break;
            }
            default: {
                // Any other index has its whole value skipped, including nested objects or arrays.
                reader.skipValue();
            }
        }
    }

    /**
     * Instance serialization method for JSON serialization.
     */
    public void toJson(Gson gson, JsonWriter writer, FieldNameWriter optimizedJsonWriter) throws IOException {
        writer.beginObject();
        toJsonBody(gson, writer, optimizedJsonWriter);
        writer.endObject();
    }

    protected void toJsonBody(Gson gson, JsonWriter writer, FieldNameWriter optimizedJsonWriter) throws IOException {
        if (!((Object) this == entity)) {
            optimizedJsonWriter.writeName(writer, 167);
            // The adapter is resolved from the entity's runtime value, so a subclass of
            // OfflineMessageBean is written by its own adapter.
            RuntimeTypeAdapters.resolveAdapter(gson, OfflineMessageBean.class, this.entity).write(writer, this.entity);
        }
    }
}
