// Stand-in for the IM cloud SDK's internal custom element (com.tencent.imsdk, not served).
package com.tencent.imsdk.message;

public class CustomElement extends MessageBaseElement {
    private final byte[] data;

    CustomElement(byte[] data) {
        this.data = data;
    }

    public byte[] getData() {
        return data;
    }
}
