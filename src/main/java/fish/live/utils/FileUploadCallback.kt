/*
 * Turns a bucket name delivered by a lookup callback into an asynchronous put of one local file to
 * object storage, and maps the storage SDK's progress and completion callbacks onto the
 * UploadCallback listener. The OSS client and all upload parameters arrive through the
 * constructor, so one instance serves one upload. Progress reaches the listener only for file type
 * 2. Completion reports either uploadSuccess with the file name and type, or uploadFail with the
 * best error text available.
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
 * Receives the bucket from the second lookup and starts the put. The listener hears the outcome
 * through the completion callback, or as a failure when no bucket is returned.
 */
class FileUploadCallback(private val fileType: Int, private val destPath: String, private val id: Long,
                         private val fileName: String, private val srcPath: String,
                         private val listener: UploadCallback, private val client: OSS) : StringCallback {
    override fun onCallback(bucketName: String?) {
        // With a null or empty bucket nothing is uploaded and the listener is told of a failure.
        if (!AppUtils.isEmpty(bucketName)) {
            Log.i(UploadUtils.tag, "startUpload fileType = $fileType")
            // The object key joins destPath, id, an underscore and fileName with no separator
            // added: destPath "img/", id 42 and fileName "a.jpg" give "img/42_a.jpg".
            val put = PutObjectRequest(bucketName, destPath + id + "_" + fileName, srcPath)
            LogUtil.d("startUpload BucketName:$bucketName")
            put.progressCallback = object : OSSProgressCallback<PutObjectRequest> {
                override fun onProgress(request: PutObjectRequest?, currentSize: Long, totalSize: Long) {
                    LogUtil.d("currentSize: $currentSize totalSize: $totalSize")
                    // Other file types still log progress, but the listener never hears it; type 2
                    // gets every update.
                    when (fileType) {
                        2 -> {
                            LogUtil.d("进度条")
                            listener.uploadProgress(currentSize, totalSize)
                        }
                    }
                }
            }
            LogUtil.d("start task")
            // The call returns without waiting, and the outcome arrives later through onFailure or
            // onSuccess.
            client.asyncPutObject(put, object : OSSCompletedCallback<PutObjectRequest, PutObjectResult> {
                override fun onFailure(request: PutObjectRequest?, clientExcepion: ClientException?, serviceException: ServiceException?) {
                    LogUtil.d("上传失败----->" + clientExcepion?.message)
                    clientExcepion?.printStackTrace()
                    // The server's raw message wins, then the client exception's message, then an
                    // empty string, so the listener always gets non-null text.
                    listener.uploadFail(serviceException?.rawMessage ?: clientExcepion?.message ?: "")
                    // 本地异常时 serviceException 为空
                    if (serviceException != null) {
                        Log.e(UploadUtils.tag, serviceException.errorCode)
                        Log.e(UploadUtils.tag, serviceException.requestId)
                        Log.e(UploadUtils.tag, serviceException.hostId)
                        Log.e(UploadUtils.tag, serviceException.rawMessage)
                    }
                }

                override fun onSuccess(request: PutObjectRequest?, result: PutObjectResult) {
                    // The listener gets the original fileName and the file type, not the full
                    // object key.
                    listener.uploadSuccess(fileName, fileType)
                    LogUtil.d("UploadSuccess fileType = $fileType")
                    LogUtil.d(result.eTag)
                    LogUtil.d(UploadUtils.tag, result.requestId)
                }
            })
        } else {
            listener.uploadFail("")
        }
    }
}
