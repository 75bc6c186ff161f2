// Stand-in for the IM cloud SDK (com.tencent.imsdk, not served): callback of sendMessage.
package com.tencent.imsdk.v2;

public interface V2TIMSendCallback<T> extends V2TIMValueCallback<T> {
    void onProgress(int progress);
}
