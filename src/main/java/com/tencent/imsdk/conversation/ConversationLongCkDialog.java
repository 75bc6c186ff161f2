/*
 * Shows a bottom-anchored action sheet for one conversation, built and displayed from the
 * constructor. A FrameLayout stacks a full-size blank background under the inflated action layout,
 * and a tap on that background closes the sheet. Pinning calls IMAgent straight away. Delete and
 * mark-all-read each open a confirmation dialog from dialog_close_live and only call IMAgent when
 * its sure button is pressed. Each action button dismisses this sheet, and a confirmation dialog
 * stays up after the sheet closes.
 */
package com.tencent.imsdk.conversation;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.callenia.baselibrary.utils.LogUtil;
import com.xld.lyuan.R;

import app.fish.live.ui.view.BaseDialog;

public class ConversationLongCkDialog extends BaseDialog {

    public ConversationLongCkDialog(Context context, IMConversation imConversation) {
        super(context);
        // Constructing the dialog is enough to display it; no separate show call is needed by
        // callers.
        show(context, imConversation);
    }

    private void show(Context context, IMConversation imConversation) {
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_conversation_long_click_view, null);
        final FrameLayout frameLayout = new FrameLayout(context);
        FrameLayout.LayoutParams framePar = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
        framePar.gravity = Gravity.BOTTOM;
        frameLayout.setLayoutParams(framePar);
        RelativeLayout showBg = new RelativeLayout(context);
        showBg.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
        // Added before the action view, so the background draws underneath it and only gets
        // touches outside the action layout.
        frameLayout.addView(showBg);
        frameLayout.addView(view);
        setContentView(frameLayout);
        fromBottom();
        // One button serves both ways: its label switches between two texts depending on whether
        // the conversation is currently pinned.
        updateTopState(imConversation.isPinned());

        showBg.setOnClickListener(view1 -> {
            frameLayout.removeAllViews();
            dismiss();
        });
        setOnClick(R.id.conversationTopBt, view1 -> {
            //置顶
            IMAgent.setPinned(imConversation);
            dismiss();
        });
        setOnClick(R.id.conversationDeleteBt, view1 -> {
            //删除
            delete(imConversation);
            dismiss();
        });
        setOnClick(R.id.conversationReadBt, view1 -> {
            //标记全部已读
            allRead();
            dismiss();
        });
        setOnClick(R.id.conversationCancelBt, view1 -> {
            //取消
            dismiss();
        });
        show();
    }

    private void updateTopState(boolean isTop) {
        TextView topTv = (TextView) getItemView(R.id.conversationTopText);
        topTv.setText(isTop ? "取消置顶" : "消息置顶");
    }

    private void allRead() {
        // A fresh dialog is built for each request; the shared layout's title text is replaced to
        // describe this action.
        BaseDialog dialog = new BaseDialog(getContext(), R.layout.dialog_close_live);
        dialog.show();
        TextView tv_title = (TextView) dialog.getView(R.id.tv_title);
        tv_title.setText("标记全部消息已读后，消息提示会清除。确定标记全部消息为已读吗？");
        Button dialog_sure = (Button) dialog.getView(R.id.btn_sure);
        dialog_sure.setOnClickListener(view -> {
            LogUtil.logLogic("标记全部已读");
            dialog.dismiss();
            // The confirmation is closed before IMAgent.setAllRead runs; cancelling only closes
            // it, and nothing changes.
            IMAgent.setAllRead();
        });
        TextView btn_cancel = (TextView) dialog.getView(R.id.btn_cancel);
        btn_cancel.setOnClickListener(view -> {
            LogUtil.logLogic("标记全部取消");
            dialog.dismiss();
        });
    }

    private void delete(IMConversation imConversation) {
        // Same confirmation layout as allRead, with a different title and a different action on
        // the sure button.
        BaseDialog dialog = new BaseDialog(getContext(), R.layout.dialog_close_live);
        dialog.show();
        TextView tv_title = (TextView) dialog.getView(R.id.tv_title);
        tv_title.setText("确定删除此信息吗?");
        Button dialog_sure = (Button) dialog.getView(R.id.btn_sure);
        dialog_sure.setOnClickListener(view -> {
            LogUtil.logLogic("标记全部已读");
            dialog.dismiss();
            // The conversation captured when the sheet opened is the one deleted, even if the list
            // has changed since then.
            IMAgent.deleteConversation(imConversation);
        });
        TextView btn_cancel = (TextView) dialog.getView(R.id.btn_cancel);
        btn_cancel.setOnClickListener(view -> {
            LogUtil.logLogic("标记全部取消");
            dialog.dismiss();
        });
    }


}
