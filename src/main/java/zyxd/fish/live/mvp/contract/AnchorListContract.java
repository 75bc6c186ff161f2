/*
 * Declares one view callback receiving an anchor list, without AnchorContract's type argument or
 * no-data callback.
 */
package zyxd.fish.live.mvp.contract;

import com.callenia.baselibrary.base.IView;
import com.callenia.baselibrary.bean.AnchorList;

/**
 * The hot anchors list (HotPresenter, HotFragment).
 */
public interface AnchorListContract {
    interface AnchorListView extends IView {
        void showAnchorList(AnchorList anchorList);
    }
}
