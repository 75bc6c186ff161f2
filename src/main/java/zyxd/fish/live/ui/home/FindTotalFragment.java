/*
 * Hosts the home discovery screen: a pager of up to three list pages (hot, nearby, new users)
 * chosen by a server-driven top tab bar, plus floating buttons for quick match, say-hello, online
 * notices and a reward tip. initViews shows a loading view, loads user settings into Constants,
 * and builds the tab bar from a cached tab list or a network request. The tab bar then calls
 * setupTabs with the focused position, which creates page fragments, builds the ViewPager2 and
 * picks the banner type. Filter changes come back through matchCallback into onFilterChanged. The
 * firstResume flag is shared by initViews, setupTabs and onResume so that the first load is
 * handled once.
 */
package zyxd.fish.live.ui.home;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager2.widget.ViewPager2;

import com.callenia.baselibrary.bean.HomeTabObject;
import com.callenia.baselibrary.bean.HomeTabObjectList;
import com.callenia.baselibrary.bean.QuickMatchCfg;
import com.callenia.baselibrary.bean.SayHelloInfo;
import com.callenia.baselibrary.bean.Test;
import com.callenia.baselibrary.bean.UserInfo;
import com.callenia.baselibrary.callback.CallbackThreeParams;
import com.callenia.baselibrary.dialog.AlertDialog;
import com.callenia.baselibrary.loading.MyLoadViewManager;
import com.callenia.baselibrary.utils.AppUtils;
import com.callenia.baselibrary.utils.Cache;
import com.callenia.baselibrary.utils.Constants;
import com.callenia.baselibrary.utils.LogUtil;
import com.callenia.baselibrary.utils.ZyBaseAgent;
import com.opensource.svgaplayer.SVGAImageView;
import com.tbruyelle.rxpermissions2.Permission;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.tencent.qcloud.tuicore.util.BackgroundTasks;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;
import java.util.Timer;
import java.util.TimerTask;

import io.reactivex.disposables.Disposable;

import zyxd.fish.live.R;
import zyxd.fish.live.adapter.HomePagerAdapter;
import zyxd.fish.live.base.BaseFragment;
import zyxd.fish.live.callback.DetailedResultListener;
import zyxd.fish.live.callback.ProgressListener;
import zyxd.fish.live.banner.UserConfig;
import zyxd.fish.live.home.CallbackAdapter;
import zyxd.fish.live.home.TabCacheManager;
import zyxd.fish.live.mvp.model.FindModel;
import zyxd.fish.live.mvp.presenter.AdaptationErrorCallback;
import zyxd.fish.live.mvp.presenter.AdaptationInfoCallback;
import zyxd.fish.live.mvp.presenter.FindPresenter;
import zyxd.fish.live.overlay.ChannelChecker;
import zyxd.fish.live.overlay.MenuManager;
import zyxd.fish.live.overlay.SiftDialog;
import zyxd.fish.live.overlay.TopTableLoadCallback;
import zyxd.fish.live.overlay.TopTableManager;
import zyxd.fish.live.overlay.TvWallView;
import zyxd.fish.live.rx.mapper.RetryWithDelay;
import zyxd.fish.live.ui.activity.Accost_AideActivity;
import zyxd.fish.live.ui.activity.CallMatchActivity;
import fish.live.utils.AppHelper2;
import fish.live.utils.LiveDialogHelper;
import fish.live.utils.OpenSettingsClickListener;
import fish.live.utils.UpdateDismissListener;
import fish.live.utils.UserSessionCache;

public class FindTotalFragment extends BaseFragment {
    /**
     * Pages handed to the pager adapter, in creation order; setupTabs appends at most one hot, one
     * nearby and one new-user page, so it holds up to three.
     */
    private List<Fragment> fragments = new ArrayList<>(3);
    private HomePagerAdapter adapter;
    private FindFragment hotFragment;
    private OnlineUserFragment nearbyFragment;
    private NewUserFragment newUserFragment;
    /**
     * Pager page index of each list fragment, or -1 while that fragment has not been created;
     * setupTabs sets them and onDestroy puts them back to -1.
     */
    private int hotTabIndex = -1;
    private int nearbyTabIndex = -1;
    private int newTabIndex = -1;
    private ViewPager2 viewPager;
    /**
     * Consumed by whichever of setupTabs or onResume runs first after initViews sets it, so the
     * first pass through onResume skips the re-init work.
     */
    private boolean firstResume = true;
    private SVGAImageView matchSvgView, matchSvgView2;
    /**
     * Stays true until a nearby tab is first focused, so that first nearby load does not ask for
     * location permission; later focuses do.
     */
    private boolean firstLoad = true;
    /**
     * Top-bar position last passed to setupTabs, or -1 before any tab has loaded; onResume re-runs
     * initViews while it is -1.
     */
    private int currentTab = -1;
    private TextView matchNumText;
    /**
     * Base for the displayed player count; onResume shifts it by a random amount on every resume,
     * so it drifts over time.
     */
    int onlineCount = 3999;
    /**
     * Banner kind passed to TvWallView: 1 for hot, 2 for nearby (tab ids 2 and 4), 3 for new
     * users, set in setupTabs and reused by onResume.
     */
    private int bannerType = 1;//当前banner类型标识
    /**
     * Set once setupTabs focuses a known tab id; until then onResume does not fetch the banner.
     */
    private boolean tabLoaded;// Tab 加载完成
    private ImageView helloImage;
    /**
     * Set to true when initViews first shows the loading view and not cleared in this class, so
     * later initViews calls do not show it again.
     */
    private boolean loading = false;//是否显示loading中
    private int pendingTab = -1;
    /**
     * Guards the open-settings dialog so the per-permission results from one request cannot open
     * it twice; resetPermissionFlag clears it.
     */
    private boolean permissionRequested = false;
    /**
     * Built once and kept across initViews calls, then handed to the top tab manager on every
     * init, routing filter changes into onFilterChanged.
     */
    private CallbackThreeParams matchCallback;

    /**
     * Creates a fresh instance whose arguments carry a "cid" of 0; nothing else is configured
     * here.
     */
    public static FindTotalFragment loadIfVisible() {
        FindTotalFragment fragment = new FindTotalFragment();
        Bundle args = new Bundle();
        int cid = 0;
        args.putInt("cid", cid);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_total_fragment;
    }

    @Override
    public void loadData() {
    }

    /**
     * Runs initViews again after the base class reload, rebuilding the tab bar and quick-match
     * state from scratch.
     */
    @Override
    public void reload() {
        super.reload();
        LogUtil.d("findTotalFragment--现在有网络了");
        initViews();//加载UI
    }

    /**
     * 筛选条件变化回调
     *
     * @param selectedTabIds 选中的标签
     * @param columnId       栏目
     * @param tabType        标签类型
     */
    private void onFilterChanged(List selectedTabIds, int columnId, int tabType) {
        // Only tab types 1 and 3 are handled; other types, such as the nearby ids 2 and 4, fall
        // through with no refresh. Because of the && short-circuit, the SiftDialog change flag is
        // consumed only when the matching fragment exists, so a change made before the page is
        // created stays pending.
        switch (tabType) {
            case 1:
                //热门
                if (hotFragment != null && SiftDialog.consumeType1Changed()) {
                    hotFragment.requestUsers("sift"); // 请求热门Tab数据
                }
                break;
            case 3:
                //新人
                if (newUserFragment != null && SiftDialog.consumeType3Changed()) {
                    newUserFragment.requestUsers("sift");
                }
                break;
        }
    }

    @Override
    public void initViews() {
        // Without a view there is nothing to bind, so the whole init, including the loading view
        // and network calls, is skipped.
        View rootView = getView();//获取当前视图
        if (rootView == null) {
            return;
        }
        //显示loading
        if (!loading) {
            // The flag is set before the loading view is shown, so repeated initViews calls
            // (reload, retry, resume) do not stack loading views.
            loading = true;
            MyLoadViewManager.getInstance().show(getActivity());
        }
        matchSvgView = rootView.findViewById(R.id.match_svg1);
        matchNumText = rootView.findViewById(R.id.video_match_num);
        // Re-arms first-load handling, so the next setupTabs or onResume treats itself as the
        // first pass.
        firstResume = true;
        currentTab = -1;//tab 标识
        // 加载用户信息
        loadUserInfo("init");
        // 设置筛选变化监听器
        if (matchCallback == null) {
            // A lambda that forwards the three filter values unchanged; it is kept in a field so
            // every init hands the same object to the tab manager.
            matchCallback = (selectedTabIds, columnId, tabType) -> onFilterChanged(selectedTabIds, columnId, tabType);
        }
        // 初始化并显示TopTableView 顶部导航栏，包括tab 标签
        TopTableManager topTableManager = TopTableManager.getInstance();
        View tabParentView = getView();
        long userId = UserConfig.INSTANCE.getMUserId2();
        int sex = UserConfig.INSTANCE.getMSex2();
        //tab标签加载完成后需要处理的事
        ProgressListener tabLoadedListener = position -> setupTabs(rootView, position);
        // resetState runs before filterCallback is assigned, so the callback set here is in place
        // for the tab bar shown below.
        topTableManager.resetState();
        topTableManager.filterCallback = matchCallback;
        TabCacheManager.getInstance();
        // A cached list lets the tab bar be drawn at once without waiting for the network.
        HomeTabObjectList tabObjectList = TabCacheManager.getCachedTabList();
        LogUtil.d(topTableManager.tag, "tabObjectList内容= " + tabObjectList);
        // With a cache, the static tabIds list is rebuilt in cache order and selectedTabId becomes
        // the id of the entry whose C flag is 1; if several entries are flagged the last wins.
        // Without a cache, the request callback receives a null list and draws the bar itself once
        // tabs arrive. In both cases tabLoadedListener ends up calling setupTabs with the focused
        // position.
        if (tabObjectList != null) {
            LogUtil.d(topTableManager.tag + "加载缓存的标签信息");
            TopTableManager.clearTabIds();
            for (HomeTabObject tabObject : tabObjectList.getA()) {
                TopTableManager.tabIds.add(tabObject.getA());
                if (tabObject.getC() == 1) {
                    topTableManager.selectedTabId = tabObject.getA();
                }
            }
            topTableManager.showTopView(tabParentView, tabObjectList, tabLoadedListener);
        } else {
            // 无缓存时请求标签信息
            TabCacheManager.getInstance().requestTabList(userId,
                    new TopTableLoadCallback(topTableManager, tabParentView, tabObjectList, sex, tabLoadedListener));
        }
        // 拉取视频匹配次数数据--速配
        FindPresenter presenter = new FindPresenter();
        // Quick-match settings are requested with the current user id; failures first go through
        // RetryWithDelay before reaching the error adapter.
        Test test = new Test(UserConfig.INSTANCE.getMUserId2());
        CallbackAdapter quickMatchCallback = new CallbackAdapter() {
            @Override
            public void onSuccess(Object data, String msg, int code, int listSize) {
                super.onSuccess(data, msg, code, listSize);
                QuickMatchCfg quickMatchCfg = (QuickMatchCfg) data;
                LogUtil.d("速配显示结果:" + quickMatchCfg.toString());
                // When the C flag is false the button stays in its layout default state and the
                // stored timeouts are left unchanged; when true, A is saved as the order timeout
                // and B as the grabbing timeout.
                if (quickMatchCfg.getC()) {
                    showVideoMatchButton();
                    //保存速配的等待时间配置
                    UserSessionCache.saveOrderTimeOut(ZyBaseAgent.getApplication(), quickMatchCfg.getA());
                    UserSessionCache.saveGrabbingOrderTimeOut(ZyBaseAgent.getApplication(), quickMatchCfg.getB());
                }
            }
        };
        // The subscription is registered with a presenter created just for this call, which is how
        // the request is tracked for disposal.
        presenter.checkViewAttached();
        Disposable disposable = FindModel.fetchQuickMatchCfg(test).retryWhen(new RetryWithDelay())
                .subscribe(new AdaptationInfoCallback(quickMatchCallback), new AdaptationErrorCallback(quickMatchCallback));
        presenter.addSubscription(disposable);
    }

    // 显示视频速配按钮
    private void showVideoMatchButton() {
        // Does nothing if the fragment has no view, for example when the quick-match reply arrives
        // after the view is gone.
        View rootView = getView();//获取当前视图
        if (rootView != null) {
            LinearLayout videoMatchBtn = rootView.findViewById(R.id.video_match_btn);
            // The button is visible only when getMSex2() is 1; any other value hides it, even
            // though the server enabled quick match.
            videoMatchBtn.setVisibility(UserConfig.INSTANCE.getMSex2() == 1 ? View.VISIBLE : View.GONE);
            videoMatchBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Users already in a call or answering one get a toast instead of the match
                    // screen.
                    if (!UserConfig.INSTANCE.isCall() && !UserConfig.INSTANCE.isAnswer()) {
                        // AppUtils.updateViewTime(3000) gates the launch, so a true result is
                        // needed before CallMatchActivity opens with type 2.
                        if (AppUtils.updateViewTime(3000)) {
                            Intent intent = new Intent(getActivity(), CallMatchActivity.class);
                            intent.putExtra("type", 2);
                            startActivity(intent);
                        }
                    } else {
                        Toast.makeText(ZyBaseAgent.getApplication(), "您正在通话中", Toast.LENGTH_SHORT).show();
                    }
                    // The click statistic is recorded on every tap, including taps blocked by a
                    // call in progress.
                    AppHelper2.recordStatEvent(ZyBaseAgent.getApplication(), "click_VideoDate");
                }
            });
        }
    }

    /**
     * @param progressListener key:1-表示回调打招呼。
     */
    private static void onSayHelloFemaleClick(ProgressListener progressListener, View v) {
        // 埋点
        AppHelper2.recordStatEvent(ZyBaseAgent.getApplication(), "click_Sayhello_InHomepage_Female");
        // A null listener still records the statistic but sends no callback; otherwise the
        // listener receives 1, the documented say-hello key.
        if (progressListener != null) {
            progressListener.onUpdate(1);
        }
    }

    /**
     * Users with getMSex2() of 1 never see the notice. Others get the notice shown or hidden by
     * the argument, a click handler that opens the accost helper, and an unread badge taken from
     * getAccostNum().
     */
    public final void showOnlineNotify(boolean ShowOnlineNotify) {
        if (UserConfig.INSTANCE.getMSex2() == 1) {
            return;
        }
        View rootView = getView();//获取当前视图
        if (rootView == null) {
            return;
        }
        FrameLayout homeOnlineNotify = rootView.findViewById(R.id.home_online_notify);
        FrameLayout unReadBg = rootView.findViewById(R.id.home_online_unReadNotify_bg);
        TextView unReadNum = rootView.findViewById(R.id.home_online_unReadNotify_num);
        if (ShowOnlineNotify && null != homeOnlineNotify) {
            homeOnlineNotify.setVisibility(View.VISIBLE);
        } else {
            homeOnlineNotify.setVisibility(View.GONE);
        }
        // The click handler is attached on every call, whether the notice was shown or hidden.
        homeOnlineNotify.setOnClickListener(this::onOnlineNotifyClick);
        // A count of 0 or less hides the badge; a positive count, such as 5, is shown as the text
        // "5".
        if (UserConfig.INSTANCE.getAccostNum() > 0) {
            unReadBg.setVisibility(View.VISIBLE);
            unReadNum.setText("" + UserConfig.INSTANCE.getAccostNum());
        } else {
            unReadBg.setVisibility(View.GONE);
        }

    }

    /**
     * Opens the accost helper screen, passing false to AppUtils.startActivity, and records a click
     * statistic.
     */
    private void onOnlineNotifyClick(View v) {
        AppUtils.startActivity(getActivity(), Accost_AideActivity.class, false);
        // 埋点
        AppHelper2.recordStatEvent(ZyBaseAgent.getApplication(), "click_OnlineNotification_Female_InHomepage");
    }

    /**
     * The image lookup is cached in helloImage after the first successful find, so later calls
     * work without a fresh findViewById; without a view or image the call does nothing.
     */
    public final void updateSayHello(boolean isShow, ProgressListener progressListener) {
        if (helloImage == null) {
            View rootView = getView();//获取当前视图
            if (rootView != null) {
                helloImage = rootView.findViewById(R.id.home_hello);
            }
        }
        if (helloImage == null) {
            return;
        }
        helloImage.setVisibility(isShow ? View.VISIBLE : View.GONE);
        // The listener is replaced on every call, so a tap reports to the progressListener from
        // the most recent call.
        helloImage.setOnClickListener(v -> {
            onSayHelloFemaleClick(progressListener, v);
        });
    }

    private ImageView rewardTaskTipImage;

    /**
     * @param isShow   是否显示
     * @param clickDis 是否点击关闭
     */
    public void showRewardTaskTip(boolean isShow, boolean clickDis) {
        // Behaviour depends on both flags: a false isShow displays the tip with an image by user
        // sex and hides it after 5000 ms, while a true clickDis hides it at once. Both paths save
        // "show_reward_task_tip" as true in Cache.
        LogUtil.d("是否展示每日任务奖励 FindTotalFragment:-" + isShow + "-" + clickDis);
        if (rewardTaskTipImage == null) {
            View rootView = getView();//获取当前视图
            if (rootView != null) {
                rewardTaskTipImage = rootView.findViewById(R.id.imgRewardTaskTip);
            }
        }
        // Without the tip view there is nothing to show or hide, so neither the timer nor the
        // cache flag is touched.
        if (rewardTaskTipImage == null) {
            return;
        }
        // A call that shows the tip creates its own Timer. It is cancelled after its hide task runs,
        // or right away when clickDis is true.
        Timer timer = isShow ? null : new Timer();
        //是否展示 次气泡
        if (!isShow) {
            LogUtil.d("是否展示每日任务奖励 show");
            // A getMSex2() of 0 gets the woman-specific tip image; every other value gets the
            // default image.
            if (UserConfig.INSTANCE.getMSex2() == 0) {
                //女用户
                rewardTaskTipImage.setImageResource(R.mipmap.reward_task_tip_woman_icon);
            } else {
                rewardTaskTipImage.setImageResource(R.mipmap.reward_task_tip_icon);
            }
            rewardTaskTipImage.setVisibility(View.VISIBLE);
            // TimerTask runs on the timer's background thread, so the hide is posted to the UI
            // thread before the view is touched.
            timer.schedule(new TimerTask() {
                @Override
                public void run() {
                    BackgroundTasks.getInstance().runOnUiThread(() -> {
                        LogUtil.d("是否展示每日任务奖励 5s 隐藏");
                        // Saving the flag on auto-hide marks the tip as seen, the same as a manual
                        // close does.
                        Cache.getInstance(ZyBaseAgent.getApplication()).save("show_reward_task_tip", true);
                        if (rewardTaskTipImage != null) {
                            rewardTaskTipImage.setVisibility(View.GONE);
                        }
                        // Cancelling after the one-shot hide ends the timer's thread once its
                        // single task has run.
                        if (timer != null) {
                            timer.cancel();
                        }
                    });
                }
            }, 5000);

        }
        //是否点击关闭
        if (clickDis) {
            LogUtil.d("是否展示每日任务奖励 点击销毁隐藏");
            // A manual close records the same cached flag as the timed hide; if this call also
            // started a timer, cancelling it drops the pending hide.
            Cache.getInstance(ZyBaseAgent.getApplication()).save("show_reward_task_tip", true);
            if (rewardTaskTipImage != null) {
                rewardTaskTipImage.setVisibility(View.GONE);
            }
            if (timer != null) {
                timer.cancel();
            }
        }
    }

    // 定位权限通过后刷新同城数据
    public void onLocationGranted() {
        // Asks the nearby page to refresh; its refreshIfSparse call decides whether to reload, and
        // nothing happens if that page was never created.
        if (nearbyFragment != null) {
            nearbyFragment.refreshIfSparse();
        }
    }

    /**
     * 刷新当前Fragment用户数据
     */
    public void refresh() {
        // Maps the focused position to its tab id, then refreshes only the matching list with
        // source "home"; the nearby page, for ids 2 and 4, uses loadUsers instead of requestUsers.
        int currentTagType = TopTableManager.getInstance().getTabId(currentTab);
        //热门
        if (currentTagType == 1) {
            //全局刷新热门数据
            if (hotFragment != null) {
                hotFragment.requestUsers("home"); // 请求热门Tab数据
            }
        }
        //同城金主
        if (currentTagType == 2 || currentTagType == 4) {
            if (nearbyFragment != null) {
                nearbyFragment.loadUsers("home");
            }
        }
        //新人
        if (currentTagType == 3) {
            //全局刷新新人数据
            if (newUserFragment != null) {
                newUserFragment.requestUsers("home");
            }
        }
    }

    /**
     * 根据选中的位置创建对应的Fragment并显示对应的标签内容
     */
    private void setupTabs(View rootView, int currentId) {
        // Called by the tab bar with the focused position, 0 to 2, or -11 when loading failed.
        // Each list fragment is created once, and its page index is the order in which it is first
        // created; the pager adapter and pager are built once, then the focused page is selected
        // and the banner kind is set from the tab id.
        LogUtil.d("导航栏 tab 加载默认标签:" + currentId);
        //判斷顯示加載視圖似乎無網絡
        if (currentId == -11) {
            LogUtil.d("重新加载数据--导航栏 tab 加载默认标签:" + currentId);
            showReload(1);
            return;
        }
        //其他情況隱藏掉
        showReload(0);
        // Recorded before the page build so refresh and onResume see the new position even if no
        // new fragment is created.
        currentTab = currentId;//标识当前位置
        if (fragments == null) {
            fragments = new ArrayList<>();
        }
        // The focused position is visited first, then the others in ascending order: 0 gives
        // 0,1,2; 1 gives 1,0,2; 2 gives 2,0,1. Each tab id creates its fragment only while it is
        // still null, so fragments keep the indices from their first creation.
        switch (currentId) {
            case 0:
                // Example: tab ids [1, 3, 2] with position 0 give hot index 0, new index 1 and
                // nearby index 2, and the list order matches those indices.
                if (currentId == 0) {
                    // 设置Tab1的 所需的Fragment
                    int tabId = TopTableManager.getInstance().getTabId(0);
                    //热门
                    if (tabId == 1 && hotFragment == null) {
                        hotTabIndex = 0;
                        LogUtil.d("添加标题的标签：热门-" + hotTabIndex);
                        hotFragment = FindFragment.newInstance(hotTabIndex);
                        fragments.add(hotFragment);
                    }
                    //同城金豪
                    if ((tabId == 2 || tabId == 4) && nearbyFragment == null) {
                        nearbyTabIndex = 0;
                        LogUtil.d("添加标题的标签：同城2-" + nearbyTabIndex);
                        nearbyFragment = OnlineUserFragment.newInstance(nearbyTabIndex);
                        fragments.add(nearbyFragment);
                    }
                    //新人
                    if (tabId == 3 && newUserFragment == null) {
                        newTabIndex = 0;
                        LogUtil.d("添加标题的标签：新人2-" + newTabIndex);
                        newUserFragment = NewUserFragment.newInstance(newTabIndex);
                        fragments.add(newUserFragment);
                    }

                    // 设置Tab2的Fragment
                    tabId = TopTableManager.getInstance().getTabId(1);
                    //热门
                    if (tabId == 1 && hotFragment == null) {
                        hotTabIndex = 1;
                        LogUtil.d("添加标题的标签：热门-" + hotTabIndex);
                        hotFragment = FindFragment.newInstance(hotTabIndex);
                        fragments.add(hotFragment);
                    }
                    //同城金豪
                    if ((tabId == 2 || tabId == 4) && nearbyFragment == null) {
                        nearbyTabIndex = 1;
                        LogUtil.d("添加标题的标签：同城-" + nearbyTabIndex);
                        nearbyFragment = OnlineUserFragment.newInstance(nearbyTabIndex);
                        fragments.add(nearbyFragment);
                    }
                    //新人
                    if (tabId == 3 && newUserFragment == null) {
                        newTabIndex = 1;
                        LogUtil.d("添加标题的标签：新人-" + newTabIndex);
                        newUserFragment = NewUserFragment.newInstance(newTabIndex);
                        fragments.add(newUserFragment);
                    }

                    // 设置Tab3的Fragment
                    tabId = TopTableManager.getInstance().getTabId(2);
                    //热门
                    if (tabId == 1 && hotFragment == null) {
                        hotTabIndex = 2;
                        LogUtil.d("添加标题的标签：热门-" + hotTabIndex);
                        hotFragment = FindFragment.newInstance(hotTabIndex);
                        fragments.add(hotFragment);
                    }
                    //同城金豪
                    if ((tabId == 2 || tabId == 4) && nearbyFragment == null) {
                        nearbyTabIndex = 2;
                        LogUtil.d("添加标题的标签：同城2-" + nearbyTabIndex);
                        nearbyFragment = OnlineUserFragment.newInstance(nearbyTabIndex);
                        fragments.add(nearbyFragment);
                    }
                    //新人
                    if (tabId == 3 && newUserFragment == null) {
                        newTabIndex = 2;
                        LogUtil.d("添加标题的标签：新人2-" + newTabIndex);
                        newUserFragment = NewUserFragment.newInstance(newTabIndex);
                        fragments.add(newUserFragment);
                    }
                }
                break;
            case 1:
                // Example: tab ids [1, 3, 2] with position 1 put the new-user page first (index
                // 0), hot second (index 1) and nearby third (index 2), so the focused tab lands on
                // page 0.
                if (currentId == 1) {
                    // 设置Tab2的Fragment
                    int tabId = TopTableManager.getInstance().getTabId(1);
                    //热门
                    if (tabId == 1 && hotFragment == null) {
                        hotTabIndex = 0;
                        LogUtil.d("添加标题的标签：热门-" + hotTabIndex);
                        hotFragment = FindFragment.newInstance(hotTabIndex);
                        fragments.add(hotFragment);
                    }
                    //同城金豪
                    if ((tabId == 2 || tabId == 4) && nearbyFragment == null) {
                        nearbyTabIndex = 0;
                        LogUtil.d("添加标题的标签：同城2-" + nearbyTabIndex);
                        nearbyFragment = OnlineUserFragment.newInstance(nearbyTabIndex);
                        fragments.add(nearbyFragment);
                    }
                    //新人
                    if (tabId == 3 && newUserFragment == null) {
                        newTabIndex = 0;
                        LogUtil.d("添加标题的标签：新人2-" + newTabIndex);
                        newUserFragment = NewUserFragment.newInstance(newTabIndex);
                        fragments.add(newUserFragment);
                    }

                    // 设置Tab1的 所需的Fragment
                    tabId = TopTableManager.getInstance().getTabId(0);
                    //热门
                    if (tabId == 1 && hotFragment == null) {
                        hotTabIndex = 1;
                        LogUtil.d("添加标题的标签：热门-" + hotTabIndex);
                        hotFragment = FindFragment.newInstance(hotTabIndex);
                        fragments.add(hotFragment);
                    }
                    //同城金豪
                    if ((tabId == 2 || tabId == 4) && nearbyFragment == null) {
                        nearbyTabIndex = 1;
                        LogUtil.d("添加标题的标签：同城2-" + nearbyTabIndex);
                        nearbyFragment = OnlineUserFragment.newInstance(nearbyTabIndex);
                        fragments.add(nearbyFragment);
                    }
                    //新人
                    if (tabId == 3 && newUserFragment == null) {
                        newTabIndex = 1;
                        LogUtil.d("添加标题的标签：新人-" + newTabIndex);
                        newUserFragment = NewUserFragment.newInstance(newTabIndex);
                        fragments.add(newUserFragment);
                    }

                    // 设置Tab3的Fragment
                    tabId = TopTableManager.getInstance().getTabId(2);
                    //热门
                    if (tabId == 1 && hotFragment == null) {
                        hotTabIndex = 2;
                        LogUtil.d("添加标题的标签：热门2-" + hotTabIndex);
                        hotFragment = FindFragment.newInstance(hotTabIndex);
                        fragments.add(hotFragment);
                    }
                    //同城金豪
                    if ((tabId == 2 || tabId == 4) && nearbyFragment == null) {
                        nearbyTabIndex = 2;
                        LogUtil.d("添加标题的标签：同城2-" + nearbyTabIndex);
                        nearbyFragment = OnlineUserFragment.newInstance(nearbyTabIndex);
                        fragments.add(nearbyFragment);
                    }
                    //新人
                    if (tabId == 3 && newUserFragment == null) {
                        newTabIndex = 2;
                        LogUtil.d("添加标题的标签：新人2-" + newTabIndex);
                        newUserFragment = NewUserFragment.newInstance(newTabIndex);
                        fragments.add(newUserFragment);
                    }
                }
                break;
            case 2:
                // Example: tab ids [2, 1, 3] with position 2 create the new-user page at index 0,
                // nearby at 1 and hot at 2.
                if (currentId == 2) {
                    // 设置Tab3的Fragment
                    int tabId = TopTableManager.getInstance().getTabId(2);
                    //热门
                    if (tabId == 1 && hotFragment == null) {
                        hotTabIndex = 0;
                        LogUtil.d("添加标题的标签：热门-" + hotTabIndex);
                        hotFragment = FindFragment.newInstance(hotTabIndex);
                        fragments.add(hotFragment);
                    }
                    //同城金豪
                    if ((tabId == 2 || tabId == 4) && nearbyFragment == null) {
                        nearbyTabIndex = 0;
                        LogUtil.d("添加标题的标签：同城2-" + nearbyTabIndex);
                        nearbyFragment = OnlineUserFragment.newInstance(nearbyTabIndex);
                        fragments.add(nearbyFragment);
                    }
                    //新人
                    if (tabId == 3 && newUserFragment == null) {
                        newTabIndex = 0;
                        LogUtil.d("添加标题的标签：新人2-" + newTabIndex);
                        newUserFragment = NewUserFragment.newInstance(newTabIndex);
                        fragments.add(newUserFragment);
                    }

                    // 设置Tab1的 所需的Fragment
                    tabId = TopTableManager.getInstance().getTabId(0);
                    //热门
                    if (tabId == 1 && hotFragment == null) {
                        hotTabIndex = 1;
                        LogUtil.d("添加标题的标签：热门-" + hotTabIndex);
                        hotFragment = FindFragment.newInstance(hotTabIndex);
                        fragments.add(hotFragment);
                    }
                    //同城金豪
                    if ((tabId == 2 || tabId == 4) && nearbyFragment == null) {
                        nearbyTabIndex = 1;
                        LogUtil.d("添加标题的标签：同城-" + nearbyTabIndex);
                        nearbyFragment = OnlineUserFragment.newInstance(nearbyTabIndex);
                        fragments.add(nearbyFragment);
                    }
                    //新人
                    if (tabId == 3 && newUserFragment == null) {
                        newTabIndex = 1;
                        LogUtil.d("添加标题的标签：新人2-" + newTabIndex);
                        newUserFragment = NewUserFragment.newInstance(newTabIndex);
                        fragments.add(newUserFragment);
                    }

                    // 设置Tab2的 所需的Fragment
                    tabId = TopTableManager.getInstance().getTabId(1);
                    //热门
                    if (tabId == 1 && hotFragment == null) {
                        hotTabIndex = 2;
                        LogUtil.d("添加标题的标签：热门2-" + hotTabIndex);
                        hotFragment = FindFragment.newInstance(hotTabIndex);
                        fragments.add(hotFragment);
                    }
                    //同城金豪
                    if ((tabId == 2 || tabId == 4) && nearbyFragment == null) {
                        nearbyTabIndex = 2;
                        LogUtil.d("添加标题的标签：同城2-" + nearbyTabIndex);
                        nearbyFragment = OnlineUserFragment.newInstance(nearbyTabIndex);
                        fragments.add(nearbyFragment);
                    }
                    //新人
                    if (tabId == 3 && newUserFragment == null) {
                        newTabIndex = 2;
                        LogUtil.d("添加标题的标签：新人2-" + newTabIndex);
                        newUserFragment = NewUserFragment.newInstance(newTabIndex);
                        fragments.add(newUserFragment);
                    }
                }
                break;
        }
        // The adapter is built once around the fragments list and only if an activity is attached;
        // later calls reuse it.
        if (adapter == null) {
            FragmentActivity activity = getActivity();
            if (activity != null) {
                adapter = new HomePagerAdapter(activity, fragments);
            }
        }
        // The pager is looked up and bound once; later calls reuse the stored reference until
        // onDestroy clears it.
        if (viewPager == null) {
            // 获取根视图
            View rootView1 = getView();
            if (rootView1 != null) {
                // 初始化ViewPager2并设置适配器
                viewPager = rootView1.findViewById(R.id.total_fragment_view_pager);
                viewPager.setAdapter(adapter);
                // Swiping is disabled, so pages change only through setCurrentItem from tab
                // selection.
                viewPager.setUserInputEnabled(false);
            }
        }
        TopTableManager instance = TopTableManager.getInstance();
        // ViewPager2的当前项
        int focusedTabIndex = 0;
        // The focused page index comes from the tab id at the current position; an id outside 1 to
        // 4 leaves it at 0, keeps the banner kind and does not mark tabs as loaded.
        switch (instance.getTabId(currentId)) {
            case 1://热门
                focusedTabIndex = hotTabIndex;
                // Tab 加载完成
                tabLoaded = true;
                // banner 类型
                bannerType = 1;
                LogUtil.d("标签页：加载热门");
                //拉取Banner信息
                TvWallView.getInstance().show(rootView.findViewById(R.id.tvBannerParent), 1);
                break;
            case 2://同城
            case 4://同城
                // Both nearby ids, 2 and 4, use the same page index and banner kind 2.
                focusedTabIndex = nearbyTabIndex;
                //非首次加载时请求定位权限
                if (!firstLoad) {
                    requestLocationPermission();
                }
                firstLoad = false;
                // Tab 加载完成
                tabLoaded = true;
                // banner 类型
                bannerType = 2;
                LogUtil.d("标签页：加载同城");
                //拉取Banner信息
                TvWallView.getInstance().show(rootView.findViewById(R.id.tvBannerParent), 2);
                break;
            case 3://新人
                focusedTabIndex = newTabIndex;
                LogUtil.d("标签页：加载新人");
                if (UserConfig.INSTANCE.getMSex2() == 1) {
                    if (!firstResume) {
                        AppHelper2.recordStatEvent(ZyBaseAgent.getApplication(), "click_NewTab_InHomepage_Male");//添加点击统计
                    }
                }
                // Tab 加载完成
                tabLoaded = true;
                // banner 类型
                bannerType = 3;
                //拉取Banner信息
                TvWallView.getInstance().show(rootView.findViewById(R.id.tvBannerParent), 3);
                break;
        }
        // On the first pass the flag is just consumed; the loading view is closed here only on
        // later passes.
        if (firstResume) {
            //如果是第一次加载，进来时隐藏Loading
            firstResume = false;
        } else {
            MyLoadViewManager.getInstance().close();
        }
        if (viewPager != null) {
            // false turns off the page-change animation; an index of -1 is possible only for a tab
            // id whose fragment was not created.
            viewPager.setCurrentItem(focusedTabIndex, false);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 101 means the user came back from the screen this fragment started, so the
        // permission request is repeated.
        if (requestCode == 101) {
            requestLocationPermission();
        }
    }

    /**
     * 封装权限请求逻辑
     */
    private void requestLocationPermission() {
        /*权限第一次弹框完成才执行*/
        if (ChannelChecker.isVivoChannel()) {
            // On the channel that ChannelChecker.isVivoChannel() detects, the flag is set before
            // the first request goes out, so any later call returns early.
            if (UserConfig.INSTANCE.getPermissionFindTotalStatus()) {
                return;
            } else {
                //权限已执行
                UserConfig.INSTANCE.setPermissionFindTotalStatus(true);
            }
        }
        // Without an attached activity RxPermissions cannot be built, so no request is made.
        if (getActivity() != null) {
            LogUtil.d("推荐到的校验 1");
            RxPermissions rxPermissions = new RxPermissions(getActivity());
            // requestEach emits one Permission result for each of the two location permissions, so
            // onPermissionResult can run twice per request.
            rxPermissions.requestEach("android.permission.ACCESS_FINE_LOCATION", "android.permission.ACCESS_COARSE_LOCATION")
                    .subscribe(this::onPermissionResult);
        }
    }

    /**
     * 处理权限请求结果
     */
    private void onPermissionResult(Permission permission) {
        // A grant of either permission refreshes the nearby tab through onLocationGranted.
        if (permission.granted) {
            LogUtil.d("推荐到的校验 2");
            // 权限已通过
            onLocationGranted();
            return;
        }
        // A denied permission with no rationale to show means the system will not ask again, so
        // the only way forward is the app settings screen.
        if (!permission.shouldShowRequestPermissionRationale) {
            // 用户选择了"不再询问"
            LogUtil.d("推荐到的校验 3");
            // permissionRequested stops the second per-permission result from opening a second
            // settings dialog while the first is pending.
            if (!permissionRequested) {
                FragmentActivity activity = getActivity();
                if (activity != null) {
                    // The flag is set before the activity-alive check, so it is already true even
                    // when no dialog opens.
                    permissionRequested = true; // 标记已弹出
                    LiveDialogHelper dialogHelper = new LiveDialogHelper();
                    // Both the dismiss listener and the settings button get this callback, and it
                    // clears permissionRequested.
                    ProgressListener msgCallback = this::resetPermissionFlag;
                    // 弹出开启定位权限的引导框
                    if (AppHelper2.isActivityAlive(activity)) {
                        // Any dialog this helper already holds is dismissed before a new one is
                        // assigned.
                        dialogHelper.dismissDialog();
                        DialogInterface.OnDismissListener listener = new UpdateDismissListener(msgCallback);
                        dialogHelper.dialog = new AlertDialog.Builder(activity)
                                .setContentView(R.layout.dialog_open_permission)
                                .setOnClickListener(R.id.openLocation,
                                        new OpenSettingsClickListener(dialogHelper, activity, msgCallback))
                                .setCancelable(true).setOnDismissListener(listener).show();
                    }
                    // The return skips the final log once the dialog path has been taken.
                    return;
                }
            }
        }
        // Reached for a denial that may still show a rationale, or when a dialog is already
        // pending or no activity is attached.
        LogUtil.d("推荐到的校验 4");
    }

    // 重置权限请求标记
    private void resetPermissionFlag(int resultCode) {
        // The result code is ignored; any callback clears the flag so the next permanent denial
        // can open the dialog again.
        permissionRequested = false;
    }

    private void setupSayHelloButton() {
        //男用户不处理
        if (UserConfig.INSTANCE.getMSex2() == 1) {
            return;
        }
        View rootView = getView();//获取当前视图
        if (rootView == null) {
            return;
        }
        ImageView findHelloBt = rootView.findViewById(R.id.findHelloBt);
        LinearLayout findHelloContainer = rootView.findViewById(R.id.findHelloContainer);
        // The container starts hidden here, and a successful switch-on also hides it; nothing in
        // this class makes it visible.
        findHelloContainer.setVisibility(View.GONE);
        //发送打招呼
        findHelloBt.setOnClickListener(view -> onSayHelloSwitchClick(findHelloContainer, view));
    }

    /**
     * 开启自动打招呼
     */
    private void onSayHelloSwitchClick(LinearLayout findHelloContainer, View v) {
        // 埋点
        AppHelper2.recordStatEvent(ZyBaseAgent.getApplication(), "click_TurnOnAutomaticGreeting_InHP");
        // Sends the current say-hello, location and rich-charm switches from Constants, which
        // loadUserInfo fills from the user profile, so the request reflects the last profile
        // fetch.
        new FindPresenter().sendAutoHello(new SayHelloInfo(UserConfig.INSTANCE.getMUserId2(), Constants.sayHelloSwitch, 0, Constants.locationSwitch, Constants.richCharmSwitch, null, null), new CallbackAdapter() {
            @Override
            public void onFail(String msg, int code, int listSize) {
                super.onFail(msg, code, listSize);
                LogUtil.d("更新打招呼开关失败:" + msg);
                // On failure the shared auth switch is set to 1, the off value noted in the
                // comment, and the container is left as it is.
                Constants.sayHelloAuthSwitch = 1;//打招呼授权关闭
            }

            @Override
            public void onSuccess(Object data, String msg, int code, int listSize) {
                super.onSuccess(data, msg, code, listSize);
                LogUtil.d("更新打招呼开关成功:" + msg);
                getActivity();
                AppHelper2.showToast("自动打招呼授权已开启");
                // 0 marks the authorization as on for the rest of the app, matching the toast
                // above.
                Constants.sayHelloAuthSwitch = 0;
                findHelloContainer.setVisibility(View.GONE);
            }
        });
    }

    /*
    加载用户信息
     */
    private void loadUserInfo(String type) {
        // Fetches the profile and copies its say-hello, location and level-hiding switches into
        // the static Constants fields that other screens and onSayHelloSwitchClick read.
        getActivity();
        // 调用 MenuManager 的方法获取用户信息并处理回调
        MenuManager.fetchUserInfo("--findTotalFragment--", new DetailedResultListener() {
            @Override
            public void onSuccess(Object data, String msg, int code, int listSize) {
                UserInfo userInfo = (UserInfo) data;
                LogUtil.d("更新打招呼开关1:" + userInfo.getAuthHello());
                // 更新打招呼开关状态
                Constants.sayHelloSwitch = userInfo.isSyncHelloMsg();
                Constants.sayHelloAuthSwitch = userInfo.getAuthHello();
                Constants.locationSwitch = userInfo.getShowLocation();
                Constants.richCharmSwitch = userInfo.getHideLev();
                // Only the "init" call from initViews sets up the say-hello button here; onResume
                // passes "resume" and sets the button up directly.
                if ("init".equals(type)) {
                    setupSayHelloButton();
                }
            }

            @Override
            public void onFail(String msg, int code, int listSize) {
                LogUtil.d("更新打招呼开关失败1:" + msg);
            }

        });
    }

    //显示或隐藏加载视图
    private void showReload(int type) {
        // Without a view there is no panel to toggle.
        View rootView = getView();//获取当前视图
        if (rootView == null) {
            return;
        }
        LinearLayout llReload = rootView.findViewById(R.id.activity_reload_ll);
        // 1 shows the panel and wires its text as a retry that runs initViews; any other value
        // hides it.
        if (type == 1) {
            llReload.setVisibility(View.VISIBLE);
            TextView btnReload = rootView.findViewById(R.id.reload_text);
            btnReload.setOnClickListener(view -> onReloadClick(view));
        } else {
            llReload.setVisibility(View.GONE);
        }
    }

    //点击加载数据重新加载UI
    private void onReloadClick(View view) {
        // Retries the whole init, including tab loading and the quick-match fetch, after a failed
        // tab load.
        LogUtil.logWendy("加载数据失败重新加载 UI 点击事件--");
        initViews();//重新加载UI
    }

    @Override
    public void onDestroy() {
        // References are dropped and indices and flags reset, so a later setupTabs on a new view
        // rebuilds pages, adapter and pager. tabLoaded, bannerType, loading and matchCallback keep
        // their values.
        super.onDestroy();
        LogUtil.d("销毁homeActivity fineTotal onDestroy");
        // 清理 fragments 列表
        if (fragments != null) {
            // The list is cleared before the reference is dropped, so an adapter still holding the
            // same list sees it empty.
            fragments.clear();
            fragments = null; // 彻底释放引用
        }
        if (nearbyFragment != null) {
            nearbyFragment = null;
        }
        if (hotFragment != null) {
            hotFragment = null;
        }
        if (newUserFragment != null) {
            newUserFragment = null;
        }

        // 清理 viewPager 的引用
        if (viewPager != null) {
            viewPager = null; // 释放引用
        }
        if (adapter != null) {
            adapter = null;
        }
        // 清理 matchSvgView 资源
        if (matchSvgView != null) {
            matchSvgView = null; // 释放引用
        }
        if (matchSvgView2 != null) {
            matchSvgView2 = null; // 释放引用
        }

        if (helloImage != null) {
            helloImage = null;
        }
        // 重置成员变量的状态
        hotTabIndex = -1;
        nearbyTabIndex = -1;
        newTabIndex = -1;
        firstResume = true;
        currentTab = -1;
        firstLoad = true;
        if (rewardTaskTipImage != null) {
            rewardTaskTipImage = null;
        }

    }

    @Override
    public void onResume() {
        // The profile is refreshed on every resume so the Constants switches follow server
        // changes.
        super.onResume();
        // 加载用户信息
        loadUserInfo("resume");
        // Restarts the match animation whenever a view exists.
        View rootView = getView();//获取当前视图
        if (rootView != null) {
            matchSvgView.startAnimation();
        }
        Random random = new Random();
        // nextInt(99) returns 0 to 98, so the shift is -50 to 48; from 3999 the next value is
        // between 3949 and 4047.
        int random2_50 = random.nextInt(99) - 50;
        onlineCount = onlineCount + random2_50;
        matchNumText.setText(onlineCount + "人玩");

        LogUtil.d("导航栏 tab total onResume:" + currentTab + " isFirst:" + firstResume);
        // The first resume after initViews only consumes the flag; later resumes set up the
        // say-hello button and re-run initViews if no tab was ever focused.
        if (firstResume) {
            firstResume = false;//防止第一次进来执行两次
        } else {
            setupSayHelloButton();
            // -1 means setupTabs never ran with a real position, for example after a failed tab
            // load, so the whole init is retried.
            if (currentTab == -1) {
                LogUtil.d("导航栏 tab total onResume2:" + currentTab);
                initViews();
            }
        }
        // 检查 Hello 是否显示
        AppHelper2.setSayHelloShow(getActivity(), Constants.sayHelloShow);
        // 检查真人认证
        AppHelper2.checkRealPersonVerify(getActivity(), UserConfig.INSTANCE.isShowVerifyGirlDialog2());
        // 检查在线通知
        AppHelper2.showOnlineNotify2(getActivity(), UserConfig.INSTANCE.isShowHomeOnlineNotify());

        // Before any tab has been focused bannerType still holds its default, so the banner is
        // fetched only once a tab is loaded.
        if (!tabLoaded) {
            return;
        }
        //拉取Banner信息
        View rootView2 = getView();//获取当前视图
        if (rootView2 != null) {
            // Reloads the banner for the last focused tab kind, so it is refreshed on each return
            // to the screen.
            TvWallView.getInstance().show(rootView2.findViewById(R.id.tvBannerParent), bannerType);
        }
    }
}
