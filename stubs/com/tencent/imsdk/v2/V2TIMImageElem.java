// Stand-in for the IM cloud SDK (com.tencent.imsdk, not served): image element. The file stays
// where it is; in process every user reads the same path.
package com.tencent.imsdk.v2;

public class V2TIMImageElem extends V2TIMElem {
    private final String path;

    V2TIMImageElem(String path) {
        this.path = path;
    }

    public String getPath() {
        return path;
    }

    @Override
    int getElemType() {
        return V2TIM_ELEM_TYPE_IMAGE;
    }
}
