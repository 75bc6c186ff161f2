/*
 * Zip function that pairs each upstream error with its attempt number as a RetryState of the
 * owning RetryWithDelay.
 */
package zyxd.fish.live.rx.mapper;

import kotlin.jvm.internal.Intrinsics;

import io.reactivex.functions.BiFunction;

final class RetryZipper<T1, T2, R> implements BiFunction {
    final RetryWithDelay outer;

    RetryZipper(RetryWithDelay retryWithDelay) {
        this.outer = retryWithDelay;
    }

    @Override
    public final Object apply(Object obj, Object obj2) {
        Throwable th = (Throwable) obj;
        Integer num = (Integer) obj2;
        Intrinsics.checkParameterIsNotNull(th, "t1");
        Intrinsics.checkParameterIsNotNull(num, "t2");
        // RetryState is an inner class, so it must be created through the outer instance. The
        // Integer is unboxed here, after the checks above have rejected null arguments.
        return outer.new RetryState(num, th);
    }
}
