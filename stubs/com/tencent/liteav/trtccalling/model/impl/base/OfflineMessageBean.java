// Stand-in for the Tencent calling component (com.tencent.liteav.trtccalling.model.impl.base.
// OfflineMessageBean): the payload an offline push carries about the message that caused it.
package com.tencent.liteav.trtccalling.model.impl.base;

public class OfflineMessageBean {
    public int version;
    public int chatType;
    public int action;
    public String sender;
    public String nickname;
    public String faceUrl;
    public String content;
    public long sendTime;
}
