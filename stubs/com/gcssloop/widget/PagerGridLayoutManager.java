// Stand-in for gcssloop pager-layoutmanager (com.gcssloop.widget.PagerGridLayoutManager): lays the
// items out page by page, rows x columns per page, pages side by side (HORIZONTAL) or stacked
// (VERTICAL), scrolls across them, and tells its PageListener the page count and the page that
// settles in view. All items are laid out at once (meant for short lists such as a gift panel).
package com.gcssloop.widget;

import android.graphics.PointF;
import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class PagerGridLayoutManager extends RecyclerView.LayoutManager
        implements RecyclerView.SmoothScroller.ScrollVectorProvider {

    public static final int VERTICAL = 0;
    public static final int HORIZONTAL = 1;

    public interface PageListener {
        void onPageSizeChanged(int pageSize);

        void onPageSelect(int pageIndex);
    }

    private final int mRows;
    private final int mColumns;
    private final int mOrientation;
    private final int mOnePageSize;
    private int mOffsetX;
    private int mOffsetY;
    private int mPageCount = -1;
    private int mPageIndex = -1;
    private PageListener mPageListener;
    private boolean mChangeSelectInScrolling = true;

    public PagerGridLayoutManager(int rows, int columns, int orientation) {
        mRows = Math.max(rows, 1);
        mColumns = Math.max(columns, 1);
        mOrientation = orientation;
        mOnePageSize = mRows * mColumns;
    }

    public void setPageListener(PageListener pageListener) {
        mPageListener = pageListener;
        if (pageListener != null && mPageCount >= 0) {
            pageListener.onPageSizeChanged(mPageCount);
            if (mPageIndex >= 0) {
                pageListener.onPageSelect(mPageIndex);
            }
        }
    }

    /** Whether the page in view is reported while a scroll runs, not only once it settles. */
    public void setChangeSelectInScrolling(boolean changeSelectInScrolling) {
        mChangeSelectInScrolling = changeSelectInScrolling;
    }

    @Override
    public RecyclerView.LayoutParams generateDefaultLayoutParams() {
        return new RecyclerView.LayoutParams(RecyclerView.LayoutParams.WRAP_CONTENT,
                RecyclerView.LayoutParams.WRAP_CONTENT);
    }

    private int pageWidth() {
        return getWidth() - getPaddingLeft() - getPaddingRight();
    }

    private int pageHeight() {
        return getHeight() - getPaddingTop() - getPaddingBottom();
    }

    private int pageLength() {
        return mOrientation == HORIZONTAL ? pageWidth() : pageHeight();
    }

    private int offset() {
        return mOrientation == HORIZONTAL ? mOffsetX : mOffsetY;
    }

    /**
     * Adds, measures and places every item of every page on each layout pass, and scrolling only
     * shifts those views, whereas the library's PagerGridLayoutManager fills just the items near
     * the visible page and recycles the rest as it scrolls.
     */
    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        detachAndScrapAttachedViews(recycler);
        int count = getItemCount();
        setPageCount(count == 0 ? 0 : (count + mOnePageSize - 1) / mOnePageSize);
        if (count == 0 || pageWidth() <= 0 || pageHeight() <= 0) {
            return;
        }
        int maxOffset = Math.max(0, (mPageCount - 1) * pageLength());
        mOffsetX = mOrientation == HORIZONTAL ? Math.min(mOffsetX, maxOffset) : 0;
        mOffsetY = mOrientation == VERTICAL ? Math.min(mOffsetY, maxOffset) : 0;
        int itemWidth = pageWidth() / mColumns;
        int itemHeight = pageHeight() / mRows;
        Rect insets = new Rect();
        for (int i = 0; i < count; i++) {
            int page = i / mOnePageSize;
            int inPage = i % mOnePageSize;
            int left = getPaddingLeft() + (inPage % mColumns) * itemWidth;
            int top = getPaddingTop() + (inPage / mColumns) * itemHeight;
            if (mOrientation == HORIZONTAL) {
                left += page * pageWidth();
            } else {
                top += page * pageHeight();
            }
            View child = recycler.getViewForPosition(i);
            addView(child);
            calculateItemDecorationsForChild(child, insets);
            child.measure(
                    View.MeasureSpec.makeMeasureSpec(Math.max(0, itemWidth - insets.left - insets.right), View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(Math.max(0, itemHeight - insets.top - insets.bottom), View.MeasureSpec.EXACTLY));
            layoutDecorated(child, left - mOffsetX, top - mOffsetY,
                    left - mOffsetX + itemWidth, top - mOffsetY + itemHeight);
        }
        selectPage(pageLength() == 0 ? 0 : Math.round(offset() / (float) pageLength()));
    }

    private void setPageCount(int pageCount) {
        if (pageCount != mPageCount) {
            mPageCount = pageCount;
            if (mPageListener != null) {
                mPageListener.onPageSizeChanged(pageCount);
            }
        }
    }

    private void selectPage(int pageIndex) {
        if (pageIndex != mPageIndex && mPageCount > 0) {
            mPageIndex = pageIndex;
            if (mPageListener != null) {
                mPageListener.onPageSelect(pageIndex);
            }
        }
    }

    @Override
    public boolean canScrollHorizontally() {
        return mOrientation == HORIZONTAL;
    }

    @Override
    public boolean canScrollVertically() {
        return mOrientation == VERTICAL;
    }

    private int clampScroll(int delta, int current) {
        int max = Math.max(0, (mPageCount - 1) * pageLength());
        return Math.max(-current, Math.min(delta, max - current));
    }

    @Override
    public int scrollHorizontallyBy(int dx, RecyclerView.Recycler recycler, RecyclerView.State state) {
        int consumed = clampScroll(dx, mOffsetX);
        mOffsetX += consumed;
        offsetChildrenHorizontal(-consumed);
        selectPageWhileScrolling();
        return consumed;
    }

    @Override
    public int scrollVerticallyBy(int dy, RecyclerView.Recycler recycler, RecyclerView.State state) {
        int consumed = clampScroll(dy, mOffsetY);
        mOffsetY += consumed;
        offsetChildrenVertical(-consumed);
        selectPageWhileScrolling();
        return consumed;
    }

    private void selectPageWhileScrolling() {
        if (mChangeSelectInScrolling && pageLength() > 0) {
            selectPage(Math.round(offset() / (float) pageLength()));
        }
    }

    @Override
    public void onScrollStateChanged(int state) {
        if (state == RecyclerView.SCROLL_STATE_IDLE && pageLength() > 0) {
            selectPage(Math.round(offset() / (float) pageLength()));
        }
    }

    @Override
    public void scrollToPosition(int position) {
        int page = Math.max(0, position) / mOnePageSize;
        if (mOrientation == HORIZONTAL) {
            mOffsetX = page * pageWidth();
        } else {
            mOffsetY = page * pageHeight();
        }
        requestLayout();
    }

    @Override
    public PointF computeScrollVectorForPosition(int targetPosition) {
        int distance = targetPosition / mOnePageSize * pageLength() - offset();
        int sign = Integer.signum(distance);
        return mOrientation == HORIZONTAL ? new PointF(sign, 0) : new PointF(0, sign);
    }

    /** Distance from the current offset to the start of the page holding the position. */
    int[] getSnapOffset(int position) {
        int distance = position / mOnePageSize * pageLength() - offset();
        return mOrientation == HORIZONTAL ? new int[]{distance, 0} : new int[]{0, distance};
    }

    /** The first item of the page nearest the current offset. */
    View findSnapView() {
        if (pageLength() <= 0) {
            return null;
        }
        int first = Math.round(offset() / (float) pageLength()) * mOnePageSize;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (getPosition(child) == first) {
                return child;
            }
        }
        return null;
    }

    /** First position of the page a fling in that direction should end on. */
    int findTargetPosition(int velocity) {
        if (pageLength() <= 0 || mPageCount <= 0) {
            return RecyclerView.NO_POSITION;
        }
        int page = offset() / pageLength();
        if (velocity > 0) {
            page++;
        }
        page = Math.max(0, Math.min(page, mPageCount - 1));
        return page * mOnePageSize;
    }
}
