/*
 * Starts, stops, restarts and releases GIF animations shown in ImageViews through Glide's
 * GifDrawable. Both show overloads call stop on the view first, so any earlier GIF halts before
 * Glide loads the new resource id. stop, restart and recycle act only when the view's current
 * drawable is a GifDrawable. A null view, or for show a null or finishing activity, makes the call
 * do nothing, and exceptions from drawable calls are printed rather than thrown.
 */
package com.callenia.baselibrary.utils;

import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.gif.GifDrawable;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;

public class GifUtil {

    /**
     * Acts only on a running GifDrawable: it stops it, clears its animation callbacks, recycles it and removes
     * the background.
     */
    public static void recycle(ImageView view) {
        if (view == null) {
            return;
        }
        Drawable drawable = view.getDrawable();
        if (drawable instanceof GifDrawable) {
            GifDrawable gifDrawable = (GifDrawable) drawable;
            try {
                if (gifDrawable.isRunning()) {
                    gifDrawable.stop();
                    gifDrawable.clearAnimationCallbacks();
                    gifDrawable.recycle();
                    view.setBackground(null);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Starts a GifDrawable only when it is not already running. Other drawables are ignored.
     */
    public static void restart(ImageView view) {
        if (view == null) {
            return;
        }
        Drawable drawable = view.getDrawable();
        if (drawable instanceof GifDrawable) {
            GifDrawable gifDrawable = (GifDrawable) drawable;
            try {
                if (!gifDrawable.isRunning()) {
                    gifDrawable.start();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * asGif makes Glide decode the resource as a GIF and set it on the view itself. No loop count
     * is set on this path.
     */
    public static void show(Activity activity, ImageView view, int source) {
        if (activity == null || activity.isFinishing() || view == null) {
            return;
        }

        try {
            // Stopping first keeps the previous animation from running while the new resource
            // loads.
            stop(view);
            Glide.with(activity).asGif().load(Integer.valueOf(source)).into(view);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Only GifDrawable resources are set on the view. Counts below -1 throw inside the callback, where the
     * exception is caught and printed, so the view is left unchanged.
     */
    public static void show(Activity activity, final ImageView imageView, int source, final int loopCount) {
        if (activity == null || activity.isFinishing() || imageView == null) {
            return;
        }
        stop(imageView);
        // Loads a plain Drawable into an anonymous target, so the view changes only inside
        // onResourceReady. A resource that is not a GifDrawable is dropped there.
        Glide.with(activity).load(Integer.valueOf(source)).into(new SimpleTarget<Drawable>() {
            @Override
            public final void onResourceReady(Drawable resource,
                                              Transition<? super Drawable> glideAnimation) {
                try {
                    if (resource instanceof GifDrawable) {
                        GifDrawable gifDrawable = (GifDrawable) resource;
                        // -1 loops forever, 0 takes the GIF's own loop count
                        if (loopCount <= 0 && loopCount != -1 && loopCount != 0) {
                            throw new IllegalArgumentException("Loop count must be greater than 0, or equal to " +
                                    "GlideDrawable.LOOP_FOREVER, or equal to GlideDrawable.LOOP_INTRINSIC");
                        }

                        if (loopCount == 0) {
                            gifDrawable.setLoopCount(GifDrawable.LOOP_INTRINSIC);
                        } else {
                            // Positive counts and -1 pass through unchanged; for example, 3 plays
                            // the animation three times.
                            gifDrawable.setLoopCount(loopCount);
                        }
                        // The drawable is put on the view before start, so the animation runs
                        // inside this view.
                        imageView.setImageDrawable(resource);
                        gifDrawable.start();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Does nothing when the view holds no running GifDrawable.
     */
    public static void stop(ImageView view) {
        if (view == null) {
            return;
        }
        Drawable drawable = view.getDrawable();
        if (drawable instanceof GifDrawable) {
            GifDrawable gifDrawable = (GifDrawable) drawable;
            try {
                if (gifDrawable.isRunning()) {
                    gifDrawable.stop();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
