package zyxd.fish.live.mvp.contract;

import com.callenia.baselibrary.base.IView2;
import com.callenia.baselibrary.bean.GiftList;
import com.callenia.baselibrary.bean.RoomSig;
import com.callenia.baselibrary.bean.callvideoJP;

/**
 * The answering side of a call (AcceptPresenter).
 */
public interface CallContract {
    interface CallView extends IView2 {
        void getCallInfoSuccess(RoomSig roomSig);
        void connectSuccess(long callId);
        void followSuccess();
        void getGiftListSuccess(GiftList giftList);
        void getcheckVideoCallSuccess(callvideoJP bean);

        /**
         * Follow and leave-room actions of the room screens; no-ops unless a screen overrides them.
         */
        default void followOther(long userId) {
        }

        default void sureExitRoom() {
        }
    }
}
