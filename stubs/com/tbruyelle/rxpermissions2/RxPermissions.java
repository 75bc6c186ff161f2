// Stand-in for RxPermissions2 (com.tbruyelle.rxpermissions2.RxPermissions): asks the host
// FragmentActivity for runtime permissions through a headless fragment and emits the answers.
// Permissions already granted are answered at once without asking.
package com.tbruyelle.rxpermissions2;

import android.content.pm.PackageManager;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import io.reactivex.Observable;

public class RxPermissions {

    static final String TAG = RxPermissions.class.getSimpleName();

    private final FragmentActivity activity;

    public RxPermissions(FragmentActivity activity) {
        this.activity = activity;
    }

    public boolean isGranted(String permission) {
        return ContextCompat.checkSelfPermission(activity, permission) == PackageManager.PERMISSION_GRANTED;
    }

    /** One Permission per requested permission, in the order asked. */
    public Observable<Permission> requestEach(final String... permissions) {
        // An empty permissions array just completes with no items here, while the library throws
        // IllegalArgumentException when no permission is given.
        return Observable.create(emitter -> ask(permissions, result -> {
            for (Permission permission : result) {
                emitter.onNext(permission);
            }
            emitter.onComplete();
        }));
    }

    /** One Permission for all of them: granted only if every one is. */
    public Observable<Permission> requestEachCombined(final String... permissions) {
        return Observable.create(emitter -> ask(permissions, result -> {
            if (!result.isEmpty()) {
                emitter.onNext(new Permission(result));
            }
            emitter.onComplete();
        }));
    }

    private void ask(String[] permissions, RxPermissionsFragment.ResultListener listener) {
        final Map<String, Permission> answers = new LinkedHashMap<>();
        List<String> missing = new ArrayList<>();
        for (String permission : permissions) {
            if (answers.containsKey(permission)) {
                continue;
            }
            // Permissions revoked by policy are asked for here like any other; the library answers
            // those as denied without asking.
            if (isGranted(permission)) {
                answers.put(permission, new Permission(permission, true));
            } else {
                answers.put(permission, null);
                missing.add(permission);
            }
        }
        if (missing.isEmpty()) {
            listener.onResult(new ArrayList<>(answers.values()));
            return;
        }
        fragment().requestPermissions(missing.toArray(new String[0]), result -> {
            for (Permission permission : result) {
                answers.put(permission.name, permission);
            }
            List<Permission> all = new ArrayList<>();
            for (Map.Entry<String, Permission> entry : answers.entrySet()) {
                all.add(entry.getValue() != null ? entry.getValue() : new Permission(entry.getKey(), false));
            }
            listener.onResult(Collections.unmodifiableList(all));
        });
    }

    private RxPermissionsFragment fragment() {
        FragmentManager manager = activity.getSupportFragmentManager();
        RxPermissionsFragment fragment = (RxPermissionsFragment) manager.findFragmentByTag(TAG);
        if (fragment == null) {
            fragment = new RxPermissionsFragment();
            manager.beginTransaction().add(fragment, TAG).commitNow();
        }
        return fragment;
    }
}
