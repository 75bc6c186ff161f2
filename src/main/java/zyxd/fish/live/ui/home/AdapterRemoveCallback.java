package zyxd.fish.live.ui.home;

import androidx.recyclerview.widget.RecyclerView;

import zyxd.fish.live.R;
import zyxd.fish.live.callback.ProgressListener;

final class AdapterRemoveCallback implements ProgressListener {
    final DynamicFragment this$0;

    AdapterRemoveCallback(DynamicFragment dynamicSquareFragment2) {
        this.this$0 = dynamicSquareFragment2;
    }

    /**
     * Removes the item when position is inside the list, then scrolls toward the item above it.
     * Positions at or past the size are ignored.
     */
    @Override
    public final void onUpdate(int position) {
        if (DynamicFragment.getDynamicList(this.this$0) != null) {
            if (DynamicFragment.getDynamicList(this.this$0).size() > position) {
                DynamicFragment.getDynamicList(this.this$0).remove(position);
                DynamicFragment.getAdapterOf(this.this$0).notifyDataSetChanged();
                int size = DynamicFragment.getDynamicList(this.this$0).size();
                int previous = position - 1;
                if (size > previous && (RecyclerView) this.this$0.findView(R.id.dynamicPersonaRecycler) != null) {
                    ((RecyclerView) this.this$0.findView(R.id.dynamicPersonaRecycler)).scrollToPosition(previous);
                }
            }
            DynamicFragment.getDynamicList(this.this$0).size();
        }
    }
}
