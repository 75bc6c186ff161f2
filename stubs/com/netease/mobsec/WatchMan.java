// Stand-in for the NetEase device-risk SDK (com.netease.mobsec.WatchMan). The token comes from the
// vendor's risk service, which cannot be reached here, so getToken answers at once with an error
// code and no token, as the SDK does when it cannot get one. The sensor-collection switch is kept
// (it would only steer the vendor's data collection).
package com.netease.mobsec;

public final class WatchMan {

    /** The SDK's "not initialised / no service" answer. */
    public static final int CODE_NO_SERVICE = -1;

    private static volatile boolean seniorCollectStatus;

    private WatchMan() {
    }

    public static void getToken(GetTokenCallback callback) {
        if (callback != null) {
            callback.onResult(CODE_NO_SERVICE, "risk service unavailable", "");
        }
    }

    public static void setSeniorCollectStatus(boolean status) {
        seniorCollectStatus = status;
    }
}
