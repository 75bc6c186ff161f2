// Stand-in for gcssloop pager-layoutmanager (com.gcssloop.widget.PagerGridSnapHelper): makes a
// RecyclerView laid out by PagerGridLayoutManager stop on whole pages after a drag or a fling.
package com.gcssloop.widget;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SnapHelper;

public class PagerGridSnapHelper extends SnapHelper {

    @Override
    public int[] calculateDistanceToFinalSnap(RecyclerView.LayoutManager layoutManager, View targetView) {
        if (!(layoutManager instanceof PagerGridLayoutManager)) {
            return new int[2];
        }
        return ((PagerGridLayoutManager) layoutManager).getSnapOffset(layoutManager.getPosition(targetView));
    }

    @Override
    public View findSnapView(RecyclerView.LayoutManager layoutManager) {
        if (!(layoutManager instanceof PagerGridLayoutManager)) {
            return null;
        }
        return ((PagerGridLayoutManager) layoutManager).findSnapView();
    }

    /**
     * Any positive fling velocity moves on to the next page, with no fling threshold to tune as in
     * the library's PagerGridSnapHelper.
     */
    @Override
    public int findTargetSnapPosition(RecyclerView.LayoutManager layoutManager, int velocityX, int velocityY) {
        if (!(layoutManager instanceof PagerGridLayoutManager)) {
            return RecyclerView.NO_POSITION;
        }
        int velocity = layoutManager.canScrollHorizontally() ? velocityX : velocityY;
        return ((PagerGridLayoutManager) layoutManager).findTargetPosition(velocity);
    }
}
