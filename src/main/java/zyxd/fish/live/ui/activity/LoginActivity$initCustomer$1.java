/*
 * Turns a request result into the login screen's layout choice: success passes the response's
 * boolean getA() to LoginActivity.startInitCustomer, and failure falls back to
 * startInitCustomer(false), the single-panel layout.
 */
package zyxd.fish.live.ui.activity;

import com.callenia.baselibrary.bean.Respond;

import zyxd.fish.live.home.CallbackAdapter;

public final class LoginActivity$initCustomer$1 extends CallbackAdapter {
   final LoginActivity activity;

   LoginActivity$initCustomer$1(LoginActivity activity) {
      this.activity = activity;
   }

   @Override
   public final void onFail(String msg, int code, int posit) {
      super.onFail(msg, code, posit);
      this.activity.startInitCustomer(false);
   }

   @Override
   public final void onSuccess(Object object, String msg, int code, int posit) {
      super.onSuccess(object, msg, code, posit);
      Respond respond = (Respond) object;
      this.activity.startInitCustomer(respond.getA());
   }
}
