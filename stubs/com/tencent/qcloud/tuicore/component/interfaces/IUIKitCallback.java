// Stand-in for the chat UI kit core (com.tencent.qcloud.tuicore, not served): result of a kit
// operation.
package com.tencent.qcloud.tuicore.component.interfaces;

public abstract class IUIKitCallback<T> {
    public void onSuccess(T data) {
    }

    public void onError(String module, int errCode, String errMsg) {
    }
}
