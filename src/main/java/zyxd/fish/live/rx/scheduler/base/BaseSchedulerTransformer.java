package zyxd.fish.live.rx.scheduler.base;

import c.f.b.Intrinsics;

import io.b.Observable;
import io.b.ObservableSource;
import io.b.ObservableTransformer;
import io.b.Scheduler;
import io.b.e.b.ObjectHelper;
import io.b.e.e.b.p;
import io.b.g.RxJavaPlugins;

/**
 * Applies a subscribeOn/observeOn pair as a single compose step.
 */
public abstract class BaseSchedulerTransformer<T> implements ObservableTransformer<T, T> {
    private final Scheduler subscribeOnScheduler;
    private final Scheduler observeOnScheduler;

    protected BaseSchedulerTransformer(Scheduler subscribeOnScheduler, Scheduler observeOnScheduler) {
        Intrinsics.c(subscribeOnScheduler, "subscribeOnScheduler");
        Intrinsics.c(observeOnScheduler, "observeOnScheduler");
        this.subscribeOnScheduler = subscribeOnScheduler;
        this.observeOnScheduler = observeOnScheduler;
    }

    @Override
    public ObservableSource<T> apply(Observable<T> upstream) {
        Intrinsics.c(upstream, "upstream");
        // subscribeOn decides where the upstream subscription and its work run. observeOn then
        // moves the emissions to observeOnScheduler.
        Observable<T> subscribeOn = upstream.a(this.subscribeOnScheduler);
        Scheduler observeOn = this.observeOnScheduler;
        int bufferSize = Observable.a();
        ObjectHelper.a(observeOn, "scheduler is null");
        ObjectHelper.a(bufferSize, "bufferSize");
        // This is observeOn with the default buffer size.
        Observable observed = RxJavaPlugins.a(new p(subscribeOn, observeOn, bufferSize));
        Intrinsics.a(observed, "upstream.subscribeOn(sub…rveOn(observeOnScheduler)");
        return (ObservableSource) observed;
    }
}
