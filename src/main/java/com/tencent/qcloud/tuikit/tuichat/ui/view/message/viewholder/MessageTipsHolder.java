/*
 * Renders one chat row for tip-style messages by choosing which of five child views to show and
 * filling it from either a custom message payload or the message's extra text. layoutViews drives
 * each bind. It wires click callbacks and rewrites revoked messages into a revoke notice. It then
 * tries parseCustomData, which parses the custom payload with Gson and dispatches on its action
 * number. If that does not take the message, the extra text of revoked or group-type messages goes
 * through a chain of substring matchers, and loadDefault shows the plain text when none of them
 * sets isUpdateMessage. setViewVisibility is the single switch between the five views, and every
 * method reads the fields that initVariableViews fills.
 */
package com.tencent.qcloud.tuikit.tuichat.ui.view.message.viewholder;

import android.graphics.Color;
import android.text.Html;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.callenia.baselibrary.utils.AppUtils;
import com.callenia.baselibrary.utils.CacheDataUtils;
import com.callenia.baselibrary.utils.GlideUtil;
import com.callenia.baselibrary.utils.LogUtil;
import com.callenia.baselibrary.utils.ZyBaseAgent;
import com.google.gson.Gson;
import com.tencent.imsdk.v2.V2TIMCustomElem;
import com.tencent.imsdk.v2.V2TIMElem;
import com.tencent.imsdk.v2.V2TIMMessage;
import com.tencent.qcloud.tuikit.tuichat.R;
import com.tencent.qcloud.tuikit.tuichat.bean.MessageInfo;
import com.tencent.qcloud.tuikit.tuichat.model.CallModel;

import java.util.Arrays;
import java.util.List;

public class MessageTipsHolder extends MessageEmptyHolder {
    public MessageTipsHolder(View itemView) {
        super(itemView);
    }

    /**
     * Shared by most branches; styles set on it persist on the reused view until a later branch
     * overrides them, since doAction9, doAction22 and others set color and background but not text
     * size.
     */
    private TextView mChatTipsTv;
    private LinearLayout circle_friends_lin;
    private TextView circle_friends_text;
    private TextView circle_friends_time;
    private ImageView circle_friends_img;
    private FrameLayout chatCardParent;
    private LinearLayout chatGuardCard;
    private LinearLayout chatGuardCancel;
    private LinearLayout chatGuardSure;
    /**
     * Set true by a matcher that has filled the view, so parseRevokeAndGroup skips loadDefault;
     * reset at the start of each bind because holders are reused for other rows.
     */
    private boolean isUpdateMessage;

    private RelativeLayout chatIntimacy;
    private TextView chatIntimacyDesc;
    private TextView chatIntimacyVideo;

    @Override
    public void layoutViews(MessageInfo msg, final int position) {
        super.layoutViews(msg, position);
        isUpdateMessage = false;

        // Listeners are attached on every bind so the captured msg and position match the row
        // currently shown.
        setClickListener(mChatTipsTv, msg, position);
        setClickListener(circle_friends_lin, msg, position);
        setClickListener(chatIntimacyVideo, msg, position);
        setGuardClickListener(chatGuardCancel, msg, position, chatGuardCard);
        setGuardClickListener(chatGuardSure, msg, position, chatGuardCard);

        // The revoke notice is written into extra here and later shown through the matcher chain,
        // because a revoked status skips parseCustomData below.
        if (msg.getStatus() == MessageInfo.MSG_STATUS_REVOKE) {
            initRevokeMsg(msg);
        }

        // For non-revoked messages, a true result means the custom payload was handled (or all
        // views hidden) and no extra-text handling follows; false means there was no custom
        // element or its type was not custom.
        if (msg.getStatus() != MessageInfo.MSG_STATUS_REVOKE && parseCustomData(msg)) return;

        Object extra = msg.getExtra();

        if (extra == null) {
            return;
        }

        String content = extra.toString();

        if (TextUtils.isEmpty(content))
            return;

        int status = msg.getStatus();
        int msgType = msg.getMsgType();

        // Only revoked messages and types 257–263 reach the matchers; any other message with extra
        // text ends here with nothing new shown by this method.
        if (status == MessageInfo.MSG_STATUS_REVOKE || isGroupMsg(msgType)) {
            parseRevokeAndGroup(msg, content);
        }
    }

    /**
     * Returns true whenever the element is custom, even when it cannot be parsed as a CallModel:
     * then text containing the risk marker goes to doRiskWarming and anything else hides all five
     * views, because type 0 matches no index.
     */
    private boolean parseCustomData(MessageInfo msg) {
        if (msg == null) return false;
        V2TIMMessage timMessage = msg.getTimMessage();
        if (timMessage == null) return false;
        V2TIMCustomElem customElem = null;
        if (timMessage.getCustomElem() == null) {
            Log.e("tipsh", "88888888888");
            return false;
        }
        // The custom element must exist and the element type must be custom; either failure
        // returns false so layoutViews falls back to the extra text.
        if (timMessage.getElemType() == V2TIMElem.V2TIM_ELEM_TYPE_CUSTOM) {
            customElem = timMessage.getCustomElem();
        } else {
            Log.e("tipsh", "9999999");
            return false;
        }
        CallModel callModel = getCallModel(customElem);
        if (callModel == null) {
            if (new String(customElem.getData()).contains("系统风险提示#&")) {
                doRiskWarming(new String(customElem.getData()));
            } else {
                setViewVisibility(0);
            }
            return true;
        }
        Log.e("tipsh", new String(customElem.getData()));
        // Several handlers cover two codes each (29/30, 32/33, 20/21, 22/23, 26/27) and branch on
        // the exact code themselves where the output differs.
        switch (callModel.getAction()) {
            case 29:
            case 30:
                action29SendPhoneTip(callModel);
                break;
            case 31:
                action31ShieldTip(callModel);
                break;
            case 32:
            case 33:
                action32FirstPayTip(callModel);
                break;
            case 9:
                doAction9();
                break;
            case 10:
                doAction10();
                break;
            case 11:
                doAction11();
                break;
            case 12:
                doAction12(callModel);
                break;
            case 20:
            case 21:
                doAction20(callModel);
                LogUtil.d("ID--chatguard--");
                break;
            case 22:
            case 23:
                doAction22(callModel);
                break;
            case 24:
                doAction24();
                break;
            case 26:
            case 27:
                doAction26(callModel);
                break;
            // Unknown actions only show something when the raw text carries the risk marker;
            // otherwise the views keep their state from earlier binds.
            default:
                doContent(customElem.getData());
                break;
        }
        return true;
    }

    /**
     * Guards against null, empty bytes and empty decoded text before checking for the risk marker.
     */
    private void doContent(byte[] data) {
        if (data == null || data.length <= 0) return;
        String dataS = new String(data);
        if (TextUtils.isEmpty(dataS)) return;
        if (dataS.contains("系统风险提示#&"))
            doRiskWarming(dataS);
    }

    /**
     * Callers only check that the marker appears somewhere, and the marker literal they use is 8
     * characters long, so only for a payload that begins with it does exactly the text after the
     * marker remain.
     */
    private void doRiskWarming(String data) {
        setViewVisibility(1);
        mChatTipsTv.setTextColor(Color.parseColor("#A9A9A9"));
        mChatTipsTv.setBackgroundResource(R.drawable.wechat_bg2);
        mChatTipsTv.setTextSize(12);
        // drop the 8-character marker prefix
        data = data.substring(8, data.length());
        mChatTipsTv.setText(data);
    }

    /**
     * Code 29 uses the bubble background, dark text and an inline message; 30 uses lighter text,
     * no background and a string resource. Any other code leaves the view untouched.
     */
    private void action29SendPhoneTip(CallModel data) {
        if (data.getAction() == 29) {
            setViewVisibility(1);
            isUpdateMessage = true;
            mChatTipsTv.setTextSize(12);
            mChatTipsTv.setTextColor(Color.parseColor("#333333"));
            mChatTipsTv.setBackgroundResource(R.drawable.wechat_bg2);
            mChatTipsTv.setText("您和对方还不太熟悉，贸然发送联系方式有较大风险");
        } else if (data.getAction() == 30) {
            setViewVisibility(1);
            isUpdateMessage = true;
            mChatTipsTv.setTextSize(12);
            mChatTipsTv.setTextColor(Color.parseColor("#999999"));
            mChatTipsTv.setBackground(null);
            mChatTipsTv.setText(R.string.chat_send_phone_tip);
        }
    }

    /**
     * The tips value is HTML-escaped before it goes into the resource template, so markup in the
     * template is rendered by Html.fromHtml while characters such as < or & from the payload show
     * literally.
     */
    private void action31ShieldTip(CallModel data) {
        LogUtil.d("屏蔽消息提示类型：" + data.getAction() + "--提示：" + data.getTips() + "--缩略：" + data.getShortTips());
        setViewVisibility(1);
        isUpdateMessage = true;
        mChatTipsTv.setTextSize(12);
        mChatTipsTv.setTextColor(Color.parseColor("#333333"));
        mChatTipsTv.setBackgroundResource(R.drawable.wechat_bg2);
        String text = String.format(rootView.getResources().getString(R.string.chat_shield_tip), htmlText(data.getTips()));
        mChatTipsTv.setText(Html.fromHtml(text));
    }

    /**
     * Styling is shared by both codes; 32 shows the raw tips text, while 33 inserts the escaped
     * tips into a resource template rendered as HTML.
     */
    private void action32FirstPayTip(CallModel data) {
        setViewVisibility(1);
        isUpdateMessage = true;
        mChatTipsTv.setTextSize(12);
        mChatTipsTv.setTextColor(Color.parseColor("#333333"));
        mChatTipsTv.setBackgroundResource(R.drawable.wechat_bg2);
        if (data.getAction() == 32) {
            mChatTipsTv.setText(data.getTips());

        } else if (data.getAction() == 33) {
            String text = String.format(rootView.getResources().getString(R.string.chat_first_pay_tip), htmlText(data.getTips()));
            mChatTipsTv.setText(Html.fromHtml(text));

        }
    }

    /**
     * Null passes through unchanged, and String.format then prints it as the word "null".
     */
    private static String htmlText(String value) {
        return value == null ? null : TextUtils.htmlEncode(value);
    }

    /**
     * Shows the guard card (view 4). Actions 20 and 21 pick between two verb strings for the
     * description template, which also takes getViewDays; the cost line wraps getViewGold in
     * parentheses.
     */
    private void doAction20(CallModel data) {
        if (data == null) return;
        LogUtil.d("ID--chatguard--doAction20--" + data.toString());
        setViewVisibility(4);
        TextView guardDesc = rootView.findViewById(R.id.chatGuardDesc);
        TextView guardMoney = rootView.findViewById(R.id.chatGuardMoney);

        String type = data.getAction() == 20 ? "成为" : "延长";
        guardDesc.setText(String.format(rootView.getResources().getString(R.string.chat_guard_desc), type, data.getViewDays()));
        guardMoney.setText("(" + data.getViewGold() + "金币)");
    }

    /**
     * Treats actions 22 and 23 alike, showing getTip (not getTips) on the guard tip background.
     */
    private void doAction22(CallModel data) {
        setViewVisibility(1);
        mChatTipsTv.setText(data.getTip());
        mChatTipsTv.setTextColor(Color.parseColor("#666666"));
        mChatTipsTv.setBackgroundResource(R.drawable.guard_tip_bg);
    }

    /**
     * The text depends only on the cached getMSex value: 0 selects the first wording, any other
     * value the second.
     */
    private void doAction24() {
        setViewVisibility(1);
        String content = "";
        if (CacheDataUtils.INSTANCE.getMSex() == 0) {
            content = "对方已拒绝守护邀请";
        } else {
            content = "已拒绝守护邀请";
        }
        mChatTipsTv.setText(content);
        mChatTipsTv.setTextColor(Color.parseColor("#666666"));
        mChatTipsTv.setBackgroundResource(R.drawable.guard_tip_bg);
    }

    /**
     * Actions 26 and 27 share this style and both show the payload's tips text.
     */
    private void doAction26(CallModel data) {
        LogUtil.d("拍一拍消息提示类型：" + data.getAction() + "--提示：" + data.getTips() + "--缩略：" + data.getShortTips());
        setViewVisibility(1);
        mChatTipsTv.setText(data.getTips());
        mChatTipsTv.setTextColor(Color.parseColor("#333333"));
        mChatTipsTv.setTextSize(12);
        mChatTipsTv.setBackgroundResource(R.drawable.paipai_tip_bg);
    }

    /**
     * Actions 9, 10 and 11 each show a fixed string in the same gray bubble style and read nothing
     * from the payload.
     */
    private void doAction9() {
        setViewVisibility(1);
        mChatTipsTv.setText("已向对方发送填写邀请，请等待对方填写");
        mChatTipsTv.setTextColor(Color.parseColor("#A9A9A9"));
        mChatTipsTv.setBackgroundResource(R.drawable.wechat_bg2);
    }

    private void doAction10() {
        setViewVisibility(1);
        mChatTipsTv.setText("已向对方发送交换申请，对方通过后，即可交换联系方式。");
        mChatTipsTv.setTextColor(Color.parseColor("#A9A9A9"));
        mChatTipsTv.setBackgroundResource(R.drawable.wechat_bg2);
    }

    private void doAction11() {
        setViewVisibility(1);
        mChatTipsTv.setText("已向对方发送联系方式");
        mChatTipsTv.setTextColor(Color.parseColor("#A9A9A9"));
        mChatTipsTv.setBackgroundResource(R.drawable.wechat_bg2);
    }

    /**
     * Shows the card view (view 3) with the title, the name followed by a colon, and the content
     * indented by two full-width spaces. A non-empty color must be in a format Color.parseColor
     * accepts, or it throws; an empty color keeps the card views' current colors.
     */
    private void doAction12(CallModel data) {
        setViewVisibility(3);

        ImageView imageView = rootView.findViewById(R.id.chatCardBg);
        String imgUrl = data.getImgUrl();
        TextView chatCardTitle = rootView.findViewById(R.id.chatCardTitle);
        TextView chatCardName = rootView.findViewById(R.id.chatCardName);
        TextView chatCardContent = rootView.findViewById(R.id.chatCardContent);
        String color = data.getColor();

        chatCardTitle.setText(data.getTitle());
        chatCardName.setText(String.format("%s:", data.getName()));
        chatCardContent.setText(String.format("　　%s", data.getContent()));
        if (!TextUtils.isEmpty(color)) {
            chatCardTitle.setTextColor(Color.parseColor(color));
            chatCardName.setTextColor(Color.parseColor(color));
            chatCardContent.setTextColor(Color.parseColor(color));
        }

        // The background image loads through the application context, while friendCircle needs an
        // activity.
        GlideUtil.loadIv(ZyBaseAgent.getApplication(), imageView, imgUrl);
    }

    /**
     * Only payloads containing both the "action" and "businessID" substrings reach Gson; empty
     * data, other text or a parse exception yields null, which parseCustomData treats as a
     * non-call payload. Bytes decode with the platform default charset, UTF-8 on Android.
     */
    private CallModel getCallModel(V2TIMCustomElem customElem) {
        if (customElem == null) return null;
        byte[] data = customElem.getData();
        if (data != null && data.length > 0) {
            try {
                String dataString = new String(data);
                if (dataString.contains("action") && dataString.contains("businessID")) {
                    Gson gson = new Gson();
                    try {
                        CallModel callModel = gson.fromJson(dataString, CallModel.class);
                        return callModel;
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return null;
    }

    /**
     * Builds the revoke notice and stores it as extra, replacing the old content. Own messages get
     * the self wording. Group messages from others are prefixed with the group name card, or with
     * getFromUser when the card is empty. One-to-one messages from others get the other-party
     * wording.
     */
    private void initRevokeMsg(MessageInfo msg) {
        String content = "";
        if (msg.isSelf()) {
            content = "您撤回了一条消息";
        } else {
            String from = null;
            if (msg.isGroup()) {
                if (TextUtils.isEmpty(msg.getGroupNameCard())) {
                    from = msg.getFromUser();
                } else {
                    from = msg.getGroupNameCard();
                }
                content = from + "撤回了一条消息";
            } else {
                content = "对方撤回了一条消息";
            }
        }
        msg.setExtra(content);
    }

    /**
     * Every matcher runs in this order and each may overwrite the one before, so when a text
     * matches several, the later one decides the result; text matching both friendCircle and
     * addBlackList ends up as the blacklist tip in view 1.
     */
    private void parseRevokeAndGroup(MessageInfo msg, String content) {
        friendCircle(msg, content);
        unReadMessage(msg, content);
        freeChatCount(msg, content);
        freshUserInfo(msg, content);
        coinsOfVideo(msg, content);
        intimacy(msg, content);
        exchangeContact(msg, content);
        addBlackList(msg, content);

        // freshUserInfo claims the text only if it contains "[", so a match without a bracket is
        // restyled there and then overwritten here with the plain text.
        if (!isUpdateMessage)
            loadDefault(content);
    }

    /**
     * Replaces the matched notice with the same sentence followed by a further fixed hint.
     */
    private void addBlackList(MessageInfo msg, String content) {
        if (content.contains("你已将对方拉黑，对方可以收到你的消息但无法回复你。")) {
            setViewVisibility(1);
            isUpdateMessage = true;
            mChatTipsTv.setTextSize(12);
            mChatTipsTv.setTextColor(Color.parseColor("#A9A9A9"));
            mChatTipsTv.setBackgroundResource(R.drawable.wechat_bg2);
            mChatTipsTv.setText("你已将对方拉黑，对方可以收到你的消息但无法回复你。 点击右上角可以“取消拉黑”");
        }
    }

    /**
     * Shows the intimacy view (view 5) with the full extra text; its video button already received
     * the tip click listener in layoutViews.
     */
    private void intimacy(MessageInfo msg, String content) {
        if (content.contains("恭喜你们亲密度已达")) {
            setViewVisibility(5);
            isUpdateMessage = true;
            LogUtil.d("恭喜你们亲密度已达：" + msg.getContent() + "extra=" + msg.getExtra().toString());
            chatIntimacyDesc.setText(msg.getExtra().toString());
        }
    }

    /**
     * Colors characters 13 to 25 of the extra text, so the text must be at least 25 characters
     * long for setSpan to accept the range.
     */
    private void exchangeContact(MessageInfo msg, String content) {
        if (content.contains("交换联系方式服务协议")) {
            setViewVisibility(1);
            isUpdateMessage = true;
            mChatTipsTv.setTextColor(Color.parseColor("#A9A9A9"));
            SpannableString spannableString = new SpannableString(msg.getExtra().toString());
            ForegroundColorSpan redSpan = new ForegroundColorSpan(0xffb857f4);
            spannableString.setSpan(redSpan, 13, 25, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
            mChatTipsTv.setText(spannableString);
            mChatTipsTv.setBackgroundResource(R.drawable.wechat_bg2);
        }
    }

    /**
     * Colors the last 11 characters; for a 30-character text that is indices 19 to 30. A text
     * shorter than 11 characters would give a negative start.
     */
    private void coinsOfVideo(MessageInfo msg, String content) {
        if (content.contains("您还有系统赠送的免费视频金币")) {
            setViewVisibility(1);
            isUpdateMessage = true;
            mChatTipsTv.setTextSize(15);
            mChatTipsTv.setTextColor(0xff666666);
            mChatTipsTv.setBackground(null);
            SpannableString spannableString = new SpannableString(msg.getExtra().toString());
            ForegroundColorSpan colorSpan = new ForegroundColorSpan(0xff7c54ff);
            spannableString.setSpan(colorSpan, spannableString.length() - 11, spannableString.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
            mChatTipsTv.setText(spannableString);
        }
    }

    /**
     * Expects text shaped like "prefix[tag1, tag2]". With "ABCDEFGHIJ[C, E]" the prefix is
     * "ABCDEFGHIJ", and its last 8 characters (2 to 10) turn purple. The tags become ["C", "E"]
     * once spaces are removed, and each paints its first occurrence in the prefix red (C at 2, E
     * at 4). Tags not found are skipped, and the prefix must be at least 8 characters long.
     */
    private void freshUserInfo(MessageInfo msg, String content) {
        if (content.contains("新贵")) {
            setViewVisibility(1);

            mChatTipsTv.setTextSize(15);
            mChatTipsTv.setTextColor(0xff666666);
            mChatTipsTv.setBackground(null);

            SpannableString spannableString = new SpannableString(msg.getExtra().toString());
            boolean showRed = spannableString.toString().contains("[");
            if (showRed) {
                isUpdateMessage = true;
                int index = spannableString.toString().indexOf("[");
                SpannableString wechatSpan = new SpannableString(spannableString.subSequence(0, index));
                ForegroundColorSpan titleSpan = new ForegroundColorSpan(0xff7c54ff);
                wechatSpan.setSpan(titleSpan, wechatSpan.length() - 8, wechatSpan.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
                CharSequence tagArray = spannableString.subSequence(index + 1, spannableString.length() - 1);
                List<String> strings = Arrays.asList(tagArray.toString().replace(" ", "").split(","));
                int size = strings.size();
                for (int i = 0; i < size; i++) {
                    ForegroundColorSpan tagSpan = new ForegroundColorSpan(0xffff0000);
                    int start = wechatSpan.toString().indexOf(strings.get(i));
                    if (start < 0) continue;
                    wechatSpan.setSpan(tagSpan, start, start + strings.get(i).length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
                }
                mChatTipsTv.setText(wechatSpan);

            }

        }
    }

    /**
     * Paints the 8 characters before the final one purple and the character at index 7 red; for a
     * 20-character text the purple span is 11 to 19. The text needs at least 9 characters.
     */
    private void freeChatCount(MessageInfo msg, String content) {
        if (content.contains("剩余聊天次数")) {
            setViewVisibility(1);
            isUpdateMessage = true;

            mChatTipsTv.setTextSize(15);
            mChatTipsTv.setTextColor(0xff666666);
            mChatTipsTv.setBackground(null);
            SpannableString spannableString = new SpannableString(msg.getExtra().toString());
            ForegroundColorSpan indexSpan = new ForegroundColorSpan(0xff7c54ff);
            spannableString.setSpan(indexSpan, spannableString.length() - 9, spannableString.length() - 1, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
            ForegroundColorSpan titleSpan = new ForegroundColorSpan(0xffff2828);
            spannableString.setSpan(titleSpan, 7,8, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
            mChatTipsTv.setText(spannableString);
        }
    }

    /**
     * isSelf picks between two fixed texts, one for the sender of the request and one for the
     * receiver.
     */
    private void unReadMessage(MessageInfo msg, String content) {
        if (content.contains("24小时未处理消息#&")) {
            setViewVisibility(1);
            isUpdateMessage = true;
            mChatTipsTv.setTextColor(Color.parseColor("#A9A9A9"));
            mChatTipsTv.setBackgroundResource(R.drawable.wechat_bg2);
            if (msg.isSelf()) {
                mChatTipsTv.setText("对方24小时未处理交换联系方式请求，金币已退回您的账户");
            } else {
                mChatTipsTv.setText("24小时未处理交换联系方式请求，请求已过期");
            }
        }
    }

    /**
     * Shows the friend-circle view (view 2). The image path is a fixed host prefix plus
     * getImgpath, loaded with 4 dp rounded corners only while an activity is available. Text and
     * time come from getContent and getDatetime, not from extra.
     */
    private void friendCircle(MessageInfo msg, String content) {
        if (content.contains("最新朋友圈动态&")) {
            setViewVisibility(2);
            isUpdateMessage = true;
            String imgPath = "https://oss.chat-app.example/";
            imgPath = imgPath + msg.getImgpath();
            FragmentActivity activity = ZyBaseAgent.getActivity();
            if (activity != null)
                GlideUtil.loadRoundRectangle(activity, circle_friends_img, imgPath, AppUtils.dip2px(4));
            circle_friends_text.setText(String.format("%s", msg.getContent()));
            circle_friends_time.setText(String.format("%s", msg.getDatetime()));
        }
    }

    /**
     * The range is inclusive, so seven message type values count as group notices.
     */
    private boolean isGroupMsg(int msgType) {
        return msgType >= 257 && msgType <= 263;
    }

    /**
     * Applies the configured bubble, color and size only when each is set (non-null or non-zero).
     * Otherwise the view keeps its current style, which may come from an earlier bind of this
     * reused holder.
     */
    private void loadDefault(String content) {

        setViewVisibility(1);
        if (properties.getTipsMessageBubble() != null) {
            mChatTipsTv.setBackground(properties.getTipsMessageBubble());
        }

        if (properties.getTipsMessageFontColor() != 0) {
            mChatTipsTv.setTextColor(properties.getTipsMessageFontColor());
        }

        if (properties.getTipsMessageFontSize() != 0) {
            mChatTipsTv.setTextSize(properties.getTipsMessageFontSize());
        }

        mChatTipsTv.setText(content);
    }

    /**
     * Skips absent views; the listener field is checked at click time, so one assigned after
     * binding still receives the tip click with this row's msg and position.
     */
    private void setClickListener(View itemTv, final MessageInfo msg, final int position) {
        if (itemTv == null) {
            return;
        }
        itemTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (MessageTipsHolder.this.onItemClickListener != null) {
                    onItemClickListener.onMessageTipClick(v, position, msg);
                }
            }
        });
    }

    /**
     * Like setClickListener, but reports a guard-card click and passes the card layout along with
     * the row.
     */
    private void setGuardClickListener(View itemTv, final MessageInfo msg, final int position, LinearLayout linearLayout) {
        if (itemTv == null) {
            return;
        }
        itemTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (MessageTipsHolder.this.onItemClickListener != null) {
                    onItemClickListener.onGuardCardClick(v, position, msg, linearLayout);
                }
            }
        });
    }

    // type is the 1-based index of the view to show; all others are hidden
    private void setViewVisibility(int type) {
        // The array order fixes the type codes: 1 tips text, 2 friend circle, 3 card, 4 guard
        // card, 5 intimacy. A 0 or any other value hides all five. Null entries are skipped, so a
        // layout lacking one of these views still works.
        View[] views = new View[]{mChatTipsTv, circle_friends_lin, chatCardParent, chatGuardCard, chatIntimacy};
        for (int i = 0; i < views.length; i++) {
            if (views[i] == null) continue;
            if (i == (type - 1)) {
                views[i].setVisibility(View.VISIBLE);
            } else {
                views[i].setVisibility(View.GONE);
            }
        }
    }

    @Override
    public int getVariableLayout() {
        return R.layout.message_adapter_content_tips;
    }

    /**
     * Looks up every view once from rootView. An id missing from the layout leaves its field null;
     * the listener and visibility helpers allow for that, but the text branches expect mChatTipsTv
     * to be present.
     */
    @Override
    public void initVariableViews() {
        mChatTipsTv = rootView.findViewById(R.id.chat_tips_tv);
        circle_friends_lin = rootView.findViewById(R.id.circle_friends_lin);
        circle_friends_text = rootView.findViewById(R.id.circle_friends_text);
        circle_friends_time = rootView.findViewById(R.id.circle_friends_time);
        circle_friends_img = rootView.findViewById(R.id.circle_friends_img);
        chatCardParent = rootView.findViewById(R.id.chatCardParent);
        chatGuardCard = rootView.findViewById(R.id.chatGuardCard);
        chatGuardCancel = rootView.findViewById(R.id.chatGuardCancel);
        chatGuardSure = rootView.findViewById(R.id.chatGuardSure);
        chatIntimacy = rootView.findViewById(R.id.chatIntimacy);
        chatIntimacyDesc = rootView.findViewById(R.id.chatIntimacyDesc);
        chatIntimacyVideo = rootView.findViewById(R.id.chatIntimacyVideo);
    }
}
