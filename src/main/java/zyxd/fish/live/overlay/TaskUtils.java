/*
 * Static helpers that read the task response cached by TaskManager and turn it into home-screen
 * actions: sign-in dialogs and the daily sign request, the seven-day sign grid, the video gift
 * pack dialog, and tab switches on HomeActivity. Each read of the cached response treats a missing
 * response as nothing to do, so it returns false or null, or returns early. The navigation helpers
 * act only when the activity is a HomeActivity. The chat entry is guarded by a static flag, so it
 * fires once unless something resets that public flag.
 */
package zyxd.fish.live.overlay;

import android.app.Activity;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.callenia.baselibrary.bean.H5menuResult;
import com.callenia.baselibrary.bean.SignInfo;
import com.callenia.baselibrary.bean.TaskResponds;
import com.callenia.baselibrary.bean.VideoGiftPackInfo;
import com.callenia.baselibrary.dialog.AlertDialog;
import com.callenia.baselibrary.utils.AppUtils;
import com.callenia.baselibrary.utils.LogUtil;
import com.callenia.baselibrary.utils.ZyBaseAgent;

import java.util.HashMap;
import java.util.List;

import io.reactivex.disposables.Disposable;
import zyxd.fish.live.R;
import zyxd.fish.live.adapter.GiftPackAdapter;
import zyxd.fish.live.callback.DetailedResultListener;
import zyxd.fish.live.callback.ProgressListener;
import zyxd.fish.live.home.TaskManager;
import zyxd.fish.live.mvp.model.FindModel;
import zyxd.fish.live.mvp.presenter.FindPresenter;
import zyxd.fish.live.rx.mapper.RetryWithDelay;
import zyxd.fish.live.ui.activity.HomeActivity;
import app.fish.live.ui.view.SignInDialog;
import fish.live.utils.AppHelper2;
import fish.live.utils.LiveDialogHelper;

public final class TaskUtils {

    // ==================== 任务数据提取方法 ====================

    /**
     * 根据任务数据中的 Vip / SVip 状态弹出签到弹窗
     */
    public static void showSignInDialog(Activity activity, long alpha, SignInDialog.OnDismissListener dismissListener) {
        // Both VIP flags come from the cached response, so with no response loaded yet no dialog
        // is shown at all.
        TaskManager task = TaskManager.getInstance();
        TaskResponds results = TaskManager.getTaskResponds();
        LogUtil.d("任务数据 TaskResponds：" + results);
        if (results == null) {
            return;
        }
        boolean isVip = results.isVip();
        boolean isSVip = results.isSVip();
        LogUtil.d("任务数据：TaskManager 是否是Vip--" +
                "" + isVip + "" + "--是否是 SVip--" + isSVip);
        // The constructor takes the SVIP flag before the VIP flag; keep that order when changing
        // the call.
        SignInDialog dialog = new SignInDialog(activity, alpha, isSVip, isVip);
        dialog.setOnDismissListener(dismissListener);
        dialog.show();
    }

    /**
     * 任务数据：判断任务是否完成
     */
    public static boolean isTaskCompleted() {
        TaskManager task = TaskManager.getInstance();
        TaskResponds results = TaskManager.getTaskResponds();
        // Defaults to false while no task data is cached, so an unloaded state reads as not done.
        if (results == null) {
            return false;
        }
        return results.isDailyDone();
    }

    /**
     * 任务数据：是否已绑定
     */
    public static boolean isBound() {
        TaskManager task = TaskManager.getInstance();
        TaskResponds results = TaskManager.getTaskResponds();
        // Same rule as isTaskCompleted: no cached response means not bound.
        if (results == null) {
            return false;
        }
        return results.isBound();
    }

    // ==================== 首页逻辑方法 ====================

    /**
     * 每日任务-跳转首页
     */
    public static void handleHomeTask(Activity activity) {
        // Callers that are not a HomeActivity are ignored without a log. updateByHome runs before
        // doHomeLogic, the same update-then-logic order the dynamic and chat helpers use.
        if (activity instanceof HomeActivity) {
            LogUtil.d("每日任务-跳转首页");
            final HomeActivity home = (HomeActivity) activity;
            home.updateByHome();
            home.doHomeLogic();
        }
    }

    // ==================== 动态页逻辑方法 ====================

    /**
     * 每日任务-跳转动态页
     */
    public static void handleDynamicTask(Activity activity) {
        if (activity instanceof HomeActivity) {
            LogUtil.d("每日任务-跳转动态页");
            final HomeActivity home = (HomeActivity) activity;
            home.updateByDynamic();
            home.doDynamicLogic();
        }
    }

    // ==================== 每日签到方法 ====================

    /**
     * 每日签到
     */
    public static void doSignIn(Activity activity, long alpha, ProgressListener listener) {
        // Falls back to the agent's current activity when none is passed. With no activity at all
        // the request is never sent and the listener is never called.
        Activity act = activity != null ? activity : ZyBaseAgent.getActivity();
        if (act == null) {
            return;
        }
        FindPresenter fp = new FindPresenter();
        H5menuResult result = new H5menuResult(alpha);
        // Adapts the request outcome to the ProgressListener: 1 on success, 0 on failure. With a
        // null listener the outcome is only logged.
        DetailedResultListener callback = new DetailedResultListener() {
            @Override
            public void onSuccess(Object obj, String extra, int code1, int code2) {
                LogUtil.d("签到成功:" + extra);
                if (listener != null) {
                    listener.onUpdate(1);
                }
            }

            @Override
            public void onFail(String extra, int code1, int code2) {
                LogUtil.d("签到失败:" + extra);
                if (listener != null) {
                    listener.onUpdate(0);
                }
            }
        };
        // The presenter is local to this call and holds the subscription through addSubscription,
        // so the request's lifetime is tied to this instance.
        fp.checkViewAttached();
        // retryWhen resubscribes to daySign according to RetryWithDelay. Only an error that gets
        // past the retries reaches DaySignErrorConsumer and so onFail.
        Disposable disposable = FindModel.daySign(result).retryWhen(new RetryWithDelay())
                .subscribe(new FindPresenter.DaySignSuccessConsumer(act, callback),
                        new FindPresenter.DaySignErrorConsumer(callback));
        fp.addSubscription(disposable);
    }

    // ==================== 首页-签到方法 ====================

    /**
     * 首页-签到
     */
    public static void showSignIn(Activity activity, long alpha, ProgressListener listener) {
        // Same call as loadTaskData; the long argument is passed through to TaskManager.loadTask
        // unchanged.
        TaskManager task = TaskManager.getInstance();
        task.loadTask(activity, alpha, listener);
    }

    /**
     * Loads the task info for the home screen; the same load as showSignIn.
     */
    public static void loadTaskData(Activity activity, long userId, ProgressListener listener) {
        TaskManager.getInstance().loadTask(activity, userId, listener);
    }

    /**
     * 签到-点击入口判断是否可签到
     */
    public static boolean isSignInAvailable() {
        // False when the response or its sign info is missing, so an unloaded state never offers
        // sign-in.
        TaskManager task = TaskManager.getInstance();
        TaskResponds result = TaskManager.getTaskResponds();
        if (result != null) {
            SignInfo signInfo = result.getSignInfo();
            if (signInfo != null) {
                return signInfo.isAvailable();
            }
        }
        return false;
    }

    /**
     * 签到-点击入口判断是否可领取
     */
    public static boolean isSignInPending() {
        // Same null handling as isSignInAvailable, reading the pending flag instead.
        TaskManager task = TaskManager.getInstance();
        TaskResponds result = TaskManager.getTaskResponds();
        if (result != null) {
            SignInfo signInfo = result.getSignInfo();
            if (signInfo != null) {
                return signInfo.isPending();
            }
        }
        return false;
    }

    /**
     * 首页-签到 日数据拆解
     */
    public static HashMap<String, Integer[]> getTaskDayMap() {
        // Returns null, not an empty map, when the response, the sign info or the text list is
        // missing, so callers must null-check. An empty map comes back only when no text splits
        // into exactly two parts.
        TaskManager task = TaskManager.getInstance();
        TaskResponds result = TaskManager.getTaskResponds();
        if (result == null) {
            return null;
        }
        SignInfo info = result.getSignInfo();
        if (info == null) {
            return null;
        }
        List<String> list = info.getSignTexts();
        if (list == null || list.size() == 0) {
            return null;
        }
        // days is the signed-day count. isPending decides whether the day right after the signed
        // run gets the status-2 marker.
        int days = info.getSignedDays();
        boolean isPending = info.isPending();
        HashMap<String, Integer[]> map = new HashMap<>(7); 
        String[] keys = {
                "one", "two", "three", "four",
                "five", "six", "seven"
        };
        // Walks the seven fixed keys in order, so sign text i fills key i; keys past the end of
        // the list are left out. Example with days = 3 and not pending: keys one to three get status 1,
        // key four gets 2, keys five to seven get 0.
        int i = -1;
        for (String key : keys) {
            i++;
            if (i >= list.size()) {
                break;
            }
            String str = list.get(i);
            // Each text must split on ":" into exactly two parts, or its key is left out of the
            // map. The second part becomes the value through AppUtils.toInt.
            String[] data = AppUtils.split(str, ":");
            if (data.length == 2) {
                // 每一项为 {状态, 数值}
                int val = AppUtils.toInt(data[1]);
                // Pending example with days = 3: keys one to three get status 1 and keys four to
                // seven get 0. No key gets status 2 in this branch, and i <= days - 1 is the same
                // test as i < days.
                if (isPending) {
                    if (i <= days - 1) {
                        map.put(key, new Integer[]{1, val});
                    } else {
                        map.put(key, new Integer[]{0, val});
                    }
                } else {
                    Integer[] array = new Integer[2];
                    if (i < days) {
                        array[0] = 1;
                        array[1] = val;
                        map.put(key, array);
                    } else if (i == days) {
                        array[0] = 2;
                        array[1] = val;
                        map.put(key, array);
                    } else {
                        array[0] = 0;
                        array[1] = val;
                        map.put(key, array);
                    }
                }
            }
        }
        return map;
    }

    // ==================== 首页-视频礼包方法 ====================

    /**
     * 首页-新手礼包弹窗
     */
    public static void showNewGiftPack(Activity activity) {
        // Shows nothing when the gift list is null or empty, even if a pack object exists.
        TaskManager task = TaskManager.getInstance();
        TaskResponds result = TaskManager.getTaskResponds();
        if (result == null) {
            return;
        }
        VideoGiftPackInfo info = result.getVideoGiftPack();
        if (info == null || info.getGiftList() == null || info.getGiftList().isEmpty()) {
            return;
        }
        LogUtil.d("新手礼包PackInfo：" + info + "" + info.getGiftList());
        // The same helper instance is given to both click listeners, so they act on the dialog
        // stored in its field below.
        LiveDialogHelper helper = new LiveDialogHelper();
        // No dialog is built when AppHelper2.isActivityAlive reports the activity as not alive.
        if (AppHelper2.isActivityAlive(activity)) {
            helper.dismissDialog();
            GiftPackAdapter adapter = new GiftPackAdapter(info.getGiftList());
            helper.dialog = new AlertDialog.Builder(activity)
                    .setContentView(R.layout.dialog_new_gift_pack_view)
                    .setOnClickListener(R.id.newGiftClose, new LiveDialogHelper.NewGiftCloseListener(helper, activity))
                    .setOnClickListener(R.id.newGiftPackIKnow, new LiveDialogHelper.NewGiftConfirmListener(helper, activity))
                    .show();
            // The adapter and a vertical layout manager are attached after show(), through the
            // dialog's view lookup. If the dialog or the list view is null, the dialog shows
            // without items.
            AlertDialog dialog = helper.dialog;
            if (dialog != null) {
                RecyclerView giftList = (RecyclerView) dialog.getView(R.id.rvNewGift);
                if (giftList != null) {
                    giftList.setAdapter(adapter);
                    giftList.setLayoutManager(new LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false));
                }
            }
        }
    }

    /**
     * 首页
     * - 视频礼包判断
     */
    public static boolean isGiftPackAvailable() {
        TaskManager task = TaskManager.getInstance();
        TaskResponds result = TaskManager.getTaskResponds();
        // Returns false when there is no task data or no gift pack.
        if (result == null) {
            return false;
        }
        VideoGiftPackInfo info = result.getVideoGiftPack();
        // A pack that exists but is not enabled also counts as unavailable.
        return info != null && info.isEnabled();
    }

    // ==================== 聊天跳转方法 ====================

    /**
     * 进入聊天
     */
    public static boolean chatStarted;

    /**
     * chatStarted is set before the instanceof check, so a first call with a non-HomeActivity
     * still uses up the single attempt. Later calls return at once until the public flag is set
     * back to false.
     */
    public static void enterChatOnce(Activity activity) {
        if (chatStarted) return;
        chatStarted = true;
        if (activity instanceof HomeActivity) {
            ((HomeActivity) activity).updateChat();
        }
    }

    /**
     * 处理跳转聊天页逻辑
     */
    public static void handleChatEntry(Activity activity) {
        // Unlike enterChatOnce, this has no guard and runs on every call.
        if (activity instanceof HomeActivity) {
            LogUtil.d("kaishi liaotian");
            final HomeActivity home = (HomeActivity) activity;
            home.updateByChat();
            home.doChatLogic();
        }
    }
}
