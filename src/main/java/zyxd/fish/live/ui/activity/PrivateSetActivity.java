/*
 * Runs the privacy settings screen. It draws a row of toggles from switch values kept in static
 * Constants fields and in UserConfig, and turns taps into changes of those values. The hello,
 * hello-authorization, location, level and premium-badge switches go through updateState. That
 * method sends every current value in one request and, only after it succeeds, writes back the one
 * switch named by type and calls the matching update method to show a toast and swap the icon. The
 * recommendation switch and the initHuaWeiAuthor switch change locally and don't wait for any
 * response.
 */
package zyxd.fish.live.ui.activity;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.callenia.baselibrary.bean.SayHelloInfo;
import com.callenia.baselibrary.utils.AppUtils;
import com.callenia.baselibrary.utils.Constants;
import com.callenia.baselibrary.utils.LogUtil;
import com.callenia.baselibrary.utils.ZyBaseAgent;

import org.greenrobot.eventbus.EventBus;

import zyxd.fish.live.R;
import zyxd.fish.live.base.BaseActivity;
import zyxd.fish.live.banner.UserConfig;
import app.fish.live.event.FollowEvent;
import zyxd.fish.live.home.CallbackAdapter;
import zyxd.fish.live.mvp.presenter.FindPresenter;
import zyxd.fish.live.overlay.ChannelChecker;
import zyxd.fish.live.overlay.HuaweiAuthManager;
import fish.live.utils.AppHelper;
import fish.live.utils.UserSessionCache;

public final class PrivateSetActivity extends BaseActivity {
    /**
     * Holds the initHuaWeiAuthor toggle value, 0 or 1. It is only assigned when the channel check
     * passes, and each tap on that row flips it.
     */
    private int authorState;

    /**
     * Runs only after a successful type 3 request, so Constants.locationSwitch already holds the
     * new value. A value of 0 gets the close icon and the location-shown toast; any other value
     * gets the open icon and the location-hidden toast.
     */
    private final void updateLocation() {
        if (Constants.locationSwitch == 0) {
            AppHelper.showToast("已显示位置");
            ((ImageView) findViewById(R.id.locationSwitch)).setImageResource(R.mipmap.setting_close);
            return;
        }
        AppHelper.showToast("已隐藏位置");
        ((ImageView) findViewById(R.id.locationSwitch)).setImageResource(R.mipmap.setting_open);
    }

    /**
     * A type of 1 marks a user-driven change and adds a toast. Any other type, such as the 0
     * passed by initSuperWomanSwitch, only sets the icon. The icon follows the location mapping: 0
     * shows close.
     */
    private final void updateSuperWomanSwitch(int type) {
        if (Constants.superWomanSwitch == 0) {
            if (type == 1) {
                AppHelper.showToast("已显示优质图标");
            }
            ((ImageView) findViewById(R.id.superWomanSwitch)).setImageResource(R.mipmap.setting_close);
        } else {
            if (type == 1) {
                AppHelper.showToast("已隐藏优质图标");
            }
            ((ImageView) findViewById(R.id.superWomanSwitch)).setImageResource(R.mipmap.setting_open);
        }
    }

    /**
     * Uses the same icon mapping as updateLocation but shows no toast, because it only reflects
     * the stored state when the screen opens.
     */
    private final void initLocation() {
        if (Constants.locationSwitch == 0) {
            ((ImageView) findViewById(R.id.locationSwitch)).setImageResource(R.mipmap.setting_close);
        } else {
            ((ImageView) findViewById(R.id.locationSwitch)).setImageResource(R.mipmap.setting_open);
        }
        ((ImageView) findViewById(R.id.locationSwitch)).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                // Requests the opposite of the current value: 0 becomes 1 and anything else
                // becomes 0. The other switches are passed from their current Constants so the
                // request leaves them as they are. The icon only changes once the request
                // succeeds.
                if (Constants.locationSwitch == 0) {
                    AppHelper.recordStatEvent((Context) ZyBaseAgent.getApplication(), "click_TurnOnHideLocation_InSet");
                    PrivateSetActivity.this.updateState(3, Constants.sayHelloSwitch, Constants.sayHelloAuthSwitch, 1, Constants.richCharmSwitch, null);
                } else {
                    AppHelper.recordStatEvent((Context) ZyBaseAgent.getApplication(), "click_TurnOffHideLocation_InSet");
                    PrivateSetActivity.this.updateState(3, Constants.sayHelloSwitch, Constants.sayHelloAuthSwitch, 0, Constants.richCharmSwitch, null);
                }
            }
        });
    }

    private final void initRecommend() {
        ((LinearLayout) findViewById(R.id.recommendLayout)).setVisibility(0);
        // A closed recommendation flag shows the close icon and an open flag shows the open icon;
        // the click handler keeps the same mapping.
        if (UserConfig.isCloseRecommend()) {
            ((ImageView) findViewById(R.id.recommendSwitch)).setImageResource(R.mipmap.setting_close);
        } else {
            ((ImageView) findViewById(R.id.recommendSwitch)).setImageResource(R.mipmap.setting_open);
        }
        ((ImageView) findViewById(R.id.recommendSwitch)).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                // Toggles the flag directly in UserConfig with no server request, so the icon is
                // swapped right away instead of after a callback.
                if (UserConfig.isCloseRecommend()) {
                    UserConfig.setCloseRecommend(false);
                    ((ImageView) PrivateSetActivity.this.findViewById(R.id.recommendSwitch)).setImageResource(R.mipmap.setting_open);
                } else {
                    UserConfig.setCloseRecommend(true);
                    ((ImageView) PrivateSetActivity.this.findViewById(R.id.recommendSwitch)).setImageResource(R.mipmap.setting_close);
                }
                // Runs after either branch: it clears the cached VIP state and posts a FollowEvent
                // on the default EventBus, so any subscribers registered there are told of the
                // change.
                UserSessionCache.resetVipState();
                EventBus.getDefault().post(new FollowEvent());
            }
        });
    }

    private final void initRichCharLv() {
        // A richCharmSwitch of 0 shows the close icon, the same mapping updateRichCharLv uses
        // after a change.
        if (Constants.richCharmSwitch == 0) {
            ((ImageView) findViewById(R.id.wealthSwitch)).setImageResource(R.mipmap.setting_close);
        } else {
            ((ImageView) findViewById(R.id.wealthSwitch)).setImageResource(R.mipmap.setting_open);
        }
        ((LinearLayout) findViewById(R.id.layoutWealth)).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                // When richCharmLvClick is false, no request is sent. A toast names the required
                // level from richCharmLvClickLv, worded as a charm level when getMSex() returns 0
                // and as a wealth level otherwise.
                if (!Constants.richCharmLvClick) {
                    if (UserConfig.getMSex() == 0) {
                        AppHelper.showToast("魅力等级达" + Constants.richCharmLvClickLv + "级可使用");
                        return;
                    }
                    AppHelper.showToast("财富等级达" + Constants.richCharmLvClickLv + "级可使用");
                    return;
                }
                // Example: richCharmSwitch is 0, so type 4 is sent with 1. On success,
                // Constants.richCharmSwitch becomes 1 and updateRichCharLv shows the hidden toast
                // and the open icon.
                if (Constants.richCharmSwitch == 0) {
                    AppHelper.recordStatEvent((Context) ZyBaseAgent.getApplication(), "click_TurnOffHideLevel_InSet");
                    PrivateSetActivity.this.updateState(4, Constants.sayHelloSwitch, Constants.sayHelloAuthSwitch, Constants.locationSwitch, 1, null);
                } else {
                    AppHelper.recordStatEvent((Context) ZyBaseAgent.getApplication(), "click_TurnOnHideLevel_InSet");
                    PrivateSetActivity.this.updateState(4, Constants.sayHelloSwitch, Constants.sayHelloAuthSwitch, Constants.locationSwitch, 0, null);
                }
            }
        });
    }

    private final void initSuperWomanSwitch() {
        // When getMSex() returns 1, the row is set to View.GONE (8) and the method returns before
        // a listener is attached. For any other value the row is shown (0 is View.VISIBLE) and is
        // clickable.
        if (UserConfig.getMSex() == 1) {
            ((LinearLayout) findViewById(R.id.superWomanLl)).setVisibility(8);
            return;
        }
        ((LinearLayout) findViewById(R.id.superWomanLl)).setVisibility(0);
        updateSuperWomanSwitch(0);
        ((LinearLayout) findViewById(R.id.superWomanLl)).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                // Users without isSuperWoman get a toast and no request. This handler is the only
                // caller that passes a non-null last argument to updateState, always 1 or 0.
                if (!Constants.isSuperWoman) {
                    AppHelper.showToast("当前还不是优质女神哦");
                } else if (Constants.superWomanSwitch == 0) {
                    PrivateSetActivity.this.updateState(5, Constants.sayHelloSwitch, Constants.sayHelloAuthSwitch, Constants.locationSwitch, Constants.richCharmSwitch, 1);
                } else {
                    PrivateSetActivity.this.updateState(5, Constants.sayHelloSwitch, Constants.sayHelloAuthSwitch, Constants.locationSwitch, Constants.richCharmSwitch, 0);
                }
            }
        });
    }

    private final void initAuth() {
        UserConfig.getMSex();
        ((LinearLayout) findViewById(R.id.layoutHelloAuth)).setVisibility(8);
        // The mapping is the reverse of location: sayHelloAuthSwitch 0 shows the open icon, which
        // matches updateAuth.
        if (Constants.sayHelloAuthSwitch == 0) {
            ((ImageView) findViewById(R.id.helloAuthSwitch)).setImageResource(R.mipmap.setting_open);
        } else {
            ((ImageView) findViewById(R.id.helloAuthSwitch)).setImageResource(R.mipmap.setting_close);
        }
        ((ImageView) findViewById(R.id.helloAuthSwitch)).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                // Sends type 2 with the flipped authorization value: 0 becomes 1 and any other
                // value becomes 0. Every other switch keeps its current value.
                if (Constants.sayHelloAuthSwitch == 0) {
                    AppHelper.recordStatEvent((Context) ZyBaseAgent.getApplication(), "click_TurnOffAutomaticGreeting_InSet");
                    PrivateSetActivity.this.updateState(2, Constants.sayHelloSwitch, 1, Constants.locationSwitch, Constants.richCharmSwitch, null);
                } else {
                    AppHelper.recordStatEvent((Context) ZyBaseAgent.getApplication(), "click_TurnOnAutomaticGreeting_InSet");
                    PrivateSetActivity.this.updateState(2, Constants.sayHelloSwitch, 0, Constants.locationSwitch, Constants.richCharmSwitch, null);
                }
            }
        });
    }

    private final void initExchangeContact() {
        // The row is made visible and given a listener only when ChannelChecker.isOppoChannel()
        // returns true. Otherwise it keeps whatever visibility the layout declares.
        if (ChannelChecker.isOppoChannel()) {
            ((LinearLayout) findViewById(R.id.layoutExchangeContact)).setVisibility(0);
            ((LinearLayout) findViewById(R.id.layoutExchangeContact)).setOnClickListener(new View.OnClickListener() {
                @Override
                public final void onClick(View view) {
                    // Opens SetContactInformationActivity, then records a stat event whose name is
                    // picked by getMSex(): 0 gives the female event and any other value gives the
                    // male one.
                    AppUtils.startActivity((Activity) PrivateSetActivity.this, SetContactInformationActivity.class, false);
                    if (UserConfig.getMSex() == 0) {
                        AppHelper.recordStatEvent((Context) PrivateSetActivity.this, "click_SetContactDetails_InMyPage_Female");
                    } else {
                        AppHelper.recordStatEvent((Context) PrivateSetActivity.this, "click_SetContactDetails_InMyPage_Male");
                    }
                }
            });
        }
    }

    // Sends all switch values; on success only the switch selected by type is stored and shown.
    private final void updateState(final int type, final int isCloseHello, final int isCloseHelloAuth, final int isCloseLocate, final int isCloseRichCharm, final Integer isCloseGoodWoman) {
        // Every switch value goes into one SayHelloInfo. isCloseGoodWoman may be null and is
        // passed on as is, and the fifth constructor argument is always null here. The parameters
        // are final so the anonymous callback can read them.
        new FindPresenter().sendAutoHello(new SayHelloInfo(UserConfig.getMUserId(), Integer.valueOf(isCloseHello), Integer.valueOf(isCloseHelloAuth), Integer.valueOf(isCloseLocate), Integer.valueOf(isCloseRichCharm), null, isCloseGoodWoman), new CallbackAdapter() {
            @Override
            public final void onFail(String msg, int code, int flag) {
                // On failure the code only logs. Constants and the icon keep their old values, so
                // the toggle stays where it was.
                super.onFail(msg, code, flag);
                LogUtil.d("更新失败");
            }

            @Override
            public final void onSuccess(Object result, String msg, int code, int flag) {
                super.onSuccess(result, msg, code, flag);
                // type picks the one value to store. Example: type 1 with isCloseHello 1 sets
                // Constants.sayHelloSwitch to 1, then updateHello shows the messages-shown toast
                // and the close icon.
                if (type == 1) {
                    Constants.sayHelloSwitch = isCloseHello;
                    PrivateSetActivity.this.updateHello();
                } else if (type == 2) {
                    Constants.sayHelloAuthSwitch = isCloseHelloAuth;
                    PrivateSetActivity.this.updateAuth();
                } else if (type == 3) {
                    Constants.locationSwitch = isCloseLocate;
                    PrivateSetActivity.this.updateLocation();
                } else if (type == 4) {
                    Constants.richCharmSwitch = isCloseRichCharm;
                    PrivateSetActivity.this.updateRichCharLv();
                } else if (type == 5) {
                    // Storing into the int field unboxes the Integer, so a null value would throw;
                    // this guard returns first and leaves the state unchanged.
                    if (isCloseGoodWoman == null) {
                        return;
                    }
                    Constants.superWomanSwitch = isCloseGoodWoman;
                    PrivateSetActivity.this.updateSuperWomanSwitch(1);
                }
            }
        });
    }

    /**
     * Runs only after a successful type 4 request. A value of 0 gets the levels-shown toast and
     * the close icon; any other value gets the hidden toast and the open icon.
     */
    private final void updateRichCharLv() {
        if (Constants.richCharmSwitch == 0) {
            AppHelper.showToast("已显示财富等级、魅力等级");
            ((ImageView) findViewById(R.id.wealthSwitch)).setImageResource(R.mipmap.setting_close);
            return;
        }
        AppHelper.showToast("已隐藏财富等级、魅力等级");
        ((ImageView) findViewById(R.id.wealthSwitch)).setImageResource(R.mipmap.setting_open);
    }

    /**
     * Runs only after a successful type 2 request. A value of 0 means authorization is on, with
     * the open icon; any other value means it is off, with the close icon.
     */
    private final void updateAuth() {
        if (Constants.sayHelloAuthSwitch == 0) {
            AppHelper.showToast("自动打招呼授权已开启");
            ((ImageView) findViewById(R.id.helloAuthSwitch)).setImageResource(R.mipmap.setting_open);
            return;
        }
        AppHelper.showToast("自动打招呼授权已关闭");
        ((ImageView) findViewById(R.id.helloAuthSwitch)).setImageResource(R.mipmap.setting_close);
    }

    /**
     * Runs only after a successful type 1 request. A sayHelloSwitch of 0 shows the toast saying
     * auto-greeting messages are hidden, with the open icon; any other value shows the
     * messages-shown toast with the close icon.
     */
    private final void updateHello() {
        if (Constants.sayHelloSwitch == 0) {
            AppHelper.showToast("已隐藏自动打招呼消息");
            ((ImageView) findViewById(R.id.settingOpenBg)).setImageResource(R.mipmap.setting_open);
            return;
        }
        AppHelper.showToast("已显示自动打招呼消息");
        ((ImageView) findViewById(R.id.settingOpenBg)).setImageResource(R.mipmap.setting_close);
    }

    private final void initHello() {
        UserConfig.getMSex();
        ((LinearLayout) findViewById(R.id.layout_say_hello)).setVisibility(8);
        // Uses the same mapping as updateHello: 0 shows the open icon.
        if (Constants.sayHelloSwitch == 0) {
            ((ImageView) findViewById(R.id.settingOpenBg)).setImageResource(R.mipmap.setting_open);
        } else {
            ((ImageView) findViewById(R.id.settingOpenBg)).setImageResource(R.mipmap.setting_close);
        }
        ((ImageView) findViewById(R.id.settingOpenBg)).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                // The new hello value is the second argument (0 becomes 1, any other value becomes
                // 0); type 1 makes the callback store only that value.
                if (Constants.sayHelloSwitch == 0) {
                    PrivateSetActivity.this.updateState(1, 1, Constants.sayHelloAuthSwitch, Constants.locationSwitch, Constants.richCharmSwitch, null);
                } else {
                    PrivateSetActivity.this.updateState(1, 0, Constants.sayHelloAuthSwitch, Constants.locationSwitch, Constants.richCharmSwitch, null);
                }
            }
        });
    }

    private final void updateSwitchUi(ImageView iv, int authorState2) {
        // A value of 1 shows the open icon; any other value, including 0, shows the close icon.
        iv.setImageResource(authorState2 == 1 ? R.mipmap.setting_open : R.mipmap.setting_close);
    }

    private final void initHuaWeiAuthor() {
        // When isHuaweiChannel() is false, the row is left as the layout declares and authorState
        // keeps its default of 0.
        if (ChannelChecker.isHuaweiChannel()) {
            this.authorState = HuaweiAuthManager.getHuaweiAuthStatus();
            ((LinearLayout) findViewById(R.id.huaWeiAuthorLayout)).setVisibility(0);
            ImageView imageView = (ImageView) findViewById(R.id.huaWeiAuthorSwitch);
            updateSwitchUi(imageView, this.authorState);
            ((LinearLayout) findViewById(R.id.huaWeiAuthorLayout)).setOnClickListener(new View.OnClickListener() {
                @Override
                public final void onClick(View view) {
                    PrivateSetActivity privateSetActivity = PrivateSetActivity.this;
                    // Flips 0 to 1 and any other value to 0. It then passes the new value to
                    // updateHuaweiAuth and redraws at once, with no success check before the icon
                    // changes.
                    privateSetActivity.authorState = privateSetActivity.authorState == 0 ? 1 : 0;
                    HuaweiAuthManager.updateHuaweiAuth(PrivateSetActivity.this.authorState);
                    PrivateSetActivity.this.updateSwitchUi((ImageView) PrivateSetActivity.this.findViewById(R.id.huaWeiAuthorSwitch), PrivateSetActivity.this.authorState);
                }
            });
        }
    }

    /**
     * Sets up every row. Each init method reads the current static values, so the screen reflects
     * whatever Constants and UserConfig hold when initView runs.
     */
    private final void initState() {
        initHello();
        initAuth();
        initLocation();
        initRichCharLv();
        initRecommend();
        initExchangeContact();
        initHuaWeiAuthor();
        initSuperWomanSwitch();
    }

    @Override // zyxd.fish.live.base.BaseActivity
    public final int attachLayoutRes() {
        // Points BaseActivity at the layout that holds every row and switch id used above.
        return R.layout.activity_private_set;
    }

    @Override // zyxd.fish.live.base.BaseActivity
    public final void initData() {
        // Sets the top bar to the privacy-settings title; the true flag and null argument are
        // passed through to AppHelper unchanged.
        AppHelper.setupTopBarSimple((Activity) this, "隐私设置", true, null);
    }

    @Override // zyxd.fish.live.base.BaseActivity
    public final void initView() {
        // All row setup happens here through initState.
        initState();
    }

    /**
     * Left empty: this screen loads no data of its own and works only from values already held in
     * Constants and UserConfig.
     */
    @Override // zyxd.fish.live.base.BaseActivity
    public final void start() {
    }
}
