/*
 * A RelativeLayout base class whose subclasses report integer action codes through notifyCallback
 * to one static ActionCallback. It also provides a size conversion that returns its input
 * unchanged when there is no Context.
 */
package app.fish.live.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

import fish.live.utils.AppHelper2;

public class CallbackLayout extends RelativeLayout {
    /**
     * Static, so one listener is shared by every CallbackLayout instance and the last setCallback
     * call wins. notifyCallback does nothing while this is null.
     */
    public static ActionCallback callback;

    public static DataCallback dataCallback;

    public CallbackLayout(Context context) {
        super(context);
    }

    public CallbackLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setCallback(ActionCallback callback) {
        CallbackLayout.callback = callback;
    }

    public void setDataCallback(DataCallback callback) {
        CallbackLayout.dataCallback = callback;
    }

    public interface ActionCallback {
        void onCallback(int type);
    }

    public interface DataCallback {

    }

    public static void notifyCallback(int type) {
        if (callback != null) {
            callback.onCallback(type);
        }
    }


    /**
     * 按设计宽度换算尺寸，无 context 时原样返回
     */
    public static int dpToPx(Context context, int dp) {
        if (context == null) {
            return dp;
        }
        return AppHelper2.designWidthToPx(context, dp);
    }

}
