/*
 * Handles the answer to the V2 one-key greeting request that ChatUpManager.onOneKeyClick sends
 * when a sound or text greeting has been chosen. Both outcomes set the static
 * ChatUpManager.isClickChatUp back to true, which releases the lock the click handler took. A
 * refreshHello success also shows the server message, dismisses the fate dialog, clears the
 * manager's sound, text and selected ids, and may free the greeting picker's player.
 */
package zyxd.fish.live.overlay;

import com.callenia.baselibrary.bean.refreshHello;
import com.callenia.baselibrary.utils.LogUtil;
import zyxd.fish.live.adapter.CustHelloDialogAdapter;
import zyxd.fish.live.banner.UserConfig;
import zyxd.fish.live.callback.DetailedResultListener;
import app.fish.live.ui.view.BaseDialog;
import fish.live.utils.AppHelper2;

import android.media.MediaPlayer;

final class ChatUpFemaleCallback implements DetailedResultListener {
    final ChatUpManager manager;
    final BaseDialog dialog;

    ChatUpFemaleCallback(ChatUpManager manager, BaseDialog baseDialog) {
        this.manager = manager;
        this.dialog = baseDialog;
    }

    @Override
    public final void onFail(String str, int i, int i2) {
        LogUtil.d(this.manager.logTag, "一键打招呼结果(女号)_失败_" + str + i + i2);
        // Without this reset, a failed request would leave the one-key button ignoring clicks
        // until buildDialog opens a new dialog.
        ChatUpManager.isClickChatUp = true;
    }

    @Override
    public final void onSuccess(Object obj, String str, int i, int i2) {
        LogUtil.d(this.manager.logTag, "一键打招呼结果(女号)_成功_" + str + i + i2 + "_object_" + obj);
        // A null result returns before isClickChatUp is reset, so the lock stays on until the next
        // buildDialog.
        if (obj == null) {
            return;
        }
        if (obj instanceof refreshHello) {
            refreshHello hello = (refreshHello) obj;
            if (hello != null && dialog != null) {
                LogUtil.d(this.manager.logTag, "打招呼成功后重置数据--");
                AppHelper2.showToast(hello.getMsg());
                ChatUpManager.dismissDialog(dialog);
                ChatUpManager.isClickChatUp = true;
                manager.soundId = "";
                manager.textId = "";
                CustHelloDialogAdapter adpt = manager.dialogHelper != null ? manager.dialogHelper.musicAdapter : null;
                MediaPlayer player = adpt != null ? adpt.player : null;
                // The player is released only when getMSex2() is 0 and the picker adapter still
                // holds one. Nulling the field makes a later success skip the release.
                if (UserConfig.getMSex2() == 0 && manager.dialogHelper != null && adpt != null && player != null) {
                    player.release();
                    adpt.player = null;
                }
                manager.clearSelectedIds();
            }
        }
    }
}
