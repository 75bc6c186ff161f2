/*
 * Callback that passes back any Object through one method.
 */
package zyxd.fish.live.callback;

public interface ObjectBackListener {
    void back(Object obj);
}
