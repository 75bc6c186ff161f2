/*
 * Thin wrappers around RxPermissions that check or request runtime permissions for an activity and
 * pass the result to a CallBackObj.
 */
package com.callenia.baselibrary.manager;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentActivity;

import com.callenia.baselibrary.callback.CallBackObj;
import com.tbruyelle.rxpermissions2.Permission;
import com.tbruyelle.rxpermissions2.RxPermissions;

import io.reactivex.functions.Consumer;

public class PermissionManager {

    public static boolean isGranted(AppCompatActivity context, String... permissions) {
        boolean granted = false;
        RxPermissions rxPermissions = new RxPermissions(context);
        // Stops at the first permission not granted. An empty list leaves granted false, so the
        // method returns false.
        for (String permission : permissions) {
            granted = rxPermissions.isGranted(permission);
            if (!granted) {
                break;
            }
        }
        return granted;
    }

    /**
     * Same check as above, for a FragmentActivity.
     */
    public static boolean isGranted(FragmentActivity context, String... permissions) {
        boolean granted = false;
        RxPermissions rxPermissions = new RxPermissions(context);
        for (String permission : permissions) {
            granted = rxPermissions.isGranted(permission);
            if (!granted) {
                break;
            }
        }
        return granted;
    }

    public static void request(AppCompatActivity context, CallBackObj obj, String... permissions) {
        RxPermissions rxPermissions = new RxPermissions(context);
        // requestEachCombined emits one Permission for the whole set, whose granted is true only
        // when every permission was granted. The callback receives that boolean.
        rxPermissions.requestEachCombined(permissions).subscribe((Consumer<Permission>) permission -> {
            if (obj != null) {
                obj.onBack(permission.granted);
            }
        });
    }

}
