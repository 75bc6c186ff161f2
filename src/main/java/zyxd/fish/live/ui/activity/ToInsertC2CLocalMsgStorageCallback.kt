package zyxd.fish.live.ui.activity

import com.callenia.baselibrary.utils.LogUtil
import com.tencent.imsdk.v2.V2TIMMessage
import com.tencent.imsdk.v2.V2TIMValueCallback
import zyxd.fish.live.callback.IntStringCallback

/**
 * Result of inserting a message into the local C2C storage, mapped like ToInsertC2CLocalMsgCallback:
 * 0 with the error message on failure, 1 with the message id on success. A null callBack only logs.
 */
class ToInsertC2CLocalMsgStorageCallback(private val callBack: IntStringCallback?) :
    V2TIMValueCallback<V2TIMMessage> {
    override fun onError(code: Int, desc: String?) {
        LogUtil.d("发送消息--toInsertC2CLocalMsgStorage 插入本地消息失败: ", "code= $code--desc= $desc")
        callBack?.onCallback(0, desc)
    }

    override fun onSuccess(message: V2TIMMessage?) {
        LogUtil.d("发送消息--toInsertC2CLocalMsgStorage 插入本地消息成功: ", message?.msgID.toString())
        callBack?.onCallback(1, message?.msgID)
    }
}
