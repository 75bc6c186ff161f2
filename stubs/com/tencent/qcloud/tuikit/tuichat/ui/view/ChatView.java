// Stand-in for the chat UI kit (com.tencent.qcloud.tuikit.tuichat, not served): the app's
// customised chat layout, built in code: a background for SVIP chats (getchat_svipbg), the notice
// and card (getNoticeLayout), the message list (getMessageLayout, mAdapter), the women's quick
// reply button (getQuickWomanReply), the quick reply tabs (tab_layout) and the input bar
// (getInputLayout). Rows are loaded and sent through the C2CChatPresenter.
package com.tencent.qcloud.tuikit.tuichat.ui.view;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;
import com.tencent.qcloud.tuicore.component.interfaces.IUIKitCallback;
import com.tencent.qcloud.tuikit.tuichat.bean.ChatInfo;
import com.tencent.qcloud.tuikit.tuichat.bean.MessageInfo;
import com.tencent.qcloud.tuikit.tuichat.presenter.C2CChatPresenter;
import com.tencent.qcloud.tuikit.tuichat.ui.view.input.InputView;
import com.tencent.qcloud.tuikit.tuichat.ui.view.message.MessageAdapter;
import com.tencent.qcloud.tuikit.tuichat.ui.view.message.MessageRecyclerView;

public class ChatView extends FrameLayout {
    /** Quick reply tabs; hidden until filled. */
    public TabLayout tab_layout;
    public MessageAdapter mAdapter;

    private final View chatSvipBg;
    private final NoticeLayout noticeLayout;
    private final MessageRecyclerView messageLayout;
    private final TextView quickWomanReply;
    private final InputView inputLayout;
    private C2CChatPresenter presenter;
    private ChatInfo chatInfo;

    public ChatView(Context context) {
        this(context, null);
    }

    public ChatView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ChatView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        chatSvipBg = new View(context);
        chatSvipBg.setBackgroundColor(Color.parseColor("#F3E6FF"));
        chatSvipBg.setVisibility(GONE);
        addView(chatSvipBg, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));

        LinearLayout column = new LinearLayout(context);
        column.setOrientation(LinearLayout.VERTICAL);
        noticeLayout = new NoticeLayout(context);
        column.addView(noticeLayout, new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));

        messageLayout = new MessageRecyclerView(context);
        mAdapter = new MessageAdapter();
        messageLayout.setAdapter(mAdapter);
        mAdapter.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onChanged() {
                messageLayout.scrollToEnd();
            }

            @Override
            public void onItemRangeInserted(int positionStart, int itemCount) {
                messageLayout.scrollToEnd();
            }
        });
        column.addView(messageLayout, new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, 0, 1));

        quickWomanReply = new TextView(context);
        quickWomanReply.setGravity(Gravity.CENTER);
        quickWomanReply.setTextColor(Color.parseColor("#B857F4"));
        quickWomanReply.setPadding(0, 16, 0, 16);
        quickWomanReply.setVisibility(GONE);
        column.addView(quickWomanReply, new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));

        tab_layout = new TabLayout(context);
        tab_layout.setTabMode(TabLayout.MODE_SCROLLABLE);
        tab_layout.setVisibility(GONE);
        column.addView(tab_layout, new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));

        inputLayout = new InputView(context);
        column.addView(inputLayout, new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        addView(column, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    /** Sets a presenter if none is set, and an input handler that sends what is typed. */
    public void initDefault() {
        if (presenter == null) {
            setPresenter(new C2CChatPresenter());
        }
        inputLayout.setMessageHandler(msg -> sendMessage2(msg, false, null));
    }

    public void setPresenter(C2CChatPresenter presenter) {
        this.presenter = presenter;
        presenter.setAdapter(mAdapter);
        if (chatInfo != null && presenter.getChatInfo() == null) {
            presenter.setChatInfo(chatInfo);
        }
    }

    /** Shows the chat: loads its stored rows and follows new ones. */
    public void setChatInfo(ChatInfo chatInfo) {
        this.chatInfo = chatInfo;
        if (presenter == null) {
            setPresenter(new C2CChatPresenter());
        }
        presenter.setChatInfo(chatInfo);
        presenter.loadMessage();
    }

    public ChatInfo getChatInfo() {
        return chatInfo;
    }

    public NoticeLayout getNoticeLayout() {
        return noticeLayout;
    }

    public MessageRecyclerView getMessageLayout() {
        return messageLayout;
    }

    public InputView getInputLayout() {
        return inputLayout;
    }

    public TextView getQuickWomanReply() {
        return quickWomanReply;
    }

    public View getchat_svipbg() {
        return chatSvipBg;
    }

    /** Shows the row and sends it; with needRead true it is kept in this chat only. */
    public void sendMessage2(MessageInfo info, boolean needRead, IUIKitCallback<MessageInfo> callback) {
        if (presenter == null) {
            setPresenter(new C2CChatPresenter());
        }
        presenter.sendMessage(info, needRead, callback);
    }

    /** Keeps the row in the conversation with userID (shown when that is this chat). */
    public void insertLocalMessage(MessageInfo info, String userID, String sender, IUIKitCallback<String> callback) {
        if (presenter == null) {
            setPresenter(new C2CChatPresenter());
        }
        presenter.insertLocalMessage(info, userID, sender, callback);
    }

    /** Reloads the rows of the chat. */
    public void update() {
        if (chatInfo != null) {
            setChatInfo(chatInfo);
        }
    }

    public void exitChat() {
        if (presenter != null) {
            presenter.exitChat();
        }
    }
}
