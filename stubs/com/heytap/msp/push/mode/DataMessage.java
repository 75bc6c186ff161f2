// Stand-in for the OPPO push SDK (com.heytap.msp.push.mode.DataMessage): one pass-through push
// message.
package com.heytap.msp.push.mode;

public class DataMessage {

    private String messageID;
    private String title;
    private String content;

    /**
     * Unlike the OPPO push SDK, this stub has no getter for the message id; only toString shows
     * it.
     */
    public void setMessageID(String messageID) {
        this.messageID = messageID;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    @Override
    public String toString() {
        return "DataMessage{messageID='" + messageID + "', title='" + title + "', content='" + content + "'}";
    }
}
