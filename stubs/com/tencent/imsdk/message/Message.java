// Stand-in for the IM cloud SDK's internal message (com.tencent.imsdk, not served): the internal
// view of a V2TIMMessage.
package com.tencent.imsdk.message;

import com.tencent.imsdk.v2.V2TIMMessage;

import java.util.ArrayList;
import java.util.List;

public class Message {
    private final V2TIMMessage message;

    public Message(V2TIMMessage message) {
        this.message = message;
    }

    /** Seconds. */
    public long getTimestamp() {
        return message.getTimestamp();
    }

    public List<MessageBaseElement> getMessageBaseElements() {
        List<MessageBaseElement> elements = new ArrayList<>();
        if (message.getTextElem() != null) {
            elements.add(new TextElement(message.getTextElem().getText()));
        } else if (message.getCustomElem() != null) {
            elements.add(new CustomElement(message.getCustomElem().getData()));
        } else {
            elements.add(new MessageBaseElement());
        }
        return elements;
    }
}
