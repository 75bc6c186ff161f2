/*
 * Removes one entry from the fragment's dynamic list when a progress update reports its position,
 * then redraws the adapter and scrolls the recycler to the row just before it.
 */
package zyxd.fish.live.ui.home;

import androidx.recyclerview.widget.RecyclerView;

import zyxd.fish.live.R;
import zyxd.fish.live.callback.ProgressListener;

final class AdapterRemoveCallback implements ProgressListener {
    final DynamicFragment dynamicFragment;

    AdapterRemoveCallback(DynamicFragment dynamicFragment) {
        this.dynamicFragment = dynamicFragment;
    }

    @Override
    public final void onUpdate(int position) {
        // A null list, or a position at or past its size, removes nothing, so an out-of-range
        // index is ignored instead of throwing.
        if (DynamicFragment.getDynamicList(this.dynamicFragment) != null) {
            if (DynamicFragment.getDynamicList(this.dynamicFragment).size() > position) {
                DynamicFragment.getDynamicList(this.dynamicFragment).remove(position);
                DynamicFragment.getAdapterOf(this.dynamicFragment).notifyDataSetChanged();
                int size = DynamicFragment.getDynamicList(this.dynamicFragment).size();
                // For example, removing index 3 from 5 items leaves 4; since 4 > 2, the recycler
                // scrolls to index 2.
                int previous = position - 1;
                if (size > previous && (RecyclerView) this.dynamicFragment.findView(R.id.dynamicPersonaRecycler) != null) {
                    ((RecyclerView) this.dynamicFragment.findView(R.id.dynamicPersonaRecycler)).scrollToPosition(previous);
                }
            }
            DynamicFragment.getDynamicList(this.dynamicFragment).size();
        }
    }
}
