/*
 * Glide bitmap transformation that center-crops to the target size, then paints the crop through a
 * bitmap shader as a rounded rectangle on a pooled bitmap. It paints square patches back over any
 * corners that setNeedCorner switched off. The radius and the four corner flags together are the
 * identity used by equals, hashCode and the disk cache key, so each combination is cached
 * separately.
 */
package com.callenia.baselibrary.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.bumptech.glide.load.resource.bitmap.TransformationUtils;

import java.nio.charset.Charset;
import java.security.MessageDigest;

/**
 * Glide transformation: center crop, then round only the corners chosen by setNeedCorner (all
 * four by default). The radius is in px.
 */
public class RoundedCornersTransform extends BitmapTransformation {
    /**
     * Prefix of the cache-key string, so these keys differ from other transformations' keys built
     * the same way.
     */
    private static final String ID = "com.callenia.baselibrary.utils.RoundedCornersTransform";

    private final float radius;
    private boolean leftTop = true;
    private boolean rightTop = true;
    private boolean leftBottom = true;
    private boolean rightBottom = true;

    /**
     * The context is not used; the radius is kept as given, in pixels of the cropped bitmap.
     */
    public RoundedCornersTransform(Context context, float radius) {
        this.radius = radius;
    }

    /**
     * The flags feed equals, hashCode and the cache key, so set them before the transform is
     * handed to a load.
     */
    public void setNeedCorner(boolean leftTop, boolean rightTop, boolean leftBottom, boolean rightBottom) {
        this.leftTop = leftTop;
        this.rightTop = rightTop;
        this.leftBottom = leftBottom;
        this.rightBottom = rightBottom;
    }

    @Override
    protected Bitmap transform(BitmapPool pool, Bitmap toTransform, int outWidth, int outHeight) {
        Bitmap source = TransformationUtils.centerCrop(pool, toTransform, outWidth, outHeight);
        int width = source.getWidth();
        int height = source.getHeight();
        Bitmap result = pool.get(width, height, Bitmap.Config.ARGB_8888);
        // Marks the result as having alpha so the pixels outside the rounded rectangle stay
        // transparent.
        result.setHasAlpha(true);
        Canvas canvas = new Canvas(result);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setShader(new BitmapShader(source, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
        // The same radius is used on both axes; for example, a 200x100 crop with radius 20 gets
        // four 20px arcs.
        canvas.drawRoundRect(new RectF(0, 0, width, height), radius, radius, paint);
        // Corners that stay square are painted over with plain squares of the radius size.
        if (!leftTop) {
            // The paint still carries the shader, so the square is filled with the source's own
            // pixels, restoring the area the rounding cut away.
            canvas.drawRect(0, 0, radius, radius, paint);
        }
        if (!rightTop) {
            canvas.drawRect(width - radius, 0, width, radius, paint);
        }
        if (!leftBottom) {
            canvas.drawRect(0, height - radius, radius, height, paint);
        }
        if (!rightBottom) {
            canvas.drawRect(width - radius, height - radius, width, height, paint);
        }
        return result;
    }

    @Override
    public boolean equals(Object o) {
        if (!(o instanceof RoundedCornersTransform)) {
            return false;
        }
        RoundedCornersTransform other = (RoundedCornersTransform) o;
        // Exact float comparison, matching the string-built hashCode and cache key below.
        return radius == other.radius && leftTop == other.leftTop && rightTop == other.rightTop
                && leftBottom == other.leftBottom && rightBottom == other.rightBottom;
    }

    @Override
    public int hashCode() {
        return (ID + radius + leftTop + rightTop + leftBottom + rightBottom).hashCode();
    }

    @Override
    public void updateDiskCacheKey(MessageDigest messageDigest) {
        // Same string as hashCode, as UTF-8 bytes; for example, radius 12 with all corners on adds
        // "12.0truetruetruetrue" after the ID.
        messageDigest.update((ID + radius + leftTop + rightTop + leftBottom + rightBottom).getBytes(Charset.forName("UTF-8")));
    }
}
