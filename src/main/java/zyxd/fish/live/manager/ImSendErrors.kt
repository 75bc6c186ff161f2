@file:JvmName("ImSendErrors")

package zyxd.fish.live.manager

import app.fish.live.event.IntValueEvent
import com.callenia.baselibrary.utils.LogUtil
import org.greenrobot.eventbus.EventBus

/**
 * Handles a failed IM send after the chat page has shown its toast. When IM says the user is not
 * logged in (6014) or the user sig has expired (6206), home logs in to IM again (event 3).
 */
fun onImSendError(errCode: Int, errMsg: String?, module: String?) {
    LogUtil.logLogic("IM消息发送失败：module=$module code=$errCode msg=$errMsg")
    if (errCode == 6014 || errCode == 6206) {
        EventBus.getDefault().post(IntValueEvent(3))
    }
}
