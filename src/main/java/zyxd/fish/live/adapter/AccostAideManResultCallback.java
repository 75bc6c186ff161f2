/*
 * Receives the accost outcome. It always clears the global in-progress flag, so the next tap can
 * send a request. Only the value 1 also marks the bean as no longer accostable and switches the
 * row's button to the message icon and text through bindAideItem.
 */
package zyxd.fish.live.adapter;

import com.callenia.baselibrary.utils.Constants;

import zyxd.fish.live.callback.ProgressListener;

/**
 * 搭讪结果回调
 */
final class AccostAideManResultCallback implements ProgressListener {
    final AccostAideManClickListener clickListener;

    AccostAideManResultCallback(AccostAideManClickListener aideManClickListener) {
        this.clickListener = aideManClickListener;
    }

    @Override   // zyxd.fish.live.callback.ProgressListener
    public final void onUpdate(int logJson) {
        Constants.isDaSanIng = false;
        if (logJson == 1) {
            this.clickListener.bean.setCanAccost(false);
            AccostAideManAdapter.bindAideItem(this.clickListener.holder, this.clickListener.bean);
        }
    }
}
