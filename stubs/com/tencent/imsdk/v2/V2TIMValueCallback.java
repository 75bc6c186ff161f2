// Stand-in for the IM cloud SDK (com.tencent.imsdk, not served): callback with a result.
package com.tencent.imsdk.v2;

public interface V2TIMValueCallback<T> {
    void onSuccess(T t);

    void onError(int code, String desc);
}
