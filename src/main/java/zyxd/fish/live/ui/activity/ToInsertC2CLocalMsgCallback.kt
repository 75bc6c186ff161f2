/*
 * Adapts an IUIKitCallback used for inserting a local C2C message to an IntStringCallback, logging
 * each result. On success it passes 1 with the data, and on failure it passes 0 with the error
 * message. When callBack is null, results are only logged.
 */
package zyxd.fish.live.ui.activity

import com.callenia.baselibrary.utils.LogUtil
import com.tencent.qcloud.tuicore.component.interfaces.IUIKitCallback
import zyxd.fish.live.callback.IntStringCallback

class ToInsertC2CLocalMsgCallback(private val callBack: IntStringCallback?) :
    IUIKitCallback<String>() {
    override fun onError(module: String?, errCode: Int, errMsg: String?) {
        LogUtil.d(
            "发送消息--toInsertC2CLocalMsg 插入本地消息失败: ",
            "module= $module--errCode= $errCode--errMsg= $errMsg"
        )
        callBack?.onCallback(0, errMsg)
    }

    override fun onSuccess(data: String?) {
        LogUtil.d("发送消息--toInsertC2CLocalMsg 插入本地消息成功: ", data.toString())
        callBack?.onCallback(1, data)
    }
}
