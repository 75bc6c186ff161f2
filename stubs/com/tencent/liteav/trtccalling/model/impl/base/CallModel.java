// Stand-in for the Tencent calling component (com.tencent.liteav.trtccalling.model.impl.base.
// CallModel): the custom-message body of a call signal or call-related notice, sent as JSON.
package com.tencent.liteav.trtccalling.model.impl.base;

public class CallModel {
    public String requestUser;
    public String businessID;
    public int action;
    public int callType;
    public int roomId;
    public int duration;
    public String videoGift;
    private String content;

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }
}
