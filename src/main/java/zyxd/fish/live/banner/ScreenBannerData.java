/*
 * Keeps the screen-banner items in static shared state: fetchData fills the list from a network
 * request, and the readers return the entries not yet marked shown. fetchData sets loading, calls
 * HttpApi and, on success, replaces items and posts a task that passes the HomeActivity scroll
 * view to ScreenGiftScroller when Constants.menuTag is "chat" or "dynamic". While loading is true,
 * showItem only logs, and getData and getChatData return null. showItem marks one entry shown and
 * stores its position in index, and markAdvanced makes the next getChatData start one entry later.
 * The fields are static with no locking, and each reader works on a copy of the
 * CopyOnWriteArrayList.
 */
package zyxd.fish.live.banner;

import android.app.Activity;
import android.util.Log;

import androidx.fragment.app.FragmentActivity;

import com.callenia.baselibrary.bean.TvResInfo;
import com.callenia.baselibrary.bean.TvResInfoItem;
import com.callenia.baselibrary.utils.Constants;
import com.callenia.baselibrary.utils.LogUtil;
import com.callenia.baselibrary.utils.ZyBaseAgent;

import java.util.Iterator;
import java.util.concurrent.CopyOnWriteArrayList;

import zyxd.fish.live.home.CallbackAdapter;
import zyxd.fish.live.home.HttpApi;
import zyxd.fish.live.overlay.ScreenGiftScroller;
import zyxd.fish.live.ui.activity.ChatActivity;
import zyxd.fish.live.ui.activity.HomeActivity;
import fish.live.utils.AppHelper2;

public final class ScreenBannerData {
    /**
     * Set by markAdvanced and cleared only by showItem; while set, each getChatData call adds one
     * to index before reading.
     */
    private static boolean advanced;
    /**
     * True from the start of a request until either callback runs; it blocks new requests and
     * makes the readers return null.
     */
    static boolean loading;
    /**
     * Start position for getChatData; showItem sets it, and getChatData resets it to 0 after it
     * rebuilds the list.
     */
    private static int index;
    /**
     * Milliseconds when the last request started; reset to 0 on failure.
     */
    static long lastRequestTime;

    /**
     * Null until the first successful fetch that has entries; the readers may clear it or replace
     * it with a new list.
     */
    public static CopyOnWriteArrayList<TvResInfoItem> items;

    public static void markAdvanced() {
        advanced = true;
    }

    /**
     * Example: with 3 items and pos 5, no item changes but index becomes 5, so the next
     * getChatData returns null because 5 >= 3.
     */
    public static void showItem(int pos) {
        if (loading) {
            LogUtil.d("飘屏正在更新");
        } else {
            if (pos < 0) {
                pos = 0;
            }

            advanced = false;
            try {
                if (items != null && items.size() > 0 && pos < items.size()) {
                    CopyOnWriteArrayList<TvResInfoItem> snapshot = new CopyOnWriteArrayList<>(items);
                    if (snapshot.size() > 0) {
                        TvResInfoItem item = snapshot.get(pos);
                        LogUtil.d("飘屏正在展示：" + item.getS1());
                        // The snapshot holds the same object references as items, so this flag is
                        // also seen in the rebuilt list.
                        item.setHasShow(true);
                        // The old list object is emptied before being replaced, so any caller
                        // still holding it sees no entries.
                        if (items != null) {
                            items.clear();
                            items = null;
                        }

                        items = new CopyOnWriteArrayList<>(snapshot);
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            // Stored even when the try block was skipped or threw.
            index = pos;
        }
    }

    public static void fetchData(Activity activity) {
        if (AppHelper2.isActivityAlive(activity)) {
            if (loading) {
                LogUtil.d("飘屏正在更新 request");
            } else {
                // Set before the request so a second call made before either callback runs is
                // refused.
                loading = true;
                lastRequestTime = System.currentTimeMillis();
                // 调用了HttpApi的函数
                HttpApi.getScreenBanner(UserConfig.getMUserId2(), new CallbackAdapter() {
                    @Override
                    public void onFail(String errorMsg, int errorCode, int requestType) {
                        super.onFail(errorMsg, errorCode, requestType);
                        // Both are reset so the next fetchData can start at once.
                        ScreenBannerData.lastRequestTime = 0L;
                        ScreenBannerData.loading = false;
                    }

                    @Override
                    public void onSuccess(Object data, String successMsg, int responseType, int requestType) {
                        super.onSuccess(data, successMsg, responseType, requestType);
                        // Cleared before the result is checked, so an empty response still
                        // unblocks the readers.
                        ScreenBannerData.loading = false;
                        TvResInfo info = (TvResInfo) data;
                        // A null or empty result leaves the current items as they were.
                        if (info.getA() != null) {
                            if (info.getA().size() > 0) {
                                if (ScreenBannerData.items != null) {
                                    ScreenBannerData.items.clear();
                                    ScreenBannerData.items = null;
                                }

                                ScreenBannerData.items = new CopyOnWriteArrayList<>();
                                ScreenBannerData.items.addAll(info.getA());
                                // The posted task acts only for a HomeActivity; for a ChatActivity
                                // it only logs.
                                ZyBaseAgent.HANDLER.post(new Runnable() {
                                    @Override
                                    public final void run() {
                                        if (Constants.menuTag.equals("chat") || Constants.menuTag.equals("dynamic")) {
                                            FragmentActivity activity = ZyBaseAgent.getActivity();
                                            LogUtil.d("飘屏消息 1:");

                                            if (activity != null && activity instanceof HomeActivity) {
                                                LogUtil.d("飘屏消息 2:");
                                                ScreenGiftScroller.loadGifts(activity, ((HomeActivity) activity).getScreenScroll(), true);
                                            }

                                            if (activity != null && activity instanceof ChatActivity) {
                                                LogUtil.d("飘屏消息 3:");
                                            }
                                        }

                                    }
                                });
                            }
                        }

                        String message = "飘屏消息:" + info.toString();
                        LogUtil.d(message);
                    }
                });
            }
        }
    }

    /**
     * Returns a new list of the unshown entries and empties the shared list. Example: [A shown, B,
     * C] returns [B, C] and items becomes empty. When every entry is shown, it returns the now
     * empty shared list, and when items is null it returns null.
     */
    public static CopyOnWriteArrayList<TvResInfoItem> getData() {
        if (loading) {
            LogUtil.d("飘屏正在更新 getData");
            return null;
        } else {
            CopyOnWriteArrayList<TvResInfoItem> current = items;
            if (current != null) {
                if (current.size() > 0) {
                    CopyOnWriteArrayList<TvResInfoItem> snapshot = new CopyOnWriteArrayList<>(items);

                    CopyOnWriteArrayList<TvResInfoItem> unshown = new CopyOnWriteArrayList<>();
                    Iterator<TvResInfoItem> iterator = snapshot.iterator();

                    // 每个item都要跟这个item的hasShow进行比较...
                    while (iterator.hasNext()) {
                        TvResInfoItem item = iterator.next();
                        // Null entries are dropped.
                        if (item != null && !item.getHasShow()) {
                            LogUtil.d("飘屏正在展示 飘屏状态：" + item.getS1() + " hasShow:" + item.getHasShow());
                            unshown.add(item);
                        }
                    }

                    if (unshown.size() > 0) {
                        items.clear();
                        return unshown;
                    }

                    items.clear();

                    return items;
                }
            }

            return items;
        }
    }

    /**
     * Empties the list but keeps the reference, whereas getChatData may set items to null.
     */
    public static void clearItems() {
        CopyOnWriteArrayList<TvResInfoItem> current = items;
        if (current != null) {
            current.clear();
        }

    }

    /**
     * Example: 5 items, index 1, advanced set: index becomes 2, entries 2 to 4 are scanned, the
     * shown ones are dropped, the rest become the new items and are returned, and index goes back
     * to 0. The result is null when nothing unshown remains.
     */
    public static CopyOnWriteArrayList<TvResInfoItem> getChatData() {
        if (loading) {
            LogUtil.d("飘屏正在更新 getChatData");
            return null;
        } else {
            CopyOnWriteArrayList<TvResInfoItem> current = items;
            if (current != null && current.size() > 0) {
                CopyOnWriteArrayList<TvResInfoItem> snapshot = new CopyOnWriteArrayList<>(items);
                if (advanced) {
                    ++index;
                }

                // An index past the end returns null and leaves both items and index unchanged.
                if (index >= snapshot.size()) {
                    return null;
                } else {
                    CopyOnWriteArrayList<TvResInfoItem> unshown = new CopyOnWriteArrayList<>();

                    for (int i = index; i < snapshot.size(); ++i) {
                        TvResInfoItem item;
                        try {
                            item = snapshot.get(i);
                        } catch (Exception e) {
                            e.printStackTrace();
                            Log.e("ScreenBannerData", "ScreenBannerData getChatData数组越界");
                            break;
                        }
                        if (item != null) {
                            LogUtil.d("飘屏正在展示 飘屏状态：" + item.getS1() + " hasShow:" + item.getHasShow());
                            if (!item.getHasShow()) {
                                unshown.add(item);
                            }
                        }
                    }

                    CopyOnWriteArrayList<TvResInfoItem> old = items;
                    if (old != null) {
                        old.clear();
                        items = null;
                    }

                    // The rebuilt list starts at the old index, so position 0 now refers to its
                    // first entry.
                    index = 0;
                    if (unshown.size() > 0) {
                        items = new CopyOnWriteArrayList<>(unshown);
                    }

                    return items;
                }
            } else {
                return null;
            }
        }
    }
}
