/*
 * Shows the signed-in user's own posts in a pull-to-refresh, paged list, fills it from
 * DynamicLoader, and starts inline playback of the first video row that ends up mostly on screen
 * when scrolling stops. A post is sent from SendActivity, and its result code drives a banner with
 * a fake half-second progress animation that then shows success, pending review or failure. Pages
 * are requested through request(), and initDynamic merges each response into dataList. initDynamic
 * also creates the adapter on the first response. Video state is shared between this page
 * (playPosition, weak view references) and the adapter's own playPosition and references, and the
 * scroll listener keeps them in step.
 */
package zyxd.fish.live.ui.activity;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.permission.request.api.core.PermissionRequester;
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

import zyxd.fish.live.R;
import zyxd.fish.live.adapter.MineDynamicAdapter;
import zyxd.fish.live.banner.UserConfig;
import zyxd.fish.live.base.BaseActivity;
import zyxd.fish.live.callback.DetailedResultListener;
import zyxd.fish.live.callback.ProgressListener;
import zyxd.fish.live.callback.UpdateListener;
import zyxd.fish.live.callback.VideoCallback;
import zyxd.fish.live.home.DynamicLoader;
import zyxd.fish.live.mvp.contract.HelloCfgContract;
import zyxd.fish.live.mvp.presenter.HomePresenter;
import zyxd.fish.live.overlay.VideoPlayerManager;
import app.fish.live.ui.view.FixedTextureVideoView;
import app.fish.live.ui.view.VideoDialog;
import fish.live.utils.AppHelper2;
import fish.live.utils.LoadMoreFooter;
import fish.live.utils.UserSessionCache;

public class DynamicMinePage extends BaseActivity implements UpdateListener, HelloCfgContract.HelloCfgView {

    private ImageView dynamic_upload_close;
    private ImageView dynamic_upload_img;
    private TextView dynamic_upload_text;
    private TextView dynamic_upload_text2;
    private ProgressBar dynamic_nine_probar;

    //一个装饰类 装饰了下拉刷新  上拉加载更多
    private SmartRefreshLayout refreshLayout;
    //显示动态的
    private RecyclerView recyclerView;
    //适配器
    private MineDynamicAdapter adapter;

    //当前页码
    private int currentPage = 1, totalPage = 0;
    //数据源
    private List<PersonaDynamicRespond> dataList = new ArrayList<>();
    /**
     * True while a send is in flight; the countdown ticks advance the bar only while it holds, and
     * the first timer to finish clears it.
     */
    boolean sendpd = true;
    //刷新
    private boolean refresh;
    private HomePresenter homePresenter;
    private boolean update;

    @Override
    public int attachLayoutRes() {
        return R.layout.dynamic_mine_layout;
    }

    @Override
    public void initView() {
        homePresenter = new HomePresenter();
        homePresenter.attachView(this);
        initTitle();
        //初始化recycleview
        initRecycleView();
        //初始化下拉刷新
        initRefreshLayout();
        //初始化发布动态功能
        initPublicDynamic();
        dynamic_nine_probar = findViewById(R.id.dynamic_nine_probar);
        dynamic_upload_text = findViewById(R.id.dynamic_upload_text);
        dynamic_upload_text2 = findViewById(R.id.dynamic_upload_text2);
        dynamic_upload_img = findViewById(R.id.dynamic_upload_img);
        dynamic_upload_close = findViewById(R.id.dynamic_upload_close);
        dynamic_top = findViewById(R.id.dynamic_top);
        request();
        dynamic_upload_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dynamic_top.setVisibility(View.GONE);
            }
        });
        bg = findViewById(com.xld.lyuan.R.id.close_text_tiplin);
    }

    int time = 0;
    private LinearLayout dynamic_top;
    private LinearLayout bg;

    /**
     * Result 101 means a post was sent, and 102 means it failed; other codes leave the banner
     * untouched.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == 101) {
            if (data != null) {
                sendpd = true;
                //正在加载中显示正在发布
                dynamic_top.setVisibility(View.VISIBLE);
                // The countdown runs 500 ms at 5 ms steps, so it ticks at most about 100 times,
                // and each tick adds one to time and to the bar before onFinish sets 100.
                time = 0;
                dynamic_upload_img.setImageResource(R.mipmap.upload_ic);
                dynamic_upload_text.setTextColor(Color.parseColor("#999999"));
                dynamic_upload_text.setText("正在发布中");
                dynamic_nine_probar.setProgress(0);
                new CountDownTimer(500, 5) {
                    @Override
                    public void onTick(long l) {
                        Log.e("dynaaa", String.valueOf(l));
                        if (sendpd) {
                            time++;
                            dynamic_nine_probar.setProgress(time);
                        }

                    }

                    @Override
                    public void onFinish() {
                        // sendtype 2 gets the red "uploaded, awaiting review" state; any other
                        // value, including a missing extra read as 0, gets the plain "published"
                        // state.
                        if (data.getIntExtra("sendtype", 0) == 2) {
                            if (sendpd) {
                                sendpd = false;
                                dynamic_upload_img.setImageResource(R.mipmap.upload_success_icon);
                                dynamic_upload_text.setTextColor(Color.parseColor("#FF6A6A"));
                                dynamic_upload_text.setText("上传成功,等待审核");
                                dynamic_nine_probar.setProgress(100);
                                start();
                            } else {
                                dynamic_top.setVisibility(View.GONE);
                            }
                        } else {
                            if (sendpd) {
                                sendpd = false;
                                dynamic_upload_img.setImageResource(R.mipmap.upload_success);
                                dynamic_upload_text.setTextColor(Color.parseColor("#999999"));
                                dynamic_upload_text.setText("发布成功");
                                dynamic_nine_probar.setProgress(100);
                                start();
                            } else {
                                dynamic_top.setVisibility(View.GONE);
                            }
                        }

                    }
                }.start();
            }
        } else if (resultCode == 102) {
            dynamic_top.setVisibility(View.VISIBLE);
            dynamic_upload_img.setImageResource(R.mipmap.upload_err);
            dynamic_upload_text.setText("发布失败");
            dynamic_upload_text2.setText("重发");
            dynamic_upload_text2.setVisibility(View.VISIBLE);
            dynamic_upload_close.setVisibility(View.VISIBLE);
            dynamic_nine_probar.setProgress(100);
        }
    }

    @Override
    public void initData() {

    }

    /**
     * 初始化发布动态功能
     */
    private void initPublicDynamic() {
        // The banner text doubles as the busy flag: while it reads "正在发布中" a new send is refused
        // with a toast. update makes onResume reload page 1 after SendActivity returns.
        findViewById(R.id.createDynamic).setOnClickListener(view -> {
            PermissionRequester.request(DynamicMinePage.this, () -> {
                AppHelper2.recordStatEvent(this, "click_SendMoments_InMyMomentsList");
                if ("正在发布中".equals(AppUtils.getStringByTv(dynamic_upload_text))) {
                    AppHelper2.showToast("当前动态正在发布中，请稍后");
                    return;
                }
                update = true;
                sendpd = true;
                Intent intent = new Intent(DynamicMinePage.this, SendActivity.class);
                startActivityForResult(intent, 100);
            }, Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        });
    }

    /**
     * 初始化recycleview
     */
    private void initRecycleView() {
        // Guard so repeated calls keep the existing list and layout manager.
        if (recyclerView != null) {
            return;
        }
        recyclerView = findViewById(com.xld.lyuan.R.id.dynamicPersonaRecycler);
        recyclerView.setNestedScrollingEnabled(true);
        recyclerView.setLayoutManager(new LinearLayoutManager(ZyBaseAgent.getActivity(), LinearLayoutManager.VERTICAL, false));
    }

    /**
     * 初始化下拉刷新
     */
    private void initRefreshLayout() {
        // Guard so listeners and the footer are attached once only.
        if (refreshLayout != null) {
            return;
        }
        LoadMoreFooter footer = new LoadMoreFooter(this);
        footer.setNoMore(false);
        refreshLayout = findViewById(com.xld.lyuan.R.id.dynamicPersonaRefresh);
        // Pull-down restarts from page 1; the header is closed after one second whatever the
        // request's outcome.
        refreshLayout.setOnRefreshListener((OnRefreshListener) layout -> {
            currentPage = 1;
            refresh = true;
            request();
            layout.finishRefresh(1000);
        });

        // Load-more closes its footer after 500 ms and only requests while currentPage has not
        // passed totalPage; otherwise the footer switches to its no-more state.
        refreshLayout.setOnLoadMoreListener((OnLoadMoreListener) layout -> {
            layout.finishLoadMore(500);
            refresh = false;
            LogUtil.d("当前下拉的页码数:" + currentPage + " 总页码：" + totalPage);
            if (currentPage <= totalPage) {
                request();
                footer.setNoMore(false);
            } else {
                footer.setNoMore(true);
                LogUtil.d("首页数据 没有更多了");
            }
        });
        // 监听recycleview滚动事件
        scrollListener();
        footer.setNoMore(false);
        refreshLayout.setRefreshFooter(footer);
    }

    /***
     * 初始化标题
     */
    private void initTitle() {
        AppHelper2.setupTopBarSimple(this, "我的动态", true, view -> finish());
    }

    /**
     * 回调消息事件
     */
    private ProgressListener msgCallback() {
        // Called by the adapter with the index of a removed post: the item is dropped, the list
        // redrawn and scrolled to the row above. Example: removing index 3 from 5 items leaves 4
        // and scrolls to 2. An emptied list shows the empty-state placeholder.
        return position -> {
            if (dataList != null) {
                if (dataList.size() > position) {
                    dataList.remove(position);
                    //刷新数据
                    adapter.notifyDataSetChanged();
                    //滚动到当前删除的位置
                    if (dataList.size() > position - 1 && null != recyclerView) {
                        recyclerView.scrollToPosition(position - 1);
                    }
                }
                if (dataList.size() <= 0) {
                    ((ImageView) findViewById(com.xld.lyuan.R.id.close_img_null)).setImageResource(R.mipmap.no_dynamic_bg);
                    ((TextView) findViewById(com.xld.lyuan.R.id.close_text_tip)).setText("还没有发动态哦~");
                    bg.setVisibility(View.VISIBLE);
                }
            }
        };
    }

    /**
     * 播放视频动态
     *
     * @param itemView            每个item布局
     * @param fixedTextureVideoView
     * @param personaDynamicRespond
     */
    private void playMyVideo(View itemView, FixedTextureVideoView fixedTextureVideoView, PersonaDynamicRespond personaDynamicRespond, int width, int height) {
        //关闭视频
        closeVideo();
        //给视频打标记
        isPlayVideo = true;
        FrameLayout videoBgContainer = itemView.findViewById(R.id.dynamicMineVideoBgContainer);
        if (videoBgContainer != null) {
            videoBgContainerRef = new WeakReference<FrameLayout>(videoBgContainer);
        }
        videoRef = new WeakReference<FixedTextureVideoView>(fixedTextureVideoView);
        //播放新视频
        if (VideoPlayerManager.getInstance().getProxy(this) == null) {
            return;
        }
        //可见的第一个视图
        String visibleVideoUrl = getPicUrl(personaDynamicRespond.getImages().get(0));
        LogUtil.d("可见的第一个视图:" + visibleVideoUrl);
        //播放视频
        VideoPlayerManager.getInstance().play(DynamicMinePage.this, fixedTextureVideoView, visibleVideoUrl, getVideoCallback(), width, height, videoBgContainer);
    }

    /**
     * 播放视频动态
     *
     * @param fixedTextureVideoView
     */
    private void playVideo(FixedTextureVideoView fixedTextureVideoView, String url, int playTime) {
        // Opened from the adapter's video callback: records a stat event and shows the clip in a
        // VideoDialog starting at playTime.
        LogUtil.d("视频链接：" + url);
        AppHelper2.recordStatEvent(ZyBaseAgent.getApplication(), "click_ViewV_InMyMomentsList");
        VideoDialog dialog = new VideoDialog(this,  url, playTime);
        dialog.show();
    }

    /**
     * 获取视频回调事件
     */
    private VideoCallback getVideoCallback() {
        return (fixedTextureVideoView, url, playTime) -> playVideo(fixedTextureVideoView, url, playTime);
    }

    /**
     * 前缀
     *
     * @param url
     */
    private String getPicUrl(String url) {
        // The prefix is the configured storage path when non-empty, else the session's source
        // domain, joined with no separator, so prefix "P" and path "v.mp4" give "Pv.mp4".
        String picUrl = (TextUtils.isEmpty(UserConfig.getMOssPath2()) ? UserSessionCache.getSourceDomain(ZyBaseAgent.getApplication()) : UserConfig.getMOssPath2()) + url;
        LogUtil.d("加载的图片哈哈哈:" + picUrl);
        return picUrl;
    }

    /**
     * isPlayVideo marks that an inline video has been started; playPosition is the adapter index
     * of that video, -1 when none.
     */
    private boolean isPlayVideo;
    private int playPosition = -1;

    private WeakReference<FrameLayout> videoBgContainerRef;
    private WeakReference<FixedTextureVideoView> videoRef;

    private void scrollListener() {
        // All the work happens only when scrolling settles to idle. j walks the layout's child
        // views, and i is the matching adapter position, firstVisible + j.
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
                if (newState == RecyclerView.SCROLL_STATE_IDLE && (layoutManager instanceof LinearLayoutManager)) {
                    LinearLayoutManager gridLayoutManager = (LinearLayoutManager) layoutManager;
                    int firstVisibleItemPosition = gridLayoutManager.findFirstVisibleItemPosition();
                    int lastVisibleItemPosition = gridLayoutManager.findLastVisibleItemPosition();
                    boolean isVideo = false;
                    int i = firstVisibleItemPosition - 1;
                    // Cleared each pass, so the first on-screen video row that starts playback
                    // blocks later rows in the same pass through the isPlayVideo branch.
                    isPlayVideo = false;
                    for (int j = 0; j <= lastVisibleItemPosition - firstVisibleItemPosition; j++) {
                        i++;
                        ViewGroup itemView = (ViewGroup) gridLayoutManager.getChildAt(j);
                        if (itemView != null) {
                            FixedTextureVideoView fixedTextureVideoView = itemView.findViewById(R.id.dynamicMineVideoIv);
                            if (fixedTextureVideoView == null) {
                                continue;
                            }
                            isVideo = true;
                            // A video row counts as on screen when its top lies between minus half
                            // its height and the usable screen height minus the top bar minus half
                            // its height. Example: item 600 px, screen 2000, bar 150 gives the
                            // range -300 to 1550.
                            int componentHeight = (itemView.getMeasuredHeight() / 2);
                            int top = -componentHeight;
                            int[] location = new int[2];
                            itemView.getLocationOnScreen(location);
                            int statusHeight = AppHelper2.getTopBarHeight(DynamicMinePage.this);
                            int measuredHeight = AppUtils.getHeightPx(DynamicMinePage.this);
                            int bottom = measuredHeight - statusHeight - componentHeight;
                            Activity activity = DynamicMinePage.this;
                            int y = location[1] - AppHelper2.getTopBarHeight(activity);//列表y轴坐标不含电池栏高度
                            if (y >= top && y <= bottom) {
                                boolean videoState = false;
                                // The adapter already plays this row, so the scan stops and leaves
                                // it running.
                                if (adapter.videoRef != null && i == adapter.playPosition) {
                                    videoState = true;
                                }
                                if (videoState) {
                                    LogUtil.d("视频状态 第一项视频正在播放");
                                    return;
                                } else if (i == playPosition) {
                                    isPlayVideo = true;
                                    fixedTextureVideoView.setVisibility(View.VISIBLE);
                                    LogUtil.d("视频状态：视频正在播放");
                                    adapter.playPosition = playPosition;
                                    return;
                                } else if (isPlayVideo) {
                                    LogUtil.d("视频状态：视频已经加载播放");
                                    adapter.playPosition = playPosition;
                                    return;
                                } else {
                                    // Nothing plays yet: record i in both this page and the
                                    // adapter, then start inline playback with the adapter's image
                                    // size.
                                    if (dataList != null && i < dataList.size()) {
                                        PersonaDynamicRespond response = dataList.get(i);
                                        if (response != null) {
                                            //给视频打标记
                                            playPosition = i;
                                            //播放视频
                                            LogUtil.d("视频状态：加载播放新视频");
                                            adapter.playPosition = playPosition;
                                            playMyVideo(itemView, fixedTextureVideoView, response, adapter.getImageSize()[0], adapter.getImageSize()[1]);

                                        }
                                    }
                                }
                            } else {
                                // Rows that are off screen lose playback, whether this page or the
                                // adapter started it. The video is stopped and hidden, the cover
                                // is shown, and the references are dropped.
                                if (playPosition == i) {
                                    playPosition = -1;
                                    isPlayVideo = false;
                                    closeVideo();
                                }
                                if (i == adapter.playPosition) {
                                    FixedTextureVideoView textureVideoView;
                                    FrameLayout frameLayout;
                                    if (adapter.videoRef != null) {
                                        textureVideoView = adapter.videoRef.get();
                                        if (textureVideoView != null) {
                                            textureVideoView.pause();
                                            textureVideoView.stopPlayback();
                                            textureVideoView.setVisibility(View.GONE);
                                        }
                                        adapter.videoRef.clear();
                                        adapter.videoRef = null;
                                    }
                                    if (adapter.layoutRef != null) {
                                        frameLayout = adapter.layoutRef.get();
                                        if (frameLayout != null) {
                                            frameLayout.setVisibility(View.VISIBLE);
                                        }
                                        adapter.layoutRef.clear();
                                        adapter.layoutRef = null;
                                    }
                                }
                            }
                        }
                    }
                    // No visible row holds a video view, so any playback is stopped and the index
                    // reset.
                    if (!isVideo) {
                        playPosition = -1;
                        isPlayVideo = false;
                        closeVideo();
                    }

                }
            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
            }
        });
    }

    /**
     * 关闭视频
     */
    private void closeVideo() {
        // Stops and hides the held video view and shows its cover again, then drops both
        // references. It does nothing when both are null, so it can be called freely before a new
        // play.
        FixedTextureVideoView textureVideoView;
        FrameLayout frameLayout;
        if (videoRef != null) {
            textureVideoView = videoRef.get();
            if (textureVideoView != null) {
                isPlayVideo = false;
                textureVideoView.pause();
                textureVideoView.stopPlayback();
                textureVideoView.setVisibility(View.GONE);
            }
            videoRef.clear();
            videoRef = null;
        }
        if (videoBgContainerRef != null) {
            frameLayout = videoBgContainerRef.get();
            if (frameLayout != null) {
                frameLayout.setVisibility(View.VISIBLE);
            }
            videoBgContainerRef.clear();
            videoBgContainerRef = null;
        }
    }

    private void request() {
        //发起请求获取数据
        DynamicLoader.getInstance().loadUserDynamics(UserConfig.getMUserId2(), currentPage, new DetailedResultListener() {
            @Override
            public void onSuccess(Object object, String msg, int code, int clientCode) {
                initDynamic((PersonaDynamicRespondList) object);
            }

            @Override
            public void onFail(String detailsMsg, int code, int clientCode) {
                LogUtil.d("动态数据:" + detailsMsg);
            }
        });
    }

    /**
     * totalPage comes from getPage() and the page counter from getTotal(). The list is cleared
     * only when that counter is 1, and then the counter is advanced for the next load-more.
     */
    private void initDynamic(PersonaDynamicRespondList personaDynamicRespondList) {
        //总页数
        totalPage = personaDynamicRespondList.getPage();
        //当前页码
        currentPage = personaDynamicRespondList.getTotal();
        //接口返回的List数据
        List<PersonaDynamicRespond> items = personaDynamicRespondList.getItems();
        //如果是第一页 清除数据源
        if (currentPage == 1) {
            dataList.clear();
        }
        currentPage++;
        dataList.addAll(items);
        LogUtil.d("媒体信息，个数：" + items.size() + "  allSize:" + dataList.size());
        // An empty merged list shows the placeholder; otherwise the placeholder is hidden.
        if (dataList.size() <= 0) {
            ((ImageView) findViewById(com.xld.lyuan.R.id.close_img_null)).setImageResource(R.mipmap.no_dynamic_bg);
            ((TextView) findViewById(com.xld.lyuan.R.id.close_text_tip)).setText("还没有发动态哦~");
            bg.setVisibility(View.VISIBLE);
        } else {
            bg.setVisibility(View.GONE);
        }
        // The adapter is built on the first response only; later responses just notify it of the
        // changed dataList.
        if (adapter == null) {
            adapter = new MineDynamicAdapter(dataList, UserConfig.getMOssPath2(), UserConfig.getMUserId2(), msgCallback(), getVideoCallback(), DynamicMinePage.this, this);
            recyclerView.setAdapter(adapter);
        }
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onResume() {
        super.onResume();
        // update is set when SendActivity is launched, so returning from it reloads page 1; it is
        // cleared first so later resumes skip the reload.
        if (this.update) {
            this.update = false;
            currentPage = 1;
            request();
        }
    }

    @Override
    public void onUpdate(Long dynamicId, String workId, int state) {
        // Like toggles from the adapter go to the presenter as a like request carrying this user's
        // id, the work id and the new state.
        homePresenter.getLikeDynamic(new likeDynamicRequest(UserConfig.getMUserId2(), workId, state));
    }

    @Override
    public void uploadHeartFail() {

    }

    public void startUpdate(String imgUrl) {

    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void showError(int errorCode, int failType, String msg) {

    }

    public void getHelloCfgSuccess(HelloCfgList hfl) {

    }

    @Override
    public void getbannerListSuccess(bannerList benl, int code) {

    }

    @Override
    public void getImSigSuccess(ImSig imSig) {

    }

    @Override
    public void getHelloCfgV2Success(HelloCfgList hfl) {

    }

    @Override
    public void getrefreshVideoEffectSuccess(refreshHello rh) {

    }

    @Override
    public void getlikeDynamicSuccess(refreshHello rh) {

    }

    @Override
    public void getrefreshHelloSuccess(refreshHello rh) {

    }

    @Override
    public void getQuickAccostUserSuccess(QuickAccostUserResult lmr) {

    }

    @Override
    public void getVideoEffectCfgSuccess(HelloCfgList cfg) {

    }

    @Override
    public void getVersionInfoSuccess(VersionInfo vi) {

    }

    @Override
    public void getVersionInfoSuccess2(VersionInfo vi) {

    }

    public void getsyncUserStartAppSuccess(refreshHello rh) {

    }

    @Override
    public void getdynamicPlazaSuccess(PersonaDynamicRespondList dynamicBack) {

    }

    @Override
    public void start() {

    }

    public void followSuccess() {

    }
}
