/*
 * Binds a RecyclerView list of online users, with an optional auto-scrolling banner as its first
 * row. Item count, view type and bind all check the same condition: whether bannerList is
 * non-empty. When it is, adapter position 0 is the banner and every later position is shifted down
 * by one to index userList. Each user row is filled by a fixed chain of helpers. Those helpers set
 * the avatar, the text, the accost/message button, the voice badge, a row of up to three media or
 * tag thumbnails, the badges and the card click. The thumbnail width itemSize is measured once
 * from the first laid-out row and then shared by every row. A card click stores the clicked user
 * and weak references to its button views in public fields, so other code can read them
 * afterwards.
 */
package zyxd.fish.live.adapter;

import android.app.Activity;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.ColorRes;
import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.callenia.baselibrary.bean.DynamicInfo;
import com.callenia.baselibrary.bean.OnlineUserInfo;
import com.callenia.baselibrary.bean.banner;
import com.callenia.baselibrary.utils.AppUtils;
import com.callenia.baselibrary.utils.Constants;
import com.callenia.baselibrary.utils.GlideUtil;
import com.callenia.baselibrary.utils.LogUtil;
import com.callenia.baselibrary.utils.ZyBaseAgent;
import com.to.aboomy.pager2banner.Banner;
import com.to.aboomy.pager2banner.IndicatorView;

import java.lang.ref.WeakReference;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import zyxd.fish.live.R;
import zyxd.fish.live.overlay.PersonaPageHelper;
import zyxd.fish.live.trakerpoint.TrackerPoint;
import app.fish.live.ui.view.MyRoundImageView;
import fish.live.utils.AppHelper2;
import fish.live.utils.Navigator;

public final class NewPersonAdapter extends RecyclerView.Adapter {
    /**
     * Held weakly so that keeping a reference here does not keep a recycled row's view alive;
     * releaseRefs clears it before each new card click.
     */
    public WeakReference<TextView> textRef;
    public OnlineUserInfo clickedInfo;
    public WeakReference<ImageView> imageRef;
    private List<OnlineUserInfo> userList;
    private final int avatarSize;
    /**
     * Side length in pixels of each square thumbnail in the dynamic row. It stays 0 until the
     * first dynamic container has been measured in onChooseType, and from then on every row uses
     * that same value.
     */
    int itemSize = 0;
    private List<banner> bannerList;
    private final int typeNone = 0;
    private final int typeNormal = 1; //正常显示数据
    private final int typeBanner = 2; //显示Banner广告




    /**
     * Stores the two lists by reference, without copying. Both may be null; getItemCount and
     * getItemViewType treat null the same as empty.
     */
    public NewPersonAdapter(List<OnlineUserInfo> list, List<banner> banner) {

        this.userList = list;
        this.avatarSize = AppUtils.dip2px(80);
        this.bannerList = banner;

    }


    /**
     * One holder class serves both layouts. A banner holder only uses bannerView, and a user
     * holder uses the other fields. Fields whose ids are absent from the inflated layout are left
     * null by findViewById.
     */
    public static final class NewPersonViewHolder extends RecyclerView.ViewHolder {

        final MyRoundImageView avatarView;
        final Banner bannerView;
        final LinearLayout parentLayout;
        final ImageView followIcon;
        final TextView nameText;
        final TextView vipNameText;
        final TextView ageStarText;
        final TextView tagText;
        final TextView signText;
        final TextView followNumText;
        final TextView voiceText;
        final LinearLayout voiceBg;
        final RelativeLayout onlineBg;
        final TextView verifyText;
        final LinearLayout dynamicContainer;
        final ImageView privilegeIcon;
        final LinearLayout sendMsgLayout;

        public NewPersonViewHolder(View view) {
            super(view);

            bannerView = view.findViewById(R.id.home_banner);
            parentLayout = view.findViewById(R.id.newPersonGirlParent);
            avatarView = view.findViewById(R.id.newPersonGirlIcon);
            followIcon = view.findViewById(R.id.newPersonGirlFollow);
            nameText = view.findViewById(R.id.newPersonGirlName);
            vipNameText = view.findViewById(R.id.newPersonGirlVipName);
            ageStarText = view.findViewById(R.id.newPersonGirlAgeStar);
            tagText = view.findViewById(R.id.newPersonGirlTag);
            signText = view.findViewById(R.id.newPersonGirlSign);
            followNumText = view.findViewById(R.id.newPersonGirlFollowNum);
            voiceText = view.findViewById(R.id.newPersonGirlVoice);
            voiceBg = view.findViewById(R.id.newGirlVoiceBg);
            onlineBg = view.findViewById(R.id.newPersonOnlineBg);
            verifyText = view.findViewById(R.id.newPersonGirlVerify);
            dynamicContainer = view.findViewById(R.id.newPersonGirlDynamicContainer);
            privilegeIcon = view.findViewById(R.id.newPersonGirlPrivilege);
            sendMsgLayout = view.findViewById(R.id.newPersonGirlSendMsgLl);
        }
    }

    /**
     * Inflates the banner layout for typeBanner and the user card layout for every other type;
     * only the card is inflated against the parent's layout params.
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        // 创建ViewHolder
        if (viewType == typeBanner) {
            View view = LayoutInflater.from(ZyBaseAgent.getApplication()).inflate(R.layout.home_banner_xml, null);
            return new NewPersonViewHolder(view);
        } else {
            View view = LayoutInflater.from(ZyBaseAgent.getApplication()).inflate(R.layout.girl_new_person_view, viewGroup, false);
            return new NewPersonViewHolder(view);
        }

    }

    @Override
    public int getItemCount() {
        // Example: 5 users and a non-empty bannerList give 6 rows, with the banner at 0 and users
        // at 1 through 5.
        int count = userList != null ? userList.size() : 0;
        // 如果 bannerList 有效，还需要添加 Banner 的一项
        if (bannerList != null && bannerList.size() > 0) {
            count += 1;
        }
        return count;
    }

    @Override
    public int getItemViewType(int position) {
        // Only position 0 can be the banner, and only while bannerList has entries; every other
        // position is a user row.
        if (position == 0 && bannerList != null && bannerList.size() > 0) {

            return typeBanner;
        }
        return typeNormal;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        // The banner row returns right after setBannerData, so none of the user helpers below ever
        // run on a banner holder.
        final NewPersonViewHolder holder = (NewPersonViewHolder) viewHolder;
        if (holder == null) {
            return;
        }
        // 设置类型
        int viewType = getItemViewType(position);
        if (viewType == typeBanner) {

            setBannerData(holder); // 处理 Banner 数据
            return;

        } else if ((bannerList != null && bannerList.size() > 0)) {

            // Turns the adapter position into a userList index: with a banner, position 1 reads
            // userList index 0. The adjusted index is also what onChatClikc and onChooseType
            // receive.
            position -= 1;// 如果有 Banner，位置需要偏移
        }
        // 获取 userList 中的位置
        OnlineUserInfo onlineUserInfo = userList.get(position);

        // The helpers that follow each set both the visible and the gone state of their views.
        // That matters because holders are recycled, and a row must not keep state left by the
        // user it showed before.
        setGlide(holder, onlineUserInfo);

        setTextDisplay(holder, onlineUserInfo);

        handleAttentionButton(holder, onlineUserInfo);

        onChatClikc(holder, onlineUserInfo, position);

        onChooseType(holder, onlineUserInfo, position);

        onOnlinePersonClick(holder, onlineUserInfo);

        setBadges(holder, onlineUserInfo);

        setItemClick(holder, onlineUserInfo);



    }

    private void setGlide(@NonNull RecyclerView.ViewHolder holder, OnlineUserInfo onlineUserInfo) {
        final NewPersonViewHolder newHolder = (NewPersonViewHolder) holder;
        // Loads the avatar into an 80dp square, converted to pixels once in the constructor.
        GlideUtil.loadRoundIv(
                ZyBaseAgent.getActivity(),
                newHolder.avatarView,
                onlineUserInfo.getAvatar(),
                avatarSize, avatarSize,
                -1
        );
    }

    private void setTextDisplay(@NonNull RecyclerView.ViewHolder holder, OnlineUserInfo onlineUserInfo) {

        final NewPersonViewHolder newHolder = (NewPersonViewHolder) holder;

        TextView nameText = newHolder.nameText;
        TextView vipNameText = newHolder.vipNameText;

        LogUtil.d("newPerson在线--是否SVip--" + onlineUserInfo.getSvip() + "--用户：" + onlineUserInfo.getUserId() + "--是否Vip--" + onlineUserInfo.getOnline());

        AppHelper2.setNameTextNarrow(onlineUserInfo.getOnline(), onlineUserInfo.getNickname(), nameText, vipNameText, onlineUserInfo.getSvip());

        int rank = onlineUserInfo.getRank();
        String hometown = onlineUserInfo.getHometown();
        String ages_home;

        if (!TextUtils.isEmpty(hometown)) {
            // Age comes from getRank. For example, rank 23 with a hometown gives "23岁 / " followed
            // by the hometown, and an empty hometown gives just "23岁".
            ages_home = rank + "岁 / " + hometown;
        } else {
            ages_home = rank + "岁";
        }

        TextView ageStarText = newHolder.ageStarText;
        ageStarText.setText(ages_home);

        //标签
        String job = onlineUserInfo.getJob();
        TextView tagText = newHolder.tagText;
        // The job tag and the bio line collapse with GONE when empty, so they leave no blank space
        // in the card.
        if (TextUtils.isEmpty(job)) {
            tagText.setVisibility(View.GONE);
        } else {
            tagText.setText(job);
            tagText.setVisibility(View.VISIBLE);
        }

        String traits = onlineUserInfo.getBio();
        TextView signText = newHolder.signText;
        if (!TextUtils.isEmpty(traits)) {
            signText.setText(traits);
            signText.setVisibility(View.VISIBLE);

        } else {
            signText.setVisibility(View.GONE);
        }
    }

    private void handleAttentionButton(@NonNull RecyclerView.ViewHolder holder, OnlineUserInfo onlineUserInfo) {
        final NewPersonViewHolder newHolder = (NewPersonViewHolder) holder;
        TextView content = newHolder.followNumText;
        ImageView imageView = newHolder.followIcon;

        Activity activity = ZyBaseAgent.getActivity();
        // Both the button styling and the click listener are applied only when a current activity
        // and the user info are present. The activity captured here is the one the click handler
        // later uses.
        if (activity != null && onlineUserInfo != null) {
            //显示样式
            updateAccostButton(onlineUserInfo, imageView, content);


            LogUtil.d("首页推荐主页--搭讪状态--" + onlineUserInfo.getAccost() + "——用户ID——" + onlineUserInfo.getUserId() + "--用户昵称——" + onlineUserInfo.getNickname());
            //发消息点击事件
            LinearLayout sendMsgLayout = newHolder.sendMsgLayout;
            sendMsgLayout.setOnClickListener(v -> onAccostClick(onlineUserInfo, activity, imageView, content, v));
        }
    }

    private void onAccostClick(
            OnlineUserInfo onlineUserInfo,
            Activity activity,
            ImageView imageView,
            TextView content,
            View v
    ) {
        // The branch depends on getAccost. When it is true, the click sends a request through
        // PersonaPageHelper, after logging a stat event, unless Constants.isDaSanIngHome is
        // already set. When it is false, the click opens a private chat with this user instead.
        if (onlineUserInfo.getAccost()) {
            if (Constants.isDaSanIngHome) {
                return;
            }
            AppHelper2.recordStatEvent(
                    ZyBaseAgent.getApplication(),
                    "click_SayHiBT_InNewComerpage_Male"
            );
            // The callback runs onAccostResult, which always clears isDaSanIngHome. It flips the
            // row to the message style only when the result is 1.
            PersonaPageHelper.requestCancelFollow(
                    activity,
                    onlineUserInfo.getUserId(),
                    0,
                    result -> onAccostResult(onlineUserInfo, imageView, content, result)
            );
        } else {
            AppHelper2.recordStatEvent(
                    ZyBaseAgent.getActivity(),
                    "click_PrivateChatBT_InNewComerpage_Male"
            );
            AppHelper2.openChatWithUser(
                    onlineUserInfo.getUserId(),
                    onlineUserInfo.getNickname()
            );
        }
    }

    /**
     * Chooses a matching set of icon, text and colour from the accost flag: the accost set when it
     * is true, the message set when it is false. Being static and public lets the same styling be
     * re-applied from outside the adapter, such as to the weakly held views.
     */
    public static void updateAccostButton(
            OnlineUserInfo onlineUserInfo,
            ImageView imageView,
            TextView content) {

        @ColorRes
        final int textColorRes;

        if (onlineUserInfo.getAccost()) {
            imageView.setImageResource(R.mipmap.home_dashan_icon);
            content.setText(R.string.home_dasan_txt);
            textColorRes = R.color.color_fc4646_app;
        } else {
            imageView.setImageResource(R.mipmap.home_message_icon);
            content.setText(R.string.home_msg_txt);
            textColorRes = R.color.color_b85ce6_app;
        }
        // Resolves the colour through the TextView's own context, so no activity is needed here.
        content.setTextColor(ContextCompat.getColor(content.getContext(), textColorRes));
    }

    private void onAccostResult(
            OnlineUserInfo onlineUserInfo,
            ImageView imageView,
            TextView content,
            int result) {

        Constants.isDaSanIngHome = false;

        // Only a result of 1 changes the stored flag. Because the flag is changed on the shared
        // OnlineUserInfo object, a later rebind of this user also shows the message style.
        if (result == 1) {
            onlineUserInfo.setAccost(false);
            updateAccostButton(onlineUserInfo, imageView, content);
        }

    }

    /**
     * Runs on every bind of the banner row, creating a fresh indicator and BannerAdapter each
     * time. Any exception is printed and swallowed, so a failing banner never breaks the rest of
     * the list.
     */
    private void setBannerData(@NonNull NewPersonViewHolder item) {
        Banner banner = item.bannerView;

        try {
            IndicatorView indicatorView = new IndicatorView(ZyBaseAgent.getApplication())
                    .setIndicatorColor(Color.parseColor("#cccccc"))
                    .setIndicatorSelectorColor(Color.WHITE);

            // 检查 bannerList 是否为空
            if (bannerList != null) {
                LogUtil.d("当前加载的banner的大小：" + bannerList.size());
                if (bannerList.size() > 0) {
                    banner.setVisibility(View.VISIBLE);
                } else {
                    banner.setVisibility(View.GONE);
                }
            } else {
                banner.setVisibility(View.GONE);
            }

            // 设置适配器
            BannerAdapter adapter = new BannerAdapter(bannerList);
            banner.setIndicator(indicatorView);
            // Auto-turns every 3000 ms.
            banner.setAutoTurningTime(3000);
            banner.setAdapter(adapter);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void onOnlinePersonClick(
            @NonNull RecyclerView.ViewHolder holder,
            OnlineUserInfo onlineUserInfo
    ) {
        final NewPersonViewHolder newHolder = (NewPersonViewHolder) holder;
        RelativeLayout onlineBg = newHolder.onlineBg;
        String signature = onlineUserInfo.getSignature();

        // The online badge shows only when the signature equals that exact literal; any other or
        // empty signature hides it.
        if (!TextUtils.isEmpty(signature) && "在线".equals(signature)) {
            onlineBg.setVisibility(View.VISIBLE);
        } else {
            onlineBg.setVisibility(View.GONE);
        }
    }

    private void onChatClikc(
            @NonNull RecyclerView.ViewHolder holder,
            OnlineUserInfo onlineUserInfo,
            int position
    ) {
        final NewPersonViewHolder newHolder = (NewPersonViewHolder) holder;

        final LinearLayout voiceBg = newHolder.voiceBg;
        // For a non-empty voice URL, the voice badge shows the duration followed by two single
        // quotes, so 12 becomes 12''.
        if (TextUtils.isEmpty(onlineUserInfo.getVoiceUrl())) {
            voiceBg.setVisibility(View.GONE);
        } else {
            voiceBg.setVisibility(View.VISIBLE);
            TextView voiceText = newHolder.voiceText;
            voiceText.setText(onlineUserInfo.getVoiceDuration() + "''");
        }
    }

    private void onChooseType(
            @NonNull RecyclerView.ViewHolder holder,
            OnlineUserInfo onlineUserInfo,
            int position
    ) {
        final NewPersonViewHolder newHolder = (NewPersonViewHolder) holder;
        LinearLayout dynamicContainer = newHolder.dynamicContainer;

        // position here is the adjusted userList index, so the user at index 2 always has the
        // dynamic row cleared and hidden. With a banner present, that user sits at adapter
        // position 3.
        if (position == 2) {
            dynamicContainer.removeAllViews();
            dynamicContainer.setVisibility(View.GONE);
        } else {
            // The first bind cannot know the width, so it waits for layout through a one-shot
            // listener. Any bind that also arrives while itemSize is still 0 registers its own
            // listener. After the first measurement, later binds fill the row straight away.
            if (itemSize == 0) {
                dynamicContainer.getViewTreeObserver().addOnGlobalLayoutListener(
                        new ViewTreeObserver.OnGlobalLayoutListener() {
                            @Override
                            public void onGlobalLayout() {
                                // 移除监听器，防止重复调用
                                dynamicContainer.getViewTreeObserver().removeOnGlobalLayoutListener(this);

                                // 计算每个 item 的宽度
                                int realWidth = dynamicContainer.getMeasuredWidth();
                                // 22 px is taken off for spacing before dividing by three. For
                                // example, a measured width of 700 gives 678 / 3 = 226 px per
                                // thumbnail.
                                int takeWidth = realWidth - 22; // 减去间距
                                itemSize = takeWidth / 3; // 每个项的宽度
                                LogUtil.d("当前的动态宽度：" + itemSize);

                                fillTags(dynamicContainer, onlineUserInfo);
                            }
                        }
                );
            }else {
                fillTags(dynamicContainer, onlineUserInfo);
            }
        }
    }

    /**
     * Shows the verification label only when getVerify is exactly 1, and the privilege icon only
     * when getQuality is true.
     */
    private void setBadges(
            @NonNull RecyclerView.ViewHolder holder,
            OnlineUserInfo onlineUserInfo
    ) {
        final NewPersonViewHolder newHolder = (NewPersonViewHolder) holder;

        TextView verifyText = newHolder.verifyText;
        if (onlineUserInfo.getVerify() == 1) {
            verifyText.setVisibility(View.VISIBLE);
        } else {
            verifyText.setVisibility(View.GONE);
        }

        ImageView privilegeIcon = newHolder.privilegeIcon;
        LogUtil.d("是否优质用户--newPerson在线--" + onlineUserInfo.getQuality() + "用户：" + onlineUserInfo.getUserId());
        if (onlineUserInfo.getQuality()) {
            privilegeIcon.setVisibility(View.VISIBLE);
        } else {
            privilegeIcon.setVisibility(View.GONE);
        }
    }

    private void setItemClick(
            @NonNull RecyclerView.ViewHolder holder,
            OnlineUserInfo onlineUserInfo
    ) {
        final NewPersonViewHolder newHolder = (NewPersonViewHolder) holder;
        // 点击卡片进入用户主页，并记住按钮以便返回后刷新
        newHolder.parentLayout.setOnClickListener(v -> {
            // Drops the previous card's references first, so the three fields always describe the
            // most recent click.
            releaseRefs();
            clickedInfo = onlineUserInfo;
            imageRef = new WeakReference<>(newHolder.followIcon);
            textRef = new WeakReference<>(newHolder.followNumText);
            AppHelper2.recordStatEvent(ZyBaseAgent.getApplication(), "click_FemaleInfo_InNewTab_InHomepage");
            // The stat event is recorded even when there is no current activity, but navigation
            // and cover tracking need one.
            if (ZyBaseAgent.getActivity() != null) {
                Navigator.openPersonaHome2(ZyBaseAgent.getActivity(), onlineUserInfo.getUserId());
                TrackerPoint.SingletonHolder.getInstance()
                        .track("CLICK_HOMEPAGE_COVER", "NearPersonGirlAdapter-点击首页封面", true);
            }
        });
    }

    /**
     * Builds an ordered map of up to three entries, keyed by the path AppHelper2 returns and
     * valued by type. It then adds one thumbnail per entry to the container. Only type 3 gets a
     * pause icon. The background is added first as type 3, then dynamics with their own type, then
     * tags as type 2.
     */
    final void fillTags(
            LinearLayout linearLayout,
            OnlineUserInfo userInfo
    ) {
        linearLayout.removeAllViews();

        // 记录是不是图片
        Map<String, Integer> physicalMap = new LinkedHashMap<>(3);

        if (userInfo.getUserId() == 1012) {
            LogUtil.d("");
        }

        String voiceUrl = userInfo.getBackground();
        if (!AppUtils.isEmpty(voiceUrl)) {
            String voiceFilePath = AppHelper2.getVoiceFilePath(
                    ZyBaseAgent.getApplication(),
                    voiceUrl
            );
            physicalMap.put(voiceFilePath, 3);
        }

        List<DynamicInfo> list = userInfo.getDynamics();
        if (list != null && list.size() > 0) {
            for (DynamicInfo info : list) {
                // Dynamics are added until the map holds three entries. A repeated path overwrites
                // its type in place and adds no new entry, so duplicates can leave room for more.
                if (physicalMap.size() < 3) {
                    String dUrl = info.getContent();

                    String voiceFilePath = AppHelper2.getVoiceFilePath(
                            ZyBaseAgent.getApplication(),
                            dUrl
                    );
                    physicalMap.put(voiceFilePath, info.getType());
                } else {
                    break;
                }
            }
        }

        if (physicalMap.size() < 4) {
            List<String> tags = userInfo.getTags();
            if (tags != null && tags.size() > 0) {
                for (String str : tags) {
                    // Tags also stop at three entries, so with a background and two dynamics no
                    // tag is shown.
                    if (physicalMap.size() < 3) {
                        String voiceFilePath = AppHelper2.getVoiceFilePath(
                                ZyBaseAgent.getApplication(),
                                str
                        );
                        physicalMap.put(voiceFilePath, 2);
                    } else {
                        break;
                    }
                }
            }
        }

        // With no background, dynamics or tags, the container is hidden rather than left empty.
        if (physicalMap.size() <= 0) {
            linearLayout.setVisibility(View.GONE);
            return;
        }
        linearLayout.setVisibility(View.VISIBLE);

        // 获取视频/图片的缩放宽高
        int videoWidth = itemSize;
        int videoHeight = videoWidth;

        int pausing = videoWidth / 3;
        for (String link : physicalMap.keySet()) {
            // Entries with an empty path are skipped, as is every entry while no activity is
            // available. Either case can leave fewer than three thumbnails, or a visible but empty
            // row.
            if (TextUtils.isEmpty(link) || link == null) {
                continue;
            }

            int type = physicalMap.get(link);

            Activity activity = ZyBaseAgent.getActivity();
            if (activity == null) {
                continue;
            }
            View inflate = activity.getLayoutInflater().inflate(R.layout.round_image_view, null, false);

            MyRoundImageView img = inflate.findViewById(R.id.roundImageView);
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) img.getLayoutParams();
            layoutParams.height = videoHeight;
            layoutParams.width = videoWidth;

            // The 11 px right margin per thumbnail is the spacing the 22 px in onChooseType
            // reserves for.
            layoutParams.rightMargin = 11;

            // Wrapping each thumbnail in a FrameLayout lets the pause icon be centred on top of
            // the image.
            FrameLayout frameLayout = new FrameLayout(activity);
            frameLayout.addView(inflate);

            // 被添加进帧布局
            // 添加暂停icon
            if (type == 3) {
                ImageView tagImg = new ImageView(activity);
                tagImg.setImageResource(R.mipmap.video_pause_icon);

                FrameLayout.LayoutParams layoutParams1 = new FrameLayout.LayoutParams(
                        pausing,
                        pausing);
                layoutParams1.gravity = Gravity.CENTER;

                tagImg.setLayoutParams(layoutParams1);

                frameLayout.addView(tagImg);
            }
            linearLayout.addView(frameLayout);

            // 构建缩略图
            GlideUtil.loadIv(activity, img, link);
        }
    }

    /**
     * Clears the weak references as well as nulling the fields, so code still holding an old
     * WeakReference object also gets null from it. clickedInfo is left as it is.
     */
    public void releaseRefs() {
        if (imageRef != null) {
            imageRef.clear();
            imageRef = null;
        }
        if (textRef != null) {
            textRef.clear();
            textRef = null;
        }
    }

}
