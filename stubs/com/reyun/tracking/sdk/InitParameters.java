// Stand-in for the ReYun tracking SDK (com.reyun.tracking.sdk.InitParameters): what the SDK is
// started with.
package com.reyun.tracking.sdk;

public class InitParameters {
    public String appKey;
    public String channelId;
    public String oaid;
}
