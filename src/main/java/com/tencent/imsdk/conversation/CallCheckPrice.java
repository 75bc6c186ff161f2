/*
 * Checks, before a voice or video call starts, that the current user has enough coins when they
 * are the paying side, and either runs the callback or shows a recharge dialog. Two chained
 * HttpApi requests carry the flow: callVideo or callVoice reach startCheck, which fetches persona
 * info for the other user and hands it to parse. parse then either runs the callback directly or
 * fetches the user's money and hands it to parsePkgInfo. The callback runs only from those success
 * handlers, so it fires later, never within callVideo or callVoice themselves.
 */
package com.tencent.imsdk.conversation;

import android.app.Activity;

import androidx.appcompat.app.AppCompatActivity;

import com.callenia.baselibrary.bean.PersonaRespond;
import com.callenia.baselibrary.bean.UserMoney;
import com.callenia.baselibrary.utils.LogUtil;

import zyxd.fish.live.callback.VoidCallback;
import zyxd.fish.live.home.CallbackAdapter;
import zyxd.fish.live.home.HttpApi;
import fish.live.utils.RemindDialogHelper;
import zyxd.fish.live.banner.UserConfig;

public class CallCheckPrice {
  private static final int VIDEO = 2;
  private static final int VOICE = 1;
  
  public static void callVideo(AppCompatActivity activity, long userId, VoidCallback callback) {
    // The literal 2 matches VIDEO, and parsePkgInfo branches on it to pick the price and the
    // dialog wording.
    check(activity, userId, 2, callback);
  }
  
  public static void callVoice(AppCompatActivity activity, long userId, VoidCallback callback) {
    // The literal 1 matches VOICE.
    check(activity, userId, 1, callback);
  }
  
  private static void check(Activity activity, long userId, int type, VoidCallback callback) {
    startCheck(activity, userId, type, callback);
  }
  
  private static void checkRequestPkgInfo(final Activity activity, final PersonaRespond personaInfo, final int type, final VoidCallback voidCallback) {
    HttpApi.requestUserMoney(new CallbackAdapter() {
      @Override
      public final void onSuccess(Object result, String msg, int code, int flag) {
        super.onSuccess(result, msg, code, flag);
        // Persona info is passed through unchanged so that parsePkgInfo can read both the payer id
        // and the price fields from it.
        CallCheckPrice.parsePkgInfo(activity, personaInfo, (UserMoney) result, type, voidCallback);
      }
    });
  }
  
  private static void parse(Activity activity, PersonaRespond personaInfo, final int type, final VoidCallback voidCallback) {
    // Only the paying side has to be checked for enough coins
    if (UserConfig.getMUserId2() == personaInfo.getPayUserId()) {
      // The callback is left to parsePkgInfo, which runs it only if the balance covers the price.
      checkRequestPkgInfo(activity, personaInfo, type, voidCallback);
      return;
    }
    voidCallback.onCallback();
  }
  
  private static void parsePkgInfo(Activity activity, PersonaRespond personaInfo, UserMoney money, int type, VoidCallback callback) {
    long baseCoins = money.getA();
    int extraCoins = money.getE();
    int allCoins = money.getD();
    // Only getA plus getE counts toward the price and is cached in UserConfig, while getD is used
    // below only to pick the message, e.g. a=50, e=20 gives usableCoins 70.
    long usableCoins = baseCoins + extraCoins;
    UserConfig.setUsefulCallCoins(usableCoins);
    // Price of a video call or of a voice call
    int price;
    if (type == 2) {
      price = personaInfo.getM();
    } else {
      // Any type other than 2 starts at 0, and type 1 then overrides it with getN, so another type
      // would pass with a price of 0.
      price = 0;
    } 
    if (type == 1)
      price = personaInfo.getN(); 
    if (usableCoins >= price) {
      callback.onCallback();
      LogUtil.d("接听视频---付费用户ID= " + personaInfo.getPayUserId() + "--当前用户ID= " + UserConfig.getMUserId2());
      return;
    } 
    String str;
    // The message depends on getD: with usableCoins 70 and price 100, getD 80 gives the
    // not-enough-coins text, while getD 150 gives the text naming the call kind.
    if (allCoins < price) {
      str = "您的金币不足哦";
    } else {
      String callName;
      String prefix = "赠送金币无法使用";
      if (type == 2) {
        callName = "视频";
      } else {
        callName = "语音";
      } 
      str = prefix + callName + "通话\n充值金币可无限制使用";
    } 
    LogUtil.d("接听视频---checkPrice 弹充值弹框--");
    RemindDialogHelper.showFirstRechargeGuide(activity, str);
  }
  
  private static void startCheck(final Activity activity, long userId, final int type, final VoidCallback voidCallback) {
    HttpApi.requestPersonaInfo(userId, new CallbackAdapter() {
      @Override
      public final void onSuccess(Object result, String msg, int code, int flag) {
        super.onSuccess(result, msg, code, flag);
        CallCheckPrice.parse(activity, (PersonaRespond) result, type, voidCallback);
      }
    });
  }
}
