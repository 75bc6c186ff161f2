// Stand-in for SmartRefreshLayout 1.x (com.scwang.smartrefresh.layout.internal.InternalClassics):
// the shared base of the classic header and footer, a centred title line on a plain background.
package com.scwang.smartrefresh.layout.internal;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.scwang.smartrefresh.layout.api.RefreshInternal;
import com.scwang.smartrefresh.layout.api.RefreshLayout;

public abstract class InternalClassics<T extends InternalClassics> extends LinearLayout implements RefreshInternal {

    /** Milliseconds the finished text stays before the layout springs back. */
    protected int mFinishDuration = 500;
    protected TextView mTitleText;

    public InternalClassics(Context context) {
        this(context, null);
    }

    public InternalClassics(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Unlike the library's classic base, a RelativeLayout that holds an arrow, a progress
        // image and the title, this stub is a vertical LinearLayout with only the title text.
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER);
        int padding = dp(12);
        setPadding(0, padding, 0, padding);
        setMinimumHeight(dp(60));
        mTitleText = new TextView(context);
        mTitleText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        mTitleText.setTextColor(0xff666666);
        addView(mTitleText, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
    }

    protected int dp(float value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }

    @Override
    public View getView() {
        return this;
    }

    /** The first colour fills the background; the second, if given, colours the text. */
    @Override
    public void setPrimaryColors(int... colors) {
        if (colors == null || colors.length == 0) {
            return;
        }
        setBackgroundColor(colors[0]);
        if (colors.length > 1) {
            setAccentColor(colors[1]);
        } else if (colors[0] != Color.TRANSPARENT && isLight(colors[0])) {
            setAccentColor(0xff666666);
        } else {
            setAccentColor(Color.WHITE);
        }
    }

    protected void setAccentColor(int color) {
        mTitleText.setTextColor(color);
    }

    private static boolean isLight(int color) {
        return (Color.red(color) * 299 + Color.green(color) * 587 + Color.blue(color) * 114) / 1000 >= 128;
    }

    @Override
    public int onFinish(RefreshLayout refreshLayout, boolean success) {
        return mFinishDuration;
    }
}
