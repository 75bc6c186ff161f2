/*
 * Shows a confirm/cancel dialog from the dialog_select_layout resource and reports the choice as a
 * number to a ProgressListener: 0 for cancel, 1 for confirm. setClickableSpans restyles named
 * pieces of the message text, taking color, underline, bold and size from each BannerItem. The
 * three TextViews are kept through weak references, so the span method checks that the message
 * view is still available.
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

import androidx.annotation.NonNull;

import com.callenia.baselibrary.utils.AppUtils;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

import zyxd.fish.live.R;
import zyxd.fish.live.callback.ProgressListener;
import zyxd.fish.live.model.BannerItem;

public final class SelectDialog extends Dialog {
    private ProgressListener callback;
    private WeakReference<TextView> contentRef;
    private WeakReference<TextView> sureRef;
    private WeakReference<TextView> cancelRef;

    public SelectDialog(Context context, ProgressListener callback) {
        super(context, R.style.myVideoDialogThem);
        this.callback = callback;
        if (contentRef != null) {
            contentRef.clear();
            contentRef = null;
        }
        if (sureRef != null) {
            sureRef.clear();
            sureRef = null;
        }
        if (cancelRef != null) {
            cancelRef.clear();
            cancelRef = null;
        }

        View rootView = LayoutInflater.from(context).inflate(R.layout.dialog_select_layout, null);
        TextView contentText = rootView.findViewById(R.id.selectContent);
        contentRef = new WeakReference<>(contentText);
        TextView sureView = rootView.findViewById(R.id.selectSure);
        sureRef = new WeakReference<>(sureView);
        sureView.setOnClickListener(v -> onSure(v));
        TextView cancelView = rootView.findViewById(R.id.selectCancel);
        cancelRef = new WeakReference<>(cancelView);
        cancelView.setOnClickListener(v -> onCancel(v));
        setContentView(rootView);
    }

    /**
     * Reports 0 and then dismisses the dialog in every case.
     */
    private void onCancel(View view) {
        if (callback != null) {
            callback.onUpdate(0);
        }
        dismiss();
    }

    /**
     * Reports 1. When a listener is set the dialog is left open here; it is dismissed here only
     * when there is no listener.
     */
    private void onSure(View view) {
        if (callback != null) {
            callback.onUpdate(1);
        } else {
            dismiss();
        }
    }

    /**
     * Only the first occurrence of each title is styled. Example: content "Read Terms and Terms"
     * with title "Terms" gives start 5 and a span over 5..10. Items with empty titles or titles
     * absent from the text are skipped. A null list, or a cleared text reference, returns with no
     * change.
     */
    public void setClickableSpans(ArrayList<BannerItem> spans) {
        if (spans == null) return;
        TextView showTV = null;
        if (contentRef != null) {
            showTV = contentRef.get();
        }
        if (showTV == null) return;
        String content = AppUtils.getStringByTv(showTV);
        SpannableString spannableString = new SpannableString(content);
        for (final BannerItem item : spans) {
            String titles = item.title;
            if (TextUtils.isEmpty(titles)) continue;
            int start = content.indexOf(titles);
            // 文本中不存在该片段时跳过
            if (start < 0) continue;
            spannableString.setSpan(new ClickableSpan() {
                @Override
                public void onClick(@NonNull View view) {
                }

                @Override
                public void updateDrawState(@NonNull TextPaint ds) {
                    //改变字体颜色
                    if (!TextUtils.isEmpty(item.subtitle)) {
                        // subtitle must be a color string that Color.parseColor accepts, such as
                        // "#4080D5". Otherwise it throws IllegalArgumentException while the text
                        // is drawn.
                        ds.setColor(Color.parseColor(item.subtitle));
                    }
                    //下划线
                    ds.setUnderlineText(item.visible);
                    //粗体
                    ds.setFakeBoldText(item.ready);
                    //文字尺寸
                    if (item.progress > 0) {
                        // progress is a size in dp, converted to pixels here. Zero or a negative
                        // value keeps the view's own text size.
                        ds.setTextSize(AppUtils.dip2px(item.progress));
                    }
                }
            }, start, start + titles.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        showTV.setText(spannableString);
        // A ClickableSpan receives taps only when the TextView uses LinkMovementMethod.
        showTV.setMovementMethod(LinkMovementMethod.getInstance());//允许移动
    }
}
