/*
 * Creates the default-importance notification channel with this id on Android 8.0 and later, and
 * leaves it alone when a channel with that id already exists.
 */
package zyxd.fish.live.overlay;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.os.Build;

import zyxd.fish.live.App;

/**
 * The notification channel that push messages arrive on ("yidui_oppo", as the home screen names
 * it), made once home has started.
 */
public final class PushConfig {
    public static final String CHANNEL_ID = "yidui_oppo";

    private PushConfig() {
    }

    public static void init() {
        // Notification channels only exist from API 26, so older versions have nothing to create.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            return;
        }
        Context context = App.Companion.getContext();
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        // Checking first means a repeated init() leaves the existing channel and any user changes
        // to it untouched.
        if (manager != null && manager.getNotificationChannel(CHANNEL_ID) == null) {
            NotificationChannel channel = new NotificationChannel(CHANNEL_ID, "oppo_push_channel", NotificationManager.IMPORTANCE_DEFAULT);
            channel.setDescription("this is oppoPush");
            manager.createNotificationChannel(channel);
        }
    }
}
