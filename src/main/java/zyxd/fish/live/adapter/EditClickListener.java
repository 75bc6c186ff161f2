/*
 * Posts a CountEvent with the tapped row's position to the default EventBus when a row's edit icon
 * is tapped.
 */
package zyxd.fish.live.adapter;

import android.view.View;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import org.greenrobot.eventbus.EventBus;

import app.fish.live.event.CountEvent;

final class EditClickListener implements View.OnClickListener {
    final BaseViewHolder holder;

    EditClickListener(BaseViewHolder baseViewHolder) {
        this.holder = baseViewHolder;
    }

    @Override
    public final void onClick(View view) {
        // The position is read from the holder at tap time, not fixed when bound.
        EventBus.getDefault().post(new CountEvent(this.holder.getPosition()));
    }
}
