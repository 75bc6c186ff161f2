/*
 * Opens a chat with the tapped user by building a ChatInfo from the user's id and nickname and
 * passing it, with the adapter's context, to Navigator.openChat.
 */
package zyxd.fish.live.adapter;

import android.view.View;

import com.callenia.baselibrary.bean.QuickAccostUserbean;
import com.tencent.qcloud.tuikit.tuichat.bean.ChatInfo;

import fish.live.utils.Navigator;

final class AccostTextClickListener implements View.OnClickListener {
    final QuickAccostUserbean userbean;
    final AccostTextAdapter adapter;

    AccostTextClickListener(AccostTextAdapter adapter, QuickAccostUserbean userbean) {
        this.adapter = adapter;
        this.userbean = userbean;
    }

    @Override
    public final void onClick(View it) {
        ChatInfo info = new ChatInfo();
        // ChatInfo takes the id as text, so the numeric user id is turned into a string.
        info.setId(String.valueOf(this.userbean.getUserId()));
        info.setChatName(this.userbean.getNickname());
        info.setType(1);
        Navigator navigator = Navigator.INSTANCE;
        Navigator.openChat(AccostTextAdapter.contextOf(adapter), info);
    }
}
