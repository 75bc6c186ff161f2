package zyxd.fish.live.http.scheduler;

import io.reactivex.ObservableTransformer;

import zyxd.fish.live.rx.scheduler.SchedulerTransformers;

/**
 * Subscribe on the io pool, observe on the main thread.
 */
public final class SchedulerUtils {
    private SchedulerUtils() {
    }

    public static <T> ObservableTransformer<T, T> ioToMain() {
        return SchedulerTransformers.create();
    }
}
