package fish.live.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.widget.EditText;

import com.callenia.baselibrary.utils.LogUtil;

import zyxd.fish.live.callback.ActionListener;

/**
 * AppHelper2 under the name the splash, sign and WeChat id pages use, with the members those
 * callers name differently.
 */
public final class CommonUtil extends AppHelper2 {

    /**
     * Opens what a tapped notification points at: the chat with the sender when the payload carries
     * a user id, the home page otherwise.
     */
    public static void handleNotifyIntent(Activity activity, Intent intent) {
        String userId = intent != null ? intent.getStringExtra("userId") : null;
        LogUtil.logLogic("通知栏消息处理：" + userId);
        if (parseLongSafe(userId) != 0L) {
            startChatActivity(activity, intent);
        } else {
            openHomeActivity(activity, false);
        }
    }

    public static String getInputText(EditText editText) {
        return getEditTextString(editText);
    }

    public static void trackEvent(Context context, String key) {
        recordStatEvent(context, key);
    }

    public static void initTitleBar(Activity activity, String title, boolean showLine, ActionListener listener) {
        setupTopBarSimple(activity, title, showLine, listener);
    }
}
