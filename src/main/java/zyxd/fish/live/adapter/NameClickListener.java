/*
 * Click handler for the name in an interaction-notice row. It logs the tagged user id and opens
 * that user's profile with the owning adapter's context, the same as the avatar handler.
 */
package zyxd.fish.live.adapter;

import android.content.Context;
import android.view.View;

import com.callenia.baselibrary.bean.DynamicNotifyMsg;
import com.callenia.baselibrary.utils.LogUtil;

import fish.live.utils.Navigator;

final class NameClickListener implements View.OnClickListener {
    final DynamicNotifyAdapter adapter;
    final DynamicNotifyMsg msg;

    NameClickListener(DynamicNotifyAdapter adapter, DynamicNotifyMsg msg) {
        this.adapter = adapter;
        this.msg = msg;
    }

    @Override
    public final void onClick(View view) {
        LogUtil.d("互动通知点击昵称跳转用户个人主页" + msg.getTagUserId());
        Navigator navigator = Navigator.INSTANCE;
        Context context = DynamicNotifyAdapter.contextOf(adapter);
        // The id is cast to long for openPersonaHome2.
        long id = (long) msg.getTagUserId();
        Navigator.openPersonaHome2(context, id);
    }
}
