/*
 * SeekBar that draws a bitmap thumb at the current progress and writes the progress number over
 * it. The constructor reads the thumb image, text color, text size and text mode from XML, then
 * sets padding to leave room for the thumb. On each draw, getTextLocation measures the current
 * progress text, and onDraw places the bitmap and the text from the progress drawable's bounds.
 * onTouchEvent forces a redraw so the label follows the drag.
 */
package fish.live.utils;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.SeekBar;

import zyxd.fish.live.R;

public class MSeekBar extends SeekBar {
    /**
     * Stays null when the thumb attribute is absent; the thumb size then stays 0 and onDraw draws
     * only the text.
     */
    private Bitmap thumb;
    private Paint paint;
    private int color;//文字颜色
    private float textSize;//文字大小
    private float thumbWidth;
    private float thumbHeight;
    private int mode;//文字模式,1--文字在上,2--文字在下
    private String text;
    private float textWidth;
    private float textY;

    public MSeekBar(Context context) {
        this(context, null);
    }

    public MSeekBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MSeekBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        // Only attributes actually set in XML are visited. Any field whose attribute is absent
        // keeps its Java default (0), not the fallback values below.
        TypedArray a = context.getTheme().obtainStyledAttributes(attrs, R.styleable.MSeekBar, defStyleAttr, 0);
        int n = a.getIndexCount();
        for (int i = 0; i < n; i++) {
            int attr = a.getIndex(i);
            switch (attr) {
                // The case numbers are styleable indexes 0 to 3 and must keep matching the order
                // in R.styleable.MSeekBar.
                case 0:
                    int sourceId = a.getResourceId(attr, R.mipmap.seekbar_bg);
                    thumb = BitmapFactory.decodeResource(getResources(), sourceId);
                    thumbWidth = thumb.getWidth();
                    thumbHeight = thumb.getHeight();
                    break;
                case 1:
                    // -1 as a color int is opaque white.
                    color = a.getColor(attr, -1);
                    break;
                case 3:
                    textSize = a.getDimension(attr, 15);
                    break;
                case 2:
                    mode = a.getInt(attr, 1);
                    break;
            }
        }
        a.recycle();

        //设置画笔
        paint = new Paint();
        paint.setAntiAlias(true);
        paint.setColor(color);
        paint.setTextSize(textSize);
        // Mode 1 reserves the thumb height plus 5 px above the track. Any other value reserves it
        // below. Each side gets half the thumb width.
        if (mode == 1) {
            setPadding((int) Math.ceil(thumbWidth) / 2, (int) Math.ceil(thumbHeight) + 5, (int) Math.ceil(thumbWidth) / 2, 0);
        } else {
            setPadding((int) Math.ceil(thumbWidth) / 2, 0, (int) Math.ceil(thumbWidth) / 2, (int) Math.ceil(thumbHeight) + 5);
        }
    }

    private void getTextLocation() {
        Paint.FontMetrics fm = paint.getFontMetrics();
        text = getProgress() + "";//获取百分比文字
        textWidth = paint.measureText(text);//获取文字宽度
        // Puts the text's vertical center at half the thumb height, measured from the font's
        // ascent and descent.
        textY = (thumbHeight / 2 - fm.descent + (fm.descent - fm.ascent) / 2);//获取文字的Y坐标
    }

    @Override
    protected synchronized void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        getTextLocation();

        Rect seekBarBounds = getProgressDrawable().getBounds();

        // Integer arithmetic happens before the float conversion: width 300, progress 50, max 100
        // gives 150. A max of 0 throws ArithmeticException.
        float progressPosX = seekBarBounds.width() * getProgress() / getMax();
        float progressPosY = 0;

        if (mode == 2) {
            // Only mode 2 moves the thumb down by its own height plus 10 px.
            progressPosY = thumbHeight + 10;//根据模式计算thumb的绘制Y坐标

        }
        // Centers the text horizontally on the thumb, whose left edge is at progressPosX.
        float textPosX = progressPosX + (thumbWidth - textWidth) / 2;//计算文字的绘制X坐标
        float textPosY = (float) (textY + progressPosY + thumbHeight * 0.16 / 2 - 10);//计算文字的绘制Y坐标
        if (thumb != null) {
            canvas.drawBitmap(thumb, progressPosX, progressPosY, paint);
        }
        canvas.drawText(text, textPosX, textPosY, paint);// 绘制百分比
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Forces a redraw on every touch event before the SeekBar handles it.
        invalidate();
        return super.onTouchEvent(event);
    }
}
