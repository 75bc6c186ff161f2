/*
 * Declares two view callbacks for an anchor list: a list tagged with an int type, or no data.
 */
package zyxd.fish.live.mvp.contract;

import com.callenia.baselibrary.base.IView;
import com.callenia.baselibrary.bean.AnchorList;

/**
 * The followed-anchors list (FollowPresenter, FollowFragment).
 */
public interface AnchorContract {
    interface AnchorView extends IView {
        void showAnchorList(int type, AnchorList anchorList);
        void showNoData();
    }
}
