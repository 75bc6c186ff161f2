package zyxd.fish.live.mvp.contract;

import com.callenia.baselibrary.base.IView;
import com.callenia.baselibrary.bean.NextUserList;

/**
 * Switching to the next user on a profile page (FindPresenter).
 */
public interface NextUserContract {
    interface NextUserView extends IView {
        void getNextUserListSuccess(NextUserList nextUserList);
    }
}
