/*
 * For each error paired with its attempt number, decides whether the retry sequence ends with that
 * error or continues after a delay that grows with the attempt.
 */
package zyxd.fish.live.rx.mapper;

import kotlin.jvm.internal.Intrinsics;

import io.reactivex.Observable;
import io.reactivex.functions.Function;

import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

import retrofit2.HttpException;

final class RetryDelayMapper<T, R> implements Function {
    final RetryWithDelay outer;

    RetryDelayMapper(RetryWithDelay retryWithDelay) {
        this.outer = retryWithDelay;
    }

    @Override
    public final Object apply(Object obj) {
        Intrinsics.checkParameterIsNotNull((RetryWithDelay.RetryState) obj, "wrapper");
        Throwable th = ((RetryWithDelay.RetryState) obj).error;
        // Only network-type errors are retried, and only until the attempt limit is reached
        if ((!(th instanceof ConnectException) && !(th instanceof SocketTimeoutException) && !(th instanceof TimeoutException) && !(th instanceof HttpException)) || ((RetryWithDelay.RetryState) obj).attempt >= outer.maxRetries + 1) {
            return Observable.error(((RetryWithDelay.RetryState) obj).error);
        }
        // The wait is delayMillis times the attempt: at 5000 ms, attempts 1, 2 and 3 wait 5, 10
        // and 15 seconds. The timer's single emission is what a retryWhen handler treats as the
        // signal to resubscribe.
        return Observable.timer(outer.delayMillis * ((RetryWithDelay.RetryState) obj).attempt, TimeUnit.MILLISECONDS);
    }
}
