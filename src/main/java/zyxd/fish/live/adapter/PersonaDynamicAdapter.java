/*
 * Renders a person's feed of posts in a RecyclerView, giving each post one of four row layouts: a
 * video cover, a single picture, a two-column grid for 2 or 4 pictures, or a three-column grid for
 * 3 and 5 to 9 pictures. getItemViewType picks the layout, onCreateViewHolder inflates it into the
 * one shared DynamicViewHolder, and onBindViewHolder fills in the like and read counters, date
 * label, chat and like buttons, and pictures. Tapping a picture opens a full-screen preview of all
 * the post's pictures at the tapped index. While nothing is playing, a video cover whose layout
 * lands inside a visible band of the screen starts playback through VideoPlayerManager, and the
 * adapter records that position and weak references to the row's player and cover container. Likes
 * are flipped in place in the shared respondList and reported through UpdateListener.
 */
package zyxd.fish.live.adapter;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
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
import com.callenia.baselibrary.utils.AppUtils;
import com.callenia.baselibrary.utils.GlideEngine;
import com.callenia.baselibrary.utils.LogUtil;
import com.callenia.baselibrary.utils.SystemUtil;
import com.callenia.baselibrary.utils.ZyBaseAgent;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;
import com.tencent.qcloud.tuikit.tuichat.bean.ChatInfo;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import zyxd.fish.live.R;
import zyxd.fish.live.callback.UpdateListener;
import zyxd.fish.live.callback.VideoCallback;
import zyxd.fish.live.overlay.VideoPlayerManager;
import app.fish.live.ui.view.FixedTextureVideoView;
import app.fish.live.ui.view.MyRoundImageView;
import fish.live.utils.AppHelper2;
import fish.live.utils.Navigator;
import fish.live.utils.UserSessionCache;

/**
 * 个人动态列表adapter
 */
public final class PersonaDynamicAdapter extends RecyclerView.Adapter implements View.OnClickListener {
    /**
     * Size of the video cover measured when autoplay began, returned by getMeasuredSize; both stay
     * 0 until then.
     */
    int measuredWidth;
    int measuredHeight;

    /**
     * Player and cover container of the row that started autoplay; being weak references, they do
     * not keep those views from being garbage collected, and any earlier pair is cleared before
     * being replaced.
     */
    public WeakReference<FixedTextureVideoView> videoViewRef;
    public WeakReference<FrameLayout> videoContainerRef;

    private int dataCount = 0;
    /**
     * Layout codes returned by getItemViewType and switched on in onCreateViewHolder and
     * onBindViewHolder; the video code is 0.
     */
    private final int VIEW_TYPE_VIDEO = 0;
    private final int VIEW_TYPE_ONE_PIC = 1;
    private final int VIEW_TYPE_TWO_PIC = 2;
    private final int VIEW_TYPE_THREE_PIC = 3;

    private final int maxVisibleCount;
    private final int imageSpacing;
    private final int imageMaxWidth;
    private final String imageBaseUrl;
    /**
     * Picture counts that map to the two-column grid (2 or 4) and to the three-column grid (3,
     * then 5 to 9); a count of 1 has its own layout and any other count is in neither table.
     */
    private final int[] twoPicCounts;
    private final int[] threePicCounts;

    /**
     * Adapter position of the row whose video is playing, or -1 while none is; every other video
     * row is bound with its cover shown and its player hidden.
     */
    public int playingPosition = -1;
    private long personId;
    private int spacingUnused=0;
    /**
     * Set when the first autoplay starts, after which pending layout callbacks return without
     * playing; nothing in this class sets it back to false.
     */
    boolean videoStarted = false;
    List<PersonaDynamicRespond> respondList;
    Context context;
    /**
     * Created from the current activity, at construction or lazily on first preview, and reused
     * for every picture preview.
     */
    private PictureSelector pictureSelector;
    /**
     * Receives taps on video covers and is also handed to VideoPlayerManager when playback starts.
     */
    final VideoCallback clickCallback;
    /**
     * Told of each like (code 1) or unlike (code 2), with the post's timestamp and dynamic id.
     */
    final UpdateListener updateListener;

    public PersonaDynamicAdapter(List<PersonaDynamicRespond> responds,
                                 long personId, String imageBaseUrl,
                                 VideoCallback callback, UpdateListener updateListener, final Context context) {
        this.maxVisibleCount = 3;
        this.twoPicCounts = new int[]{2, 4};
        this.threePicCounts = new int[]{3, 5, 6, 7, 8, 9};

        this.context = context;
        this.personId = personId;
        this.imageBaseUrl = imageBaseUrl;
        // The list is kept by reference, not copied, so like toggles made in this adapter change
        // the caller's list as well.
        this.respondList = responds;
        this.clickCallback = callback;
        this.updateListener = updateListener;
        this.dataCount = responds.size();
        if (pictureSelector == null) {
            pictureSelector = PictureSelector.create(ZyBaseAgent.getActivity());
        }
        // imageMaxWidth is the screen width minus 102 dp, the room left for pictures; at 1080 px
        // wide and a density of 3 that is 1080 - 306 = 774 px, with imageSpacing about 12 px.
        this.imageSpacing = AppUtils.dip2px(4f);
        this.imageMaxWidth = SystemUtil.getWidthPx(ZyBaseAgent.getApplication()) - AppUtils.dip2px(102f);
    }

    // 构建完整图片URL
    private String buildImageUrl(String imagePath) {
        // Falls back to the session's source domain when no base was given; base and path are
        // joined with no separator, so base "B" and path "p.jpg" give "Bp.jpg", and any slash must
        // already be in one of them.
        String baseUrl = TextUtils.isEmpty(imageBaseUrl) ? UserSessionCache.getSourceDomain(ZyBaseAgent.getApplication()) : imageBaseUrl;
        String url = baseUrl + imagePath;
        LogUtil.d("加载的图片哈哈哈:" + url);
        return url;
    }

    // 通知图片点击事件
    private void notifyImageClick(PersonaDynamicRespond dateBean, int position, View view) {
        // Called only from video covers: it reports the post's first getImages() entry, the same
        // address later given to the player, not the cover image that comes from getTags(); the
        // first argument to the callback is always null here.
        List<String> images = dateBean.getImages();
        if (clickCallback != null) {
            clickCallback.onCallback(null, buildImageUrl(images.get(0)), position);
        }
    }

    // 打开图片预览
    private void openPicturePreview(PersonaDynamicRespond dateBean, View view) {
        // The tag written by setupImageItem is the picture's index within the post, so the preview
        // opens on the tapped picture; the cast requires the clicked view to be a
        // MyRoundImageView.
        int select = ((MyRoundImageView) view).getMyViewTag();

        AppHelper2.recordStatEvent(ZyBaseAgent.getApplication(), "click_ViewP_InUserMomentsList"); //数据打点

        List<String> imgList = dateBean.getImages();

        // Every picture of the post goes into the preview, each wrapped as a LocalMedia holding
        // its full URL, so the user can swipe across all of them from the tapped one.
        ArrayList<LocalMedia> resultList = new ArrayList<>();
        for (String imgPath : imgList) {
            LocalMedia mList = new LocalMedia();
            mList.setPath(buildImageUrl(imgPath));
            resultList.add(mList);
        }
        // Tries again to create the selector if it is still null, and the preview is skipped
        // entirely when creation fails.
        try {
            if (pictureSelector == null)
                pictureSelector = PictureSelector.create(ZyBaseAgent.getActivity());
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (pictureSelector != null) {
            // Opens the external preview with downloading turned off and Glide loading the
            // pictures.
            pictureSelector
                    .themeStyle(R.style.picture_default_style)
                    .isNotPreviewDownload(true)
                    .imageEngine(GlideEngine.createGlideEngine())
                    .openExternalPreview(select, resultList);
        }
    }

    // 绑定日期标签
    private static void bindDateLabel(PersonaDynamicRespond dataBean, DynamicViewHolder holder) {
        // The content must be non-null because it is trimmed before the empty check; blank or
        // whitespace-only text hides the text view.
        String describe = dataBean.getContent().trim();
        if (TextUtils.isEmpty(describe)) {
            holder.contentText.setVisibility(View.GONE);
        } else {
            holder.contentText.setVisibility(View.VISIBLE);
            holder.contentText.setText(describe);
        }
        // All three date views are hidden first because holders are recycled and an earlier post
        // may have left one visible; below, at most one is shown again, and none when the date
        // cannot be read.
        holder.todayLabel.setVisibility(View.GONE);
        holder.currentYearContainer.setVisibility(View.GONE);
        holder.otherYearContainer.setVisibility(View.GONE);

        String upYear = dataBean.getCreateTime();
        String[] timeArray = upYear.split("-");
        // createTime must be year, month and day joined by "-"; anything else, including an empty
        // string, which splits into a single part, leaves every date view hidden.
        if (timeArray.length != 3) return; // 安全性检查

        String currentYear = SystemUtil.getDate(System.currentTimeMillis(), "yyyy");
        String currentMonth = SystemUtil.getDate(System.currentTimeMillis(), "MM");
        String currentDay = SystemUtil.getDate(System.currentTimeMillis(), "dd");
        if (!TextUtils.isEmpty(upYear)) {
            // Today is matched by plain string equality, so the stored date must use the same
            // four-digit year and two-digit month and day as the formatted current date.
            if (upYear.equals(currentYear + "-" + currentMonth + "-" + currentDay)) {
                holder.todayLabel.setText("今天");
                holder.todayLabel.setVisibility(View.VISIBLE);
            } else { // 检查是否是昨天
                boolean isYesterday;
                int intCurrentYear = AppHelper2.parseIntSafe(currentYear);
                int intCurrentMonth = AppHelper2.parseIntSafe(currentMonth);
                int intCurrentDay = AppHelper2.parseIntSafe(currentDay);
                String[] dateParts = upYear.split("-");
                if (dateParts.length == 3) {
                    int year = AppHelper2.parseIntSafe(dateParts[0]);
                    int month = AppHelper2.parseIntSafe(dateParts[1]);
                    int day = AppHelper2.parseIntSafe(dateParts[2]);
                    // Yesterday means the previous day in the same month; or, when today is the
                    // 1st, the last day of the previous month in the same year; or, on the 1st of
                    // January, the last day of December of the previous year, as given by
                    // getMaxDayOfMonth. For example, if today is day 1 of month 3, a post on the
                    // last day of month 2 counts as yesterday, while one on day 28 of month 1 does
                    // not.
                    if (year == intCurrentYear) {
                        if (month == intCurrentMonth) {
                            isYesterday = (intCurrentDay - 1 == day);
                        } else if (intCurrentDay == 1 && month == intCurrentMonth - 1) {
                            isYesterday = (day == AppHelper2.getMaxDayOfMonth(year, month));
                        } else isYesterday = false;
                    } else if (intCurrentDay == 1 && intCurrentMonth == 1 && intCurrentYear - 1 == year && month == 12) {
                        isYesterday = (day == AppHelper2.getMaxDayOfMonth(year, month));
                    } else isYesterday = false;
                } else isYesterday = false;

                if (isYesterday) {
                    holder.todayLabel.setText("昨天");
                    holder.todayLabel.setVisibility(View.VISIBLE);
                } else { // 处理普通日期
                    // A post from this year shows only the day and the month with "月"; older posts
                    // also show the year with "年". The year test is a substring check on the whole
                    // date text.
                    if (upYear.contains(currentYear)) {
                        holder.currentYearDayText.setText(timeArray[2]);
                        holder.currentYearMonthText.setText(timeArray[1] + "月");
                        holder.currentYearContainer.setVisibility(View.VISIBLE);
                    } else {
                        holder.otherYearDayText.setText(timeArray[2]);
                        holder.otherMonthText.setText(timeArray[1] + "月");
                        holder.otherYearText.setText(timeArray[0] + "年");
                        holder.otherYearContainer.setVisibility(View.VISIBLE);
                    }
                }
            }
        }
    }

    // 重置图片视图
    private static void resetImageView(MyRoundImageView imageView) {
        // Hides the view and clears every rounded corner; the null check handles layouts that do
        // not contain this view, since the holder looks up every id in every layout.
        if (imageView != null) {
            imageView.setVisibility(View.GONE);
            imageView.setCorners_top_left(false);
            imageView.setCorners_top_right(false);
            imageView.setCorners_bottom_left(false);
            imageView.setCorners_bottom_right(false);
        }
    }

    // 设置图片视图
    private void setupImageItem(MyRoundImageView imageView, int size, PersonaDynamicRespond dateBean, int select) {
        // Turns the picture into a size-by-size square and tags it with select, its index in the
        // post, which openPicturePreview reads back; the layout params cast requires the view's
        // parent to be a RelativeLayout.
        imageView.setVisibility(View.VISIBLE);
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) imageView.getLayoutParams();
        params.height = size;
        params.width = size;
        imageView.setLayoutParams(params);
        imageView.setMyViewTag(select);
        imageView.setOnClickListener(v -> openPicturePreview(dateBean, v));
    }

    // 设置图片圆角
    private static void setImageCorners(MyRoundImageView imageView, boolean topLeft, boolean topRight, boolean bottomLeft, boolean bottomRight) {
        // Each flag rounds one corner; the grids round only the corners that lie on the outer edge
        // of the whole block of pictures.
        if (imageView != null) {
            imageView.setCorners_top_left(topLeft);
            imageView.setCorners_top_right(topRight);
            imageView.setCorners_bottom_left(bottomLeft);
            imageView.setCorners_bottom_right(bottomRight);
        }
    }

    @Override
    public final void onClick(View v) {
    }

    /**
     * Returns the cover size recorded when autoplay started, or zeros before that.
     */
    public final int[] getMeasuredSize() {
        return new int[]{measuredWidth, measuredHeight};
    }

    @Override
    public final int getItemCount() {
        // A null list counts as empty.
        if (respondList != null) {
            return respondList.size();
        } else {
            return 0;
        }
    }

    @Override
    public final int getItemViewType(int position) {
        // Type 3 marks a video post whatever its pictures are; otherwise the picture count picks
        // the layout, and a count in none of the tables falls back to the base adapter's view
        // type.
        if (respondList != null && position < respondList.size()) {
            PersonaDynamicRespond item = respondList.get(position);
            if (item.getType() == 3) {
                return VIEW_TYPE_VIDEO;
            } else {
                int imgSize = item.getImages().size();
                if (imgSize == 1) {
                    return VIEW_TYPE_ONE_PIC;
                }
                for (int count : twoPicCounts) {
                    if (count == imgSize) {
                        return VIEW_TYPE_TWO_PIC;
                    }
                }
                for (int count : threePicCounts) {
                    if (count == imgSize) {
                        return VIEW_TYPE_THREE_PIC;
                    }
                }

            }
        }
        return super.getItemViewType(position);
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Every layout is inflated with the application context and attachToRoot set to false,
        // because RecyclerView attaches the row itself; an unknown type gets the single-picture
        // layout.
        switch (viewType) {
            case VIEW_TYPE_VIDEO:
                return new DynamicViewHolder(LayoutInflater.from(ZyBaseAgent.getApplication()).inflate(R.layout.item_persona_dynamic_video_view, parent, false));
            case VIEW_TYPE_ONE_PIC:
                return new DynamicViewHolder(LayoutInflater.from(ZyBaseAgent.getApplication()).inflate(R.layout.item_persona_dynamic_picture_one, parent, false));
            case VIEW_TYPE_TWO_PIC:
                return new DynamicViewHolder(LayoutInflater.from(ZyBaseAgent.getApplication()).inflate(R.layout.item_persona_dynamic_picture_two, parent, false));
            case VIEW_TYPE_THREE_PIC:
                return new DynamicViewHolder(LayoutInflater.from(ZyBaseAgent.getApplication()).inflate(R.layout.item_persona_dynamic_picture_three, parent, false));
            default:
                return new DynamicViewHolder(LayoutInflater.from(ZyBaseAgent.getApplication()).inflate(R.layout.item_persona_dynamic_picture_one, parent, false));
        }
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, final int position) {
        final DynamicViewHolder holder = (DynamicViewHolder) viewHolder;
        final int itemViewType = getItemViewType(position);
        dataCount = respondList.size();
        final PersonaDynamicRespond respond = respondList.get(position);
        //是否点赞
        if (respond.isFollowed()) {
            holder.likeButton.setImageResource(R.mipmap.home_dynamic_dianzan2);
        } else {
            holder.likeButton.setImageResource(R.mipmap.home_dynamic_dianzan);
        }

        // getTitle() carries the read count and getLikeText() the like count, both as text. A
        // count containing "W" is an abbreviated value and is always shown, while a plain count
        // must parse as an integer and is shown only when it is above 0.
        holder.readCountView.setText(respond.getTitle() + "阅读");
        holder.likeCountView.setText(respond.getLikeText() + "");

        if (respondList.get(position).getLikeText().contains("W")) {
            holder.likeCountView.setVisibility(View.VISIBLE);
        } else {
            if (Integer.parseInt(respond.getLikeText()) > 0) {
                holder.likeCountView.setVisibility(View.VISIBLE);
            } else {
                holder.likeCountView.setVisibility(View.GONE);
            }
        }

        if (respondList.get(position).getTitle().contains("W")) {
            holder.readCountView.setVisibility(View.VISIBLE);
        } else {
            if (Integer.parseInt(respond.getTitle()) > 0) {
                holder.readCountView.setVisibility(View.VISIBLE);
            } else {
                holder.readCountView.setVisibility(View.GONE);
            }
        }

        //点击进入聊天
        holder.chatButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //发起IM聊天
                AppHelper2.recordStatEvent(context, "click_PrivateChatBT_InHisMomentsList");
                ChatInfo chatInfo = new ChatInfo();
                chatInfo.setId(String.valueOf(respond.getTimestamp()));
                chatInfo.setChatName(respond.getCity());
                chatInfo.setType(1);
                Navigator.openChat(context, chatInfo);
            }
        });

        //点赞
        holder.likeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                AppHelper2.recordStatEvent(context, "click_Thumbs-upBT_InHisMomentsList");
                if (respond.isFollowed()) {
                    //取消点赞
                    if (respondList.get(position).getLikeText().contains("W")) {
                        respondList.get(position).setLikeText(respondList.get(position).getLikeText() + "");
                        updateListener.onUpdate(respond.getTimestamp(), respond.getDynamicId(), 2);
                        holder.likeButton.setImageResource(R.mipmap.home_dynamic_dianzan);
                        respondList.get(position).setFollowed(false);
                        holder.likeCountView.setVisibility(View.VISIBLE);
                        holder.likeCountView.setText(respond.getLikeText() + "");
                    } else {
                        // A plain count drops by one, so "5" becomes "4", and the count view hides
                        // once it reaches 0.
                        int a = Integer.parseInt(respondList.get(position).getLikeText()) - 1;
                        respondList.get(position).setLikeText("" + a + "");
                        updateListener.onUpdate(respond.getTimestamp(), respond.getDynamicId(), 2);
                        holder.likeButton.setImageResource(R.mipmap.home_dynamic_dianzan);
                        respondList.get(position).setFollowed(false);
                        if (Integer.parseInt(respondList.get(position).getLikeText()) > 0) {
                            holder.likeCountView.setVisibility(View.VISIBLE);
                        } else {
                            holder.likeCountView.setVisibility(View.GONE);
                        }
                        holder.likeCountView.setText(respond.getLikeText() + "");
                    }
                } else {
                    // Liking always shows the count: a plain number rises by one, so "0" becomes
                    // "1", while a "W" count is kept as it is.
                    holder.likeCountView.setVisibility(View.VISIBLE);
                    if (respondList.get(position).getLikeText().contains("W")) {
                        respondList.get(position).setLikeText(respondList.get(position).getLikeText());
                    } else {
                        int a = Integer.parseInt(respondList.get(position).getLikeText()) + 1;
                        respondList.get(position).setLikeText("" + a + "");
                    }
                    updateListener.onUpdate(respond.getTimestamp(), respond.getDynamicId(), 1);
                    holder.likeButton.setImageResource(R.mipmap.home_dynamic_dianzan2);
                    respondList.get(position).setFollowed(true);
                    holder.likeCountView.setText(respond.getLikeText() + "");

                    //点赞动画
                    AnimatorSet animatorSet = new AnimatorSet();
                    ObjectAnimator scaleX = ObjectAnimator.ofFloat(holder.likeButton, "scaleX", 1.0f, 1.3f, 1.0f);
                    ObjectAnimator scaleY = ObjectAnimator.ofFloat(holder.likeButton, "scaleY", 1.0f, 1.3f, 1.0f);
                    animatorSet.play(scaleX).with(scaleY);
                    animatorSet.setDuration(800);
                    animatorSet.start();  //放大动画
                }

            }
        });

        switch (itemViewType) {
            case VIEW_TYPE_VIDEO:
                bindDateLabel(respond, holder);
                // For video posts the cover address comes from getTags() and the video address
                // from getImages().
                List<String> videos = respond.getTags();
                if (videos.size() > 0) {
                    // Only the row that is playing keeps its views as they are; every other video
                    // row shows its cover and hides the player, which also resets a recycled
                    // holder that last showed playback.
                    if (position != playingPosition) {
                        holder.videoView.setVisibility(View.GONE);
                        holder.videoBgContainer.setVisibility(View.VISIBLE);
                        setImageCorners(holder.videoBgImage, true, true, true, true);
                        AppUtils.loadImage(ZyBaseAgent.getApplication(), buildImageUrl(videos.get(0)), holder.videoBgImage);
                        holder.videoBgContainer.setOnClickListener(v -> notifyImageClick(respond, position, v));

                        // Autoplay is tried only while nothing is playing, and only after layout,
                        // once the cover has a position on screen and a measured size.
                        if (playingPosition == -1) {
                            holder.videoBgImage.getViewTreeObserver().addOnGlobalLayoutListener(new
                                                                                                        ViewTreeObserver.OnGlobalLayoutListener() {
                                                                                                            @Override
                                                                                                            public void onGlobalLayout() {
                                                                                                                // The listener removes itself on its first callback,
                                                                                                                // so each bind measures at most once.
                                                                                                                holder.videoBgImage.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                                                                                                                // Another row may have started playback after this
                                                                                                                // listener was registered, in which case this row
                                                                                                                // stays on its cover.
                                                                                                                if (videoStarted) {
                                                                                                                    return;
                                                                                                                }
                                                                                                                int[] location = new int[2];
                                                                                                                holder.videoBgImage.getLocationOnScreen(location);
                                                                                                                List<String> images = respond.getImages();
                                                                                                                int measuredWidth = holder.videoBgImage.getMeasuredWidth();
                                                                                                                int measuredHeight = holder.videoBgImage.getMeasuredHeight();

                                                                                                                // The locals shadow the adapter fields of the same
                                                                                                                // names, so the measured size is copied to the
                                                                                                                // fields explicitly for getMeasuredSize.
                                                                                                                PersonaDynamicAdapter.this.measuredWidth = measuredWidth;
                                                                                                                PersonaDynamicAdapter.this.measuredHeight = measuredHeight;

                                                                                                                //如果刚开始 也不在隔壁 直接开始播
                                                                                                                int max = AppUtils.getHeightPx(ZyBaseAgent.getApplication()) - AppHelper2.getTopBarHeight(ZyBaseAgent.getActivity());
                                                                                                                int min = -(measuredWidth / 2);
                                                                                                                int min2 = max - (measuredWidth / 2);
                                                                                                                int loc = location[1];
                                                                                                                LogUtil.d("视频状态 加载哈哈：" + loc + "_" + location[1] + " min:" + min + " max:" + min2 + " position:" + position);
                                                                                                                if ((loc > min) && (loc < min2)) {
                                                                                                                    // The flag and the position are set before play is
                                                                                                                    // called, so later layout callbacks and binds skip
                                                                                                                    // autoplay.
                                                                                                                    videoStarted = true;
                                                                                                                    playingPosition = position;

                                                                                                                    // Old references are cleared before they are
                                                                                                                    // replaced by this row's player and cover container.
                                                                                                                    if (videoViewRef != null) {
                                                                                                                        videoViewRef.clear();
                                                                                                                        videoViewRef = null;
                                                                                                                    }
                                                                                                                    videoViewRef = new WeakReference<>(holder.videoView);

                                                                                                                    if (videoContainerRef != null) {
                                                                                                                        videoContainerRef.clear();
                                                                                                                        videoContainerRef = null;
                                                                                                                    }
                                                                                                                    videoContainerRef = new WeakReference<>(holder.videoBgContainer);
                                                                                                                    // Plays the post's first getImages() entry in this
                                                                                                                    // row's player, sized to the measured cover, and
                                                                                                                    // passes along the cover container and the click
                                                                                                                    // callback.
                                                                                                                    VideoPlayerManager.getInstance().play(ZyBaseAgent.getApplication(), holder.videoView, buildImageUrl(images.get(0)), clickCallback, measuredWidth, measuredHeight, holder.videoBgContainer);
                                                                                                                }
                                                                                                            }
                                                                                                        }
                            );
                        }
                    }
                }
                break;
            case VIEW_TYPE_ONE_PIC: {
                bindDateLabel(respond, holder);
                List<String> images1 = respond.getImages();
                if (images1.size() > 0) {
                    // The single picture is a fully rounded square as wide as imageMaxWidth, and
                    // its tap opens the preview at index 0.
                    setImageCorners(holder.picOneView, true, true, true, true);
                    setupImageItem(holder.picOneView, imageMaxWidth, respond, 0);
                    AppUtils.loadImage(ZyBaseAgent.getApplication(), buildImageUrl(images1.get(0)), holder.picOneView);
                }
            }
            break;
            case VIEW_TYPE_TWO_PIC: {
                bindDateLabel(respond, holder);
                List<String> images2 = respond.getImages();
                int size = images2.size();
                // Two columns share imageMaxWidth minus one spacing and 12 dp; with imageMaxWidth
                // at 774 px, a spacing of 12 px and 12 dp as 36 px, that leaves 726 px, so each
                // square is 363 px.
                final int dp8 = imageSpacing;//间距
                final int dp10 = AppHelper2.dpToPx(ZyBaseAgent.getApplication(), 12.0F);
                int imageSize = imageMaxWidth - dp8 - dp10;

                // 重置所有图片视图
                resetImageView(holder.picTwoViewOne);
                resetImageView(holder.picTwoViewTwo);
                resetImageView(holder.picTwoViewThree);
                resetImageView(holder.picTwoViewFour);

                // Two pictures form one row: the first is rounded on its left side and the second
                // on its right side.
                if (size == 2) { // 处理两张图片情况
                    setImageCorners(holder.picTwoViewOne, true, false, true, false);
                    setImageCorners(holder.picTwoViewTwo, false, true, false, true);

                    setupImageItem(holder.picTwoViewOne, (int) (imageSize / 2.0), respond, 0);
                    setupImageItem(holder.picTwoViewTwo, (int) (imageSize / 2.0), respond, 1);

                    holder.picTwoContainerOne.setVisibility(View.VISIBLE);
                    AppUtils.loadImage(ZyBaseAgent.getApplication(), buildImageUrl(images2.get(0)), holder.picTwoViewOne);
                    AppUtils.loadImage(ZyBaseAgent.getApplication(), buildImageUrl(images2.get(1)), holder.picTwoViewTwo);
                }

                // Four pictures form a 2 by 2 block with one outer corner rounded on each picture,
                // and both row containers are shown.
                if (size == 4) {  //4张处理
                    setImageCorners(holder.picTwoViewOne, true, false, false, false);
                    setImageCorners(holder.picTwoViewTwo, false, true, false, false);
                    setImageCorners(holder.picTwoViewThree, false, false, true, false);
                    setImageCorners(holder.picTwoViewFour, false, false, false, true);

                    int imgSize = (int) (imageSize / 2.0);
                    setupImageItem(holder.picTwoViewOne, imgSize, respond, 0);
                    setupImageItem(holder.picTwoViewTwo, imgSize, respond, 1);
                    setupImageItem(holder.picTwoViewThree, imgSize, respond, 2);
                    setupImageItem(holder.picTwoViewFour, imgSize, respond, 3);

                    // 显示所有图片
                    holder.picTwoViewOne.setVisibility(View.VISIBLE);
                    holder.picTwoViewTwo.setVisibility(View.VISIBLE);
                    holder.picTwoViewThree.setVisibility(View.VISIBLE);
                    holder.picTwoViewFour.setVisibility(View.VISIBLE);

                    holder.picTwoContainerOne.setVisibility(View.VISIBLE);
                    holder.picTwoContainerTwo.setVisibility(View.VISIBLE);

                    AppUtils.loadImage(ZyBaseAgent.getApplication(), buildImageUrl(images2.get(0)), holder.picTwoViewOne);
                    AppUtils.loadImage(ZyBaseAgent.getApplication(), buildImageUrl(images2.get(1)), holder.picTwoViewTwo);
                    AppUtils.loadImage(ZyBaseAgent.getApplication(), buildImageUrl(images2.get(2)), holder.picTwoViewThree);
                    AppUtils.loadImage(ZyBaseAgent.getApplication(), buildImageUrl(images2.get(3)), holder.picTwoViewFour);
                }

            }
            break;


            case VIEW_TYPE_THREE_PIC: {
                bindDateLabel(respond, holder);

                List<String> images = respond.getImages();
                int size = images.size();
                final int dp8 = imageSpacing;//间距
                final int dp10 = AppHelper2.dpToPx(ZyBaseAgent.getApplication(), 12.0F);
                // Three columns leave room for two spacings; with the same numbers as above, 774 -
                // 24 - 36 = 714 px, so each square is 238 px.
                int imageSize = imageMaxWidth - dp8 * 2 - dp10;
                LogUtil.d("当前视图宽度1：" + String.valueOf(imageSize));

                // 重置所有图片视图
                resetImageView(holder.picThreeViewOne);
                resetImageView(holder.picThreeViewTwo);
                resetImageView(holder.picThreeViewThree);
                resetImageView(holder.picThreeViewFour);
                resetImageView(holder.picThreeViewFive);
                resetImageView(holder.picThreeViewSix);
                resetImageView(holder.picThreeViewSeven);
                resetImageView(holder.picThreeViewEight);
                resetImageView(holder.picThreeViewNine);

                //3张图片处理
                if (size >= 3) {
                    setImageCorners(holder.picThreeViewOne, true, false, false, false);
                    setImageCorners(holder.picThreeViewThree, false, true, false, false);

                    if (size == 3) {
                        setImageCorners(holder.picThreeViewOne, true, false, true, false);
                        setImageCorners(holder.picThreeViewThree, false, true, false, true);
                    }

                    holder.picThreeContainerOne.setVisibility(View.VISIBLE);
                    setupImageItem(holder.picThreeViewOne, (int) (imageSize / 3.0), respond, 0);
                    setupImageItem(holder.picThreeViewTwo, (int) (imageSize / 3.0), respond, 1);
                    setupImageItem(holder.picThreeViewThree, (int) (imageSize / 3.0), respond, 2);

                    AppUtils.loadImage(ZyBaseAgent.getApplication(), buildImageUrl(images.get(0)), holder.picThreeViewOne);
                    AppUtils.loadImage(ZyBaseAgent.getApplication(), buildImageUrl(images.get(1)), holder.picThreeViewTwo);
                    AppUtils.loadImage(ZyBaseAgent.getApplication(), buildImageUrl(images.get(2)), holder.picThreeViewThree);
                }
                //5张图片处理
                if (size >= 5) {
                    // In the second row, picture 4 takes the bottom-left corner, and picture 5
                    // takes bottom-right when the count is exactly 5, because that row then ends
                    // at picture 5.
                    setImageCorners(holder.picThreeViewFour, false, false, true, false);

                    if (size == 5) {
                        setImageCorners(holder.picThreeViewFive, false, false, false, true);
                    }

                    holder.picThreeContainerTwo.setVisibility(View.VISIBLE);
                    setupImageItem(holder.picThreeViewFour, (int) (imageSize / 3.0), respond, 3);
                    setupImageItem(holder.picThreeViewFive, (int) (imageSize / 3.0), respond, 4);
                    AppUtils.loadImage(ZyBaseAgent.getApplication(), buildImageUrl(images.get(3)), holder.picThreeViewFour);
                    AppUtils.loadImage(ZyBaseAgent.getApplication(), buildImageUrl(images.get(4)), holder.picThreeViewFive);
                }


                if (size >= 6) {   //6张图片处理
                    // Picture 6 closes the second row with the bottom-right corner.
                    setImageCorners(holder.picThreeViewSix, false, false, false, true);
                    setupImageItem(holder.picThreeViewSix, (int) (imageSize / 3.0), respond, 5);
                    AppUtils.loadImage(ZyBaseAgent.getApplication(), buildImageUrl(images.get(5)), holder.picThreeViewSix);
                }
                //7张图片处理
                if (size >= 7) {
                    // A third row means picture 4 no longer sits on the bottom edge, so its corner
                    // is cleared; picture 7 takes bottom-left, and also bottom-right when it is
                    // alone in that row.
                    setImageCorners(holder.picThreeViewFour, false, false, false, false);
                    setImageCorners(holder.picThreeViewSeven, false, false, true, false);

                    if (size == 7) {
                        setImageCorners(holder.picThreeViewSeven, false, false, true, true);
                    }

                    holder.picThreeContainerThree.setVisibility(View.VISIBLE);
                    setupImageItem(holder.picThreeViewSeven, (int) (imageSize / 3.0), respond, 6);
                    AppUtils.loadImage(ZyBaseAgent.getApplication(), buildImageUrl(images.get(6)), holder.picThreeViewSeven);
                }
                //8张图片处理
                if (size >= 8) {
                    // With eight pictures, picture 8 ends the last row and takes the bottom-right
                    // corner.
                    if (size == 8) {
                        setImageCorners(holder.picThreeViewEight, false, false, false, true);
                    }

                    setupImageItem(holder.picThreeViewEight, (int) (imageSize / 3.0), respond, 7);
                    AppUtils.loadImage(ZyBaseAgent.getApplication(), buildImageUrl(images.get(7)), holder.picThreeViewEight);
                }

                //9张图片处理
                if (size >= 9) {
                    // With nine pictures, picture 9 takes the bottom-right corner from picture 6.
                    if (size == 9) {
                        setImageCorners(holder.picThreeViewSix, false, false, false, false);
                        setImageCorners(holder.picThreeViewNine, false, false, false, true);
                    }

                    setupImageItem(holder.picThreeViewNine, (int) (imageSize / 3.0), respond, 8);
                    AppUtils.loadImage(ZyBaseAgent.getApplication(), buildImageUrl(images.get(8)), holder.picThreeViewNine);
                }


            }
            break;
        }

    }

    /**
     * One holder type serves all four layouts. findViewById returns null for any id the inflated
     * layout lacks, so only the fields of the current row's layout can be used, and resetImageView
     * and setImageCorners check for null.
     */
    public static final class DynamicViewHolder extends RecyclerView.ViewHolder {
        final ImageView chatButton;  //点击聊天

        final TextView likeCountView;  //点赞数
        final ImageView likeButton;  //点赞
        final TextView readCountView;

        final TextView contentText;

        final TextView todayLabel;
        final LinearLayout currentYearContainer, otherYearContainer;
        final TextView currentYearMonthText, currentYearDayText;
        final TextView otherYearText, otherMonthText, otherYearDayText;

        final FixedTextureVideoView videoView;
        final MyRoundImageView videoBgImage;
        final FrameLayout videoBgContainer;
        final MyRoundImageView picOneView;
        final MyRoundImageView picTwoViewOne, picTwoViewTwo, picTwoViewThree, picTwoViewFour;
        final RelativeLayout picTwoContainerOne, picTwoContainerTwo;
        final MyRoundImageView picThreeViewOne, picThreeViewTwo, picThreeViewThree;
        final MyRoundImageView picThreeViewFour, picThreeViewFive, picThreeViewSix;
        final MyRoundImageView picThreeViewSeven, picThreeViewEight, picThreeViewNine;
        final RelativeLayout picThreeContainerOne, picThreeContainerTwo, picThreeContainerThree;

        public DynamicViewHolder(View itemView) {
            super(itemView);

            readCountView = itemView.findViewById(R.id.home_dynamic_yuedu);
            chatButton = itemView.findViewById(R.id.home_dynamic_chat);
            likeCountView = itemView.findViewById(R.id.home_dynamic_num2);
            likeButton = itemView.findViewById(R.id.home_dynamic_dianzan);

            videoBgImage = itemView.findViewById(R.id.dynamicPersonVideoBg);
            videoBgContainer = itemView.findViewById(R.id.dynamicPersonVideoBgContainer);
            contentText = itemView.findViewById(R.id.dynamicTextInfo);
            todayLabel = itemView.findViewById(R.id.dynamicToday);
            currentYearMonthText = itemView.findViewById(R.id.dynamicCurrentYearMoth);
            currentYearDayText = itemView.findViewById(R.id.dynamicCurrentYearDate);
            otherYearText = itemView.findViewById(R.id.dynamicOtherYear);
            otherMonthText = itemView.findViewById(R.id.dynamicOtherMoth);
            otherYearDayText = itemView.findViewById(R.id.dynamicOtherYearDate);
            currentYearContainer = itemView.findViewById(R.id.dynamicCurrentYearContainer);
            otherYearContainer = itemView.findViewById(R.id.dynamicOtherYearContainer);
            videoView = itemView.findViewById(R.id.dynamicPersonVideoIv);
            picOneView = itemView.findViewById(R.id.dynamicPersonPicOneIv);
            picTwoViewOne = itemView.findViewById(R.id.dynamicPersonPicTwoIvOne);
            picTwoViewTwo = itemView.findViewById(R.id.dynamicPersonPicTwoIvTwo);
            picTwoViewThree = itemView.findViewById(R.id.dynamicPersonPicTwoIvThree);
            picTwoViewFour = itemView.findViewById(R.id.dynamicPersonPicTwoIvFour);
            picTwoContainerOne = itemView.findViewById(R.id.dynamicPersonPicTwoContainerOne);
            picTwoContainerTwo = itemView.findViewById(R.id.dynamicPersonPicTwoContainerTwo);
            picThreeViewOne = itemView.findViewById(R.id.dynamicPersonPicThreeIvOne);
            picThreeViewTwo = itemView.findViewById(R.id.dynamicPersonPicThreeIvTwo);
            picThreeViewThree = itemView.findViewById(R.id.dynamicPersonPicThreeIvThree);
            picThreeViewFour = itemView.findViewById(R.id.dynamicPersonPicThreeIvFour);
            picThreeViewFive = itemView.findViewById(R.id.dynamicPersonPicThreeIvFive);
            picThreeViewSix = itemView.findViewById(R.id.dynamicPersonPicThreeIvSix);
            picThreeViewSeven = itemView.findViewById(R.id.dynamicPersonPicThreeIvSeven);
            picThreeViewEight = itemView.findViewById(R.id.dynamicPersonPicThreeIvEight);
            picThreeViewNine = itemView.findViewById(R.id.dynamicPersonPicThreeIvNine);
            picThreeContainerOne = itemView.findViewById(R.id.dynamicPersonPicThreeContainerOne);
            picThreeContainerTwo = itemView.findViewById(R.id.dynamicPersonPicThreeContainerTwo);
            picThreeContainerThree = itemView.findViewById(R.id.dynamicPersonPicThreeContainerThree);
        }
    }

}
