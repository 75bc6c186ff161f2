/*
 * Builds a vertical panel in code with three verification rows: phone, real-name, and a person row
 * whose title reads as real-person or video depending on UserConfig.getVerifyType2(). Each row has
 * a title, a status text and an arrow, and the panel also has a top tip strip, dividers and, under
 * the last two rows, a hidden failure-reason line. The constructor creates every view, keeps the
 * ones that change later in weak-reference fields, then calls updatePhone, updatePersonVerify and
 * updateRealName to fill them. Those methods turn a status code into text, colour, arrow
 * visibility and clickability, and route taps to notifyCallback with an integer code: 0 phone, 1
 * or 4 real name, 2 video, 5 real person. Callers may call the update methods again later to
 * refresh a row.
 */
package app.fish.live.ui.view;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.callenia.baselibrary.utils.AppUtils;
import com.callenia.baselibrary.utils.LogUtil;

import java.lang.ref.WeakReference;

import zyxd.fish.live.R;
import zyxd.fish.live.banner.UserConfig;
import zyxd.fish.live.overlay.ChannelChecker;
import fish.live.utils.AppHelper2;

/**
 * Every tap this view handles is reported through the inherited notifyCallback(int); the codes are
 * picked in updatePhone and the private listener and reason helpers below.
 */
public final class AuthStatusView extends CallbackLayout implements View.OnClickListener {
    /**
     * Each referenced view is also added as a child under this layout, so get() returns it for as
     * long as it stays in this view tree; the update methods and helpers reach the views only
     * through these fields.
     */
    private WeakReference<TextView> phoneText;
    private WeakReference<ImageView> phoneArrow;
    private WeakReference<RelativeLayout> phoneLayout;
    private WeakReference<TextView> realNameState;
    private WeakReference<TextView> realNameReason;
    private WeakReference<ImageView> realNameArrow;
    private WeakReference<RelativeLayout> realNameLayout;
    private WeakReference<TextView> personVerifyState;
    private WeakReference<TextView> personVerifyReason;
    private WeakReference<ImageView> personVerifyArrow;
    private WeakReference<RelativeLayout> personVerifyLayout;

    /**
     * 构造方法
     */
    public AuthStatusView(Context context, String phoneNumber, String realName, String faceName, int realNameType, int faceType, boolean show3TypeVerify) {
        // phoneNumber feeds updatePhone, realName and realNameType feed updateRealName as failure
        // reason and status code, faceName and faceType feed updatePersonVerify, and
        // show3TypeVerify only controls the tip strip.
        super(context);

        LinearLayout mainLayout = new LinearLayout(context);
        // -1 is LayoutParams.MATCH_PARENT and -2, used throughout below, is WRAP_CONTENT, so this
        // column fills the whole layout.
        LinearLayout.LayoutParams mainLayoutParams = new LinearLayout.LayoutParams(
                -1,
                -1
        );
        mainLayout.setOrientation(LinearLayout.VERTICAL);
        mainLayout.setLayoutParams(mainLayoutParams);
        this.addView(mainLayout);

        // 顶部提示
        final TextView warnTx = new TextView(context);
        // The strip keeps a fixed 30dp height; only its text and visibility depend on
        // show3TypeVerify.
        RelativeLayout.LayoutParams warnTxParams = new RelativeLayout.LayoutParams(
                -1,
                AppHelper2.dpToPx(context, 30.0F)
        );
        // When show3TypeVerify is true the strip is GONE and takes no space; otherwise it keeps
        // the tip text.
        if (show3TypeVerify) {
            warnTx.setVisibility(View.GONE);
        } else {
            warnTx.setText("温馨提示：通过认证后可赚取更多收益哦");
        }
        warnTx.setGravity(Gravity.CENTER_VERTICAL);
        // A 12dp left inset, the same as the left margin of every row title and reason line, so
        // all text starts at one edge.
        int withPx = dpToPx(context, 12);
        warnTx.setBackgroundColor(Color.parseColor("#FFEBC1"));
        warnTx.setPadding(withPx, 0, 0, 0);
        warnTx.setTextColor(Color.parseColor("#F89100"));
        warnTx.setLayoutParams(warnTxParams);
        warnTx.setTextSize(AppHelper2.scaleFromDesignWidth(context, 14));
        mainLayout.addView(warnTx);

        // 手机认证
        final RelativeLayout divider1TempView = new RelativeLayout(context);
        RelativeLayout phoneLayout = new RelativeLayout(context);
        // Kept weakly so updatePhone can later set or clear the row's click listener.
        this.phoneLayout = new WeakReference<>(phoneLayout);
        RelativeLayout.LayoutParams phoneLayoutParams = new RelativeLayout.LayoutParams(
                -1,
                AppHelper2.designHeightToPx(context, 25)
        );
        phoneLayoutParams.topMargin = AppHelper2.designHeightToPx(context, 17);
        phoneLayout.setLayoutParams(phoneLayoutParams);
        mainLayout.addView(phoneLayout);

        final TextView phoneTitle = new TextView(context);
        RelativeLayout.LayoutParams phoneTitleParams = new RelativeLayout.LayoutParams(
                -2,
                -2
        );
        phoneTitle.setTextSize(AppHelper2.scaleFromDesignWidth(context, 18));
        phoneTitle.setText("手机认证");
        phoneTitle.setTextColor(Color.parseColor("#333333"));
        phoneTitleParams.addRule(RelativeLayout.CENTER_VERTICAL);
        phoneTitleParams.leftMargin = dpToPx(context, 12);
        phoneTitle.setLayoutParams(phoneTitleParams);
        phoneLayout.addView(phoneTitle);

        // The state group holds the status text and arrow, pinned to the right edge with a 12dp
        // margin and centred vertically in the row.
        final RelativeLayout phoneStateLayout = new RelativeLayout(context);
        RelativeLayout.LayoutParams phoneStateLayoutParams = new RelativeLayout.LayoutParams(
                -2,
                -2
        );
        phoneStateLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        phoneStateLayoutParams.addRule(RelativeLayout.CENTER_VERTICAL);
        phoneStateLayoutParams.rightMargin = dpToPx(context, 12);
        phoneStateLayout.setLayoutParams(phoneStateLayoutParams);
        phoneLayout.addView(phoneStateLayout);

        final TextView phoneStateTempView1 = new TextView(context);
        // The view is read back through the reference on the next line; updatePhone later writes
        // to it through this field.
        this.phoneText = new WeakReference<>(phoneStateTempView1);
        TextView phoneStateTempView2 = this.phoneText.get();
        RelativeLayout.LayoutParams phoneStateTempView2Params = new RelativeLayout.LayoutParams(
                -2,
                -2
        );
        phoneStateTempView2.setTextSize(AppHelper2.scaleFromDesignWidth(context, 16));
        // The arrow below is placed with RIGHT_OF this id; RelativeLayout resolves that rule only
        // among siblings of the same parent, so the person row reusing this id in its own state
        // group does not affect this row.
        phoneStateTempView2.setId(R.id.videoVerifyStateId);
        phoneStateTempView2.setTextColor(Color.parseColor("#FF2E2E"));
        phoneStateTempView2.setLayoutParams(phoneStateTempView2Params);
        phoneStateLayout.addView(phoneStateTempView2);

        // Kept weakly so updatePhone can show the arrow when no number is bound and hide it
        // otherwise.
        final ImageView phoneTempIcon = new ImageView(context);
        this.phoneArrow = new WeakReference<>(phoneTempIcon);
        ImageView phoneIcon = this.phoneArrow.get();
        RelativeLayout.LayoutParams phoneIconParams = new RelativeLayout.LayoutParams(
                -2,
                -2
        );
        phoneIconParams.addRule(RelativeLayout.RIGHT_OF, R.id.videoVerifyStateId);
        phoneIconParams.leftMargin = dpToPx(context, 5);
        phoneIconParams.addRule(RelativeLayout.CENTER_VERTICAL);
        phoneIcon.setLayoutParams(phoneIconParams);
        phoneIcon.setScaleType(ImageView.ScaleType.FIT_XY);
        phoneIcon.setImageResource(R.mipmap.back_black_right_one);
        phoneStateLayout.addView(phoneIcon);

        // 满足渠道和配置条件时隐藏手机认证及其分割线
        if (ChannelChecker.isJmlHuaweiChannel()) {
            if (UserConfig.INSTANCE.isCheckServer2()) {
                divider1TempView.setVisibility(View.GONE);
                phoneLayout.setVisibility(View.GONE);
            } else {
                divider1TempView.setVisibility(View.VISIBLE);
                phoneLayout.setVisibility(View.VISIBLE);
            }
        }

        // Must run after phoneText and phoneArrow are assigned, because updatePhone reads both; it
        // sets the status text, arrow and click handler for the given number.
        updatePhone(phoneNumber);

        // A 1dp line with an 18-unit gap above it; the two dividers below use the same size, gap
        // and colour.
        RelativeLayout.LayoutParams divider1TempViewParams = new RelativeLayout.LayoutParams(
                -1,
                AppUtils.dip2px(context, 1.0F)
        );
        divider1TempViewParams.topMargin = AppHelper2.designHeightToPx(context, 18);
        divider1TempView.setLayoutParams(divider1TempViewParams);
        divider1TempView.setBackgroundColor(Color.parseColor("#EAEAEA"));
        mainLayout.addView(divider1TempView);

        // 实名认证
        final RelativeLayout realNameLayoutTempView = new RelativeLayout(context);
        // Kept weakly so setRealNameListener can change the row's clickability and listener.
        this.realNameLayout = new WeakReference<>(realNameLayoutTempView);
        RelativeLayout realNameLayout = this.realNameLayout.get();
        RelativeLayout.LayoutParams realNameLayoutParams = new RelativeLayout.LayoutParams(
                -1,
                AppHelper2.designHeightToPx(context, 25)
        );
        realNameLayoutParams.topMargin = AppHelper2.designHeightToPx(context, 17);
        realNameLayout.setLayoutParams(realNameLayoutParams);
        mainLayout.addView(realNameLayout);

        final TextView realNameTitle = new TextView(context);
        RelativeLayout.LayoutParams realNameTitleParams = new RelativeLayout.LayoutParams(
                -2,
                -2
        );
        realNameTitle.setTextSize(AppHelper2.scaleFromDesignWidth(context, 18));
        realNameTitle.setText("实名认证");
        realNameTitle.setTextColor(Color.parseColor("#333333"));
        realNameTitleParams.addRule(RelativeLayout.CENTER_VERTICAL);
        realNameTitleParams.leftMargin = dpToPx(context, 12);
        realNameTitle.setLayoutParams(realNameTitleParams);
        realNameLayout.addView(realNameTitle);

        final RelativeLayout realNameStateLayout = new RelativeLayout(context);
        RelativeLayout.LayoutParams realNameStateLayoutParams = new RelativeLayout.LayoutParams(
                -2,
                -2
        );
        realNameStateLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        realNameStateLayoutParams.addRule(RelativeLayout.CENTER_VERTICAL);
        realNameStateLayoutParams.rightMargin = dpToPx(context, 12);
        realNameStateLayout.setLayoutParams(realNameStateLayoutParams);
        realNameLayout.addView(realNameStateLayout);

        // Its empty text and initial green colour are replaced by updateRealName at the end of the
        // constructor.
        final TextView realNameStateText = new TextView(context);
        this.realNameState = new WeakReference<>(realNameStateText);
        RelativeLayout.LayoutParams realNameStateTextParams = new RelativeLayout.LayoutParams(
                -2,
                -2
        );
        realNameStateText.setTextSize(AppHelper2.scaleFromDesignWidth(context, 16));
        realNameStateText.setId(R.id.realNameVerifyStateId);
        realNameStateText.setTextColor(Color.parseColor("#2DB462"));
        realNameStateText.setLayoutParams(realNameStateTextParams);
        realNameStateLayout.addView(realNameStateText);

        final ImageView realNameStateIcon = new ImageView(context);
        this.realNameArrow = new WeakReference<>(realNameStateIcon);
        ImageView realNameIcon = this.realNameArrow.get();
        // Starts hidden; updateRealName decides its visibility from the status code.
        realNameIcon.setVisibility(View.GONE);
        RelativeLayout.LayoutParams realNameIconParams = new RelativeLayout.LayoutParams(
                -2,
                -2
        );
        realNameIconParams.addRule(RelativeLayout.RIGHT_OF, R.id.realNameVerifyStateId);
        realNameIconParams.leftMargin = dpToPx(context, 5);
        realNameIconParams.addRule(RelativeLayout.CENTER_VERTICAL);
        realNameIcon.setLayoutParams(realNameIconParams);
        realNameIcon.setScaleType(ImageView.ScaleType.FIT_XY);
        realNameIcon.setImageResource(R.mipmap.back_black_right_one);
        realNameStateLayout.addView(realNameIcon);

        // The reason line is added to the column directly under the real-name row, not inside it,
        // so making it visible pushes the next divider down.
        final TextView realNameTx = new TextView(context);
        this.realNameReason = new WeakReference<>(realNameTx);
        TextView realNameReason = this.realNameReason.get();
        RelativeLayout.LayoutParams realNameReasonParams = new RelativeLayout.LayoutParams(
                -2,
                -2
        );
        realNameReasonParams.leftMargin = dpToPx(context, 12);
        realNameReasonParams.topMargin = AppHelper2.designHeightToPx(context, 7);
        // Overrides the WRAP_CONTENT width passed above with MATCH_PARENT, so a long reason wraps
        // at the column width.
        realNameReasonParams.width = -1;
        // Stays hidden until showRealNameReason is called with VISIBLE.
        realNameReason.setVisibility(View.GONE);
        realNameReason.setLayoutParams(realNameReasonParams);
        realNameReason.setTextColor(Color.parseColor("#FF2E2E"));
        realNameReason.setTextSize(AppHelper2.scaleFromDesignWidth(context, 14));
        mainLayout.addView(realNameReason);

        final RelativeLayout divider2TempView = new RelativeLayout(context);
        RelativeLayout.LayoutParams divider2TempViewParams = new RelativeLayout.LayoutParams(
                -1,
                AppUtils.dip2px(context, 1.0F)
        );
        divider2TempViewParams.topMargin = AppHelper2.designHeightToPx(context, 18);
        divider2TempView.setLayoutParams(divider2TempViewParams);
        divider2TempView.setBackgroundColor(Color.parseColor("#EAEAEA"));
        mainLayout.addView(divider2TempView);

        // 真人认证
        final RelativeLayout personVerifyLayoutTempView = new RelativeLayout(context);
        // Kept weakly so setRealPersonListener and setVideoListener can change the row's
        // clickability and listener.
        this.personVerifyLayout = new WeakReference<>(personVerifyLayoutTempView);
        RelativeLayout personVerifyLayout = this.personVerifyLayout.get();
        RelativeLayout.LayoutParams personVerifyLayoutParams = new RelativeLayout.LayoutParams(
                -1,
                AppHelper2.designHeightToPx(context, 25)
        );
        personVerifyLayoutParams.topMargin = AppHelper2.designHeightToPx(context, 17);
        personVerifyLayout.setLayoutParams(personVerifyLayoutParams);
        mainLayout.addView(personVerifyLayout);

        final TextView personVerifyTitle = new TextView(context);
        RelativeLayout.LayoutParams personVerifyTitleParams = new RelativeLayout.LayoutParams(
                -2,
                -2
        );
        personVerifyTitle.setTextSize(AppHelper2.scaleFromDesignWidth(context, 18));
        // The title is fixed at construction: getVerifyType2() equal to 1 gives the real-person
        // title, any other value the video title. updatePersonVerify reads the same flag on every
        // call to pick its code table, so title and status match only while the flag stays
        // unchanged.
        personVerifyTitle.setText(UserConfig.INSTANCE.getVerifyType2() == 1 ? "真人认证" : "视频认证");
        personVerifyTitle.setTextColor(Color.parseColor("#333333"));
        personVerifyTitleParams.addRule(RelativeLayout.CENTER_VERTICAL);
        personVerifyTitleParams.leftMargin = dpToPx(context, 12);
        personVerifyTitle.setLayoutParams(personVerifyTitleParams);
        personVerifyLayout.addView(personVerifyTitle);

        final RelativeLayout personVerifyStateLayout = new RelativeLayout(context);
        RelativeLayout.LayoutParams personVerifyStateLayoutParams = new RelativeLayout.LayoutParams(
                -2,
                -2
        );
        personVerifyStateLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        personVerifyStateLayoutParams.addRule(RelativeLayout.CENTER_VERTICAL);
        personVerifyStateLayoutParams.rightMargin = dpToPx(context, 12);
        personVerifyStateLayout.setLayoutParams(personVerifyStateLayoutParams);
        personVerifyLayout.addView(personVerifyStateLayout);

        final TextView personVerifyStateTempView1 = new TextView(context);
        this.personVerifyState = new WeakReference<>(personVerifyStateTempView1);
        TextView personVerifyStateTempView2 = this.personVerifyState.get();
        RelativeLayout.LayoutParams personVerifyStateTempView2Params = new RelativeLayout.LayoutParams(
                -2,
                -2
        );
        personVerifyStateTempView2.setTextSize(AppHelper2.scaleFromDesignWidth(context, 16));
        // Placeholder status, replaced by updatePersonVerify at the end of the constructor.
        personVerifyStateTempView2.setText("未通过");
        // Same id as the phone status text; the arrow's RIGHT_OF below still resolves to this view
        // because it is the sibling inside this state group.
        personVerifyStateTempView2.setId(R.id.videoVerifyStateId);
        personVerifyStateTempView2.setTextColor(Color.parseColor("#FF2E2E"));
        personVerifyStateTempView2.setLayoutParams(personVerifyStateTempView2Params);
        personVerifyStateLayout.addView(personVerifyStateTempView2);

        final ImageView personVerifyTempIcon = new ImageView(context);
        this.personVerifyArrow = new WeakReference<>(personVerifyTempIcon);
        ImageView personVerifyIcon = this.personVerifyArrow.get();
        RelativeLayout.LayoutParams personVerifyIconParams = new RelativeLayout.LayoutParams(
                -2,
                -2
        );
        personVerifyIconParams.addRule(RelativeLayout.RIGHT_OF, R.id.videoVerifyStateId);
        personVerifyIconParams.leftMargin = dpToPx(context, 5);
        personVerifyIconParams.addRule(RelativeLayout.CENTER_VERTICAL);
        personVerifyIcon.setLayoutParams(personVerifyIconParams);
        personVerifyIcon.setScaleType(ImageView.ScaleType.FIT_XY);
        personVerifyIcon.setImageResource(R.mipmap.back_black_right_one);
        personVerifyStateLayout.addView(personVerifyIcon);

        // Failure-reason line for the person row, added to the column under that row and hidden
        // until showPersonVerifyReason shows it.
        final TextView personVerifyTx = new TextView(context);
        this.personVerifyReason = new WeakReference<>(personVerifyTx);
        TextView personVerifyTx2 = this.personVerifyReason.get();
        RelativeLayout.LayoutParams personVerifyTxParams = new RelativeLayout.LayoutParams(
                -2,
                -2
        );
        personVerifyTxParams.leftMargin = dpToPx(context, 12);
        personVerifyTxParams.topMargin = AppHelper2.designHeightToPx(context, 7);
        // MATCH_PARENT width replaces the WRAP_CONTENT from the constructor, as for the real-name
        // reason line.
        personVerifyTxParams.width = -1;
        personVerifyTx2.setLayoutParams(personVerifyTxParams);
        personVerifyTx2.setTextColor(Color.parseColor("#FF2E2E"));
        personVerifyTx2.setTextSize(AppHelper2.scaleFromDesignWidth(context, 14));
        personVerifyTx2.setVisibility(View.GONE);
        mainLayout.addView(personVerifyTx2);

        final RelativeLayout divider3TempView = new RelativeLayout(context);
        RelativeLayout.LayoutParams divider3TempViewParams = new RelativeLayout.LayoutParams(
                -1,
                AppUtils.dip2px(context, 1.0F)
        );
        divider3TempViewParams.topMargin = AppHelper2.designHeightToPx(context, 18);
        divider3TempView.setLayoutParams(divider3TempViewParams);
        divider3TempView.setBackgroundColor(Color.parseColor("#EAEAEA"));
        mainLayout.addView(divider3TempView);

        // Runs last, once every reference field is set, so the state, arrow, listener and reason
        // updates reach their views. updateRealName gets checkState 0, so status 0 shows the
        // not-verified text and keeps the reason line hidden instead of showing a failure.
        updatePersonVerify(faceName, faceType);
        updateRealName(realName, realNameType, 0);

    }

    /**
     * Row and reason taps use listeners set by the helpers below; this override does nothing.
     */
    @Override
    public void onClick(View v) {
    }


    /**
     * 更新手机认证状态
     *
     * @param name 手机号
     */
    public void updatePhone(String name) {
        if (this.phoneText != null) {
            TextView nameText = phoneText.get();
            // TextUtils.isEmpty treats null and "" alike, so either shows the unbound text in grey
            // with the arrow, and a tap on the row calls notifyCallback(0).
            if (TextUtils.isEmpty(name)) {
                nameText.setText("未绑定");
                if (this.phoneArrow != null) {
                    ImageView iconText = phoneArrow.get();
                    iconText.setVisibility(View.VISIBLE);
                }

                nameText.setTextColor(Color.parseColor("#999999"));
                if (this.phoneLayout != null) {
                    RelativeLayout layout = this.phoneLayout.get();
                    layout.setOnClickListener(new OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            notifyCallback(0);
                        }
                    });
                }
            } else {
                // With a number, the row listener is removed, the arrow hidden and the masked
                // number shown in green.
                if (this.phoneLayout != null) {
                    RelativeLayout layout = this.phoneLayout.get();
                    layout.setOnClickListener(null);
                }
                if (this.phoneArrow != null) {
                    this.phoneArrow.get().setVisibility(View.GONE);
                }
                nameText.setVisibility(View.VISIBLE);
                // maskPhone returns "" when the number, after any '#' prefix, is not 11
                // characters, so such a number leaves the status blank.
                nameText.setText(maskPhone(name));
                nameText.setTextColor(Color.parseColor("#2DB462"));
            }
        }
    }

    /**
     * 更新实名认证状态
     *
     * @param realName       失败原因
     * @param verifyType     0：未认证，1：已实名，2：审核中，3：审核不通过
     * @param checkState     1：未认证时也显示失败原因
     */
    public void updateRealName(String realName, int verifyType, int checkState) {
        // statusTextColor goes to Color.parseColor below, so every branch sets a colour string,
        // the default branch included.
        String statusTxt = "";
        String statusTextColor = "";
        // 可点击
        int yes = 1;
        // 不可点击
        int notJump = 0;
        // 箭头显示
        int visible = View.VISIBLE;
        // 箭头不显示
        int gone = View.GONE;
        // The arrow is hidden unless the code is 0, 3 or an unknown value.
        int isVisible = gone;
        // Example: verifyType 3 with reason r gives the failure status in red, a clickable row, a
        // visible arrow and the reason line showing r; verifyType 0 with checkState 1 looks the
        // same, while verifyType 0 with checkState 0 shows the grey not-verified text and hides
        // the reason.
        switch (verifyType) {
            case 0:
                setRealNameListener(yes);
                isVisible = visible;
                if (checkState == 1) {
                    statusTxt = "未通过";
                    statusTextColor = "#FF2E2E";
                    showRealNameReason(View.VISIBLE, realName);
                } else {
                    statusTxt = "未认证";
                    statusTextColor = "#999999";
                    showRealNameReason(View.GONE, "");
                }
                break;
            case 1:
                setRealNameListener(notJump);
                // When getVerifyType2() is 1 the status shows the name from
                // UserConfig.getRealName2() instead of a fixed verified label; the realName
                // parameter is the failure reason and is not shown here.
                if (UserConfig.INSTANCE.getVerifyType2() == 1) {
                    statusTxt = UserConfig.INSTANCE.getRealName2();
                } else {
                    statusTxt = "已认证";
                }
                statusTextColor = "#2DB462";
                // 认证通过，不显示箭头
                showRealNameReason(View.GONE, "");
                break;
            case 2:
                statusTxt = "审核中";
                statusTextColor = "#FF9907";
                // 审核不允许提交
                setRealNameListener(notJump);
                // 审核中，不显示箭头
                showRealNameReason(View.GONE, "");
                break;
            case 3:
                statusTxt = "未通过";
                statusTextColor = "#FF2E2E";
                // 设置可以提交实名认证
                setRealNameListener(yes);
                // 未通过，显示箭头
                isVisible = visible;
                // 显示失败原因
                showRealNameReason(View.VISIBLE, realName);
                break;
            // Unknown codes blank the status in red and show the arrow, but leave the row's
            // clickability and the reason line as earlier calls set them.
            default:
                statusTxt = "";
                statusTextColor = "#FF2E2E";
                isVisible = visible;
                break;
        }

        // Both the field and its referent are checked, so a missing view only skips its part of
        // the update.
        if (this.realNameState != null) {
            TextView nameText = realNameState.get();
            if (nameText != null) {
                nameText.setText(statusTxt);
                nameText.setTextColor(Color.parseColor(statusTextColor));
            }
        }

        if (this.realNameArrow != null) {
            ImageView iconText = realNameArrow.get();
            if (iconText != null) {
                iconText.setVisibility(isVisible);
            }
        }
    }

    /**
     * 更新真人认证或者视频认证状态
     *
     * @param faceName     失败原因
     * @param faceType     真人认证 0：未认证，1：已通过，2：未通过；视频认证 0：未认证，1：已认证，2：审核中，3：审核不通过
     */
    public void updatePersonVerify(String faceName, int faceType) {
        String statusTxt = "";
        String statusTextColor = "";
        int isVisible = View.GONE;
        // The flag selects one of two code tables. Real-person uses 0 not verified, 1 passed, 2
        // failed, so code 3 falls to default there. Video uses 0 not verified, 1 verified, 2 under
        // review, 3 failed.
        if (UserConfig.INSTANCE.getVerifyType2() == 1) {
            /**
             * 真人认证
             */
            // 允许进行认证
            int yes = 1;
            // 认证不允许操作
            int notJump = 0;
            switch (faceType) {
                case 0:
                    // Taps set by setRealPersonListener report 5, and those set by
                    // setVideoListener report 2.
                    setRealPersonListener(yes);
                    statusTxt = "未认证";
                    statusTextColor = "#999999";
                    isVisible = View.VISIBLE;
                    showPersonVerifyReason(View.GONE,"");
                    break;
                case 1:
                    setRealPersonListener(notJump);
                    statusTxt = "已通过";
                    statusTextColor = "#2DB462";
                    isVisible = View.GONE;
                    showPersonVerifyReason(View.GONE,"");
                    break;
                case 2:
                    isVisible = View.VISIBLE;
                    setRealPersonListener(yes);
                    statusTxt = "未通过";
                    statusTextColor = "#FF2E2E";
                    // Only the failed code shows the reason line, with faceName as its text.
                    showPersonVerifyReason(View.VISIBLE, faceName);
                    break;
                default:
                    statusTxt = "";
                    statusTextColor = "#FF2E2E";
                    isVisible = View.VISIBLE;
                    break;
            }
        } else {
            /**
             * 视频认证
             */
            // 允许进行认证
            int yes = 1;
            // 认证不允许操作
            int notJump = 0;
            switch (faceType) {
                case 0:
                    // 0：未认证
                    setVideoListener(yes);
                    statusTxt = "未认证";
                    statusTextColor = "#999999";
                    isVisible = View.VISIBLE;
                    showPersonVerifyReason(View.GONE,"");
                    break;
                case 1:
                    // 1：已通过
                    setVideoListener(notJump);
                    statusTxt = "已认证";
                    statusTextColor = "#2DB462";
                    isVisible = View.GONE;
                    showPersonVerifyReason(View.GONE,"");
                    break;
                case 2:
                    // 2：审核中
                    // 不允许提交
                    setVideoListener(notJump);
                    statusTxt = "审核中";
                    statusTextColor = "#FF9907";
                    isVisible = View.GONE;
                    showPersonVerifyReason(View.GONE,"");
                    break;
                case 3:
                    // 3：审核不通过
                    // 允许重新提交
                    setVideoListener(yes);
                    statusTxt = "未通过";
                    statusTextColor = "#FF2E2E";
                    isVisible = View.VISIBLE;
                    // 审核不通过时显示失败原因
                    showPersonVerifyReason(View.VISIBLE, faceName);
                    break;
                // As in the real-person branch, unknown codes leave the row's listener and reason
                // line unchanged.
                default:
                    statusTxt = "";
                    statusTextColor = "#FF2E2E";
                    isVisible = View.VISIBLE;
                    break;
            }
        }

        // The same null checks as in updateRealName, so a missing view only skips that part.
        if (this.personVerifyState != null) {
            TextView nameText = personVerifyState.get();
            if (nameText != null) {
                nameText.setText(statusTxt);
                nameText.setTextColor(Color.parseColor(statusTextColor));
            }
        }

        if (this.personVerifyArrow != null) {
            ImageView iconText = personVerifyArrow.get();
            if (iconText != null) {
                iconText.setVisibility(isVisible);
            }
        }
    }

    /**
     * Only type 1 enables the row; any other value makes it non-clickable. When enabled, a tap
     * reports 4 if getVerifyType2() is 1 and 1 otherwise, the same pair showRealNameReason uses
     * for the reason line.
     */
    private void setRealNameListener(int type) {
        if (this.realNameLayout == null) {
            return;
        }

        RelativeLayout layout = this.realNameLayout.get();
        if (layout == null) {
            return;
        }

        if (type == 1) {
            LogUtil.d("实名认证可点击--");
            layout.setClickable(true);
            if (UserConfig.INSTANCE.getVerifyType2() == 1) {
                LogUtil.logLogic("实名认证可点击--跳转支付宝实名H5");
                // 实名是跳转支付宝
                layout.setOnClickListener(v -> notifyCallback(4));
            } else {
                LogUtil.logLogic("实名认证可点击--跳转客户端实名");
                // 实名是跳转客户端内实名认证
                layout.setOnClickListener(v -> notifyCallback(1));
            }
        } else {
            LogUtil.d("实名认证不可点击--");
            // The earlier listener stays attached; turning off clickable stops touch taps from
            // reaching it until a later call enables the row again.
            layout.setClickable(false);
        }
    }

    /**
     * Same pattern as setVideoListener but reports 5; both write to the same person row, so the
     * last call decides which code a tap sends.
     */
    private void setRealPersonListener(int type) {
        if (this.personVerifyLayout == null) {
            return;
        }

        RelativeLayout temp = this.personVerifyLayout.get();
        if (temp == null) {
            return;
        }
        if (type == 1) {
            temp.setClickable(true);
            temp.setOnClickListener(v -> notifyCallback(5));
        } else {
            temp.setClickable(false);
        }


    }

    /**
     * Enables the person row with a listener that reports 2 when type is 1; any other type makes
     * it non-clickable.
     */
    private void setVideoListener(int type) {
        if (this.personVerifyLayout == null) {
            return;
        }

        RelativeLayout temp = this.personVerifyLayout.get();
        if (temp == null) {
            return;
        }
        if (type == 1) {
            temp.setClickable(true);
            temp.setOnClickListener(v -> notifyCallback(2));
        } else {
            temp.setClickable(false);
        }


    }

    /**
     * The text is rewritten even when the line is being hidden. Clickability follows the reason,
     * not the visibility: a non-empty reason makes the line tappable, reporting 5 or 2 by the same
     * flag as the row. A null reason is concatenated as "null" but counts as empty for
     * TextUtils.isEmpty, so the line is not clickable.
     */
    private void showPersonVerifyReason(int visible, String reason) {
        LogUtil.logLogic("视频认证或真人认证原因--显示= " + visible + "--error= " + reason);
        if (this.personVerifyReason == null) {
            return;
        }

        TextView temp = this.personVerifyReason.get();
        if (temp == null) {
            return;
        }

        temp.setVisibility(visible);
        temp.setText("失败原因：" + reason);
        if (!TextUtils.isEmpty(reason)) {
            LogUtil.d("视频认证或真人认证原因--可点击");
            temp.setClickable(true);
            if (UserConfig.INSTANCE.getVerifyType2() == 1) {
                // 真人认证
                temp.setOnClickListener(v -> notifyCallback(5));
            } else {
                // 视频认证
                temp.setOnClickListener(v -> notifyCallback(2));
            }
        } else {
            LogUtil.d("视频认证或真人认证原因--不可点击");
            temp.setClickable(false);
        }
    }

    // 显示提交失败原因
    private void showRealNameReason(int visible, String error) {
        LogUtil.logLogic("实名认证原因--显示= " + visible + "--error= " + error);
        if (this.realNameReason == null) {
            return;
        }

        TextView temp = this.realNameReason.get();
        if (temp == null) {
            return;
        }

        temp.setVisibility(visible);
        temp.setText("失败原因：" + error);
        if (!TextUtils.isEmpty(error)) {
            LogUtil.d("实名认证原因可点击--");
            temp.setClickable(true);
            if (UserConfig.INSTANCE.getVerifyType2() == 1) {
                LogUtil.logLogic("实名认证可点击--跳转支付宝实名H5");
                // 实名是跳转支付宝
                temp.setOnClickListener(v -> notifyCallback(4));
            } else {
                LogUtil.logLogic("实名认证可点击--跳转客户端实名");
                // 实名是跳转客户端内实名认证
                temp.setOnClickListener(v -> notifyCallback(1));
            }
        } else {
            LogUtil.d("实名认证原因不可点击--");
            temp.setClickable(false);
        }
    }

    /**
     * Keeps the first three and last four characters around four asterisks, for example
     * "13812345678" gives "138****5678". With a '#', only the part after the first '#' is used, so
     * "86#13812345678" gives the same result. Null, empty, or any other length gives "".
     */
    private static String maskPhone(String phone) {
        if (!TextUtils.isEmpty(phone)) {
            String tempPhone = phone;
            if (phone.contains("#")) {
                // The -1 limit keeps trailing empty pieces, so index 1 exists whenever the string
                // contains '#'; "86#" yields "" there, which then fails the length test.
                tempPhone = phone.split("#", -1)[1];
            }
            if (tempPhone.length() == 11) {
                String start = tempPhone.substring(0, 3);
                String end = tempPhone.substring(7, 11);
                return start + "****" + end;
            }
        }
        return "";
    }
}
