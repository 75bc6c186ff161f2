/*
 * Shows a paged feed in a pull-to-refresh recycler and plays one inline video at a time. initViews
 * attaches the presenter, requests banners and wires the refresh, load-more and scroll listeners.
 * loadData asks the presenter for the current page, and getdynamicPlazaSuccess merges the reply
 * into dynamicList, which the lazily built adapter and the listener classes share through static
 * accessors. playVideo and stopPlayingVideo manage the single playing video through weak
 * references, while playingPosition and videoPlaying record which row plays. The nested footer and
 * header set their title text from refresh state.
 */
package zyxd.fish.live.ui.home;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.pm.PackageManager;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.callenia.baselibrary.bean.DynamicMineRequest;
import com.callenia.baselibrary.bean.HelloCfgList;
import com.callenia.baselibrary.bean.ImSig;
import com.callenia.baselibrary.bean.PersonaDynamicRespond;
import com.callenia.baselibrary.bean.PersonaDynamicRespondList;
import com.callenia.baselibrary.bean.QuickAccostUserResult;
import com.callenia.baselibrary.bean.VersionInfo;
import com.callenia.baselibrary.bean.bannerList;
import com.callenia.baselibrary.bean.bannerRequest;
import com.callenia.baselibrary.bean.likeDynamicRequest;
import com.callenia.baselibrary.bean.refreshHello;
import com.callenia.baselibrary.utils.CacheData;
import com.callenia.baselibrary.utils.Constants;
import com.callenia.baselibrary.utils.GlideUtil;
import com.callenia.baselibrary.utils.LogUtil;
import com.callenia.baselibrary.utils.SystemUtil;
import com.callenia.baselibrary.utils.ZyBaseAgent;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import kotlin.Lazy;
import kotlin.LazyKt;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import zyxd.fish.live.R;
import zyxd.fish.live.adapter.DynamicAdapter;
import zyxd.fish.live.banner.UserConfig;
import zyxd.fish.live.base.BaseFragment;
import zyxd.fish.live.callback.Marker;
import zyxd.fish.live.callback.ProgressListener;
import zyxd.fish.live.callback.UpdateListener;
import zyxd.fish.live.callback.VideoCallback;
import app.fish.live.event.LevelEvent;
import zyxd.fish.live.mvp.contract.HelloCfgContract;
import zyxd.fish.live.mvp.presenter.HomePresenter;
import zyxd.fish.live.overlay.VideoPlayerManager;
import app.fish.live.ui.view.FixedTextureVideoView;
import app.fish.live.ui.view.VideoDialog;
import fish.live.utils.AppHelper;
import fish.live.utils.AppHelper2;
import fish.live.utils.DataUtil;
import fish.live.utils.LoadMoreFooter;

public final class DynamicSquareFragment extends BaseFragment implements Marker, UpdateListener, HelloCfgContract.HelloCfgView {

    public static final Companion Companion = new Companion((byte) 0);
    /**
     * Set by getbannerListSuccess. The adapter reads its first banners only when madapter is first
     * resolved, so a banner arriving after that does not reach the adapter.
     */
    bannerList banner;
    private boolean hasNoMore;
    private boolean loadingMore;
    /**
     * Tracks whether the homeClickRefresh button is shown, so the scroll handler switches its
     * visibility only on a change.
     */
    private boolean showRefreshButton;
    private boolean videoPlaying;
    /**
     * Weak references let a recycled cell's views be collected; stopPlayingVideo clears and nulls
     * both.
     */
    private WeakReference<FixedTextureVideoView> videoRef;
    private WeakReference<FrameLayout> videoBgRef;
    /**
     * Maps view ids to views found by findView; emptied in onDestroyView so views of a destroyed
     * layout are not handed out.
     */
    private HashMap viewCache;
    /**
     * Sent by loadData. It is reset to 1 on refresh and on a level-1 LevelEvent, and it is
     * rewritten from each reply in getdynamicPlazaSuccess.
     */
    private int page = 1;
    /**
     * Page count from the last reply, compared with page by the load-more listener.
     */
    private int totalPages = 1;
    /**
     * Cleared once the first reply with items attaches the adapter and layout manager, so the
     * recycler is set up only once.
     */
    private boolean needsLayoutSetup = true;
    /**
     * The adapter receives this same list instance, and the listener classes reach it through
     * getDynamicList. After a first-page reply, index 0 holds a placeholder entry.
     */
    private List<PersonaDynamicRespond> dynamicList = new ArrayList<>();
    /**
     * -1 means no row is playing.
     */
    private int playingPosition = -1;
    private final Lazy<DynamicAdapter> madapter;
    private final Lazy<HomePresenter> mPresenter;
    private GridLayoutManager gridLayoutManager;
    private List<Long> idList;

    /**
     * Only sets up the lazy factories; the adapter and presenter are created on their first
     * getValue, and the adapter captures whatever banner is set at that moment.
     */
    public DynamicSquareFragment() {
        madapter = LazyKt.lazy(() -> {
            bannerList currentBanner = banner;
            List firstBanners = currentBanner != null ? currentBanner.getFirstBanners() : null;
            return new DynamicAdapter(dynamicList, firstBanners, UserConfig.getMOssPath2(), UserConfig.getMUserId2(),
                    createItemRemoveListener(this), getVideoCallback(this), this, this, getContext());
        });
        mPresenter = LazyKt.lazy(HomePresenterFactory.INSTANCE);
        gridLayoutManager = new GridLayoutManager(getActivity(), 2);
        idList = new ArrayList<>();
    }

    /**
     * Returns null when the package manager does not know this package; initViews then sends the
     * text null through String.valueOf.
     */
    private static String getVersionName(Context context) {
        PackageManager packageManager = context.getPackageManager();
        String versionName;
        try {
            versionName = packageManager.getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            versionName = null;
        }
        return versionName;
    }

    /**
     * Logs and records a stat event, then opens VideoDialog with the given path and index on the
     * activity returned by ZyBaseAgent; reached through the callback from createVideoCallback.
     */
    public static final void showVideoDialog(String path, int index) {
        LogUtil.d("\u89c6\u9891\u94fe\u63a5\uff1a".concat(String.valueOf(path)));
        AppHelper2.recordStatEvent(ZyBaseAgent.getApplication(), "click_ViewV_InMyMomentsList");
        new VideoDialog(ZyBaseAgent.getActivity(), path, index).show();
    }

    /**
     * These static accessors give the listener classes in this package access to private state;
     * each one reads or writes a single field.
     */
    public static final void setPlayingPosition(DynamicSquareFragment fragment, int position) {
        fragment.playingPosition = position;
    }

    // Stops any current video and starts the one of the given item inside its cell.
    public static final void playVideo(DynamicSquareFragment fragment, View view, FixedTextureVideoView videoView,
            PersonaDynamicRespond respond, int width, int height) {
        // videoPlaying becomes true before the proxy check, so it stays true even when no proxy
        // exists and nothing is played.
        fragment.stopPlayingVideo();
        fragment.videoPlaying = true;
        // The cover container is optional. Without it, videoBgRef stays null from stopPlayingVideo
        // and null is passed to the player as the container.
        FrameLayout frameLayout = (FrameLayout) view.findViewById(R.id.dynamicMineVideoBgContainer);
        if (frameLayout != null) {
            fragment.videoBgRef = new WeakReference<>(frameLayout);
        }
        fragment.videoRef = new WeakReference<>(videoView);
        if (VideoPlayerManager.getInstance().getProxy(fragment.getContext()) == null) {
            return;
        }
        List<String> images = respond.getD();
        // Only the first image entry is used as the video path, so getD() must not be empty.
        String path = images.get(0);
        StringBuilder sb;
        String prefix;
        // The URL is the OSS path prefix from UserConfig when that is non-empty, else DataUtil's
        // source domain, joined directly to the item path with no separator added.
        if (TextUtils.isEmpty(UserConfig.getMOssPath2())) {
            sb = new StringBuilder();
            prefix = DataUtil.getSourceDomain(ZyBaseAgent.getApplication());
        } else {
            sb = new StringBuilder();
            prefix = UserConfig.getMOssPath2();
        }
        String url = sb.append(prefix).append(path).toString();
        LogUtil.d("\u52a0\u8f7d\u7684\u56fe\u7247\u54c8\u54c8\u54c8:".concat(String.valueOf(url)));
        LogUtil.d("\u53ef\u89c1\u7684\u7b2c\u4e00\u4e2a\u89c6\u56fe:".concat(String.valueOf(url)));
        // The callback passed here opens VideoDialog when the player invokes it.
        VideoPlayerManager.getInstance().play(fragment.getContext(), videoView, url, fragment.createVideoCallback(),
                width, height, frameLayout);
    }

    public static final void setShowRefreshButton(DynamicSquareFragment fragment, boolean show) {
        fragment.showRefreshButton = show;
    }

    public static final boolean getHasNoMore(DynamicSquareFragment fragment) {
        return fragment.hasNoMore;
    }

    public static final int getPage(DynamicSquareFragment fragment) {
        return fragment.page;
    }

    public static final void setLoadingMore(DynamicSquareFragment fragment, boolean loadingMore) {
        fragment.loadingMore = loadingMore;
    }

    public static final void resetPage(DynamicSquareFragment fragment) {
        fragment.page = 1;
    }

    public static final void setVideoPlaying(DynamicSquareFragment fragment, boolean playing) {
        fragment.videoPlaying = playing;
    }

    public static final boolean getShowRefreshButton(DynamicSquareFragment fragment) {
        return fragment.showRefreshButton;
    }

    public static final int getTotalPages(DynamicSquareFragment fragment) {
        return fragment.totalPages;
    }

    public static final boolean getVideoPlaying(DynamicSquareFragment fragment) {
        return fragment.videoPlaying;
    }

    public static final int getPlayingPosition(DynamicSquareFragment fragment) {
        return fragment.playingPosition;
    }

    private final DynamicAdapter getMadapter() {
        return madapter.getValue();
    }

    private final HomePresenter getMPresenter() {
        return mPresenter.getValue();
    }

    public static final void stopVideo(DynamicSquareFragment fragment) {
        fragment.stopPlayingVideo();
    }

    public static final DynamicAdapter getDynamicAdapter(DynamicSquareFragment fragment) {
        return fragment.getMadapter();
    }

    /**
     * Each call returns a new callback; its video argument is ignored and only path and index
     * reach showVideoDialog.
     */
    private final VideoCallback createVideoCallback() {
        return new VideoCallback() {
            @Override
            public final void onCallback(FixedTextureVideoView video, String path, int index) {
                showVideoDialog(path, index);
            }
        };
    }

    public static final List getDynamicList(DynamicSquareFragment fragment) {
        return fragment.dynamicList;
    }

    // Pauses and hides the current video and shows its cover again.
    private final void stopPlayingVideo() {
        // Each reference is checked and its view updated only if it was not collected. It is then
        // cleared and nulled, so a second call does nothing.
        WeakReference<FixedTextureVideoView> weakReference = videoRef;
        if (weakReference != null) {
            FixedTextureVideoView videoView = weakReference != null ? weakReference.get() : null;
            if (videoView != null) {
                // videoPlaying is reset only when the view still exists; the view is paused,
                // released and set to GONE (8).
                videoPlaying = false;
                videoView.pause();
                videoView.release();
                videoView.setVisibility(8);
            }
            WeakReference<FixedTextureVideoView> weakReference2 = videoRef;
            if (weakReference2 != null) {
                weakReference2.clear();
            }
            videoRef = null;
        }
        WeakReference<FrameLayout> weakReference3 = videoBgRef;
        if (weakReference3 != null) {
            FrameLayout frameLayout = weakReference3 != null ? weakReference3.get() : null;
            if (frameLayout != null) {
                // The cover container is made VISIBLE (0) again.
                frameLayout.setVisibility(0);
            }
            WeakReference<FrameLayout> weakReference4 = videoBgRef;
            if (weakReference4 != null) {
                weakReference4.clear();
            }
            videoBgRef = null;
        }
    }

    /**
     * Given to the adapter so it can ask for an entry to be removed by position.
     */
    public static final ProgressListener createItemRemoveListener(DynamicSquareFragment fragment) {
        return new DynamicItemRemoveListener(fragment);
    }

    public static final VideoCallback getVideoCallback(DynamicSquareFragment fragment) {
        return fragment.createVideoCallback();
    }

    @Override
    public final int getLayoutId() {
        return R.layout.fragment_dynamic_square;
    }

    @Override
    public final View findView(int id) {
        if (viewCache == null) {
            viewCache = new HashMap();
        }
        View view = (View) viewCache.get(id);
        if (view == null) {
            View root = getView();
            if (root == null) {
                return null;
            }
            view = root.findViewById(id);
            viewCache.put(id, view);
        }
        return view;
    }

    @Override
    public final void initViews() {
        // Attaches this view to the presenter before any request is made through it; the banner
        // request is skipped when ZyBaseAgent has no application.
        getMPresenter().attachView(this);
        if (ZyBaseAgent.getApplication() != null) {
            HomePresenter presenter = getMPresenter();
            long userId = UserConfig.getMUserId2();
            Application application = ZyBaseAgent.getApplication();
            String versionName = String.valueOf(getVersionName(application));
            presenter.getBannerList(new bannerRequest(userId, versionName));
        }
        Context context = getContext();
        // This one footer instance is shared with the load-more listener, which switches its
        // no-more state.
        LoadMoreFooter loadMoreFooter = new LoadMoreFooter(context);
        loadMoreFooter.setNoMore(false);
        ((SmartRefreshLayout) findView(R.id.dynamicPersonaRefresh)).setOnRefreshListener(new DynamicRefreshListener(this));
        ((SmartRefreshLayout) findView(R.id.dynamicPersonaRefresh)).setOnLoadMoreListener(new DynamicLoadMoreListener(this, loadMoreFooter));
        ((RecyclerView) findView(R.id.dynamicPersonaRecycler)).addOnScrollListener(new DynamicScrollListener(this));
        loadMoreFooter.setNoMore(false);
        SmartRefreshLayout refreshLayout = (SmartRefreshLayout) findView(R.id.dynamicPersonaRefresh);
        // SmartRefreshLayout takes the header with width -1 (match parent) and height 150.
        refreshLayout.setRefreshHeader(new DynamicHeader(getContext()), -1, 150);
        SmartRefreshLayout refreshLayout2 = (SmartRefreshLayout) findView(R.id.dynamicPersonaRefresh);
        refreshLayout2.setRefreshFooter(new DynamicFooter(this, getContext()));
        ((RecyclerView) findView(R.id.dynamicPersonaRecycler)).setOnScrollChangeListener(new View.OnScrollChangeListener() {
            @Override
            public final void onScrollChange(View view, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                // At the top of the list the button is always hidden. Otherwise it is shown when
                // page is above 2, oldScrollY is positive and it is not yet shown. It is hidden
                // again when oldScrollY is negative.
                if (!((RecyclerView) findView(R.id.dynamicPersonaRecycler)).canScrollVertically(-1)) {
                    ((TextView) findView(R.id.homeClickRefresh)).setVisibility(8);
                    return;
                }
                if (getPage(DynamicSquareFragment.this) > 2 && oldScrollY > 0 && !getShowRefreshButton(DynamicSquareFragment.this)) {
                    setShowRefreshButton(DynamicSquareFragment.this, true);
                    ((TextView) findView(R.id.homeClickRefresh)).setVisibility(0);
                }
                if (oldScrollY < 0 && getShowRefreshButton(DynamicSquareFragment.this)) {
                    setShowRefreshButton(DynamicSquareFragment.this, false);
                    ((TextView) findView(R.id.homeClickRefresh)).setVisibility(8);
                }
            }
        });
        ((TextView) findView(R.id.homeClickRefresh)).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                // Scrolls to the top and reloads from page 1; autoRefresh also triggers
                // DynamicRefreshListener, which resets the page and loads too.
                if ((SmartRefreshLayout) findView(R.id.dynamicPersonaRefresh) != null) {
                    ((SmartRefreshLayout) findView(R.id.dynamicPersonaRefresh)).autoRefresh();
                }
                ((RecyclerView) findView(R.id.dynamicPersonaRecycler)).smoothScrollToPosition(0);
                resetPage(DynamicSquareFragment.this);
                loadData();
            }
        });
        LogUtil.d("chushihua", "initview");
    }

    @Override
    public final void loadData() {
        // Requests the page held in page; the reply arrives in getdynamicPlazaSuccess, which sets
        // page for the next call.
        HomePresenter presenter = getMPresenter();
        long userId = UserConfig.getMUserId2();
        int currentPage = page;
        presenter.getDynamicPlaza(new DynamicMineRequest(userId, currentPage, 1));
    }

    @Override
    public final void clearViewCache() {
        HashMap hashMap = viewCache;
        if (hashMap != null) {
            hashMap.clear();
        }
    }

    /**
     * These presenter view callbacks are left empty in this fragment.
     */
    @Override
    public final void getHelloCfgV2Success(HelloCfgList helloCfgList) {
    }

    @Override
    public final void getImSigSuccess(ImSig imSig) {
    }

    @Override
    public final void getQuickAccostUserSuccess(QuickAccostUserResult quickAccostUserResult) {
    }

    @Override
    public final void getVersionInfoSuccess(VersionInfo versionInfo) {
    }

    @Override
    public final void getVersionInfoSuccess2(VersionInfo versionInfo) {
    }

    @Override
    public final void getVideoEffectCfgSuccess(HelloCfgList helloCfgList) {
    }

    @Override
    public final void getbannerListSuccess(bannerList bannerList, int type) {
        // Stores the banner for the adapter factory; type is not used.
        LogUtil.d("\u52a8\u6001\u9875\u559c\u6b22 banner \u6570\u636e--".concat(String.valueOf(bannerList)));
        this.banner = bannerList;
    }

    @Override
    public final void getdynamicPlazaSuccess(PersonaDynamicRespondList personaDynamicRespondList) {
        LogUtil.d("\u52a8\u6001\u559c\u6b22\u5217\u8868\u62c9\u53d6\u6210\u529f\uff1a", "getdynamicPlazaSuccess");
        int currentPage = page;
        // Glide's cache is cleared on page 1 and on every tenth page, such as 10 and 20, using
        // page as it was before the reply overwrites it.
        if (currentPage == 1 || currentPage % 10 == 0) {
            GlideUtil.clear(getContext());
        }
        totalPages = personaDynamicRespondList.getPages();
        // page is overwritten with the reply's getTotal, not incremented from the old value, so
        // the first-page test and the increment below act on the reply's number.
        page = personaDynamicRespondList.getTotal();
        List<PersonaDynamicRespond> items = personaDynamicRespondList.getItems();
        // An empty item list leaves dynamicList untouched but still blanks the stored dynamic id
        // and posts the dynamic event.
        if (!items.isEmpty()) {
            StringBuilder sb;
            // On page 1 the list is rebuilt. Old entries and DataUtil's id record are cleared and
            // the checked items are added. The first real entry's id is saved to UserConfig, and
            // only then is the placeholder inserted at index 0, so it never becomes the saved id.
            if (page == 1) {
                dynamicList.clear();
                DataUtil.clearDynamicIds();
                dynamicList.addAll(DataUtil.checkDynamicId(items));
                if (dynamicList.size() > 0) {
                    UserConfig.setDynamicid(dynamicList.get(0).getA());
                } else {
                    UserConfig.setDynamicid("");
                }
                EventBus.getDefault().post("dynamic");
                // Empty first entry that stands for the list header.
                dynamicList.add(0, new PersonaDynamicRespond("", 1, "", null, "", 0, null, "", "", 0, "", "", "", false, "", 0L,
                        false, false, false, false));
                sb = new StringBuilder("\u52a8\u6001\u559c\u6b22\u5217\u8868--\u5f53\u524d\u9875\u4e3a1= ");
            } else {
                // Later pages append whatever DataUtil.checkDynamicId returns for the new items.
                dynamicList.addAll(DataUtil.checkDynamicId(items));
                sb = new StringBuilder("\u52a8\u6001\u559c\u6b22\u5217\u8868--\u5f53\u524d\u9875\u4e0d\u4e3a1= ");
            }
            LogUtil.d(sb.append(page).append("---\u5217\u8868= ").append(dynamicList).toString());
            // Incremented after logging, so the next loadData asks for the value taken from the
            // reply plus one.
            page++;
            LogUtil.d("\u52a8\u6001\u559c\u6b22\u5217\u8868--\u4e2a\u6570\uff1a" + items.size() + "  allSize:"
                    + dynamicList.size());
            if (needsLayoutSetup) {
                RecyclerView recyclerView = (RecyclerView) findView(R.id.dynamicPersonaRecycler);
                recyclerView.setNestedScrollingEnabled(true);
                recyclerView.setAdapter(getMadapter());
                // A vertical (orientation 1), non-reversed LinearLayoutManager, which
                // DynamicScrollListener needs before it does any video handling.
                recyclerView.setLayoutManager(new LinearLayoutManager(recyclerView.getContext(), 1, false));
                recyclerView.setHasFixedSize(true);
                needsLayoutSetup = false;
            }
        } else {
            UserConfig.setDynamicid("");
            EventBus.getDefault().post("dynamic");
        }
        // The empty-state block shows only when dynamicList is empty; once a first-page reply with
        // items arrives, the placeholder keeps the size above 0 and the block hidden.
        if (dynamicList.size() <= 0) {
            LogUtil.d("\u52a8\u6001\u559c\u6b22\u5217\u8868\u62c9\u53d6\u6210\u529f\u6ca1\u6709\u503c\uff1a----" + personaDynamicRespondList
                    + "---" + items + "---" + items.size() + "---" + page);
            TextView textView = (TextView) findView(R.id.close_text_tip);
            textView.setText("\u559c\u6b22\u7684\u4eba\u8fd8\u6ca1\u6709\u53d1\u52a8\u6001\u54e6");
            ((ImageView) findView(R.id.close_img_null)).setImageResource(R.mipmap.dynamic_textbg);
            LinearLayout linearLayout = (LinearLayout) findView(R.id.close_text_tiplin);
            linearLayout.setVisibility(0);
        } else {
            LinearLayout linearLayout2 = (LinearLayout) findView(R.id.close_text_tiplin);
            linearLayout2.setVisibility(8);
        }
        // The adapter is notified after every reply, including an empty one.
        getMadapter().notifyDataSetChanged();
    }

    @Override
    public final void getlikeDynamicSuccess(refreshHello refreshHello) {
    }

    @Override
    public final void getrefreshHelloSuccess(refreshHello refreshHello) {
    }

    @Override
    public final void getrefreshVideoEffectSuccess(refreshHello refreshHello) {
    }

    @Override
    public final void hideLoading() {
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        // Clears the view cache so findView looks views up again in the next layout.
        clearViewCache();
    }

    @Subscribe(threadMode = ThreadMode.POSTING)
    public final void onMessage(LevelEvent levelEvent) {
        // Level 1 restarts paging at page 1 without clearing the list; the reply's page value then
        // decides whether the list is rebuilt.
        if (levelEvent.level == 1) {
            page = 1;
            loadData();
        }
    }

    @Override
    public final void onResume() {
        super.onResume();
        // Passes Constants.personalAccost2 to the adapter when the cached sex value is non-zero
        // and that constant is not -1; getMadapter here also builds the adapter if it does not
        // exist yet.
        if (CacheData.INSTANCE.getMSex() != 0 && Constants.personalAccost2 != -1 && getMadapter() != null) {
            getMadapter().onAccostResult(Constants.personalAccost2);
        }
    }

    @Override
    public final void onUpdate(Long userId, String id, int type) {
        // Sends a like action from the adapter as a likeDynamicRequest; the userId argument is
        // ignored and the current user's id from UserConfig is sent.
        LogUtil.d("\u52a8\u6001--", "dianzanhd--type= ".concat(String.valueOf(type)));
        HomePresenter presenter = getMPresenter();
        long currentUserId = UserConfig.getMUserId2();
        presenter.getLikeDynamic(new likeDynamicRequest(currentUserId, id, type));
    }

    @Override
    public final void showError(int code, int requestCode, String message) {
        // Errors are passed to AppHelper together with ZyBaseAgent's current activity rather than
        // this fragment's host.
        FragmentActivity activity = ZyBaseAgent.getActivity();
        AppHelper.handleRequestError(code, requestCode, (Activity) activity, message);
    }

    @Override
    public final void showLoading() {
    }

    @Override
    public final void uploadHeartFail() {
    }

    /**
     * Load-more footer whose title follows the load result and state, and is replaced by the
     * no-more text whenever the fragment reports hasNoMore.
     */
    public static final class DynamicFooter extends ClassicsFooter {
        final DynamicSquareFragment fragment;

        public DynamicFooter(DynamicSquareFragment fragment, Context context) {
            super(context);
            this.fragment = fragment;
        }

        @Override
        public final int onFinish(RefreshLayout layout, boolean success) {
            // Returns 500, the delay in milliseconds the layout waits before closing the footer;
            // the success or failure title set here is overridden if hasNoMore is true.
            super.onFinish(layout, success);
            String text;
            if (success) {
                text = "\u52a0\u8f7d\u5b8c\u6210";
            } else {
                text = "\u52a0\u8f7d\u5931\u8d25";
            }
            mTitleText.setText(text);
            if (DynamicSquareFragment.getHasNoMore(fragment)) {
                mTitleText.setText("\u6ca1\u6709\u66f4\u591a\u6570\u636e\u4e86");
            }
            return 500;
        }

        @Override
        public final void onStateChanged(RefreshLayout refreshLayout, RefreshState oldState, RefreshState newState) {
            super.onStateChanged(refreshLayout, oldState, newState);
            String text;
            // With hasNoMore every state shows the no-more text; otherwise only the listed states
            // change the title, and LoadFinish sets its own text and returns.
            if (!DynamicSquareFragment.getHasNoMore(fragment)) {
                LogUtil.d("\u6ed1\u52a8\u72b6\u6001footer\uff1a" + oldState + " " + newState);
                switch (newState) {
                    case PullUpToLoad:
                        text = "\u4e0a\u62c9\u52a0\u8f7d\u66f4\u591a";
                        break;
                    case Loading:
                    case LoadReleased:
                        text = "\u6b63\u5728\u52a0\u8f7d...";
                        break;
                    case ReleaseToLoad:
                        text = "\u91ca\u653e\u7acb\u5373\u52a0\u8f7d";
                        break;
                    case Refreshing:
                        text = "\u6b63\u5728\u5237\u65b0...";
                        break;
                    case LoadFinish:
                        mTitleText.setText("\u52a0\u8f7d\u5b8c\u6210");
                        return;
                    default:
                        return;
                }
            } else {
                text = "\u6ca1\u6709\u66f4\u591a\u6570\u636e\u4e86";
            }
            mTitleText.setText(text);
        }

        @Override
        public final boolean setNoMoreData(boolean noMoreData) {
            // Always returns true; the title switches between the no-more text and the pull-up
            // text.
            super.setNoMoreData(noMoreData);
            String text;
            if (noMoreData) {
                text = "\u6ca1\u6709\u66f4\u591a\u6570\u636e\u4e86";
            } else {
                text = "\u4e0a\u62c9\u52a0\u8f7d\u66f4\u591a";
            }
            mTitleText.setText(text);
            return true;
        }
    }

    /**
     * Refresh header that shows state text and the last update time, formatted as MM-dd HH:mm from
     * ClassicsHeader's mLastTime.
     */
    static final class DynamicHeader extends ClassicsHeader {
        public DynamicHeader(Context context) {
            super(context);
        }

        @Override
        public final int onFinish(RefreshLayout layout, boolean success) {
            // Like the footer, returns 500 ms as the close delay; mLastTime must be non-null here
            // and in onStateChanged for the date to format.
            super.onFinish(layout, success);
            String text;
            if (success) {
                text = "\u5237\u65b0\u5b8c\u6210";
            } else {
                text = "\u5237\u65b0\u5931\u8d25";
            }
            mTitleText.setText(text);
            Date lastTime = this.mLastTime;
            String date = SystemUtil.getDate(lastTime.getTime(), "MM-dd HH:mm");
            mLastUpdateText.setText("\u4e0a\u6b21\u66f4\u65b0 ".concat(String.valueOf(date)));
            return 500;
        }

        @Override
        public final void onStateChanged(RefreshLayout refreshLayout, RefreshState oldState, RefreshState newState) {
            super.onStateChanged(refreshLayout, oldState, newState);
            LogUtil.d("\u6ed1\u52a8\u72b6\u6001header\uff1a" + oldState + " " + newState);
            Date lastTime = this.mLastTime;
            String date = SystemUtil.getDate(lastTime.getTime(), "MM-dd HH:mm");
            mLastUpdateText.setText("\u4e0a\u6b21\u66f4\u65b0 ".concat(String.valueOf(date)));
            String text;
            // LoadFinish sets its title and then falls through to default, which returns and skips
            // the final setText.
            switch (newState) {
                case PullDownToRefresh:
                    text = "\u4e0b\u62c9\u53ef\u4ee5\u5237\u65b0";
                    break;
                case Refreshing:
                case RefreshReleased:
                    text = "\u6b63\u5728\u5237\u65b0...";
                    break;
                case ReleaseToRefresh:
                    text = "\u91ca\u653e\u7acb\u5373\u5237\u65b0";
                    break;
                case ReleaseToTwoLevel:
                    text = "\u91ca\u653e\u8fdb\u5165\u4e8c\u697c";
                    break;
                case Loading:
                    text = "\u6b63\u5728\u52a0\u8f7d...";
                    break;
                case LoadFinish:
                    mTitleText.setText("\u5237\u65b0\u5b8c\u6210");
                default:
                    return;
            }
            mTitleText.setText(text);
        }
    }

    /**
     * Has no members; the byte constructor only delegates to the private one.
     */
    public static final class Companion {
        private Companion() {
        }

        public Companion(byte b) {
            this();
        }
    }
}
