/*
 * Shared click handler that hides the clicked view itself by setting it to View.GONE.
 */
package fish.live.utils;

import android.view.View;

//隐藏礼物数量选择
public final class HideViewClickListener implements View.OnClickListener {
    /**
     * Built once in the static block; the handler keeps no state, so one object serves every view.
     */
    public static final HideViewClickListener instance;

    static {
        instance = new HideViewClickListener();
    }

    HideViewClickListener() {
    }

    public static HideViewClickListener getInstance() {
        return instance;
    }

    @Override
    public final void onClick(View view) {
        view.setVisibility(View.GONE);
    }
}
