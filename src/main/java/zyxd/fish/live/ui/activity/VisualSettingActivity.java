/*
 * Lets a user view and change their charge prices for video calls, text/picture messages and
 * contact details. start() asks VisualModel for the current config through the presenter, and
 * getVisualConfigSuccess fills the price labels and the four price-tier lists. Tapping a row opens
 * a PricePickerPopup built from that row's tier list. A choice above the computed ceiling first
 * shows a notice dialog from priceViewSure and is then clamped to the ceiling.
 * notifyServiceRefreshData reads all three labels back and uploads them as one VideoConfig, so the
 * on-screen labels act as the shared state between picking and uploading.
 */
package zyxd.fish.live.ui.activity;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.PropertyReference1Impl;
import kotlin.jvm.internal.Ref;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KProperty;
import kotlin.text.StringsKt;

import com.callenia.baselibrary.base.IView;
import com.callenia.baselibrary.bean.PriceData;
import com.callenia.baselibrary.bean.VideoConfig;
import com.callenia.baselibrary.bean.VideoConfigInfo;
import com.callenia.baselibrary.dialog.AlertDialog;
import com.callenia.baselibrary.utils.AppUtils;
import com.callenia.baselibrary.utils.LogUtil;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import zyxd.fish.live.R;
import zyxd.fish.live.banner.UserConfig;
import zyxd.fish.live.base.BaseActivity;
import zyxd.fish.live.callback.ProgressListener;
import zyxd.fish.live.mvp.bean.User;
import zyxd.fish.live.mvp.contract.VisualConfigContract;
import zyxd.fish.live.mvp.model.VisualModel;
import zyxd.fish.live.mvp.presenter.VisualPresenter;
import zyxd.fish.live.overlay.PageNavigator;
import zyxd.fish.live.rx.mapper.RetryWithDelay;
import app.fish.live.ui.view.PricePickerPopup;
import fish.live.utils.AppHelper;
import fish.live.utils.AppHelper2;
import fish.live.utils.LiveDialogHelper;
import fish.live.utils.ToastKt;
import fish.live.utils.UpdateClickListener;
import fish.live.utils.UpdateClickListener2;

public final class VisualSettingActivity extends BaseActivity implements VisualConfigContract.VisualConfigView {
    /**
     * Kotlin reflection descriptor for the lazily delegated mPresenter property.
     */
    static final KProperty[] $$delegatedProperties = {Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(VisualSettingActivity.class), "mPresenter", "getMPresenter()Lzyxd/fish/live/mvp/presenter/VisualPresenter;"))};
    /**
     * The presenter is built on the first getMPresenter() call and reused after that, so every
     * caller shares one instance.
     */
    private final Lazy mPresenter$delegate = LazyKt.lazy(new Function0<VisualPresenter>() {
        @Override
        public final VisualPresenter invoke() {
            return new VisualPresenter();
        }
    });
    /**
     * Taken from the fetched config and sent back unchanged as the fourth VideoConfig argument on
     * each upload.
     */
    private int voicePrice;
    /**
     * Filled from the config's expire time; getMaxCoin falls back to the user's stored charm level
     * when this is zero or less.
     */
    private int charmLevel;
    /**
     * Level that getVideoMaxCoin compares against each tier's level.
     */
    private int highGradeLev;
    /**
     * Tier lists are replaced wholesale on each config load; an empty list makes the matching
     * row's click do nothing, apart from the contact row's stat event.
     */
    private final List<PriceData> mVideoPrices = (List) new ArrayList();
    private final List<PriceData> mSoundPrices = (List) new ArrayList();
    private final List<PriceData> chatPrices = (List) new ArrayList();
    private final List<PriceData> contactList = (List) new ArrayList();

    private final VisualPresenter getMPresenter() {
        return (VisualPresenter) this.mPresenter$delegate.getValue();
    }

    @Override
    public final int attachLayoutRes() {
        return R.layout.activity_visual_setting;
    }

    @Override
    public final void initView() {
        // The view must be attached before start() runs, because start() reads mPresenter.view to
        // show loading.
        getMPresenter().attachView(this);
        initBackView();
        // Visibility 8 is View.GONE and 0 is View.VISIBLE, so the video tip is hidden only when
        // getMSex2() returns 1.
        if (UserConfig.INSTANCE.getMSex2() == 1) {
            TextView textView = (TextView) findViewById(R.id.settingVideoTip);
            Intrinsics.checkNotNullExpressionValue(textView, "settingVideoTip");
            textView.setVisibility(8);
        } else {
            TextView textView2 = (TextView) findViewById(R.id.settingVideoTip);
            Intrinsics.checkNotNullExpressionValue(textView2, "settingVideoTip");
            textView2.setVisibility(0);
        }
        videoPriceSetClick();
        textAndPictureSetClick();
        contactPriceSetClick();
    }

    private final void initBackView() {
        AppHelper2.setupTopBarSimple((Activity) this, "", false, null);
    }

    private final void videoPriceSetClick() {
        ((LinearLayout) findViewById(R.id.video_price_set)).setOnClickListener((View.OnClickListener) (view) -> {
            if (UserConfig.getMSex2() == 1) {
                TextView textView = (TextView) VisualSettingActivity.this.findViewById(R.id.tv_video_price);
                Intrinsics.checkNotNullExpressionValue(textView, "tv_video_price");
                // An empty label means isNoVerifyMan() blanked it on load, so the user is sent to
                // page 12 instead of the picker.
                if (Intrinsics.areEqual(StringsKt.trim((CharSequence) textView.getText()).toString(), "")) {
                    AppHelper2.recordStatEvent((Context) VisualSettingActivity.this, "click_VideoAuthenticateFirst_ChargeSettingsPage_Male");
                    PageNavigator.openPage((Activity) VisualSettingActivity.this, 12, false);
                    return;
                }
            }
            // Nothing opens until the config load has filled the tiers; mType 1 selects the video
            // ceiling rule in showPriDialog.
            if (!VisualSettingActivity.this.mVideoPrices.isEmpty()) {
                if (UserConfig.getMSex2() == 1) {
                    AppHelper2.recordStatEvent((Context) VisualSettingActivity.this, "click_VideoSet_ChargeSettingsPage_Male");
                }
                VisualSettingActivity.this.showPriDialog(VisualSettingActivity.this.mVideoPrices, (TextView) VisualSettingActivity.this.findViewById(R.id.tv_video_price), 1);
            }
        });
    }

    private final void textAndPictureSetClick() {
        ((LinearLayout) findViewById(R.id.lin_sfmsg)).setOnClickListener((View.OnClickListener) (view) -> {
            if (UserConfig.INSTANCE.getMSex2() == 1) {
                TextView textView = (TextView) VisualSettingActivity.this.findViewById(R.id.sfmessage_tv);
                Intrinsics.checkNotNullExpressionValue(textView, "sfmessage_tv");
                if (Intrinsics.areEqual(StringsKt.trim((CharSequence) textView.getText()).toString(), "")) {
                    AppHelper2.recordStatEvent((Context) VisualSettingActivity.this, "click_MsgAuthenticateFirst_ChargeSettingsPage_Male");
                    PageNavigator.openPage((Activity) VisualSettingActivity.this, 12, false);
                    return;
                }
            }
            // mType 0 means getMaxCoin sets the ceiling and an over-limit pick shows the
            // charm-level dialog.
            if (!VisualSettingActivity.this.chatPrices.isEmpty()) {
                if (UserConfig.INSTANCE.getMSex2() == 1) {
                    AppHelper2.recordStatEvent((Context) VisualSettingActivity.this, "click_MsgSet_ChargeSettingsPage_Male");
                }
                VisualSettingActivity.this.showPriDialog(VisualSettingActivity.this.chatPrices, (TextView) VisualSettingActivity.this.findViewById(R.id.sfmessage_tv), 0);
            }
        });
    }

    private final void contactPriceSetClick() {
        ((LinearLayout) findViewById(R.id.contact_price_set)).setOnClickListener((View.OnClickListener) (view) -> {
            // The phone-number check only runs when tiers exist; with no contact tiers the click
            // just records the stat event below.
            if (true ^ VisualSettingActivity.this.contactList.isEmpty()) {
                // With no phone number set, a toast asks the user to set contact details and
                // returns before the stat event.
                if (TextUtils.isEmpty((CharSequence) UserConfig.INSTANCE.getSetPhoneNumber2())) {
                    VisualSettingActivity visualSettingActivity = VisualSettingActivity.this;
                    VisualSettingActivity visualSettingActivity2 = visualSettingActivity;
                    ToastKt.showToast(visualSettingActivity2, (Activity) visualSettingActivity, "请先设置联系方式");
                    return;
                }
                VisualSettingActivity.this.showPriDialog(VisualSettingActivity.this.contactList, (TextView) VisualSettingActivity.this.findViewById(R.id.tv_contact_price), 0);
            }
            // Reached only when the picker opened or the tier list was empty.
            if (UserConfig.INSTANCE.getMSex2() == 0) {
                AppHelper2.recordStatEvent((Context) VisualSettingActivity.this, "click_ContactDetailsChargeSetting_InChargeSetting_Female");
            } else {
                AppHelper2.recordStatEvent((Context) VisualSettingActivity.this, "click_ContactDetailsChargeSetting_InChargeSetting_Male");
            }
        });
    }

    @Override
    public final void showLoading() {
        showLoadingDialog();
    }

    @Override
    public final void hideLoading() {
        hideLoadingDialog();
    }

    @Override
    public final void showError(int errorCode, int requestCode, String msg) {
        Intrinsics.checkNotNullParameter(msg, "msg");
        // All request errors, from both loading and uploading, are handed to AppHelper's shared
        // handler with this activity as context.
        AppHelper.INSTANCE.handleRequestError(errorCode, requestCode, (Activity) this, msg);
    }

    @Override
    public final void initData() {
    }

    @Override
    public final void start() {
        VisualPresenter mPresenter = getMPresenter();
        User user = new User(Long.valueOf(UserConfig.INSTANCE.getMUserId2()));
        Intrinsics.checkNotNullParameter(user, "user");
        // The null check covers a presenter with no attached view.
        VisualConfigContract.VisualConfigView view = mPresenter.view;
        if (view != null) {
            view.showLoading();
        }
        LogUtil.d("getVisualConfigInfo", user.toString());
        mPresenter.getModel();
        // RetryWithDelay resubscribes on failure before the error consumer runs; the presenter's
        // consumers handle the result and the error.
        Disposable disposable = VisualModel.getVideoConfig(user).retryWhen(new RetryWithDelay()).subscribe(new VisualPresenter.VisualConfigConsumer(mPresenter), new VisualPresenter.ErrorConsumer(mPresenter));
        Intrinsics.checkNotNullExpressionValue(disposable, "disposable");
        // Handing the subscription to the presenter keeps it out of this activity's hands.
        mPresenter.addDisposable(disposable);
    }

    @Override
    public final void getVisualConfigSuccess(VideoConfigInfo videoConfigInfo) {
        Intrinsics.checkNotNullParameter(videoConfigInfo, "videoConfigInfo");
        LogUtil.d("videoConfigInfo-" + videoConfigInfo);
        // Fields are filled from the config as follows: voicePrice from minDuration, the contact
        // label from status, charmLevel from expireTime, and highGradeLev from highGradeLevel.
        this.voicePrice = videoConfigInfo.getMinDuration();
        TextView textView = (TextView) findViewById(R.id.tv_contact_price);
        Intrinsics.checkNotNullExpressionValue(textView, "tv_contact_price");
        textView.setText((CharSequence) String.valueOf(videoConfigInfo.getStatus()));
        // Clearing before addAll keeps a repeated load from appending duplicate tiers.
        this.mVideoPrices.clear();
        this.mVideoPrices.addAll((Collection) videoConfigInfo.getDiscountPrices());
        this.mSoundPrices.clear();
        this.mSoundPrices.addAll((Collection) videoConfigInfo.getSoundPrices());
        this.chatPrices.clear();
        this.chatPrices.addAll((Collection) videoConfigInfo.getChatPrices());
        this.contactList.clear();
        this.contactList.addAll((Collection) videoConfigInfo.getOtherPrices());
        this.charmLevel = (int) videoConfigInfo.getExpireTime();
        this.highGradeLev = (int) videoConfigInfo.getHighGradeLevel();
        // One visibility value drives both txt_price_tip and video_price_tip: 0 for verified
        // users, 8 when isNoVerifyMan() is true.
        int visibility = 0;
        if (isNoVerifyMan()) {
            TextView textView2 = (TextView) findViewById(R.id.sfmessage_tv);
            Intrinsics.checkNotNullExpressionValue(textView2, "sfmessage_tv");
            // Blank labels are what the click handlers test for to redirect unverified users, and
            // notifyServiceRefreshData reads them as price 0.
            textView2.setText((CharSequence) "");
            TextView textView3 = (TextView) findViewById(R.id.tv_video_price);
            Intrinsics.checkNotNullExpressionValue(textView3, "tv_video_price");
            textView3.setText((CharSequence) "");
            visibility = 8;
            TextView textView4 = (TextView) findViewById(R.id.txt_price_tip);
            Intrinsics.checkNotNullExpressionValue(textView4, "txt_price_tip");
            textView4.setVisibility(visibility);
        } else {
            TextView textView5 = (TextView) findViewById(R.id.sfmessage_tv);
            Intrinsics.checkNotNullExpressionValue(textView5, "sfmessage_tv");
            textView5.setText((CharSequence) String.valueOf(videoConfigInfo.getCount()));
            TextView textView6 = (TextView) findViewById(R.id.tv_video_price);
            Intrinsics.checkNotNullExpressionValue(textView6, "tv_video_price");
            textView6.setText((CharSequence) String.valueOf(videoConfigInfo.getMaxDuration()));
            TextView textView7 = (TextView) findViewById(R.id.txt_price_tip);
            Intrinsics.checkNotNullExpressionValue(textView7, "txt_price_tip");
            textView7.setVisibility(visibility);
        }
        TextView textView8 = (TextView) findViewById(R.id.video_price_tip);
        Intrinsics.checkNotNullExpressionValue(textView8, "video_price_tip");
        textView8.setVisibility(visibility);
    }

    @Override
    public final void setVisualConfigSuccess() {
    }

    // A male user who has not bound a phone or passed both verifications
    private final boolean isNoVerifyMan() {
        return UserConfig.INSTANCE.getMSex2() == 1 && (TextUtils.isEmpty((CharSequence) UserConfig.INSTANCE.getUserPhoneNumber2()) || UserConfig.INSTANCE.getRealNameVerifyState2() != 1 || UserConfig.INSTANCE.getVideoVerifyState2() != 1);
    }

    /**
     * Reads all three prices from the labels rather than from fields, so a label must hold the new
     * value before this runs. Empty video or message labels become 0. The contact label is parsed
     * directly, and Integer.parseInt throws on any non-numeric text. The upload result goes to the
     * presenter's SetVisualConfigConsumer and errors to ErrorConsumer2.
     */
    final void notifyServiceRefreshData() {
        LogUtil.d("");
        int videoPrice = Intrinsics.areEqual(StringsKt.trim((CharSequence) ((TextView) findViewById(R.id.tv_video_price)).getText()).toString(), "") ? 0 : Integer.parseInt(((TextView) findViewById(R.id.tv_video_price)).getText().toString());
        int chatPrice = 0;
        if (!Intrinsics.areEqual(StringsKt.trim((CharSequence) ((TextView) findViewById(R.id.sfmessage_tv)).getText()).toString(), "")) {
            chatPrice = Integer.parseInt(((TextView) findViewById(R.id.sfmessage_tv)).getText().toString());
        }
        VisualPresenter mPresenter = getMPresenter();
        // Arguments in order: user id, the fixed values 1 and 1, voicePrice, video price, chat
        // price, contact price.
        VideoConfig videoConfig = new VideoConfig(UserConfig.INSTANCE.getMUserId2(), 1, 1, this.voicePrice, videoPrice, chatPrice, Integer.parseInt(((TextView) findViewById(R.id.tv_contact_price)).getText().toString()));
        Intrinsics.checkNotNullParameter(videoConfig, "videoConfig");
        LogUtil.d("setVisualConfigInfo", videoConfig.toString());
        mPresenter.getModel();
        Disposable disposable = VisualModel.uploadVideoConfig(videoConfig).retryWhen(new RetryWithDelay()).subscribe(new VisualPresenter.SetVisualConfigConsumer(mPresenter), new VisualPresenter.ErrorConsumer2(mPresenter));
        Intrinsics.checkNotNullExpressionValue(disposable, "disposable");
        mPresenter.addDisposable(disposable);
    }

    /**
     * Shows a full-screen picker over the page for one price row. mType 1 is the video row and 0
     * is the message or contact row. mType is also passed to priceViewSure to pick which
     * over-limit dialog appears.
     */
    private final void showPriDialog(final List<PriceData> priceTyp, final TextView view, final int mType) {
        // Video prices for getMSex2() == 0 are capped by high-grade level; every other case is
        // capped by charm level.
        final int priceMax = mType == 1 ? UserConfig.INSTANCE.getMSex2() == 0 ? getVideoMaxCoin(priceTyp) : getMaxCoin(priceTyp) : getMaxCoin(priceTyp);
        // The label is split and its first piece is read with AppUtils.toInt as the current price.
        List list = StringsKt.split((CharSequence) view.getText().toString(), new String[0], false, 0);
        int currentPrice = AppUtils.toInt((String) list.get(0));
        // An empty label preselects the ceiling. For example, with a ceiling of 30 and a blank
        // label, the picker opens at 30; with label "20" it opens at 20.
        final int ySelectedPrice = Intrinsics.areEqual(view.getText().toString(), "") ? priceMax : currentPrice;
        LogUtil.d("可设置最高价格" + priceMax + "-当前用户价格：" + currentPrice + "-选中用户价格-" + ySelectedPrice);
        final Ref.ObjectRef objectRef = new Ref.ObjectRef();
        // Held in a Ref so the callback below can remove the same popup it belongs to.
        objectRef.element = new PricePickerPopup((Context) this, priceTyp, ySelectedPrice);
        ((PricePickerPopup) objectRef.element).setCallback(new PricePickerPopup.SelectCallback() {
            @Override
            public void OnCallback(int coins, int operate) {
                final Ref.ObjectRef realPrice = new Ref.ObjectRef();
                realPrice.element = AppUtils.toIntStr(coins);
                LogUtil.d("选择回调-选中金币-" + coins);
                // Only operate 4 applies a price; any other value just closes the popup.
                if (operate == 4) {
                    // Over the ceiling, the label and upload wait until the user taps the dialog
                    // button. That button then sets priceMax rather than the chosen coins, so a
                    // pick of 50 with a ceiling of 30 stores 30.
                    if (coins > priceMax) {
                        VisualSettingActivity.this.priceViewSure(mType, new ProgressListener() {
                            @Override
                            public void onUpdate(int prog) {
                                LogUtil.d("");
                                realPrice.element = AppUtils.toIntStr(priceMax);
                                view.setText((CharSequence) ((String) realPrice.element));
                                VisualSettingActivity.this.notifyServiceRefreshData();
                            }
                        });
                    } else {
                        LogUtil.d("" + ((String) realPrice.element));
                        view.setText((CharSequence) ((String) realPrice.element));
                        VisualSettingActivity.this.notifyServiceRefreshData();
                    }
                }
                LogUtil.d("");
                // Runs on every callback, so the popup closes whether or not a price was applied,
                // and before any over-limit dialog is tapped.
                AppUtils.removeView((Activity) VisualSettingActivity.this, (ViewGroup) ((PricePickerPopup) objectRef.element), null);
            }
        });
        // Added with MATCH_PARENT (-1) for both width and height, covering the whole content area.
        addContentView((View) ((PricePickerPopup) objectRef.element), new RelativeLayout.LayoutParams(-1, -1));
    }

    /**
     * Walks the tiers in order and keeps the minPrice of the last tier whose maxPrice does not
     * exceed the charm level, stopping at the first tier that does. For example, maxPrices 5,10,20
     * with minPrices 10,20,30 and level 12 give 20. An empty list, or a first tier already above
     * the level, gives 0.
     */
    private final int getMaxCoin(List<PriceData> list) {
        int dxCharmLv = this.charmLevel;
        // A loaded charm level of zero or less is treated as missing, so the stored user value is
        // used instead.
        if (this.charmLevel <= 0) {
            dxCharmLv = UserConfig.INSTANCE.getUserCharmLevel2();
        }
        LogUtil.d("" + dxCharmLv + "" + UserConfig.INSTANCE.getUserCharmLevel2() + "" + this.charmLevel);
        int isClose = 0;
        int size = list.size();
        for (int i = 0; i < size; i++) {
            if (list.get(i).getMaxPrice() > dxCharmLv) {
                break;
            } else {
                isClose = list.get(i).getMinPrice();
            }
        }
        return isClose;
    }

    /**
     * Same walk as getMaxCoin, but it compares each tier's level with highGradeLev and has no
     * fallback. For example, levels 1,3,5 with minPrices 10,20,30 and highGradeLev 4 give 20. With
     * highGradeLev 0, the result is 0 unless a tier has level 0 or below.
     */
    private final int getVideoMaxCoin(List<PriceData> list) {
        int isClose = 0;
        int dxCharmLv = this.highGradeLev;
        LogUtil.d("".concat(String.valueOf(dxCharmLv)));
        int size = list.size();
        for (int i = 0; i < size; i++) {
            if (list.get(i).getLevel() > dxCharmLv) {
                break;
            }
            LogUtil.d("" + list.get(i).getLevel() + "" + list.get(i).getMinPrice());
            isClose = list.get(i).getMinPrice();
        }
        return isClose;
    }

    /**
     * Shows the over-limit notice. type 0 shows the charm-level text with a blank button; any
     * other type shows the high-grade text with a button that also records a stat event and opens
     * a web view. In both cases msgBack.onUpdate(1) applies the clamped price only when the button
     * is tapped, so dismissing the dialog any other way leaves the old label and skips the upload.
     */
    final void priceViewSure(int type, final ProgressListener msgBack) {
        if (type == 0) {
            LiveDialogHelper dialogHelper = new LiveDialogHelper();
            Activity activity = (Activity) this;
            ProgressListener progressListener = new ProgressListener() {
                @Override
                public void onUpdate(int status) {
                    LogUtil.d("设置价格-其他-提示框消失后");
                    msgBack.onUpdate(1);
                    AppHelper2.recordStatEvent((Context) VisualSettingActivity.this, "click_GotItBT_InChargeSettingsPage");
                }
            };
            Intrinsics.checkNotNullParameter(activity, "context");
            Intrinsics.checkNotNullParameter(progressListener, "callback");
            // Nothing is shown once the activity is no longer alive, and then the clamped price is
            // never applied.
            if (AppHelper2.isActivityAlive(activity)) {
                // Closes any dialog this helper already holds before replacing it; each call
                // builds a new helper.
                dialogHelper.dismissDialog();
                dialogHelper.dialog = new AlertDialog.Builder((Context) activity).setContentView(R.layout.dialog_visual_setting_view).setText(R.id.visual_set_tip, (CharSequence) "您的魅力等级不够，无法设置这个价格，已设置为可设定的最高价格").setText(R.id.tvVisualSetting, (CharSequence) "").setOnClickListener(R.id.tvVisualSetting, (View.OnClickListener) new UpdateClickListener2(dialogHelper, progressListener)).show();
            }
            return;
        }
        LiveDialogHelper dialogHelper2 = new LiveDialogHelper();
        Activity activity2 = (Activity) this;
        ProgressListener progressListener2 = new ProgressListener() {
            @Override
            public void onUpdate(int status) {
                LogUtil.d("");
                // The clamped price is applied and uploaded before the web view opens.
                msgBack.onUpdate(1);
                AppHelper2.recordStatEvent((Context) VisualSettingActivity.this, "click_BecameGoddess_InPriceSettingPage_Female");
                AppHelper2.openWebViewNoScreenshots((Activity) VisualSettingActivity.this);
            }
        };
        Intrinsics.checkNotNullParameter(activity2, "context");
        Intrinsics.checkNotNullParameter(progressListener2, "callback");
        if (AppHelper2.isActivityAlive(activity2)) {
            dialogHelper2.dismissDialog();
            dialogHelper2.dialog = new AlertDialog.Builder((Context) activity2).setContentView(R.layout.dialog_visual_setting_view).setText(R.id.visual_set_tip, (CharSequence) "您的优质等级不够，无法设置这个价格，已设置为可设定的最高价格").setText(R.id.tvVisualSetting, (CharSequence) "去成为优质女神").setOnClickListener(R.id.tvVisualSetting, (View.OnClickListener) new UpdateClickListener(dialogHelper2, progressListener2)).show();
        }
    }
}
