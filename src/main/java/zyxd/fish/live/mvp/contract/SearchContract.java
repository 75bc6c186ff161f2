/*
 * Declares one view callback that receives the user search results as a HomeSearchList.
 */
package zyxd.fish.live.mvp.contract;

import com.callenia.baselibrary.base.IView;
import com.callenia.baselibrary.bean.HomeSearchList;

/**
 * User search (SearchPresenter).
 */
public interface SearchContract {
    interface SearchView extends IView {
        void getSearchUserListSuccess(HomeSearchList homeSearchList);
    }
}
