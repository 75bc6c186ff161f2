/*
 * Presenter that runs a home user search for a SearchView. loadSearchUserList shows loading, logs
 * the request, sends it through SearchModel with RetryWithDelay retries, and maps the HttpResult:
 * code 0 passes the HomeSearchList payload to getSearchUserListSuccess, while any other code or a
 * thrown error goes to showError. Both paths end the loading state and leave the view alone if it
 * was detached before the callback ran.
 */
package zyxd.fish.live.mvp.presenter;

import android.util.Log;

import kotlin.Lazy;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.PropertyReference1Impl;
import kotlin.jvm.internal.Reflection;
import kotlin.LazyKt;
import kotlin.reflect.KProperty;

import com.callenia.baselibrary.bean.HomeSearch;
import com.callenia.baselibrary.bean.HomeSearchList;
import com.callenia.baselibrary.bean.HttpResult;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Function;

import zyxd.fish.live.base.BasePresenter;
import zyxd.fish.live.mvp.contract.ISearchPresenter;
import zyxd.fish.live.mvp.contract.SearchContract;
import zyxd.fish.live.mvp.model.SearchModel;
import zyxd.fish.live.rx.mapper.RetryWithDelay;

public final class SearchPresenter extends BasePresenter<SearchContract.SearchView> implements ISearchPresenter {
    static final /* synthetic */ KProperty[] delegates = {(KProperty) Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(SearchPresenter.class), "model", "getModel()Lzyxd/fish/live/mvp/model/SearchModel;"))};
    /**
     * Lazy delegate built by ModelFactory; the first getValue creates the SearchModel and later
     * reads reuse it.
     */
    private final Lazy model$delegate = LazyKt.lazy((Function0) ModelFactory.INSTANCE);

    /**
     * homeSearch must not be null, since its toString is logged before the request starts.
     */
    public final void loadSearchUserList(HomeSearch homeSearch) {
        Disposable disposable;
        SearchContract.SearchView searchView = this.view;
        if (searchView != null) {
            searchView.showLoading();
        }
        Log.i("getSearchUserList", homeSearch.toString());
        // initializes the lazy model before the request
        this.model$delegate.getValue();
        disposable = SearchModel.searchHome(homeSearch).retryWhen(new RetryWithDelay()).subscribe((io.reactivex.functions.Consumer) new io.reactivex.functions.Consumer() {
            @Override
            public final void accept(Object o) {
                HttpResult result = (HttpResult) o;
                SearchContract.SearchView searchView = SearchPresenter.this.view;
                if (searchView != null) {
                    Log.i("getSearchUserList", result.toString());
                    // A non-zero code is a server-side failure whose code, msgCode and msg reach
                    // the view unchanged; hideLoading runs after either branch.
                    if (result.getCode() != 0) {
                        searchView.showError(result.getCode(), result.getMsgCode(), result.getMsg());
                    } else {
                        searchView.getSearchUserListSuccess((HomeSearchList) result.getData());
                    }
                    searchView.hideLoading();
                }
            }
        }, (io.reactivex.functions.Consumer) new io.reactivex.functions.Consumer() {
            @Override
            public final void accept(Object o) {
                Throwable throwable = (Throwable) o;
                SearchContract.SearchView searchView = SearchPresenter.this.view;
                if (searchView != null) {
                    searchView.hideLoading();
                    // Thrown errors carry no server code, so 0, 0 goes with the message text,
                    // which becomes "null" when the throwable has none.
                    searchView.showError(0, 0, throwable.getMessage() + "");
                }
            }
        });
        // The subscription is handed to addDisposable from BasePresenter.
        addDisposable(disposable);
    }

    static final class ModelFactory extends kotlin.jvm.internal.Lambda implements Function0 {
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
