/*
 * Item click handler for a greeting list: it marks the tapped greeting as checked, redraws the
 * list, sends the greeting's name with its 1-based position, then closes the helper's current
 * dialog.
 */
package fish.live.utils;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.callenia.baselibrary.bean.UserHelloContentVo;
import com.callenia.baselibrary.dialog.AlertDialog;

import java.util.List;

public final class HelloItemClickListener implements OnItemClickListener {
    final LiveDialogHelper helper;
    /**
     * Raw list; each element is cast to UserHelloContentVo on click, so any other type throws
     * ClassCastException.
     */
    final List contents;
    final SimpleMessageSender messageSender;

    public HelloItemClickListener(LiveDialogHelper liveDialogHelper, List list, SimpleMessageSender simpleMessageSender) {
        this.helper = liveDialogHelper;
        this.contents = list;
        this.messageSender = simpleMessageSender;
    }

    @Override
    public final void onItemClick(BaseQuickAdapter<?, ?> baseQuickAdapter, View view, int i) {
        ((UserHelloContentVo) contents.get(i)).setCheck(true);
        // Earlier checks are not cleared here, so more than one item can stay checked.
        baseQuickAdapter.notifyDataSetChanged();
        // The position is sent as 1-based text, e.g. tapping index 0 sends "1".
        messageSender.SendMessage(((UserHelloContentVo) contents.get(i)).getName(), "" + (i + 1));
        AlertDialog dialog = LiveDialogHelper.getDialog(helper);
        if (dialog != null) {
            dialog.dismiss();
        }
    }
}
