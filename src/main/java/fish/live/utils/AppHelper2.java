/*
 * Gathers static helpers used across the app's screens: design-size and density conversions, date
 * and duration formatting, safe parsing of numbers and JSON, media playback, page navigation and
 * top-bar setup, and the call, login and banner flows. Several static fields (status bar height,
 * top bar heights, screen ratio, reference screen size, view offsets) are filled lazily on the
 * first call and then reused for the life of the process, so the first caller's context or view
 * decides their value. Voice playback keeps one shared MediaPlayer that playVoice replaces and
 * stopVoicePlayer releases. The banner, login, verification and call methods read and write shared
 * state in UserConfig and Constants, and several cast the given activity to HomeActivity.
 */
package fish.live.utils;

import android.Manifest;
import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.ContentUris;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Color;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.Editable;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentActivity;

import com.callenia.baselibrary.bean.GiftInfoBean;
import com.callenia.baselibrary.bean.ImMsgInfo;
import com.callenia.baselibrary.bean.LoginRequest;
import com.callenia.baselibrary.bean.QuickAccostUserResult;
import com.callenia.baselibrary.bean.QuickAccostUserResultlist;
import com.callenia.baselibrary.bean.VipTag;
import com.callenia.baselibrary.bean.banner;
import com.callenia.baselibrary.bean.bannerList;
import com.callenia.baselibrary.callback.CallBackObj;
import com.callenia.baselibrary.manager.MyCallManager;
import com.callenia.baselibrary.manager.PageManager;
import com.callenia.baselibrary.track.TrackAgent;
import com.callenia.baselibrary.utils.AppUtils;
import com.callenia.baselibrary.utils.Cache;
import com.callenia.baselibrary.utils.CacheDataUtils;
import com.callenia.baselibrary.utils.Constants;
import com.callenia.baselibrary.utils.FileUtil;
import com.callenia.baselibrary.utils.GlideEngine;
import com.callenia.baselibrary.utils.GlideUtil;
import com.callenia.baselibrary.utils.LogUtil;
import com.callenia.baselibrary.utils.SystemUtil;
import com.callenia.baselibrary.utils.ZyBaseAgent;
import com.danikula.videocache.HttpProxyCacheServer;
import com.google.gson.Gson;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;
import com.netease.mobsec.WatchMan;
import com.opensource.svgaplayer.SVGAImageView;
import com.permission.request.api.core.PermissionRequester;
import com.tencent.imsdk.conversation.CallComing;
import com.tencent.imsdk.conversation.IMAgent;
import com.tencent.imsdk.v2.V2TIMFriendInfo;
import com.tencent.imsdk.v2.V2TIMFriendInfoResult;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMValueCallback;
import com.tencent.qcloud.tuicore.util.ScreenUtil;
import com.tencent.qcloud.tuikit.tuichat.bean.ChatInfo;
import com.umeng.analytics.MobclickAgent;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.atomic.AtomicReference;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

import zyxd.fish.live.App;
import zyxd.fish.live.R;
import zyxd.fish.live.banner.UserConfig;
import zyxd.fish.live.config.InitConfig;
import zyxd.fish.live.callback.ActionListener;
import zyxd.fish.live.callback.FileCallback;
import zyxd.fish.live.callback.PageAction;
import zyxd.fish.live.callback.ProgressListener;
import app.fish.live.event.StringIntPair;
import zyxd.fish.live.overlay.ChannelChecker;
import zyxd.fish.live.overlay.GiftState;
import zyxd.fish.live.overlay.HeartbeatManager;
import zyxd.fish.live.overlay.LoginRouter;
import zyxd.fish.live.overlay.PicManager;
import zyxd.fish.live.overlay.VideoPlayerManager;
import zyxd.fish.live.service.ActivityPictureService;
import zyxd.fish.live.ui.activity.AnswerActivity;
import zyxd.fish.live.ui.activity.CallActivity;
import zyxd.fish.live.ui.activity.ChatActivity;
import zyxd.fish.live.ui.activity.HomeActivity;
import zyxd.fish.live.ui.activity.VideoCoverActivity;
import app.fish.live.ui.view.FixedTextureVideoView;
import app.fish.live.ui.view.MyRoundImageView;
import zyxd.fish.live.web.CustomerWeb;
import zyxd.fish.live.web.MyRealPersonVerifyWebView;
import zyxd.fish.live.web.MyWebPage;
import zyxd.fish.live.web.MyWebViewNoScreenshots;
import zyxd.fish.live.web.WebViewHelper;

/**
 * 通用工具方法集合类
 * 包含各种常用的工具方法，如屏幕尺寸计算、时间处理、字符串处理等
 */
public class AppHelper2 {

    // 屏幕尺寸相关缓存变量
    /** 设计稿宽度（px） */
    private static int screenWidthDp = 0;
    /** 设计稿高度（px） */
    private static int screenHeightDp = 0;
    /** 状态栏高度 */
    private static int statusBarHeight = 0;
    /** 标题栏高度 */
    private static int topBarHeight;
    /** 包含状态栏的标题栏高度 */
    private static int topBarWithStatusHeight;
    /** 屏幕比例 */
    private static float screenRatio = 0;
    /** 设计稿密度 */
    private static float designDensity = 0;

    /** 视图偏移高度 */
    private static int viewOffsetHeight;
    /** 底部间距 */
    private static int bottomSpacing;

    /** 语音播放器 */
    private static MediaPlayer voicePlayer;

    /** 小数精度缩放值 */
    public static int decimalScale = 3;

    /** VIP特权图标 */
    private static List<Integer> vipTagIcons = Arrays.asList(R.mipmap.vip_member_tab_crown,
            R.mipmap.vip_member_tab_nickname, R.mipmap.vip_member_tab_gold, R.mipmap.vip_member_tab_wechat,
            R.mipmap.vip_member_tab_head, R.mipmap.vip_member_tab_chat, R.mipmap.vip_member_tab_change,
            R.mipmap.vip_member_tab_chat_bg, R.mipmap.vip_member_tab_sign, R.mipmap.vip_member_tab_video,
            R.mipmap.vip_member_tab_disturb);

    /** 未开通状态的VIP特权图标 */
    private static List<Integer> vipTagNormalIcons = Arrays.asList(R.mipmap.vip_member_tab_change_normal,
            R.mipmap.vip_member_tab_chat_bg_normal, R.mipmap.vip_member_tab_video_normal,
            R.mipmap.vip_member_tab_disturb_normal);

    /** VIP特权列表 */
    public static List<VipTag> vipTags = Arrays.asList(
            new VipTag("VIP身份标识", "在人群中更出众", vipTagIcons.get(0)),
            new VipTag("炫彩昵称", "在人群中更出众", vipTagIcons.get(1)),
            new VipTag("赠送金币", "开会员就送金币", vipTagIcons.get(2)),
            new VipTag("交换联系方式", "和男嘉宾交换联系方式", vipTagIcons.get(3)),
            new VipTag("交换联系方式", "和优质女嘉宾交换联系方式", vipTagIcons.get(3)),
            new VipTag("头像挂件", "个性头像挂件", vipTagIcons.get(4)),
            new VipTag("聊天气泡", "个性聊天气泡", vipTagIcons.get(5)),
            new VipTag("语音转文字", "语音转文字功能", vipTagIcons.get(6)),
            new VipTag("聊天背景", "个性聊天背景", vipTagIcons.get(7)),
            new VipTag("每日签到", "签到期内每日多领10金币", vipTagIcons.get(8)),
            new VipTag("每日签到", "签到期内每日多领20金币", vipTagIcons.get(8)),
            new VipTag("每日免费视频1分钟", "", vipTagIcons.get(9)),
            new VipTag("勿扰模式", "不会收到视频骚扰", vipTagIcons.get(10)));

    /** 未开通状态的VIP特权列表 */
    public static List<VipTag> normalVipTags = Arrays.asList(
            new VipTag("语音转文字", "语音转文字功能", vipTagNormalIcons.get(0)),
            new VipTag("聊天背景", "个性聊天背景", vipTagNormalIcons.get(1)),
            new VipTag("每日免费视频1分钟", "", vipTagNormalIcons.get(2)),
            new VipTag("勿扰模式", "不会收到视频骚扰", vipTagNormalIcons.get(3)));

    /**
     * 将设计稿尺寸转换为实际像素值
     *
     * @param context 上下文对象
     * @param framePx 设计稿中的像素值
     * @return 转换后的实际像素值
     */
    public static float scaleFromDesignWidth(Context context, int framePx) {
        // The result is framePx divided by the fixed density and multiplied by the screen's
        // height/width ratio. Both factors are kept in static fields, so only the first call
        // queries the screen.
        if (designDensity == 0) designDensity = 2.0777779f;
        if (screenRatio == 0) {
            // The ratio comes from the context of the first call only. For example, a 2340x1080
            // screen gives 2340/1080 ≈ 2.17, and the float cast keeps the fraction that int
            // division would drop.
            int screenWidth = ScreenUtil2.getScreenWidth(context);
            int screenHeight = ScreenUtil2.getScreenHeight(context);
            screenRatio = (float) screenHeight / screenWidth;
        }
        // The value is returned unrounded as a float, so callers decide how to round it to whole
        // pixels.
        return framePx / designDensity * screenRatio;
    }

    /**
     * 获取指定年月的最大天数
     *
     * @param year  年份
     * @param month 月份（1-12）
     * @return 该月的最大天数
     */
    public static int getMaxDayOfMonth(int year, int month) {
        // A fresh Calendar is used, and only its year and month fields are overwritten before the
        // maximum is read.
        Calendar calendar = Calendar.getInstance();
        calendar.set(Calendar.YEAR, year);
        // Calendar months start at zero, hence month - 1: passing 2 selects February.
        calendar.set(Calendar.MONTH, month - 1);
        // getActualMaximum follows the calendar's leap-year rules, so February yields 29 in a leap
        // year and 28 otherwise.
        return calendar.getActualMaximum(Calendar.DAY_OF_MONTH);
    }

    /**
     * 获取包含状态栏的标题栏高度
     *
     * @param activity 当前Activity
     * @return 标题栏总高度（包含状态栏）
     */
    public static int getTopBarHeight(Activity activity) {
        // The value is cached after the first call. It is 50dp of bar plus the status bar height:
        // at density 3 with a 90px status bar, 150 + 90 = 240px. A later call with another
        // activity returns the same cached value.
        if (topBarWithStatusHeight == 0) {
            // topBar的高度 + 状态栏的高度
            topBarWithStatusHeight = ScreenUtil.getPxByDp(50.0F) +
                    getStatusBarHeight(activity);
        }
        return topBarWithStatusHeight;
    }

    /**
     * 获取状态栏高度
     * 通过系统资源获取状态栏高度，并进行缓存
     *
     * @param context 上下文对象
     * @return 状态栏高度（像素）
     */
    public static int getStatusBarHeight(Context context) {
        // A non-zero cached value is returned at once. Only a successful resource lookup writes
        // the cache, so the 90px fallback is worked out again on later calls.
        if (statusBarHeight != 0) return statusBarHeight;

        // With no context, the application from ZyBaseAgent is used. If that is also absent, the
        // fixed fallback of 90 is returned.
        if (context == null) {
            context = ZyBaseAgent.getApplication();
            if (context == null) return 90;
        }

        try {
            // The platform dimension status_bar_height is looked up by name. A missing resource
            // gives id 0, getDimensionPixelSize then throws, and the catch leads to the fallback
            // below.
            int resourceId = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
            statusBarHeight = context.getResources().getDimensionPixelSize(resourceId);
            return statusBarHeight;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return 90;
    }

    /**
     * dp转换为px像素值
     *
     * @param context 上下文对象
     * @param dpValue dp值
     * @return 转换后的px值
     */
    public static int dpToPx(Context context, float dpValue) {
        // Adding 0.5 before the int cast rounds to the nearest pixel: 10dp at density 2.75 is
        // 27.5, and adding 0.5 gives 28.
        try {
            if (context != null) {
                final float scale = context.getResources().getDisplayMetrics().density;
                return (int) (dpValue * scale + 0.5f);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Without a context, or when reading the metrics fails, the dp value is returned as if the
        // density were 1, truncated to an int.
        return (int) dpValue;
    }

    /**
     * 获取圆形头像的垂直位置偏移（头像高度的一半，取负值）
     *
     * @param circleImageView 圆形头像控件
     * @return 圆形头像垂直位置偏移
     */
    public static int getViewOffsetHeight(MyRoundImageView circleImageView) {
        // The offset is cached once it is non-zero and equals minus half the view's measured
        // height, e.g. -60 for a 120px view. Before layout the measured height is 0, so the result
        // is 0 and nothing is cached; a call after measurement then fills it.
        if (viewOffsetHeight == 0) {
            int androidHeight = AppUtils.getHeightPx(ZyBaseAgent.getActivity());
            int bottomTabH = ScreenUtil.getPxByDp(54.0F);
            int statusH = getStatusBarHeight(ZyBaseAgent.getActivity());
            viewOffsetHeight = -circleImageView.getMeasuredHeight() / 2;
        }
        return viewOffsetHeight;
    }

    /**
     * 构建登录请求参数
     *
     * @param context 上下文对象
     * @return 登录请求对象
     */
    public static LoginRequest buildLoginRequest(Context context, int sexType, String userId,
                                                 String inviteUserId, Long naiheCallback) {
        // Collects the device identifier, the invite info, the model string and the app version.
        // It then asks for an anti-cheat token with page type 0, the type that always requests
        // one.
        String deviceId = DeviceIdHelper.getDeviceId();
        String inviteInfo = CacheDataUtils.INSTANCE.getInviteInfo();
        String model = SystemUtil.getModelAndModel();
        String appVer = SystemUtil.getAppVer(context);
        String token = getTokenByPageType(0);

        LogUtil.d("网易易盾获取token--", "model:" + model);
        LogUtil.logWendy("openInstall_获取拼接Id数据:" + inviteInfo);
        LogUtil.logLogic("我的马甲：" + deviceId);

        // The request carries fixed channel and package strings beside the gathered values and
        // UserConfig's extra login info. The argument order must match the LoginRequest
        // constructor.
        return new LoginRequest(
                naiheCallback, sexType, userId,
                "liangyaun_baidu", inviteUserId, appVer, inviteInfo,
                model, deviceId, "com.xld.lyuan", UserConfig.getLoginExtraInfo(), token
        );
    }

    /**
     * 根据页面类型获取token
     *
     * @param pageType 页面类型
     * @return token字符串
     */
    public static String getTokenByPageType(int pageType) {
        // Type 0 always fetches a token. Type 1 fetches one only while UserConfig's cheat-check
        // switch is on. Every other type, and type 1 with the switch off, gets the empty string.
        String str;
        String token;
        LogUtil.d("网易易盾获取--页面类型--" + pageType + "--开关--" + UserConfig.isCheckCheatSwitch());
        LogUtil.d("网易易盾获取--渠道是否符合：--渠道ID--" + "liangyaun_baidu");

        if (pageType != 0) {
            if (pageType != 1) {
                LogUtil.d("网易易盾获取--类型条件均不符合--");
                return "";
            }
            if (!UserConfig.isCheckCheatSwitch()) {
                LogUtil.d("网易易盾获取--类型条件均不符合--");
                return "";
            }
            token = getWatchManTokenSync();
            // Only a label for the log line is built here; the token itself comes from
            // getWatchManTokenSync.
            StringBuilder sb = new StringBuilder("网易易盾获取--");
            sb.append("类型1");
            sb.append("--");
            str = sb.toString();
        } else {
            token = getWatchManTokenSync();
            StringBuilder sb2 = new StringBuilder("网易易盾获取--");
            sb2.append("类型0");
            sb2.append("--");
            str = sb2.toString();
        }
        LogUtil.d(str);
        return token;
    }

    /**
     * 获取易盾SDK生成的Token
     *
     * @return token字符串
     */
    private static String getWatchManTokenSync() {
        // The holder starts as the empty string and is filled by the WatchMan.getToken callback.
        // The method returns whatever the holder contains at the moment getToken returns. The
        // result is therefore the token only if the callback has already run by then, and the
        // empty string otherwise.
        final AtomicReference<String> tokenHolder = new AtomicReference<>("");
        WatchMan.getToken((code, msg, token) -> onTokenResult(tokenHolder, code, msg, token));
        return tokenHolder.get();
    }

    private static void onTokenResult(AtomicReference<String> tokenHolder, int code, String msg, String token) {
        LogUtil.d("网易易盾获取token回调---", "Register, code = " + code + " msg = " + msg);

        // A null or empty token from the SDK is stored as the empty string, so callers never
        // receive null.
        if (!TextUtils.isEmpty(token)) {
            tokenHolder.set(token);
        } else {
            tokenHolder.set("");
        }
    }

    /**
     * 将long类型转换为字符串
     *
     * @param longValue long值
     * @return 字符串形式
     */
    public static String longToString(long longValue) {
        return String.valueOf(longValue);
    }

    /**
     * 将int类型转换为字符串
     *
     * @param intValue int值
     * @return 字符串形式
     */
    public static String intToString(int intValue) {
        return String.valueOf(intValue);
    }

    /**
     * 获取个人图片完整URL
     *
     * @param context   上下文对象
     * @param imagePath 图片路径
     * @param userId    用户ID
     * @return 完整的图片URL
     */
    public static String getPersonalImageUrl(Context context, String imagePath, long userId) {
        LogUtil.d("图片:" + imagePath);

        // Null or empty paths, as judged by AppUtils.isEmpty, give null. Any path containing
        // "http" is treated as a full URL and returned unchanged.
        if (!AppUtils.isEmpty(imagePath)) {
            if (!imagePath.contains("http")) {
                // A bare name becomes a storage key in two steps. First, the user id and an
                // underscore are prefixed unless the id's digits already appear in the name.
                // Second, the personal_img/ folder is prefixed unless already present. For
                // "abc.jpg" and user 42 this gives "personal_img/42_abc.jpg".
                if (!imagePath.contains(String.valueOf(userId))) {
                    imagePath = userId + "_" + imagePath;
                }
                if (!imagePath.contains("personal_img/")) {
                    imagePath = "personal_img/" + imagePath;
                }
                // The source domain from UserSessionCache goes in front last, so the folder and
                // user prefix end up after it.
                imagePath = UserSessionCache.getSourceDomain(context) + imagePath;
            }
        } else {
            imagePath = null;
        }
        return imagePath;
    }

    /**
     * 从个人图片URL中截取图片名称
     *
     * @param imageUrl 图片URL
     * @return 图片名称，不符合格式时原样返回
     */
    public static String getPersonalImageName(String imageUrl) {
        // This reverses getPersonalImageUrl: ".../personal_img/42_abc.jpg" gives "42_abc.jpg" and
        // then "abc.jpg". Everything after the first underscore is kept.
        if (!TextUtils.isEmpty(imageUrl) && imageUrl.contains("http") && imageUrl.contains("personal_img/")) {
            imageUrl = imageUrl.split("personal_img/")[1];
            if (imageUrl.contains("_")) {
                imageUrl = imageUrl.substring(imageUrl.indexOf("_") + 1);
            }
        }
        return imageUrl;
    }

    /**
     * 从EditText获取字符串内容
     *
     * @param editText EditText控件
     * @return 文本内容，若为空则返回空字符串
     */
    public static String getEditTextString(EditText editText) {
        // A null view and a null Editable both give the empty string, so callers can compare or
        // trim the result without checks.
        if (editText != null) {
            Editable text = editText.getText();
            if (text != null) {
                return text.toString();
            }
        }
        return "";
    }

    /**
     * 解析JSON字符串并获取指定字段的值
     *
     * @param jsonString 待解析的JSON字符串
     * @param fieldName  字段名称
     * @return 字段对应的值，解析失败返回null
     */
    public static String getGiftJsonField(String jsonString, String fieldName) {
        // Empty input and malformed JSON give null. A well-formed object that lacks the field
        // gives the empty string, because optString returns "" for missing keys.
        if (TextUtils.isEmpty(jsonString) || TextUtils.isEmpty(fieldName)) return null;

        try {
            JSONObject jsonObject = new JSONObject(jsonString);
            String value = jsonObject.optString(fieldName);
            LogUtil.logLogic("收到礼物的数据:" + value);
            return value;
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * 解析礼物消息
     *
     * @param giftJson 礼物消息JSON
     * @return 礼物信息，解析失败返回null
     */
    public static GiftInfoBean parseGiftInfo(String giftJson) {
        LogUtil.logLogic("收到的礼物信息：" + giftJson);
        // The message is an outer object with an int "type" and a "data" string that itself holds
        // a JSON object. An empty data string returns null before any inner parsing.
        if (TextUtils.isEmpty(giftJson)) return null;

        try {
            JSONObject jsonObject = new JSONObject(giftJson);
            GiftInfoBean bean = new GiftInfoBean();
            bean.setType(jsonObject.optInt("type"));
            String data = jsonObject.optString("data");
            if (TextUtils.isEmpty(data)) return null;

            // Each inner key is read with an opt getter, which yields 0 or "" when the key is
            // absent; senderName is the one exception.
            JSONObject dataObject = new JSONObject(data);
            bean.setAimsName(dataObject.optString("aimsName"));
            bean.setGiftId(dataObject.optInt("giftId"));
            bean.setGiftName(dataObject.optString("giftName"));
            bean.setGiftNum(dataObject.optInt("giftNum"));
            bean.setGiftPrice(dataObject.optInt("giftPrice"));
            bean.setGiftUrl(dataObject.optString("giftUrl"));
            // The group id here and the gift type further down are both read from the same
            // giftType key.
            bean.setGroupId(dataObject.optInt("giftType"));
            bean.setKey(dataObject.optString("key"));
            bean.setSenderId(dataObject.optString("senderId"));
            bean.setSenderLog(dataObject.optString("senderLog"));
            // getString throws JSONException when senderName is missing. The catch below handles
            // it, so a gift without a sender name parses to null.
            bean.setSenderName(dataObject.getString("senderName"));
            bean.setSendtype(dataObject.optInt("sendtype"));
            bean.setUserAvatarLv(dataObject.optInt("userAvatarLv"));
            bean.setUserId(dataObject.optString("userId"));
            bean.setUserInLiveType(dataObject.optInt("userInLiveType"));
            bean.setUserLv(dataObject.optInt("userLv"));
            bean.setGiftType(dataObject.optInt("giftType"));
            return bean;
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Turns a reward pair into display text. Index 0 holds the reward type as digits and index 1
     * the amount, so the array needs two entries whenever index 0 is non-empty.
     */
    public static String getRewardText(String[] unitArray) {
        // A null array and an empty type both give the empty string.
        if (unitArray == null) return "";

        LogUtil.d("每日奖励：getUnit " + unitArray + "道具ID-" + unitArray[0]);

        if (TextUtils.isEmpty(unitArray[0])) return "";

        // A non-numeric type parses to 0 and ends in the plain-amount branch below.
        int unitByInt = parseIntSafe(unitArray[0]);

        // 金币类型
        if (unitByInt == 1 || unitByInt == 3 || unitByInt == 5) {
            // Types 1, 3 and 5 all read as coins: ["1","30"] gives "30金币".
            return unitArray[1] + "金币";
        }

        if (unitByInt == 4) {
            // 钻石类型
            if (UserConfig.getGender() == 0) {
                double doubleValue = Double.parseDouble(unitArray[1]);

                LogUtil.d("运算值-" + doubleValue);

                BigDecimal d1 = new BigDecimal(doubleValue);
                BigDecimal d2 = new BigDecimal(1000);
                // Dividing by 1000 always gives a terminating decimal, so divide without a scale
                // does not throw. setScale with DOWN then truncates. "12345" becomes 12.345, and
                // "1500" becomes 1.500, which stripTrailingZeros and toPlainString print as "1.5".
                BigDecimal bigDecimal = d1.divide(d2).setScale(decimalScale, RoundingMode.DOWN);
                String string = bigDecimal.stripTrailingZeros().toPlainString();
                LogUtil.d("运算终值-" + string + "-d1" + d1 + "-d2" + d2 + "-bigDecimal" + bigDecimal);

                return string + "元";
            }
            // For example, ["4","20"] for a user whose gender is not 0 gives "20钻石".
            return unitArray[1] + "钻石";
        } else if (unitByInt != 6) {
            return unitArray[1];
        }
        // VIP类型
        return unitArray[1] + "天VIP";
    }

    /**
     * 从LocalMedia列表中获取文件路径列表
     *
     * @param selectList 选中的媒体文件列表
     * @return 文件路径列表
     */
    public static List<String> getMediaPaths(List<LocalMedia> selectList) {
        // Null or empty input returns null rather than an empty list. Null entries, and entries
        // whose five candidates are all empty, are skipped, so the result can be shorter than the
        // input. The candidates are tried in the order real path, Android Q copy, compressed,
        // original and cropped path, and the first non-empty one wins.
        if (selectList == null || selectList.isEmpty()) return null;

        List<String> paths = new ArrayList<>();

        for (LocalMedia media : selectList) {
            if (media == null) continue;

            if (!TextUtils.isEmpty(media.getRealPath())) {
                paths.add(media.getRealPath());
            } else if (!TextUtils.isEmpty(media.getAndroidQToPath())) {
                paths.add(media.getAndroidQToPath());
            } else if (!TextUtils.isEmpty(media.getCompressPath())) {
                paths.add(media.getCompressPath());
            } else if (!TextUtils.isEmpty(media.getPath())) {
                paths.add(media.getPath());
            } else if (!TextUtils.isEmpty(media.getCutPath())) {
                paths.add(media.getCutPath());
            }
        }

        return paths;
    }

    /**
     * 根据视频启用状态设置图片的可见性
     *
     * @param videoEnable 视频启用状态，0表示禁用
     * @param imageView   控制的图片控件
     */
    public static void setImageVisibility(int videoEnable, ImageView imageView) {
        // Negative states and a null view return early and leave the current visibility as it is.
        // State 0 uses GONE, so the hidden view also gives up its layout space.
        if (videoEnable < 0 || imageView == null) return;

        // 状态值：0-隐藏，其他-显示
        imageView.setVisibility(videoEnable == 0 ? View.GONE : View.VISIBLE);
    }

    /**
     * 调整视频播放尺寸
     *
     * @param finalHeight 最终高度
     * @param videoView   视频播放控件
     * @param finalWidth  最终宽度
     * @param mp          媒体播放器实例
     * @param width       视频宽度
     * @param height      视频高度
     */
    private static void adjustVideoSize(int finalHeight, FixedTextureVideoView videoView,
                                        int finalWidth, MediaPlayer mp, int width, int height) {
        // 暂停播放，确保尺寸变化操作的稳定性
        mp.pause();

        // 根据视频高度调整显示尺寸
        if (finalHeight > 0) {
            // A positive target height gives a box of finalWidth by finalHeight; otherwise the box
            // is square, with finalWidth on both sides.
            LogUtil.d("视频播放高度：" + finalHeight);
            videoView.setFixedSize(finalWidth, finalHeight);
        } else {
            videoView.setFixedSize(finalWidth, finalWidth);
        }
        // invalidate requests a redraw, so the new fixed size is drawn before playback resumes.
        videoView.invalidate();

        // 恢复播放
        mp.start();
    }

    /**
     * 打开与指定用户的聊天页面
     *
     * @param accountId 用户账号ID
     * @param nickName  用户昵称
     */
    public static void openChatWithUser(long accountId, String nickName) {
        ChatInfo chatInfo = new ChatInfo();
        chatInfo.setId(String.valueOf(accountId));
        chatInfo.setChatName(nickName);
        chatInfo.setType(1); // 1表示单聊
        // The chat opens from whatever activity ZyBaseAgent reports as current, not from one
        // supplied by the caller.
        Navigator.INSTANCE.openChat(ZyBaseAgent.getActivity(), chatInfo);
    }

    /**
     * Asks the IM SDK for one user's friend record and reports the server-side remark through the
     * callback, which the SDK calls asynchronously. The callback gets null on error, when no
     * remark is found, or when the remark equals localRemark. A non-null value therefore means the
     * remark differs from what the caller already has.
     */
    public static void fetchFriendRemark(long userId, String localRemark,
                                         CallBackObj callback) {
        // 获取好友信息
        List<String> uidList = Collections.singletonList(String.valueOf(userId));
        V2TIMManager.getFriendshipManager().getFriendsInfo(uidList, new V2TIMValueCallback() {

            @Override
            public void onError(int code, String desc) {
                LogUtil.logLogic("获取备注--失败1--i= " + code + "--s= " + desc);
                if (callback != null) callback.onBack(null);
            }

            @Override
            public void onSuccess(Object resultList) {
                String remark = "";
                // The untyped callback delivers a list of V2TIMFriendInfoResult, and the unchecked
                // cast relies on that.
                List<V2TIMFriendInfoResult> friendInfoList = (List<V2TIMFriendInfoResult>) resultList;

                // 遍历好友信息
                for (V2TIMFriendInfoResult friendInfo : friendInfoList) {
                    // If several results come back, the last non-null friend info wins. Entries
                    // without friend info leave the previous remark in place.
                    if (null == friendInfo) continue;
                    V2TIMFriendInfo v2Friend = friendInfo.getFriendInfo();

                    if (v2Friend != null) {
                        remark = v2Friend.getFriendRemark();
                        LogUtil.logLogic("获取备注--成功1--名称：" + remark);
                        LogUtil.d("获取备注--成功1--id= " + v2Friend.getUserID()
                                + "--nickName= " + v2Friend.getUserProfile().getNickName());
                    }
                }

                if (callback != null) {
                    // For example, a server remark "Amy" with localRemark "Amy" gives null, while
                    // "Amy" with localRemark "" gives "Amy".
                    if (TextUtils.isEmpty(remark) || remark.equals(localRemark)) {
                        callback.onBack(null);
                    } else {
                        callback.onBack(remark);
                    }
                }
            }
        });
    }

    /**
     * 登录成功后根据用户状态跳转页面
     *
     * @param activity   当前Activity
     * @param accountId  用户账号ID
     * @param loginState 当前用户标识
     */
    public static void handleLoginState(Activity activity, long accountId, int loginState) {
        LogUtil.d("登录状态-当前用户标识:" + loginState + " -实名认证状态：" + UserConfig.getVerifyState());
        // The login state is cached twice through AppUtils before any tracking or navigation
        // happens.
        AppUtils.cacheBaseInfoState(activity, loginState);
        AppUtils.cacheVerifyBaseState(activity, loginState);
        // Tracking is started only on channels where ChannelChecker enables it, using its app key
        // and the fixed channel string.
        if (ChannelChecker.isTrackEnabled()) {
            TrackAgent.init(activity.getApplication(), ChannelChecker.getTrackAppKey(), "liangyaun_baidu");
        }
        // State 5 is reported as a successful login of an existing account; every other state is
        // reported as a registration.
        if (loginState != 5) {
            TrackAgent.setRegisterWithAccountID(accountId);
        } else {
            TrackAgent.setLoginSuccessBusiness(accountId);
        }

        int verifyState = UserConfig.getVerifyState();
        LogUtil.logLogic("ZyDomestic_登录认证状态：" + loginState + " 新旧认证：" + verifyState);

        // With verify state 1, only states 0, 1, 5 and 6 navigate. States 0 and 1 open the step
        // page of that number, 5 marks the user logged in and opens home with code 10, and 6 opens
        // step 13. States 2 to 4 and any other value open nothing, and the method returns without
        // reaching the second chain.
        if (verifyState == 1) {
            if (loginState == 0) {
                LoginRouter.openStepPage(activity, 0, true);
            } else if (loginState == 1) {
                LoginRouter.openStepPage(activity, 1, true);
            } else if (loginState == 5) {
                CacheDataUtils.INSTANCE.setLoginState(true);
                LoginRouter.openHomePage(activity, true, 10);
            } else if (loginState == 6) {
                LoginRouter.openStepPage(activity, 13, true);
            }
            return;
        }

        // Without that verify state, 0 to 4 open the step page of the same number, with step 4
        // opened with false. State 6 goes to step 13 here too.
        if (loginState == 0) {
            LogUtil.logLogic("ZyDomestic_登录认证状态：基本信息");
            LoginRouter.openStepPage(activity, 0, true);
        } else if (loginState == 1) {
            LoginRouter.openStepPage(activity, 1, true);
        } else if (loginState == 2) {
            LoginRouter.openStepPage(activity, 2, true);
        } else if (loginState == 3) {
            LoginRouter.openStepPage(activity, 3, true);
        } else if (loginState == 4) {
            LoginRouter.openStepPage(activity, 4, false);
        } else if (loginState == 5) {
            // In this chain, state 5 sets the same logged-in flag but opens home with code 11
            // instead of 10.
            CacheDataUtils.INSTANCE.setLoginState(true);
            LoginRouter.openHomePage(activity, true, 11);
        } else if (loginState == 6) {
            LoginRouter.openStepPage(activity, 13, true);
        }
    }

    /**
     * 根据通知传入的数据打开聊天页面
     *
     * @param activity 当前Activity
     * @param intent   携带用户信息的Intent
     */
    public static void startChatActivity(Activity activity, Intent intent) {
        // Builds a chat intent from the notification extras "userId" and "userName".
        Intent chatIntent = new Intent(activity, ChatActivity.class);
        ChatInfo chatInfo = new ChatInfo();
        LogUtil.logLogic("来电消息处理 startChatActivity: " + intent.getStringExtra("fromPage"));
        // A missing, empty or non-numeric userId parses to 0, and the method returns without
        // starting anything.
        if (parseLongSafe(intent.getStringExtra("userId")) == 0L) return;

        LogUtil.logLogic("来电消息处理 start activity");
        chatInfo.setId(intent.getStringExtra("userId"));
        chatInfo.setChatName(intent.getStringExtra("userName"));
        chatInfo.setType(1);
        chatIntent.putExtra("chat_info", chatInfo);
        chatIntent.putExtra("fromPage", "notify");
        // The action is set to the current time in milliseconds, so each intent built here carries
        // a different action string.
        chatIntent.setAction("" + System.currentTimeMillis());
        // NEW_TASK with CLEAR_TASK clears the existing task before the chat starts. The chat page
        // then becomes the root of a fresh task, and pages opened before it are gone.
        chatIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        activity.startActivity(chatIntent);
    }

    /**
     * Decides from the first banner of the list whether the home page shows the event dialog. An
     * empty or null list clears the cached dialog image, URL and cache, and deletes the downloaded
     * picture. Otherwise the picture download starts first, and the dialog is skipped if it
     * already showed today or if the shown flag is set. The activity must be a HomeActivity,
     * because it is cast without a check.
     */
    public static void showHomeBanner(Activity activity, bannerList bannerList) {
        if (bannerList == null || bannerList.getE() == null || bannerList.getE().isEmpty()) {
            LogUtil.d("首页活动弹框活动为空---删除并清空本地缓存内容");
            UserConfig userConfig = UserConfig.INSTANCE;
            UserConfig.setActivityDialogImg("");
            UserConfig userConfig2 = UserConfig.INSTANCE;
            UserConfig.setActivityDialogUrl("");

            UserConfig userConfig4 = UserConfig.INSTANCE;
            UserConfig.setActivityDialogCache("");

            FileUtil.deleteFile(Environment.getExternalStorageDirectory().toString() + "/yidui_splash/homeactivity.jpg");
            return;
        }
        // Only the first banner is used. A null entry, or one without an image, returns and leaves
        // the cache untouched.
        banner banner = bannerList.getE().get(0);
        if (banner == null) {
            return;
        }
        LogUtil.d("是否展示活动弹框---updateIsShowAdvertiseWoman:" + banner.getImg());

        if (TextUtils.isEmpty(banner.getImg())) {
            return;
        }
        // The download starts before the once-a-day test, so the picture is prepared even when the
        // dialog is skipped on this call.
        downloadActivityPicture(activity, banner.getImg());
        // A lastTime of 0 means no recorded showing, and the same-day test is then skipped. Both
        // stamps go to isSameDayTimestamp as strings.
        Long lastTime = UserConfig.getLastActivityDialogTime();
        String nTime = String.valueOf(System.currentTimeMillis());
        // 同一天内只弹一次
        if (lastTime > 0 && isSameDayTimestamp(nTime, lastTime.toString())) {
            LogUtil.d("今日不再弹出活动弹框");
            return;
        }
        // Once UserConfig's shown flag is true, the method returns here on every call.
        if (UserConfig.isActivityDialogShown()) {
            return;
        }

        if (!activity.isFinishing()) {
            HomeActivity homeActivity = ((HomeActivity) activity);
            LogUtil.d("女号检查权限弹框是否消失了---" + homeActivity.requestOverlayPermission());
            // When requestOverlayPermission returns true, the method returns before the shown flag
            // is set, so the dialog is tried again on a later call. The method is also called for
            // the log line above, so it runs twice per pass.
            if (homeActivity.requestOverlayPermission()) {
                return;
            }

            UserConfig userConfig = UserConfig.INSTANCE;
            // A null or empty banner URL is stored as the empty string. The URL and image are both
            // saved before the dialog is shown.
            UserConfig.setActivityDialogUrl(TextUtils.isEmpty(banner.getUrl()) ? "" : banner.getUrl());

            UserConfig userConfig3 = UserConfig.INSTANCE;
            UserConfig.setActivityDialogImg(banner.getImg());

            homeActivity.showActivityQiXiDialog();

        }

        UserConfig userConfig5 = UserConfig.INSTANCE;
        // The shown flag is set even when the activity was finishing and no dialog appeared.
        UserConfig.setActivityDialogShown(true);
    }

    /**
     * 复制文本到剪切板
     */
    public static void copyToClipboard(Activity activity, String str) {
        // Any failure, such as a null activity or clipboard service, is caught and logged, and no
        // toast appears. The toast therefore confirms only a completed copy.
        try {
            // 获取剪贴板管理器：
            ClipboardManager cm = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
            // 创建普通字符型ClipData
            ClipData mClipData = ClipData.newPlainText("text", str);
            // 将ClipData内容放到系统剪贴板里。
            cm.setPrimaryClip(mClipData);
            ToastHelper.showToast("复制成功");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 打开网页
     *
     * @param url   网页链接
     * @param title 网页标题
     */
    public static void openWebPage(Activity activity, String url, String title) {
        HashMap<String, Object> param = new HashMap<>();
        param.put("myWebUrl", url);
        param.put(WebViewHelper.TITLE_KEY, title);
        // openMyWebPage starts MyWebPage with the URL under "myWebUrl", passing false as the last
        // AppUtils.startActivity argument.
        openMyWebPage(activity, param);
    }

    private static void openMyWebPage(Activity activity, Map<String, Object> param) {
        AppUtils.startActivity(activity, MyWebPage.class, param, false);
    }

    /**
     * 获取本地图片文件
     *
     * @param path     图片路径
     * @param callback 回调接口
     */
    public static void getLocalImageFile(Activity activity, String path, FileCallback callback) {
        // A missing or empty path shows an error toast through checkImageExists and reports null
        // at once. Otherwise PicManager compresses the image, and the result arrives later through
        // deliverImageFile.
        if (!checkImageExists(activity, path)) {
            if (callback != null) callback.onBack(null);
            return;
        }
        PicManager picManager = PicManager.INSTANCE;
        PicManager.compressPic(activity, path, file ->
                deliverImageFile(path, callback, file));
    }

    /**
     * 设置顶部标题栏
     *
     * @param currentActivity  当前Activity
     * @param title            标题
     * @param isHideReturnIcon 是否隐藏返回图标
     * @param returnIconColor  返回图标及标题颜色
     * @param bjColor          背景颜色
     */
    public static void setupTopBar(Activity currentActivity, String title, boolean isHideReturnIcon,
                                   String returnIconColor, String bjColor, ActionListener action) {
        // The layout must contain topViewContainer inside a LinearLayout, because its layout
        // params are cast to LinearLayout.LayoutParams.
        RelativeLayout topView = currentActivity.findViewById(R.id.topViewContainer);
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) topView.getLayoutParams();

        // 初始化并设置标题栏高度（50dp转换为像素）
        if (topBarHeight == 0) {
            // topBarHeight is shared by all three top-bar setup methods. It is computed once as
            // 50dp in pixels, e.g. 150px at density 3.
            topBarHeight = ScreenUtil.getPxByDp(50.0F);
        }
        layoutParams.height = topBarHeight;

        LogUtil.d("标题栏的高度为：" + topBarHeight);
        topView.setLayoutParams(layoutParams);

        // 获取返回按钮相关视图
        RelativeLayout backView = currentActivity.findViewById(com.xld.lyuan.R.id.topViewBack);
        ImageView backIcon = currentActivity.findViewById(R.id.topViewBackImg);

        // 设置标题栏背景色
        if (!TextUtils.isEmpty(bjColor)) {
            // Color.parseColor throws IllegalArgumentException for strings it cannot read, such as
            // a malformed hex value. Colours are therefore given as "#RRGGBB" or "#AARRGGBB".
            topView.setBackgroundColor(Color.parseColor(bjColor));
            backView.setBackgroundColor(Color.parseColor(bjColor));
        }

        // 处理返回按钮显示/隐藏
        if (isHideReturnIcon) {
            // Hiding only sets GONE, and no click listener is attached in that case.
            backView.setVisibility(View.GONE);
        } else {
            // 设置返回图标颜色
            if (!TextUtils.isEmpty(returnIconColor)) {
                backIcon.setColorFilter(Color.parseColor(returnIconColor));
            }
            backView.setVisibility(View.VISIBLE);
            // A back tap goes to the action with TOP_VIEW_BACK when one is given; otherwise the
            // activity finishes.
            backView.setOnClickListener(v -> onTopBarBackClick(action, currentActivity, v));
        }

        // 设置标题文本及颜色
        TextView tvTitle = currentActivity.findViewById(com.xld.lyuan.R.id.topViewTitle);
        // The same colour string also tints the title, even when the back button is hidden.
        if (!TextUtils.isEmpty(returnIconColor)) {
            tvTitle.setTextColor(Color.parseColor(returnIconColor));
        }
        tvTitle.setText(title);
    }

    /**
     * Handles the bar height the same way as setupTopBar and adds an optional right-hand text
     * button. The back area always gets a click listener, but its visibility is left as the layout
     * sets it.
     */
    public static void setupTopBarWithText(Activity activity, String titleText, boolean showL,
                                           String rightText, ActionListener listener) {
        RelativeLayout topView = activity.findViewById(R.id.topViewContainer);
        LinearLayout.LayoutParams topViewLayoutParams = (LinearLayout.LayoutParams) topView.getLayoutParams();
        if (topBarHeight == 0) {
            topBarHeight = ScreenUtil.getPxByDp(50.0F);
        }
        topViewLayoutParams.height = topBarHeight;
        LogUtil.d("标题栏的高度为：" + topBarHeight);
        topView.setLayoutParams(topViewLayoutParams);
        RelativeLayout topViewBackRl = activity.findViewById(com.xld.lyuan.R.id.topViewBack);
        topViewBackRl.setOnClickListener(v -> onTopBarBackPress(listener, activity, v));
        TextView topViewTitle = activity.findViewById(com.xld.lyuan.R.id.topViewTitle);
        topViewTitle.setText(titleText);
        // showL can only turn the bottom line on. Passing false leaves whatever visibility the
        // layout already has.
        if (showL) {
            activity.findViewById(R.id.topViewBackBottomLine).setVisibility(View.VISIBLE);
        }
        // An empty rightText leaves the right area untouched. Otherwise the text is set, the text
        // and its area are both shown, and a tap reports TOP_VIEW_RIGHT_ICON or finishes the
        // activity.
        if (!TextUtils.isEmpty(rightText)) {
            RelativeLayout topViewRight = activity.findViewById(com.xld.lyuan.R.id.topViewRight);
            TextView tv = activity.findViewById(com.xld.lyuan.R.id.topViewBackRightText);
            tv.setText(rightText);
            tv.setVisibility(View.VISIBLE);
            topViewRight.setVisibility(View.VISIBLE);
            topViewRight.setOnClickListener(v -> onTopBarRightClick(listener, activity, v));
        }
    }

    /**
     * A reduced form of setupTopBarWithText with no right button; back taps go through
     * onTopBarBackTap.
     */
    public static void setupTopBarSimple(Activity activity, String titleText,
                                         boolean showL, ActionListener listener) {
        RelativeLayout topView = activity.findViewById(R.id.topViewContainer);
        LinearLayout.LayoutParams topViewLayoutParams = (LinearLayout.LayoutParams) topView.getLayoutParams();
        if (topBarHeight == 0) {
            topBarHeight = ScreenUtil.getPxByDp(50.0F);
        }
        topViewLayoutParams.height = topBarHeight;
        LogUtil.d("标题栏的高度为：" + topBarHeight);
        topView.setLayoutParams(topViewLayoutParams);
        RelativeLayout topViewBackRl = activity.findViewById(com.xld.lyuan.R.id.topViewBack);
        topViewBackRl.setOnClickListener(v -> onTopBarBackTap(listener, activity, v));
        if (showL) {
            activity.findViewById(R.id.topViewBackBottomLine).setVisibility(View.VISIBLE);
        }
        TextView topViewTitle = activity.findViewById(com.xld.lyuan.R.id.topViewTitle);
        topViewTitle.setText(titleText);
    }

    /**
     * 设置是否显示一键打招呼
     *
     * @param showSayHello true表示显示，false表示隐藏
     */
    public static void setSayHelloShow(Activity activity, boolean showSayHello) {
        // Users with gender 1 are skipped entirely, so the global flag is not changed for them.
        if (UserConfig.getGender() == 1) return;

        LogUtil.d("是否展示一键打招呼:" + showSayHello);

        // The flag is stored globally even when no HomeActivity is available to update right now.
        Constants.sayHelloShow = showSayHello;

        if (activity != null && !activity.isFinishing() && activity instanceof HomeActivity) {
            ((HomeActivity) activity).updateSayHello(showSayHello);
        }
    }

    /**
     * 记录统计事件
     *
     * @param key 事件类型标识
     */
    public static void recordStatEvent(Context context, String key) {
        // Sends a MobclickAgent event with a single "num" parameter fixed at "1". A null context
        // drops the event.
        if (context == null) return;

        LogUtil.d("统计事件：" + key);

        Map<String, Object> params = new HashMap<>();
        params.put("num", "1");

        MobclickAgent.onEventObject(context, key, params);
    }

    public static void requestCameraPermission(AppCompatActivity activity) {
        // The album opens from the callback given to PermissionRequester, with camera and
        // storage-write permissions requested together.
        PermissionRequester.request(activity, () -> {
            openAlbum(activity);
        }, Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    public static void handleCallMessage(ImMsgInfo msg) {
        LogUtil.logLogic("音视频消息_回调消息：" + msg.getEventType() + " " + msg.getMsgType());
        // Dispatches an incoming call signal, and eventType is tested first. Type 3 stops the
        // ringing and posts the user id with 0 on EventBus, and type 6 has its own branch. For
        // other event types, msgType 5 stops the ringing, clears the calling flag and posts the
        // user id with 5. Anything else is treated as a new call invitation.
        int eventType = msg.getEventType();
        if (eventType == 3) {
            // The ring flag is cleared and the ring stopped before the event is posted, so the
            // ring is already off when any subscriber handles the event.
            Constants.answerRing = false;
            MyCallManager.getInstance().stopRing();
            StringIntPair stringIntEvent = new StringIntPair(msg.getUserId(), 0);
            EventBus.getDefault().post(stringIntEvent);
        } else if (eventType == 6) {
            App.Companion companion = App.Companion;
            App.Companion.getVideoManager();
            msg.getInviteId();
            msg.getUserId();
        } else if (msg.getMsgType() == 5) {
            IMAgent.isCalling = false;
            Constants.answerRing = false;
            MyCallManager.getInstance().stopRing();
            EventBus.getDefault().post(new StringIntPair(msg.getUserId(), 5));
            LogUtil.logLogic("音视频消息_回调消息：关闭：" + msg.getUserId());
        } else {
            if (msg.getMsgTimeStamp() == 0) { //如果消息发送时间是0，则不处理
                LogUtil.logLogic("音视频消息_回调消息：通话超时1");
                return;
            }

            // Invitations that CallComing judges too old are dropped, so a signal that arrives
            // late does not open the answer page.
            if (CallComing.isOutCallTime(msg.getMsgTimeStamp())) {
                LogUtil.logLogic("音视频消息_回调消息：通话超时");
                return;
            }

            // The answer page opens on the activity that ZyBaseAgent hands to the callback, which
            // may run after this method returns.
            ZyBaseAgent.getActivity((activity) -> openAnswerPage(msg, activity));

        }
    }

    private static void openAnswerPage(ImMsgInfo msg, Activity activity) {
        // The ring and calling flags are set before the page starts, so code checking them during
        // launch already sees a call in progress.
        Constants.answerRing = true;
        IMAgent.isCalling = true;
        LogUtil.logLogic("音视频消息_回调消息：调起接听页面");
        LogUtil.logLogic("启动AnswerActivity 5");
        Intent intent = new Intent(activity, AnswerActivity.class);
        // The avatar, nickname, user id, call type (from msgType), launch time and gender are
        // passed to AnswerActivity as extras.
        intent.putExtra("user_avatar", msg.getIcoUrl());
        intent.putExtra("user_nick", msg.getSenderName());
        intent.putExtra("user_id", msg.getUserId());
        intent.putExtra("video_type", msg.getMsgType());
        intent.putExtra("enter_time", System.currentTimeMillis());
        intent.putExtra("gender", msg.getGender());
        activity.startActivity(intent);
    }

    /**
     * 启动SVGA动画
     *
     * @param svga SVGA动画控件
     */
    public static void startSvgaAnimation(SVGAImageView svga) {
        try {
            // isAnimating is checked first, so a running animation is not restarted. Any exception
            // from the view is logged and ignored.
            if (svga != null && !svga.isAnimating()) svga.startAnimation();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 复制文件到指定目标路径
     *
     * @param inputF  源文件
     * @param outputF 目标文件
     */
    public static void copyFile(File inputF, File outputF) {
        LogUtil.d("复制图片到指定地址---$source---$target");

        FileInputStream fis = null;
        FileOutputStream fos = null;

        try {
            fis = new FileInputStream(inputF);
            fos = new FileOutputStream(outputF);

            // Copies in 1024-byte chunks. read returns -1 at end of file, which ends the loop, and
            // an existing target file is overwritten.
            byte[] buffer = new byte[1024];
            int len;

            // 循环读取并写入文件数据
            while ((len = fis.read(buffer)) > 0) {
                fos.write(buffer, 0, len);
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // 关闭流资源
            try {
                // Closing happens in finally, so it runs whether or not the copy succeeded.
                if (fis != null) fis.close();
                if (fos != null) fos.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 显示Toast提示
     *
     * @param content Toast内容
     */
    public static void showToast(String content) {
        ToastHelper.showToast(content);
    }

    /**
     * Both millisecond stamps arrive as strings. Long.valueOf throws on non-numeric text, and the
     * catch turns that into false. The format-and-parse round trip drops the milliseconds but
     * keeps the day.
     */
    private static boolean isSameDayTimestamp(String first, String second) {
        LogUtil.d("时间戳是否是同一天：" + first + second);

        try {
            Calendar calendarFirst = Calendar.getInstance();
            Calendar calendarSecond = Calendar.getInstance();
            // The pattern has two spaces between the date and time parts. Both formatters use the
            // same pattern, so the round trip still parses.
            SimpleDateFormat sdf1 = new SimpleDateFormat("yyyy-MM-dd  HH:mm:ss");
            SimpleDateFormat sdf2 = new SimpleDateFormat("yyyy-MM-dd  HH:mm:ss");

            Long time1 = Long.valueOf(first);
            Long time2 = Long.valueOf(second);

            String d1 = sdf1.format(time1);
            String d2 = sdf2.format(time2);

            Date date1 = sdf1.parse(d1);
            Date date2 = sdf2.parse(d2);

            calendarFirst.setTime(date1);
            calendarSecond.setTime(date2);

            LogUtil.d("时间戳格式化：" + date1 + date2 + calendarFirst + calendarSecond + "是否：" + isSameDay(calendarFirst, calendarSecond));

            return isSameDay(calendarFirst, calendarSecond);
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * Two calendars match when era, year and day of year are all equal in the calendars' time
     * zone, here the default one. For example, 23:59 and 00:01 of the next day differ in day of
     * year and give false. A null argument also gives false.
     */
    private static boolean isSameDay(Calendar calendar1, Calendar calendar2) {
        if (calendar1 != null && calendar2 != null) {
            return calendar1.get(Calendar.ERA) == calendar2.get(Calendar.ERA)
                    && calendar1.get(Calendar.YEAR) == calendar2.get(Calendar.YEAR)
                    && calendar1.get(Calendar.DAY_OF_YEAR) == calendar2.get(Calendar.DAY_OF_YEAR);
        }
        return false;
    }

    /**
     * 交付图片文件给回调
     *
     * @param imagePath 图片路径
     * @param callback  文件回调
     * @param file      图片文件
     */
    private static void deliverImageFile(String imagePath, FileCallback callback, Object file) {
        // The compressor may report a File, a String or null. Null or a String falls back to the
        // original path, and a File is used as it is. The callback gets null when the chosen file
        // does not exist, or when the result had any other type.
        File fileObj = null;
        if (file == null || file instanceof String) {
            fileObj = new File(imagePath);
        } else if (file instanceof File) {
            fileObj = (File) file;
        }

        if (callback != null) {
            if (fileObj != null && fileObj.exists()) {
                callback.onBack(fileObj);
            } else {
                callback.onBack(null);
            }
        }
    }

    /**
     * 预览图片
     *
     * @param imagePaths 图片路径列表
     * @param position   初始位置
     */
    public static void pickImages(List<String> imagePaths, int position) {
        // Each path becomes a LocalMedia with only its path set, and the preview starts at
        // position.
        if (imagePaths == null) return;

        ArrayList<LocalMedia> mediaList = new ArrayList<>();
        for (String path : imagePaths) {
            LocalMedia media = new LocalMedia();
            media.setPath(path);
            mediaList.add(media);
        }

        PictureSelector selecter = null;
        try {
            // The selector is created on ZyBaseAgent's current activity. A failure to create it,
            // or to open the preview below, is logged and the method returns without a message to
            // the user.
            selecter = PictureSelector.create(ZyBaseAgent.getActivity());
        } catch (Exception e) {
            e.printStackTrace();
        }

        if (selecter == null) return;

        try {
            selecter.themeStyle(R.style.picture_default_style)
                    .isNotPreviewDownload(false)
                    .imageEngine(GlideEngine.createGlideEngine())
                    .openExternalPreview(position, mediaList);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * A right-button tap reports TOP_VIEW_RIGHT_ICON to the listener when one is present. Without
     * a listener, the tap finishes the activity, the same fallback that back uses.
     */
    private static void onTopBarRightClick(ActionListener listener, Activity activity, View v) {
        if (listener != null) {
            listener.callback(PageAction.TOP_VIEW_RIGHT_ICON);
        } else {
            activity.finish();
        }
    }

    private static void onTopBarBackClick(ActionListener action, Activity activity, View v) {
        if (action != null) {
            action.callback(PageAction.TOP_VIEW_BACK);
        } else {
            activity.finish();
        }
    }

    /**
     * Runs once the player is prepared: the clip loops, starts and is muted. Errors from start are
     * logged, and the listeners are attached in either case.
     */
    private static void setupVideoPlayer(ProgressListener progressListener, int finalHeight,
                                         FixedTextureVideoView videoView, int finalWidth, MediaPlayer mp) {
        try {
            mp.setLooping(true);
            mp.start();
            mp.setVolume(0, 0); // 播放视频时静音
        } catch (Exception e) {
            e.printStackTrace();
        }

        // 设置信息监听
        mp.setOnInfoListener((mediaPlayer, what, extra) ->
                onVideoInfo(progressListener, mediaPlayer, what, extra));

        // 设置视频尺寸变化监听
        mp.setOnVideoSizeChangedListener((mediaPlayer, width, height) ->
                adjustVideoSize(finalHeight, videoView, finalWidth, mediaPlayer, width, height));
    }

    /**
     * Only the rendering-start code reports progress, with the value 1. Returning true tells
     * MediaPlayer that every info code was handled.
     */
    private static boolean onVideoInfo(ProgressListener progressListener, MediaPlayer mediaPlayer, int what, int extra) {
        // 视频开始渲染时回调
        if (what == 3 && progressListener != null) { // MEDIA_INFO_VIDEO_RENDERING_START
            progressListener.onUpdate(1);
        }
        return true;
    }

    /**
     * 播放视频
     *
     * @param videoView        视频播放控件
     * @param width            视频宽度
     * @param videoUrl         视频链接
     * @param progressListener 进度监听回调
     * @param height           视频高度
     */
    public static void playVideo(FixedTextureVideoView videoView, int width,
                                 String videoUrl, ProgressListener progressListener, int height) {
        // Empty URLs return at once. A URL without "http" is treated as relative and completed
        // through UserSessionCache.buildImageUrl.
        if (TextUtils.isEmpty(videoUrl)) return;

        // 为相对路径视频补全域名
        if (!videoUrl.contains("http")) {
            videoUrl = UserSessionCache.buildImageUrl(ZyBaseAgent.getApplication(), videoUrl);
        }

        LogUtil.d("打开视频链接:" + videoUrl);
        FragmentActivity activity = ZyBaseAgent.getActivity();

        // 防止空指针
        if (videoView == null || TextUtils.isEmpty(videoUrl)) return;

        VideoPlayerManager playerManager = VideoPlayerManager.getInstance();
        // The video streams through HttpProxyCacheServer, whose proxy URL serves the remote file
        // while caching it locally. Without a proxy nothing is set, and the view stays as it was.
        HttpProxyCacheServer proxy = playerManager.getProxy(activity);

        if (proxy != null) {
            try {
                videoView.setVideoPath(proxy.getProxyUrl(videoUrl));
                videoView.requestFocus();

                videoView.setOnErrorListener((mediaPlayer, what, extra) ->
                        onVideoError(videoView, mediaPlayer, what, extra));
            } catch (Exception e) {
                e.printStackTrace();
            }

            // The prepared listener is set even if setting the path failed above. It applies
            // looping, muting and sizing through setupVideoPlayer, using the given width and
            // height.
            videoView.setOnPreparedListener(mediaPlayer ->
                    setupVideoPlayer(progressListener, height, videoView, width, mediaPlayer));
        }
    }

    /**
     * Returning true keeps MediaPlayer from calling its completion listener after the error.
     */
    private static boolean onVideoError(FixedTextureVideoView videoView, MediaPlayer mediaPlayer, int what, int extra) {
        videoView.handleError();
        return true; // 返回true表示异常已处理
    }

    /**
     * 设置传感器数据采集开关
     *
     * @param isCollect 是否开启数据采集
     * @param pageType  页面类型，0表示登录页，1表示聊天页
     */
    public static void setSeniorCollect(boolean isCollect, int pageType) {
        // Type 1 (chat) changes collection only while UserConfig's cheat-check switch is on. Type
        // 0 (login) always changes it, and other types leave it as it is.
        LogUtil.d("网易易盾：", "传感器数据采集开关--" + isCollect + "--页面类型--" + pageType);
        if (pageType == 1) {
            if (UserConfig.isCheckCheatSwitch()) {
                WatchMan.setSeniorCollectStatus(isCollect);
                LogUtil.d("网易易盾：", "传感器数据采集开关chat--");
            }
        } else if (pageType == 0) {
            WatchMan.setSeniorCollectStatus(isCollect);
            LogUtil.d("网易易盾：", "传感器数据采集开关login--");
        }
    }

    /**
     * 设置昵称TextView的宽版样式
     *
     * @param isTagEmpty 为true时使用炫彩昵称样式
     * @param realTag    显示的昵称内容
     * @param nickName   普通昵称文本视图
     * @param scrollView 样式昵称文本视图
     * @param isVip      为true时使用SVIP样式
     */
    public static void setNameTextWide(boolean isTagEmpty, String realTag, TextView nickName,
                                       TextView scrollView, boolean isVip) {
        // In this wide variant, both views are capped at 7 ems before the shared styling, against
        // 5 in setNameTextNarrow.
        final int MAX_EMS = 7; // 宽版最大显示字符数
        scrollView.setMaxEms(MAX_EMS);
        nickName.setMaxEms(MAX_EMS);
        setNameTextStyle(isTagEmpty, realTag, nickName, scrollView, isVip);
    }

    private static void setNameTextStyle(boolean isTagEmpty, String realTag, TextView nickName,
                                         TextView space, boolean isVip) {
        // An empty tag or a null view returns before any change, so the ems limits already set by
        // the caller are the only effect.
        if (TextUtils.isEmpty(realTag) || nickName == null || space == null) return;

        // 设置通用样式
        nickName.setMaxLines(1);
        // Both views are limited to one line with an end ellipsis, so a long name is cut with "…"
        // instead of wrapping.
        nickName.setEllipsize(TextUtils.TruncateAt.END);
        space.setMaxLines(1);
        space.setEllipsize(TextUtils.TruncateAt.END);

        // 根据不同条件设置名称显示
        if (isVip) {
            // SVIP样式
            space.setText(realTag);
            // VIP takes priority over the colourful style when both flags are true. In the two
            // styled cases the styled view shows and the plain one is hidden; in the plain case
            // the reverse holds.
            space.setVisibility(View.VISIBLE);
            nickName.setVisibility(View.GONE);
            AppUtils.setTextViewStylesSVip(space);
        } else if (isTagEmpty) {
            space.setText(realTag);
            space.setVisibility(View.VISIBLE);
            nickName.setVisibility(View.GONE);
            AppUtils.setTextViewStyles(space);
        } else {
            // 默认普通样式
            nickName.setTextColor(Color.parseColor("#333333"));
            nickName.setText(realTag);
            nickName.setVisibility(View.VISIBLE);
            space.setVisibility(View.GONE);
        }
    }

    /**
     * 设置昵称TextView的窄版样式
     *
     * @param isTagEmpty 为true时使用炫彩昵称样式
     * @param realTag    显示的昵称内容
     * @param nickName   普通昵称文本视图
     * @param scrollView 样式昵称文本视图
     * @param isVip      为true时使用SVIP样式
     */
    public static void setNameTextNarrow(boolean isTagEmpty, String realTag, TextView nickName,
                                         TextView scrollView, boolean isVip) {
        final int MAX_EMS = 5; // 窄版最大显示字符数
        scrollView.setMaxEms(MAX_EMS);
        nickName.setMaxEms(MAX_EMS);

        setNameTextStyle(isTagEmpty, realTag, nickName, scrollView, isVip);
    }

    /**
     * 判断消息是否过期
     *
     * @param serverTime 服务器时间戳（毫秒）
     * @param msgTime    消息时间戳（毫秒）
     * @return 消息是否为过期的（返回true表示过期）
     */
    public static boolean isMessageExpired(long serverTime, long msgTime) {
        // Both stamps are rendered to whole seconds and parsed back, and the difference is divided
        // by one day in milliseconds using integer division. A message counts as expired only when
        // at least one full day separates them. For example, 36 hours gives 1 and true, 23 hours
        // gives 0 and false, and a message newer than the server time gives zero or a negative
        // count and false.
        LogUtil.d("判断消息是否过期：d1=" + serverTime + "_d2=" + msgTime);
        long days;
        boolean isOverday = false;

        try {
            // 格式化时间字符串
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            String d1 = sdf.format(serverTime);
            String d2 = sdf.format(msgTime);

            DateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            java.util.Date date1 = df.parse(d1);
            java.util.Date date2 = df.parse(d2);

            // 计算时间差
            long diff = date1.getTime() - date2.getTime();
            // 1000 * 60 * 60 * 24 is computed in int as 86,400,000, well within the int range.
            days = diff / (1000 * 60 * 60 * 24);
            LogUtil.d("判断消息是否过期：diff=" + diff + "_days=" + days);
            isOverday = days > 0;
        } catch (Exception e) {
            e.printStackTrace();
            // A formatting or parsing failure counts as not expired.
            return false;
        }
        return isOverday;
    }

    /**
     * 加载圆形或卡片样式头像
     *
     * @param context           上下文对象
     * @param headImage         头像控件
     * @param portraitsDropWall 图片URL
     * @return 是否成功处理
     */
    public static boolean loadCircleOrCardAvatar(Context context, ImageView headImage,
                                                 String portraitsDropWall) {
        // Returns false when the view is not a CircleOrCardImageView, so the caller can load the
        // image another way. A null context or view also gives false.
        if (context == null || headImage == null || !(headImage instanceof CircleOrCardImageView))
            return false;

        CircleOrCardImageView cImg = (CircleOrCardImageView) headImage;
        // Type 1 loads the image as a circle; any other type loads it as a rounded rectangle with
        // the view's own radius.
        if (cImg.getType() == 1) {
            LogUtil.d("加载自定义圆形头像：" + portraitsDropWall);
            GlideUtil.loadRoundIv(context, headImage, portraitsDropWall);
        } else {
            LogUtil.d("加载自定义圆角矩形头像：" + portraitsDropWall);
            GlideUtil.loadRoundRectangle(context, headImage, portraitsDropWall, cImg.getRadius());
        }

        return true;
    }

    /**
     * 获取当前时间的年、月、日、时、分、秒
     *
     * @return 依次为年、月、日、时、分、秒的数组
     */
    public static int[] getCurrentDateTimeParts() {
        // The current time is formatted in the default locale and then split apart. Month
        // therefore comes out as 1 to 12 and hour as 0 to 23, unlike Calendar.MONTH, which starts
        // at 0.
        long currentTimeMillis = System.currentTimeMillis();
        Date date = new Date(currentTimeMillis);
        String dateTime = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault()).format(date);
        if (TextUtils.isEmpty(dateTime)) return null;

        String[] parts = dateTime.split(" ");
        String datePart = parts[0];
        String timePart = parts[1];
        String[] dateParts = datePart.split("-");
        int year = parseIntSafe(dateParts[0]);
        int month = parseIntSafe(dateParts[1]);
        int day = parseIntSafe(dateParts[2]);
        String[] timeParts = timePart.split(":");
        return new int[]{year, month, day, parseIntSafe(timeParts[0]), parseIntSafe(timeParts[1]),
                parseIntSafe(timeParts[2])};
    }

    /**
     * 解析整型字符串，安全处理异常
     *
     * @param intString 整型字符串
     * @return 解析后的整型值或0（解析失败）
     */
    public static int parseIntSafe(String intString) {
        // Null or empty text gives 0 without an exception. Text such as "12a", or a value beyond
        // the int range, throws NumberFormatException, which is logged and also gives 0. A result
        // of 0 therefore cannot tell a failure from a real zero.
        try {
            if (!TextUtils.isEmpty(intString)) return Integer.parseInt(intString);
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
        return 0;
    }

    /** The "gameType" (finger-guessing gesture) of a game message; 0 for empty or non-JSON text. */
    public static int parseGameType(String content) {
        if (TextUtils.isEmpty(content)) return 0;
        try {
            // A valid object without the key also gives 0, because optInt defaults to 0.
            return new JSONObject(content).optInt("gameType");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return 0;
    }

    /**
     * Follows the same rules as parseIntSafe, for long: null, empty, non-numeric or overflowing
     * text gives 0.
     */
    public static long parseLongSafe(String longString) {
        try {
            if (!TextUtils.isEmpty(longString)) return Long.parseLong(longString);
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
        return 0;
    }

    /**
     * Boolean.parseBoolean does not throw. It gives true only for "true" in any letter case, and
     * false for null and everything else.
     */
    public static boolean parseBooleanSafe(String boolString) {
        try {
            return Boolean.parseBoolean(boolString);
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * The design is 375 units wide. screenWidthDp holds the pixel size of 375dp and is filled on
     * first use. The design value is converted the same way and then scaled by the real screen
     * width over that reference. At density 3 on a 1080px-wide screen, 100 becomes 300px, the
     * reference is 1125px, and 300 * 1080 / 1125 = 288; integer division truncates.
     */
    public static int designWidthToPx(Context context, int designWidth) {
        if (screenWidthDp == 0) initScreenSize(context);
        int widthPx = dpToPx(context, (float) designWidth);
        int screenWidth = ScreenUtil2.getScreenWidth(context);
        return widthPx * screenWidth / screenWidthDp;
    }

    /**
     * Height uses the 812 reference and the screen height minus the status bar. At density 3, with
     * a 2340px screen and a 90px bar, 100 becomes 300 * 2250 / 2436 = 277.
     */
    public static int designHeightToPx(Context context, int designHeight) {
        if (screenHeightDp == 0) initScreenSize(context);
        int heightPx = dpToPx(context, (float) designHeight);
        int screenHeight = ScreenUtil2.getScreenHeight(context) - getStatusBarHeight(context);
        return heightPx * screenHeight / screenHeightDp;
    }

    /**
     * 计算圆形头像的底部偏移
     *
     * @param circleImageView 圆形头像
     * @return 圆形头像底部偏移
     */
    public static int getBottomSpacing(MyRoundImageView circleImageView) {
        // The value is cached once it is non-zero. It is the screen height minus the 54dp top bar
        // with the status bar, minus 58dp, minus half the ring's measured height. At density 3,
        // with a 2340px screen, a 90px status bar and a 120px ring: 2340 - 252 - 174 - 60 = 1854.
        if (bottomSpacing == 0) {
            // 获取屏幕高度
            int androidHeight = AppUtils.getHeightPx(ZyBaseAgent.getActivity());
            // 获取顶部bar高度: 54dp
            int top = ScreenUtil.getPxByDp(54.0F) +
                    getStatusBarHeight(ZyBaseAgent.getActivity());
            // 环形View的高度
            int circleHeight = circleImageView.getMeasuredHeight();
            // 剩余可用的高度
            bottomSpacing = androidHeight - top -
                    AppUtils.dip2px(58.0F) -
                    circleHeight / 2;
        }
        return bottomSpacing;
    }

    /**
     * 根据秒数转换显示格式：0~59显示为“00:ss”；59秒后显示为“mm:ss”；超过1小时显示为“h:mm:ss”
     *
     * @param second 总秒数
     * @return 格式化后的时间字符串
     */
    public static String formatDuration(int second) {
        // 0秒-59秒，格式：00:ss
        if (second < 60) {
            // Under a minute the minutes part is always "00": 5 gives "00:05" and 42 gives
            // "00:42".
            if (second < 10) {
                return "00:0" + second;
            }
            return "00:" + second;
        }

        // Above that, minutes and seconds are split with / and %: 75 gives 1 and 15, shown as
        // "01:15".
        int minute = second / 60;
        int sec = second % 60;

        // 秒补零逻辑
        String formatSecond = sec < 10 ? "0" + sec : String.valueOf(sec);
        String formatMinute;
        String formatHour = "";

        // 分钟处理（含大于1小时的情况）
        if (minute < 10) {
            formatMinute = "0" + minute;
        } else if (minute < 60) {
            formatMinute = String.valueOf(minute);
        } else {
            // From 60 minutes on, the hour is added without padding and the remaining minutes are
            // padded to two digits. For example, 3725 seconds is 62 minutes, which is 1 hour and 2
            // minutes, giving "1:02:05".
            formatHour = String.valueOf(minute / 60);
            int restMinute = minute % 60;
            formatMinute = restMinute < 10 ? "0" + restMinute : String.valueOf(restMinute);
        }

        // 拼接结果
        StringBuilder timeString = new StringBuilder();
        // The hour part and its colon appear only when set, so results have two or three fields.
        if (!TextUtils.isEmpty(formatHour)) {
            timeString.append(formatHour).append(":");
        }
        timeString.append(formatMinute).append(":").append(formatSecond);

        LogUtil.logLogic("取模的参数值：" + timeString);
        return timeString.toString();
    }

    /**
     * 获取语音文件的完整路径
     *
     * @param context 上下文对象
     * @param cv      相对路径或文件名
     * @return 完整的语音文件路径
     */
    public static String getVoiceFilePath(Context context, String cv) {
        // Uses the same rule as getPersonalImageUrl, minus the folder and user prefixes: empty
        // gives null, text containing "http" is kept, and anything else gets the source domain in
        // front.
        String path = cv;

        if (!AppUtils.isEmpty(path)) {
            if (!path.contains("http")) {
                path = UserSessionCache.getSourceDomain(context) + path;
            }
        } else {
            path = null;
        }

        return path;
    }

    /**
     * 播放语音文件
     *
     * @param path 语音文件路径
     */
    public static void playVoice(Activity activity, String path) {
        try {
            // The global playVoice flag is set before the player is built. Any earlier player is
            // released first, so only one voice plays at a time. prepare is synchronous, so the
            // calling thread waits until the source is ready, including a network source.
            Constants.playVoice = true;
            if (voicePlayer != null) {
                voicePlayer.release();
            }
            voicePlayer = new MediaPlayer();
            String filePath = getVoiceFilePath(activity, path);
            LogUtil.d("播放语音文件路径:" + filePath);
            voicePlayer.setDataSource(filePath);
            voicePlayer.prepare();
            voicePlayer.start();
        } catch (IOException e) {
            e.printStackTrace();
            // On an IOException the new player is released and the field cleared, so a later
            // stopVoicePlayer finds nothing to stop.
            if (voicePlayer != null) {
                voicePlayer.release();
                voicePlayer = null;
            }
        }
    }

    /**
     * 停止语音播放
     */
    public static void stopVoicePlayer() {
        try {
            Constants.playVoice = false;
            // stop is called only while the player is playing, but release runs for any non-null
            // player and the field is then cleared. A second call finds null and only resets the
            // flag.
            if (voicePlayer != null) {
                if (voicePlayer.isPlaying()) {
                    voicePlayer.stop();
                }
                voicePlayer.release();
            }
            voicePlayer = null;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 打开包含用户ID的网页
     * @param activity 当前Activity
     * @param urlStr 网页URL
     * @param title 网页标题
     */
    public static void openWebPageWithUserId(Activity activity, String urlStr, String title) {
        HashMap<String, Object> param = new HashMap<>();
        LogUtil.logLogic("加载的url链接1:" + urlStr);
        // The user id is appended after a leading "?", so the given URL is expected to have no
        // query string of its own. For example, "page.html" becomes "page.html?userId=42".
        urlStr += "?userId=" + UserConfig.getUserId(); // 拼接userId到URL
        LogUtil.logLogic("加载的url链接2:" + urlStr);
        param.put("myWebUrl", urlStr);
        param.put(WebViewHelper.TITLE_KEY, title);
        openMyWebPage(activity, param);
    }

    /**
     * 设置屏幕安全标志
     * @param activity 当前Activity
     */
    public static void setSecureFlag(Activity activity) {
        // FLAG_SECURE is set only where ChannelChecker enables it. The window then blocks
        // screenshots and appears blank in the recent-apps screen.
        if (ChannelChecker.secureFlagEnabled) {
            activity.getWindow().setFlags(
                    WindowManager.LayoutParams.FLAG_SECURE,
                    WindowManager.LayoutParams.FLAG_SECURE
            );
        }
    }

    /**
     * 男用户首页活动弹框
     */
    public static void showHomeBannerForMan(Activity activity, bannerList bannerList) {
        // Male-user variant of showHomeBanner, with the same empty-list clean-up and download
        // step. It also skips the dialog while any GiftState condition holds. It stores the URL
        // and image before the finishing check and has no overlay-permission step.
        if (bannerList == null || bannerList.getE() == null || bannerList.getE().isEmpty()) {
            LogUtil.d("首页活动弹框活动为空---删除并清空本地缓存内容");
            UserConfig userConfig = UserConfig.INSTANCE;
            UserConfig.setActivityDialogImg("");
            UserConfig userConfig2 = UserConfig.INSTANCE;
            UserConfig.setActivityDialogUrl("");

            UserConfig userConfig4 = UserConfig.INSTANCE;
            UserConfig.setActivityDialogCache("");

            FileUtil.deleteFile(Environment.getExternalStorageDirectory().toString() + "/yidui_splash/homeactivity.jpg");
            return;
        }
        banner banner = bannerList.getE().get(0);
        if (banner == null) {
            return;
        }
        LogUtil.d("是否展示活动弹框---updateIsShowAdvertiseMan:" + banner.getImg());

        if (TextUtils.isEmpty(banner.getImg())) {
            return;
        }
        downloadActivityPicture(activity, banner.getImg());
        // A pending task flag, an available gift pack or a claimable reward returns here, after
        // the download has started but before the daily check.
        if (GiftState.hasTaskFlagJ() || GiftState.isGiftPackAvailable() || GiftState.isRewardClaimable()) return;
        Long lastTime = UserConfig.getLastActivityDialogTime();
        String nTime = String.valueOf(System.currentTimeMillis());
        // 同一天内只弹一次
        if (lastTime > 0 && isSameDayTimestamp(nTime, lastTime.toString())) {
            LogUtil.d("今日不再弹出活动弹框");
            return;
        }
        if (UserConfig.isActivityDialogShown()) {
            return;
        }

        UserConfig userConfig = UserConfig.INSTANCE;
        UserConfig.setActivityDialogUrl(TextUtils.isEmpty(banner.getUrl()) ? "" : banner.getUrl());

        UserConfig userConfig3 = UserConfig.INSTANCE;
        UserConfig.setActivityDialogImg(banner.getImg());

        // The cast to HomeActivity happens only when the activity is not finishing; the shown flag
        // below is set either way.
        if (!activity.isFinishing()) {
            HomeActivity homeActivity = ((HomeActivity) activity);
            homeActivity.showActivityQiXiDialog();
        }

        UserConfig userConfig5 = UserConfig.INSTANCE;
        UserConfig.setActivityDialogShown(true);
    }

    /**
     * 初始化屏幕尺寸（将设计稿尺寸转换为px）
     */
    private static void initScreenSize(Context context) {
        // 基于375x812的设计稿进行计算
        screenWidthDp = dpToPx(context, 375.0F);
        // Both references are stored in pixels at the device density, so at density 3 they are
        // 1125 and 2436.
        screenHeightDp = dpToPx(context, 812.0F);
    }

    public static boolean isActivityAlive(Activity activity) {
        return activity != null && !activity.isFinishing();
    }

    private static void downloadActivityPicture(Context context, String activityImage) {
        // A null context falls back to the application.
        Context mContext = context == null ? ZyBaseAgent.getApplication() : context;

        String picPath = Environment.getExternalStorageDirectory() + "/yidui_splash/homeactivity.jpg";
        String lastDownUrl = UserConfig.getLastDownUrl();

        File file = new File(picPath);
        LogUtil.d("下载活动弹框图---" + picPath + "---lastDownUrl---" + lastDownUrl);
        // The download is skipped when the picture file already exists and the last downloaded URL
        // equals this image URL. A new URL or a deleted file starts ActivityPictureService with
        // the URL in "actUrl".
        if (file.exists() && lastDownUrl.equals(activityImage)) {
            return;
        }

        Intent intent = new Intent(mContext, ActivityPictureService.class);
        intent.putExtra("actUrl", activityImage);
        mContext.startService(intent);
    }

    /** Opens the album for one picture; the activity's onActivityResult gets request code 188. */
    public static void openPictureSelector(Activity activity) {
        openAlbum(activity);
    }

    /**
     * 打开系统相册
     */
    private static void openAlbum(Activity activity) {
        try {
            AppHelper albumHelper = AppHelper.INSTANCE;
            // Compression of the picked image is turned off when AppHelper.isHuaweiAndroid10()
            // returns true, and on otherwise.
            boolean isHuaweiAndroid10 = AppHelper.isHuaweiAndroid10();
            // Only one image can be selected, and the result returns to the activity's
            // onActivityResult with request code 188. If the album fails to open, a toast is shown
            // instead.
            PictureSelector.create(activity)
                    .openGallery(0)
                    .selectionMode(1)
                    .isCompress(!isHuaweiAndroid10)
                    .imageEngine(GlideEngine.createGlideEngine())
                    .loadImageEngine(ImageEngineFactory.getEngine())
                    .forResult(188);
        } catch (Exception e) {
            e.printStackTrace();
            showToast("打开相册异常");
        }
    }

    /**
     * 标题栏返回点击事件
     *
     * @param listener 动作回调
     * @param activity 当前Activity
     * @param v        点击的View
     */
    private static void onTopBarBackPress(ActionListener listener, Activity activity, View v) {
        // Works the same as onTopBarBackClick: a listener receives TOP_VIEW_BACK; otherwise the
        // activity finishes.
        if (listener != null) {
            listener.callback(PageAction.TOP_VIEW_BACK);
        } else {
            activity.finish();
        }
    }

    /**
     * 标题栏返回点击事件
     *
     * @param listener 动作回调
     * @param activity 当前Activity
     * @param v        点击的View
     */
    private static void onTopBarBackTap(ActionListener listener, Activity activity, View v) {
        // Behaves the same as onTopBarBackPress, for setupTopBarSimple's back area.
        if (listener != null) {
            listener.callback(PageAction.TOP_VIEW_BACK);
        } else {
            activity.finish();
        }
    }

    /**
     * 停止SVGA动画
     *
     * @param svga SVGA动画控件
     */
    public static void stopSvgaAnimation(SVGAImageView svga) {
        try {
            // Only a running animation is stopped and cleared; an idle view is left alone.
            if (svga != null && svga.isAnimating()) {
                svga.stopAnimation(); // 停止动画
                svga.clearAnimation(); // 清除动画
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 获取应用Context
     *
     * @return 应用Context，获取失败返回null
     */
    public static Context getAppContext() {
        // Prefers App's context and falls back to the application held by ZyBaseAgent. Any
        // exception gives null.
        try {
            App.Companion companion = App.Companion;
            Context context = App.Companion.getContext();
            return context == null ? ZyBaseAgent.getApplication() : context;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * 查找媒体存储中对应路径的图片Uri
     *
     * @param context 上下文对象
     * @param path    图片路径
     * @return 图片Uri，未找到则返回null
     */
    public static Uri findImageUri(Context context, String path) {
        // Searches external images in MediaStore by display name only, which is the part of the
        // path after the last "/". Images with the same name in different folders all match, and
        // the first row wins.
        Uri contentUri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
        try {
            String fileName = path.substring(path.lastIndexOf("/") + 1);
            Cursor cursor = context.getContentResolver().query(
                    contentUri,
                    null,
                    "_display_name= ?",
                    new String[]{fileName},
                    null
            );

            Uri uri = null;
            // No matching row gives null. A null path or a null cursor throws inside the try,
            // which also leads to null.
            if (cursor.moveToFirst()) {
                int imgId = cursor.getColumnIndex("_id");
                uri = ContentUris.withAppendedId(contentUri, cursor.getLong(imgId));
            }

            cursor.close();
            return uri;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * 创建视频关闭提示View
     *
     * @param activity 当前Activity
     * @param text     提示文本
     * @return 提示View，失败返回null
     */
    public static View createVideoCloseView(Activity activity, String text) {
        // A finishing activity gets null at once. Otherwise the large and small text views both
        // show the same text, and an inflate or lookup failure gives null. The view is inflated
        // without a parent, so the caller has to attach it.
        if (activity.isFinishing()) return null;

        try {
            View view = activity.getLayoutInflater().inflate(R.layout.video_close_view, null);
            TextView bigText = view.findViewById(R.id.videoCloseTvBig);
            TextView smallText = view.findViewById(R.id.videoCloseTvSmall);
            bigText.setText(text);
            smallText.setText(text);
            return view;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * 计算美颜值并转换为float
     * @param beauty 美颜等级（0-100）
     * @return 美颜值（float）
     */
    public static Float calcBeautyValue(int beauty) {
        // Maps the 0 to 100 level linearly onto 0 to 9: 50 gives 4.5 and 100 gives 9.0, while
        // negatives give 0. Values above 100 are not capped, so 200 gives 18.0.
        float beautyValue = 0;
        if (beauty < 0) {
            beautyValue = 0;
        } else {
            double b = ((double) beauty * 1.0) * 9 / 100;
            LogUtil.d("美颜换算结果（double）= " + b);
            beautyValue = (float) b;
            LogUtil.d("美颜换算最终结果（float）= " + beautyValue);
        }
        return beautyValue;
    }

    /**
     * 释放IM资源
     */
    public static void releaseIm() {
        // Clears the video-calling flag, then recycles the IM agent and resets the heartbeat
        // manager, in that order.
        Constants.videoCalling = false;
        IMAgent.recycle();
        HeartbeatManager.reset();
    }

    /**
     * 打开意见反馈页面
     * @param activity 当前Activity
     */
    public static void openFeedback(Activity activity) {
        UserConfig userConfig = UserConfig.INSTANCE;
        // The feedback page is a fixed help URL with the current user id appended as the uid
        // parameter, opened in CustomerWeb.
        String url = "https://support.helpdesk.example/help-feedback/index.html?appid=YOUR_APP_ID&uid="
                + String.valueOf(UserConfig.getUserId());

        HashMap<String, Object> param = new HashMap<>();
        param.put("myWebUrl", url);
        AppUtils.startActivity(activity, CustomerWeb.class, param);
    }

    /**
     * 打开首页
     * @param activity 当前Activity
     * @param finish   是否结束当前Activity
     */
    public static void openHomeActivity(Activity activity, boolean finish) {
        try {
            Intent intent = new Intent(activity, HomeActivity.class);
            // The start is marked with fromPage "notify". The current activity finishes only after
            // startActivity has returned, and only when finish is true.
            intent.putExtra("fromPage", "notify");
            activity.startActivity(intent);
            if (finish) activity.finish();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 获取服务器时间，未获取到时使用本地时间
     *
     * @return 时间戳（毫秒）
     */
    public static long getServerTime() {
        // A stamp of 0 means unknown. It is loaded once from UserConfig, and if it is still 0 the
        // local clock is used. A non-zero stamp is returned exactly as stored, so it does not
        // advance between calls.
        if (Constants.serverTimeStamp == 0L) {
            Constants.serverTimeStamp = UserConfig.getServerTimeStamp();
        }
        if (Constants.serverTimeStamp == 0L) {
            return System.currentTimeMillis();
        }
        return Constants.serverTimeStamp;
    }

    /**
     * 检查图片文件是否存在，不存在时提示
     *
     * @param activity 当前Activity
     * @param path     图片路径
     * @return 文件是否存在
     */
    private static boolean checkImageExists(Activity activity, String path) {
        // A null or empty path counts as missing, and the toast appears only when an activity was
        // given.
        boolean exists = false;
        try {
            if (!TextUtils.isEmpty(path)) {
                exists = new File(path).exists();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (!exists && activity != null) {
            ToastHelper.showToast("图片上传异常，请稍后重试");
        }
        return exists;
    }

    /**
     * 替换新年活动链接
     *
     * @param url 原链接
     * @return 处理后的链接
     */
    public static String fixNewYearUrl(String url) {
        // Any URL containing the new-year marker is replaced by a fixed page carrying the current
        // userId. Every URL, replaced or not, then passes through InitConfig.webUrl.
        if (!TextUtils.isEmpty(url) && url.contains("2022NewYear")) {
            url = "https://api.app-host.example/h5/oneForone/2022NewYear.html?userId=" + UserConfig.getUserId();
        }
        return InitConfig.webUrl(url);
    }

    /**
     * 整理缓存的搭讪用户列表，最多保留50个
     */
    public static void trimQuickAccostUsers() {
        // The stored value is a run of JSON objects, each followed by a comma. The trailing comma
        // is cut and the run is wrapped as {"a":[...]}, so Gson can read it as a list.
        if (TextUtils.isEmpty(UserConfig.getQuickAccostUsers())) return;

        String users = UserConfig.getQuickAccostUsers();
        String json = "{\"a\":[" + users.substring(0, UserConfig.getQuickAccostUsers().length() - 1) + "]}";
        LogUtil.d("搭讪助手--女--AppUtil--getQuickAccostUser", "数据=    " + json);
        QuickAccostUserResultlist resultlist = new Gson().fromJson(json, QuickAccostUserResultlist.class);
        if (resultlist != null && resultlist.getA() != null) {
            List<QuickAccostUserResult> list = new ArrayList<>();
            // The list is reversed in place, so entries stored last come first. Only entries with
            // a non-empty c list are collected.
            Collections.reverse(resultlist.getA());
            for (QuickAccostUserResult result : resultlist.getA()) {
                if (result.getC() != null && result.getC().size() > 0) {
                    list.add(result);
                    // When a 51st qualifying entry is added, it is dropped again, leaving the
                    // first 50 in reversed order. Those are reversed back to stored order,
                    // serialised without the outer brackets and written back with a trailing
                    // comma. When 50 or fewer entries qualify, the loop ends and nothing is
                    // written.
                    if (list.size() > 50) {
                        list.remove(list.size() - 1);
                        String listJson = new Gson().toJson(list);
                        Collections.reverse(list);
                        UserConfig.setQuickAccostUsers(new Gson().toJson(list).substring(1, listJson.length() - 1) + ",");
                        LogUtil.d("搭讪助手--女--AppUtil--mRelationUsers.size>50 = " + list.size());
                        return;
                    }
                    LogUtil.d("搭讪助手--女--AppUtil--mRelationUsers.size= " + list.size());
                }
            }
        }
    }

    public static void openWebViewNoScreenshots(Activity activity) {
        UserConfig userConfig = UserConfig.INSTANCE;
        // The URL comes from a delegated UserConfig property read through its accessor. An empty
        // value opens nothing.
        String urlStr = (String) UserConfig.noScreenshotsUrlDelegate.getValue(UserConfig.delegatedProperties[113]);
        if (!TextUtils.isEmpty(urlStr)) {
            Map<String, Object> params = new HashMap<>();
            params.put("myWebUrl", urlStr);
            AppUtils.startActivity(activity, MyWebViewNoScreenshots.class, params);
        }
    }

    public static void openVideoCover(Activity activity) {
        Map<String, Object> params = new HashMap<>();
        UserConfig userConfig = UserConfig.INSTANCE;

        // The cover URL is passed under "coverurl" as read, without an emptiness check.
        String coverUrl = (String) UserConfig.videoCoverUrlDelegate.getValue(UserConfig.delegatedProperties[91]);
        params.put("coverurl", coverUrl);
        AppUtils.startActivity(activity, VideoCoverActivity.class, params, false);
    }

    /**
     * 有待接听用户时打开接听页面
     */
    public static void startAnswerActivity(Activity activity) {
        try {
            // Starts AnswerActivity with no extras, and only when a pending caller id is stored in
            // Constants. Start failures are logged.
            if (!TextUtils.isEmpty(Constants.answerUserId)) {
                LogUtil.logLogic("启动AnswerActivity 6");
                activity.startActivity(new Intent(activity, AnswerActivity.class));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 有待接听用户时打开通话页面
     */
    public static void startCallActivity(Activity activity) {
        try {
            // Follows the same rule as startAnswerActivity but opens CallActivity; the log text
            // still uses the AnswerActivity wording.
            if (!TextUtils.isEmpty(Constants.answerUserId)) {
                LogUtil.logLogic("启动AnswerActivity 6");
                activity.startActivity(new Intent(activity, CallActivity.class));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Class-name fragments of pages where restartCallPage must not reopen the answer page.
     * Matching uses contains, so any page name that holds one of them counts.
     */
    private static final List<String> answerPageNames = Arrays.asList(
            "AnswerActivity",
            "CustomerWeb",
            "MyWebPageTwo"
    );

    public static void restartCallPage(Activity activity) {
        // Brings the call UI back after the background task starts. The first part depends on
        // callingType: 0 and an open floating video window start nothing; 1 targets AnswerActivity
        // and 2 targets CallActivity unless that page is already in front; other values start
        // nothing. In the second part, unless a calling page is showing, a call interrupted by the
        // recharge dialog reopens AnswerActivity.
        CallComing.startBackgroundTask(activity);

        if (IMAgent.callingType == 0) {
            LogUtil.logLogic("启动AnswerActivity 81");
        } else if (Constants.isShowFloatVideo) {
            // 视频小窗时不启动页面
            LogUtil.logLogic("启动AnswerActivity 82");
        } else {
            Intent intent = null;
            boolean pageOnFront = false;
            if (IMAgent.callingType == 1) {
                intent = new Intent(activity, AnswerActivity.class);
                if (PageManager.isPageOnFront("AnswerActivity")) {
                    LogUtil.logLogic("启动AnswerActivity 83");
                    pageOnFront = true;
                }
            }
            // callingType holds a single value, so at most one of the two intents is built.
            if (!pageOnFront && IMAgent.callingType == 2) {
                intent = new Intent(activity, CallActivity.class);
                if (PageManager.isPageOnFront("CallActivity")) {
                    LogUtil.logLogic("启动AnswerActivity 84");
                    pageOnFront = true;
                }
            }

            if (!pageOnFront) {
                if (intent != null) {
                    LogUtil.logLogic("启动AnswerActivity 88");
                    LogUtil.logLogic("重启电话接听页面");
                    try {
                        activity.startActivity(intent);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else {
                    LogUtil.logLogic("启动AnswerActivity 85");
                }
            }
        }

        // 正在显示接听或通话中页面，则不启动
        if (PageManager.isCallingPage()) return;

        LogUtil.logLogic("重启电话接听页面:" + Constants.isClickRechargeDialog + "_"
                + IMAgent.isCalling);
        // Needs both the recharge-dialog flag and an active call. The flag is cleared before
        // starting, so one click reopens the page at most once. The current page's class name must
        // be non-empty and contain none of the answerPageNames.
        if (Constants.isClickRechargeDialog && IMAgent.isCalling) {
            String className = AppUtils.getPageName(activity);
            if (TextUtils.isEmpty(className)) return;

            for (String str : answerPageNames) {
                if (className.contains(str)) return;
            }

            Constants.isClickRechargeDialog = false;
            Intent intent = new Intent(activity, AnswerActivity.class);
            LogUtil.logLogic("启动AnswerActivity 7");

            LogUtil.logLogic("重启电话接听页面");
            try {
                activity.startActivity(intent);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 检查真人认证状态并显示认证弹框
     * @param activity     当前Activity
     * @param isVerifyDialog 为true时不显示弹框
     */
    public static void checkRealPersonVerify(Activity activity, boolean isVerifyDialog) {
        // Shows the real-person dialog only to users with gender 0 whose verify state is 1, and
        // only when isVerifyDialog is false. Any other case returns before touching UserConfig.
        int authType = UserConfig.getVerifyState();

        int sex = UserConfig.getGender();
        LogUtil.d("认证--是否展示真人认证弹框:" + isVerifyDialog + "--认证状态--" + authType + "--认证性别--" + sex);

        if (UserConfig.getGender() != 0) {
            return;
        }

        LogUtil.d("认证--第一步--性别");

        if (UserConfig.getVerifyState() != 1) {
            return;
        }

        LogUtil.d("认证--第二步--autTag");

        if (isVerifyDialog) {
            return;
        }

        LogUtil.d("认证--第三步--弹");

        // This line is reached only with isVerifyDialog false, so false is the value stored.
        UserConfig.setShowRealPersonDialog(isVerifyDialog);

        if (activity != null) {
            // The dialog appears only on a HomeActivity that is not finishing; elsewhere only the
            // stored flag changes.
            if (!activity.isFinishing() && activity instanceof HomeActivity) {
                HomeActivity homeActivity = ((HomeActivity) activity);
                LogUtil.d("认证--第四步");
                homeActivity.showRealPersonVerifyGirlDialog();
            }
        }
    }

    public static void openRealPersonVerify(Activity activity, String url) {
        HashMap<String, Object> param = new HashMap<>(1);
        // With no URL given, the one stored in UserConfig is used, and if both are empty nothing
        // opens. This page takes the URL under WebViewHelper.URL_KEY, not the "myWebUrl" key used
        // elsewhere.
        if (TextUtils.isEmpty(url)) {
            UserConfig userConfig = UserConfig.INSTANCE;
            url = (String) UserConfig.realPersonVerifyUrlDelegate.getValue(UserConfig.delegatedProperties[79]);
        }
        if (TextUtils.isEmpty(url)) {
            return;
        }
        param.put(WebViewHelper.URL_KEY, url);
        AppUtils.startActivity(activity, MyRealPersonVerifyWebView.class, param, false);
    }

    public static void showOnlineNotify2(Activity activity, boolean isOnlineNotify) {
        int sex = UserConfig.getGender();
        LogUtil.d("上线通知--是否展示上线通知:" + isOnlineNotify + "--性别--" + sex);

        // Gender 1 and a false flag both return early, so only true is ever stored and passed to
        // HomeActivity.showOnlineNotify.
        if (UserConfig.getGender() == 1) {
            return;
        }

        if (!isOnlineNotify) {
            return;
        }

        UserConfig.setShowOnlineNotify(isOnlineNotify);

        if (activity != null) {
            if (!activity.isFinishing() && activity instanceof HomeActivity) {
                HomeActivity homeActivity = ((HomeActivity) activity);
                homeActivity.showOnlineNotify(isOnlineNotify);
            }
        }
    }

    /**
     * 设置任务提示
     *
     * @param activity 当前Activity
     */
    public static void showRewardTaskTip2(Activity activity) {
        if (activity == null) return;

        // A stored "show_reward_task_tip" of true stops the tip, and a missing value defaults to
        // false. The tip is shown only on HomeActivity, with false for both arguments, and the
        // cache flag is not written here.
        boolean shown = Cache.getInstance(activity).get("show_reward_task_tip", false);

        LogUtil.d("是否展示任务提示 tip 取缓存:" + shown);

        if (shown) return;

        if (activity instanceof HomeActivity) {
            LogUtil.d("是否展示任务提示 tip: instanceof homeActivity " + shown);
            HomeActivity homeActivity = ((HomeActivity) activity);
            homeActivity.showRewardTaskTip(shown, false);
        }
    }
}
