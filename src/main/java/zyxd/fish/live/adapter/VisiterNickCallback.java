/*
 * Receives a resolved nickname for a visitor row. A non-null result that differs from the
 * visitor's stored nickname is written into the row's tv_nick view.
 */
package zyxd.fish.live.adapter;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.callenia.baselibrary.bean.visiter;
import com.callenia.baselibrary.callback.CallBackObj;
import com.xld.lyuan.R;

import kotlin.jvm.internal.Intrinsics;

final class VisiterNickCallback implements CallBackObj {

    final visiter visiter;

    final BaseViewHolder holder;

    VisiterNickCallback(visiter mVisiter, BaseViewHolder mHolder) {
        this.visiter = mVisiter;
        this.holder = mHolder;
    }

    @Override
    public final void onBack(Object result) {
        if (result != null) {
            if (!Intrinsics.areEqual(visiter.getNickname(), result)) {
                // The result is cast to String, so the callback expects a text value here.
                holder.setText(R.id.tv_nick, (String) result);
            }
        }
    }

}
