/*
 * Shows a paged list of online users inside a pull-to-refresh layout and, in the list layout,
 * plays at most one preview video among the visible rows. Loading starts in onViewCreated. The
 * refresh and recycler views are bound once per view, banners are fetched, and then either a
 * preloaded first page held by Tab1OnlineLoader is used or requestUsers asks the server. Every
 * response passes through handleUserList and updateUserList, which merge the page into userList,
 * advance currentPage and pick a grid or list adapter from the sex setting. Pull-to-refresh,
 * load-more, the floating refresh button, retry, follow events and onResume share currentPage,
 * totalPage and lastRequestTime, and user-list requests all go through requestUsers and its
 * three-second throttle.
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
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.tencent.qcloud.tuicore.util.ScreenUtil;
import com.xld.lyuan.R;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import zyxd.fish.live.adapter.FindBoysAdapter;
import zyxd.fish.live.adapter.HomeGirlAdapter;
import zyxd.fish.live.callback.ProgressListener;
import zyxd.fish.live.banner.UserConfig;
import app.fish.live.event.FollowEvent;
import zyxd.fish.live.home.CallbackAdapter;
import zyxd.fish.live.home.HttpApi;
import zyxd.fish.live.home.LocationUploader;
import zyxd.fish.live.home.Tab1OnlineLoader;
import zyxd.fish.live.home.TopTableManager;
import zyxd.fish.live.overlay.BannerLoader;
import zyxd.fish.live.overlay.MenuManager;
import zyxd.fish.live.overlay.SiftDialog;
import zyxd.fish.live.overlay.TaskUtils;
import zyxd.fish.live.ui.activity.HomeActivity;
import app.fish.live.ui.view.FixedTextureVideoView;
import app.fish.live.ui.view.MyRoundImageView;
import fish.live.utils.AppHelper2;
import fish.live.utils.UserSessionCache;

public class FindFragment extends Fragment {

    /**
     * Replaced by respond.getD() on each response that handleUserList handles. Load-more and the
     * skipping of fully filtered pages stop once currentPage exceeds it.
     */
    private int totalPage = 20;//总页数
    /**
     * This is the page number sent with the next request, not the last page received.
     * updateUserList increments it after each handled response, so once page 3 has arrived it
     * holds 4.
     */
    private int currentPage = 1;//当前页码
    private boolean destroyed; // 页面是否销毁
    private RecyclerView recyclerView;

    private FindBoysAdapter gridAdapter;
    private HomeGirlAdapter linearAdapter;

    private TextView clickRefresh;//重新获取

    private SmartRefreshLayout refreshLayout;//刷新控件

    private List<OnlineUserInfo> userList = new ArrayList<>();
    private List<banner> banners = new ArrayList<>();

    /**
     * Start time in milliseconds of the request still waiting for an answer. It is set back to 0
     * on success or failure, so only an unanswered request younger than three seconds blocks a new
     * one.
     */
    private long lastRequestTime;
    /**
     * Index in userList of the user whose preview is playing. The scroll check sets it to -1 when
     * it finds no video in range.
     */
    private int playingPosition = 0;
    /**
     * Weak references to the one video view and cover image currently in use, so
     * releaseCachedVideo can stop the video and show the cover again without holding detached
     * views.
     */
    private WeakReference<MyRoundImageView> cachedImage;
    private WeakReference<FixedTextureVideoView> cachedVideo;
    /**
     * Snapshot of userList.size(), taken in updateUserList and in the scroll check.
     * updateEmptyView reads it to choose between the empty tip and the list.
     */
    private int itemCount = 0;
    private boolean dataLoaded = false;//首次是否加载过数据,接收预加载数据之前是否成功请求过数据

    private ScrollFooterView footerView;
    private ScrollHeaderView headerView;

    /**
     * Stores cid in the fragment arguments under the key "cid". The framework keeps these
     * arguments when it re-creates the fragment.
     */
    public static FindFragment newInstance(int cid) {
        FindFragment fragment = new FindFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("cid", cid);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Binds the views and starts the first fetch. initRefreshIcon, setupRefresh and setupRecycler
     * each skip work when their view is already bound. A second call from loadData therefore only
     * repeats the reward tip, the user-info fetch and the banner or preload fetch.
     */
    private void load() {
        AppHelper2.showRewardTaskTip2(getActivity());
        reportFindFragment("init");
        setupRefresh();
        initViews();
        startLoad();
    }

    /**
     * 加载用户
     */
    private void loadData(int size) {
        // Called from onResume after the location upload, with the list size seen at that moment.
        // A size of 0 runs the full load(), which can use preloaded data. A size of 1 only
        // re-requests page one through requestUsers("home"), which also scrolls the list to the
        // top.
        if (size == 0) {
            load();
        } else {
            logLogicMessage("请求入口home:loadData");
            requestUsers("home");
        }
    }

    /**
     * Binds the floating refresh button once per view. A tap on it reloads page one.
     */
    private void initRefreshIcon(View view) {
        if (clickRefresh == null) {
            clickRefresh = view.findViewById(R.id.homeClickRefresh);
            clickRefresh.setOnClickListener(v -> onRefreshIconClick(v));
        }
    }

    /**
     * Holds whether the floating refresh button is showing, so initScrollView changes its
     * visibility only on a transition.
     */
    private boolean refreshShown;

    /**
     * Handles scroll changes for the floating refresh button. At the top of the list the button is
     * always hidden. It appears once more than one page has loaded and the last offset was
     * positive: after pages 1 and 2 arrive, currentPage is 3, which passes the check. It hides
     * again when the last offset was negative.
     */
    private void initScrollView(View view,
                                int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
        if (!recyclerView.canScrollVertically(-1)) {//已到顶部
            clickRefresh.setVisibility(View.GONE);
            return;
        }
        if (currentPage > 2 && oldScrollY > 0 && !refreshShown) {
            refreshShown = true;
            clickRefresh.setVisibility(View.VISIBLE);
        }
        if (oldScrollY < 0 && refreshShown) {
            refreshShown = false;
            clickRefresh.setVisibility(View.GONE);
        }
    }

    /**
     * Merges one server page into userList and takes totalPage from the response. Page one
     * replaces the list. Later pages add only the users that
     * UserSessionCache.filterNewRecommendUsers returns.
     */
    private void handleUserList(RespondOnlineUserList respond) {
        totalPage = respond.getD();
        List<OnlineUserInfo> onlineUsers = respond.getA();

        if (userList == null) {//防止为空
            userList = new ArrayList<>();
        }
        // An empty page still goes through updateUserList, so currentPage advances and the empty
        // tip appears when the list is empty. A preloaded empty response is dropped too, so the
        // next load asks the server.
        if (onlineUsers.size() == 0) {//返回的数据个数是0
            logLogicMessage("当前没有在线的用户");
            Tab1OnlineLoader.getInstance().onlineUsers = null;
            if (currentPage == 1) {
                userList.clear();
            }
            updateUserList(currentPage == 1);
            return;
        }

        // Page one always replaces the list and resets the recommend-seen record. For VIP users
        // the order comes from shuffleOnlineUsers, and an empty shuffle result leaves the list
        // empty.
        if (currentPage == 1) {//当前第一页
            userList.clear();
            UserSessionCache.clearRecommendSeen();
            if (UserSessionCache.isVip()) {
                List<OnlineUserInfo> list = UserSessionCache.shuffleOnlineUsers(respond.getA());
                if (list.size() > 0) {
                    userList.addAll(list);
                }
            } else {
                userList.addAll(respond.getA());
            }
        }

        // On later pages, a page whose users are all filtered out is skipped.
        // updateUserList(false) advances currentPage without redrawing, and the next page is
        // requested at once. For example, with totalPage 5, currentPage 3 and nothing new,
        // currentPage becomes 4 and page 4 is requested. onSuccess has already set lastRequestTime
        // to 0, so the throttle lets this request through.
        if (currentPage > 1) {
            List<OnlineUserInfo> newUsers = UserSessionCache.filterNewRecommendUsers(onlineUsers);
            if (newUsers == null || newUsers.size() == 0) {
                // Once past the last page, the skip stops and control falls through. The list is
                // then redrawn with the users it already holds.
                if (currentPage <= totalPage) {
                    logLogicMessage("无用户,自动加载下一页");
                    updateUserList(false);
                    requestUsers("AutoLoadNext");
                    return;
                }
            } else {
                userList.addAll(newUsers);
            }
        }

        // An empty list only refreshes the empty tip. A non-empty list is also pushed to the
        // adapter.
        if (userList.size() == 0) {
            updateUserList(false);
        } else {
            updateUserList(true);
        }

        // The preloaded page is used once. Clearing it makes later handlePreViewUserList calls ask
        // the server instead.
        Tab1OnlineLoader.getInstance().onlineUsers = null;
    }

    /**
     * Does nothing until setupRefresh has created the footer.
     */
    private void setFooterNoMore(Boolean isShow) {
        if (footerView != null) {
            footerView.setNoMore(isShow);
        }
    }

    /**
     * Callback of BannerLoader.requestBanner. A bannerList result replaces banners, and any other
     * result keeps the previous ones. Preloaded users are handled as page one, and the loading
     * view is closed here because no network callback will close it. Otherwise page one is
     * requested with the source "init", which asks for online users.
     */
    private void handlePreViewUserList(Object result) {
        if (result != null && result instanceof bannerList) {
            banners = ((bannerList) result).getF();
        }
        RespondOnlineUserList onlineUsers = Tab1OnlineLoader.getInstance().onlineUsers;
        if (null != onlineUsers) {
            currentPage = 1;
            logLogicMessage("加载预加载数据");
            MyLoadViewManager.getInstance().close();
            handleUserList(onlineUsers);
        } else {
            logLogicMessage("请求加载数据");
            requestUsers("init");
        }
    }

    /**
     * Advances currentPage for every handled response, including empty and skipped pages, and
     * refreshes the empty tip. Only when isNext is true does it show data: sex setting 0 uses
     * FindBoysAdapter and any other value uses HomeGirlAdapter.
     */
    private void updateUserList(boolean isNext) {
        currentPage++;
        if (userList == null) {
            userList = new ArrayList<>();
        }
        itemCount = userList.size();
        updateEmptyView();//查看是否有数据

        if (!isNext) {
            return;
        }

        if (UserConfig.getMSex2() == 0) {
            showGridAdapter();
        } else {
            showListAdapter();
        }

    }

    /**
     * getView() is null before onCreateView returns and after onDestroyView, and in those cases
     * nothing is bound.
     */
    private void initViews() {
        View view = getView();
        if (view == null) {
            return;
        }
        initRefreshIcon(view);
        setupRecycler(view);
    }

    /**
     * Binds the list once per view. Both adapters share this vertical LinearLayoutManager, and the
     * video scroll listener needs a LinearLayoutManager to find the visible rows.
     */
    private void setupRecycler(View view) {
        if (recyclerView == null) {
            recyclerView = view.findViewById(zyxd.fish.live.R.id.homeFragmentRecycler);
            addScrollListener();
            recyclerView.setNestedScrollingEnabled(true);
            recyclerView.setLayoutManager(new LinearLayoutManager(getActivity(), RecyclerView.VERTICAL, false));

            // View.setOnScrollChangeListener exists only from API 23, so older devices get no
            // handling for the floating refresh button.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                //初始化滚动监听
                bindScrollListener();
            }

        }
    }

    //刷新处理会有逻辑处理
    private void onRefresh(RefreshLayout refreshlayout) {
        // On pull-to-refresh, this resets to page one and stops any preview video. It also clears
        // the list adapter's playing flags so the reloaded rows start with nothing playing.
        currentPage = 1;
        releaseCachedVideo();
        if (linearAdapter != null) {
            linearAdapter.videoStarted = false;
            linearAdapter.playingPosition = -1;
        }
        // "onRefresh" is not one of the sources that requestUsers resets to page one, which is why
        // currentPage is set above. finishRefresh(1000) closes the header after one second,
        // whatever the request does.
        requestUsers("onRefresh");
        refreshLayout.finishRefresh(1000);
    }

    private void bindScrollListener() {
        recyclerView.setOnScrollChangeListener((v, scrollX, scrollY, oldScrollX, oldScrollY) ->
                initScrollView(v, scrollX, scrollY, oldScrollX, oldScrollY));
    }

    /**
     * 重新加载数据
     */
    private void onRetryClick(View view) {
        // Shown only after a failed request. It asks for page one again.
        LogUtil.logWendy("加载数据失败重新加载 UI 点击事件--");
        requestUsers("home");
    }

    private static void logLogicMessage(String message) {
        LogUtil.logLogic("setLoginLog--热门：" + message);
    }

    /**
     * Each part is guarded by a null check, so repeated load() calls keep the listeners already
     * bound. The header is given full width and a height of 150.
     */
    private void setupRefresh() {
        View view = getView();
        if (view == null) {
            return;
        }
        if (refreshLayout == null) {
            refreshLayout = view.findViewById(zyxd.fish.live.R.id.homeFragmentRefresh);
            //下拉刷新
            refreshLayout.setOnRefreshListener(refreshlayout -> onRefresh(refreshlayout));
            //onFooterLoadMore,到底上拉加载
            refreshLayout.setOnLoadMoreListener(refreshLayout -> onFooterLoadMore(refreshLayout));
        }
        if (footerView == null) {
            footerView = new ScrollFooterView(getContext());
            refreshLayout.setRefreshFooter(footerView);
        }

        if (headerView == null) {
            headerView = new ScrollHeaderView(getContext());
            refreshLayout.setRefreshHeader(headerView, ViewGroup.LayoutParams.MATCH_PARENT, 150);
        }
    }

    /**
     * Records a statistics event before reloading page one.
     */
    private void onRefreshIconClick(View view) {
        AppHelper2.recordStatEvent(ZyBaseAgent.getApplication(),
                "click_Refresh_InHomePage");
        logLogicMessage("请求入口home:initRefreshIcon");
        requestUsers("home");
    }

    /**
     * Handles load-more at the bottom of the list. currentPage already names the next page, which
     * is allowed while it is at most totalPage. With totalPage 3, once page 3 has arrived
     * currentPage is 4 and the footer switches to no-more. The footer is closed after 500 ms
     * whether or not a request starts.
     */
    private void onFooterLoadMore(RefreshLayout refreshLayout) {
        this.refreshLayout.finishLoadMore(500);
        if (currentPage <= totalPage) {
            setFooterNoMore(Boolean.FALSE);
            requestUsers("onLoadMore");
            return;
        }
        setFooterNoMore(Boolean.TRUE);
        logLogicMessage("已经拉取到最后一页，currentPage:" + currentPage + " totalPage:" + totalPage);
    }

    /**
     * Only the sources "home" and "init" refresh user info through MenuManager. Any other source
     * does nothing.
     */
    private void reportFindFragment(String from) {
        if ("home".equals(from) || "init".equals(from)) {
            MenuManager.fetchUserInfo("--findFragment--",
                    null);
        }
    }

    /**
     * Set by startLoad and consumed by the first adapter show. That show schedules a single
     * TaskUtils.enterChatOnce call two seconds later.
     */
    private boolean firstLoad = false;

    private void startLoad() {
        firstLoad = true;
        fetchPreload();
    }

    /**
     * Resets to page one before the banner request, so both preloaded and requested users are
     * handled as the first page.
     */
    private void fetchPreload() {
        currentPage = 1;
        BannerLoader.getInstance().requestBanner(o -> this.handlePreViewUserList(o));
    }

    /**
     * True while the empty tip is visible. It lets updateEmptyView hide the tip only once after
     * data arrives.
     */
    private boolean emptyShown = false;

    /**
     * With no users, shows the empty tip built from the names of top tabs 1 and 2, falling back to
     * tab 4 when tab 2 has no name. Sex setting 1 gets the female-guest wording and any other
     * value gets the male-guest wording. Once users exist, a tip that was shown is hidden.
     */
    private void updateEmptyView() {
        View view = getView();
        if (view == null) {
            return;
        }
        if (itemCount == 0) {
            emptyShown = true;
            TextView textView = view.findViewById(R.id.close_text_tip);
            TopTableManager.getInstance();
            String tipGender = TopTableManager.getTabName(1);
            TopTableManager.getInstance();
            String tipName = TopTableManager.getTabName(2);
            if (TextUtils.isEmpty(tipName)) {
                TopTableManager.getInstance();
                tipName = TopTableManager.getTabName(4);
            }
            if (UserConfig.getMSex2() == 1) {
                tipText = ("还没有找到" + tipGender + "的女嘉宾哦，先看看" + tipName + "吧~");
            } else {
                tipText = ("还没有找到" + tipGender + "的男嘉宾哦，先看看" + tipName + "吧~");
            }

            textView.setText(tipText);
            ((ImageView) view.findViewById(R.id.close_img_null)).setImageResource(zyxd.fish.live.R.mipmap.no_location_bg_one);
            view.findViewById(R.id.close_text_tiplin).setVisibility(View.VISIBLE);
            return;
        }
        if (emptyShown) {
            emptyShown = false;
            view.findViewById(R.id.close_text_tiplin).setVisibility(View.GONE);
        }
    }

    private String tipText;

    /**
     * Creates the grid adapter once per view from the current userList and banners and attaches it
     * if the list is bound. Later calls only notify a full data change.
     */
    private void showGridAdapter() {
        if (gridAdapter == null) {
            gridAdapter = new FindBoysAdapter(userList, banners);
            if (recyclerView != null) {
                recyclerView.setAdapter(gridAdapter);
            }
        }
        gridAdapter.notifyDataSetChanged();
        if (firstLoad) {
            firstLoad = false;
            // Posted on the shared main handler two seconds after the first data show.
            // showListAdapter clears the same flag, so only one of the two posts runs for each
            // startLoad.
            ZyBaseAgent.HANDLER.postDelayed(new Runnable() {
                @Override
                public void run() {
                    TaskUtils.enterChatOnce(getActivity());
                }
            }, 2000);
        }
    }

    /**
     * Does the same as showGridAdapter for the list layout, which is the layout that hosts the
     * preview videos.
     */
    private void showListAdapter() {
        if (linearAdapter == null) {
            linearAdapter = new HomeGirlAdapter(userList, banners);
            if (recyclerView != null) {
                recyclerView.setAdapter(linearAdapter);
            }
        }
        linearAdapter.notifyDataSetChanged();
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

    /**
     * Pauses, hides and clears the remembered video and drops its reference, then makes the
     * remembered cover visible. The cover reference is kept, so a later call shows it again. Both
     * steps are skipped for views that have already been collected.
     */
    private void releaseCachedVideo() {
        LogUtil.d("视频状态：清理缓存的视频");
        FixedTextureVideoView cacheTextureVideoView = null;
        if (cachedVideo != null) {
            cacheTextureVideoView = cachedVideo.get();
        }

        if (cacheTextureVideoView != null) {
            if (cacheTextureVideoView.isPlaying()) {
                cacheTextureVideoView.pause();
            }
            cacheTextureVideoView.setVisibility(View.GONE);
            cacheTextureVideoView.clearCache();//清理缓存
            if (cachedVideo != null) {
                cachedVideo.clear();
                cachedVideo = null;
            }
        }

        MyRoundImageView thumbView = null;
        if (cachedImage != null) {
            thumbView = cachedImage.get();
        }

        if (thumbView != null) {
            thumbView.setVisibility(View.VISIBLE);
        }
    }

    // 滑动停止时，自动播放可见区域内第一个带视频的条目
    private void addScrollListener() {
        // Autoplay is attached only for the list layout; with sex setting 0 no listener is added.
        // The play decision runs each time scrolling comes to rest.
        if (UserConfig.getMSex2() == 0) {
            return;
        }
        recyclerView.addOnScrollListener(
                new RecyclerView.OnScrollListener() {
                    @Override
                    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                        super.onScrollStateChanged(recyclerView, newState);

                        RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
                        if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                            if (layoutManager instanceof LinearLayoutManager) {
                                LinearLayoutManager manager = (LinearLayoutManager) layoutManager;
                                int firstVisibleItem = manager.findFirstVisibleItemPosition();
                                int lastVisibleItem = manager.findLastVisibleItemPosition();
                                LogUtil.d("当前可见项目:" + firstVisibleItem + " " + lastVisibleItem);
                                // visibleCount is one less than the number of visible rows, which
                                // is why the loop uses <=.
                                int visibleCount = lastVisibleItem - firstVisibleItem;

                                int currentPosition = firstVisibleItem;
                                boolean found = false;

                                boolean showBanner = banners != null && banners.size() > 0;
                                for (int i = 0; i <= visibleCount; i++) {
                                    // The increment comes before use, so for child i,
                                    // currentPosition equals firstVisibleItem + i + 1.
                                    currentPosition += 1;
                                    ViewGroup childView = (ViewGroup) manager.getChildAt(i);
                                    if (childView != null) {
                                        MyRoundImageView firstItem = childView.findViewById(zyxd.fish.live.R.id.homeGirlsIvOne);
                                        if (firstItem != null) {
                                            int[] location = new int[2];
                                            // The usable area starts 54 dp plus the status-bar
                                            // height from the top of the screen. y measures the
                                            // first cell's screen top from that edge.
                                            int outTopLimit = ScreenUtil.getPxByDp(54.0F)
                                                    + AppHelper2.getStatusBarHeight((Context) ZyBaseAgent.getActivity());
                                            firstItem.getLocationOnScreen(location);
                                            int y = location[1] - outTopLimit;
                                            int height1 = AppHelper2.getViewOffsetHeight(firstItem);

                                            // Each row holds two users, so row r maps to user
                                            // indices 2r and 2r+1. When banners are shown, the
                                            // indices move back by 2. For example, with
                                            // firstVisibleItem 3, i 0 and banners shown:
                                            // currentPosition is 4, index1 is 6, index2 is 7,
                                            // giving users 4 and 5.
                                            int index1 = (currentPosition - 1) * 2;
                                            int index2 = index1 + 1;

                                            int adjustedIndex1 = index1 - (showBanner ? 2 : 0);
                                            int adjustedIndex2 = index2 - (showBanner ? 2 : 0);
                                            if (userList != null) {
                                                itemCount = userList.size();
                                            }
                                            LogUtil.d("当前可见项目:" + itemCount + " indexOne:" + adjustedIndex1 + " indexTwo:" + adjustedIndex2);
                                            int adjustedIndex = 0;
                                            String videoUrl = null;
                                            // The left user's video is used when it has one,
                                            // otherwise the right user's. The row is skipped when
                                            // the right index runs past the end. If the left index
                                            // is out of range, as it is for a banner row whose
                                            // indices are negative, videoUrl stays null and the
                                            // row is ignored.
                                            if (adjustedIndex1 >= 0 && adjustedIndex1 < itemCount && userList != null) {
                                                OnlineUserInfo userInfo = userList.get(adjustedIndex1);
                                                userInfo.getA();
                                                videoUrl = userInfo.getQ();
                                                adjustedIndex = adjustedIndex1;
                                                if (TextUtils.isEmpty(videoUrl)) {
                                                    if (adjustedIndex2 < itemCount) {
                                                        OnlineUserInfo secondUserInfo = userList.get(adjustedIndex2);
                                                        secondUserInfo.getA();
                                                        videoUrl = secondUserInfo.getQ();
                                                        adjustedIndex = adjustedIndex2;
                                                    } else {
                                                        continue;
                                                    }
                                                }
                                            }

                                            // The literal string "null" counts as having no video.
                                            if (!TextUtils.isEmpty(videoUrl) && !"null".equals(videoUrl)) {
                                                FixedTextureVideoView videoView = childView.findViewById(zyxd.fish.live.R.id.homeGirlsVideoOne);
                                                MyRoundImageView thumbView = childView.findViewById(zyxd.fish.live.R.id.homeGirlsIvOne);
                                                // When the chosen user is the right-hand one, the
                                                // second cell's cover and video views are used.
                                                if (adjustedIndex == adjustedIndex2) {
                                                    thumbView = childView.findViewById(zyxd.fish.live.R.id.homeGirlsIvTwo);
                                                    videoView = childView.findViewById(zyxd.fish.live.R.id.homeGirlsVideoTwo);
                                                }
                                                LogUtil.d("视频状态:正在校验第" + adjustedIndex + "项，正在播放第：" + playingPosition + "项");
                                                int outBottomLimit = AppHelper2.getBottomSpacing(thumbView);
                                                if (videoView != null) {
                                                    LogUtil.d("视频状态：currentPosition:" + currentPosition + " locationY:" + y + " outTop:" + height1 + " outBottom: outY:" + outBottomLimit);
                                                    // There are three outcomes. A cell whose offset is
                                                    // below height1 or above the limit from
                                                    // getBottomSpacing is stopped and shows its cover.
                                                    // The first cell in range plays. Any later cell in
                                                    // range is stopped, so at most one video plays.
                                                    if (y < height1) {
                                                        LogUtil.d("视频状态:视频1/2滑出顶部");
                                                        if (videoView.isPlaying()) {
                                                            videoView.pause();
                                                            videoView.clearCache();
                                                        }
                                                        videoView.setVisibility(View.GONE);
                                                        thumbView.setVisibility(View.VISIBLE);
                                                    } else if (y > outBottomLimit) {
                                                        LogUtil.d("视频状态:视频1/2滑出底部");
                                                        if (videoView.isPlaying()) {
                                                            videoView.pause();
                                                            videoView.clearCache();
                                                        }
                                                        videoView.setVisibility(View.GONE);
                                                        thumbView.setVisibility(View.VISIBLE);
                                                    } else if (!found) {
                                                        // A video that is already playing is left alone.
                                                        // Otherwise the previous video is released first and
                                                        // the new views are remembered. The cover is hidden
                                                        // only when playVideo reports progress, so it stays
                                                        // up until frames arrive.
                                                        if (videoView.isPlaying()) {
                                                            LogUtil.d("视频状态:正在播放视频:" + playingPosition);
                                                        } else {
                                                            LogUtil.d("视频状态:开始加载播放视频");
                                                            releaseCachedVideo();
                                                            LogUtil.d("视频状态：缓存标记视频");
                                                            if (cachedVideo != null) {
                                                                cachedVideo.clear();
                                                                cachedVideo = null;
                                                            }
                                                            cachedVideo = new WeakReference<>(videoView);
                                                            if (cachedImage != null) {
                                                                cachedImage.clear();
                                                                cachedImage = null;
                                                            }
                                                            cachedImage = new WeakReference<>(thumbView);
                                                            playingPosition = adjustedIndex;
                                                            videoView.setVisibility(View.VISIBLE);
                                                            final MyRoundImageView coverView = thumbView;
                                                            HomeGirlAdapter.playVideo(
                                                                    videoView, videoUrl, new ProgressListener() {
                                                                        @Override
                                                                        public void onUpdate(int progress) {
                                                                            coverView.setVisibility(View.GONE);
                                                                        }
                                                                    });
                                                        }
                                                        found = true;
                                                    } else {
                                                        if (videoView.isPlaying()) {
                                                            videoView.pause();
                                                        }
                                                        videoView.clearCache();//清理缓存
                                                        videoView.setVisibility(View.GONE);
                                                        thumbView.setVisibility(View.VISIBLE);
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                                // With no playable video in range, the remembered video is stopped
                                // and playingPosition becomes -1.
                                if (!found) {
                                    LogUtil.d("视频状态：当前可见页面没有视频");
                                    playingPosition = -1;
                                    releaseCachedVideo();
                                }

                            }
                        }
                    }

                    @Override
                    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                        super.onScrolled(recyclerView, dx, dy);
                    }
                });
    }

    /**
     * 请求用户
     */
    public void requestUsers(String from) {
        // The sources home, sift and updateRecommend restart at page one and scroll the list to
        // the top. This reset runs before the throttle check, so it takes effect even when the
        // request itself is dropped.
        if ("home".equals(from) || "sift".equals(from) || "updateRecommend".equals(from)) {
            currentPage = 1;
            if (recyclerView != null && refreshLayout != null) {
                recyclerView.smoothScrollToPosition(0);
            }
        }

        // The call is dropped while an earlier request, started less than three whole seconds ago,
        // has not answered. The division truncates: 2999 ms counts as 2 seconds and blocks, while
        // 3000 ms passes.
        if (lastRequestTime > 0
                && (System.currentTimeMillis() - lastRequestTime) / 1000 < 3) {
            logLogicMessage("正在加载中");
            return;
        }
        lastRequestTime = System.currentTimeMillis();
        logLogicMessage("发起请求加载：" + from + " currentPage:" + currentPage + " totalPage:" + totalPage + " tabId: 1");
        // Filter ids come from SiftDialog for tab 1. Only the sources sift and init ask for online
        // users.
        List<Integer> workIds = SiftDialog.getSelectedIds(1);
        boolean showOnline = "sift".equals(from) || "init".equals(from);
        RequestOnlineUserBean requestOnlineUserBean = new RequestOnlineUserBean(UserConfig.getMUserId2(), 1, currentPage, workIds, showOnline);
        HttpApi.requestOnlineUsers(getActivity(), requestOnlineUserBean, new CallbackAdapter() {
            @Override
            public void onSuccess(Object results, String message, int code, int subCode) {
                super.onSuccess(results, message, code, subCode);

                if (currentPage == 1) {
                    MyLoadViewManager.getInstance().close();
                }
                // Clearing the time lets the next request start at once, including the auto-load
                // from handleUserList.
                lastRequestTime = 0;
                View view = getView();
                if (view != null) {
                    view.findViewById(zyxd.fish.live.R.id.activity_reload_ll).setVisibility(View.GONE);
                }
                logLogicMessage("加载成功：" + from + " currentPage:" + currentPage +
                        " totalPage:" + totalPage);
                // GlideUtil.clear runs on page 1 and on every tenth page (10, 20 and so on).
                if (currentPage == 1 || currentPage % 10 == 0) {
                    GlideUtil.clear(getContext());
                }
                // The cast expects a RespondOnlineUserList; any other result type throws
                // ClassCastException.
                final RespondOnlineUserList resp = (RespondOnlineUserList) results;
                // For sex value 0 the response also drives the verification dialog. The say-hello
                // button and the online notice are set for page 1 only.
                if (UserConfig.getMSex2() == 0) {
                    LogUtil.d("认证--cityFragment-是否弹认证弹框-" + resp.getF());
                    AppHelper2.checkRealPersonVerify(getActivity(),
                            resp.getF());
                    if (currentPage == 1) {//如果当前是第一页的话
                        AppHelper2.setSayHelloShow(getActivity(), resp.getE());
                        AppHelper2.showOnlineNotify2(getActivity(), resp.getG());
                    }
                }
                // currentPage still names the page just received here, and handleUserList advances
                // it.
                handleUserList(resp);
                reportFindFragment(from);
            }

            @Override
            public void onFail(String error, int code, int subCode) {
                super.onFail(error, code, subCode);
                // On failure the throttle is released and the reload layout is shown with a retry
                // handler. currentPage is unchanged, so load-more asks for the same page again,
                // while the retry text restarts at page one.
                if (currentPage == 1) {
                    MyLoadViewManager.getInstance().close();
                }
                lastRequestTime = 0;
                AppHelper2.showToast(error);
                logLogicMessage("加载失败：" + from);
                reportFindFragment(from);
                View view = getView();
                if (view != null) {
                    LinearLayout linearLayout = view.findViewById(zyxd.fish.live.R.id.activity_reload_ll);
                    linearLayout.setVisibility(View.VISIBLE);
                    View reloadText = view.findViewById(zyxd.fish.live.R.id.reload_text);
                    reloadText.setOnClickListener(v -> onRetryClick(v));
                }
            }
        });
    }


    /**
     * A posted FollowEvent reloads page one on the main thread.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void eventCloseRecommend(FollowEvent event) {
        requestUsers("updateRecommend");
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater,
                             ViewGroup viewGroup, Bundle bundle) {
        // Registration happens for each created view, but unregistering happens only in onDestroy.
        // The isRegistered check stops a re-created view from registering twice, which EventBus
        // rejects.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        // Inflated without a parent container, so no container layout params are applied to the
        // root view.
        return layoutInflater.inflate(zyxd.fish.live.R.layout.home_fragment_cotainer_layout, null);
    }

    @Override
    public void onDestroy() {
        // Drops the EventBus subscription and resets state that belongs to the fragment rather
        // than to its view: totalPage becomes 0 and currentPage 1.
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        LogUtil.d("销毁homeActivity:findFragment");
        destroyed = true;
        totalPage = 0;
        currentPage = 1;

        if (recyclerView != null) {
            recyclerView = null;
        }
        if (linearAdapter != null) {
            linearAdapter = null;
        }
        if (gridAdapter != null) {
            gridAdapter = null;
        }
        if (clickRefresh != null) {
            clickRefresh = null;
        }
        if (refreshLayout != null) {
            refreshLayout = null;
        }
        if (userList != null) {
            userList.clear();
        }
        if (banners != null) {
            banners.clear();
        }
        playingPosition = 0;
        dataLoaded = false;
        if (cachedImage != null) {
            cachedImage.clear();
            cachedImage = null;
        }
        if (cachedVideo != null) {
            cachedVideo.clear();
            cachedVideo = null;
        }
        refreshShown = false;
        firstLoad = false;
        emptyShown = false;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The next view gets its own recycler, refresh layout, adapters and listeners.
        recyclerView = null;
        refreshLayout = null;
        clickRefresh = null;
        footerView = null;
        headerView = null;
        gridAdapter = null;
        linearAdapter = null;
        refreshShown = false;
        emptyShown = false;
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        reportFindFragment("init");
        // The cast requires the host activity to be a HomeActivity.
        ZyBaseAgent.cacheActivity((HomeActivity) getActivity());
        // When the list holds at most one user, the location is uploaded first and loadData runs
        // in the upload callback with the size read here. While the list is still empty this can
        // run load() a second time after onViewCreated.
        int size = userList != null ? userList.size() : 0;
        if (size <= 1) {
            if (userList != null) {
                size = userList.size();
                if (size <= 1) {
                    if (ZyBaseAgent.getApplication() != null) {
                        int finalSize = size;
                        LocationUploader uploader = LocationUploader.getInstance();
                        UserConfig.getMUserId2();
                        uploader.upload(uid -> loadData(finalSize));
                    }
                }
            }
        }
        LogUtil.d("tab2 onResume");
        // Applies a pending say-hello result from Constants.personalAccost, where -1 means nothing
        // is pending. A value of 1 marks the remembered user as greeted, and any other value marks
        // them as not greeted. The result is consumed and reset to -1 only when both remembered
        // views are still alive; otherwise it stays pending for a later resume.
        if (linearAdapter != null) {
            int account = Constants.personalAccost;
            LogUtil.logLogic("搭讪的消息：" + account);
            if (account != -1) {
                if (linearAdapter.selectedUser == null) {
                    LogUtil.logLogic("搭讪的消息：clickUserInfo == null");
                } else if (linearAdapter.likeIconRef != null && linearAdapter.likeCountRef != null) {
                    ImageView view2 = linearAdapter.likeIconRef.get();
                    TextView likeCountView = linearAdapter.likeCountRef.get();
                    if (view2 != null && likeCountView != null) {
                        if (account == 1) {
                            linearAdapter.selectedUser.setAccost(true);
                        } else {
                            linearAdapter.selectedUser.setAccost(false);
                        }
                        HomeGirlAdapter.setActionStyle(linearAdapter.selectedUser, view2, likeCountView);
                        linearAdapter.clearRefs();
                        Constants.personalAccost = -1;
                    } else {
                        LogUtil.logLogic("搭讪的消息：view2 == null");
                    }
                } else {
                    LogUtil.logLogic("搭讪的消息：view == null");
                }
            }
        }
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        LogUtil.logLogic("findFragment onCreate");
        // The loading view shown here is closed by the page-one response, by a failure on page
        // one, or by the preloaded-data path.
        MyLoadViewManager.getInstance().show(getActivity());
        load();
    }
}
