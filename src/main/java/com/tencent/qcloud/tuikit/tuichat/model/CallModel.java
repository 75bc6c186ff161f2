/*
 * Holds twenty-three string, int and long fields with plain getters and setters, and converts them
 * to and from a JSON object by hand with Gson's streaming API. toJson opens the object and
 * toJsonBody writes every field, naming each by passing an int index to the FieldNameWriter.
 * fromJson reads each member name as an index through the FieldIndexReader and hands it to
 * fromJsonField, whose switch has one case per field. Each field is written and read under the
 * same index, so renumbering one side alone breaks round trips, and members whose index has no
 * case are skipped.
 */
package com.tencent.qcloud.tuikit.tuichat.model;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

import app.json.fields.FieldIndexReader;
import app.json.fields.FieldNameWriter;
import app.json.fields.RuntimeTypeAdapters;

public class CallModel {
    /**
     * Int fields start at 0 and are always written, so an untouched instance emits 0 for each of
     * them; string fields start at null and are handed to out.value as they are.
     */
    private int action;
    private String businessID;
    private int callType;
    private String color;
    private String content;
    private String data;
    private String duration;
    private String subTitle;
    private String tip;
    private String title;
    private String videoGift;
    private int viewDays;
    private int viewGold;
    private String viewPrice;
    private String shortTips;
    public String getShortTips() {
        return shortTips;
    }

    public void setShortTips(String shortTips) {
        this.shortTips = shortTips;
    }

    public void setTips(String tips) {
        this.tips = tips;
    }

    /**
     * Separate from tip and shortTips: each of the three has its own index (125 here, 77 and 96
     * for the others), so setting one never changes the others in JSON.
     */
    private String tips;

    public int getCallType() {
        return callType;
    }

    public String getTips() {
        return tips;
    }

    public void setCallType(int callType) {
        this.callType = callType;
    }

    public String getSubTitle() {
        return subTitle;
    }

    public void setSubTitle(String subTitle) {
        this.subTitle = subTitle;
    }

    public String getVideoGift() {
        return videoGift;
    }

    public void setVideoGift(String videoGift) {
        this.videoGift = videoGift;
    }

    public int getViewDays() {
        return viewDays;
    }

    public void setViewDays(int viewDays) {
        this.viewDays = viewDays;
    }

    public int getViewGold() {
        return viewGold;
    }

    public void setViewGold(int viewGold) {
        this.viewGold = viewGold;
    }

    public String getViewPrice() {
        return viewPrice;
    }

    public void setViewPrice(String viewPrice) {
        this.viewPrice = viewPrice;
    }

    private String imgUrl;

    public String getImgUrl() {
        return imgUrl;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public int getRoomId() {
        return roomId;
    }

    public void setRoomId(int roomId) {
        this.roomId = roomId;
    }

    private int roomId;

    public String getRequestUser() {
        return requestUser;
    }

    public void setRequestUser(String requestUser) {
        this.requestUser = requestUser;
    }

    private String requestUser;

    public String getBusinessID() {
        return businessID;
    }

    public void setBusinessID(String businessID) {
        this.businessID = businessID;
    }

    public long getPayUserId() {
        return payUserId;
    }

    public void setPayUserId(long payUserId) {
        this.payUserId = payUserId;
    }

    /**
     * The only long field; unlike the int fields it is written and read through Gson type adapters
     * rather than direct JsonWriter and JsonReader number calls.
     */
    private long payUserId;
    private int goodsId;
    public int getGoodsId() {
        return goodsId;
    }

    public void setGoodsId(int goodsId) {
        this.goodsId = goodsId;
    }
    public String getTip() {
        return tip;
    }

    public void setTip(String tip) {
        this.tip = tip;
    }

    public int getActionType() {
        return actionType;
    }

    public void setActionType(int actionType) {
        this.actionType = actionType;
    }

    private int actionType;

    public int getAction() {
        return this.action;
    }

    public void setAction(int action) {
        this.action = action;
    }

    public String getData() {
        return this.data;
    }

    public void setData(String data) {
        this.data = data;
    }

    public String getContent() {
        return this.content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getDuration() {
        return this.duration;
    }

    public void setDuration(String duration) {
        this.duration = duration;
    }

    public String getTitle() {
        return this.title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    private String name;

    public String getName() {
        return this.name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getColor() {
        return this.color;
    }

    public void setColor(String color) {
        this.color = color;
    }
    /**
     * Emits exactly one JSON object; the begin and end calls frame whatever toJsonBody writes, so
     * toJsonBody must write only name and value pairs.
     */
    public void toJson(Gson gson, JsonWriter out, FieldNameWriter optimizedJsonWriter) throws IOException {
        out.beginObject();
        this.toJsonBody(gson, out, optimizedJsonWriter);
        out.endObject();
    }

    /**
     * Writes the members in a fixed order, from requestUser to payUserId. The order means nothing
     * to fromJson, which dispatches by index, but every index passed to writeName must equal the
     * case in fromJsonField that reads that field back.
     */
    protected void toJsonBody(Gson gson, JsonWriter out, FieldNameWriter optimizedJsonWriter) throws IOException {
        // These checks are always true, so every string field is written, null or not
        if ((Object) this != this.requestUser) {
            // Index 65 is paired with case 65 in fromJsonField; the same pairing holds for every
            // index below.
            optimizedJsonWriter.writeName(out, 65);
            out.value(this.requestUser);
        }

        if ((Object) this != this.videoGift) {
            optimizedJsonWriter.writeName(out, 138);
            out.value(this.videoGift);
        }

        if ((Object) this != this.businessID) {
            optimizedJsonWriter.writeName(out, 178);
            out.value(this.businessID);
        }

        // Int fields have no guard: the cast to Number boxes the int so JsonWriter.value(Number)
        // writes it, and a field never set is written as 0.
        optimizedJsonWriter.writeName(out, 130);
        out.value((Number)this.action);

        optimizedJsonWriter.writeName(out, 113);
        out.value((Number)this.actionType);

        optimizedJsonWriter.writeName(out, 124);
        out.value((Number)this.callType);

        if ((Object) this != this.duration) {
            optimizedJsonWriter.writeName(out, 103);
            out.value(this.duration);
        }

        optimizedJsonWriter.writeName(out, 170);
        out.value((Number)this.roomId);

        if ((Object) this != this.data) {
            optimizedJsonWriter.writeName(out, 168);
            out.value(this.data);
        }

        if ((Object) this != this.title) {
            optimizedJsonWriter.writeName(out, 97);
            out.value(this.title);
        }

        if ((Object) this != this.name) {
            optimizedJsonWriter.writeName(out, 88);
            out.value(this.name);
        }

        if ((Object) this != this.content) {
            optimizedJsonWriter.writeName(out, 100);
            out.value(this.content);
        }

        if ((Object) this != this.color) {
            optimizedJsonWriter.writeName(out, 94);
            out.value(this.color);
        }

        if ((Object) this != this.imgUrl) {
            optimizedJsonWriter.writeName(out, 199);
            out.value(this.imgUrl);
        }

        if ((Object) this != this.subTitle) {
            optimizedJsonWriter.writeName(out, 76);
            out.value(this.subTitle);
        }

        optimizedJsonWriter.writeName(out, 175);
        out.value((Number)this.viewDays);

        optimizedJsonWriter.writeName(out, 196);
        out.value((Number)this.viewGold);

        optimizedJsonWriter.writeName(out, 149);
        out.value((Number)this.goodsId);

        if ((Object) this != this.tip) {
            optimizedJsonWriter.writeName(out, 77);
            out.value(this.tip);
        }

        if ((Object) this != this.viewPrice) {
            optimizedJsonWriter.writeName(out, 98);
            out.value(this.viewPrice);
        }

        if ((Object) this != this.tips) {
            optimizedJsonWriter.writeName(out, 125);
            out.value(this.tips);
        }
        if ((Object) this != this.shortTips) {
            optimizedJsonWriter.writeName(out, 96);
            out.value(this.shortTips);
        }

        optimizedJsonWriter.writeName(out, 180);
        // Boxes payUserId so it can be passed to the adapter that
        // RuntimeTypeAdapters.resolveAdapter chooses from the Gson instance, the declared type
        // long and the value; what that adapter writes becomes the member's value.
        Long tmp = payUserId;
        RuntimeTypeAdapters.resolveAdapter(gson, long.class, tmp).write(out, tmp);
    }

    /**
     * Reads one JSON object into this instance and overwrites only the fields whose members
     * appear; absent fields keep their current values, so reading into an already filled object
     * merges rather than resets.
     */
    public void fromJson(Gson gson, JsonReader in, FieldIndexReader optimizedJsonReader) throws IOException {
        in.beginObject();

        // Each fromJsonField call must consume exactly one value, a null or an unknown member
        // included, or the next readIndex would land on a value instead of a name.
        while(in.hasNext()) {
            // readIndex consumes the member name; the int it returns selects the switch case.
            int index = optimizedJsonReader.readIndex(in);
            this.fromJsonField(gson, in, index);
        }

        in.endObject();
    }

    protected void fromJsonField(Gson gson, JsonReader in, int fieldIndex) throws IOException {
        // Peeked once before the switch; the string cases peek again to tell booleans apart from
        // other tokens.
        boolean wasNotNull = in.peek() != JsonToken.NULL;
        switch (fieldIndex) {
            // String cases: a boolean token is stored as its text, so true becomes "true"; any
            // other non-null token goes to nextString, which in Gson returns a number as its
            // literal text, so 42 becomes "42", and throws IllegalStateException for an object or
            // array. A null token sets the field to null and is consumed with nextNull.
            case 65:
                if (wasNotNull) {
                    if (in.peek() != JsonToken.BOOLEAN) {
                        this.requestUser = in.nextString();
                    } else {
                        this.requestUser = Boolean.toString(in.nextBoolean());
                    }
                } else {
                    this.requestUser = null;
                    in.nextNull();
                }
                return;

            case 76:
                if (wasNotNull) {
                    if (in.peek() != JsonToken.BOOLEAN) {
                        this.subTitle = in.nextString();
                    } else {
                        this.subTitle = Boolean.toString(in.nextBoolean());
                    }
                } else {
                    this.subTitle = null;
                    in.nextNull();
                }
                return;

            case 77:
                if (wasNotNull) {
                    if (in.peek() != JsonToken.BOOLEAN) {
                        this.tip = in.nextString();
                    } else {
                        this.tip = Boolean.toString(in.nextBoolean());
                    }
                } else {
                    this.tip = null;
                    in.nextNull();
                }
                return;

            case 88:
                if (wasNotNull) {
                    if (in.peek() != JsonToken.BOOLEAN) {
                        this.name = in.nextString();
                    } else {
                        this.name = Boolean.toString(in.nextBoolean());
                    }
                } else {
                    this.name = null;
                    in.nextNull();
                }
                return;

            case 94:
                if (wasNotNull) {
                    if (in.peek() != JsonToken.BOOLEAN) {
                        this.color = in.nextString();
                    } else {
                        this.color = Boolean.toString(in.nextBoolean());
                    }
                } else {
                    this.color = null;
                    in.nextNull();
                }
                return;
            case 96:
                if (wasNotNull) {
                    if (in.peek() != JsonToken.BOOLEAN) {
                        this.shortTips = in.nextString();
                    } else {
                        this.shortTips = Boolean.toString(in.nextBoolean());
                    }
                } else {
                    this.shortTips = null;
                    in.nextNull();
                }
                return;
            case 97:
                if (wasNotNull) {
                    if (in.peek() != JsonToken.BOOLEAN) {
                        this.title = in.nextString();
                    } else {
                        this.title = Boolean.toString(in.nextBoolean());
                    }
                } else {
                    this.title = null;
                    in.nextNull();
                }
                return;

            case 98:
                if (wasNotNull) {
                    if (in.peek() != JsonToken.BOOLEAN) {
                        this.viewPrice = in.nextString();
                    } else {
                        this.viewPrice = Boolean.toString(in.nextBoolean());
                    }
                } else {
                    this.viewPrice = null;
                    in.nextNull();
                }
                return;

            case 100:
                if (wasNotNull) {
                    if (in.peek() != JsonToken.BOOLEAN) {
                        this.content = in.nextString();
                    } else {
                        this.content = Boolean.toString(in.nextBoolean());
                    }
                } else {
                    this.content = null;
                    in.nextNull();
                }
                return;

            case 103:
                if (wasNotNull) {
                    if (in.peek() != JsonToken.BOOLEAN) {
                        this.duration = in.nextString();
                    } else {
                        this.duration = Boolean.toString(in.nextBoolean());
                    }
                } else {
                    this.duration = null;
                    in.nextNull();
                }
                return;

            // Int cases: nextInt also accepts a quoted number, so "7" gives 7, while 1.5, "abc" or
            // a value outside the int range raise NumberFormatException, rethrown as
            // JsonSyntaxException so callers see a Gson parse error. A boolean, object or array
            // raises IllegalStateException, which is not wrapped. A null token is consumed but
            // leaves the field unchanged, so a fresh object keeps 0.
            case 113:
                if (wasNotNull) {
                    try {
                        this.actionType = in.nextInt();
                    } catch (NumberFormatException e) {
                        throw new JsonSyntaxException(e);
                    }
                } else {
                    in.nextNull();
                }
                return;

            case 124:
                if (wasNotNull) {
                    try {
                        this.callType = in.nextInt();
                    } catch (NumberFormatException e) {
                        throw new JsonSyntaxException(e);
                    }
                } else {
                    in.nextNull();
                }
                return;

            case 125:
                if (wasNotNull) {
                    if (in.peek() != JsonToken.BOOLEAN) {
                        this.tips = in.nextString();
                    } else {
                        this.tips = Boolean.toString(in.nextBoolean());
                    }
                } else {
                    this.tips = null;
                    in.nextNull();
                }
                return;
            case 130:
                if (wasNotNull) {
                    try {
                        this.action = in.nextInt();
                    } catch (NumberFormatException e) {
                        throw new JsonSyntaxException(e);
                    }
                } else {
                    in.nextNull();
                }
                return;

            case 138:
                if (wasNotNull) {
                    if (in.peek() != JsonToken.BOOLEAN) {
                        this.videoGift = in.nextString();
                    } else {
                        this.videoGift = Boolean.toString(in.nextBoolean());
                    }
                } else {
                    this.videoGift = null;
                    in.nextNull();
                }
                return;

            case 149:
                if (wasNotNull) {
                    try {
                        this.goodsId = in.nextInt();
                    } catch (NumberFormatException e) {
                        throw new JsonSyntaxException(e);
                    }
                } else {
                    in.nextNull();
                }
                return;

            case 168:
                if (wasNotNull) {
                    if (in.peek() != JsonToken.BOOLEAN) {
                        this.data = in.nextString();
                    } else {
                        this.data = Boolean.toString(in.nextBoolean());
                    }
                } else {
                    this.data = null;
                    in.nextNull();
                }
                return;
            case 170:
                if (wasNotNull) {
                    try {
                        this.roomId = in.nextInt();
                    } catch (NumberFormatException e) {
                        throw new JsonSyntaxException(e);
                    }
                } else {
                    in.nextNull();
                }
                return;

            case 175:
                if (wasNotNull) {
                    try {
                        this.viewDays = in.nextInt();
                    } catch (NumberFormatException e) {
                        throw new JsonSyntaxException(e);
                    }
                } else {
                    in.nextNull();
                }
                return;

            case 178:
                if (wasNotNull) {
                    if (in.peek() != JsonToken.BOOLEAN) {
                        this.businessID = in.nextString();
                    } else {
                        this.businessID = Boolean.toString(in.nextBoolean());
                    }
                } else {
                    this.businessID = null;
                    in.nextNull();
                }
                return;

            // payUserId is read with Gson's own Long adapter and unboxed into the long field. The
            // null token is handled here, so the adapter only ever sees a value, and a JSON null
            // leaves the previous payUserId in place.
            case 180:
                if (wasNotNull) {
                    Long tmp = (Long) gson.getAdapter(Long.class).read(in);
                    this.payUserId = tmp;
                } else {
                    in.nextNull();
                }
                return;

            case 196:
                if (wasNotNull) {
                    try {
                        this.viewGold = in.nextInt();
                    } catch (NumberFormatException e) {
                        throw new JsonSyntaxException(e);
                    }
                } else {
                    in.nextNull();
                }
                return;

            case 199:
                if (wasNotNull) {
                    if (in.peek() != JsonToken.BOOLEAN) {
                        this.imgUrl = in.nextString();
                    } else {
                        this.imgUrl = Boolean.toString(in.nextBoolean());
                    }
                } else {
                    this.imgUrl = null;
                    in.nextNull();
                }
                return;

            // Indices with no case have their whole value skipped, nested objects and arrays
            // included, which keeps the stream positioned on the next member name.
            default:
                in.skipValue();
        }
    }

}
