/*
 * Sends one combined runtime-permission request through RxPermissions and turns its single
 * combined result into an int for the callback. A null or finishing activity gets no request and
 * no callback.
 */
package com.callenia.baselibrary.utils;

import androidx.fragment.app.FragmentActivity;

import com.callenia.baselibrary.callback.CallbackInt;
import com.tbruyelle.rxpermissions2.Permission;
import com.tbruyelle.rxpermissions2.RxPermissions;

import io.reactivex.functions.Consumer;

/**
 * Asks for a group of permissions at once. The callback gets 1 when all were granted and 0
 * otherwise.
 */
public class PermissionAgent {

    public static void request(FragmentActivity activity, CallbackInt callback, String... permissions) {
        if (activity == null || activity.isFinishing()) {
            return;
        }
        try {
            new RxPermissions(activity).requestEachCombined(permissions).subscribe((Consumer<Permission>) permission -> {
                if (callback != null) {
                    callback.onBack(permission.granted ? 1 : 0);
                }
            });
        } catch (Exception e) {
            // An exception thrown while starting the request is only logged, and the callback is
            // not called.
            e.printStackTrace();
            LogUtil.d("权限申请异常:" + e.getMessage());
        }
    }
}
