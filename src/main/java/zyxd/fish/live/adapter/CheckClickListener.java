/*
 * Click handler that makes one greeting item the only checked item in its HelloSoundAdapter.
 */
package zyxd.fish.live.adapter;

import android.view.View;

import com.callenia.baselibrary.bean.UserHelloContentVo;

final class CheckClickListener implements View.OnClickListener {
    final HelloSoundAdapter adapter;
    final UserHelloContentVo vo;

    CheckClickListener(HelloSoundAdapter adapter, UserHelloContentVo vo) {
        this.adapter = adapter;
        this.vo = vo;
    }

    @Override
    public final void onClick(View view) {
        // An item whose d is 0, which convert draws disabled, ignores the click.
        if (vo.getD() == 0) {
            return;
        }
        vo.setCheck(true);
        int i = 0;
        for (Object item : adapter.getData()) {
            ((UserHelloContentVo) adapter.getData().get(i)).setCheck(false);
            i++;
        }
        vo.setCheck(true);
        // Every item is unchecked before this one is checked, and the full redraw lets each row's
        // radio button show its item's flag.
        adapter.notifyDataSetChanged();
    }
}
