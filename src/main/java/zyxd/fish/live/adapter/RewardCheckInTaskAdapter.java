/*
 * Binds rows of the daily check-in task list. Each TaskInfo fills a title, a description, an
 * optional reward amount, an icon and an action label whose text, style and clickability follow
 * the task's reward state. convert runs on every bind, so most views are set in both branches,
 * such as the divider being made visible or gone, and recycled rows do not keep another task's
 * values. The action container is registered as a child click view, and the reaction to a tap is
 * left to the adapter's listener.
 */
package zyxd.fish.live.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.callenia.baselibrary.bean.TaskInfo;
import com.callenia.baselibrary.utils.AppUtils;
import com.callenia.baselibrary.utils.LogUtil;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;
import zyxd.fish.live.R;
import fish.live.utils.AppHelper2;

public final class RewardCheckInTaskAdapter extends BaseQuickAdapter<TaskInfo, BaseViewHolder> {

    public RewardCheckInTaskAdapter(List<TaskInfo> data) {
        super(R.layout.reward_check_in_task_item_view, data);
        Intrinsics.checkParameterIsNotNull(data, "data");
    }

    /**
     * Applies one action-label style: the text, a text colour resolved from a colour resource, and
     * a background drawable.
     */
    private void bindState(TextView txtView, String text, int colorResId, int bgResId) {
        txtView.setText(text);
        txtView.setTextColor(getContext().getResources().getColor(colorResId));
        txtView.setBackgroundResource(bgResId);
    }

    @Override
    public void convert(BaseViewHolder holder, TaskInfo item) {
        Intrinsics.checkParameterIsNotNull(holder, "holder");
        Intrinsics.checkParameterIsNotNull(item, "item");
        LogUtil.d("每日奖励：convert " + item);
        // Only the last row hides its bottom divider. Every other row shows it.
        if (getItemPosition(item) == getData().size() - 1) {
            holder.getView(R.id.reward_task_item_bottom_line).setVisibility(View.GONE);
        } else {
            holder.getView(R.id.reward_task_item_bottom_line).setVisibility(View.VISIBLE);
        }
        // When the name is null or is blank, the title view is cleared.
        boolean name = item.getName() == null || StringsKt.isBlank(item.getName());
        if (!name) {
            ((TextView) holder.getView(R.id.reward_task_title)).setText(item.getName());
        } else {
            ((TextView) holder.getView(R.id.reward_task_title)).setText("");
        }
        boolean desc = item.getDesc() == null || StringsKt.isBlank(item.getDesc());
        if (!desc) {
            ((TextView) holder.getView(R.id.reward_task_desc)).setText(item.getDesc());
        }
        TextView txtGold = (TextView) holder.getView(R.id.reward_task_gold);
        // The icon holds colon-separated fields. The reward text shows only when the second field
        // parses above 0, so "1:0" hides it. An icon with only one field also hides it.
        if (!TextUtils.isEmpty(item.getIcon())) {
            String[] giftInfoArr = AppUtils.split(item.getIcon(), ":");
            Intrinsics.checkExpressionValueIsNotNull(giftInfoArr, "AppUtils.split(item.d, \":\")");
            // The length check guards the second field. "3:15" parses 15, and the label then shows
            // "+" followed by getRewardText on the full array.
            int intSafe = giftInfoArr.length > 1 ? AppHelper2.parseIntSafe(giftInfoArr[1]) : 0;
            if (intSafe > 0) {
                txtGold.setVisibility(View.VISIBLE);
                txtGold.setText("+" + AppHelper2.getRewardText(giftInfoArr));
            } else {
                txtGold.setVisibility(View.GONE);
            }
        } else {
            txtGold.setVisibility(View.GONE);
        }
        // A null or blank URL clears the image, so a recycled row shows no earlier icon.
        boolean iconUrl = item.getIconUrl() == null || StringsKt.isBlank(item.getIconUrl());
        if (!iconUrl) {
            AppUtils.loadImage(getContext(), item.getIconUrl(), (ImageView) holder.getView(R.id.reward_task_icon));
        } else {
            ((ImageView) holder.getView(R.id.reward_task_icon)).setImageDrawable(null);
        }
        TextView txtState = (TextView) holder.getView(R.id.rewardTaskDoTv);
        // 0 gives 去完成, clickable. 1 gives 领取, clickable. 2 gives 已领取, grey and not clickable. Any
        // other value clears the label and is not clickable.
        switch (item.getReward()) {
            //领取
            case 1:
                LogUtil.e("任务列表 领取 " + item.getReward());
                bindState(txtState, "领取", R.color.white, R.mipmap.check_in_get_reward_bg);
                holder.getView(R.id.llRewardTask).setClickable(true);
                break;
            //已领取
            case 2:
                LogUtil.e("任务列表 已领取 " + item.getReward());
                bindState(txtState, "已领取", R.color.color_b6b6b6_app, R.mipmap.check_in_finish_bg);
                holder.getView(R.id.llRewardTask).setClickable(false);
                break;
            //去完成
            case 0:
                LogUtil.e("任务列表 去完成 " + item.getReward());
                bindState(txtState, "去完成", R.color.white, R.mipmap.check_in_click_bg);
                holder.getView(R.id.llRewardTask).setClickable(true);
                break;
            // Background resource 0 strips any drawable left on the label by an earlier state.
            default:
                txtState.setText("");
                txtState.setBackgroundResource(0);
                holder.getView(R.id.llRewardTask).setClickable(false);
                break;
        }
        // These run on every bind and register llRewardTask, so taps on it reach the adapter's
        // child click listener.
        addChildClickViewIds(R.id.llRewardTask);
        bindViewClickListener(holder, R.id.llRewardTask);
    }
}
