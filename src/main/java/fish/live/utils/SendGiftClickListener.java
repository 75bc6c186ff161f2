/*
 * Sends the selected gift when the send button is tapped, after checking the displayed gold
 * balance. The chosen index is read from the first GiftItem, the count is parsed from that item's
 * getB() text, and the balance is parsed from the dialog's gold text view. If the price fits, the
 * shown balance is lowered and the gift callback fires; otherwise the first-recharge prompt
 * appears.
 */
package fish.live.utils;

import android.util.Log;
import android.view.View;
import android.widget.TextView;

import com.callenia.baselibrary.bean.GiftItem;
import com.callenia.baselibrary.dialog.AlertDialog;

import java.util.List;

import kotlin.jvm.internal.Ref;
import kotlin.text.StringsKt;
import zyxd.fish.live.R;

// 发送礼物点击事件
final class SendGiftClickListener implements View.OnClickListener {
    final Ref.ObjectRef<List<GiftItem>> giftItems;
    final AlertDialog dialog;
    final GiftClickListener listener;

    SendGiftClickListener(Ref.ObjectRef<List<GiftItem>> giftItems, AlertDialog dialog, GiftClickListener listener) {
        this.giftItems = giftItems;
        this.dialog = dialog;
        this.listener = listener;
    }

    @Override
    public final void onClick(View view) {
        // 1. 获取当前选中礼物索引
        if (this.giftItems.element.isEmpty()) {
            return;
        }
        // GiftPageChildClickListener stamps the same selected index on every item, so item 0 is
        // enough. The index must be below the list size.
        int select = this.giftItems.element.get(0).isSelect();
        GiftItem object = this.giftItems.element.get(select);

        // 2. 解析礼物数量
        List list = StringsKt.split((CharSequence) object.getB(), new String[]{}, false, 0);
        int sendGiftCount = 0;
        // One part is parsed whole, two or more use the second part, and no parts leave the count
        // at 0. Integer.parseInt throws NumberFormatException on non-numeric text.
        if (list.size() == 1) {
            sendGiftCount = Integer.parseInt((String) list.get(0));
        } else if (list.size() >= 2) {
            sendGiftCount = Integer.parseInt((String) list.get(1));
        }
        // 折算为价格
        int giftPrice = sendGiftCount * 1;

        // 3. 校验金币数量
        AlertDialog dialog = this.dialog;
        TextView v = null;
        if (dialog != null) {
            v = (TextView) dialog.getView(R.id.tv_user_gold_num);
        }
        int currentGoldCount = 0;
        if (v != null) {
            currentGoldCount = Integer.parseInt(v.getText().toString());
        } else {
            Log.i("userCurrentGoldNum", "tvGoldNum is null,dialog=null : " + (this.dialog == null));
        }
        Log.i("userCurrentGoldNum", "userCurrentGoldNum=" + currentGoldCount);

        // For example, a balance of 100 and a count of 30 show 70, and clickGift is called with
        // the index, the item and 1. With no gold view the balance is 0, so any positive price
        // opens the recharge prompt.
        if (giftPrice <= currentGoldCount) {
            AlertDialog dialog2 = this.dialog;
            View goldView = dialog2.getView(R.id.tv_user_gold_num);
            // 更新金币显示
            ((TextView) goldView).setText(String.valueOf(currentGoldCount - giftPrice));
            // 触发礼物回调
            listener.clickGift(select, object, 1);
        } else {
            // 金币不足，显示充值提示
            RemindDialogHelper.showFirstRechargeDiscount();
        }
    }
}
