// Stand-in for the OpenInstall SDK (com.fm.openinstall.OpenInstall). The attribution server cannot
// be reached, so the parameters come from the app's own links: a wake-up intent's URI gives the
// channel (query "channelCode") and the data (query "data", or else all its query parameters as a
// JSON object). The first such parameters are kept on the device and are what getInstall reports;
// without any, getInstall reports empty parameters.
package com.fm.openinstall;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;

import com.fm.openinstall.listener.AppInstallAdapter;
import com.fm.openinstall.listener.AppWakeUpAdapter;
import com.fm.openinstall.model.AppData;

import org.json.JSONObject;

public final class OpenInstall {

    private static final String PREFS = "openinstall";
    private static SharedPreferences prefs;

    private OpenInstall() {
    }

    public static void init(Context context) {
        prefs = context.getApplicationContext().getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    /** Returns true when the intent carried wake-up parameters. */
    public static boolean getWakeUp(Intent intent, AppWakeUpAdapter adapter) {
        Uri uri = intent == null ? null : intent.getData();
        if (uri == null || uri.isOpaque() || uri.getQueryParameterNames().isEmpty()) {
            return false;
        }
        AppData appData = new AppData();
        appData.setChannel(uri.getQueryParameter("channelCode"));
        String data = uri.getQueryParameter("data");
        if (data == null) {
            JSONObject params = new JSONObject();
            try {
                for (String name : uri.getQueryParameterNames()) {
                    if (!"channelCode".equals(name)) {
                        params.put(name, uri.getQueryParameter(name));
                    }
                }
            } catch (Exception e) {
                params = new JSONObject();
            }
            data = params.length() == 0 ? "" : params.toString();
        }
        appData.setData(data);
        if (prefs != null && !prefs.contains("data")) {
            prefs.edit().putString("channel", appData.getChannel()).putString("data", appData.getData()).apply();
        }
        if (adapter != null) {
            adapter.onWakeUp(appData);
        }
        return true;
    }

    public static void getInstall(AppInstallAdapter adapter) {
        if (adapter == null) {
            return;
        }
        AppData appData = new AppData();
        if (prefs != null) {
            appData.setChannel(prefs.getString("channel", ""));
            appData.setData(prefs.getString("data", ""));
        }
        new Handler(Looper.getMainLooper()).post(() -> adapter.onInstall(appData));
    }
}
