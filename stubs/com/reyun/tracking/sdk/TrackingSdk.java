// Stand-in for the ReYun tracking SDK (com.reyun.tracking.sdk.TrackingSdk): one background worker
// per SDK module, on which the SDK's blocking work (such as the OAID lookup) runs.
package com.reyun.tracking.sdk;

import com.reyun.tracking.common.SdkModule;

import java.util.EnumMap;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class TrackingSdk {

    private static final Map<SdkModule, TrackingSdk> INSTANCES = new EnumMap<>(SdkModule.class);

    private final ExecutorService executor;

    private TrackingSdk(SdkModule module) {
        executor = Executors.newSingleThreadExecutor(r -> {
            Thread thread = new Thread(r, "reyun-" + module.name());
            thread.setDaemon(true);
            return thread;
        });
    }

    public static synchronized TrackingSdk getInstance(SdkModule module) {
        TrackingSdk sdk = INSTANCES.get(module);
        if (sdk == null) {
            sdk = new TrackingSdk(module);
            INSTANCES.put(module, sdk);
        }
        return sdk;
    }

    public void execute(Runnable task) {
        executor.execute(task);
    }
}
