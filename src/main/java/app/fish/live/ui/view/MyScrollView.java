/*
 * Reports scrolling to one registered ActionListener, telling a position at the very top apart
 * from any other scroll position.
 */
package app.fish.live.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ScrollView;

import zyxd.fish.live.callback.ActionListener;
import zyxd.fish.live.callback.PageAction;

public class MyScrollView extends ScrollView {

    private ActionListener listener;

    public MyScrollView(Context context) {
        super(context);
    }

    public MyScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);

    }

    public MyScrollView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

    }

    /**
     * Runs after each scroll offset change; t is the new vertical offset, so t == 0 sends
     * SCROLL_TOP and any other value sends SCROLL, and nothing is sent while no listener is set.
     */
    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        if (listener != null) {
            if (t == 0) {
                listener.callback(PageAction.SCROLL_TOP);
            } else {
                listener.callback(PageAction.SCROLL);
            }
        }
    }

    public void setCallback(ActionListener listener) {
        this.listener = listener;
    }
}
