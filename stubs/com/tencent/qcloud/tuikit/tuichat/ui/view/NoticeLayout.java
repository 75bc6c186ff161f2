// Stand-in for the chat UI kit (com.tencent.qcloud.tuikit.tuichat, not served): the top of a chat
// screen, built in code: a notice line and the other user's card (avatar, name, age, city,
// hometown, job, character, signature, privilege mark, close button). Hidden until alwaysShow.
package com.tencent.qcloud.tuikit.tuichat.ui.view;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

public class NoticeLayout extends LinearLayout {
    private final LinearLayout contentNoticeBg;
    private final TextView content;
    private final LinearLayout cardLin;
    private final ImageView cardImg;
    private final TextView cardName;
    private final TextView cardAge;
    private final TextView cardCity;
    private final TextView cardHomeTown;
    private final TextView cardJob;
    private final TextView cardCharacter;
    private final TextView cardSig;
    private final TextView cardPrivilege;
    public final TextView card_close;

    public NoticeLayout(Context context) {
        this(context, null);
    }

    public NoticeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        setVisibility(GONE);
        int pad = dp(8);
        contentNoticeBg = new LinearLayout(context);
        contentNoticeBg.setBackgroundColor(Color.parseColor("#FFF4F4"));
        contentNoticeBg.setPadding(pad, pad / 2, pad, pad / 2);
        content = text(context, 12, "#FF5454");
        contentNoticeBg.addView(content);
        addView(contentNoticeBg, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));

        cardLin = new LinearLayout(context);
        cardLin.setOrientation(HORIZONTAL);
        cardLin.setGravity(Gravity.CENTER_VERTICAL);
        cardLin.setBackgroundColor(Color.WHITE);
        cardLin.setPadding(pad, pad, pad, pad);
        cardImg = new ImageView(context);
        cardImg.setBackgroundColor(Color.parseColor("#D6D6D6"));
        cardLin.addView(cardImg, new LayoutParams(dp(48), dp(48)));
        LinearLayout column = new LinearLayout(context);
        column.setOrientation(VERTICAL);
        column.setPadding(pad, 0, pad, 0);
        LinearLayout nameRow = new LinearLayout(context);
        cardName = text(context, 15, "#333333");
        cardPrivilege = text(context, 11, "#B857F4");
        cardPrivilege.setText("特权");
        cardPrivilege.setVisibility(GONE);
        nameRow.addView(cardName);
        nameRow.addView(cardPrivilege);
        LinearLayout tagRow = new LinearLayout(context);
        cardAge = tag(context, tagRow);
        cardCity = tag(context, tagRow);
        cardHomeTown = tag(context, tagRow);
        cardJob = tag(context, tagRow);
        cardCharacter = tag(context, tagRow);
        cardSig = text(context, 12, "#999999");
        column.addView(nameRow);
        column.addView(tagRow);
        column.addView(cardSig);
        cardLin.addView(column, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        card_close = text(context, 16, "#999999");
        card_close.setText("×");
        card_close.setPadding(pad, 0, 0, 0);
        cardLin.addView(card_close);
        addView(cardLin, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    /** Shows the notice area (true) or hides it (false). */
    public void alwaysShow(boolean show) {
        setVisibility(show ? VISIBLE : GONE);
    }

    public TextView getContent() {
        return content;
    }

    public View getContentNoticeBg() {
        return contentNoticeBg;
    }

    public LinearLayout getchat_notice_cardlin() {
        return cardLin;
    }

    public ImageView getcardimg() {
        return cardImg;
    }

    public TextView getcardname() {
        return cardName;
    }

    public TextView getcardage() {
        return cardAge;
    }

    public TextView getcardcity() {
        return cardCity;
    }

    public TextView getCardHomeTown() {
        return cardHomeTown;
    }

    public TextView getCardJob() {
        return cardJob;
    }

    public TextView getCardCharacter() {
        return cardCharacter;
    }

    public TextView getcardsig() {
        return cardSig;
    }

    public TextView getCardPrivilege() {
        return cardPrivilege;
    }

    private TextView tag(Context context, LinearLayout row) {
        TextView tag = text(context, 11, "#666666");
        tag.setBackgroundColor(Color.parseColor("#F4F4F4"));
        tag.setPadding(dp(4), 0, dp(4), 0);
        LayoutParams params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        params.rightMargin = dp(4);
        row.addView(tag, params);
        return tag;
    }

    private static TextView text(Context context, int sp, String color) {
        TextView view = new TextView(context);
        view.setTextSize(sp);
        view.setTextColor(Color.parseColor(color));
        return view;
    }

    private int dp(float dp) {
        return (int) (dp * getResources().getDisplayMetrics().density + 0.5f);
    }
}
