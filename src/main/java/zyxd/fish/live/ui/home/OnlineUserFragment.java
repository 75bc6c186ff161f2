/*
 * Shows a paged, pull-to-refresh list of online users with a banner row. It uses FindBoysAdapter
 * when UserConfig.INSTANCE.getMSex2() returns 0 and NearbyAdapter otherwise. onViewCreated calls
 * initPage, which binds the views and loads banners; onDataReady then either consumes the list
 * preloaded in Tab2OnlineLoader or calls loadUsers. Each page response passes through
 * filterNearPage into onPageFetched, which advances currentPage, updates the empty tip and
 * refreshes the adapter. For the NearbyAdapter list, a scroll listener plays the video of the
 * first visible user in range and releases every other video.
 */
package zyxd.fish.live.ui.home;

import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.callenia.baselibrary.bean.OnlineUserInfo;
import com.callenia.baselibrary.bean.RequestOnlineUserBean;
import com.callenia.baselibrary.bean.RespondOnlineUserList;
import com.callenia.baselibrary.bean.banner;
import com.callenia.baselibrary.bean.bannerList;
import com.callenia.baselibrary.loading.MyLoadViewManager;
import com.callenia.baselibrary.utils.Constants;
import com.callenia.baselibrary.utils.GlideUtil;
import com.callenia.baselibrary.utils.LogUtil;
import com.callenia.baselibrary.utils.ZyBaseAgent;
import com.callenia.baselibrary.view.ScrollFooterView;
import com.callenia.baselibrary.view.ScrollHeaderView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.tencent.qcloud.tuicore.util.ScreenUtil;
import com.xld.lyuan.R;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import zyxd.fish.live.adapter.FindBoysAdapter;
import zyxd.fish.live.adapter.NearbyAdapter;
import zyxd.fish.live.banner.UserConfig;
import zyxd.fish.live.callback.ProgressListener;
import zyxd.fish.live.home.CallbackAdapter;
import zyxd.fish.live.home.HttpApi;
import zyxd.fish.live.home.LocationUploader;
import zyxd.fish.live.home.Tab2OnlineLoader;
import zyxd.fish.live.home.TopTableManager;
import zyxd.fish.live.overlay.BannerLoader;
import zyxd.fish.live.overlay.MenuManager;
import zyxd.fish.live.overlay.TaskUtils;
import zyxd.fish.live.ui.activity.HomeActivity;
import app.fish.live.ui.view.FixedTextureVideoView;
import app.fish.live.ui.view.MyRoundImageView;
import fish.live.utils.AppHelper2;
import fish.live.utils.UserSessionCache;

/**
 * Paging state and userList outlive the view: onDestroyView only drops view and adapter
 * references, while onDestroy resets paging and clears both lists.
 */
public class OnlineUserFragment extends Fragment {
    private int totalPage = 20; // 最后一页的页码，初始化设置大一点，后期获取到数据再赋值给它
    private int currentPage = 1; //请求翻页到那一页了，初始值是第一页
    private TextView clickRefreshView;
    private boolean isTipShown = false;
    private String tipText;
    private boolean emptyTipShown = false;
    /**
     * Sent as the tab in every RequestOnlineUserBean and used to look up the tab name shown in the
     * empty tip; setTabForGender changes it to 4 when getMSex2() returns 0.
     */
    private int tabId = 2;
    /**
     * Copy of userList.size(), taken in onPageFetched and again in the video scroll listener; a
     * value of 0 makes updateEmptyTip show the empty layout.
     */
    private int dataCount = 0;
    private RecyclerView recyclerView;
    private NearbyAdapter nearAdapter;
    private FindBoysAdapter userAdapter;
    /**
     * Set by requestInitialData and cleared the first time an adapter is shown, so
     * TaskUtils.enterChatOnce is scheduled once per initial load, after the first page is
     * displayed.
     */
    private boolean firstLoad = false;
    /**
     * Index into userList of the user whose video was last started; the scroll listener sets it to
     * -1 when no visible item has a video in range.
     */
    private int playingPosition = 0;
    /**
     * Weak references to the cover image and video view of the playing item, so releaseVideo can
     * stop that video and restore its cover without holding recycled views in memory.
     */
    private WeakReference<MyRoundImageView> cachedImageRef;
    private WeakReference<FixedTextureVideoView> cachedVideoRef;
    private SmartRefreshLayout refreshLayout;
    private ScrollFooterView footerView;
    private ScrollHeaderView headerView;
    /**
     * The same list instance is handed to the adapters, which is why pages are merged into
     * userList with clear and addAll followed by notifyDataSetChanged.
     */
    private List<OnlineUserInfo> userList = new ArrayList<>();
    private List<banner> bannerList = new ArrayList<>();

    /**
     * Stores cid in the arguments bundle under the key "cid".
     */
    public static OnlineUserFragment newInstance(int cid) {
        OnlineUserFragment fragment = new OnlineUserFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("cid", cid);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Callback of the location upload started by refreshIfSparse. dataSize is the list size
     * captured when the upload began: 0 rebuilds the whole page, banners included, while 1 only
     * reloads page 1 through loadUsers("home"). errCode does not change the branch taken.
     */
    private void onTabSwitch(int dataSize, int errCode) {
        if (dataSize == 0) {
            //重新刷新界面
            initPage();
            return;
        }
        loadUsers("home");
    }

    /**
     * Binds the tap-to-refresh tip once; later calls keep the existing view until onDestroyView
     * sets it back to null.
     */
    private void initClickRefresh(View view) {
        if (clickRefreshView == null) {
            clickRefreshView = view.findViewById(R.id.homeClickRefresh);
            clickRefreshView.setOnClickListener(this::onClickRefresh);
        }
    }

    private void onClickRefresh(View view) {
        AppHelper2.recordStatEvent(ZyBaseAgent.getApplication(), "click_Refresh_InHomePage");
        loadUsers("home");
    }

    /**
     * Shows or hides the tap-to-refresh tip from scroll changes; isTipShown keeps repeated events
     * in the same direction from setting visibility again.
     */
    private void onScrollToggle(View v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
        //确定view是否可滑动
        if (!recyclerView.canScrollVertically(-1)) {
            clickRefreshView.setVisibility(View.GONE);
            return;
        }

        //上翻
        if (currentPage > 2 && oldScrollY > 0) {
            if (!isTipShown) {
                isTipShown = true;
                clickRefreshView.setVisibility(View.VISIBLE);
            }
        }
        //下翻
        if (oldScrollY < 0) {
            if (isTipShown) {
                isTipShown = false;
                clickRefreshView.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Start time in milliseconds of the current request, 0 when none is pending; loadUsers uses it
     * to reject calls made within 3 seconds of each other.
     */
    private long lastLoadTime;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflated without a parent; the fragment host attaches the returned view.
        View view = inflater.inflate(zyxd.fish.live.R.layout.home_fragment_cotainer_layout, null);
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // This loading overlay is closed by the first-page success or failure callback, or by
        // onDataReady when preloaded data is used.
        MyLoadViewManager.getInstance().show(getActivity());
        initPage();
    }

    @Override
    public void onDestroyView() {
        // Views are dropped so that the null checks in initRefreshLayout, initClickRefresh,
        // initRecycler and the adapter methods bind a recreated view hierarchy instead of reusing
        // the old one.
        super.onDestroyView();
        clickRefreshView = null;
        recyclerView = null;
        refreshLayout = null;
        footerView = null;
        headerView = null;
        nearAdapter = null;
        userAdapter = null;
        isTipShown = false;
        emptyTipShown = false;
    }

    @Override
    public void onDestroy() {
        // Resets paging, adapters and video references and clears both lists when the fragment
        // itself is destroyed.
        super.onDestroy();
        LogUtil.d("销毁homeActivity cityFra");
        totalPage = 0;
        currentPage = 1;
        isTipShown = false;
        if (recyclerView != null) {
            recyclerView = null;
        }
        if (nearAdapter != null) {
            nearAdapter = null;
        }
        emptyTipShown = false;
        firstLoad = false;
        if (userAdapter != null) {
            userAdapter = null;
        }
        if (clickRefreshView != null) {
            clickRefreshView = null;
        }
        playingPosition = 0;
        if (cachedImageRef != null) {
            cachedImageRef.clear();
            cachedImageRef = null;
        }

        if (cachedVideoRef != null) {
            cachedVideoRef.clear();
            cachedVideoRef = null;
        }

        if (refreshLayout != null) {
            refreshLayout = null;
        }

        if (userList != null) {
            userList.clear();
        }

        if (bannerList != null) {
            bannerList.clear();
        }

    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();

        // The cast requires the hosting activity to be a HomeActivity.
        ZyBaseAgent.cacheActivity((HomeActivity) getActivity());

        trackPageShow("init");
        int dataSize = 0;
        if (userList != null) {
            dataSize = userList.size();
        }
        // With 0 or 1 users in the list, refreshIfSparse uploads the location and then reloads
        // through onTabSwitch.
        if (dataSize <= 1) {
            refreshIfSparse();
        }
        LogUtil.d("tab2 onResume");
        if (nearAdapter != null) {
            // Constants.personalAccost carries an accost result into this screen: -1 means nothing
            // is pending, 1 marks the user selected in NearbyAdapter as accosted, and any other
            // value clears that mark.
            int accostState = Constants.personalAccost;
            LogUtil.logLogic("搭讪的消息：" + accostState);
            if (accostState != -1) {
                // Each early return leaves personalAccost unchanged, so the pending result is
                // applied on a later resume once the selected user and both views are available.
                if (nearAdapter.selectedUser == null) {
                    LogUtil.logLogic("搭讪的消息：clickUserInfo == null");
                    return;
                }
                if (nearAdapter.imageRef == null || nearAdapter.textRef == null) {
                    LogUtil.logLogic("搭讪的消息：view == null");
                    return;
                }
                ImageView view = nearAdapter.imageRef.get();
                TextView view2 = nearAdapter.textRef.get();
                if (view != null && view2 != null) {
                    if (accostState == 1) {
                        nearAdapter.selectedUser.setAccost(true);
                    } else {
                        nearAdapter.selectedUser.setAccost(false);
                    }
                    // After rebinding the button, the adapter references are cleared and the flag
                    // reset to -1, so the same result is not applied a second time.
                    NearbyAdapter.bindAccostButton(nearAdapter.selectedUser, view, view2);
                    nearAdapter.clearRefs();
                    Constants.personalAccost = -1;
                } else {
                    LogUtil.logLogic("搭讪的消息：view2 == null");
                    return;
                }
            }
        }
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    private void onLoadMore(@NonNull com.scwang.smartrefresh.layout.api.RefreshLayout refreshLayout) {
        // finishLoadMore(500) closes the footer indicator after 500 ms whether or not a request is
        // made.
        this.refreshLayout.finishLoadMore(500);
        // currentPage already names the next page to fetch. Example: totalPage 5; after page 5 is
        // processed currentPage is 6, 6 > 5, so the footer shows no more data and no request is
        // sent.
        if (currentPage > totalPage) {
            setNoMore(true);
            logInfo("已经拉取到最后一页，currentPage:" + currentPage + " totalPage:" + totalPage);
        } else {
            setNoMore(false);
            //加载更多
            loadUsers("onLoadMore");
        }
    }

    private void setNoMore(Boolean bl) {
        if (null != footerView) {
            footerView.setNoMore(bl);
        }
    }

    private void onRefresh(@NonNull com.scwang.smartrefresh.layout.api.RefreshLayout refreshLayout) {
        // Resetting lastLoadTime lets a pull-to-refresh pass the 3-second throttle in loadUsers
        // even while an earlier request is pending.
        currentPage = 1;
        lastLoadTime = 0;
        // The playing video is stopped and the adapter's video state reset before the list is
        // replaced by the new page 1.
        releaseVideo();
        if (nearAdapter != null) {
            nearAdapter.videoSuppressed = false;
            nearAdapter.playingPosition = -1;
        }
        loadUsers("onRefresh");
        // The header closes after one second regardless of when the request finishes.
        this.refreshLayout.finishRefresh(1000);


    }

    private void initPage() {
        // The binding steps below all need getView(), so initPage only takes effect after
        // onCreateView. Each step checks for null, so a second call from onTabSwitch reuses the
        // bound views and mainly reloads data.
        AppHelper2.showRewardTaskTip2(getActivity());

        setTabForGender();

        //页面显示
        trackPageShow("init");

        //刷新
        initRefreshLayout();

        //UI
        bindViews();

        //接口数据
        requestInitialData();
    }

    private void initRecycler(View v) {
        if (recyclerView == null) {
            // The null check binds the recycler and its listeners once per view; onDestroyView
            // resets it so a new view gets its own listeners.
            recyclerView = v.findViewById(zyxd.fish.live.R.id.homeFragmentRecycler);
            addVideoScrollListener();
            recyclerView.setNestedScrollingEnabled(true);
            //布局管理器
            LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
            recyclerView.setLayoutManager(layoutManager);

            // View.setOnScrollChangeListener needs API 23, so the tap-to-refresh tip only toggles
            // on Android M and later.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                bindScrollListener();
            }
        }
    }

    private static void logInfo(String string) {
        LogUtil.logLogic("setLoginLog--附近：" + string);
    }

    private void onReloadClick(View view) {
        LogUtil.logWendy("加载数据失败重新加载 UI 点击事件--");
        loadUsers("home");
    }

    private void bindViews() {
        View view = getView();
        if (null == view) {
            return;
        }

        //刷新提示
        initClickRefresh(view);

        //初始化addOnScrollListener
        initRecycler(view);
    }

    private void setTabForGender() {
        // Otherwise tabId keeps its current value; once set to 4 it is not set back within this
        // instance.
        if (UserConfig.INSTANCE.getMSex2() == 0) {
            tabId = 4;
        }
    }

    private void trackPageShow(String from) {
        // Only the "home" and "init" sources call MenuManager.fetchUserInfo; "onRefresh",
        // "onLoadMore" and "AutoLoadNext" do not.
        if ("home".equals(from) || "init".equals(from)) {
            getActivity();
            MenuManager.fetchUserInfo("--cityFragment--", null);
        }
    }

    @RequiresApi(api = Build.VERSION_CODES.M)
    private void bindScrollListener() {
        recyclerView.setOnScrollChangeListener((View.OnScrollChangeListener)
                (View v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) -> onScrollToggle(v, scrollX, scrollY, oldScrollX, oldScrollY));
    }

    /**
     * 刷新
     */
    private void initRefreshLayout() {
        // Listeners, footer and header are each attached once per view; the header is set with
        // width -1 and height 150.
        View rootView = getView();
        if (null == rootView) {
            return;
        }
        if (refreshLayout == null) {
            refreshLayout = rootView.findViewById(zyxd.fish.live.R.id.homeFragmentRefresh);
            refreshLayout.setOnRefreshListener(this::onRefresh);
            refreshLayout.setOnLoadMoreListener(this::onLoadMore);
        }
        if (footerView == null) {
            footerView = new ScrollFooterView(getContext());
            refreshLayout.setRefreshFooter(footerView);
        }
        if (null == headerView) {
            headerView = new ScrollHeaderView(getContext());
            refreshLayout.setRefreshHeader(headerView, -1, 150);
        }
    }

    private void requestInitialData() {
        // firstLoad is set before any request, so the first adapter display after this load
        // schedules the enter-chat task.
        firstLoad = true;
        loadBanners();
    }

    private void loadBanners() {
        // Banner loading starts a fresh first page, so the page counter is reset before the banner
        // response arrives.
        currentPage = 1;
        BannerLoader bannerLoader = BannerLoader.getInstance();
        getActivity();
        bannerLoader.requestBanner(o -> onDataReady(o));
    }

    private void onDataReady(Object object) {
        // Any other response keeps the previous bannerList; a bannerList response supplies its
        // sixth banner set.
        if (object != null && object instanceof bannerList) {
            bannerList = ((bannerList) object).getSixthBanners();
        }
        // 预加载数据
        RespondOnlineUserList preOnlineUsers =
                Tab2OnlineLoader.getInstance().onlineUsers;
        // A preloaded list is used once: filterNearPage sets Tab2OnlineLoader's onlineUsers to
        // null, so later calls request from the server.
        if (preOnlineUsers != null) {
            currentPage = 1;
            logInfo("加载预加载数据");
            MyLoadViewManager.getInstance().close();
            filterNearPage(preOnlineUsers);
        } else {
            logInfo("请求加载数据");
            loadUsers("init");
        }
    }

    public void loadUsers(String from) {
        // The "home" source restarts from page 1 and scrolls back to the top, used by
        // tap-to-refresh, reload and onTabSwitch.
        if ("home".equals(from)) {
            currentPage = 1;
            if (recyclerView != null && refreshLayout != null) {
                recyclerView.smoothScrollToPosition(0);//刷新滚动到顶部
            }
        }
        // duration is in whole seconds by integer division. Example: lastLoadTime 10000 ms and now
        // 12999 ms gives 2, so the call is dropped; at 13000 ms it gives 3 and the request goes
        // out. Both callbacks reset lastLoadTime to 0 when they run.
        if (lastLoadTime > 0) {
            long loadFinishTime = System.currentTimeMillis();
            long duration = (loadFinishTime - lastLoadTime) / 1000;
            if (duration < 3) { // 防止连续触发刷新
                logInfo("正在加载中");
                return;
            }
        }
        lastLoadTime = System.currentTimeMillis();
        // The page is captured so onSuccess can drop a response whose page no longer matches
        // currentPage, e.g. page 3 still in flight when a refresh resets currentPage to 1.
        final int requestPage = currentPage;
        logInfo("发起请求加载：" + from + " currentPage:" + currentPage + " totalPage:" + totalPage + " tabId:" + tabId);
        long userId = UserConfig.INSTANCE.getMUserId2();

        RequestOnlineUserBean bean = new RequestOnlineUserBean(userId, tabId,
                currentPage, null, false);

        HttpApi.loadOnlineUsers(getActivity(), bean, new CallbackAdapter() {
            @Override
            public void onFail(String credential, int code, int success) {
                super.onFail(credential, code, success);
                // The loading overlay belongs to the first page, so later page failures leave it
                // as it is.
                if (currentPage == 1) {
                    MyLoadViewManager.getInstance().close();
                }
                lastLoadTime = 0;
                getActivity();
                AppHelper2.showToast(credential);

                // On failure the reload layout is shown and its text wired to onReloadClick, which
                // restarts from page 1 through loadUsers("home").
                View view = OnlineUserFragment.this.getView();
                if (view != null) {
                    // 显示点击重新加载布局
                    LinearLayout reloadLL = (LinearLayout) view.findViewById(zyxd.fish.live.R.id.activity_reload_ll);
                    reloadLL.setVisibility(View.VISIBLE);
                    /**
                     * 重新加载
                     */
                    View reloadText = view.findViewById(zyxd.fish.live.R.id.reload_text);

                    reloadText.setOnClickListener(view1 -> onReloadClick(view1));
                }

                logInfo("数据加载失败：" + from);
                trackPageShow(from);
            }

            @Override
            public void onSuccess(Object obj, String data, int d, int doOnNext) {
                super.onSuccess(obj, data, d, doOnNext);
                if (requestPage != currentPage) {
                    return;
                }
                if (currentPage == 1) {
                    MyLoadViewManager.getInstance().close();
                }
                // Clearing the throttle before filterNearPage lets its "AutoLoadNext" call request
                // the next page straight away.
                lastLoadTime = 0;

                // 隐藏点击重新加载布局
                View view1 = OnlineUserFragment.this.getView();
                if (view1 != null) {
                    LinearLayout reloadLL = (LinearLayout) view1.findViewById(zyxd.fish.live.R.id.activity_reload_ll);
                    reloadLL.setVisibility(View.GONE);
                }

                logInfo("数据加载成功：" + from);

                int currentPage1 = currentPage;
                // The image cache is cleared on page 1 and whenever the page counter is a multiple
                // of ten, e.g. pages 10, 20 and 30.
                if ((currentPage1 == 1) || (currentPage1 % 10 == 0)) {
                    GlideUtil.clear(getContext());
                }

                RespondOnlineUserList list = (RespondOnlineUserList) obj;

                // The verify check runs on every page when getMSex2() returns 0, while the
                // say-hello and online-notify calls run only for page 1.
                if (UserConfig.INSTANCE.getMSex2() == 0) {
                    //判断是否弹认证弹框
                    LogUtil.d("认证--cityFragment-是否弹认证弹框-" + list.getFromCache());
                    AppHelper2.checkRealPersonVerify(getActivity(), list.getFromCache());

                    if (currentPage == 1) {
                        AppHelper2.setSayHelloShow(getActivity(), list.getHasNext());

                        AppHelper2.showOnlineNotify2(getActivity(), list.getComplete());
                    }
                }

                filterNearPage(list);

                trackPageShow(from);
            }
        });
    }

    private void filterNearPage(RespondOnlineUserList list) {
        // totalPage is replaced by each response, so onLoadMore always compares against the latest
        // total.
        totalPage = list.getTotal();

        if (userList == null) {
            userList = new ArrayList<>();
        }

        List<OnlineUserInfo> everyUserPageList = list.getUsers(); //第n页的数据

        int size = everyUserPageList.size();
        // An empty page discards any preload; on page 1 the list is cleared and the adapter
        // refreshed to show nothing, while on later pages only the counter advances and the empty
        // tip is updated.
        if (size == 0) { //后台返回当前页面数据为0
            logInfo("当前没有在线的用户");
            Tab2OnlineLoader.getInstance().onlineUsers = null;
            if (currentPage == 1) {
                userList.clear();
            }
            onPageFetched(currentPage == 1);
            return;
        }

        // Page 1 replaces the list and resets the shown-user set in UserSessionCache, then
        // registers this page's users so later pages can drop repeats.
        if (currentPage == 1) { //第一页的数据，刷新之后要清理刷新的旧数据，而翻页数据可以添加
            userList.clear();

            // 每次刷新的时候清理已经在显示过的用户id
            UserSessionCache.clearShownUsers();

            userList.addAll(list.getUsers());
            UserSessionCache.filterNewShownUsers(list.getUsers());
        }

        if (currentPage > 1) {

            // Later pages add only users not yet shown. If all were repeats and pages remain, the
            // counter is advanced and the next page requested. Example: page 3 of 5 holds only
            // repeats, currentPage becomes 4 and loadUsers("AutoLoadNext") requests page 4.
            List<OnlineUserInfo> newList = UserSessionCache.filterNewShownUsers(everyUserPageList);

            if (newList != null && newList.size() != 0) {
                userList.addAll(newList);
            } else if (currentPage <= totalPage) {
                //第n页的数据过滤后为空，需要加载下一页
                logInfo("无用户,自动加载下一页");
                onPageFetched(false);
                loadUsers("AutoLoadNext");
                return;
            }
        }

        // With no users at all the adapter is left as is; otherwise it is refreshed from userList.
        if (this.userList.size() == 0) {
            onPageFetched(false);
        } else {
            onPageFetched(true);
        }

        // Cleared here as well, so a processed preload is not read again by onDataReady.
        Tab2OnlineLoader.getInstance().onlineUsers = null;
    }

    // 数据为空时，页面缓存显示文案
    private void updateEmptyTip() {
        // When dataCount is 0 the empty layout is shown, naming the current tab and tab 1. For
        // getMSex2() == 1 the text is built once and kept in tipText; otherwise it is rebuilt on
        // every call. emptyTipShown makes the hide branch touch the layout only when it was shown.
        View view = getView();
        if (view == null) {
            return;
        }
        if (dataCount == 0) {
            emptyTipShown = true;

            TextView closeText = (TextView) view.findViewById(R.id.close_text_tip);

            TopTableManager.getInstance();
            String secondTabName = TopTableManager.getTabName(tabId);

            TopTableManager.getInstance();
            String thirdTabName = TopTableManager.getTabName(1);

            if (UserConfig.INSTANCE.getMSex2() == 1) {
                if (TextUtils.isEmpty(tipText)) {
                    tipText = "还没有找到" + secondTabName + "的女嘉宾哦，" + "先看看" + thirdTabName + "吧~";
                }
            } else {
                tipText = "还没有找到" + secondTabName + "的男嘉宾哦，" + "先看看" + thirdTabName + "吧~";
            }
            closeText.setText(tipText);

            ImageView closeImg = (ImageView) view.findViewById(R.id.close_img_null);
            closeImg.setImageResource(zyxd.fish.live.R.mipmap.no_location_bg_one);

            LinearLayout closeTextTiplin = (LinearLayout) view.findViewById(R.id.close_text_tiplin);
            closeTextTiplin.setVisibility(View.VISIBLE);

        } else {
            if (emptyTipShown) {
                emptyTipShown = false;
                LinearLayout closeTextTiplin = (LinearLayout) view.findViewById(R.id.close_text_tiplin);
                closeTextTiplin.setVisibility(View.GONE);
            }
        }
    }

    //没有数据无需显示 Adapter
    private void onPageFetched(boolean isHeaderDataExist) {
        // The counter advances even when nothing is displayed, so currentPage always names the
        // next page to request.
        currentPage++;
        // 更新数据为空标识
        dataCount = userList.size();
        updateEmptyTip();
        // When false, only the counter, dataCount and the empty tip are updated and the adapter is
        // left untouched.
        if (!isHeaderDataExist) {
            return;
        }
        // The adapter type follows getMSex2(): 0 uses FindBoysAdapter, any other value
        // NearbyAdapter.
        if (UserConfig.INSTANCE.getMSex2() == 0) {
            showUserAdapter();
        } else {
            showNearAdapter();

        }
    }

    private void showUserAdapter() {
        // The adapter is created once around userList and bannerList; later pages only call
        // notifyDataSetChanged, since userList is changed in place.
        if (userAdapter == null) {
            userAdapter = new FindBoysAdapter(userList, bannerList);
            if (null != recyclerView) {
                recyclerView.setAdapter(userAdapter);
            }
        }
        userAdapter.notifyDataSetChanged();

        if (firstLoad) {
            firstLoad = false;
            // The enter-chat task runs 2 seconds after the first page of an initial load is shown.
            ZyBaseAgent.HANDLER.postDelayed(new Runnable() {
                @Override
                public void run() {
                    TaskUtils.enterChatOnce(getActivity());
                }
            }, 2000);
        }
    }

    private void showNearAdapter() {
        // Same lifecycle as showUserAdapter: created and attached once, then refreshed through
        // notifyDataSetChanged for every later page.
        if (nearAdapter == null) {
            nearAdapter = new NearbyAdapter(userList, bannerList);
            LogUtil.d("首页数据 tab2 new NearAdapter");
            if (null != recyclerView) {
                LogUtil.d("首页数据 tab2 setAdapter");
                recyclerView.setAdapter(nearAdapter);

            } else {
                LogUtil.d("首页数据 recyclerView==null");
            }
        }
        LogUtil.d("首页数据 tab2 notifyDataSetChanged");
        nearAdapter.notifyDataSetChanged();

        if (firstLoad) {
            firstLoad = false;
            ZyBaseAgent.HANDLER.postDelayed(new Runnable() {
                @Override
                public void run() {
                    TaskUtils.enterChatOnce(getActivity());
                }
            }, 2000);
        }
    }

    private void releaseVideo() {
        LogUtil.d("视频状态：清理缓存的视频");
        // Pauses the cached video if it plays, hides and releases it, then drops the reference;
        // the cached cover is made visible again even when no video was cached.
        FixedTextureVideoView tempVideo = (cachedVideoRef != null ? cachedVideoRef.get() : null);
        if (tempVideo != null) {
            if (tempVideo.isPlaying()) {
                tempVideo.pause();
            }
            tempVideo.setVisibility(View.GONE);
            tempVideo.release();
            if (cachedVideoRef != null) {
                cachedVideoRef.clear();
                cachedVideoRef = null;
            }
        }
        MyRoundImageView tempImage = (cachedImageRef != null ? cachedImageRef.get() : null);
        if (tempImage != null) {
            tempImage.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 添加视频滑动监听
     */
    private void addVideoScrollListener() {
        // Not attached when getMSex2() returns 0, the case that uses FindBoysAdapter; for the
        // other adapter the work runs only when scrolling settles into the idle state.
        if (UserConfig.INSTANCE.getMSex2() == 0) return;
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
            }

            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
                if (newState == RecyclerView.SCROLL_STATE_IDLE && layoutManager instanceof LinearLayoutManager) {
                    LinearLayoutManager linearManager = (LinearLayoutManager) layoutManager;
                    int one = linearManager.findFirstVisibleItemPosition();
                    int two = linearManager.findLastVisibleItemPosition();
                    LogUtil.d("当前可见项目:" + one + " " + two);
                    // The loop visits count + 1 children, one per visible row, from first to last.
                    int count = two - one;
                    int currentPosition = one;
                    boolean bannerExist = bannerList != null && bannerList.size() > 0;
                    boolean isNext = false;
                    for (int i = 0; i <= count; i++) {
                        currentPosition = currentPosition + 1;
                        ViewGroup item = (ViewGroup) linearManager.getChildAt(i);
                        if (item == null) continue;
                        MyRoundImageView tempImageOne = item.findViewById(zyxd.fish.live.R.id.homeGirlsIvOne);
                        if (tempImageOne == null) continue;
                        // The top container is 54 dp plus the status bar; locationY is the cover's
                        // top edge measured below that container.
                        int topContainerHeight = ScreenUtil.getPxByDp(54) + AppHelper2.getStatusBarHeight((Context) ZyBaseAgent.getActivity());
                        int[] location = new int[2];
                        tempImageOne.getLocationOnScreen(location);
                        int locationY = location[1] - topContainerHeight;
                        int outTop = AppHelper2.getViewOffsetHeight(tempImageOne);
                        // Each row holds two users, so the first user's index is row * 2, less 2
                        // when a banner row takes the first position. Example: first visible
                        // position 3 with banners and i = 0 gives currentPosition 4,
                        // realCurrentPosition 3, indexOne 4 and dataLength 5, so the row shows
                        // users 4 and 5.
                        int realCurrentPosition = currentPosition - 1;
                        int indexOne = realCurrentPosition * 2;
                        if (bannerExist) {
                            indexOne -= 2;
                        }
                        int dataLength = indexOne + 1;
                        if (userList != null) {
                            dataCount = userList.size(); //这里需要同步更新数据源长度,以最新的数据源刷新数据
                        }
                        String config = null;
                        Boolean chosen = null;
                        // The first user's getSchool() value is the video source when it is
                        // non-empty (chosen true); otherwise the second user's is used (chosen
                        // false), and the row is skipped if both are empty. An index outside the
                        // list leaves config null and the row is skipped below, so chosen is set
                        // whenever the code goes past the next checks.
                        if (indexOne >= 0 && indexOne < dataCount && userList != null) {
                            OnlineUserInfo info = userList.get(indexOne);
                            info.getUserId();
                            config = info.getSchool();
                            if (TextUtils.isEmpty(config) && dataLength < dataCount) {
                                OnlineUserInfo info2 = userList.get(dataLength);
                                info2.getUserId();
                                config = info2.getSchool();
                                if (TextUtils.isEmpty(config)) {
                                    continue;
                                } else {
                                    chosen = false;
                                }
                            } else {
                                chosen = true;
                            }
                        }
                        if (TextUtils.isEmpty(config)) continue;
                        // The literal string "null" is treated as having no video.
                        if ("null".equals(config)) continue;
                        FixedTextureVideoView tempVideo = item.findViewById(zyxd.fish.live.R.id.homeGirlsVideoOne);
                        // For the second user, the second video and cover views of the row are
                        // used, and indexOne moves to that user's index.
                        if (!chosen) {
                            // 该Item的第二个View
                            tempVideo = item.findViewById(zyxd.fish.live.R.id.homeGirlsVideoTwo);
                            tempImageOne = item.findViewById(zyxd.fish.live.R.id.homeGirlsIvTwo);
                            indexOne = dataLength;
                        }
                        LogUtil.d("视频状态:正在校验第" + indexOne + "项，正在播放第：" + playingPosition + "项");
                        int outY = AppHelper2.getBottomSpacing(tempImageOne);
                        if (tempVideo != null) {
                            LogUtil.d("视频状态：currentPosition:" + currentPosition + " locationY:" + locationY + " outTop:" + outTop + " outY:" + outY);
                            // Three ranges: locationY below outTop means the cover has left the
                            // top, locationY up to outY means it is in range, and anything larger
                            // means it has left the bottom.
                            if (locationY < outTop) { //不在显示区域
                                LogUtil.d("视频状态:视频1/2滑出顶部");
                                if (tempVideo.isPlaying()) {
                                    tempVideo.pause();
                                    tempVideo.release();
                                }
                                tempVideo.setVisibility(View.GONE);
                            } else if (locationY <= outY) {
                                // Only the first in-range item of this pass plays; isNext then
                                // marks later in-range items as belonging to the next screen, and
                                // their videos are released.
                                if (!isNext) {
                                    boolean isPlaying = tempVideo.isPlaying();
                                    if (isPlaying) {
                                        LogUtil.d("视频状态:正在播放视频:" + playingPosition);
                                    } else { //播放该Item的第n个View中的视频
                                        LogUtil.d("视频状态:开始加载播放视频");
                                        // 先释放掉上一个
                                        releaseVideo();
                                        LogUtil.d("视频状态：缓存标记视频");
                                        if (cachedVideoRef != null) {
                                            cachedVideoRef.clear();
                                            cachedVideoRef = null;
                                        }
                                        cachedVideoRef = new WeakReference<FixedTextureVideoView>(tempVideo);
                                        if (cachedImageRef != null) {
                                            cachedImageRef.clear();
                                            cachedImageRef = null;
                                        }
                                        cachedImageRef = new WeakReference<MyRoundImageView>(tempImageOne);
                                        playingPosition = indexOne;
                                        tempVideo.setVisibility(View.VISIBLE);
                                        MyRoundImageView finalTempImageOne = tempImageOne;
                                        // The cover stays visible until playVideo reports
                                        // progress, then it is hidden so the video shows through.
                                        NearbyAdapter.playVideo(tempVideo, config, new ProgressListener() {
                                            @Override
                                            public final void onUpdate(int percent) {
                                                finalTempImageOne.setVisibility(View.GONE);
                                            }
                                        });
                                    }
                                    isNext = true;
                                    continue;
                                } else {
                                    // 这几个视频属于下一屏的
                                    if (tempVideo.isPlaying()) {
                                        tempVideo.pause();
                                    }
                                    tempVideo.release();
                                    tempVideo.setVisibility(View.GONE);
                                }

                            } else {
                                LogUtil.d("视频状态:视频1/2滑出底部");
                                if (tempVideo.isPlaying()) {
                                    tempVideo.pause();
                                    tempVideo.release();
                                }
                                tempVideo.setVisibility(View.GONE);
                            }
                            // Reached only for items not started in this pass, restoring their
                            // cover image.
                            tempImageOne.setVisibility(View.VISIBLE);
                        }
                    }
                    // When no visible item had a video in range, the cached video is released and
                    // playingPosition set to -1.
                    if (!isNext) {
                        LogUtil.d("视频状态：当前可见页面没有视频");
                        playingPosition = -1;
                        releaseVideo();
                    }
                }
            }
        });
    }

    /**
     * 刷新数据源
     */
    public void refreshIfSparse() {
        // Acts only when the list holds 0 or 1 users and the application object exists; the
        // location upload then calls onTabSwitch with the size read here.
        if (userList == null) {
            return;
        }
        int size = userList.size();
        if (size <= 1) {
            if (ZyBaseAgent.getApplication() != null) {
                LocationUploader locationUploader = LocationUploader.getInstance();
                UserConfig.INSTANCE.getMUserId2();
                locationUploader.upload(errCode -> onTabSwitch(size, errCode));
            }
        }
    }

}
