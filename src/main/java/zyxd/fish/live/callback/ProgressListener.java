/*
 * Callback that receives a progress value as an int.
 */
package zyxd.fish.live.callback;

public interface ProgressListener {
    void onUpdate(int progress);
}
