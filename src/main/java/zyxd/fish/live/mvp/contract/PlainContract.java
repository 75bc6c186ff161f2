package zyxd.fish.live.mvp.contract;

import com.callenia.baselibrary.base.IView;

/**
 * Ending a call (ChatEndPresenter); the replies are only logged.
 */
public interface PlainContract {
    interface PlainView extends IView {
    }
}
