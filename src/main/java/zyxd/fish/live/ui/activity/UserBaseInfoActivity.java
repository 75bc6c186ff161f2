/*
 * Collects an avatar, gender, nickname and birthday for an account and submits them in two chained
 * steps. doSubmit checks the four inputs, then uploads the picked picture through UploadUtils.
 * uploadSuccess builds the picture's server URL and calls perfectUserInfo, which sends a Perfect
 * object through PerfectInfoModel with retry and reports back to this activity. The showDialog
 * flag is shared by submit and the result callbacks. After a successful save, the avatar, nickname
 * and base-info state are cached, and the next page is chosen by gender and login state.
 */
package zyxd.fish.live.ui.activity;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.permission.request.api.core.PermissionRequester;
import com.callenia.baselibrary.bean.Perfect;
import com.callenia.baselibrary.utils.AppUtils;
import com.callenia.baselibrary.utils.Cache;
import com.callenia.baselibrary.utils.Constants;
import com.callenia.baselibrary.utils.GlideEngine;
import com.callenia.baselibrary.utils.LogUtil;
import com.callenia.baselibrary.utils.ZyBaseAgent;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;

import java.util.List;

import zyxd.fish.live.R;
import zyxd.fish.live.banner.UserConfig;
import zyxd.fish.live.base.BaseActivity;
import zyxd.fish.live.callback.ActionListener;
import zyxd.fish.live.callback.PageAction;
import zyxd.fish.live.callback.ResultListener;
import zyxd.fish.live.mvp.contract.EmptyContract;
import zyxd.fish.live.mvp.model.PerfectInfoModel;
import zyxd.fish.live.mvp.presenter.PerfectInfoPresenter;
import zyxd.fish.live.mvp.presenter.PerfectInfoPresenter.PerfectInfoErrorHandler;
import zyxd.fish.live.mvp.presenter.PerfectInfoPresenter.PerfectInfoSuccessHandler;
import zyxd.fish.live.overlay.PageNavigator;
import zyxd.fish.live.rx.mapper.RetryWithDelay;
import app.fish.live.ui.view.BirthdayPicker;
import fish.live.utils.AppHelper;
import fish.live.utils.AppHelper2;
import fish.live.utils.ImageEngineFactory;
import fish.live.utils.ImageUtils;
import fish.live.utils.Navigator;
import fish.live.utils.UploadCallback;
import fish.live.utils.UploadUtils;
import fish.live.utils.UserSessionCache;

public class UserBaseInfoActivity extends BaseActivity implements ResultListener, EmptyContract.EmptyView, UploadCallback {

    /**
     * Starts at -1, meaning nothing chosen yet, which doSubmit rejects; only doGenderEvent sets
     * it.
     */
    private int genderFlag = -1;// 性别标记 0代表女 1代表男
    /**
     * Filled only by the picker result in onActivityResult; doSubmit requires it before uploading.
     */
    private String localPicPath;
    /**
     * Set in uploadSuccess just before perfectUserInfo reads it, so it is empty until an upload
     * has finished.
     */
    private String serverPicUrl;
    private Context mContext;
    /**
     * This also guards against a second submit while one is running. Submit sets it; success,
     * failure, upload failure, showError and hideLoading clear it.
     */
    private boolean showDialog = false;
    private final PerfectInfoPresenter mPresenter = new PerfectInfoPresenter();
    private String picpath = "";

    @Override
    public int attachLayoutRes() {
        return R.layout.activity_my_base_info_layout;
    }

    @Override
    public void initData() {

    }

    @Override
    public void initView() {
        initIcon();
        initBoy();
        initGirl();
        initBirthday();
        initSubmit();
        initBackView();
        mContext = this;
        // The presenter is attached after all click listeners are set, before any submit can reach
        // it.
        mPresenter.attachView(this);
        setMaxLength(findViewById(R.id.baseInfoNickNameInput));
    }

    @Override
    public void start() {

    }

    /**
     * Caps the nickname at 10 characters, e.g. pasting 12 characters keeps the first 10 and moves
     * the cursor to the end.
     */
    private void setMaxLength(EditText editText) {
        if (editText == null) {
            return;
        }
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                String editable = s.toString();
                if (editable.length() > 10) {
                    String str = editable.substring(0, 10);
                    // setText fires onTextChanged again, but the text is now exactly 10 long, so
                    // the branch does not repeat.
                    editText.setText(str);
                    editText.requestFocus();
                    editText.setSelection(editText.getText().length());
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    /**
     * 提交信息
     */
    private void doSubmit() {
        // Checks run in a fixed order (avatar, gender, nickname, birthday), and only the first
        // missing item is reported.
        if (TextUtils.isEmpty(localPicPath)) {
            AppHelper2.showToast("请上传头像");
            return;
        }
        if (genderFlag == -1) {
            AppHelper2.showToast("请选择性别");
            return;
        }
        if (TextUtils.isEmpty(getNickName())) {
            AppHelper2.showToast("请填写昵称");
            return;
        }
        // getBirthDayInfo returns null for the prompt text, which isEmpty also treats as missing.
        if (TextUtils.isEmpty(getBirthDayInfo())) {
            AppHelper2.showToast("请填写生日信息");
            return;
        }
        // The input checks run before the guard, so a repeated tap with a missing field still
        // shows its toast.
        if (showDialog) {
            return;
        }
        showDialog = true;
        showLoading();
        // If no callback has cleared the guard within 5000 ms, this hides the loading dialog. The
        // guard stays set until the upload or the profile request reports back.
        ZyBaseAgent.HANDLER.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (showDialog) {
                    hideLoadingDialog();
                }

            }
        }, 5000);
        // The upload name is the current time in milliseconds, e.g. 123456789 gives
        // "123456789.png".
        String head = System.currentTimeMillis() + ".png";
        LogUtil.d("上传头像：头像名称:" + head + " 图像路径:" + localPicPath + " 用户id:" + UserConfig.getMUserId());
        // The result arrives through uploadSuccess or uploadFail, and only uploadSuccess continues
        // to the profile request.
        UploadUtils.INSTANCE.upload("img/", head, localPicPath, 1, this, this, UserConfig.getMUserId());
    }


    /**
     * 性别点击
     */
    private void doGenderEvent(int gender) {
        genderFlag = gender;
        TextView boyTv = findViewById(R.id.baseInfoBoyTv);
        ImageView boyIcon = findViewById(R.id.baseInfoBoyIcon);
        ImageView boyPhoto = findViewById(R.id.baseInfoBoyPhoto);
        TextView girlTv = findViewById(R.id.baseInfoGirlTv);
        ImageView girlIcon = findViewById(R.id.baseInfoGirlIcon);
        ImageView girlPhoto = findViewById(R.id.baseInfoGirlPhoto);
        // Values other than 1 and 0 store the flag but leave every view unchanged.
        if (gender == 1) {
            boyTv.setTextColor(Color.parseColor("#6E3AF9"));
            boyIcon.setBackgroundResource(R.mipmap.boy_check_icon);
            boyPhoto.setBackgroundResource(R.mipmap.boy_check_photo_icon);
            girlTv.setTextColor(Color.parseColor("#666666"));
            girlIcon.setBackgroundResource(R.mipmap.girl_uncheck_icon);
            girlPhoto.setBackgroundResource(R.mipmap.girl_uncheck_photo_icon);
        } else if (gender == 0) {
            boyTv.setTextColor(Color.parseColor("#666666"));
            boyIcon.setBackgroundResource(R.mipmap.boy_uncheck_icon);
            boyPhoto.setBackgroundResource(R.mipmap.boy_uncheck_photo_icon);
            girlTv.setTextColor(Color.parseColor("#D137AC"));
            girlIcon.setBackgroundResource(R.mipmap.girl_check_icon);
            girlPhoto.setBackgroundResource(R.mipmap.girl_check_photo_icon);
        }
    }

    /**
     * 上传头像
     */
    private void doUploadPhoto() {
        // The picker opens only from the permission callback, after camera and storage access are
        // granted.
        PermissionRequester.request(this, () -> {
            boolean useSpecialHandling = AppHelper.isHuaweiAndroid10();
            // Compression is turned off when the AppHelper device check returns true.
            PictureSelector
                    .create(UserBaseInfoActivity.this)
                    .openGallery(1)
                    .selectionMode(1)
                    .isCompress(!useSpecialHandling)
                    .isCamera(true)
                    .isPreviewImage(true)
                    .loadImageEngine(GlideEngine.createGlideEngine())
                    .loadImageEngine(ImageEngineFactory.create())
                    .forResult(188);
        }, Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    private void initBirthday() {
        RelativeLayout birthdayClickView = findViewById(R.id.baseInfoBirthdayClick);
        birthdayClickView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                TextView textView = findViewById(R.id.baseInfoBirthday);
                showBirthDaySelection(textView);
            }
        });
    }

    private void initBoy() {
        LinearLayout boyClickView = findViewById(R.id.baseInfoBoyClick);
        boyClickView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                doGenderEvent(1);
            }
        });
    }

    private void initGirl() {
        LinearLayout girlClickView = findViewById(R.id.baseInfoGirlClick);
        girlClickView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                doGenderEvent(0);
            }
        });
    }

    private void initIcon() {
        ImageView iconView = findViewById(R.id.baseInfoIcon);
        iconView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                doUploadPhoto();
            }
        });
    }

    private void initSubmit() {
        TextView submitView = findViewById(R.id.baseInfoSubmit);
        submitView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                doSubmit();
            }
        });
    }

    // 回到上一页
    private void backLastPage() {
        // Marks the cache "outLoginPage" true before navigating; initBackView sets it false when
        // the page is built.
        Constants.fromMyVerify = true;
        Cache.getInstance(UserBaseInfoActivity.this).save("outLoginPage", true);
        PageNavigator.openPage(UserBaseInfoActivity.this, 9, true);
    }

    private void initBackView() {
        Cache.getInstance(UserBaseInfoActivity.this).save("outLoginPage", false);

        AppHelper2.setupTopBarSimple(UserBaseInfoActivity.this, "完善信息", true, new ActionListener() {
            @Override
            public void callback(PageAction action) {
                backLastPage();
            }
        });
    }

    /**
     * Runs the same steps as perfectInfoSuccess: it clears the guard, caches the avatar only when
     * one was uploaded, stores the base-info state and nickname, and then navigates.
     */
    @Override
    public void onSuccess(int requestCode, String data) {
        showDialog = false;
        LogUtil.d("新增用户信息成功");
        hideLoadingDialog();
        if (!TextUtils.isEmpty(serverPicUrl)) {
            UserConfig.setMAvatar(serverPicUrl);
        }
        AppUtils.cacheBaseInfoState(this, 1);
        UserConfig.setMNick(getNickName());
        // Gender 1 opens home and finishes this page; any other value opens page 1 or 2 by login
        // state without finishing here.
        if (genderFlag == 1) {
            Navigator.openHome(this);
            finish();
        } else {
            if (UserConfig.getLoginstate2() == 1) {
                PageNavigator.openPage(this, 1, true);
            } else {
                PageNavigator.openPage(this, 2, true);
            }
        }
    }

    @Override
    public void onFail(int requestCode, String data) {
        // Clearing the guard lets the user tap submit again after a failure.
        showDialog = false;
        LogUtil.d("新增用户信息失败");
        hideLoadingDialog();
        AppHelper2.showToast(data);
    }

    @Override
    public void uploadSuccess(String url, int type) {
        LogUtil.d("上传头像成功:" + url + " type:" + type);
        // Uses the OSS path when set, otherwise the source domain, e.g. base "B/", user 42, url
        // "x.png" gives "B/img/42_x.png".
        serverPicUrl = (TextUtils.isEmpty(UserConfig.getMOssPath()) ?
                UserSessionCache.getSourceDomain(ZyBaseAgent.getApplication())
                : UserConfig.getMOssPath()) + "img/" + UserConfig.getMUserId() + "_" + url;// 拼接上传
        perfectUserInfo();
    }


    private void perfectUserInfo() {
        // 上传基础信息
        UserConfig.setMSex(genderFlag);
        UserConfig.setMSex(genderFlag);
        LogUtil.d("上传基本信息:" + UserConfig.getMUserId() + " 头像链接：" + serverPicUrl + " 昵称:" + getNickName() + " 性别:" + genderFlag + " 生日信息:" + getBirthDayInfo());
        // Setting the callback routes the presenter's results to this activity's onSuccess and
        // onFail.
        mPresenter.callback = this;
        Perfect perfect = new Perfect(UserConfig.getMUserId(), serverPicUrl, getNickName(), genderFlag, getBirthDayInfo(), "");
        Log.i("666666", "perfectInfo==" + perfect);
        mPresenter.mModel.getValue();
        // retryWhen resubscribes on error according to RetryWithDelay, and the disposable is
        // handed to the presenter so it is tracked with its other subscriptions.
        io.reactivex.disposables.Disposable disposable = PerfectInfoModel.perfectInfo(perfect)
                .retryWhen(new RetryWithDelay())
                .subscribe(new PerfectInfoSuccessHandler(mPresenter), new PerfectInfoErrorHandler(mPresenter));
        mPresenter.addSubscription(disposable);
    }


    private String getNickName() {
        EditText editText = findViewById(R.id.baseInfoNickNameInput);
        return AppHelper2.getEditTextString(editText);
    }

    /**
     * 回显布局
     *
     * @param tv 回显文本
     */
    private void showBirthDaySelection(TextView tv) {
        BirthdayPicker dateView = new BirthdayPicker(this, tv);
        dateView.setDateCallback(new BirthdayPicker.DateSelectCallback() {
            @Override
            public void OnCallback(int[] date, int flag) {
                // Only flag 4 writes the formatted date; a null date restores the prompt, and in
                // every case the picker view is removed.
                if (flag == 4) {
                    tv.setText(dateView.formatDate(date));
                }
                if (date == null) {
                    tv.setText("请选择您的生日");
                }
                AppUtils.removeView(UserBaseInfoActivity.this, dateView, null);
            }
        });
        // Both -1 values are MATCH_PARENT, so the picker covers the whole content area.
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(-1, -1);
        addContentView(dateView, params);
    }

    /**
     * Returns "" for empty text, the text itself when it contains "-", and null otherwise, for
     * example while the prompt is still shown.
     */
    private String getBirthDayInfo() {
        String birthday = AppUtils.getStringByTv((TextView) findViewById(R.id.baseInfoBirthday));
        if (TextUtils.isEmpty(birthday)) {
            return "";
        } else {
            if (birthday.contains("-")) {
                return birthday;
            }
        }
        return null;
    }

    @Override
    public void showLoading() {
        showLoadingDialog();
    }

    @Override
    public void hideLoading() {
        // Clearing the guard here means any hideLoading call from the presenter also re-enables
        // submit.
        showDialog = false;
        hideLoadingDialog();
    }

    /**
     * Repeats the completion steps of onSuccess, including the gender and login-state navigation.
     */
    public void perfectInfoSuccess() {// 上传信息成功
        showDialog = false;
        hideLoadingDialog();
        if (!TextUtils.isEmpty(serverPicUrl)) {
            UserConfig.setMAvatar(serverPicUrl);
        }
        AppUtils.cacheBaseInfoState(this, 1);
        UserConfig.setMNick(getNickName());
        if (genderFlag == 1) {
            Navigator.openHome(this);
            finish();
        } else {
            if (UserConfig.getLoginstate2() == 1) {
                PageNavigator.openPage(this, 1, true);
            } else {
                PageNavigator.openPage(this, 2, true);
            }
        }
    }

    @Override
    public void showError(int requestCode, int errorCode, String msg) {
        showDialog = false;
        hideLoadingDialog();
        // Error display is delegated to AppHelper.handleRequestError with the request and error
        // codes.
        AppHelper.handleRequestError(requestCode, errorCode, this, msg);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or failed picker results are ignored, leaving any earlier avatar in place.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case 188: {
                    ImageView iconView = findViewById(R.id.baseInfoIcon);
                    List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
                    List<String> data1 = AppHelper.getPhotoLocalPaths(selectList);
                    // An empty selection keeps the previous path; otherwise the first path becomes
                    // the avatar and is previewed round.
                    if (data1.size() != 0) {
                        localPicPath = data1.get(0);
                        ImageUtils.loadRoundImage(this, localPicPath, iconView);
                    }
                }
                break;
                default:
                    break;
            }
        }
    }

    @Override
    public void uploadFail(String message) {
        // An upload failure ends the submit, so perfectUserInfo never runs and the guard is
        // cleared for a retry.
        showDialog = false;
        hideLoadingDialog();
        AppHelper2.showToast(message);
    }

    @Override
    public void uploadProgress(long total, long progress) {

    }

    @Override
    public void onBackPressed() {
        // Back runs the default handling and then backLastPage, the same navigation as the top-bar
        // back action.
        super.onBackPressed();
        backLastPage();
    }

}
