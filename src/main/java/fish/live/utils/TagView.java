package fish.live.utils;

import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.RadialGradient;
import android.graphics.RectF;
import android.graphics.Shader;
import android.widget.FrameLayout;

public final class TagView extends FrameLayout {
    private Paint mPaint;
    private int mShadowColor;
    /** 阴影半径 */
    private float mRadius;
    private int mOffsetX;
    private int mOffsetY;
    private int mShadowFlags;
    /** 圆角半径 */
    private float mCornerRadius;
    private int mWidth;
    private int mHeight;

    private static float[] genEdgePosition() {
        // Two stops match the two genEdgeColors entries. The shadow color holds only at the very
        // start before fading out.
        return new float[]{0.01F, 1F};
    }

    /**
     * 绘制顶部一条边
     */
    private void drawTopEdge(Canvas canvas, int[] colors, float[] position, float startX, float endX, float height) {
        // The gradient runs upward from y = mRadius + mCornerRadius to 0, so the shadow is
        // strongest on the inner side. CLAMP keeps end colors outside that span.
        drawLinearGradient(canvas, 0, mRadius + mCornerRadius, 0, 0, colors, position, Shader.TileMode.CLAMP,new RectF(startX, 0, endX, height));
    }

    /**
     * 绘制底部一条边
     */
    private void drawBottomEdge(Canvas canvas, int[] colors, float[] position, float startX, float startY, float endX, float endY) {
        // Mirrors the top edge: shadow at mHeight - (mRadius + mCornerRadius), transparent at
        // mHeight.
        drawLinearGradient(canvas, 0, mHeight - (mRadius + mCornerRadius),0, mHeight, colors, position, Shader.TileMode.CLAMP,new RectF(startX, startY, endX, endY));
    }

    /**
     * 圆角阴影的渐变位置：圆角以内透明
     */
    private float[] genCornerPosition() {
        // Colors and stops pair up with genCornerColors. The repeated stop makes a hard edge:
        // fully transparent out to the corner radius, then shadow color fading to transparent at
        // mRadius + mCornerRadius. With mRadius 8 and mCornerRadius 4, the first 4/12 ≈ 0.33 of
        // the radius stays clear. Needs mRadius + mCornerRadius > 0, or both stops become NaN.
        return new float[]{mCornerRadius / (mRadius + mCornerRadius), mCornerRadius / (mRadius + mCornerRadius), 1F};
    }

    /**
     * 边阴影颜色：阴影色渐变到透明
     */
    private int[] genEdgeColors() {
        // Alpha 0 makes the end fully transparent. The RGB part only shapes the blend toward that
        // end.
        return new int[]{mShadowColor, 0x00FFFFFF};
    }

    /**
     * 圆角阴影颜色：透明、阴影色、透明
     */
    private int[] genCornerColors() {
        return new int[]{0x00FFFFFF, mShadowColor, 0x00FFFFFF};
    }

    /**
     * 绘制左侧边
     */
    private void drawLeftEdge(Canvas canvas, int[] colors, float[] position, float top, float right, float bottom) {
        // Shader x runs from mRadius + mCornerRadius back to 0, fading toward the left border.
        drawLinearGradient(canvas, mRadius + mCornerRadius, 0, 0, 0, colors, position, Shader.TileMode.CLAMP,new RectF(0, top, right, bottom));
    }

    /**
     * 绘制右侧边
     */
    private void drawRightEdge(Canvas canvas, int[] colors, float[] position, float left, float top, float right, float bottom) {
        // Fades toward the right border, so mWidth must match the current canvas width.
        drawLinearGradient(canvas, mWidth - (mRadius + mCornerRadius), 0, mWidth, 0, colors, position, Shader.TileMode.CLAMP,new RectF(left, top, right, bottom));
    }

    /**
     * 绘制阴影四角 左上角阴影
     */
    private void drawTopLeftArc(Canvas canvas, int[] colors, float[] position) {
        // The gradient center equals the oval center, so the fade stays concentric with the drawn
        // wedge.
        drawRadialGradient(canvas, mRadius + mCornerRadius, mRadius + mCornerRadius,mRadius + mCornerRadius, colors, position, Shader.TileMode.CLAMP,new RectF(0, 0, (mRadius + mCornerRadius) * 2, (mRadius + mCornerRadius) * 2), 180);
    }

    /**
     * 绘制阴影四角 左上和顶部一条边
     */
    private void drawTopLeftEdge(Canvas canvas, int[] colors, float[] position) {
        // The oval is only 2 * mCornerRadius tall and centered at y = mCornerRadius. The wedge is
        // squashed vertically while the circular gradient keeps radius mRadius + mCornerRadius.
        drawRadialGradient(canvas, mRadius + mCornerRadius, mCornerRadius,mRadius + mCornerRadius, colors, position, Shader.TileMode.CLAMP,new RectF(0, 0, (mRadius + mCornerRadius) * 2, mCornerRadius * 2), 180);
    }

    /**
     * 绘制阴影四角 左上和左侧一条边
     */
    private void drawLeftTopEdge(Canvas canvas, int[] colors, float[] position) {
        // The oval is only 2 * mCornerRadius wide, so this wedge is squashed horizontally and
        // centered at x = mCornerRadius.
        RectF leftTopRect = new RectF(0, 0, mCornerRadius * 2, (mRadius + mCornerRadius) * 2);
        drawRadialGradient(canvas, mCornerRadius, mRadius + mCornerRadius,mRadius + mCornerRadius, colors, position, Shader.TileMode.CLAMP,leftTopRect, 180);
    }

    /**
     * 绘制阴影四角 右上角阴影
     */
    private void drawTopRightArc(Canvas canvas, int[] colors, float[] position) {
        RectF topRightRectF = new RectF(mWidth - (mRadius + mCornerRadius) * 2, 0, mWidth, (mRadius + mCornerRadius) * 2);
        drawRadialGradient(canvas, mWidth - (mRadius + mCornerRadius), mRadius + mCornerRadius,mRadius + mCornerRadius, colors, position, Shader.TileMode.CLAMP,topRightRectF, 270);
    }

    /**
     * 绘制阴影四角 右上和右侧一条边
     */
    private void drawRightTopEdge(Canvas canvas, int[] colors, float[] position) {
        RectF topRightRectF = new RectF(mWidth - mCornerRadius * 2, 0, mWidth, (mRadius + mCornerRadius) * 2);
        drawRadialGradient(canvas, mWidth - mCornerRadius, mRadius + mCornerRadius,mRadius + mCornerRadius, colors, position, Shader.TileMode.CLAMP,topRightRectF, 270);
    }

    /**
     * 绘制阴影四角 右上和顶部一条边
     */
    private void drawTopRightEdge(Canvas canvas, int[] colors, float[] position) {
        RectF topRightRectF = new RectF(mWidth - (mRadius + mCornerRadius) * 2, 0, mWidth, mCornerRadius * 2);
        drawRadialGradient(canvas, mWidth - mRadius - mCornerRadius, mCornerRadius,mRadius + mCornerRadius, colors, position, Shader.TileMode.CLAMP,topRightRectF, 270);
    }

    /**
     * 绘制阴影四角 左下角阴影
     */
    private void drawBottomLeftArc(Canvas canvas, int[] colors, float[] position) {
        RectF bottomLeftRectF = new RectF(0, mHeight - (mRadius + mCornerRadius) * 2, (mRadius + mCornerRadius) * 2, mHeight);
        drawRadialGradient(canvas, mRadius + mCornerRadius, mHeight - (mRadius + mCornerRadius),mRadius + mCornerRadius, colors, position, Shader.TileMode.CLAMP,bottomLeftRectF, 90);
    }

    /**
     * 绘制阴影四角 左下和底部一条边
     */
    private void drawBottomLeftEdge(Canvas canvas, int[] colors, float[] position) {
        RectF bottomLeftRectF = new RectF(0, mHeight - mCornerRadius * 2, (mRadius + mCornerRadius) * 2, mHeight);
        drawRadialGradient(canvas, mRadius + mCornerRadius, mHeight - mCornerRadius, mRadius + mCornerRadius, colors, position, Shader.TileMode.CLAMP, bottomLeftRectF, 90);
    }

    /**
     * 绘制阴影四角 左下和左侧一条边
     */
    private void drawLeftBottomEdge(Canvas canvas, int[] colors, float[] position) {
        RectF bottomLeftRectF = new RectF(0, mHeight - (mRadius + mCornerRadius) * 2, mCornerRadius * 2, mHeight);
        drawRadialGradient(canvas, mCornerRadius, mHeight - (mRadius + mCornerRadius),mRadius + mCornerRadius, colors, position, Shader.TileMode.CLAMP,bottomLeftRectF, 90);
    }

    /**
     * 绘制阴影四角 右下角阴影
     */
    private void drawBottomRightArc(Canvas canvas, int[] colors, float[] position) {
        RectF bottomRightRectF = new RectF(mWidth - (mRadius + mCornerRadius) * 2, mHeight - (mRadius + mCornerRadius) * 2, mWidth, mHeight);
        drawRadialGradient(canvas, mWidth - (mRadius + mCornerRadius), mHeight - (mRadius + mCornerRadius), mRadius + mCornerRadius, colors, position, Shader.TileMode.CLAMP, bottomRightRectF, 0);
    }

    /**
     * 绘制阴影四角 右下和底部一条边
     */
    private void drawBottomRightEdge(Canvas canvas, int[] colors, float[] position) {
        RectF bottomRightRectF = new RectF(mWidth - (mRadius + mCornerRadius) * 2, mHeight - mCornerRadius * 2, mWidth, mHeight);
        drawRadialGradient(canvas, mWidth - (mRadius + mCornerRadius), mHeight - mCornerRadius,mRadius + mCornerRadius, colors, position, Shader.TileMode.CLAMP,bottomRightRectF, 0);
    }

    /**
     * 绘制阴影四角 右下和右侧一条边
     */
    private void drawRightBottomEdge(Canvas canvas, int[] colors, float[] position) {
        RectF bottomRightRectF = new RectF(mWidth - mCornerRadius * 2, mHeight - (mRadius + mCornerRadius) * 2, mWidth, mHeight);
        drawRadialGradient(canvas, mWidth - mCornerRadius, mHeight - (mRadius + mCornerRadius),mRadius + mCornerRadius, colors, position, Shader.TileMode.CLAMP,bottomRightRectF, 0);
    }

    /**
     * 绘制全阴影左上角
     */
    private void drawTopLeftFull(Canvas canvas, int[] colors, float[] position) {
        // The Full corners use mRadius alone, ignoring mCornerRadius, so their gradient starts at
        // the oval's center.
        drawRadialGradient(canvas, mRadius, mRadius, mRadius, colors, position, Shader.TileMode.CLAMP,
                new RectF(0, 0, 2 * mRadius, 2 * mRadius), 180);
    }

    /**
     * 绘制全阴影右上角
     */
    private void drawTopRightFull(Canvas canvas, int[] colors, float[] position) {
        drawRadialGradient(canvas, mWidth - mRadius, mRadius, mRadius, colors, position, Shader.TileMode.CLAMP,
                new RectF(mWidth - 2 * mRadius, 0, mWidth, 2 * mRadius), 270);
    }

    /**
     * 绘制全阴影右下角
     */
    private void drawBottomRightFull(Canvas canvas, int[] colors, float[] position) {
        drawRadialGradient(canvas, mWidth - mRadius, mHeight - mRadius, mRadius, colors, position, Shader.TileMode.CLAMP,
                new RectF(mWidth - 2 * mRadius, mHeight - 2 * mRadius, mWidth, mHeight), 0);
    }

    /**
     * 绘制全阴影左下角
     */
    private void drawBottomLeftFull(Canvas canvas, int[] colors, float[] position) {
        drawRadialGradient(canvas, mRadius, mHeight - mRadius, mRadius, colors, position, Shader.TileMode.CLAMP,
                new RectF(0, mHeight - 2 * mRadius, 2 * mRadius, mHeight), 90);
    }

    private void drawLinearGradient(Canvas canvas, float x0, float y0, float x1, float y1,
                                    int[] colors, float[] position, Shader.TileMode tile, RectF rect) {
        LinearGradient lg = new LinearGradient(x0, y0, x1, y1, colors, position, tile);
        // Each call replaces the paint's shader with a new one, and it stays set after the draw.
        // mPaint must be non-null before any draw method runs.
        mPaint.setShader(lg);
        canvas.drawRect(rect, mPaint);
    }

    private void drawRadialGradient(Canvas canvas, float x, float y, float radius, int[] colors,
                                    float[] position, Shader.TileMode tile, RectF rect, float startAngle) {
        RadialGradient rg = new RadialGradient(x, y, radius, colors, position, tile);
        mPaint.setShader(rg);
        // With useCenter true and a 90° sweep this fills one quarter pie of the oval in rect.
        // Angles run clockwise from the +x axis, so 180 is upper-left, 270 upper-right, 0
        // lower-right and 90 lower-left.
        canvas.drawArc(rect, startAngle, 90, true, mPaint);
    }
}
