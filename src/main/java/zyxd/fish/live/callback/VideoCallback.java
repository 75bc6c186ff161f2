/*
 * Callback that receives a FixedTextureVideoView, a URL string and a position.
 */
package zyxd.fish.live.callback;

import app.fish.live.ui.view.FixedTextureVideoView;

public interface VideoCallback {
    void onCallback(FixedTextureVideoView video,String url,int pos);
}
