// Stand-in for the chat UI kit (com.tencent.qcloud.tuikit.tuichat, not served): the input bar of
// the app's customised chat screen, built in code: the voice-greeting entry (chat_voice_check,
// shown for a first chat), a voice/text toggle with hold-to-talk, the emoji key and panel, the
// text box, the paid-message mark (tvpay/tvpay2), send, and the "more" panel with gift, photo,
// voice call and video call. Text and voice go to the MessageHandler as built MessageInfo rows.
package com.tencent.qcloud.tuikit.tuichat.ui.view.input;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tencent.qcloud.tuikit.tuichat.bean.InputMoreActionUnit;
import com.tencent.qcloud.tuikit.tuichat.bean.MessageInfo;
import com.tencent.qcloud.tuikit.tuichat.component.AudioPlayer;
import com.tencent.qcloud.tuikit.tuichat.util.ChatMessageInfoUtil;

public class InputView extends LinearLayout {
    public static final int STATE_NONE_INPUT = -1;
    public static final int STATE_SOFT_INPUT = 0;
    public static final int STATE_VOICE_INPUT = 1;
    public static final int STATE_FACE_INPUT = 2;
    public static final int STATE_ACTION_INPUT = 3;

    /**
     * The emoji panel is one row of these twelve Unicode characters, each inserted as text at the
     * cursor (or at the start when there is no selection), while the chat UI kit's panel draws its
     * own face images and inserts their text codes.
     */
    private static final String[] FACES = {"😀", "😂", "😍", "😘", "😊", "😎", "😭", "😡", "👍", "🌹", "❤", "🎉"};

    public interface MessageHandler {
        void sendMessage(MessageInfo msg);
    }

    /** One of the STATE_ constants. */
    public int mCurrentState = STATE_NONE_INPUT;
    /** The voice greeting entry above the bar. */
    public TextView chat_voice_check;

    private final EditText inputText;
    private final Button recordButton;
    private final TextView payView;
    private final LinearLayout facePanel;
    private final LinearLayout morePanel;
    private MessageHandler messageHandler;
    private View.OnClickListener emojiListener;
    private InputMoreActionUnit.OnActionClickListener giftListener;
    private InputMoreActionUnit.OnActionClickListener photoListener;
    private InputMoreActionUnit.OnActionClickListener voiceListener;
    private InputMoreActionUnit.OnActionClickListener videoListener;

    public InputView(Context context) {
        this(context, null);
    }

    public InputView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        setBackgroundColor(Color.parseColor("#F6F6F6"));
        int pad = dp(6);

        chat_voice_check = new TextView(context);
        chat_voice_check.setPadding(pad * 2, pad, pad * 2, pad);
        chat_voice_check.setTextColor(Color.parseColor("#B857F4"));
        chat_voice_check.setVisibility(GONE);
        addView(chat_voice_check);

        LinearLayout bar = new LinearLayout(context);
        bar.setGravity(Gravity.CENTER_VERTICAL);
        bar.setPadding(pad, pad, pad, pad);
        Button voiceToggle = button(context, "语音");
        Button faceButton = button(context, "☺");
        inputText = new EditText(context);
        inputText.setMaxLines(4);
        recordButton = button(context, "按住说话");
        recordButton.setVisibility(GONE);
        payView = new TextView(context);
        payView.setText("付费");
        payView.setTextColor(Color.parseColor("#FF5454"));
        payView.setVisibility(GONE);
        Button sendButton = button(context, "发送");
        Button moreButton = button(context, "+");
        bar.addView(voiceToggle);
        bar.addView(faceButton);
        bar.addView(inputText, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        bar.addView(recordButton, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        bar.addView(payView);
        bar.addView(sendButton);
        bar.addView(moreButton);
        addView(bar, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));

        facePanel = new LinearLayout(context);
        facePanel.setVisibility(GONE);
        for (final String face : FACES) {
            TextView key = new TextView(context);
            key.setText(face);
            key.setTextSize(22);
            key.setPadding(pad, pad, pad, pad);
            key.setOnClickListener(v -> inputText.getText().insert(Math.max(0, inputText.getSelectionStart()), face));
            facePanel.addView(key);
        }
        addView(facePanel);

        morePanel = new LinearLayout(context);
        morePanel.setVisibility(GONE);
        morePanel.addView(action(context, "礼物", () -> giftListener));
        morePanel.addView(action(context, "照片", () -> photoListener));
        morePanel.addView(action(context, "语音通话", () -> voiceListener));
        morePanel.addView(action(context, "视频通话", () -> videoListener));
        addView(morePanel);

        sendButton.setOnClickListener(v -> sendText());
        moreButton.setOnClickListener(v -> {
            if (mCurrentState == STATE_ACTION_INPUT) {
                morePanel.setVisibility(GONE);
                mCurrentState = STATE_NONE_INPUT;
            } else {
                showInputMoreLayout();
            }
        });
        faceButton.setOnClickListener(v -> {
            if (emojiListener != null) {
                emojiListener.onClick(v);
            } else {
                isEnmojPd();
            }
        });
        voiceToggle.setOnClickListener(v -> {
            boolean toVoice = mCurrentState != STATE_VOICE_INPUT;
            hideSoftInput();
            facePanel.setVisibility(GONE);
            morePanel.setVisibility(GONE);
            inputText.setVisibility(toVoice ? GONE : VISIBLE);
            recordButton.setVisibility(toVoice ? VISIBLE : GONE);
            voiceToggle.setText(toVoice ? "键盘" : "语音");
            mCurrentState = toVoice ? STATE_VOICE_INPUT : STATE_NONE_INPUT;
        });
        inputText.setOnFocusChangeListener((v, hasFocus) -> {
            if (hasFocus) {
                facePanel.setVisibility(GONE);
                morePanel.setVisibility(GONE);
                mCurrentState = STATE_SOFT_INPUT;
            }
        });
        setupRecord();
    }

    public EditText getInputText() {
        return inputText;
    }

    public void setMessageHandler(MessageHandler handler) {
        messageHandler = handler;
    }

    /** Shows the paid-message mark; the listener runs when it is tapped. */
    public void tvpay(View.OnClickListener listener) {
        payView.setVisibility(VISIBLE);
        payView.setOnClickListener(listener);
    }

    /** Hides the paid-message mark. */
    public void tvpay2() {
        payView.setVisibility(GONE);
        payView.setOnClickListener(null);
    }

    /** Shows (first chat) or hides the voice greeting entry. */
    public void firstchatmsg(boolean show) {
        chat_voice_check.setVisibility(show ? VISIBLE : GONE);
    }

    public void hideSoftInput() {
        InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.hideSoftInputFromWindow(inputText.getWindowToken(), 0);
        }
        inputText.clearFocus();
        if (mCurrentState == STATE_SOFT_INPUT) {
            mCurrentState = STATE_NONE_INPUT;
        }
    }

    public void showInputMoreLayout() {
        hideSoftInput();
        facePanel.setVisibility(GONE);
        morePanel.setVisibility(VISIBLE);
        mCurrentState = STATE_ACTION_INPUT;
    }

    /** The emoji key's listener; it decides with isEnmojPd whether the panel opens. */
    public void setEnmoj(View.OnClickListener listener) {
        emojiListener = listener;
    }

    /** Opens the emoji panel (state STATE_FACE_INPUT), or closes it when it is open. */
    public void isEnmojPd() {
        if (mCurrentState == STATE_FACE_INPUT) {
            facePanel.setVisibility(GONE);
            mCurrentState = STATE_NONE_INPUT;
        } else {
            hideSoftInput();
            morePanel.setVisibility(GONE);
            facePanel.setVisibility(VISIBLE);
            mCurrentState = STATE_FACE_INPUT;
        }
    }

    public void sendgiftOnclick(InputMoreActionUnit.OnActionClickListener listener) {
        giftListener = listener;
    }

    public void sendPhotoOnclick(InputMoreActionUnit.OnActionClickListener listener) {
        photoListener = listener;
    }

    public void sendVoiceOnclick(InputMoreActionUnit.OnActionClickListener listener) {
        voiceListener = listener;
    }

    public void sendVideoOnclick(InputMoreActionUnit.OnActionClickListener listener) {
        videoListener = listener;
    }

    /** The text stays in the box while the handler runs, and is cleared after. */
    private void sendText() {
        String text = inputText.getText().toString();
        if (text.trim().isEmpty() || messageHandler == null) {
            return;
        }
        messageHandler.sendMessage(ChatMessageInfoUtil.buildTextMessage(text));
        inputText.setText("");
    }

    @SuppressLint("ClickableViewAccessibility")
    private void setupRecord() {
        // Only press, release and cancel are handled, so moving the finger never abandons a
        // recording as sliding up does in the chat UI kit. A recording reaches the handler only
        // when AudioPlayer reports success with a path and a duration of at least 1.
        recordButton.setOnTouchListener((v, event) -> {
            if (event.getAction() == MotionEvent.ACTION_DOWN) {
                recordButton.setText("松开结束");
                AudioPlayer.getInstance().startRecord(success -> {
                    AudioPlayer player = AudioPlayer.getInstance();
                    if (Boolean.TRUE.equals(success) && player.getPath() != null && player.getDuration() >= 1
                            && messageHandler != null) {
                        messageHandler.sendMessage(ChatMessageInfoUtil.buildAudioMessage(player.getPath(), player.getDuration()));
                    }
                });
            } else if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL) {
                recordButton.setText("按住说话");
                AudioPlayer.getInstance().stopRecord();
            }
            return true;
        });
    }

    private interface ListenerSource {
        InputMoreActionUnit.OnActionClickListener get();
    }

    private TextView action(Context context, String title, final ListenerSource source) {
        TextView view = new TextView(context);
        view.setText(title);
        view.setGravity(Gravity.CENTER);
        view.setPadding(dp(12), dp(12), dp(12), dp(12));
        view.setOnClickListener(v -> {
            InputMoreActionUnit.OnActionClickListener listener = source.get();
            if (listener != null) {
                listener.onClick();
            }
        });
        return view;
    }

    private static Button button(Context context, String text) {
        Button button = new Button(context);
        button.setText(text);
        button.setAllCaps(false);
        // as narrow as its word, so the text box keeps the rest of the bar
        button.setMinWidth(0);
        button.setMinimumWidth(0);
        return button;
    }

    private int dp(float dp) {
        return (int) (dp * getResources().getDisplayMetrics().density + 0.5f);
    }
}
