/*
 * Shows a paged list of users linked to the current user. The kind of link comes from the
 * "user_relation" intent extra (1 to 4), which also sets the page title and the adapter mode.
 * initView attaches the activity to a lazily built RelatinPresenter and wires pull-to-refresh and
 * load-more to start(), which requests the page held in currentPage. getRelationListSuccess
 * replaces the shared mRelationUsers list on page 1 and appends to it on later pages. The adapter
 * wraps that same list instance, so each change shows once notifyDataSetChanged is called.
 */
package zyxd.fish.live.ui.activity;

import android.util.Log;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.callenia.baselibrary.bean.AddBlack;
import com.callenia.baselibrary.bean.Relation;
import com.callenia.baselibrary.bean.RelationList;
import com.callenia.baselibrary.bean.RelationRequest;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.functions.Function0;
import zyxd.fish.live.R;
import zyxd.fish.live.adapter.RelationListAdapter;
import zyxd.fish.live.banner.UserConfig;
import zyxd.fish.live.base.BaseActivity;
import zyxd.fish.live.mvp.contract.RelationContract;
import zyxd.fish.live.mvp.model.RelationModel;
import zyxd.fish.live.mvp.presenter.ErrorConsumer;
import zyxd.fish.live.mvp.presenter.RelatinPresenter;
import zyxd.fish.live.mvp.presenter.RemoveBlackListConsumer;
import zyxd.fish.live.rx.mapper.RetryWithDelay;
import fish.live.utils.AppHelper;
import fish.live.utils.Navigator;
import fish.live.utils.UiUtils;

/**
 * 用户关系列表页
 */
public final class RelationActivity extends BaseActivity implements RelationContract.RelationView {
    /**
     * Data source for the adapter. It is only changed in place and never reassigned, because the
     * adapter keeps a reference to this exact list.
     */
    private List<Relation> mRelationUsers = new ArrayList<>();
    /**
     * Created on first access through getMPresenter, so attachView and every later request use one
     * presenter instance.
     */
    private final Lazy mPresenterLazy = LazyKt.lazy(new Function0<RelatinPresenter>() {
        @Override
        public final RelatinPresenter invoke() {
            return new RelatinPresenter();
        }
    });
    /**
     * Relation kind sent with each request. It defaults to 1 and initTitle overwrites it from the
     * intent extra.
     */
    private int relation = 1;

    /**
     * 1-based page number for the next request. Refresh resets it to 1 and load-more increments
     * it.
     */
    private int currentPage = 1;
    /**
     * Upper bound checked by load-more, taken from getPageSize of the last response. Until a
     * response arrives, the default of 1 blocks any further pages.
     */
    private int totalPage = 1;
    private String title = "";

    private final RelatinPresenter getMPresenter() {
        return (RelatinPresenter) this.mPresenterLazy.getValue();
    }

    private final RelationListAdapter getMAdapter() {
        return (RelationListAdapter) this.mAdapterLazy.getValue();
    }

    private final void initViewListener() {
        ((SmartRefreshLayout) findViewById(R.id.smart_refresh)).setOnRefreshListener(new OnRefreshListener() {
            @Override
            public final void onRefresh(RefreshLayout it) {
                Log.i("999999999", "刷新中");
                // Going back to page 1 makes getRelationListSuccess clear the list before adding,
                // so refreshed rows replace the old ones instead of duplicating them.
                RelationActivity.this.currentPage = 1;
                RelationActivity.this.start();
                // The spinner stops after a fixed delay, not when the response arrives.
                it.finishRefresh(1000);
            }
        });
        ((SmartRefreshLayout) findViewById(R.id.smart_refresh)).setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public final void onLoadMore(RefreshLayout it) {
                // The indicator closes whether or not a request follows. With currentPage 3 and
                // totalPage 3 nothing is requested; with currentPage 2, page 3 is fetched and
                // appended.
                it.finishLoadMore(500);
                if (RelationActivity.this.currentPage < RelationActivity.this.totalPage) {
                    RelationActivity activity = RelationActivity.this;
                    activity.currentPage = activity.currentPage + 1;
                    RelationActivity.this.start();
                }
            }
        });
        RecyclerView rcl = (RecyclerView) findViewById(R.id.rcl_user);
        rcl.setNestedScrollingEnabled(true);
        rcl.setAdapter(getMAdapter());
        // Orientation 1 is vertical, not reversed.
        rcl.setLayoutManager(new LinearLayoutManager(rcl.getContext(), 1, false));
        rcl.setHasFixedSize(true);
        getMAdapter().setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public final void onItemChildClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                switch (view.getId()) {
                    case R.id.iv_remove_blacklist:
                        // only the blacklist page can remove users
                        if (RelationActivity.this.relation == 4) {
                            RelatinPresenter presenter = RelationActivity.this.getMPresenter();
                            // position indexes mRelationUsers, which is also the adapter's data,
                            // so it selects the relation id of the clicked row.
                            AddBlack black = new AddBlack(UserConfig.getMUserId(), RelationActivity.this.mRelationUsers.get(position).getRelationId());
                            RelationContract.RelationView relationView = presenter.view;
                            if (relationView != null) {
                                relationView.showLoading();
                            }
                            Log.i("removeBlackList", black.toString());
                            presenter.checkViewAttached();
                            // The request goes straight to RelationModel and is retried through
                            // RetryWithDelay. RemoveBlackListConsumer receives the clicked
                            // position, and ErrorConsumer reports failures to the presenter. The
                            // disposable is then added to the presenter's subscriptions.
                            Disposable disposable = RelationModel.removeBlackList(black).retryWhen(new RetryWithDelay())
                                    .subscribe(new RemoveBlackListConsumer(presenter, position), new ErrorConsumer(presenter));
                            presenter.addSubscription(disposable);
                            return;
                        }
                        // On pages other than the blacklist, a tap on the remove button does
                        // nothing.
                        break;
                    case R.id.layout_item:
                        RelationActivity relationActivity = RelationActivity.this;
                        // A tap on the row body passes that row's relation id to
                        // Navigator.openPersonaHome2.
                        Navigator.openPersonaHome2(relationActivity, relationActivity.mRelationUsers.get(position).getRelationId());
                        return;
                    default:
                        return;
                }
            }
        });
    }

    @Override
    public final int attachLayoutRes() {
        return R.layout.activity_relation;
    }

    @Override
    public final void initData() {
    }

    @Override
    public final void initView() {
        // Attached before any listener is wired, so the presenter has this view when the first
        // refresh calls back.
        getMPresenter().attachView(this);
        initTitle();
        UiUtils.setupTopBarSimple(this, this.title, true, null);
        initViewListener();
    }

    @Override
    public final void start() {
        RelatinPresenter presenter = getMPresenter();
        // Refresh and load-more build the same request and differ only in currentPage.
        presenter.loadRelationList(new RelationRequest(UserConfig.getMUserId(), this.relation, this.currentPage));
    }

    @Override
    public final void getRelationListSuccess(RelationList relationList) {
        this.totalPage = relationList.getPageSize();
        // The first page replaces the list and later pages append to it. For example, a refresh
        // followed by two load-mores leaves the rows of pages 1, 2 and 3 in order.
        if (this.currentPage == 1) {
            this.mRelationUsers.clear();
        }
        this.mRelationUsers.addAll(relationList.getRelations());
        getMAdapter().notifyDataSetChanged();
    }

    @Override
    public final void removeBlackListSuccess(int position) {
        // Removes by the index captured when the button was clicked, then redraws the whole list.
        this.mRelationUsers.remove(position);
        getMAdapter().notifyDataSetChanged();
    }

    @Override
    public final void showError(int errorCode, int extra, String msg) {
        AppHelper.handleRequestError(errorCode, extra, this, msg);
    }

    private final void initTitle() {
        // A missing extra falls back to 1. A value outside 1 to 4 is still stored as the relation,
        // but the title stays empty.
        int intExtra = getIntent().getIntExtra("user_relation", 1);
        this.relation = intExtra;
        if (intExtra == 1) {
            String string = getString(R.string.tv_friend);
            this.title = string;
        } else if (intExtra == 2) {
            this.title = "我喜欢的";
        } else if (intExtra == 3) {
            this.title = "喜欢我的";
        } else if (intExtra == 4) {
            String string2 = getString(R.string.tv_black_list);
            this.title = string2;
        }
        // This is the first getMAdapter call in initView's order, so the adapter is created here
        // and gets its mode before it is attached to the RecyclerView.
        getMAdapter().mode = this.relation;
    }

    /**
     * Field initializers run in declaration order, so mRelationUsers already exists when this lazy
     * value first builds the adapter around it.
     */
    private final Lazy mAdapterLazy = LazyKt.lazy(new MAdapterInitializer());

    final class MAdapterInitializer implements Function0<RelationListAdapter> {
        @Override
        public final RelationListAdapter invoke() {
            return new RelationListAdapter(RelationActivity.this.mRelationUsers);
        }
    }

    @Override
    public final void showLoading() {
        showLoadingDialog();
    }

    @Override
    public final void hideLoading() {
        hideLoadingDialog();
    }
}
