// Stand-in for the IM cloud SDK (com.tencent.imsdk, not served): base of the message elements.
package com.tencent.imsdk.v2;

public class V2TIMElem {
    public static final int V2TIM_ELEM_TYPE_NONE = 0;
    public static final int V2TIM_ELEM_TYPE_TEXT = 1;
    public static final int V2TIM_ELEM_TYPE_CUSTOM = 2;
    public static final int V2TIM_ELEM_TYPE_IMAGE = 3;
    public static final int V2TIM_ELEM_TYPE_SOUND = 4;

    int getElemType() {
        return V2TIM_ELEM_TYPE_NONE;
    }
}
