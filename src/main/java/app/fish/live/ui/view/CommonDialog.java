package app.fish.live.ui.view;

import android.content.Context;

import androidx.annotation.NonNull;

/**
 * The full-screen layout dialog of BaseDialog under the name the WeChat id page uses.
 */
public final class CommonDialog extends BaseDialog {

    public CommonDialog(@NonNull Context context, int layoutId) {
        super(context, layoutId);
    }
}
