/*
 * Factory for the IO-to-main-thread transformer. create is static and returns a new
 * IoSchedulerTransformer on each call, so INSTANCE is not needed to use it.
 */
package zyxd.fish.live.rx.scheduler;

import zyxd.fish.live.rx.scheduler.base.IoSchedulerTransformer;

public final class SchedulerTransformers {
    public static final SchedulerTransformers INSTANCE = new SchedulerTransformers();

    private SchedulerTransformers() {
    }

    public static <T> IoSchedulerTransformer<T> create() {
        return new IoSchedulerTransformer<>();
    }
}
