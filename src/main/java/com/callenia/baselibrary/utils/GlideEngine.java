/*
 * Implements the picture selector's ImageEngine with Glide, as a singleton created on the first
 * createGlideEngine call and returned again afterward. Plain loads go straight into the view.
 * Folder covers and grid thumbnails are decoded to fixed squares and center cropped. The preview
 * load decodes a bitmap first so it can pick between the plain view and the tiled long-image view.
 */
package com.callenia.baselibrary.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.luck.picture.lib.engine.ImageEngine;
import com.luck.picture.lib.listener.OnImageCompleteCallback;
import com.luck.picture.lib.widget.longimage.ImageSource;
import com.luck.picture.lib.widget.longimage.SubsamplingScaleImageView;

/**
 * Glide image loading for the picture selector: previews, folder covers and grid thumbnails.
 */
public class GlideEngine implements ImageEngine {

    private static GlideEngine instance;

    private GlideEngine() {
    }

    public static GlideEngine createGlideEngine() {
        if (instance == null) {
            synchronized (GlideEngine.class) {
                if (instance == null) {
                    instance = new GlideEngine();
                }
            }
        }
        return instance;
    }

    @Override
    public void loadImage(Context context, String url, ImageView imageView) {
        Glide.with(context).load(url).into(imageView);
    }

    /**
     * Large images are shown in the tiled long-image view, other images in the plain view; the
     * callback brackets the load with its loading state.
     */
    @Override
    public void loadImage(Context context, String url, final ImageView imageView,
                          final SubsamplingScaleImageView longImageView, final OnImageCompleteCallback callback) {
        Glide.with(context).asBitmap().load(url).into(new CustomTarget<Bitmap>() {
            @Override
            public void onLoadStarted(Drawable placeholder) {
                // callback may be null, so each use of it is guarded.
                if (callback != null) {
                    callback.onShowLoading();
                }
            }

            @Override
            public void onLoadFailed(Drawable errorDrawable) {
                // On failure the loading state is closed, but neither view is changed or hidden.
                if (callback != null) {
                    callback.onHideLoading();
                }
            }

            @Override
            public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                if (callback != null) {
                    callback.onHideLoading();
                }
                // An image counts as long when it is taller than three times its width. For
                // example, 400x1300 is long because 1300 > 1200, while 400x1200 is not.
                boolean isLong = resource.getHeight() > resource.getWidth() * 3;
                if (longImageView != null) {
                    longImageView.setVisibility(isLong ? View.VISIBLE : View.GONE);
                }
                if (imageView != null) {
                    imageView.setVisibility(isLong ? View.GONE : View.VISIBLE);
                }
                // If longImageView is null, a long bitmap goes to the plain view instead.
                if (isLong && longImageView != null) {
                    longImageView.setImage(ImageSource.cachedBitmap(resource));
                } else if (imageView != null) {
                    imageView.setImageBitmap(resource);
                }
            }

            @Override
            public void onLoadCleared(Drawable placeholder) {
            }
        });
    }

    @Override
    public void loadFolderImage(Context context, String url, ImageView imageView) {
        // Folder covers are decoded at 180x180 px and center cropped, so every cover fills its
        // square.
        Glide.with(context).asBitmap().load(url).override(180, 180).centerCrop().into(imageView);
    }

    @Override
    public void loadGridImage(Context context, String url, ImageView imageView) {
        // Grid thumbnails use 200x200 px with center crop, so cells stay uniform whatever the
        // source aspect ratio.
        Glide.with(context).load(url).apply(new RequestOptions().override(200, 200).centerCrop())
                .into(imageView);
    }
}
