package com.callenia.baselibrary.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.util.SparseArray;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.callenia.baselibrary.R;

/**
 * Dialog built from a layout: the Builder sets texts and click listeners by view id and places
 * the window (full width or height, at the bottom with a slide-in, flush with the screen edges),
 * and the dialog finds its views by id afterwards.
 */
public class AlertDialog extends Dialog {
    private View contentView;
    private final SparseArray<View> views = new SparseArray<>();

    public AlertDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    @Override
    public void setContentView(View view) {
        contentView = view;
        views.clear();
        super.setContentView(view);
    }

    /**
     * The view with this id in the content, or null. Found views are remembered.
     */
    @SuppressWarnings("unchecked")
    public <T extends View> T getView(int viewId) {
        View view = views.get(viewId);
        if (view == null && contentView != null) {
            view = contentView.findViewById(viewId);
            if (view != null) {
                views.put(viewId, view);
            }
        }
        return (T) view;
    }

    /**
     * Ignored when the id is missing or is no TextView.
     */
    public void setText(int viewId, CharSequence text) {
        View view = getView(viewId);
        if (view instanceof TextView) {
            ((TextView) view).setText(text);
        }
    }

    public void setOnClickListener(int viewId, View.OnClickListener listener) {
        View view = getView(viewId);
        if (view != null) {
            view.setOnClickListener(listener);
        }
    }

    public static class Builder {
        private final Context context;
        private final int themeResId;
        private int layoutId;
        private final SparseArray<CharSequence> texts = new SparseArray<>();
        private final SparseArray<View.OnClickListener> clickListeners = new SparseArray<>();
        private boolean cancelable = true;
        private DialogInterface.OnDismissListener onDismissListener;
        private int width = ViewGroup.LayoutParams.WRAP_CONTENT;
        private int height = ViewGroup.LayoutParams.WRAP_CONTENT;
        private int gravity = Gravity.CENTER;
        private int offsetY;
        private int animations;
        private boolean flush;

        public Builder(Context context) {
            this(context, R.style.theme_dialog2);
        }

        public Builder(Context context, int themeResId) {
            this.context = context;
            this.themeResId = themeResId;
        }

        public Builder setContentView(int layoutId) {
            this.layoutId = layoutId;
            return this;
        }

        public Builder setText(int viewId, CharSequence text) {
            texts.put(viewId, text);
            return this;
        }

        public Builder setOnClickListener(int viewId, View.OnClickListener listener) {
            clickListeners.put(viewId, listener);
            return this;
        }

        public Builder setCancelable(boolean cancelable) {
            this.cancelable = cancelable;
            return this;
        }

        public Builder setOnDismissListener(DialogInterface.OnDismissListener listener) {
            this.onDismissListener = listener;
            return this;
        }

        public Builder fullWidth() {
            width = ViewGroup.LayoutParams.MATCH_PARENT;
            return this;
        }

        public Builder fullHeight() {
            height = ViewGroup.LayoutParams.MATCH_PARENT;
            return this;
        }

        /**
         * Starts the window offsetTop px below the top of the screen, for example below the status
         * bar.
         */
        public Builder fullHeight2(int offsetTop) {
            gravity = Gravity.TOP;
            offsetY = offsetTop;
            return this;
        }

        /**
         * Sits at the bottom; with isAnimation it slides up in and down out.
         */
        public Builder fromBottom(boolean isAnimation) {
            gravity = Gravity.BOTTOM;
            if (isAnimation) {
                animations = R.style.dialog_from_bottom_anim;
            }
            return this;
        }

        /**
         * Flush with the screen edges: the window drops the theme's padding around the content.
         */
        public Builder location() {
            flush = true;
            return this;
        }

        /**
         * Centred on the screen, flush with its content.
         */
        public Builder location2() {
            gravity = Gravity.CENTER;
            offsetY = 0;
            flush = true;
            return this;
        }

        public AlertDialog create() {
            AlertDialog dialog = new AlertDialog(context, themeResId);
            if (layoutId != 0) {
                dialog.setContentView(LayoutInflater.from(context).inflate(layoutId, null));
            }
            for (int i = 0; i < texts.size(); i++) {
                dialog.setText(texts.keyAt(i), texts.valueAt(i));
            }
            for (int i = 0; i < clickListeners.size(); i++) {
                dialog.setOnClickListener(clickListeners.keyAt(i), clickListeners.valueAt(i));
            }
            dialog.setCancelable(cancelable);
            if (onDismissListener != null) {
                dialog.setOnDismissListener(onDismissListener);
            }
            Window window = dialog.getWindow();
            if (window != null) {
                if (flush) {
                    window.getDecorView().setPadding(0, 0, 0, 0);
                }
                window.setGravity(gravity);
                if (animations != 0) {
                    window.setWindowAnimations(animations);
                }
                WindowManager.LayoutParams params = window.getAttributes();
                params.width = width;
                params.height = height;
                params.y = offsetY;
                window.setAttributes(params);
            }
            return dialog;
        }

        public AlertDialog show() {
            AlertDialog dialog = create();
            dialog.show();
            return dialog;
        }
    }
}
