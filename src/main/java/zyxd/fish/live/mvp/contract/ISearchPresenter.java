package zyxd.fish.live.mvp.contract;

import com.callenia.baselibrary.base.IPresenter;

/**
 * Presenter side of SearchContract.SearchView.
 */
public interface ISearchPresenter extends IPresenter<SearchContract.SearchView> {
}
