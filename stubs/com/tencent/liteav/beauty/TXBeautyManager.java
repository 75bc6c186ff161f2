// Stand-in for the Tencent video SDK (com.tencent.liteav.beauty.TXBeautyManager): beauty filter
// levels, 0 (off) to 9.
package com.tencent.liteav.beauty;

public interface TXBeautyManager {

    void setBeautyLevel(float beautyLevel);

    void setWhitenessLevel(float whitenessLevel);

    void setRuddyLevel(float ruddyLevel);
}
