package zyxd.fish.live.mvp.contract;

import com.callenia.baselibrary.base.IView;

/**
 * Profile completion (PerfectInfoPresenter); results go to its ResultListener.
 */
public interface EmptyContract {
    interface EmptyView extends IView {
    }
}
