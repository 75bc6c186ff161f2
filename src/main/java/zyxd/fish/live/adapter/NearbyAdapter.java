/*
 * Feeds a RecyclerView a grid of online users, two per row, with an optional banner row first.
 * getItemCount halves the user list, rounding up, and adds one row when banners exist.
 * onBindViewHolder undoes that offset and maps row pos to user indices 2*pos and 2*pos+1, then
 * fills each half with a cover image, badges, status text and an accost-or-chat button. Binding
 * can also start one inline video preview once a cover lands inside an on-screen window.
 * playingPosition and videoSuppressed are shared by all rows, and card taps store the chosen user
 * and weak view references in public fields for other code to read.
 */
package zyxd.fish.live.adapter;

import android.app.Activity;
import android.content.Context;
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

import androidx.annotation.NonNull;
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
import zyxd.fish.live.callback.ProgressListener;
import zyxd.fish.live.overlay.PersonaPageHelper;
import zyxd.fish.live.trakerpoint.TrackerPoint;
import app.fish.live.ui.view.FixedTextureVideoView;
import app.fish.live.ui.view.MyRoundImageView;
import fish.live.utils.AppHelper2;
import fish.live.utils.Navigator;
import fish.live.utils.ShapeUtil;
import fish.live.utils.TagView;

public final class NearbyAdapter extends RecyclerView.Adapter implements View.OnClickListener {
    /**
     * Set by each tap path just before a profile opens, so code outside the adapter can tell which
     * user was chosen.
     */
    public OnlineUserInfo selectedUser;
    /**
     * Like-count text and like icon of the most recently tapped card. Being weak references, they
     * do not keep a recycled row's views alive; clearRefs drops both before a tap assigns new
     * ones.
     */
    public WeakReference<TextView> textRef;
    public WeakReference<ImageView> imageRef;

    /**
     * View-type ids that onCreateViewHolder matches to pick a layout; getItemViewType returns only
     * typeBanner or typeItem.
     */
    private final int typeScreen = 0;
    private final int typeItem = 1;
    private final int typeBanner = 2;

    private List<OnlineUserInfo> users;
    private List<banner> banners;

    /**
     * Cached size of users, refreshed at the start of every onBindViewHolder so the per-half index
     * checks follow the current list.
     */
    private int userCount;

    /**
     * -1 while no preview has started; otherwise the pair-row index (pos, not the adapter
     * position) of the card whose video began playing.
     */
    public int playingPosition = -1;
    /**
     * Set true when a preview starts; pending layout callbacks check it and return, so later cards
     * start nothing while it stays set.
     */
    public boolean videoSuppressed = false;

    /**
     * onlineUsers must be non-null because size() is read at once; banners may be null, which
     * counts as having no banner row.
     */
    public NearbyAdapter(List<OnlineUserInfo> onlineUsers,
                         List<banner> banners) {
        this.users = onlineUsers;
        this.userCount = this.users.size();
        this.banners = banners;
    }

    /**
     * Casts to LinearLayout.LayoutParams, so the card's parent must be a LinearLayout; dp is
     * converted to pixels before it is applied.
     */
    private static void applyTopMargin(FrameLayout frameLayout, float dp) {
        LinearLayout.LayoutParams params =
                (LinearLayout.LayoutParams) frameLayout.getLayoutParams();
        params.topMargin = AppUtils.dip2px(dp);
        frameLayout.setLayoutParams(params);
    }

    public static void playVideo(final FixedTextureVideoView videoView, String url, ProgressListener listener) {
        // Delegates playback with a fixed height of 182 dp converted to pixels; the listener
        // receives the progress callbacks that bindVideoCover uses to hide the cover.
        AppHelper2.playVideo(videoView, AppUtils.dip2px(182), url, listener, 0);
    }
    /**
     * Clears each reference's referent and then nulls the field, so a later tap never reads a
     * stale view from an earlier card.
     */
    public final void clearRefs() {
        if (imageRef != null) {
            imageRef.clear();
            imageRef = null;
        }
        if (textRef != null) {
            textRef.clear();
            textRef = null;
        }
    }
    /**
     * Binds the accost/chat button of one half. Nothing is bound when there is no current activity
     * or any argument is null; otherwise the button look is set and a tap on the whole container
     * runs onAccostClick with the activity captured at bind time.
     */
    private void bindNearbyItem(final ImageView imageView, final TextView textView, final OnlineUserInfo user, final LinearLayout linearLayout){
        final Activity main = ZyBaseAgent.getActivity();
        if (main == null) {
            return;
        }

        if (imageView == null || textView == null || user == null || linearLayout == null) {
            return;
        }

        LogUtil.d("首页附近主页--搭讪状态= " + user.getAccost() + "--用户ID= " + user.getA() + "--用户昵称= " + user.getB());

        bindAccostButton(user, imageView, textView);
        linearLayout.setOnClickListener(view -> onAccostClick(user, main, imageView, textView, view));
    }
    private static void bindLastActive(LinearLayout linearLayout, TextView cityView, String lastOnline) {
        // An empty or null value hides the whole row; otherwise the text is run through
        // AppUtils.splitDate before it is shown.
        if (TextUtils.isEmpty(lastOnline)) {
            linearLayout.setVisibility(View.GONE);
        } else {
            linearLayout.setVisibility(View.VISIBLE);
            cityView.setText(com.callenia.baselibrary.utils.AppUtils.splitDate(lastOnline, 5));
        }
    }

    /**
     * getAccost() picks the action. True sends an accost request through PersonaPageHelper, unless
     * the shared Constants.isDaSanIngHome flag is set, in which case the tap is ignored. False
     * records a stat event and opens a chat using getA() and getB().
     */
    private void onAccostClick(OnlineUserInfo user, Activity main, ImageView imageView, TextView textView, View view) {
        LogUtil.logLogic("搭讪的消息 发送 哈哈");
        if (user.getAccost()) {
            if (Constants.isDaSanIngHome) {
                return;
            }
            // 点击搭讪
            AppHelper2.recordStatEvent(ZyBaseAgent.getApplication(), "click_SayHiBT_InNearbypage_Male");
            // The result callback gets the same user and views, so a success can redraw this exact
            // button.
            PersonaPageHelper.requestCancelFollow(main, user.getA(),
                    0, result -> onAccostResult(user, imageView, textView, result));
        } else {
            // 点击私聊
            AppHelper2.recordStatEvent((Context) ZyBaseAgent.getActivity(), "click_PrivateChatBT_InNearbypage_Male");
            AppHelper2.openChatWithUser(user.getA(), user.getB());
        }
    }

    private static void bindOnlineBadge(OnlineUserInfo user, ImageView imageView) {
        LogUtil.d("是否优质用户--near在线--" + user.getW() + "用户：" + user.getA());
        // The badge appears only when getW() is true; otherwise it is set to GONE so a recycled
        // row does not keep it.
        if (user.getW()) {
            imageView.setVisibility(View.VISIBLE);
        } else {
            imageView.setVisibility(View.GONE);
        }
    }

    /**
     * Draws the button for the user's current state: accost icon, text and colour when getAccost()
     * is true, message icon, text and colour otherwise. onAccostResult calls it again after a
     * state change, and it is public static so other code can redraw a button the same way.
     */
    public static void bindAccostButton(OnlineUserInfo user, ImageView imageView, TextView textView) {
        int colorRes;
        if (user.getAccost()) {
            imageView.setImageResource(R.mipmap.home_dashan_icon);
            textView.setText(R.string.home_dasan_txt);
            colorRes = R.color.color_fc4646_app;
        } else {
            imageView.setImageResource(R.mipmap.home_message_icon);
            textView.setText(R.string.home_msg_txt);
            colorRes = R.color.color_b85ce6_app;
        }
        textView.setTextColor(ContextCompat.getColor(textView.getContext(), colorRes));
    }

    private void onAccostResult(OnlineUserInfo user, ImageView imageView, TextView textView, int result) {
        // The flag is cleared for every result. Only result 1 flips the user to non-accost, for
        // example: a user with getAccost() true and result 1 turns the button into the message
        // style, and the next tap opens a chat instead.
        Constants.isDaSanIngHome = false;
        if (result == 1) {
            user.setAccost(false);
            bindAccostButton(user, imageView, textView);
        }
    }

    private static void bindUnreadCount(OnlineUserInfo user,
                                        LinearLayout linearLayout,
                                        TextView textView) {

        // A count above zero shows the container with the number. Zero or a negative count hides
        // it, and the old text is left as it is because it is not visible.
        int count = user.getU();
        linearLayout.setVisibility(
                count > 0 ? View.VISIBLE : View.GONE);

        if (count > 0) {
            textView.setText(String.valueOf(count));
        }
    }

    private static void bindVipBadges(OnlineUserInfo user,
                                      TextView nameView,
                                      TextView vipView) {

        LogUtil.d("Near在线--是否SVip--" + user.getX()
                + "--用户：" + user.getA()
                + "--是否Vip--" + user.getK());

        // All name and VIP-badge layout is done by AppHelper2.setNameTextNarrow from getK(),
        // getB() and getX().
        AppHelper2.setNameTextNarrow(user.getK(),
                user.getB(),
                nameView,
                vipView,
                user.getX());
    }

    private void bindClickListener(GirlViewHolder holder,
                                   OnlineUserInfo user,
                                   int side) {

        // Side 1 is the left card (parentOne) and side 2 the right card (parentTwo). The two
        // handlers differ only in which half's like views they store; any other side value binds
        // nothing.
        if (side == 1) {
            holder.parentOne.setOnClickListener(
                    v -> openProfileFromVideo(user, holder, v));
        } else if (side == 2) {
            holder.parentTwo.setOnClickListener(
                    v -> openProfileFromCover(user, holder, v));
        }
    }

    private void bindVideoCover(GirlViewHolder holder,
                                final FixedTextureVideoView videoView,
                                final OnlineUserInfo user,
                                final MyRoundImageView imageView,
                                final int position,
                                String videoUrl,
                                long userId) {

        // A preview is tried only while no card has started one and a URL is present.
        // onBindViewHolder already checks the URL, so here the else branch runs once any preview
        // has begun.
        if (playingPosition == -1
                && !TextUtils.isEmpty(videoUrl)) {

            imageView.setVisibility(View.VISIBLE);

            // Screen position is only valid after layout, so the visibility check waits for one
            // global layout pass.
            videoView.getViewTreeObserver()
                    .addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {

                        private void hideView(MyRoundImageView view,
                                              @SuppressWarnings("unused") int progress) {
                            view.setVisibility(View.GONE);
                        }

                        @Override
                        public void onGlobalLayout() {

                            // The listener removes itself first, so each bind measures at most
                            // once.
                            videoView.getViewTreeObserver()
                                    .removeOnGlobalLayoutListener(this);

                            // Another card's callback may have started playback between this bind
                            // and this layout pass.
                            if (videoSuppressed) {
                                return;
                            }

                            int playBarHeight =
                                    ScreenUtil.getPxByDp(54);

                            int statusBarHeight =
                                    AppHelper2.getStatusBarHeight((Context) ZyBaseAgent.getActivity());

                            int[] location = new int[2];
                            imageView.getLocationOnScreen(location);

                            // Cover top on screen minus the status bar and a 54 dp bar. For
                            // example, with location[1] = 400, a status bar of 60 px and a density
                            // of 3 (54 dp = 162 px), visibleHeight = 178.
                            int visibleHeight =
                                    location[1]
                                            - statusBarHeight
                                            - playBarHeight;

                            int top =
                                    AppHelper2.getViewOffsetHeight(imageView);

                            int bottom =
                                    AppHelper2.getBottomSpacing(imageView);

                            // Both bounds come from AppHelper2 and are inclusive; with the example
                            // above, playback starts only if top <= 178 <= bottom.
                            if (visibleHeight >= top
                                    && visibleHeight <= bottom) {

                                // Both flags are set before playback starts, so any other callback
                                // still pending sees videoSuppressed and returns.
                                videoSuppressed = true;
                                playingPosition = position;

                                videoView.setVisibility(View.VISIBLE);

                                // hideView ignores the progress value, so the first progress
                                // callback hides the cover image over the video.
                                ProgressListener listener =
                                        currentMsec ->
                                                hideView(imageView, currentMsec);

                                LogUtil.d("视频状态：播放第一条视频");

                                // Touches on the playing video are handled by onVideoTouch instead
                                // of the card's click listener.
                                videoView.setOnTouchListener((v, event) ->
                                        onVideoTouch(user, holder, v, event));

                                playVideo(videoView, videoUrl, listener);
                            }
                        }
                    });

        } else {

            // A recycled video view that is still playing is paused and stopped before it is
            // hidden, and the cover is shown in its place.
            if (videoView.isPlaying()) {
                videoView.pause();
                videoView.stopPlayback();
            }

            videoView.setVisibility(View.GONE);
            imageView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Acts only on ACTION_UP, but returns true for every event so the video view consumes the
     * whole gesture. The touched view is compared with videoTwo to pick which half's like views to
     * store.
     */
    private boolean onVideoTouch(OnlineUserInfo user,
                                 GirlViewHolder holder,
                                 View view,
                                 MotionEvent event){
        if (event.getAction() == MotionEvent.ACTION_UP) {
            FragmentActivity main = ZyBaseAgent.getActivity();
            if (main != null) {
                selectedUser = user;
                // Old references are dropped before the new ones are made.
                clearRefs();
                textRef = new WeakReference<>(view == holder.videoTwo ? holder.likeNumTwo : holder.likeNumOne);
                imageRef = new WeakReference<>(view == holder.videoTwo ? holder.likeIconTwo : holder.likeIconOne);
                Navigator.openPersonaHome2((Context) main, user.getA());

                TrackerPoint.SingletonHolder.getTrackerPoint().track(
                        "CLICK_HOMEPAGE_COVER",
                        "AppUtil-点击带视频的首页封面", true);
            }
        }
        return true;
    }
    /**
     * Left-card tap: the user and the left like views are stored even when no activity exists; the
     * profile, stat event and tracking run only with an activity.
     */
    private void openProfileFromVideo(OnlineUserInfo user, GirlViewHolder holder, View view){
        clearRefs();
        selectedUser = user;
        textRef = new WeakReference<>(holder.likeNumOne);
        imageRef = new WeakReference<>(holder.likeIconOne);

        FragmentActivity main = ZyBaseAgent.getActivity();
        if (main != null) {
            LogUtil.logLogic("搭讪的消息 点击1");
            AppHelper2.recordStatEvent(ZyBaseAgent.getApplication(), "click_FemaleInfo_InNearbyTab_InHomepage");
            Navigator.openPersonaHome2((Context) main, user.getA());

            TrackerPoint.SingletonHolder.getTrackerPoint().track(
                    "CLICK_HOMEPAGE_COVER",
                    "NearAdapter2-点击首页封面", true);
        }

    }
    /**
     * Right-card counterpart of openProfileFromVideo, storing the right card's like views.
     */
    private void openProfileFromCover(OnlineUserInfo user, GirlViewHolder holder, View view){
        clearRefs();
        selectedUser = user;
        textRef = new WeakReference<>(holder.likeNumTwo);
        imageRef = new WeakReference<>(holder.likeIconTwo);

        FragmentActivity main = ZyBaseAgent.getActivity();
        if (main != null) {
            LogUtil.logLogic("搭讪的消息 点击2");
            AppHelper2.recordStatEvent(ZyBaseAgent.getApplication(), "click_FemaleInfo_InNearbyTab_InHomepage");
            Navigator.openPersonaHome2((Context) main, user.getA());

            TrackerPoint.SingletonHolder.getTrackerPoint().track(
                    "CLICK_HOMEPAGE_COVER",
                    "NearAdapter2-点击首页封面", true);
        }
    }
    /**
     * A non-empty state that contains the literal 在线 is shown in currentTv and the framed badge is
     * hidden. Any other non-empty state goes into statusTv inside the frame on a black rounded
     * background. An empty state hides both.
     */
    private void bindStatus(String userState, final TextView currentTv, final TextView statusTv, final FrameLayout frameLayout, final RelativeLayout relativeLayout) {
        if (!TextUtils.isEmpty(userState)) {
            if (userState.contains("在线")) {
                currentTv.setVisibility(View.VISIBLE);
                frameLayout.setVisibility(View.GONE);
                currentTv.setText(userState);
            } else {
                statusTv.setText(userState);
                currentTv.setVisibility(View.GONE);
                frameLayout.setVisibility(View.VISIBLE);
                ShapeUtil.setShapeBackgroundWithRadius(relativeLayout, "#000000", "#000000", 1, 28);
                // The background must match the text's measured size, which is only known after
                // layout, so resizing waits for one layout pass and then unregisters itself.
                statusTv.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                    @Override
                    public void onGlobalLayout() {
                        statusTv.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                        // Casts to FrameLayout.LayoutParams, so relativeLayout's parent must be a
                        // FrameLayout; null params skip the resize.
                        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) relativeLayout.getLayoutParams();
                        if (layoutParams != null) {
                            layoutParams.width = statusTv.getMeasuredWidth();
                            layoutParams.height = statusTv.getMeasuredHeight();
                            relativeLayout.setLayoutParams(layoutParams);
                        }
                    }
                });
            }
        } else {
            currentTv.setVisibility(View.GONE);
            frameLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Two users per row, rounded up, plus one banner row. For example, 5 users with banners give
     * 5/2 + 1 = 3 user rows plus 1 banner row, 4 in all; null or empty users give only the banner
     * row, or 0.
     */
    @Override
    public int getItemCount() {
        int size = 0;
        if (users != null && users.size() > 0) {
            if (users.size() % 2 == 0) {
                size = users.size() / 2;
            } else {
                size = users.size() / 2 + 1;
            }
        }
        if (null != banners && banners.size() > 0) {
            size += 1;
        }
        return size;
    }

    @Override
    public int getItemViewType(int position) {
        // Only position 0, and only when banners is non-empty, is a banner row; every other row is
        // a user pair.
        if (position == 0) {
            if (null != banners && banners.size() > 0) {
                return typeBanner;
            }
        }
        return typeItem;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        GirlViewHolder girlViewHolder = (GirlViewHolder) holder;
        // users must be non-null here, since size() is read before any check.
        this.userCount = users.size();

        if (null == girlViewHolder) {
            return;
        }

        int type = getItemViewType(position);

        // The banner row builds a new indicator and BannerAdapter on each bind; any exception is
        // printed and swallowed. It then returns, so the pair binding below never runs on it.
        if (type == typeBanner) {
            if (girlViewHolder != null) {
                Banner bannerView = girlViewHolder.bannerView;
                try{
                    IndicatorView indicator = new IndicatorView(ZyBaseAgent.getApplication())
                            .setIndicatorColor(Color.parseColor("#cccccc"))
                            .setIndicatorSelectorColor(Color.WHITE);

                    // getItemViewType returns typeBanner only when banners is non-empty, so the
                    // GONE branches do not apply on this path.
                    if (banners != null) {
                        LogUtil.d("当前加载的banner的大小：" + banners.size());

                        if (banners.size() > 0) {
                            bannerView.setVisibility(View.VISIBLE);
                        }else {
                            bannerView.setVisibility(View.GONE);
                        }
                    } else {
                        bannerView.setVisibility(View.GONE);
                    }

                    BannerAdapter bLunBoAdapter = new BannerAdapter(banners);
                    bannerView.setIndicator(indicator);
                    bannerView.setAutoTurningTime(3000);
                    bannerView.setAdapter(bLunBoAdapter);
                }catch (Exception e){
                    e.printStackTrace();
                }
            }
            return;
        }

        // Turns the adapter position into a pair-row index. With banners, adapter position 1 gives
        // pos 0, which covers users 0 and 1.
        int pos = position;

        if (banners != null && banners.size() > 0) {
            pos--;
        }

        // The holder may be recycled, so both halves go back to cover shown, video hidden and
        // badge hidden before binding.
        girlViewHolder.ivOne.setVisibility(View.VISIBLE);
        girlViewHolder.videoOne.setVisibility(View.GONE);
        girlViewHolder.privilegeOne.setVisibility(View.GONE);

        girlViewHolder.ivTwo.setVisibility(View.VISIBLE);
        girlViewHolder.videoTwo.setVisibility(View.GONE);
        girlViewHolder.privilegeTwo.setVisibility(View.GONE);

        // Left user index, for example pos 2 gives users 4 and 5. When index1 is past the list,
        // the left half is left unbound.
        int index1 = pos * 2;
        if (index1 < userCount) {
            OnlineUserInfo user1 = users.get(index1);

            GlideUtil.loadIv(ZyBaseAgent.getApplication(), girlViewHolder.ivOne, user1.getC(), R.drawable.default_girl_icon);

            bindUnreadCount(user1, girlViewHolder.voiceOneBg, girlViewHolder.voiceOne);

            FrameLayout layoutOne = girlViewHolder.parentOne;
            // Any index other than the one tested resets the margin to 0 dp, so a recycled card
            // does not keep the 7 dp margin.
            if (index1 == 1) {
                applyTopMargin(layoutOne, 7);
            } else {
                applyTopMargin(layoutOne, 0);
            }

            // Both halves pass the same pos, so playingPosition records the row, not which half is
            // playing.
            String url1 = user1.getQ();
            if (!TextUtils.isEmpty(url1)) {
                bindVideoCover(girlViewHolder,
                        girlViewHolder.videoOne,
                        user1,
                        girlViewHolder.ivOne,
                        pos,
                        url1,
                        user1.getA());
            } else {
                girlViewHolder.videoOne.setVisibility(View.GONE);
                girlViewHolder.ivOne.setVisibility(View.VISIBLE);
            }

            bindVipBadges(user1,
                    girlViewHolder.nameOne,
                    girlViewHolder.nameVipOne);

            // getE() is shown followed by the literal 岁.
            girlViewHolder.ageOne.setText(user1.getE() + "岁");
            girlViewHolder.likeNumOne.setText(user1.getI());

            bindOnlineBadge(user1, girlViewHolder.privilegeOne);
            bindClickListener(girlViewHolder, user1, 1);
            bindNearbyItem(girlViewHolder.likeIconOne,
                    girlViewHolder.likeNumOne,
                    user1,
                    girlViewHolder.sendOne);

            bindLastActive(girlViewHolder.locationOne,
                    girlViewHolder.cityOne,
                    user1.getL());
            bindStatus(user1.getG(),
                    girlViewHolder.onlineOne,
                    girlViewHolder.offlineOne,
                    girlViewHolder.offlineParentOne,
                    girlViewHolder.offlineBgOne);
        }

        // Right user index. On the last row of an odd-length list, parentTwo becomes INVISIBLE
        // rather than GONE, so it keeps its layout space while showing nothing.
        int index2 = index1 + 1;
        girlViewHolder.parentTwo.setVisibility(index2 < userCount ? View.VISIBLE : View.INVISIBLE);
        if (index2 < userCount) {
            OnlineUserInfo user2 = users.get(index2);

            GlideUtil.loadIv(ZyBaseAgent.getApplication(), girlViewHolder.ivTwo, user2.getC(), R.drawable.default_girl_icon);

            bindUnreadCount(user2,
                    girlViewHolder.voiceTwoBg,
                    girlViewHolder.voiceTwo);

            FrameLayout layoutTwo = girlViewHolder.parentTwo;
            // Same margin rule as the left half: the tested index gets 7 dp and every other index
            // is reset to 0 dp.
            if (index2 == 2) {
                applyTopMargin(layoutTwo, 7);
            } else {
                applyTopMargin(layoutTwo, 0);
            }
            String url2 = user2.getQ();
            if (!TextUtils.isEmpty(url2)) {
                bindVideoCover(girlViewHolder,
                        girlViewHolder.videoTwo,
                        user2,
                        girlViewHolder.ivTwo,
                        pos,
                        url2,
                        user2.getA());
            } else {
                girlViewHolder.videoTwo.setVisibility(View.GONE);
                girlViewHolder.ivTwo.setVisibility(View.VISIBLE);
            }

            // 昵称 vip
            bindVipBadges(user2,
                    girlViewHolder.nameTwo,
                    girlViewHolder.nameVipTwo);

            girlViewHolder.ageTwo.setText(user2.getE() + "岁");
            girlViewHolder.likeNumTwo.setText(user2.getI());

            // 在线优质女性
            bindOnlineBadge(user2, girlViewHolder.privilegeTwo);
            // Binds the right card's tap to openProfileFromCover, which stores the right card's
            // like views.
            bindClickListener(girlViewHolder, user2, 2);
            bindNearbyItem(girlViewHolder.likeIconTwo,
                    girlViewHolder.likeNumTwo,
                    user2,
                    girlViewHolder.sendTwo);

            bindLastActive(girlViewHolder.locationTwo,
                    girlViewHolder.cityTwo,
                    user2.getL());
            bindStatus(user2.getG(),
                    girlViewHolder.onlineTwo,
                    girlViewHolder.offlineTwo,
                    girlViewHolder.offlineParentTwo,
                    girlViewHolder.offlineBgTwo);
        }
    }

    @Override
    public void onClick(View v) {
        // Handles only TagView clicks, whose tag must be an Integer index into users. The upper
        // bound is checked before the user is looked up.
        if (v instanceof TagView) {
            int p = (int) v.getTag();
            if (users != null && p < users.size()) {
                OnlineUserInfo user = users.get(p);
                FragmentActivity main = ZyBaseAgent.getActivity();
                if (main == null) {
                    return;
                }
                // Unlike the card handlers, this path sets selectedUser but leaves the weak view
                // references as they are.
                selectedUser = user;
                LogUtil.logLogic("搭讪的消息 视频点击");
                AppHelper2.recordStatEvent((Context) main, "click_FemaleInfo_inHomepage");
                Navigator.openPersonaHome2((Context) main, user.getA());
                // open Video UserInfo
                TrackerPoint.SingletonHolder.getTrackerPoint().track(
                        "CLICK_HOMEPAGE_COVER",
                        "NearAdapter2-点击首页封面", true);
            }
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The banner layout is inflated without a parent, while the others take layout params from
        // parent without being attached. Every layout is wrapped in GirlViewHolder, and
        // findViewById leaves null any field whose id is not in that layout.
        if (viewType == typeBanner) {
            View view = LayoutInflater.from(ZyBaseAgent.getApplication()).inflate(R.layout.home_banner_xml, null);
            return new GirlViewHolder(view);
        } else {
            if (viewType == typeScreen) {
                View view = LayoutInflater.from(ZyBaseAgent.getApplication()).inflate(R.layout.banner_screen_view, parent, false);
                return new GirlViewHolder(view);
            } else {
                View view = LayoutInflater.from(ZyBaseAgent.getApplication()).inflate(R.layout.
                        home_girl_adapter_item_view, parent, false);
                return new GirlViewHolder(view);
            }
        }
    }

    /**
     * One holder type for every layout: fields ending in One belong to the left card and fields
     * ending in Two to the right card. bannerView is found only in the banner layout.
     */
    public static final class GirlViewHolder extends RecyclerView.ViewHolder {
        final Banner bannerView;

        public final FrameLayout parentOne;
        public final FrameLayout parentTwo;
        MyRoundImageView ivOne, ivTwo;
        TextView nameOne, ageOne, likeNumOne, cityOne, voiceOne, onlineOne, offlineOne;
        TextView nameTwo, ageTwo, likeNumTwo, cityTwo, voiceTwo, onlineTwo, offlineTwo;
        FixedTextureVideoView videoOne;
        FixedTextureVideoView videoTwo;
        LinearLayout locationOne, locationTwo, sendOne, sendTwo;
        ImageView likeIconOne, likeIconTwo, privilegeOne, privilegeTwo;
        TextView nameVipOne, nameVipTwo;
        LinearLayout voiceOneBg, voiceTwoBg;
        FrameLayout offlineParentOne, offlineParentTwo;
        RelativeLayout offlineBgOne, offlineBgTwo;

        public GirlViewHolder(@NonNull View itemView) {
            super(itemView);
            bannerView = itemView.findViewById(R.id.home_banner);

            parentOne = itemView.findViewById(R.id.homeGirlsParentOne);
            parentTwo = itemView.findViewById(R.id.homeGirlsParentTwo);

            // 女性照片、名称、年龄
            videoOne = itemView.findViewById(R.id.homeGirlsVideoOne);
            videoTwo = itemView.findViewById(R.id.homeGirlsVideoTwo);
            // The covers are cast to MyRoundImageView because bindVideoCover takes that type.
            ivOne = (MyRoundImageView) itemView.findViewById(R.id.homeGirlsIvOne);
            ivTwo = (MyRoundImageView) itemView.findViewById(R.id.homeGirlsIvTwo);
            onlineOne = itemView.findViewById(R.id.homeGirlsOnlineOne);
            offlineOne = itemView.findViewById(R.id.homeGirlsOffLineOne);
            offlineBgOne = itemView.findViewById(R.id.homeGirlsOffLineBgOne);
            offlineParentOne = itemView.findViewById(R.id.homeGirlsOffLineParentOne);
            onlineTwo = itemView.findViewById(R.id.homeGirlsOnlineTwo);
            offlineTwo = itemView.findViewById(R.id.homeGirlsOffLineTwo);
            offlineBgTwo = itemView.findViewById(R.id.homeGirlsOffLineBgTwo);
            offlineParentTwo = itemView.findViewById(R.id.homeGirlsOffLineParentTwo);
            nameOne = itemView.findViewById(R.id.homeGirlsNameOne);
            nameTwo = itemView.findViewById(R.id.homeGirlsNameTwo);
            nameVipOne = itemView.findViewById(R.id.homeGirlsNameVipOne);
            nameVipTwo = itemView.findViewById(R.id.homeGirlsNameVipTwo);
            ageOne = itemView.findViewById(R.id.homeGirlsAgeOne);
            ageTwo = itemView.findViewById(R.id.homeGirlsAgeTwo);

            //点赞量，所在城市，打招呼，语音
            likeNumOne = itemView.findViewById(R.id.honeGirlsLocationLikeNumOne);
            likeNumTwo = itemView.findViewById(R.id.honeGirlsLocationLikeNumTwo);
            cityOne = itemView.findViewById(R.id.honeGirlsLocationCityOne);
            cityTwo = itemView.findViewById(R.id.honeGirlsLocationCityTwo);
            locationOne = itemView.findViewById(R.id.honeGirlsLocationPrentOne);
            locationTwo = itemView.findViewById(R.id.honeGirlsLocationPrentTwo);
            likeIconOne = itemView.findViewById(R.id.honeGirlsLocationLikeOne);
            likeIconTwo = itemView.findViewById(R.id.honeGirlsLocationLikeTwo);
            sendOne = itemView.findViewById(R.id.honeGirlsLocationSendLlOne);
            sendTwo = itemView.findViewById(R.id.honeGirlsLocationSendLlTwo);
            voiceOne = itemView.findViewById(R.id.girlVoiceOne);
            voiceTwo = itemView.findViewById(R.id.girlVoiceTwo);
            voiceOneBg = itemView.findViewById(R.id.girlVoiceOneBg);
            voiceTwoBg = itemView.findViewById(R.id.girlVoiceTwoBg);

            // 优质女性标签
            privilegeOne = itemView.findViewById(R.id.homeGirlPrivilege);
            privilegeTwo = itemView.findViewById(R.id.homeGirlPrivilegeTwo);
        }
    }
}
