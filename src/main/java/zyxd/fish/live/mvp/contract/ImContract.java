/*
 * Declares the chat view's callbacks: blacklist add, IM page info, gifts sent and listed,
 * intimacy, message and chat-up list sends, and contact detail exchange and viewing.
 */
package zyxd.fish.live.mvp.contract;

import com.callenia.baselibrary.base.IView2;
import com.callenia.baselibrary.bean.GiftList;
import com.callenia.baselibrary.bean.Gold;
import com.callenia.baselibrary.bean.IntimacyData;
import com.callenia.baselibrary.bean.LiveAct;
import com.callenia.baselibrary.bean.impageinfo;
import com.callenia.baselibrary.bean.refreshHello;
import com.callenia.baselibrary.bean.viewContactDetails;

/**
 * The chat and in-call messaging (ChatPresenter).
 */
public interface ImContract {
    /**
     * Built on IView2 with the same default follow and exit hooks as the call, gift room and
     * greeting views.
     */
    interface ImView extends IView2 {
        /**
         * Carries no payload; only the fact of success reaches the view.
         */
        void addBlackListSuccess();
        void getImPageInfoSuccess(impageinfo info);
        void sendGiftSuccess(Gold gold);
        void getIntimacySuccess(IntimacyData intimacyData);
        void sendImMessageV2Success(LiveAct liveAct);
        void sendChatUpListSuccess(refreshHello hello);
        /**
         * Like sendChatUpListSuccess, plus an int type tag.
         */
        void sendChatUpListV2Success(refreshHello hello, int type);
        void getGiftListSuccess(GiftList giftList);
        void getexchangeContactDetailsSuccess(refreshHello hello);
        void getviewContactDetailsSuccess(viewContactDetails details);

        /**
         * Follow and leave-room actions of the room screens; no-ops unless a screen overrides them.
         */
        default void followOther(long userId) {
        }

        default void sureExitRoom() {
        }
    }
}
