/*
 * Callback that receives a File through one onBack method.
 */
package zyxd.fish.live.callback;

import java.io.File;

public interface FileCallback {
    void onBack(File file);
}
