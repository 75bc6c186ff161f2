/*
 * Uploads one local file to object storage once a lookup callback supplies the bucket, passing
 * progress and outcome to an UploadCallback. The OSS client and every upload parameter arrive
 * through the constructor. The progress hook forwards sizes to the listener for file type 2 only,
 * and it reports a failure when the SDK gives a total size of zero or less. The completion
 * callback chooses between uploadFail and uploadSuccess. A missing bucket fails with a fixed
 * message rather than an empty one.
 */
package fish.live.utils

import android.util.Log
import com.alibaba.sdk.android.oss.ClientException
import com.alibaba.sdk.android.oss.OSS
import com.alibaba.sdk.android.oss.ServiceException
import com.alibaba.sdk.android.oss.callback.OSSCompletedCallback
import com.alibaba.sdk.android.oss.callback.OSSProgressCallback
import com.alibaba.sdk.android.oss.model.PutObjectRequest
import com.alibaba.sdk.android.oss.model.PutObjectResult
import com.callenia.baselibrary.utils.AppUtils
import com.callenia.baselibrary.utils.LogUtil
import zyxd.fish.live.callback.StringCallback

/**
 * Same flow as FileUploadCallback, but the key has no id. Success is reported from onSuccess
 * once the server confirms the put.
 */
class FileUploadCallbackV2(private val destPath: String, private val fileName: String,
                           private val srcPath: String, private val fileType: Int,
                           private val listener: UploadCallback, private val client: OSS) : StringCallback {
    override fun onCallback(bucketName: String?) {
        if (!AppUtils.isEmpty(bucketName)) {
            // destPath and fileName are simply concatenated, so "img/" and "a.jpg" give
            // "img/a.jpg"; any separator must already end destPath.
            val put = PutObjectRequest(bucketName, destPath + fileName, srcPath)
            LogUtil.d("startUpload2 BucketName:$bucketName")
            put.progressCallback = object : OSSProgressCallback<PutObjectRequest> {
                override fun onProgress(request: PutObjectRequest?, currentSize: Long, totalSize: Long) {
                    LogUtil.d("currentSize: $currentSize totalSize: $totalSize")
                    when (fileType) {
                        2 -> {
                            LogUtil.d("进度条")
                            listener.uploadProgress(currentSize, totalSize)
                        }
                    }
                    // All bytes sent only logs here; success waits for the completion
                    // callback. For example, 2048 of 2048 logs and waits for onSuccess.
                    if (totalSize > 0) {
                        if (currentSize == totalSize) {
                            LogUtil.d("上传成功")
                        }
                    } else {
                        // A total size of zero or less is reported to the listener as a failed
                        // image upload, from the progress hook rather than the completion
                        // callback.
                        listener.uploadFail("图片上传失败")
                    }
                }
            }
            LogUtil.d("start task")
            // onFailure reports uploadFail and onSuccess reports uploadSuccess for one upload.
            client.asyncPutObject(put, object : OSSCompletedCallback<PutObjectRequest, PutObjectResult> {
                override fun onFailure(request: PutObjectRequest?, clientExcepion: ClientException?, serviceException: ServiceException?) {
                    LogUtil.d("上传失败----->" + clientExcepion?.message)
                    clientExcepion?.printStackTrace()
                    // The fallback order is the same as in FileUploadCallback: the server raw
                    // message, then the client message, then an empty string.
                    listener.uploadFail(serviceException?.rawMessage ?: clientExcepion?.message ?: "")
                    // 本地异常时 serviceException 为空
                    if (serviceException != null) {
                        Log.e(UploadUtils.tag, serviceException.errorCode)
                        Log.e(UploadUtils.tag, serviceException.requestId)
                        Log.e(UploadUtils.tag, serviceException.hostId)
                        Log.e(UploadUtils.tag, serviceException.rawMessage)
                    }
                }

                // Reports success once the server has confirmed the put.
                override fun onSuccess(request: PutObjectRequest?, result: PutObjectResult) {
                    LogUtil.d("UploadSuccess fileType = $fileType")
                    // The listener receives fileName and fileType, not the composed object key.
                    listener.uploadSuccess(fileName, fileType)
                    LogUtil.d(result.eTag)
                    LogUtil.d(UploadUtils.tag, result.requestId)
                }
            })
        } else {
            // Here the missing bucket is reported with a fixed message, unlike the empty text
            // FileUploadCallback sends.
            listener.uploadFail("图片上传失败")
        }
    }
}
