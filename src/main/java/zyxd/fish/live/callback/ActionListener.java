/*
 * Callback that hands a PageAction to a listener.
 */
package zyxd.fish.live.callback;

public interface ActionListener {
    void callback(PageAction action);
}
