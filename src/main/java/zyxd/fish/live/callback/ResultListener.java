/*
 * Listener with success and failure methods, each given a code and a message.
 */
package zyxd.fish.live.callback;

public interface ResultListener {
    void onSuccess(int code, String msg);
    void onFail(int code, String msg);
}
