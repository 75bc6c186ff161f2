/*
 * Places children left to right and starts a new row when the running width passes the available
 * width. onMeasure counts the rows to size the layout, and onLayout repeats the same walk to place
 * each child, so both methods must keep the same wrapping rule.
 */
package app.fish.live.ui.view;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

/**
 * 流式布局
 */
public final class FlowLayout extends ViewGroup {

    /**
     * Number of characters kept before the "...". It is computed from the first oversized TextView
     * and then reused for every later one.
     */
    private int ellipsisIndex = 0;

    public FlowLayout(Context context) {
        super(context);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        final int childCount = getChildCount();
        int width = r - l;
        int childL = 0;
        int lines = 1;

        for (int i = 0; i < childCount; i++) {
            View childView = getChildAt(i);
            int cWidth = childView.getMeasuredWidth();
            int cHeight = childView.getMeasuredHeight();

            // childL tracks the right edge of the current child; the child is placed from childL
            // minus its width up to childL.
            childL += cWidth;

            if (childL > width) {
                if (i != 0) {
                    lines++;
                }

                //单个标签超长直接省略部分文字
                if (cWidth > width) {
                    if (childView instanceof TextView) {
                        TextView childTv = (TextView) childView;
                        if (ellipsisIndex == 0) {
                            // Example: 20 characters, width 300 and child width 400 give
                            // 20*300/400-1 = 14, so the label shows 14 characters followed by
                            // "...".
                            ellipsisIndex = (childTv.getText().toString().length() * width / cWidth) - 1;
                        }
                        String text = childTv.getText().toString();
                        childTv.setText(text.substring(0, Math.min(ellipsisIndex, text.length())) + "...");
                    }
                    childL = width;
                    cWidth = childL;
                } else {
                    childL = cWidth;
                }
            }
            // Each row's position comes from this child's own height, so rows line up only when
            // all children have the same height.
            childView.layout(childL - cWidth, (lines * cHeight) - cHeight, childL, lines * cHeight);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int parentW = MeasureSpec.getSize(widthMeasureSpec);
        int childW = 0;
        final int childCount = getChildCount();
        int lines = 1;
        int allHeight = 0;
        for (int i = 0; i < childCount; i++) {
            View childView = getChildAt(i);
            //每一个标签重新计算尺寸清零内外边距影响
            childView.setPadding(0, 0, 0, 0);
            // measure(0, 0) passes an UNSPECIFIED spec, so each child reports its natural size
            // whatever the parent width is.
            childView.measure(0, 0);
            int cWidth = childView.getMeasuredWidth();
            int cHeight = childView.getMeasuredHeight();
            childW += cWidth;
            // The first child never opens a new row. Example: parent width 300 and child widths
            // 120, 120, 100 give a row of 240 and a row of 100, so lines is 2.
            if (childW > parentW) {
                if (i != 0) {
                    lines++;
                    childW = cWidth;
                }
            }
            // The height is the last child's height times the row count; with no children it stays
            // 0.
            allHeight = lines * cHeight;
        }
        setMeasuredDimension(parentW, allHeight);
    }
}
