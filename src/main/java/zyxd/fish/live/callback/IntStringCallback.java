/*
 * Callback that receives an int code and a String message.
 */
package zyxd.fish.live.callback;

public interface IntStringCallback {
    void onCallback(int code, String msg);
}
