/*
 * Handles a tap on a group's accost button. Unless the button already reads "已搭讪", it rebuilds the
 * adapter's id list from the group's users and posts a UserListEvent with the group's uid and
 * those ids on the default EventBus. A stat event is recorded on every tap, whether or not a
 * request was posted.
 */
package zyxd.fish.live.adapter;

import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.callenia.baselibrary.bean.QuickAccostUserResult;
import com.callenia.baselibrary.bean.QuickAccostUserbean;

import kotlin.jvm.internal.Intrinsics;
import zyxd.fish.live.R;
import app.fish.live.event.UserListEvent;
import fish.live.utils.AppHelper2;

final class AccostAideClickListener implements View.OnClickListener {
    final QuickAccostUserResult result;
    final BaseViewHolder holder;
    final AccostAideAdapter adapter;

    AccostAideClickListener(AccostAideAdapter adapter, BaseViewHolder holder, QuickAccostUserResult result) {
        this.adapter = adapter;
        this.holder = holder;
        this.result = result;
    }

    @Override
    public final void onClick(View it) {
        // Only send the accost request when the button isn't already in the "accosted" state
        if (!Intrinsics.areEqual(((TextView) this.holder.getView(R.id.accost_aide_btn)).getText(), "已搭讪")) {
            // Clearing first keeps ids from an earlier tapped group out of this event; a user
            // listed twice is added twice.
            AccostAideAdapter.getUserIds(this.adapter).clear();
            for (QuickAccostUserbean user : this.result.getUsers()) {
                AccostAideAdapter.getUserIds(this.adapter).add(Long.valueOf(user.getUserId()));
            }

            // The list passed is the adapter's own list object, which a later tap on any row
            // clears and refills.
            org.greenrobot.eventbus.EventBus.getDefault().post(new UserListEvent(this.result.getUid(), AccostAideAdapter.getUserIds(this.adapter)));
        }

        // Outside the if, so taps on an already accosted button are still counted.
        AppHelper2.recordStatEvent(AccostAideAdapter.getContextOf(this.adapter), "click_HiAssistant_InOnlineNotificationPage");
    }
}
