/*
 * Handles a tap on a row's send button. If the bean can still be accosted and no accost is in
 * progress, it records a stat event and calls PersonaPageHelper.requestCancelFollow for the user.
 * The outcome goes to AccostAideManResultCallback, which reads bean and holder back from this
 * listener. If the bean can no longer be accosted, it records a different event and opens a chat
 * with the user instead.
 */
package zyxd.fish.live.adapter;

import android.view.View;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.callenia.baselibrary.bean.QuickAccostUserManBean;
import com.callenia.baselibrary.utils.Constants;
import com.callenia.baselibrary.utils.LogUtil;
import com.callenia.baselibrary.utils.ZyBaseAgent;

import zyxd.fish.live.overlay.PersonaPageHelper;
import fish.live.utils.AppHelper2;

/**
 * 搭讪/私聊按钮点击
 */
final class AccostAideManClickListener implements View.OnClickListener {
    /**
     * Package-private so that AccostAideManResultCallback can reach the bean and holder of the row
     * that was tapped.
     */
    final QuickAccostUserManBean bean;
    final BaseViewHolder holder;
    final AccostAideManAdapter adapter;

    AccostAideManClickListener(AccostAideManAdapter adapter, QuickAccostUserManBean bean, BaseViewHolder holder) {
        this.adapter = adapter;
        this.bean = bean;
        this.holder = holder;
    }

    @Override
    public final void onClick(View view) {
        if (this.bean.getCanAccost()) {
            LogUtil.d("搭讪助手--男--是否搭讪过：" + this.bean.getCanAccost());
            // Constants.isDaSanIng is a global flag, so while it is true every row's accost tap
            // only shows a toast and no second request is sent. AccostAideManResultCallback resets
            // it when a result arrives.
            if (Constants.isDaSanIng) {
                ZyBaseAgent.getActivity();
                AppHelper2.showToast("搭讪成功，等待结果中...");
                return;
            }
            AppHelper2.recordStatEvent(ZyBaseAgent.getApplication(), "click_SayHiBT_OnlineNotification_Male");
            // The result callback receives this listener so it can update this row's bean and
            // button.
            PersonaPageHelper.requestCancelFollow(ZyBaseAgent.getActivity(), this.bean.getUserId(), 1, new AccostAideManResultCallback(this));
        } else {
            AppHelper2.recordStatEvent(ZyBaseAgent.getApplication(), "click_PrivateChatBT_OnlineNotification_Male");
            AppHelper2.openChatWithUser(this.bean.getUserId(), this.bean.getNickname());
        }
    }
}
