package zyxd.fish.live.rx.scheduler.base;

import c.f.b.Intrinsics;

import io.b.Scheduler;
import io.b.a.b.AndroidSchedulers;
import io.b.h.Schedulers;

/**
 * Runs work on the io pool and delivers results on the Android main thread, where subscribers can
 * touch views.
 */
public final class IoSchedulerTransformer<T> extends BaseSchedulerTransformer<T> {
    public IoSchedulerTransformer() {
        super(ioScheduler(), mainThreadScheduler());
    }

    private static Scheduler ioScheduler() {
        Scheduler b = Schedulers.b();
        Intrinsics.a((Object) b, "Schedulers.io()");
        return b;
    }

    private static Scheduler mainThreadScheduler() {
        Scheduler a = AndroidSchedulers.a();
        Intrinsics.a((Object) a, "AndroidSchedulers.mainThread()");
        return a;
    }
}
