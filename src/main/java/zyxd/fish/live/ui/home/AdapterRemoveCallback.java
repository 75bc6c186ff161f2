package zyxd.fish.live.ui.home;

import androidx.recyclerview.widget.RecyclerView;

import zyxd.fish.live.R;
import zyxd.fish.live.callback.ProgressListener;

final class AdapterRemoveCallback implements ProgressListener {
    final DynamicSquareFragment2 this$0;

    AdapterRemoveCallback(DynamicSquareFragment2 dynamicSquareFragment2) {
        this.this$0 = dynamicSquareFragment2;
    }

    /**
     * Removes the item when position is inside the list, then scrolls toward the item above it.
     * Positions at or past the size are ignored.
     */
    @Override
    public final void onUpdate(int position) {
        if (DynamicSquareFragment2.getDynamicList(this.this$0) != null) {
            if (DynamicSquareFragment2.getDynamicList(this.this$0).size() > position) {
                DynamicSquareFragment2.getDynamicList(this.this$0).remove(position);
                DynamicSquareFragment2.getAdapterOf(this.this$0).notifyDataSetChanged();
                int size = DynamicSquareFragment2.getDynamicList(this.this$0).size();
                int previous = position - 1;
                if (size > previous && (RecyclerView) this.this$0.findView(R.id.dynamicPersonaRecycler) != null) {
                    ((RecyclerView) this.this$0.findView(R.id.dynamicPersonaRecycler)).scrollToPosition(previous);
                }
            }
            DynamicSquareFragment2.getDynamicList(this.this$0).size();
        }
    }
}
