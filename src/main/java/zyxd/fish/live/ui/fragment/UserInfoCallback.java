/*
 * When user info arrives, refreshes MineFragment2 with it, then requests the page's H5 links. It
 * then has EditInfoManager check the current user's profile against the fragment's activity.
 */
package zyxd.fish.live.ui.fragment;

import com.callenia.baselibrary.bean.UserInfo;
import com.callenia.baselibrary.utils.LogUtil;

import zyxd.fish.live.banner.UserConfig;
import zyxd.fish.live.callback.DetailedResultListener;
import zyxd.fish.live.overlay.EditInfoManager;

/**
 * Receives the user info for MineFragment2. Failures are only logged, so the page keeps its
 * previous state.
 */
final class UserInfoCallback implements DetailedResultListener {
    final MineFragment2 fragment;

    UserInfoCallback(MineFragment2 mineFragment) {
        this.fragment = mineFragment;
    }

    @Override
    public final void onFail(String msg, int code, int flag) {
        LogUtil.d("用户信息 onFail:" + msg + code + flag);
    }

    @Override
    public final void onSuccess(Object obj, String msg, int code, int flag) {
        LogUtil.d("用户信息 onSuccess:" + obj);
        // A null result does nothing; a non-null one must be a UserInfo.
        if (obj != null) {
            UserInfo userInfo = (UserInfo) obj;
            LogUtil.d("用户信息:" + userInfo.toString());
            MineFragment2.onUserInfoLoaded(fragment, userInfo);
            // The link request starts only after the user info has been applied, once for each
            // successful load.
            MineFragment2.requestHtmlInfo(fragment);
            // The activity is given to the manager before checkUserInfo, which also receives the
            // user id read from UserConfig.
            EditInfoManager.getInstance().setActivity(fragment.getActivity());
            EditInfoManager.getInstance().checkUserInfo(fragment.getActivity(), UserConfig.INSTANCE.getMUserId(), null);
        }
    }
}
