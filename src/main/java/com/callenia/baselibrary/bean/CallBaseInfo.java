/*
 * Holds an invite record (inviter, invitee list, timeout, action type, business ID and a JSON
 * string in data) and converts it to and from JSON by numeric field index instead of by name.
 * fromJson walks an object, FieldIndexReader turns each name into an index, and fromJsonField
 * fills the matching field or skips the value; toJsonBody writes the same indices back through
 * FieldNameWriter. The public getters derive a call type and an action type from the nested
 * CallDetailInfo, which getDetailInfo re-parses from data on each call, and cache them in
 * imCallType and imActionType.
 */
package com.callenia.baselibrary.bean;

import android.text.TextUtils;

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

public class CallBaseInfo {
    private int actionType;
    private int businessID;
    private String data;
    private String inviteID;
    private List<String> inviteeList;
    private String inviter;
    private boolean onlineUserOnly;
    private int timeout;

    /**
     * Filled from JSON index 81, but each getImActionType call overwrites it with the derived
     * value, so the value read from JSON lasts only until the first call.
     */
    private int imActionType = -1;

    /**
     * Uses call_type from the detail when one exists, else keeps the stored value, -1 unless JSON
     * index 139 set it, and caches the result. Example: data holding call_type 2 returns 2; empty
     * data and no detailInfo returns -1.
     */
    public int getImCallType() {
        if (getDetailInfo() != null) {
            imCallType = getDetailInfo().getCall_type();
        }
        return imCallType;
    }

    private int imCallType = -1;

    /**
     * Read from JSON index 83, but replaced by a fresh parse of data whenever data is non-empty
     * and getDetailInfo runs.
     */
    private CallDetailInfo detailInfo;

    /**
     * Starts from actionType, becomes 6 when the detail's cmd is "hangup" or its call_end is not
     * -1, then becomes 7 when its message is "lineBusy", so 7 wins over 6. Example: actionType 1
     * with call_end 0 returns 6; adding message "lineBusy" returns 7; no detail returns 1.
     */
    public int getImActionType() {
        imActionType = getActionType();
        if (getDetailInfo() != null) {
            if (getDetailInfo().isHangUp()) {
                imActionType = 6;
            }
            if (getDetailInfo().getCall_end() != -1) {
                imActionType = 6;
            }
        }
        if (getDetailInfo() != null && getDetailInfo().isBusy()) {
            imActionType = 7;
        }
        return imActionType;
    }

    private int getActionType() {
        return actionType;
    }

    private int getBusinessID() {
        return businessID;
    }

    private String getData() {
        return data;
    }

    /**
     * With non-empty data, parses it with a new default Gson on every call and overwrites
     * detailInfo; with null or empty data it returns detailInfo as it stands, which may come from
     * JSON index 83 or be null. Malformed data makes Gson throw JsonSyntaxException out through
     * the public getters.
     */
    private CallDetailInfo getDetailInfo() {
        if (!TextUtils.isEmpty(data)) {
            Gson gson = new Gson();
            detailInfo = gson.fromJson(data, CallDetailInfo.class);
        }
        return detailInfo;
    }

    private String getInviteID() {
        return inviteID;
    }

    private List<String> getInviteeList() {
        return inviteeList;
    }

    private String getInviter() {
        return inviter;
    }

    private int getTimeout() {
        return timeout;
    }

    private boolean isOnlineUserOnly() {
        return onlineUserOnly;
    }

    private void setActionType(int actionType) {
        this.actionType = actionType;
    }

    private void setBusinessID(int businessID) {
        this.businessID = businessID;
    }

    private void setData(String data) {
        this.data = data;
    }

    private void setInviteID(String inviteID) {
        this.inviteID = inviteID;
    }

    private void setInviteeList(List<String> inviteeList) {
        this.inviteeList = inviteeList;
    }

    private void setInviter(String inviter) {
        this.inviter = inviter;
    }

    private void setOnlineUserOnly(boolean onlineUserOnly) {
        this.onlineUserOnly = onlineUserOnly;
    }

    private void setTimeout(int timeout) {
        this.timeout = timeout;
    }

    /**
     * Expects the reader at the start of an object; endObject succeeds only because every
     * fromJsonField branch consumes exactly one value.
     */
    public void fromJson(Gson gson, JsonReader reader, FieldIndexReader FieldIndexReader) throws IOException {
        reader.beginObject();
        while(reader.hasNext()) {
            this.fromJsonField(gson, reader, FieldIndexReader.readIndex(reader));
        }
        reader.endObject();
    }

    /**
     * Dispatches on the index FieldIndexReader produced; unknown indices are consumed with
     * skipValue, so extra fields in the input are ignored.
     */
    protected void fromJsonField(Gson gson, JsonReader reader, int index) throws IOException {
        // isNull is true when a real value follows, not JSON null, so the first branch of each
        // case reads it and the second consumes the null.
        boolean isNull = reader.peek() != JsonToken.NULL;
        switch(index) {
            // String fields also take booleans, stored as "true" or "false", and nextString takes
            // numbers, so 42 becomes "42"; an array or object makes nextString throw.
            case 22:
                if (isNull) {
                    if (reader.peek() != JsonToken.BOOLEAN) {
                        this.inviteID = reader.nextString();
                    } else {
                        this.inviteID = Boolean.toString(reader.nextBoolean());
                    }
                } else {
                    this.inviteID = null;
                    reader.nextNull();
                }
                break;
            case 29:
                if (isNull) {
                    if (reader.peek() != JsonToken.BOOLEAN) {
                        this.inviter = reader.nextString();
                    } else {
                        this.inviter = Boolean.toString(reader.nextBoolean());
                    }
                } else {
                    this.inviter = null;
                    reader.nextNull();
                }
                break;
            // For int fields a JSON null keeps the current value instead of resetting it; a number
            // like 1.5 makes nextInt throw NumberFormatException, rethrown as JsonSyntaxException.
            case 81:
                if (isNull) {
                    try {
                        this.imActionType = reader.nextInt();
                    } catch (NumberFormatException e) {
                        throw new JsonSyntaxException(e);
                    }
                } else {
                    reader.nextNull();
                }
                break;
            case 83:
                if (isNull) {
                    // The nested object is read by whatever adapter this Gson instance has for
                    // CallDetailInfo.
                    this.detailInfo = (CallDetailInfo)gson.getAdapter(CallDetailInfo.class).read(reader);
                } else {
                    this.detailInfo = null;
                    reader.nextNull();
                }
                break;
            case 99:
                if (isNull) {
                    try {
                        this.timeout = reader.nextInt();
                    } catch (NumberFormatException e) {
                        throw new JsonSyntaxException(e);
                    }
                } else {
                    reader.nextNull();
                }
                break;
            case 113:
                if (isNull) {
                    try {
                        this.actionType = reader.nextInt();
                    } catch (NumberFormatException e) {
                        throw new JsonSyntaxException(e);
                    }
                } else {
                    reader.nextNull();
                }
                break;
            case 139:
                if (isNull) {
                    try {
                        this.imCallType = reader.nextInt();
                    } catch (NumberFormatException e) {
                        throw new JsonSyntaxException(e);
                    }
                } else {
                    reader.nextNull();
                }
                break;
            case 140:
                if (isNull) {
                    // Read through Gson's Boolean adapter and unboxed; the peek already ruled out
                    // a null token, and a JSON null keeps the previous flag.
                    this.onlineUserOnly = (Boolean)gson.getAdapter(Boolean.class).read(reader);
                } else {
                    reader.nextNull();
                }
                break;
            // data holds raw JSON text that getDetailInfo parses later; a JSON null clears it, so
            // getDetailInfo falls back to the stored detailInfo.
            case 168:
                if (isNull) {
                    if (reader.peek() != JsonToken.BOOLEAN) {
                        this.data = reader.nextString();
                    } else {
                        this.data = Boolean.toString(reader.nextBoolean());
                    }
                } else {
                    this.data = null;
                    reader.nextNull();
                }
                break;
            case 173:
                if (isNull) {
                    // The list is read by the adapter Gson returns for a new
                    // CallBaseInfoinviteeListTypeToken; a JSON null clears the list.
                    this.inviteeList = (List)gson.getAdapter(new CallBaseInfoinviteeListTypeToken()).read(reader);
                } else {
                    this.inviteeList = null;
                    reader.nextNull();
                }
                break;
            case 178:
                if (isNull) {
                    try {
                        this.businessID = reader.nextInt();
                    } catch (NumberFormatException e) {
                        throw new JsonSyntaxException(e);
                    }
                } else {
                    reader.nextNull();
                }
                break;
            default:
                reader.skipValue();
        }
    }

    public void toJson(Gson gson, JsonWriter writer, FieldNameWriter nullSafeFieldNameWriter) throws IOException {
        writer.beginObject();
        this.toJsonBody(gson, writer, nullSafeFieldNameWriter);
        writer.endObject();
    }

    /**
     * Names are written by index through nameWriter with the same indices fromJsonField reads, so
     * output read back refills the same fields. Nothing is recomputed here: imCallType,
     * imActionType and detailInfo go out as last stored by the getters or by fromJson.
     */
    protected void toJsonBody(Gson gson, JsonWriter writer, FieldNameWriter nameWriter) throws IOException {
        nameWriter.writeName(writer, 178);
        writer.value((Number)this.businessID);
        // the reference checks below never match, so these fields are always written
        if ((Object) this != this.inviteID) {
            nameWriter.writeName(writer, 22);
            writer.value(this.inviteID);
        }

        if ((Object) this != this.inviter) {
            nameWriter.writeName(writer, 29);
            writer.value(this.inviter);
        }

        if (this != this.inviteeList) {
            nameWriter.writeName(writer, 173);
            CallBaseInfoinviteeListTypeToken token = new CallBaseInfoinviteeListTypeToken();
            List<String> inviteeList = this.inviteeList;
            // The list goes out through the adapter RuntimeTypeAdapters.resolveAdapter returns for
            // the token and the current list.
            RuntimeTypeAdapters.resolveAdapter(gson, token, inviteeList).write(writer, inviteeList);
        }

        if ((Object) this != this.data) {
            nameWriter.writeName(writer, 168);
            writer.value(this.data);
        }

        nameWriter.writeName(writer, 99);
        writer.value((Number)this.timeout);
        nameWriter.writeName(writer, 113);
        writer.value((Number)this.actionType);
        nameWriter.writeName(writer, 140);
        writer.value(this.onlineUserOnly);
        if ((Object) this != this.detailInfo) {
            nameWriter.writeName(writer, 83);
            Class<CallDetailInfo> classOfT1 = CallDetailInfo.class;
            CallDetailInfo detailInfo = this.detailInfo;
            RuntimeTypeAdapters.resolveAdapter(gson, classOfT1, detailInfo).write(writer, detailInfo);
        }

        nameWriter.writeName(writer, 139);
        writer.value((Number)this.imCallType);
        nameWriter.writeName(writer, 81);
        writer.value((Number)this.imActionType);
    }
}
