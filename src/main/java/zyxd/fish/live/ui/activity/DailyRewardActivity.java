/*
 * Daily reward screen: it shows two task lists taken from the task data cached by RequestTask, a
 * sign-in row, and a privilege card that it keeps hidden, and it lets the user open a task's
 * target page or claim its reward. initData attaches the lazily built presenter and takes the
 * cached list objects. initView builds each list's adapter lazily around whatever list object the
 * field holds at first access. Claims and privilege applications go through FindModel with retry,
 * and the presenter holds their subscriptions. Each onResume and each successful claim calls
 * refreshDailyTaskData, which calls TaskUtils.showSignIn and, when the listener reports 1, refills
 * the existing list objects and notifies the adapters.
 */
package zyxd.fish.live.ui.activity;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.callenia.baselibrary.bean.TaskInfo;
import com.callenia.baselibrary.bean.TaskInfoRequest;
import com.callenia.baselibrary.bean.TaskInfoResponds;
import com.callenia.baselibrary.bean.TaskResponds;
import com.callenia.baselibrary.bean.UserId;
import com.callenia.baselibrary.bean.WomanPrivilegeInfo;
import com.callenia.baselibrary.loading.MyLoadViewManager;
import com.callenia.baselibrary.utils.AppUtils;
import com.callenia.baselibrary.utils.GlideUtil;
import com.callenia.baselibrary.utils.LogUtil;
import com.callenia.baselibrary.utils.ZyBaseAgent;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

import zyxd.fish.live.R;
import zyxd.fish.live.adapter.RealFriendTaskAdapter;
import zyxd.fish.live.adapter.RewardCheckInTaskAdapter;
import zyxd.fish.live.banner.UserConfig;
import zyxd.fish.live.base.BaseActivity;
import zyxd.fish.live.callback.ProgressListener;
import zyxd.fish.live.mvp.contract.TaskContract;
import zyxd.fish.live.mvp.model.FindModel;
import zyxd.fish.live.mvp.presenter.DailyRewardPresenter;
import zyxd.fish.live.mvp.presenter.ApplyResultConsumer;
import zyxd.fish.live.mvp.presenter.ApplyErrorConsumer;
import zyxd.fish.live.mvp.presenter.TaskRewardConsumer;
import zyxd.fish.live.mvp.presenter.TaskErrorConsumer;
import zyxd.fish.live.overlay.EditInfoManager;
import zyxd.fish.live.overlay.PageNavigator;
import zyxd.fish.live.overlay.TaskUtils;
import zyxd.fish.live.request.RequestTask;
import zyxd.fish.live.rx.mapper.RetryWithDelay;
import fish.live.utils.AppHelper;
import fish.live.utils.AppHelper2;
import fish.live.utils.Navigator;
import fish.live.utils.ToastKt;

public final class DailyRewardActivity extends BaseActivity implements TaskContract.TaskView {
    /**
     * Built on the first getMPresenter call, from the shared initializer instance; initData makes
     * that first call when it attaches this activity as the view.
     */
    private final Lazy mPresenterDelegate = LazyKt.lazy(DailyRewardActivity$mPresenter$2.INSTANCE);
    private final String TAG = "每日奖励：";
    /**
     * The task list behind rvCheckInTask. setTaskInfoList may point this field at the cached list,
     * but refreshDailyTaskData only clears and refills whatever object the field holds at that
     * time.
     */
    private List<TaskInfo> outSingleTaskInfoList = new ArrayList();
    /**
     * The task list for the real-friend section. That section is shown only if this list is
     * non-empty when initView runs.
     */
    private List<TaskInfo> realTaskInfoList = new ArrayList();
    /**
     * The provider reads the list field when it is first invoked. A later reassignment of the
     * field does not change the reference the adapter was given.
     */
    private final Lazy rewardTaskAdapterDelegate = LazyKt.lazy(new RewardCheckInTaskAdapterProvider());
    private final Lazy rewardTaskRealAdapterDelegate = LazyKt.lazy(new RealFriendTaskAdapterProvider());

    final class RewardCheckInTaskAdapterProvider extends Lambda<RewardCheckInTaskAdapter> implements Function0<RewardCheckInTaskAdapter> {
        RewardCheckInTaskAdapterProvider() {
            super(0);
        }

        @Override
        public final RewardCheckInTaskAdapter invoke() {
            return new RewardCheckInTaskAdapter(DailyRewardActivity.this.outSingleTaskInfoList);
        }
    }

    final class RealFriendTaskAdapterProvider extends Lambda<RealFriendTaskAdapter> implements Function0<RealFriendTaskAdapter> {
        RealFriendTaskAdapterProvider() {
            super(0);
        }

        @Override
        public final RealFriendTaskAdapter invoke() {
            return new RealFriendTaskAdapter(DailyRewardActivity.this.realTaskInfoList);
        }
    }

    private final DailyRewardPresenter getMPresenter() {
        Lazy lazy = this.mPresenterDelegate;
        return (DailyRewardPresenter) lazy.getValue();
    }

    private final RewardCheckInTaskAdapter getRewardTaskAdapter() {
        Lazy lazy = this.rewardTaskAdapterDelegate;
        return (RewardCheckInTaskAdapter) lazy.getValue();
    }

    private final RealFriendTaskAdapter getRewardTaskRealAdapter() {
        Lazy lazy = this.rewardTaskRealAdapterDelegate;
        return (RealFriendTaskAdapter) lazy.getValue();
    }

    @Override
    public final int attachLayoutRes() {
        return R.layout.activity_daily_reward;
    }

    @Override
    public final void initView() {
        initBackView();
        initDailyTaskView();
    }

    @Override
    public final void initData() {
        // The view is attached before any request, because each request path calls
        // presenter.checkViewAttached first. Argument 0 is the only value for which
        // setTaskInfoList copies anything.
        getMPresenter().attachView(this);
        setTaskInfoList(0);
    }

    private final void initBackView() {
        AppHelper2.setupTopBarSimple((Activity) this, "每日奖励", false, null);
    }

    private final void initDailyTaskView() {
        // The real-task section is shown or hidden from the list size at this one moment. Later
        // refreshes refill the list but do not run this check again.
        initRealTaskView();
        initOutSingleTaskView();
        initHighQualityPrivilegeView();
    }

    // The high-quality privilege card is always kept hidden here.
    private final void initHighQualityPrivilegeView() {
        LogUtil.d(this.TAG, "初始化优质女嘉宾特权");
        UserConfig.getMSex2();
        // The card is hidden whatever getMSex2 returns. Every refresh that calls this method hides
        // it again.
        LinearLayout linearLayout = (LinearLayout) findViewById(R.id.high_quality_privilege_ll);
        // 8 is View.GONE, so the hidden card takes no layout space.
        linearLayout.setVisibility(8);
    }

    /**
     * Sets up the apply button of the privilege card. When getD is false and getB has reached getC
     * (for example 120 of 100), the button gets the coloured background and a click that sends the
     * application. Otherwise the button is greyed out and not clickable, and its label depends
     * only on getD.
     */
    private final void getNextWeekPrivilegeClick(WomanPrivilegeInfo womanPrivilegeInfo) {
        LogUtil.d(this.TAG, "if-本周申请状态-" + womanPrivilegeInfo.getD() + "-进度-" + womanPrivilegeInfo.getB() + '-' + womanPrivilegeInfo.getC());
        if (!womanPrivilegeInfo.getD() && womanPrivilegeInfo.getB() >= womanPrivilegeInfo.getC()) {
            LinearLayout linearLayout = (LinearLayout) findViewById(R.id.high_quality_get_button);
            linearLayout.setBackgroundResource(R.drawable.ui1_radius40_b857f4_bg);
            TextView textView = (TextView) findViewById(R.id.high_quality_click_txt);
            textView.setText("申请下周优质");
            LinearLayout linearLayout2 = (LinearLayout) findViewById(R.id.high_quality_get_button);
            linearLayout2.setClickable(true);
            ((LinearLayout) findViewById(R.id.high_quality_get_button)).setOnClickListener(new View.OnClickListener() {
                @Override
                public final void onClick(View view) {
                    DailyRewardPresenter presenter = DailyRewardActivity.this.getMPresenter();
                    UserId userId = new UserId(UserConfig.getMUserId2());
                    LogUtil.d("申请下周优质女嘉宾-请求：" + userId);
                    MyLoadViewManager.getInstance().show((Activity) ZyBaseAgent.getActivity());
                    presenter.checkViewAttached();
                    // retryWhen resubscribes on failure as RetryWithDelay decides. The error
                    // consumer sees an error only once that handler stops retrying.
                    Disposable disposable = FindModel.applyNextWeekSuperUser(userId).retryWhen(new RetryWithDelay())
                            .subscribe(new ApplyResultConsumer(presenter), new ApplyErrorConsumer(presenter));
                    presenter.addSubscription(disposable);
                }
            });
            return;
        }
        LogUtil.d(this.TAG, "else-本周申请状态-" + womanPrivilegeInfo.getD() + "-进度-" + womanPrivilegeInfo.getB() + '-' + womanPrivilegeInfo.getC());
        String str = "已申请";
        // The greyed label depends only on getD: set means already applied, and unset keeps the
        // apply text even though the goal is not met.
        if (!womanPrivilegeInfo.getD()) {
            str = "申请下周优质";
        }
        LinearLayout linearLayout3 = (LinearLayout) findViewById(R.id.high_quality_get_button);
        linearLayout3.setBackgroundResource(R.drawable.ui1_radius40_cccccc_bg);
        TextView textView2 = (TextView) findViewById(R.id.high_quality_click_txt);
        textView2.setText(str);
        LinearLayout linearLayout4 = (LinearLayout) findViewById(R.id.high_quality_get_button);
        linearLayout4.setClickable(false);
    }

    private final void initHighQualityPrivilegeTobView(WomanPrivilegeInfo womanPrivilegeInfo) {
        LinearLayout linearLayout = (LinearLayout) findViewById(R.id.high_quality_privilege_ll);
        linearLayout.setVisibility(0);
        TextView textView = (TextView) findViewById(R.id.high_quality_look_txt);
        textView.setVisibility(0);
        GlideUtil.loadRoundIv((Context) this, (ImageView) findViewById(R.id.high_quality_user_img), UserConfig.getMAvatar2());
        TextView textView2 = (TextView) findViewById(R.id.high_quality_progress_left_txt);
        textView2.setText(String.valueOf(womanPrivilegeInfo.getB()));
        TextView textView3 = (TextView) findViewById(R.id.high_quality_progress_right_txt);
        textView3.setText("/" + womanPrivilegeInfo.getC() + "积分");
        // The progress is a percentage of the goal, truncated. For example, 45 of 60 gives 0.75,
        // then 75.0, then bar value 75. Values past the goal, such as 120 of 100, give 120, which
        // the bar clamps to its maximum.
        float level = ((float) womanPrivilegeInfo.getB()) / ((float) womanPrivilegeInfo.getC());
        float f = level * 100.0f;
        int i = (int) f;
        LogUtil.d(this.TAG, "进度百分比-" + f + "--" + i);
        ProgressBar progressBar = (ProgressBar) findViewById(R.id.high_quality_progress);
        progressBar.setProgress(i);
        // getA chooses both the icon and the status text for this week.
        if (womanPrivilegeInfo.getA()) {
            ((ImageView) findViewById(R.id.high_quality_icon_img)).setImageResource(R.mipmap.excellent_icon);
            TextView textView4 = (TextView) findViewById(R.id.high_quality_get_txt);
            textView4.setText("本周已获得");
        } else {
            ((ImageView) findViewById(R.id.high_quality_icon_img)).setImageResource(R.mipmap.hight_quality_woman_normal_icon);
            TextView textView5 = (TextView) findViewById(R.id.high_quality_get_txt);
            textView5.setText("本周未获得");
        }
        TextView textView6 = (TextView) findViewById(R.id.high_quality_next_txt);
        // The goal counts as reached at equality, so 100 of 100 shows the reached text.
        textView6.setText(womanPrivilegeInfo.getB() >= womanPrivilegeInfo.getC() ? "下周目标-已达成：" : "下周目标-未达成：");
    }

    private final void initOutSingleTaskView() {
        LogUtil.d(this.TAG, "初始化脱单秘籍 adapter");
        // Sex value 1 gets one title and has the sign-in row set up. Any other value gets the
        // other title, and the sign-in row keeps the visibility set in the layout.
        if (UserConfig.getMSex2() == 1) {
            TextView textView = (TextView) findViewById(R.id.tvRewardTask);
            textView.setText("脱单秘籍");
            initSignItemView();
        } else {
            TextView textView2 = (TextView) findViewById(R.id.tvRewardTask);
            textView2.setText("每日互动");
        }
        RecyclerView recyclerView = (RecyclerView) findViewById(R.id.rvCheckInTask);
        recyclerView.setAdapter(getRewardTaskAdapter());
        recyclerView.setNestedScrollingEnabled(true);
        Context context = recyclerView.getContext();
        // 1 is LinearLayoutManager.VERTICAL, and false means the list is not reversed.
        recyclerView.setLayoutManager(new LinearLayoutManager(context, 1, false));
        recyclerView.setHasFixedSize(true);
        getRewardTaskAdapter().setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public final void onItemChildClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                // The position indexes the activity's own list directly, so it matches the tapped
                // row only while the adapter shows that same list object.
                TaskInfo info = DailyRewardActivity.this.outSingleTaskInfoList.get(position);
                if (view.getId() == R.id.llRewardTask) {
                    LogUtil.d(DailyRewardActivity.this.TAG, "脱单秘籍：点击事件" + adapter.getData() + " " + position);
                    // 0: go and complete the task, 1: claim the reward
                    int status = info.getG();
                    // Status 0 jumps using the task's type getJ and link getK. Status 1 claims the
                    // reward for task id getA. Any other status does nothing.
                    if (status == 0) {
                        DailyRewardActivity.this.toCompleteTaskJump(info.getJ(), info.getK());
                        return;
                    }
                    if (status == 1) {
                        DailyRewardActivity.this.receiveTaskReward(info.getA());
                    }
                }
            }
        });
    }

    /**
     * Sends a claim for task id i on behalf of the current user. The loading view appears before
     * the request is subscribed. The result consumer gets both the presenter and this activity,
     * and a success leads to sendTaskRewardSuccess.
     */
    private final void receiveTaskReward(int i) {
        LogUtil.d(this.TAG, "领取奖励：请求领取接口");
        DailyRewardPresenter presenter = getMPresenter();
        Activity activity = (Activity) this;
        TaskInfoRequest request = new TaskInfoRequest(UserConfig.getMUserId2(), i);
        LogUtil.d("开始领取任务结果：" + request);
        MyLoadViewManager.getInstance().show((Activity) ZyBaseAgent.getActivity());
        presenter.checkViewAttached();
        Disposable disposable = FindModel.sendTaskReward(request).retryWhen(new RetryWithDelay())
                .subscribe(new TaskRewardConsumer(presenter, activity), new TaskErrorConsumer(presenter));
        presenter.addSubscription(disposable);
    }

    // Jump type and link come from the task info sent by the server.
    private final void toCompleteTaskJump(int i, String str) {
        LogUtil.d(this.TAG, "去完成任务跳转状态-" + i + "-链接-" + str);
        // Types 1 to 3 restart the home screen and pass it a task before this page closes. Types 4
        // to 8 open a page on top of this one. Type 9 opens the link str, which no other type
        // uses. Any other type is ignored.
        switch (i) {
            case 1:
                jumpToHomePage();
                return;
            case 2:
                jumpToDynamicPage();
                return;
            case 3:
                jumpToChatPage();
                return;
            case 4:
                AppHelper2.openVideoCover((Activity) this);
                return;
            case 5:
                jumpToUploadVoicePage();
                return;
            case 6:
                jumpToUpPublishNewsPage();
                return;
            case 7:
                jumpToEditPersonInfoPage();
                return;
            case 8:
                jumpToBindPhonePage();
                return;
            case 9:
                jumpToH5ActivityPage(str);
                return;
            default:
                return;
        }
    }

    private final void jumpToHomePage() {
        LogUtil.d(this.TAG, "跳转首页");
        // The home activity is started with flag true. The home activity that ZyBaseAgent holds is
        // passed to the task helper before finish, and the reference is cleared only after it has
        // been read.
        AppUtils.startActivity((Activity) this, HomeActivity.class, true);
        TaskUtils.handleHomeTask(ZyBaseAgent.getHomeActivity());
        finish();
        ZyBaseAgent.clearHomeActivity();
    }

    private final void jumpToDynamicPage() {
        LogUtil.d(this.TAG, "跳转动态页");
        AppUtils.startActivity((Activity) this, HomeActivity.class, true);
        // Same sequence as jumpToHomePage, except that the dynamic-page handler receives the held
        // home activity.
        TaskUtils.handleDynamicTask(ZyBaseAgent.getHomeActivity());
        finish();
        ZyBaseAgent.clearHomeActivity();
    }

    private final void jumpToChatPage() {
        LogUtil.d(this.TAG, "跳转聊天页");
        AppUtils.startActivity((Activity) this, HomeActivity.class, true);
        // Same sequence as jumpToHomePage, except that the chat entry handler receives the held
        // home activity.
        TaskUtils.handleChatEntry(ZyBaseAgent.getHomeActivity());
        finish();
        ZyBaseAgent.clearHomeActivity();
    }

    private final void jumpToEditPersonInfoPage() {
        LogUtil.d(this.TAG, "跳转编辑资料页面");
        EditInfoManager.getInstance();
        Activity activity = this;
        // The edit-info cache for this activity is cleared and the stat event is recorded before
        // the edit page opens.
        EditInfoManager.clearCache(activity);
        AppHelper2.recordStatEvent((Context) this, "click_FinishBT_InCompleteMaterial");
        Navigator.openEditMyInfo(activity);
    }

    private final void jumpToUploadVoicePage() {
        LogUtil.d(this.TAG, "跳转自定义招呼页");
        AppUtils.startActivity((Activity) this, CustomHelloActivity.class, false);
    }

    private final void jumpToH5ActivityPage(String str) {
        LogUtil.d(this.TAG, "跳转H5活动页面url= " + str);
        AppHelper2.openWebPage((Activity) this, str, "每日奖励活动");
    }

    private final void jumpToUpPublishNewsPage() {
        LogUtil.d(this.TAG, "跳转我的动态页面");
        AppUtils.startActivity((Activity) this, DynamicMinePage.class, false);
    }

    private final void jumpToBindPhonePage() {
        LogUtil.d(this.TAG, "跳转绑定手机页面");
        AppHelper2.recordStatEvent((Context) this, "click_FinishBT_InBindPhone");
        // The page opens with selector 1, and this class name is passed as the source.
        PageNavigator.openPageFrom((Activity) this, 1, false, "DailyRewardActivity");
    }

    /**
     * The row has three states. If sign-in is unavailable, the row is gone. If it is available and
     * not pending, the row shows a tappable active style that opens the dialog. If it is pending,
     * the row shows the finished style and is not clickable.
     */
    private final void initSignItemView() {
        if (!TaskUtils.isSignInAvailable()) {
            LinearLayout linearLayout = (LinearLayout) findViewById(R.id.llRewardSignItem);
            linearLayout.setVisibility(8);
            return;
        }
        LogUtil.d(this.TAG, "显示签到入口");
        LinearLayout linearLayout2 = (LinearLayout) findViewById(R.id.llRewardSignItem);
        linearLayout2.setVisibility(0);
        if (!TaskUtils.isSignInPending()) {
            LogUtil.d(this.TAG, "签到：去签到 " + TaskUtils.isSignInPending());
            LinearLayout linearLayout3 = (LinearLayout) findViewById(R.id.llTaskSign);
            linearLayout3.setClickable(true);
            TextView textView = (TextView) findViewById(R.id.tvTaskSign);
            textView.setBackgroundResource(R.mipmap.check_in_get_reward_bg);
            TextView textView2 = (TextView) findViewById(R.id.tvTaskSign);
            textView2.setText("去签到");
            TextView textView3 = (TextView) findViewById(R.id.tvTaskSign);
            textView3.setTextColor(getResources().getColor(R.color.white));
            ((LinearLayout) findViewById(R.id.llTaskSign)).setOnClickListener(new DailyRewardActivity$initSignItemView$1(this));
            return;
        }
        LogUtil.d(this.TAG, "签到：明天再来 " + TaskUtils.isSignInPending());
        LinearLayout linearLayout4 = (LinearLayout) findViewById(R.id.llTaskSign);
        // Turning clickable off stops taps from triggering a listener that an earlier call may
        // have set.
        linearLayout4.setClickable(false);
        TextView textView4 = (TextView) findViewById(R.id.tvTaskSign);
        textView4.setBackgroundResource(R.mipmap.check_in_finish_bg);
        TextView textView5 = (TextView) findViewById(R.id.tvTaskSign);
        textView5.setText("明天再来");
        TextView textView6 = (TextView) findViewById(R.id.tvTaskSign);
        textView6.setTextColor(getResources().getColor(R.color.color_b6b6b6_app));
    }

    private final void initRealTaskView() {
        LogUtil.d(this.TAG, "初始化真实交友 adapter");
        if (this.realTaskInfoList.size() > 0) {
            LinearLayout linearLayout = (LinearLayout) findViewById(R.id.llDailyContainer1);
            linearLayout.setVisibility(0);
            RecyclerView recyclerView = (RecyclerView) findViewById(R.id.rvCheckInRealTask);
            recyclerView.setAdapter(getRewardTaskRealAdapter());
            recyclerView.setNestedScrollingEnabled(true);
            Context context = recyclerView.getContext();
            recyclerView.setLayoutManager(new LinearLayoutManager(context, 1, false));
            recyclerView.setHasFixedSize(true);
            getRewardTaskRealAdapter().setOnItemChildClickListener(new OnItemChildClickListener() {
                @Override
                public final void onItemChildClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                    TaskInfo info = DailyRewardActivity.this.realTaskInfoList.get(position);
                    if (view.getId() == R.id.llRewardTask) {
                        LogUtil.d(DailyRewardActivity.this.TAG, "真实交友：点击事件" + adapter.getData() + " " + position);
                        // 0: go and complete the task, 1: claim the reward
                        int status = info.getG();
                        if (status == 0) {
                            DailyRewardActivity.this.toCompleteTaskJump(info.getJ(), info.getK());
                            return;
                        }
                        if (status == 1) {
                            DailyRewardActivity.this.receiveTaskReward(info.getA());
                        }
                    }
                }
            });
            return;
        }
        LinearLayout linearLayout2 = (LinearLayout) findViewById(R.id.llDailyContainer1);
        linearLayout2.setVisibility(8);
    }

    private final void refreshHighPrivilegeData() {
        LogUtil.d(this.TAG, "申请成功刷新按钮状态-" + UserConfig.getMUserId2());
        // On result 1 this only reruns initHighQualityPrivilegeView, which hides the card again.
        TaskUtils.showSignIn((Activity) this, UserConfig.getMUserId2(), new ProgressListener() {
            @Override
            public final void onUpdate(int result) {
                LogUtil.d(DailyRewardActivity.this.TAG, "申请成功刷新按钮状态2-" + UserConfig.getMUserId2() + "-回调-" + result);
                if (result == 1) {
                    DailyRewardActivity.this.initHighQualityPrivilegeView();
                }
            }
        });
    }

    /**
     * onResume passes true and a successful claim passes false. The flag controls only whether the
     * sign-in row is re-rendered, and only for sex value 1. Nothing changes unless the listener
     * reports 1.
     */
    private final void refreshDailyTaskData(final boolean isRefreshSignItemData) {
        String str = this.TAG;
        LogUtil.d(str, "领取成功刷新-" + UserConfig.getMUserId2());
        TaskUtils.showSignIn((Activity) this, UserConfig.getMUserId2(), new ProgressListener() {
            @Override
            public final void onUpdate(int result) {
                LogUtil.d(DailyRewardActivity.this.TAG, "领取成功刷新2-" + UserConfig.getMUserId2() + "-回调-" + result);
                if (result == 1) {
                    if (isRefreshSignItemData && UserConfig.getMSex2() == 1) {
                        LogUtil.d(DailyRewardActivity.this.TAG, "刷新签到 Item 数据");
                        DailyRewardActivity.this.initSignItemView();
                    }
                    RequestTask.getInstance();
                    TaskResponds taskResponds = RequestTask.getTaskResponds();
                    DailyRewardActivity.this.initHighQualityPrivilegeView();
                    LogUtil.d(DailyRewardActivity.this.TAG, "任务数据刷新---" + taskResponds);
                    // A section is refilled only when its part of the response is non-null. A null
                    // part leaves that list as it was. Clearing and adding keeps the list object,
                    // and that object is the one the item click handlers index.
                    if (taskResponds.getC() != null) {
                        DailyRewardActivity.this.outSingleTaskInfoList.clear();
                        DailyRewardActivity.this.outSingleTaskInfoList.addAll(taskResponds.getC().getB());
                        DailyRewardActivity.this.getRewardTaskAdapter().notifyDataSetChanged();
                    }
                    if (taskResponds.getE() != null) {
                        DailyRewardActivity.this.realTaskInfoList.clear();
                        DailyRewardActivity.this.realTaskInfoList.addAll(taskResponds.getE().getB());
                        DailyRewardActivity.this.getRewardTaskRealAdapter().notifyDataSetChanged();
                    }
                }
            }
        });
    }

    /**
     * Works only when i is 0 and a cached response exists. In that case each field points at the
     * list returned by getB for its part. A missing part keeps the field's initial empty list.
     */
    private final void setTaskInfoList(int i) {
        RequestTask.getInstance();
        TaskResponds taskResponds = RequestTask.getTaskResponds();
        if (taskResponds != null && i == 0) {
            if (taskResponds.getC() != null) {
                this.outSingleTaskInfoList = taskResponds.getC().getB();
            }
            if (taskResponds.getE() != null) {
                this.realTaskInfoList = taskResponds.getE().getB();
            }
        }
    }

    @Override
    public final void showLoading() {
        showLoadingDialog();
    }

    @Override
    public final void hideLoading() {
        hideLoadingDialog();
    }

    /**
     * Left empty: the shown code adds no screen reaction for these results.
     */
    @Override
    public final void start() {
    }

    @Override
    public final void uploadUserAuthDataSuccess(int code, String msg) {
    }

    @Override
    public final void setContactDetailsSuccess(int code, String msg) {
    }

    @Override
    public final void sendTaskRewardSuccess(TaskInfoResponds taskInfoResponds) {
        // false reloads the task lists but leaves the sign-in row as it was.
        LogUtil.d(this.TAG, "领取成功 " + taskInfoResponds);
        refreshDailyTaskData(false);
    }

    @Override
    public final void applyLastWeekSuperUserSuccess(int code, String msg) {
        LogUtil.d(this.TAG, "下周资质申请成功");
        // The card refresh is requested first, then the stat event is recorded and the success
        // toast is shown.
        refreshHighPrivilegeData();
        AppHelper2.recordStatEvent((Context) this, "SuccessApplyQualityNextWeek");
        ToastKt.showToast(this, (Activity) this, "申请成功");
    }

    @Override
    public final void showError(int errorCode, int errorType, String msg) {
        // All request errors are passed to the shared AppHelper handler, together with this
        // activity.
        AppHelper.handleRequestError(errorCode, errorType, (Activity) this, msg);
    }

    @Override
    public final void onResume() {
        // Android requires the call to the base onResume; it runs before the refresh so the
        // activity is fully resumed first.
        super.onResume();
        // Every return to this page, including after the sign-in dialog closes, reloads the task
        // lists and, for sex value 1, re-renders the sign-in row.
        refreshDailyTaskData(true);
    }
}
