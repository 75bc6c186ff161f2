// Stand-in for the IM cloud SDK (com.tencent.imsdk, not served): sound element. The file stays
// where it was recorded; in process every user reads the same path.
package com.tencent.imsdk.v2;

public class V2TIMSoundElem extends V2TIMElem {
    private final String path;
    private final int duration;

    V2TIMSoundElem(String path, int duration) {
        this.path = path;
        this.duration = duration;
    }

    public String getPath() {
        return path;
    }

    /** Duration in seconds. */
    public int getDuration() {
        return duration;
    }

    @Override
    int getElemType() {
        return V2TIM_ELEM_TYPE_SOUND;
    }
}
