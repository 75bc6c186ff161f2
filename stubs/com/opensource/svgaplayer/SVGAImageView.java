// Stand-in for SVGAPlayer (com.opensource.svgaplayer.SVGAImageView): an ImageView that "plays" its
// SVGA movie without drawing it. It steps through the frames at the movie's frame rate and calls
// the SVGACallback (onStep, onRepeat, onFinished) as a real player would; without a movie, a
// counted play finishes after one frame and an endless one just stays running until stopped.
package com.opensource.svgaplayer;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

public class SVGAImageView extends ImageView {

    private int loops = 0;
    private boolean clearsAfterStop = true;
    private SVGACallback callback;
    private SVGAVideoEntity videoItem;
    private boolean animating;
    private int frame;
    private int playedLoops;

    private final Runnable tick = this::nextFrame;

    public SVGAImageView(Context context) {
        super(context);
    }

    public SVGAImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SVGAImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public int getLoops() {
        return loops;
    }

    /** Number of plays; 0 plays until stopped. */
    public void setLoops(int loops) {
        this.loops = loops;
    }

    public boolean getClearsAfterStop() {
        return clearsAfterStop;
    }

    public void setClearsAfterStop(boolean clearsAfterStop) {
        this.clearsAfterStop = clearsAfterStop;
    }

    public SVGACallback getCallback() {
        return callback;
    }

    public void setCallback(SVGACallback callback) {
        this.callback = callback;
    }

    public void setVideoItem(SVGAVideoEntity videoItem) {
        this.videoItem = videoItem;
    }

    public boolean isAnimating() {
        return animating;
    }

    public void startAnimation() {
        removeCallbacks(tick);
        animating = true;
        frame = 0;
        playedLoops = 0;
        // Unlike the real player, which does nothing when no movie is set, a counted play with no
        // movie still ticks once here, reporting onStep(0, 1.0) and then onFinished.
        if (videoItem == null && loops <= 0) {
            return;
        }
        post(tick);
    }

    /**
     * Each frame waits 1000 / fps whole milliseconds on the view's handler rather than on a
     * ValueAnimator as in the real player. At 30 fps that is 33 ms, so a 30-frame loop takes about
     * 990 ms.
     */
    private long frameMillis() {
        return videoItem == null ? 50 : Math.max(1, 1000 / videoItem.getFPS());
    }

    private void nextFrame() {
        if (!animating) {
            return;
        }
        int frames = videoItem == null ? 1 : videoItem.getFrames();
        if (callback != null) {
            callback.onStep(frame, (frame + 1) / (double) frames);
        }
        frame++;
        if (frame < frames) {
            postDelayed(tick, frameMillis());
            return;
        }
        frame = 0;
        playedLoops++;
        if (loops > 0 && playedLoops >= loops) {
            stopAnimation(clearsAfterStop);
            if (callback != null) {
                callback.onFinished();
            }
            return;
        }
        if (callback != null) {
            callback.onRepeat();
        }
        postDelayed(tick, frameMillis());
    }

    public void stopAnimation() {
        stopAnimation(clearsAfterStop);
    }

    public void stopAnimation(boolean clear) {
        removeCallbacks(tick);
        animating = false;
        if (clear) {
            videoItem = null;
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        removeCallbacks(tick);
        animating = false;
    }
}
