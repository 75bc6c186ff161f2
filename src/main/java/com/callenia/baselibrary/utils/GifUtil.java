package com.callenia.baselibrary.utils;

import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import com.bumptech.glide.b_2;
import com.bumptech.glide.f.a.h;
import com.bumptech.glide.f.b.d_2;
import com.bumptech.glide.load.c.e.c_2;

public class GifUtil {

    /**
     * Acts only on a running c_2 drawable: it stops it, clears c when set, calls d() and removes
     * the background.
     */
    public static void recycle(ImageView view) {
        if (view == null) {
            return;
        }
        Drawable drawable = view.getDrawable();
        if (drawable instanceof c_2) {
            c_2 gifDrawable = (c_2) drawable;
            try {
                if (gifDrawable.isRunning()) {
                    gifDrawable.stop();
                    if (gifDrawable.c != null) {
                        gifDrawable.c.clear();
                    }
                    gifDrawable.d();
                    view.setBackground(null);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Starts a c_2 drawable only when it is not already running. Other drawables are ignored.
     */
    public static void restart(ImageView view) {
        if (view == null) {
            return;
        }
        Drawable drawable = view.getDrawable();
        if (drawable instanceof c_2) {
            c_2 gifDrawable = (c_2) drawable;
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
     * The current animation is stopped before the new source is loaded into the view.
     */
    public static void show(Activity activity, ImageView view, int source) {
        if (activity == null || activity.isFinishing() || view == null) {
            return;
        }

        try {
            stop(view);
            b_2.a(activity).b().a(Integer.valueOf(source)).a(view);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Only c_2 resources are set on the view. Counts below -1 throw inside the callback, where the
     * exception is caught and printed, so the view is left unchanged.
     */
    public static void show(Activity activity, final ImageView imageView, int source, final int loopCount) {
        if (activity == null || activity.isFinishing() || imageView == null) {
            return;
        }
        stop(imageView);
        b_2.a(activity).a(Integer.valueOf(source)).a(new h<Drawable>() {
            @Override
            public final void onResourceReady(Drawable resource,
                                              d_2<? super Drawable> glideAnimation) {
                try {
                    if (resource instanceof c_2) {
                        c_2 gifDrawable = (c_2) resource;
                        // -1 loops forever, 0 takes the GIF's own loop count
                        if (loopCount <= 0 && loopCount != -1 && loopCount != 0) {
                            throw new IllegalArgumentException("Loop count must be greater than 0, or equal to " +
                                    "GlideDrawable.LOOP_FOREVER, or equal to GlideDrawable.LOOP_INTRINSIC");
                        }

                        if (loopCount == 0) {
                            int intrinsicCount = gifDrawable.a.a.a.g();
                            // An intrinsic count of 0 is stored as -1.
                            gifDrawable.b = intrinsicCount != 0 ? intrinsicCount : -1;
                        } else {
                            gifDrawable.b = loopCount;
                        }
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
     * Does nothing when the view holds no running c_2 drawable.
     */
    public static void stop(ImageView view) {
        if (view == null) {
            return;
        }
        Drawable drawable = view.getDrawable();
        if (drawable instanceof c_2) {
            c_2 gifDrawable = (c_2) drawable;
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
