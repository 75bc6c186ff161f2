// Stand-in for SmartRefreshHeader 1.x (com.scwang.smartrefresh.header.BezierCircleHeader): a plain
// header that fills its background with the primary colour and shows a circle while refreshing.
package com.scwang.smartrefresh.header;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;

public class BezierCircleHeader extends View implements RefreshHeader {

    private final Paint mFrontPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int mBackColor = 0xff1f2426;
    private RefreshState mState = RefreshState.None;

    public BezierCircleHeader(Context context) {
        this(context, null);
    }

    public BezierCircleHeader(Context context, AttributeSet attrs) {
        super(context, attrs);
        mFrontPaint.setColor(Color.WHITE);
        setMinimumHeight((int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 100,
                getResources().getDisplayMetrics()));
    }

    @Override
    public View getView() {
        return this;
    }

    /** The first colour is the background, the second the circle; a white background gets a grey circle. */
    @Override
    public void setPrimaryColors(int... colors) {
        if (colors == null || colors.length == 0) {
            return;
        }
        mBackColor = colors[0];
        if (colors.length > 1) {
            mFrontPaint.setColor(colors[1]);
        } else if (colors[0] == Color.WHITE) {
            mFrontPaint.setColor(0xff999999);
        }
        invalidate();
    }

    @Override
    public int onFinish(RefreshLayout refreshLayout, boolean success) {
        return 400;
    }

    @Override
    public void onStateChanged(RefreshLayout refreshLayout, RefreshState oldState, RefreshState newState) {
        mState = newState;
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
                resolveSize(getSuggestedMinimumHeight(), heightMeasureSpec));
    }

    /**
     * This header draws only a still circle in the release and refresh states. The library's
     * header draws a Bezier wave while it is pulled and animates the circle.
     */
    @Override
    protected void onDraw(Canvas canvas) {
        canvas.drawColor(mBackColor);
        if (mState == RefreshState.Refreshing || mState == RefreshState.RefreshReleased
                || mState == RefreshState.ReleaseToRefresh) {
            float radius = Math.min(getWidth(), getHeight()) / 8f;
            canvas.drawCircle(getWidth() / 2f, getHeight() / 2f, radius, mFrontPaint);
        }
    }
}
