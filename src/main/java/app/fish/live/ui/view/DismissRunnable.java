/*
 * Runs on the popup's thread once the closing slide ends: takes the text before "金币" in the
 * selected wheel label as the price, or keeps 0 when nothing was selected, then reports either
 * (price, 4) or (-1, 5) to the callback.
 */
package app.fish.live.ui.view;

import android.text.TextUtils;

import fish.live.utils.AppHelper2;

final class DismissRunnable implements Runnable {

    final PricePickerPopup picker;
    final int type;
    DismissRunnable(PricePickerPopup picker, int type) {
        this.picker = picker;
        this.type = type;
    }

    @Override
    public final void run() {
        int price = 0;
        if (!TextUtils.isEmpty(picker.selectedText)) {
            price = AppHelper2.parseIntSafe(picker. selectedText.split("金币")[0]);
        }
        if (picker. callback!=null) {
            if (type ==5) {
                picker. callback.OnCallback(-1,5);
            }else if (type ==4) {
                picker. callback.OnCallback(price,4);
            }
        }
    }
}
