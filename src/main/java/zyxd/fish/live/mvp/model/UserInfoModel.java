package zyxd.fish.live.mvp.model;

import com.callenia.baselibrary.base.BaseModel;

/**
 * FindPresenter's second model; user info requests go through FindModel.getUserInfo.
 */
public final class UserInfoModel extends BaseModel {
}
