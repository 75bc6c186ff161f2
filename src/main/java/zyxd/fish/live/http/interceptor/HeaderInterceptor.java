/*
 * Copies the token saved at login into a "token" header on each outgoing request, then passes the
 * request down the chain.
 */
package zyxd.fish.live.http.interceptor;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

import zyxd.fish.live.banner.UserConfig;

/**
 * Adds the session token saved at login to every request.
 */
public final class HeaderInterceptor implements Interceptor {
    @Override
    public Response intercept(Chain chain) throws IOException {
        Request.Builder builder = chain.request().newBuilder();
        String token = UserConfig.getMToken2();
        // A null or empty token sends the request unchanged, with no header at all.
        if (token != null && !token.isEmpty()) {
            builder.header("token", token);
        }
        return chain.proceed(builder.build());
    }
}
