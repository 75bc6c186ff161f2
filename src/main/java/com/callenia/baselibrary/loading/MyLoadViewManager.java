/*
 * Process-wide singleton that keeps one loading dialog in a single field. show rejects a null
 * Activity and hands off to showDialog, which closes any current dialog before creating and
 * showing a new one. close tears the current dialog down and clears the field. A dismiss listener
 * sends a dismissal made outside this class, such as the back key, back into close so the field is
 * reset.
 */
package com.callenia.baselibrary.loading;

import android.app.Activity;
import android.content.DialogInterface;

import com.callenia.baselibrary.utils.LogUtil;

public class MyLoadViewManager {

    private MyLoadView loadDialog;


    private static MyLoadViewManager ourInstance;

    /**
     * 单例
     */
    public static MyLoadViewManager getInstance() {
        // Double-checked locking: the lock is taken only while the instance is still null.
        if (ourInstance == null) {
            synchronized (MyLoadViewManager.class) {
                if (ourInstance == null) {
                    ourInstance = new MyLoadViewManager();
                }
            }
        }
        return ourInstance;
    }

    private MyLoadViewManager() {

    }


    /**
     * 显示加载进度条
     */
    public synchronized void show(final Activity mContext) {
        if (null == mContext) {
            return;
        }
        showDialog(mContext);
    }

    /**
     * 显示加载进度条
     */
    private void showDialog(final Activity mContext) {
        try {
            if (null == mContext) {
                close();
                return;
            }
            // A finishing Activity cannot host a new window, so this returns and leaves the
            // current dialog as it is.
            if (mContext.isFinishing()) {
                return;
            }
            // Closing first stops a second show from leaving the earlier dialog on screen.
            close();
            loadDialog = new MyLoadView(mContext);
            loadDialog.show();
            /**关闭时释放加载动画*/
            loadDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialog) {
                    // Compares with the current field so that a late dismiss from an older dialog
                    // does not close a newer one.
                    if (dialog == loadDialog) {
                        close();
                    }
                }
            });
        } catch (Exception ex) {
            ex.printStackTrace();
        }

    }

    public void close() {
        try {
            if (null != loadDialog) {
                loadDialog.close();
                loadDialog.dismiss();
                // Cleared so the next show creates a new dialog and close does not act on this one
                // again.
                loadDialog = null;
            } else {
                LogUtil.d("网页加载进度 loadDialog=null");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
