/*
 * Binds an Anchor to a list row: avatar, sign, nickname, a sex icon and a presence area chosen
 * from status and offline minutes. Status 1 shows the state layout and icon with the minutes
 * printed as a plain number. Any other status shows the status image when minutes is 0, otherwise
 * a relative "time ago" text. Each bind also registers layout_item for child clicks.
 */
package zyxd.fish.live.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.callenia.baselibrary.bean.Anchor;

import java.util.List;

import zyxd.fish.live.R;
import fish.live.utils.ImageUtils;

public final class AnchorAdapter extends BaseQuickAdapter {
    public AnchorAdapter(List<Anchor> data) {
        super(R.layout.item_anchor, data);
    }

    @Override
    public void convert(BaseViewHolder holder, final Object _item) {
        Anchor item = (Anchor) _item;
        ImageUtils imageUtils = ImageUtils.instance;
        ImageUtils.loadImage(this.getContext(), item.getAvatar(), (ImageView) holder.getView(com.xld.lyuan.R.id.iv_anchor_avatar));
        holder.setText(R.id.anchor_sign, (CharSequence) item.getSign());
        // In the status 1 branch, getOfflineMinutes() fills anchor_room_see_num unchanged and
        // anchor_time is hidden.
        if (item.getStatus() == 1) {
            ((LinearLayout) holder.getView(R.id.state_lin)).setVisibility(View.VISIBLE);
            ((ImageView) holder.getView(R.id.iv_icon)).setVisibility(View.VISIBLE);
            ((ImageView) holder.getView(R.id.iv_user_status)).setVisibility(View.GONE);
            holder.setText(R.id.anchor_room_see_num, (CharSequence) String.valueOf(item.getOfflineMinutes()));
            ((TextView) holder.getView(R.id.anchor_time)).setVisibility(View.GONE);
        } else {
            ((LinearLayout) holder.getView(R.id.state_lin)).setVisibility(View.GONE);
            ((ImageView) holder.getView(R.id.iv_icon)).setVisibility(View.GONE);
            ((ImageView) holder.getView(R.id.iv_user_status)).setVisibility(View.VISIBLE);
            // Zero minutes goes to the else branch, which shows the status image and hides the
            // time text.
            if (item.getOfflineMinutes() != 0) {
                ((LinearLayout) holder.getView(R.id.state_lin)).setVisibility(View.GONE);
                ((TextView) holder.getView(R.id.anchor_time)).setVisibility(View.VISIBLE);
                ((ImageView) holder.getView(R.id.iv_user_status)).setVisibility(View.GONE);
                // Minutes offline: shown as minutes, hours (60), days (1440) or months (43200)
                if (1 > item.getOfflineMinutes() || 60 <= item.getOfflineMinutes()) {
                    // Reached when minutes < 1 or >= 60; this picks hours for 60 to 1439, e.g. 150
                    // / 60 = 2 with the hour suffix.
                    if (60 > item.getOfflineMinutes() || 1440 <= item.getOfflineMinutes()) {
                        // Picks days for 1440 to 43199, e.g. 3000 / 1440 = 2 with the day suffix.
                        if (1440 > item.getOfflineMinutes() || 43200 <= item.getOfflineMinutes()) {
                            // Months for 43200 and up. A negative value fails every test here, so
                            // anchor_time is made visible but keeps whatever text the recycled
                            // view already had.
                            if (item.getOfflineMinutes() >= 43200) {
                                // Integer division truncates, so 86399 minutes still shows 1
                                // month.
                                StringBuilder builder = (new StringBuilder()).append(item.getOfflineMinutes() / 43200);
                                Context context = this.getContext();
                                holder.setText(R.id.anchor_time, (CharSequence) builder.append(context.getString(R.string.tv_time_month_before)).toString());
                            }
                        } else {
                            StringBuilder builder = (new StringBuilder()).append(item.getOfflineMinutes() / 1440);
                            Context context = this.getContext();
                            holder.setText(R.id.anchor_time, (CharSequence) builder.append(context.getString(R.string.tv_time_day_before)).toString());
                        }
                    } else {
                        StringBuilder builder = (new StringBuilder()).append(item.getOfflineMinutes() / 60);
                        Context context = this.getContext();
                        holder.setText(R.id.anchor_time, (CharSequence) builder.append(context.getString(R.string.tv_time_hour_before)).toString());
                    }
                } else {
                    // Minutes 1 to 59 are shown unchanged, e.g. 45 plus the minute suffix.
                    StringBuilder builder = (new StringBuilder()).append(item.getOfflineMinutes());
                    Context context = this.getContext();
                    holder.setText(R.id.anchor_time, (CharSequence) builder.append(context.getString(R.string.tv_before_minute)).toString());
                }
            } else {
                ((ImageView) holder.getView(R.id.iv_user_status)).setVisibility(View.VISIBLE);
                ((TextView) holder.getView(R.id.anchor_time)).setVisibility(View.GONE);
            }
        }

        // Sex 0 selects the woman icon; any other value selects the man icon.
        holder.setImageResource(R.id.iv_anchor_sex, item.getSex() == 0 ? R.mipmap.anchor_sex_woman : R.mipmap.anchor_sex_man);
        holder.setText(R.id.anchor_nick, (CharSequence) item.getNickname());
        // Runs on every bind and adds the same id each time; bindViewClickListener then connects
        // this holder's views to the adapter's click callbacks.
        addChildClickViewIds(R.id.layout_item);
        bindViewClickListener(holder, R.id.layout_item);
    }
}
