/*
 * Keeps a singleton queue of DataRecord reminders and shows them one at a time in a banner view
 * taken from a live HomeActivity. show moves to the main looper and calls tryShowNext. That method
 * picks the first record not yet shown, binds the views and shows it. The hide animation is queued
 * for 4000 ms later and showNext for 5000 ms later. showNext drops the head of the queue and shows
 * the next unshown record until the queue is empty. A click opens the chat and marks that user's
 * other records as shown. The static suppressed flag stops the cycle, as do click, pause and
 * message reminders on bottom menu 3. Resume clears the flag.
 */
package zyxd.fish.live.overlay;

import android.app.Activity;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.AnimationSet;
import android.view.animation.TranslateAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.callenia.baselibrary.utils.Constants;
import com.callenia.baselibrary.utils.GlideUtil;
import com.callenia.baselibrary.utils.LogUtil;
import com.callenia.baselibrary.utils.ZyBaseAgent;
import com.tencent.qcloud.tuikit.tuichat.bean.ChatInfo;

import java.util.concurrent.CopyOnWriteArrayList;

import zyxd.fish.live.R;
import zyxd.fish.live.banner.UserConfig;
import zyxd.fish.live.model.DataRecord;
import zyxd.fish.live.ui.activity.HomeActivity;
import fish.live.utils.AppHelper;
import fish.live.utils.Navigator;

public class RemindFriendsBanner {

    /**
     * Created lazily by getInstance. The queues and the display state live on this one instance.
     */
    private static RemindFriendsBanner instance;
    // 待提醒的消息队列
    public final CopyOnWriteArrayList<DataRecord> messages = new CopyOnWriteArrayList<>();
    // 用户ID缓存
    public final CopyOnWriteArrayList<String> userIds = new CopyOnWriteArrayList<>();

    private RemindFriendsBanner() {
    }

    // 公共访问点，用于获取单例实例
    public static RemindFriendsBanner getInstance() {
        // Double-checked: the outer test skips the lock once the instance exists. The inner test
        // stops two threads that both passed the outer test from each creating one.
        if (instance == null) {
            synchronized (RemindFriendsBanner.class) {
                if (instance == null) {
                    instance = new RemindFriendsBanner();
                }
            }
        }
        return instance;
    }

    // 私有方法：设置点击事件
    private void bindClickListener(Activity activity, View remindFriendsView) {
        // The listener keeps the activity. onBannerClick looks the banner up again through
        // findRemindView and does not use the clicked view.
        remindFriendsView.setOnClickListener(v -> onBannerClick(activity, v));
    }

    // 准备显示Runnable
    private void prepareShowRunnable(Activity activity, View remindFriendsView, FrameLayout remindFriendsBg, ImageView remindFriendsIcon, TextView remindFriendsName, TextView remindFriendsMsg) {
        // Replaced on each tryShowNext so that it captures the current views. showNext posts this
        // same runnable again to keep the cycle going. hideBanner and reset remove it and set it
        // to null.
        showRunnable = () -> showNext(remindFriendsView, activity, remindFriendsBg, remindFriendsIcon, remindFriendsName, remindFriendsMsg);
    }

    // 显示提醒元素的方法
    private void showBanner(Activity activity, DataRecord record, View remindFriendsView, FrameLayout remindFriendsBg, ImageView remindFriendsIcon, TextView remindFriendsName, TextView remindFriendsMsg) {
        showing = true;
        shownRecord = record;
        // The count field picks the text and background: 1 is the online reminder and 2 the
        // new-message reminder. Any other value keeps whatever text and background the views
        // already had.
        int kind = record.count;
        LogUtil.logLogic("chatFragment 哈哈 展示用户id:" + record.title);
        if (kind == 1) {
            remindFriendsMsg.setText("亲密好友上线了!");
            remindFriendsBg.setBackgroundResource(R.mipmap.friend_remind_online_bg);
        } else if (kind == 2) {
            remindFriendsMsg.setText("亲密好友发来消息!");
            remindFriendsBg.setBackgroundResource(R.mipmap.friend_remind_msg_bg);
        }

        remindFriendsName.setText(record.content);
        if (activity != null && !activity.isFinishing()) {
            GlideUtil.loadRoundIv(activity, remindFriendsIcon, record.path);
        }
        remindFriendsView.setVisibility(View.VISIBLE);
        remindFriendsView.startAnimation(showAnimation);
        
        // Built once and reused, so hideBanner and reset can remove the pending instance by
        // reference.
        if (hideRunnable == null) {
            hideRunnable = () -> animateOut(remindFriendsView);
        }
        // The 1000 ms hide animation starts at 4000 ms and so finishes at 5000 ms, when the
        // showNext posted by the caller runs.
        ZyBaseAgent.HANDLER.postDelayed(hideRunnable, 4000); // 通过Handler发送隐藏View的消息
    }

    // 隐藏提醒元素的方法
    private void hideBanner(View remindFriendsView) {
        // A null view is allowed, because show calls this with null when there is no usable
        // activity, only to clear state.
        if (remindFriendsView != null) {
            remindFriendsView.setVisibility(View.GONE);
        }
        showing = false;
        // Cancelling the pending showNext and dropping the runnable ends the cycle. Only a later
        // tryShowNext can start it again.
        if (showRunnable != null) {
            ZyBaseAgent.HANDLER.removeCallbacks(showRunnable);
            showRunnable = null;
        }
    }


    // 当前元素显示和隐藏结束后，调用该方法去查看数据源
    private void showNext(View remindFriendsView, Activity activity, FrameLayout remindFriendsBg, ImageView remindFriendsIcon, TextView remindFriendsName, TextView remindFriendsMsg) {
        LogUtil.logLogic("当前消息数：" + messages.size());
        // Once suppressed, the cycle ends here: the banner is hidden and showRunnable is cleared,
        // without touching the queue.
        if (suppressed) {
            hideBanner(remindFriendsView);
            return;
        }
        // The head is treated as the record whose turn just ended, so index 0 afterwards is the
        // next candidate.
        removeFirstMessage();

        if (messages.size() > 0) {  // 如果还有消息
            // 获取下一个消息
            DataRecord nextRunnable = messages.get(0);
            if (nextRunnable == null) {
                hideBanner(remindFriendsView);
                return;
            }
            // A record already shown, or marked on click, is skipped by posting showNext at once.
            // That pass removes it as the new head, so each pass skips one record.
            if (nextRunnable.enabled) { // 已展示过的消息跳过，继续轮询
                remindFriendsView.setVisibility(View.GONE);
                ZyBaseAgent.HANDLER.post(showRunnable);// 轮询视图
            } else {
                // A new-message reminder that comes up while bottom menu 3 is selected sets
                // suppressed. It is left in the queue unmarked, and the posted showNext then hides
                // the banner and stops.
                if (nextRunnable.count == 2 && Constants.bottomMenuIndex == 3) {
                    suppressed = true;
                    ZyBaseAgent.HANDLER.post(showRunnable);// 轮询视图
                    return;
                }
                // Marked before it is shown, so later passes and tryShowNext skip it.
                nextRunnable.enabled = true;
                remindFriendsView.setVisibility(View.VISIBLE);
                showBanner(activity, nextRunnable, remindFriendsView, remindFriendsBg, remindFriendsIcon, remindFriendsName, remindFriendsMsg);
                ZyBaseAgent.HANDLER.postDelayed(showRunnable, 5000); // 通过Handler发送后续消息
            }
        } else {  // 消息已经没有了
            // An empty queue ends the cycle, and hideBanner also drops showRunnable.
            hideBanner(remindFriendsView);
        }
    }

    // 点击view的回调
    private void onBannerClick(Activity activity, View remindFriendsView) {
        // 点击后隐藏提醒并进入聊天
        if (messages.size() > 0) {
            // Uses the record last shown rather than the head of the queue. The size check only
            // requires the queue to be non-empty.
            DataRecord obj = shownRecord;
            if (obj != null) {
                String userId = obj.title;
                // A record without a user id cannot open a chat, so the click does nothing and
                // nothing is suppressed.
                if (TextUtils.isEmpty(userId)) {
                    return;
                }
                // Stops the running cycle: animateOut then skips its animation, and any showNext
                // that still runs hides the banner.
                suppressed = true;
                int kind = obj.count;
                String statEventKey = "";
                // 当前用户性别，0 为女
                int sex = UserConfig.getMSex2();
                // The event key depends on kind and sex. For example, kind 2 with sex 1 gives
                // "click_NewMsgReminder_Male". Other kinds record no event.
                if (kind == 1) {
                    statEventKey = sex == 0 ? "click_OnlineReminder_Female" : "click_OnlineReminder_Male";
                    AppHelper.recordStatEvent(activity, statEventKey);
                } else if (kind == 2) {
                    statEventKey = sex == 0 ? "click_NewMsgReminder_Female" : "click_NewMsgReminder_Male";
                    AppHelper.recordStatEvent(activity, statEventKey);
                }

                ChatInfo chatInfo = new ChatInfo();
                chatInfo.setId(obj.title);
                chatInfo.setChatName(obj.content);
                chatInfo.setType(1);
                // hideBanner also cancels the pending showNext, so the banner stays down while the
                // chat opens.
                View remindFriendsView1 = findRemindView(activity);
                if (remindFriendsView1 != null) {
                    if (hideAnimation != null) {
                        remindFriendsView1.startAnimation(hideAnimation);
                    }
                    hideBanner(remindFriendsView1);
                }
                // Removes the clicked record. The loop below then marks the same user's other
                // records, so the cycle skips them.
                messages.remove(obj); //这里点击了消息就移除第一条消息
                // 同一用户的其余消息标记为已展示
                for (DataRecord message : messages) {
                    // Null entries in the queue are passed over.
                    if (message != null) {
                        if (userId.equals(message.title)) {
                            message.enabled = true;
                        }
                    }
                }
                // The banner is already hidden, so the queued hide animation is dropped.
                if (hideRunnable != null) {
                    ZyBaseAgent.HANDLER.removeCallbacks(hideRunnable);
                }
                if (activity != null && !activity.isFinishing()) {
                    Navigator.openChat(activity, chatInfo);
                }
            }
        }
    }

    // 淡出并上滑隐藏，src为remindFriendsView
    private void animateOut(View remindFriendsView) {
        // After a click or a pause the banner is already hidden, so the fade-out is not played.
        if (!suppressed) {
            remindFriendsView.startAnimation(hideAnimation);
        }
    }

    // 展示和隐藏动画
    private AnimationSet showAnimation, hideAnimation;
    private Runnable showRunnable;  // 显示的Runnable
    private Runnable hideRunnable;  // 隐藏的Runnable
    /**
     * Set true only by showBanner and false only by hideBanner. While it is true, show and
     * tryShowNext return without doing anything.
     */
    private boolean showing = false;  // 是否正在展示
    /**
     * Written by showBanner and read by a click to find out which record the user tapped.
     */
    private DataRecord shownRecord;  // 当前展示的消息
    /**
     * Static flag, set by a click, by a pause, or by a message reminder on bottom menu 3. Only
     * onActivityResumed sets it back to false.
     */
    private static boolean suppressed;
    /**
     * The banner's slide distance, 22 dp converted to pixels. A value of 0 means it has not been
     * computed yet.
     */
    private static int offsetPx;


    /**
     * Each set is built only while its field is null and then reused until reset. The offset is
     * fixed when the set is built, so offsetPx must already be set, which tryShowNext ensures.
     * Show fades 0 to 1 and slides from offsetPx below into place over 1000 ms. Hide fades out and
     * slides up by offsetPx.
     */
    private void initAnimations() {
        if (showAnimation == null) {
            showAnimation = new AnimationSet(true);
            AlphaAnimation fadeInAnimation = new AlphaAnimation(0, 1); // 透明度动画
            fadeInAnimation.setDuration(1000);
            showAnimation.addAnimation(fadeInAnimation);
            TranslateAnimation slideInAnimation = new TranslateAnimation(0f, 0f, offsetPx, 0f); // 平移动画
            slideInAnimation.setDuration(1000);
            showAnimation.addAnimation(slideInAnimation);
        }
        if (hideAnimation == null) {
            hideAnimation = new AnimationSet(true);
            AlphaAnimation fadeOutAnimation = new AlphaAnimation(1, 0); // 透明度动画
            fadeOutAnimation.setDuration(1000);
            hideAnimation.addAnimation(fadeOutAnimation);
            TranslateAnimation slideOutAnimation = new TranslateAnimation(0f, 0f, 0f, -offsetPx); // 平移动画
            slideOutAnimation.setDuration(1000);
            hideAnimation.addAnimation(slideOutAnimation);
        }
    }

    /**
     * Holds both the instance lock and the class lock, which show also takes. An empty queue does
     * nothing, and any exception is only printed.
     */
    private synchronized void removeFirstMessage() {
        try {
            synchronized (RemindFriendsBanner.class) {
                if (messages.size() > 0) {  // 如果还有消息，移除第一个
                    messages.remove(0);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 尝试展示下一条消息
     * 注意：该方法只能在主线程中调用
     *
     * @param activity 当前关联的 Activity
     */
    private void tryShowNext(Activity activity) {
        if (showing) {
            return;
        } // 如果正在展示，则不需要
        View remindFriendsView = findRemindView(activity);
        if (remindFriendsView == null) {
            return;
        } // 如果没有关联的view，则也不需要
        // Nothing is queued, so hideBanner resets the state and clears any pending showNext.
        if (messages.size() <= 0) {  // 没有消息则隐藏
            hideBanner(remindFriendsView);  // 影藏操作
            return;
        }
        //从列表里面获取状态为false的第一个，状态为true的消息不显示, 用于过滤已经点击的消息
        DataRecord dataRecord = null;
        // Takes the first non-null record not yet shown, and passes over new-message reminders
        // while bottom menu 3 is selected. Example on menu 3: with [A shown, B count 2, C count
        // 1], C is picked.
        for (DataRecord message : messages) {
            if (message != null) {
                if (message.enabled) {
                    continue;
                }
                if (Constants.bottomMenuIndex == 3) {
                    if (message.count == 2) {
                        continue;
                    }
                }
                dataRecord = message;
                break;
            }
        }

        if (dataRecord == null) {
            hideBanner(remindFriendsView); // 影藏操作
            return;
        }

        // Computed before initAnimations because the translation distance is fixed when the
        // animations are built.
        if (offsetPx == 0) {
            offsetPx = AppHelper.dpToPx(activity, 22.0F);
        }
        initAnimations(); // 初始化划入划出动画
        FrameLayout remindFriendsBg = remindFriendsView.findViewById(R.id.remindFriendsBg);
        ImageView remindFriendsIcon = remindFriendsView.findViewById(R.id.remindFriendsIcon);
        TextView remindFriendsName = remindFriendsView.findViewById(R.id.remindFriendsName);
        TextView remindFriendsMsg = remindFriendsView.findViewById(R.id.remindFriendsMsg);

        // Clears showing and removes any earlier showNext before a new runnable is prepared.
        // Without it, two cycles could run at once.
        hideBanner(remindFriendsView); // 影藏操作

        //绑定控件点击监听
        bindClickListener(activity, remindFriendsView);
        // 轮询下一条消息的Runnable
        prepareShowRunnable(activity, remindFriendsView, remindFriendsBg, remindFriendsIcon, remindFriendsName, remindFriendsMsg);
        // 显示元素的方法
        dataRecord.enabled = true;
        // The record was marked just before, so the 5000 ms showNext that follows will not pick it
        // again.
        showBanner(activity, dataRecord, remindFriendsView, remindFriendsBg, remindFriendsIcon, remindFriendsName, remindFriendsMsg);
        // 5秒后展示下一条
        ZyBaseAgent.HANDLER.postDelayed(showRunnable, 5000);
    }


    /**
     * Only a HomeActivity that is not finishing supplies the banner. Otherwise this returns null
     * and the callers stop.
     */
    private static View findRemindView(Activity activity) {
        View remindFriendsView;
        if (activity != null && !activity.isFinishing() && activity instanceof HomeActivity) {
            remindFriendsView = ((HomeActivity) activity).getRemindFriendsView();
        } else {
            remindFriendsView = null;
        }
        return remindFriendsView;
    }

    private void tryShowFromMain(Activity activity) {
        tryShowNext(activity);
    }

    /**
     * The class lock serialises callers. Work done off the main looper is posted to
     * ZyBaseAgent.HANDLER and runs after the lock is released, so the showing check here does not
     * cover that later run.
     */
    public final void show(Activity activity) {
        synchronized (RemindFriendsBanner.class) {
            if (showing) return;  // 如果正在展示，则不需要
            if (activity == null || activity.isFinishing()) {  // 没有可用的 Activity 则隐藏
                hideBanner(null);
                return;
            }
            if (Looper.myLooper() == Looper.getMainLooper()) {
                tryShowNext(activity);
            } else {
                ZyBaseAgent.HANDLER.post(() -> tryShowFromMain(activity));
            }
        }
    }

    // 清除回调、消息与动画
    public final void reset() {
        // Cancels both timed runnables, empties the queue and the user id cache, and drops both
        // animations so they are rebuilt with the current offsetPx. The showing and suppressed
        // flags are left unchanged.
        if (showRunnable != null) {
            ZyBaseAgent.HANDLER.removeCallbacks(showRunnable);
            showRunnable = null;
        }
        if (hideRunnable != null) {
            ZyBaseAgent.HANDLER.removeCallbacks(hideRunnable);
            hideRunnable = null;
        }
        messages.clear();
        userIds.clear();
        showAnimation = null;
        hideAnimation = null;
    }

    // 恢复提醒并尝试展示
    public final void onActivityResumed(Activity activity) {
        // Finishing activities are ignored, so the suppressed flag does not change.
        if (activity.isFinishing()) {
            return;
        }
        if (activity instanceof HomeActivity) {
            // Only a HomeActivity resume lifts the suppression and restarts the display.
            suppressed = false;
            LogUtil.logLogic("  ：" + messages.size());
            show(activity);
        }
    }

    // 暂停提醒并隐藏
    public final void onActivityPaused(Activity activity) {
        if (activity.isFinishing()) {
            return;
        }
        if (activity instanceof HomeActivity) {
            // Stops the cycle and removes the head of the queue. Because of that, the next resume
            // starts from the following record.
            suppressed = true;
            removeFirstMessage();
            userIds.clear();
            View remindFriendsView = findRemindView(activity);
            hideBanner(remindFriendsView);
        }
    }
}
