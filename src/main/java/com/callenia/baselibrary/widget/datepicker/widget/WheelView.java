/*
 * Draws a vertical list of rows and scrolls it with one float, scrollPos, that grows by itemHeight
 * for each row. onDraw maps scrollPos to row positions, while onTouchEvent, the OverScroller and
 * computeScroll move it. A drag changes scrollPos directly. A release hands it to the scroller as
 * a fling or a 200 ms snap, and computeScroll copies the scroller's position each frame until
 * onScrollEnd commits the row as selection. itemHeight comes from the style's text sizes, so
 * setters that change the style or the data recompute scrollPos from selection through syncScroll.
 */
package com.callenia.baselibrary.widget.datepicker.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.OverScroller;

import com.callenia.baselibrary.widget.datepicker.adapter.ArrayWheelAdapter;

import java.util.List;

/**
 * Vertical picker wheel: wheelSize rows are visible and the middle row is the selection. It is
 * dragged or flung and always settles on a row; with wheel clicks on, tapping a row scrolls it to
 * the middle. The listener hears each new selection the user makes. The Holo skin draws the
 * middle band in its own colour between two border lines.
 */
public class WheelView<T> extends View {

    /**
     * Common fills the middle band with holoBorderColor; Holo fills it with the holo background
     * and adds border lines; None draws only the background.
     */
    public enum Skin {
        Common, Holo, None
    }

    /**
     * Colours and text sizes (sp) of the rows; the selected row uses the selected ones.
     */
    public static class WheelViewStyle {
        /**
         * Used in onDraw only while setWheelBg holds TRANSPARENT; any other wheel colour replaces
         * it.
         */
        public int backgroundColor = Color.TRANSPARENT;
        public int holoBorderColor = Color.parseColor("#E6E6E6");
        public int textColor = Color.parseColor("#999999");
        public int selectedTextColor = Color.BLACK;
        /**
         * The larger of textSize and selectedTextSize, times 2.4, sets the row height: 18 sp at a
         * font scale of 1 gives (int) 43.2 = 43 px.
         */
        public int textSize = 16;
        public int selectedTextSize = 18;
    }

    public interface OnWheelItemSelectedListener<T> {
        void onItemSelected(int position, T t);
    }

    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint fillPaint = new Paint();
    private final OverScroller scroller;
    private final int touchSlop;
    private final int minFlingVelocity;
    private final int maxFlingVelocity;
    /**
     * Obtained on the first event of a gesture and recycled on ACTION_UP or ACTION_CANCEL, so each
     * gesture measures its own velocity.
     */
    private VelocityTracker velocityTracker;

    private ArrayWheelAdapter<T> adapter;
    private List<T> data;
    private OnWheelItemSelectedListener<T> listener;
    private WheelViewStyle style = new WheelViewStyle();
    private Skin skin = Skin.None;
    private int wheelSize = 3;
    private boolean clickable;
    private int wheelBg = Color.TRANSPARENT;
    private int holoBg = Color.TRANSPARENT;

    /**
     * Index of the committed row, kept within 0..count()-1 by clamp, and 0 when there is no data;
     * only setSelection, setWheelData and onScrollEnd change it, so it stays put during a drag or
     * a running scroll.
     */
    private int selection;
    /** Scroll position in px: row i is in the middle when it equals i * itemHeight. */
    private float scrollPos;
    /**
     * downY is where the press began and is used only for the touch-slop test; lastY is the
     * previous move's y, so each move scrolls by its own delta.
     */
    private float downY;
    private float lastY;
    private boolean dragging;

    public WheelView(Context context) {
        this(context, null);
    }

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        scroller = new OverScroller(context);
        ViewConfiguration configuration = ViewConfiguration.get(context);
        touchSlop = configuration.getScaledTouchSlop();
        minFlingVelocity = configuration.getScaledMinimumFlingVelocity();
        maxFlingVelocity = configuration.getScaledMaximumFlingVelocity();
        // Centred alignment lets onDraw place every row's text at width / 2.
        textPaint.setTextAlign(Paint.Align.CENTER);
    }

    public void setSkin(Skin skin) {
        this.skin = skin == null ? Skin.None : skin;
        invalidate();
    }

    /**
     * Number of visible rows, made odd so one row sits in the middle.
     */
    public void setWheelSize(int wheelSize) {
        // Even sizes grow by one and anything below 1 becomes 1: 4 gives 5, 0 gives 1, -2 gives 1.
        this.wheelSize = Math.max(1, wheelSize % 2 == 0 ? wheelSize + 1 : wheelSize);
        requestLayout();
    }

    public void setWheelClickable(boolean clickable) {
        this.clickable = clickable;
    }

    public void setWheelBg(int color) {
        this.wheelBg = color;
        invalidate();
    }

    public void setWheelSkinHoloBg(int color) {
        this.holoBg = color;
        invalidate();
    }

    public void setStyle(WheelViewStyle style) {
        // itemHeight depends on the text sizes, so both the measured height and the pixel position
        // of the selected row change; syncScroll puts the selection back in the middle.
        this.style = style == null ? new WheelViewStyle() : style;
        requestLayout();
        syncScroll();
    }

    public void setWheelAdapter(ArrayWheelAdapter<T> adapter) {
        this.adapter = adapter;
        if (adapter != null) {
            // The adapter receives the current data, which may still be null, in which case its
            // own copy is cleared.
            adapter.setData(data);
        }
        invalidate();
    }

    /**
     * Replaces the rows; the selection keeps its index, limited to the new last row.
     */
    public void setWheelData(List<T> list) {
        this.data = list;
        if (adapter != null) {
            adapter.setData(list);
        }
        // With an empty or null list clamp gives max(0, min(i, -1)) = 0; with three rows a
        // selection of 7 becomes 2.
        selection = clamp(selection);
        // Stops any fling or snap, so its later onScrollEnd cannot move the wheel away from the
        // new position.
        scroller.forceFinished(true);
        syncScroll();
    }

    /** Moves the wheel to the row and, as a settled wheel does, reports it to the listener. */
    public void setSelection(int position) {
        selection = clamp(position);
        scroller.forceFinished(true);
        syncScroll();
        // Unlike onScrollEnd, this reports even when the index is unchanged.
        if (listener != null && count() > 0) {
            listener.onItemSelected(selection, getSelectionItem());
        }
    }

    public T getSelectionItem() {
        return data != null && selection >= 0 && selection < data.size() ? data.get(selection) : null;
    }

    public void setOnWheelItemSelectedListener(OnWheelItemSelectedListener<T> listener) {
        this.listener = listener;
    }

    private int count() {
        return data == null ? 0 : data.size();
    }

    private int clamp(int position) {
        return Math.max(0, Math.min(position, count() - 1));
    }

    private float sp(int value) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, value, getResources().getDisplayMetrics());
    }

    private int itemHeight() {
        // Both sizes go through sp, so row spacing follows the font scale; the factor 2.4 leaves
        // room above and below the larger text.
        return (int) (Math.max(sp(style.textSize), sp(style.selectedTextSize)) * 2.4f);
    }

    private void syncScroll() {
        scrollPos = selection * itemHeight();
        invalidate();
    }

    private String textAt(int index) {
        if (adapter != null) {
            return adapter.getItemText(index);
        }
        // Without an adapter the text comes straight from data; onDraw passes only indices within
        // 0..count()-1.
        return String.valueOf(data.get(index));
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The height fits exactly wheelSize rows, for example 5 rows of 43 px plus padding;
        // resolveSize lets an exact or smaller parent limit win.
        int height = itemHeight() * wheelSize + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
                resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int width = getWidth();
        int height = getHeight();
        int itemHeight = itemHeight();
        float centerY = height / 2f;
        fillPaint.setColor(wheelBg != Color.TRANSPARENT ? wheelBg : style.backgroundColor);
        canvas.drawRect(0, 0, width, height, fillPaint);
        if (skin == Skin.Holo) {
            fillPaint.setColor(holoBg);
            canvas.drawRect(0, centerY - itemHeight / 2f, width, centerY + itemHeight / 2f, fillPaint);
            fillPaint.setColor(style.holoBorderColor);
            // The border lines are one dp thick, and at least one px. They sit just outside the
            // band, so they don't cover its colour.
            float line = Math.max(1f, getResources().getDisplayMetrics().density);
            canvas.drawRect(0, centerY - itemHeight / 2f - line, width, centerY - itemHeight / 2f, fillPaint);
            canvas.drawRect(0, centerY + itemHeight / 2f, width, centerY + itemHeight / 2f + line, fillPaint);
        } else if (skin == Skin.Common) {
            fillPaint.setColor(style.holoBorderColor);
            canvas.drawRect(0, centerY - itemHeight / 2f, width, centerY + itemHeight / 2f, fillPaint);
        }
        int total = count();
        if (total == 0 || itemHeight == 0) {
            return;
        }
        // The row nearest the middle is drawn in the selected style while scrolling, before
        // onScrollEnd commits it.
        int middle = Math.round(scrollPos / itemHeight);
        // One row beyond the visible half on each side is drawn, so a row sliding in at an edge is
        // painted: wheelSize 5 gives rows middle-3 to middle+3.
        int half = wheelSize / 2 + 1;
        for (int i = middle - half; i <= middle + half; i++) {
            if (i < 0 || i >= total) {
                continue;
            }
            // Row i lies i * itemHeight below row 0, shifted up by scrollPos; with centerY 107.5
            // and scrollPos 86, row 4 is centred at 193.5.
            float rowCenter = centerY + i * itemHeight - scrollPos;
            boolean selected = i == middle;
            textPaint.setColor(selected ? style.selectedTextColor : style.textColor);
            textPaint.setTextSize(sp(selected ? style.selectedTextSize : style.textSize));
            Paint.FontMetrics metrics = textPaint.getFontMetrics();
            // ascent is negative, so this moves the baseline down by half the glyph height and
            // centres the text on rowCenter.
            float baseline = rowCenter - (metrics.ascent + metrics.descent) / 2f;
            canvas.drawText(textAt(i), width / 2f, baseline, textPaint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (count() == 0) {
            // With no rows the view doesn't consume touches, so they reach the views behind it.
            return false;
        }
        if (velocityTracker == null) {
            velocityTracker = VelocityTracker.obtain();
        }
        velocityTracker.addMovement(event);
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // A press stops a running fling, so the wheel can be caught mid-scroll.
                scroller.forceFinished(true);
                downY = lastY = event.getY();
                dragging = false;
                // Keeps a scrolling parent from taking over the vertical drag.
                getParent().requestDisallowInterceptTouchEvent(true);
                return true;
            case MotionEvent.ACTION_MOVE:
                float y = event.getY();
                if (!dragging && Math.abs(y - downY) > touchSlop) {
                    dragging = true;
                }
                if (dragging) {
                    // Moving the finger up makes y smaller, which increases scrollPos and brings
                    // later rows to the middle; limit keeps it within 0..maxScroll.
                    scrollPos = limit(scrollPos + lastY - y);
                    invalidate();
                }
                lastY = y;
                return true;
            case MotionEvent.ACTION_UP:
                if (dragging) {
                    // Velocity in pixels per second, capped at the system maximum.
                    velocityTracker.computeCurrentVelocity(1000, maxFlingVelocity);
                    float velocity = velocityTracker.getYVelocity();
                    if (Math.abs(velocity) > minFlingVelocity) {
                        // The velocity is negated because scrollPos moves opposite to the finger.
                        // The fling stays within 0..maxScroll, and onScrollEnd snaps its end point
                        // to a row.
                        scroller.fling(0, (int) scrollPos, 0, (int) -velocity, 0, 0, 0, maxScroll());
                        postInvalidateOnAnimation();
                    } else {
                        settle();
                    }
                } else if (clickable) {
                    // Turns the tap's y into a row index: with height 215, itemHeight 43 and
                    // scrollPos 86, a tap at y 190 gives round(168.5 / 43) = 4, two rows below the
                    // middle row 2.
                    int rows = Math.round((event.getY() - getHeight() / 2f + scrollPos) / itemHeight());
                    scrollTo(clamp(rows));
                } else {
                    // A tap while clicks are off still snaps any part-row offset.
                    settle();
                }
                dragging = false;
                recycleTracker();
                return true;
            case MotionEvent.ACTION_CANCEL:
                dragging = false;
                settle();
                recycleTracker();
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }

    private void recycleTracker() {
        if (velocityTracker != null) {
            velocityTracker.recycle();
            velocityTracker = null;
        }
    }

    private int maxScroll() {
        // Scroll position of the last row; 0 when there are no rows.
        return Math.max(0, (count() - 1) * itemHeight());
    }

    private float limit(float position) {
        return Math.max(0, Math.min(position, maxScroll()));
    }

    private void settle() {
        // Rounds to the nearest row: scrollPos 100 with 43 px rows gives round(2.33) = 2 and a
        // target of 86.
        scrollTo(clamp(Math.round(scrollPos / itemHeight())));
    }

    private void scrollTo(int index) {
        int target = index * itemHeight();
        // Animates from the truncated current position to the row over 200 ms; computeScroll
        // drives the frames.
        scroller.startScroll(0, (int) scrollPos, 0, target - (int) scrollPos, 200);
        postInvalidateOnAnimation();
    }

    @Override
    public void computeScroll() {
        // On the frame where the scroller ends, computeScrollOffset still returns true and
        // isFinished is then true, so onScrollEnd runs there.
        if (scroller.computeScrollOffset()) {
            scrollPos = limit(scroller.getCurrY());
            postInvalidateOnAnimation();
            if (scroller.isFinished()) {
                onScrollEnd();
            }
            return;
        }
        // Snaps a scroll position left between rows while no scroller runs and no drag is going
        // on.
        if (!dragging && itemHeight() > 0 && scrollPos % itemHeight() != 0 && count() > 0) {
            settle();
        }
    }

    private void onScrollEnd() {
        int itemHeight = itemHeight();
        if (itemHeight == 0) {
            return;
        }
        int index = clamp(Math.round(scrollPos / itemHeight));
        // A fling can stop between rows; the snap's own end brings control back here with an exact
        // row position.
        if (scrollPos != index * itemHeight) {
            scrollTo(index);
            return;
        }
        // The listener hears only real changes, not a snap back to the same row.
        if (index != selection) {
            selection = index;
            if (listener != null) {
                listener.onItemSelected(index, getSelectionItem());
            }
        }
    }
}
