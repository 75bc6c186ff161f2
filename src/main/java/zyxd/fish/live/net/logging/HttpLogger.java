package zyxd.fish.live.net.logging;

import android.text.TextUtils;

import c.f.b.Intrinsics;

import okhttp3.a.HttpLoggingInterceptor;

/**
 * With this logger, nothing that the logging interceptor formats is recorded.
 */
public final class HttpLogger implements HttpLoggingInterceptor.Logger {
    @Override
    public final void a(String message) {
        Intrinsics.c(message, "message");
        // Messages are checked but not written anywhere
        TextUtils.isEmpty(message);
    }
}
