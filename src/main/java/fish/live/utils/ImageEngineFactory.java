/*
 * Loads images for the picture picker through Glide. Plain loads go straight into the view, and
 * thumbnails are cropped to fixed sizes. The preview load decodes a bitmap and picks which view
 * shows it. Apart from the shared instance the engine holds no state, so the same object serves
 * every page.
 */
package fish.live.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.luck.picture.lib.engine.ImageEngine;
import com.luck.picture.lib.listener.OnImageCompleteCallback;
import com.luck.picture.lib.widget.longimage.ImageSource;
import com.luck.picture.lib.widget.longimage.SubsamplingScaleImageView;

/**
 * The Glide image engine that the picture picker pages hand to PictureSelector. All four factory
 * names return the one shared engine.
 */
public final class ImageEngineFactory implements ImageEngine {
    private static ImageEngineFactory instance;

    private ImageEngineFactory() {
    }

    /**
     * Synchronized so that two threads asking at the same time cannot each build an engine; the
     * other three factory methods all come through here.
     */
    public static synchronized ImageEngineFactory getEngine() {
        if (instance == null) {
            instance = new ImageEngineFactory();
        }
        return instance;
    }

    public static ImageEngineFactory create() {
        return getEngine();
    }

    public static ImageEngineFactory createEngine() {
        return getEngine();
    }

    public static ImageEngineFactory createImageEngine() {
        return getEngine();
    }

    @Override
    public void loadImage(Context context, String url, ImageView imageView) {
        Glide.with(context).load(url).into(imageView);
    }

    /**
     * Long images go to the subsampling view, which can page through their full height; others go
     * to the plain image view.
     */
    @Override
    public void loadImage(Context context, String url, ImageView imageView,
                          SubsamplingScaleImageView longImageView, OnImageCompleteCallback callback) {
        // The callback is optional; when one is given, it sees show-loading before the request and
        // hide-loading after both success and failure.
        if (callback != null) {
            callback.onShowLoading();
        }
        Glide.with(context).asBitmap().load(url).into(new CustomTarget<Bitmap>() {
            @Override
            public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                if (callback != null) {
                    callback.onHideLoading();
                }
                // Long means taller than three times the width: 400x1300 is long (1300 > 1200),
                // while 400x1200 is not. The width check keeps a zero-width bitmap out.
                boolean isLong = resource.getWidth() > 0 && resource.getHeight() > resource.getWidth() * 3;
                // Without a subsampling view, even a long image falls back to the plain view.
                if (isLong && longImageView != null) {
                    longImageView.setVisibility(View.VISIBLE);
                    imageView.setVisibility(View.GONE);
                    longImageView.setQuickScaleEnabled(true);
                    longImageView.setZoomEnabled(true);
                    longImageView.setImage(ImageSource.cachedBitmap(resource));
                } else {
                    if (longImageView != null) {
                        longImageView.setVisibility(View.GONE);
                    }
                    imageView.setVisibility(View.VISIBLE);
                    imageView.setImageBitmap(resource);
                }
            }

            @Override
            public void onLoadFailed(Drawable errorDrawable) {
                if (callback != null) {
                    callback.onHideLoading();
                }
            }

            // The target keeps no reference of its own, so there is nothing to clear here.
            @Override
            public void onLoadCleared(Drawable placeholder) {
            }
        });
    }

    @Override
    public void loadFolderImage(Context context, String url, ImageView imageView) {
        // Folder covers are decoded at 180x180 and grid cells at 200x200, center-cropped so they
        // fill the square.
        Glide.with(context).load(url).override(180, 180).centerCrop().into(imageView);
    }

    @Override
    public void loadGridImage(Context context, String url, ImageView imageView) {
        Glide.with(context).load(url).override(200, 200).centerCrop().into(imageView);
    }
}
