package zyxd.fish.live.mvp.contract;

import com.callenia.baselibrary.base.IView2;
import com.callenia.baselibrary.bean.GiftList;
import com.callenia.baselibrary.bean.Gold;
import com.callenia.baselibrary.bean.IdT;
import com.callenia.baselibrary.bean.RoomConfig;
import com.callenia.baselibrary.bean.callvideoJP;

/**
 * The calling side of a call (CallPresenter).
 */
public interface GiftRoomContract {
    interface GiftRoomView extends IView2 {
        void getRoomIdSuccess(RoomConfig roomConfig, int type);
        void getcheckVideoCallSuccess(callvideoJP bean);
        void getGiftListSuccess(GiftList giftList);
        void sendGiftSuccess(Gold gold);
        void followSuccess();
        void uploadHeartSuccess(int code, IdT idT, int msgCode, String msg);

        /**
         * Follow and leave-room actions of the room screens; no-ops unless a screen overrides them.
         */
        default void followOther(long userId) {
        }

        default void sureExitRoom() {
        }
    }
}
