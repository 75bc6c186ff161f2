// Stand-in for RxPermissions2 (com.tbruyelle.rxpermissions2.RxPermissionsFragment): the headless
// fragment through which the host activity is asked for permissions.
package com.tbruyelle.rxpermissions2;

import android.content.pm.PackageManager;
import android.util.SparseArray;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import java.util.ArrayList;
import java.util.List;

public class RxPermissionsFragment extends Fragment {

    interface ResultListener {
        void onResult(List<Permission> permissions);
    }

    private final SparseArray<ResultListener> pending = new SparseArray<>();
    /**
     * The library always uses request code 42 and matches answers by permission name; here each
     * request gets its own code, kept within 16 bits.
     */
    private int nextRequestCode = 42;

    @SuppressWarnings("deprecation")
    void requestPermissions(String[] permissions, ResultListener listener) {
        int requestCode = nextRequestCode++ & 0xffff;
        pending.put(requestCode, listener);
        requestPermissions(permissions, requestCode);
    }

    @Override
    @SuppressWarnings("deprecation")
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        ResultListener listener = pending.get(requestCode);
        pending.remove(requestCode);
        if (listener == null) {
            return;
        }
        List<Permission> result = new ArrayList<>();
        for (int i = 0; i < permissions.length; i++) {
            boolean granted = i < grantResults.length && grantResults[i] == PackageManager.PERMISSION_GRANTED;
            result.add(new Permission(permissions[i], granted,
                    !granted && shouldShowRequestPermissionRationale(permissions[i])));
        }
        listener.onResult(result);
    }
}
