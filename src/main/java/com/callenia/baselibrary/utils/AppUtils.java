/*
 * Static helpers used across the app. A large share of them save one setting through Cache under a
 * fixed key, or read it back with a default, and many replace a null Context with
 * ZyBaseAgent.getApplication(). Screen sizes, the user's id and gender, the status bar height and
 * a few derived sizes are worked out once and kept in static fields for the life of the process;
 * only resetRes clears the identity ones. View removal and toasts go through workOnUi, which runs
 * the callback directly on the main thread and otherwise posts it to ZyBaseAgent.HANDLER. The
 * remaining methods format text and time, parse JSON payloads into beans, build rounded or
 * gradient backgrounds and start activities, and many of them print exceptions instead of throwing
 * them.
 */
package com.callenia.baselibrary.utils;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Shader;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Looper;
import android.text.Editable;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.TranslateAnimation;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.callenia.baselibrary.R;
import com.callenia.baselibrary.bean.DynamicNotifyMsg;
import com.callenia.baselibrary.bean.GiftInfoBean;
import com.callenia.baselibrary.bean.ImMsgInfo;
import com.callenia.baselibrary.bean.SystemMsg;
import com.callenia.baselibrary.callback.Callback;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;
import com.opensource.svgaplayer.SVGACallback;
import com.opensource.svgaplayer.SVGAImageView;
import com.opensource.svgaplayer.SVGAParser;
import com.opensource.svgaplayer.SVGAVideoEntity;
import com.umeng.analytics.MobclickAgent;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import pl.droidsonroids.gif.GifImageView;

public class AppUtils {
    /**
     * Cache key that cacheCheckIos writes and getCheckIos reads as an int. getCheckIos returns -1
     * when nothing is stored or no context is available.
     */
    private static final String CHECK_IOS_KEY = "checkIosKey";
    /**
     * Cache key shared by cacheBaseUrl and getBaseUrl. Both fall back to the application context
     * when they need one.
     */
    private static final String HUA_WEI_BASE_URL_KEY = "huaweiBaseUrlKey";
    /**
     * In-memory copy of the log flag. cacheLog sets it even without a context, and getLog
     * overwrites it from Cache whenever a context is given.
     */
    private static boolean mOpenLog;
    /**
     * In-memory channel set by cacheChannel. getChannel returns it only when called with a null
     * context.
     */
    private static String mChannel;
    /**
     * Both are set on the first getFontSize call and never recomputed, so a later rotation does
     * not change screenScale.
     */
    private static float fontScale;
    private static float screenScale;
    /**
     * Filled by initBaseDirPath. Once it is non-empty, getPublicPath returns it directly.
     */
    private static String basePath;
    /**
     * Screen size in pixels, set by initPx. A value of 0 means not yet measured, and a failed
     * measurement leaves it at 0 so the next getter call tries again.
     */
    private static int widthPx;
    private static int heightPx;
    /**
     * Design-draft size of 375 x 812 dp converted to pixels by initViewSize. getViewWidth and
     * getViewHeight divide by these values.
     */
    private static int viewHeight;
    private static int viewWidth;
    /**
     * Time in ms of the last call that updateViewTime accepted. A value of 0 lets the next call
     * pass.
     */
    private static long firstPressedTime;
    /**
     * -1 marks the gender as not loaded for getMyGender(), and resetRes sets it back to -1.
     */
    private static int gender = -1;
    /**
     * Cached results of getSmallVideoWidth and getSmallVideoHeight. A value of 0 means not
     * computed yet.
     */
    private static int smallVideoWidth;
    private static int smallVideoHeight;
    /**
     * Cached title bar and status bar heights. A value of 0 is recomputed on the next call.
     */
    private static int titleHeight;
    private static int barHeight;
    /**
     * Cached user id. Since 0 means not loaded, a stored id of 0 is read again from CacheDataUtils
     * on every call.
     */
    private static long userId;
    /**
     * Process-wide lists returned by getSystemMsgList and getDynamicNotifyMsgList and replaced by
     * their setters. Callers share and change the same instance.
     */
    private static List<SystemMsg> systemMsgList;
    /**
     * Horizontal chat margin in px, computed once from 76 dp by getChatMargin.
     */
    private static int chatMargin;
    private static String userIdStr;
    private static List<DynamicNotifyMsg> DynamicNotifyMsgList;

    /**
     * There is no null-context fallback here, so the context must be one Cache.getInstance
     * accepts.
     */
    public static void cacheBaseInfoState(Context context, int state) {
        Cache.getInstance(context).saveInt("baseInfoState", state);
    }


    /**
     * A null context is replaced by the application. If that is also null, the URL is dropped
     * without any error.
     */
    public static void cacheBaseUrl(Context context, String baseUrl) {
        if (context == null) {
            context = ZyBaseAgent.getApplication();
            if (context == null) return;
        }
        Cache.getInstance(context).save(HUA_WEI_BASE_URL_KEY, baseUrl);
    }

    /**
     * Turns the call fields into one JSON string for CacheDataUtils and adds the time of this call
     * as "time", next to the message's own timestamp. getCallInfo reads the string back. On a
     * JSONException nothing is written, so any earlier cached value stays.
     */
    public static void cacheCallInfo(ImMsgInfo info) {
        JSONObject jsonObject;
        try {
            jsonObject = new JSONObject();
            jsonObject.put("iconUrl", info.getIcoUrl());
            jsonObject.put("userName", info.getSenderName());
            jsonObject.put("userId", info.getUserId());
            jsonObject.put("callType", info.getCallType());
            jsonObject.put("gender", info.getGender());
            jsonObject.put("time", System.currentTimeMillis());
            jsonObject.put("msgTimestamp", info.getMsgTimeStamp());
            String jsonStr = jsonObject.toString();
            CacheDataUtils.INSTANCE.setNotifyCallingInfo(jsonStr);
        } catch (JSONException e) {
            e.printStackTrace();
        }

    }

    /**
     * The in-memory channel is updated even when context is null; only saving it needs the
     * context.
     */
    public static void cacheChannel(Context context, String channel) {
        mChannel = channel;
        if (context != null) {
            Cache.getInstance(context).save("fishChannel", channel);
        }
    }

    public static void cacheChargeProtect(Context context, String url) {
        if (context == null) {
            context = ZyBaseAgent.getApplication();
            if (context == null) return;
        }
        Cache.getInstance(context).save("fishChargeProtect", url);
    }

    /**
     * Falls back to the application context. If neither context is available, nothing is saved.
     */
    public static void cacheCheckIos(Context context, int v) {
        if (context == null) {
            context = ZyBaseAgent.getApplication();
        }
        if (context != null) {
            Cache.getInstance(context).saveInt(CHECK_IOS_KEY, v);
        }
    }

    public static void cacheLog(Context context, boolean log) {
        mOpenLog = log;
        if (context != null) {
            Cache.getInstance(context).save("fishLog", log);
        }
    }

    /**
     * Does nothing when context is null. The in-memory gender used by getMyGender() is never
     * touched here, so it keeps any value it already loaded until resetRes runs.
     */
    public static void cacheMyGender(Context context, int gender) {
        if (context != null) {
            Cache.getInstance(context).saveInt("MyGender", gender);
        }
    }

    /**
     * Only the Cache entry changes. The userId field used by getUserId() keeps any value it
     * already loaded.
     */
    public static void cacheMyId(Context context, long id) {
        if (context != null) {
            Cache.getInstance(context).saveLong("MyId", id);
        }
    }

    public static void cacheMyMoney(Context context, Long id) {
        if (context != null) {
            Cache.getInstance(context).saveLong("MyMoney", id);
        }
    }

    /**
     * Stored under "pkgGender"; getPkgGender returns 0 when the entry is missing.
     */
    public static void cachePkgGender(Context context, int v) {
        if (context == null) {
            context = ZyBaseAgent.getApplication();
        }
        if (context != null) {
            Cache.getInstance(context).saveInt("pkgGender", v);
        }
    }

    /**
     * Same fallback as cacheBaseUrl: without any context the URL is not stored, and getProtect
     * then returns its bundled default page.
     */
    public static void cacheProtect(Context context, String url) {
        if (context == null) {
            context = ZyBaseAgent.getApplication();
            if (context == null) return;
        }
        Cache.getInstance(context).save("fishProtect", url);
    }

    public static void cacheTextPri(Context context, Long id) {
        if (context != null) {
            Cache.getInstance(context).saveLong("TextPri", id);
        }
    }

    public static void cacheUserService(Context context, String url) {
        if (context == null) {
            context = ZyBaseAgent.getApplication();
            if (context == null) return;
        }
        Cache.getInstance(context).save("fishUserService", url);
    }

    public static void cacheVerifyBaseState(Context context, int state) {
        Cache.getInstance(context).saveInt("VerifyBaseState", state);
    }

    public static void cacheVideoPri(Context context, int videoPri) {
        if (context != null) {
            Cache.getInstance(context).saveInt("VideoPri", videoPri);
        }
    }

    public static void cacheVoicePri(Context context, int i) {
        if (context != null) {
            Cache.getInstance(context).saveInt("VoicePri", i);
        }
    }

    /**
     * Hides the keyboard of the window that v is attached to. HIDE_NOT_ALWAYS leaves a keyboard
     * open if it was shown with SHOW_FORCED. Exceptions from the input manager are printed and
     * ignored.
     */
    public static void closeKeyBord(Context context, View v) {
        if (v == null || context == null) {
            return;
        }
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm == null){
            return;
        }
        try {
            imm.hideSoftInputFromWindow(v.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Converts dp to px with the application's density, rounding to the nearest value: 10 dp at
     * density 2.75 gives 27.5 + 0.5 = 28.0, which casts to 28. Without an application context the
     * dp value comes back unchanged, as if the density were 1.
     */
    public static int dip2px(float dpValue) {
        float scale;
        Context context = ZyBaseAgent.getApplication();
        if (context == null){
            return (int) dpValue;
        }
        try {
            scale = context.getResources().getDisplayMetrics().density;
            return (int) (dpValue * scale + 0.5f);
        } catch (Exception e) {
            e.printStackTrace();
            return (int) dpValue;
        }
    }

    /**
     * Same conversion with an explicit context. Adding 0.5f rounds up only for positive values,
     * because the int cast truncates toward zero: -10 dp at density 2.75 gives -27.5 + 0.5 = -27.
     */
    public static int dip2px(Context context, float dpValue) {
        float scale;
        if (context == null){
            return (int) dpValue;
        }
        try {
            scale = context.getResources().getDisplayMetrics().density;
            return (int) (dpValue * scale + 0.5f);
        } catch (Exception e) {
            e.printStackTrace();
            return (int) dpValue;
        }
    }

    /**
     * Formats seconds as mm:ss, or as h:mm:ss from one hour on; the hour is never zero-padded.
     * Examples: 7 gives "00:07"; 75 gives minute 1, second 15, so "01:15"; 3600 gives minute 60,
     * so "1:00:00"; 3725 gives minute 62, so "1:02:05".
     */
    public static String formatTime(int duration) {
        if (duration < 60) {
            if (duration < 10) {
                return "00:0" + duration;
            } else {
                return "00:" + duration;
            }
        }
        int minute = duration / 60;
        int second = duration % 60;
        // Seconds are padded to two digits in every branch below.
        String secondStr = second >= 10 ? String.valueOf(second) : "0" + second;
        String minuteStr;
        String hourStr;
        if (minute < 10) {
            minuteStr = "0" + minute;
            hourStr = "";
        } else if (minute < 60) {
            minuteStr = String.valueOf(minute);
            hourStr = "";
        } else if (minute == 60) {
            minuteStr = "00";
            hourStr = "1";
        } else {
            hourStr = String.valueOf(minute / 60);
            minuteStr = minute % 60 >= 10 ? String.valueOf(minute % 60) : "0" + minute % 60;
        }
        // hourStr is reused to hold the final text. An empty hour part selects the short mm:ss
        // form.
        if (TextUtils.isEmpty(hourStr)) {
            hourStr = minuteStr + ":" + secondStr;
        } else {
            hourStr = hourStr + ":" + minuteStr + ":" + secondStr;
        }
        LogUtil.logLogic("取模的参数值：" + hourStr);
        return hourStr;
    }

    /**
     * On KitKat only the translucent status flag is added. From Lollipop on, content is laid out
     * behind a transparent status bar instead. Below KitKat nothing happens.
     */
    public static void fullScreen(Activity activity) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            int sdkInt = Build.VERSION.SDK_INT;
            Window window = activity.getWindow();
            if (sdkInt >= Build.VERSION_CODES.LOLLIPOP) {
                View decorView = window.getDecorView();
                int option = View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                        | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN;
                decorView.setSystemUiVisibility(option);
                // setStatusBarColor only takes effect when FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS is
                // set.
                window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
                window.setStatusBarColor(Color.TRANSPARENT);
            } else {
                WindowManager.LayoutParams localLayoutParams = window.getAttributes();
                localLayoutParams.flags = (WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS | localLayoutParams.flags);
                window.setAttributes(localLayoutParams);
            }
        }
    }

    public static int getBaseInfoState(Context ctx) {
        return Cache.getInstance(ctx).getInt("baseInfoState", 0);
    }

    /**
     * Returns "" when no application is available; otherwise returns whatever Cache.get gives for
     * the key.
     */
    public static String getBaseUrl() {
        Application context = ZyBaseAgent.getApplication();
        if(context != null) {
            return Cache.getInstance(context).get(HUA_WEI_BASE_URL_KEY);
        }
        return "";
    }

    /**
     * Turns an age into January 1 of (current year minus age). With current year Y and age "30"
     * the result is "(Y-30)-01-01". Text that is not a number counts as age 0 through toInt.
     */
    public static String getBirthDay(String age) {
        String s = SystemUtil.getDate(System.currentTimeMillis(), "yyyy");
        int i = toInt(s);
        String age1 = toInt(age) + "";
        return (i - toInt(age1)) + "-01-01";
    }

    /**
     * Rebuilds an ImMsgInfo from the JSON written by cacheCallInfo. Returns null when nothing is
     * cached or the text is not valid JSON. "callType" becomes the message type and "time" (when
     * the info was cached) becomes the timestamp. Missing fields come back as "" or 0 through the
     * opt getters.
     */
    public static ImMsgInfo getCallInfo() {
        String jsonString = CacheDataUtils.INSTANCE.getNotifyCallingInfo();
        if (TextUtils.isEmpty(jsonString)) {
            return null;
        }
        JSONObject jsonObject;
        try {
            jsonObject = new JSONObject(jsonString);
            String iconUrl = jsonObject.optString("iconUrl");
            String userName = jsonObject.optString("userName");
            String userId = jsonObject.optString("userId");
            int callType = jsonObject.optInt("callType");
            String gender = jsonObject.optString("gender");
            long time = jsonObject.optLong("time");
            ImMsgInfo callInfo = new ImMsgInfo();
            callInfo.setIcoUrl(iconUrl);
            callInfo.setUserId(userId);
            callInfo.setSenderName(userName);
            callInfo.setMsgType(callType);
            callInfo.setGender(gender);
            callInfo.setTimeStamp(time);
            return callInfo;
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return null;
    }

    /**
     * With a context the stored value wins, even if it is null. mChannel is returned only for a
     * null context.
     */
    public static String getChannel(Context context) {
        String channel = mChannel;
        if (context != null) {
            channel = Cache.getInstance(context).get("fishChannel");
        }
        return channel;
    }

    /**
     * Returns a bundled page name when nothing usable is stored, so the result is never empty.
     */
    public static String getChargeProtect(Context context) {
        if (context == null) {
            context = ZyBaseAgent.getApplication();
        }
        if (context != null) {
            String url = Cache.getInstance(context).get("fishChargeProtect");
            if (!TextUtils.isEmpty(url)) {
                return url;
            }
        }
        return "charge-proctol.html";
    }

    /**
     * Computed once. If the application is not available yet, dip2px returns 76 without scaling,
     * and that value stays cached for the rest of the process.
     */
    public static int getChatMargin() {
        if (chatMargin != 0) {
            return chatMargin;
        }
        int width = dip2px(76);
        chatMargin = width;
        return chatMargin;
    }

    /**
     * -1 means both "never stored" and "no context available".
     */
    public static int getCheckIos(Context context) {
        if (context == null) {
            context = ZyBaseAgent.getApplication();
        }
        if (context != null) {
            return Cache.getInstance(context).getInt(CHECK_IOS_KEY, -1);
        }
        return -1;
    }

    /**
     * Builds an oval filled and stroked with the same color, #F2F2F2 when color is empty.
     * Color.parseColor throws IllegalArgumentException for a string it cannot parse.
     */
    public static Drawable getCornerBg(String color) {
        GradientDrawable localGradientDrawable = new GradientDrawable();
        localGradientDrawable.setCornerRadius(8.0F);
        localGradientDrawable.setShape(GradientDrawable.OVAL);
        int strokeColor = TextUtils.isEmpty(color) ? Color.parseColor("#F2F2F2") : Color.parseColor(color);

        localGradientDrawable.setStroke(1, strokeColor);
        localGradientDrawable.setColor(strokeColor);
        return localGradientDrawable;
    }

    /**
     * Creates the shared list on first access, so callers get a list even if
     * setDynamicNotifyMsgList stored null.
     */
    public static List<DynamicNotifyMsg> getDynamicNotifyMsgList() {
        if (DynamicNotifyMsgList == null) {
            DynamicNotifyMsgList = new ArrayList<>();
        }
        return DynamicNotifyMsgList;
    }

    /**
     * Returns null, not "", when the view or its text is missing, unlike getStringByTv.
     */
    public static String getEditText(EditText tvEdit) {
        if (tvEdit != null) {
            Editable editable = tvEdit.getText();
            if (editable != null) {
                return editable.toString();
            }
        }
        return null;
    }

    /**
     * Scales a font size by the screen's aspect ratio: size / fontScale * (height / width). On a
     * 1080 x 1920 screen with size 20, screenScale is about 1.778 and the result about 20 / 2.0778
     * * 1.778 ≈ 17.1.
     */
    public static float getFontSize(Context context, int fontSize) {
        if (fontScale == 0) {
            fontScale = 2.0777779f;
        }
        if (screenScale == 0) {
            // The cast to float comes before the division, so 1920 / 1080 gives 1.777… and not the
            // integer 1.
            screenScale = ((float) SystemUtil.getHeightPx(context)) / SystemUtil.getWidthPx(context);
        }
        return (fontSize / fontScale) * screenScale;
    }

    /**
     * Measures on first use. Unlike getWidthPx there is no null guard: a null context makes initPx
     * fail without an error, 0 is returned, and the next call measures again.
     */
    public static int getHeightPx(Context context) {
        if (heightPx == 0) {
            initPx(context);
        }

        return heightPx;
    }

    /**
     * Parses dataStr as a JSON object and returns the value of key as a string. A missing key
     * gives "" from optString; empty input or invalid JSON gives null.
     */
    public static String getJsonValue(String dataStr, String key) {
        if (TextUtils.isEmpty(dataStr) || TextUtils.isEmpty(key)) {
            return null;
        }
        try {
            JSONObject jsonObject = new JSONObject(dataStr);
            String value = jsonObject.optString(key);
            LogUtil.logLogic("收到礼物的数据:" + value);
            return value;
        } catch (JSONException e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Takes its context from KBaseAgent's companion, not from ZyBaseAgent's application. Any
     * failure, including an unknown resource id, returns null.
     */
    public static Drawable getLocalDrawable(int resId) {
        try {
            return ContextCompat.getDrawable(KBaseAgent.Companion.getContext(), resId);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Loads the saved flag into mOpenLog, so a later call without a context returns the last value
     * loaded or set.
     */
    public static boolean getLog(Context context) {
        if (context != null) {
            mOpenLog = Cache.getInstance(context).get("fishLog", false);
        }
        return mOpenLog;
    }

    /**
     * Parses the view's text as a long. A null view, null text, or text that is not a number such
     * as "12a" or "" all give 0.
     */
    public static long getLongByTv(TextView tvContent){
        long value = 0;
        if(tvContent != null){
            CharSequence charSequence = tvContent.getText();
            if(charSequence != null){
                String content = charSequence.toString();
                try {
                    value = Long.parseLong(content);
                } catch (NumberFormatException e) {
                    e.printStackTrace();
                }
            }
        }

        return value;
    }

    /**
     * Number of days in month m (1-based) of year y; any other m gives 0. February follows the
     * Gregorian leap rule: divisible by 4 but not by 100, or divisible by 400, gives 29. So 1900
     * gives 28 and 2000 gives 29.
     */
    public static int getMonthOfDay(int y, int m) {
        int d;
        switch (m) {
            case 1:
            case 3:
            case 5:
            case 7:
            case 8:
            case 10:
            case 12:
                d = 31;
                break;
            case 4:
            case 6:
            case 9:
            case 11:
                d = 30;
                break;
            case 2:
                d = ((y % 4 == 0 && y % 100 != 0) || y % 400 == 0) ? 29 : 28;
                break;
            default:
                d = 0;
                break;
        }
        return d;
    }

    /**
     * Loads the gender from CacheDataUtils once and keeps it until resetRes. This is a different
     * source from the "MyGender" Cache entry that the overload below reads.
     */
    public static int getMyGender() {
        if (gender != -1) {
            return gender;
        }
        gender = CacheDataUtils.INSTANCE.getMSex();
        return gender;
    }

    /**
     * Returns 1 for a null context, but -1 when a context is given and nothing was stored.
     */
    public static int getMyGender(Context context) {
        int gender = 1;
        if (context != null) {
            gender = Cache.getInstance(context).getInt("MyGender", -1);
        }
        return gender;
    }

    /**
     * Returns 0 both for a null context and for a missing entry.
     */
    public static long getMyId(Context context) {
        long myId = 0;
        if (context != null) {
            myId = Cache.getInstance(context).getLong("MyId", 0L);
        }
        return myId;
    }

    public static long getMyMoney(Context context) {
        long oney = 0;
        if (context != null) {
            oney = Cache.getInstance(context).getLong("MyMoney", 0L);
        }
        return oney;
    }

    public static String getNickName(Activity activity) {
        return Cache.getInstance(activity).get("myNickName");
    }

    /**
     * getLocalClassName gives the class name relative to the app package. A null activity gives
     * "".
     */
    public static String getPageName(Activity activity) {
        String page = "";
        if (activity != null) {
            page = activity.getLocalClassName();
        }
        return page;
    }

    public static int getPkgGender(Context context) {
        if (context == null) {
            context = ZyBaseAgent.getApplication();
        }
        if (context != null) {
            return Cache.getInstance(context).getInt("pkgGender", 0);
        }
        return 0;
    }

    /**
     * Same fallback pattern as getChargeProtect, with its own default page.
     */
    public static String getProtect(Context context) {
        if (context == null) {
            context = ZyBaseAgent.getApplication();
        }
        if (context != null) {
            String url = Cache.getInstance(context).get("fishProtect");
            if (!TextUtils.isEmpty(url)) {
                return url;
            }
        }
        return "zhangyu-proctol.html";
    }

    /**
     * Returns the cached base directory. On first use it is computed and saved through
     * initBaseDirPath.
     */
    public static String getPublicPath(Context mContext) {
        if (!TextUtils.isEmpty(basePath)) {
            return basePath;
        }
        initBaseDirPath(mContext);
        return basePath;
    }

    /**
     * Finishes the home activity held by ZyBaseAgent, if one is set.
     */
    public static void getRunningActivity(Activity activity) {
        Activity homeActivity = ZyBaseAgent.getHomeActivity();
        if (homeActivity != null) {
            homeActivity.finish();
            LogUtil.d("销毁homeActivity");
        }
    }

    /**
     * Keeps a 300:460 width-to-height ratio. A 1080 px wide screen gives width 1080 * 300 / 720 =
     * 450 and height 450 * 460 / 300 = 690.
     */
    public static int getSmallVideoHeight(Context context) {

        if (smallVideoHeight > 0) {
            return smallVideoHeight;
        }
        smallVideoHeight = getSmallVideoWidth(context) * 460 / 300;
        return smallVideoHeight;
    }

    /**
     * Width is 300/720 of the screen width. Multiplying before the integer division keeps
     * precision until the last step.
     */
    public static int getSmallVideoWidth(Context context) {
        if (smallVideoWidth != 0) {
            return smallVideoWidth;
        }
        smallVideoWidth = getWidthPx(context) * 300 / 720;
        return smallVideoWidth;
    }

    /**
     * Looks up the platform dimen "status_bar_height" by name. If the lookup fails, 0 is returned
     * and not cached, so the next call tries again. A null context also ends up here as a caught
     * exception.
     */
    public static int getStatusBarHeight(Context context) {
        if (barHeight != 0) {
            return barHeight;
        }
        try {
            int statusBarHeightId = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
            barHeight = context.getResources().getDimensionPixelSize(statusBarHeightId);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return barHeight;
    }

    /**
     * Never returns null: a missing view or missing text gives "".
     */
    public static String getStringByTv(TextView tvContent){
        String value = "";
        if(tvContent != null){
            CharSequence charSequence = tvContent.getText();
            if(charSequence != null){
                value = charSequence.toString();
            }
        }

        return value;
    }

    public static List<SystemMsg> getSystemMsgList() {
        if (systemMsgList == null) {
            systemMsgList = new ArrayList<>();
        }
        return systemMsgList;
    }

    /**
     * Returns 0 for a null context or a missing entry.
     */
    public static long getTextPri(Context context) {
        long videoPri = 0;
        if (context != null) {
            videoPri = Cache.getInstance(context).getLong("TextPri", 0L);
        }
        return videoPri;
    }

    /**
     * Computed as the top of the content view minus the status bar height, taken as an absolute
     * value, and cached. Before layout the content top is 0, so the status bar height itself would
     * be cached. Call this after layout to get the title bar.
     */
    public static int getTitleBarHeight(Activity activity) {
        try {
            if (titleHeight == 0) {
                titleHeight = activity.getWindow().findViewById(android.R.id.content).getTop() - getStatusBarHeight(activity);
                titleHeight = Math.abs(titleHeight);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        LogUtil.d("标题栏的高度:" + titleHeight);
        return titleHeight;
    }

    /**
     * Loaded from CacheDataUtils on first use. resetRes sets it back to 0 so the next call loads
     * it again.
     */
    public static long getUserId() {
        if (userId != 0L) {
            return userId;
        }
        userId = CacheDataUtils.INSTANCE.getMUserId();
        return userId;
    }

    /**
     * The string form is cached apart from userId. resetRes sets it to "" so it is rebuilt on the
     * next call.
     */
    public static String getUserIdStr() {
        if (!TextUtils.isEmpty(userIdStr)){
            return userIdStr;
        }
        userIdStr = CacheDataUtils.INSTANCE.getMUserId()+"";
        return userIdStr;
    }

    public static String getUserService(Context context) {
        if (context == null) {
            context = ZyBaseAgent.getApplication();
        }
        if (context != null) {
            String url = Cache.getInstance(context).get("fishUserService");
            if (!TextUtils.isEmpty(url)) {
                return url;
            }
        }
        return "zhangyu-user-service.html";
    }

    /**
     * There is no null-context fallback here; the context goes straight to Cache.getInstance.
     */
    public static int getVerifyBaseState(Context mContext) {
        return Cache.getInstance(mContext).getInt("VerifyBaseState", 0);
    }

    public static int getVideoPri(Context context) {
        int videoPri = 0;
        if (context != null) {
            videoPri = Cache.getInstance(context).getInt("VideoPri", 0);
        }
        return videoPri;
    }

    /**
     * Scales a design-draft height in dp to the usable screen height (screen minus status bar):
     * px(heightDp) * usableHeight / px(812). The density cancels out. At density 3 and a usable
     * height of 1827, 100 dp gives 300 * 1827 / 2436 = 225 px.
     */
    public static int getViewHeight(Context context, int heightDp) {
        if (viewHeight == 0) {
            initViewSize(context);
        }
        return dip2px(context, heightDp) * (SystemUtil.getHeightPx(context) - getStatusBarHeight(context)) / viewHeight;
    }

    /**
     * Same as getViewHeight, for width against the 375 dp draft. At density 3 on a 1080 px screen,
     * 100 dp gives 300 * 1080 / 1125 = 288 px.
     */
    public static int getViewWidth(Context context, int widthDp) {
        if (viewWidth == 0) {
            initViewSize(context);
        }
        return dip2px(context, widthDp) * SystemUtil.getWidthPx(context) / viewWidth;
    }

    public static int getVoicePri(Context context) {
        int voicePri = 0;
        if (context != null) {
            voicePri = Cache.getInstance(context).getInt("VoicePri", 0);
        }
        return voicePri;
    }

    /**
     * A null context returns 1080 and leaves the cache untouched. Otherwise the screen is measured
     * on first use.
     */
    public static int getWidthPx(Context context) {
        if (context == null) {
            return 1080;
        }
        if (widthPx == 0) {
            initPx(context);
        }
        return widthPx;
    }

    /**
     * Reports whether a class can be loaded by name. It logs a message when the class is not found
     * or the name is empty. Class.forName also initializes the class, so its static initializers
     * run.
     */
    public static boolean hasClass(String className) {
        if (!TextUtils.isEmpty(className)) {
            try {
                Class.forName(className);
                return true;
            } catch (ClassNotFoundException e) {
                className = "zy_" + className + " not found";
            }
        } else {
            className = "zy_hasClass className is null";
        }
        LogUtil.d(className);
        return false;
    }

    /**
     * Resolves the base directory in this order: the path saved under "baseDirPath"; below API 23,
     * the external storage root if present, else the internal files directory; otherwise the disk
     * cache path. Each choice ends with the special sub-folder and a separator, and a non-empty
     * result is saved so later launches reuse it.
     */
    public static void initBaseDirPath(Context mContext) {
        basePath = Cache.getInstance(mContext).get("baseDirPath");
        if (!TextUtils.isEmpty(basePath))return;
        // From API 23 on, basePath is still empty at this point, so the disk cache branch below
        // always supplies it.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            File sdcardPath = FileUtil.getExternalStoragePath();
            if (FileUtil.existSDCard() && sdcardPath != null) {
                basePath = sdcardPath.getPath() + File.separator + FileUtil.getSpecialPath() + File.separator;
            } else {
                basePath = mContext.getFilesDir().getAbsolutePath() + File.separator + FileUtil.getSpecialPath() + File.separator;
            }
        }
        if (TextUtils.isEmpty(basePath)){
            basePath = FileUtil.getDiskCachePath(mContext) + File.separator + FileUtil.getSpecialPath() + File.separator;
        }
        if (!TextUtils.isEmpty(basePath)){
            Cache.getInstance(mContext).save("baseDirPath", basePath);
        }
    }

    /**
     * Reads the default display metrics into widthPx and heightPx. Any failure, such as a null
     * context, leaves both unchanged.
     */
    private static void initPx(Context context) {
        try {
            WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
            //得到屏幕信息
            DisplayMetrics metric = new DisplayMetrics();
            wm.getDefaultDisplay().getMetrics(metric);
            //屏幕宽度（像素）
            widthPx = metric.widthPixels;
            //屏幕高度（像素）
            heightPx = metric.heightPixels;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Converts the 375 x 812 dp design draft to px using this context's density.
     */
    private static void initViewSize(Context context) {
        viewWidth = dip2px(context, 375); //视觉稿的宽
        viewHeight = dip2px(context, 812); //视觉稿的高
    }

    public static boolean isActivityRunning(Activity activity) {
        return activity != null && !activity.isFinishing();
    }

    /**
     * Treats null, "" and the exact strings "null", "NULL" and "Null" as empty. Other casings such
     * as "nuLL", and strings of only whitespace, count as not empty.
     */
    public static boolean isEmpty(String content) {
        boolean empty = false;
        if (TextUtils.isEmpty(content)) {
            empty = true;
        } else if ("null".equals(content)) {
            empty = true;
        } else if ("NULL".equals(content)) {
            empty = true;
        } else if ("Null".equals(content)) {
            empty = true;
        }
        return empty;
    }

    /**
     * True only when the "fromPage" extra equals "notify". The extra is then cleared on the
     * intent, so a second call on the same intent returns false and a launch from a notification
     * is handled once.
     */
    public static boolean isFromNotify(Intent intent) {
        boolean isNotify = false;
        if (intent != null) {
            String from = intent.getStringExtra("fromPage");
            if (!TextUtils.isEmpty(from)) {
                isNotify = from != null && from.equals("notify");
                if (isNotify) {
                    intent.putExtra("fromPage", "");
                }
            }

        }
        return isNotify;
    }

    /**
     * Returns true (landscape) when there is no current activity or the orientation is neither
     * landscape nor portrait.
     */
    public static boolean isLandScreen() {
        Activity activity = ZyBaseAgent.getActivity();
        if (activity == null)return true;
        Configuration config = activity.getResources().getConfiguration();
        if (config.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            return true;
        } else if (config.orientation == Configuration.ORIENTATION_PORTRAIT) {
            return false;
        }
        return true;
    }

    public static boolean isRemoveVoiceToText(Context context) {
        if (TextUtils.isEmpty(getChannel(context))) {
            return false;
        }
        String[] details = {"jml_baidu"};
        for (String detail : details) {
            if (getChannel(context).contains(detail)) {
                return false;
            }
        }
        return false;
    }

    /**
     * Compares the current thread with the main looper's thread.
     */
    public static boolean isUiThread(){
        return Thread.currentThread() == Looper.getMainLooper().getThread();
    }
    public static void loadCircleIv(Context context, ImageView img, String url) {
        GlideUtil.loadRoundIv(context,img,url);
    }

    /**
     * Clears any pending Glide request on the view first, so a reused ImageView does not show a
     * late result from an earlier load. The resource is not stored in Glide's disk cache, and the
     * same default_error drawable is both placeholder and error image.
     */
    public static void loadImage(Context context, int resId, ImageView img) {
        if (context == null || img == null) {
            return;
        }
        try {
            Glide.with(context).clear(img);
        } catch (Exception e) {
            e.printStackTrace();
        }

        RequestOptions options = new RequestOptions()
                .diskCacheStrategy(DiskCacheStrategy.NONE)
                .placeholder(R.drawable.default_error)
                .skipMemoryCache(false)
                .diskCacheStrategy(DiskCacheStrategy.NONE)
                .error(R.drawable.default_error);
        try {
            Glide.with(context).load(resId).apply(options).into(img);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void loadImage(Context context, String url, ImageView img) {
        GlideUtil.loadIv(context,img,url);
    }

    /**
     * Same flow for a URL, with a caller-chosen drawable as placeholder and error image. The URL
     * is logged before loading.
     */
    public static void loadImage(Context context, String url, ImageView img, int errImg) {
        if (context == null || img == null) {
            return;
        }
        try {
            Glide.with(context).clear(img);
        } catch (Exception e) {
            e.printStackTrace();
        }
        LogUtil.d("加载的图片链接:"+url);
        RequestOptions options = new RequestOptions()
                .placeholder(errImg)
                .skipMemoryCache(false)
                .diskCacheStrategy(DiskCacheStrategy.NONE)
                .error(errImg);
        try {
            Glide.with(context).load(url).apply(options).into(img);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Only logs the display size measured through the given activity.
     */
    public static void myPx(Activity homeActivity) {
        android.util.DisplayMetrics displayMetrics = new android.util.DisplayMetrics();
        homeActivity.getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        int screenWidth = displayMetrics.widthPixels;
        int screenHeight = displayMetrics.heightPixels;
        LogUtil.d("屏幕分辨率:" + screenWidth + "x" + screenHeight);
    }

    /**
     * Wraps each URL in a LocalMedia and opens the library's full-screen preview at position index
     * on the current activity. A null list ends the call, and so does an exception while creating
     * the selector.
     */
    public static void openPhoto(List<String> urlArray, int index) {
        if (urlArray == null) {
            return;
        }
        ArrayList<LocalMedia> arrayList = new ArrayList<>();
        LocalMedia localMedia;
        for (String item : urlArray) {
            localMedia = new LocalMedia();
            localMedia.setPath(item);
            arrayList.add(localMedia);
        }
        PictureSelector selector = null;
        try {
            selector = PictureSelector.create(ZyBaseAgent.getActivity());
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (selector == null) {
            return;
        }
        try {
            selector.themeStyle(R.style.picture_default_style).isNotPreviewDownload(false)
                    .imageEngine(GlideEngine.createGlideEngine())
                    .openExternalPreview(index, arrayList);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Parses a payload in two levels: the outer object gives "type" and a "data" string, which is
     * itself JSON with the gift fields. Returns null for empty input, an empty "data", invalid
     * JSON, or a missing "senderName". That field is read with getString, so it is required; the
     * other fields default to 0 or "" through the opt getters.
     */
    public static GiftInfoBean parseGift(String dataStr) {
        if (TextUtils.isEmpty(dataStr)) {
            return null;
        }
        GiftInfoBean giftInfo;
        try {
            JSONObject jsonObject = new JSONObject(dataStr);
            giftInfo = new GiftInfoBean();
            giftInfo.setType(jsonObject.optInt("type"));
            String msgData = jsonObject.optString("data");
            if (TextUtils.isEmpty(msgData)) {
                return null;
            }
            JSONObject dataJson = new JSONObject(msgData);
            giftInfo.setAimsName(dataJson.optString("aimsName"));
            giftInfo.setGiftId(dataJson.optInt("giftId"));
            giftInfo.setGiftName(dataJson.optString("giftName"));
            giftInfo.setGiftNum(dataJson.optInt("giftNum"));
            giftInfo.setGiftPrice(dataJson.optInt("giftPrice"));
            giftInfo.setGiftUrl(dataJson.optString("giftUrl"));
            // "giftType" supplies both the group id and, further down, the gift type.
            giftInfo.setGroupId(dataJson.optInt("giftType"));
            giftInfo.setKey(dataJson.optString("key"));
            giftInfo.setSenderId(dataJson.optString("senderId"));
            giftInfo.setSenderLog(dataJson.optString("senderLog"));
            giftInfo.setSenderName(dataJson.getString("senderName"));
            giftInfo.setSendtype(dataJson.optInt("sendtype"));
            giftInfo.setUserAvatarLv(dataJson.optInt("userAvatarLv"));
            giftInfo.setUserId(dataJson.optString("userId"));
            giftInfo.setUserInLiveType(dataJson.optInt("userInLiveType"));
            giftInfo.setUserLv(dataJson.optInt("userLv"));
            giftInfo.setGiftType(dataJson.optInt("giftType"));
        } catch (JSONException e) {
            e.printStackTrace();
            return null;
        }
        return giftInfo;
    }

    /**
     * Inverse of dip2px with the same rounding: 28 px at density 2.75 gives 10.18 + 0.5, which
     * casts to 10.
     */
    public static int px2dip(Context context, float pxValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        return (int) (pxValue / scale + 0.5f);
    }

    /**
     * Uses scaledDensity, so the user's font-size setting is included. sp2px below is the inverse.
     */
    public static int px2sp(Context context, float pxValue) {
        final float fontScale = context.getResources().getDisplayMetrics().scaledDensity;
        return (int) (pxValue / fontScale + 0.5f);
    }

    /**
     * Decodes the raw resource at 2 bytes per pixel (RGB_565, no alpha), and decodeAndClose closes
     * the stream. BitmapFactory returns null when the data cannot be decoded.
     */
    public static Bitmap readBitMap(Context context, int resId) {
        BitmapFactory.Options opt = new BitmapFactory.Options();
        opt.inPreferredConfig = Bitmap.Config.RGB_565;
        opt.inPurgeable = true;
        opt.inInputShareable = true;
        //获取资源图片
        InputStream is = context.getResources().openRawResource(resId);
        return decodeAndClose(is, opt);
    }

    /**
     * The finally block closes the stream whether decoding succeeds or throws. A failure to close
     * is printed and does not discard the decoded bitmap.
     */
    private static Bitmap decodeAndClose(InputStream is, BitmapFactory.Options opt) {
        try {
            return BitmapFactory.decodeStream(is, null, opt);
        } finally {
            try {
                is.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Detaches the view from its current parent on the UI thread via workOnUi. Errors are printed.
     */
    public static void removeParentView(final View container) {
        if (container == null) {
            return;
        }
        workOnUi(new Callback() {
            @Override
            public void callback() {
                try {
                    ViewGroup parent = (ViewGroup) container.getParent();
                    if (parent != null) {
                        parent.removeView(container);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * A null view runs the callback at once on the calling thread. Otherwise, removal from the
     * activity's content root and then the callback run through workOnUi. startRemove calls the
     * callback after success, when the root is missing, and after an exception, so callers can
     * rely on it to continue.
     */
    public static void removeView(final Activity activity, final View v, final Callback callback) {
        if (v == null) {
            if (callback != null) {
                callback.callback();
            }
            return;
        }
        workOnUi(new Callback() {
            @Override
            public void callback() {
                startRemove(activity, v, callback);
            }
        });
    }

    /**
     * Chosen over the View overload when the argument's static type is ViewGroup; it also empties
     * the group before removing it. A null activity returns without calling the callback, while a
     * null view still calls it.
     */
    public static void removeView(final Activity activity, final ViewGroup v, final Callback callback) {
        if (activity == null) {
            return;
        }
        if (v == null) {
            if (callback != null) {
                callback.callback();
            }
            return;
        }
        workOnUi(new Callback() {
            @Override
            public void callback() {
                startRemove(activity, v, callback);
            }
        });
    }

    /**
     * Detaches v from its parent on the UI thread through workOnUi.
     */
    public static void removeViewParent(final View v){
        workOnUi(new Callback() {
            @Override
            public void callback() {
                ViewGroup parent = (ViewGroup)v.getParent();
                if(parent != null){
                    parent.removeView(v);
                }
            }
        });
    }

    /**
     * Clears the cached identity values so getMyGender(), getUserId() and getUserIdStr() load
     * again from CacheDataUtils on their next call.
     */
    public static void resetRes() {
        gender = -1;
        userId = 0;
        userIdStr = "";
    }

    /**
     * Makes the next updateViewTime call pass, whatever interval it is given.
     */
    public static void resetUpdateViewTime() {
        firstPressedTime = 0;
    }

    /**
     * setSystemUiVisibility replaces the whole set of flags. dark = true asks for dark status bar
     * icons (LIGHT_STATUS_BAR, effective from API 23); otherwise the stable fullscreen layout is
     * set.
     */
    private static void setAndroidNativeLightStatusBar(Activity activity, boolean dark) {
        try {
            View decor = activity.getWindow().getDecorView();
            if (dark) {
                decor.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                        | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
            } else {
                decor.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                        | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Decodes the resource as RGB_565 and sets it as the view's background, not its image source,
     * so the ImageView's src stays as it is. Any failure is printed and the view is left
     * unchanged.
     */
    public static void setBitmap(Context mContext, int resId, ImageView img) {
        try {
            BitmapFactory.Options opt = new BitmapFactory.Options();
            opt.inPreferredConfig = Bitmap.Config.RGB_565;
            opt.inPurgeable = true;
            opt.inInputShareable = true;
            //获取资源图片
            InputStream is = mContext.getResources().openRawResource(resId);
            Bitmap bitmap = decodeAndClose(is, opt);
            img.setBackgroundDrawable(new BitmapDrawable(mContext.getResources(), bitmap));
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Same as the ImageView version, for a GifImageView.
     */
    public static void setBitmap(Context mContext, int resId, GifImageView img) {
        try {
            BitmapFactory.Options opt = new BitmapFactory.Options();
            opt.inPreferredConfig = Bitmap.Config.RGB_565;
            opt.inPurgeable = true;
            opt.inInputShareable = true;
            //获取资源图片
            InputStream is = mContext.getResources().openRawResource(resId);
            Bitmap bitmap = decodeAndClose(is, opt);
            img.setBackgroundDrawable(new BitmapDrawable(mContext.getResources(), bitmap));
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * When isRayCannel is true, img is hidden and rayBall is shown, and nothing is decoded.
     * Otherwise the visibility is swapped the other way and the resource is decoded into img's
     * background. rayBall may be null in both branches.
     */
    public static void setBitmap(Context mContext, int resId, GifImageView img, GifImageView rayBall, boolean isRayCannel) {
        try {
            if (isRayCannel) {
                img.setVisibility(View.GONE);
                if (rayBall != null) {
                    rayBall.setVisibility(View.VISIBLE);
                }

                return;
            }
            if (rayBall != null) {
                rayBall.setVisibility(View.GONE);
            }
            img.setVisibility(View.VISIBLE);

            BitmapFactory.Options opt = new BitmapFactory.Options();
            opt.inPreferredConfig = Bitmap.Config.RGB_565;
            opt.inPurgeable = true;
            opt.inInputShareable = true;
            //获取资源图片
            InputStream is = mContext.getResources().openRawResource(resId);
            Bitmap bitmap = decodeAndClose(is, opt);
            img.setBackgroundDrawable(new BitmapDrawable(mContext.getResources(), bitmap));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * A radius of 0 means the default 43 px. No fill color or stroke is set, so only the corner
     * shape changes.
     */
    public static void setCornerBg(View view, int radius) {
        GradientDrawable bg = new GradientDrawable();
        bg.setCornerRadius(radius == 0 ? 43 : radius);
        view.setBackground(bg);
    }

    /**
     * Empty colors default to #FF4141, a radius of 0 becomes 43 px, and the stroke is 1 px wide.
     * Colors must be strings Color.parseColor accepts, such as "#RRGGBB" or "#AARRGGBB", or it
     * throws.
     */
    public static void setCornerBg(View view, String color, String borderColor, int radius) {
        GradientDrawable bg = new GradientDrawable();
        bg.setCornerRadius(radius == 0 ? 43 : radius);
        color = TextUtils.isEmpty(color) ? "#FF4141" : color;
        borderColor = TextUtils.isEmpty(borderColor) ? "#FF4141" : borderColor;
        bg.setColor(Color.parseColor(color));
        bg.setStroke(1, Color.parseColor(borderColor));
        view.setBackground(bg);
    }

    /**
     * Alpha ranges from 0 to 255 and applies to the whole drawable, fill and stroke alike.
     */
    public static void setCornerBg(View view, String color, String borderColor, int radius, int alpha) {
        GradientDrawable bg = new GradientDrawable();
        bg.setCornerRadius(radius == 0 ? 43 : radius);
        bg.setAlpha(alpha);
        color = TextUtils.isEmpty(color) ? "#FF4141" : color;
        borderColor = TextUtils.isEmpty(borderColor) ? "#FF4141" : borderColor;
        bg.setColor(Color.parseColor(color));
        bg.setStroke(1, Color.parseColor(borderColor));
        view.setBackground(bg);
    }

    /**
     * Same as the four-argument View overload, typed for a RelativeLayout.
     */
    public static void setCornerBg(RelativeLayout chatTimeRl, String bgColor, String borderColor, int i) {
        GradientDrawable bg = new GradientDrawable();
        bg.setCornerRadius(i == 0 ? 43 : i);
        bgColor = TextUtils.isEmpty(bgColor) ? "#FF4141" : bgColor;
        borderColor = TextUtils.isEmpty(borderColor) ? "#FF4141" : borderColor;
        bg.setColor(Color.parseColor(bgColor));
        bg.setStroke(1, Color.parseColor(borderColor));
        chatTimeRl.setBackground(bg);
    }

    /**
     * The previous list is cleared in place before it is replaced, so anyone still holding it sees
     * it empty. list may be null; the getter then creates a new one.
     */
    public static void setDynamicNotifyMsgList(List<DynamicNotifyMsg> list) {
        if (DynamicNotifyMsgList != null) {
            DynamicNotifyMsgList.clear();
            DynamicNotifyMsgList = null;
        }
        DynamicNotifyMsgList = list;
    }

    /**
     * Oval with a 1 px stroke. Empty colors default to #3EFF22.
     */
    public static void setRoundBg(View view, String color, String borderColor) {
        GradientDrawable bg = new GradientDrawable();
        bg.setCornerRadius(8.0F);
        bg.setShape(GradientDrawable.OVAL);
        color = TextUtils.isEmpty(color) ? "#3EFF22" : color;
        borderColor = TextUtils.isEmpty(borderColor) ? "#3EFF22" : borderColor;
        bg.setColor(Color.parseColor(color));
        bg.setStroke(1, Color.parseColor(borderColor));
        view.setBackground(bg);
    }

    /**
     * Same replacement rule as setDynamicNotifyMsgList: the old list is emptied in place.
     */
    public static void setSystemMsgList(List<SystemMsg> systemMsgList) {
        if (AppUtils.systemMsgList != null) {
            AppUtils.systemMsgList.clear();
            AppUtils.systemMsgList = null;
        }
        AppUtils.systemMsgList = systemMsgList;
    }

    /**
     * Applies the default three-color horizontal gradient to the text.
     */
    public static void setTextViewStyles(TextView tv) {
        setTextViewStyles(tv, "#FF6535", "#FFB256", "#FFA451");
    }

    /**
     * The gradient covers textSize * character count pixels from the left edge, as an estimate of
     * the text width. 40 px text with 5 characters gives a 200 px span; with CLAMP, anything past
     * it keeps the end color. invalidate redraws the view with the new shader.
     */
    private static void setTextViewStyles(TextView tv, String color1, String color2, String color3) {
        int[] colors = new int[]{Color.parseColor(color1), Color.parseColor(color2), Color.parseColor(color3)};//分别为开始颜色，中间颜色，结束颜色
        float[] positions = new float[]{0f, 0.5f, 1f};
        tv.setText(AppUtils.getStringByTv(tv));
        float width = tv.getPaint().getTextSize()*tv.getText().length();
        LinearGradient linearGradient = new LinearGradient(0f, 0f, width, 0f, colors, positions, Shader.TileMode.CLAMP);
        tv.getPaint().setShader(linearGradient);
        tv.invalidate();
    }

    /**
     * Same gradient with a different start and middle color.
     */
    public static void setTextViewStylesSVip(TextView tv) {
        setTextViewStyles(tv, "#D4373E", "#FF8E94" ,"#FFA451");
    }

    /**
     * 透明状态栏
     *
     * @param activity
     */
    public static void setTransBg(Activity activity) {
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                Window window = activity.getWindow();
                int option = View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                        | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN;
                window.getDecorView().setSystemUiVisibility(option);
                window.setStatusBarColor(Color.TRANSPARENT);
            }
        }catch (Exception e){
            e.printStackTrace();
        }
        // Runs on every API level and replaces the flags set above. The final state is
        // LAYOUT_FULLSCREEN with LIGHT_STATUS_BAR, and LAYOUT_STABLE is dropped.
        setAndroidNativeLightStatusBar(activity, true);
    }

    /**
     * Disables clicks on the view and enables them again after time ms through
     * ZyBaseAgent.HANDLER, which blocks repeated taps for that period. Calling again before the
     * delay ends posts a second runnable, and each one enables the view when it runs.
     */
    public static void setViewClickableTime(final View clickView, final int time) {
        if (clickView == null) {
            return;
        }
        final Runnable run = new Runnable() {
            @Override
            public void run() {
                clickView.setClickable(true);
                ZyBaseAgent.HANDLER.removeCallbacks(this);
            }
        };
        clickView.setClickable(false);
        ZyBaseAgent.HANDLER.postDelayed(run, time);
    }

    /**
     * Same effect as setCornerBg(View, String, String, int).
     */
    public static void setViewCornerBg(View view, String color, String borderColor, int radius) {
        GradientDrawable bg = new GradientDrawable();
        bg.setCornerRadius(radius == 0 ? 43 : radius);
        color = TextUtils.isEmpty(color) ? "#FF4141" : color;
        borderColor = TextUtils.isEmpty(borderColor) ? "#FF4141" : borderColor;
        bg.setColor(Color.parseColor(color));
        bg.setStroke(1, Color.parseColor(borderColor));
        view.setBackground(bg);
    }

    /**
     * Slides the view up from the bottom. It starts offset by the screen height minus the status
     * bar (1920 - 72 = 1848 px, for example) and reaches its laid-out position after 1000 ms. Only
     * the drawing moves; the view's layout position never changes.
     */
    public static void showAnimation(Context context, View animView) {
        if (context == null || animView == null){
            return;
        }
        int startX = 0;
        int startY = SystemUtil.getHeightPx(context) - getStatusBarHeight(context);
        // TranslateAnimation takes fromX, toX, fromY, toY as absolute pixel offsets.
        TranslateAnimation animation = new TranslateAnimation(startX, 0.0f, startY, 0.0f);
        animation.setDuration(1000);
        animView.startAnimation(animation);
    }

    /**
     * Does nothing for an empty URL or a null view. Otherwise it passes a callback to
     * ZyBaseAgent.getActivity, and that callback starts parsing the SVGA file.
     */
    public static void showGiftAnimation(SVGAImageView animImg, String gifUrl) {
        if (TextUtils.isEmpty(gifUrl) || animImg == null) {
            return;
        }
        ZyBaseAgent.getActivity(activity -> startShowGiftAnimation(activity,animImg, gifUrl));
    }

    /**
     * While Constants.videoCalling is set, shows a toast and returns true so the caller can stop.
     */
    public static boolean showVideoCallingToast() {
        if (Constants.videoCalling) {
            ToastUtil.showToast("正在通话中，请稍后重试");
            return true;
        }
        return false;
    }

    /**
     * 14 sp at scaledDensity 3 gives 42 + 0.5 = 42.5, which casts to 42.
     */
    public static int sp2px(Context context, float spValue) {
        final float fontScale = context.getResources().getDisplayMetrics().scaledDensity;
        return (int) (spValue * fontScale + 0.5f);
    }

    /**
     * Returns {src} when src is empty or does not contain the separator. Otherwise it uses
     * String.split, which treats spiltstr as a regular expression (contains matched it literally)
     * and drops trailing empty strings, so "a,b,," gives {"a","b"}.
     */
    public static String[] split(String src, String spiltstr) {
        String[] result = {src};
        if (!TextUtils.isEmpty(src)) {
            if (src.contains(spiltstr)) {
                result = src.split(spiltstr);
            }
        }
        return result;
    }

    /**
     * Keeps the first len characters and appends "...": ("abcdef", 3) gives "abc...". Strings of
     * length len or less come back unchanged. A negative len makes substring throw, and "" is
     * returned.
     */
    public static String splitDate(String startCon, int len) {
        if (TextUtils.isEmpty(startCon)) {
            return "";
        }
        try {
            if (startCon.length() > len) {
                return startCon.substring(0, len) + "...";
            }
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
        return startCon;
    }

    /**
     * finish() runs only when startActivity did not throw, so a failed launch leaves the current
     * activity open.
     */
    public static void startActivity(Activity activity, Intent intent, boolean finish) {
        try {
            activity.startActivity(intent);
            if (finish) {
                activity.finish();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Copies only Integer, String, Boolean, Long and Float values into the extras. Other types,
     * empty keys and null values are skipped without notice. The current activity finishes only
     * after a successful launch.
     */
    public static void startActivity(Activity activity, Class<?> cls, Map<String, Object> intentExtra, boolean finish) {
        try {
            Intent intent = new Intent(activity, cls);
            if (intentExtra != null) {
                for (String key : intentExtra.keySet()) {
                    if (!TextUtils.isEmpty(key)) {
                        Object object = intentExtra.get(key);
                        if (object != null){
                            if (object instanceof Integer) {
                                intent.putExtra(key, (int) object);
                            }else if (object instanceof String) {
                                intent.putExtra(key, (String) object);
                            } else if (object instanceof Boolean) {
                                intent.putExtra(key, (boolean) object);
                            } else if (object instanceof Long) {
                                intent.putExtra(key, (long) object);
                            } else if (object instanceof Float) {
                                intent.putExtra(key, (float) object);
                            }
                        }
                    }
                }
            }
            activity.startActivity(intent);
            if (finish) {
                activity.finish();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Starts cls without extras. A failure is printed and also logged with its message.
     */
    public static void startActivity(Activity activity, Class<?> cls, boolean finish) {
        try {
            activity.startActivity(new Intent(activity, cls));
            if (finish) {
                activity.finish();
            }
        } catch (Exception e) {
            e.printStackTrace();
            Log.e("查看動態", "查看動態" + e.getLocalizedMessage());
        }
    }

    /**
     * Handles extras like the Activity overload, but starts from any context and finishes nothing.
     */
    public static void startActivity(Context context, Class<?> cls, Map<String, Object> intentExtra) {
        try {
            Intent intent = new Intent(context, cls);
            if (intentExtra != null) {
                for (String key : intentExtra.keySet()) {
                    if (!TextUtils.isEmpty(key)) {
                        Object object = intentExtra.get(key);
                        if (object != null){
                            if (object instanceof Integer) {
                                intent.putExtra(key, (int) object);
                            }else if (object instanceof String) {
                                intent.putExtra(key, (String) object);
                            } else if (object instanceof Boolean) {
                                intent.putExtra(key, (boolean) object);
                            } else if (object instanceof Long) {
                                intent.putExtra(key, (long) object);
                            } else if (object instanceof Float) {
                                intent.putExtra(key, (float) object);
                            }
                        }
                    }
                }
            }
            context.startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Removes v from the window's content root (android.R.id.content), not from whatever parent it
     * has.
     */
    private static void startRemove(Activity activity, View v, Callback callback) {
        try {
            ViewGroup rootView = (ViewGroup)
                    activity.getWindow().getDecorView().findViewById(android.R.id.content);
            // When the content root is missing, the callback still runs so the caller's flow
            // continues.
            if (rootView == null) {
                if (callback != null) {
                    callback.callback();
                }
                return;
            }
            LogUtil.d("移除view");
            rootView.removeView(v);
            if (callback != null) {
                callback.callback();
            }
        } catch (Exception e) {
            e.printStackTrace();
            LogUtil.e("remove error:" + e.getMessage());
            if (callback != null) {
                callback.callback();
            }
        }
    }

    /**
     * Empties the group first, then detaches it from the content root; the callback runs on every
     * path.
     */
    private static void startRemove(Activity activity, ViewGroup v, Callback callback) {
        try {
            ViewGroup rootView = (ViewGroup)
                    activity.getWindow().getDecorView().findViewById(android.R.id.content);
            if (rootView == null) {
                if (callback != null) {
                    callback.callback();
                }
                return;
            }

            v.removeAllViews();
            rootView.removeView(v);

            if (callback != null) {
                callback.callback();
            }

        } catch (Exception e) {
            e.printStackTrace();
            LogUtil.e("remove error:" + e.getMessage());
            if (callback != null) {
                callback.callback();
            }
        }
    }

    /**
     * Opens the system app-details screen for this package in a new task. The branch for API 8 and
     * below targets the settings app's InstalledAppDetails screen by class name.
     */
    public static void startSetting(Activity activity) {
        Intent localIntent = new Intent();
        localIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        if (Build.VERSION.SDK_INT >= 9) {
            localIntent.setAction("android.settings.APPLICATION_DETAILS_SETTINGS");
            localIntent.setData(Uri.fromParts("package", activity.getPackageName(), null));
        } else if (Build.VERSION.SDK_INT <= 8) {
            localIntent.setAction(Intent.ACTION_VIEW);
            localIntent.setClassName("com.android.settings", "com.android.settings.InstalledAppDetails");
            localIntent.putExtra("com.android.settings.ApplicationPkgName", activity.getPackageName());
        }
        activity.startActivity(localIntent);
    }

    /**
     * Parses the SVGA file from the URL with the shared parser, set up with the activity, and
     * plays it once parsing completes. A malformed URL is printed and nothing plays. Parse errors
     * and the playback callbacks do nothing.
     */
    private static void startShowGiftAnimation(Activity activity, SVGAImageView animImg, String gifUrl) {
        SVGAParser.ParseCompletion listener = new SVGAParser.ParseCompletion() {
            @Override
            public void onComplete(SVGAVideoEntity svgaVideoEntity) {
                if (animImg == null) return;
                animImg.setVideoItem(svgaVideoEntity);
                // Setting loops to 1 plays the animation a single time.
                animImg.setLoops(1);
                animImg.startAnimation();
                animImg.setCallback(new SVGACallback() {
                    @Override
                    public void onPause() {

                    }

                    @Override
                    public void onFinished() {

                    }

                    @Override
                    public void onRepeat() {

                    }

                    @Override
                    public void onStep(int i, double v) {

                    }
                });
            }

            @Override
            public void onError() {

            }
        };
        try {
            URL gifRUL = new URL(gifUrl);
            SVGAParser.Companion.shareParser().init(activity);
            SVGAParser.Companion.shareParser().decodeFromURL(gifRUL, listener);
        } catch (MalformedURLException e) {
            e.printStackTrace();
        }
    }

    /**
     * Cuts after len Unicode code points instead of chars, so an emoji stored as a surrogate pair
     * is never split, then appends "...". The length check counts chars: three emoji (six chars)
     * with len 4 pass it, offsetByCodePoints then throws because only three code points exist, and
     * the text comes back uncut.
     */
    public static String subStrEmo(String content, int len) {
        if (TextUtils.isEmpty(content)) {
            return "";
        }
        String result = content;
        try {
            if (len > 0 && content.length() > len) {
                int beginIndex = content.offsetByCodePoints(0, 0);
                int endIndex = content.offsetByCodePoints(0, len);
                result = content.substring(beginIndex, endIndex) + "...";
                return result;
            }
        } catch (Exception e) {
            LogUtil.d("截取异常返回--e= " + e);
        }
        return result;
    }

    /**
     * Builds a log tag from the simple class name. Returns null when logging is off or src is
     * null.
     */
    public static String tag(Object src) {
        if (LogUtil.state() && src != null) {
            return src.getClass().getSimpleName() + "_";
        }
        return null;
    }

    /**
     * Logs msg and the exception's message under that tag. e must not be null while logging is on.
     */
    public static void tag(Object src, String msg, Exception e) {
        if (LogUtil.state() && src != null) {
            String tag = src.getClass().getSimpleName() + "_";
            LogUtil.e(tag + msg + "_" + e.getMessage());
        }
    }

    /**
     * Anything other than "true" in any casing gives false, including null and "".
     */
    public static boolean toBoolean(String value) {
        boolean retult = false;
        try {
            if (!TextUtils.isEmpty(value)) {
                retult = Boolean.parseBoolean(value.toLowerCase());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return retult;
    }

    /**
     * Two decimals in the default locale, so the decimal separator may be a comma: 3.14159 gives
     * "3.14" or "3,14".
     */
    public static String toFloatStr(float value) {
        return String.format(Locale.getDefault(), "%.2f", value);
    }

    /**
     * null, "", text that is not a number, or a value out of int range such as "2147483648" all
     * give 0.
     */
    public static int toInt(String str) {
        int i = 0;
        try {
            if (!TextUtils.isEmpty(str)) {
                i = Integer.parseInt(str);
            }
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
        return i;
    }

    public static String toIntStr(int num) {
        String str = null;
        try {
            str = String.valueOf(num);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return str;
    }

    /**
     * Same as toInt, for long: empty or unparsable text gives 0.
     */
    public static long toLong(String str) {
        long i = 0;
        try {
            if (!TextUtils.isEmpty(str)) {
                i = Long.parseLong(str);
            }
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
        return i;
    }

    /**
     * Shows a centered long toast on the current activity, on the UI thread. Nothing is shown when
     * there is no current activity.
     */
    public static void toast(final String msg) {
        workOnUi(new Callback() {
            @Override
            public void callback() {
                Activity activity = ZyBaseAgent.getActivity();
                if(activity != null){
                    Toast toast = Toast.makeText(activity, msg, Toast.LENGTH_LONG);
                    toast.setGravity(Gravity.CENTER, 0, 0);
                    toast.show();
                }
            }
        });
    }

    /**
     * On KitKat the status bar is made translucent. From Lollipop on, those translucent flags are
     * cleared again, and the window draws transparent status and navigation bars itself, with
     * content laid out behind both.
     */
    public static void topWindow(Activity activity) {
        Window window = activity.getWindow();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            window.setFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS,
                    WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
        // 需要设置这个 flag 才能调用 setStatusBarColor 来设置状态栏颜色
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS
                    | WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
            window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE |
                    View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION |
                    View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            // 设置状态栏颜色
            window.setStatusBarColor(Color.TRANSPARENT);
            // 设置导航栏颜色
            window.setNavigationBarColor(Color.TRANSPARENT);
        }
    }
    /**
     * Sends the event to MobclickAgent with a fixed attribute "num" = "1". A null context skips
     * both the log line and the event.
     */
    public static void trackEvent(Context context, String event) {
        if(context == null)return;
        LogUtil.d("统计事件："+event);
        Map<String, Object> map = new HashMap<>();
        map.put("num", "1");
        MobclickAgent.onEventObject(context, event, map);
    }

    /**
     * Throttles actions: returns true and records the time when more than times ms have passed
     * since the last accepted call; otherwise returns false. With times = 500 and an accepted call
     * at T, a call at T+300 returns false and a call at T+600 returns true. A rejected call does
     * not move T. The first call after startup or resetUpdateViewTime always passes.
     */
    public static boolean updateViewTime(int times) {
        if ((System.currentTimeMillis() - firstPressedTime) > times) {
            firstPressedTime = System.currentTimeMillis();
            return true;
        }
        return false;
    }

    /**
     * Runs the callback inline when already on the main looper. Otherwise it posts the callback to
     * ZyBaseAgent.HANDLER, so it runs later and the caller does not wait for it.
     */
    public static void workOnUi(final Callback callback) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            callback.callback();
        } else {
            ZyBaseAgent.HANDLER.post(new Runnable() {
                @Override
                public void run() {
                    callback.callback();
                }
            });
        }
    }
}
