/*
 * Binds a two-column home feed in a RecyclerView: an optional banner row at position 0, then rows
 * that each show two users side by side. onBindViewHolder turns a row into list indices 2n and
 * 2n+1 after removing the banner offset, resets both cards, then fills each card with avatar,
 * badges, status text, an action button and an optional autoplay video. Autoplay uses state shared
 * across rows: videoStarted and playingPosition keep autoplay to a single card until they are
 * reset. Tapping a card stores selectedUser and weak references to that card's like count and
 * icon, then opens the user's profile page.
 */
package zyxd.fish.live.adapter;

import android.app.Activity;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.callenia.baselibrary.bean.OnlineUserInfo;
import com.callenia.baselibrary.bean.banner;
import com.callenia.baselibrary.utils.AppUtils;
import com.callenia.baselibrary.utils.Constants;
import com.callenia.baselibrary.utils.GlideUtil;
import com.callenia.baselibrary.utils.LogUtil;
import com.callenia.baselibrary.utils.ZyBaseAgent;
import com.tencent.qcloud.tuicore.util.ScreenUtil;
import com.to.aboomy.pager2banner.Banner;
import com.to.aboomy.pager2banner.IndicatorView;

import java.lang.ref.WeakReference;
import java.util.List;

import zyxd.fish.live.R;
import zyxd.fish.live.overlay.PersonaPageHelper;
import zyxd.fish.live.callback.ProgressListener;
import zyxd.fish.live.trakerpoint.TrackerPoint;
import app.fish.live.ui.view.FixedTextureVideoView;
import app.fish.live.ui.view.MyRoundImageView;
import fish.live.utils.AppHelper2;
import fish.live.utils.Navigator;
import fish.live.utils.ShapeUtil;
import fish.live.utils.TagView;

/**
 * Both the banner row and the user rows use the same GirlViewHolder, and one layout is chosen per
 * view type. onClick handles only TagView clicks whose tag is an int index into the girls list.
 */
public final class HomeGirlAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements View.OnClickListener {
    /**
     * View type for a row of two users. getItemViewType returns this for every position except a
     * banner at position 0.
     */
    private final int viewTypeItem = 1;
    private final int viewTypeBanner = 2;
    private final int viewTypeScreen = 0;
    /**
     * Becomes true once the first card starts autoplay. Every layout listener registered later
     * sees it and returns, so no second video is started automatically.
     */
    public boolean videoStarted = false;
    /**
     * Row index, without the banner offset, of the card that started autoplay, or -1 if none has.
     * Any value other than -1 makes bindVideo hide the video on every later bind.
     */
    public int playingPosition = -1;
    /**
     * Set on each tap that opens a profile, together with likeCountRef and likeIconRef. The weak
     * references do not keep the recycled row views alive.
     */
    public OnlineUserInfo selectedUser;
    public WeakReference<TextView> likeCountRef;
    public WeakReference<ImageView> likeIconRef;
    private List<OnlineUserInfo> girls;
    private List<banner> banners;
    /**
     * Cached size of girls. onBindViewHolder refreshes it on every bind, so items added or removed
     * between binds are bounded correctly.
     */
    private int girlCount;

    /**
     * girls must be non-null because size() is called on it at once. The adapter keeps and reads
     * these same list objects, so later changes to them appear on the next bind or count.
     */
    public HomeGirlAdapter(List<OnlineUserInfo> girls, List<banner> banners) {
        this.girls = girls;
        this.girlCount = girls.size();
        this.banners = banners;
    }

    /**
     * The card's layout params are cast to LinearLayout.LayoutParams, so the card's parent must be
     * a LinearLayout or a ClassCastException is thrown. The dp value is converted to pixels first:
     * 7 dp on a density-3 screen gives 21 px.
     */
    private static void setTopMarginDp(FrameLayout view, float topMarginDp) {
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) view.getLayoutParams();
        params.topMargin = AppUtils.dip2px(topMarginDp);
        view.setLayoutParams(params);
    }

    /**
     * Returns without binding when there is no current activity or any argument is null. The
     * listener captures that activity, so a click works with the activity that was current at bind
     * time.
     */
    private void bindActionButton(ImageView iconView, TextView labelView, OnlineUserInfo girl, LinearLayout container) {
        Activity activity = ZyBaseAgent.getActivity();
        if (activity == null) {
            return;
        }
        if (iconView == null || labelView == null || girl == null || container == null) {
            return;
        }
        LogUtil.d("首页附近主页--搭讪状态= " + (girl.getAccost() ? "true" : "false") + "--用户ID= " + girl.getUserId() + "--用户昵称= " + girl.getNickname());
        // 根据搭讪状态更新按钮样式
        setActionStyle(girl, iconView, labelView);
        // 点击事件
        container.setOnClickListener(v -> onActionClicked(girl, activity, iconView, labelView, v));
    }

    /**
     * When accost is true the tap sends a request through requestCancelFollow and restyles the
     * button on the reply. When it is false the tap opens a private chat with the user. Both
     * branches record a statistics event first.
     */
    private void onActionClicked(OnlineUserInfo girl, Activity activity, ImageView iconView, TextView labelView, View v) {
        if (girl.getAccost()) {
            // The shared flag Constants.isDaSanIngHome blocks repeat taps. onGreetResult clears it
            // whenever any reply arrives.
            if (Constants.isDaSanIngHome) {
                // 若正在请求中，则忽略点击
                return;
            }
            AppHelper2.recordStatEvent(ZyBaseAgent.getApplication(), "click_SayHiBT_InHomepage_Male");
            PersonaPageHelper.requestCancelFollow(activity, girl.getUserId(), 0, result ->
                    onGreetResult(girl, iconView, labelView, result));
        } else {
            // 打开聊天
            AppHelper2.recordStatEvent(ZyBaseAgent.getActivity(), "click_PrivateChatBT_InHomepage_Male");
            AppHelper2.openChatWithUser(girl.getUserId(), girl.getNickname());
        }
    }

    private static void setOnlineIndicator(OnlineUserInfo girl, ImageView targetView) {
        LogUtil.d("是否优质用户--findGirl在线--" + girl.isVerified() + "用户：" + girl.getUserId());
        // Uses GONE rather than INVISIBLE, so a card without the badge leaves no empty space for
        // it.
        targetView.setVisibility(girl.isVerified() ? View.VISIBLE : View.GONE);
    }

    /**
     * Two styles exist. The default shows the message icon, message text and the b85ce6 colour.
     * When accost is true it shows the greet icon, greet text and the fc4646 colour. The colour is
     * resolved through the label's own context.
     */
    public static void setActionStyle(OnlineUserInfo girl, ImageView iconIv, TextView tvDesc) {
        int resId = R.color.color_b85ce6_app;
        int resId1 = R.mipmap.home_message_icon;
        int resId2 = R.string.home_msg_txt;
        if (girl.getAccost()) {
            resId = R.color.color_fc4646_app;
            resId1 = R.mipmap.home_dashan_icon;
            resId2 = R.string.home_dasan_txt;
        }
        iconIv.setImageResource(resId1);
        tvDesc.setText(resId2);
        int textColor = ContextCompat.getColor(tvDesc.getContext(), resId);
        tvDesc.setTextColor(textColor);
    }

    // 打招呼结果
    private void onGreetResult(OnlineUserInfo girl, ImageView ivIcon, TextView tvDesc, int result) {
        Constants.isDaSanIngHome = false; // 重置打招呼请求变量
        if (result == 1) {
            girl.setAccost(false);
            setActionStyle(girl, ivIcon, tvDesc);
        }
    }

    /**
     * The badge number comes from getFollowCount. Zero or a negative count hides the whole
     * container, so a recycled row never shows a stale number.
     */
    private static void bindUnreadBadge(OnlineUserInfo girl, LinearLayout container, TextView badgeView) {
        int count = girl.getFollowCount();

        if (count > 0) {
            badgeView.setText(String.valueOf(count));
            container.setVisibility(View.VISIBLE);
        } else {
            container.setVisibility(View.GONE);
        }
    }

    private static void bindHometown(OnlineUserInfo girl, TextView homeTv) {
        LogUtil.d("家乡标签--findGirl在线--" + girl.getProvince() + "用户：" + girl.getUserId());
        // An empty or null province hides the label. Otherwise the province text is shown as the
        // hometown.
        if (!TextUtils.isEmpty(girl.getProvince())) {
            homeTv.setVisibility(View.VISIBLE);
            homeTv.setText(girl.getProvince());
        } else {
            homeTv.setVisibility(View.GONE);
        }
    }

    private static void bindVipBadge(OnlineUserInfo girl, TextView tvName, TextView tvVipTag) {
        LogUtil.d("FindGirl在线--是否SVip--" + girl.isVip() + "--用户：" + girl.getUserId() + "--是否Vip--" + girl.isOnline());
        // Passes the online flag, nickname and VIP flag to AppHelper2.setNameTextNarrow, which
        // lays out the name and the VIP tag views together.
        AppHelper2.setNameTextNarrow(girl.isOnline(), girl.getNickname(), tvName, tvVipTag, girl.isVip());
    }

    /**
     * Used for the right-hand card. The like references point at the Two views so that a later
     * update reaches the card that was tapped. References are cleared and rebuilt even when there
     * is no activity and nothing is opened.
     */
    private void onCoverClicked(OnlineUserInfo girl, GirlViewHolder holder, View v) {
        // 清理上一次的引用
        clearRefs();
        // 设置当前选中用户
        selectedUser = girl;
        likeCountRef = new WeakReference<>(holder.likeCountTwo);
        likeIconRef = new WeakReference<>(holder.likeIconTwo);
        FragmentActivity activity = ZyBaseAgent.getActivity();
        if (activity != null) {
            Navigator.openPersonaHome2(activity, girl.getUserId());
            TrackerPoint.SingletonHolder.getTrackerPoint().track(
                    "CLICK_HOMEPAGE_COVER", "FindGirlAdapter2-点击首页封面", true
            );
        }
    }

    /**
     * There are three outcomes. A signature containing 在线 (online) shows the online label. Any
     * other non-empty signature shows the offline label on a black background with 28-radius
     * corners. An empty signature hides both labels.
     */
    private void bindStatus(String signature, TextView tvOnline, TextView offLineTv, FrameLayout offLineParent, RelativeLayout offLineBg) {
        if (!TextUtils.isEmpty(signature)) {
            if (signature.contains("在线")) {
                tvOnline.setVisibility(View.VISIBLE);
                offLineParent.setVisibility(View.GONE);
                tvOnline.setText(signature);
            } else {
                tvOnline.setVisibility(View.GONE);
                offLineParent.setVisibility(View.VISIBLE);
                offLineTv.setText(signature);
                ShapeUtil.setShapeBackgroundWithRadius(offLineBg, "#000000", "#000000", 1, 28f);
                // The label has no measured size until layout runs, so sizing the background waits
                // for one global layout pass. The listener removes itself on its first call, so it
                // runs once for each bind.
                offLineTv.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                    @Override
                    public void onGlobalLayout() {
                        offLineTv.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) offLineBg.getLayoutParams();
                        if (params != null) {
                            // The background takes exactly the text's measured width and height.
                            // For example, text measured at 120×36 px gives a 120×36 px
                            // background. If the layout params are null, nothing is resized.
                            params.width = offLineTv.getMeasuredWidth();
                            params.height = offLineTv.getMeasuredHeight();
                            offLineBg.setLayoutParams(params);
                        }
                    }
                });
            }
        } else {
            tvOnline.setVisibility(View.GONE);
            offLineParent.setVisibility(View.GONE);
        }
    }

    /**
     * Index 1 wires the left card and index 2 the right card. Any other value sets no listener.
     * Each bind replaces the card's previous listener, so a recycled card opens the user it
     * currently shows.
     */
    private void bindClickListener(GirlViewHolder holder, OnlineUserInfo girl, int index) {
        if (index == 1) {
            holder.cardOne.setOnClickListener(v -> {
                onVideoCoverClicked(girl, holder, v);
            });
        } else if (index == 2) {
            holder.cardTwo.setOnClickListener(v -> {
                onCoverClicked(girl, holder, v);
            });
        }
    }

    /**
     * aposition is the row index after the banner offset has been removed. userID is passed in but
     * not read here.
     */
    private void bindVideo(GirlViewHolder holder, FixedTextureVideoView videoView, OnlineUserInfo girl, MyRoundImageView ivAvatar, int aposition, String url, long userID) {
        // Once any row holds playback, every card bound later shows its cover instead of a video.
        // A player that is still running is paused and reset first.
        if (playingPosition != -1 || TextUtils.isEmpty(url)) {
            if (videoView.isPlaying()) {
                videoView.pause();
                videoView.resetPlayer();
            }
            videoView.setVisibility(View.GONE);
            ivAvatar.setVisibility(View.VISIBLE);
            return;
        }
        ivAvatar.setVisibility(View.VISIBLE);
        // The avatar's position on screen is only valid after layout, so the autoplay decision is
        // made in a one-shot global layout listener.
        videoView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                videoView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                if (videoStarted) {
                    return;
                }
                // 自动播放
                FragmentActivity activity = ZyBaseAgent.getActivity();
                int status = AppHelper2.getStatusBarHeight(activity);
                int barHeight = ScreenUtil.getPxByDp(54);
                // The offset removes the status bar and a fixed 54 dp bar from the screen Y
                // coordinate. For example, a 60 px status bar plus 162 px (54 dp at density 3)
                // gives 222, and an avatar whose top is at 400 px gives y = 178.
                int offsetHeight = status + barHeight;

                int[] location = new int[2];
                ivAvatar.getLocationOnScreen(location);
                int y = location[1] - offsetHeight;
                int startY = AppHelper2.getViewOffsetHeight(ivAvatar);
                int endY = AppHelper2.getBottomSpacing(ivAvatar);
                // Autoplay starts only when y lies within the range returned by the two AppHelper2
                // helpers. Setting videoStarted and playingPosition before playback begins keeps
                // any other pending listener from starting a second video.
                if (y >= startY && y <= endY) {
                    videoStarted = true;
                    playingPosition = aposition;
                    videoView.setVisibility(View.VISIBLE);
                    // The cover is hidden only when the player reports progress, so the avatar
                    // stays visible until playback actually delivers a callback.
                    ProgressListener listener = position -> hideCover(ivAvatar, position);
                    LogUtil.d("视频状态：播放第一条视频");
                    // This touch listener opens the profile when the video is tapped.
                    // onVideoTouched consumes every event.
                    videoView.setOnTouchListener((v, event) -> onVideoTouched(girl, holder, v, event));
                    playVideo(videoView, url, listener);

                }
            }

            private void hideCover(MyRoundImageView cover, int positionMillis) {
                cover.setVisibility(View.GONE);
            }

        });
    }

    /**
     * The video height is fixed at 182 dp converted to pixels: 546 px at density 3. The last
     * argument to AppHelper2.playVideo is always 0 here.
     */
    public static void playVideo(FixedTextureVideoView videoView, String url, ProgressListener listener) {
        int videoH = AppUtils.dip2px(182.0f);
        AppHelper2.playVideo(videoView, videoH, url, listener, 0);
    }

    /**
     * Returns true for every event, so the video view consumes all touches. Only ACTION_UP opens
     * the profile, and only if an activity is available.
     */
    private boolean onVideoTouched(OnlineUserInfo girl, GirlViewHolder holder, View v, MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_UP) {
            FragmentActivity activity = ZyBaseAgent.getActivity();
            if (activity != null) {
                selectedUser = girl;
                clearRefs();
                // The side is inferred by comparing the view with videoTwo. Any other view,
                // including videoOne, is treated as the left card and gets the One like views.
                boolean rightCard = v == holder.videoTwo;
                likeCountRef = new WeakReference<>(rightCard ? holder.likeCountTwo : holder.likeCountOne);
                likeIconRef = new WeakReference<>(rightCard ? holder.likeIconTwo : holder.likeIconOne);
                Navigator.openPersonaHome2(activity, girl.getUserId());
                TrackerPoint.SingletonHolder.getTrackerPoint().track("CLICK_HOMEPAGE_COVER", "AppUtil-点击带视频的首页封面", true);
            }
        }
        return true;
    }

    /**
     * Used for the left-hand card. It mirrors onCoverClicked but points the like references at the
     * One views.
     */
    private void onVideoCoverClicked(OnlineUserInfo girl, GirlViewHolder holder, View v) {
        // 清理上一次的引用
        clearRefs();
        // 设置当前选中用户
        selectedUser = girl;
        likeCountRef = new WeakReference<>(holder.likeCountOne);
        likeIconRef = new WeakReference<>(holder.likeIconOne);
        FragmentActivity activity = ZyBaseAgent.getActivity();
        if (activity != null) {
            Navigator.openPersonaHome2(activity, girl.getUserId());
            TrackerPoint.SingletonHolder.getTrackerPoint().track(
                    "CLICK_HOMEPAGE_COVER", "FindGirlAdapter2-点击首页封面", true
            );
        }
    }

    /**
     * Clears and nulls both references so that a new tap never leaves a pointer to a previously
     * tapped card. It is safe to call when neither reference is set.
     */
    public final void clearRefs() {
        if (likeIconRef != null) {
            likeIconRef.clear();
            likeIconRef = null;
        }
        if (likeCountRef != null) {
            likeCountRef.clear();
            likeCountRef = null;
        }
    }

    /**
     * Example: 5 users with a non-empty banner list gives 5 / 2 = 2, plus 1 for the odd remainder,
     * plus 1 banner row, for 4 rows. An empty or null user list with banners gives a single banner
     * row.
     */
    @Override
    public int getItemCount() {
        // 每行两个用户，有横幅时另加一行
        int count = 0;
        if (girls != null && girls.size() > 0) {
            int mods = girls.size() % 2;
            count = girls.size() / 2;
            if (mods != 0) {
                count += 1;
            }
        }
        if (banners != null && banners.size() > 0) {
            count += 1;
        }
        return count;
    }

    @Override
    public int getItemViewType(int position) {
        // Only position 0 can be a banner, and only while banners is non-empty. Without banners,
        // position 0 is an ordinary two-user row.
        if (position == 0) {
            boolean canReturn = banners != null && banners.size() > 0;
            if (canReturn) {
                return viewTypeBanner;
            }
        }
        return viewTypeItem;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Every holder this adapter creates is a GirlViewHolder, so the cast holds for each view
        // type.
        GirlViewHolder myViewHolder = (GirlViewHolder) holder;
        girlCount = girls.size();
        if (myViewHolder == null) {
            return;
        }
        int viewType = getItemViewType(position);
        // A new indicator and BannerAdapter are built on every bind of this row. The banner turns
        // pages automatically every 3000 ms. Any exception during setup is printed and the row is
        // left as it is.
        if (viewType == viewTypeBanner) {//广告位
            if (myViewHolder != null) {
                Banner banner = myViewHolder.banner;
                try {
                    IndicatorView view = new IndicatorView(ZyBaseAgent.getApplication())
                            .setIndicatorColor(Color.parseColor("#cccccc"))
                            .setIndicatorSelectorColor(Color.WHITE);
                    if (banners != null && banners.size() > 0) {
                        banner.setVisibility(View.VISIBLE);
                    } else {
                        banner.setVisibility(View.GONE);
                    }
                    BannerAdapter adapter = new BannerAdapter(banners);
                    banner.setIndicator(view);
                    banner.setAutoTurningTime(3000);
                    banner.setAdapter(adapter);

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            return;
        }


        // Removes the banner row so that user rows count from 0. With banners present, position 3
        // becomes row 2, which covers users 4 and 5.
        if (banners != null && banners.size() > 0) {
            position -= 1;
        }


        // Both cards are reset before filling because holders are recycled. INVISIBLE keeps an
        // empty right card's space, so a lone left card keeps its column width. The videos are
        // hidden and the avatars shown until bindVideo decides otherwise.
        myViewHolder.cardOne.setVisibility(View.INVISIBLE);
        myViewHolder.avatarOne.setVisibility(View.VISIBLE);
        myViewHolder.videoOne.setVisibility(View.GONE);
        myViewHolder.privilegeOne.setVisibility(View.GONE);

        myViewHolder.cardTwo.setVisibility(View.INVISIBLE);
        myViewHolder.avatarTwo.setVisibility(View.VISIBLE);
        myViewHolder.videoTwo.setVisibility(View.GONE);
        myViewHolder.privilegeTwo.setVisibility(View.GONE);

        // Row n shows users 2n and 2n+1. With 5 users, row 2 fills only the left card with user 4,
        // and the right card stays invisible because 5 is not less than 5.
        int firstGirl = position * 2;
        if (firstGirl < girlCount) {
            myViewHolder.cardOne.setVisibility(View.VISIBLE);
            final OnlineUserInfo girl = girls.get(firstGirl);
            GlideUtil.loadIv(ZyBaseAgent.getApplication(), myViewHolder.avatarOne, girl.getAvatar(), R.drawable.default_girl_icon);
            //语音
            bindUnreadBadge(girl, myViewHolder.voiceBgOne, myViewHolder.voiceOne);
            if (firstGirl == 1) {
                setTopMarginDp(myViewHolder.cardOne, 7.0f);
            } else {
                setTopMarginDp(myViewHolder.cardOne, 0.0f);
            }
            // getSchool is read as the card's video URL. When it is empty the card shows only the
            // avatar.
            String videoUrl = girl.getSchool();
            if (!TextUtils.isEmpty(videoUrl)) {
                bindVideo(myViewHolder, myViewHolder.videoOne, girl, myViewHolder.avatarOne, position, videoUrl, girl.getUserId());
            } else {
                myViewHolder.avatarOne.setVisibility(View.VISIBLE);
                myViewHolder.videoOne.setVisibility(View.GONE);
            }

            bindVipBadge(girl, myViewHolder.nameOne, myViewHolder.vipOne);
            // The age text is getRank followed by the 岁 suffix. The like-count label shows
            // getPhotoUrl, and bindActionButton then overwrites it with the action label text.
            myViewHolder.ageOne.setText(girl.getRank() + "岁");
            myViewHolder.likeCountOne.setText(girl.getPhotoUrl());
            setOnlineIndicator(girl, myViewHolder.privilegeOne);
            bindHometown(girl, myViewHolder.hometownOne);

            bindClickListener(myViewHolder, girl, 1);
            bindActionButton(myViewHolder.likeIconOne, myViewHolder.likeCountOne,
                    girl, myViewHolder.sendLayoutOne);
            bindStatus(girl.getSignature(), myViewHolder.onlineStatusOne, myViewHolder.offlineTextOne,
                    myViewHolder.offlineParentOne, myViewHolder.offlineBgOne);
        }
        // Same steps as the left card, applied to the Two views with click index 2.
        int secondGirl = firstGirl + 1;
        if (secondGirl < girlCount) {
            myViewHolder.cardTwo.setVisibility(View.VISIBLE);
            final OnlineUserInfo girl = girls.get(secondGirl);
            GlideUtil.loadIv(ZyBaseAgent.getApplication(), myViewHolder.avatarTwo, girl.getAvatar(), R.drawable.default_girl_icon);
            //语音
            bindUnreadBadge(girl, myViewHolder.voiceBgTwo, myViewHolder.voiceTwo);
            if (secondGirl == 2) {
                setTopMarginDp(myViewHolder.cardTwo, 7.0f);
            } else {
                setTopMarginDp(myViewHolder.cardTwo, 0.0f);
            }

            String videoUrl = girl.getSchool();
            if (!TextUtils.isEmpty(videoUrl)) {
                // Both cards of a row pass the same row position, so playingPosition records the
                // row rather than the card that is playing.
                bindVideo(myViewHolder, myViewHolder.videoTwo, girl, myViewHolder.avatarTwo, position, videoUrl, girl.getUserId());
            } else {
                myViewHolder.avatarTwo.setVisibility(View.VISIBLE);
                myViewHolder.videoTwo.setVisibility(View.GONE);
            }
            bindVipBadge(girl, myViewHolder.nameTwo, myViewHolder.vipTwo);
            myViewHolder.ageTwo.setText(girl.getRank() + "岁");
            myViewHolder.likeCountTwo.setText(girl.getPhotoUrl());
            setOnlineIndicator(girl, myViewHolder.privilegeTwo);
            bindHometown(girl, myViewHolder.hometownTwo);

            bindClickListener(myViewHolder, girl, 2);
            bindActionButton(myViewHolder.likeIconTwo, myViewHolder.likeCountTwo,
                    girl, myViewHolder.sendLayoutTwo);
            bindStatus(girl.getSignature(), myViewHolder.onlineStatusTwo, myViewHolder.offlineTextTwo,
                    myViewHolder.offlineParentTwo, myViewHolder.offlineBgTwo);
        }
    }

    @Override
    public void onClick(View v) {
        // Only TagView instances are handled. Their tag must hold an Integer or the cast throws.
        // An index at or beyond the list size is ignored, and no like references are recorded on
        // this path.
        if (v instanceof TagView) {
            int position = (int) v.getTag();
            if (girls != null) {
                if (position < girls.size()) {
                    final OnlineUserInfo girl = girls.get(position);
                    FragmentActivity activity = ZyBaseAgent.getActivity();
                    if (activity != null) {
                        selectedUser = girl;
                        AppHelper2.recordStatEvent(activity, "click_FemaleInfo_inHomepage");
                        Navigator.openPersonaHome2(activity, girl.getUserId());
                        TrackerPoint.SingletonHolder.getTrackerPoint().track(
                                "CLICK_HOMEPAGE_COVER",
                                "FindGirlAdapter2-点击首页封面", true
                        );
                    }
                }
            }
        }
    }

    /**
     * Three layouts are possible, but getItemViewType never returns viewTypeScreen. Every layout
     * goes into GirlViewHolder, so views a layout lacks are held as null fields.
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == viewTypeBanner) {
            View view = LayoutInflater.from(ZyBaseAgent.getApplication()).inflate(R.layout.home_banner_xml, null);
            return new GirlViewHolder(view);
        } else if (viewType == viewTypeScreen) {
            View view = LayoutInflater.from(ZyBaseAgent.getApplication()).inflate(R.layout.banner_screen_view, parent, false);
            return new GirlViewHolder(view);
        } else {
            View view = LayoutInflater.from(ZyBaseAgent.getApplication()).inflate(R.layout.home_girl_adapter_item_view, parent, false);
            return new GirlViewHolder(view);
        }
    }


    /**
     * Holds the views for both card slots: One is the left card and Two the right card. In the
     * banner layout only banner is expected to resolve.
     */
    public static final class GirlViewHolder extends RecyclerView.ViewHolder {
        final Banner banner;
        public final FrameLayout cardOne;
        public final FrameLayout cardTwo;
        TextView hometownOne;
        TextView hometownTwo;
        TextView nameOne;
        TextView nameTwo;
        TextView vipOne;
        TextView vipTwo;

        MyRoundImageView avatarOne;
        TextView ageOne;
        FixedTextureVideoView videoOne;

        MyRoundImageView avatarTwo;
        TextView ageTwo;
        FixedTextureVideoView videoTwo;

        TextView onlineStatusOne;
        TextView offlineTextOne;
        RelativeLayout offlineBgOne;
        FrameLayout offlineParentOne;

        TextView onlineStatusTwo;
        TextView offlineTextTwo;
        RelativeLayout offlineBgTwo;
        FrameLayout offlineParentTwo;

        ImageView privilegeOne;
        ImageView privilegeTwo;

        TextView likeCountOne;
        TextView likeCountTwo;

        ImageView likeIconOne;
        ImageView likeIconTwo;

        LinearLayout sendLayoutOne;
        LinearLayout sendLayoutTwo;
        TextView voiceOne;
        TextView voiceTwo;
        LinearLayout voiceBgOne;
        LinearLayout voiceBgTwo;


        /**
         * Each lookup returns null when the inflated layout has no view with that id. Callers must
         * only touch the fields that belong to the row type they are binding.
         */
        public GirlViewHolder(View itemView) {
            super(itemView);
            banner = itemView.findViewById(R.id.home_banner);
            cardOne = itemView.findViewById(R.id.homeGirlsParentOne);
            cardTwo = itemView.findViewById(R.id.homeGirlsParentTwo);
            videoOne = itemView.findViewById(R.id.homeGirlsVideoOne);
            videoTwo = itemView.findViewById(R.id.homeGirlsVideoTwo);
            avatarOne = itemView.findViewById(R.id.homeGirlsIvOne);
            avatarTwo = itemView.findViewById(R.id.homeGirlsIvTwo);

            onlineStatusOne = itemView.findViewById(R.id.homeGirlsOnlineOne);
            offlineTextOne = itemView.findViewById(R.id.homeGirlsOffLineOne);
            offlineBgOne = itemView.findViewById(R.id.homeGirlsOffLineBgOne);
            offlineParentOne = itemView.findViewById(R.id.homeGirlsOffLineParentOne);

            onlineStatusTwo = itemView.findViewById(R.id.homeGirlsOnlineTwo);
            offlineTextTwo = itemView.findViewById(R.id.homeGirlsOffLineTwo);
            offlineBgTwo = itemView.findViewById(R.id.homeGirlsOffLineBgTwo);
            offlineParentTwo = itemView.findViewById(R.id.homeGirlsOffLineParentTwo);

            nameOne = itemView.findViewById(R.id.homeGirlsNameOne);
            nameTwo = itemView.findViewById(R.id.homeGirlsNameTwo);

            vipOne = itemView.findViewById(R.id.homeGirlsNameVipOne);
            vipTwo = itemView.findViewById(R.id.homeGirlsNameVipTwo);

            ageOne = itemView.findViewById(R.id.homeGirlsAgeOne);
            ageTwo = itemView.findViewById(R.id.homeGirlsAgeTwo);

            likeCountOne = itemView.findViewById(R.id.honeGirlsLocationLikeNumOne);
            likeCountTwo = itemView.findViewById(R.id.honeGirlsLocationLikeNumTwo);

            likeIconOne = itemView.findViewById(R.id.honeGirlsLocationLikeOne);
            likeIconTwo = itemView.findViewById(R.id.honeGirlsLocationLikeTwo);

            sendLayoutOne = itemView.findViewById(R.id.honeGirlsLocationSendLlOne);
            sendLayoutTwo = itemView.findViewById(R.id.honeGirlsLocationSendLlTwo);

            voiceOne = itemView.findViewById(R.id.girlVoiceOne);
            voiceTwo = itemView.findViewById(R.id.girlVoiceTwo);
            voiceBgOne = itemView.findViewById(R.id.girlVoiceOneBg);
            voiceBgTwo = itemView.findViewById(R.id.girlVoiceTwoBg);
            privilegeOne = itemView.findViewById(R.id.homeGirlPrivilege);
            privilegeTwo = itemView.findViewById(R.id.homeGirlPrivilegeTwo);

            hometownOne = itemView.findViewById(R.id.girl_hometown_one);
            hometownTwo = itemView.findViewById(R.id.girl_hometown_two);

        }
    }

}
