// Stand-in for the runtime-permission helper library (com.permission.request.api.core): asks the
// activity for a set of permissions (through RxPermissions) and calls requestSuccess only when all
// of them are granted; a refusal is logged and the callback is not called.
package com.permission.request.api.core;

import android.util.Log;

import androidx.fragment.app.FragmentActivity;

import com.permission.request.api.core.callback.PermissionCallback;
import com.tbruyelle.rxpermissions2.RxPermissions;

public final class PermissionRequester {

    private static final String TAG = "PermissionRequester";

    private PermissionRequester() {
    }

    public static void request(FragmentActivity activity, PermissionCallback callback, String... permissions) {
        if (activity == null || activity.isFinishing() || callback == null) {
            return;
        }
        new RxPermissions(activity).requestEachCombined(permissions).subscribe(permission -> {
            if (permission.granted) {
                callback.requestSuccess();
            } else {
                Log.w(TAG, "denied: " + permission.name);
            }
        }, error -> Log.w(TAG, "request failed", error));
    }
}
