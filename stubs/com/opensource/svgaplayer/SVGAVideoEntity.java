// Stand-in for SVGAPlayer (com.opensource.svgaplayer.SVGAVideoEntity): a parsed SVGA movie. Only
// its timing (frame rate and frame count) is kept; nothing is drawn from it.
package com.opensource.svgaplayer;

public class SVGAVideoEntity {

    private final int fps;
    private final int frames;

    SVGAVideoEntity(int fps, int frames) {
        this.fps = fps > 0 ? fps : 20;
        this.frames = Math.max(frames, 1);
    }

    public int getFPS() {
        return fps;
    }

    public int getFrames() {
        return frames;
    }
}
