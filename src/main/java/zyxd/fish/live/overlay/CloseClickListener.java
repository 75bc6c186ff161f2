/*
 * Click listener that keeps the activity and intent given at construction and passes both to
 * ChatPageState.exitChatPage on each click.
 */
package zyxd.fish.live.overlay;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

public final class CloseClickListener implements View.OnClickListener {

    final Activity activity;

    final Intent intent;

    public CloseClickListener(Activity activity, Intent intent) {
        this.activity = activity;
        this.intent = intent;
    }

    @Override
    public void onClick(View view) {
        ChatPageState.exitChatPage(this.activity, this.intent);
    }
}
