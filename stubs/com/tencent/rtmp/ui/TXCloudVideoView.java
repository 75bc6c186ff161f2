// Stand-in for the Tencent video SDK (com.tencent.rtmp.ui.TXCloudVideoView): the view a video
// stream is rendered into. Nothing is rendered here; it is a plain FrameLayout.
package com.tencent.rtmp.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class TXCloudVideoView extends FrameLayout {

    public TXCloudVideoView(Context context) {
        super(context);
    }

    public TXCloudVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Drops the surface the video was rendered into. */
    public void removeVideoView() {
        removeAllViews();
    }
}
