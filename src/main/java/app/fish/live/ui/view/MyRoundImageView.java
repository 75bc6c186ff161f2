package app.fish.live.ui.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * An image view that clips its picture to rounded corners. Each corner can be rounded or left
 * square; all four are rounded until a setter says otherwise. The view also carries an int tag,
 * which the lists use as the index of the picture it shows.
 */
public class MyRoundImageView extends AppCompatImageView {
    private final Path clipPath = new Path();
    private final RectF bounds = new RectF();
    private final float radius;
    private boolean cornerTopLeft = true;
    private boolean cornerTopRight = true;
    private boolean cornerBottomLeft = true;
    private boolean cornerBottomRight = true;
    private int myViewTag;

    public MyRoundImageView(Context context) {
        this(context, null);
    }

    public MyRoundImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MyRoundImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // 8 dp corners
        radius = 8 * context.getResources().getDisplayMetrics().density;
    }

    public void setCorners_top_left(boolean round) {
        cornerTopLeft = round;
        invalidate();
    }

    public void setCorners_top_right(boolean round) {
        cornerTopRight = round;
        invalidate();
    }

    public void setCorners_bottom_left(boolean round) {
        cornerBottomLeft = round;
        invalidate();
    }

    public void setCorners_bottom_right(boolean round) {
        cornerBottomRight = round;
        invalidate();
    }

    public int getMyViewTag() {
        return myViewTag;
    }

    public void setMyViewTag(int tag) {
        myViewTag = tag;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float tl = cornerTopLeft ? radius : 0;
        float tr = cornerTopRight ? radius : 0;
        float br = cornerBottomRight ? radius : 0;
        float bl = cornerBottomLeft ? radius : 0;
        clipPath.reset();
        bounds.set(0, 0, getWidth(), getHeight());
        clipPath.addRoundRect(bounds, new float[]{tl, tl, tr, tr, br, br, bl, bl}, Path.Direction.CW);
        int save = canvas.save();
        canvas.clipPath(clipPath);
        super.onDraw(canvas);
        canvas.restoreToCount(save);
    }
}
