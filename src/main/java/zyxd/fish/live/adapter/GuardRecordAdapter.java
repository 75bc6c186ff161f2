/*
 * Binds each guard record to a list row: a circular avatar, the name in three nickname views,
 * guard days, age, a city or job line, and the remaining guard days. The name is shown at once and
 * then handed to fetchFriendRemark, whose GuardNickCallback may replace it with a remark. Taps on
 * the row go to the adapter's child-click listener.
 */
package zyxd.fish.live.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.callenia.baselibrary.bean.GuardRecordInfo;
import com.callenia.baselibrary.utils.AppUtils;
import com.callenia.baselibrary.utils.CacheDataUtils;
import com.callenia.baselibrary.utils.LogUtil;

import java.util.List;

import zyxd.fish.live.R;
import fish.live.utils.AppHelper2;

public final class GuardRecordAdapter extends BaseQuickAdapter<GuardRecordInfo, BaseViewHolder> {
    public GuardRecordAdapter(List<GuardRecordInfo> data) {
        super(R.layout.item_guardian_view, data);
    }

    @Override
    public void convert(BaseViewHolder holder, GuardRecordInfo item) {
        LogUtil.d("", item.toString());
        ImageView icon = holder.getView(R.id.guardUserIcon);
        AppUtils.loadCircleIv(getContext(), icon, item.getIcon());

        // The plain name fills all three nickname views first, so the row shows a name before the
        // remark lookup answers.
        holder.setText(R.id.guardNick, item.getName())
                .setText(R.id.guardNick2, item.getName())
                .setText(R.id.guardNick3, item.getName());

        // The callback keeps this holder and item, and writes the remark into the same three views
        // when the lookup calls back.
        AppHelper2.fetchFriendRemark(item.getUserId(), item.getName(), new GuardNickCallback(item, holder));

        holder.setText(R.id.guardTime, "" + item.getGuardDays() + "")
                .setText(R.id.guardAge, item.getAge() + "");
        TextView guardJob = holder.getView(R.id.guardJob);
        // When CacheDataUtils' getMSex() is 0 the line shows the record's city, otherwise its job,
        // and it is hidden when that value is empty.
        if (CacheDataUtils.INSTANCE.getMSex() == 0) {
            boolean empty = TextUtils.isEmpty(item.getCity());
            if (empty) {
                guardJob.setVisibility(View.GONE);
            } else {
                guardJob.setVisibility(View.VISIBLE);
                guardJob.setText(item.getCity() + "");
            }
        } else {
            boolean empty2 = TextUtils.isEmpty(item.getJob());
            if (empty2) {
                guardJob.setVisibility(View.GONE);
            } else {
                guardJob.setVisibility(View.VISIBLE);
                guardJob.setText(item.getJob() + "");
            }
        }
        TextView guardOver = holder.getView(R.id.guardOver);
        // Despite its name, emptyOver is true when remaining days are present, and that case shows
        // the line.
        boolean emptyOver = !TextUtils.isEmpty(item.getGuardSurplusDays());
        if (emptyOver) {
            guardOver.setVisibility(View.VISIBLE);
            // For example, remaining days "3" gives "本次还可以守护3".
            guardOver.setText("本次还可以守护" + item.getGuardSurplusDays() + "");
        } else {
            guardOver.setVisibility(View.GONE);
        }

        //子view事件
        addChildClickViewIds(R.id.guardLayout);
        // Binds the click listener for the row id registered just above.
        bindViewClickListener(holder, R.id.guardLayout);
    }
}
