/*
 * Adds a gift-list request taking a User, a bean whose sole field is the user id.
 */
package zyxd.fish.live.mvp.contract;

import com.callenia.baselibrary.base.IPresenter2;

import zyxd.fish.live.mvp.bean.User;

/**
 * Presenter side of GiftRoomContract.GiftRoomView.
 */
public interface GiftRoomPresenter extends IPresenter2<GiftRoomContract.GiftRoomView> {
    void loadGiftList(User user);
}
