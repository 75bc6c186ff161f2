/*
 * Shows a paged list of online users in a home tab, with pull-to-refresh, load-more, an
 * empty-state tip, a reload panel and a jump-to-top icon. After the view is created, init wires
 * the views, then fetchPreload asks BannerLoader for banners; applyPreload renders a list already
 * held by Tab3OnlineLoader, or else calls requestUsers. requestUsers sends one request per three
 * seconds and passes the response through onUserListLoaded to handleUserList. handleUserList
 * merges pages into onlineUsers, advances currentPage and renders through one of two adapters
 * picked by the sex value. currentPage, totalPage, lastRequestTime and the shared onlineUsers list
 * carry state between these calls and the scroll and refresh listeners.
 */
package zyxd.fish.live.ui.home;

import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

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
import com.xld.lyuan.R;

import java.util.ArrayList;
import java.util.List;

import zyxd.fish.live.adapter.FindBoysAdapter;
import zyxd.fish.live.adapter.NewPersonAdapter;
import zyxd.fish.live.banner.UserConfig;
import zyxd.fish.live.home.CallbackAdapter;
import zyxd.fish.live.home.HttpApi;
import zyxd.fish.live.home.LocationUploader;
import zyxd.fish.live.home.Tab3OnlineLoader;
import zyxd.fish.live.home.TopTableManager;
import zyxd.fish.live.overlay.BannerLoader;
import zyxd.fish.live.overlay.MenuManager;
import zyxd.fish.live.overlay.ResumeNotifier;
import zyxd.fish.live.overlay.SiftDialog;
import zyxd.fish.live.overlay.TaskUtils;
import zyxd.fish.live.ui.activity.HomeActivity;
import fish.live.utils.AppHelper2;
import fish.live.utils.UserSessionCache;

/**
 * @Describe tab2新人
 */
public class NewUserFragment extends Fragment {

    /**
     * Overwritten by getTotal() of each handled response; load-more stops once currentPage is
     * greater than this. The 20 only applies until the first response arrives.
     */
    private int totalPage = 20;
    /**
     * Page to request next. Every handled response increments it, so after page 1 renders it holds
     * 2; refresh, scrollToTop and fetchPreload set it back to 1.
     */
    private int currentPage = 1;
    private boolean pending = false;
    private TextView clickRefresh;
    private boolean refreshShown;
    /**
     * Set by startLoad; the first render that reaches an adapter clears it and schedules
     * TaskUtils.enterChatOnce two seconds later.
     */
    private boolean firstLoad = false;
    /**
     * Sent with every request and used as the key for the sift selection.
     */
    private int tabId = 3;
    private int itemCount;
    /**
     * For sex value 1 the tip is built once and then reused; for other values it is rebuilt on
     * every empty render.
     */
    private String tipText;
    private boolean emptyShown = false;
    /**
     * Both adapters get this list object itself, so changes made here appear after
     * notifyDataSetChanged.
     */
    private List<OnlineUserInfo> onlineUsers = new ArrayList<>();
    private List<banner> banners = new ArrayList<>();
    private NewPersonAdapter newPersonAdapter;
    private FindBoysAdapter findBoysAdapter;
    private RecyclerView recyclerView;
    private SmartRefreshLayout refreshLayout;
    private ScrollFooterView footerView;
    private ScrollHeaderView headerView;
    /**
     * Start time in milliseconds of the request still in flight; 0 means none, and both success
     * and failure reset it to 0.
     */
    private long lastRequestTime;
    private boolean loaded;

    /**
     * Stores the given id in the argument bundle under the key "cid".
     */
    public static NewUserFragment newInstance(int tabId) {
        NewUserFragment newUserFragment = new NewUserFragment();
        Bundle args = new Bundle();
        args.putInt("cid", tabId);
        newUserFragment.setArguments(args);
        return newUserFragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated with a null parent, so the container's layout params are not applied to the
        // root view.
        return inflater.inflate(zyxd.fish.live.R.layout.home_fragment_cotainer_layout, null);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The loading view shown here is closed when page 1 gets a response or when a preloaded
        // list is applied.
        MyLoadViewManager.getInstance().show(getActivity());
        init();
    }

    /**
     * Views must exist before startLoad, because each adapter is attached to recyclerView only
     * when it is created; a null recyclerView at that moment leaves the adapter unattached for
     * good.
     */
    private void init() {
        AppHelper2.showRewardTaskTip2(getActivity());
        logFragmentEvent("init");
        initViews();
        startLoad();
    }

    /**
     * The null checks let initViews run again without rebinding; onUserCountResult can call init a
     * second time while the views are still alive.
     */
    private void initViews() {
        View view = getView();
        if (view == null) {
            return;
        }
        setupRefresh();
        if (clickRefresh == null) {
            clickRefresh = view.findViewById(R.id.homeClickRefresh);
            clickRefresh.setOnClickListener(this::onRefreshIconClick);
        }
        if (recyclerView == null) {
            recyclerView = view.findViewById(zyxd.fish.live.R.id.homeFragmentRecycler);
            addScrollListener();
            recyclerView.setNestedScrollingEnabled(true);
            recyclerView.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
            // View.setOnScrollChangeListener is only available from API 23.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                bindScrollListener();
            }
        }
    }

    private void bindScrollListener() {
        recyclerView.setOnScrollChangeListener(
                (v, scX, scY, oldX, oldY) -> onScrollChanged(v, scX, scY, oldX, oldY)
        );
    }

    /**
     * At the top of the list the icon is always hidden. It is shown once when currentPage is above
     * 2 and oldY is positive, and hidden when oldY is negative; refreshShown keeps the visibility
     * from being set again on each event.
     */
    private void onScrollChanged(View v, final int scX, final int scY, int oldX, final int oldY) {
        if (!recyclerView.canScrollVertically(-1)) {
            clickRefresh.setVisibility(View.GONE);
            return;
        }
        if (currentPage > 2 && oldY > 0) {
            if (!refreshShown) {
                refreshShown = true;
                clickRefresh.setVisibility(View.VISIBLE);
            }
        }
        if (oldY < 0 && refreshShown) {
            refreshShown = false;
            clickRefresh.setVisibility(View.GONE);
        }
    }

    /**
     * The "home" source makes scrollToTop reset to page 1 and scroll up before the request goes
     * out.
     */
    private void onRefreshIconClick(View v) {
        AppHelper2.recordStatEvent(ZyBaseAgent.getApplication(), "click_Refresh_InHomePage");
        requestUsers("home");
    }

    private void setupRefresh() {
        View view = getView();
        if (view == null) {
            return;
        }
        if (refreshLayout == null) {
            refreshLayout = view.findViewById(zyxd.fish.live.R.id.homeFragmentRefresh);
            refreshLayout.setOnRefreshListener(layout -> onRefresh(layout));
            refreshLayout.setOnLoadMoreListener(layout -> onFooterLoadMore(layout));
        }
        if (footerView == null) {
            footerView = new ScrollFooterView(getContext());
            refreshLayout.setRefreshFooter(footerView);
        }
        if (headerView == null) {
            headerView = new ScrollHeaderView(getContext());
            refreshLayout.setRefreshHeader(headerView, -1, 150);
        }
    }

    /**
     * The header is closed after a fixed one-second delay, whether or not the request has
     * finished.
     */
    private void onRefresh(com.scwang.smartrefresh.layout.api.RefreshLayout refreshLayout) {
        // 刷新
        currentPage = 1;
        requestUsers("onRefresh");
        this.refreshLayout.finishRefresh(1000);
    }

    /**
     * The footer closes after 500 ms whatever happens. Example: with totalPage 3, once page 3 has
     * loaded currentPage is 4, so the footer shows no more and no request is sent.
     */
    private void onFooterLoadMore(com.scwang.smartrefresh.layout.api.RefreshLayout refreshLayout) {
        // 加载更多
        this.refreshLayout.finishLoadMore(500);
        int totalPages = totalPage;
        if (currentPage <= totalPages) {
            setFooterNoMore(Boolean.FALSE);
            requestUsers("onLoadMore");
        } else {
            setFooterNoMore(Boolean.TRUE);
            logLogicMessage("已经拉取到最后一页，currentPage:" + currentPage + " totalPage:" + totalPages);
        }
    }

    private void setFooterNoMore(Boolean arg) {
        ScrollFooterView footerView1 = footerView;
        if (footerView1 != null) {
            footerView1.setNoMore(arg);
        }
    }

    private void startLoad() {
        // 在线用户初始化
        firstLoad = true;
        fetchPreload();
    }

    private void fetchPreload() {
        // 预加载
        currentPage = 1;
        BannerLoader bannerLoader = BannerLoader.getInstance();
        getActivity();
        // The banner callback drives the rest of the first load through applyPreload.
        bannerLoader.requestBanner(obj -> applyPreload(obj));
    }

    /**
     * banners is replaced only when the callback gives a bannerList; otherwise it keeps its
     * earlier contents. A preloaded list skips the network; without one, an "init" request is
     * sent.
     */
    private void applyPreload(Object obj) {
        if (obj != null && obj instanceof bannerList) {
            bannerList banner = (bannerList) obj;
            banners = banner.getSixthBanners();
        }
        RespondOnlineUserList res = Tab3OnlineLoader.getInstance().onlineUsers;
        if (res != null) {
            currentPage = 1;
            logLogicMessage("加载预加载数据");
            MyLoadViewManager.getInstance().close();
            handleUserList(res);
        } else {
            logLogicMessage("请求加载数据");
            requestUsers("init");
        }
    }

    /**
     * scrollToTop runs before the throttle check, so even a call that gets dropped can reset
     * currentPage to 1. Integer division of elapsed milliseconds: 2,500 ms gives 2 and the call is
     * dropped; 3,999 ms gives 3 and it proceeds.
     */
    public final void requestUsers(final String str) {
        // 请求在线列表
        scrollToTop(str);
        if (lastRequestTime > 0L) {
            if (((System.currentTimeMillis() - lastRequestTime) / 1000) < 3) {
                logLogicMessage("正在加载中");
                return;
            }
        }
        lastRequestTime = System.currentTimeMillis();
        logLogicMessage("发起请求加载：" + str + " currentPage:" + currentPage + " totalPage:" + totalPage + " tabId:" + tabId);
        List<Integer> selectedIds = SiftDialog.getSelectedIds(tabId);
        // The sift flag is true only for the "sift" and "init" sources.
        boolean sift = "sift".equals(str) || "init".equals(str);
        RequestOnlineUserBean bean = new RequestOnlineUserBean(UserConfig.INSTANCE.getMUserId2(), tabId, currentPage, selectedIds, sift);
        HttpApi.requestOnlineUsers(this.getActivity(), bean, new CallbackAdapter() {
            @Override
            public void onSuccess(Object response, String str2, int code, int http) {
                super.onSuccess(response, str2, code, http);
                if (currentPage == 1) {
                    MyLoadViewManager.getInstance().close();
                }
                // Cleared before the list is handled, so the "AutoLoadNext" request fired from
                // handleUserList inside this callback is not throttled.
                resetLastRequestTime();
                showReload(0);
                logLogicMessage("加载成功：" + str);
                onUserListLoaded(response, str);

                if (currentPage == 1) {
                    MyLoadViewManager.getInstance().close();
                }
            }

            @Override
            public void onFail(String str2, int code, int http) {
                super.onFail(str2, code, http);
                if (currentPage == 1) {
                    MyLoadViewManager.getInstance().close();
                }
                resetLastRequestTime();
                getActivity();
                AppHelper2.showToast(str2);
                showReload(1);
                logLogicMessage("加载失败：" + str);
                logFragmentEvent(str);
            }
        });
    }

    private long resetLastRequestTime() {
        lastRequestTime = 0L;
        return 0L;
    }

    /**
     * 1 shows the reload panel and binds its retry text; any other value hides the panel.
     */
    private void showReload(int x) {
        View view = getView();
        if (view != null) {
            LinearLayout ll = (LinearLayout) view.findViewById(zyxd.fish.live.R.id.activity_reload_ll);
            if (x == 1) {
                ll.setVisibility(View.VISIBLE);
                view.findViewById(zyxd.fish.live.R.id.reload_text).setOnClickListener(v -> onRetryClick(v));
            } else {
                ll.setVisibility(View.GONE);
            }
        }
    }

    private void onRetryClick(View view) {
        LogUtil.logWendy("加载数据失败重新加载 UI 点击事件--");
        requestUsers("home");
    }

    private static void logLogicMessage(String arg) {
        LogUtil.logLogic("setLoginLog--新人：" + arg);
        arg.contains("加载失败");
    }

    /**
     * Glide's cache is cleared on page 1 and on every tenth page (10, 20, ...). A response of any
     * type other than RespondOnlineUserList throws on the cast.
     */
    private void onUserListLoaded(final Object obj, final String str) {
        int i = currentPage;
        if (i == 1 || (i % 10 == 0)) {
            GlideUtil.clear(getContext());
        }
        RespondOnlineUserList body = (RespondOnlineUserList) obj;
        // Sex value 0 gets the verification check, plus the say-hello and notify prompts on the first
        // page only.
        if (UserConfig.INSTANCE.getMSex2() == 0) {
            LogUtil.d("认证--cityFragment-是否弹认证弹框-" + body.getFromCache());
            AppHelper2.checkRealPersonVerify(getActivity(), body.getFromCache());
            if (currentPage == 1) {
                AppHelper2.setSayHelloShow(getActivity(), body.getHasNext());
                AppHelper2.showOnlineNotify2(getActivity(), body.getComplete());
            }
        }
        handleUserList(body);
        logFragmentEvent(str);
    }

    /**
     * x is the list size seen at resume (0 or 1). With 0, the whole init runs again, reusing the
     * existing views; with 1, a "home" request reloads from page 1. count is not read.
     */
    private void onUserCountResult(int x, int count) {
        if (x == 0) {
            init();
        } else {
            requestUsers("home");
        }
    }

    /**
     * Only the "home" and "init" sources fetch the user info.
     */
    private void logFragmentEvent(final String str) {
        if ("home".equals(str) || "init".equals(str)) {
            getActivity();
            MenuManager.fetchUserInfo("--findFragment--", null);
        }
    }

    /**
     * The tip text uses the names of tabs 1 and 2, and falls back to tab 4 when tab 2's name is
     * empty. emptyShown makes the tip hide only once, when items come back.
     */
    private void updateEmptyView() {
        View view = getView();
        if (view == null) {
            return;
        }

        if (itemCount == 0) {
            emptyShown = true;
            TextView tvNullTip = view.findViewById(R.id.close_text_tip);
            String fStr = TopTableManager.getInstance().getTabName(1);
            String sStr = TopTableManager.getInstance().getTabName(2);
            if (TextUtils.isEmpty(sStr)) {
                sStr = TopTableManager.getInstance().getTabName(4);
            }
            if (UserConfig.INSTANCE.getMSex2() == 1) {
                if (TextUtils.isEmpty(tipText)) {
                    tipText = "还没有找到" + fStr + "的女嘉宾哦，先看看" + sStr + "吧~";
                }
            } else {
                tipText = "还没有找到" + fStr + "的男嘉宾哦，先看看" + sStr + "吧~";
            }
            tvNullTip.setText(tipText);
            ImageView imgNullIv = view.findViewById(R.id.close_img_null);
            imgNullIv.setImageResource(zyxd.fish.live.R.mipmap.no_location_bg_one);
            LinearLayout lin = view.findViewById(R.id.close_text_tiplin);
            lin.setVisibility(View.VISIBLE);
        } else if (emptyShown) {
            emptyShown = false;
            LinearLayout lin = view.findViewById(R.id.close_text_tiplin);
            lin.setVisibility(View.GONE);
        }
    }

    /**
     * Runs for every handled response, even an empty one, so the next load-more asks for the
     * following page. With isNeed false the adapters are left alone.
     */
    private void nextPageAndRender(boolean isNeed) {
        currentPage++;
        itemCount = onlineUsers.size();
        updateEmptyView();
        if (!isNeed) {
            return;
        }
        // Sex value 0 uses FindBoysAdapter and any other value uses NewPersonAdapter; both share
        // onlineUsers and banners.
        if (UserConfig.INSTANCE.getMSex2() == 0) {
            showGridAdapter();
        } else {
            showListAdapter();
        }
    }

    private void handleUserList(final RespondOnlineUserList respondOnlineUserList) {
        // Updated before anything else so the auto-load check below compares against this
        // response's total.
        totalPage = respondOnlineUserList.getTotal();
        List<OnlineUserInfo> users = respondOnlineUserList.getUsers();
        // An empty page still advances currentPage and refreshes the empty view. An empty first
        // page empties the list, and an empty preload is dropped so the next load asks the server.
        if (users.size() == 0) {
            logLogicMessage("当前没有在线的用户");
            Tab3OnlineLoader.getInstance().onlineUsers = null;
            if (currentPage == 1) {
                onlineUsers.clear();
            }
            nextPageAndRender(currentPage == 1);
            return;
        }
        // Page 1 replaces the list and resets the seen set; passing the users to
        // filterNewNearbyUsers then records them as seen so later pages can drop repeats.
        if (currentPage == 1) {
            onlineUsers.clear();
            UserSessionCache.clearNearbySeen();
            onlineUsers.addAll(respondOnlineUserList.getUsers());
            UserSessionCache.filterNewNearbyUsers(respondOnlineUserList.getUsers());
        }
        // Later pages add only users not seen before. If all are filtered out and currentPage <=
        // totalPage, the page advances without rendering and the next page is requested at once.
        // Example: page 3 fully filtered with totalPage 5 means currentPage becomes 4 and page 4
        // is requested.
        if (currentPage > 1) {
            List<OnlineUserInfo> newNearbyUsers = UserSessionCache.filterNewNearbyUsers(users);
            if (newNearbyUsers == null || newNearbyUsers.size() == 0) {
                //被过滤了就自动请求下一页
                if (currentPage <= totalPage) {
                    logLogicMessage("无用户,自动加载下一页");
                    nextPageAndRender(false);
                    requestUsers("AutoLoadNext");
                    return;
                }
            } else {
                onlineUsers.addAll(newNearbyUsers);
            }
        }
        if (onlineUsers.size() == 0) {
            //还是没有数据
            nextPageAndRender(false);
        } else {
            nextPageAndRender(true);
        }
        // Dropping the preloaded list makes sure it is applied only once.
        Tab3OnlineLoader.getInstance().onlineUsers = null;
    }

    /**
     * Only the "home" and "sift" sources reset the page; the smooth scroll runs only when both
     * views exist.
     */
    private void scrollToTop(final String str) {
        if (!"home".equals(str) && !"sift".equals(str)) {
            return;
        }
        currentPage = 1;
        if (recyclerView != null && refreshLayout != null) {
            recyclerView.smoothScrollToPosition(0);
        }
    }

    /**
     * The adapter is attached only when first created; later calls just notify it.
     */
    private void showGridAdapter() {
        if (findBoysAdapter == null) {
            findBoysAdapter = new FindBoysAdapter(onlineUsers, banners);
            if (recyclerView != null) {
                recyclerView.setAdapter(findBoysAdapter);
            }
        }
        findBoysAdapter.notifyDataSetChanged();
        if (firstLoad) {
            firstLoad = false;
            ZyBaseAgent.HANDLER.postDelayed(new Runnable() {
                public void run() {
                    TaskUtils.enterChatOnce(getActivity());
                }
            }, 2000L);
        }
    }

    private void showListAdapter() {
        if (newPersonAdapter == null) {
            newPersonAdapter = new NewPersonAdapter(onlineUsers, banners);
            LogUtil.d("首页数据 tab2 new NearAdapter");
            if (recyclerView != null) {
                LogUtil.d("首页数据 tab2 setAdapter");
                recyclerView.setAdapter(newPersonAdapter);
            } else {
                LogUtil.d("首页数据 recyclerView==null");
            }
        }
        LogUtil.d("首页数据 tab2 notifyDataSetChanged");
        newPersonAdapter.notifyDataSetChanged();
        if (firstLoad) {
            firstLoad = false;
            ZyBaseAgent.HANDLER.postDelayed(new Runnable() {
                public void run() {
                    TaskUtils.enterChatOnce(getActivity());
                }
            }, 2000L);
        }
    }

    /**
     * Overrides only call through to the superclass.
     */
    public void onPause() {
        super.onPause();
    }

    public void onStart() {
        super.onStart();
    }

    /**
     * onResume refreshes the user info and asks LocationUploader for a count when at most one user
     * is listed. It then applies any pending accost result to the clicked row.
     */
    public void onResume() {
        super.onResume();
        logFragmentEvent("init");
        ZyBaseAgent.cacheActivity((HomeActivity) getActivity());

        ResumeNotifier.notifyResume();

        int size = onlineUsers != null ? onlineUsers.size() : 0;
        // Holds only when onlineUsers has 0 or 1 entries and an application object is available.
        if (size <= 1 && onlineUsers != null && size <= 1
                && ZyBaseAgent.getApplication() != null) {
            LocationUploader locationUploader = LocationUploader.getInstance();
            UserConfig.INSTANCE.getMUserId2();
            locationUploader.loadUserCount((count) -> onUserCountResult(size, count));
        }
        LogUtil.d("tab2 onResume");
        if (newPersonAdapter != null) {
            // -1 means no accost result is pending. 1 marks the clicked user as accosted and any
            // other value marks them as not accosted. The value is reset to -1 only after the
            // button has been updated; if the row's views are gone, it is kept for a later resume.
            int x = Constants.personalAccost;
            LogUtil.logLogic("搭讪的消息：" + x);
            if (x != -1) {
                if (newPersonAdapter.clickedInfo == null) {
                    LogUtil.logLogic("搭讪的消息：clickUserInfo == null");
                } else if (newPersonAdapter.imageRef == null || newPersonAdapter.textRef == null) {
                    LogUtil.logLogic("搭讪的消息：view == null");
                } else {
                    ImageView imageView = newPersonAdapter.imageRef.get();
                    TextView textView = newPersonAdapter.textRef.get();
                    if (imageView != null && textView != null) {
                        if (x == 1) {
                            newPersonAdapter.clickedInfo.setAccost(true);
                        } else {
                            newPersonAdapter.clickedInfo.setAccost(false);
                        }
                        NewPersonAdapter.updateAccostButton(newPersonAdapter.clickedInfo, imageView, textView);
                        newPersonAdapter.releaseRefs();
                        Constants.personalAccost = -1;
                    } else {
                        LogUtil.logLogic("搭讪的消息：view2 == null");
                    }
                }
            }
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        clickRefresh = null;
        recyclerView = null;
        refreshLayout = null;
        footerView = null;
        headerView = null;
        newPersonAdapter = null;
        findBoysAdapter = null;
        refreshShown = false;
        emptyShown = false;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        LogUtil.d("销毁homeActivity newPersonFra");
        loaded = false;
        totalPage = 0;
        currentPage = 1;
        if (recyclerView != null) {
            recyclerView = null;
        }
        if (newPersonAdapter != null) {
            newPersonAdapter = null;
        }
        if (findBoysAdapter != null) {
            findBoysAdapter = null;
        }
        pending = false;
        if (clickRefresh != null) {
            clickRefresh = null;
        }
        refreshShown = false;
        firstLoad = false;
        emptyShown = false;
        if (refreshLayout != null) {
            refreshLayout = null;
        }
        if (onlineUsers != null) {
            onlineUsers.clear();
        }
        if (banners != null) {
            banners.clear();
        }
    }

    /**
     * This scroll-state listener is added only for sex values other than 0.
     */
    private void addScrollListener() {
        if (UserConfig.INSTANCE.getMSex2() == 0) {
            return;
        }
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
                if (newState == RecyclerView.SCROLL_STATE_IDLE && layoutManager instanceof LinearLayoutManager) {
                    ((LinearLayoutManager) layoutManager).findFirstVisibleItemPosition();
                }
            }
        });
    }
}
