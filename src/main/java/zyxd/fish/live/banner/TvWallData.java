/*
 * Keeps the TV-wall messages in static state, refreshed from the network at most once per 300
 * seconds and read through getMessages. fetchMessages also starts ScreenBannerData.fetchData, so
 * both lists refresh on the same schedule. A successful response that has entries, received while
 * Constants.menuTag is "home", pauses TvWallView, replaces messages, keeps the final entry as
 * lastItem and posts a task that shows the view when it is not running. getMessages returns a copy
 * and falls back to lastItem when no messages are held.
 */
package zyxd.fish.live.banner;

import android.app.Activity;
import android.text.TextUtils;

import com.callenia.baselibrary.bean.TvResInfo;
import com.callenia.baselibrary.bean.TvResInfoItem;
import com.callenia.baselibrary.utils.Constants;
import com.callenia.baselibrary.utils.LogUtil;
import com.callenia.baselibrary.utils.ZyBaseAgent;

import java.util.ArrayList;
import java.util.List;

import zyxd.fish.live.home.CallbackAdapter;
import zyxd.fish.live.home.HttpApi;
import zyxd.fish.live.overlay.TvWallView;
import fish.live.utils.AppHelper2;

public final class TvWallData {
    /**
     * getMessages sets this to true when it falls back to lastItem, and to false when it returns
     * the held list, except in the single same-uid case, which leaves it as it was.
     */
    public static boolean hasLatest;
    /**
     * Zero means no request yet or the last one failed, so the next fetch runs at once.
     */
    static long lastLoadTime;
    static List<TvResInfoItem> messages;
    /**
     * Final entry of the latest used response; clearMessages keeps it, so it can refill an empty
     * list.
     */
    static TvResInfoItem lastItem;

    /**
     * The fallback below runs only when messages is null or empty and lastItem is set. Example:
     * messages is empty and lastItem is X, so messages becomes [X], [X] is returned and hasLatest
     * becomes true.
     */
    public static List<TvResInfoItem> getMessages() {
        List<TvResInfoItem> temp = new ArrayList<>();

        List<TvResInfoItem> current = messages;
        if (current != null && current.size() != 0 || lastItem == null) {
            List<TvResInfoItem> single = messages;
            // A single held entry with the same non-empty uid as lastItem is returned without
            // changing hasLatest.
            if (single != null && single.size() == 1) {
                TvResInfoItem first = messages.get(0);
                TvResInfoItem last = lastItem;
                if (last != null) {
                    String uid = last.getUid();
                    if (!TextUtils.isEmpty(uid) && uid.equals(first.getUid())) {
                        temp.addAll(messages);
                        return temp;
                    }
                }
            }

            hasLatest = false;
            List<TvResInfoItem> remaining = messages;
            if (remaining != null && remaining.size() > 0) {
                temp.addAll(messages);
            }

            return temp;
        }

        // 没有消息时用最后一条消息补上
        messages = new ArrayList<>();

        // 意思是非null
        messages.add(lastItem);
        temp.addAll(messages);

        LogUtil.d("电视墙 获取最后一条消息");
        hasLatest = true;

        return temp;
    }

    public static void fetchMessages(Activity activity) {
        // Example: a load 120 seconds ago gives 120 < 300, so the call only logs; after 300
        // seconds the request runs.
        if (lastLoadTime > 0L && (System.currentTimeMillis() - lastLoadTime) / 1000L < 300L) {
            LogUtil.d("电视墙：未到达更新时间");
        } else if (AppHelper2.isActivityAlive(activity)) {
            // Set before the request, so calls made while it is in flight are throttled too.
            lastLoadTime = System.currentTimeMillis();

            HttpApi.getTvWall(UserConfig.getMUserId2(), new CallbackAdapter() {
                @Override
                public void onFail(String errorMsg, int errorCode, int requestType) {
                    super.onFail(errorMsg, errorCode, requestType);
                    TvWallData.lastLoadTime = 0L;
                }

                @Override
                public void onSuccess(Object result, String successMsg, int responseType, int requestType) {
                    super.onSuccess(result, successMsg, responseType, requestType);
                    TvResInfo data = (TvResInfo) result;

                    TvWallView tvWall = TvWallView.getInstance();

                    // These view fields are reset on every success, even when the response is then
                    // ignored.
                    tvWall.countdown = 0;
                    tvWall.pauseTime = 0L;
                    tvWall.currentIndex = 0;

                    if (Constants.menuTag.equals("home") && data.getA() != null) {
                        // 大小>0处理
                        if (data.getA().size() > 0) {
                            TvWallView.getInstance().pause();

                            if (messages != null) {
                                messages.clear();
                            }

                            if (messages == null) {
                                messages = new ArrayList<>();
                            }

                            // 将data的数据塞进类变量中
                            messages.addAll(data.getA());
                            // 大于零的情况下
                            if (messages.size() > 0) {
                                // 维护了一个 lastitem 的 概念
                                TvWallData.lastItem = messages.get(messages.size() - 1);
                            }

                            ZyBaseAgent.HANDLER.post(new Runnable() {
                                @Override
                                public final void run() {
                                    LogUtil.d("电视墙消息开始加载0");
                                    TvWallView.getInstance();
                                    if (!TvWallView.isRunning()) {
                                        LogUtil.d("电视墙消息开始加载1");
                                        TvWallView.getInstance().show(null, -1);
                                    }
                                }
                            });
                        }
                    }
                }
            });

            // Started right after the wall request is sent, not after it completes.
            ScreenBannerData.fetchData(activity);
        }
    }

    /**
     * lastItem is kept, so the next getMessages refills the list from it.
     */
    public static void clearMessages() {
        List<TvResInfoItem> items = messages;

        if (items != null) {
            items.clear();
            messages = null;
        }

    }
}
