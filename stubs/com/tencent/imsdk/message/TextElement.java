// Stand-in for the IM cloud SDK's internal text element (com.tencent.imsdk, not served).
package com.tencent.imsdk.message;

public class TextElement extends MessageBaseElement {
    private final String textContent;

    TextElement(String textContent) {
        this.textContent = textContent;
    }

    public String getTextContent() {
        return textContent;
    }
}
