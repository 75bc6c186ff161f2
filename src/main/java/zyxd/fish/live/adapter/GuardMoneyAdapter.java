/*
 * Renders guard purchase options, each given as one colon-separated string, showing the number of
 * days and the price. The type passed at construction picks the day label wording, and getMSex2()
 * can add an invitation prefix. Taps on the whole option row go to the adapter's child-click
 * listener.
 */
package zyxd.fish.live.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.callenia.baselibrary.utils.AppUtils;
import com.callenia.baselibrary.utils.LogUtil;

import java.util.List;

import zyxd.fish.live.R;
import zyxd.fish.live.banner.UserConfig;

public final class GuardMoneyAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    /**
     * Wording mode for the day label: 1 shows only the days, 2 may prefix an invitation phrase,
     * and any other value leaves the label empty.
     */
    private final int type;

    public GuardMoneyAdapter(List<String> data, int type) {

        super(R.layout.dialog_guard_money_item_view, data);
        this.type = type;
    }

    @Override
    public void convert(BaseViewHolder holder, String item) {

        LogUtil.d(item + "" + type);
        // Fields are read by position: index 2 is the day count and index 3 the price, so
        // "a:b:7:30" gives "7天" and "30". The string needs at least four parts.
        String[] data = AppUtils.split(item, ":");
        // A null split result returns before any text is set, so the holder keeps whatever it last
        // showed.
        if (data == null) return;
        String textDay = "";
        switch (type) {
            case 1:
                textDay = UserConfig.getMSex2() == 0 ? "" + data[2] + "天" : "" + data[2] + "天";
                break;
            case 2:
                // Only when getMSex2() is 0 does type 2 use the "邀请延长守护" prefix; otherwise it
                // matches type 1.
                textDay = UserConfig.getMSex2() == 0 ? "邀请延长守护" + data[2] + "天" : "" + data[2] + "天";
                break;
        }
        //显示守护天数
        holder.setText(R.id.guardItemDay, textDay);

        String money = UserConfig.getMSex2() == 0 ? "" + data[3] + "" : "" + data[3] + "";

        holder.setText(R.id.guardItemMoney, money);

        addChildClickViewIds(R.id.guardItemLayout);

        bindViewClickListener(holder, R.id.guardItemLayout);

    }
}
