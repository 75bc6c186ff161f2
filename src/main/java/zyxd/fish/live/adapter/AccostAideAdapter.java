/*
 * Binds each quick-accost group (QuickAccostUserResult) into a row with a button, three labels and
 * a three-column grid of that group's users. convert styles the button from the group's accosted
 * flag and fills the nested RecyclerView with an AccostTextAdapter over a copy of the group's
 * users. It then attaches an AccostAideClickListener that sends the request. The adapter keeps two
 * mutable lists that the listener reaches through static accessors: accostUserIds, refilled on
 * each button tap, and accostUsers, overwritten on every bind.
 */
package zyxd.fish.live.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.callenia.baselibrary.bean.QuickAccostUserResult;
import com.callenia.baselibrary.bean.QuickAccostUserbean;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

/**
 * 一键搭讪 Adapter
 */
public final class AccostAideAdapter extends BaseQuickAdapter {
    /**
     * Ids of the users in the most recently tapped group; AccostAideClickListener clears and
     * refills this list before posting it.
     */
    private List accostUserIds;
    private int pageIndex;
    /**
     * Replaced by each row's users as that row binds, so it only ever holds the group bound last,
     * not the whole visible set.
     */
    private List accostUsers;
    private final Lazy textAdapter;

    public AccostAideAdapter(List<QuickAccostUserResult> data) {
        super(zyxd.fish.live.R.layout.accost_aide_adapter, data);

        this.accostUserIds = (List<Long>) new ArrayList();
        this.pageIndex = 1;
        this.accostUsers = (List<QuickAccostUserbean>) new ArrayList();

        final class TextAdapterFactory extends Lambda implements Function0 {
            public Object invoke() {
                return new AccostTextAdapter(AccostAideAdapter.getUsers(AccostAideAdapter.this));
            }

            TextAdapterFactory() {
                super(0);
            }
        }

        // The AccostTextAdapter is built once, on first use, over the shared accostUsers list.
        // Each row's inner RecyclerView is given its own AccostTextAdapter over that row's users.
        this.textAdapter = LazyKt.lazy((Function0) (new TextAdapterFactory()));
    }

    /**
     * Returns the adapter's own list object, so the listener's clear and add calls change this
     * adapter's state directly.
     */
    public static final List getUserIds(AccostAideAdapter $this) {
        return $this.accostUserIds;
    }

    public static final Context getContextOf(AccostAideAdapter $this) {
        return $this.getContext();
    }

    public static final List getUsers(AccostAideAdapter $this) {
        return $this.accostUsers;
    }

    @Override
    public void convert(BaseViewHolder holder, final Object _item) {
        // The cast is needed because the adapter extends the raw BaseQuickAdapter type.
        QuickAccostUserResult item = (QuickAccostUserResult) _item;
        this.accostUsers.clear();
        this.accostUsers.addAll((Collection) item.getUsers());

        // AccostAideClickListener reads this label back to decide whether to send, so the "已搭讪"
        // text doubles as the accosted state for taps.
        if (item.isAccosted()) {
            ((TextView) holder.getView(zyxd.fish.live.R.id.accost_aide_btn)).setText((CharSequence) "已搭讪");
            holder.getView(zyxd.fish.live.R.id.accost_aide_btn).setBackgroundResource(zyxd.fish.live.R.drawable.ui1_radius40_d6d6d6_bg);
        } else {
            ((TextView) holder.getView(zyxd.fish.live.R.id.accost_aide_btn)).setText((CharSequence) "一键搭讪");
            holder.getView(zyxd.fish.live.R.id.accost_aide_btn).setBackgroundResource(zyxd.fish.live.R.drawable.ui1_radius40_b857f4_bg);
        }

        // Three users per grid row, e.g. seven users fill rows of 3, 3 and 1.
        GridLayoutManager manager = new GridLayoutManager(this.getContext(), 3);
        RecyclerView anchor = (RecyclerView) holder.getView(com.xld.lyuan.R.id.rcl_anchor);
        anchor.setNestedScrollingEnabled(true);
        // The copy gives the inner adapter its own list, so later changes to accostUsers or to the
        // item's list do not reach it.
        anchor.setAdapter(new AccostTextAdapter(new ArrayList((Collection) item.getUsers())));
        anchor.setLayoutManager(manager);
        anchor.setHasFixedSize(true);

        ((TextView) holder.getView(zyxd.fish.live.R.id.accost_aide_time)).setText((CharSequence) item.getToken());
        ((TextView) holder.getView(zyxd.fish.live.R.id.accost_aide_title)).setText((CharSequence) item.getName());
        ((TextView) holder.getView(zyxd.fish.live.R.id.accost_aide_title2)).setText((CharSequence) item.getAvatar());
        ((TextView) holder.getView(zyxd.fish.live.R.id.accost_aide_btn)).setOnClickListener((View.OnClickListener) (new AccostAideClickListener(this, holder, item)));

    }
}
