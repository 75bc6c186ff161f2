/*
 * Callback with one method that takes no arguments and returns nothing.
 */
package zyxd.fish.live.callback;

public interface VoidCallback {
    void onCallback();
}
