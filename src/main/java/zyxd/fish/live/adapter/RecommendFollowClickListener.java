/*
 * Makes a tap anywhere on a recommend-follow row's check layout toggle the row's check box.
 * setChecked fires the listener installed by RecommendFollowAdapter, which adds or removes the
 * anchor's id in its checked set.
 */
package zyxd.fish.live.adapter;

import android.view.View;
import android.widget.CheckBox;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import zyxd.fish.live.R;

final class RecommendFollowClickListener implements View.OnClickListener {
    final BaseViewHolder holder;

    RecommendFollowClickListener(BaseViewHolder holder) {
        this.holder = holder;
    }

    @Override
    public final void onClick(View view) {
        CheckBox checkBox = holder.getView(R.id.check_is_follow);
        checkBox.setChecked(!checkBox.isChecked());
    }
}
