/*
 * Screen that shows the user's contact details and links to the pages that edit them. initView
 * hides the connect-phone area when the channel is restricted and UserConfig says to hide it. It
 * then sets the top bar, shows the stored phone number and WeChat id, or "未设置" when a value is
 * null or blank, and makes each value open its own setting page. The bottom tips depend on
 * getMSex2(): for 0 extra tips appear with a link to a web page, and for any other value a single
 * alternative tip is shown. onResume calls initView again, so changes made on the setting pages
 * show on return.
 */
package zyxd.fish.live.ui.activity;

import android.app.Activity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.callenia.baselibrary.utils.AppUtils;
import com.callenia.baselibrary.utils.LogUtil;

import kotlin.text.StringsKt;

import zyxd.fish.live.R;
import zyxd.fish.live.banner.UserConfig;
import zyxd.fish.live.base.BaseActivity;
import zyxd.fish.live.overlay.ChannelChecker;
import fish.live.utils.AppHelper2;

//设置联系方式页
public class SetContactInformationActivity extends BaseActivity {

    private final String TAG = "设置联系方式页";

    @Override
    public int attachLayoutRes() {
        return R.layout.activity_set_contact_information;
    }

    @Override
    public void initData() {
    }

    @Override
    public void initView() {
        initPhone();
        initBackView();
        initSetContactInformationView();
    }

    @Override
    public void start() {
    }

    //屏蔽连接手机
    private void initPhone() {
        // Both conditions must hold to hide the area. Nothing here makes it visible again, so a
        // later resume cannot undo an earlier hide.
        if (ChannelChecker.isRestrictedChannel()) {
            if (UserConfig.INSTANCE.shouldHideConnectPhone()) {
                FrameLayout connectPhoneParent = (FrameLayout) findViewById(R.id.connectPhoneParent);
                connectPhoneParent.setVisibility(View.GONE);
            }
        }
    }

    //初始化返回
    private void initBackView() {
        AppHelper2.setupTopBarSimple((Activity) this, "设置联系方式", true, null);
    }

    //初始化设置联系方式View
    private void initSetContactInformationView() {
        setContactInformationTopView();
        setContactInformationBottomView();
    }

    //设置联系方式TopView
    private void setContactInformationTopView() {
        String phoneNumber = UserConfig.INSTANCE.getSetPhoneNumber2();
        // The WeChat id comes from the UserConfig.setWeChatId property delegate, while the phone
        // number comes from a plain getter.
        String wechatId = (String) UserConfig.setWeChatId.getValue(UserConfig.properties[87]);
        LogUtil.d(TAG, "初始化设置联系方式：手机号-" + phoneNumber + "-微信号-" + wechatId);
        // A null or whitespace-only value counts as unset, so "  " shows the placeholder.
        if (phoneNumber == null || StringsKt.isBlank(phoneNumber)) {
            TextView tv_set_phone_number = findViewById(R.id.tv_set_phone_number);
            tv_set_phone_number.setText("未设置");
        } else {
            TextView tv_set_phone_number = findViewById(R.id.tv_set_phone_number);
            tv_set_phone_number.setText(phoneNumber);
        }
        if (wechatId == null || StringsKt.isBlank(wechatId)) {
            TextView tv_set_wechat_id = findViewById(R.id.tv_set_wechat_id);
            tv_set_wechat_id.setText("未设置");
        } else {
            TextView tv_set_wechat_id = findViewById(R.id.tv_set_wechat_id);
            tv_set_wechat_id.setText(wechatId);
        }
        TextView tv_set_phone_number = findViewById(R.id.tv_set_phone_number);
        // setOnClickListener replaces any earlier listener, so running this again on every resume
        // does not stack handlers.
        tv_set_phone_number.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                jumpToSetPhoneNumberPage();
            }
        });
        TextView tv_set_wechat_id = findViewById(R.id.tv_set_wechat_id);
        tv_set_wechat_id.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                jumpToSetWeChatIDPage();
            }
        });
    }

    //跳转设置手机号页面
    private void jumpToSetPhoneNumberPage() {
        LogUtil.d(TAG, "跳转设置手机号页面");
        AppUtils.startActivity(this, SetPhoneNumberActivity.class, false);
    }

    //跳转设置微信号页面
    private void jumpToSetWeChatIDPage() {
        LogUtil.d(TAG, "跳转设置微信号页面");
        AppUtils.startActivity(this, SetWeChatIDActivity.class, false);
    }

    //设置联系方式BottomView
    private void setContactInformationBottomView() {
        // Only 0 takes the first branch. Every other value hides tip2 and tip3, so their click
        // listener has no effect there.
        if (UserConfig.INSTANCE.getMSex2() == 0) {
            TextView set_contact_tip2 = findViewById(R.id.set_contact_tip2);
            set_contact_tip2.setVisibility(View.VISIBLE);
            TextView set_contact_tip3 = findViewById(R.id.set_contact_tip3);
            set_contact_tip3.setVisibility(View.VISIBLE);
            TextView set_contact_tip1 = findViewById(R.id.set_contact_tip1);
            set_contact_tip1.setText(getString(R.string.set_contact_woman_tip1));
            ((TextView) findViewById(R.id.set_contact_tip2)).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    jumpToHighQualityPrivilegeWomanPage();
                }
            });
        } else {
            TextView set_contact_tip2 = findViewById(R.id.set_contact_tip2);
            set_contact_tip2.setVisibility(View.GONE);
            TextView set_contact_tip3 = findViewById(R.id.set_contact_tip3);
            set_contact_tip3.setVisibility(View.GONE);
            TextView set_contact_tip1 = findViewById(R.id.set_contact_tip1);
            set_contact_tip1.setText(getString(R.string.set_contact_man_tip));
        }
    }

    //跳转优质女嘉宾特权页面
    private void jumpToHighQualityPrivilegeWomanPage() {
        LogUtil.d(TAG, "跳转优质女嘉宾特权页面");
        AppHelper2.openWebViewNoScreenshots(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Rebuilds the whole view on every resume so the displayed phone number and WeChat id
        // match the current UserConfig values after returning from a setting page.
        initView();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}
