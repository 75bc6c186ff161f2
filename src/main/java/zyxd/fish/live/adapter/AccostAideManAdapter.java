/*
 * Binds each row of the accost-helper list of male accounts from a QuickAccostUserManBean. convert
 * fills the three name views, asks AppHelper2 for a friend remark that AccostAideManNameCallback
 * may later write over them, and shows or hides each info group by whether its values are present.
 * It then plays the row's video or shows its avatar, and sets the accost/chat button. A tap on
 * that button goes to AccostAideManClickListener. Its result reaches AccostAideManResultCallback,
 * which clears canAccost and calls bindAideItem, so only the button is refreshed and convert is
 * not run again.
 */
package zyxd.fish.live.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.callenia.baselibrary.bean.QuickAccostUserManBean;
import com.callenia.baselibrary.utils.GlideUtil;
import com.callenia.baselibrary.utils.LogUtil;
import com.callenia.baselibrary.utils.ZyBaseAgent;

import java.util.List;

import zyxd.fish.live.R;
import app.fish.live.ui.view.FixedTextureVideoView;
import app.fish.live.ui.view.MyRoundImageView;
import fish.live.utils.AppHelper2;
import fish.live.utils.ScreenUtil2;

/**
 * 搭讪助手男号列表
 */
public final class AccostAideManAdapter extends BaseQuickAdapter<QuickAccostUserManBean, BaseViewHolder> {
    public AccostAideManAdapter(List<QuickAccostUserManBean> data) {
        super(R.layout.accost_aide_man_adapter, data);
    }

    /**
     * Runs for every row bound or rebound, so each view's visibility is set in both branches; a
     * recycled holder would otherwise keep the previous row's state.
     */
    @Override   // com.chad.library.adapter.base.BaseQuickAdapter
    public final void convert(@org.jetbrains.annotations.NotNull BaseViewHolder holder, QuickAccostUserManBean item) {
        LogUtil.d("搭讪助手男号：item= " + item.getNickname());
        holder.setText(R.id.accostAideManName, item.getNickname());
        holder.setText(R.id.accostAideManName2, item.getNickname());
        holder.setText(R.id.accostAideManName3, item.getNickname());

        // The remark comes back asynchronously; AccostAideManNameCallback writes it over the three
        // nickname views set just above, unless it is empty or matches the bean's avatar string.
        AppHelper2.fetchFriendRemark(item.getUserId(), item.getNickname(), new AccostAideManNameCallback(item, holder));

        if (item.getVip()) {
            ((ImageView) holder.getView(R.id.accostAideManPrivilege)).setVisibility(View.VISIBLE);
        } else {
            ((ImageView) holder.getView(R.id.accostAideManPrivilege)).setVisibility(View.GONE);
        }

        // The first info line shows if any of age, height or the getCity value passes its test.
        // compareTo("0") is a string comparison: "65" gives a positive result and shows; "0" gives
        // 0, and "-5" gives a negative result because '-' sorts before '0', so both stay hidden.
        if (item.getAge() >= 0 || item.getHeight() > 0 || (!TextUtils.isEmpty(item.getCity()) && item.getCity().compareTo("0") > 0)) {
            ((LinearLayout) holder.getView(R.id.accostAideManInfo1)).setVisibility(View.VISIBLE);
            // An age of 0 still passes and shows as "0岁"; only negative ages hide the view.
            if (item.getAge() >= 0) {
                ((TextView) holder.getView(R.id.accostAideManAge)).setVisibility(View.VISIBLE);
                holder.setText(R.id.accostAideManAge, item.getAge() + "岁");
            } else ((TextView) holder.getView(R.id.accostAideManAge)).setVisibility(View.GONE);
            if (item.getHeight() > 0) {
                ((TextView) holder.getView(R.id.accostAideManHeight)).setVisibility(View.VISIBLE);
                holder.setText(R.id.accostAideManHeight, "身高 " + item.getHeight() + "cm");
            } else ((TextView) holder.getView(R.id.accostAideManHeight)).setVisibility(View.GONE);
            // Same test as above. The getCity string is what fills the weight view, between the
            // "体重 " prefix and a "kg" suffix.
            if (!TextUtils.isEmpty(item.getCity()) && item.getCity().compareTo("0") > 0) {
                ((TextView) holder.getView(R.id.accostAideManWeight)).setVisibility(View.VISIBLE);
                holder.setText(R.id.accostAideManWeight, "体重 " + item.getCity() + "kg");
            } else ((TextView) holder.getView(R.id.accostAideManWeight)).setVisibility(View.GONE);
        } else ((LinearLayout) holder.getView(R.id.accostAideManInfo1)).setVisibility(View.GONE);

        // The second info line is hidden only when hometown, hobby and signature are all empty;
        // the hobby fills the job view and the signature fills the character view.
        if (TextUtils.isEmpty(item.getHometown()) && TextUtils.isEmpty(item.getHobby()) && TextUtils.isEmpty(item.getSignature())) {
            ((LinearLayout) holder.getView(R.id.accostAideManInfo2)).setVisibility(View.GONE);
        } else {
            ((LinearLayout) holder.getView(R.id.accostAideManInfo2)).setVisibility(View.VISIBLE);
            if (!TextUtils.isEmpty(item.getHometown())) {
                ((TextView) holder.getView(R.id.accostAideManHometown)).setVisibility(View.VISIBLE);
                holder.setText(R.id.accostAideManHometown, String.valueOf(item.getHometown()));
            } else ((TextView) holder.getView(R.id.accostAideManHometown)).setVisibility(View.GONE);
            if (!TextUtils.isEmpty(item.getHobby())) {
                ((TextView) holder.getView(R.id.accostAideManJob)).setVisibility(View.VISIBLE);
                holder.setText(R.id.accostAideManJob, String.valueOf(item.getHobby()));
            } else ((TextView) holder.getView(R.id.accostAideManJob)).setVisibility(View.GONE);
            if (!TextUtils.isEmpty(item.getSignature())) {
                ((TextView) holder.getView(R.id.accostAideManCharacter)).setVisibility(View.VISIBLE);
                holder.setText(R.id.accostAideManCharacter, String.valueOf(item.getSignature()));
            } else ((TextView) holder.getView(R.id.accostAideManCharacter)).setVisibility(View.GONE);
        }

        // The getPhoto string is shown as the tag text, and the tag block hides when it is empty.
        if (TextUtils.isEmpty(item.getPhoto())) {
            ((LinearLayout) holder.getView(R.id.accostAideManTag)).setVisibility(View.GONE);
        } else {
            ((LinearLayout) holder.getView(R.id.accostAideManTag)).setVisibility(View.VISIBLE);
            holder.setText(R.id.accostAideManTagDesc, item.getPhoto());
        }

        FixedTextureVideoView accostAideManVideo = holder.getView(R.id.accostAideManVideo);
        MyRoundImageView accostAideManIv = holder.getView(R.id.accostAideManIv);

        // A recycled holder may still be playing the video of the row it showed before, so that
        // playback is paused and released before this row decides between video and image.
        if (accostAideManVideo != null && accostAideManVideo.isPlaying()) {
            LogUtil.d("搭讪助手--男--", "回收视频");
            accostAideManVideo.pause();
            accostAideManVideo.releaseVideo();
        }

        // A non-empty getProvince value is treated as the video URL; otherwise the avatar image is
        // shown instead.
        if (!TextUtils.isEmpty(item.getProvince())) {
            LogUtil.d("搭讪助手--男--视频封面链接：" + item.getProvince());
            if (accostAideManVideo != null) accostAideManVideo.setVisibility(View.VISIBLE);
            if (accostAideManIv != null) accostAideManIv.setVisibility(View.GONE);
            // Width is the screen width minus 92 px and height is half the screen height. For
            // example, a 1080×2340 screen gives 988 and 1170.0, and the height is cast to int when
            // passed to playVideo.
            int videoWidth = ScreenUtil2.getScreenWidth(ZyBaseAgent.getApplication()) - 92;
            double videoHeight = 0.5 * ScreenUtil2.getScreenHeight(ZyBaseAgent.getApplication());
            LogUtil.d("搭讪助手--男--", "high= " + videoHeight + "--videoHigh= " + videoHeight);
            String videoUrl = item.getProvince();
            item.getUserId();
            AppHelper2.playVideo(accostAideManVideo, videoWidth, videoUrl, null, (int) videoHeight);
        } else {
            LogUtil.d("搭讪助手--男--头像链接：" + item.getAvatar());
            if (accostAideManVideo != null) accostAideManVideo.setVisibility(View.GONE);
            if (accostAideManIv != null) accostAideManIv.setVisibility(View.VISIBLE);
            GlideUtil.loadIv(ZyBaseAgent.getApplication(), (ImageView) holder.getView(R.id.accostAideManIv), item.getAvatar(), R.drawable.default_girl_icon);
        }

        // Sets the button state from canAccost; the same helper is reused by bindAideItem after an
        // accost succeeds.
        bindStatusIcon(holder, item);

        ((LinearLayout) holder.getView(R.id.accostAideManSendLl)).setOnClickListener(new AccostAideManClickListener(this, item, holder));
        // The two ids are registered as child-click views, and their listeners are attached to
        // this holder so that the adapter's item-child click listener receives taps on them.
        addChildClickViewIds(R.id.accostAideManItem);
        addChildClickViewIds(R.id.accostAideManToVideo);
        bindViewClickListener(holder, R.id.accostAideManItem);
        bindViewClickListener(holder, R.id.accostAideManToVideo);
    }

    // 更新搭讪按钮标题：搭讪/私聊
    private static final void bindStatusIcon(BaseViewHolder holder, QuickAccostUserManBean item) {
        // Picks icon, label and text colour together. When canAccost is true it shows the accost
        // icon and text; when false it shows the message icon and text.
        ImageView img = (ImageView) holder.getView(R.id.accostAideManMsg);
        TextView txt = (TextView) holder.getView(R.id.accostAideManMsgTxt);
        int colorId;
        if (item.getCanAccost()) {
            img.setImageResource(R.mipmap.home_dashan_icon);
            txt.setText(R.string.home_dasan_txt);
            colorId = R.color.color_fc4646_app;
        } else {
            img.setImageResource(R.mipmap.home_message_icon);
            txt.setText(R.string.home_msg_txt);
            colorId = R.color.color_b85ce6_app;
        }
        txt.setTextColor(ContextCompat.getColor(txt.getContext(), colorId));
    }

    /**
     * Public entry for AccostAideManResultCallback, which lives outside the adapter instance. It
     * refreshes only the button views of the holder.
     */
    public static final void bindAideItem(BaseViewHolder holder, QuickAccostUserManBean item) {
        bindStatusIcon(holder, item);
    }

}
