// Stand-in for the chat UI kit core (com.tencent.qcloud.tuicore, not served): login of the kit,
// handed on to the IM SDK stand-in.
package com.tencent.qcloud.tuicore;

import com.tencent.imsdk.v2.V2TIMCallback;
import com.tencent.imsdk.v2.V2TIMManager;

public class TUILogin {
    private static String userId;
    private static String userSig;

    public static void login(final String userId, final String userSig, final V2TIMCallback callback) {
        V2TIMManager.getInstance().login(userId, userSig, new V2TIMCallback() {
            @Override
            public void onSuccess() {
                TUILogin.userId = userId;
                TUILogin.userSig = userSig;
                if (callback != null) callback.onSuccess();
            }

            @Override
            public void onError(int code, String desc) {
                if (callback != null) callback.onError(code, desc);
            }
        });
    }

    /** Forgets the kit's login; the IM logout is the caller's. */
    public static void unInit() {
        userId = null;
        userSig = null;
    }

}
