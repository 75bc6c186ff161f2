package zyxd.fish.live.ui.home;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager2.widget.ViewPager2;

import com.callenia.baselibrary.bean.SayHelloInfo;
import com.callenia.baselibrary.eventbus.EventHoneyUnreadCount;
import com.callenia.baselibrary.utils.LogUtil;
import com.callenia.baselibrary.utils.ZyBaseAgent;
import com.callenia.baselibrary.widget.ImagePagerIndicator;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import kotlin.Lazy;
import kotlin.LazyKt;

import zyxd.fish.live.adapter.HomePagerAdapter;
import zyxd.fish.live.banner.UserConfig;
import zyxd.fish.live.base.BaseFragment;
import app.fish.live.event.UserKickEvent;
import zyxd.fish.live.home.CallbackAdapter;
import zyxd.fish.live.mvp.presenter.FindPresenter;
import zyxd.fish.live.overlay.CloseFriendSync;
import app.fish.live.ui.view.BaseDialog;
import fish.live.utils.AppHelper2;
import fish.live.utils.RemindDialogHelper;

public final class HomeFragment extends BaseFragment {
    public static final Companion Companion = new Companion((byte) 0);

    private HomePagerAdapter homePagerAdapter;
    private final Lazy chaFragmentLazy = LazyKt.lazy(ChatFragmentFactory.INSTANCE);
    private boolean isDoNotDisturbDialogShow;
    private HashMap viewCache8;

    private final String TAG = "HomeFragment_";
    private List<Fragment> mFragments = new ArrayList<>();
    private final ArrayList<String> mTitles = new ArrayList<>();

    private ConversationFragment getChaFragment() {
        return (ConversationFragment) this.chaFragmentLazy.getValue();
    }

    // State 0: ask once with a dialog before switching on; state 1: switch off directly
    public static final void handleDisturbState(HomeFragment homeFragment) {
        if (UserConfig.getSvipDisturbSwitch2() != null) {
            Integer state = UserConfig.getSvipDisturbSwitch2();
            if (state != null && state.intValue() == 0) {
                if (!homeFragment.isDoNotDisturbDialogShow) {
                    homeFragment.isDoNotDisturbDialogShow = true;
                    BaseDialog baseDialog = new BaseDialog(homeFragment.getAppContext(), zyxd.fish.live.R.layout.dialog_no_disturb_view);
                    baseDialog.setOnClick(zyxd.fish.live.R.id.no_disturb_sure_text, (View.OnClickListener) new SureClickListener(homeFragment, baseDialog));
                    baseDialog.setOnClick(zyxd.fish.live.R.id.no_disturb_cancel_text, (View.OnClickListener) new CancelClickListener(homeFragment, baseDialog));
                    baseDialog.setCancelable(false);
                    baseDialog.show();
                }
                AppHelper2.recordStatEvent(homeFragment.getAppContext(), "click_DonotDisturbMode_InMsgListPage");
                return;
            }
            if (state == null) {
                return;
            }
            if (state.intValue() == 1) {
                homeFragment.setDoNotDisturb(0);
            }
        }
    }

    public static final void resetDialogShown(HomeFragment homeFragment) {
        homeFragment.isDoNotDisturbDialogShow = false;
    }

    public static final void enableDoNotDisturb(HomeFragment homeFragment) {
        homeFragment.setDoNotDisturb(1);
    }

    public static final void updateDisturbIcon(HomeFragment homeFragment) {
        homeFragment.setDisturbIconImage();
    }

    private void setDoNotDisturb(final int i) {
        new FindPresenter().sendAutoHello(new SayHelloInfo(UserConfig.getMUserId2(), null, null, null, null, Integer.valueOf(i), null), new CallbackAdapter() {
            @Override
            public final void onFail(String errMsg, int id, int flag) {
                super.onFail(errMsg, id, flag);
                LogUtil.d("更新失败");
            }

            @Override
            public final void onSuccess(Object obj, String errMsg, int id, int flag) {
                super.onSuccess(obj, errMsg, id, flag);
                UserConfig.setSvipDisturbSwitch(Integer.valueOf(i));
                switch (i) {
                    case 0:
                        AppHelper2.showToast("勿扰模式已关闭");
                        break;
                    case 1:
                        AppHelper2.showToast("勿扰模式已开启");
                        break;
                }
                HomeFragment.updateDisturbIcon(HomeFragment.this);
            }
        });
    }

    private void setupDisturbIcon() {
        if (UserConfig.getMSex2() != 1) {
            ImageView imageView = (ImageView) findView(zyxd.fish.live.R.id.chat_page_disturb_icon);
            imageView.setVisibility(8);
            return;
        }
        ImageView imageView2 = (ImageView) findView(zyxd.fish.live.R.id.chat_page_disturb_icon);
        imageView2.setVisibility(0);
        setDisturbIconImage();
        try {
            ImageView imageView3 = (ImageView) findView(zyxd.fish.live.R.id.chat_page_disturb_icon);
            ViewTreeObserver viewTreeObserver = imageView3 != null ? imageView3.getViewTreeObserver() : null;
            if (viewTreeObserver != null) {
                // The icon's screen position is only known after layout; the reminder is placed from it
                viewTreeObserver.addOnGlobalLayoutListener((ViewTreeObserver.OnGlobalLayoutListener) new ViewTreeObserver.OnGlobalLayoutListener() {
                    @Override
                    public final void onGlobalLayout() {
                        ImageView imageView = (ImageView) HomeFragment.this.findView(zyxd.fish.live.R.id.chat_page_disturb_icon);
                        if (imageView != null) {
                            ViewTreeObserver observer = imageView.getViewTreeObserver();
                            if (observer != null) {
                                observer.removeOnGlobalLayoutListener((ViewTreeObserver.OnGlobalLayoutListener) this);
                            }
                        }
                        int[] iArr = new int[2];
                        ImageView imageView2 = (ImageView) HomeFragment.this.findView(zyxd.fish.live.R.id.chat_page_disturb_icon);
                        if (imageView2 != null) {
                            imageView2.getLocationOnScreen(iArr);
                        }
                        LogUtil.d("计算勿扰按钮位置：" + iArr[1]);
                        ImageView imageView3 = (ImageView) HomeFragment.this.findView(zyxd.fish.live.R.id.chat_page_disturb_icon);
                        if (imageView3 != null) {
                            imageView3.setOnClickListener((View.OnClickListener) new View.OnClickListener() {
                                @Override
                                public final void onClick(View view) {
                                    if (UserConfig.isSVip2()) {
                                        HomeFragment.handleDisturbState(HomeFragment.this);
                                        return;
                                    }
                                    RemindDialogHelper.showOpenDisturbRemind((Activity) ZyBaseAgent.getActivity(), iArr[1] - AppHelper2.dpToPx(AppHelper2.getAppContext(), 10.0f));
                                }
                            });
                        }
                    }
                });
            }
        } catch (Exception e) {
            LogUtil.d("计算勿扰按钮位置抛出异常：" + e);
        }
    }

    private void setDisturbIconImage() {
        if (UserConfig.getSvipDisturbSwitch2() == null) {
            return;
        }
        Integer state = UserConfig.getSvipDisturbSwitch2();
        if (state == null || state.intValue() != 0) {
            if (state == null) {
                return;
            }
            if (state.intValue() == 1) {
                ((ImageView) findView(zyxd.fish.live.R.id.chat_page_disturb_icon))
                        .setImageResource(zyxd.fish.live.R.mipmap.open_not_disturb_icon);
            }
            return;
        }
        ((ImageView) findView(zyxd.fish.live.R.id.chat_page_disturb_icon))
                .setImageResource(zyxd.fish.live.R.mipmap.open_not_disturb_normal_icon);
    }

    @Override
    public final int getLayoutId() {
        return zyxd.fish.live.R.layout.fragment_home;
    }

    @Override
    public final View findView(int i) {
        if (this.viewCache8 == null) {
            this.viewCache8 = new HashMap();
        }
        View view = (View) this.viewCache8.get(Integer.valueOf(i));
        if (view == null) {
            view = getView();
            if (view == null) {
                return null;
            }
            view = view.findViewById(i);
            this.viewCache8.put(i, view);
        }
        return view;
    }

    @Override
    public final void initViews() {
        LogUtil.d("HomeFragment", "initData");
        if (this.mFragments.size() != 0) {
            this.mFragments.clear();
            this.mTitles.clear();
        }
        this.mTitles.add("消息");
        this.mTitles.add("亲密");
        this.mTitles.add("喜欢");
        this.mFragments.add(getChaFragment());
        CloseFriendsFragment closeFriendsFragment = new CloseFriendsFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("cid", 1);
        closeFriendsFragment.setArguments(bundle);
        this.mFragments.add(closeFriendsFragment);
        this.mFragments.add(RelationFragment.Companion.newInstance(3));
        FragmentActivity activity = getActivity();
        this.homePagerAdapter = new HomePagerAdapter(activity, this.mFragments);
        LogUtil.d("HomeFragment", "mFragments.size=" + this.mFragments.size());

        ((ViewPager2) findView(zyxd.fish.live.R.id.home_view_pager)).setAdapter(this.homePagerAdapter);

        ViewPager2 viewPager2 = (ViewPager2) findView(zyxd.fish.live.R.id.home_view_pager);
        ImagePagerIndicator imagePagerIndicator = (ImagePagerIndicator) findView(zyxd.fish.live.R.id.image_indicator5);
        imagePagerIndicator.setTabTitles(mTitles, 14f);

        LogUtil.d("HomeFragment", "attach");
        imagePagerIndicator.setViewPager(viewPager2, 0);
        ((TextView) findView(zyxd.fish.live.R.id.home_titlebtn1)).setOnClickListener((View.OnClickListener) new MessageTabClickListener(this));
        ((TextView) findView(zyxd.fish.live.R.id.home_titlebtn2)).setOnClickListener((View.OnClickListener) new CloseTabClickListener(this));
        ((TextView) findView(zyxd.fish.live.R.id.home_titlebtn4)).setOnClickListener((View.OnClickListener) new LikeTabClickListener(this));
        ((ViewPager2) findView(zyxd.fish.live.R.id.home_view_pager)).registerOnPageChangeCallback((ViewPager2.OnPageChangeCallback) new TabPageChangeListener(this));
    }

    @Override
    public final void loadData() {
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public final void eventHoney(EventHoneyUnreadCount eventHoneyUnreadCount) {
        LogUtil.logLogic("亲密更新小红点：数量homeFra= " + eventHoneyUnreadCount.getCount());
        if (eventHoneyUnreadCount.getCount() > 0L) {
            TextView textView = (TextView) findView(zyxd.fish.live.R.id.close_unread);
            textView.setVisibility(0);
        } else {
            TextView textView2 = (TextView) findView(zyxd.fish.live.R.id.close_unread);
            textView2.setVisibility(8);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public final void eventindex_(UserKickEvent userKickEvent) {
        View findView = findView(zyxd.fish.live.R.id.chatallBg3);
        findView.setVisibility(8);
        ViewPager2 viewPager2 = (ViewPager2) findView(zyxd.fish.live.R.id.home_view_pager);
        viewPager2.setUserInputEnabled(true);
        TextView textView = (TextView) findView(zyxd.fish.live.R.id.home_titlebtn1);
        textView.setEnabled(true);
        TextView textView2 = (TextView) findView(zyxd.fish.live.R.id.home_titlebtn2);
        textView2.setEnabled(true);
        TextView textView3 = (TextView) findView(zyxd.fish.live.R.id.home_titlebtn3);
        textView3.setEnabled(true);
        TextView textView4 = (TextView) findView(zyxd.fish.live.R.id.home_titlebtn4);
        textView4.setEnabled(true);
    }

    @Override
    public final void clearViewCache() {
        HashMap hashMap = this.viewCache8;
        if (hashMap != null) {
            hashMap.clear();
        }
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        LogUtil.logLogic(TAG + "onDestroy");
        if (this.mFragments != null) {
            this.mFragments.clear();
        }
        if (this.homePagerAdapter != null) {
            this.homePagerAdapter = null;
        }
        if (getChaFragment() != null) {
            getChaFragment().onDestroy();
        }
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        clearViewCache();
    }

    @Override
    public final void onResume() {
        super.onResume();
        setupDisturbIcon();
        CloseFriendSync.loadRelations((Activity) ZyBaseAgent.getActivity());
    }

    public static final class Companion {
        private Companion() {
        }

        public Companion(byte b) {
            this();
        }
    }
}
