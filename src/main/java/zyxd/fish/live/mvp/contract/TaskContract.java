/*
 * Declares task view callbacks; three receive the reply's code and message as plain values, and
 * the task reward callback receives a TaskInfoResponds.
 */
package zyxd.fish.live.mvp.contract;

import com.callenia.baselibrary.base.IView;
import com.callenia.baselibrary.bean.TaskInfoResponds;

/**
 * Tasks, contact details and verification uploads (DailyRewardPresenter).
 */
public interface TaskContract {
    interface TaskView extends IView {
        void setContactDetailsSuccess(int code, String msg);
        void applyLastWeekSuperUserSuccess(int code, String msg);
        void sendTaskRewardSuccess(TaskInfoResponds taskInfoResponds);
        void uploadUserAuthDataSuccess(int code, String msg);
    }
}
