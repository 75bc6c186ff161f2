/*
 * Runs a two-step upload. upload and upload2 launch a coroutine that asks BannerLoader for a value
 * by id and build an OSSClient with that value as the endpoint. They then hand off to a second
 * lookup whose callback performs the put. Both share one credential provider and one
 * ClientConfiguration, which are created the first time the object is used and reset to the same
 * limits on every call. upload passes its fileType on to FileUploadCallback, while upload2 always
 * uses FileUploadCallbackV2 with type 1.
 */
package fish.live.utils

import android.app.Activity
import android.util.Log
import com.alibaba.sdk.android.oss.ClientConfiguration
import com.alibaba.sdk.android.oss.OSS
import com.alibaba.sdk.android.oss.OSSClient
import com.alibaba.sdk.android.oss.common.auth.OSSAuthCredentialsProvider
import com.alibaba.sdk.android.oss.common.auth.OSSCredentialProvider
import com.callenia.baselibrary.utils.AppUtils
import com.callenia.baselibrary.utils.LogUtil
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import zyxd.fish.live.callback.StringCallback
import zyxd.fish.live.home.BannerLoader
import zyxd.fish.live.overlay.ChannelChecker

object UploadUtils {
   val tag = "UploadUtils"
    /**
     * Fetches credentials from the auth path under the channel's API base URL, and every client
     * built here shares it.
     */
    private val ossClient: OSSCredentialProvider
    private val clientConfig: ClientConfiguration
    fun upload(destPath: String, fileName: String, srcPath: String, fileType: Int, listener: UploadCallback, context: Activity, id: Long) {
        // Timeouts are in milliseconds, so both are 15 seconds; the SDK retries a failed request
        // at most twice and runs at most five requests at once.
        clientConfig.connectionTimeout = 15 * 1000
        clientConfig.socketTimeout = 15 * 1000
        clientConfig.maxConcurrentRequest = 5
        clientConfig.maxErrorRetry = 2
        // The coroutine only starts the lookup; the listener hears back through the callbacks, not
        // from this method.
        GlobalScope.launch {
            val callback = object : StringCallback {
                override fun onCallback(bucketName: String?) {
                    // A null or empty value ends the flow here: no client is built and the
                    // listener is told of a failure.
                    if (!AppUtils.isEmpty(bucketName)) {
                        // The looked-up value becomes the endpoint of the new client, while the
                        // bucket comes later from getSecondaryImageUrl.
                        val client = OSSClient(context, bucketName, ossClient, clientConfig)
                        LogUtil.logLogic("当前上传的图片的路径 上传成功：$bucketName")
                        uploadByType(context, destPath, fileName, srcPath, client, fileType, listener, id)
                    } else {
                        listener.uploadFail("")
                    }
                }
            }
            BannerLoader.getInstance().getImageUrl(context, id, callback)
        }
    }

    fun upload2(destPath: String, fileName: String, srcPath: String, listener: UploadCallback, context: Activity, id: Long) {
        clientConfig.connectionTimeout = 15 * 1000
        clientConfig.socketTimeout = 15 * 1000
        clientConfig.maxConcurrentRequest = 5
        clientConfig.maxErrorRetry = 2
        GlobalScope.launch {
            val callback = object : StringCallback {
                override fun onCallback(bucketName: String?) {
                    if (!AppUtils.isEmpty(bucketName)) {
                        val client = OSSClient(context, bucketName, ossClient, clientConfig)
                        // Type 1 means FileUploadCallbackV2 forwards no progress and reports
                        // success with type 1.
                        startUpload(context, destPath, fileName, srcPath, client, 1, listener, id)
                    } else {
                        listener.uploadFail("图片上传失败")
                    }
                }
            }
            BannerLoader.getInstance().getImageUrl(context, id, callback)
        }
    }

    private fun uploadByType(activity: Activity, destPath: String, fileName: String, srcPath: String,
                             client: OSS, fileType: Int, listener: UploadCallback, id: Long) {
        val callback = FileUploadCallback(fileType, destPath, id, fileName, srcPath, listener, client)
        // The put starts only when this second lookup returns a bucket.
        BannerLoader.getInstance().getSecondaryImageUrl(activity, id, callback)
    }

    /**
     * 开始上传
     */
    private fun startUpload(activity: Activity, destPath: String, fileName: String,
                            srcPath: String, client: OSS, fileType: Int,
                            listener: UploadCallback, id: Long) {
        Log.i(tag, "startUpload fileType = $fileType")
        val callback = FileUploadCallbackV2(destPath, fileName, srcPath, fileType, listener, client)
        BannerLoader.getInstance().getSecondaryImageUrl(activity, id, callback)
    }

    /**
     * Runs once, on first access to the object, so the base URL is read at that moment.
     */
    init {
        ossClient = OSSAuthCredentialsProvider("${ChannelChecker.getApiBaseUrl()}core/getYiduiOssAuth")
        clientConfig = ClientConfiguration()
    }
}
