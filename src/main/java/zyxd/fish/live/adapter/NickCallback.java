/*
 * Receives a resolved nickname for a relation row. A non-null result that differs from the
 * relation's stored name is written into three nickname views of the held row.
 */
package zyxd.fish.live.adapter;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.callenia.baselibrary.bean.Relation;
import com.callenia.baselibrary.callback.CallBackObj;
import com.xld.lyuan.R;

import kotlin.jvm.internal.Intrinsics;

final class NickCallback implements CallBackObj {

    final Relation relation;

    final BaseViewHolder holder;

    NickCallback(Relation relation, BaseViewHolder baseViewHolder) {
        this.relation = relation;
        this.holder = baseViewHolder;
    }

    @Override
    public final void onBack(Object result) {
        if (result != null) {
            if (!Intrinsics.areEqual(relation.getName(), result)) {
                // tv_nick and tv_nick2 resolve through one R class and tv_nick3 through the app's
                // own R, all on the same holder.
                holder.setText(R.id.tv_nick, (String) result).setText(R.id.tv_nick2, (CharSequence) result).setText(zyxd.fish.live.R.id.tv_nick3, (CharSequence) result);
            }
        }
    }

}
