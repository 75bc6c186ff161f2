package fish.live.utils;

import android.view.View;

//隐藏礼物数量选择
final class HideViewClickListener implements View.OnClickListener {
    public static final HideViewClickListener INSTANCE = new HideViewClickListener();

    @Override
    public final void onClick(View view) {
        view.setVisibility(8);
    }
}
