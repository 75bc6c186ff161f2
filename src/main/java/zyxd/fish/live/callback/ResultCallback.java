/*
 * Callback with one method that carries the data, a message, the response type and the request
 * type.
 */
package zyxd.fish.live.callback;

//回调接口

public interface ResultCallback {
    void onCallback(Object data, String msg, int responseType, int requestType);
}
