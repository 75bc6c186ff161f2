package zyxd.fish.live.mvp.contract;

import com.callenia.baselibrary.base.IView;

/**
 * The view of LoginPresenter, whose results go to the CallbackAdapter of each login call.
 */
public interface BlankView extends IView {
}
