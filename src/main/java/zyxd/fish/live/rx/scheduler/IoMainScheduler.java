package zyxd.fish.live.rx.scheduler;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import zyxd.fish.live.rx.scheduler.base.BaseSchedulerTransformer;

/**
 * Work on the io pool, results on the Android main thread.
 */
public final class IoMainScheduler<T> extends BaseSchedulerTransformer<T> {
    public IoMainScheduler() {
        super(Schedulers.io(), AndroidSchedulers.mainThread());
    }
}
