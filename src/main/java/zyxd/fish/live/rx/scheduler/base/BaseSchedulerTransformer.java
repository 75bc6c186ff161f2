/*
 * Moves an Observable's work onto one scheduler and its results onto another. The subclass
 * constructor fixes both schedulers, and apply composes subscribeOn with observeOn.
 */
package zyxd.fish.live.rx.scheduler.base;

import kotlin.jvm.internal.Intrinsics;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.ObservableTransformer;
import io.reactivex.Scheduler;
import io.reactivex.internal.functions.ObjectHelper;

public abstract class BaseSchedulerTransformer<T> implements ObservableTransformer<T, T> {
    private final Scheduler subscribeOnScheduler;
    private final Scheduler observeOnScheduler;

    protected BaseSchedulerTransformer(Scheduler subscribeOnScheduler, Scheduler observeOnScheduler) {
        Intrinsics.checkParameterIsNotNull(subscribeOnScheduler, "subscribeOnScheduler");
        Intrinsics.checkParameterIsNotNull(observeOnScheduler, "observeOnScheduler");
        this.subscribeOnScheduler = subscribeOnScheduler;
        this.observeOnScheduler = observeOnScheduler;
    }

    @Override
    public ObservableSource<T> apply(Observable<T> upstream) {
        Intrinsics.checkParameterIsNotNull(upstream, "upstream");
        // subscribeOn decides which thread the upstream subscription, and so its work, runs on.
        Observable<T> subscribeOn = upstream.subscribeOn(this.subscribeOnScheduler);
        Scheduler observeOn = this.observeOnScheduler;
        // These lines are the expanded form of observeOn(scheduler) with RxJava's default buffer
        // size.
        int bufferSize = Observable.bufferSize();
        ObjectHelper.requireNonNull(observeOn, "scheduler is null");
        ObjectHelper.verifyPositive(bufferSize, "bufferSize");
        // With delayError false, an error reaches downstream as soon as the observing scheduler
        // handles it, ahead of any items still queued.
        Observable observed = subscribeOn.observeOn(observeOn, false, bufferSize);
        Intrinsics.checkExpressionValueIsNotNull(observed, "upstream.subscribeOn(sub…rveOn(observeOnScheduler)");
        return (ObservableSource) observed;
    }
}
