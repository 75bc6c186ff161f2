package zyxd.fish.live.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.callenia.baselibrary.bean.CallRecord;
import com.callenia.baselibrary.utils.AppUtils;
import com.callenia.baselibrary.utils.SystemUtil;

import java.util.List;

import zyxd.fish.live.R;
import fish.live.utils.ImageUtils;

/**
 * Rows of the call records page: the other user's avatar and name, how the call went and when.
 * The row and its video button are reported as child clicks; the page opens the chat or calls
 * back from them.
 */
public final class CallRecordAdapter extends BaseQuickAdapter<CallRecord, BaseViewHolder> {

    public CallRecordAdapter(List<CallRecord> data) {
        super(R.layout.item_call_records, data);
        addChildClickViewIds(R.id.call_records_layout_item, R.id.call_records_video);
    }

    @Override
    protected void convert(BaseViewHolder holder, CallRecord item) {
        ImageUtils.loadRoundImage(getContext(), item.getD(), (ImageView) holder.getView(com.xld.lyuan.R.id.iv_avatar));
        holder.setText(com.xld.lyuan.R.id.tv_nick, item.getC());
        holder.setText(R.id.call_records_state, describeCall(item));
        holder.setText(R.id.call_records_time, SystemUtil.getDate(item.getI(), "MM-dd HH:mm"));
    }

    /**
     * A connected call shows its length as AppUtils.formatTime gives it, for example 125 s as "通话时长 02:05";
     * otherwise whether the outgoing (1) call was not answered or the incoming one was missed.
     */
    static String describeCall(CallRecord item) {
        if (item.getF()) {
            return "通话时长 " + AppUtils.formatTime(item.getG());
        }
        return item.getH() == 1 ? "对方未接通" : "未接听";
    }
}
