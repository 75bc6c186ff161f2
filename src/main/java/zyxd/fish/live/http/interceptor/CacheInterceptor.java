/*
 * Rewrites requests and responses so the HTTP cache can answer when there is no connection.
 * Connectivity is checked before the call, to force a cache-only request, and again after it, to
 * set the response's Cache-Control header.
 */
package zyxd.fish.live.http.interceptor;

import kotlin.jvm.internal.Intrinsics;

import com.callenia.baselibrary.utils.NetWorkUtil;

import java.io.IOException;

import okhttp3.CacheControl;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

import zyxd.fish.live.App;

public final class CacheInterceptor implements Interceptor {
    @Override
    public final Response intercept(Chain chain) throws IOException {
        Intrinsics.checkParameterIsNotNull(chain, "chain");
        Request request = chain.request();
        NetWorkUtil.Companion companion = NetWorkUtil.Companion;
        App.Companion companion2 = App.Companion;
        // Offline: force the request to be served from the cache
        if (!companion.isNetworkAvailable(App.Companion.getContext2())) {
            // FORCE_CACHE makes OkHttp answer only from its cache; if nothing is stored, it
            // returns a 504 response without touching the network.
            request = request.newBuilder().cacheControl(CacheControl.FORCE_CACHE).build();
        }
        Response response = chain.proceed(request);
        NetWorkUtil.Companion companion3 = NetWorkUtil.Companion;
        App.Companion companion4 = App.Companion;
        Response.Builder builder;
        String str;
        // Connectivity is read a second time, so the header reflects the state when the response
        // came back.
        if (companion3.isNetworkAvailable(App.Companion.getContext2())) {
            // max-age=0 means the stored copy is treated as stale at once, so the next online
            // request revalidates it.
            builder = response.newBuilder().header("Cache-Control", "public, max-age=0");
            str = "Retrofit";
        } else {
            // max-stale=2419200 is in seconds, so a cached copy can be reused up to 28 days after
            // it expires.
            builder = response.newBuilder().header("Cache-Control", "public, only-if-cached, max-stale=2419200");
            str = "nyn";
        }
        response = builder.removeHeader(str).build();
        Intrinsics.checkExpressionValueIsNotNull(response, "response");
        return response;
    }
}
