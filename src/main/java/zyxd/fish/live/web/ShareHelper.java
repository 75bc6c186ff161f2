/*
 * Routes share requests, each tagged by a string type code, to one of four actions: WeChat link
 * sharing, WeChat image sharing, saving an image to the album, or copying a link to the clipboard.
 * handleBase64Image handles codes "4" and "5", which carry base64 image data. shareContent handles
 * codes "1", "2" and "3". Both delegate the real work to ShareUtils, and any other code falls
 * through without doing anything.
 */
package zyxd.fish.live.web;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.text.TextUtils;

import com.callenia.baselibrary.utils.LogUtil;

import zyxd.fish.live.overlay.WeChatApi;
import fish.live.utils.AppHelper2;
import fish.live.utils.ShareUtils;
import fish.live.utils.ToastHelper;
import fish.live.utils.ToastKt;
import zyxd.fish.live.App;
import zyxd.fish.live.R;

public final class ShareHelper {
    /**
     * Reorders the arguments for ShareUtils.shareToWxUrl, which takes the title and text before
     * the image, and passes the integer type through unchanged.
     */
    private static void shareByType(Activity activity,int type,String shareXURL,String shareImg,String shareTitle,String shareText){
        ShareUtils shareUtils = new ShareUtils();
        shareUtils.shareToWxUrl(type,activity,shareXURL,shareTitle,shareText,shareImg);
    }

    public static void handleBase64Image(Activity activity,String shareType,String base64Data){
        // A missing activity or empty data shows the error toast and returns before either branch,
        // so neither the share nor the save is ever attempted with bad input.
        if (activity==null||TextUtils.isEmpty(base64Data)){
            ToastHelper.showToastSafely("参数错误，请退出重新进入该页面");
            return;
        }
        LogUtil.logLogic("分享类型："+shareType+"--分享图片base64："+base64Data);

        if ("4".equals(shareType)){//分享图片到微信
            if (!TextUtils.isEmpty(base64Data)) {
                LogUtil.d("shareToWXPicture--base64Data= " + base64Data);
                // WeChat must be installed before the image share is built; otherwise the install
                // prompt from R.string.plase_install_wx is shown and nothing is shared.
                if (!WeChatApi.isInstalled(activity)) {
                    Context context = App.Companion.getContext();
                    String tip = App.Companion.getContext().getString(R.string.plase_install_wx);
                    ToastKt.showToast(context, activity, tip);
                    return;
                }
                // The share runs in its own coroutine on GlobalScope.
                new ShareUtils().shareToWXPicture(base64Data, activity);
            }

        }else if ("5".equals(shareType)) {//保存到相册
            if (!TextUtils.isEmpty(base64Data)) {
                LogUtil.d("saveBase64ToPicture--base64Data= " + base64Data);
                new ShareUtils().saveBase64ToPicture(base64Data, activity);
            }
        }
    }

    public static void shareContent(Activity activity,String shareXURL,String shareType,String shareTitle,String shareText,String shareImg,long accountId){

        LogUtil.d("分享用户:"+accountId+"--分享类型:"+shareType+"--分享标题:"+shareTitle);
        LogUtil.d("分享内容:"+shareText+"--分享图片:"+shareImg+"--分享链接:"+shareXURL);

        // Code "1" is forwarded as type 1 and code "2" as type 0, so the string code and the
        // ShareUtils type differ for "2".
        if ("1".equals(shareType)){
            shareByType(activity,1,shareXURL,shareImg,shareTitle,shareText);
        }else if ("2".equals(shareType)){
            shareByType(activity,0,shareXURL,shareImg,shareTitle,shareText);
        }else if ("3".equals(shareType)){//复制链接
            // Unlike handleBase64Image, shareContent has no null check on activity, so callers
            // must pass a live Activity for the clipboard branch.
            ClipboardManager cm = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
            // 将文本内容放到系统剪贴板里。
            cm.setPrimaryClip(ClipData.newPlainText("text", shareXURL));
            AppHelper2.showToast("复制成功");
        }
    }

}
