/*
 * Circular progress indicator: a filled circle, a full ring around it, and on top a clockwise arc
 * plus a percentage label for the current progress. Sizes and colors come from the
 * TasksCompletedView styleable, and the constructor builds all the paints once. onDraw takes the
 * center from the view's current size on each pass. setProgress redraws, while setTotalProgress
 * only stores the new total. Only the XML-inflation constructor exists.
 */
package fish.live.utils;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import zyxd.fish.live.R;

public class MyCircleProgressView extends View {
    private int centerX; // 圆心
    private int centerY;
    private float arcRadius; //圆弧半径
    private float radius; // 圆半径
    private float strokeWidth; // 圆环宽度
    private Paint strokePaint; // 圆环画笔
    private Paint fillPaint; // 圆画笔
    private Paint progressPaint; // 进度画笔
    private Paint textPaint; // 文字画笔
    private float textWidth; // 文字宽度
    private float textOffset; // 文字偏移量

    private int progress;
    private int totalProgress = 100;
    private int backgroundColor;
    private int strokeColor;
    private int progressColor;

    public MyCircleProgressView(Context context, AttributeSet attrs) {
        super(context, attrs);

        TypedArray typedArray = context.getTheme()
                .obtainStyledAttributes(attrs, R.styleable.TasksCompletedView, 0, 0);
        // Styleable indexes: 0 fill color, 1 circle radius, 2 ring color, 3 progress color, 4 ring
        // width.
        radius = typedArray.getDimension(1, 80);
        strokeWidth = typedArray.getDimension(4, 10);

        backgroundColor = typedArray.getColor(0, Color.WHITE);
        progressColor = typedArray.getColor(3, Color.WHITE);
        strokeColor = typedArray.getColor(2, Color.WHITE);

        typedArray.recycle();

        // A stroke is centered on its path, so this radius puts the ring's inner edge on the
        // circle's edge: radius 80 and width 10 give an arc at 85, with the ring running from 80
        // to 90.
        arcRadius = radius + strokeWidth / 2;

        fillPaint = new Paint();
        fillPaint.setAntiAlias(true);
        fillPaint.setColor(backgroundColor);
        fillPaint.setStyle(Paint.Style.FILL);

        strokePaint = new Paint();
        strokePaint.setAntiAlias(true);
        strokePaint.setColor(strokeColor);
        strokePaint.setStyle(Paint.Style.STROKE);
        strokePaint.setStrokeWidth(strokeWidth);


        progressPaint = new Paint();
        progressPaint.setAntiAlias(true);
        progressPaint.setColor(progressColor);
        progressPaint.setStyle(Paint.Style.STROKE);
        progressPaint.setStrokeWidth(strokeWidth);


        textPaint = new Paint();
        textPaint.setAntiAlias(true);
        textPaint.setStyle(Paint.Style.FILL);
        textPaint.setColor(progressColor);
        // The label size is half the circle radius, and it uses the progress color.
        textPaint.setTextSize(radius / 2);

        Paint.FontMetrics fm = textPaint.getFontMetrics();
        // Full line height from the font metrics, rounded up, used below to drop the baseline
        // toward the vertical center.
        textOffset = (int) Math.ceil(fm.descent - fm.ascent); // 偏移量
    }

    @Override
    protected void onDraw(Canvas canvas) {

        // Worked out again on every draw, so the drawing follows size changes without an
        // onSizeChanged override.
        centerX = getWidth() / 2;
        centerY = getHeight() / 2;

        // 1.画圆
        canvas.drawCircle(centerX, centerY, radius, fillPaint);
        // 2.画外圆弧
        RectF outOvalRect = new RectF();
        outOvalRect.left = centerX - arcRadius;
        outOvalRect.top = centerY - arcRadius;
        outOvalRect.right = (centerX - arcRadius) + (2 * arcRadius);
        outOvalRect.bottom = (centerY - arcRadius) + (2 * arcRadius);

        // The background track is a full 360° ring in the ring color, drawn even at zero progress.
        canvas.drawArc(outOvalRect, 0, 360, false, strokePaint);

        // At progress 0 or below, neither the arc nor the percentage text is drawn.
        if (progress > 0) {
            // 3.画圆弧
            RectF rectF = new RectF();
            rectF.left = centerX - arcRadius;
            rectF.top = centerY - arcRadius;
            rectF.right = (centerX - arcRadius) + (2 * arcRadius);
            rectF.bottom = (centerY - arcRadius) + (2 * arcRadius);

            // Example: 25 of 100 gives 90°. A start angle of -90 begins at 12 o'clock and sweeps
            // clockwise.
            float sweepAngle = 360 * ((float) progress / (float) totalProgress);
            canvas.drawArc(rectF, -90, sweepAngle, false, progressPaint);
            // 4.画进度文字
            String txt = progress + "%";
            textWidth = textPaint.measureText(txt, 0, txt.length());
            // Moving the baseline down by a quarter of the line height puts the text roughly in
            // the vertical middle of the circle.
            canvas.drawText(txt, centerX - textWidth / 2, centerY + textOffset / 4, textPaint); //文字高度居中
        }
    }

    public void setProgress(int progress) {
        this.progress = progress;
        // postInvalidate allows progress updates from a background thread.
        postInvalidate();
    }

    public void setTotalProgress(int totalProgress) {
        // Does not trigger a redraw; the new total takes effect at the next invalidation, for
        // example the next setProgress.
        this.totalProgress = totalProgress;
    }
}
