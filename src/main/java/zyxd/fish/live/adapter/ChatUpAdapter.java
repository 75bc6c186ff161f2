/*
 * Shows each ChatUpUser as a row with avatar, nickname and a selection mark that is visible only
 * when the user's level is 0.
 */
package zyxd.fish.live.adapter;

import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.callenia.baselibrary.bean.ChatUpUser;

import java.util.List;

import zyxd.fish.live.R;
import fish.live.utils.ImageUtils;
import fish.live.utils.PrefValue;

public final class ChatUpAdapter extends BaseQuickAdapter {
    private final PrefValue sexPreference = new PrefValue("sex", 0);

    public ChatUpAdapter(List<ChatUpUser> data) {
        super(R.layout.chat_up_layout, data);
    }

    @Override
    public void convert(BaseViewHolder holder, final Object _item) {
        ChatUpUser item = (ChatUpUser) _item;
        ImageUtils imageUtils = ImageUtils.instance;
        ImageUtils.loadImage(this.getContext(), item.getAvatar(), (ImageView) holder.getView(R.id.chatup_heard));
        ((TextView) holder.getView(R.id.chatup_name)).setText((CharSequence) item.getNickname());
        int level = item.getLevel();
        ImageView selectedIcon = (ImageView) holder.getView(R.id.chatup_xuan);
        // 0 and 8 match View.VISIBLE and View.GONE, so level 0 shows the icon and any other level,
        // e.g. 3, hides it.
        byte visibility = 0;
        if (level != 0) {
            visibility = 8;
        }

        selectedIcon.setVisibility(visibility);
    }
}
