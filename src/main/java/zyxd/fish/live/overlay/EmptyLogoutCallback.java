/*
 * A V2TIMCallback whose success and error handlers both do nothing.
 */
package zyxd.fish.live.overlay;

import com.tencent.imsdk.v2.V2TIMCallback;

final class EmptyLogoutCallback implements V2TIMCallback {
    @Override
    public void onSuccess() {
    }

    @Override
    public void onError(int i, String s) {
    }
}
