package com.callenia.baselibrary.utils;

import android.app.Activity;
import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;

import android.graphics.drawable.Drawable;

/**
 * Image loading through Glide. Every call returns quietly on a null view or a context whose
 * activity is finishing or destroyed. A placeholder of -1 (or 0) means none.
 */
public class GlideUtil {

    /**
     * Frees Glide's memory cache. Must run on the main thread.
     */
    public static void clear(Context context) {
        if (context == null) {
            return;
        }
        try {
            Glide.get(context).clearMemory();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Frees the memory cache now and the disk cache on a background thread.
     */
    public static void clearTwo(Context context) {
        if (context == null) {
            return;
        }
        final Context appContext = context.getApplicationContext();
        clear(context);
        new Thread(() -> {
            try {
                Glide.get(appContext).clearDiskCache();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }).start();
    }

    public static void loadIv(Context context, ImageView view, String url) {
        loadIv(context, view, url, -1);
    }

    public static void loadIv(Context context, ImageView view, String url, int placeholder) {
        if (!canLoad(context, view)) {
            return;
        }
        withPlaceholder(Glide.with(context).load(url), placeholder).into(view);
    }

    /**
     * Loads the image cropped to a circle.
     */
    public static void loadRound(Context context, ImageView view, String url) {
        loadRoundIv(context, view, url, -1);
    }

    public static void loadRoundIv(Context context, ImageView view, String url) {
        loadRoundIv(context, view, url, -1);
    }

    public static void loadRoundIv(Context context, ImageView view, String url, int placeholder) {
        if (!canLoad(context, view)) {
            return;
        }
        withPlaceholder(Glide.with(context).load(url), placeholder)
                .apply(RequestOptions.circleCropTransform()).into(view);
    }

    /**
     * Circle crop decoded at width x height px, for list items of a known size.
     */
    public static void loadRoundIv(Context context, ImageView view, String url, int width, int height, int placeholder) {
        if (!canLoad(context, view)) {
            return;
        }
        withPlaceholder(Glide.with(context).load(url), placeholder)
                .apply(RequestOptions.circleCropTransform().override(width, height)).into(view);
    }

    /**
     * Center crop with corners of 8 dp.
     */
    public static void loadRoundRectangle(Context context, ImageView view, String url) {
        if (context == null) {
            return;
        }
        int radius = (int) (8 * context.getResources().getDisplayMetrics().density + 0.5f);
        loadRoundRectangle(context, view, url, radius);
    }

    /**
     * Center crop with corners of radius px.
     */
    public static void loadRoundRectangle(Context context, ImageView view, String url, int radius) {
        if (radius <= 0) {
            loadIv(context, view, url);
            return;
        }
        loadRoundRectangle(context, view, url, new RequestOptions().transform(new CenterCrop(), new RoundedCorners(radius)));
    }

    public static void loadRoundRectangle(Context context, ImageView view, String url, RequestOptions options) {
        if (!canLoad(context, view)) {
            return;
        }
        Glide.with(context).load(url).apply(options).into(view);
    }

    /**
     * Plays a GIF from the app's resources, for example a gift or voice animation.
     */
    public static void showGift(Activity activity, ImageView view, int resId) {
        if (!canLoad(activity, view)) {
            return;
        }
        Glide.with(activity).asGif().load(resId).into(view);
    }

    private static RequestBuilder<Drawable> withPlaceholder(RequestBuilder<Drawable> builder, int placeholder) {
        if (placeholder > 0) {
            return builder.placeholder(placeholder).error(placeholder);
        }
        return builder;
    }

    private static boolean canLoad(Context context, ImageView view) {
        if (context == null || view == null) {
            return false;
        }
        // A dialog's or view's context wraps its activity: look through it.
        while (context instanceof android.content.ContextWrapper && !(context instanceof Activity)) {
            context = ((android.content.ContextWrapper) context).getBaseContext();
        }
        if (context instanceof Activity) {
            Activity activity = (Activity) context;
            return !activity.isFinishing() && !activity.isDestroyed();
        }
        return true;
    }
}
