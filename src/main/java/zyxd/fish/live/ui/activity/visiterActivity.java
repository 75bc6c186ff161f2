/*
 * Shows the list of users who visited the current user's profile, loaded page by page from
 * RankModel.getVisitors and shown through RelationListAdapter2. Pull-to-refresh resets currentPage
 * to 1 and calls start(); load-more advances currentPage only while it is below totalPage. start()
 * sends the user id and currentPage, with retries, and registers the subscription with the
 * presenter. getvisiterListSuccess replaces the list for page 1 and appends for later pages.
 * showError steps currentPage back so a failed page is requested again. initView attaches the
 * presenter before wiring the listeners.
 */
package zyxd.fish.live.ui.activity;

import android.app.Activity;
import android.util.Log;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.functions.Function0;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.callenia.baselibrary.bean.CallRecordList;
import com.callenia.baselibrary.bean.GuardRecordList;
import com.callenia.baselibrary.bean.HomeFollow;
import com.callenia.baselibrary.bean.visiter;
import com.callenia.baselibrary.bean.visiterList;
import com.callenia.baselibrary.loading.MyLoadViewManager;
import com.callenia.baselibrary.utils.LogUtil;
import com.callenia.baselibrary.utils.ZyBaseAgent;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

import zyxd.fish.live.R;
import zyxd.fish.live.adapter.RelationListAdapter2;
import zyxd.fish.live.banner.UserConfig;
import zyxd.fish.live.base.BaseActivity;
import zyxd.fish.live.mvp.contract.RecordContract;
import zyxd.fish.live.mvp.model.RankModel;
import zyxd.fish.live.mvp.presenter.RankPresenter;
import zyxd.fish.live.rx.mapper.RetryWithDelay;
import fish.live.utils.AppHelper2;
import fish.live.utils.Navigator;

public final class visiterActivity extends BaseActivity implements RecordContract.RecordView {

    /**
     * Given to the adapter when it is created and indexed by click position, so its order must
     * match the rows on screen.
     */
    private List<visiter> mRelationUsers = new ArrayList<>();
    private final Lazy mPresenterLazy = LazyKt.lazy((Function0) RankPresenterInitializer.INSTANCE);

    /**
     * Lazy, so the adapter is built on first use with the already initialized mRelationUsers.
     */
    private final Lazy mAdapterLazy = LazyKt.lazy(new Function0<RelationListAdapter2>() {

        @Override
        public final RelationListAdapter2 invoke() {
            return new RelationListAdapter2(visiterActivity.this.mRelationUsers);
        }
    });

    private int relation = 1;
    /**
     * 1-based page that start() requests; totalPage is the bound taken from the last response,
     * e.g. with totalPage 3 load-more stops once currentPage is 3.
     */
    private int currentPage = 1;
    private int totalPage = 1;

    private RelationListAdapter2 getMAdapter() {
        Lazy lazy = mAdapterLazy;
        return (RelationListAdapter2) lazy.getValue();
    }

    private RankPresenter getMPresenter() {
        Lazy lazy = mPresenterLazy;
        return (RankPresenter) lazy.getValue();
    }


    private void initViewListener() {
        ((SmartRefreshLayout) findViewById(R.id.visitersmart_refresh)).setOnRefreshListener(new OnRefreshListener() {

            @Override
            public final void onRefresh(RefreshLayout refreshLayout) {
                Log.i("999999999", "刷新中");
                // Going back to page 1 makes the success handler clear the list instead of
                // appending.
                visiterActivity.this.currentPage = 1;
                visiterActivity.this.start();
                // The refresh animation ends after 1000 ms whether or not the request has
                // returned.
                refreshLayout.finishRefresh(1000);
            }
        });
        ((SmartRefreshLayout) findViewById(R.id.visitersmart_refresh)).setOnLoadMoreListener(new OnLoadMoreListener() {

            @Override
            public final void onLoadMore(RefreshLayout refreshLayout) {
                // The animation ends after 500 ms either way; on the last page no request is made.
                refreshLayout.finishLoadMore(500);
                if (currentPage < totalPage) {
                    currentPage++;
                    visiterActivity.this.start();
                }
            }
        });
        View findViewById = findViewById(R.id.visiter_user);
        ((RecyclerView) findViewById).setNestedScrollingEnabled(true);
        RecyclerView recyclerView = (RecyclerView) findViewById;
        recyclerView.setAdapter(getMAdapter());
        // Orientation 1 is vertical and the list is not reversed.
        recyclerView.setLayoutManager(new LinearLayoutManager(recyclerView.getContext(), 1, false));
        recyclerView.setHasFixedSize(true);
        getMAdapter().setOnItemClickListener(new OnItemClickListener() {

            @Override
            public final void onItemClick(BaseQuickAdapter<?, ?> baseQuickAdapter, View view, int i) {
                // Position i indexes mRelationUsers directly, so the visitor's id opens that
                // user's profile page.
                Navigator.openPersonaHome2(visiterActivity.this, mRelationUsers.get(i).getId());
            }
        });
    }

    @Override
    public int attachLayoutRes() {
        return R.layout.activity_visiter;
    }

    @Override
    public void getCallRecordListSuccess(CallRecordList callLogList) {
    }

    @Override
    public void getGuardListSuccess(GuardRecordList guardRecordList) {
    }

    @Override
    public void getvisiterListSuccess(visiterList rankList) {

        Log.e("rankper", rankList.getVisitors().toString());
        // getTotal() is used as the page count that load-more compares currentPage against.
        totalPage = rankList.getTotal();
        // E.g. after a refresh currentPage is 1, so the old rows are dropped; on page 2 the new
        // visitors are added after the existing ones.
        if (currentPage == 1) {
            mRelationUsers.clear();
        }
        mRelationUsers.addAll(rankList.getVisitors());
        getMAdapter().notifyDataSetChanged();
    }


    @Override
    public void hideLoading() {
    }

    @Override
    public void initData() {
    }

    @Override
    public void initView() {
        AppHelper2.setupTopBarSimple(this, "谁看过我", true, null);
        getMPresenter().attachView(this);
        initViewListener();
    }

    @Override
    public void showError(int i, int i2, String str) {
        // Undoes the increment made by load-more, e.g. a failed page 3 leaves currentPage at 2, so
        // the next load-more asks for page 3 again; page 1 stays at 1.
        if (currentPage > 1) {
            currentPage--;
        }
    }


    @Override
    public void showLoading() {
    }

    @Override
    public void start() {

        RankPresenter mPresenter = getMPresenter();
        HomeFollow userInfoRequest =
                new HomeFollow(UserConfig.getMUserId2(), currentPage);
        // Shows the loading overlay on the activity that ZyBaseAgent.getActivity() returns.
        MyLoadViewManager.getInstance().show((Activity) ZyBaseAgent.getActivity());
        LogUtil.d("rankper", userInfoRequest.toString());
        mPresenter.getModel12();
        final Disposable disposable;

        // RetryWithDelay resubscribes on failure before an error reaches the error consumer; both
        // consumers are built around the same presenter.
        disposable = RankModel.getVisitors(userInfoRequest)
                .retryWhen(new RetryWithDelay())
                .subscribe(new RankPresenter.VisiterListConsumer(mPresenter), new RankPresenter.VisiterListErrorConsumer(mPresenter));

        // Registering the subscription with the presenter lets it be disposed together with the
        // presenter's other work.
        mPresenter.addDisposable(disposable);
    }
}
