/*
 * Turns a list of posts into RecyclerView rows. Position 0 can be a banner row; the other rows are
 * a video row or a one-, two- or three-column picture row, each with an avatar, name, text, like
 * button and chat or pat button. getItemViewType picks the layout from getB and the size of the
 * getD list, and onCreateViewHolder inflates that layout. onBindViewHolder fills the row and wires
 * lambdas that call the on...Click helpers. Video state lives in playingPosition, videoViewRef,
 * videoContainerRef and videoAutoStarted: the first cover laid out inside the visible band
 * auto-plays and sets them, and releaseVideoAt clears the references.
 */
package zyxd.fish.live.adapter;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.text.Layout;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.callenia.baselibrary.bean.PersonaDynamicRespond;
import com.callenia.baselibrary.bean.banner;
import com.callenia.baselibrary.utils.AppUtils;
import com.callenia.baselibrary.utils.CacheData;
import com.callenia.baselibrary.utils.Constants;
import com.callenia.baselibrary.utils.GlideEngine;
import com.callenia.baselibrary.utils.GlideUtil;
import com.callenia.baselibrary.utils.LogUtil;
import com.callenia.baselibrary.utils.SystemUtil;
import com.callenia.baselibrary.utils.ZyBaseAgent;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;
import com.to.aboomy.pager2banner.Banner;
import com.to.aboomy.pager2banner.IndicatorView;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import zyxd.fish.live.R;
import zyxd.fish.live.callback.Marker;
import zyxd.fish.live.callback.ProgressListener;
import zyxd.fish.live.callback.UpdateListener;
import zyxd.fish.live.callback.VideoCallback;
import zyxd.fish.live.overlay.PersonaPageHelper;
import zyxd.fish.live.overlay.VideoPlayerManager;
import app.fish.live.ui.view.FixedTextureVideoView;
import app.fish.live.ui.view.MyRoundImageView;
import fish.live.utils.AlertFeedback;
import fish.live.utils.AppHelper2;
import fish.live.utils.Navigator;
import fish.live.utils.UserSessionCache;

/**
 * Positions index dynamics directly and no extra row is added for the banner. When banners is
 * non-null, the element at index 0 of dynamics is never drawn as a post, because its row shows the
 * banner instead.
 */
public final class DynamicAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements View.OnClickListener {
    private boolean dataReady = true;
    /**
     * These view-type codes are shared by getItemViewType, onCreateViewHolder and
     * onBindViewHolder, so each value must stay distinct. TYPE_BANNER must also stay 0, because
     * getItemViewType's fallbacks return the framework default of 0.
     */
    private final int TYPE_BANNER = 0;
    private final int TYPE_VIDEO = 1;
    private final int TYPE_ONE_PICTURE = 2;
    private final int TYPE_TWO_PICTURES = 3;
    private final int TYPE_MANY_PICTURES = 4;
    // a post whose picture count has no layout of its own, such as a text-only one
    private final int TYPE_OTHER = 5;
    /**
     * These picture counts select the two-column layout. The TYPE_TWO_PICTURES bind case fills
     * only exactly 2 or exactly 4 pictures, so any count added here also needs a branch there.
     */
    private final int[] twoPictureCounts = {2, 4};
    /**
     * This holds the measured height of the cover that auto-played. It is written inside the
     * global-layout listener and read through getVideoSize together with videoWidth.
     */
    int videoHeight;
    /**
     * The three-column bind fills slots by thresholds (count >= 3, >= 5, >= 6 and so on up to 9),
     * so every count listed here must lie between 3 and 9 to be fully drawn.
     */
    private final int[] threePictureCounts = {3, 5, 6, 7, 8, 9};
    // 记录当前外部播放的视频位置
    int playingPosition = -1;
    private int itemCount = 0;
    /**
     * The constructor stores the caller's list itself, so the caller's later changes to it show
     * here. onLikeClick writes the like state and count back into its elements.
     */
    List<PersonaDynamicRespond> dynamics;
    /**
     * These are weak references, so get() may return null once the row's views are gone.
     * releaseVideoAt and the auto-play code check for that before use.
     */
    WeakReference<FixedTextureVideoView> videoViewRef;
    WeakReference<FrameLayout> videoContainerRef;
    // 用于记录是否已经开始自动播放
    boolean videoAutoStarted = false;
    private Marker paiCallback;
    /**
     * This listener is told of each like change, with 1 for a new like and 2 for a removal.
     * onLikeClick calls it without a null check, so like clicks need a non-null listener.
     */
    private UpdateListener updateCallback;
    private ProgressListener accostCallback;
    VideoCallback videoCallback;
    /**
     * Any non-null list, even an empty one, turns position 0 into the banner row. An empty list
     * then only hides the banner view.
     */
    private List<banner> banners;

    /**
     * The picture selector is built in the constructor from ZyBaseAgent's current activity.
     * onPictureClick builds it again only if it is still null.
     */
    private PictureSelector pictureSelector;
    private int maxPictures = 3;
    private Context context;
    /**
     * The constructor sets these three sizes from the screen width in px. For a width of 1080
     * where dip2px gives 84 for 28 dp and 102 for 34 dp, a two-column tile is (1080 - 84) / 2 =
     * 498 and a three-column tile is (1080 - 102) / 3 = 326.
     */
    private int singlePictureHeight;
    private int twoPictureSize;
    private int threePictureSize;
    private int spacing;
    private int videoWidthOffset;
    /**
     * An empty or null prefix makes buildImageUrl fall back to the session's source domain.
     */
    private String imageUrlPrefix;
    private long userId;
    /**
     * This is set by onUserInfoClick, together with chatImageRef, only when getMSex is 1.
     * onAccostResult consumes it to update that row's button.
     */
    private PersonaDynamicRespond clickedRespond;
    /**
     * This holds the measured width of the auto-played cover. It is also used to derive the
     * on-screen band in which auto-play starts.
     */
    int videoWidth;
    private WeakReference<ImageView> chatImageRef;

    /**
     * The list must be non-null, since its size is read at once. All tile sizes are computed here
     * once from the application's screen width, so they do not follow later width changes.
     */
    public DynamicAdapter(List<PersonaDynamicRespond> list, List<banner> banners, String str, long j, ProgressListener progressListener, VideoCallback videoCallback, UpdateListener updateListener, Marker marker, Context context) {
        this.context = context;
        this.imageUrlPrefix = str;
        this.dynamics = list;
        this.userId = j;
        this.dataReady = true;
        this.paiCallback = marker;
        this.updateCallback = updateListener;
        this.accostCallback = progressListener;
        this.videoCallback = videoCallback;
        this.itemCount = list.size();
        if (this.pictureSelector == null) {
            this.pictureSelector = PictureSelector.create(ZyBaseAgent.getActivity());
        }
        this.dataReady = true;
        this.banners = banners;
        this.spacing = AppUtils.dip2px(4.0f);
        int widthPx = SystemUtil.getWidthPx(ZyBaseAgent.getApplication());
        this.videoWidthOffset = SystemUtil.getWidthPx(ZyBaseAgent.getApplication()) - AppUtils.dip2px(102.0f);
        this.singlePictureHeight = AppUtils.dip2px(196.0f);
        this.twoPictureSize = (widthPx - AppUtils.dip2px(28.0f)) / 2;
        this.threePictureSize = (widthPx - AppUtils.dip2px(34.0f)) / 3;
    }

    /**
     * The prefix and path are joined with no separator, so prefix P and path a.jpg give Pa.jpg.
     * This one method builds picture, cover and video addresses alike.
     */
    private String buildImageUrl(String imagePath) {
        String sourceDomain = TextUtils.isEmpty(this.imageUrlPrefix)
            ? UserSessionCache.getSourceDomain(ZyBaseAgent.getApplication())
            : this.imageUrlPrefix;
        String fullUrl = sourceDomain + imagePath;

        LogUtil.d("加载的图片哈哈哈:" + fullUrl);

        return fullUrl;
    }

    /**
     * The in-progress flag is cleared for every result, so a failed pat does not block later ones.
     * Only a state code of 1 triggers the vibration.
     */
    private static void handlePaiResult(Activity activity, int stateCode) {
        Constants.isPaiIngDynamic = false;
        if (stateCode == 1) {
            AlertFeedback.getInstance(activity).vibrate();
        }
    }

    /**
     * getMSex 0 takes the pat path. Any other value checks getAccost: true sends the accost
     * request, and false opens a chat. Each request path returns early while its Constants flag
     * shows a request still in progress. Those flags are cleared by handlePaiResult and
     * handleAccostResult, not set here.
     */
    private void onPaiClick(Activity activity, PersonaDynamicRespond clickedRespond, ImageView paiView, View v) {
        if (CacheData.INSTANCE.getMSex() == 0) {
            if (Constants.isPaiIngDynamic) {
                return;
            }
            AppHelper2.recordStatEvent(activity, "click_PatBT_InMoment_Female");
            LogUtil.d("动态--女号拍一拍点击: clickInfo= " + clickedRespond + "--isPaiIngDynamic= " + Constants.isPaiIngDynamic);
            // Both request paths call requestCancelFollow with the argument 2. Only the result
            // handler differs.
            PersonaPageHelper.requestCancelFollow(activity, clickedRespond.getP(), 2, stateCode -> handlePaiResult(activity, stateCode));
            return;
        }

        // After a successful accost, handleAccostResult sets getAccost to false. The next click on
        // the same button then falls to the else branch and opens the chat.
        if (clickedRespond.getAccost()) {
            if (Constants.isDaSanIngDynamic) {
                return;
            }
            AppHelper2.recordStatEvent(activity, "click_SayHiBT_InMoment_Male");
            LogUtil.d("动态--男号搭讪点击: clickInfo= " + clickedRespond + "--isDaSanIngDynamic= " + Constants.isDaSanIngDynamic);
            PersonaPageHelper.requestCancelFollow(activity, clickedRespond.getP(), 2,
                stateCode -> handleAccostResult(clickedRespond, paiView, stateCode));
        } else {
            AppHelper2.recordStatEvent(activity, "click_PrivateChatBT_InMoment_Male");
            AppHelper2.openChatWithUser(clickedRespond.getP(), clickedRespond.getL());
        }
    }

    /**
     * Toggles the like state of the row at the position captured at bind time. It edits
     * dynamics.get(position) but reads the count text from dynamicRespond, so both must be the
     * same element, which holds while the list is not reordered after binding. A count string
     * containing W is never parsed, because Integer.parseInt would throw on it.
     */
    private void onLikeClick(
            PersonaDynamicRespond dynamicRespond,
            int position,
            DynamicAdapter.ViewHolder viewHolder,
            View v) {
        AppHelper2.recordStatEvent(this.context, "click_Thumbs-upBT_InMomentsTab");
        if (dynamicRespond.getN()) {
            // 已点赞，取消点赞
            if(this.dynamics.get(position).getH().contains("W")){
                this.dynamics.get(position).setH(this.dynamics.get(position).getH());
                this.updateCallback.onUpdate(dynamicRespond.getP(), dynamicRespond.getA(), 2);
                viewHolder.likeButton.setImageResource(R.mipmap.home_dynamic_dianzan);
                this.dynamics.get(position).setN(false);
                viewHolder.likeCountText.setVisibility(View.VISIBLE);
                viewHolder.likeCountText.setText("" + dynamicRespond.getH());
            }else{
                // The count text is parsed, decremented and stored back as a string. For example
                // "1" becomes "0", and the check below then hides the count.
                this.dynamics.get(position).setH(Integer.parseInt(this.dynamics.get(position).getH()) - 1 + "");
                this.updateCallback.onUpdate(dynamicRespond.getP(), dynamicRespond.getA(), 2);
                viewHolder.likeButton.setImageResource(R.mipmap.home_dynamic_dianzan);
                this.dynamics.get(position).setN(false);
                if(Integer.parseInt(this.dynamics.get(position).getH()) > 0){
                    viewHolder.likeCountText.setVisibility(View.VISIBLE);
                }else{
                    viewHolder.likeCountText.setVisibility(View.GONE);
                }
                viewHolder.likeCountText.setText("" + dynamicRespond.getH());
            }
        } else {
            // 未点赞，执行点赞
            viewHolder.likeCountText.setVisibility(View.VISIBLE);
            // A plain count is incremented as text, so "12" becomes "13". A count containing W
            // keeps its text.
            if(this.dynamics.get(position).getH().contains("W")){
                this.dynamics.get(position).setH(this.dynamics.get(position).getH());
            }else{
                this.dynamics.get(position).setH(Integer.parseInt(this.dynamics.get(position).getH()) + 1 + "");
            }

            // The listener gets 1 here and 2 on the unlike path, and the filled icon plus
            // setN(true) record the new state.
            this.updateCallback.onUpdate(dynamicRespond.getP(), dynamicRespond.getA(), 1);
            viewHolder.likeButton.setImageResource(R.mipmap.home_dynamic_dianzan2);
            this.dynamics.get(position).setN(true);
            viewHolder.likeCountText.setText("" + dynamicRespond.getH());

            // 点赞动画
            AnimatorSet animatorSet = new AnimatorSet();
            ObjectAnimator scaleX = ObjectAnimator.ofFloat(viewHolder.likeButton, "scaleX", 1.0f, 1.3f, 1.0f);
            ObjectAnimator scaleY = ObjectAnimator.ofFloat(viewHolder.likeButton, "scaleY", 1.0f, 1.3f, 1.0f);
            animatorSet.play(scaleX).with(scaleY);
            animatorSet.setDuration(800L);
            animatorSet.start();
        }
    }

    /**
     * The tapped index comes from the tag that bindPictureView stored on the view. Every entry of
     * the getD list is turned into a full address, so the preview opens on the tapped picture with
     * the rest reachable by paging. Two stat events are recorded per tap.
     */
    private void onPictureClick(PersonaDynamicRespond dynamicRespond, View v) {
        AppHelper2.recordStatEvent(this.context, "click_Picture_InMomentsTab");
        int pictureIndex = ((MyRoundImageView) v).getMyViewTag();
        AppHelper2.recordStatEvent(ZyBaseAgent.getApplication(), "click_ViewP_InMyMomentsList");

        List<String> imageUrls = dynamicRespond.getD();

        ArrayList<LocalMedia> mediaList = new ArrayList<>();
        for (String imageUrl : imageUrls) {
            LocalMedia media = new LocalMedia();
            String fullUrl = buildImageUrl(imageUrl);
            media.setPath(fullUrl);
            mediaList.add(media);
        }

        // Creating the selector can throw; the error is printed and the preview is skipped when
        // the selector is still null.
        try {
            if (this.pictureSelector == null) {
                this.pictureSelector = PictureSelector.create(ZyBaseAgent.getActivity());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (this.pictureSelector != null) {
            this.pictureSelector.themeStyle(R.style.picture_default_style).isNotPreviewDownload(false).imageEngine(GlideEngine.createGlideEngine()).openExternalPreview(pictureIndex, mediaList);
        }
    }

    /**
     * A true getAccost shows the accost icon and false shows the message icon. Null arguments
     * leave the view untouched.
     */
    private static void updateAccostIcon(PersonaDynamicRespond dynamicRespond, ImageView imageView) {
        if (dynamicRespond == null || imageView == null) {
            return;
        }
        imageView.setImageResource(dynamicRespond.getAccost() ? R.mipmap.home_dynamic_dashan : R.mipmap.home_dynamic_msg);
    }

    /**
     * The in-progress flag is cleared for every result. Only state code 1 flips the post to
     * accosted-off and redraws the icon, which switches the button to opening a chat.
     */
    private void handleAccostResult(PersonaDynamicRespond clickedRespond, ImageView paiView, int stateCode) {
        Constants.isDaSanIngDynamic = false;
        if (stateCode == 1) {
            clickedRespond.setAccost(false);
            updateAccostIcon(clickedRespond, paiView);
        }
    }

    /**
     * Whitespace-only text hides the view. onBindViewHolder later sets the untrimmed text again
     * but keeps the visibility chosen here.
     */
    private static void bindContent(PersonaDynamicRespond dynamicRespond, DynamicAdapter.ViewHolder mViewHolder) {
        final String content = dynamicRespond.getC().trim();
        if (TextUtils.isEmpty(content)) {
            mViewHolder.contentText.setVisibility(View.GONE);
        } else {
            mViewHolder.contentText.setVisibility(View.VISIBLE);
            mViewHolder.contentText.setText(content);
        }
    }

    /**
     * The first entry of the getD list is built into a full address and handed, with this row's
     * video view and position, to videoCallback. That callback decides how playback starts.
     */
    private void onVideoClick(PersonaDynamicRespond dynamicRespond, DynamicAdapter.ViewHolder holder, int position, View v) {
        List<String> videoUrls = dynamicRespond.getD();

        if (this.videoCallback != null) {
            LogUtil.d("点击播放视频");
            if (videoUrls != null) {
                AppHelper2.recordStatEvent(this.context, "click_Video_InMomentsTab");
                this.videoCallback.onCallback(holder.videoView, buildImageUrl(videoUrls.get(0)), position);
            } else {
                LogUtil.d("videoList!=null");
            }
        } else {
            LogUtil.d("videoCallback==null");
        }

    }

    /**
     * For getMSex 1 it remembers this post and its chat button, dropping any earlier reference, so
     * a later onAccostResult call can redraw that one button. Every sex then records the stat and
     * opens the persona page for getP.
     */
    private void onUserInfoClick(PersonaDynamicRespond dynamicRespond, DynamicAdapter.ViewHolder viewHolder, View v) {
        if (CacheData.INSTANCE.getMSex() == 1) {
            this.clickedRespond = dynamicRespond;
            clearAccostRef();
            this.chatImageRef = new WeakReference<>(viewHolder.chatButton);
        }

        AppHelper2.recordStatEvent(this.context, "click_UserInfo_InMomentsTab");
        Navigator.openPersonaHome2(this.context, dynamicRespond.getP());
    }

    /**
     * The label text itself holds the state. "全文>" expands the text to unlimited lines and
     * switches the label to "收起"; any other label collapses the text back to 5 lines with an end
     * ellipsis.
     */
    private static void toggleExpand(DynamicAdapter.ViewHolder viewHolder, View v) {
        viewHolder.moreText.setVisibility(View.VISIBLE);
        if (viewHolder.moreText.getText().equals("全文>")) {
            viewHolder.contentText.setMaxLines(Integer.MAX_VALUE);
            viewHolder.moreText.setText("收起");
        } else {
            viewHolder.contentText.setEllipsize(TextUtils.TruncateAt.END);
            viewHolder.contentText.setMaxLines(5);
            viewHolder.moreText.setText("全文>");
        }
    }

    /**
     * The cast needs every picture view to sit in a RelativeLayout. Each tile is made square at
     * the given size, and the tag is the picture's index in the getD list, which onPictureClick
     * reads back.
     */
    private void bindPictureView(
            final MyRoundImageView pictureView,
            final int size,
            final PersonaDynamicRespond dynamicRespond,
            final int position) {

        pictureView.setVisibility(View.VISIBLE);

        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) pictureView.getLayoutParams();
        params.height = size;
        params.width = size;
        pictureView.setLayoutParams(params);

        pictureView.setMyViewTag(position);
        pictureView.setOnClickListener(v -> onPictureClick(dynamicRespond, v));
    }

    /**
     * 是否正在播放视频
     */
    public final boolean isPlayingAt(int position) {
        // This is true only while videoViewRef is set, which auto-play does and releaseVideoAt
        // undoes. setPlayingPosition alone does not make it true.
        return videoViewRef != null && position == playingPosition;
    }

    /**
     * 获取视频尺寸
     */
    public final int[] getVideoSize() {
        // Both values stay 0 until the first auto-play has measured a cover.
        return new int[]{videoWidth, videoHeight};
    }

    /**
     * 释放视频资源
     */
    public final void releaseVideoAt(int position) {
        // Calls for any other position are ignored. playingPosition itself is left unchanged here.
        if (position != playingPosition) {
            return;
        }

        if (videoViewRef != null) {
            FixedTextureVideoView videoView = videoViewRef.get();
            if (videoView != null) {
                // 停止播放
                videoView.pause();

                videoView.release();

                // 隐藏 VideoView
                videoView.setVisibility(View.GONE);
            }
            videoViewRef.clear();
            videoViewRef = null;
        }

        if (videoContainerRef != null) {
            FrameLayout container = videoContainerRef.get();
            if (container != null) {
                // The cover container is shown again so the row goes back to its cover-image
                // state.
                container.setVisibility(View.VISIBLE);
            }
            videoContainerRef.clear();
            videoContainerRef = null;
        }
    }

    /**
     * 设置播放位置
     */
    public final void setPlayingPosition(int position) {
        // This changes how rows bind afterwards. The row at this position skips its cover setup,
        // and a value of -1 lets covers register the auto-play listener again, which
        // videoAutoStarted still gates.
        this.playingPosition = position;
    }

    /**
     * 根据搭讪结果更新最近点击的搭讪按钮
     */
    public final void onAccostResult(int result) {
        // Result -1 is ignored. Result 1 sets getAccost to true and shows the accost icon, and any
        // other value, such as 0, sets it to false and shows the message icon. The button
        // reference is used once and then cleared, and Constants.personalAccost2 is reset to -1.
        LogUtil.logLogic("动态搭讪的消息：" + result);
        if (result == -1) {
            return;
        }
        if (this.clickedRespond == null) {
            LogUtil.logLogic("动态搭讪的消息：clickDynamicRespond == null");
            return;
        }
        WeakReference<ImageView> weakReference = this.chatImageRef;
        if (weakReference == null) {
            LogUtil.logLogic("动态搭讪的消息：view == null");
            return;
        }
        ImageView chatView = weakReference.get();
        if (chatView == null) {
            LogUtil.logLogic("动态搭讪的消息：view2 == null");
            return;
        }
        this.clickedRespond.setAccost(result == 1);
        updateAccostIcon(this.clickedRespond, chatView);
        clearAccostRef();
        Constants.personalAccost2 = -1;
    }

    /**
     * Clears the weak reference before dropping it so the earlier button is no longer tracked.
     */
    private void clearAccostRef() {
        if (this.chatImageRef != null) {
            this.chatImageRef.clear();
            this.chatImageRef = null;
        }
    }

    @Override
    public final int getItemCount() {
        List<PersonaDynamicRespond> list = this.dynamics;
        return list != null ? list.size() : 0;
    }

    @Override
    public final int getItemViewType(int position) {
        // The banner check comes first, so with banners set, position 0 is the banner row whatever
        // the list holds there.
        List<banner> banners = this.banners;
        if (banners != null && position == 0) {
            LogUtil.d("动态--设置返回 type--pos= " + position);
            return 0;
        }
        List<PersonaDynamicRespond> list = this.dynamics;
        if (list == null || position >= list.size()) {
            // RecyclerView.Adapter's default view type is 0, the same value as TYPE_BANNER. This
            // fallback and the one for a null picture list (the banner placeholder row) therefore
            // inflate the banner layout in onCreateViewHolder.
            return super.getItemViewType(position);
        }
        PersonaDynamicRespond dynamicRespond = this.dynamics.get(position);

        // A getB value of 3 picks the video layout before the list is looked at, so a video row
        // ignores its list size.
        if (dynamicRespond.getB() == 3) {
            return TYPE_VIDEO;
        }
        List<String> images = dynamicRespond.getD();
        if (images == null) {
            return super.getItemViewType(position);
        }

        // Image count to layout: 1 uses the one-picture layout, 2 or 4 the two-column layout, and
        // 3 or 5 to 9 the three-column layout. 0 or more than 9 takes the default layout.
        int imageCount = images.size();
        if (imageCount == 1) {
            return TYPE_ONE_PICTURE;
        }
        for (int twoCount : this.twoPictureCounts) {
            if (twoCount == imageCount) {
                return TYPE_TWO_PICTURES;
            }
        }
        for (int threeCount : this.threePictureCounts) {
            if (threeCount == imageCount) {
                return TYPE_MANY_PICTURES;
            }
        }
        return TYPE_OTHER;
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        DynamicAdapter.ViewHolder mViewHolder = (DynamicAdapter.ViewHolder) holder;
        if ((this.banners == null) || (position != 0)) {
            int itemType = getItemViewType(position);
            this.itemCount = this.dynamics.size();
            PersonaDynamicRespond dynamicRespond = this.dynamics.get(position);
            LogUtil.d("加载的视图：" + position);
            switch (itemType) {
                case TYPE_VIDEO:
                    bindContent(dynamicRespond, mViewHolder);
                    List<String> tags = dynamicRespond.getG();
                    // The first getG entry is the cover image. An empty getG list leaves the
                    // cover, click listener and auto-play unset for this row.
                    int imageCount = tags.size();
                    if (imageCount > 0 && position != playingPosition) {
                        // The live video view is hidden and the cover container shown, so a
                        // recycled holder does not keep another row's player visible.
                        mViewHolder.videoView.setVisibility(View.GONE);
                        mViewHolder.videoBgContainer.setVisibility(View.VISIBLE);

                        if (mViewHolder.videoBgImage != null) {
                            mViewHolder.videoBgImage.setCorners_top_left(true);
                            mViewHolder.videoBgImage.setCorners_top_right(true);
                            mViewHolder.videoBgImage.setCorners_bottom_left(true);
                            mViewHolder.videoBgImage.setCorners_bottom_right(true);
                        }

                        AppUtils.loadImage(ZyBaseAgent.getApplication(), buildImageUrl(tags.get(0)), mViewHolder.videoBgImage);

                        mViewHolder.videoBgContainer.setOnClickListener(v -> onVideoClick(dynamicRespond, mViewHolder, position, v));
                        // The listener is registered only while no position is playing, so
                        // rebinding during playback adds no new auto-play attempt.
                        if (this.playingPosition == -1) {
                            mViewHolder.videoBgImage.getViewTreeObserver().addOnGlobalLayoutListener(
                            new ViewTreeObserver.OnGlobalLayoutListener() {
                                @Override
                                public void onGlobalLayout() {
                                    // The listener removes itself before the flag check, so each
                                    // cover gets one chance to auto-play, at its first layout
                                    // pass. A cover laid out off screen will not auto-play when it
                                    // is scrolled in later.
                                    mViewHolder.videoBgImage.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                                    if (videoAutoStarted) {
                                        return;
                                    }
                                    int[] location = new int[2];
                                    mViewHolder.videoBgImage.getLocationOnScreen(location);
                                    List<String> videoList = dynamicRespond.getD();
                                    int width = mViewHolder.videoBgImage.getMeasuredWidth();
                                    int height = mViewHolder.videoBgImage.getMeasuredHeight();

                                    videoWidth = width;
                                    videoHeight = height;
                                    // The band of allowed tops runs from minus half the cover
                                    // width to the usable screen height minus half the cover
                                    // width. For a height of 2400, a top bar of 200 and a width of
                                    // 1000, minY is -500 and maxY is 1700. A top of 300 plays, and
                                    // a top of 1800 does not.
                                    int maxY = AppUtils.getHeightPx(ZyBaseAgent.getApplication()) - AppHelper2.getTopBarHeight(ZyBaseAgent.getActivity());
                                    int minY = -(width / 2);
                                    maxY = maxY - width / 2;
                                    int top = location[1];
                                    LogUtil.d("视频状态 加载哈哈：" + top + "_" + location[1] + " min:" + minY + " max:" + maxY);
                                    // 视频封面在屏幕可见范围内时自动播放
                                    if (top > minY && top < maxY) {
                                        // The flag and position are set before playback starts, so
                                        // no other cover's listener can start a second auto-play.
                                        videoAutoStarted = true;
                                        playingPosition = position;

                                        // Earlier references are cleared and replaced with this
                                        // row's views so that releaseVideoAt acts on the row that
                                        // is actually playing.
                                        if (videoViewRef != null) {
                                            videoViewRef.clear();
                                            videoViewRef = null;
                                        }
                                        videoViewRef = new WeakReference<>(mViewHolder.videoView);

                                        if (videoContainerRef != null) {
                                            videoContainerRef.clear();
                                            videoContainerRef = null;
                                        }
                                        videoContainerRef = new WeakReference<>(mViewHolder.videoBgContainer);

                                        // 使用 VideoPlayerManager 统一管理视频播放
                                        VideoPlayerManager.getInstance().play(
                                            ZyBaseAgent.getApplication(),
                                            mViewHolder.videoView,
                                            buildImageUrl(videoList.get(0)),
                                            videoCallback,
                                            width,
                                            height,
                                            mViewHolder.videoBgContainer
                                        );
                                    }
                                }
                            });
                        }
                    }
                    break;

                    // ================== 1 张图片 ==================
                case TYPE_ONE_PICTURE: {
                    bindContent(dynamicRespond, mViewHolder);

                    List<String> imageUrl = dynamicRespond.getD();
                    // An empty list binds no picture, so the view keeps its earlier state.
                    if (imageUrl.size() > 0) {
                        bindPictureView(
                                mViewHolder.picOne,
                                this.singlePictureHeight,
                                dynamicRespond,
                                0
                        );
                        GlideUtil.loadIv(ZyBaseAgent.getApplication(),mViewHolder.picOne,buildImageUrl(imageUrl.get(0)));
                    }
                    break;
                }

                // ================== 2 / 4 张图片 ==================
                case TYPE_TWO_PICTURES: {
                    bindContent(dynamicRespond, mViewHolder);

                    List<String> imageList = dynamicRespond.getD();
                    int picCount = imageList.size();

                    // -------- 2 张图片 --------
                    if (picCount == 2) {
                        bindPictureView(
                                mViewHolder.picTwoOne,
                                this.twoPictureSize,
                                dynamicRespond,
                                0
                        );
                        bindPictureView(
                                mViewHolder.picTwoTwo,
                                this.twoPictureSize,
                                dynamicRespond,
                                1
                        );

                        mViewHolder.picTwoContainerTwo.setVisibility(View.GONE);
                        mViewHolder.picTwoContainerOne.setVisibility(View.VISIBLE);
                        GlideUtil.loadIv(ZyBaseAgent.getApplication(),mViewHolder.picTwoOne,buildImageUrl(imageList.get(0)));
                        GlideUtil.loadIv(ZyBaseAgent.getApplication(),mViewHolder.picTwoTwo,buildImageUrl(imageList.get(1)));
                    }

                    // -------- 4 张图片 --------
                    if (picCount == 4) {
                        mViewHolder.picTwoOne.setVisibility(View.VISIBLE);
                        mViewHolder.picTwoTwo.setVisibility(View.VISIBLE);
                        mViewHolder.picTwoThree.setVisibility(View.VISIBLE);
                        mViewHolder.picTwoFour.setVisibility(View.VISIBLE);

                        bindPictureView(
                                mViewHolder.picTwoOne,
                                this.twoPictureSize,
                                dynamicRespond,
                                0
                        );
                        bindPictureView(
                                mViewHolder.picTwoTwo,
                                this.twoPictureSize,
                                dynamicRespond,
                                1
                        );
                        bindPictureView(
                                mViewHolder.picTwoThree,
                                this.twoPictureSize,
                                dynamicRespond,
                                2
                        );
                        bindPictureView(
                                mViewHolder.picTwoFour,
                                this.twoPictureSize,
                                dynamicRespond,
                                3
                        );

                        mViewHolder.picTwoContainerOne.setVisibility(View.VISIBLE);
                        mViewHolder.picTwoContainerTwo.setVisibility(View.VISIBLE);
                        GlideUtil.loadIv(ZyBaseAgent.getApplication(),mViewHolder.picTwoOne,buildImageUrl(imageList.get(0)));
                        GlideUtil.loadIv(ZyBaseAgent.getApplication(),mViewHolder.picTwoTwo,buildImageUrl(imageList.get(1)));
                        GlideUtil.loadIv(ZyBaseAgent.getApplication(),mViewHolder.picTwoThree,buildImageUrl(imageList.get(2)));
                        GlideUtil.loadIv(ZyBaseAgent.getApplication(),mViewHolder.picTwoFour,buildImageUrl(imageList.get(3)));
                    }
                    break;
                }

                // ================== 多张图片（3 / 5 / 6 / 7 / 8 / 9） ==================
                case TYPE_MANY_PICTURES: {
                    bindContent(dynamicRespond, mViewHolder);

                    List<String> fileUrl = dynamicRespond.getD();
                    int count = fileUrl.size();

                    // -------- 第一行 --------
                    if (count >= 3) {
                        mViewHolder.picThreeContainerTwo.setVisibility(View.GONE);
                        mViewHolder.picThreeContainerThree.setVisibility(View.GONE);
                        mViewHolder.picThreeSix.setVisibility(View.GONE);
                        mViewHolder.picThreeEight.setVisibility(View.GONE);
                        mViewHolder.picThreeNine.setVisibility(View.GONE);
                        mViewHolder.picThreeContainerOne.setVisibility(View.VISIBLE);

                        bindPictureView(
                                mViewHolder.picThreeOne,
                                this.threePictureSize,
                                dynamicRespond,
                                0
                        );
                        bindPictureView(
                                mViewHolder.picThreeTwo,
                                this.threePictureSize,
                                dynamicRespond,
                                1
                        );
                        bindPictureView(
                                mViewHolder.picThreeThree,
                                this.threePictureSize,
                                dynamicRespond,
                                2
                        );

                        GlideUtil.loadIv(ZyBaseAgent.getApplication(),mViewHolder.picThreeOne,buildImageUrl(fileUrl.get(0)));
                        GlideUtil.loadIv(ZyBaseAgent.getApplication(),mViewHolder.picThreeTwo,buildImageUrl(fileUrl.get(1)));
                        GlideUtil.loadIv(ZyBaseAgent.getApplication(),mViewHolder.picThreeThree,buildImageUrl(fileUrl.get(2)));
                    }

                    // -------- 第二行 --------
                    if (count >= 5) {
                        mViewHolder.picThreeContainerTwo.setVisibility(View.VISIBLE);

                        bindPictureView(
                                mViewHolder.picThreeFour,
                                this.threePictureSize,
                                dynamicRespond,
                                3
                        );
                        bindPictureView(
                                mViewHolder.picThreeFive,
                                this.threePictureSize,
                                dynamicRespond,
                                4
                        );
                        GlideUtil.loadIv(ZyBaseAgent.getApplication(),mViewHolder.picThreeFour,buildImageUrl(fileUrl.get(3)));
                        GlideUtil.loadIv(ZyBaseAgent.getApplication(),mViewHolder.picThreeFive,buildImageUrl(fileUrl.get(4)));
                    }
                    if (count >= 6) {
                        bindPictureView(
                                mViewHolder.picThreeSix,
                                this.threePictureSize,
                                dynamicRespond,
                                5
                        );
                        GlideUtil.loadIv(ZyBaseAgent.getApplication(),mViewHolder.picThreeSix,buildImageUrl(fileUrl.get(5)));
                    }

                    // -------- 第三行 --------
                    if (count >= 7) {
                        mViewHolder.picThreeContainerThree.setVisibility(View.VISIBLE);
                        bindPictureView(
                                mViewHolder.picThreeSeven,
                                this.threePictureSize,
                                dynamicRespond,
                                6
                        );
                        GlideUtil.loadIv(ZyBaseAgent.getApplication(),mViewHolder.picThreeSeven,buildImageUrl(fileUrl.get(6)));
                    }
                    if (count >= 8) {
                        bindPictureView(
                                mViewHolder.picThreeEight,
                                this.threePictureSize,
                                dynamicRespond,
                                7
                        );
                        GlideUtil.loadIv(ZyBaseAgent.getApplication(),mViewHolder.picThreeEight,buildImageUrl(fileUrl.get(7)));
                    }
                    if (count >= 9) {
                        bindPictureView(
                                mViewHolder.picThreeNine,
                                this.threePictureSize,
                                dynamicRespond,
                                8
                        );
                        GlideUtil.loadIv(ZyBaseAgent.getApplication(),mViewHolder.picThreeNine,buildImageUrl(fileUrl.get(8)));
                    }
                    break;
                }

                default:
                    break;
            }
            // A null getK leaves the avatar view as it was.
            if (dynamicRespond.getK() != null) {
                GlideUtil.loadRoundIv(ZyBaseAgent.getActivity(), mViewHolder.headImage, dynamicRespond.getK(), R.drawable.default_girl_round_icon);
            }

            // The whole header and footer block runs only for layouts that have a name view.
            if (mViewHolder.nameText != null) {
                if (dynamicRespond.getL() != null) {
                    AppHelper2.setNameTextWide(dynamicRespond.getU(), dynamicRespond.getL(), mViewHolder.nameText, mViewHolder.vipNameText, dynamicRespond.getR());
                }

                // getH must either contain W or parse as an int, otherwise parseInt throws. The
                // count shows for W values or for values above zero.
                if ((this.dynamics.get(position).getH().contains("W")) || (Integer.parseInt(dynamicRespond.getH()) > 0)) {
                    mViewHolder.likeCountText.setVisibility(View.VISIBLE);
                } else {
                    mViewHolder.likeCountText.setVisibility(View.GONE);
                }

                // The read text is the getO text, then "·", the getI count and "阅读". A plain getI
                // count of 0 or less shows only the getO text, and a count containing W is shown
                // without parsing.
                if (this.dynamics.get(position).getI().contains("W")){
                    mViewHolder.readCountText.setText(dynamicRespond.getO() + "·" + dynamicRespond.getI() + "阅读");
                }else{
                    if (Integer.parseInt(dynamicRespond.getI()) <= 0) {
                        mViewHolder.readCountText.setText(dynamicRespond.getO());
                    } else {
                        mViewHolder.readCountText.setText(dynamicRespond.getO() + "·" + dynamicRespond.getI() + "阅读");
                    }
                }

                mViewHolder.likeCountText.setText("" + dynamicRespond.getH());
                // Only the exact text "在线" shows the state view.
                if (dynamicRespond.getM().equals("在线")) {
                    mViewHolder.stateText.setVisibility(View.VISIBLE);
                } else {
                    mViewHolder.stateText.setVisibility(View.GONE);
                }

                if (dynamicRespond.getN()) {
                    mViewHolder.likeButton.setImageResource(R.mipmap.home_dynamic_dianzan2);
                } else {
                    mViewHolder.likeButton.setImageResource(R.mipmap.home_dynamic_dianzan);
                }

                // The likeContainer click goes to onUserInfoClick, which opens the persona page
                // for getP.
                mViewHolder.likeContainer.setOnClickListener(v -> onUserInfoClick(dynamicRespond, mViewHolder, v));

                // 内容处理
                mViewHolder.contentText.setText(this.dynamics.get(position).getC());
                // The check is posted because the line count is known only after layout. The more
                // label shows only when there are at least 5 lines, the text is over 100
                // characters and the last line is ellipsized. The bound check guards against the
                // list shrinking before the runnable runs.
                mViewHolder.contentText.post(new Runnable() {
                    @Override
                    public void run() {
                        LogUtil.d("加载的视图：LineCount:" + mViewHolder.contentText.getLineCount());
                        if (mViewHolder.contentText.getLineCount() >= 5) {
                            if (position >= dynamics.size() || dynamics.get(position).getC().length() <= 100) {
                                mViewHolder.moreText.setVisibility(View.GONE);
                            } else {
                                Layout layout = mViewHolder.contentText.getLayout();
                                int ellipsisCount = layout.getEllipsisCount(mViewHolder.contentText.getLineCount() - 1); // 最后一行
                                if (ellipsisCount != 0) {
                                    mViewHolder.moreText.setVisibility(View.VISIBLE);
                                    mViewHolder.moreText.setText("全文>");
                                }
                            }
                        } else {
                            mViewHolder.moreText.setVisibility(View.GONE);
                        }
                    }
                });

                mViewHolder.moreText.setOnClickListener(v -> toggleExpand(mViewHolder, v));

                LogUtil.d("动态--初始化搭讪或拍一拍 UI: clickInfo= " + dynamicRespond);

                // getMSex 1 gets the accost or message icon, and every other value gets the pat
                // icon.
                if (CacheData.INSTANCE.getMSex() == 1) {
                    updateAccostIcon(dynamicRespond, mViewHolder.chatButton);
                } else {
                    mViewHolder.chatButton.setImageResource(R.mipmap.home_dynamic_paipai);
                }

                // 设置搭讪或拍一拍按钮的点击
                ImageView accostView = mViewHolder.chatButton;
                Activity activity = ZyBaseAgent.getActivity();
                // The activity is read once at bind time and captured by the listener. No listener
                // is set while there is no current activity.
                if (activity != null && accostView != null && dynamicRespond != null) {
                    accostView.setOnClickListener(v -> onPaiClick(activity, dynamicRespond, accostView, v));
                }
                mViewHolder.likeButton.setOnClickListener(v -> onLikeClick(dynamicRespond, position, mViewHolder, v));
            }
            return;
        }

        // The banner branch builds a new indicator and BannerAdapter on every bind and turns pages
        // every 3000 ms. Any exception is printed, and the rest of the banner setup is skipped.
        LogUtil.d("动态页--加载 banner--pos= " + position);
        if (mViewHolder == null) {
            return;
        }
        Banner bannerView = mViewHolder.bannerView;
        try {
            IndicatorView indicatorView = new IndicatorView(ZyBaseAgent.getApplication())
                    .setIndicatorColor(Color.parseColor("#cccccc")).setIndicatorSelectorColor(Color.WHITE);
            // An empty banner list hides the view, but the adapter is still attached.
            if (this.banners != null && this.banners.size() > 0) {
                bannerView.setVisibility(View.VISIBLE);
            } else {
                bannerView.setVisibility(View.GONE);
            }

            LogUtil.d("动态页--banner 初始化列表= " + this.banners);
            BannerAdapter bannerAdapter = new BannerAdapter(this.banners);
            bannerView.setIndicator(indicatorView);
            bannerView.setAutoTurningTime(3000L);
            bannerView.setAdapter(bannerAdapter);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public final void onClick(View v) {
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        switch (viewType) {
            case TYPE_BANNER:  // banner 布局
                return new DynamicAdapter.ViewHolder(LayoutInflater
                        .from(ZyBaseAgent.getApplication()).inflate(R.layout.home_banner_xml, null));
            case TYPE_VIDEO:  // 视频
                return new DynamicAdapter.ViewHolder(LayoutInflater
                        .from(ZyBaseAgent.getApplication()).inflate(R.layout.item_dynamic_video_view, parent,
                                false));
            case TYPE_ONE_PICTURE:  // 1 张图片
                return new DynamicAdapter.ViewHolder(LayoutInflater
                        .from(ZyBaseAgent.getApplication()).inflate(R.layout.item_dynamic_picture_one,
                                parent, false));
            case TYPE_TWO_PICTURES:  // 2 / 4 张图片
                return new DynamicAdapter.ViewHolder(LayoutInflater
                        .from(ZyBaseAgent.getApplication()).inflate(R.layout.item_dynamic_picture_two,
                                parent, false));
            case TYPE_MANY_PICTURES:  // 3 / 5 ~ 9 张图片
                return new DynamicAdapter.ViewHolder(LayoutInflater
                        .from(ZyBaseAgent.getApplication()).inflate(R.layout.item_dynamic_picture_three,
                                parent, false));
            // TYPE_OTHER: a post with no pictures or more than nine.
            default:  // 默认布局
                return new DynamicAdapter.ViewHolder(LayoutInflater
                        .from(ZyBaseAgent.getApplication()).inflate(R.layout.item_dynamic_picture_one,
                                parent, false));
        }
    }

    /**
     * One holder class serves every layout. findViewById returns null for ids that the inflated
     * layout does not contain, so each row type has some null fields, and bind code only touches
     * fields that belong to its own layout.
     */
    public static final class ViewHolder extends RecyclerView.ViewHolder {
        ImageView headImage;
        TextView nameText;
        TextView stateText;
        TextView vipNameText;
        TextView readCountText;
        ImageView chatButton;
        private TextView checkStateText;
        private TextView todayText;
        private TextView currentYearDateText;
        private TextView currentYearMonthText;
        private LinearLayout currentYearContainer;
        private ImageView deleteButton;
        LinearLayout likeContainer;
        TextView moreText;
        ImageView likeButton;
        TextView likeCountText;
        private TextView otherYearText;
        private TextView otherYearDateText;
        private TextView otherYearMonthText;
        private LinearLayout otherYearContainer;

        TextView contentText;

        private LinearLayout userInfoLayout;
        MyRoundImageView videoBgImage;  // 视频背景图片
        MyRoundImageView picOne;
        MyRoundImageView picThreeOne;
        MyRoundImageView picThreeTwo;
        MyRoundImageView picThreeThree;
        MyRoundImageView picThreeFour;
        MyRoundImageView picThreeFive;
        MyRoundImageView picThreeSix;
        MyRoundImageView picThreeSeven;
        MyRoundImageView picThreeEight;
        MyRoundImageView picThreeNine;
        MyRoundImageView picTwoOne;
        MyRoundImageView picTwoTwo;
        MyRoundImageView picTwoThree;
        MyRoundImageView picTwoFour;

        RelativeLayout picThreeContainerOne;
        RelativeLayout picThreeContainerTwo;
        RelativeLayout picThreeContainerThree;
        RelativeLayout picTwoContainerOne;
        RelativeLayout picTwoContainerTwo;
        FrameLayout videoBgContainer;  // 视频背景容器
        FixedTextureVideoView videoView;
        /**
         * This is found only in the banner layout, and it is null in every post row.
         */
        final Banner bannerView;

        /**
         * Every id is looked up whatever the layout. Ids that are missing from the inflated layout
         * simply leave their field null.
         */
        public ViewHolder(View view) {
            super(view);
            this.userInfoLayout = view.findViewById(R.id.dynamic_userinfo_lin);
            this.headImage = view.findViewById(R.id.home_dynamic_heard_img);
            this.stateText = view.findViewById(R.id.home_dynamic_state);
            this.nameText = view.findViewById(R.id.home_dynamic_name);
            this.vipNameText = view.findViewById(R.id.home_dynamic_vip_name);
            this.readCountText = view.findViewById(R.id.home_dynamic_yuedu);
            this.chatButton = view.findViewById(R.id.home_dynamic_chat);
            this.likeCountText = view.findViewById(R.id.home_dynamic_num);
            this.likeButton = view.findViewById(R.id.home_dynamic_dianzan);
            this.moreText = view.findViewById(R.id.home_dynamic_more);
            this.likeContainer = view.findViewById(R.id.home_dynamic_ll);
            this.bannerView = view.findViewById(R.id.home_banner);
            this.videoBgImage = view.findViewById(R.id.dynamicMineVideoBg);
            this.videoBgContainer = view.findViewById(R.id.dynamicMineVideoBgContainer);
            this.contentText = view.findViewById(R.id.dynamicTextInfo);
            this.checkStateText = view.findViewById(R.id.dynamicMineCheckState);
            this.deleteButton = view.findViewById(R.id.dynamicMineDelete);
            this.todayText = view.findViewById(R.id.dynamicToday);
            this.currentYearMonthText = view.findViewById(R.id.dynamicCurrentYearMoth);
            this.currentYearDateText = view.findViewById(R.id.dynamicCurrentYearDate);
            this.otherYearText = view.findViewById(R.id.dynamicOtherYear);
            this.otherYearMonthText = view.findViewById(R.id.dynamicOtherMoth);
            this.otherYearDateText = view.findViewById(R.id.dynamicOtherYearDate);
            this.currentYearContainer = view.findViewById(R.id.dynamicCurrentYearContainer);
            this.otherYearContainer = view.findViewById(R.id.dynamicOtherYearContainer);
            this.videoView = view.findViewById(R.id.dynamicMineVideoIv);
            this.picOne = view.findViewById(R.id.dynamicMinePicOneIv);
            this.picTwoOne = view.findViewById(R.id.dynamicMinePicTwoIvOne);
            this.picTwoTwo = view.findViewById(R.id.dynamicMinePicTwoIvTwo);
            this.picTwoThree = view.findViewById(R.id.dynamicMinePicTwoIvThree);
            this.picTwoFour = view.findViewById(R.id.dynamicMinePicTwoIvFour);
            this.picTwoContainerOne = view.findViewById(R.id.dynamicMinePicTwoContainerOne);
            this.picTwoContainerTwo = view.findViewById(R.id.dynamicMinePicTwoContainerTwo);
            this.picThreeOne = view.findViewById(R.id.dynamicMinePicThreeIvOne);
            this.picThreeTwo = view.findViewById(R.id.dynamicMinePicThreeIvTwo);
            this.picThreeThree = view.findViewById(R.id.dynamicMinePicThreeIvThree);
            this.picThreeFour = view.findViewById(R.id.dynamicMinePicThreeIvFour);
            this.picThreeFive = view.findViewById(R.id.dynamicMinePicThreeIvFive);
            this.picThreeSix = view.findViewById(R.id.dynamicMinePicThreeIvSix);
            this.picThreeSeven = view.findViewById(R.id.dynamicMinePicThreeIvSeven);
            this.picThreeEight = view.findViewById(R.id.dynamicMinePicThreeIvEight);
            this.picThreeNine = view.findViewById(R.id.dynamicMinePicThreeIvNine);
            this.picThreeContainerOne = view.findViewById(R.id.dynamicMinePicThreeContainerOne);
            this.picThreeContainerTwo = view.findViewById(R.id.dynamicMinePicThreeContainerTwo);
            this.picThreeContainerThree = view.findViewById(R.id.dynamicMinePicThreeContainerThree);

        }
    }
}
