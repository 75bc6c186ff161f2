/*
 * Removes one entry from the fragment's shared feed list when the adapter reports it through
 * ProgressListener.onUpdate. It then refreshes the whole adapter and scrolls the recycler to the
 * row just above the removed one.
 */
package zyxd.fish.live.ui.home;

import androidx.recyclerview.widget.RecyclerView;

import zyxd.fish.live.R;
import zyxd.fish.live.callback.ProgressListener;

final class DynamicItemRemoveListener implements ProgressListener {
    final DynamicSquareFragment fragment;

    DynamicItemRemoveListener(DynamicSquareFragment dynamicSquareFragment) {
        this.fragment = dynamicSquareFragment;
    }

    @Override
    public final void onUpdate(int position) {
        // The size check ignores a position at or past the end, so a stale or repeated callback
        // does nothing instead of throwing. Example: with 5 entries, position 2 removes the third
        // one, size becomes 4, and since 4 > 1 the recycler scrolls to position 1.
        if (DynamicSquareFragment.getDynamicList(fragment) != null) {
            if (DynamicSquareFragment.getDynamicList(fragment).size() > position) {
                DynamicSquareFragment.getDynamicList(fragment).remove(position);
                DynamicSquareFragment.getDynamicAdapter(fragment).notifyDataSetChanged();
                int size = DynamicSquareFragment.getDynamicList(fragment).size();
                int previous = position - 1;
                if (size > previous && (RecyclerView) fragment.findView(R.id.dynamicPersonaRecycler) != null) {
                    ((RecyclerView) fragment.findView(R.id.dynamicPersonaRecycler)).scrollToPosition(previous);
                }
            }
            DynamicSquareFragment.getDynamicList(fragment).size();
        }
    }
}
