package zyxd.fish.live.mvp.contract;

import com.callenia.baselibrary.base.IView2;
import com.callenia.baselibrary.bean.myVideoCoverList;
import com.callenia.baselibrary.bean.refreshHello;
import com.callenia.baselibrary.bean.startmatch;

/**
 * Video covers and quick match (matchPresenter).
 */
public interface VideoCoverContract {
    interface VideoCoverView extends IView2 {
        void getmyVideoCoverListSuccess(myVideoCoverList list);
        void getuploadVideoCoverSuccess(refreshHello hello);
        void getdelVideoCoverSuccess(refreshHello hello);
        void getuseVideoCoverSuccess(refreshHello hello);
        void getstartQuickMatchSuccess(startmatch match);
        void getcancelQuickMatchSuccess(refreshHello hello);

        /**
         * Follow and leave-room actions of the room screens; no-ops unless a screen overrides them.
         */
        default void followOther(long userId) {
        }

        default void sureExitRoom() {
        }
    }
}
