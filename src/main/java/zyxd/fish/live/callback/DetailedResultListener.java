/*
 * Result callback with separate success and failure methods, each given the request type.
 */
package zyxd.fish.live.callback;

public interface DetailedResultListener {
    void onSuccess(Object data, String msg, int responseType, int requestType);
    void onFail(String msg, int code, int requestType);
}
