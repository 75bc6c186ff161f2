/*
 * Callback that receives a message, a code and a type.
 */
package zyxd.fish.live.callback;

public interface StringIntCallback {
    void onCallback(String msg,int code,int type);
}
