/*
 * Sets RecyclerView item offsets so a linear list gets equal gaps between items and at both ends;
 * it draws nothing itself.
 */
package com.widget.list.decoration;

import android.graphics.Canvas;
import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

public final class SpacingItemDecoration extends RecyclerView.ItemDecoration {

    private int horizontalSpacing;
    private int verticalSpacing;

    /**
     * RecyclerView添加等间距分割线的类
     *
     * @param horizontalSpacing 水平间隔（px），用于条目左右
     * @param verticalSpacing   竖直间隔（px），用于条目上下
     */
    public SpacingItemDecoration(int horizontalSpacing, int verticalSpacing) {
        this.horizontalSpacing = horizontalSpacing;
        this.verticalSpacing = verticalSpacing;
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        super.onDraw(c, parent, state);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // Needs a LinearLayoutManager or subclass; another manager throws ClassCastException and
        // no manager throws NullPointerException.
        LinearLayoutManager lm = (LinearLayoutManager)parent.getLayoutManager();
        int orientation = lm.getOrientation();
        int itemPosition = parent.getChildAdapterPosition(view);
        // Last adapter index, so only the last item adds the trailing gap. Example, vertical with
        // 3 items and verticalSpacing 8: every item gets top 8 and item 2 also bottom 8, giving 8
        // px between items rather than 16.
        int itemCount = lm.getItemCount() - 1;
        if (orientation == LinearLayoutManager.VERTICAL) {
            // 竖向列表
            if (itemPosition == itemCount) {
                outRect.bottom = verticalSpacing;
            }
            outRect.top = verticalSpacing;
            outRect.left = horizontalSpacing;
            outRect.right = horizontalSpacing;
        } else {
            // 横向列表
            if (itemPosition == itemCount) {
                // Horizontal case mirrors it: each item gets a left gap and only the last a right
                // gap, while top and bottom go on every item.
                outRect.right = horizontalSpacing;
            }
            outRect.top = verticalSpacing;
            outRect.left = horizontalSpacing;
            outRect.bottom = verticalSpacing;
        }
    }
}
