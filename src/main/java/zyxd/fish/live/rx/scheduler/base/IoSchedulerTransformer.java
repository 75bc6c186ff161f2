/*
 * Fixes the schedulers: the RxJava IO pool for subscription and the Android main thread for
 * delivery.
 */
package zyxd.fish.live.rx.scheduler.base;

import kotlin.jvm.internal.Intrinsics;

import io.reactivex.Scheduler;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public final class IoSchedulerTransformer<T> extends BaseSchedulerTransformer<T> {
    public IoSchedulerTransformer() {
        // The schedulers come from static helpers because the super constructor call must be the
        // first statement.
        super(ioScheduler(), mainThreadScheduler());
    }

    private static Scheduler ioScheduler() {
        // Schedulers.io() is a growing pool of reusable threads meant for blocking I/O.
        Scheduler b = Schedulers.io();
        Intrinsics.checkExpressionValueIsNotNull(b, "Schedulers.io()");
        return b;
    }

    private static Scheduler mainThreadScheduler() {
        Scheduler a = AndroidSchedulers.mainThread();
        Intrinsics.checkExpressionValueIsNotNull(a, "AndroidSchedulers.mainThread()");
        return a;
    }
}
