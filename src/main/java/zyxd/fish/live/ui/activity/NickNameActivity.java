/*
 * Collects a nickname, an age and an optional invite or promotion code during profile setup, then
 * submits them and moves on to the next screen. initView builds everything through initTt, which
 * sets the greeting, the random-name controls, the top bar, the click listeners and finally the
 * invite rows, chosen by channel. The next button stores the chosen code in UserConfig, and
 * uploadInfo checks the fields, caches the nickname and sends a Perfect record, opening
 * IconActivity when the result code is 0. onResume refills the nickname from the session cache or
 * a random-name request, and the age from UserConfig.
 */
package zyxd.fish.live.ui.activity;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.callenia.baselibrary.bean.Perfect;
import com.callenia.baselibrary.bean.PerfectRespond;
import com.callenia.baselibrary.utils.AppUtils;
import com.callenia.baselibrary.utils.CacheDataUtils;
import com.callenia.baselibrary.utils.LogUtil;

import zyxd.fish.live.R;
import zyxd.fish.live.base.BaseActivity;
import zyxd.fish.live.banner.UserConfig;
import zyxd.fish.live.home.NicknameLoader;
import zyxd.fish.live.home.PerfectInfoManager;
import zyxd.fish.live.overlay.ChannelChecker;
import zyxd.fish.live.trakerpoint.TrackerPoint;
import app.fish.live.ui.view.BirthAgeDialog;
import fish.live.utils.AppHelper2;
import fish.live.utils.UserSessionCache;

public class NickNameActivity extends BaseActivity {
    /**
     * Used by both the top-bar back button and the system back key; it records the event and then
     * opens GenderActivity.
     */
    private void back() {
        AppHelper2.recordStatEvent(NickNameActivity.this, "click_ReturnBT_InNicknamePage");
        AppUtils.startActivity(this, GenderActivity.class, true);
    }

    @Override
    public int attachLayoutRes() {
        return R.layout.activity_nick_name_layout;
    }

    @Override
    public void initView() {
        initTt();
    }

    /**
     * The greeting depends only on the sex value: 0 shows the "女士" greeting and any other value
     * the "先生" one.
     */
    private void initHelloTt() {
        TextView tv = (TextView) findViewById(R.id.nickHellTt);
        tv.setText(UserConfig.INSTANCE.getMSex2() == 0 ? "女士您好！请完善信息" : "先生您好！请完善信息");
    }

    /**
     * The branches are exclusive and checked in order, so the promo group shows only the promotion
     * row even if the channel is also an invite-share one. The invite-share channel shows the
     * invite row, and other channels show it only for sex 0 or the recall channel.
     */
    private void initInviteTwo() {
        if (ChannelChecker.isInPromoGroup()) {
            findViewById(R.id.promoteTwoParent).setVisibility(View.VISIBLE);
        } else {
            if (ChannelChecker.isInviteShareChannel()) {
                findViewById(R.id.nickNameInviteTwo).setVisibility(View.VISIBLE);
                findViewById(R.id.nickNameInviteTwoLine).setVisibility(View.VISIBLE);
                TextView textView = findViewById(R.id.nick_name_invite_txt);
                EditText editText = findViewById(R.id.nick_name_invite_input1);
                String inviteId = CacheDataUtils.INSTANCE.getInviteInfo();
                // A cached invite id is shown as fixed text instead of the input, and the next
                // button also reads the cache before the input, so a cached id always wins.
                if (!TextUtils.isEmpty(inviteId)) {
                    editText.setVisibility(View.GONE);
                    textView.setVisibility(View.VISIBLE);
                    textView.setText(inviteId);
                } else {
                    editText.setVisibility(View.VISIBLE);
                    textView.setVisibility(View.GONE);
                }
            } else {
                if (UserConfig.INSTANCE.getMSex2() == 0 || ChannelChecker.isRecallChannel()) {
                    RelativeLayout layout1 = (RelativeLayout) findViewById(R.id.nickNameInviteTwo);
                    findViewById(R.id.nickNameInviteTwoLine).setVisibility(View.VISIBLE);
                    layout1.setVisibility(View.VISIBLE);
                    // The row click only records a stat event; the input inside it stays editable.
                    layout1.setOnClickListener(v -> {
                        AppHelper2.recordStatEvent(NickNameActivity.this, "click_InviterID_InPersonalInformation");
                    });
                    findViewById(R.id.nick_name_invite_input1).setVisibility(View.VISIBLE);
                    findViewById(R.id.nick_name_invite_txt).setVisibility(View.GONE);
                }
            }

        }
    }

    private void initTtBackView() {
        AppHelper2.setupTopBarWithText(NickNameActivity.this, "个人信息", false, "", view -> {
            back();
        });
    }

    private void initRandomView() {
        // For sex 0 the random-name controls are hidden and the input is aligned to the parent's
        // right edge, matching requestNickName, which returns early for that value.
        if (UserConfig.INSTANCE.getMSex2() == 0) {
            ((ImageView) findViewById(R.id.nickNameRefresh)).setVisibility(View.GONE);
            ((TextView) findViewById(R.id.nickGenName)).setVisibility(View.GONE);
            EditText et = findViewById(R.id.nickNameTtTv);
            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) et.getLayoutParams();
            params.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
            et.setLayoutParams(params);
        }
    }

    private void initTt() {
        initHelloTt();
        initRandomView();
        initTtBackView();
        findViewById(R.id.nickNameContainerTwo).setVisibility(View.VISIBLE);

        ImageView mRefreshNickName = findViewById(R.id.nickNameRefresh);
        RelativeLayout mNamePic = findViewById(R.id.nickNameTtBirthClick);
        TextView mBirthDay = findViewById(R.id.nickNameBirthTtTv);
        TextView mNext = findViewById(R.id.nickNameNextTt);
        TextView mRefreshName = findViewById(R.id.nickGenName);
        EditText nickEt = findViewById(R.id.nickNameTtTv);

        // Calls updateNickName only when AppUtils.updateViewTime(1000) returns true; the text
        // button at the end of initTt uses the same check.
        mRefreshNickName.setOnClickListener(v -> {
            if (AppUtils.updateViewTime(1000)) {
                updateNickName();
            }
        });

        // Hides the nickname cursor and closes the keyboard before the age dialog opens; tapping
        // the nickname field makes the cursor visible again.
        mNamePic.setOnClickListener(v -> {
            nickEt.setCursorVisible(false);
            AppHelper2.recordStatEvent(NickNameActivity.this, "clickAgeBT");
            AppUtils.closeKeyBord(this, mNamePic);
            selectBirthDay(mBirthDay);
        });

        // Steps run in order: the invite code is stored first, then the promotion code overwrites
        // mInviteUserId, so in the promo group the promotion code is what gets uploaded. An empty
        // promotion code shows a toast and returns before uploadInfo.
        mNext.setOnClickListener(v -> {
            TrackerPoint.SingletonHolder.getTrackerPoint().track("FILL_NICKNAME_AND_AGE","填写昵称和生日点位",false);

            AppHelper2.recordStatEvent(NickNameActivity.this, "click_NextStepBT_InNicknamePage");
            String inviteCode = "";
            if (ChannelChecker.isInviteShareChannel()) {
                inviteCode = CacheDataUtils.INSTANCE.getInviteInfo();
                LogUtil.logWendy("邀请包邀请码_" +inviteCode);
                // 获取到邀请码
                if (TextUtils.isEmpty(inviteCode)) {
                    inviteCode = AppHelper2.getEditTextString((EditText) findViewById(R.id.nick_name_invite_input1));
                }
                // If neither the cache nor the input holds a code, the value read from the empty
                // input is stored as is.
                UserConfig.INSTANCE.setMInviteUserId(inviteCode);
            } else if (UserConfig.INSTANCE.getMSex2() == 0 || ChannelChecker.isRecallChannel()) {
                // 识别邀请码
                inviteCode = AppHelper2.getEditTextString((EditText) findViewById(R.id.nick_name_invite_input1));
                UserConfig.INSTANCE.setMInviteUserId(inviteCode);
            }

            // Both reads in this handler go through AppHelper2.getEditTextString on the invite or
            // promotion input.
            if (ChannelChecker.isInPromoGroup()) {
                String promoteCode = AppHelper2.getEditTextString((EditText) findViewById(R.id.promoteInputTwo));
                if (TextUtils.isEmpty(promoteCode)) {
                    AppHelper2.showToast("请填写推广码");
                    return;
                } else {
                    UserConfig.INSTANCE.setMInviteUserId(promoteCode);
                }
            }

            uploadInfo();
        });

        mRefreshName.setOnClickListener(v -> {
            if (AppUtils.updateViewTime(1000)) {
                updateNickName();
            }
        });

        nickEt.setOnClickListener(v -> {
            nickEt.setCursorVisible(true);
            AppHelper2.recordStatEvent(NickNameActivity.this, "clickUsernameInputBox");
            LogUtil.d("点击昵称输入按钮");
        });

        initInviteTwo();
    }


    private void updateNickName() {
        AppHelper2.recordStatEvent(this, "clickRandomUsername");
        requestNickName();
    }

    @Override
    public void initData() {
    }

    /**
     * Checks run in order: empty nickname, then a length under 2, then an empty age, and the first
     * failure shows its toast and stops. For example "A" passes the empty check but fails the
     * length check.
     */
    private void uploadInfo() {
        String nick = AppUtils.getEditText((EditText) this.findViewById(R.id.nickNameTtTv));
        if (TextUtils.isEmpty(nick)) {
            AppHelper2.showToast("请输入你的昵称");
            return;
        }
        if (nick.length() < 2) {
            AppHelper2.showToast("昵称请输入2-10个汉字");
            return;
        }
        String birthDay = AppUtils.getStringByTv(this.findViewById(R.id.nickNameBirthTtTv));
        if (TextUtils.isEmpty(birthDay)) {
            AppHelper2.showToast("请输入你的年龄");
            return;
        }

        // Age and nickname are written to UserConfig and the session cache before the request, so
        // onResume can restore them whatever the upload result.
        UserConfig.INSTANCE.setMAge(birthDay);
        UserConfig.INSTANCE.setMNick(nick);
        //设置缓存的昵称
        UserSessionCache.saveNickName(this, nick);
        uploadInfo(nick, birthDay);
    }
    private void selectBirthDay(TextView tv) {
        //选择年龄
        BirthAgeDialog ageDialog = new BirthAgeDialog(this);
        // An empty age leaves the label unchanged and the dialog open; a non-empty one is written
        // to the label, shown in #333333, recorded and the dialog dismissed.
        ageDialog.setCallback((position, age, value) -> {
            if (!TextUtils.isEmpty(age)) {
                tv.setText(age);
                tv.setTextColor(Color.parseColor("#333333"));
                AppHelper2.recordStatEvent(NickNameActivity.this, "clickChooseAgeBT");
                ageDialog.dismiss();
            }
        });
        ageDialog.show();
    }
    private void uploadInfo(String nickName, String age) {
        long uid = UserConfig.INSTANCE.getMUserId2();
        int sex = UserConfig.INSTANCE.getMSex2();
        // The age string taken from the label is turned into a birthday by AppUtils.getBirthDay
        // before it is sent.
        String birthDay = AppUtils.getBirthDay(age);
        String inviteUserId = UserConfig.INSTANCE.getMInviteUserId2();

        Perfect perfectData = new Perfect(uid, "", nickName, sex, birthDay, inviteUserId);
        PerfectInfoManager.getInstance().uploadUserInfo(perfectData, (data, msg, code, time) ->
        {
            // On code 0, when data is present and the sex value is 1, the auth tag from
            // PerfectRespond is stored through setSetPhoneNumber before IconActivity opens. Codes
            // 7 and 2 show nothing, and every other code shows the server message as a toast.
            if (code == 0) {
                if (data != null) {
                    int sex1 = UserConfig.INSTANCE.getMSex2();
                    if (sex1 == 1) {
                        PerfectRespond perfectRespond = (PerfectRespond) data;
                        if (perfectRespond != null) {
                            UserConfig.INSTANCE.setSetPhoneNumber(perfectRespond.getAuthTag());
                        }
                    }
                }
                AppUtils.startActivity(NickNameActivity.this, IconActivity.class, true);
            } else if (code != 7 && code != 2) {
                AppHelper2.showToast(msg);
            }
        });
    }

    @Override
    public void onBackPressed() {
        // Runs the default back handling and then back(), which records the event and opens
        // GenderActivity.
        super.onBackPressed();
        back();
    }

    private void requestNickName() {
        // Random names are never requested for sex value 0.
        if (UserConfig.INSTANCE.getMSex2() == 0) {
            return;
        }
        NicknameLoader.getInstance().loadRandomNickName(NickNameActivity.this, UserConfig.INSTANCE.getMUserId2(), (code, nickName) -> {
            // On success the name fills the input with the cursor placed at its end, so a
            // 4-character name sets the selection to 4. On a non-zero code or an empty name the
            // refresh controls are hidden and the input is aligned to the right, the same layout
            // initRandomView uses for sex 0.
            if (code == 0 && !TextUtils.isEmpty(nickName)) {
                EditText et = findViewById(R.id.nickNameTtTv);
                et.setText(nickName);
                et.setSelection(nickName.length());
            } else {
                ((ImageView) findViewById(R.id.nickNameRefresh)).setVisibility(View.GONE);
                ((TextView) findViewById(R.id.nickGenName)).setVisibility(View.GONE);
                EditText et = findViewById(R.id.nickNameTtTv);
                RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) et.getLayoutParams();
                params.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
                et.setLayoutParams(params);
            }
        });
    }

    @Override
    public void start() {
    }

    @Override
    public void onResume() {
        super.onResume();
        // A cached nickname takes priority over a new random one, so the name saved by uploadInfo
        // is shown again rather than replaced.
        String nick = UserSessionCache.getNickName(NickNameActivity.this);
        if (!TextUtils.isEmpty(nick)) {
            EditText et = findViewById(R.id.nickNameTtTv);
            et.setText(nick);
        } else {
            requestNickName();
        }
        // The age label is only overwritten when UserConfig holds a non-empty age; otherwise it
        // keeps its current text.
        String age = UserConfig.INSTANCE.getMAge2();
        if (!TextUtils.isEmpty(age)) {
            TextView tvError = findViewById(R.id.nickNameBirthTtTv);
            tvError.setText(age);
        }
    }
}
