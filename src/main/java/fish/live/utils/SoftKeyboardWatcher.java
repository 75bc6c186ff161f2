/*
 * Detects the soft keyboard opening and closing by watching the visible window frame height on
 * each global layout pass. setKeyboardListener creates a watcher, which registers itself on the
 * activity's decor view, and then stores the callback. The registered listener keeps the watcher
 * reachable.
 */
package fish.live.utils;

import android.app.Activity;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;

public final class SoftKeyboardWatcher {
    View decorView;
    KeyboardCallback listener;
    int lastHeight;

    public interface KeyboardCallback {
        void keyBoardHide(int i);

        void keyBoardShow(int i);
    }

    private SoftKeyboardWatcher(Activity activity) {
        this.decorView = activity.getWindow().getDecorView();
        this.decorView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public final void onGlobalLayout() {
                Rect rect = new Rect();
                SoftKeyboardWatcher.this.decorView.getWindowVisibleDisplayFrame(rect);
                int height = rect.height();
                // The first layout pass only records a baseline height.
                if (SoftKeyboardWatcher.this.lastHeight != 0) {
                    if (SoftKeyboardWatcher.this.lastHeight == height) {
                        return;
                    }
                    // Changes over 200 px count as keyboard events; smaller ones are ignored but
                    // still become the new baseline. Example: a change from 1920 to 1100 calls
                    // keyBoardShow(820), and 1100 back to 1920 calls keyBoardHide(820).
                    if (SoftKeyboardWatcher.this.lastHeight - height > 200) {
                        if (SoftKeyboardWatcher.this.listener != null) {
                            SoftKeyboardWatcher.this.listener.keyBoardShow(SoftKeyboardWatcher.this.lastHeight - height);
                        }
                    } else if (height - SoftKeyboardWatcher.this.lastHeight > 200 && SoftKeyboardWatcher.this.listener != null) {
                        SoftKeyboardWatcher.this.listener.keyBoardHide(height - SoftKeyboardWatcher.this.lastHeight);
                    }
                }
                SoftKeyboardWatcher.this.lastHeight = height;
            }
        });
    }

    public static void setKeyboardListener(Activity activity, KeyboardCallback keyboardCallback) {
        new SoftKeyboardWatcher(activity).listener = keyboardCallback;
    }
}
