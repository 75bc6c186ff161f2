// Stand-in for the IM cloud SDK (com.tencent.imsdk, not served): text element.
package com.tencent.imsdk.v2;

public class V2TIMTextElem extends V2TIMElem {
    private final String text;

    V2TIMTextElem(String text) {
        this.text = text;
    }

    public String getText() {
        return text;
    }

    @Override
    int getElemType() {
        return V2TIM_ELEM_TYPE_TEXT;
    }
}
