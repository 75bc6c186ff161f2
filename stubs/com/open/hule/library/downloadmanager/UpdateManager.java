// Stand-in for the AppUpdate library (com.open.hule.library.downloadmanager.UpdateManager): shows
// the update dialog in the app's own layout (AppUpdate.updateResourceId; its views are found by the
// ids tvUpdateTitle, tvUpdateInfo, btnUpdateNow and btnUpdateLater, or a plain dialog when no layout
// is given), which can't be dismissed when the update is forced, and, on confirmation or in silent
// mode, hands the apk URL to the system DownloadManager, which records and runs the download.
package com.open.hule.library.downloadmanager;

import android.app.AlertDialog;
import android.app.DownloadManager;
import android.content.Context;
import android.net.Uri;
import android.os.Environment;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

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
        AlertDialog.Builder builder = new AlertDialog.Builder(activity).setCancelable(!forced);
        if (appUpdate.getUpdateResourceId() == 0) {
            builder.setTitle("发现新版本")
                    .setMessage(appUpdate.getUpdateInfo())
                    .setPositiveButton("立即更新", (dialog, which) -> download(activity, appUpdate));
            if (!forced) {
                builder.setNegativeButton("以后再说", null);
            }
            builder.show();
            return;
        }
        View view = View.inflate(activity, appUpdate.getUpdateResourceId(), null);
        AlertDialog dialog = builder.setView(view).create();
        TextView info = find(view, "tvUpdateInfo");
        if (info != null) {
            info.setText(appUpdate.getUpdateInfo());
        }
        View now = find(view, "btnUpdateNow");
        if (now != null) {
            now.setOnClickListener(v -> {
                download(activity, appUpdate);
                if (!forced) {
                    dialog.dismiss();
                }
            });
        }
        View later = find(view, "btnUpdateLater");
        if (later != null) {
            later.setVisibility(forced ? View.GONE : View.VISIBLE);
            later.setOnClickListener(v -> dialog.dismiss());
        }
        dialog.show();
    }

    @SuppressWarnings("unchecked")
    private static <T extends View> T find(View root, String name) {
        int id = root.getResources().getIdentifier(name, "id", root.getContext().getPackageName());
        return id == 0 ? null : (T) root.findViewById(id);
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
