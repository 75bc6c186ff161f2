// Stand-in for the AppUpdate library (com.open.hule.library.downloadmanager.UpdateManager): shows
// the update text in a plain dialog (not cancellable when the update is forced; the app's custom
// layout is not used) and, on confirmation or in silent mode, hands the apk URL to the system
// DownloadManager, which records and runs the download.
package com.open.hule.library.downloadmanager;

import android.app.AlertDialog;
import android.app.DownloadManager;
import android.content.Context;
import android.net.Uri;
import android.os.Environment;
import android.text.TextUtils;
import android.util.Log;

import androidx.fragment.app.FragmentActivity;

import com.open.hule.library.entity.AppUpdate;

public class UpdateManager {

    private static final String TAG = "UpdateManager";

    public void startUpdate(FragmentActivity activity, AppUpdate appUpdate) {
        if (activity == null || appUpdate == null || activity.isFinishing()
                || TextUtils.isEmpty(appUpdate.getNewVersionUrl())) {
            return;
        }
        if (appUpdate.getIsSilentMode()) {
            download(activity, appUpdate);
            return;
        }
        boolean forced = appUpdate.getForceUpdate() != 0;
        AlertDialog.Builder builder = new AlertDialog.Builder(activity)
                .setTitle("发现新版本")
                .setMessage(appUpdate.getUpdateInfo())
                .setCancelable(!forced)
                .setPositiveButton("立即更新", (dialog, which) -> download(activity, appUpdate));
        if (!forced) {
            builder.setNegativeButton("以后再说", null);
        }
        builder.show();
    }

    private long download(Context context, AppUpdate appUpdate) {
        DownloadManager manager = (DownloadManager) context.getSystemService(Context.DOWNLOAD_SERVICE);
        if (manager == null) {
            return -1;
        }
        Uri uri = Uri.parse(appUpdate.getNewVersionUrl());
        String name = uri.getLastPathSegment();
        if (TextUtils.isEmpty(name) || !name.endsWith(".apk")) {
            name = context.getPackageName() + ".apk";
        }
        DownloadManager.Request request = new DownloadManager.Request(uri)
                .setTitle(name)
                .setMimeType("application/vnd.android.package-archive")
                .setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED)
                .setDestinationInExternalFilesDir(context, Environment.DIRECTORY_DOWNLOADS, name);
        long id = manager.enqueue(request);
        Log.i(TAG, "download " + id + ": " + uri);
        return id;
    }
}
