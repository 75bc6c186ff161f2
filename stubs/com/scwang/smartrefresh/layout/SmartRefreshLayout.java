// Stand-in for SmartRefreshLayout 1.x (com.scwang.smartrefresh.layout.SmartRefreshLayout): a
// layout that holds one content view with a header above and a footer below. Pulling the content
// down past the header (or up past the footer, when it cannot scroll further) starts a refresh
// (load-more), reports every state to the header and footer, and calls the listeners;
// finishRefresh / finishLoadMore end it after their delay and spring the content back.
package com.scwang.smartrefresh.layout;

import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.AbsListView;
import android.widget.ScrollView;

import androidx.core.content.ContextCompat;
import androidx.core.view.ScrollingView;

import com.scwang.smartrefresh.layout.api.DefaultRefreshFooterCreator;
import com.scwang.smartrefresh.layout.api.DefaultRefreshHeaderCreator;
import com.scwang.smartrefresh.layout.api.RefreshFooter;
import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.api.RefreshInternal;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

public class SmartRefreshLayout extends ViewGroup implements RefreshLayout {

    private static DefaultRefreshHeaderCreator sHeaderCreator;
    private static DefaultRefreshFooterCreator sFooterCreator;

    /** Share of the finger's travel that moves the content. */
    private static final float DRAG_RATE = 0.5f;

    protected RefreshHeader mRefreshHeader;
    protected RefreshFooter mRefreshFooter;
    protected View mRefreshContent;
    protected OnRefreshListener mRefreshListener;
    protected OnLoadMoreListener mLoadMoreListener;
    protected RefreshState mState = RefreshState.None;
    protected int[] mPrimaryColors;
    protected boolean mEnableRefresh = true;
    protected boolean mEnableLoadMore = false;

    private final int mTouchSlop;
    private float mDownY;
    private float mDragStartY;
    /** 1 while the header is pulled, -1 while the footer is pulled, 0 otherwise. */
    private int mDragging;
    /** Current offset of the content: positive shows the header, negative the footer. */
    private int mSpinner;
    private ValueAnimator mReboundAnimator;

    public SmartRefreshLayout(Context context) {
        this(context, null);
    }

    public SmartRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        setClipToPadding(false);
    }

    public static void setDefaultRefreshHeaderCreator(DefaultRefreshHeaderCreator creator) {
        sHeaderCreator = creator;
    }

    public static void setDefaultRefreshFooterCreator(DefaultRefreshFooterCreator creator) {
        sFooterCreator = creator;
    }

    // ---------------------------------------------------------------- children

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child instanceof RefreshHeader && mRefreshHeader == null) {
                mRefreshHeader = (RefreshHeader) child;
            } else if (child instanceof RefreshFooter && mRefreshFooter == null) {
                mRefreshFooter = (RefreshFooter) child;
                mEnableLoadMore = true;
            } else if (mRefreshContent == null) {
                mRefreshContent = child;
            }
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Without a header from the layout file and with no creator set, no header is added here,
        // so pulling down never starts a refresh. The library instead falls back to its own
        // default header, and likewise to its own default footer.
        if (mRefreshHeader == null && sHeaderCreator != null) {
            setRefreshHeader(sHeaderCreator.createRefreshHeader(getContext(), this));
        }
        if (mRefreshFooter == null && sFooterCreator != null) {
            setRefreshFooter(sFooterCreator.createRefreshFooter(getContext(), this));
        }
        for (int i = 0; i < getChildCount() && mRefreshContent == null; i++) {
            if (!isHeaderOrFooter(getChildAt(i))) {
                mRefreshContent = getChildAt(i);
            }
        }
    }

    public RefreshLayout setRefreshHeader(RefreshHeader header) {
        return setRefreshHeader(header, LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
    }

    public RefreshLayout setRefreshHeader(RefreshHeader header, int width, int height) {
        if (mRefreshHeader != null) {
            removeView(mRefreshHeader.getView());
        }
        mRefreshHeader = header;
        if (header != null) {
            addView(header.getView(), new LayoutParams(width, height));
            if (mPrimaryColors != null) {
                header.setPrimaryColors(mPrimaryColors);
            }
        }
        return this;
    }

    public RefreshLayout setRefreshFooter(RefreshFooter footer) {
        return setRefreshFooter(footer, LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
    }

    public RefreshLayout setRefreshFooter(RefreshFooter footer, int width, int height) {
        if (mRefreshFooter != null) {
            removeView(mRefreshFooter.getView());
        }
        mRefreshFooter = footer;
        if (footer != null) {
            addView(footer.getView(), new LayoutParams(width, height));
            if (mPrimaryColors != null) {
                footer.setPrimaryColors(mPrimaryColors);
            }
        }
        return this;
    }

    @Override
    public RefreshLayout setPrimaryColorsId(int... primaryColorId) {
        int[] colors = new int[primaryColorId.length];
        for (int i = 0; i < primaryColorId.length; i++) {
            colors[i] = ContextCompat.getColor(getContext(), primaryColorId[i]);
        }
        return setPrimaryColors(colors);
    }

    public RefreshLayout setPrimaryColors(int... primaryColors) {
        mPrimaryColors = primaryColors;
        if (mRefreshHeader != null) {
            mRefreshHeader.setPrimaryColors(primaryColors);
        }
        if (mRefreshFooter != null) {
            mRefreshFooter.setPrimaryColors(primaryColors);
        }
        return this;
    }

    // ---------------------------------------------------------------- listeners and states

    public RefreshLayout setOnRefreshListener(OnRefreshListener listener) {
        mRefreshListener = listener;
        return this;
    }

    /** Setting a load-more listener turns load-more on, as the library does. */
    public RefreshLayout setOnLoadMoreListener(OnLoadMoreListener listener) {
        mLoadMoreListener = listener;
        mEnableLoadMore = mEnableLoadMore || listener != null;
        return this;
    }

    public RefreshState getState() {
        return mState;
    }

    protected void notifyStateChanged(RefreshState state) {
        RefreshState old = mState;
        if (old == state) {
            return;
        }
        mState = state;
        if (mRefreshHeader != null) {
            mRefreshHeader.onStateChanged(this, old, state);
        }
        if (mRefreshFooter != null) {
            mRefreshFooter.onStateChanged(this, old, state);
        }
    }

    /** Starts a refresh at once when the layout is idle; returns false when it is busy. */
    public boolean autoRefresh() {
        if (mState != RefreshState.None || !mEnableRefresh) {
            return false;
        }
        // The content jumps straight to the header's height, while the library's autoRefresh
        // animates it open.
        notifyStateChanged(RefreshState.PullDownToRefresh);
        notifyStateChanged(RefreshState.ReleaseToRefresh);
        startRefreshing();
        return true;
    }

    private void startRefreshing() {
        cancelRebound();
        moveSpinner(heightOf(mRefreshHeader));
        notifyStateChanged(RefreshState.RefreshReleased);
        notifyStateChanged(RefreshState.Refreshing);
        if (mRefreshListener != null) {
            mRefreshListener.onRefresh(this);
        }
    }

    private void startLoading() {
        cancelRebound();
        moveSpinner(-heightOf(mRefreshFooter));
        notifyStateChanged(RefreshState.LoadReleased);
        notifyStateChanged(RefreshState.Loading);
        if (mLoadMoreListener != null) {
            mLoadMoreListener.onLoadMore(this);
        }
    }

    @Override
    public RefreshLayout finishRefresh(int delayed) {
        postDelayed(() -> {
            if (mState != RefreshState.Refreshing) {
                return;
            }
            int hold = mRefreshHeader != null ? mRefreshHeader.onFinish(this, true) : 0;
            notifyStateChanged(RefreshState.RefreshFinish);
            postDelayed(this::reboundToNone, Math.max(hold, 0));
        }, Math.max(delayed, 0));
        return this;
    }

    @Override
    public RefreshLayout finishLoadMore(int delayed) {
        postDelayed(() -> {
            if (mState != RefreshState.Loading) {
                return;
            }
            int hold = mRefreshFooter != null ? mRefreshFooter.onFinish(this, true) : 0;
            notifyStateChanged(RefreshState.LoadFinish);
            postDelayed(this::reboundToNone, Math.max(hold, 0));
        }, Math.max(delayed, 0));
        return this;
    }

    private void reboundToNone() {
        cancelRebound();
        mReboundAnimator = ValueAnimator.ofInt(mSpinner, 0);
        mReboundAnimator.setDuration(250);
        mReboundAnimator.addUpdateListener(a -> moveSpinner((Integer) a.getAnimatedValue()));
        mReboundAnimator.start();
        notifyStateChanged(RefreshState.None);
    }

    private void cancelRebound() {
        if (mReboundAnimator != null) {
            mReboundAnimator.cancel();
            mReboundAnimator = null;
        }
    }

    private void moveSpinner(int spinner) {
        mSpinner = spinner;
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).setTranslationY(spinner);
        }
    }

    private static int heightOf(RefreshInternal internal) {
        return internal == null ? 0 : internal.getView().getMeasuredHeight();
    }

    // ---------------------------------------------------------------- touch

    /** The view that actually scrolls: the content itself or its first scrolling descendant. */
    private View scrollTarget(View view) {
        if (view instanceof ScrollingView || view instanceof AbsListView || view instanceof ScrollView
                || view instanceof WebView || !(view instanceof ViewGroup)) {
            return view;
        }
        ViewGroup group = (ViewGroup) view;
        for (int i = 0; i < group.getChildCount(); i++) {
            View child = group.getChildAt(i);
            if (child.getVisibility() == VISIBLE) {
                View found = scrollTarget(child);
                if (found instanceof ScrollingView || found instanceof AbsListView
                        || found instanceof ScrollView || found instanceof WebView) {
                    return found;
                }
            }
        }
        return view;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (mRefreshContent == null || !isEnabled()) {
            return false;
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownY = ev.getY();
                mDragging = 0;
                return false;
            case MotionEvent.ACTION_MOVE:
                if (mState != RefreshState.None) {
                    return false;
                }
                float dy = ev.getY() - mDownY;
                View target = scrollTarget(mRefreshContent);
                if (dy > mTouchSlop && mEnableRefresh && mRefreshHeader != null && !target.canScrollVertically(-1)) {
                    mDragging = 1;
                } else if (dy < -mTouchSlop && mEnableLoadMore && mRefreshFooter != null && !target.canScrollVertically(1)) {
                    mDragging = -1;
                }
                if (mDragging != 0) {
                    mDragStartY = ev.getY();
                    return true;
                }
                return false;
            default:
                return false;
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (mDragging == 0) {
            return super.onTouchEvent(ev);
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_MOVE: {
                // Here the offset follows the finger at a fixed half rate with no upper limit. The
                // library slows travel past the header or footer height and caps it at a multiple
                // of that height.
                int spinner = (int) ((ev.getY() - mDragStartY) * DRAG_RATE);
                if (mDragging > 0) {
                    spinner = Math.max(spinner, 0);
                    moveSpinner(spinner);
                    notifyStateChanged(spinner >= heightOf(mRefreshHeader)
                            ? RefreshState.ReleaseToRefresh : RefreshState.PullDownToRefresh);
                } else {
                    spinner = Math.min(spinner, 0);
                    moveSpinner(spinner);
                    notifyStateChanged(-spinner >= heightOf(mRefreshFooter)
                            ? RefreshState.ReleaseToLoad : RefreshState.PullUpToLoad);
                }
                return true;
            }
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                mDragging = 0;
                if (mState == RefreshState.ReleaseToRefresh) {
                    startRefreshing();
                } else if (mState == RefreshState.ReleaseToLoad) {
                    startLoading();
                } else {
                    notifyStateChanged(mState == RefreshState.PullUpToLoad
                            ? RefreshState.PullUpCanceled : RefreshState.PullDownCanceled);
                    reboundToNone();
                }
                return true;
            default:
                return true;
        }
    }

    // ---------------------------------------------------------------- measure and layout

    private boolean isHeaderOrFooter(View child) {
        return (mRefreshHeader != null && child == mRefreshHeader.getView())
                || (mRefreshFooter != null && child == mRefreshFooter.getView());
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int height = MeasureSpec.getSize(heightMeasureSpec);
        int contentHeight = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            LayoutParams lp = child.getLayoutParams();
            if (isHeaderOrFooter(child)) {
                int childHeight = lp.height > 0 ? MeasureSpec.makeMeasureSpec(lp.height, MeasureSpec.EXACTLY)
                        : MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
                child.measure(getChildMeasureSpec(widthMeasureSpec, getPaddingLeft() + getPaddingRight(), lp.width),
                        childHeight);
            } else {
                measureChild(child, widthMeasureSpec, heightMeasureSpec);
                contentHeight = Math.max(contentHeight, child.getMeasuredHeight());
            }
        }
        if (MeasureSpec.getMode(heightMeasureSpec) != MeasureSpec.EXACTLY) {
            height = contentHeight + getPaddingTop() + getPaddingBottom();
            if (MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.AT_MOST) {
                height = Math.min(height, MeasureSpec.getSize(heightMeasureSpec));
            }
        }
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), height);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int left = getPaddingLeft();
        int top = getPaddingTop();
        int bottom = getMeasuredHeight() - getPaddingBottom();
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            int w = child.getMeasuredWidth();
            int h = child.getMeasuredHeight();
            if (mRefreshHeader != null && child == mRefreshHeader.getView()) {
                child.layout(left, top - h, left + w, top);
            } else if (mRefreshFooter != null && child == mRefreshFooter.getView()) {
                child.layout(left, bottom, left + w, bottom + h);
            } else {
                child.layout(left, top, left + w, top + h);
            }
        }
    }
}
