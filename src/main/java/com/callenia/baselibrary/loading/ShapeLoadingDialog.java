/*
 * Builds a loading dialog entirely in code. Builder keeps a weak reference to the context plus the
 * text, and build resolves that context and calls the private constructor. The constructor lays
 * out a vertical card with a spinner and, when the text is not empty, a white label under it. The
 * back key can dismiss the dialog but a touch outside cannot. Every size is a dp value multiplied
 * by the screen density.
 */
package com.callenia.baselibrary.loading;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.callenia.baselibrary.R;

import java.lang.ref.WeakReference;

/**
 * Modal loading dialog: a spinner with an optional line of text on a dark rounded card, built in
 * code. Made through Builder.
 */
public class ShapeLoadingDialog extends Dialog {

    private ShapeLoadingDialog(Context context, CharSequence text) {
        super(context, R.style.LoadingDialog);
        float density = context.getResources().getDisplayMetrics().density;
        // 20 dp of padding, so on a density of 3.0 it is 60 px, and the cast truncates any
        // fraction toward zero.
        int padding = (int) (20 * density);

        LinearLayout card = new LinearLayout(context);
        card.setOrientation(LinearLayout.VERTICAL);
        card.setGravity(Gravity.CENTER);
        card.setPadding(padding, padding, padding, padding);
        GradientDrawable background = new GradientDrawable();
        // #CC000000 is black at alpha 0xCC, about 80 percent opaque, so content behind the card
        // shows faintly.
        background.setColor(Color.parseColor("#CC000000"));
        background.setCornerRadius(10 * density);
        card.setBackground(background);

        card.addView(new ProgressBar(context));
        if (!TextUtils.isEmpty(text)) {
            TextView textView = new TextView(context);
            textView.setText(text);
            textView.setTextColor(Color.WHITE);
            textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
            textView.setPadding(0, (int) (10 * density), 0, 0);
            card.addView(textView);
        }
        setContentView(card);
        setCancelable(true);
        setCanceledOnTouchOutside(false);
    }

    public static class Builder {
        /**
         * A weak reference lets the builder hold the context without keeping it alive, which is
         * why build has to check for null.
         */
        private final WeakReference<Context> contextRef;
        private CharSequence text;

        public Builder(WeakReference<Context> contextRef) {
            this.contextRef = contextRef;
        }

        public Builder loadText(CharSequence text) {
            this.text = text;
            return this;
        }

        /**
         * Throws IllegalStateException when the context has already been collected.
         */
        public ShapeLoadingDialog build() {
            Context context = contextRef != null ? contextRef.get() : null;
            if (context == null) {
                throw new IllegalStateException("ShapeLoadingDialog: the context is gone");
            }
            return new ShapeLoadingDialog(context, text);
        }
    }
}
