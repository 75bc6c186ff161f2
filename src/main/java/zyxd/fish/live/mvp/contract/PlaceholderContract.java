package zyxd.fish.live.mvp.contract;

import com.callenia.baselibrary.base.IView;

/**
 * Verification codes and account binding (RegisterPresenter); results go to its ResultListener.
 */
public interface PlaceholderContract {
    interface PlaceholderView extends IView {
    }
}
