/*
 * Holds the innermost call payload: cmd and message strings, a room_id number and a list of user
 * IDs. CallDetailInfo reads cmd for its hang-up test and message for its busy test. fromJson walks
 * an object and lets fromJsonField fill fields by the index FieldIndexReader yields, skipping
 * unknown ones; toJson writes every field back with the same indices.
 */
package com.callenia.baselibrary.bean;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import app.json.fields.FieldIndexReader;
import app.json.fields.FieldNameWriter;
import app.json.fields.RuntimeTypeAdapters;

import java.io.IOException;
import java.util.List;

public class CallDetailSubInfo {

    /**
     * Matched exactly against "hangup" by CallDetailInfo.isHangUp; null fails the test.
     */
    private String cmd;
    /**
     * 0 on a fresh object; a JSON null leaves it unchanged.
     */
    private int room_id;
    /**
     * Matched exactly against "lineBusy" by CallDetailInfo.isBusy.
     */
    private String message;
    /**
     * Null until set or read from JSON index 17; a JSON null sets it back to null.
     */
    private List<String> userIDs;

    public String getCmd() {
        return cmd;
    }

    public int getRoom_id() {
        return room_id;
    }

    public List<String> getUserIDs() {
        return userIDs;
    }

    public void setCmd(String cmd) {
        this.cmd = cmd;
    }

    public void setRoom_id(int room_id) {
        this.room_id = room_id;
    }

    public void setUserIDs(List<String> userIDs) {
        this.userIDs = userIDs;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void fromJson(Gson gson, JsonReader reader, FieldIndexReader FieldIndexReader) throws IOException {
        reader.beginObject();
        while (reader.hasNext()) {
            this.fromJsonField(gson, reader, FieldIndexReader.readIndex(reader));
        }
        reader.endObject();
    }
    /**
     * Each branch consumes exactly one value so fromJson's loop can advance and endObject can
     * close the object; hasValue is false only for JSON null.
     */
    protected void fromJsonField(Gson gson, JsonReader in, int fieldIndex) throws IOException {
        boolean hasValue = in.peek() != JsonToken.NULL;
        switch(fieldIndex) {
            case 17:
                if (hasValue) {
                    // The list is read by the adapter Gson returns for a new
                    // CallDetailSubInfouserIDsTypeToken.
                    this.userIDs = (List)gson.getAdapter(new CallDetailSubInfouserIDsTypeToken()).read(in);
                } else {
                    this.userIDs = null;
                    in.nextNull();
                }
                break;
            case 92:
                // An integer too large for int or a fraction such as 3.5 makes nextInt throw,
                // rethrown as JsonSyntaxException.
                if (hasValue) {
                    try {
                        this.room_id = in.nextInt();
                    } catch (NumberFormatException e) {
                        throw new JsonSyntaxException(e);
                    }
                } else {
                    in.nextNull();
                }
                break;
            case 110:
                if (hasValue) {
                    // Booleans are stored as "true" or "false" and numbers as their text, so
                    // message 5 becomes "5".
                    if (in.peek() != JsonToken.BOOLEAN) {
                        this.message = in.nextString();
                    } else {
                        this.message = Boolean.toString(in.nextBoolean());
                    }
                } else {
                    this.message = null;
                    in.nextNull();
                }
                break;
            case 144:
                if (hasValue) {
                    // Same coercion for cmd: a boolean true is stored as "true", which never
                    // equals "hangup".
                    if (in.peek() != JsonToken.BOOLEAN) {
                        this.cmd = in.nextString();
                    } else {
                        this.cmd = Boolean.toString(in.nextBoolean());
                    }
                } else {
                    this.cmd = null;
                    in.nextNull();
                }
                break;
            default:
                in.skipValue();
        }

    }

    public void toJson(Gson gson, JsonWriter writer, FieldNameWriter nullSafeFieldNameWriter) throws IOException {
        writer.beginObject();
        this.toJsonBody(gson, writer, nullSafeFieldNameWriter);
        writer.endObject();
    }
    /**
     * Every field is written, including null strings and lists. Field order does not matter to
     * fromJson, which dispatches by index.
     */
    protected void toJsonBody(Gson gson, JsonWriter writer, FieldNameWriter nameWriter) throws IOException {
        // the reference checks below never match, so these fields are always written
        if ((Object) this != this.cmd) {
            nameWriter.writeName(writer, 144);
            writer.value(this.cmd);
        }

        nameWriter.writeName(writer, 92);
        writer.value((Number)this.room_id);
        if ((Object) this != this.message) {
            nameWriter.writeName(writer, 110);
            writer.value(this.message);
        }

        if (this != this.userIDs) {
            nameWriter.writeName(writer, 17);
            CallDetailSubInfouserIDsTypeToken token = new CallDetailSubInfouserIDsTypeToken();
            List<String> value = this.userIDs;
            // userIDs is written by the adapter RuntimeTypeAdapters.resolveAdapter returns for the
            // token and the current list.
            RuntimeTypeAdapters.resolveAdapter(gson, token, value).write(writer, value);
        }

    }
}
