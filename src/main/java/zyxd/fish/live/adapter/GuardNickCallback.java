/*
 * Receives a looked-up friend remark for a guard record and writes it over the nickname views that
 * GuardRecordAdapter already filled with the user's name.
 */
package zyxd.fish.live.adapter;

import android.text.TextUtils;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.callenia.baselibrary.bean.GuardRecordInfo;
import com.callenia.baselibrary.callback.CallBackObj;

import zyxd.fish.live.R;

/**
 * 守护记录昵称回调
 */
final class GuardNickCallback implements CallBackObj {
    final BaseViewHolder holder;
    final GuardRecordInfo info;

    GuardNickCallback(GuardRecordInfo guardRecordInfo, BaseViewHolder baseViewHolder) {
        this.info = guardRecordInfo;
        this.holder = baseViewHolder;
    }

    @Override
    public void onBack(Object t) {
        // The lookup result is cast to String, so it must be null or a String.
        if (t == null) return;
        String str = (String) t;
        boolean isEmpty = TextUtils.isEmpty(str);
        // An empty remark, or one equal to the name already shown, leaves all three nickname views
        // as they are.
        if (!isEmpty && !kotlin.jvm.internal.Intrinsics.areEqual(this.info.getName(), str)) {
            this.holder.setText(R.id.guardNick, str).setText(R.id.guardNick2, str).setText(R.id.guardNick3, str);
        }
    }
}
