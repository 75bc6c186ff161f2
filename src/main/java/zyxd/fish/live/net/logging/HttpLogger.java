/*
 * Sink for the lines that OkHttp's HttpLoggingInterceptor produces; a null message fails the
 * Kotlin null check.
 */
package zyxd.fish.live.net.logging;

import android.text.TextUtils;

import kotlin.jvm.internal.Intrinsics;

import okhttp3.logging.HttpLoggingInterceptor;

public final class HttpLogger implements HttpLoggingInterceptor.Logger {
    @Override
    public final void log(String message) {
        Intrinsics.checkParameterIsNotNull(message, "message");
        // Messages are checked but not written anywhere
        TextUtils.isEmpty(message);
    }
}
