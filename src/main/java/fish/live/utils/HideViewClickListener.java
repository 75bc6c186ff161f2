package fish.live.utils;

import android.view.View;

public final class HideViewClickListener implements View.OnClickListener {
    public static final HideViewClickListener instance;

    static {
        instance = new HideViewClickListener();
    }

    HideViewClickListener() {
    }

    @Override
    public final void onClick(View view) {
        view.setVisibility(View.GONE);
    }
}
