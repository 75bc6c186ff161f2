/*
 * Callback that receives two item positions and a list of names.
 */
package zyxd.fish.live.callback;

import java.util.List;

public interface ListCallback {
    void onCallback(int firstVisibleItemPosition, int lastVisibleItemPosition, List<String> names);
}
