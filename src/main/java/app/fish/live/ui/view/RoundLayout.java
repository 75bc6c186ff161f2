/*
 * Masks a RelativeLayout's children to a rounded rectangle, with an optional border, and can also
 * clip its whole drawing to that shape. Corner radii and border settings come from styled
 * attributes or from a single dp radius. onSizeChanged records the size in bounds and builds
 * clipPath, draw rebuilds the path on every frame, and dispatchDraw composites the children in an
 * offscreen layer against it. The shape is inset by the view's padding.
 */
package app.fish.live.ui.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.graphics.Region;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;

import java.util.Arrays;

import zyxd.fish.live.R;
import fish.live.utils.AppHelper2;

public class RoundLayout extends RelativeLayout {
    public int strokeColor;
    public int strokeWidth;
    public Paint paint;
    public Region clipRegion;
    public boolean clipToRound;
    public RectF bounds;
    public float[] radii;
    public Path clipPath;
    private int cornerRadius;


    /**
     * The dp radius replaces every corner read from attributes, because Arrays.fill runs after the
     * chained constructor has already filled radii; AppHelper2.dpToPx converts it to pixels.
     */
    public RoundLayout(Context context, int cornerRadius) {
        this(context);
        this.cornerRadius = AppHelper2.dpToPx(context, (float) cornerRadius);
        Arrays.fill(this.radii, this.cornerRadius);
    }

    public RoundLayout(Context context) {
        this(context, null);
    }

    public RoundLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RoundLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.radii = new float[8];
        // Attributes are read by their position within R.styleable.RoundLayout; when attrs is
        // null, each call returns its default.
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.RoundLayout);

        this.strokeColor = typedArray.getColor(6, Color.WHITE);
        this.strokeWidth = typedArray.getDimensionPixelSize(7, 1);
        this.clipToRound = typedArray.getBoolean(0, false);
        if (cornerRadius == 0) {
            this.cornerRadius = typedArray.getDimensionPixelSize(1, 4);
        }

        int leftTopRadius = typedArray.getDimensionPixelSize(4, cornerRadius);
        int rightTopRadius = typedArray.getDimensionPixelSize(5, cornerRadius);
        int leftBottomRadius = typedArray.getDimensionPixelSize(2, cornerRadius);
        int rightBottomRadius = typedArray.getDimensionPixelSize(3, cornerRadius);

        typedArray.recycle();
        // Path.addRoundRect reads radii as x,y pairs, going clockwise from top-left: top-left,
        // top-right, bottom-right, bottom-left; each corner is circular because both of its values
        // match.
        this.radii[0] = this.radii[1] = leftTopRadius;
        this.radii[2] = this.radii[3] = rightTopRadius;
        this.radii[4] = this.radii[5] = rightBottomRadius;
        this.radii[6] = this.radii[7] = leftBottomRadius;
        this.bounds = new RectF();
        this.clipPath = new Path();
        this.clipRegion = new Region();
        this.paint = new Paint();
        this.paint.setColor(Color.WHITE);

        this.paint.setAntiAlias(true);
        setLayerType(View.LAYER_TYPE_HARDWARE, null);
    }

    /**
     * Example: a 200x100 view with padding 10 on every side gives the rect (10,10,190,90), and
     * clipRegion holds the path limited to that rect.
     */
    private void updateClipPath(View view) {
        int width = (int) this.bounds.width();
        int height = (int) this.bounds.height();
        RectF rectF = new RectF();
        rectF.left = (float) view.getPaddingLeft();
        rectF.top = (float) view.getPaddingTop();
        rectF.right = (float) (width - view.getPaddingRight());
        rectF.bottom = (float) (height - view.getPaddingBottom());
        this.clipPath.reset();
        this.clipPath.addRoundRect(rectF, this.radii, Path.Direction.CW);
        this.clipRegion.setPath(this.clipPath, new Region((int) rectF.left, (int) rectF.top, (int) rectF.right, (int) rectF.bottom));
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        // Drawing into a layer sized by bounds makes the xfermodes below act only on this view's
        // children, not on whatever lies behind the view.
        canvas.saveLayer(this.bounds, null, Canvas.ALL_SAVE_FLAG);
        super.dispatchDraw(canvas);
        if (strokeWidth > 0) {
            // erase a band along the rounded outline before masking the content
            paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_OUT));
            paint.setColor(Color.WHITE);
            // The stroke is centred on the path, so doubling the width puts strokeWidth pixels
            // inside the outline; the final DST_IN fill trims the outer half, so strokeWidth 3
            // leaves a 3-pixel border inside.
            paint.setStrokeWidth(strokeWidth * 2);
            paint.setStyle(Paint.Style.STROKE);
            canvas.drawPath(clipPath, this.paint);

            this.paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_OVER));
            this.paint.setColor(this.strokeColor);
            this.paint.setStyle(Paint.Style.STROKE);
            canvas.drawPath(this.clipPath, this.paint);
        }
        // keep only the content inside the rounded path
        this.paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_IN));
        this.paint.setColor(Color.WHITE);
        this.paint.setStyle(Paint.Style.FILL);
        canvas.drawPath(this.clipPath, this.paint);
        canvas.restore();
    }

    @Override
    public void draw(Canvas canvas) {
        updateClipPath(this);
        // With clipToRound the background and foreground are clipped as well; otherwise only the
        // children are masked, in dispatchDraw.
        if (this.clipToRound) {
            canvas.save();
            canvas.clipPath(this.clipPath);
            super.draw(canvas);
            canvas.restore();
            return;
        }
        super.draw(canvas);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        this.bounds.set(0.0f, 0.0f, (float) w, (float) h);
        updateClipPath(this);
    }
}
