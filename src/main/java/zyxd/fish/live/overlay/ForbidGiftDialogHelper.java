/*
 * Shows a bottom dialog where the user can tick a box and confirm, saving the tick as the
 * forbid-send-gift setting in UserConfig and then running the caller's callback.
 * showForbidGiftDialog builds the dialog only when AppUtils.updateViewTime(2000) returns true, and
 * only once ZyBaseAgent hands back an Activity. The static forbidGiftChecked flag is shared by the
 * toggle and confirm handlers, and it is reset each time a dialog is built.
 */
package zyxd.fish.live.overlay;

import android.app.Activity;
import android.view.View;
import android.widget.ImageView;

import com.callenia.baselibrary.utils.AppUtils;
import com.callenia.baselibrary.utils.ZyBaseAgent;

import zyxd.fish.live.R;
import zyxd.fish.live.banner.UserConfig;
import zyxd.fish.live.callback.VoidCallback;
import app.fish.live.ui.view.BaseDialog;

/**
 * 禁用礼物提示弹窗
 */
public final class ForbidGiftDialogHelper {

    /**
     * Written by the toggle handler and read by the confirm handler; false means unticked.
     */
    private static boolean forbidGiftChecked;

    public static void showForbidGiftDialog(VoidCallback onCallback) {
        if (AppUtils.updateViewTime(2000)) {
            ZyBaseAgent.getActivity(resolved -> buildForbidGiftDialog(onCallback, resolved));
        }
    }

    private static void buildForbidGiftDialog(VoidCallback onCallback, Activity activity) {
        // Each new dialog starts unticked, whatever was chosen last time.
        forbidGiftChecked = false;
        BaseDialog dialog = new BaseDialog(activity, R.layout.forbid_send_gift_view, R.style.myVideoDialogThemTwo);
        // The dialog can't be cancelled, so it closes only through the confirm button.
        dialog.setCancelable(false);
        dialog.setOnClick(R.id.forbidGiftConfirm, view -> onConfirmForbidGift(onCallback, dialog, view));
        dialog.setOnClick(R.id.forbidGiftCheckParent, view -> onToggleForbidGiftCheck(dialog, view));
        dialog.fromBottom();
        dialog.show();
    }

    private static void onConfirmForbidGift(VoidCallback onCallback, BaseDialog dialog, View v) {
        // The setting is saved before the callback runs, so the callback already sees the new
        // value.
        UserConfig.setForbidSendGift(forbidGiftChecked);
        onCallback.onCallback();
        dialog.dismiss();
    }

    private static void onToggleForbidGiftCheck(BaseDialog dialog, View v) {
        ImageView view = (ImageView) dialog.getItemView(R.id.forbidGiftCheck);
        // Flips the flag and swaps the icon to match; for example, false becomes true and shows
        // chat_tsic2.
        if (forbidGiftChecked) {
            forbidGiftChecked = false;
            view.setBackgroundResource(R.mipmap.chat_tsic);
        } else {
            forbidGiftChecked = true;
            view.setBackgroundResource(R.mipmap.chat_tsic2);
        }
    }
}
