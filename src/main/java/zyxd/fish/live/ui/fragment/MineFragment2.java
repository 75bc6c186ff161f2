/*
 * Shows the signed-in user's own profile page: a header (avatar, name, VIP badges, review marks,
 * ID), counters, guide bars and a grid of feature tabs. Each onResume asks UserInfoManager for the
 * user's info with a UserInfoCallback bound to this fragment. onUserInfoLoaded rebuilds tabItems
 * for that UserInfo, copies many switches into UserConfig, Constants and CacheData, then redraws
 * the tabs and the header. Tabs are keyed by name with their icon resource id. onClick tells tabs
 * apart by that icon id, which is stored as the tab's tag, and handles the header and counter
 * views by view id.
 */
package zyxd.fish.live.ui.fragment;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.callenia.baselibrary.bean.UserInfo;
import com.callenia.baselibrary.utils.AppUtils;
import com.callenia.baselibrary.utils.CacheData;
import com.callenia.baselibrary.utils.Constants;
import com.callenia.baselibrary.utils.GlideUtil;
import com.callenia.baselibrary.utils.LogUtil;
import com.callenia.baselibrary.utils.ZyBaseAgent;
import com.permission.request.api.core.PermissionRequester;

import java.util.HashMap;
import java.util.LinkedHashMap;

import zyxd.fish.live.R;
import zyxd.fish.live.banner.UserConfig;
import zyxd.fish.live.base.BaseFragment;
import zyxd.fish.live.home.HttpApi;
import zyxd.fish.live.home.UserInfoManager;
import zyxd.fish.live.overlay.BindPhoneHelper;
import zyxd.fish.live.overlay.ChannelChecker;
import zyxd.fish.live.overlay.TaskUtils;
import zyxd.fish.live.ui.activity.CustomHelloActivity;
import zyxd.fish.live.ui.activity.DynamicMinePage;
import zyxd.fish.live.ui.activity.GuardActivity;
import zyxd.fish.live.ui.activity.HomeActivity;
import zyxd.fish.live.ui.activity.SetContactInformationActivity;
import zyxd.fish.live.ui.activity.SettingActivity;
import zyxd.fish.live.ui.activity.VideoCoverActivity;
import zyxd.fish.live.ui.activity.VipMemberCenterActivity;
import app.fish.live.ui.view.FlowLayout;
import fish.live.utils.AppHelper;
import fish.live.utils.Navigator;
import fish.live.utils.TaskRewardCache;
import fish.live.utils.ToastHelper;
import zyxd.fish.live.web.MyInComeActivity;

public class MineFragment2 extends BaseFragment implements View.OnClickListener {

    private final String logTag = "MineFragment2_";
    /**
     * H5 links read only on click: helpUrl for 帮助中心, and inviteUrl for 邀请有奖, where an empty value
     * makes the click do nothing. No code in this class assigns them.
     */
    String helpUrl;
    String inviteUrl;

    /**
     * videoCoverUrl is passed as the coverurl extra to VideoCoverActivity. An empty incomeUrl
     * makes the 收益 click do nothing.
     */
    String videoCoverUrl;
    String incomeUrl;
    /**
     * Tab name to icon resource id. Insertion order is display order, and the icon id doubles as
     * the click tag, so two tabs with the same icon could not be told apart in onClick. Null until
     * onUserInfoLoaded runs; refreshTabs returns early while it is null.
     */
    LinkedHashMap<String, Integer> tabItems;

    public static MineFragment2 newInstance() {
        MineFragment2 fragment = new MineFragment2();
        Bundle args = new Bundle();
        args.putInt("cid", 3);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Hands out this page with the given "cid" argument; the home screen asks for cid 3.
     */
    public final MineFragment2 getFragment(int cid) {
        // Replaces any earlier arguments Bundle. Android's setArguments rejects the call once the
        // fragment is added and its state saved, so call this before attaching.
        Bundle args = new Bundle();
        args.putInt("cid", cid);
        setArguments(args);
        return this;
    }

    @Override
    public final int getLayoutId() {
        return R.layout.mine_fragment_layout;
    }

    @Override
    public final void initViews() {
        // getView() is null before the view exists, so listeners are wired only when it is
        // present.
        View view = getView();
        if (view != null) {
            view.findViewById(R.id.mineUpdateInfoClick).setOnClickListener(this);
            view.findViewById(R.id.mineCopyClick).setOnClickListener(this);
            view.findViewById(R.id.mineFriendsClick).setOnClickListener(this);
            view.findViewById(R.id.mineLickClick).setOnClickListener(this);
            view.findViewById(R.id.mineFansClick).setOnClickListener(this);
            view.findViewById(R.id.mineRechargeClick).setOnClickListener(this);
            view.findViewById(R.id.mineIncomeClick).setOnClickListener(this);
            view.findViewById(R.id.mineDynamicClick).setOnClickListener(this);
            view.findViewById(R.id.mine_info_all_click).setOnClickListener(this);
        }
        String avatar = UserConfig.INSTANCE.getMAvatar();
        String name = UserConfig.INSTANCE.getMNick();
        // Draws the header from the locally cached avatar and nick, with every badge off and no
        // UserInfo, so both review marks stay hidden until onUserInfoLoaded supplies data.
        refreshUserView(avatar, name, false, false, false, null);
    }

    @Override
    public final void loadData() {
    }

    private void openOwnHomePage() {
        Navigator.INSTANCE.openPersonaHomeOwn(getActivity(), UserConfig.INSTANCE.getMUserId());
    }

    /**
     * 昵称，为空时取本地缓存的昵称
     */
    private static String resolveNickName(UserInfo userInfo) {
        // Falls back to the cached nick when getA() is null or empty; e.g. getA() "" returns
        // UserConfig.getMNick().
        String nick = userInfo.getA();
        if (TextUtils.isEmpty(nick)) {
            nick = UserConfig.INSTANCE.getMNick();
        }
        return nick;
    }

    /**
     * 更新用户信息
     *
     * @param avatarSrc             头像地址
     * @param nickSrc               昵称内容
     * @param requestAvatarVipState 是否是年费vip
     * @param requestAvatarState    是否是优质女神
     * @param requestSVipState      是否是超级vip
     */
    final void refreshUserView(String avatarSrc, String nickSrc, boolean requestAvatarVipState
            , boolean requestAvatarState, boolean requestSVipState, UserInfo userInfo) {
        View view = getView();
        // Returns without drawing when the view is gone, e.g. a load that finishes after the view
        // was destroyed.
        if (view == null) {
            return;
        }
        final ImageView userIcon = view.findViewById(R.id.mineUserIcon);
        GlideUtil.loadRoundIv(getContext(), userIcon, avatarSrc);//头像

        ImageView userVipIcon = view.findViewById(R.id.mineUserVipIcon);//年费
        ImageView userSVipIcon = view.findViewById(R.id.mineUserSVipIcon);//超级
        // SVIP wins over annual VIP: with both flags true only the SVIP icon shows, and with
        // neither both icons are hidden.
        if (requestSVipState) {
            userVipIcon.setVisibility(View.GONE);
            userSVipIcon.setVisibility(View.VISIBLE);
        } else if (requestAvatarVipState) {
            userVipIcon.setVisibility(View.VISIBLE);
            userSVipIcon.setVisibility(View.GONE);
        } else {
            userVipIcon.setVisibility(View.GONE);
            userSVipIcon.setVisibility(View.GONE);
        }
        ImageView mineUserVipReviewImg = view.findViewById(R.id.mineUserVipReviewImg);//vip审核中
        ImageView mineUserReviewImg = view.findViewById(R.id.mineUserReviewImg);//普通审核中

        // Review marks need a UserInfo with a non-empty getX(). Then the VIP review image shows
        // for VIP or SVIP users, and the plain one shows for everyone else.
        if (userInfo == null || (TextUtils.isEmpty(userInfo.getX()))) {
            mineUserVipReviewImg.setVisibility(View.GONE);
            mineUserReviewImg.setVisibility(View.GONE);
        } else if ((requestSVipState || requestAvatarVipState)) {
            mineUserVipReviewImg.setVisibility(View.VISIBLE);
            mineUserReviewImg.setVisibility(View.GONE);
        } else {
            mineUserVipReviewImg.setVisibility(View.GONE);
            mineUserReviewImg.setVisibility(View.VISIBLE);
        }
        updateUserName(view, requestAvatarVipState, nickSrc, requestSVipState);//名字
        TextView userId = view.findViewById(R.id.mineUserId);//ID
        // The ID comes from UserConfig, not from the UserInfo passed in.
        userId.setText("ID:" + UserConfig.INSTANCE.getMUserId());
        RelativeLayout rlUserExcellent = view.findViewById(R.id.mineExcellentIcon);//优质
        // onUserInfoLoaded passes isSuperUser() here, which drives the 优质 mark.
        if (requestAvatarState) {
            rlUserExcellent.setVisibility(View.VISIBLE);
        } else {
            rlUserExcellent.setVisibility(View.GONE);
        }
    }

    /**
     * 更新名字
     *
     * @param isVip    是否是vip
     * @param userName 名字
     * @param isSVip   是否是svip
     */
    private static void updateUserName(View view, boolean isVip, String userName, boolean isSVip) {
        TextView textView1 = view.findViewById(R.id.mineUserName);
        TextView textView2 = view.findViewById(R.id.mineUserVipName);
        // Both name views go to AppHelper.setNameTextWide together with the VIP and SVIP flags,
        // which decides what each one shows.
        AppHelper.setNameTextWide(isVip, userName, textView1, textView2, isSVip);
    }

    /**
     * 优质女神角标
     */
    private static void showUnlockVideoBadge(View view) {
        LogUtil.d("更新vip特权推荐角标");
        ImageView badge = view.findViewById(R.id.mineTabSub);
        // Sets a fixed badge image and the 解锁视频价格 subtitle whatever the user's state; refreshTabs
        // and buildTabs call it for the 优质女神 tab.
        badge.setImageResource(R.mipmap.fine_girl_prerogative_icon);
        badge.setVisibility(View.VISIBLE);
        TextView subtitle = view.findViewById(R.id.mineTabNameSubtitle);
        subtitle.setVisibility(View.VISIBLE);
        subtitle.setText("解锁视频价格");
    }

    /**
     * vip特权角标及剩余天数
     */
    private static void showVipExpireTip(View view, UserInfo userInfo) {
        LogUtil.d("更新vip特权推荐角标");
        ((ImageView) view.findViewById(R.id.mineTabSub)).setVisibility(View.VISIBLE);
        TextView subtitle = view.findViewById(R.id.mineTabNameSubtitle);
        subtitle.setVisibility(View.VISIBLE);
        // SVIP is checked before VIP. e.g. getSVipTimeoutDays() 5 gives （剩余5天到期）. A non-VIP user
        // gets （交换联系方式） unless the ChannelChecker check returns true; in that case the badge still
        // shows but the subtitle keeps whatever text it already had.
        if (userInfo.isSvip()) {
            subtitle.setText("（剩余" + userInfo.getSVipTimeoutDays() + "天到期）");
        } else if (userInfo.isVip()) {
            subtitle.setText("（剩余" + userInfo.getVipTimeoutDays() + "天到期）");
        } else if (!ChannelChecker.isOppoChannel()) {
            subtitle.setText("（交换联系方式）");
        }
    }

    /**
     * 资料引导条的左右移动动画
     */
    private void startMoveAnimation(ImageView moveView, FrameLayout moveParent) {
        // Waits for two layout passes: first the parent, to read its width, then the moving view,
        // since sizes are 0 before layout. Each listener removes itself first, so one call starts
        // the animation once and not on every later layout.
        moveParent.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                moveParent.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                int parentWidth = moveParent.getWidth();
                moveView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                    @Override
                    public void onGlobalLayout() {
                        moveView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                        int[] location = new int[2];
                        moveView.getLocationOnScreen(location);
                        int x = location[0];
                        int y = location[1];
                        // Slides right from the view's own position by the full parent width over
                        // 2 s and restarts forever; e.g. a 300 px parent moves it from 0 to 300
                        // px. The screen x,y is only logged.
                        TranslateAnimation animation = new TranslateAnimation(0.0F, parentWidth, 0.0F, 0.0F);
                        animation.setDuration(2000L);
                        animation.setRepeatCount(Animation.INFINITE);
                        animation.setRepeatMode(Animation.RESTART);
                        moveView.startAnimation(animation);
                        LogUtil.d("当前view的坐标：" + x + "," + y);
                    }
                });
            }
        });
    }

    /**
     * 打开投诉页面，通话中不可打开
     */
    private void openComplaint(String url) {
        LogUtil.d("投诉点击事件" + url);
        // Blocks only while in a call room with a video or voice call running; a call room with
        // neither passes through.
        if (UserConfig.INSTANCE.isInCallRoom()) {
            if (UserConfig.INSTANCE.isVideoCalling()) {
                ToastHelper.showToast("当前正在通话中，请结束后再试");
                return;
            }
            if (UserConfig.INSTANCE.isVoiceCalling()) {
                ToastHelper.showToast("当前正在通话中，请结束后再试");
                return;
            }
        }
        if (!TextUtils.isEmpty(url)) {
            LogUtil.d("投诉点击事件链接不为空" + url);
            // Starts the query with '?', so url is expected to carry no query of its own; the user
            // id and a fixed channelId are appended.
            String fullUrl = url + "?userId=" + UserConfig.INSTANCE.getMUserId() + "&channelId=liangyaun_baidu";
            Navigator.INSTANCE.openComplaintWeb(getActivity(), fullUrl, "投诉详情");
        }
        // The stat event is recorded even when url is empty and no page opens.
        AppHelper.recordStatEvent(getContext(), "click_ComplaintsBT_InVIPPage_InMyPage");
    }

    private void onComplaintIconClick(String url, View view) {
        // openComplaint is handed to PermissionRequester as the callback for the camera and
        // external-storage write request.
        PermissionRequester.request(getActivity(), () -> openComplaint(url), "android.permission.CAMERA",
                "android.permission.WRITE_EXTERNAL_STORAGE");
    }

    private void onEditInfoTipClick(View view) {
        Navigator.INSTANCE.openEditMyInfo(getActivity());
        AppHelper.recordStatEvent(getContext(), "click_EditInfomation_Male_InMyPage");
    }

    private void onBindPhoneTipClick(View view) {
        BindPhoneHelper.startBindPhone(getActivity(), 1, false, "mineBindPhoneTip");
        AppHelper.recordStatEvent(getContext(), "click_BindPhone_Male_InMyPage");
    }

    /**
     * 获取帮助中心、视频封面、收益、邀请等H5链接
     */
    static void requestHtmlInfo(MineFragment2 fragment) {
        FragmentActivity activity = fragment.getActivity();
        // The H5 links come back through a HelpH5Callback bound to the given fragment.
        HttpApi.getHtmlInfo(activity, UserConfig.INSTANCE.getMUserId(), new HelpH5Callback(fragment));
    }

    /**
     * 刷新tab数据
     *
     * @param userInfo 用户信息
     */
    final void refreshTabs(UserInfo userInfo) {
        View view = getView();
        if (view == null) {
            return;
        }
        // Stops without an Application context, since tab views are inflated with it.
        Context context = ZyBaseAgent.getApplication();
        if (context == null) {
            return;
        }
        // A null tabItems means onUserInfoLoaded has not run yet.
        if (tabItems == null) {
            return;
        }
        final LinearLayout container = view.findViewById(R.id.mineTabContainerList);

        // Returns without touching the tabs when tabItems has as many entries as the container has
        // direct children. After buildTabs the container holds a single FlowLayout.
        if (tabItems.size() == container.getChildCount()) {
            return;
        }

        // Child 0 is the FlowLayout from an earlier build, and its children are tab views. Each
        // tab's dynamic part (reward dot, VIP days, badge) is updated in place, matched by the
        // text in mineTabName.
        View v = container.getChildAt(0);
        if (v != null) {
            ViewGroup vv = (ViewGroup) v;
            int count = vv.getChildCount();
            for (int i = 0; i < count; i++) {
                View view1 = vv.getChildAt(i);
                if (view1 != null) {
                    TextView textView = view1.findViewById(R.id.mineTabName);
                    String value = AppUtils.getStringByTv(textView);
                    LogUtil.d("每日奖励更新");
                    if ("每日奖励".equals(value)) {//更新每日奖励
                        LogUtil.d("更新每日奖励");
                        updateDailyRewardTab(view1, userInfo);
                    } else if ("VIP特权".equals(value)) {//更新过期时间
                        showVipExpireTip(view1, userInfo);
                    } else if ("优质女神".equals(value)) {//更新过期时间
                        showUnlockVideoBadge(view1);
                    }
                }
            }
            // Same tab count and entry count means the in-place update is enough; e.g. 10 tabs
            // shown and 10 entries returns here. A different count, such as a switch that adds or
            // drops an entry, falls through to a full rebuild.
            if (tabItems.size() == count) {
                return;
            }
        }
        // Clears the container and rebuilds after the next layout, because its measured width is 0
        // until then. Each tab gets a quarter of that width by integer division, e.g. 1080 px
        // gives 270 px per tab. The listener removes itself, so the build runs once.
        container.removeAllViews();
        container.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                container.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                int layoutWidth = container.getMeasuredWidth();
                int itemWidth = layoutWidth / 4;
                buildTabs(MineFragment2.this, context, userInfo, container, itemWidth);
            }
        });
    }

    /**
     * 按tabItems创建tab并加入容器
     */
    static void buildTabs(MineFragment2 fragment, Context context, UserInfo userInfo, LinearLayout container, int itemWidth) {
        FlowLayout flowLayout = new FlowLayout(context);
        // Adds tabs to one FlowLayout in tabItems order and skips empty names.
        for (String itemName : fragment.tabItems.keySet()) {
            if (!TextUtils.isEmpty(itemName)) {
                View tabItemView = View.inflate(context, R.layout.mine_fragment_tab_item_view, null);

                RelativeLayout mineTabContainer = tabItemView.findViewById(R.id.mineTabContainer);
                RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(itemWidth, ViewGroup.LayoutParams.WRAP_CONTENT);
                params.width = itemWidth;
                mineTabContainer.setLayoutParams(params);
                ImageView tabIcon = tabItemView.findViewById(R.id.mineTabIcon);
                // Unboxing is safe here: each value put into tabItems is a non-null resource id.
                int resId = fragment.tabItems.get(itemName);
                tabIcon.setImageResource(resId);

                if ("每日奖励".equals(itemName)) {//更新每日奖励
                    fragment.updateDailyRewardTab(tabItemView, userInfo);
                } else if ("VIP特权".equals(itemName)) {//更新vip过期时间
                    showVipExpireTip(tabItemView, userInfo);
                }
                // For sex 0 only, the settings tab icon gets a PopupPositionListener, as long as
                // CacheData's settings-reminder flag is still false.
                if (UserConfig.INSTANCE.getMSex() == 0 && "设置".equals(itemName)) {
                    LogUtil.d("我的设置引导：" + CacheData.INSTANCE.getShowSetRemindDialog());
                    if (!CacheData.INSTANCE.getShowSetRemindDialog()) {
                        ViewTreeObserver vto = tabIcon.getViewTreeObserver();
                        PopupPositionListener onGlobalLayoutListener = new PopupPositionListener(fragment, tabIcon, itemWidth);
                        vto.addOnGlobalLayoutListener(onGlobalLayoutListener);
                    }
                }
                //优质女神
                if ("优质女神".equals(itemName)) {
                    showUnlockVideoBadge(tabItemView);
                }

                TextView tabName = tabItemView.findViewById(R.id.mineTabName);
                tabName.setWidth(itemWidth);
                tabName.setText(itemName);
                TextView tabName2 = tabItemView.findViewById(R.id.mineTabNameSubtitle);
                tabName2.setWidth(itemWidth);//副标题

                // The tag is the icon resource id. onClick switches on it, so tabs are told apart
                // by icon and not by name.
                mineTabContainer.setTag(resId);
                mineTabContainer.setOnClickListener(fragment);
                flowLayout.addView(tabItemView);
            }
        }
        container.addView(flowLayout);
    }

    /**
     * 用户信息加载完成后刷新tab、缓存开关和页面内容
     */
    static void onUserInfoLoaded(MineFragment2 fragment, UserInfo userInfo) {
        // Rebuilds tabItems from scratch on every load. For sex 0 the order is 优质女神, VIP, reward,
        // video cover, contact, hello, invite, 守护我的. Otherwise it is VIP, reward, contact, video
        // cover, hello, invite, 我守护的. Both end with 帮助中心 and 设置. Each add* method puts its entry
        // only when its switch in userInfo is on, so the size varies between loads.
        int sex = UserConfig.INSTANCE.getMSex();
        Integer settingIcon = R.mipmap.mine_setting_icon;
        Integer guardIcon = R.mipmap.mine_guard_icon;
        if (sex == 0) {
            fragment.tabItems = new LinkedHashMap<>(13);
            fragment.tabItems.put("优质女神", R.mipmap.fine_girl_icon);
            fragment.addVipTab(userInfo);
            fragment.addDailyRewardTab(userInfo);
            fragment.addVideoCoverTab(userInfo);
            fragment.addContactTab(userInfo);
            fragment.addCustomHelloTab(userInfo);
            fragment.addInviteTab(userInfo);
            fragment.tabItems.put("守护我的", guardIcon);
        } else {
            fragment.tabItems = new LinkedHashMap<>(10);
            fragment.addVipTab(userInfo);
            fragment.addDailyRewardTab(userInfo);
            fragment.addContactTab(userInfo);
            fragment.addVideoCoverTab(userInfo);
            fragment.addCustomHelloTab(userInfo);
            fragment.addInviteTab(userInfo);
            fragment.tabItems.put("我守护的", guardIcon);
        }
        fragment.addHelpTab();
        fragment.tabItems.put("设置", settingIcon);
        // refreshTabs either updates existing tabs in place or schedules a rebuild after layout,
        // depending on the counts.
        fragment.refreshTabs(userInfo);
        // getN() and getM() go to the cached voice and video prices, and the switches below are
        // copied into global Constants for use elsewhere.
        AppUtils.cacheVoicePri(fragment.getContext(), userInfo.getN());
        AppUtils.cacheVideoPri(fragment.getContext(), userInfo.getM());
        UserConfig.INSTANCE.setUserCharmLevel(userInfo.getCharmLev());
        Constants.sayHelloSwitch = userInfo.isSyncHelloMsg();
        Constants.sayHelloAuthSwitch = userInfo.getAuthHello();
        Constants.locationSwitch = userInfo.getShowLocation();
        Constants.richCharmSwitch = userInfo.getHideLev();
        Constants.superWomanSwitch = userInfo.getSuperWomanSwitch();
        Constants.isSuperWoman = userInfo.isSuperUser();
        LogUtil.d("我的-用户设置的联系方式-手机号：" + userInfo.getPhoneNum() + "微信号：" + userInfo.getWechatId());
        // A null phone number or WeChat id is stored as an empty string, so later readers get a
        // non-null value.
        if (userInfo.getPhoneNum() == null) {
            UserConfig.INSTANCE.setSetPhoneNumber("");
        } else {
            UserConfig.INSTANCE.setSetPhoneNumber(userInfo.getPhoneNum());
        }
        if (userInfo.getWechatId() == null) {
            UserConfig.INSTANCE.setSetWeChatId("");
        } else {
            UserConfig.INSTANCE.setSetWeChatId(userInfo.getWechatId());
        }
        UserConfig.INSTANCE.setVip(userInfo.isVip());
        UserConfig.INSTANCE.setVipExpirationTime(userInfo.getVipTimestamp());
        UserConfig.INSTANCE.setSVip(userInfo.isSvip());
        UserConfig.INSTANCE.setSvipExpirationTime(userInfo.getSVipTimestamp());
        LogUtil.d("我的勿扰模式入口开关--" + userInfo.getQuietModel() + "--是否客户端混流：" + userInfo.getMixedFlow());
        UserConfig.INSTANCE.setSvipDisturbSwitch(userInfo.getQuietModel());
        CacheData.INSTANCE.setMixVideo(userInfo.getMixedFlow());
        // Only sex 0 stores getLimitSecond() as the video time.
        if (UserConfig.INSTANCE.getMSex() == 0) {
            UserConfig.INSTANCE.setVideoTime(userInfo.getLimitSecond());
        }
        // The threshold getHideLevCfg() is compared with the charm level for sex 0 and with getV()
        // otherwise; e.g. threshold 5 with level 7 sets richCharmLvClick true, with level 4 false.
        if (UserConfig.INSTANCE.getMSex() == 0) {
            Constants.richCharmLvClickLv = userInfo.getHideLevCfg();
            if (userInfo.getCharmLev() >= Constants.richCharmLvClickLv) {
                Constants.richCharmLvClick = true;
            } else {
                Constants.richCharmLvClick = false;
            }
        } else {
            Constants.richCharmLvClickLv = userInfo.getHideLevCfg();
            if (userInfo.getV() >= Constants.richCharmLvClickLv) {
                Constants.richCharmLvClick = true;
            } else {
                Constants.richCharmLvClick = false;
            }
        }
        UserConfig.INSTANCE.setMNick(resolveNickName(userInfo));
        View view = fragment.getView();
        if (view != null) {
            if (userInfo != null) {
                ImageView imageView = view.findViewById(R.id.mineComplaintIcon);
                // The complaint icon shows only when getB() is 1 and getLetterFlag() is true. The
                // click handler captures the url at this moment.
                if (userInfo.getB() == 1 && userInfo.getLetterFlag()) {
                    imageView.setVisibility(View.VISIBLE);
                    new HashMap<>(2);
                    String url = userInfo.getUrl();
                    imageView.setOnClickListener(v -> fragment.onComplaintIconClick(url, v));
                } else {
                    imageView.setVisibility(View.GONE);
                }
            }
            LogUtil.d("我的页面---性别--" + userInfo.getB() + "-手机号-" + userInfo.isBindLoginTel() + "-资料-" + userInfo.getHasBaseInfo());
            if (userInfo != null) {
                ImageView imageView2 = view.findViewById(R.id.mine_fragment_bind_phone_tip);
                ImageView imageView3 = view.findViewById(R.id.mine_fragment_edit_info_tip);
                // The bind-phone tip takes precedence. With getB() 1, an unbound phone shows only
                // the phone tip, and a bound phone without base info shows only the edit tip; any
                // other case hides both.
                if (userInfo.getB() == 1 && !userInfo.isBindLoginTel()) {
                    LogUtil.d("我的页面---手机号未绑定：" + userInfo.isBindLoginTel());
                    imageView2.setVisibility(View.VISIBLE);
                    imageView3.setVisibility(View.GONE);
                    imageView2.setOnClickListener(v -> fragment.onBindPhoneTipClick(v));
                } else if (userInfo.getB() == 1 && !userInfo.getHasBaseInfo()) {
                    LogUtil.d("我的页面---资料未填写：" + userInfo.getHasBaseInfo());
                    imageView2.setVisibility(View.GONE);
                    imageView3.setVisibility(View.VISIBLE);
                    imageView3.setOnClickListener(v -> fragment.onEditInfoTipClick(v));
                } else {
                    imageView2.setVisibility(View.GONE);
                    imageView3.setVisibility(View.GONE);
                }
            }
            // Only set to VISIBLE here; no line in this class hides it again.
            if (userInfo.getR() == 1) {
                view.findViewById(R.id.mineVerifyIcon).setVisibility(View.VISIBLE);
            }
            ((TextView) view.findViewById(R.id.mineRichesLv)).setText(String.valueOf(userInfo.getV()));
            ((TextView) view.findViewById(R.id.mineCharmLv)).setText(String.valueOf(userInfo.getCharmLev()));
            ((TextView) view.findViewById(R.id.mineFriends)).setText(String.valueOf(userInfo.getT()));
            ((TextView) view.findViewById(R.id.mineLike)).setText(String.valueOf(userInfo.getH()));
            ((TextView) view.findViewById(R.id.mineFans)).setText(String.valueOf(userInfo.getG()));
            ((TextView) view.findViewById(R.id.mineCoins)).setText(String.valueOf(userInfo.getS()));
            TextView textView = view.findViewById(R.id.mineDiamond);
            TextView textView2 = view.findViewById(R.id.mineMoneyTip);
            String str2 = "钻石";
            // Sex 1 sees an empty amount labelled 钻石奖励; everyone else sees getIncome() labelled
            // 钻石.
            if (UserConfig.INSTANCE.getMSex() == 1) {
                textView.setText("");
                str2 = "钻石奖励";
            } else {
                textView.setText(String.valueOf(userInfo.getIncome()));
            }
            textView2.setText(str2);
            FrameLayout frameLayout = view.findViewById(R.id.moveParent);
            ImageView imageView4 = view.findViewById(R.id.moveView);
            ImageView imageView5 = view.findViewById(R.id.mineEditIconThree);
            ImageView imageView6 = view.findViewById(R.id.mineEditIconTwo);
            // Both guides start hidden. An empty voice sign shows the voice guide bar with its
            // sliding arrow. With a voice sign, the 'three' icon shows only when getL() is
            // non-empty and is not a default.png path and getE() is non-empty; otherwise the
            // base-info guide bar animates.
            imageView5.setVisibility(View.GONE);
            frameLayout.setVisibility(View.GONE);
            if (TextUtils.isEmpty(userInfo.getVoiceSign())) {
                imageView5.setVisibility(View.GONE);
                frameLayout.setVisibility(View.VISIBLE);
                imageView6.setBackgroundResource(R.mipmap.complete_voice_bg);
                // Runs on each load that shows the bar, starting a new animation on the arrow each
                // time.
                fragment.startMoveAnimation(imageView4, frameLayout);
            } else {
                String avatarUrl = userInfo.getL();
                if (!TextUtils.isEmpty(avatarUrl) && !avatarUrl.contains("default.png") && !TextUtils.isEmpty(userInfo.getE())) {
                    imageView5.setVisibility(View.VISIBLE);
                    frameLayout.setVisibility(View.GONE);
                } else {
                    imageView5.setVisibility(View.GONE);
                    frameLayout.setVisibility(View.VISIBLE);
                    imageView6.setBackgroundResource(R.mipmap.complete_base_bg);
                    fragment.startMoveAnimation(imageView4, frameLayout);
                }
            }
        }
        String currentAvatar = userInfo.getL();
        String reviewAvatar = userInfo.getX();
        LogUtil.d("用户头像-当前的--" + currentAvatar + "--审核中的--" + reviewAvatar + "--本地的--" + UserConfig.INSTANCE.getMAvatar());
        // Picks the avatar from getX() first, then getL(), then the cached one; e.g. getX() empty
        // and getL() "a.jpg" gives a.jpg.
        String avatar = userInfo.getX();
        if (TextUtils.isEmpty(avatar)) {
            avatar = userInfo.getL();
            if (TextUtils.isEmpty(avatar)) {
                avatar = UserConfig.INSTANCE.getMAvatar();
            }
        }
        // Passing userInfo turns on the review-mark logic in refreshUserView.
        fragment.refreshUserView(avatar, resolveNickName(userInfo), userInfo.isVip(), userInfo.isSuperUser(), userInfo.isSvip(), userInfo);
    }

    /**
     * 每日奖励tab的红点及首页“我的”红点
     */
    private void updateDailyRewardTab(View view, UserInfo userInfo) {
        // Caches the reward flag first, then syncs the tab dot with HomeActivity's 我的 red circle.
        // A pending reward shows the dot and calls updateMineRedCircle(false); no reward hides it
        // and calls updateMineRedCircle(true).
        TaskRewardCache.saveHaveTaskReward(getContext(), userInfo.isHaveTaskReward());
        LogUtil.logLogic("每日奖励更新 Tab" + userInfo.isHaveTaskReward());
        if (userInfo.isHaveTaskReward()) {
            View remind = view.findViewById(R.id.mineTabRemind);
            LogUtil.d("每日奖励更新显示");
            remind.setVisibility(View.VISIBLE);
            FragmentActivity activity = getActivity();
            if (activity != null && activity instanceof HomeActivity) {
                ((HomeActivity) activity).updateMineRedCircle(false);
            }
            return;
        }
        // With no reward and a null activity (fragment detached), the dot is left as it was.
        FragmentActivity activity = getActivity();
        if (activity != null) {
            view.findViewById(R.id.mineTabRemind).setVisibility(View.GONE);
            LogUtil.d("每日奖励更新隐藏");
            if (activity instanceof HomeActivity) {
                ((HomeActivity) activity).updateMineRedCircle(true);
            }
        }
    }

    private void onInvitePermissionGranted() {
        openInvitePage();
    }

    private void openInvitePage() {
        // An empty inviteUrl makes this do nothing.
        if (!TextUtils.isEmpty(inviteUrl)) {
            LogUtil.d("邀请的链接:" + inviteUrl);
            AppHelper.openWebPage(getActivity(), inviteUrl, "邀请拿奖励");
        }
    }

    final void addVipTab(UserInfo userInfo) {
        LogUtil.d("VIP 入口开关-" + userInfo.getVipInOff());
        // The entry is added only when getVipInOff() is 1. Putting an existing key again would
        // keep its first position in the LinkedHashMap.
        if (userInfo.getVipInOff() == 1) {
            tabItems.put("VIP特权", R.mipmap.mine_vip_page);
        }
    }

    private void addDailyRewardTab(UserInfo userInfo) {
        // Added only when isShowTaskMenu() is true; refreshTabs later matches the tab by the name
        // 每日奖励.
        if (userInfo.isShowTaskMenu()) {
            tabItems.put("每日奖励", R.mipmap.mine_rewards_icon);
        }
    }

    final void addVideoCoverTab(UserInfo userInfo) {
        if (userInfo.getVideoCoverOff()) {
            tabItems.put("视频封面", R.mipmap.mine_video_page);
        }
    }

    final void addContactTab(UserInfo userInfo) {
        LogUtil.d("设置联系方式入口开关-" + userInfo.getWechatInOff());
        // Also skipped when the ChannelChecker check is true, matching the subtitle rule in
        // showVipExpireTip.
        if (userInfo.getWechatInOff() == 1 && !ChannelChecker.isOppoChannel()) {
            tabItems.put("设置联系方式", R.mipmap.mine_set_contact_information_page);
        }
    }

    final void addCustomHelloTab(UserInfo userInfo) {
        if (userInfo.getHelloContentOff()) {
            tabItems.put("自定义招呼", R.mipmap.say_hello_auto_icon);
        }
    }

    private void addInviteTab(UserInfo userInfo) {
        if (userInfo.getInviteTag() == 1) {
            tabItems.put("邀请有奖", R.mipmap.mine_invite_icon);
        }
    }

    final void addHelpTab() {
        // Added unconditionally, so every tab list has 帮助中心 just before 设置.
        tabItems.put("帮助中心", R.mipmap.mine_help_icon);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        LogUtil.logLogic("MineFragment2_onDestroy");
    }

    @Override
    public void onResume() {
        super.onResume();
        // Each return to this page fetches fresh user info, and the UserInfoCallback bound to this
        // fragment receives the result.
        UserInfoCallback listener = new UserInfoCallback(this);
        LogUtil.d("返回我的页面 onResume");
        UserInfoManager.getInstance().loadUserInfo(UserConfig.INSTANCE.getMUserId(), listener);
        AppHelper.setSayHelloShow(getActivity(), Constants.sayHelloShow);
    }

    @Override
    public void onClick(View view) {
        // Two-stage dispatch. A view with an Integer tag is a tab, matched by icon id. Cases
        // ending in return stop there; cases ending in break go on to the id switch below, which
        // lists no tab container id, so nothing more happens.
        Object o = view.getTag();
        LogUtil.d("点击：" + o);
        if (o instanceof Integer) {
            int drawableId = (int) o;
            switch (drawableId) {
                case R.mipmap.mine_setting_icon://设置
                    ZyBaseAgent.cacheHomeActivity(getActivity());
                    AppUtils.startActivity(getActivity(), SettingActivity.class, false);
                    return;
                case R.mipmap.mine_guard_icon://我的守护
                    AppUtils.startActivity(getActivity(), GuardActivity.class, false);
                    return;
                case R.mipmap.fine_girl_icon://优质女神
                    AppHelper.openWebViewNoScreenshots(getActivity());
                    AppHelper.recordStatEvent(getAppContext(), "click_Goddess_InMyPage_Female");
                    break;
                case R.mipmap.mine_invite_icon://邀请有奖
                    // API 29 and later open the invite page directly; older versions first request
                    // external-storage read and write.
                    if (Build.VERSION.SDK_INT >= 29) {
                        LogUtil.logLogic("保存图片--sdk>=29");
                        openInvitePage();
                    } else {
                        LogUtil.logLogic("保存图片--sdk<29");
                        PermissionRequester.request(getActivity(),
                                () -> MineFragment2.this.onInvitePermissionGranted(),
                                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
                    }
                    return;
                case R.mipmap.mine_video_page://视频封面
                    AppHelper.recordStatEvent(getContext(), "click_VideoCover_InMyPage");
                    Intent intent = new Intent(getActivity(), VideoCoverActivity.class);
                    intent.putExtra("coverurl", videoCoverUrl);
                    startActivity(intent);
                    return;
                case R.mipmap.say_hello_auto_icon://自定义招呼
                    LogUtil.d("点击：自定义招呼");
                    AppHelper.recordStatEvent(getAppContext(), "click_CustomSalutation_InMyPage");
                    AppUtils.startActivity(getActivity(), CustomHelloActivity.class, false);
                    break;
                case R.mipmap.mine_rewards_icon://每日奖励
                    LogUtil.d("点击：奖励");
                    ZyBaseAgent.cacheHomeActivity(getActivity());
                    if (UserConfig.INSTANCE.getMSex() == 0) {//女
                        AppHelper.recordStatEvent(getContext(), "click_DailyReward_Female");
                    } else {//男
                        AppHelper.recordStatEvent(getContext(), "click_DailyReward_Male");
                    }
                    // The sign-in result goes to a DailyRewardCallback bound to this fragment.
                    TaskUtils.showSignIn(getActivity(), UserConfig.INSTANCE.getMUserId(), new DailyRewardCallback(this));
                    return;
                case R.mipmap.mine_vip_page://vip特权
                    LogUtil.d("点击：VIP 特权");
                    // Resets the recharge-success flag before the VIP center opens.
                    UserConfig.INSTANCE.setRechargeVipSuccess(false);
                    AppUtils.startActivity(getActivity(), VipMemberCenterActivity.class, false);
                    if (UserConfig.INSTANCE.getMSex() == 0) {//女
                        AppHelper.recordStatEvent(getAppContext(), "click_VIP_InMyPage_Female");
                    } else {//男
                        AppHelper.recordStatEvent(getAppContext(), "click_VIP_InMyPage_Male");
                    }
                    break;
                case R.mipmap.mine_set_contact_information_page://设置联系方式
                    LogUtil.d("点击：设置联系方式");
                    AppUtils.startActivity(getActivity(), SetContactInformationActivity.class, false);
                    if (UserConfig.INSTANCE.getMSex() == 0) {//女
                        AppHelper.recordStatEvent(getAppContext(), "click_SetContactDetails_InMyPage_Female");
                    } else {//男
                        AppHelper.recordStatEvent(getAppContext(), "click_SetContactDetails_InMyPage_Male");
                    }
                    break;
                case R.mipmap.mine_help_icon://帮助中心
                    AppHelper.openWebPage(getActivity(), helpUrl, "帮助中心");
                    return;
            }
        }
        switch (view.getId()) {
            case R.id.mine_info_all_click:
                openOwnHomePage();
                break;
            case R.id.mineUpdateInfoClick://更过信息点击
                openOwnHomePage();
                break;
            case R.id.mineCopyClick://复制点击
                AppHelper.copyToClipboard(getActivity(), String.valueOf(UserConfig.INSTANCE.getMUserId()));
                break;
            case R.id.mineFriendsClick://好友
                Navigator.INSTANCE.openRelation(getContext(), 1);
                break;
            case R.id.mineLickClick://收到喜欢
                Navigator.INSTANCE.openRelation(getContext(), 2);
                break;
            case R.id.mineFansClick://我的粉丝
                Navigator.INSTANCE.openRelation(getContext(), 3);
                break;
            case R.id.mineRechargeClick://充值
                AppHelper.recordStatEvent(getAppContext(), "click_RechargeBT_inMyPage");
                Navigator.INSTANCE.openRecharge(getContext());
                break;
            case R.id.mineIncomeClick://收益
                // Opens only when incomeUrl is non-empty. The URL is handed over through
                // UserConfig.setWkUrl, not as an intent extra.
                if (!TextUtils.isEmpty(incomeUrl)) {
                    ZyBaseAgent.cacheHomeActivity(getActivity());
                    UserConfig.INSTANCE.setWkUrl(incomeUrl);
                    AppUtils.startActivity(getActivity(), MyInComeActivity.class, false);
                }
                break;
            case R.id.mineDynamicClick://查看動態
                Log.e("查看動態", "查看動態");
                AppHelper.recordStatEvent(ZyBaseAgent.getApplication(), "click_Moments_InMyPage");
                // Started from ZyBaseAgent.getActivity() and the Application context, not from
                // this fragment's activity.
                AppUtils.startActivity(ZyBaseAgent.getActivity(), DynamicMinePage.class, false);
                break;
        }
    }

}
