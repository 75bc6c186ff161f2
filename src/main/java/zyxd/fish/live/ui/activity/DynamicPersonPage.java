/*
 * Shows one user's posted moments as a paged, pull-to-refresh list and plays the video of an item
 * in the visible window once scrolling stops. initView reads the user from the launching intent,
 * sets up the list, the refresh footer and the scroll listener, then requests the first page
 * through DynamicManager. Each response is merged into dataList, which the adapter holds directly,
 * and currentPage is moved on for the next load-more. The scroll listener and the adapter share
 * playback state: the page's playPosition, isPlayVideo and weak view references, plus the
 * adapter's playingPosition and its own weak references. Each idle pass decides which single video
 * keeps playing or starts. Video callbacks open a VideoDialog, and like updates arriving through
 * onUpdate are sent via HomePresenter.
 */
package zyxd.fish.live.ui.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.callenia.baselibrary.bean.HelloCfgList;
import com.callenia.baselibrary.bean.ImSig;
import com.callenia.baselibrary.bean.PersonaDynamicRespond;
import com.callenia.baselibrary.bean.PersonaDynamicRespondList;
import com.callenia.baselibrary.bean.QuickAccostUserResult;
import com.callenia.baselibrary.bean.VersionInfo;
import com.callenia.baselibrary.bean.bannerList;
import com.callenia.baselibrary.bean.likeDynamicRequest;
import com.callenia.baselibrary.bean.refreshHello;
import com.callenia.baselibrary.utils.AppUtils;
import com.callenia.baselibrary.utils.LogUtil;
import com.callenia.baselibrary.utils.ZyBaseAgent;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import zyxd.fish.live.adapter.PersonaDynamicAdapter;
import zyxd.fish.live.banner.UserConfig;
import zyxd.fish.live.base.BaseActivity;
import zyxd.fish.live.callback.DetailedResultListener;
import zyxd.fish.live.callback.UpdateListener;
import zyxd.fish.live.callback.VideoCallback;
import zyxd.fish.live.home.DynamicManager;
import zyxd.fish.live.mvp.contract.HelloCfgContract;
import zyxd.fish.live.mvp.presenter.HomePresenter;
import zyxd.fish.live.overlay.VideoPlayerManager;
import app.fish.live.ui.view.FixedTextureVideoView;
import app.fish.live.ui.view.VideoDialog;
import fish.live.utils.AppHelper;
import fish.live.utils.LoadMoreFooter;
import fish.live.utils.UserSessionCache;

/**
 * 用户个人的动态主页
 */
public class DynamicPersonPage extends BaseActivity implements UpdateListener, HelloCfgContract.HelloCfgView {

    private RecyclerView recyclerView;
    private SmartRefreshLayout refreshLayout;

    /**
     * Created when the first non-empty page arrives and reused for every later page.
     */
    private PersonaDynamicAdapter adapter;

    /**
     * The user whose moments are listed; taken from the "userId" intent extra, 0 when it is
     * absent.
     */
    private long userId;
    /**
     * totalPage comes from each response. currentPage is the page the next request asks for;
     * pull-to-refresh resets it to 1 and each non-empty page moves it on.
     */
    private int totalPage = 0;
    private int currentPage = 1;
    /**
     * The same list instance is handed to the adapter, so it is only changed in place with
     * clear/addAll and never reassigned.
     */
    private List<PersonaDynamicRespond> dataList = new ArrayList<>();

    @Override
    public int attachLayoutRes() {
        return zyxd.fish.live.R.layout.persona_dynamic_layout;
    }

    @Override
    public void initView() {
        // Order matters: initRefreshLayout adds the scroll listener to recyclerView, so
        // initRecycleView must run first, and request() needs userId, which initTitle sets.
        initTitle();
        initRecycleView();
        initRefreshLayout();
        request();
        // onUpdate is the only place the presenter is used, so creating it after the first page
        // request is enough.
        homePresenter = new HomePresenter();
        homePresenter.attachView(this);
    }

    @Override
    public void initData() {

    }

    /**
     * The presenter's view callbacks below have empty bodies; this page does not react to any of
     * their responses.
     */
    @Override
    public void getdynamicPlazaSuccess(PersonaDynamicRespondList info) {
    }

    @Override
    public void getlikeDynamicSuccess(refreshHello info) {
    }

    @Override
    public void getrefreshHelloSuccess(refreshHello data) {

    }

    @Override
    public void getbannerListSuccess(bannerList info, int type) {

    }

    @Override
    public void getrefreshVideoEffectSuccess(refreshHello data) {

    }

    @Override
    public void uploadHeartFail() {

    }

    @Override
    public void getVersionInfoSuccess(VersionInfo info) {

    }

    @Override
    public void getVersionInfoSuccess2(VersionInfo info) {

    }

    @Override
    public void getImSigSuccess(ImSig info) {

    }

    @Override
    public void getQuickAccostUserSuccess(QuickAccostUserResult info) {

    }

    public void getHelloCfgSuccess(HelloCfgList info) {

    }

    @Override
    public void getHelloCfgV2Success(HelloCfgList info) {

    }

    @Override
    public void getVideoEffectCfgSuccess(HelloCfgList info) {

    }

    public void getsyncUserStartAppSuccess(refreshHello data) {

    }

    public void followSuccess() {

    }

    @Override
    public void start() {

    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void showError(int type, int code, String msg) {
    }

    // 标题栏初始化
    private void initTitle() {
        // Without an intent, userId stays 0 and nickName stays empty, so the title falls back to
        // the loading text.
        Intent intent = getIntent();
        String nickName = "";
        if (intent != null) {
            userId = intent.getLongExtra("userId", 0);
            nickName = intent.getStringExtra("nickName");
        }
        // Example: nickName "X" gives the title "X的动态", while a null or empty nickName shows
        // "加载中...".
        AppHelper.setupTopBarSimple(this, TextUtils.isEmpty(nickName) ? "加载中..." : nickName + "的动态", true, view -> finish());
    }

    //初始化recycleView
    private void initRecycleView() {
        // The guard makes repeated calls no-ops, so the layout manager is set only once.
        if (recyclerView != null)
            return;
        recyclerView = findViewById(com.xld.lyuan.R.id.dynamicPersonaRecycler);
        recyclerView.setNestedScrollingEnabled(true);
        recyclerView.setLayoutManager(new LinearLayoutManager(ZyBaseAgent.getActivity(), LinearLayoutManager.VERTICAL, false));
    }

    //初始化全局刷新控件
    private void initRefreshLayout() {
        if (refreshLayout != null)
            return;
        // The footer is captured by both listeners below, which switch its no-more state.
        LoadMoreFooter footer = new LoadMoreFooter(this);
        footer.setNoMore(false);
        refreshLayout = findViewById(com.xld.lyuan.R.id.dynamicPersonaRefresh);
        //下拉刷新
        refreshLayout.setOnRefreshListener((OnRefreshListener) refreshlayout -> {
            // A refresh asks for page 1 again; initDynamic then clears dataList, because the
            // response reports page 1.
            currentPage = 1;
            // 请求首页数据
            request();
            footer.setNoMore(false);
            // The spinner is closed after a fixed delay, whether or not the request has returned.
            refreshlayout.finishRefresh(1000);
        });
        //上拉加载
        refreshLayout.setOnLoadMoreListener((OnLoadMoreListener) refreshlayout -> {
            refreshlayout.finishLoadMore(500);
            LogUtil.d("当前下拉的页码数:" + currentPage + " 总页码：" + totalPage);
            // Example: after page 2 of 3 has loaded, currentPage is 3, so page 3 is requested;
            // after that it is 4, which is above 3, so the footer shows no more.
            if (currentPage <= totalPage) {
                footer.setNoMore(false);
                request();
            } else {
                footer.setNoMore(true);
                LogUtil.d("首页数据 没有更多了");
            }
        });
        //监听recycleView滚动，根据可见视图控制视频播放
        scrollListener();
        footer.setNoMore(false);
        refreshLayout.setRefreshFooter(footer);
    }

    /**
     * 请求发起
     */
    private void request() {
        // Asks for page currentPage of userId's moments on behalf of the logged-in user. On
        // success the result is cast and merged by initDynamic; on failure it is only logged, so
        // the list and paging stay unchanged.
        DynamicManager.getInstance().loadDynamic(UserConfig.getMUserId(), userId, currentPage, new DetailedResultListener() {
            @Override
            public void onSuccess(Object o, String msg, int code, int requestCode) {
                //动态数据集合
                PersonaDynamicRespondList info = (PersonaDynamicRespondList) o;
                initDynamic(info);
            }

            @Override
            public void onFail(String msg, int code, int requestCode) {
                LogUtil.d("动态数据:" + msg);
            }
        });
    }

    // 处理返回的动态
    private void initDynamic(PersonaDynamicRespondList respondList) {
        //总页码
        totalPage = respondList.getTotalPage();
        //当前页码
        currentPage = respondList.getTotal();
        // By this point currentPage has been overwritten with the response's getTotal value, so
        // the page-1 check and the increment below both depend on what that field holds.
        List<PersonaDynamicRespond> items = respondList.getItems();
        // An empty page returns early without moving currentPage or touching the adapter. If
        // nothing has been loaded yet, the empty-state tip is shown; otherwise the tip is hidden
        // and the current list stays.
        if (items.size() == 0) {
            if (dataList.size() == 0) {
                ((ImageView) findViewById(com.xld.lyuan.R.id.close_img_null)).setImageResource(zyxd.fish.live.R.mipmap.no_dynamic_bg);
                ((TextView) findViewById(com.xld.lyuan.R.id.close_text_tip)).setText("还没有发动态哦~");
                findViewById(com.xld.lyuan.R.id.close_text_tiplin).setVisibility(View.VISIBLE);
            } else {
                findViewById(com.xld.lyuan.R.id.close_text_tiplin).setVisibility(View.GONE);
            }
            return;
        }
        // A response for page 1 replaces the list (first load or refresh), and later pages append.
        // Example: page 1 with 10 items clears the list, adds 10 and sets currentPage to 2.
        if (currentPage == 1) {
            dataList.clear();
        }
        //页码加1
        currentPage++;
        dataList.addAll(items);
        //首次加载时创建适配器
        if (adapter == null) {
            // The adapter is built once over dataList itself, so later pages only need
            // notifyDataSetChanged.
            adapter = new PersonaDynamicAdapter(dataList, userId, UserConfig.getMOssPath(), getVideoCallback(), this, this);
            recyclerView.setAdapter(adapter);
        }
        adapter.notifyDataSetChanged();
    }

    //视频播放回调
    private VideoCallback getVideoCallback() {
        // The same callback goes to the adapter and to VideoPlayerManager.play, so both lead to
        // playVideo with the clip URL and its list position.
        return (view, videourl, position) -> playVideo(view, videourl, position);
    }

    // 动态中视频播放
    private void playVideo(FixedTextureVideoView videoView, String videoUrl, int position) {
        // Records a stat event, then plays the clip in a VideoDialog rather than in the list row.
        AppHelper.recordStatEvent(ZyBaseAgent.getApplication(), "click_ViewV_InUserMomentsList");
        // 弹出视频播放弹窗，查看视频
        VideoDialog dialog = new VideoDialog(this, videoUrl, position);
        dialog.show();
    }

    //动态页监听
    private void scrollListener() {
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView view, int newState) {
                super.onScrollStateChanged(view, newState);
                RecyclerView.LayoutManager layoutManager = view.getLayoutManager();
                // Acts only when scrolling has settled, so playback changes once per stop rather
                // than on every frame.
                if (newState == RecyclerView.SCROLL_STATE_IDLE && layoutManager instanceof LinearLayoutManager) {
                    LinearLayoutManager manager = (LinearLayoutManager) layoutManager;
                    // 获取屏幕上可见的第一个项和获取屏幕上可见的最后一个项
                    int firstPosition = manager.findFirstVisibleItemPosition();
                    int lastPosition = manager.findLastVisibleItemPosition();
                    int range = lastPosition - firstPosition;
                    // position starts one before the first visible item and grows by one per
                    // child, so child index i maps to adapter position firstPosition + i.
                    int position = firstPosition - 1;
                    // 视频播放
                    LogUtil.d("视频状态 min:" + firstPosition + " max:" + lastPosition);
                    // Reset on each pass. It turns true only when this pass keeps or starts a
                    // page-level video, after which any later in-window item ends the scan, so at
                    // most one video starts per idle event.
                    isPlayVideo = false;
                    boolean hasVideoView = false;
                    for (int childIndex = 0; childIndex <= range; childIndex++) {
                        position = position + 1;
                        ViewGroup child = (ViewGroup) manager.getChildAt(childIndex);
                        if (child == null) {
                            LogUtil.d("视频状态 当前视图等于1 nuLL" + position);
                        } else {
                            FixedTextureVideoView videoView = child.findViewById(zyxd.fish.live.R.id.dynamicPersonVideoIv);
                            if (videoView == null) {
                                LogUtil.d("视频状态 当前视图等于2 nuLL" + position);
                            } else {
                                // An item counts as in view while its top, measured below the top
                                // bar, lies between minus half its height and the visible height
                                // minus half its height. Example: item 600, top bar 100, screen
                                // 2000 gives minY -300 and maxY 1600; a top at screen y 50 gives
                                // itemY -50 (in view), one at 1800 gives 1700 (out).
                                int minY = -(child.getMeasuredHeight() / 2);
                                // 获取布局位置
                                int[] location = new int[2];
                                child.getLocationOnScreen(location);
                                // 当前条目y
                                int itemY = location[1] - AppHelper.getTopBarHeight(DynamicPersonPage.this);
                                int maxY = AppUtils.getHeightPx(DynamicPersonPage.this) - AppHelper.getTopBarHeight(DynamicPersonPage.this) - child.getMeasuredHeight() / 2;
                                LogUtil.d("视频状态位置：" + itemY + " 最大位置：" + maxY + " 高：");
                                if (itemY >= minY && itemY <= maxY) {
                                    // 获取第一项，控制第一项的播放与停止
                                    boolean isAdapterPlaying = false;
                                    // If the adapter's own player still holds this position, the
                                    // scan stops and nothing else changes.
                                    if (adapter.videoViewRef != null && position == adapter.playingPosition) {
                                        isAdapterPlaying = true;
                                    }
                                    if (isAdapterPlaying) {
                                        // 停止
                                        LogUtil.d("视频状态 第一项视频正在播放");
                                        return;
                                    } else if (position == playPosition) {
                                        // The page already plays this position, so it is kept, its
                                        // view is shown and the adapter's playingPosition is
                                        // brought in line.
                                        isPlayVideo = true;
                                        // 如果当前滑动位置和播放的位置相同，就播放
                                        videoView.setVisibility(View.VISIBLE);
                                        LogUtil.d("视频状态：视频正在播放");
                                        adapter.playingPosition = playPosition;
                                        return;
                                    } else {
                                        // A video was already started earlier in this pass, so
                                        // later in-window items only sync the adapter and stop the
                                        // scan.
                                        if (isPlayVideo) {
                                            LogUtil.d("视频状态：视频已经加载播放");
                                            adapter.playingPosition = playPosition;
                                            return;
                                        } else {
                                            // 设置封面，设置视频数据后播放
                                            if (dataList != null && position < dataList.size()) {
                                                PersonaDynamicRespond respond = dataList.get(position);
                                                if (respond != null) {
                                                    // The new position is recorded in both the page and
                                                    // the adapter before playing, so the next idle pass
                                                    // sees it as already playing.
                                                    playPosition = position;
                                                    LogUtil.d("视频状态：加载播放新视频");
                                                    adapter.playingPosition = playPosition;
                                                    // The adapter's measured size is passed on as the
                                                    // playback width and height.
                                                    playMyVideo(child, videoView, respond, adapter.getMeasuredSize()[0], adapter.getMeasuredSize()[1]);
                                                }
                                            }
                                        }
                                    }
                                } else {
                                    // When the page's own video leaves the window, it is stopped
                                    // and its cover shown again.
                                    if (playPosition == position) {
                                        playPosition = -1;
                                        isPlayVideo = false;
                                        closeVideo();
                                    }
                                    // 第一项停止
                                    if (position == adapter.playingPosition) {
                                        // 释放视频播放
                                        if (adapter.videoViewRef != null) {
                                            // The adapter's player for this position is also
                                            // paused, released and hidden, and its references are
                                            // dropped, so later passes do not treat it as playing.
                                            FixedTextureVideoView adapterVideoView = adapter.videoViewRef.get();
                                            if (adapterVideoView != null) {
                                                adapterVideoView.pause();
                                                adapterVideoView.release();
                                                adapterVideoView.setVisibility(View.GONE);
                                            }
                                            adapter.videoViewRef.clear(); // 清理弱引用
                                            adapter.videoViewRef = null;
                                        }
                                        if (adapter.videoContainerRef != null) {
                                            FrameLayout container = adapter.videoContainerRef.get();
                                            if (container != null) {
                                                container.setVisibility(View.VISIBLE);
                                            }
                                            adapter.videoContainerRef.clear(); // 清理弱引用
                                            adapter.videoContainerRef = null;
                                        }
                                    }
                                }
                                // Set for any child that has a video view, whether it is in the
                                // window or not.
                                hasVideoView = true;
                            }
                        }
                    }
                    // No visible child has a video view at all, so any page-level video is
                    // stopped.
                    if (!hasVideoView) {
                        //没有可见的视频视图，停止播放视频
                        playPosition = -1;
                        isPlayVideo = false;
                        closeVideo();
                    }
                }
            }

            @Override
            public void onScrolled(@NonNull RecyclerView view, int dx, int dy) {
                super.onScrolled(view, dx, dy);
            }
        });
    }


    /**
     * -1 means no page-level video; otherwise it holds the adapter position of the playing item.
     */
    private int playPosition = -1;// 播放位置
    private boolean isPlayVideo;// 是否加载了视频
    private void playMyVideo(final View itemView, final FixedTextureVideoView videoView, PersonaDynamicRespond respond, final int width, final int height) {
        // Any previous page video is closed first, so only one plays at a time.
        closeVideo();
        isPlayVideo = true;
        FrameLayout videoBgContainer = itemView.findViewById(zyxd.fish.live.R.id.dynamicPersonVideoBgContainer);
        if (videoBgContainer != null) {
            videoBgContainerRef = new WeakReference<>(videoBgContainer);
        }
        videoRef = new WeakReference<>(videoView);
        // With no proxy, playback is skipped, but the weak references and isPlayVideo set above
        // stay, so closeVideo can still reset them.
        if (VideoPlayerManager.getInstance().getProxy(this) == null) {
            return; //代理为空
        }
        // 加载视图
        String picUrl = getPicUrl(respond.getImages().get(0));//取images第一张图作为封面
        LogUtil.d("可见的第一个视图:" + picUrl);
        // The cover is the first image of the moment, resolved by getPicUrl.
        VideoPlayerManager.getInstance().play(this, videoView, picUrl, getVideoCallback(), width, height, videoBgContainer);
    }

    //图片路径
    private String getPicUrl(String path) {
        // The configured OSS path is used as the prefix when it is non-empty, otherwise the cached
        // source domain; path is appended as is. Example: prefix P and path a.jpg give Pa.jpg.
        String urlStr = (TextUtils.isEmpty(UserConfig.getMOssPath()) ? UserSessionCache.getSourceDomain(ZyBaseAgent.getApplication()) : UserConfig.getMOssPath()) + path;
        LogUtil.d("加载的图片哈哈哈:" + urlStr);
        return urlStr;
    }

    /**
     * 视频关闭
     */
    private WeakReference<FixedTextureVideoView> videoRef;
    private WeakReference<FrameLayout> videoBgContainerRef;
    /**
     * Stops, releases and hides the page-level video and shows its cover container again. It is
     * called before a new video starts and whenever the playing item leaves view.
     */
    private void closeVideo() {
        if (videoRef != null) {
            FixedTextureVideoView videoView = this.videoRef.get();
            // isPlayVideo is cleared only when the view still exists; if the view has been
            // collected, the flag is left as it is.
            if (videoView != null) {
                isPlayVideo = false;
                videoView.pause();
                videoView.release();
                videoView.setVisibility(View.GONE);
            }
            // Weak references avoid keeping recycled row views alive. Clearing and nulling them
            // makes a second call a no-op.
            videoRef.clear();
            videoRef = null;
        }
        if (videoBgContainerRef != null) {
            FrameLayout crParent = this.videoBgContainerRef.get();
            if (crParent != null) {
                // 显示封面图
                crParent.setVisibility(View.VISIBLE);
            }
            videoBgContainerRef.clear();
            videoBgContainerRef = null;
        }
    }

    private HomePresenter homePresenter;
    //动态点赞更新请求
    @Override
    public void onUpdate(Long id, String dynamicId, int status) {
        // Sends the like status for dynamicId together with the logged-in user id. It relies on
        // homePresenter having been created in initView.
        homePresenter.getLikeDynamic(new likeDynamicRequest(UserConfig.getMUserId(), dynamicId, status));
    }

    public void startUpdate(String msg) {

    }
}
