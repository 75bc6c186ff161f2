/*
 * Writes and reads the eight fields of an offline push message as one JSON object with indexed
 * member names. The object is written in a fixed order but can be read in any order, with each
 * member dispatched by its index. Parsing each value is left to MessageCustom's readers: a number
 * field keeps its value on JSON null, and a string field becomes null.
 */
package com.tencent.qcloud.tuikit.tuichat.bean;

import com.google.gson.Gson;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

import app.json.fields.FieldIndexReader;
import app.json.fields.FieldNameWriter;

/**
 * The message carried by an offline push (inside OfflineMessageContainerBean.entity). JSON goes
 * through the field index table: version 13, chatType 135, action 130, sender 16, nickname 28,
 * faceUrl 142, content 100, sendTime 15.
 */
public class OfflineMessageBean {
    public int version;
    public int chatType;
    public int action;
    public String sender;
    public String nickname;
    public String faceUrl;
    public String content;
    public long sendTime;

    public void toJson(Gson gson, JsonWriter out, FieldNameWriter optimizedJsonWriter) throws IOException {
        out.beginObject();
        optimizedJsonWriter.writeName(out, 13);
        out.value(version);
        optimizedJsonWriter.writeName(out, 135);
        out.value(chatType);
        optimizedJsonWriter.writeName(out, 130);
        out.value(action);
        optimizedJsonWriter.writeName(out, 16);
        out.value(sender);
        optimizedJsonWriter.writeName(out, 28);
        out.value(nickname);
        optimizedJsonWriter.writeName(out, 142);
        out.value(faceUrl);
        optimizedJsonWriter.writeName(out, 100);
        out.value(content);
        optimizedJsonWriter.writeName(out, 15);
        // sendTime is the only long. It is written as a long and read with readLong, so values
        // beyond int range survive the round trip.
        out.value(sendTime);
        out.endObject();
    }

    public void fromJson(Gson gson, JsonReader in, FieldIndexReader optimizedJsonReader) throws IOException {
        in.beginObject();
        while (in.hasNext()) {
            // Any index outside these eight has its value skipped, so extra members do not break
            // parsing. A field whose member is missing keeps its current value, which is zero or
            // null on a new object.
            switch (optimizedJsonReader.readIndex(in)) {
                case 13:
                    version = MessageCustom.readInt(in, version);
                    break;
                case 135:
                    chatType = MessageCustom.readInt(in, chatType);
                    break;
                case 130:
                    action = MessageCustom.readInt(in, action);
                    break;
                case 16:
                    sender = MessageCustom.readString(in);
                    break;
                case 28:
                    nickname = MessageCustom.readString(in);
                    break;
                case 142:
                    faceUrl = MessageCustom.readString(in);
                    break;
                case 100:
                    content = MessageCustom.readString(in);
                    break;
                case 15:
                    sendTime = MessageCustom.readLong(in, sendTime);
                    break;
                default:
                    in.skipValue();
            }
        }
        in.endObject();
    }
}
