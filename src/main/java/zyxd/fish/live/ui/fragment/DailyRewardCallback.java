/*
 * Opens the daily reward screen for MineFragment2 when the progress listener reports exactly 1,
 * and ignores every other value.
 */
package zyxd.fish.live.ui.fragment;

import com.callenia.baselibrary.utils.AppUtils;

import zyxd.fish.live.callback.ProgressListener;
import zyxd.fish.live.ui.activity.DailyRewardActivity;

final class DailyRewardCallback implements ProgressListener {
    final MineFragment2 fragment;

    @Override
    public final void onUpdate(int rating) {
        // Any value other than 1, including 0 or a negative, does nothing.
        if (rating == 1) {
            AppUtils.startActivity(fragment.getActivity(), DailyRewardActivity.class, false);
        }
    }

    DailyRewardCallback(MineFragment2 mineFragment) {
        this.fragment = mineFragment;
    }
}
