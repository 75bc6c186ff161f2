/*
 * Maps a JSON property name read from a Gson JsonReader to a fixed integer index, using a
 * name-to-number table built once when the class loads. readIndex consumes the name token and
 * looks it up. Names in the table give their index from 0 through 200, and any other name gives
 * -1. The static block is the only code that writes the table, so every instance shares it and
 * returns the same index for the same name.
 */
package app.json.fields;

import java.util.HashMap;
import java.util.Map;

/**
 * Implements FieldIndexReader with an exact, case-sensitive string match and keeps no per-instance
 * state, so any two instances behave the same.
 */
public final class FieldNameIndexReader implements FieldIndexReader {
    /**
     * Name-to-index table that is filled only by the static block below. Each put assigns the next
     * value in line order, running from 0 to 200.
     */
    private static final Map<String, Integer> INDEX_BY_NAME = new HashMap<>();

    static {
        // Indices start at 0, so 0 is a real result and cannot mark an unknown name; readIndex
        // returns -1 for that case instead.
        INDEX_BY_NAME.put("giveGold", 0);
        INDEX_BY_NAME.put("ban", 1);
        INDEX_BY_NAME.put("noncestr", 2);
        INDEX_BY_NAME.put("VALUE_CMD_SWITCH_TO_AUDIO", 3);
        INDEX_BY_NAME.put("SIGNALING_EXTRA_KEY_LINE_BUSY", 4);
        INDEX_BY_NAME.put("CREATOR", 5);
        INDEX_BY_NAME.put("vip", 6);
        INDEX_BY_NAME.put("KEY_BUSINESS_ID", 7);
        INDEX_BY_NAME.put("ext", 8);
        INDEX_BY_NAME.put("sta", 9);
        INDEX_BY_NAME.put("guardInfo", 10);
        INDEX_BY_NAME.put("giftType", 11);
        INDEX_BY_NAME.put("VIDEO_CALL_ACTION_ACCEPT_SWITCH_TO_AUDIO", 12);
        INDEX_BY_NAME.put("version", 13);
        INDEX_BY_NAME.put("call_id", 14);
        INDEX_BY_NAME.put("sendTime", 15);
        INDEX_BY_NAME.put("sender", 16);
        INDEX_BY_NAME.put("userIDs", 17);
        INDEX_BY_NAME.put("SIGNALING_EXTRA_KEY_CALL_END", 18);
        INDEX_BY_NAME.put("EDIT_START", 19);
        INDEX_BY_NAME.put("aimsName", 20);
        INDEX_BY_NAME.put("guardDays", 21);
        INDEX_BY_NAME.put("inviteID", 22);
        INDEX_BY_NAME.put("icon", 23);
        INDEX_BY_NAME.put("extInfo", 24);
        INDEX_BY_NAME.put("payDesc", 25);
        INDEX_BY_NAME.put("senderId", 26);
        INDEX_BY_NAME.put("sdk_version", 27);
        INDEX_BY_NAME.put("nickname", 28);
        INDEX_BY_NAME.put("inviter", 29);
        INDEX_BY_NAME.put("voiceTime", 30);
        INDEX_BY_NAME.put("key", 31);
        INDEX_BY_NAME.put("KEY_VERSION", 32);
        INDEX_BY_NAME.put("timestamp", 33);
        // Single-character keys are matched literally like any other key. For example, "a" returns
        // 34 and "z" further down returns 69, with longer names interleaved between them.
        INDEX_BY_NAME.put("a", 34);
        INDEX_BY_NAME.put("b", 35);
        INDEX_BY_NAME.put("c", 36);
        INDEX_BY_NAME.put("d", 37);
        INDEX_BY_NAME.put("dynamicInOff", 38);
        INDEX_BY_NAME.put("e", 39);
        INDEX_BY_NAME.put("showTag", 40);
        INDEX_BY_NAME.put("f", 41);
        INDEX_BY_NAME.put("g", 42);
        INDEX_BY_NAME.put("h", 43);
        INDEX_BY_NAME.put("i", 44);
        INDEX_BY_NAME.put("j", 45);
        INDEX_BY_NAME.put("SIGNALING_EXTRA_KEY_SWITCH_AUDIO_CALL", 46);
        INDEX_BY_NAME.put("k", 47);
        INDEX_BY_NAME.put("l", 48);
        INDEX_BY_NAME.put("userInLiveType", 49);
        INDEX_BY_NAME.put("m", 50);
        // "userIDs" (17), "userId" (51) and "KEY_USERIDS" (187) are different strings and so get
        // different indices. No case or separator normalisation happens before the lookup.
        INDEX_BY_NAME.put("userId", 51);
        INDEX_BY_NAME.put("n", 52);
        INDEX_BY_NAME.put("o", 53);
        INDEX_BY_NAME.put("p", 54);
        INDEX_BY_NAME.put("q", 55);
        INDEX_BY_NAME.put("rechargeGold", 56);
        INDEX_BY_NAME.put("r", 57);
        INDEX_BY_NAME.put("s", 58);
        INDEX_BY_NAME.put("KEY_PLATFORM", 59);
        INDEX_BY_NAME.put("t", 60);
        INDEX_BY_NAME.put("u", 61);
        INDEX_BY_NAME.put("v", 62);
        INDEX_BY_NAME.put("VALUE_BUSINESS_ID", 63);
        INDEX_BY_NAME.put("w", 64);
        INDEX_BY_NAME.put("requestUser", 65);
        INDEX_BY_NAME.put("x", 66);
        INDEX_BY_NAME.put("y", 67);
        INDEX_BY_NAME.put("VIDEO_CALL_ACTION_REJECT_SWITCH_TO_AUDIO", 68);
        INDEX_BY_NAME.put("z", 69);
        INDEX_BY_NAME.put("network_type", 70);
        INDEX_BY_NAME.put("actionParam", 71);
        INDEX_BY_NAME.put("did", 72);
        INDEX_BY_NAME.put("switch_to_audio_call", 73);
        INDEX_BY_NAME.put("groupId", 74);
        INDEX_BY_NAME.put("VALUE_MSG_LINE_BUSY", 75);
        INDEX_BY_NAME.put("subTitle", 76);
        INDEX_BY_NAME.put("tip", 77);
        INDEX_BY_NAME.put("userLv", 78);
        INDEX_BY_NAME.put("newTag", 79);
        INDEX_BY_NAME.put("userAction", 80);
        INDEX_BY_NAME.put("imActionType", 81);
        INDEX_BY_NAME.put("SIGNALING_EXTRA_KEY_CALL_TYPE", 82);
        INDEX_BY_NAME.put("detailInfo", 83);
        INDEX_BY_NAME.put("sendtype", 84);
        INDEX_BY_NAME.put("callGiveGold", 85);
        INDEX_BY_NAME.put("VALUE_CMD_AUDIO_CALL", 86);
        INDEX_BY_NAME.put("voiceUrl", 87);
        INDEX_BY_NAME.put("name", 88);
        INDEX_BY_NAME.put("prepayid", 89);
        INDEX_BY_NAME.put("isSvip", 90);
        INDEX_BY_NAME.put("call_end", 91);
        // "room_id" (92), "KEY_ROOM_ID" (101), "SIGNALING_EXTRA_KEY_ROOM_ID" (155), "roomId" (170)
        // and "str_room_id" (185) each resolve on their own. Code that switches on the result
        // therefore sees five separate values for these spellings.
        INDEX_BY_NAME.put("room_id", 92);
        INDEX_BY_NAME.put("gameType", 93);
        INDEX_BY_NAME.put("color", 94);
        INDEX_BY_NAME.put("voicePlay", 95);
        INDEX_BY_NAME.put("shortTips", 96);
        INDEX_BY_NAME.put("title", 97);
        INDEX_BY_NAME.put("viewPrice", 98);
        INDEX_BY_NAME.put("timeout", 99);
        INDEX_BY_NAME.put("content", 100);
        INDEX_BY_NAME.put("KEY_ROOM_ID", 101);
        INDEX_BY_NAME.put("VIDEO_CALL_ACTION_UNKNOWN", 102);
        INDEX_BY_NAME.put("duration", 103);
        INDEX_BY_NAME.put("guardSurplusDays", 104);
        INDEX_BY_NAME.put("giftPrice", 105);
        INDEX_BY_NAME.put("end", 106);
        INDEX_BY_NAME.put("VIDEO_CALL_ACTION_HANGUP", 107);
        INDEX_BY_NAME.put("REDIRECT_ACTION_CALL", 108);
        INDEX_BY_NAME.put("VALUE_VERSION", 109);
        INDEX_BY_NAME.put("message", 110);
        INDEX_BY_NAME.put("guardPayItem", 111);
        INDEX_BY_NAME.put("opUser", 112);
        INDEX_BY_NAME.put("actionType", 113);
        INDEX_BY_NAME.put("bottomDesc", 114);
        INDEX_BY_NAME.put("group_id", 115);
        INDEX_BY_NAME.put("VIDEO_CALL_ACTION_DIALING", 116);
        INDEX_BY_NAME.put("VIDEO_CALL_ACTION_LINE_BUSY", 117);
        INDEX_BY_NAME.put("time", 118);
        INDEX_BY_NAME.put("username", 119);
        INDEX_BY_NAME.put("base", 120);
        INDEX_BY_NAME.put("orderId", 121);
        INDEX_BY_NAME.put("tagUserId", 122);
        INDEX_BY_NAME.put("type", 123);
        INDEX_BY_NAME.put("callType", 124);
        INDEX_BY_NAME.put("tips", 125);
        INDEX_BY_NAME.put("senderName", 126);
        INDEX_BY_NAME.put("logout", 127);
        INDEX_BY_NAME.put("connectTel", 128);
        INDEX_BY_NAME.put("price", 129);
        INDEX_BY_NAME.put("action", 130);
        // "CMD" gives 131, while "cmd" gives 144 and "KEY_CMD" gives 154, because the lookup is
        // case-sensitive.
        INDEX_BY_NAME.put("CMD", 131);
        INDEX_BY_NAME.put("partnerid", 132);
        INDEX_BY_NAME.put("hideLev", 133);
        INDEX_BY_NAME.put("invited_list", 134);
        INDEX_BY_NAME.put("chatType", 135);
        INDEX_BY_NAME.put("senderLog", 136);
        INDEX_BY_NAME.put("voice_id", 137);
        INDEX_BY_NAME.put("videoGift", 138);
        INDEX_BY_NAME.put("imCallType", 139);
        INDEX_BY_NAME.put("onlineUserOnly", 140);
        INDEX_BY_NAME.put("EDIT_END", 141);
        INDEX_BY_NAME.put("faceUrl", 142);
        INDEX_BY_NAME.put("BUSINESS_ID_AV_CALL", 143);
        INDEX_BY_NAME.put("cmd", 144);
        INDEX_BY_NAME.put("KEY_MESSAGE", 145);
        INDEX_BY_NAME.put("VIDEO_CALL_ACTION_ACCEPT", 146);
        INDEX_BY_NAME.put("connectPrice", 147);
        INDEX_BY_NAME.put("giftName", 148);
        INDEX_BY_NAME.put("goodsId", 149);
        INDEX_BY_NAME.put("guard", 150);
        INDEX_BY_NAME.put("voiceSign", 151);
        INDEX_BY_NAME.put("showLocation", 152);
        INDEX_BY_NAME.put("charmLev", 153);
        INDEX_BY_NAME.put("KEY_CMD", 154);
        INDEX_BY_NAME.put("SIGNALING_EXTRA_KEY_ROOM_ID", 155);
        INDEX_BY_NAME.put("BUSINESS_ID_GROUP_CREATE", 156);
        INDEX_BY_NAME.put("VIDEO_CALL_ACTION_REJECT", 157);
        INDEX_BY_NAME.put("TYPE_TYPING", 158);
        INDEX_BY_NAME.put("os_version", 159);
        INDEX_BY_NAME.put("hasBaseInfo", 160);
        INDEX_BY_NAME.put("VIDEO_CALL_SWITCH_TO_AUDIO_CALL", 161);
        INDEX_BY_NAME.put("userAvatarLv", 162);
        INDEX_BY_NAME.put("isVip", 163);
        INDEX_BY_NAME.put("appid", 164);
        INDEX_BY_NAME.put("VALUE_CMD_VIDEO_CALL", 165);
        INDEX_BY_NAME.put("TAG", 166);
        INDEX_BY_NAME.put("entity", 167);
        INDEX_BY_NAME.put("data", 168);
        INDEX_BY_NAME.put("sign", 169);
        INDEX_BY_NAME.put("roomId", 170);
        INDEX_BY_NAME.put("line_busy", 171);
        INDEX_BY_NAME.put("giftNum", 172);
        INDEX_BY_NAME.put("inviteeList", 173);
        INDEX_BY_NAME.put("VIDEO_CALL_ACTION_SPONSOR_CANCEL", 174);
        INDEX_BY_NAME.put("viewDays", 175);
        INDEX_BY_NAME.put("cmdInfo", 176);
        INDEX_BY_NAME.put("VALUE_PLATFORM", 177);
        INDEX_BY_NAME.put("businessID", 178);
        INDEX_BY_NAME.put("reportH5", 179);
        INDEX_BY_NAME.put("payUserId", 180);
        INDEX_BY_NAME.put("mixedFlow", 181);
        INDEX_BY_NAME.put("isSuperUser", 182);
        INDEX_BY_NAME.put("VALUE_CMD_HAND_UP", 183);
        INDEX_BY_NAME.put("giftUrl", 184);
        INDEX_BY_NAME.put("str_room_id", 185);
        INDEX_BY_NAME.put("telStatus", 186);
        INDEX_BY_NAME.put("KEY_USERIDS", 187);
        INDEX_BY_NAME.put("code", 188);
        INDEX_BY_NAME.put("accost", 189);
        INDEX_BY_NAME.put("platform", 190);
        INDEX_BY_NAME.put("giftId", 191);
        INDEX_BY_NAME.put("VIDEO_CALL_ACTION_SPONSOR_TIMEOUT", 192);
        INDEX_BY_NAME.put("VIDEO_CALL_ACTION_ERROR", 193);
        INDEX_BY_NAME.put("call_type", 194);
        INDEX_BY_NAME.put("os", 195);
        INDEX_BY_NAME.put("viewGold", 196);
        INDEX_BY_NAME.put("REDIRECT_ACTION_CHAT", 197);
        INDEX_BY_NAME.put("KEY_DATA", 198);
        INDEX_BY_NAME.put("imgUrl", 199);
        // The highest index is 200. Adding a new name with 201 leaves every existing number
        // unchanged. Renumbering lines, or putting an existing key again, would change what
        // readIndex returns for those names, since a repeated put overwrites the earlier value.
        INDEX_BY_NAME.put("videoCover", 200);
    }

    @Override
    public int readIndex(com.google.gson.stream.JsonReader in) throws java.io.IOException {
        // nextName consumes the property-name token and leaves the reader positioned at that
        // property's value, which the caller reads or skips next. If the next token is not a name,
        // Gson throws IllegalStateException before any lookup happens.
        String fieldName = in.nextName();
        // get returns null for any name absent from the table.
        Integer index = INDEX_BY_NAME.get(fieldName);
        // The null check stops a null Integer from being unboxed into an int, which would throw
        // NullPointerException. For example, "nickname" returns 28 and an unlisted "foo" returns
        // -1.
        return index == null ? -1 : index;
    }
}
