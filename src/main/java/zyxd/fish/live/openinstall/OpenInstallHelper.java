/*
 * Uses the OpenInstall SDK to read install and wake-up data. init registers the SDK, asks for
 * wake-up data for the launch intent and, two seconds later, fetches install data; handleIntent
 * repeats the wake-up request for a new intent. Wake-up data is only logged. For install data, a
 * userId field in the custom JSON is stored through CacheDataUtils.setInviteInfo.
 */
package zyxd.fish.live.openinstall;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.fm.openinstall.OpenInstall;
import com.fm.openinstall.listener.AppInstallAdapter;
import com.fm.openinstall.listener.AppWakeUpAdapter;
import com.fm.openinstall.model.AppData;
import com.callenia.baselibrary.utils.CacheDataUtils;
import com.callenia.baselibrary.utils.LogUtil;
import com.callenia.baselibrary.utils.ZyBaseAgent;

import org.json.JSONException;
import org.json.JSONObject;

public final class OpenInstallHelper {
    /**
     * Logs the wake-up data only; init and handleIntent both pass this callback.
     */
    private static AppWakeUpAdapter wakeUpCallback = new AppWakeUpAdapter() {
        // 获取唤醒参数
        @Override
        public final void onWakeUp(AppData appData) {
            LogUtil.logWendy("OpenInstall getWakeUp : wakeupData = " + appData.toString());
        }
    };

    private static boolean inited = false;

    /**
     * After this, later init and handleIntent calls pass null as the wake-up callback.
     */
    public static void clearWakeUpCallback() {
        wakeUpCallback = null;
    }

    public static void init(Context context, Intent intent) {
        OpenInstall.init(context);
        OpenInstall.getWakeUp(intent, wakeUpCallback);
        //延迟获取
        ZyBaseAgent.HANDLER.postDelayed(() -> fetchInviteInfo(), 2000);
    }

    public static void handleIntent(Intent intent) {
        OpenInstall.getWakeUp(intent, wakeUpCallback);
    }

    private static void fetchInviteInfo() {
        OpenInstall.getInstall(new AppInstallAdapter() {
            @Override
            public final void onInstall(AppData appData) {
                // With no data, the method returns before the summary log below.
                if (appData == null) {
                    return;
                }
                //渠道信息
                String channel = appData.getChannel();
                //自定义数据
                String customData = appData.getData();
                // Empty or null custom data skips parsing, but the channel is still logged below.
                if (!TextUtils.isEmpty(customData)) {
                    //解析动态参数，获取邀请人id
                    try {
                        JSONObject js = new JSONObject(customData);
                        //邀请人ID
                        String userId = js.optString("userId");
                        LogUtil.logWendy("邀请的用户信息:" + userId);
                        LogUtil.logWendy("domestic_邀请人信息:" + userId);
                        //绑定关系
                        CacheDataUtils.INSTANCE.setInviteInfo(userId);
                    } catch (JSONException e) {
                        // Invalid JSON stores nothing; the channel and the raw data are still
                        // logged below.
                        e.printStackTrace();
                    }
                }

                LogUtil.logWendy("获取绑定数据：渠道:" + channel + " 自定义数据:" + customData);
            }
        });
    }

}
