/*
 * Wraps an Android Dialog around one content view that fills the window, either inflated from a
 * layout id at construction or passed in through setContentView. The helper methods find children
 * of that view by id so callers can set text, attach click listeners or fetch views. Each helper
 * does nothing or returns null once onDismiss has dropped the view.
 */
package app.fish.live.ui.view;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.callenia.baselibrary.utils.LogUtil;

import zyxd.fish.live.R;

/**
 * 全屏或自定义吧
 */
public class BaseDialog extends Dialog {
    public BaseDialog(@NonNull Context context) {
        super(context, R.style.myVideoDialogThem);
    }

    public BaseDialog(@NonNull Context context, int layoutId, int themeId) {
        super(context, themeId);
        setLayout(layoutId);
    }

    private View contentView;

    /**
     * The layout is inflated with a null parent, so the layout root's own size attributes are
     * ignored. MATCH_PARENT in both directions (-1, -1) is applied instead.
     */
    private void setLayout(int layoutId) {
        if (contentView != null) {
            contentView = null;
        }
        LayoutInflater inflater = LayoutInflater.from(getContext());
        contentView = inflater.inflate(layoutId, null);
        addContentView(contentView, new RelativeLayout.LayoutParams(-1, -1));
    }

    public BaseDialog(@NonNull Context context, int layoutId) {
        super(context, R.style.myVideoDialogThem);
        setLayout(layoutId);
    }

    public View getItemView(int resId) {
        if (contentView != null) {
            return contentView.findViewById(resId);
        } else {
            return null;
        }
    }

    public void setText(int id, String msg) {
        if (contentView != null) {
            View view = contentView.findViewById(id);
            if (view != null) {
                // Ids that are not found, and views that are not TextView, are skipped without
                // error.
                if (view instanceof TextView) {
                    ((TextView) view).setText(msg);
                }
            }
        }
    }

    /**
     * This uses addContentView rather than replacing the content, so each call stacks another
     * full-size view while contentView tracks only the latest one.
     */
    @Override
    public void setContentView(@NonNull View view) {
        contentView = view;
        addContentView(view, new RelativeLayout.LayoutParams(-1, -1));
    }

    /**
     * 自定义底部弹出对话框
     */
    public void fromBottom() {
        Window win = this.getWindow();
        if (win != null) {
            win.setWindowAnimations(zyxd.fish.live.R.style.dialog_from_bottom_anim);
        }
    }

    public void setOnClick(int id, View.OnClickListener clickListener) {
        if (contentView != null) {
            View view = contentView.findViewById(id);
            if (view != null) {
                LogUtil.d("设置视图监听器");
                view.setOnClickListener(clickListener);
            }
        }
    }


    /**
     * 获取可点击或者勾选等视图
     */
    public <T extends View> T getView(int id) {
        // The cast is unchecked, so a wrong T surfaces as a ClassCastException where the caller
        // assigns the result.
        if (contentView != null) {
            return (T) contentView.findViewById(id);
        }
        return null;
    }

    /**
     * The reference is cleared before closing, so any later helper call returns null or does
     * nothing.
     */
    public void onDismiss() {
        if (contentView != null) {
            contentView = null;
        }
        dismiss();
    }
}
