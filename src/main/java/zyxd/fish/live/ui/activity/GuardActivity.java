/*
 * Shows a paged list of guard records for the current user and opens a chat with a record's user
 * when its row is tapped. start builds a GuardRequest for currentPage and subscribes to
 * RankModel.getGuardRecords with retries. Results go to GuardListConsumer and
 * GuardListErrorConsumer, which are built on the RankPresenter that initData attaches this view
 * to; getGuardListSuccess and showError are this view's side of that contract. Pull-to-refresh
 * resets to page 1, and load-more advances the page while it is below totalPage. The success
 * callback replaces the list on page 1 and appends on later pages.
 */
package zyxd.fish.live.ui.activity;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.PropertyReference1Impl;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KProperty;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.callenia.baselibrary.base.IView;
import com.callenia.baselibrary.bean.CallRecordList;
import com.callenia.baselibrary.bean.GuardRecordInfo;
import com.callenia.baselibrary.bean.GuardRecordList;
import com.callenia.baselibrary.bean.GuardRequest;
import com.callenia.baselibrary.bean.visiterList;
import com.callenia.baselibrary.loading.MyLoadViewManager;
import com.callenia.baselibrary.utils.LogUtil;
import com.callenia.baselibrary.utils.ZyBaseAgent;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.tencent.qcloud.tuikit.tuichat.bean.ChatInfo;
import com.widget.list.decoration.SpacingItemDecoration;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;

import java.util.ArrayList;
import java.util.List;

import zyxd.fish.live.R;
import zyxd.fish.live.adapter.GuardRecordAdapter;
import zyxd.fish.live.base.BaseActivity;
import zyxd.fish.live.banner.UserConfig;
import zyxd.fish.live.mvp.contract.RecordContract;
import zyxd.fish.live.mvp.model.RankModel;
import zyxd.fish.live.mvp.presenter.GuardListConsumer;
import zyxd.fish.live.mvp.presenter.GuardListErrorConsumer;
import zyxd.fish.live.mvp.presenter.RankPresenter;
import zyxd.fish.live.rx.mapper.RetryWithDelay;
import fish.live.utils.AppHelper2;
import fish.live.utils.Navigator;

public final class GuardActivity extends BaseActivity implements RecordContract.RecordView {
    /**
     * Property metadata for the two lazy delegates below, which are read through getMPresenter and
     * getMAdapter.
     */
    static final /* synthetic */ KProperty[] $$delegatedProperties =
            {(KProperty) Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(GuardActivity.class), "mPresenter", "getMPresenter()Lzyxd/fish/live/mvp/presenter/RankPresenter;")),
                    (KProperty) Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(GuardActivity.class), "mAdapter", "getMAdapter()Lzyxd/fish/live/adapter/GuardianAdapter;"))};
    private final String TAG = "守护列表：";
    /**
     * Holds the rows given to the adapter and looked up by position in jumpToChatPage. It is
     * cleared only when a page-1 response arrives.
     */
    private List<GuardRecordInfo> mGuardList = new ArrayList<>();
    /**
     * Page number, starting at 1, that start requests. Refresh resets it to 1, load-more
     * increments it, and showError steps it back when it is above 1.
     */
    private int currentPage = 1;
    /**
     * Created by GuardPresenterFactory on the first getMPresenter call and reused after that.
     */
    private final Lazy mPresenter$delegate = LazyKt.lazy((Function0) GuardPresenterFactory.INSTANCE);
    /**
     * Replaced by each successful response. For example, with totalPage 3, load-more requests
     * pages 2 and 3 and then shows the no-more text.
     */
    private int totalPage = 1;
    private final Lazy mAdapter$delegate = LazyKt.lazy((Function0) new AdapterFactory());
    /**
     * Kept so start can dispose the previous request before issuing a new one, which stops an
     * older page's result from being delivered afterwards.
     */
    private Disposable guardRecordsDisposable;

    // Lazily builds the adapter over the current guard list
    private final class AdapterFactory extends Lambda<GuardRecordAdapter> implements Function0<GuardRecordAdapter> {
        /**
         * Arity 0 matches Function0.
         */
        AdapterFactory() {
            super(0);
        }

        @Override
        public final GuardRecordAdapter invoke() {
            return new GuardRecordAdapter(mGuardList);
        }
    }

    private final RankPresenter getMPresenter() {
        return (RankPresenter) this.mPresenter$delegate.getValue();
    }

    private final GuardRecordAdapter getMAdapter() {
        return (GuardRecordAdapter) this.mAdapter$delegate.getValue();
    }

    @Override
    public final void initView() {
        String title;
        // Stored sex 0 selects the first title and any other value the second. getGuardListSuccess
        // picks its empty-state text the same way.
        if (UserConfig.INSTANCE.getMSex2() == 0) {
            title = "守护我的";
        } else {
            title = "我守护的";
        }
        AppHelper2.setupTopBarSimple((Activity) this, title, true, null);
        initViewListener();
    }

    private final void initViewListener() {
        TextView guardianNoMore = (TextView) findViewById(R.id.guardianNoMore);
        Intrinsics.checkNotNullExpressionValue(guardianNoMore, "guardianNoMore");
        // 8 is View.GONE, so the no-more text starts hidden.
        guardianNoMore.setVisibility(8);
        SmartRefreshLayout guardianFresh = (SmartRefreshLayout) findViewById(R.id.guardianFresh);

        guardianFresh.setOnRefreshListener((OnRefreshListener) new OnRefreshListener() {
            @Override
            public final void onRefresh(RefreshLayout it) {
                LogUtil.d(TAG, "刷新中");
                // Refresh restarts from page 1, so the success callback clears the list before
                // adding the new rows.
                currentPage = 1;
                ((TextView) findViewById(R.id.guardianNoMore)).setVisibility(8);
                start();
                // The refresh indicator closes after a fixed 1000 ms, whether or not the request
                // has finished.
                it.finishRefresh(1000);
            }
        });
        SmartRefreshLayout guardianFresh2 = (SmartRefreshLayout) findViewById(R.id.guardianFresh);
        guardianFresh2.setOnLoadMoreListener((OnLoadMoreListener) new OnLoadMoreListener() {
            @Override
            public final void onLoadMore(RefreshLayout it) {
                LogUtil.d(TAG, "加载更多");
                // The load-more indicator closes after 500 ms, whether or not a page is requested.
                it.finishLoadMore(500);
                // For example, currentPage 2 with totalPage 3 requests page 3. At page 3 of 3, no
                // request is made and the no-more text is shown.
                if (currentPage < totalPage) {
                    currentPage = currentPage + 1;
                    start();
                    return;
                }
                // Hidden again by initViewListener and by a refresh.
                TextView noMoreView = (TextView) findViewById(R.id.guardianNoMore);
                noMoreView.setVisibility(0);
            }
        });
        RecyclerView recyclerView = (RecyclerView) findViewById(R.id.guardianRecycler);
        recyclerView.setNestedScrollingEnabled(true);
        recyclerView.setAdapter((RecyclerView.Adapter) getMAdapter());
        // Vertical orientation (1), not reversed.
        recyclerView.setLayoutManager((RecyclerView.LayoutManager) new LinearLayoutManager(recyclerView.getContext(), 1, false));
        recyclerView.setHasFixedSize(true);
        RecyclerView guardianRecycler = (RecyclerView) findViewById(R.id.guardianRecycler);
        Intrinsics.checkNotNullExpressionValue(guardianRecycler, "guardianRecycler");
        // Ensures the spacing decoration is added only once, even if this setup runs again on the
        // same RecyclerView.
        if (guardianRecycler.getItemDecorationCount() == 0) {
            recyclerView.addItemDecoration((RecyclerView.ItemDecoration) new SpacingItemDecoration(0, 30));
        }
        // Only a tap on the child with id guardLayout opens a chat; any other child click only
        // logs.
        getMAdapter().setOnItemChildClickListener((OnItemChildClickListener) new OnItemChildClickListener() {
            @Override
            public final void onItemChildClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                LogUtil.d(TAG, "选中的用户");
                if (view.getId() == R.id.guardLayout) {
                    jumpToChatPage(position);
                }
            }
        });
    }

    private final void jumpToChatPage(int position) {
        // position is used as an index into mGuardList, the list the adapter was constructed with.
        // A null entry returns without navigating.
        GuardRecordInfo guardRecordInfo = this.mGuardList.get(position);
        if (guardRecordInfo == null) {
            return;
        }
        LogUtil.d(this.TAG, "进入聊天页：" + guardRecordInfo);
        ChatInfo chatInfo = new ChatInfo();
        chatInfo.setId(String.valueOf(guardRecordInfo.getUserId()));
        chatInfo.setChatName(guardRecordInfo.getName());
        chatInfo.setType(1);
        Navigator.INSTANCE.openChat((Context) this, chatInfo);
    }

    @Override
    public final void start() {
        RankPresenter mPresenter = getMPresenter();
        // Built from the stored user id and the current page, so callers set currentPage before
        // calling start.
        GuardRequest guardParms = new GuardRequest(UserConfig.INSTANCE.getMUserId2(), this.currentPage);
        Intrinsics.checkNotNullParameter(guardParms, "guardRequest");
        MyLoadViewManager instance = MyLoadViewManager.getInstance();
        Activity currActivity = (Activity) ZyBaseAgent.getActivity();
        // The loading view is shown on whatever activity ZyBaseAgent reports as current, which may
        // not be this one.
        instance.show((Activity) currActivity);
        LogUtil.d("守护列表请求参数：", guardParms.toString());
        mPresenter.getModel12();
        Consumer guardListConsumer = new GuardListConsumer(mPresenter);
        GuardListErrorConsumer guardListErrorConsumer = new GuardListErrorConsumer(mPresenter);
        // Disposing the earlier subscription means its result no longer reaches the consumers once
        // a new page is requested.
        if (this.guardRecordsDisposable != null) {
            this.guardRecordsDisposable.dispose();
        }
        // retryWhen resubscribes on error as RetryWithDelay allows. The error consumer sees a
        // failure only once that handler gives up.
        Disposable guardRecords = RankModel.getGuardRecords(guardParms).retryWhen(new RetryWithDelay()).subscribe((Consumer) guardListConsumer, (Consumer) guardListErrorConsumer);
        Intrinsics.checkNotNullExpressionValue(guardRecords, "disposable");
        this.guardRecordsDisposable = guardRecords;
        // The presenter also keeps this disposable among its own.
        mPresenter.addDisposable(guardRecords);
    }

    @Override
    public final void initData() {
        // The first getMPresenter call creates the presenter through the lazy delegate if start
        // has not already done so.
        getMPresenter().attachView(this);
    }

    @Override
    public final void getGuardListSuccess(GuardRecordList guardRecordList) {
        Intrinsics.checkNotNullParameter(guardRecordList, "guardRecordList");
        LogUtil.d(this.TAG, "请求列表成功--" + guardRecordList.getRecords());
        // The empty-state block shows only for an empty first page. An empty later page hides it
        // and keeps the rows already loaded.
        if (guardRecordList.getRecords().size() <= 0 && this.currentPage == 1) {
            TextView close_text_tip = (TextView) findViewById(R.id.close_text_tip);
            Intrinsics.checkNotNullExpressionValue(close_text_tip, "close_text_tip");
            close_text_tip.setText((CharSequence) (UserConfig.INSTANCE.getMSex2() == 0
                    ? "还没有人守护你哦~"
                    : "还没有守护的人哦~"));
            ((ImageView) findViewById(R.id.close_img_null)).setImageResource(R.mipmap.guard_null_icon);
            LinearLayout close_text_tiplin = (LinearLayout) findViewById(R.id.close_text_tiplin);
            Intrinsics.checkNotNullExpressionValue(close_text_tiplin, "close_text_tiplin");
            close_text_tiplin.setVisibility(0);
        } else {
            LinearLayout close_text_tiplin2 = (LinearLayout) findViewById(R.id.close_text_tiplin);
            Intrinsics.checkNotNullExpressionValue(close_text_tiplin2, "close_text_tiplin");
            close_text_tiplin2.setVisibility(8);
        }
        // Every response updates totalPage, so load-more always compares against the latest count.
        this.totalPage = guardRecordList.getTotalPage();
        // Page 1 replaces the rows and later pages append. For example, 10 rows on page 1 and then
        // 10 on page 2 leave 20 rows.
        if (this.currentPage == 1) {
            this.mGuardList.clear();
        }
        this.mGuardList.addAll(guardRecordList.getRecords());
        getMAdapter().notifyDataSetChanged();
    }

    @Override
    public final void getvisiterListSuccess(visiterList visiterlist) {
        // Required by RecordContract.RecordView. This screen uses neither this nor
        // getCallRecordListSuccess beyond the non-null check.
        Intrinsics.checkNotNullParameter(visiterlist, "rankList");
    }

    @Override
    public final void getCallRecordListSuccess(CallRecordList callRecordList) {
        Intrinsics.checkNotNullParameter(callRecordList, "callRecordList");
    }

    /**
     * The loading hooks do nothing here; start shows MyLoadViewManager itself.
     */
    @Override
    public final void showLoading() {
    }

    @Override
    public final void hideLoading() {
    }

    @Override
    public final void showError(int errorCode, int subCode, String msg) {
        Intrinsics.checkNotNullParameter(msg, "msg");
        // Undoes load-more's increment so the next load-more requests the same page again. For
        // example, a failed page 3 returns currentPage to 2. Page 1 is never decremented.
        if (currentPage > 1) {
            currentPage--;
        }
    }

    @Override
    public final int attachLayoutRes() {
        return R.layout.activity_guardian_layout;
    }
}
