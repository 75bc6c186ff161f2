/*
 * Callback that receives a Long, a String and an int type.
 */
package zyxd.fish.live.callback;

public interface UpdateListener {
    void onUpdate(Long secondsElapsed, String datum, int type);
}
