/*
 * Video view that the user can drag around the screen unless it is in big-view mode. A drag starts
 * once the finger moves more than 30 px from where it went down. The view is then moved by
 * rewriting its RelativeLayout margins, clamped so it stays on screen. The moving flag records
 * that the gesture was a drag so that callers can check it through isMoving.
 */
package zyxd.fish.live.ui.video;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.widget.RelativeLayout;

import com.callenia.baselibrary.utils.DisplayManager;
import com.callenia.baselibrary.utils.LogUtil;
import com.tencent.rtmp.ui.TXCloudVideoView;

public class MyTxCloudView extends TXCloudVideoView {

    /**
     * Screen size is read once when the view is created and is the bound for every clamp.
     */
    private int screenWidth = DisplayManager.INSTANCE.getScreenWidth();
    private int screenHeight = DisplayManager.INSTANCE.getScreenHeight();
    // Last computed position before clamping to the screen, logged on ACTION_UP
    private int moveLeft = 0;
    private int moveRight = 0;
    private int moveTop = 0;
    private int moveBottom = 0;
    private float downX = 0.0F;
    private float downY = 0.0F;
    private boolean moving;
    private Boolean moveResult = Boolean.FALSE;

    public MyTxCloudView(Context context) {
        super(context);
    }

    public MyTxCloudView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // The base handler runs first; after that, returning true keeps every later event of the
        // gesture for this view.
        super.onTouchEvent(event);
        if (!isEnabled()) {
            return false;
        }
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:   //在按下的时候
                moving = false;
                moveResult = Boolean.FALSE;
                downX = event.getX();
                downY = event.getY();
                break;
            case MotionEvent.ACTION_MOVE:   //在移动的时候
                LogUtil.logLogic("切换视频 移动:" + bigView);
                // In big-view mode moves are consumed but the view is not dragged.
                if (bigView) return true;
                float diffX = event.getX() - downX;
                float diffY = event.getY() - downY;
                // The threshold applies to either axis, e.g. diffX 20 and diffY 35 counts as a
                // drag.
                moveResult = Math.abs(diffX) > 30 || Math.abs(diffY) > 30;
                if (moveResult) {
                    moving = true;
                    // The finger's offset from the down point is added to the current edges, e.g.
                    // left 100 with diffX 40 gives 140 and right 140 plus the width.
                    int left = (int) (getLeft() + diffX);
                    int right = left + getWidth();
                    int top = (int) (getTop() + diffY);
                    int bottom = top + getHeight();
                    moveLeft = left;
                    moveRight = right;
                    moveTop = top;
                    moveBottom = bottom;
                    // Each clamp keeps the size, e.g. left -15 becomes 0 and right becomes the
                    // width.
                    if (left < 0) {
                        left = 0;
                        right = getWidth();
                    }
                    if (right > screenWidth) {
                        right = screenWidth;
                        left = screenWidth - getWidth();
                    }
                    if (top < 0) {
                        top = 0;
                        bottom = getHeight();
                    }
                    if (bottom > screenHeight) {
                        bottom = screenHeight;
                        top = screenHeight - getHeight();
                    }
                    Rect rect = new Rect();
                    getWindowVisibleDisplayFrame(rect);
                    int statusBarHeight = rect.top;
                    int frameRight = rect.right;
                    RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) getLayoutParams();
                    // The bottom margin also subtracts the status bar height from rect.top; the
                    // cast requires the parent to be a RelativeLayout.
                    layoutParams.setMargins(left, top, screenWidth - right, screenHeight - bottom - statusBarHeight);
                    // Width and height are pinned to the current size so the new margins cannot
                    // stretch or shrink the view.
                    layoutParams.width = getWidth();
                    layoutParams.height = getHeight();
                    setLayoutParams(layoutParams);
                    Log.e("mytxc", left + "--" + top + "--" + right + "---" + bottom);
                }
                break;
            case MotionEvent.ACTION_UP:     //在离开的时候
                // Logs the last position before clamping.
                Log.e("mytxc", moveLeft + "  " + moveRight + "  " + moveTop + "  " + moveBottom);
                break;
            case MotionEvent.ACTION_CANCEL:   //在取消的时候
                setPressed(false);
                break;
        }
        return true;
    }

    private boolean bigView;

    public void setBigView(boolean bigView) {
        this.bigView = bigView;
    }

    /**
     * Stays true after the finger lifts until the next ACTION_DOWN or setMove(false), so it tells
     * whether the last gesture was a drag.
     */
    public boolean isMoving() {
        return moving;
    }

    public void setMove(boolean move) {
        moving = move;
    }
}
