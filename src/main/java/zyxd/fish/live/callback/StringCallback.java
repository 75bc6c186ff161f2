/*
 * Callback that receives a single String value.
 */
package zyxd.fish.live.callback;

public interface StringCallback {
    void onCallback(String value);
}
