/*
 * Static helpers fill in the chat list page's header from its root view: a one-time accost tip,
 * four entry rows that open their screens, a notification banner with close and settings buttons,
 * unread and call-record badges from the user-money request, and an image carousel from the
 * banner-list request. Each method finds its views by id, so the root must contain those ids. The
 * two network loaders touch views only inside their success callbacks and read the current
 * activity again there. loadChatBadges calls updateFirstUnreadBadge when it shows the accost row.
 */
package zyxd.fish.live.overlay;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.app.NotificationManagerCompat;
import androidx.fragment.app.FragmentActivity;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.callenia.baselibrary.bean.UserMoney;
import com.callenia.baselibrary.bean.banner;
import com.callenia.baselibrary.bean.bannerList;
import com.callenia.baselibrary.utils.AppUtils;
import com.callenia.baselibrary.utils.CacheDataUtils;
import com.callenia.baselibrary.utils.Constants;
import com.callenia.baselibrary.utils.LogUtil;
import com.callenia.baselibrary.utils.ZyBaseAgent;
import com.to.aboomy.pager2banner.Banner;
import com.to.aboomy.pager2banner.IndicatorView;
import com.xld.lyuan.R;

import java.util.List;

import zyxd.fish.live.banner.UserConfig;
import zyxd.fish.live.home.CallbackAdapter;
import zyxd.fish.live.home.HttpApi;
import zyxd.fish.live.ui.activity.AccostAideManActivity;
import zyxd.fish.live.ui.activity.Accost_AideActivity;
import zyxd.fish.live.ui.activity.CallRecordsActivity;
import zyxd.fish.live.ui.activity.visiterActivity;
import fish.live.utils.AppHelper2;
import fish.live.utils.CircleOrCardImageView;

public final class ChatListViews {

    /**
     * The tip is hidden first and stays hidden for users whose getMSex2 is 1. Otherwise it shows
     * only while isFirstShowAccost is false, and markFirstShowAccost is called at once so later
     * calls keep it hidden. A tap, or a 5000 ms delay on the shared handler, hides it again.
     */
    public static void updateAccostTip(View rootView) {
        if (rootView == null) return;
        ImageView tip = rootView.findViewById(R.id.nv_accost_tip);
        tip.setVisibility(View.GONE);
        if (UserConfig.getMSex2() == 1) return;
        if (!UserConfig.isFirstShowAccost()) {
            tip.setVisibility(View.VISIBLE);
            UserConfig.markFirstShowAccost();
            tip.setOnClickListener(v -> tip.setVisibility(View.GONE));
            ZyBaseAgent.HANDLER.postDelayed(() -> tip.setVisibility(View.GONE), 5000);
        }
    }

    /**
     * One listener serves all four rows and tells them apart by an Integer tag from 0 to 3, set at
     * the end of this method. A new row needs both a tag and a branch here. A click does nothing
     * when no activity is current.
     */
    public static void bindChatEntries(View root) {
        LinearLayout accostAide = root.findViewById(R.id.chat_accost_aide);
        LinearLayout serviceLin = root.findViewById(R.id.chat_service_lin);
        LinearLayout whoSeeMeLin = root.findViewById(R.id.chat_who_see_me_lin);
        LinearLayout callRecordsLin = root.findViewById(R.id.chat_call_records_lin);

        View.OnClickListener l = v -> {
            // The cast unboxes the tag, so every view given this listener must carry an Integer
            // tag or the click throws.
            int position = (Integer) v.getTag();
            FragmentActivity activity = ZyBaseAgent.getActivity();
            if (activity == null) return;
            if (position == 0) {
                LogUtil.d("上线通知入口点击：性别= " + UserConfig.getMSex2());
                // A getMSex2 of 1 opens the male assistant screen and records the male stat event;
                // any other value opens the other screen with its own event.
                if (UserConfig.getMSex2() == 1) {
                    AppUtils.startActivity(activity, AccostAideManActivity.class, false);
                    AppHelper2.recordStatEvent(activity, "click_HiAssistant_InMsgListPage_Male");
                } else {
                    AppUtils.startActivity(activity, Accost_AideActivity.class, false);
                    AppHelper2.recordStatEvent(activity, "click_HiAssistant_InMsgListPage");
                }
            } else if (position == 1) {
                AppHelper2.recordStatEvent(ZyBaseAgent.getApplication(), "click_ContactCS_InMsgListPage");
                AppHelper2.openFeedback(activity);
            } else if (position == 2) {
                AppUtils.startActivity(activity, visiterActivity.class, false);
            } else if (position == 3) {
                AppUtils.startActivity(activity, CallRecordsActivity.class, false);
            }
        };
        accostAide.setTag(0); accostAide.setOnClickListener(l);
        serviceLin.setTag(1); serviceLin.setOnClickListener(l);
        whoSeeMeLin.setTag(2); whoSeeMeLin.setOnClickListener(l);
        callRecordsLin.setTag(3); callRecordsLin.setOnClickListener(l);
    }

    /**
     * The close button hides the push banner and stores the closed flag through enableClosePush.
     * loadChatBadges reads that flag, so the banner stays hidden while notifications are off,
     * unless the server's getF is true.
     */
    public static void bindPushClose(View rootView) {
        ImageView push_lin_close = rootView.findViewById(R.id.push_lin_close);
        push_lin_close.setOnClickListener(view -> {
            // The banner is looked up from the same root at click time, not when the listener is
            // bound.
            LinearLayout chat_push_lin = rootView.findViewById(R.id.chat_push_lin);
            chat_push_lin.setVisibility(View.GONE);
            UserConfig.enableClosePush();
        });
    }

    /**
     * Opens the system app-details settings screen for the package named below, where the user can
     * turn notifications on. Nothing happens when no activity is current, and any exception from
     * startActivity is caught and printed.
     */
    public static void bindStartPush(View root) {
        TextView start_push = root.findViewById(R.id.start_push);
        start_push.setOnClickListener(view -> {
            Intent intent = new Intent();
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
            Uri uri = Uri.fromParts("package", "com.xld.lyuan", null);
            intent.setData(uri);
            try {
                Activity activity = ZyBaseAgent.getActivity();
                if (activity != null) {
                    activity.startActivity(intent);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        });
    }

    /**
     * Applies one user-money record to the page. Field G becomes the server timestamp in both
     * Constants and the cache, and J is stored as the chat tag. The notification banner is set
     * only when an activity is current, and the badges are set in every case.
     */
    public static void loadChatBadges(View rootView) {
        HttpApi.getUserMoney(new CallbackAdapter() {
            @Override
            public void onSuccess(Object result, String msg, int code, int count) {
                super.onSuccess(result, msg, code, count);
                UserMoney userMoney = (UserMoney) result;
                Constants.serverTimeStamp = userMoney.getG();
                CacheDataUtils.INSTANCE.setTimestamp(userMoney.getG());
                UserConfig.setChattag(userMoney.getJ());
                FragmentActivity activity = ZyBaseAgent.getActivity();
                if (activity != null) {
                    NotificationManagerCompat notificationManagerCompat = NotificationManagerCompat.from(activity);
                    boolean isNotificationsEnabled = notificationManagerCompat.areNotificationsEnabled();
                    LinearLayout chat_push_lin = rootView.findViewById(R.id.chat_push_lin);
                    // With notifications enabled the banner is always hidden. With them off it
                    // shows if the server flag F is true or the user has not closed it. It is
                    // hidden only when F is false and the user closed it.
                    if (isNotificationsEnabled) {
                        chat_push_lin.setVisibility(View.GONE);
                    } else {
                        boolean isClosePush = UserConfig.isClosePush();
                        if (userMoney.getF() || !isClosePush) {
                            chat_push_lin.setVisibility(View.VISIBLE);
                        } else {
                            chat_push_lin.setVisibility(View.GONE);
                        }
                    }
                }
                TextView tv_unread_num = rootView.findViewById(R.id.tv_unread_num2);
                FrameLayout frameLayout1 = rootView.findViewById(R.id.layout_unread_num2);
                // The unread count C sets the badge: 0 or less hides it, 7 shows "7", and 150
                // shows "99+".
                if (userMoney.getC() > 0) {
                    frameLayout1.setVisibility(View.VISIBLE);
                    tv_unread_num.setText(userMoney.getC() > 99 ? "99+" : AppHelper2.intToString(userMoney.getC()));
                } else {
                    frameLayout1.setVisibility(View.GONE);
                }
                LinearLayout accostaide = rootView.findViewById(R.id.chat_accost_aide);
                if (userMoney.getI()) {
                    accostaide.setVisibility(View.VISIBLE);
                    updateFirstUnreadBadge(rootView);
                } else {
                    accostaide.setVisibility(View.GONE);
                }
                ImageView call_records_tag = rootView.findViewById(R.id.chat_call_records_tag);
                // The call-records dot is shown only when K is above zero.
                if (userMoney.getK() > 0) {
                    call_records_tag.setVisibility(View.VISIBLE);
                } else {
                    call_records_tag.setVisibility(View.GONE);
                }
            }
        });
    }

    /**
     * Runs only for users whose getMSex2 is 0. For any other value it returns without touching the
     * badge, so the badge keeps its current visibility. The count from getAccostNum is capped like
     * the other badge: 100 shows "99+", and 0 hides the badge.
     */
    public static void updateFirstUnreadBadge(View rootView) {
        if (UserConfig.getMSex2() != 0) return;
        FrameLayout frameLayout = rootView.findViewById(R.id.layout_unread_num0);
        int num = UserConfig.getAccostNum();
        if (num > 0) {
            frameLayout.setVisibility(View.VISIBLE);
            TextView tv_unread_num = rootView.findViewById(R.id.tv_unread_num0);
            if (num > 99) {
                tv_unread_num.setText("99+");
            } else {
                tv_unread_num.setText(AppHelper2.intToString(num));
            }
        } else {
            frameLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Loads the banner list for the stored user id. A non-empty list B, with an activity current,
     * shows the carousel with a grey and white indicator and a new adapter over that list. A null
     * or empty list leaves the carousel as the layout set it.
     */
    public static void loadBanners(View rootView) {
        ZyBaseAgent.getActivity();
        long mUserid = UserConfig.getMUserId2();
        HttpApi.getBannerList(mUserid, new CallbackAdapter() {
            @Override
            public void onSuccess(Object result, String msg, int code, int count) {
                super.onSuccess(result, msg, code, count);
                bannerList banners = (bannerList) result;
                List<banner> tempData = banners.getB();
                if (tempData != null && tempData.size() > 0) {
                    FragmentActivity activity1 = ZyBaseAgent.getActivity();
                    if (activity1 == null) return;
                    Banner b2banner = rootView.findViewById(R.id.chat_banner2);
                    b2banner.setVisibility(View.VISIBLE);
                    IndicatorView indicatorView = new IndicatorView(activity1).setIndicatorColor(Color.parseColor("#cccccc"))
                            .setIndicatorSelectorColor(Color.WHITE);
                    BannerAdapter b2bannerAdapter = new BannerAdapter(tempData);
                    b2banner.setIndicator(indicatorView);
                    b2banner.setAdapter(b2bannerAdapter);
                }
            }
        });
    }

    /**
     * Binds each banner item to the single image view in the banner layout.
     */
    static final class BannerAdapter extends BaseQuickAdapter<banner, BaseViewHolder> {
        public BannerAdapter(List<banner> datas) {
            super(zyxd.fish.live.R.layout.banner_img_xml, datas);
        }

        @Override
        public final void convert(BaseViewHolder helper, banner item) {
            Activity activity = ZyBaseAgent.getActivity();
            if (activity == null) return;
            String url = item.getImg();
            CircleOrCardImageView ivHome = helper.getView(zyxd.fish.live.R.id.find_banner);
            if (ivHome == null) return;
            if (TextUtils.isEmpty(url)) {
                Glide.with(activity).clear(ivHome);
                ivHome.setImageDrawable(null);
                ivHome.setOnClickListener(null);
                return;
            }
            Glide.with(activity).load(url).into(ivHome);
            ivHome.setOnClickListener(v -> {
                AppHelper2.recordStatEvent(activity, "click_OperatingPosition_InMsgListpage");
                AppHelper2.openWebPage(activity, item.getUrl(), item.getTitle());
            });
        }
    }
}
