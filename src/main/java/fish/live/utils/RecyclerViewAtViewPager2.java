/*
 * RecyclerView that decides, gesture by gesture, whether its parent may take over the touch
 * stream. This lets it sit inside a ViewPager2 or another scrolling parent. On the down event it
 * claims the gesture. On each move it keeps the claim only if it can still scroll along the axis
 * the finger is mostly moving in, and it releases the claim on up or cancel.
 */
package fish.live.utils;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.recyclerview.widget.RecyclerView;

public class RecyclerViewAtViewPager2 extends RecyclerView {
    private int downX;
    private int downY;

    public RecyclerViewAtViewPager2(Context context) {
        super(context);
    }

    public RecyclerViewAtViewPager2(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public RecyclerViewAtViewPager2(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // The down point is stored so that every later move is measured from the start of
                // the gesture, not from the previous move.
                downX = (int) ev.getX();
                downY = (int) ev.getY();
                // Claiming the gesture at once stops the parent from grabbing it before the
                // direction is known.
                getParent().requestDisallowInterceptTouchEvent(true);
                break;
            case MotionEvent.ACTION_MOVE:
                int moveX = (int) ev.getX();
                int moveY = (int) ev.getY();
                // The axis with the larger total movement wins, and a tie counts as vertical.
                if (Math.abs(moveX - downX) > Math.abs(moveY - downY)) {
                    //左右滑動
                    getParent().requestDisallowInterceptTouchEvent(canScrollHorizontally(downX - moveX));
                } else {
                    getParent().requestDisallowInterceptTouchEvent(canScrollVertically(downY - moveY));
                }
                break;
            case MotionEvent.ACTION_UP:
                // Up and cancel both release the claim, so the next gesture starts clean.
                getParent().requestDisallowInterceptTouchEvent(false);
                break;
            case MotionEvent.ACTION_CANCEL:
                getParent().requestDisallowInterceptTouchEvent(false);
                break;
        }
        return super.dispatchTouchEvent(ev);
    }
}
