/*
 * Writes and reads a typing notice's two fields as one JSON object with indexed member names, and
 * reads values with MessageCustom's null-aware readers.
 */
package com.tencent.qcloud.tuikit.tuichat.bean;

import com.google.gson.Gson;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

import app.json.fields.FieldIndexReader;
import app.json.fields.FieldNameWriter;

/**
 * Payload of a typing notice. JSON goes through the field index table: userAction 80,
 * actionParam 71.
 */
public class MessageTyping {
    public int userAction;
    public String actionParam;

    public void toJson(Gson gson, JsonWriter out, FieldNameWriter optimizedJsonWriter) throws IOException {
        out.beginObject();
        // These indexes must match the ones tested in fromJson, or the value is dropped on
        // reading.
        optimizedJsonWriter.writeName(out, 80);
        out.value(userAction);
        optimizedJsonWriter.writeName(out, 71);
        out.value(actionParam);
        out.endObject();
    }

    public void fromJson(Gson gson, JsonReader in, FieldIndexReader optimizedJsonReader) throws IOException {
        in.beginObject();
        while (in.hasNext()) {
            // The index is read before its value, so each branch, skipValue included, must consume
            // exactly one value to keep the loop on member boundaries.
            int index = optimizedJsonReader.readIndex(in);
            if (index == 80) {
                userAction = MessageCustom.readInt(in, userAction);
            } else if (index == 71) {
                actionParam = MessageCustom.readString(in);
            } else {
                in.skipValue();
            }
        }
        in.endObject();
    }
}
