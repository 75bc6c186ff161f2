/*
 * Provides an ImageView that can paint a translucent colour over its image, plus two RenderScript
 * blur paths. setGaussBlur builds Glide request options whose transformation center-crops, shrinks
 * the result to 20% of the target size and blurs it. getBitmap downloads a URL synchronously,
 * decodes it and hands the bitmap to setGaussblur, which blurs it at full size and writes the
 * result back into the same bitmap. Both blur paths use the Context kept from the constructor and
 * run only on API 17 or later; on older versions they return the input untouched. onDraw reads the
 * mask flag and colour set by showMask, dismissMask and setMaskColor.
 */
package com.callenia.baselibrary.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.Build;
import android.renderscript.Allocation;
import android.renderscript.Element;
import android.renderscript.RenderScript;
import android.renderscript.ScriptIntrinsicBlur;
import android.renderscript.Type;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.bumptech.glide.load.Key;
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.request.RequestOptions;
import com.callenia.baselibrary.utils.LogUtil;

import java.io.BufferedInputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLConnection;
import java.security.MessageDigest;

public class GaoSiImageView extends ImageView {
    private String TAG="高斯模糊类";
    private boolean isShowMask = false;
    private Context context;
    /**
     * Default mask colour is white with alpha 0x81 out of 0xFF, so the image shows through the
     * overlay.
     */
    private int color = Color.parseColor("#81FFFFFF");

    public GaoSiImageView(Context context) {
        super(context);
        this.context=context;
    }

    public GaoSiImageView(Context context, AttributeSet attrs) { //这个必须重写否则无法inflate
        super(context, attrs);
        this.context=context;
    }

    public GaoSiImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context=context;
    }

    /**
     * Only stores the colour and returns this so calls can be chained; the new colour appears on
     * the next draw, for example after showMask.
     */
    public GaoSiImageView setMaskColor(int color) {
        this.color = color;
        return this;
    }

    /**
     * invalidate forces onDraw to run again, so the overlay appears or disappears right away.
     */
    public void showMask() {
        isShowMask = true;
        invalidate();
    }

    public void dismissMask() {
        isShowMask = false;
        invalidate();
    }
    /**
     * 简单的使用高斯模糊图片 放大图片下采样的方式。 不用传入渲染
     */
    public RequestOptions setGaussBlur(float window) {
        // window becomes the blur radius of the transformation, which is wrapped by RequestOptions.bitmapTransform for image
        // loading.
        return RequestOptions.bitmapTransform(new GlideBlurTransformation(context, window));
    }
    /**
     * Inner class, so each instance is tied to its GaoSiImageView. Its equality, hash and
     * disk-cache key depend only on blurRadius, so Glide treats two instances with the same radius
     * as the same transformation and may reuse cached results for them.
     */
    public class GlideBlurTransformation extends CenterCrop {

        private Context context;
        private float blurRadius;

        GlideBlurTransformation(Context context, float blurRadius) {
            this.context = context;
            this.blurRadius = blurRadius;
        }

        @Override
        public Bitmap transform(BitmapPool pool, Bitmap bitmap, int outWidth, int outHeight) {
            final Bitmap blurred = super.transform(pool, bitmap, outWidth, outHeight);
            // The center-cropped bitmap is shrunk before blurring. For example, outWidth 500 and
            // outHeight 300 give a 100 x 60 bitmap, and the blurred result comes back at that
            // reduced size.
            return blurBitmap(context, blurred, blurRadius, (int)(outWidth*0.2), (int)(outHeight*0.2));
        }

        @Override
        public void updateDiskCacheKey( MessageDigest messageDigest) {
            // Key text is the class name followed by the radius. A radius of 10 appends "10.0", so
            // a different radius gives a different cache entry.
            messageDigest.update(("com.callenia.baselibrary.view.GaoSiImageView.GlideBlurTransformation" + blurRadius).getBytes(Key.CHARSET));
        }

        @Override
        public boolean equals(Object o) {
            return o instanceof GlideBlurTransformation && ((GlideBlurTransformation) o).blurRadius == blurRadius;
        }

        @Override
        public int hashCode() {
            // Mixes the class-name hash with the raw bits of the radius, which keeps it consistent
            // with equals, where equal radii give equal hashes.
            return 31 * GlideBlurTransformation.class.getName().hashCode() + Float.floatToIntBits(blurRadius);
        }
    }

    /**
     * Scales inputImg to width x height without filtering, blurs that copy with
     * ScriptIntrinsicBlur and returns it. It uses the context parameter, not the field. Unlike
     * setGaussblur there is no catch, so RenderScript errors, including a radius outside the (0,
     * 25] range setRadius accepts, reach the caller; the finally block still destroys the
     * RenderScript context.
     */
    public Bitmap blurBitmap(Context context, Bitmap inputImg, float window, int width, int height) {
        int api = Build.VERSION.SDK_INT;
        if (api >= 17) {
            LogUtil.d(TAG,"高斯模糊处理--inputImgByteCount= "+inputImg.getByteCount());
            Bitmap input = Bitmap.createScaledBitmap(inputImg, width, height, false); //将高斯的图片进行下采样值变成指定大小的BitMap
            // A separate output allocation receives the blur, and copyTo then moves the pixels
            // into this bitmap, which is the one returned.
            Bitmap output = Bitmap.createBitmap(input);
            RenderScript rs = RenderScript.create(context);
            try {
                ScriptIntrinsicBlur scriptIntrinsicBlur = ScriptIntrinsicBlur.create(rs, Element.U8_4(rs));
                Allocation tmpIn = Allocation.createFromBitmap(rs, input);
                Allocation tmpOut = Allocation.createFromBitmap(rs, output);
                scriptIntrinsicBlur.setRadius(window);
                scriptIntrinsicBlur.setInput(tmpIn);
                scriptIntrinsicBlur.forEach(tmpOut);
                tmpOut.copyTo(output);
                return output;
            } finally {
                rs.destroy();
            }
        }
        return inputImg;
    }
    /**
     * Opens a blocking network connection, so Android refuses it on the main thread. Any
     * exception, including a non-HTTP URL failing the HttpURLConnection cast, is logged and turned
     * into a null result. A null field context also returns null before any network work.
     */
    public Bitmap getBitmap(String path, float window) {
        if (context==null){
            return null;
        }
        try {
            URL url = new URL(path);
            URLConnection conn = url.openConnection();
            // When Content-Length is known, it becomes the buffer size, so the whole body fits in
            // one buffer.
            int totalSize = ((HttpURLConnection) conn).getContentLength();
            conn.connect();
            InputStream is = conn.getInputStream();
            // 没有Content-Length时使用默认缓冲区大小
            BufferedInputStream bis = totalSize > 0
                    ? new BufferedInputStream(is, totalSize)
                    : new BufferedInputStream(is);
            Bitmap image = BitmapFactory.decodeStream(bis);
            bis.close();
            is.close();
            LogUtil.d("高斯模糊--转成BitMap","width="+image.getWidth()+"height= "+image.getHeight());
            // The decoded bitmap is blurred at its full decoded size, with no down-scaling first.
            return setGaussblur(image ,window);
        } catch (Exception e) {
            LogUtil.d("高斯模糊--转成BitMap","抛异常= "+e+ "--errorMsg= "+e.getMessage());
            e.printStackTrace();
            return null;
        }
    }
    /**
     * Blurs at the image's own size and copies the result back into image itself, so the caller's
     * bitmap is changed and also returned. Any exception, including a radius setRadius rejects, is
     * logged, and image is returned as it stands. rs stays null until creation succeeds, which is
     * why the finally block checks it before destroying it.
     */
    public Bitmap setGaussblur(Bitmap image, float window) {
        int api = Build.VERSION.SDK_INT;
        if (api >= 17) {
            RenderScript rs = null;
            try {
                LogUtil.d(TAG,"高斯模糊处理--inputImgByteCount= "+image.getByteCount());
                //  第一个参数为需要模糊的图片 注意一下是需要在子线程中执行
                Bitmap outputBitmap = Bitmap.createScaledBitmap(image, image.getWidth(), image.getHeight(), false);
                Bitmap.createBitmap(outputBitmap);

                //  构建脚本启动的RenderScript环境
                rs = RenderScript.create(context);
                //  第一次申请要进行模糊的内存区域
                Allocation overlayAlloc = Allocation.createFromBitmap(rs, outputBitmap);
                //  你所申请的内存大小
                Type elementType = overlayAlloc.getType();
                //  创建与第一次一样的第二个内存区域,让该内存区域承担输出的任务;
                Allocation blurredAllocation = Allocation.createTyped(rs, elementType);
                //  设置renderscript的渲染脚本,直接影响生成图片的模糊效果不同;
                ScriptIntrinsicBlur overlayScript = ScriptIntrinsicBlur.create(rs, Element.U8_4(rs));
                //  设置需要进行模糊的Allocation
                overlayScript.setInput(overlayAlloc);
                //  设置渲染的模糊程度, 25f是最大模糊度
                overlayScript.setRadius(window);
                //  将输出数据保存到输出内存中
                overlayScript.forEach(blurredAllocation);
                //  将数据复制到Bitmap中
                blurredAllocation.copyTo(image);
            } catch (Exception e) {
                // After a failure the method does not rethrow, so callers cannot tell a blurred
                // result from an unblurred one.
                LogUtil.d("高斯模糊处理抛异常",e+ "--msg= "+e.getMessage());
                e.printStackTrace();
            } finally {
                //  实例结束后一定要记得销毁
                if (rs != null) {
                    rs.destroy();
                }
            }
        }
        return image;
    }
    /**
     * The mask is drawn after super.onDraw, so it covers the image. drawColor fills the whole
     * canvas, not just the image bounds.
     */
    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (isShowMask) {
            canvas.drawColor(color);
        }
    }
}
