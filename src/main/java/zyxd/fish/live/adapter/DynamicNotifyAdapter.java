/*
 * Shows interaction notices in a list; each row gets the sender's avatar, name, content and time.
 * Both the avatar and the name open the tagged user's profile, through AvatarClickListener and
 * NameClickListener.
 */
package zyxd.fish.live.adapter;

import kotlin.jvm.internal.Intrinsics;
import android.content.Context;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.callenia.baselibrary.bean.DynamicNotifyMsg;

import java.util.List;

import zyxd.fish.live.R;
import fish.live.utils.ImageUtils;

public final class DynamicNotifyAdapter extends BaseQuickAdapter<DynamicNotifyMsg, BaseViewHolder> {

    public DynamicNotifyAdapter(List<DynamicNotifyMsg> data) {
        super(R.layout.item_dynamic_notify, data);
        Intrinsics.checkParameterIsNotNull(data, "data");
    }

    /**
     * Gives the package's click listeners the adapter's context to navigate from.
     */
    public static final Context contextOf(DynamicNotifyAdapter adapter) {
        return adapter.getContext();
    }

    @Override
    public final void convert(BaseViewHolder holder, DynamicNotifyMsg item) {
        // The Kotlin parameter checks reject a null holder or item before any view is touched.
        Intrinsics.checkParameterIsNotNull(holder, "holder");
        Intrinsics.checkParameterIsNotNull(item, "item");
        // New listeners are created on every bind, so a recycled row always navigates for the item
        // it currently shows.
        ImageUtils imageUtils = ImageUtils.instance;
        ImageUtils.loadImage(getContext(), item.getImgUrl(),
                (ImageView) holder.getView(com.xld.lyuan.R.id.iv_avatar));
        ((TextView) holder.getView(R.id.dynamic_notify_name)).setText(item.getUsername());
        ((TextView) holder.getView(R.id.dynamic_notify_content)).setText(item.getContent());
        ((TextView) holder.getView(R.id.dynamic_notify_time)).setText(item.getTime());
        ((ImageView) holder.getView(com.xld.lyuan.R.id.iv_avatar))
                .setOnClickListener(new AvatarClickListener(this, item));
        ((TextView) holder.getView(R.id.dynamic_notify_name))
                .setOnClickListener(new NameClickListener(this, item));
    }
}
