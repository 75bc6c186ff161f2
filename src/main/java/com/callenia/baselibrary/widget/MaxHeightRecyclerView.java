/*
 * RecyclerView that reads android:maxHeight from its XML attributes and caps the height measure
 * spec with it. A wrap-content list therefore stops growing at that height and scrolls the rest of
 * its items.
 */
package com.callenia.baselibrary.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import androidx.recyclerview.widget.RecyclerView;

/**
 * RecyclerView that grows with its items up to android:maxHeight and scrolls beyond it. Without
 * maxHeight it measures like a plain RecyclerView.
 */
public class MaxHeightRecyclerView extends RecyclerView {
    private int maxHeight;

    public MaxHeightRecyclerView(Context context) {
        this(context, null);
    }

    public MaxHeightRecyclerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MaxHeightRecyclerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        if (attrs != null) {
            TypedArray array = context.obtainStyledAttributes(attrs, new int[]{android.R.attr.maxHeight});
            // 0 when the attribute is absent, which turns the cap off in onMeasure.
            maxHeight = array.getDimensionPixelSize(0, 0);
            array.recycle();
        }
    }

    @Override
    protected void onMeasure(int widthSpec, int heightSpec) {
        // An EXACTLY spec is passed through unchanged, so a fixed or match_parent height is
        // honored even above maxHeight.
        if (maxHeight > 0) {
            int mode = MeasureSpec.getMode(heightSpec);
            if (mode == MeasureSpec.UNSPECIFIED) {
                // Example with maxHeight 500px: an unbounded spec (for instance inside a scrolling
                // parent) becomes AT_MOST 500, and a parent's AT_MOST 800 also becomes AT_MOST
                // 500.
                heightSpec = MeasureSpec.makeMeasureSpec(maxHeight, MeasureSpec.AT_MOST);
            } else if (mode == MeasureSpec.AT_MOST) {
                heightSpec = MeasureSpec.makeMeasureSpec(
                        Math.min(MeasureSpec.getSize(heightSpec), maxHeight), MeasureSpec.AT_MOST);
            }
        }
        super.onMeasure(widthSpec, heightSpec);
    }
}
