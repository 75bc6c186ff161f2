// Stand-in for the ReYun tracking SDK (com.reyun.tracking.common.SdkModule): the SDK's modules,
// each with its own worker.
package com.reyun.tracking.common;

public enum SdkModule {
    Tracking
}
