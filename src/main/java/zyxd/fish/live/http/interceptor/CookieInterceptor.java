package zyxd.fish.live.http.interceptor;

import c.f.b.Intrinsics;
import c.k.g_2;

import java.io.IOException;
import java.util.List;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

import zyxd.fish.live.cookie.CookieHelper;

/**
 * Captures session cookies from the auth calls so later requests can send them.
 */
public final class CookieInterceptor implements Interceptor {
    @Override
    public final Response intercept(Chain chain) throws IOException {
        Intrinsics.c(chain, "chain");
        Request request = chain.a();
        // The request proceeds first, because the cookies come from its response.
        Response response = chain.a(request);
        String url = request.a().toString();
        Intrinsics.a((Object) url, "request.url().toString()");
        String host = request.a().f();
        // Store the cookies returned by the login and register calls
        if (g_2.a((CharSequence) url, (CharSequence) "user/login") || g_2.a((CharSequence) url, (CharSequence) "user/register")) {
            List<String> cookieHeaders = response.a("set-cookie");
            Intrinsics.a((Object) cookieHeaders, "response.headers(HttpConstant.SET_COOKIE_KEY)");
            // With no set-cookie headers, stored cookies are left as they are.
            if (!cookieHeaders.isEmpty()) {
                List<String> cookies = response.a("set-cookie");
                CookieHelper cookieHelper = CookieHelper.instance;
                Intrinsics.a((Object) cookies, "cookies");
                // Stored under both the URL and its host.
                CookieHelper.saveCookies(url, host, CookieHelper.mergeCookies(cookies));
            }
        }
        Intrinsics.a((Object) response, "response");
        return response;
    }
}
