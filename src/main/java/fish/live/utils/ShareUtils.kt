/*
 * Sends content to WeChat and saves pictures to the device album. shareToWxUrl builds a web-page
 * message, loads a 100x100 thumbnail with Glide in a coroutine, and sends the message to a chat or
 * the timeline. The two base64 methods each launch a task object in GlobalScope, and that task
 * decodes the string into a bitmap. Exceptions are caught and logged. Save results are shown as
 * toasts posted to ZyBaseAgent.HANDLER.
 */
package fish.live.utils

import android.app.Activity
import android.graphics.Bitmap
import com.bumptech.glide.Glide
import com.callenia.baselibrary.utils.FileUtil
import com.callenia.baselibrary.utils.LogUtil
import com.callenia.baselibrary.utils.ZyBaseAgent
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX
import com.tencent.mm.opensdk.modelmsg.WXImageObject
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import zyxd.fish.live.App
import zyxd.fish.live.R
import zyxd.fish.live.overlay.WeChatApi
import kotlin.coroutines.Continuation

class ShareUtils {

    fun shareToWxUrl(scene: Int, context: Activity, url: String, title: String, content: String, image: String) {

        // Shows a toast and returns before any message is built or any coroutine is started.
        if (!WeChatApi.isInstalled(context)) {
            showToast(
                App.context,
                context,
                App.context.getString(R.string.plase_install_wx)
            )
            return
        }

        val wxWebpageObject = WXWebpageObject()
        wxWebpageObject.webpageUrl = url
        val msg = WXMediaMessage(wxWebpageObject)
        msg.title = title
        msg.description = content
        LogUtil.logLogic("分享地址= $url")

        // Glide's submit().get() blocks until the image has loaded, so it runs inside a coroutine.
        // If loading throws, the catch below logs the error and nothing is sent.
        GlobalScope.launch {
            try {
                val bitmap: Bitmap? = Glide.with(context)
                    .asBitmap().load(image)
                    .submit(100,100).get()
                // No request is sent unless a thumbnail bitmap was obtained.
                if (bitmap != null) {
                    LogUtil.logLogic("weiXinShare--thumb= $${bitmap.rowBytes * bitmap.height}")
                    msg.thumbData = FileUtil.bitmapToByteJpg(bitmap)
                    val req = SendMessageToWX.Req()
                    // The current time in milliseconds is used as the transaction id.
                    req.transaction = System.currentTimeMillis().toString()
                    req.message = msg
                    // A scene of 0 selects a single chat. Any other value, such as 1 or -1,
                    // selects the timeline.
                    req.scene = if (scene == 0) {
                        SendMessageToWX.Req.WXSceneSession
                    } else {
                        SendMessageToWX.Req.WXSceneTimeline
                    }
                    WeChatApi.sendRequest(context, req)
                }
            } catch (e: Exception) {
                LogUtil.logLogic("weiXinShare--抛异常--eMsg= " + e.message)
            }
        }
    }

    // 保存到相冊
    fun saveBase64ToPicture(base64: String, activity: Activity) {
        // The task object itself is the coroutine body, and its invoke runs once the coroutine
        // starts.
        GlobalScope.launch(block = SaveBase64Task(base64, activity, null))
    }

    fun shareToWXPicture(base64: String, activity: Activity) {
        GlobalScope.launch(block = ShareImageTask(base64, activity, null))
    }

    /**
     * The save-to-album work, run in a coroutine. The third argument is the completion slot of
     * the coroutine builder and is not used.
     */
    class SaveBase64Task(private val base64: String, private val activity: Activity,
                         @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?) : suspend (CoroutineScope) -> Unit {
        /**
         * Decodes, saves under a millisecond-timestamp name such as "1700000000000.jpg", and
         * reports the result. A null bitmap ends the task after the log line, with no toast.
         */
        override suspend fun invoke(scope: CoroutineScope) {
            val bmp = FileUtil.stringToBitmap(base64)
            LogUtil.logLogic("saveBase64ToPicture--base64转bitmap= $bmp")
            bmp?.let {
                val uri = it.saveToAlbum(
                    activity,
                    System.currentTimeMillis().toString() + ".jpg"
                )
                LogUtil.logLogic("saveBase64ToPicture--保存图片uri= $uri")
                // A null uri from saveToAlbum counts as a failed save.
                uri?.let {
                    // 保存成功
                    ZyBaseAgent.HANDLER.post {
                        ToastHelper.showToastSafely("图片保存成功，可以去相册查看")
                    }
                } ?: run {
                    // 保存失败
                    ZyBaseAgent.HANDLER.post {
                        ToastHelper.showToastSafely("图片保存失败")
                    }
                }
            }
        }
    }

    /**
     * The share-picture-to-WeChat work, run in a coroutine; the third argument is unused as above.
     */
    class ShareImageTask(private val base64: String, private val activity: Activity,
                         @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?) : suspend (CoroutineScope) -> Unit {
        /**
         * Decodes the base64 string, wraps the bitmap as a WeChat image message with a JPEG
         * thumbnail, and sends it. A null bitmap or any exception is only logged.
         */
        override suspend fun invoke(scope: CoroutineScope) {
            try {
                val bitMap: Bitmap? = FileUtil.stringToBitmap(base64)
                if (bitMap != null) {
                    LogUtil.d("shareToWXPng--bitMap= ${bitMap.byteCount}")

                    val imageObject = WXImageObject(bitMap)
                    val msg = WXMediaMessage()
                    msg.mediaObject = imageObject

                    // 设置缩略图
                    val thumbBmp = Bitmap.createScaledBitmap(bitMap, 100, 100, true)
                    LogUtil.d("shareToWXPng--thumbBmp= ${thumbBmp.rowBytes * thumbBmp.height}")
                    bitMap.recycle()
                    msg.thumbData = FileUtil.bitmapToByteJpg(thumbBmp)

                    // 构造一个Req
                    val req = SendMessageToWX.Req()
                    req.transaction = System.currentTimeMillis().toString()
                    // 上文构造的msg
                    req.message = msg
                    // This path always targets a single chat and takes no scene argument.
                    req.scene = SendMessageToWX.Req.WXSceneSession

                    // 向微信发送该请求
                    WeChatApi.sendRequest(activity, req)

                } else {
                    LogUtil.logLogic("shareToWXPng--bitMap为空")
                }
            } catch (e: Exception) {
                LogUtil.logLogic("shareToWXPng--抛异常--eMsg= " + e.message)
            }
        }
    }

}
