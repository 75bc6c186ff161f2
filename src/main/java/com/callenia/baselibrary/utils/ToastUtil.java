/*
 * Logs the given text, then shows it as a short toast centered on screen, built from a custom
 * layout. Both public entry points drop one fixed message and ask ZyBaseAgent for a live activity
 * through a callback, so the toast appears only once such an activity is found. The private toast
 * method moves itself onto the main thread before building the view. If no activity turns up in
 * ZyBaseAgent's retry window, nothing is shown.
 */
package com.callenia.baselibrary.utils;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.callenia.baselibrary.R;
import com.callenia.baselibrary.callback.CallbackActivity;

/**
 * 类的作用: 吐丝的工具类
 */
public class ToastUtil {

    /**
     * 显示文案
     */
    public static void showToast(Activity yourActivity, String content) {
        LogUtil.logWendy("toast 提示文案--" + content);
        // 这条文案不弹出
        if (content.equals("ZyBaseAgent.getActivity() must not be null")) {
            return;
        }
        // The toast is shown on whichever activity ZyBaseAgent finds, not on the activity passed
        // in.
        ZyBaseAgent.getActivity(new CallbackActivity() {
            @Override
            public void back(Activity activity) {
                toast(activity, content);
            }
        });
    }

    /**
     * 显示文案
     */
    public static void showToast(String content) {
        LogUtil.logWendy("toast 提示文案--" + content);
        // 这条文案不弹出
        if (content.equals("ZyBaseAgent.getActivity() must not be null")) {
            return;
        }
        ZyBaseAgent.getActivity(new CallbackActivity() {
            @Override
            public void back(Activity activity) {
                toast(activity, content);
            }
        });
    }

    private static void toast(Activity activity, String content) {
        // Upload and network callbacks call in on worker threads: a toast is only shown from the
        // main thread.
        if (android.os.Looper.myLooper() != android.os.Looper.getMainLooper()) {
            // Posting re-enters this same method on the main looper, where the check passes and
            // the toast is built.
            ZyBaseAgent.HANDLER.post(() -> toast(activity, content));
            return;
        }
        try {
            LayoutInflater inflate = (LayoutInflater) activity
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            // With a null root the inflated view has no parent, as a toast view set through
            // setView needs.
            @SuppressLint("InflateParams") View v = inflate.inflate(R.layout.toast_custom, null);
            TextView tv = v.findViewById(R.id.tv_prompt);
            // String.valueOf keeps the setText argument a String.
            tv.setText(String.valueOf(content));
            Toast toast = new Toast(activity);
            toast.setView(v);
            toast.setDuration(Toast.LENGTH_SHORT);
            toast.setGravity(Gravity.CENTER, 0, 0);
            toast.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
