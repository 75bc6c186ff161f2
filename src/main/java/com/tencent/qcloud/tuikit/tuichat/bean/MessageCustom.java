/*
 * Reads and writes a custom message's four fields as a JSON object whose member names are integer
 * indexes, passed through a FieldNameWriter on output and a FieldIndexReader on input. toJson
 * wraps toJsonBody in the object's braces. fromJson hands each member's index to fromJsonField
 * until the object ends. The static readers turn JSON null and mixed token types into field
 * values, and the other beans of this package use them too.
 */
package com.tencent.qcloud.tuikit.tuichat.bean;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

import app.json.fields.FieldIndexReader;
import app.json.fields.FieldNameWriter;

/**
 * Payload of a custom chat message. JSON goes through the field index table
 * (FieldNameIndexReader / FieldNameTableWriter): version 13, businessID 178, opUser 112, content
 * 100, the same index in both directions.
 */
public class MessageCustom {
    public int version;
    public String businessID;
    public String opUser;
    public String content;

    public void toJson(Gson gson, JsonWriter out, FieldNameWriter optimizedJsonWriter) throws IOException {
        out.beginObject();
        toJsonBody(gson, out, optimizedJsonWriter);
        out.endObject();
    }

    /**
     * Names and values go out in a fixed order. Each index written here must equal the one
     * fromJsonField matches; otherwise the field is skipped on reading and keeps its previous
     * value.
     */
    protected void toJsonBody(Gson gson, JsonWriter out, FieldNameWriter optimizedJsonWriter) throws IOException {
        optimizedJsonWriter.writeName(out, 13);
        out.value(version);
        optimizedJsonWriter.writeName(out, 178);
        out.value(businessID);
        optimizedJsonWriter.writeName(out, 112);
        out.value(opUser);
        optimizedJsonWriter.writeName(out, 100);
        out.value(content);
    }

    public void fromJson(Gson gson, JsonReader in, FieldIndexReader optimizedJsonReader) throws IOException {
        in.beginObject();
        // Members may come in any order. An index seen twice leaves the last value, and an absent
        // member leaves its field as it was.
        while (in.hasNext()) {
            fromJsonField(gson, in, optimizedJsonReader.readIndex(in));
        }
        in.endObject();
    }

    /** Each branch consumes exactly its value; an unknown index skips it. */
    protected void fromJsonField(Gson gson, JsonReader in, int fieldIndex) throws IOException {
        switch (fieldIndex) {
            case 13:
                version = readInt(in, version);
                return;
            case 178:
                businessID = readString(in);
                return;
            case 112:
                opUser = readString(in);
                return;
            case 100:
                content = readString(in);
                return;
            default:
                in.skipValue();
        }
    }

    /** A JSON null gives null, a boolean its text. */
    static String readString(JsonReader in) throws IOException {
        if (in.peek() == JsonToken.NULL) {
            in.nextNull();
            return null;
        }
        // A number comes back as its text, e.g. 7 gives "7". An object or array makes the reader
        // throw.
        return in.peek() == JsonToken.BOOLEAN ? Boolean.toString(in.nextBoolean()) : in.nextString();
    }

    /** A JSON null keeps the old value. */
    static int readInt(JsonReader in, int old) throws IOException {
        if (in.peek() == JsonToken.NULL) {
            in.nextNull();
            return old;
        }
        try {
            // A quoted number is parsed too, e.g. "12" gives 12. A value like 1.5, or one beyond
            // int range, fails and is rethrown as Gson's JsonSyntaxException.
            return in.nextInt();
        } catch (NumberFormatException e) {
            throw new JsonSyntaxException(e);
        }
    }

    /** A JSON null keeps the old value. */
    static long readLong(JsonReader in, long old) throws IOException {
        if (in.peek() == JsonToken.NULL) {
            in.nextNull();
            return old;
        }
        try {
            return in.nextLong();
        } catch (NumberFormatException e) {
            throw new JsonSyntaxException(e);
        }
    }
}
