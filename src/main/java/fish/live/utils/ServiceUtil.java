package fish.live.utils;

import android.app.Activity;

/**
 * Opens the customer service page, which is AppHelper2's feedback web page.
 */
public final class ServiceUtil extends AppHelper2 {

    public static void openCustomerService(Activity activity) {
        openFeedback(activity);
    }
}
