/*
 * Row of equal-width title TextViews whose colors mark the selected page, with a short rounded bar
 * drawn under them that tracks the pager's scroll. setViewPager registers a page callback:
 * scrolling stores the page and offset and redraws, and selecting a page recolors the titles.
 * setTabTitles rebuilds the titles and recolors them from the stored position, so the two setup
 * calls work in either order.
 */
package com.callenia.baselibrary.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager2.widget.ViewPager2;

import java.util.List;

/**
 * Tab titles over a ViewPager2 with a bar under the selected title that follows the swipe.
 * Tapping a title turns the pager to its page.
 */
public class ImagePagerIndicator extends LinearLayout {
    private static final int COLOR_SELECTED = Color.parseColor("#6E3AF9");
    private static final int COLOR_NORMAL = Color.parseColor("#666666");

    private final Paint barPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF barRect = new RectF();
    private ViewPager2 viewPager;
    /**
     * The page the pager last reported as scrolled from; together with positionOffset, the
     * fraction of the way toward the next page, it places the bar in dispatchDraw.
     */
    private int position;
    private float positionOffset;

    public ImagePagerIndicator(Context context) {
        this(context, null);
    }

    public ImagePagerIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        setWillNotDraw(false);
        barPaint.setColor(COLOR_SELECTED);
    }

    /**
     * One equally wide title per entry, textSize in sp.
     */
    public void setTabTitles(List<String> titles, float textSize) {
        removeAllViews();
        if (titles == null) {
            return;
        }
        for (int i = 0; i < titles.size(); i++) {
            final int index = i;
            TextView tab = new TextView(getContext());
            tab.setText(titles.get(i));
            tab.setGravity(Gravity.CENTER);
            tab.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSize);
            // Each tab captures its own index, so a tap turns the pager to that page with the
            // default smooth scroll.
            tab.setOnClickListener(v -> {
                if (viewPager != null) {
                    viewPager.setCurrentItem(index);
                }
            });
            // Zero width with weight 1 gives every title the same share of the row.
            addView(tab, new LayoutParams(0, LayoutParams.MATCH_PARENT, 1f));
        }
        highlight(position);
    }

    public void setViewPager(ViewPager2 pager, int pos) {
        this.viewPager = pager;
        if (pager == null) {
            return;
        }
        pager.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageScrolled(int page, float offset, int offsetPixels) {
                position = page;
                // Mid-swipe the offset runs between 0 and 1, so the bar slides continuously
                // between two titles instead of jumping.
                positionOffset = offset;
                invalidate();
            }

            @Override
            public void onPageSelected(int page) {
                highlight(page);
            }
        });
        // Jumps without animation; position is also set directly so the bar and colors are right
        // before any scroll callback arrives.
        pager.setCurrentItem(pos, false);
        position = pos;
        highlight(pos);
    }

    private void highlight(int page) {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            // Only TextView children are recolored; the one whose index equals the page gets the
            // selected color.
            if (child instanceof TextView) {
                ((TextView) child).setTextColor(i == page ? COLOR_SELECTED : COLOR_NORMAL);
            }
        }
        invalidate();
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        int count = getChildCount();
        if (count == 0) {
            return;
        }
        float density = getResources().getDisplayMetrics().density;
        // Example: a 1080px row with 3 tabs gives 360px per tab; at position 1 and offset 0.5,
        // centerX is 360 * 1.5 + 180 = 720.
        float tabWidth = (float) getWidth() / count;
        float barWidth = 16 * density;
        float barHeight = 3 * density;
        float centerX = tabWidth * (position + positionOffset) + tabWidth / 2;
        float bottom = getHeight() - 2 * density;
        barRect.set(centerX - barWidth / 2, bottom - barHeight, centerX + barWidth / 2, bottom);
        // A corner radius of half the 3dp height rounds both ends of the 16dp bar fully. The bar
        // sits 2dp above the bottom edge.
        canvas.drawRoundRect(barRect, barHeight / 2, barHeight / 2, barPaint);
    }
}
