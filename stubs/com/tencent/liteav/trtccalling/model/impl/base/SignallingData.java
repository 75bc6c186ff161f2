// Stand-in for the Tencent calling component (com.tencent.liteav.trtccalling.model.impl.base.
// SignallingData): the JSON of a call invitation signal.
package com.tencent.liteav.trtccalling.model.impl.base;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class SignallingData {
    public int version;
    public String businessID;
    public String platform;
    public String extInfo;
    public DataInfo data;

    public static class DataInfo {
        public String cmd;
        public String cmdInfo;
        @SerializedName("room_id")
        public int roomID;
        public String message;
        public List<String> userIDs;
    }
}
