/*
 * Encrypts outgoing requests aimed at the configured server before they leave the OkHttp chain.
 * For GET and DELETE calls, the whole query string is encrypted into a single data parameter. For
 * other methods, a non-multipart, non-empty body is encrypted and wrapped as JSON through
 * NetRequest. URLs containing statistic/reportUserBehavior, and URLs on other hosts, pass
 * unchanged, which matches the response side skipping decryption for the same path. Any failure
 * while encrypting is logged, and the request goes out in the form it had before the failing step.
 */
package zyxd.fish.live.http.interceptor

import android.text.TextUtils
import com.callenia.baselibrary.bean.NetRequest
import com.callenia.baselibrary.utils.EncryptUtil
import com.callenia.baselibrary.utils.LogUtil
import com.google.gson.Gson
import okhttp3.HttpUrl
import okhttp3.Interceptor
import okhttp3.Request
import okhttp3.Response
import okhttp3.RequestBody
import okio.Buffer
import zyxd.fish.live.config.InitConfig
import java.io.IOException
import java.net.URLEncoder
import java.nio.charset.Charset

/**
 * 请求加密拦截器
 */
class RequestEncryptInterceptor : Interceptor {
    @Throws(IOException::class)
    override fun intercept(chain: Interceptor.Chain): Response {
        var request: Request = chain.request()
        var charset = Charset.forName("UTF-8")
        // Lower-cased and trimmed so the comparisons below match whatever casing OkHttp reports.
        val method = request.method().lowercase().trim()
        val url: HttpUrl = request.url()
        // This is scheme, host, port (unless the scheme's default) and path, with no query. Only
        // URLs starting with the configured server are encrypted.
        val port = if (url.port() == HttpUrl.defaultPort(url.scheme())) "" else ":" + url.port()
        val url1 = (url.scheme() + "://" + url.host() + port + url.encodedPath()).trim()

        val str = url.scheme() + "://" + url.host() + "/"
        str.trim()
        val url2 = InitConfig.getServer()
        if (url1.startsWith(url2)) {
            // Skipped here so both interceptors treat this path as plain text.
            if (!url1.contains("statistic/reportUserBehavior")) {
                if ("get" == method || "delete" == method) {
                    //加密查询参数
                    if (url.encodedQuery() != null) {
                        try {
                            // The still percent-encoded query, for example a=1&b=2, is encrypted
                            // as a whole and sent URL-encoded as data=<ciphertext>, replacing
                            // every original parameter.
                            val query = request.url().encodedQuery()
                            val encryptDataStr = String(EncryptUtil.encrypt(query?.toByteArray(Charsets.UTF_8), "YOUR_ENCRYPT_KEY"), Charsets.UTF_8)
                            val url = "$url1?data=" + URLEncoder.encode(encryptDataStr, "UTF-8")
                            request = request.newBuilder().url(url).build()
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                    }
                } else { //post等请求
                    val requestBody: RequestBody? = request.body()
                    if (requestBody != null) {
                        val contentType = requestBody.contentType()
                        if (contentType != null) {
                            // The body is read with its declared charset, falling back to UTF-8.
                            charset = contentType.charset(charset)
                            val type = contentType.type().lowercase()
                            if (type == "multipart") //类似这种有文件上传的，采用multipart/form-data,不予加解密
                                return chain.proceed(request)
                        }
                        try {
                            val requestBuffer = Buffer()
                            requestBody.writeTo(requestBuffer)
                            LogUtil.d("请求前数据1" + requestBuffer.toString())
                            val bodyStr = requestBuffer.readString(charset).trim()
                            // A body that is empty after trimming is forwarded unencrypted.
                            if (TextUtils.isEmpty(bodyStr)) {
                                return chain.proceed(request)
                            }
                            LogUtil.d("请求体字符串数据--" + bodyStr)
                            //加密所有参数
                            val bodyStrEncrypts = bodyStr.toByteArray(Charsets.UTF_8)
                            val encrypt = EncryptUtil.encrypt(
                                    bodyStrEncrypts,
                                    "YOUR_ENCRYPT_KEY"
                            )
                            val gson = Gson()
                            val encryptDataStr = String(encrypt, Charsets.UTF_8)
                            //重构请求数据
                            val netRequest = NetRequest(encryptDataStr)
                            val json = gson.toJson(netRequest)
                            LogUtil.d("请求加密的 json 数据" + json)
                            // The new body keeps the original content type, even though its text
                            // is now the JSON of NetRequest.
                            val body = RequestBody.create(contentType, json)
                            val builder = request.newBuilder()
                            // Only post and put get the new body; for any other method the built
                            // request keeps its original body.
                            when (method) {
                                "post" -> {
                                    builder.post(body)
                                }
                                "put" -> {
                                    builder.put(body)
                                }
                            }
                            request = builder.build()
                        } catch (e: Exception) {
                            //不处理异常
                            LogUtil.d("请求异常--加密异常====》$e")
                        }
                    }
                }
            }
        }
        return chain.proceed(request)
    }
}
