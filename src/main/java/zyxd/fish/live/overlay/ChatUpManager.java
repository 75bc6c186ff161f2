/*
 * Runs the fate dialog flow: it fetches the users who can be greeted, shows them in a four-column
 * grid, lets the user toggle whom to greet, and sends one batch greeting request. A single shared
 * instance holds the fetched users, the picked soundId and textId, the selected ids and the
 * debounce timestamps. A pull must therefore fill chatUpUsers before buildDialog or the countdown
 * can show anything. When getMSex2() is 1, the dialog has a free greeting button, a "no longer pop
 * up" toggle and a delayed auto-show through countDownTimer, and it sends ids only. Other values
 * require a sound or text greeting picked through requestHelloList first. The static isClickChatUp
 * flag locks the one-key button from the click until ChatUpMaleCallback or ChatUpFemaleCallback
 * reports back.
 */
package zyxd.fish.live.overlay;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.view.animation.ScaleAnimation;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.callenia.baselibrary.bean.ChatUpUser;
import com.callenia.baselibrary.bean.ChatUpUserList;
import com.callenia.baselibrary.bean.HelloContentListV2;
import com.callenia.baselibrary.bean.Test;
import com.callenia.baselibrary.bean.sendchatupHttpResult;
import com.callenia.baselibrary.bean.sendchatupHttpResultV2;
import com.callenia.baselibrary.dialog.AlertDialog;
import com.callenia.baselibrary.utils.LogUtil;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.TimeZone;

import io.reactivex.disposables.Disposable;
import zyxd.fish.live.R;
import zyxd.fish.live.adapter.ChatUpAdapter;
import zyxd.fish.live.adapter.CustHelloDialogAdapter;
import zyxd.fish.live.banner.UserConfig;
import zyxd.fish.live.callback.DetailedResultListener;
import zyxd.fish.live.mvp.model.HomeModel;
import zyxd.fish.live.mvp.presenter.HelloPresenter;
import zyxd.fish.live.mvp.presenter.HomePresenter;
import zyxd.fish.live.mvp.presenter.SendChatUpListConsumer;
import zyxd.fish.live.mvp.presenter.SendChatUpListErrorConsumer;
import zyxd.fish.live.mvp.presenter.SendChatUpListV2Consumer;
import zyxd.fish.live.mvp.presenter.SendChatUpListV2ErrorConsumer;
import zyxd.fish.live.rx.mapper.RetryWithDelay;
import zyxd.fish.live.ui.activity.CustomHelloActivity;
import app.fish.live.ui.view.BaseDialog;
import fish.live.utils.AppHelper2;
import fish.live.utils.DismissOnClick2;
import fish.live.utils.HelloItemClickListener;
import fish.live.utils.HelloItemClickListener2;
import fish.live.utils.LiveDialogHelper;
import fish.live.utils.SimpleMessageSender;
import fish.live.utils.StopMusicDismissListener;
import fish.live.utils.StopMusicDismissListener2;

/**
 * 今日缘分管理类
 */
public class ChatUpManager {
    /**
     * Package-visible so both greeting callbacks log under the same tag.
     */
    String logTag = "今日缘分弹框-manager-";
    private static ChatUpManager instance = null;
    /**
     * Every entry point overwrites this. Dialogs, pickers and the countdown use whichever activity
     * was set last.
     */
    private Activity activity; //今日缘分的上下文
    private ChatUpAdapter chatUpAdapter;
    /**
     * Holds the most recent greeting content list. The requestHelloList handler replaces it on
     * each success.
     */
    private HelloContentListV2 helloContent;
    /**
     * Copies the flag of the last successful pull. When true, buildDialog keeps picked greetings
     * and pullChatUpList does not auto-show the dialog.
     */
    private boolean isRefreshing;
    /**
     * Taken from the list's getVip on every pull. True makes the sound button offer "choose";
     * false makes it offer "record".
     */
    private boolean voiceSelected;
    /**
     * Taken from the list's getVerified on every pull. True makes the text button offer "choose";
     * false makes it offer "add".
     */
    private boolean textSelected;
    /**
     * Reused for day-of-month checks. It uses the device zone until initCalendar switches it to
     * GMT+8.
     */
    private Calendar calendar = Calendar.getInstance();
    /**
     * This and the next three timestamps each gate their own action to one run per 2000 ms.
     */
    private long lastPullTime = 0L;
    private long lastOneKeyTime = 0L;
    private long lastSoundTime = 0L;
    private long lastTextTime = 0L;
    /**
     * Set to 1 for sound and 2 for text before requestHelloList. The response handler reads it
     * when the answer arrives, so a later click can change which branch runs.
     */
    private int helloType = 0;
    /**
     * An empty string means no greeting was picked. The greeting callbacks also clear it after a
     * success.
     */
    String soundId = "";
    String textId = "";
    /**
     * Static so the callbacks can unlock it. While false, onOneKeyClick ignores clicks.
     */
    static boolean isClickChatUp = true;
    /**
     * Rebuilt from chatUpUsers on every one-key click. The same list object goes into the request
     * bean and is later emptied by clearSelectedIds.
     */
    private ArrayList<Long> selectedIds = new ArrayList<>();
    /**
     * This is the very list handed to ChatUpAdapter. A level of 0 on an entry marks that user as
     * selected.
     */
    private ArrayList<ChatUpUser> chatUpUsers = new ArrayList<>();
    /**
     * Holds the greeting picker dialog and its CustHelloDialogAdapter. Both callbacks reach the
     * adapter's player through it.
     */
    LiveDialogHelper dialogHelper = new LiveDialogHelper();

    public static ChatUpManager getInstance() {
        if (null == instance) {
            // Only the first caller that finds instance null creates it. The second null check
            // stops a waiting thread from creating a second instance.
            synchronized (ChatUpManager.class) {
                if (instance == null) {
                    instance = new ChatUpManager();
                }
            }
        }
        return instance;
    }

    //刷新今日缘分数据
    public final void refreshChatUpList(Activity activity) {
        this.activity = activity;
        // A TRUE pull only updates the vip and verified flags and notifies the adapter. It keeps
        // the current users and selections and shows no new dialog.
        pullChatUpList(activity, Boolean.TRUE);
    }

    public final void initCalendar() {
        // startMaleCountdown and onNoLongerPopUpClick compare DAY_OF_MONTH in this zone.
        this.calendar.setTimeZone(TimeZone.getTimeZone("GMT+8:00"));
    }

    //两秒内只拉取一次今日缘分列表
    public final void checkAndPull(Activity activity) {
        if (activity == null) {
            return;
        }
        this.activity = activity;
        // Example: with the last pull at 10,000 ms, a call at 11,500 gives 1,500, which is not
        // over 2000, so it is skipped. A call at 12,001 pulls. Skipped calls do not move
        // lastPullTime.
        if (System.currentTimeMillis() - lastPullTime > 2000L) {
            lastPullTime = System.currentTimeMillis();
            pullChatUpList(this.activity, Boolean.FALSE);
        }
    }

    //获取今日缘分用户列表
    private void pullChatUpList(Activity activity, Boolean flag) {
        HomePresenter homePresenter = new HomePresenter();
        long muerid = UserConfig.getMUserId2();
        homePresenter.getChatUpList(activity, new Test(muerid), flag, new DetailedResultListener() {
            @Override
            public final void onFail(String str, int i, int type) {
                LogUtil.d(logTag, "获今日缘分用户列表信息失败:" + str + " code:" + i + "_类型_" + type);
            }

            @Override
            public final void onSuccess(Object obj, String str, int i, int type) {
                if (obj == null) {
                    return;
                }
                LogUtil.d(logTag, "获取今日缘分用户列表信息成功:" + obj.toString() + "_类型_" + type);
                if (obj instanceof ChatUpUserList) {
                    ChatUpUserList list = (ChatUpUserList) obj;
                    LogUtil.d(logTag, "可打招呼人数列表拉取结果_" + list + "_拉取状态_" + flag);
                    // This runs before the branch below, so buildDialog and the auto-show check
                    // both see the flag of this pull.
                    isRefreshing = flag;
                    textSelected = list.getVerified();
                    voiceSelected = list.getVip();
                    // Only a FALSE pull replaces the users, drops selected ids and stores the
                    // total and the hasMore custom-greeting flag.
                    if (!flag) {
                        clearSelectedIds();
                        ArrayList<ChatUpUser> arrayList = chatUpUsers;
                        if (arrayList != null) {
                            arrayList.clear();
                        }
                        // Clearing chatUpUsers first keeps addAll from appending a second copy of
                        // the users.
                        UserConfig.setChatupNum(list.getTotal());
                        chatUpUsers.addAll(list.getUsers());
                        UserConfig.setCustHello(list.getHasMore());
                        LogUtil.d(logTag, "可招呼列表_是否自定义招呼_" + list.getHasMore() + "_" + list.getOnline() + "列表_" + chatUpUsers);
                    }
                    // When getMSex2() is 1 the pull only stores data; the dialog is shown later by
                    // countDownTimer.
                    if (UserConfig.getMSex2() != 1) {
                        if (chatUpUsers.size() > 0) {
                            refreshAdapter();
                            if (!isRefreshing) {
                                // clientFrom 0 makes buildDialog use the alternate one-key button
                                // background.
                                show2(ChatUpManager.this.activity, 0);
                            }
                        } else {
                            AppHelper2.showToast("没有可打招呼对象");
                        }
                    }
                }
            }
        });
    }

    public final void showChatUp(Activity activity) {
        // Only when getMSex2() is 1. The FALSE pull fills chatUpUsers, but its callback shows
        // nothing for this value.
        if (UserConfig.getMSex2() != 1) {
            return;
        }
        this.activity = activity;
        pullChatUpList(activity, Boolean.FALSE);
    }

    //清空选中的招呼列表
    final void clearSelectedIds() {
        // The list object itself is kept, because a request bean built in onOneKeyClick holds it.
        ArrayList<Long> arrayList = this.selectedIds;
        if (arrayList != null) {
            arrayList.clear();
        }
    }

    //显示今日缘分弹窗
    public final synchronized void show2(Activity activity, int clientFrom) {
        // A finishing activity is skipped, since showing a dialog on it cannot succeed.
        if (activity == null) {
            return;
        }
        if (activity.isFinishing()) {
            return;
        }
        // The class lock serialises dialog building with getInstance creation and with any other
        // caller locking the class.
        synchronized (ChatUpManager.class) {
            buildDialog(activity, clientFrom);
        }
    }

    //构建今日缘分的弹窗
    private synchronized void buildDialog(Activity activity2, int clientFrom) {
        if (activity2 == null) {
            return;
        }
        this.activity = activity2;
        // A fresh dialog is built on every call and is not kept in a field. Handlers and callbacks
        // receive it as an argument.
        BaseDialog dialog = new BaseDialog(this.activity, R.layout.dialog_today_fate_view, R.style.theme_dialog2);
        // Back presses cannot close it; only the close button or dismissDialog does.
        dialog.setCancelable(false);
        // Opening a dialog unlocks the one-key button even if an earlier request never reported
        // back.
        isClickChatUp = true;
        View itemView = dialog.getItemView(R.id.chat_up_ll);
        TextView chatUpBtn = (TextView) dialog.getItemView(R.id.chatup_btn);
        TextView chatUpNoXuan = (TextView) dialog.getItemView(R.id.chatup_noxuan);
        if (!(itemView == null || chatUpBtn == null || chatUpNoXuan == null)) {
            // clientFrom is 0 when the pull shows the dialog and 1 when countDownTimer does.
            if (clientFrom == 0) {
                chatUpBtn.setBackgroundResource(R.mipmap.chat_up_btnbg2);
            }
            // On a TRUE pull, a button is reset only if its id is empty, so a picked soundId or
            // textId carries into the new dialog. Otherwise both ids are cleared and both buttons
            // reset.
            if (isRefreshing) {
                if (TextUtils.isEmpty(this.soundId)) {
                    refreshSoundButton(dialog);
                }
                if (TextUtils.isEmpty(this.textId)) {
                    refreshTextButton(dialog);
                }
            } else {
                this.soundId = "";
                this.textId = "";
                refreshSoundButton(dialog);
                refreshTextButton(dialog);
            }
            // When getMSex2() is 1 the sound and text buttons are hidden and the "no longer pop
            // up" toggle is shown, since that path sends ids only.
            if (UserConfig.getMSex2() == 1) {
                itemView.setBackgroundResource(R.mipmap.chat_up_bg2);
                chatUpBtn.setText("免费一键打招呼");
                dialog.getView(R.id.home_hello_text).setVisibility(View.GONE);
                dialog.getView(R.id.home_hello_sound).setVisibility(View.GONE);
                chatUpNoXuan.setVisibility(View.VISIBLE);
                dialog.setOnClick(R.id.chatup_noxuan, new View.OnClickListener() {
                    @Override
                    public final void onClick(View v) {
                        onNoLongerPopUpClick(dialog, v);
                    }
                });
            } else {
                itemView.setBackgroundResource(R.mipmap.chat_up_bg);
                chatUpBtn.setText("一键打招呼");
                dialog.getView(R.id.home_hello_text).setVisibility(View.VISIBLE);
                dialog.getView(R.id.home_hello_sound).setVisibility(View.VISIBLE);
                chatUpNoXuan.setVisibility(View.GONE);
            }
            // dismissDialog clears this animation under the same getMSex2() check.
            if (UserConfig.getMSex2() == 1) {
                ScaleAnimation loadAnimation = (ScaleAnimation) AnimationUtils.loadAnimation(this.activity, R.anim.today_button_scale);
                dialog.getView(R.id.chatup_btn).startAnimation(loadAnimation);
            }
            if (!(this.activity == null || chatUpUsers.size() < 0)) {
                // A new adapter wraps chatUpUsers itself, so refreshAdapter and the level toggles
                // in onUserItemClick act on the list getSelectedIds reads.
                chatUpAdapter = new ChatUpAdapter(this.chatUpUsers);
                GridLayoutManager gridLayoutManager = new GridLayoutManager(this.activity, 4);
                RecyclerView rcl = (RecyclerView) dialog.getView(R.id.chat_up_rcl);
                if (rcl != null) {
                    rcl.setNestedScrollingEnabled(true);
                    rcl.setAdapter(chatUpAdapter);
                    rcl.setLayoutManager(gridLayoutManager);
                    rcl.setHasFixedSize(true);
                    // The listener passes the clicked row view, so onUserItemClick can restyle it
                    // directly without a rebind.
                    chatUpAdapter.setOnItemClickListener(new OnItemClickListener() {
                        @Override
                        public final void onItemClick(BaseQuickAdapter<?, ?> baseQuickAdapter, View view, int i) {
                            onUserItemClick(rcl, baseQuickAdapter, view, i);
                        }
                    });
                }
            }
            dialog.setOnClick(R.id.chat_up_close, new View.OnClickListener() {
                @Override
                public final void onClick(View v) {
                    onCloseClick(dialog, v);
                }
            });
            dialog.setOnClick(R.id.home_hello_sound, new View.OnClickListener() {
                @Override
                public final void onClick(View v) {
                    onSoundClick(dialog, v);
                }
            });
            dialog.setOnClick(R.id.home_hello_text, new View.OnClickListener() {
                @Override
                public final void onClick(View v) {
                    onTextClick(dialog, v);
                }
            });
            dialog.setOnClick(R.id.chatup_btn, new View.OnClickListener() {
                @Override
                public void onClick(final View v) {
                    onOneKeyClick(dialog, v);
                }
            });
            dialog.show();
        }
    }

    //点击关闭今日缘分弹窗
    private void onCloseClick(BaseDialog dialog, View view) {
        // Closing clears the picked greetings but leaves selectedIds and the level toggles on
        // chatUpUsers as they are.
        soundId = "";
        textId = "";
        dismissDialog(dialog);
    }

    //刷新文字招呼按钮
    private void refreshTextButton(BaseDialog dialog) {
        TextView textView = (TextView) dialog.getView(R.id.home_hello_text);
        if (textView == null) {
            return;
        }
        // The same pattern applies to the sound button below: a true flag shows a purple "choose"
        // label, a false one a white "add" or "record" label.
        if (textSelected) {
            textView.setText("选择文字招呼");
            textView.setTextColor(Color.parseColor("#B857F4"));
            textView.setBackgroundResource(R.mipmap.chat_up_btnbg3);
            return;
        }
        textView.setText("去添加文字招呼");
        textView.setTextColor(Color.parseColor("#ffffff"));
        textView.setBackgroundResource(R.mipmap.chat_up_btnbg);
    }

    //刷新声音招呼按钮
    private void refreshSoundButton(BaseDialog dialog) {
        TextView textView = (TextView) dialog.getView(R.id.home_hello_sound);
        if (textView == null) {
            return;
        }
        if (voiceSelected) {
            textView.setText("选择语音招呼");
            textView.setTextColor(Color.parseColor("#B857F4"));
            textView.setBackgroundResource(R.mipmap.chat_up_btnbg3);
            return;
        }
        textView.setText("去录制语音招呼");
        textView.setTextColor(Color.parseColor("#ffffff"));
        textView.setBackgroundResource(R.mipmap.chat_up_btnbg);
    }

    //一键打招呼点击
    private void onOneKeyClick(final BaseDialog dialog, View view) {
        LogUtil.d(this.logTag, "点击一键打招呼按钮1--isClickChatUp=" + isClickChatUp);
        // Example: a click 1,200 ms after the last accepted one is dropped silently, and
        // isClickChatUp is not touched.
        if (System.currentTimeMillis() - lastOneKeyTime > 2000L) {
            if (isClickChatUp) {
                // The lock is taken before any check. Every early return below resets it, and
                // otherwise only a callback does.
                isClickChatUp = false;
                LogUtil.d(this.logTag, "可以点击一键打招呼按钮--isClickChatUp=" + isClickChatUp);
                lastOneKeyTime = System.currentTimeMillis();
                // Clearing before addAll keeps a repeated click from sending a user id twice.
                clearSelectedIds();
                UserConfig.setServerGreeting(true);
                HomePresenter homePresenter = new HomePresenter();
                if (UserConfig.getMSex2() == 1) {
                    LogUtil.d(this.logTag, "点击一键打招呼按钮请求接口男号--isClickChatUp=" + isClickChatUp);
                    selectedIds.addAll(getSelectedIds());
                    if (selectedIds.size() <= 0) {
                        isClickChatUp = true;
                        AppHelper2.showToast("请选择打招呼对象");
                        return;
                    }
                    // The dialog is dismissed before the request goes out, so a failure leaves no
                    // dialog open. The success callback dismisses the same dialog again.
                    dismissDialog(dialog);
                    AppHelper2.recordStatEvent(this.activity, "click_SayHelloBT");
                    long mUserId = UserConfig.getMUserId2();
                    ArrayList<Long> xuankeyid = this.selectedIds;
                    sendchatupHttpResult sendchatupHttpResult = new sendchatupHttpResult(mUserId, xuankeyid, "");
                    ChatUpMaleCallback callback = new ChatUpMaleCallback(this, dialog);
                    LogUtil.logWendy("今日缘分一键打招呼发送男sendChatUpList_参数_" + sendchatupHttpResult.toString());
                    homePresenter.beforeRequest();
                    // retryWhen hands each error to RetryWithDelay, which decides whether to
                    // resubscribe. Only an error it passes on reaches the error consumer and so
                    // the callback.
                    Disposable disposable = HomeModel.sendChatUp(sendchatupHttpResult)
                            .retryWhen(new RetryWithDelay())
                            .subscribe(new SendChatUpListConsumer(callback), new SendChatUpListErrorConsumer(callback));
                    // Registering the subscription with the presenter ties its disposal to that
                    // presenter.
                    homePresenter.addDisposable(disposable);
                    return;
                }
                LogUtil.d(this.logTag, "点击一键打招呼（女号）--sound_id--" + this.soundId + "--text_id--" + this.textId);
                // At least one greeting is needed. Example: soundId "12" with textId "" passes;
                // both empty falls through to the toast.
                if (!TextUtils.isEmpty(this.soundId) || !TextUtils.isEmpty(this.textId)) {
                    LogUtil.d(this.logTag, "点击一键打招呼按钮请求接口女号--isClickChatUp=" + isClickChatUp);
                    selectedIds.addAll(getSelectedIds());
                    if (selectedIds.size() <= 0) {
                        isClickChatUp = true;
                        AppHelper2.showToast("请选择打招呼对象");
                        return;
                    }
                    dismissDialog(dialog);
                    AppHelper2.recordStatEvent(this.activity, "click_Sayhello_InFateBox_Female");
                    // A textId of "-1" is sent as an empty string.
                    if ("-1".equals(this.textId)) {
                        this.textId = "";
                    }
                    LogUtil.d(this.logTag, "一键打招呼结果（女号）_请求参数--sound_id--" + this.soundId + "--text_id--" + this.textId + "--xuantypelist--" + this.selectedIds);
                    sendchatupHttpResultV2 sendchatupHttpResultV2 = new sendchatupHttpResultV2(UserConfig.getMUserId2(), this.selectedIds, this.soundId, this.textId, 0, true);
                    ChatUpFemaleCallback callback2 = new ChatUpFemaleCallback(this, dialog);
                    LogUtil.logWendy("今日缘分一键打招呼发送女sendChatUpListV2_参数_" + sendchatupHttpResultV2);
                    homePresenter.beforeRequest();
                    Disposable homePresenter2 = HomeModel.sendChatUpV2(sendchatupHttpResultV2)
                            .retryWhen(new RetryWithDelay())
                            .subscribe(new SendChatUpListV2Consumer(callback2), new SendChatUpListV2ErrorConsumer(callback2));
                    homePresenter.addDisposable(homePresenter2);
                    return;
                }
                // No greeting was picked, so the lock is released and no request is made.
                isClickChatUp = true;
                AppHelper2.showToast("请选择打招呼的内容");
            }
        }
    }

    //点击招呼回复图标（语音）：选择语音招呼
    private void onSoundClick(final BaseDialog dialog, View view) {
        if (this.activity != null) {
            if (dialog == null) {
                return;
            }
            // This is set before the debounce check, so even a skipped click changes the branch a
            // pending response will take.
            this.helloType = 1;
            // The sound and text clicks use separate timestamps, so one does not debounce the
            // other.
            if (System.currentTimeMillis() - lastSoundTime > 2000L) {
                lastSoundTime = System.currentTimeMillis();
                requestHelloList(dialog);
            }
        }
    }

    //点击招呼回复图标（文字）：添加文字招呼
    private void onTextClick(final BaseDialog dialog, View view) {
        if (this.activity != null) {
            if (dialog == null) {
                return;
            }
            this.helloType = 2;
            if (System.currentTimeMillis() - lastTextTime > 2000L) {
                lastTextTime = System.currentTimeMillis();
                requestHelloList(dialog);
            }
        }
    }

    //请求招呼列表，没有可选内容时跳转到自定义招呼页
    private void requestHelloList(final BaseDialog dialog) {
        if (this.activity != null) {
            if (dialog == null) {
                return;
            }
            // The handler picks pinnedContents for type 1 and contents for type 2. An empty list
            // sends the user to CustomHelloActivity instead of opening a picker.
            HelloPresenter helloPresenter = new HelloPresenter();
            Activity activity2 = this.activity;
            long muerid = UserConfig.getMUserId2();
            helloPresenter.loadHelloContentList(activity2, new Test(muerid), this.helloType, new DetailedResultListener() {
                @Override
                public final void onFail(String str, int code, int type) {
                    LogUtil.logWendy("选择招呼请求列表失败_code_" + code + "_flag_" + type + "_类型_" + helloType);
                }

                @Override
                public final void onSuccess(Object obj, String str, int code, int type) {
                    if (obj == null) {
                        return;
                    }
                    LogUtil.logWendy("选择招呼请求列表成功_code_" + code + "_flag_" + type + "_类型_" + helloType + "_object_" + obj);
                    if (obj instanceof HelloContentListV2) {
                        // Stored before branching, so helloContent always reflects the latest
                        // answer, even if no picker opens.
                        helloContent = (HelloContentListV2) obj;
                        if (helloType == 1) {
                            if (helloContent.getPinnedContents().size() > 0) {
                                LiveDialogHelper liveDialogHelper = dialogHelper;
                                Activity activity3 = activity;
                                List pinnedContents = helloContent.getPinnedContents();
                                // A pick is routed to onSoundPicked with the fate dialog captured
                                // here, so the label lands on that dialog's sound button.
                                SimpleMessageSender sender = (id, hello) -> onSoundPicked(dialog, id, hello);
                                // The picker is skipped if the activity is gone. dismissDialog drops
                                // any picker still open, so at most one exists.
                                if (AppHelper2.isActivityAlive(activity3)) {
                                    // The previous picker is dropped before a new adapter replaces
                                    // musicAdapter, which both callbacks later read for the
                                    // player.
                                    liveDialogHelper.dismissDialog();
                                    liveDialogHelper.musicAdapter = new CustHelloDialogAdapter(pinnedContents);
                                    Context context = activity3;
                                    // This picker slides up from the bottom and can be cancelled.
                                    // Its close button goes through StopMusicDismissListener.
                                    liveDialogHelper.dialog = new AlertDialog.Builder(context, R.style.theme_dialog2)
                                            .setContentView(R.layout.cust_dialog_hello)
                                            .setOnClickListener(com.xld.lyuan.R.id.hello_sound_close,
                                                    new StopMusicDismissListener(liveDialogHelper))
                                            .setText(R.id.title, "选择语音招呼")
                                            .setCancelable(true).fromBottom(true).show();
                                    AlertDialog helloDialog = liveDialogHelper.dialog;
                                    if (helloDialog != null) {
                                        RecyclerView listView = (RecyclerView) helloDialog.getView(R.id.cust_dialog_list);
                                        if (listView != null) {
                                            listView.setAdapter(liveDialogHelper.musicAdapter);
                                            // Orientation 1 is RecyclerView.VERTICAL, and the rows
                                            // are not reversed.
                                            listView.setLayoutManager(new LinearLayoutManager(context, 1, false));
                                        }
                                    }
                                    CustHelloDialogAdapter musicAdapter = liveDialogHelper.musicAdapter;
                                    if (musicAdapter != null) {
                                        // If row 0 has no bound view yet, getViewByPosition
                                        // returns null and the first row gets no extra click
                                        // listener.
                                        View firstItem = musicAdapter.getViewByPosition(0, R.id.cust_hello_text1);
                                        if (firstItem != null) {
                                            firstItem.setOnClickListener(new DismissOnClick2(liveDialogHelper));
                                        }
                                    }
                                    CustHelloDialogAdapter musicAdapter2 = liveDialogHelper.musicAdapter;
                                    if (musicAdapter2 != null) {
                                        musicAdapter2.setOnItemClickListener(new HelloItemClickListener(liveDialogHelper, pinnedContents, sender));
                                    }
                                }
                                return;
                            }
                            // With no pinned sound greetings, CustomHelloActivity is started for a
                            // result with request code 123.
                            activity.startActivityForResult(new Intent(activity, CustomHelloActivity.class), 123);
                        } else if (helloType == 2) {
                            if (helloContent.getContents().size() > 0) {
                                LiveDialogHelper liveDialogHelper = dialogHelper;
                                Activity activity3 = activity;
                                List contents = helloContent.getContents();
                                SimpleMessageSender sender = (id, hello) -> onTextPicked(dialog, id, hello);
                                // The text picker mirrors the sound one, except that its close
                                // button uses StopMusicDismissListener2 and row 0 gets no extra
                                // listener.
                                if (AppHelper2.isActivityAlive(activity3)) {
                                    liveDialogHelper.dismissDialog();
                                    liveDialogHelper.musicAdapter = new CustHelloDialogAdapter(contents);
                                    Context context = activity3;
                                    liveDialogHelper.dialog = new AlertDialog.Builder(context, R.style.theme_dialog2)
                                            .setContentView(R.layout.cust_dialog_hello)
                                            .setOnClickListener(com.xld.lyuan.R.id.hello_sound_close,
                                                    new StopMusicDismissListener2(liveDialogHelper))
                                            .setText(R.id.title, "选择文字招呼")
                                            .setCancelable(true).fromBottom(true).show();
                                    AlertDialog helloDialog = liveDialogHelper.dialog;
                                    if (helloDialog != null) {
                                        RecyclerView listView = (RecyclerView) helloDialog.getView(R.id.cust_dialog_list);
                                        if (listView != null) {
                                            listView.setAdapter(liveDialogHelper.musicAdapter);
                                            listView.setLayoutManager(new LinearLayoutManager(context, 1, false));
                                        }
                                    }
                                    CustHelloDialogAdapter musicAdapter = liveDialogHelper.musicAdapter;
                                    if (musicAdapter != null) {
                                        musicAdapter.setOnItemClickListener(new HelloItemClickListener2(liveDialogHelper, contents, sender));
                                    }
                                }
                                return;
                            }
                            // With no text greetings, the same activity is opened with the same
                            // request code 123.
                            activity.startActivityForResult(new Intent(activity, CustomHelloActivity.class), 123);
                        }
                    }
                }
            });
        }
    }

    //处理语音点击事件
    private void onSoundPicked(BaseDialog dialog, String id, String hello) {
        if (id != null && hello != null) {
            AppHelper2.recordStatEvent(this.activity, "click_SendBT_InSalutationBox_InHomepage");
            // The id is stored before the view check, so it stays set even when the button is
            // missing and the toast asks for a new pick.
            this.soundId = id;
            LogUtil.d(this.logTag, "选择语音_返回id_" + id + "sound_id--" + this.soundId);
            TextView textView = (TextView) dialog.getView(R.id.home_hello_sound);
            if (textView == null) {
                AppHelper2.showToast("请重新选择");
                return;
            }
            textView.setText(hello);
            textView.setTextColor(Color.parseColor("#F457A9"));
            textView.setBackgroundResource(R.mipmap.chat_up_btnbg4);
            // This test runs after soundId is set. The first branch is reached only when the
            // picked id is "" and textId is empty too.
            if (TextUtils.isEmpty(this.soundId) && TextUtils.isEmpty(this.textId)) {
                dialog.getView(R.id.chatup_btn).setBackgroundResource(R.mipmap.chat_up_btnbg2);
            } else {
                dialog.getView(R.id.chatup_btn).setBackgroundResource(R.mipmap.chat_up_btnbg);
            }
        } else {
            AppHelper2.showToast("请重新选择");
        }
    }

    //处理文字点击事件
    private void onTextPicked(BaseDialog dialog, String id, String hello) {
        if (id != null && hello != null) {
            AppHelper2.recordStatEvent(this.activity, "click_SendBT_InSalutationBox_InHomepage");
            this.textId = id;
            LogUtil.d(this.logTag, "选择文字_返回id_" + id + "text_id--" + this.textId);
            TextView textView = (TextView) dialog.getView(R.id.home_hello_text);
            if (textView == null) {
                AppHelper2.showToast("请重新选择");
                return;
            }
            textView.setText(hello);
            textView.setTextColor(Color.parseColor("#F457A9"));
            textView.setBackgroundResource(R.mipmap.chat_up_btnbg4);
            if (TextUtils.isEmpty(this.soundId) && TextUtils.isEmpty(this.textId)) {
                dialog.getView(R.id.chatup_btn).setBackgroundResource(R.mipmap.chat_up_btnbg2);
            } else {
                dialog.getView(R.id.chatup_btn).setBackgroundResource(R.mipmap.chat_up_btnbg);
            }
        } else {
            AppHelper2.showToast("请重新选择");
        }
    }

    //男号：今天未选择不再弹出时开始计时
    public final void startMaleCountdown(Activity activity) {
        if (UserConfig.getMSex2() != 1) {
            return;
        }
        // Returns when the stored count read here is zero or less. onFinish stores 0 after an
        // auto-show.
        if (((Number) UserConfig.chatupNum.getValue(UserConfig.properties[37])).intValue() <= 0) {
            return;
        }
        this.activity = activity;
        this.calendar.setTimeInMillis(System.currentTimeMillis());
        // noxuan holds the day of month saved by onNoLongerPopUpClick, with 0 meaning none.
        // Example: noxuan 14 on the 14th skips the timer; noxuan 14 on the 15th starts it.
        int noxuan = UserConfig.getNoxuan2();
        //5 为 Calendar.DAY_OF_MONTH
        if (noxuan == 0 || noxuan != this.calendar.get(5)) {
            LogUtil.d(this.logTag, "男号弹框开始计时_" + noxuan);
            this.countDownTimer.start();
        }
    }

    /**
     * Runs for 2000 ms. onTick does nothing, so only onFinish matters.
     */
    public CountDownTimer countDownTimer = new CountDownTimer(2000, 1000) {
        @Override
        public final void onTick(long j) {
        }

        @Override
        public final void onFinish() {
            LogUtil.d(logTag, "_男号倒计时三秒后显示缘分弹框_" + chatUpUsers.size());
            // An empty user list skips both the dialog and the count reset.
            if (chatUpUsers.size() > 0) {
                refreshAdapter();
                show2(activity, 1);
                // Resetting the count makes startMaleCountdown return early until a new count is
                // stored.
                UserConfig.setChatupNum(0);
            }
        }
    };

    //刷新适配器数据
    private void refreshAdapter() {
        // The adapter exists only after some buildDialog has run; before that, nothing is
        // notified.
        ChatUpAdapter chatUpAdapter2 = this.chatUpAdapter;
        if (chatUpAdapter2 != null) {
            chatUpAdapter2.notifyDataSetChanged();
        }
    }

    //获取选中的招呼列表
    private ArrayList<Long> getSelectedIds() {
        // A user with level 0 counts as selected. Example: levels [0,1,0] for ids [7,8,9] give
        // [7,9].
        ArrayList<Long> arrayList = new ArrayList<>();
        if (chatUpUsers.size() < 0) {
            return arrayList;
        }
        for (int i = 0; i < chatUpUsers.size(); i++) {
            if (chatUpUsers.get(i).getLevel() == 0) {
                arrayList.add(Long.valueOf(chatUpUsers.get(i).getUserId()));
                LogUtil.d(this.logTag, "遍历获取选中的招呼列表ID_" + chatUpUsers.get(i).getUserId());
            }
        }
        return arrayList;
    }

    //处理用户条目点击事件
    private void onUserItemClick(RecyclerView rcl, BaseQuickAdapter baseQuickAdapter, View view, final int i) {
        AppHelper2.recordStatEvent(this.activity, "click_SelectBT_InSalutationBox_InHomepage");
        // Level 0 becomes 1 and hides the selection mark; any other level becomes 0 and shows it.
        // The level lives on the shared ChatUpUser, so it lasts until a FALSE pull replaces the
        // list.
        if (chatUpUsers.get(i).getLevel() == 0) {
            view.findViewById(R.id.chatup_xuan).setVisibility(View.GONE);
            view.findViewById(R.id.chatup_rebg).setBackgroundResource(R.mipmap.chat_up_heard_bg2);
            chatUpUsers.get(i).setLevel(1);
            return;
        }
        view.findViewById(R.id.chatup_xuan).setVisibility(View.VISIBLE);
        view.findViewById(R.id.chatup_rebg).setBackgroundResource(R.mipmap.chat_up_heard_bg);
        chatUpUsers.get(i).setLevel(0);
    }

    //点击"不再弹出"：记录或清除今天的日期
    private void onNoLongerPopUpClick(BaseDialog dialog, View view) {

        if (activity == null) {
            return;
        }
        if (dialog == null) {
            return;
        }
        AppHelper2.recordStatEvent(activity, "click_NoLongerPopUp");
        TextView textView = (TextView) dialog.getView(R.id.chatup_noxuan);
        if (textView == null) {
            return;
        }
        calendar.setTimeInMillis(System.currentTimeMillis());
        // Example: a stored day of 14, clicked on the 14th, clears it to 0 and restores the other
        // icon. Any other stored value is overwritten with today's day.
        if (UserConfig.getNoxuan2() == calendar.get(5)) {
            textView.setCompoundDrawablesWithIntrinsicBounds(activity.getResources().
                    getDrawable(R.mipmap.chatup_xuan2), null, null, null);
            UserConfig.setNoxuan(0);
            return;
        }
        textView.setCompoundDrawablesWithIntrinsicBounds(activity.getResources().
                getDrawable(R.mipmap.chatup_xuan1), null, null, null);
        UserConfig.setNoxuan(calendar.get(5));
        LogUtil.d("homestop", UserConfig.getNoxuan2() + "");
    }

    /**
     * Static so the callbacks can close the dialog they were given without touching the instance.
     */
    static void dismissDialog(BaseDialog dialog) {
        if (dialog == null) {
            return;
        }
        // Any exception from dismissing or from the view lookup is printed and not rethrown, so
        // callers continue their resets.
        try {
            dialog.onDismiss();
            if (UserConfig.getMSex2() == 1) {
                dialog.getView(R.id.chatup_btn).clearAnimation();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
