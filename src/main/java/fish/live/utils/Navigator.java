/*
 * Static helpers that open the app's screens. Each one builds an Intent with extras, or a
 * parameter map passed to AppUtils.startActivity, and starts the target activity from the given
 * context. The extra key strings are what the target pages receive, so renaming one changes what
 * those pages get. Some helpers guard against a null context, a zero chat id, a call already on
 * screen or a call to oneself. The others start directly and pass any exception to the caller.
 * openHome is the only one that catches and logs exceptions.
 */
package fish.live.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.callenia.baselibrary.manager.PageManager;
import com.callenia.baselibrary.utils.AppUtils;
import com.callenia.baselibrary.utils.CacheData;
import com.callenia.baselibrary.utils.LogUtil;
import com.tencent.qcloud.tuikit.tuichat.bean.ChatInfo;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

import zyxd.fish.live.ui.activity.CallActivity;
import zyxd.fish.live.ui.activity.ChatActivity;
import zyxd.fish.live.ui.activity.EditMyInfoPage;
import zyxd.fish.live.ui.activity.HelpActivity;
import zyxd.fish.live.ui.activity.HomeActivity;
import zyxd.fish.live.ui.activity.PersonaHomePage2;
import zyxd.fish.live.ui.activity.PersonaHomePage3Own;
import zyxd.fish.live.ui.activity.RechargePageTwo;
import zyxd.fish.live.ui.activity.RelationActivity;
import zyxd.fish.live.ui.activity.SearchActivity;
import zyxd.fish.live.ui.activity.SystemInfoActivity;
import zyxd.fish.live.ui.activity.VideoEndActivity;
import zyxd.fish.live.ui.activity.VisualSettingActivity;
import zyxd.fish.live.ui.activity.remarkActivity;
import zyxd.fish.live.web.CommonWeb;
import zyxd.fish.live.web.ComplaintActivityWebView;
import zyxd.fish.live.web.MyWebPageTwo;

/**
 * 统一页面跳转入口（轻量导航）。
 * 用法示例：
 *  Navigator.openHome(this);
 *  Navigator.openChat(this, chatInfo);
 */
public final class Navigator {

    /**
     * A singleton instance next to static methods; every method shown is static, so calls need no
     * instance.
     */
    public static final Navigator INSTANCE = new Navigator();

    private Navigator() {}

    public static void openHome(Context context) {
        Intent intent = new Intent(context, HomeActivity.class);
        try {
            context.startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void openRelation(Context context, int relationType) {
        // A null context returns quietly. openSearch and openSystemInfo do the same, while other
        // helpers here would throw on null.
        if (context == null) return;
        Intent intent = new Intent(context, RelationActivity.class);
        intent.putExtra("user_relation", relationType);
        context.startActivity(intent);
    }

    public static void openSearch(Context context) {
        if (context == null) return;
        context.startActivity(new Intent(context, SearchActivity.class));
    }

    public static void openSystemInfo(Context context) {
        if (context == null) return;
        context.startActivity(new Intent(context, SystemInfoActivity.class));
    }

    public static void openVisualSetting(Context context) {
        context.startActivity(new Intent(context, VisualSettingActivity.class));
    }

    public static void openRecharge(Context context) {
        context.startActivity(new Intent(context, RechargePageTwo.class));
    }

    public static void openMyWeb(Context context, int webType) {
        Intent intent = new Intent(context, MyWebPageTwo.class);
        intent.putExtra("web_type", webType);
        context.startActivity(intent);
    }

    public static void openHelp(Context context) {
        context.startActivity(new Intent(context, HelpActivity.class));
    }

    public static void openChat(Context context, ChatInfo chatInfo) {
        // No chat is opened when the parsed chat id is 0. chatInfo itself must not be null,
        // because getId() is called on it.
        if (AppHelper2.parseLongSafe(chatInfo.getId()) == 0) return;
        Intent intent = new Intent(context, ChatActivity.class);
        // Sent as a Serializable extra, so ChatInfo must be serializable at runtime or the cast
        // fails.
        intent.putExtra("chat_info", (Serializable) chatInfo);
        context.startActivity(intent);
    }

    public static void openPersonaHome2(Context activity, long userId) {
        Map<String, Object> map2 = new HashMap<>();
        // The key here is "userId", while openRemark uses "userid"; each spelling is what its own
        // target page gets.
        map2.put("userId", userId);
        AppUtils.startActivity(activity, PersonaHomePage2.class, map2);
    }

    public static void openRemark(Activity activity, String userId, String name, String remarkName, String type) {
        Map<String, Object> map2 = new HashMap<>();
        map2.put("userid", userId);
        map2.put("name", name);
        map2.put("remarkname", remarkName);
        map2.put("type", type);
        AppUtils.startActivity((Context) activity, remarkActivity.class, map2);
    }

    public static void openCall(Activity context, String anchorAvatar, String anchorNick, long userId, int videoType, long soundNum, int chatSex, String orderid) {
        // Nothing happens if a call page is already open, so a second CallActivity is never
        // stacked.
        if (PageManager.isCallingPage()) return;

        // A call to the user's own cached id is ignored.
        if (userId == CacheData.INSTANCE.getMUserId()) {
            return;
        }

        Intent intent = new Intent(context, CallActivity.class);
        intent.putExtra("user_avatar", anchorAvatar);
        intent.putExtra("user_nick", anchorNick);
        intent.putExtra("user_id", userId);
        intent.putExtra("video_type", videoType);
        intent.putExtra("soundnum", soundNum);
        intent.putExtra("chatsex", chatSex);
        intent.putExtra("orderid", orderid);
        context.startActivity(intent);
    }

    public static void openComplaintWeb(Activity activity, String webUrl, String title) {
        Map<String, Object> map2 = new HashMap<>();
        // The map keys are the CommonWeb constants, not literals, so the web page and this helper
        // share the same keys.
        String mWebUrl = CommonWeb.WEB_URL;
        map2.put(mWebUrl, webUrl);
        String mTitle = CommonWeb.WEB_TITLE;
        map2.put(mTitle, title);
        AppUtils.startActivity(activity, ComplaintActivityWebView.class, map2, false);
    }

    public static void openVideoEnd(Activity activity, String roomId) {
        // Logs the room id under a Chinese tag before opening the end-of-call page.
        LogUtil.d("跳转通话结束页携参", "room_id= " + roomId);
        Map<String, Object> map2 = new HashMap<>();
        map2.put("room_id", roomId);
        AppUtils.startActivity(activity, VideoEndActivity.class, map2, true);
    }

    public static void openEditMyInfo(Activity activity) {
        AppUtils.startActivity(activity, EditMyInfoPage.class, false);
    }

    public static void openPersonaHomeOwn(Activity activity, long userId) {
        Map<String, Object> map2 = new HashMap<>();
        map2.put("userId", userId);
        AppUtils.startActivity((Context) activity, PersonaHomePage3Own.class, map2);
    }

    /**
     * Accepts a context and does nothing.
     */
    public static void doNothing(Context activity) {
    }
}
