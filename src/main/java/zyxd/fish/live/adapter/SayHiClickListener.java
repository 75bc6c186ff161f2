/*
 * Handles a tap on a visitor row's greeting button. It opens a one-to-one chat with the visitor,
 * then records a statistics event chosen by the current user's sex.
 */
package zyxd.fish.live.adapter;

import android.content.Context;
import android.view.View;

import com.callenia.baselibrary.bean.visiter;
import com.tencent.qcloud.tuikit.tuichat.bean.ChatInfo;

import zyxd.fish.live.banner.UserConfig;
import fish.live.utils.AppHelper2;
import fish.live.utils.Navigator;

final class SayHiClickListener implements View.OnClickListener {
    final visiter visiter;
    final RelationListAdapter2 adapter;

    SayHiClickListener(RelationListAdapter2 adapter, visiter visiter) {
        this.adapter = adapter;
        this.visiter = visiter;
    }

    @Override
    public final void onClick(View view) {
        // The chat target is built only from the visitor's id and nickname, with type 1, before
        // navigation starts.
        ChatInfo chatInfo = new ChatInfo();
        chatInfo.setId(String.valueOf(visiter.getId()));
        chatInfo.setChatName(visiter.getNickname());
        chatInfo.setType(1);
        Navigator navigator = Navigator.INSTANCE;
        navigator.openChat(RelationListAdapter2.contextOf(this.adapter), chatInfo);
        String event = "";
        UserConfig userUtils = UserConfig.INSTANCE;
        // A nonzero getMSex2 records the male event and zero records the female one. Both use the
        // context taken from the adapter.
        if (userUtils.getMSex2() != 0) {
            event = "click_SayHiBT_Male_InBrowsePage";
            Context contextOf = RelationListAdapter2.contextOf(this.adapter);
            AppHelper2.recordStatEvent(contextOf, event);
        } else {
            event = "click_SayHiBT_Female_InBrowsePage";
            Context contextOf2 = RelationListAdapter2.contextOf(this.adapter);
            AppHelper2.recordStatEvent(contextOf2, event);
        }
    }
}
