/*
 * Reacts to a progress status on the phone login path: status 1 opens page 7 of PageNavigator for
 * the held LoginActivity, and every other status only shows a network-error toast.
 */
package zyxd.fish.live.ui.activity;

import zyxd.fish.live.callback.ProgressListener;
import zyxd.fish.live.overlay.PageNavigator;
import fish.live.utils.AppHelper2;

final class LoginActivity$initPhoneBt$back$1 implements ProgressListener {
   final LoginActivity activity;

   LoginActivity$initPhoneBt$back$1(LoginActivity activity) {
      this.activity = activity;
   }

   @Override
   public final void onUpdate(int status) {
      if (status == 1) {
         PageNavigator.openPage(this.activity, 7, false);
      } else {
         AppHelper2.showToast("网络异常，请稍后重试！");
      }

   }
}
