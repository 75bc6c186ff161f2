package zyxd.fish.live.mvp.presenter;

import android.util.Log;

import c.e_2;
import c.f.a.a_2;
import c.f.b.h;
import c.f.b.t;
import c.f.b.v;
import c.f_2;
import c.i.i;

import com.callenia.baselibrary.bean.HomeSearch;
import com.callenia.baselibrary.bean.HomeSearchList;
import com.callenia.baselibrary.bean.HttpResult;

import io.b.b.b_2;
import io.b.d.g_2;

import zyxd.fish.live.base.BasePresenter;
import zyxd.fish.live.mvp.contract.ISearchPresenter;
import zyxd.fish.live.mvp.contract.SearchContract;
import zyxd.fish.live.mvp.model.SearchModel;
import zyxd.fish.live.rx.mapper.RetryWithDelay;

public final class SearchPresenter extends BasePresenter<SearchContract.SearchView> implements ISearchPresenter {
    static final /* synthetic */ i[] delegates = {(i) v.a(new t(v.b(SearchPresenter.class), "model", "getModel()Lzyxd/fish/live/mvp/model/SearchModel;"))};
    private final e_2 model$delegate = f_2.a((a_2) ModelFactory.INSTANCE);

    /**
     * Shows loading, then runs the search. Code 0 delivers the user list, and any other code is
     * shown with the server's codes. Each callback reads the view again, so a detached view gets
     * nothing.
     */
    public final void loadSearchUserList(HomeSearch homeSearch) {
        b_2 disposable;
        SearchContract.SearchView searchView = this.view;
        if (searchView != null) {
            searchView.showLoading();
        }
        Log.i("getSearchUserList", homeSearch.toString());
        // initializes the lazy model before the request
        this.model$delegate.a();
        // Both consumers sit behind RetryWithDelay.
        disposable = SearchModel.searchHome(homeSearch).a((g_2) new RetryWithDelay()).a((io.b.d.f_2) new io.b.d.f_2() {
            @Override
            public final void accept(Object o) {
                HttpResult result = (HttpResult) o;
                SearchContract.SearchView searchView = SearchPresenter.this.view;
                if (searchView != null) {
                    Log.i("getSearchUserList", result.toString());
                    if (result.getCode() != 0) {
                        searchView.showError(result.getCode(), result.getMsgCode(), result.getMsg());
                    } else {
                        searchView.getSearchUserListSuccess((HomeSearchList) result.getData());
                    }
                    // Loading is hidden after the result or error is delivered. The failure path
                    // below hides it first instead.
                    searchView.hideLoading();
                }
            }
        }, (io.b.d.f_2) new io.b.d.f_2() {
            @Override
            public final void accept(Object o) {
                Throwable throwable = (Throwable) o;
                SearchContract.SearchView searchView = SearchPresenter.this.view;
                if (searchView != null) {
                    searchView.hideLoading();
                    // Codes 0, 0 mark a failure with no server reply.
                    searchView.showError(0, 0, h.a(throwable.getMessage(), (Object) ""));
                }
            }
        });
        // Without this the presenter keeps no handle on the subscription.
        addDisposable(disposable);
    }

    static final class ModelFactory extends c.f.b.i implements a_2 {
        public static final ModelFactory INSTANCE = new ModelFactory();

        ModelFactory() {
            super(0);
        }

        @Override
        public final SearchModel invoke() {
            return new SearchModel();
        }
    }
}
