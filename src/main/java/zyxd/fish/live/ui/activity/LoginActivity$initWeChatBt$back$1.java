/*
 * Gates the WeChat login on a progress status: status 1 calls loginByWechat on the held
 * LoginActivity to send the auth request, and any other value only shows a network-error toast.
 */
package zyxd.fish.live.ui.activity;

import zyxd.fish.live.callback.ProgressListener;
import fish.live.utils.AppHelper2;

final class LoginActivity$initWeChatBt$back$1 implements ProgressListener {
   final LoginActivity activity;

   LoginActivity$initWeChatBt$back$1(LoginActivity activity) {
      this.activity = activity;
   }

   @Override
   public final void onUpdate(int status) {
      if (status == 1) {
         this.activity.loginByWechat();
      } else {
         AppHelper2.showToast("网络异常，请稍后重试！");
      }

   }
}
