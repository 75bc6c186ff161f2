/*
 * Receives the friend remark for one row's user and writes it into that row's three nickname
 * views. It ignores a null value, an empty value, or a value equal to the bean's getAvatar string.
 * Any non-null value must be a String, since it is cast to CharSequence and String.
 */
package zyxd.fish.live.adapter;

import android.text.TextUtils;
import android.widget.TextView;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.callenia.baselibrary.bean.QuickAccostUserManBean;
import com.callenia.baselibrary.callback.CallBackObj;
import com.callenia.baselibrary.utils.LogUtil;

import zyxd.fish.live.R;

/**
 * 获取列表昵称好友备注
 */
final class AccostAideManNameCallback implements CallBackObj {
    final QuickAccostUserManBean item;
    final BaseViewHolder holder;

    AccostAideManNameCallback(QuickAccostUserManBean bean, BaseViewHolder bh) {
        this.item = bean;
        this.holder = bh;
    }

    @Override   // com.callenia.baselibrary.callback.CallBackObj
    public final void onBack(Object obj) {
        if (obj == null || TextUtils.isEmpty((CharSequence) obj) || TextUtils.equals(this.item.getAvatar(), (String) obj)) {
            return;
        }
        // The current nickname text is read before it is overwritten, so the log shows both the
        // old and the new name.
        LogUtil.d("推荐女嘉宾昵称= " + ((TextView) this.holder.getView(R.id.accostAideManName)).getText() + "--备注昵称= " + obj + "--列表昵称= " + this.item.getAvatar());
        this.holder.setText(R.id.accostAideManName, (String) obj)
                .setText(R.id.accostAideManName2, (String) obj)
                .setText(R.id.accostAideManName3, (String) obj);
    }
}
