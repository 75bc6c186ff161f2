package fish.live.utils;

import android.app.Activity;

/**
 * Request errors of the home page, handled by AppHelper.handleRequestError.
 */
public final class ErrorHandler extends AppHelper {

    private ErrorHandler() {
    }

    public static void handle(int num, int code, Activity activity, String msg) {
        handleRequestError(num, code, activity, msg);
    }
}
