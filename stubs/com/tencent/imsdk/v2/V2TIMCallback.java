// Stand-in for the IM cloud SDK (com.tencent.imsdk, not served): callback without a result.
package com.tencent.imsdk.v2;

public interface V2TIMCallback {
    void onSuccess();

    void onError(int code, String desc);
}
