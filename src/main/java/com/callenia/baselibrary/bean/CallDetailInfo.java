/*
 * Holds the detail object nested in a call record: a business ID string, call_end and call_type
 * codes that default to -1, and a CallDetailSubInfo in data. CallBaseInfo reads isHangUp, isBusy,
 * call_end and call_type from it to derive its call and action types. fromJson walks an object and
 * lets fromJsonField fill fields by the index FieldIndexReader yields, skipping unknown ones;
 * toJson writes the same indices back.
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

public class CallDetailInfo{

    private String businessID;
    /**
     * -1 means not set; CallBaseInfo.getImActionType treats every other value, 0 included, as a
     * reason to return 6.
     */
    private int call_end = -1;
    /**
     * Also -1 by default, which CallBaseInfo.getImCallType then returns as is.
     */
    private int call_type = -1;
    private CallDetailSubInfo data;

    /**
     * Exact, case-sensitive match on data.cmd; false when data or cmd is null, because the
     * constant is the receiver of equals.
     */
    public boolean isHangUp() {
        return data != null && "hangup".equals(data.getCmd());
    }

    /**
     * Same test on data.message, so "LineBusy" or a null message gives false.
     */
    public boolean isBusy() {
        return data != null && "lineBusy".equals(data.getMessage());
    }

    public String getBusinessID() {
        return businessID;
    }

    public int getCall_end() {
        return call_end;
    }

    public int getCall_type() {
        return call_type;
    }

    public CallDetailSubInfo getData() {
        return data;
    }

    public void setBusinessID(String businessID) {
        this.businessID = businessID;
    }

    public void setCall_end(int call_end) {
        this.call_end = call_end;
    }

    public void setCall_type(int call_type) {
        this.call_type = call_type;
    }

    public void setData(CallDetailSubInfo data) {
        this.data = data;
    }

    public void fromJson(Gson gson, JsonReader reader, FieldIndexReader FieldIndexReader) throws IOException {
        reader.beginObject();
        while(reader.hasNext()) {
            this.fromJsonField(gson, reader, FieldIndexReader.readIndex(reader));
        }
        reader.endObject();
    }
    /**
     * Each branch consumes exactly one value so fromJson's loop advances; a JSON null clears
     * businessID and data but leaves call_end and call_type as they are, -1 on a fresh object.
     */
    protected void fromJsonField(Gson gson, JsonReader in, int fieldIndex) throws IOException {
        boolean hasValue = in.peek() != JsonToken.NULL;
        switch(fieldIndex) {
            // A non-integer such as 2.5 makes nextInt throw, rethrown as JsonSyntaxException.
            case 91:
                if (hasValue) {
                    try {
                        this.call_end = in.nextInt();
                    } catch (NumberFormatException e) {
                        throw new JsonSyntaxException(e);
                    }
                } else {
                    in.nextNull();
                }
                break;
            case 168:
                if (hasValue) {
                    this.data = (CallDetailSubInfo)gson.getAdapter(CallDetailSubInfo.class).read(in);
                } else {
                    this.data = null;
                    in.nextNull();
                }
                break;
            case 178:
                if (hasValue) {
                    // Booleans become "true" or "false" and numbers pass through nextString, so
                    // 1001 becomes "1001".
                    if (in.peek() != JsonToken.BOOLEAN) {
                        this.businessID = in.nextString();
                    } else {
                        this.businessID = Boolean.toString(in.nextBoolean());
                    }
                } else {
                    this.businessID = null;
                    in.nextNull();
                }
                break;
            case 194:
                if (hasValue) {
                    try {
                        this.call_type = in.nextInt();
                    } catch (NumberFormatException e) {
                        throw new JsonSyntaxException(e);
                    }
                } else {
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
     * Uses the same indices fromJsonField reads, so output reads back into the same fields, and
     * call_type and call_end go out even at -1, keeping the sentinel across a round trip.
     */
    protected void toJsonBody(Gson gson, JsonWriter writer, FieldNameWriter nameWriter) throws IOException {
        // the reference checks below never match, so these fields are always written
        if ((Object) this != this.businessID) {
            nameWriter.writeName(writer, 178);
            writer.value(this.businessID);
        }

        nameWriter.writeName(writer, 194);
        writer.value((Number)this.call_type);
        nameWriter.writeName(writer, 91);
        writer.value((Number)this.call_end);
        if ((Object) this != this.data) {
            nameWriter.writeName(writer, 168);
            Class<CallDetailSubInfo> type = CallDetailSubInfo.class;
            CallDetailSubInfo value = this.data;
            // data is written by the adapter RuntimeTypeAdapters.resolveAdapter picks for the
            // class and the current value.
            RuntimeTypeAdapters.resolveAdapter(gson, type, value).write(writer, value);
        }

    }

}
