/*
 * Dialog with an inflated text and one button; the button runs the VoidCallback when one is set
 * and otherwise dismisses the dialog. highlightItems restyles parts of the current text, with one
 * span for each BannerItem whose title it finds, taking colour, underline, bold and size from that
 * item.
 */
package app.fish.live.ui.view;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.callenia.baselibrary.utils.AppUtils;

import java.lang.ref.WeakReference;
import java.util.List;

import zyxd.fish.live.R;
import zyxd.fish.live.callback.VoidCallback;
import zyxd.fish.live.model.BannerItem;

public final class IKnowDialog extends Dialog {
    /**
     * Weak reference to the content TextView; the constructor fills it and highlightItems reads
     * it.
     */
    private WeakReference<TextView> contentView;
    private VoidCallback callback;

    public IKnowDialog(Context context) {
        super(context, R.style.myVideoDialogThem);

        View view = LayoutInflater.from(context).inflate(R.layout.dialog_iknow_layout, null);
        TextView contentText = view.findViewById(R.id.iKnowContent);
        if (contentView != null) {
            contentView.clear();
            contentView = null;
        }
        contentView = new WeakReference<>(contentText);

        TextView btClick = view.findViewById(R.id.iKnowButton);
        btClick.setOnClickListener(this::onKnowClick);

        setContentView(view);
    }

    private void onKnowClick(View view) {
        if (callback != null) {
            callback.onCallback();
        } else {
            dismiss();
        }
    }

    /**
     * Returns without change when list is null or the TextView is gone. Only the first occurrence
     * of each non-empty title is styled, e.g. title 'VIP' found at index 10 gets the span 10..13.
     */
    public final void highlightItems(List<BannerItem> list) {
        if (list == null) {
            return;
        }
        TextView tv = contentView != null ? contentView.get() : null;
        if (tv == null) {
            return;
        }

        // The text is read fresh as a plain String, so the new spans replace any earlier styling
        // once setText runs.
        String content = AppUtils.getStringByTv(tv);
        SpannableString spannableString = new SpannableString(content);
        for (BannerItem item : list) {
            String title = item.title;
            if (!TextUtils.isEmpty(title)) {
                int highlightStart = content.indexOf(title);
                spannableString.setSpan(new ClickableSpan() {
                    @Override
                    public final void onClick(View v) {
                    }

                    @Override
                    public final void updateDrawState(TextPaint ds) {
                        // Item fields are read on every redraw: subtitle is parsed as a colour
                        // string, visible turns on underline, ready turns on fake bold, and a
                        // positive progress becomes a text size converted from dp.
                        String subtitle = item.subtitle;
                        if (!TextUtils.isEmpty(subtitle)) {
                            ds.setColor(Color.parseColor(subtitle));
                        }
                        ds.setUnderlineText(item.visible);
                        ds.setFakeBoldText(item.ready);
                        float progress = item.progress;
                        if (progress > 0f) {
                            ds.setTextSize((float) AppUtils.dip2px(progress));
                        }
                    }
                }, highlightStart, highlightStart + title.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        }
        tv.setText(spannableString);
        tv.setMovementMethod(LinkMovementMethod.getInstance());
    }
}
