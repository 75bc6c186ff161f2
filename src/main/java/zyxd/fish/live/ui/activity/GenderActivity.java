/*
 * Collects the user's gender during profile setup and uploads it before opening NickNameActivity.
 * ChannelChecker.getGender decides which of three layouts is shown. Two layouts carry a fixed
 * gender: their next button stores 0 or 1 in UserConfig and uploads at once, and their second
 * button opens a TwoBarCodesDialog. The third layout lets the user pick male or female, which is
 * tracked in genderFlag and mirrored in UserConfig, and onResume restores that pick from
 * UserConfig. uploadInfo reads the sex back from UserConfig, so every path stores it there first.
 */
package zyxd.fish.live.ui.activity;

import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.callenia.baselibrary.bean.Perfect;
import com.callenia.baselibrary.bean.PerfectRespond;
import com.callenia.baselibrary.utils.AppUtils;
import com.callenia.baselibrary.utils.Cache;
import com.callenia.baselibrary.utils.Constants;
import com.callenia.baselibrary.utils.LogUtil;
import com.callenia.baselibrary.utils.ZyBaseAgent;

import zyxd.fish.live.R;
import zyxd.fish.live.banner.UserConfig;
import zyxd.fish.live.base.BaseActivity;
import zyxd.fish.live.callback.ActionListener;
import zyxd.fish.live.callback.PageAction;
import zyxd.fish.live.callback.ResultCallback;
import zyxd.fish.live.home.PerfectInfoManager;
import zyxd.fish.live.overlay.ChannelChecker;
import zyxd.fish.live.overlay.PageNavigator;
import zyxd.fish.live.trakerpoint.TrackerPoint;
import app.fish.live.ui.view.CallbackLayout;
import app.fish.live.ui.view.TwoBarCodesDialog;
import fish.live.utils.AppHelper2;

public class GenderActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Only initBaseView looks these views up, so on the two fixed layouts they stay null. The
     * picker handlers and onResume touch them only when the picker layout is the one in use.
     */
    private TextView nextClick;
    private LinearLayout boyClick, girlClick;
    private ImageView boyIv, girlIv;
    private TextView boyTv, girlTv;
    /**
     * The picker also sets this to 1 for male. onClick uploads only when it is not -1, and
     * onResume overwrites it with the sex stored in UserConfig.
     */
    private int genderFlag = -1;//0 女  -1未选择

    @Override
    public int attachLayoutRes() {
        return R.layout.activity_gender_page_layout;
    }

    @Override
    public void initView() {
        // Runs before any layout is chosen, so the outLoginPage flag is reset to false and the top
        // bar's back action is wired on every layout.
        initBackView();
        // Channel value 0 selects the fixed female layout, 1 the fixed male layout and 2 the
        // picker. For -1 or any other value, no layout is made visible and no button is bound.
        int channelGender = ChannelChecker.getGender(this);
        switch (channelGender) {
            case -1:
                break;
            case 0: {
                initBaseViewThree();
                findViewById(R.id.gender_page_type_three).setVisibility(View.VISIBLE);
            }
            break;
            case 1: {
                initBaseViewTwo();
                findViewById(R.id.gender_page_type_two).setVisibility(View.VISIBLE);
            }
            break;
            case 2: {
                initBaseView();
                findViewById(R.id.gender_page_type_one).setVisibility(View.VISIBLE);
            }
            break;
        }
    }

    private void initBaseViewThree() {
        TextView checkGender = findViewById(R.id.gender_type_three_next);

        checkGender.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Records the same FILL_GENDER tracker event as the picker. Sex 0 is stored in
                // UserConfig before uploadInfo reads it back through getMSex2.
                String typeStr = "FILL_GENDER";
                String name = "性别选择点位";
                TrackerPoint.Holder.getInstance().track(typeStr, name,false);
                UserConfig.INSTANCE.setMSex(0);
                genderFlag = 0;
                UserConfig.INSTANCE.setMSex(0);
                uploadInfo();
            }
        });

        TextView claimer = findViewById(R.id.gender_type_three_customer);
        claimer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                AppHelper2.recordStatEvent(GenderActivity.this, "click_NoFemaleBT");
                TwoBarCodesDialog barCodesDialog = new TwoBarCodesDialog(GenderActivity.this);
                barCodesDialog.attachView();
                // Any callback code closes the dialog again.
                barCodesDialog.setCallback(new CallbackLayout.ActionCallback() {
                    @Override
                    public void onCallback(int code) {
                        barCodesDialog.detachView();
                    }
                });
            }
        });
    }

    private void initBaseViewTwo() {
        TextView checkGender = findViewById(R.id.gender_type_two_next);
        checkGender.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String typeStr = "FILL_GENDER";
                String name = "性别选择点位";
                TrackerPoint.Holder.getInstance().track(typeStr, name,false);
                // Same flow as the fixed female layout, but with sex 1.
                UserConfig.INSTANCE.setMSex(1);
                genderFlag = 1;
                UserConfig.INSTANCE.setMSex(1);
                uploadInfo();
            }
        });

        TextView claimer = findViewById(R.id.gender_type_two_customer);
        claimer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                AppHelper2.recordStatEvent(GenderActivity.this, "click_NoMaleBT");
                TwoBarCodesDialog barCodesDialog = new TwoBarCodesDialog(GenderActivity.this);
                barCodesDialog.attachView();
                barCodesDialog.setCallback(new CallbackLayout.ActionCallback() {
                    @Override
                    public void onCallback(int code) {
                        barCodesDialog.detachView();
                    }
                });
            }
        });
    }

    private void initBaseView() {
        nextClick = findViewById(R.id.gender_next);
        boyClick = findViewById(R.id.gender_man_click);
        girlClick = findViewById(R.id.gender_women_click);

        // All three views route to this activity's onClick, which dispatches on the view id.
        nextClick.setOnClickListener(this::onClick);
        boyClick.setOnClickListener(this::onClick);
        girlClick.setOnClickListener(this::onClick);

        boyIv = findViewById(R.id.gender_man_icon);
        girlIv = findViewById(R.id.gender_women_icon);
        boyTv = findViewById(R.id.gender_man_tv);
        girlTv = findViewById(R.id.gender_women_tv);
    }

    @Override
    public void start() {

    }

    @Override
    public void initData() {

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.gender_next:
                AppHelper2.recordStatEvent(GenderActivity.this, "click_NextStepBT_InGenderPage");
                String typeStr = "FILL_GENDER";
                String name = "性别选择点位";
                TrackerPoint.Holder.getInstance().track(typeStr, name,false);
                // When nothing is chosen yet, a toast is shown and the button stops taking clicks
                // for 2000 ms. It is re-enabled from the shared handler, so taps during that
                // window do nothing.
                if (genderFlag == -1) {
                    nextClick.setClickable(false);
                    AppHelper2.showToast("请选择你的性别");
                    ZyBaseAgent.HANDLER.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            nextClick.setClickable(true);
                        }
                    }, 2000);
                    return;
                }

                // Reached with any genderFlag other than -1. The picker methods have already
                // stored the matching sex in UserConfig for uploadInfo to read.
                uploadInfo();
                break;
            case R.id.gender_man_click:
                AppHelper2.recordStatEvent(GenderActivity.this, "click_MaleBT_InGenderPage");
                updateBoyState();
                break;
            case R.id.gender_women_click:
                AppHelper2.recordStatEvent(GenderActivity.this, "click_FemaleBT_InGenderPage");
                updateGirlState();
                break;
        }
    }

    /**
     * Marks male as chosen by storing 1 in UserConfig and in genderFlag. It then gives the male
     * icon and text the checked look and the female pair the unchecked look.
     */
    private void updateBoyState() {
        UserConfig.INSTANCE.setMSex(1);
        genderFlag = 1;
        UserConfig.INSTANCE.setMSex(1);
        boyIv.setBackgroundResource(R.mipmap.man_check_icon);
        boyTv.setTextColor(Color.parseColor("#874AFF"));
        girlIv.setBackgroundResource(R.mipmap.women_uncheck_icon);
        girlTv.setTextColor(Color.parseColor("#333333"));
    }

    /**
     * Mirror of updateBoyState for female: stores 0 and swaps the checked and unchecked looks.
     */
    private void updateGirlState() {
        UserConfig.INSTANCE.setMSex(0);
        genderFlag = 0;
        UserConfig.INSTANCE.setMSex(0);
        boyIv.setBackgroundResource(R.mipmap.man_uncheck_icon);
        boyTv.setTextColor(Color.parseColor("#333333"));
        girlIv.setBackgroundResource(R.mipmap.women_check_icon);
        girlTv.setTextColor(Color.parseColor("#FF4AD2"));
    }

    @Override
    public void onBackPressed() {
        // After the default back handling, backLastPage records the return event, sets both flags
        // and opens PageNavigator page 9.
        super.onBackPressed();
        backLastPage();
    }

    private void backLastPage() {
        AppHelper2.recordStatEvent(GenderActivity.this, "click_ReturnBT_InGenderPage");
        // Both flags are set before navigating. initBackView resets outLoginPage to false each
        // time this page's views are built.
        Constants.fromMyVerify = true;
        Cache.getInstance(GenderActivity.this).save("outLoginPage", true);
        PageNavigator.openPage(GenderActivity.this, 9, true);
    }

    private void initBackView() {
        Cache.getInstance(this).save("outLoginPage", false);
        AppHelper2.setupTopBarSimple(this, "本人性别", false, new ActionListener() {
            @Override
            public void callback(PageAction action) {
                backLastPage();
            }
        });
    }

    private void uploadInfo() {
        // Only the user id and sex are filled, and the other Perfect fields are empty strings. The
        // sex comes from UserConfig, not from genderFlag.
        Perfect perfectInfo = new Perfect(UserConfig.INSTANCE.getMUserId2(), "", "", UserConfig.INSTANCE.getMSex2(), "", "");
        ResultCallback resultCallback = new ResultCallback() {
            @Override
            public void onCallback(Object o, String msg, int code, int subCode) {
                LogUtil.d("上传用户信息结果: code= " + code + " msg:" + msg + "--object= " + o);
                // Code 0 continues to NickNameActivity. Code 2 is ignored without a message. Any
                // other code shows msg as a toast and stays on this page.
                if (code == 0) {
                    if (o != null) {
                        // For sex 1, the response object is cast to PerfectRespond and its auth
                        // tag is stored through setSetPhoneNumber. For sex 0, the object is not
                        // read.
                        if (UserConfig.INSTANCE.getMSex2() == 1) {
                            PerfectRespond perfectRespond = (PerfectRespond) o;
                            if (perfectRespond != null) {
                                UserConfig.INSTANCE.setSetPhoneNumber(perfectRespond.getAuthTag());
                            }
                        }

                    }
                    AppHelper2.recordStatEvent(GenderActivity.this, "click_NextStepBT_InGenderPage");
                    AppUtils.startActivity(GenderActivity.this, NickNameActivity.class, true);
                } else if (code != 2) {
                    AppHelper2.showToast(msg);
                }
            }
        };
        PerfectInfoManager.getInstance().uploadUserInfo(perfectInfo, resultCallback);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads the stored sex, so coming back to this page shows the earlier pick. On the
        // picker layout, 0 or 1 redraws the selection, and any other value leaves both options as
        // the layout draws them.
        genderFlag = UserConfig.INSTANCE.getMSex2();
        if (ChannelChecker.getGender(this) == 2) {
            switch (genderFlag) {
                case 0:
                    updateGirlState();
                    break;
                case 1:
                    updateBoyState();
                    break;
            }
        }
    }
}
