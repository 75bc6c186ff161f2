package zyxd.fish.live.mvp.contract;


/**
 * Screens that use DailyRewardPresenter for contact details and tasks.
 */
public interface DailyRewardContract {
    interface View extends TaskContract.TaskView {
    }
}
