/*
 * Click handler for the avatar in an interaction-notice row; it opens the tagged user's profile
 * using the owning adapter's context.
 */
package zyxd.fish.live.adapter;

import android.content.Context;
import android.util.Log;
import android.view.View;

import com.callenia.baselibrary.bean.DynamicNotifyMsg;

import fish.live.utils.Navigator;

final class AvatarClickListener implements View.OnClickListener {
    final DynamicNotifyAdapter adapter;
    final DynamicNotifyMsg msg;

    AvatarClickListener(DynamicNotifyAdapter adapter, DynamicNotifyMsg msg) {
        this.adapter = adapter;
        this.msg = msg;
    }

    @Override
    public final void onClick(View view) {
        Log.e("cacac", "" + msg.getTagUserId());
        Navigator navigator = Navigator.INSTANCE;
        Context context = DynamicNotifyAdapter.contextOf(adapter);
        // The tagged user id is logged first, then cast to long for openPersonaHome2.
        long id = (long) msg.getTagUserId();
        Navigator.openPersonaHome2(context, id);
    }
}
