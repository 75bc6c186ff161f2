package app.fish.live.event;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import org.greenrobot.eventbus.EventBus;

/**
 * Listens for connectivity changes and posts a FlagEvent that is true while a network is
 * available, which the pages use to record and show the network state.
 */
public final class NetworkChangeReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetwork = manager != null ? manager.getActiveNetworkInfo() : null;
        boolean connected = activeNetwork != null && activeNetwork.isAvailable();
        EventBus.getDefault().post(new FlagEvent(connected));
    }
}
