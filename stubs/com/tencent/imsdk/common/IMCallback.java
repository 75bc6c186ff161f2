// Stand-in for the IM cloud SDK's internal callback (com.tencent.imsdk, not served). It wraps a
// V2TIMValueCallback or a V2TIMCallback and hands results on to it; subclasses may override.
package com.tencent.imsdk.common;

import com.tencent.imsdk.v2.V2TIMCallback;
import com.tencent.imsdk.v2.V2TIMValueCallback;

public abstract class IMCallback<T> {
    private final Object callback;

    public IMCallback(Object callback) {
        this.callback = callback;
    }

    @SuppressWarnings("unchecked")
    public void success(T data) {
        if (callback instanceof V2TIMValueCallback) {
            ((V2TIMValueCallback<T>) callback).onSuccess(data);
        } else if (callback instanceof V2TIMCallback) {
            ((V2TIMCallback) callback).onSuccess();
        }
    }

    public void fail(int code, String desc) {
        if (callback instanceof V2TIMValueCallback) {
            ((V2TIMValueCallback<?>) callback).onError(code, desc);
        } else if (callback instanceof V2TIMCallback) {
            ((V2TIMCallback) callback).onError(code, desc);
        }
    }

    public void fail(int code, String desc, T data) {
        fail(code, desc);
    }

    /** A V2TIMCallback that hands its result on to callback (which may be null). */
    public static V2TIMCallback handOn(final IMCallback<?> callback) {
        return new V2TIMCallback() {
            @Override
            public void onSuccess() {
                if (callback != null) callback.success(null);
            }

            @Override
            public void onError(int code, String desc) {
                if (callback != null) callback.fail(code, desc);
            }
        };
    }
}
