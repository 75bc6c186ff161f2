package app.fish.live.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.VideoView;

/**
 * A video view whose size can be fixed from code, so a video fills the box its list item gives it
 * instead of its own aspect ratio. The release helpers all stop playback and free the player.
 */
public class FixedTextureVideoView extends VideoView {
    private int fixedWidth;
    private int fixedHeight;

    public FixedTextureVideoView(Context context) {
        super(context);
    }

    public FixedTextureVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public FixedTextureVideoView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * A width or height of 0 or less leaves the size to the layout again.
     */
    public void setFixedSize(int width, int height) {
        fixedWidth = width;
        fixedHeight = height;
        requestLayout();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (fixedWidth > 0 && fixedHeight > 0) {
            setMeasuredDimension(fixedWidth, fixedHeight);
        } else {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        }
    }

    public void release() {
        stopPlayback();
    }

    public void releaseVideo() {
        stopPlayback();
    }

    public void resetPlayer() {
        stopPlayback();
    }

    public void clearCache() {
        stopPlayback();
    }

    /**
     * Called from the player's error listener: the broken player is dropped, so the cover the
     * caller shows behind the view stays in sight.
     */
    public void handleError() {
        stopPlayback();
    }

    public void handlePlayError() {
        stopPlayback();
    }
}
