// Stand-in for the vivo push SDK (com.vivo.push.model.UnvarnishedMessage): one pass-through push
// message with its key/value parameters.
package com.vivo.push.model;

import java.util.HashMap;
import java.util.Map;

public class UnvarnishedMessage {

    private long msgId;
    private String content;
    private Map<String, String> params = new HashMap<>();

    public long getMsgId() {
        return msgId;
    }

    public void setMsgId(long msgId) {
        this.msgId = msgId;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public Map<String, String> getParams() {
        return params;
    }

    public void setParams(Map<String, String> params) {
        this.params = params == null ? new HashMap<>() : params;
    }
}
