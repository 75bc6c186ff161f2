/*
 * Declares the greeting view's callbacks: own content lists in two versions, advice, adding
 * content, quick accost to a user and voice sign upload.
 */
package zyxd.fish.live.mvp.contract;

import com.callenia.baselibrary.base.IView2;
import com.callenia.baselibrary.bean.HelloContentAdviceList;
import com.callenia.baselibrary.bean.HelloContentList;
import com.callenia.baselibrary.bean.HelloContentListV2;
import com.callenia.baselibrary.bean.refreshHello;

/**
 * Greeting contents (HelloPresenter).
 */
public interface HelloContentContract {
    /**
     * Built on IView2, like the other room-screen views here, and carries the same default no-op
     * follow and exit hooks.
     */
    interface HelloContentView extends IView2 {
        void getmyHelloContentListSuccess(HelloContentList list);
        void getmyHelloContentListV2Success(HelloContentListV2 list);
        void getHelloContentAdviceListSuccess(HelloContentAdviceList list);
        void getaddHelloContentSuccess(refreshHello hello);
        void getquickAccostToUserSuccess(refreshHello hello);
        void getuploadVoiceSignSuccess(refreshHello hello);

        /**
         * Follow and leave-room actions of the room screens; no-ops unless a screen overrides them.
         */
        default void followOther(long userId) {
        }

        default void sureExitRoom() {
        }
    }

    /**
     * Adds no members; screens may implement it in place of HelloContentView.
     */
    interface View extends HelloContentView {
    }
}
