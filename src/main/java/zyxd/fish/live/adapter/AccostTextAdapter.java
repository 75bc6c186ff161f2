/*
 * Lists one group's users by nickname, each as a tappable text, and hands every tap to an
 * AccostTextClickListener that opens a chat with that user.
 */
package zyxd.fish.live.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.callenia.baselibrary.bean.QuickAccostUserbean;

import java.util.List;

import zyxd.fish.live.R;

/**
 * 一键搭讪 Text Adapter
 */
public final class AccostTextAdapter extends BaseQuickAdapter {
    public AccostTextAdapter(List<QuickAccostUserbean> data) {
        super(R.layout.accost_aide_adapter_text, data);
    }

    /**
     * Static accessor that gives the listener this adapter's Context for starting the chat screen.
     */
    public static final Context contextOf(AccostTextAdapter $this) {
        return $this.getContext();
    }

    @Override
    public void convert(BaseViewHolder holder, final Object _item) {
        QuickAccostUserbean item = (QuickAccostUserbean) _item;
        ((TextView) holder.getView(R.id.accost_aide_text)).setText((CharSequence) item.getNickname());
        ((TextView) holder.getView(R.id.accost_aide_text)).setOnClickListener((View.OnClickListener) (new AccostTextClickListener(this, item)));
    }
}
