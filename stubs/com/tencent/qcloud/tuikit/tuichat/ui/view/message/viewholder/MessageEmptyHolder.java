// Stand-in for the chat UI kit (com.tencent.qcloud.tuikit.tuichat, not served): a row whose
// content is a layout of the subclass (getVariableLayout), inflated into the row's container.
package com.tencent.qcloud.tuikit.tuichat.ui.view.message.viewholder;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.tencent.qcloud.tuikit.tuichat.bean.MessageInfo;

public abstract class MessageEmptyHolder extends MessageBaseHolder {
    public MessageEmptyHolder(View itemView) {
        super(itemView);
        int layout = getVariableLayout();
        if (layout != 0 && itemView instanceof ViewGroup) {
            LayoutInflater.from(itemView.getContext()).inflate(layout, (ViewGroup) itemView, true);
        }
        initVariableViews();
    }

    public abstract int getVariableLayout();

    public abstract void initVariableViews();

    @Override
    public void layoutViews(MessageInfo msg, int position) {
        rootView.setTag(msg);
    }
}
