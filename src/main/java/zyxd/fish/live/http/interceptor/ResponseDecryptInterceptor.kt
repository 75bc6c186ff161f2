/*
 * Replaces the body of each successful response with its decrypted text, so later converters read
 * plain data. The request proceeds first, and only a 2xx response with a body is decrypted. A
 * failed status, a missing body or a decryption error is logged and returns the untouched
 * response. Status and decryption errors are also reported to ErrorHandler.
 */
package zyxd.fish.live.http.interceptor

import com.callenia.baselibrary.utils.EncryptUtil
import com.callenia.baselibrary.utils.LogUtil
import okhttp3.HttpUrl
import okhttp3.Interceptor
import okhttp3.MediaType
import okhttp3.Request
import okhttp3.Response
import okhttp3.ResponseBody
import zyxd.fish.live.http.exception.ErrorHandler
import java.io.IOException
import java.net.ConnectException
import java.nio.charset.Charset

/**
 * 读取服务器返回数据的拦截器
 */
class ResponseDecryptInterceptor : Interceptor {

    @Throws(IOException::class)
    override fun intercept(chain: Interceptor.Chain): Response {
        var newResponse: Response
        val request: Request = chain.request()
        val uploadResponse = chain.proceed(request)

        val url: HttpUrl = request.url()
        val urlStr = (url.scheme() + "://" + url.host() + url.encodedPath() ).trim()

        LogUtil.logLogic("网络请求：${uploadResponse.code()} ")
        if (uploadResponse.isSuccessful) { //请求成功

            val responseBody = uploadResponse.body() //响应内容
            if (responseBody != null) {
                try {
                    val source = responseBody.source()
                    // Requesting Long.MAX_VALUE bytes buffers the whole body, and reading a clone
                    // leaves the source buffer unconsumed.
                    source.request(Long.MAX_VALUE)
                    val buffer = source.buffer()
                    var charset = Charset.forName("UTF-8")
                    val contentType: MediaType? = responseBody.contentType()
                    if (contentType != null) {
                        charset = contentType.charset(charset)
                    }

                    val rdata = buffer.clone().readString(charset)
                    // This path is also skipped by RequestEncryptInterceptor; its text passes
                    // through a UTF-8 round trip unchanged.
                    val decryptDataStr: String = if (urlStr.contains("statistic/reportUserBehavior")) {
                        //采集上报的返回值不进行解密
                        String(rdata.toByteArray(Charsets.UTF_8), Charsets.UTF_8)
                    } else {
                        String(
                            EncryptUtil.decrypt(rdata.toByteArray(Charsets.UTF_8), "YOUR_ENCRYPT_KEY"),
                            Charsets.UTF_8)
                    }

                    // The rebuilt body keeps the content type and trims surrounding whitespace
                    // from the decrypted text.
                    val newResponseBody =
                        ResponseBody.create(contentType, decryptDataStr.trim())
                    newResponse =
                        uploadResponse.newBuilder().body(newResponseBody).build()
                } catch (e: Exception) {
                    //不处理异常
                    LogUtil.d("请求异常", "netError解密异常====》$e")
                    //上报错误日志
                    ErrorHandler.report(e)
                    // On failure the caller gets the original, still-encrypted response.
                    return uploadResponse
                }
            } else{
                LogUtil.d("请求异常", "netError响应体为空")
              return  uploadResponse
            }
        } else {
          LogUtil.d("请求异常 状态码:${uploadResponse.code()}")
          // A non-2xx status is reported as a ConnectException, but the response itself is
          // returned unchanged.
          ErrorHandler.report(ConnectException())
            return uploadResponse
        }

        return newResponse
    }

}
