/*
 * Confirm callback used by SaveHelloClickListener when the save button is not tagged for saving;
 * it sends the same delete request as HelloDeleteConfirmListener for the entry at
 * activity.position and skips only an empty list.
 */
package zyxd.fish.live.ui.activity

import com.callenia.baselibrary.bean.delHelloContentRequest
import fish.live.utils.LiveRoomListener
import zyxd.fish.live.banner.UserConfig

class HelloSaveDeleteConfirmListener(private val activity: CustomHelloActivity) : LiveRoomListener {
    override fun openLiveRed() {
        if (activity.mHelloContentList != null && activity.mHelloContentList.size > 0) {
            activity.mPresenter.deleteHelloContent(delHelloContentRequest(UserConfig.getUserId(), activity.mHelloContentList.get(activity.position).name, 0))
        }
    }

    override fun exitLiveRoom() {}
}
