/*
 * Shows the user's own posts in a RecyclerView, using one of four layouts chosen from each post's
 * type and image count: video, one picture, a two-column grid for 2 or 4 pictures, or a
 * three-column grid for 3 or 5 to 9 pictures. Each bind first sets the like and read counters,
 * then calls bindCommonInfo for the text, a relative date, the review state and the delete button.
 * It then sizes each picture as a square from the content width computed in the constructor and
 * loads it through buildImageUrl. Like taps change the list entry in place and report through
 * likeListener. Delete taps go through a bottom dialog and DynamicDeleter, then pass the position
 * to deleteListener. The first video cover that is laid out inside the visible band starts
 * autoplay, and playPosition, the measured size and weak view references record it for the caller.
 */
package zyxd.fish.live.adapter;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.annotation.SuppressLint;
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

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.callenia.baselibrary.bean.PersonaDynamicRespond;
import com.callenia.baselibrary.dialog.AlertDialog;
import com.callenia.baselibrary.utils.AppUtils;
import com.callenia.baselibrary.utils.GlideEngine;
import com.callenia.baselibrary.utils.GlideUtil;
import com.callenia.baselibrary.utils.LogUtil;
import com.callenia.baselibrary.utils.SystemUtil;
import com.callenia.baselibrary.utils.ZyBaseAgent;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import zyxd.fish.live.R;
import zyxd.fish.live.callback.DetailedResultListener;
import zyxd.fish.live.callback.ProgressListener;
import zyxd.fish.live.callback.UpdateListener;
import zyxd.fish.live.callback.VideoCallback;
import zyxd.fish.live.home.DynamicDeleter;
import zyxd.fish.live.overlay.VideoPlayerManager;
import app.fish.live.ui.view.FixedTextureVideoView;
import app.fish.live.ui.view.MyRoundImageView;
import fish.live.utils.AppHelper2;
import fish.live.utils.LiveDialogHelper;
import fish.live.utils.UserSessionCache;

/**
 * Adapter state that persists between binds: playPosition, layoutDone, viewWidth and viewHeight
 * are written by the layout callback in the video case, then read by later binds and by
 * getImageSize.
 */
public final class MineDynamicAdapter extends RecyclerView.Adapter implements View.OnClickListener {

    // 删除动态回调监听
    private final ProgressListener deleteListener;
    /**
     * Receives the video view, the full video URL and the adapter position when a video container
     * that is not playing is tapped; playVideo checks it for null.
     */
    final VideoCallback videoListener;
    /**
     * Created in the constructor from the current activity; previewImages recreates it when it is
     * null.
     */
    private PictureSelector pictureSelector;
    /**
     * A 4dp gap in pixels, subtracted once per gap between grid cells: once in the two-column grid
     * and twice in the three-column grid.
     */
    private final int spacing;
    /**
     * Called with the post's timestamp, its dynamic id and 1 for a like or 2 for an unlike; it is
     * used without a null check, so it must be non-null.
     */
    final UpdateListener likeListener;

    /**
     * 定义弱引用
     */
    public WeakReference<FixedTextureVideoView> videoRef;
    /**
     * Only weak references are held, so the adapter does not keep the playing video view or its
     * container reachable once the RecyclerView drops them; both are replaced each time autoplay
     * starts.
     */
    public WeakReference<FrameLayout> layoutRef;

    /**
     * 播放动态
     */
    public int playPosition = -1;
    /**
     * Measured size of the cover that started autoplay; stays 0 until that happens and is returned
     * by getImageSize.
     */
    int viewWidth;
    int viewHeight;

    /**
     * Screen width minus 102dp, set once; for example a 1080px screen at density 3 gives 1080 -
     * 306 = 774px for a single picture.
     */
    private final int contentWidth;
    /**
     * Refreshed from the list on each bind, so it follows additions and removals made by the
     * caller.
     */
    private int dataSize = 0;
    private int defaultCount = 3;
    /**
     * When null or empty, buildImageUrl falls back to the session's source domain instead.
     */
    private String urlPrefix;
    /**
     * Same list object the caller passed in, because assignment does not copy it; the like
     * handlers edit its elements in place.
     */
    List<PersonaDynamicRespond> dataList;
    private Context context;

    /**
     * This class only ever sets this to true, so autoplay starts at most once per adapter; any
     * layout listener still pending afterwards just unregisters itself.
     */
    boolean layoutDone = false;

    /**
     * Owner id sent with each delete request.
     */
    private long userId;

    /*
     * 视频 Type标识
     */
    private final int TYPE_VIDEO = 0x01;

    /*
     * 单张图片布局
     */
    private final int TYPE_ONE_PIC = 0x02;

    /*
     * 判断是否是两张图片布局
     */
    private final int TYPE_TWO_PIC = 0x03;

    /*
     * 判断是否是多张图片布局
     */
    private final int TYPE_MULTI_PIC = 0x04;

    /*
     * 页面初始化
     */
    public MineDynamicAdapter(List<PersonaDynamicRespond> dataList, String urlPrefix, long userId, ProgressListener deleteListener, VideoCallback videoCallback, UpdateListener likeListener, Context context) {
        // dataList must be non-null here because size() is called on it straight away, although
        // getItemCount tolerates null later.
        this.context = context;
        this.likeListener = likeListener;
        this.urlPrefix = urlPrefix;
        this.dataList = dataList;
        this.userId = userId;
        this.deleteListener = deleteListener;
        this.videoListener = videoCallback;
        dataSize = dataList.size();
        if (pictureSelector == null) {
            pictureSelector = PictureSelector.create(ZyBaseAgent.getActivity());
        }
        // Converted from dp once so that every bind uses the same pixel values.
        this.spacing = AppUtils.dip2px(4.0F);
        // Fixed at construction, so rotation or a window size change after this point is not
        // reflected in picture sizes.
        this.contentWidth = SystemUtil.getWidthPx(ZyBaseAgent.getApplication()) - AppUtils.dip2px(102.0F);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {
        // Every view type uses the same holder class; views that the inflated layout lacks come
        // back as null fields, which hideImage and setCorners ignore.
        RecyclerView.ViewHolder holder;
        View view;
        switch (viewType) {
            case TYPE_VIDEO:
                // Inflated with the application context rather than the parent's context.
                view = LayoutInflater.from(ZyBaseAgent.getApplication()).inflate(R.layout.item_mine_dynamic_video_view, viewGroup, false);
                holder = new DynamicViewHolder(view);
                break;

            case TYPE_ONE_PIC:
                view = LayoutInflater.from(ZyBaseAgent.getApplication()).inflate(R.layout.item_mine_dynamic_picture_one, viewGroup, false);
                holder = new DynamicViewHolder(view);
                break;

            case TYPE_TWO_PIC:
                view = LayoutInflater.from(ZyBaseAgent.getApplication()).inflate(R.layout.item_mine_dynamic_picture_two, viewGroup, false);
                holder = new DynamicViewHolder(view);
                break;

            case TYPE_MULTI_PIC:
                view = LayoutInflater.from(ZyBaseAgent.getApplication()).inflate(R.layout.item_mine_dynamic_picture_three, viewGroup, false);
                holder = new DynamicViewHolder(view);
                break;

            // Reached with view type 0, which getItemViewType returns for a post with no images or
            // more than nine; onBindViewHolder's switch has no case for it, so only the like and
            // read counters get bound.
            default:
                view = LayoutInflater.from(ZyBaseAgent.getApplication()).inflate(R.layout.item_mine_dynamic_picture_one, viewGroup, false);
                holder = new DynamicViewHolder(view);
                break;
        }
        return holder;
    }

    /**
     * 获取条目数量
     *
     * @return 条目数量
     */
    @Override
    public int getItemCount() {
        // A null list yields zero rows.
        return this.dataList != null ? dataList.size() : 0;
    }

    /**
     * 获取条目类型
     *
     * @param position 位置
     * @return 条目类型
     */
    @Override
    public int getItemViewType(int position) {

        // Type 3 marks a video; otherwise the image count picks the layout: 1 gives one picture, 2
        // or 4 the two-column grid, and 3 or 5 to 9 the three-column grid. For example, 6 images
        // give TYPE_MULTI_PIC.
        if (dataList != null && position < dataList.size()) {
            // 获取当前 position的数据
            PersonaDynamicRespond respond = dataList.get(position);
            if (respond.getType() == 3) {
                // 当前视图渲染为视频
                return TYPE_VIDEO;
            }

            // getImages() must be non-null for every post that is not a video, or this throws.
            int imgListSize = respond.getImages().size();

            if (imgListSize == 1) {
                // 单一图片渲染
                return TYPE_ONE_PIC;
            }

            // threePicSizes is the {2, 4} array, and it selects the two-column layout.
            int[] twoPicSize = threePicSizes;
            for (int j : twoPicSize) {
                if (j == imgListSize) {
                    // 两张图片渲染
                    return TYPE_TWO_PIC;
                }
            }

            int[] multiPicSize = multiPicSizes;
            for (int j : multiPicSize) {
                if (j == imgListSize) {
                    // 多张列表预览
                    return TYPE_MULTI_PIC;
                }
            }
        }

        // The base class returns 0, which matches none of the TYPE_ constants.
        return super.getItemViewType(position);
    }

    /**
     * These arrays are declared below their first use but are initialized during construction,
     * before any call to getItemViewType.
     */
    private final int[] threePicSizes = new int[]{2, 4};
    private final int[] multiPicSizes = new int[]{3, 5, 6, 7, 8, 9};

    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, @SuppressLint("RecyclerView") int position) {

        // The cast holds because onCreateViewHolder only ever creates DynamicViewHolder.
        DynamicViewHolder holder = (DynamicViewHolder) viewHolder;
        int type = getItemViewType(position);
        dataSize = dataList.size();
        PersonaDynamicRespond respond = dataList.get(position);
        LogUtil.d("加载的视图：" + position);
        // The like icon state comes from isFollowed(), which the like handler below flips.
        if (respond.isFollowed()) {
            //赞过了
            holder.likeIcon.setImageResource(R.mipmap.home_dynamic_dianzan2);
        } else {
            //没赞过
            holder.likeIcon.setImageResource(R.mipmap.home_dynamic_dianzan);
        }
        // The read label comes from getTitle() and the like counter from getNickname(); both are
        // strings that are parsed as integers unless they contain "W", and any other non-numeric
        // value makes parseInt throw.
        holder.readCount.setText(respond.getTitle() + "阅读");
        holder.likeCount.setText(respond.getNickname() + "");
        // A string containing "W" is always shown; otherwise "0" hides the counter and "12" shows
        // it.
        if (!(dataList.get(position).getNickname().contains("W"))) {
            if (Integer.parseInt(respond.getNickname()) > 0) {
                holder.likeCount.setVisibility(View.VISIBLE);
            } else {
                holder.likeCount.setVisibility(View.GONE);
            }
        } else {
            holder.likeCount.setVisibility(View.VISIBLE);
        }

        // The read label is also hidden when getLikeCount() is 0, the value bindCommonInfo treats
        // as awaiting review.
        if (!(dataList.get(position).getTitle().contains("W"))) {
            if (Integer.parseInt(respond.getTitle()) > 0 && respond.getLikeCount() != 0) {
                holder.readCount.setVisibility(View.VISIBLE);
            } else {
                holder.readCount.setVisibility(View.GONE);
            }
        } else {
            holder.readCount.setVisibility(View.VISIBLE);
        }
        // A new listener is attached on each bind and captures this bind's respond and position;
        // dataList.get(position) refers to the same object only while the list is unchanged since
        // the bind.
        holder.likeIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Unlike path: clears isFollowed, reports code 2 and adjusts the counter text.
                if (respond.isFollowed()) {
                    //赞过了，点击取消赞
                    if (dataList.get(position).getNickname().contains("W")) {
                        // Appending "" leaves a "W" string unchanged, so the displayed counter
                        // stays the same while the unlike is still reported.
                        dataList.get(position).setNickname(dataList.get(position).getNickname() + "");
                        likeListener.onUpdate(respond.getTimestamp(), respond.getDynamicId(), 2);
                        holder.likeIcon.setImageResource(R.mipmap.home_dynamic_dianzan);
                        dataList.get(position).setFollowed(false);
                        holder.likeCount.setVisibility(View.VISIBLE);
                        holder.likeCount.setText(respond.getNickname() + "");
                    } else {
                        // A numeric counter is decremented, for example "1" becomes "0", and then
                        // the counter is hidden because it is no longer positive.
                        dataList.get(position).setNickname((Integer.parseInt(dataList.get(position).getNickname()) - 1) + "");
                        likeListener.onUpdate(respond.getTimestamp(), respond.getDynamicId(), 2);
                        holder.likeIcon.setImageResource(R.mipmap.home_dynamic_dianzan);
                        dataList.get(position).setFollowed(false);
                        if (Integer.parseInt(dataList.get(position).getNickname()) > 0) {
                            holder.likeCount.setVisibility(View.VISIBLE);
                        } else {
                            holder.likeCount.setVisibility(View.GONE);
                        }
                        holder.likeCount.setText(respond.getNickname() + "");
                    }

                } else {
                    //没赞，点击获赞
                    holder.likeCount.setVisibility(View.VISIBLE);
                    // Like path: a numeric counter is incremented, for example "4" becomes "5"; a
                    // "W" string is kept as it is.
                    if (dataList.get(position).getNickname().contains("W")) {
                        dataList.get(position).setNickname(dataList.get(position).getNickname() + "");
                    } else {
                        dataList.get(position).setNickname((Integer.parseInt(dataList.get(position).getNickname()) + 1) + "");
                    }

                    // Code 1 reports the like; the list entry and the icon are updated locally
                    // without waiting for any result.
                    likeListener.onUpdate(respond.getTimestamp(), respond.getDynamicId(), 1);
                    holder.likeIcon.setImageResource(R.mipmap.home_dynamic_dianzan2);
                    dataList.get(position).setFollowed(true);
                    holder.likeCount.setText(respond.getNickname() + "");
                    // Pop effect: the icon scales 1 to 1.3 and back to 1 on both axes together
                    // over 800 ms.
                    AnimatorSet animatorSet = new AnimatorSet();
                    ObjectAnimator scaleX = ObjectAnimator.ofFloat(holder.likeIcon, "scaleX", 1f, 1.3f, 1f);
                    ObjectAnimator scaleY = ObjectAnimator.ofFloat(holder.likeIcon, "scaleY", 1f, 1.3f, 1f);
                    animatorSet.play(scaleX).with(scaleY);
                    animatorSet.setDuration(800); // 设置动画时长为 800 毫秒
                    animatorSet.start();
                }
            }
        });

        // Each case starts with bindCommonInfo and then binds only the views of its own layout.
        switch (type) {
            case TYPE_ONE_PIC:
                bindCommonInfo(respond, holder, position);
                final List<String> imageDataListOne = respond.getImages();
                if (imageDataListOne.size() > 0) {
                    setCorners(holder.picTwo1, true, true, true, true);
                    // The single picture is a square with the full content width, for example 774
                    // x 774px.
                    bindImageItem(holder.picOne, contentWidth, respond, 0);
                    GlideUtil.loadIv(ZyBaseAgent.getApplication(), holder.picOne, buildImageUrl(imageDataListOne.get(0)));
                }
                break;

            case TYPE_VIDEO:
                bindCommonInfo(respond, holder, position);
                // The cover image comes from getTags(), while playVideo and autoplay take the
                // video itself from getImages().
                List<String> imageDataVideo = respond.getTags();

                // The row that is currently playing is skipped, so its video view is left as it
                // is; a video post with no tags gets no cover and no tap handler.
                if (imageDataVideo.size() > 0 && position != playPosition) {
                    holder.videoView.setVisibility(View.GONE);
                    holder.videoContainer.setVisibility(View.VISIBLE);
                    setCorners(holder.videoCover, true, true, true, true);
                    AppUtils.loadImage(ZyBaseAgent.getApplication(), buildImageUrl(imageDataVideo.get(0)), holder.videoCover);
                    // Tapping the cover hands the video to videoListener rather than playing it
                    // here.
                    holder.videoContainer.setOnClickListener(v -> playVideo(respond, holder, position, v));

                    // Autoplay is only considered while no position has started playing.
                    if (playPosition == -1) {
                        // Waits for a layout pass so that the measured size and the on-screen
                        // position are real values rather than 0.
                        holder.videoCover.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                            @Override
                            public void onGlobalLayout() {
                                // Another listener already started playback, so this one only
                                // unregisters.
                                if (layoutDone) {
                                    holder.videoCover.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                                    return;
                                }

                                // 移除监听器，避免重复触发
                                holder.videoCover.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                                // 获取控件的位置
                                int[] location = new int[2];
                                holder.videoCover.getLocationOnScreen(location);

                                List<String> imgList = respond.getImages();
                                int width = holder.videoCover.getMeasuredWidth();
                                int height = holder.videoCover.getMeasuredHeight();
                                viewWidth = width;
                                viewHeight = height;

                                int heightPx = AppUtils.getHeightPx(ZyBaseAgent.getApplication());
                                int topHeight = AppHelper2.getTopBarHeight(ZyBaseAgent.getActivity());
                                // Usable height is the screen height minus the top bar height.
                                int screenHeight = heightPx - topHeight;
                                // 屏幕高度减去 View的中心高度
                                int min = -(width / 2);
                                // The cover counts as visible when its top y lies strictly between
                                // -width/2 and screenHeight - width/2; for width 600 and
                                // screenHeight 2000 that is -300 < y < 1700, so a cover at y =
                                // 1800 is skipped. Width is used on both edges, not height.
                                int max = screenHeight - width / 2;
                                int y = location[1];
                                LogUtil.d("视频状态 加载哈哈：" + location[1] + "_" + location[1] + " min:" + min + " max:" + max);
                                // The first cover inside the band claims playback; the layout
                                // listener is removed either way, so a cover outside the band does
                                // not retry later.
                                if (y > min && y < max) {
                                    layoutDone = true;
                                    playPosition = position;

                                    // 创建弱引用对象，需要时使用
                                    if (videoRef != null) {
                                        videoRef.clear();
                                        videoRef = null;
                                    }
                                    // The previous references were cleared above before these new
                                    // ones replace them.
                                    videoRef = new WeakReference<>(holder.videoView);

                                    if (layoutRef != null) {
                                        layoutRef.clear();
                                        layoutRef = null;
                                    }
                                    layoutRef = new WeakReference<>(holder.videoContainer);

                                    // Plays the video URL taken from getImages().get(0), which
                                    // must be non-empty, at the cover's measured size inside its
                                    // container.
                                    VideoPlayerManager.getInstance().play(ZyBaseAgent.getApplication(), holder.videoView, buildImageUrl(imgList.get(0)), videoListener, width, height, holder.videoContainer);
                                }
                            }
                        });
                    }
                }

                break;

            case TYPE_TWO_PIC:

                bindCommonInfo(respond, holder, position);
                final List<String> imageDataListTwo = respond.getImages();
                int imageSize = imageDataListTwo.size();

                // Cell width: for example 774 - 12 = 762, minus 12dp (36px at density 3) = 726,
                // halved to 363px per cell.
                final int displayWidth = contentWidth - spacing;
                final int displayWidth2 = displayWidth - AppHelper2.dpToPx(ZyBaseAgent.getApplication(), 12.0F);

                // A recycled holder may still show cells from a different image count, so all four
                // cells are hidden and their corner flags cleared before binding.
                hideImage(holder.picTwo1);
                hideImage(holder.picTwo2);
                hideImage(holder.picTwo3);
                hideImage(holder.picTwo4);

                // Two images form one row: the left cell rounds its left corners and the right
                // cell rounds its right corners.
                if (imageSize == 2) {
                    setCorners(holder.picTwo1, true, false, true, false);
                    setCorners(holder.picTwo2, false, true, false, true);
                    bindImageItem(holder.picTwo1, displayWidth2 / 2, respond, 0);
                    bindImageItem(holder.picTwo2, displayWidth2 / 2, respond, 1);
                    holder.picTwoContainer1.setVisibility(View.VISIBLE);
                    GlideUtil.loadIv(ZyBaseAgent.getApplication(), holder.picTwo1, buildImageUrl(imageDataListTwo.get(0)));
                    GlideUtil.loadIv(ZyBaseAgent.getApplication(), holder.picTwo2, buildImageUrl(imageDataListTwo.get(1)));
                }

                // Four images form a 2 x 2 grid in which each cell rounds only its outer corner,
                // and both row containers are shown.
                if (imageSize == 4) {
                    setCorners(holder.picTwo1, true, false, false, false);
                    setCorners(holder.picTwo2, false, true, false, false);
                    setCorners(holder.picTwo3, false, false, true, false);
                    setCorners(holder.picTwo4, false, false, false, true);
                    bindImageItem(holder.picTwo1, displayWidth2 / 2, respond, 0);
                    bindImageItem(holder.picTwo2, displayWidth2 / 2, respond, 1);
                    bindImageItem(holder.picTwo3, displayWidth2 / 2, respond, 2);
                    bindImageItem(holder.picTwo4, displayWidth2 / 2, respond, 3);
                    holder.picTwo1.setVisibility(View.VISIBLE);
                    holder.picTwo2.setVisibility(View.VISIBLE);
                    holder.picTwo3.setVisibility(View.VISIBLE);
                    holder.picTwo4.setVisibility(View.VISIBLE);
                    holder.picTwoContainer1.setVisibility(View.VISIBLE);
                    holder.picTwoContainer2.setVisibility(View.VISIBLE);
                    GlideUtil.loadIv(ZyBaseAgent.getApplication(), holder.picTwo1, buildImageUrl(imageDataListTwo.get(0)));
                    GlideUtil.loadIv(ZyBaseAgent.getApplication(), holder.picTwo2, buildImageUrl(imageDataListTwo.get(1)));
                    GlideUtil.loadIv(ZyBaseAgent.getApplication(), holder.picTwo3, buildImageUrl(imageDataListTwo.get(2)));
                    GlideUtil.loadIv(ZyBaseAgent.getApplication(), holder.picTwo4, buildImageUrl(imageDataListTwo.get(3)));
                }
                break;

            case TYPE_MULTI_PIC:

                bindCommonInfo(respond, holder, position);
                final List<String> imageDataListMulti = respond.getImages();
                int imageSizeMulti = imageDataListMulti.size();

                // All nine cells are reset first because the holder may have shown a different
                // count before.
                hideImage(holder.picThree1);
                hideImage(holder.picThree2);
                hideImage(holder.picThree3);
                hideImage(holder.picThree4);
                hideImage(holder.picThree5);
                hideImage(holder.picThree6);
                hideImage(holder.picThree7);
                hideImage(holder.picThree8);
                hideImage(holder.picThree9);

                // Cell width: for example 774 - 2 x 12 = 750, minus 36 = 714, divided by 3 =
                // 238px.
                final int width = contentWidth - spacing * 2;
                final int width2 = width - AppHelper2.dpToPx(ZyBaseAgent.getApplication(), 12.0F);
                LogUtil.d("当前视图宽度2：" + (width2));
                // The first row is filled for 3 or more images, rounding the outer top corners;
                // with exactly 3 it is also the last row, so bottom corners are added.
                if (imageSizeMulti >= 3) {

                    setCorners(holder.picThree1, true, false, false, false);
                    setCorners(holder.picThree3, false, true, false, false);
                    if (imageSizeMulti == 3) {
                        setCorners(holder.picThree1, true, false, true, false);
                        setCorners(holder.picThree3, false, true, false, true);
                    }
                    bindImageItem(holder.picThree1, width2 / 3, respond, 0);
                    bindImageItem(holder.picThree2, width2 / 3, respond, 1);
                    bindImageItem(holder.picThree3, width2 / 3, respond, 2);
                    holder.picThreeContainer1.setVisibility(View.VISIBLE);

                    GlideUtil.loadIv(ZyBaseAgent.getApplication(), holder.picThree1, buildImageUrl(imageDataListMulti.get(0)));
                    GlideUtil.loadIv(ZyBaseAgent.getApplication(), holder.picThree2, buildImageUrl(imageDataListMulti.get(1)));
                    GlideUtil.loadIv(ZyBaseAgent.getApplication(), holder.picThree3, buildImageUrl(imageDataListMulti.get(2)));
                }

                // The second row starts at 5 images, since 4 images use the two-column layout;
                // picThree5 gets the bottom-right corner only when the row ends at exactly 5.
                if (imageSizeMulti >= 5) {

                    setCorners(holder.picThree4, false, false, true, false);
                    if (imageSizeMulti == 5) {
                        setCorners(holder.picThree5, false, false, false, true);
                    }
                    bindImageItem(holder.picThree4, width2 / 3, respond, 3);    // 4
                    bindImageItem(holder.picThree5, width2 / 3, respond, 4);    // 5
                    holder.picThreeContainer2.setVisibility(View.VISIBLE);
                    GlideUtil.loadIv(ZyBaseAgent.getApplication(), holder.picThree4, buildImageUrl(imageDataListMulti.get(3)));
                    GlideUtil.loadIv(ZyBaseAgent.getApplication(), holder.picThree5, buildImageUrl(imageDataListMulti.get(4)));
                }

                // The sixth image closes the second row with a bottom-right corner.
                if (imageSizeMulti >= 6) {

                    setCorners(holder.picThree6, false, false, false, true);
                    bindImageItem(holder.picThree6, width2 / 3, respond, 5);
                    GlideUtil.loadIv(ZyBaseAgent.getApplication(), holder.picThree6, buildImageUrl(imageDataListMulti.get(5)));
                }

                // A third row makes row two interior, so picThree4 drops its corner. picThree7
                // takes bottom-left, and with exactly 7 images also bottom-right because it is
                // alone in its row.
                if (imageSizeMulti >= 7) {

                    setCorners(holder.picThree4, false, false, false, false);
                    setCorners(holder.picThree7, false, false, true, false);
                    if (imageSizeMulti == 7) {
                        setCorners(holder.picThree7, false, false, true, true);
                    }
                    bindImageItem(holder.picThree7, width2 / 3, respond, 6);
                    holder.picThreeContainer3.setVisibility(View.VISIBLE);
                    GlideUtil.loadIv(ZyBaseAgent.getApplication(), holder.picThree7, buildImageUrl(imageDataListMulti.get(6)));
                }

                // picThree8 rounds bottom-right only when it is the last image.
                if (imageSizeMulti >= 8) {

                    if (imageSizeMulti == 8) {
                        setCorners(holder.picThree8, false, false, false, true);
                    }
                    bindImageItem(holder.picThree8, width2 / 3, respond, 7);
                    GlideUtil.loadIv(ZyBaseAgent.getApplication(), holder.picThree8, buildImageUrl(imageDataListMulti.get(7)));
                }

                // With 9 images picThree6 loses its corner and picThree9 takes the final
                // bottom-right corner.
                if (imageSizeMulti >= 9) {
                    if (imageSizeMulti == 9) {
                        setCorners(holder.picThree6, false, false, false, false);
                        setCorners(holder.picThree9, false, false, false, true);
                    }
                    bindImageItem(holder.picThree9, width2 / 3, respond, 8);
                    GlideUtil.loadIv(ZyBaseAgent.getApplication(), holder.picThree9, buildImageUrl(imageDataListMulti.get(8)));
                }
                break;
        }
    }

    /**
     * Plain string concatenation with no separator added, so a prefix P and a path a.jpg give
     * Pa.jpg; the session domain is read again on every call while urlPrefix is empty.
     */
    private String buildImageUrl(String url) {
        String finalUrl = "";

        if (TextUtils.isEmpty(urlPrefix)) {
            finalUrl = UserSessionCache.getSourceDomain(ZyBaseAgent.getApplication()) + url;
        } else {
            finalUrl = urlPrefix + url;
        }
        LogUtil.d("加载的图片哈哈哈:" + finalUrl);
        return finalUrl;
    }

    @Override
    public void onClick(View v) {
    }

    /**
     * Returns a new array each call holding {viewWidth, viewHeight}, which is {0, 0} before
     * autoplay has measured a cover.
     */
    public int[] getImageSize() {
        int[] imageSize = new int[2];
        imageSize[0] = this.viewWidth;
        imageSize[1] = this.viewHeight;
        return imageSize;
    }

    /**
     * Hands off to videoListener with the view, the full URL of the first entry of getImages() and
     * the position; it logs and returns when the listener or the list is null, and an empty list
     * must not reach get(0).
     */
    private void playVideo(PersonaDynamicRespond respond, DynamicViewHolder holder, int position, View v) {
        List<String> videoList = respond.getImages();
        if (videoListener != null) {
            LogUtil.d("点击播放视频");
            if (videoList != null) {
                videoListener.onCallback(holder.videoView, buildImageUrl(videoList.get(0)), position);
                return;
            }
            LogUtil.d("videoList!=null");
            return;
        }
        LogUtil.d("videoCallback==null");
    }

    /**
     * Runs as the dialog callback and acts only on result 1; the position is the one captured when
     * the row was bound.
     */
    private void deleteDynamic(PersonaDynamicRespond respond, int position, int result) {
        // 1 表示确认删除
        if (result != 1) {
            return;
        }
        // On success it shows a toast and reports the position to deleteListener, so the caller
        // can update the list; on failure it only shows a toast and the list is left untouched.
        DynamicDeleter.getInstance().delete(userId, respond.getDynamicId(), new DetailedResultListener() {
            @Override
            public void onSuccess(Object data, String message, int code, int type) {
                ZyBaseAgent.getActivity();
                AppHelper2.showToast("删除成功");
                if (deleteListener != null) {
                    deleteListener.onUpdate(position);
                }
            }

            @Override
            public void onFail(String message, int code, int type) {
                ZyBaseAgent.getActivity();
                AppHelper2.showToast("删除失败，请重试");
            }

        });
    }

    /**
     * Needs a current activity and returns quietly without one; it records a stat event before
     * building the dialog.
     */
    private void showDeleteDialog(PersonaDynamicRespond respond, int position, View v) {
        FragmentActivity context = ZyBaseAgent.getActivity();
        if (context == null) {
            return;
        }
        AppHelper2.recordStatEvent((Context) context, "click_DeleteMoments_InMyMomentsList");
        LiveDialogHelper liveDialogHelper = new LiveDialogHelper();
        // The same callback is given to both the cancel and the confirm buttons; deleteDynamic
        // tells them apart by the result value it receives.
        ProgressListener callback = result -> deleteDynamic(respond, position, result);
        // The dialog is built and shown only while the activity is alive, and it slides up from
        // the bottom.
        if (AppHelper2.isActivityAlive(context)) {
            liveDialogHelper.dismissDialog();
            liveDialogHelper.dialog = new AlertDialog.Builder((Context) context)
                    .setContentView(R.layout.dialog_close_live)
                    .setOnClickListener(R.id.btn_close_dialog, new LiveDialogHelper.CloseClickListener(liveDialogHelper))
                    .setText(R.id.tv_title, (CharSequence) "确认删除这条动态吗？")
                    .setOnClickListener(com.xld.lyuan.R.id.btn_cancel, new LiveDialogHelper.CancelClickListener(liveDialogHelper, callback))
                    .setOnClickListener(R.id.btn_sure, new LiveDialogHelper.SureClickListener(liveDialogHelper, callback))
                    .fromBottom(true)
                    .show();
        }
    }

    // 预览图片
    private void previewImages(PersonaDynamicRespond respond, View v) {
        // v must be a MyRoundImageView, since bindImageItem only attaches this handler to those;
        // its tag is the index stored there, so the preview opens at the tapped image.
        MyRoundImageView imageView = (MyRoundImageView) v;
        int viewIndex = imageView.getMyViewTag();
        AppHelper2.recordStatEvent(ZyBaseAgent.getApplication(), "click_ViewP_InMyMomentsList");
        List<String> images = respond.getImages();
        ArrayList<LocalMedia> selectList = new ArrayList<>();
        // Every image of the post becomes a preview entry with its full URL, in list order, so
        // indexes match the tags.
        for (String url : images) {
            LocalMedia media = new LocalMedia();
            media.setPath(buildImageUrl(url));
            selectList.add(media);
        }

        // The selector is recreated if it is missing; a failure is printed, and the preview is
        // skipped when it is still null.
        try {
            if (pictureSelector == null) {
                pictureSelector = PictureSelector.create(ZyBaseAgent.getActivity());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        if (pictureSelector != null) {
            pictureSelector
                    .themeStyle(R.style.picture_default_style)
                    .isNotPreviewDownload(false)
                    .imageEngine(GlideEngine.createGlideEngine())
                    .openExternalPreview(viewIndex, selectList);
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    private void bindCommonInfo(PersonaDynamicRespond respond, DynamicViewHolder holder, int position) {

        // getContent() must be non-null; content that is empty after trimming hides the text view.
        String textContent = respond.getContent();
        String trim = textContent.trim();
        if (TextUtils.isEmpty(trim)) {
            holder.textInfo.setVisibility(View.GONE);
        } else {
            holder.textInfo.setVisibility(View.VISIBLE);
            holder.textInfo.setText(textContent.trim());
        }
        // All three date views are hidden first so that a recycled holder shows at most one of
        // them.
        holder.todayText.setVisibility(View.GONE);
        holder.currentYearContainer.setVisibility(View.GONE);
        holder.otherYearContainer.setVisibility(View.GONE);

        // createTime is expected as year-month-day separated by "-"; any other shape leaves all
        // date views hidden.
        String createTime = respond.getCreateTime();
        String[] dateTimeParts = createTime.split("-");    // 将日期分割为年、月、日
        if (dateTimeParts.length == 3) {
            String yearParam = SystemUtil.getDate(System.currentTimeMillis(), "yyyy");
            String monthParam = SystemUtil.getDate(System.currentTimeMillis(), "MM");
            String dayParam = SystemUtil.getDate(System.currentTimeMillis(), "dd");
            if (!TextUtils.isEmpty(createTime)) {


                // Matches today by string equality with the zero-padded "yyyy-MM-dd" form, so an
                // unpadded month or day does not match here and goes on to the numeric checks.
                if (createTime.equals(yearParam + "-" + monthParam + "-" + dayParam)) {
                    holder.todayText.setText("今天");
                    holder.todayText.setVisibility(View.VISIBLE);
                } else {
                    int d, m, y;

                    y = AppHelper2.parseIntSafe(yearParam);
                    m = AppHelper2.parseIntSafe(monthParam);
                    d = AppHelper2.parseIntSafe(dayParam);

                    boolean isYesterday = false;
                    String[] splitParam = createTime.split("-");
                    if (splitParam.length == 3) {
                        int sy = AppHelper2.parseIntSafe(splitParam[0]);
                        int sm = AppHelper2.parseIntSafe(splitParam[1]);
                        int sd = AppHelper2.parseIntSafe(splitParam[2]);
                        // Yesterday within the same month means the day is one less than today's;
                        // across a month boundary it means today is the 1st and the post is on the
                        // last day of the previous month, for example day 31 of a 31-day month.
                        if (sy == y) {
                            if (sm == m) {
                                // 同年同月
                                if ((d - 1) == sd) {
                                    isYesterday = true;
                                }
                            } else if ((d == 1) && (sm == (m - 1))) {
                                int day = AppHelper2.getMaxDayOfMonth(sy, sm);
                                if (sd == day) {
                                    isYesterday = true;
                                }
                            }
                        } else {
                            // 跨年：去年 12 月的最后一天
                            if ((d == 1) && (m == 1) && ((y - 1) == sy) && (sm == 12)) {
                                int day = AppHelper2.getMaxDayOfMonth(sy, sm);
                                if (sd == day) {
                                    isYesterday = true;
                                }
                            }
                        }
                    }

                    if (!isYesterday) {
                        // A post from the current year shows only month and day; otherwise the
                        // year is added as well, using the raw parts of createTime.
                        if (createTime.contains(yearParam)) {
                            holder.currentYearDayText.setText(dateTimeParts[2]);
                            holder.currentYearMonthText.setText(dateTimeParts[1] + "月");
                            holder.currentYearContainer.setVisibility(View.VISIBLE);
                        } else {
                            holder.otherDayText.setText(dateTimeParts[2]);
                            holder.otherMonthText.setText(dateTimeParts[1] + "月");
                            holder.otherYearText.setText(dateTimeParts[0] + "年");
                            holder.otherYearContainer.setVisibility(View.VISIBLE);
                        }
                    } else {
                        holder.todayText.setText("昨天");
                        holder.todayText.setVisibility(View.VISIBLE);
                    }
                }

            }
        }

        // A like count of 0 marks the post as awaiting review: a review label replaces the like
        // icon and counter. The label is hidden and the icon shown first because the holder may be
        // recycled.
        int likeCount = respond.getLikeCount();
        holder.checkState.setVisibility(View.GONE);
        holder.likeIcon.setVisibility(View.VISIBLE);


        if (likeCount == 0) {
            holder.checkState.setText("审核后发布");
            holder.checkState.setVisibility(View.VISIBLE);
            holder.likeIcon.setVisibility(View.GONE);
            holder.likeCount.setVisibility(View.GONE);
        }

        // The delete handler captures this bind's position, which is later reported to
        // deleteListener after a successful delete.
        holder.deleteButton.setOnClickListener(v -> showDeleteDialog(respond, position, v));
    }

    @SuppressLint("ClickableViewAccessibility")
    private static void setCorners(MyRoundImageView imageView, boolean corner_top_left, boolean corner_top_right, boolean corner_bottom_left, boolean corner_bottom_right) {
        // A null view is ignored, so this can be called for views that the current layout lacks.
        if (imageView != null) {
            imageView.setCorners_top_left(corner_top_left);
            imageView.setCorners_top_right(corner_top_right);
            imageView.setCorners_bottom_left(corner_bottom_left);
            imageView.setCorners_bottom_right(corner_bottom_right);
        }
    }

    /**
     * Hides the view and clears all four corner flags so that a recycled cell starts without stale
     * rounding.
     */
    private static void hideImage(MyRoundImageView imageView) {
        if (imageView != null) {
            imageView.setVisibility(View.GONE);
            imageView.setCorners_top_left(false);
            imageView.setCorners_top_right(false);
            imageView.setCorners_bottom_left(false);
            imageView.setCorners_bottom_right(false);
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    private void bindImageItem(MyRoundImageView imageView, int sizePx, PersonaDynamicRespond respond, int viewIndex) {
        // Makes the cell a visible square of sizePx; the cast requires the cell's parent to be a
        // RelativeLayout. The image index is stored in the tag that previewImages reads back.
        imageView.setVisibility(View.VISIBLE);
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) imageView.getLayoutParams();
        layoutParams.height = sizePx;
        layoutParams.width = sizePx;
        imageView.setLayoutParams(layoutParams);
        imageView.setMyViewTag(viewIndex);
        imageView.setOnClickListener(v -> previewImages(respond, v));
    }

    /**
     * 创建 VH对象
     */
    public static final class DynamicViewHolder extends RecyclerView.ViewHolder {
        /**
         * Holds the views of all four layouts; whichever ids the inflated layout lacks are left
         * null.
         */
        final TextView readCount;
        final TextView likeCount;
        final ImageView likeIcon;
        final MyRoundImageView videoCover;
        final FrameLayout videoContainer;
        final TextView textInfo;
        final TextView checkState;
        final ImageView deleteButton;
        final TextView todayText;
        final TextView currentYearMonthText;
        final TextView currentYearDayText;
        final TextView otherYearText;
        final TextView otherMonthText;
        final TextView otherDayText;
        final LinearLayout currentYearContainer;
        final LinearLayout otherYearContainer;

        final FixedTextureVideoView videoView;

        final MyRoundImageView picOne;

        final MyRoundImageView picTwo1;
        final MyRoundImageView picTwo2;
        final MyRoundImageView picTwo3;
        final MyRoundImageView picTwo4;
        final RelativeLayout picTwoContainer1;
        final RelativeLayout picTwoContainer2;

        final MyRoundImageView picThree1;
        final MyRoundImageView picThree2;
        final MyRoundImageView picThree3;
        final MyRoundImageView picThree4;
        final MyRoundImageView picThree5;
        final MyRoundImageView picThree6;
        final MyRoundImageView picThree7;
        final MyRoundImageView picThree8;
        final MyRoundImageView picThree9;
        final RelativeLayout picThreeContainer1;
        final RelativeLayout picThreeContainer2;
        final RelativeLayout picThreeContainer3;

        /**
         * Looks up every id once, so binds never search the view tree again.
         */
        public DynamicViewHolder(View itemView) {
            super(itemView);
            this.readCount = itemView.findViewById(R.id.home_dynamic_yuedu);
            this.likeCount = itemView.findViewById(R.id.home_dynamic_num2);
            this.likeIcon = itemView.findViewById(R.id.home_dynamic_dianzan);
            this.videoCover = itemView.findViewById(R.id.dynamicMineVideoBg);
            this.videoContainer = itemView.findViewById(R.id.dynamicMineVideoBgContainer);
            this.textInfo = itemView.findViewById(R.id.dynamicTextInfo);
            this.checkState = itemView.findViewById(R.id.dynamicMineCheckState);
            this.deleteButton = itemView.findViewById(R.id.dynamicMineDelete);
            this.todayText = itemView.findViewById(R.id.dynamicToday);
            this.currentYearMonthText = itemView.findViewById(R.id.dynamicCurrentYearMoth);
            this.currentYearDayText = itemView.findViewById(R.id.dynamicCurrentYearDate);
            this.otherYearText = itemView.findViewById(R.id.dynamicOtherYear);
            this.otherMonthText = itemView.findViewById(R.id.dynamicOtherMoth);
            this.otherDayText = itemView.findViewById(R.id.dynamicOtherYearDate);
            this.currentYearContainer = itemView.findViewById(R.id.dynamicCurrentYearContainer);
            this.otherYearContainer = itemView.findViewById(R.id.dynamicOtherYearContainer);

            this.videoView = itemView.findViewById(R.id.dynamicMineVideoIv);
            this.picOne = itemView.findViewById(R.id.dynamicMinePicOneIv);

            this.picTwo1 = itemView.findViewById(R.id.dynamicMinePicTwoIvOne);
            this.picTwo2 = itemView.findViewById(R.id.dynamicMinePicTwoIvTwo);
            this.picTwo3 = itemView.findViewById(R.id.dynamicMinePicTwoIvThree);
            this.picTwo4 = itemView.findViewById(R.id.dynamicMinePicTwoIvFour);
            this.picTwoContainer1 = itemView.findViewById(R.id.dynamicMinePicTwoContainerOne);
            this.picTwoContainer2 = itemView.findViewById(R.id.dynamicMinePicTwoContainerTwo);

            this.picThree1 = itemView.findViewById(R.id.dynamicMinePicThreeIvOne);
            this.picThree2 = itemView.findViewById(R.id.dynamicMinePicThreeIvTwo);
            this.picThree3 = itemView.findViewById(R.id.dynamicMinePicThreeIvThree);
            this.picThree4 = itemView.findViewById(R.id.dynamicMinePicThreeIvFour);
            this.picThree5 = itemView.findViewById(R.id.dynamicMinePicThreeIvFive);
            this.picThree6 = itemView.findViewById(R.id.dynamicMinePicThreeIvSix);
            this.picThree7 = itemView.findViewById(R.id.dynamicMinePicThreeIvSeven);
            this.picThree8 = itemView.findViewById(R.id.dynamicMinePicThreeIvEight);
            this.picThree9 = itemView.findViewById(R.id.dynamicMinePicThreeIvNine);
            this.picThreeContainer1 = itemView.findViewById(R.id.dynamicMinePicThreeContainerOne);
            this.picThreeContainer2 = itemView.findViewById(R.id.dynamicMinePicThreeContainerTwo);
            this.picThreeContainer3 = itemView.findViewById(R.id.dynamicMinePicThreeContainerThree);
        }
    }
}
