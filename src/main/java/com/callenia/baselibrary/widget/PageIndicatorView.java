/*
 * Horizontal row of plain dot views, one per page, that shows the current page by giving every dot
 * a fresh oval background. initIndicator rebuilds the dots and marks page 0, and setSelectedPage
 * recolors all dots, so the row shows only the most recent call.
 */
package com.callenia.baselibrary.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;

/**
 * Row of page dots under a paged list: initIndicator builds one dot per page and selects the
 * first, setSelectedPage highlights another.
 */
public class PageIndicatorView extends LinearLayout {
    private static final int COLOR_SELECTED = Color.parseColor("#FF4F7F");
    private static final int COLOR_NORMAL = Color.parseColor("#55FFFFFF");

    public PageIndicatorView(Context context) {
        this(context, null);
    }

    public PageIndicatorView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER);
    }

    public void initIndicator(int count) {
        removeAllViews();
        float density = getResources().getDisplayMetrics().density;
        // Example: at density 3, each dot is 18px with a 9px margin on every side, so each page
        // takes 36px of the row.
        int size = (int) (6 * density);
        int margin = (int) (3 * density);
        for (int i = 0; i < count; i++) {
            View dot = new View(getContext());
            LayoutParams params = new LayoutParams(size, size);
            params.setMargins(margin, margin, margin, margin);
            addView(dot, params);
        }
        // With a count of 0 there is no dot, so this selection is ignored and the row stays empty.
        setSelectedPage(0);
    }

    /**
     * Ignored for a page outside the built dots.
     */
    public void setSelectedPage(int page) {
        if (page < 0 || page >= getChildCount()) {
            return;
        }
        for (int i = 0; i < getChildCount(); i++) {
            // Every dot gets its own new oval each call; only the index equal to page takes the
            // selected color.
            GradientDrawable dot = new GradientDrawable();
            dot.setShape(GradientDrawable.OVAL);
            dot.setColor(i == page ? COLOR_SELECTED : COLOR_NORMAL);
            getChildAt(i).setBackground(dot);
        }
    }
}
