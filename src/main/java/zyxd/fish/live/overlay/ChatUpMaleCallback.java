/*
 * Handles the answer to the first-version one-key greeting request that
 * ChatUpManager.onOneKeyClick sends, carrying only the selected user ids, when getMSex2() is 1.
 * Both outcomes set the static ChatUpManager.isClickChatUp back to true, unlocking the button. A
 * refreshHello success also shows the server message, dismisses the fate dialog and clears the
 * manager's sound, text and selected ids. It releases the picker's player only when getMSex2() is
 * 0.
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

final class ChatUpMaleCallback implements DetailedResultListener {
    final ChatUpManager manager;
    final BaseDialog dialog;

    ChatUpMaleCallback(ChatUpManager manager, BaseDialog baseDialog) {
        this.manager = manager;
        this.dialog = baseDialog;
    }

    @Override
    public final void onFail(String str, int i, int i2) {
        LogUtil.d(this.manager.logTag, "一键打招呼结果(男号)_失败_" + str + i + i2);
        ChatUpManager.isClickChatUp = true;
    }

    @Override
    public final void onSuccess(Object o, String str, int i, int i2) {
        LogUtil.logLogic("一键打招呼成功2222");
        LogUtil.d(this.manager.logTag, "一键打招呼结果(男号)_成功_" + str + i + i2 + "_object_" + o);
        if (o instanceof refreshHello) {
            refreshHello retresh = (refreshHello) o;
            if (retresh != null) {
                // Without a dialog reference it returns before any reset, so isClickChatUp stays
                // false until the next buildDialog.
                if (dialog == null) {
                    return;
                }
                LogUtil.d(this.manager.logTag, "打招呼成功后重置数据--");
                AppHelper2.showToast(retresh.getMsg());
                ChatUpManager.dismissDialog(dialog);
                ChatUpManager.isClickChatUp = true;
                manager.soundId = "";
                manager.textId = "";
                CustHelloDialogAdapter adpt = manager.dialogHelper != null ? manager.dialogHelper.musicAdapter : null;
                MediaPlayer player = adpt != null ? adpt.player : null;
                if (UserConfig.getMSex2() == 0 && manager.dialogHelper != null && adpt != null && player != null) {
                    player.release();
                    adpt.player = null;
                }
                manager.clearSelectedIds();
            }
        }
    }
}
