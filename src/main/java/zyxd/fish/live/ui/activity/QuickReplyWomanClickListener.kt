/*
 * Chooses between sending a saved greeting and adding one, based on the chat activity's
 * helloListV2 at click time.
 */
package zyxd.fish.live.ui.activity

import android.content.Intent
import android.view.View

/**
 * 女用户快捷消息按钮点击：有招呼内容时弹出招呼选择框，由 QuickReplyWomanSender 发送所选招呼；
 * 还没有招呼内容时打开自定义招呼页去添加。
 */
class QuickReplyWomanClickListener(val chatActivity: ChatActivity) : View.OnClickListener {
    override fun onClick(v: View?) {
        val list = chatActivity.helloListV2
        // A null list, or one where both contents and pinnedContents are empty, opens
        // CustomHelloActivity.
        if (list != null && (list.contents.size > 0 || list.pinnedContents.size > 0)) {
            chatActivity.mDialogHelper.showHelloDialog(chatActivity, list, QuickReplyWomanSender(this))
        } else {
            chatActivity.startActivity(Intent(chatActivity, CustomHelloActivity::class.java))
        }
    }
}
