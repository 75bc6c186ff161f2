// Stand-in for the IM cloud SDK (com.tencent.imsdk, not served): custom (byte payload) element.
package com.tencent.imsdk.v2;

public class V2TIMCustomElem extends V2TIMElem {
    private final byte[] data;
    private final String description;
    private final byte[] extension;

    /**
     * Data, description and extension are fixed at creation in this stub, while the SDK class also
     * has setters for each.
     */
    V2TIMCustomElem(byte[] data, String description, byte[] extension) {
        this.data = data;
        this.description = description;
        this.extension = extension;
    }

    public byte[] getData() {
        return data;
    }

    public String getDescription() {
        return description;
    }

    public byte[] getExtension() {
        return extension;
    }

    @Override
    int getElemType() {
        return V2TIM_ELEM_TYPE_CUSTOM;
    }
}
