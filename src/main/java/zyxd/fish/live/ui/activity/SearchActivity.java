/*
 * Debounced user search screen. Each edit to the search box cancels any pending search; if the box
 * is then empty the list is cleared and the default hint shown, otherwise a search runs after one
 * quiet second. A new search asks the presenter for page 1, and a load-more asks for the next page
 * while currentPage is below totalPage. Results come back through getSearchUserListSuccess, which
 * replaces or extends searchUsers, refreshes the adapter built from that list and swaps between
 * the list and the default view. showError rolls back a page advance, so the same page is asked
 * for again next time.
 */
package zyxd.fish.live.ui.activity;

import android.content.Context;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.callenia.baselibrary.bean.HomeSearch;
import com.callenia.baselibrary.bean.HomeSearchItem;
import com.callenia.baselibrary.bean.HomeSearchList;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import zyxd.fish.live.R;
import zyxd.fish.live.adapter.SearchAdapter;
import zyxd.fish.live.banner.UserConfig;
import zyxd.fish.live.base.BaseActivity;
import zyxd.fish.live.mvp.contract.SearchContract;
import zyxd.fish.live.mvp.presenter.SearchPresenter;
import fish.live.utils.Navigator;
import fish.live.utils.WeakHandler;

//搜索界面
public final class SearchActivity extends BaseActivity implements SearchContract.SearchView, WeakHandler.HandlerCallback {

    /**
     * Used only to post and cancel the debounced search runnable; handleMsg is empty, so no
     * messages are processed.
     */
    private final WeakHandler mHandler = new WeakHandler(this);
    /**
     * Page of the most recent request. It resets to 1 for each new search and is advanced by
     * load-more.
     */
    private int currentPage = 1;
    /**
     * Page count from the latest applied response. Starting at 1 makes load-more do nothing before
     * any result arrives, because 1 < 1 is false.
     */
    private int totalPage = 1;
    /**
     * The adapter is created on the first getMAdapter call, from the searchUsers list. The
     * activity then edits that list in place and calls notifyDataSetChanged.
     */
    private final Lazy mAdapter$delegate = LazyKt.lazy(new AdapterInitializer());

    private final Lazy mPresenter$delegate = LazyKt.lazy(SearchPresenterInitializer.INSTANCE);
    /**
     * Backing rows for the adapter, also indexed by position in the item click listener, so it
     * must stay in the order shown.
     */
    private List<HomeSearchItem> searchUsers = new ArrayList<HomeSearchItem>();

    private final TextWatcher mEditListener = new TextWatcher() {

        @Override
        public final void onTextChanged(CharSequence charSequence, int i, int i2, int i3) {
            // Cancelling before reposting means only the last edit within one second fires. Typing
            // "a" at 0 ms and "b" at 400 ms cancels the first post, and one search for "ab" runs
            // at 1400 ms.
            SearchActivity.this.mHandler.removeCallbacks(mStartVideoRunnable);
            // An empty box clears the rows and restores the default view with the input hint. It
            // returns before anything is posted, so no search is sent for empty text.
            if (TextUtils.isEmpty(charSequence != null ? charSequence.toString() : null)) {
                ImageView imageView = (ImageView) SearchActivity.this.findViewById(R.id.iv_clear_search);
                imageView.setVisibility(8);
                SearchActivity.this.searchUsers.clear();
                SearchActivity.this.getMAdapter().notifyDataSetChanged();
                LinearLayout linearLayout = (LinearLayout) SearchActivity.this.findViewById(R.id.layout_default_view);
                linearLayout.setVisibility(0);
                RecyclerView recyclerView = (RecyclerView) SearchActivity.this.findViewById(R.id.rcl_search_user);
                recyclerView.setVisibility(8);
                TextView textView = (TextView) SearchActivity.this.findViewById(R.id.tv_hint);
                textView.setText(SearchActivity.this.getString(R.string.input_user_id_or_nick_to_search));
                return;
            }
            ImageView imageView2 = (ImageView) SearchActivity.this.findViewById(R.id.iv_clear_search);
            imageView2.setVisibility(0);
            //输入停止1秒后再搜索
            SearchActivity.this.mHandler.postDelayed(SearchActivity.this.mStartVideoRunnable, 1000L);
        }

        @Override
        public void beforeTextChanged(CharSequence charSequence, int i, int i2, int i3) {
        }

        @Override
        public void afterTextChanged(Editable editable) {
        }
    };
    /**
     * Runs the debounced search. It reads the box when it runs, not when the edit happened, so it
     * always searches the latest text.
     */
    private Runnable mStartVideoRunnable = new Runnable() {
        @Override
        public final void run() {
            Log.i("请求列表", "search");
            //新的搜索从第一页开始
            currentPage = 1;
            SearchPresenter mPresenter = SearchActivity.this.getMPresenter();
            UserConfig userConfig = UserConfig.INSTANCE;
            long mUserId2 = UserConfig.getMUserId2();
            EditText editText = (EditText) SearchActivity.this.findViewById(R.id.et_search_content);
            mPresenter.loadSearchUserList(new HomeSearch(
                    mUserId2,
                    editText.getText().toString(),
                    currentPage));
        }
    };

    private final SearchAdapter getMAdapter() {
        Lazy lazy = mAdapter$delegate;
        return (SearchAdapter) lazy.getValue();
    }

    private final SearchPresenter getMPresenter() {
        Lazy lazy = mPresenter$delegate;
        return (SearchPresenter) lazy.getValue();
    }

    @Override
    public int attachLayoutRes() {
        return R.layout.activity_search;
    }


    @Override
    public void initData() {
    }

    @Override
    public void initView() {
        // Registers this activity with the presenter, so search results and errors come back
        // through the SearchView methods below.
        getMPresenter().attachView(this);
        ((TextView) findViewById(R.id.btn_cancel)).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                SearchActivity.this.finish();
            }
        });
        ((ImageView) findViewById(R.id.iv_clear_search)).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                EditText editText = (EditText) SearchActivity.this.findViewById(R.id.et_search_content);
                // Clearing the text fires onTextChanged with empty text, which resets the list and
                // hides this clear icon.
                editText.getText().clear();
            }
        });
        ((EditText) findViewById(R.id.et_search_content)).addTextChangedListener(this.mEditListener);
        ((SmartRefreshLayout) findViewById(R.id.smart_refresh)).setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public final void onLoadMore(RefreshLayout refreshLayout) {
                // Ends the load-more indicator after 500 ms whether or not a request is sent.
                refreshLayout.finishLoadMore(500);
                // With totalPage 3 and currentPage 2, this sets the page to 3 and requests page 3.
                // At currentPage 3 the test fails and nothing is requested.
                if (SearchActivity.this.currentPage < SearchActivity.this.totalPage) {
                    SearchActivity searchActivity = SearchActivity.this;
                    searchActivity.currentPage = searchActivity.currentPage + 1;
                    SearchPresenter mPresenter = SearchActivity.this.getMPresenter();
                    UserConfig userConfig = UserConfig.INSTANCE;
                    long mUserId2 = UserConfig.getMUserId2();
                    EditText editText = (EditText) SearchActivity.this.findViewById(R.id.et_search_content);
                    mPresenter.loadSearchUserList(new HomeSearch(
                            mUserId2,
                            editText.getText().toString(),
                            currentPage));
                }
            }
        });
        RecyclerView recyclerView = (RecyclerView) findViewById(R.id.rcl_search_user);
        recyclerView.setNestedScrollingEnabled(true);
        recyclerView.setAdapter(getMAdapter());
        recyclerView.setLayoutManager(new LinearLayoutManager(recyclerView.getContext(), 1, false));
        recyclerView.setHasFixedSize(true);
        getMAdapter().setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public final void onItemChildClick(BaseQuickAdapter<?, ?> baseQuickAdapter, View view, int i) {
                Navigator navigator = Navigator.INSTANCE;
                Context context = SearchActivity.this;
                // The clicked position indexes searchUsers directly. The item's getA() value is
                // passed on to openPersonaHome2.
                HomeSearchItem homeSearchItem = searchUsers.get(i);
                navigator.openPersonaHome2(context, homeSearchItem.getA());
            }
        });
    }

    @Override
    public void start() {
    }

    @Override
    public void handleMsg(Message message) {
    }

    @Override
    public final void getSearchUserListSuccess(HomeSearchList homeSearchList) {
        EditText searchEdit = (EditText) findViewById(R.id.et_search_content);
        // Drops a response that arrives after the box was emptied, so the cleared list is not
        // filled again.
        if (TextUtils.isEmpty(searchEdit.getText())) {
            return;
        }
        // Every applied response overwrites the bound, so it always belongs to the latest query.
        this.totalPage = homeSearchList.getC();
        // Page 1 means a fresh search, so earlier rows are replaced; later pages are appended.
        if (this.currentPage == 1) {
            this.searchUsers.clear();
        }

        this.searchUsers.addAll((Collection) homeSearchList.getA());
        // Rows from earlier pages keep the list visible. Only an empty total shows the "no user"
        // hint.
        if (this.searchUsers.size() > 0) {
            LinearLayout linearLayout = (LinearLayout) findViewById(R.id.layout_default_view);
            linearLayout.setVisibility(8);
            RecyclerView recyclerView = (RecyclerView) findViewById(R.id.rcl_search_user);
            recyclerView.setVisibility(0);
        } else {
            TextView textView = (TextView) findViewById(R.id.tv_hint);
            textView.setText(getString(R.string.no_user_about_info_go_hot_see));
            LinearLayout linearLayout2 = (LinearLayout) findViewById(R.id.layout_default_view);
            linearLayout2.setVisibility(0);
            RecyclerView recyclerView2 = (RecyclerView) findViewById(R.id.rcl_search_user);
            recyclerView2.setVisibility(8);
        }
        getMAdapter().notifyDataSetChanged();
    }

    @Override
    public void showLoading() {
    }

    @Override
    public void hideLoading() {
    }

    @Override
    public void showError(int i, int i2, String str) {
        // Undoes the page advance from load-more. If page 3 fails, currentPage goes back to 2, so
        // the next load-more asks for page 3 again; it never drops below 1.
        if (currentPage > 1) {
            currentPage--;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        ((EditText) findViewById(R.id.et_search_content)).removeTextChangedListener(this.mEditListener);
    }

    /**
     * Lazy initializer for mAdapter$delegate. It builds the SearchAdapter from this activity's
     * searchUsers list.
     */
    final class AdapterInitializer extends Lambda<SearchAdapter> implements Function0<SearchAdapter> {

        AdapterInitializer() {
            super(0);
        }

        @Override
        public final SearchAdapter invoke() {
            return new SearchAdapter(SearchActivity.this.searchUsers);
        }
    }
}
