/*
 * Captures session cookies from login and registration responses. The request is sent first. When
 * its URL matches, the set-cookie headers are merged and saved through CookieHelper under the
 * request URL and host, and the response is returned unchanged.
 */
package zyxd.fish.live.http.interceptor;

import kotlin.jvm.internal.Intrinsics;

import java.io.IOException;
import java.util.List;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

import zyxd.fish.live.cookie.CookieHelper;

public final class CookieInterceptor implements Interceptor {
    @Override
    public final Response intercept(Chain chain) throws IOException {
        Intrinsics.checkParameterIsNotNull(chain, "chain");
        Request request = chain.request();
        // Proceeding first is needed because the cookies are read from this response.
        Response response = chain.proceed(request);
        String url = request.url().toString();
        Intrinsics.checkExpressionValueIsNotNull(url, "request.url().toString()");
        String host = request.url().host();
        // Store the cookies returned by the login and register calls
        if (url.contains("user/login") || url.contains("user/register")) {
            // OkHttp matches header names without regard to case, and returns an empty list rather
            // than null when the header is absent.
            List<String> cookieHeaders = response.headers("set-cookie");
            Intrinsics.checkExpressionValueIsNotNull(cookieHeaders, "response.headers(HttpConstant.SET_COOKIE_KEY)");
            if (!cookieHeaders.isEmpty()) {
                List<String> cookies = response.headers("set-cookie");
                CookieHelper cookieHelper = CookieHelper.INSTANCE;
                Intrinsics.checkExpressionValueIsNotNull(cookies, "cookies");
                cookieHelper.saveCookies(url, host, cookieHelper.mergeCookies(cookies));
            }
        }
        Intrinsics.checkExpressionValueIsNotNull(response, "response");
        return response;
    }
}
