/*
 * Builds and caches one Retrofit instance and its ApiService, sharing both fields under the
 * ApiClient class lock. getApiService creates them on first use through buildRetrofit, which reads
 * the server address from InitConfig at that moment. reset clears the fields, so the next
 * getApiService call builds a fresh client against the current server. The OkHttp client passes
 * every call through header, encryption, decryption, cookie and cache interceptors before Gson
 * parses the reply.
 */
package zyxd.fish.live.http

import android.util.Log
import com.callenia.baselibrary.utils.LogUtil
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory
import okhttp3.Cache
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor
import java.io.File
import java.util.concurrent.TimeUnit
import zyxd.fish.live.App
import zyxd.fish.live.config.InitConfig
import zyxd.fish.live.http.api.ApiService
import zyxd.fish.live.http.interceptor.CacheInterceptor
import zyxd.fish.live.http.interceptor.HeaderInterceptor
import zyxd.fish.live.http.interceptor.CookieInterceptor
import zyxd.fish.live.http.interceptor.RequestEncryptInterceptor
import zyxd.fish.live.http.interceptor.ResponseDecryptInterceptor
import zyxd.fish.live.net.logging.HttpLogger

/**
 * Api的创建
 */
object ApiClient {

    /** Java callers reach the object through this field. */
    @JvmField
    val instance: ApiClient = this

    private var retrofit: Retrofit? = null
    private var apiService: ApiService? = null

    @JvmStatic
    fun getApiService(): ApiService {
        synchronized(ApiClient::class.java) {
            // If either field is missing, both are cleared and rebuilt as a pair.
            if (apiService == null || retrofit == null) {
                retrofit = null
                apiService = null
                // buildRetrofit also stores the new instance in the retrofit field; this local
                // only shadows it.
                val retrofit = buildRetrofit()
                apiService = retrofit.create(ApiService::class.java)
            }
            return apiService!!
        }
    }
    fun reset() { apiService = null; retrofit = null }

    private fun buildRetrofit(): Retrofit {
        if (retrofit == null) {
            synchronized(ApiClient::class.java) {
                // The caller already holds this lock, and JVM monitors are reentrant, so this
                // nested synchronized block does not deadlock.
                if (retrofit == null) {
                    LogUtil.d("重置网络请求")
                    val builder = Retrofit.Builder()
                    builder.baseUrl(InitConfig.getServer())
                      Log.e("homenamever","---111")
                      Log.e("homenamever","---222")

                    val interceptor = HttpLoggingInterceptor(HttpLogger())
                    interceptor.level = HttpLoggingInterceptor.Level.NONE
                    //设置缓存路径
                    val cacheFile = File(App.Companion.getContext2().getCacheDir(), "cache")
                    // 10L * 1024 * 1024 = 10,485,760 bytes of disk cache, kept in the app cache
                    // directory.
                    val cache = Cache(cacheFile, 10L * 1024 * 1024)
                    // Application interceptors see the request in this order and the response in
                    // reverse. Headers are therefore added before encryption, and
                    // CookieInterceptor and CacheInterceptor see the encrypted request and the
                    // still-encrypted response.
                    val httpClient = OkHttpClient()
                            .newBuilder()
                            .addInterceptor(interceptor)
                            .addInterceptor(HeaderInterceptor())
                            .addInterceptor(RequestEncryptInterceptor())
                            .addInterceptor(ResponseDecryptInterceptor())
                            .addInterceptor(CookieInterceptor())
                            .addInterceptor(CacheInterceptor())
                            .cache(cache)
                            .connectTimeout(60, TimeUnit.SECONDS)
                            .readTimeout(60, TimeUnit.SECONDS)
                            .writeTimeout(60, TimeUnit.SECONDS)
                            .retryOnConnectionFailure(true)
                            .build()
                    retrofit = builder.client(httpClient)
                            .addConverterFactory(GsonConverterFactory.create())
                            .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                            .build()
                }
            }
        }

        return retrofit!!
    }

}
