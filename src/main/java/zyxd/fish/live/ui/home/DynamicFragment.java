/*
 * Shows a paged feed of posts in a RecyclerView inside a SmartRefreshLayout, with inline video
 * playback for one item at a time. initViews attaches the fragment to a HomePresenter, asks for
 * banners and the first page, and wires pull-to-refresh, load-more, scroll tracking and a
 * back-to-top button. The presenter answers through getbannerListSuccess and
 * getdynamicPlazaSuccess, which fill the shared dynamicList that the lazily built DynamicAdapter
 * reads. Paging, no-more and video state live in fields on the fragment, and the listeners reach
 * them through static accessors. Likes raised by the adapter return through onUpdate and go back
 * to the presenter.
 */
package zyxd.fish.live.ui.home;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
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

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.PropertyReference1Impl;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KProperty;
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
import fish.live.utils.LoadMoreState;
import fish.live.utils.UserSessionCache;

/**
 * Serves as HomePresenter's view: only the banner and feed callbacks change state, while the other
 * HelloCfgView callbacks just check that their argument is non-null.
 */
public final class DynamicFragment extends BaseFragment implements Marker, UpdateListener, HelloCfgContract.HelloCfgView {
    /**
     * Holds no state; the byte-taking constructor only forwards to the private one.
     */
    public static final class Companion {
        private Companion() {}

        public Companion(byte b) {
            this();
        }
    }

    /**
     * Property descriptors for the two lazily built values below, madapter and mPresenter, keyed
     * by their getter signatures.
     */
    static final KProperty[] $$delegatedProperties = {
            (KProperty) Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(DynamicFragment.class), "madapter", "getMadapter()Lzyxd/fish/live/adapter/DynamicAdapter;")),
            (KProperty) Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(DynamicFragment.class), "mPresenter", "getMPresenter()Lzyxd/fish/live/mvp/presenter/HomePresenter;"))};
    public static final Companion Companion = new Companion((byte) 0);
    /**
     * Maps view ids to views found under getView(); findView fills it and onDestroyView empties
     * it, so views from a destroyed hierarchy are not handed out again.
     */
    private HashMap viewCache;
    /**
     * Next page to request, starting at 1; refresh paths set it back to 1, and
     * getdynamicPlazaSuccess advances it after each non-empty response.
     */
    private int page = 1;
    /**
     * Page count reported by the last feed response, read back through getTotalPages.
     */
    private int totalPages = 1;
    /**
     * Stays true until the first non-empty page arrives, so the recycler's adapter and layout
     * manager are installed exactly once.
     */
    private boolean firstLoad = true;
    /**
     * Written through setLoading by the refresh and load-more listeners.
     */
    private boolean loading;
    private List<PersonaDynamicRespond> dynamicList = new ArrayList<>();
    /**
     * Set only by markNoMoreData and never reset in this class; once set, the footer shows its
     * no-more text in every state.
     */
    private boolean noMoreData;
    /**
     * Adapter position of the item playing inline, or -1 when none is playing.
     */
    private int playingPosition = -1;
    /**
     * Set by playVideoAt and cleared by releaseVideoViews, but only when the video view is still
     * alive at release time.
     */
    private boolean videoLoaded;
    /**
     * Mirrors whether homeClickRefresh is visible, so the scroll listener changes its visibility
     * once per transition instead of on every scroll event.
     */
    private boolean topButtonShown;
    /**
     * Last banner response. AdapterFactory reads it once, when the adapter is first created, so
     * only banners received before then are passed in.
     */
    bannerList banner;
    /**
     * Weak references keep the fragment from holding on to item views that the RecyclerView
     * recycles or drops.
     */
    private WeakReference<FixedTextureVideoView> videoViewRef;
    private WeakReference<FrameLayout> coverRef;
    private GridLayoutManager gridLayoutManager = new GridLayoutManager(getActivity(), 2);
    /**
     * Built on the first getMadapter call, which comes either from the first non-empty page or
     * from onResume, whichever runs first.
     */
    private final Lazy adapter = LazyKt.lazy(new AdapterFactory());
    private final Lazy presenter = LazyKt.lazy(PresenterFactory.INSTANCE);
    private List<Long> dynamicIds = new ArrayList<>();

    /**
     * Opens the full-screen VideoDialog on the current activity for the given URL and records a
     * click statistic first; style is passed through to the dialog.
     */
    public static final void playVideo(String url, int style) {
        LogUtil.d("视频链接：" + url);
        AppHelper2.recordStatEvent(ZyBaseAgent.getApplication(), "click_ViewV_InMyMomentsList");
        new VideoDialog(ZyBaseAgent.getActivity(), url, style).show();
    }

    /**
     * Any earlier inline video is released first, so no more than one item plays at a time. The
     * item's cover container and the video view are then remembered weakly, and the URL is built
     * from the media host and the item's first video path.
     */
    public static final void playVideoAt(DynamicFragment fragment, View itemView, FixedTextureVideoView videoView,
            PersonaDynamicRespond respond, int width, int height) {
        fragment.releaseVideoViews();
        fragment.videoLoaded = true;
        FrameLayout cover = (FrameLayout) itemView.findViewById(R.id.dynamicMineVideoBgContainer);
        if (cover != null) {
            fragment.coverRef = new WeakReference<>(cover);
        }
        fragment.videoViewRef = new WeakReference<>(videoView);
        // Returning here leaves videoLoaded and both references set, so a later releaseVideoViews
        // can still reset the views.
        if (VideoPlayerManager.getInstance().getProxy(fragment.getContext()) == null) {
            return;
        }
        // The first entry of getD() is used as the video path; a null list throws
        // NullPointerException and an empty list throws IndexOutOfBoundsException.
        List<String> videos = respond.getD();
        if (videos == null) {
            Intrinsics.throwNpe();
        }
        String path = videos.get(0);
        UserConfig userConfig = UserConfig.INSTANCE;
        String host;
        // Falls back to the default host when no media host is configured
        if (TextUtils.isEmpty(UserConfig.getMOssPath2())) {
            host = UserSessionCache.getSourceDomain(ZyBaseAgent.getApplication());
        } else {
            host = UserConfig.getMOssPath2();
        }
        // Plain concatenation with no separator added: host "A/" and path "b.mp4" give "A/b.mp4",
        // so the slash has to come from one of the two parts.
        String url = new StringBuilder().append(host).append(path).toString();
        LogUtil.d("加载的图片哈哈哈:" + url);
        LogUtil.d("可见的第一个视图:" + url);
        // cover may be null here when the item view has no dynamicMineVideoBgContainer.
        VideoPlayerManager.getInstance().play(fragment.getContext(), videoView, url, fragment.createPlayCallback(), width, height, cover);
    }

    /**
     * The static accessors from here on let the listeners and inner classes read and write the
     * fragment's paging, loading and video fields.
     */
    public static final void setTopButtonShown(DynamicFragment fragment, boolean shown) {
        fragment.topButtonShown = shown;
    }

    public static final boolean isNoMoreData(DynamicFragment fragment) {
        return fragment.noMoreData;
    }

    public static final void markNoMoreData(DynamicFragment fragment) {
        fragment.noMoreData = true;
    }

    public static final void setLoading(DynamicFragment fragment, boolean value) {
        fragment.loading = value;
    }

    public static final int getPage(DynamicFragment fragment) {
        return fragment.page;
    }

    public static final void setVideoLoaded(DynamicFragment fragment, boolean value) {
        fragment.videoLoaded = value;
    }

    /**
     * Only resets the counter; callers pair it with reloadData to fetch page 1.
     */
    public static final void resetPage(DynamicFragment fragment) {
        fragment.page = 1;
    }

    public static final boolean isTopButtonShown(DynamicFragment fragment) {
        return fragment.topButtonShown;
    }

    /**
     * Sends a request for whatever page currently holds, without changing it.
     */
    public static final void reloadData(DynamicFragment fragment) {
        fragment.requestDynamicList();
    }

    public static final int getTotalPages(DynamicFragment fragment) {
        return fragment.totalPages;
    }

    /**
     * The first call runs AdapterFactory, which captures the current dynamicList, banner and user
     * settings.
     */
    private final DynamicAdapter getMadapter() {
        return (DynamicAdapter) this.adapter.getValue();
    }

    private final HomePresenter getMPresenter() {
        return (HomePresenter) this.presenter.getValue();
    }

    public static final void setPlayingPosition(DynamicFragment fragment, int position) {
        fragment.playingPosition = position;
    }

    public static final boolean isVideoLoaded(DynamicFragment fragment) {
        return fragment.videoLoaded;
    }

    public static final int getPlayingPosition(DynamicFragment fragment) {
        return fragment.playingPosition;
    }

    /**
     * Returns a new PlayVideoCallback on each call; that callback opens the full-screen dialog
     * rather than playing inline.
     */
    private final VideoCallback createPlayCallback() {
        return new PlayVideoCallback();
    }

    /**
     * Stops the inline video and shows its cover again, then drops both references. A referent
     * that is already gone is skipped.
     */
    private final void releaseVideoViews() {
        // Each reference is checked for null before use, so a second call with nothing pending
        // does nothing.
        WeakReference<FixedTextureVideoView> weakReference = this.videoViewRef;
        if (weakReference != null) {
            WeakReference<FixedTextureVideoView> weakReference2 = this.videoViewRef;
            if (weakReference2 == null) {
                Intrinsics.throwNpe();
            }
            FixedTextureVideoView fixedTextureVideoView = weakReference2.get();
            FixedTextureVideoView fixedTextureVideoView2 = fixedTextureVideoView;
            if (fixedTextureVideoView2 != null) {
                // videoLoaded is cleared only when the view still exists; if the view has already
                // been collected, the flag stays as it was.
                this.videoLoaded = false;
                fixedTextureVideoView2.pause();
                fixedTextureVideoView2.release();
                // 8 is View.GONE, which hides the stopped video so the cover beneath shows.
                fixedTextureVideoView2.setVisibility(8);
            }
            WeakReference<FixedTextureVideoView> weakReference3 = this.videoViewRef;
            if (weakReference3 != null) {
                weakReference3.clear();
            }
            // Nulling the field, not just clearing the referent, is what makes the outer null
            // check skip this block next time.
            this.videoViewRef = null;
        }
        WeakReference<FrameLayout> weakReference4 = this.coverRef;
        if (weakReference4 != null) {
            WeakReference<FrameLayout> weakReference5 = this.coverRef;
            if (weakReference5 == null) {
                Intrinsics.throwNpe();
            }
            FrameLayout frameLayout = weakReference5.get();
            FrameLayout frameLayout2 = frameLayout;
            if (frameLayout2 != null) {
                // 0 is View.VISIBLE, which restores the cover that playback had covered.
                frameLayout2.setVisibility(0);
            }
            WeakReference<FrameLayout> weakReference6 = this.coverRef;
            if (weakReference6 != null) {
                weakReference6.clear();
            }
            this.coverRef = null;
        }
    }

    public static final void releaseVideo(DynamicFragment fragment) {
        fragment.releaseVideoViews();
    }

    public static final DynamicAdapter getAdapterOf(DynamicFragment fragment) {
        return fragment.getMadapter();
    }

    /**
     * Sends the signed-in user id and the current page; the answer arrives asynchronously in
     * getdynamicPlazaSuccess, or in showError on failure.
     */
    private final void requestDynamicList() {
        HomePresenter mPresenter = getMPresenter();
        UserConfig userConfig = UserConfig.INSTANCE;
        mPresenter.getDynamicPlaza(new DynamicMineRequest(UserConfig.getMUserId2(), page, 0));
    }

    public static final List getDynamicList(DynamicFragment fragment) {
        return fragment.dynamicList;
    }

    public static final ProgressListener createRemovalCallback(DynamicFragment fragment) {
        return new AdapterRemoveCallback(fragment);
    }

    public static final VideoCallback getPlayCallback(DynamicFragment fragment) {
        return fragment.createPlayCallback();
    }

    @Override
    public final int getLayoutId() {
        return R.layout.fragment_dynamic_square;
    }

    /**
     * Returns null without caching anything when the fragment has no view yet. A lookup that finds
     * nothing stores null, so the next call looks the view up again.
     */
    @Override
    public final View findView(int id) {
        if (this.viewCache == null) {
            this.viewCache = new HashMap();
        }
        View view = (View) this.viewCache.get(Integer.valueOf(id));
        if (view == null) {
            View view2 = getView();
            if (view2 == null) {
                return null;
            }
            view = view2.findViewById(id);
            this.viewCache.put(Integer.valueOf(id), view);
        }
        return view;
    }

    @Override
    public final void initViews() {
        // Attaching comes first so that the presenter has a view to answer before either request
        // below is sent.
        getMPresenter().attachView(this);
        LogUtil.d("cshhhh", "22222");
        // The banner request needs the application for the version name; a missing version becomes
        // the string "null" through String.valueOf.
        if (ZyBaseAgent.getApplication() != null) {
            HomePresenter mPresenter = getMPresenter();
            UserConfig userConfig = UserConfig.INSTANCE;
            long mUserId2 = UserConfig.getMUserId2();
            Application application = ZyBaseAgent.getApplication();
            Intrinsics.checkExpressionValueIsNotNull(application, "ZyBaseAgent.getApplication()");
            mPresenter.getBannerList(new bannerRequest(mUserId2, String.valueOf(getAppVersionName(application))));
        }
        requestDynamicList();
        // One LoadMoreState instance goes to the load-more listener, so the no-more flag set on it
        // here is the one that listener sees.
        LoadMoreState loadMoreState = new LoadMoreState(getContext());
        loadMoreState.setNoMore(false);
        ((SmartRefreshLayout) findView(R.id.dynamicPersonaRefresh)).setOnRefreshListener(new RefreshListener(this));
        ((SmartRefreshLayout) findView(R.id.dynamicPersonaRefresh)).setOnLoadMoreListener(new LoadMoreListener(this, loadMoreState));
        ((RecyclerView) findView(R.id.dynamicPersonaRecycler)).addOnScrollListener(new VideoAutoPlayListener(this));
        loadMoreState.setNoMore(false);
        ((SmartRefreshLayout) findView(R.id.dynamicPersonaRefresh)).setRefreshHeader(new RefreshHeader(getContext()), -1, 150);
        ((SmartRefreshLayout) findView(R.id.dynamicPersonaRefresh)).setRefreshFooter(new LoadMoreFooter(this, getContext()));
        // OnScrollChangeListener needs API 23, so on older devices the back-to-top button is never
        // toggled by scrolling.
        if (Build.VERSION.SDK_INT >= 23) {
            ((RecyclerView) findView(R.id.dynamicPersonaRecycler)).setOnScrollChangeListener((View.OnScrollChangeListener) new View.OnScrollChangeListener() {
                @Override
                public final void onScrollChange(View view, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                    // At the top of the list, meaning it cannot scroll up, the button is always
                    // hidden.
                    if (!((RecyclerView) DynamicFragment.this.findView(R.id.dynamicPersonaRecycler)).canScrollVertically(-1)) {
                        ((TextView) DynamicFragment.this.findView(R.id.homeClickRefresh)).setVisibility(8);
                        return;
                    }
                    // page above 2 means at least two non-empty pages have loaded, since page
                    // starts at 1 and goes up by one per page.
                    if (DynamicFragment.getPage(DynamicFragment.this) > 2 && oldScrollY > 0 && !DynamicFragment.isTopButtonShown(DynamicFragment.this)) {
                        DynamicFragment.setTopButtonShown(DynamicFragment.this, true);
                        ((TextView) DynamicFragment.this.findView(R.id.homeClickRefresh)).setVisibility(0);
                    }
                    if (oldScrollY < 0 && DynamicFragment.isTopButtonShown(DynamicFragment.this)) {
                        DynamicFragment.setTopButtonShown(DynamicFragment.this, false);
                        ((TextView) DynamicFragment.this.findView(R.id.homeClickRefresh)).setVisibility(8);
                    }
                }
            });
        }
        ((TextView) findView(R.id.homeClickRefresh)).setOnClickListener(new View.OnClickListener() {
            // Starts the header's refresh animation, scrolls back to the top, then requests page 1
            // directly.
            @Override
            public final void onClick(View view) {
                if ((SmartRefreshLayout) DynamicFragment.this.findView(R.id.dynamicPersonaRefresh) != null) {
                    ((SmartRefreshLayout) DynamicFragment.this.findView(R.id.dynamicPersonaRefresh)).autoRefresh();
                }
                ((RecyclerView) DynamicFragment.this.findView(R.id.dynamicPersonaRecycler)).smoothScrollToPosition(0);
                DynamicFragment.resetPage(DynamicFragment.this);
                DynamicFragment.reloadData(DynamicFragment.this);
            }
        });
        LogUtil.d("chushihua", "initview");
    }

    /**
     * Empty because initViews already sends the first requests.
     */
    @Override
    public final void loadData() {
    }

    @Override
    public final void clearViewCache() {
        HashMap hashMap = this.viewCache;
        if (hashMap != null) {
            hashMap.clear();
        }
    }

    /**
     * This and the other HelloCfgView callbacks down to getVideoEffectCfgSuccess only reject null
     * arguments; their data is not used here.
     */
    @Override
    public final void getHelloCfgV2Success(HelloCfgList helloCfgList) {
        Intrinsics.checkParameterIsNotNull(helloCfgList, "te");
    }

    @Override
    public final void getImSigSuccess(ImSig imSig) {
        Intrinsics.checkParameterIsNotNull(imSig, "imSig");
    }

    @Override
    public final void getQuickAccostUserSuccess(QuickAccostUserResult quickAccostUserResult) {
        Intrinsics.checkParameterIsNotNull(quickAccostUserResult, "te");
    }

    @Override
    public final void getVersionInfoSuccess(VersionInfo versionInfo) {
        Intrinsics.checkParameterIsNotNull(versionInfo, "versionInfo");
    }

    @Override
    public final void getVersionInfoSuccess2(VersionInfo versionInfo) {
        Intrinsics.checkParameterIsNotNull(versionInfo, "versionInfo");
    }

    @Override
    public final void getVideoEffectCfgSuccess(HelloCfgList helloCfgList) {
        Intrinsics.checkParameterIsNotNull(helloCfgList, "test");
    }

    /**
     * Only stored; the adapter picks it up just if it has not been built yet.
     */
    @Override
    public final void getbannerListSuccess(bannerList banner, int type) {
        Intrinsics.checkParameterIsNotNull(banner, "banner");
        LogUtil.d("动态页广场 banner 数据--" + banner);
        this.banner = banner;
    }

    @Override
    public final void getdynamicPlazaSuccess(PersonaDynamicRespondList personaDynamicRespondList) {
        Intrinsics.checkParameterIsNotNull(personaDynamicRespondList, "test");
        // Glide's cache is cleared on page 1 and on every tenth page, for example 10 and 20,
        // before new images load.
        if (page == 1 || page % 10 == 0) {
            GlideUtil.clear(getContext());
        }
        LogUtil.d("动态广场列表拉取成功", "getdynamicPlazaSuccess");
        totalPages = personaDynamicRespondList.getPages();
        page = personaDynamicRespondList.getTotal();
        List items = personaDynamicRespondList.getItems();
        // An empty page changes neither the list nor page, and the empty-state check below still
        // runs.
        if (!items.isEmpty()) {
            StringBuilder sb;
            // Page 1 replaces the whole list: the old items and UserSessionCache's id record are
            // cleared before the new items go through filterNewDynamicsB.
            if (page == 1) {
                dynamicList.clear();
                UserSessionCache.clearDynamicIdsB();
                List<PersonaDynamicRespond> list = dynamicList;
                List<PersonaDynamicRespond> checkedList = UserSessionCache.filterNewDynamicsB(items);
                Intrinsics.checkExpressionValueIsNotNull(checkedList, "DataUtil.checkDynamicId2(respondList)");
                list.addAll(checkedList);
                // Placeholder item at the top of the list
                this.dynamicList.add(0, new PersonaDynamicRespond("", 1, "", null, "", 0, null, "", "", 0, "", "", "", false, "", 0L, false, false, false, false));
                sb = new StringBuilder();
                sb.append("动态广场列表--当前页为1= ");
            } else {
                // Later pages are appended through the same filter, without clearing the id
                // record.
                List<PersonaDynamicRespond> list = this.dynamicList;
                List<PersonaDynamicRespond> checkedList = UserSessionCache.filterNewDynamicsB(items);
                Intrinsics.checkExpressionValueIsNotNull(checkedList, "DataUtil.checkDynamicId2(respondList)");
                list.addAll(checkedList);
                sb = new StringBuilder();
                sb.append("动态广场列表--当前页不为1= ");
            }
            sb.append(page);
            sb.append("---列表= ");
            sb.append(this.dynamicList);
            LogUtil.d(sb.toString());
            // Advanced only after a non-empty page, so an empty response asks for the same page
            // again next time.
            page++;
            LogUtil.d("动态广场列表--个数：" + items.size() + "  allSize:" + this.dynamicList.size());
            if (this.firstLoad) {
                RecyclerView recyclerView = (RecyclerView) findView(R.id.dynamicPersonaRecycler);
                recyclerView.setNestedScrollingEnabled(true);
                recyclerView.setAdapter(getMadapter());
                // 1 is RecyclerView.VERTICAL and false means not reversed. The adapter holds the
                // same dynamicList instance, so later appends show after notifyDataSetChanged.
                recyclerView.setLayoutManager(new LinearLayoutManager(recyclerView.getContext(), 1, false));
                recyclerView.setHasFixedSize(true);
                this.firstLoad = false;
            }
        }
        List<PersonaDynamicRespond> currentList = this.dynamicList;
        // Because every non-empty page 1 adds the blank item, the list stays empty, and the
        // no-posts tip stays visible, only until the first non-empty page arrives.
        if ((currentList != null ? Integer.valueOf(currentList.size()) : null).intValue() <= 0) {
            LogUtil.d("动态广场列表拉取成功没有值：----" + personaDynamicRespondList + "---" + items + "---" + items.size() + "---" + page);
            TextView textView = (TextView) findView(R.id.close_text_tip);
            Intrinsics.checkExpressionValueIsNotNull(textView, "close_text_tip");
            textView.setText((CharSequence) "现在还没有动态哦，发布你的第一条动态和朋友们打个招呼吧～");
            ((ImageView) findView(R.id.close_img_null)).setImageResource(R.mipmap.dynamic_textbg);
            LinearLayout linearLayout = (LinearLayout) findView(R.id.close_text_tiplin);
            Intrinsics.checkExpressionValueIsNotNull(linearLayout, "close_text_tiplin");
            linearLayout.setVisibility(0);
        } else {
            LinearLayout linearLayout = (LinearLayout) findView(R.id.close_text_tiplin);
            Intrinsics.checkExpressionValueIsNotNull(linearLayout, "close_text_tiplin");
            linearLayout.setVisibility(8);
        }
        // A full refresh is needed because the list may have been replaced entirely rather than
        // just appended to.
        getMadapter().notifyDataSetChanged();
    }

    @Override
    public final void getlikeDynamicSuccess(refreshHello refreshhello) {
        Intrinsics.checkParameterIsNotNull(refreshhello, "test");
    }

    @Override
    public final void getrefreshHelloSuccess(refreshHello refreshhello) {
        Intrinsics.checkParameterIsNotNull(refreshhello, "te");
    }

    @Override
    public final void getrefreshVideoEffectSuccess(refreshHello refreshhello) {
        Intrinsics.checkParameterIsNotNull(refreshhello, "test");
    }

    @Override
    public final void hideLoading() {
    }

    /**
     * Returns null, after printing the stack trace, when the package manager cannot find this
     * app's own package.
     */
    private static String getAppVersionName(Context context) {
        Intrinsics.checkParameterIsNotNull(context, "context");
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

    @Override
    public final void onDestroyView() {
        // Runs after the base class so later findView calls look up the new view hierarchy instead
        // of cached views.
        super.onDestroyView();
        clearViewCache();
    }

    /**
     * POSTING runs this on the thread that posted the event. Level 1 restarts the feed from page
     * 1; any other level is ignored.
     */
    @Subscribe(threadMode = ThreadMode.POSTING)
    public final void onMessage(LevelEvent levelEvent) {
        Intrinsics.checkParameterIsNotNull(levelEvent, "event");
        if (levelEvent.level == 1) {
            page = 1;
            requestDynamicList();
        }
    }

    @Override
    public final void onResume() {
        super.onResume();
        // Passes Constants.personalAccost2 to the adapter when the sex setting is non-zero and the
        // value is not -1. getMadapter() is never null here, because the call builds the adapter
        // if needed.
        if (CacheData.INSTANCE.getMSex() != 0 && Constants.personalAccost2 != -1 && getMadapter() != null) {
            getMadapter().onAccostResult(Constants.personalAccost2);
        }
    }

    /**
     * Forwards a like on item id with the given type, sending the signed-in user's id through the
     * presenter.
     */
    @Override
    public final void onUpdate(Long userId, String id, int type) {
        Intrinsics.checkParameterIsNotNull(id, "id");
        StringBuilder sb = new StringBuilder("dianzanhd--");
        sb.append("type= " + type);
        LogUtil.d("动态--", sb.toString());
        HomePresenter mPresenter = getMPresenter();
        UserConfig userConfig = UserConfig.INSTANCE;
        mPresenter.getLikeDynamic(new likeDynamicRequest(UserConfig.getMUserId2(), id, type));
    }

    /**
     * Errors go to AppHelper.handleRequestError with the current activity; with no activity the
     * error is dropped.
     */
    @Override
    public final void showError(int code, int type, String msg) {
        Intrinsics.checkParameterIsNotNull(msg, "msg");
        if (ZyBaseAgent.getActivity() != null) {
            AppHelper appHelper = AppHelper.INSTANCE;
            FragmentActivity activity = ZyBaseAgent.getActivity();
            Intrinsics.checkExpressionValueIsNotNull(activity, "ZyBaseAgent.getActivity()");
            AppHelper.handleRequestError(code, type, (Activity) activity, msg);
        }
    }

    @Override
    public final void showLoading() {
    }

    @Override
    public final void uploadHeartFail() {
    }

    /**
     * Builds the adapter with the shared dynamicList, the first banners if any have arrived, the
     * media host, the user id, the removal and play callbacks, and the fragment as UpdateListener
     * and Marker.
     */
    private final class AdapterFactory extends Lambda implements Function0 {
        AdapterFactory() {
            super(0);
        }

        @Override
        public final Object invoke() {
            List list = DynamicFragment.getDynamicList(DynamicFragment.this);
            bannerList currentBanner = DynamicFragment.this.banner;
            // banner is null until getbannerListSuccess has run, in which case the adapter gets
            // null banners.
            List bannerItems = currentBanner != null ? currentBanner.getFirstBanners() : null;
            UserConfig userConfig = UserConfig.INSTANCE;
            String mediaHost = UserConfig.getMOssPath2();
            long userId = UserConfig.getMUserId2();
            ProgressListener removalCallback = DynamicFragment.createRemovalCallback(DynamicFragment.this);
            VideoCallback playCallback = DynamicFragment.getPlayCallback(DynamicFragment.this);
            DynamicFragment fragment = DynamicFragment.this;
            return new DynamicAdapter(list, bannerItems, mediaHost, userId, removalCallback, playCallback,
                    (UpdateListener) fragment, (Marker) fragment, fragment.getContext());
        }
    }

    /**
     * Replaces the footer's captions with fixed texts, and the fragment's noMoreData flag
     * overrides the text for every state.
     */
    public static final class LoadMoreFooter extends ClassicsFooter {
        final DynamicFragment dynamicFragment;

        public LoadMoreFooter(DynamicFragment dynamicFragment, Context context) {
            super(context);
            this.dynamicFragment = dynamicFragment;
        }

        /**
         * Calls the base class first so its own state updates, then writes the caption; it always
         * returns true.
         */
        @Override
        public boolean setNoMoreData(boolean noMore) {
            super.setNoMoreData(noMore);
            if (noMore) {
                TextView textView = this.mTitleText;
                Intrinsics.checkExpressionValueIsNotNull(textView, "mTitleText");
                textView.setText((CharSequence) "没有更多数据了");
            } else {
                TextView textView2 = this.mTitleText;
                Intrinsics.checkExpressionValueIsNotNull(textView2, "mTitleText");
                textView2.setText((CharSequence) "上拉加载更多");
            }
            return true;
        }

        @Override
        public void onStateChanged(RefreshLayout refreshLayout, RefreshState oldState, RefreshState newState) {
            TextView textView;
            String str;
            Intrinsics.checkParameterIsNotNull(refreshLayout, "refreshLayout");
            Intrinsics.checkParameterIsNotNull(oldState, "oldState");
            Intrinsics.checkParameterIsNotNull(newState, "newState");
            super.onStateChanged(refreshLayout, oldState, newState);
            // While more data may follow, the caption follows the load state; otherwise the
            // no-more text is shown whatever the state.
            if (!DynamicFragment.isNoMoreData(this.dynamicFragment)) {
                LogUtil.d("滑动状态footer：" + oldState + ' ' + newState);
                switch (newState) {
                    case PullUpToLoad:
                        textView = this.mTitleText;
                        Intrinsics.checkExpressionValueIsNotNull(textView, "mTitleText");
                        str = "上拉加载更多";
                        break;
                    case Loading:
                    case LoadReleased:
                        textView = this.mTitleText;
                        Intrinsics.checkExpressionValueIsNotNull(textView, "mTitleText");
                        str = "正在加载...";
                        break;
                    case ReleaseToLoad:
                        textView = this.mTitleText;
                        Intrinsics.checkExpressionValueIsNotNull(textView, "mTitleText");
                        str = "释放立即加载";
                        break;
                    case Refreshing:
                        textView = this.mTitleText;
                        Intrinsics.checkExpressionValueIsNotNull(textView, "mTitleText");
                        str = "正在刷新...";
                        break;
                    // LoadFinish writes its text and returns early; states not listed leave the
                    // caption as it is.
                    case LoadFinish:
                        TextView textView2 = this.mTitleText;
                        Intrinsics.checkExpressionValueIsNotNull(textView2, "mTitleText");
                        textView2.setText((CharSequence) "加载完成");
                        return;
                    default:
                        return;
                }
            } else {
                textView = this.mTitleText;
                Intrinsics.checkExpressionValueIsNotNull(textView, "mTitleText");
                str = "没有更多数据了";
            }
            textView.setText((CharSequence) str);
        }

        @Override
        public int onFinish(RefreshLayout layout, boolean success) {
            TextView textView;
            String str;
            Intrinsics.checkParameterIsNotNull(layout, "layout");
            super.onFinish(layout, success);
            if (success) {
                textView = this.mTitleText;
                Intrinsics.checkExpressionValueIsNotNull(textView, "mTitleText");
                str = "加载完成";
            } else {
                textView = this.mTitleText;
                Intrinsics.checkExpressionValueIsNotNull(textView, "mTitleText");
                str = "加载失败";
            }
            textView.setText((CharSequence) str);
            // The no-more text overwrites the success or failure text set just above.
            if (DynamicFragment.isNoMoreData(this.dynamicFragment)) {
                TextView textView3 = this.mTitleText;
                Intrinsics.checkExpressionValueIsNotNull(textView3, "mTitleText");
                textView3.setText((CharSequence) "没有更多数据了");
            }
            return 500;
        }
    }

    /**
     * Ignores the passed video view and always opens the full-screen dialog with path and style.
     */
    private static final class PlayVideoCallback implements VideoCallback {
        PlayVideoCallback() {
        }

        @Override
        public final void onCallback(FixedTextureVideoView fixedTextureVideoView, String path, int style) {
            Intrinsics.checkParameterIsNotNull(fixedTextureVideoView, "video");
            Intrinsics.checkParameterIsNotNull(path, "path");
            DynamicFragment.playVideo(path, style);
        }
    }

    /**
     * Adds a formatted last-update line under the header's state caption.
     */
    static final class RefreshHeader extends ClassicsHeader {
        public RefreshHeader(Context context) {
            super(context);
        }

        /**
         * The time is taken from the base class's mLastTime and formatted as month-day
         * hour:minute, for example "03-07 14:05", behind a fixed label; 500 is the delay in
         * milliseconds before the header closes.
         */
        @Override
        public int onFinish(RefreshLayout layout, boolean success) {
            TextView textView;
            String str;
            Intrinsics.checkParameterIsNotNull(layout, "layout");
            super.onFinish(layout, success);
            if (success) {
                textView = this.mTitleText;
                Intrinsics.checkExpressionValueIsNotNull(textView, "mTitleText");
                str = "刷新完成";
            } else {
                textView = this.mTitleText;
                Intrinsics.checkExpressionValueIsNotNull(textView, "mTitleText");
                str = "刷新失败";
            }
            textView.setText((CharSequence) str);
            Date date = this.mLastTime;
            Intrinsics.checkExpressionValueIsNotNull(date, "mLastTime");
            String time = SystemUtil.getDate(date.getTime(), "MM-dd HH:mm");
            TextView textView2 = this.mLastUpdateText;
            Intrinsics.checkExpressionValueIsNotNull(textView2, "mLastUpdateText");
            textView2.setText((CharSequence) ("上次更新 " + time));
            return 500;
        }

        /**
         * The last-update line is rewritten on every state change, before the state caption is
         * chosen.
         */
        @Override
        public void onStateChanged(RefreshLayout refreshLayout, RefreshState oldState, RefreshState newState) {
            TextView textView;
            String str;
            Intrinsics.checkParameterIsNotNull(refreshLayout, "refreshLayout");
            Intrinsics.checkParameterIsNotNull(oldState, "oldState");
            Intrinsics.checkParameterIsNotNull(newState, "newState");
            super.onStateChanged(refreshLayout, oldState, newState);
            LogUtil.d("滑动状态header：" + oldState + ' ' + newState);
            Date date = this.mLastTime;
            Intrinsics.checkExpressionValueIsNotNull(date, "mLastTime");
            String time = SystemUtil.getDate(date.getTime(), "MM-dd HH:mm");
            TextView textView2 = this.mLastUpdateText;
            Intrinsics.checkExpressionValueIsNotNull(textView2, "mLastUpdateText");
            textView2.setText((CharSequence) ("上次更新 " + time));
            switch (newState) {
                case PullDownToRefresh:
                    textView = this.mTitleText;
                    Intrinsics.checkExpressionValueIsNotNull(textView, "mTitleText");
                    str = "下拉可以刷新";
                    break;
                case Refreshing:
                case RefreshReleased:
                    textView = this.mTitleText;
                    Intrinsics.checkExpressionValueIsNotNull(textView, "mTitleText");
                    str = "正在刷新...";
                    break;
                case ReleaseToRefresh:
                    textView = this.mTitleText;
                    Intrinsics.checkExpressionValueIsNotNull(textView, "mTitleText");
                    str = "释放立即刷新";
                    break;
                case ReleaseToTwoLevel:
                    textView = this.mTitleText;
                    Intrinsics.checkExpressionValueIsNotNull(textView, "mTitleText");
                    str = "释放进入二楼";
                    break;
                case Loading:
                    textView = this.mTitleText;
                    Intrinsics.checkExpressionValueIsNotNull(textView, "mTitleText");
                    str = "正在加载...";
                    break;
                // LoadFinish writes the refresh-complete caption and returns early; states not
                // listed leave the caption unchanged.
                case LoadFinish:
                    TextView textView3 = this.mTitleText;
                    Intrinsics.checkExpressionValueIsNotNull(textView3, "mTitleText");
                    textView3.setText((CharSequence) "刷新完成");
                    return;
                default:
                    return;
            }
            textView.setText((CharSequence) str);
        }
    }
}
