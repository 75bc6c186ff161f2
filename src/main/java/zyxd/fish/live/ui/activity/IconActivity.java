/*
 * Lets the user pick a profile photo from the album, uploads it and then submits the basic profile
 * before routing to the next page. The flow runs from the next button through submit and
 * uploadIcon to uploadSuccess, which builds iconUrlPath from a domain and calls uploadUserInfo; a
 * successful result ends in doUploadBaseInfoLogic. State shared along the way is iconLocalPath
 * (set from the picker result), iconUrlPath (set once the file is uploaded) and the single
 * loadDialog. When sex is 1, a skip action on the top bar submits the profile without uploading
 * any photo.
 */
package zyxd.fish.live.ui.activity;

import android.content.Intent;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.callenia.baselibrary.bean.Perfect;
import com.callenia.baselibrary.loading.MyLoadView;
import com.callenia.baselibrary.utils.AppUtils;
import com.callenia.baselibrary.utils.Cache;
import com.callenia.baselibrary.utils.Constants;
import com.callenia.baselibrary.utils.GlideEngine;
import com.callenia.baselibrary.utils.LogUtil;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;

import java.util.List;

import zyxd.fish.live.R;
import zyxd.fish.live.banner.UserConfig;
import zyxd.fish.live.base.BaseActivity;
import zyxd.fish.live.callback.ActionListener;
import zyxd.fish.live.callback.PageAction;
import zyxd.fish.live.callback.ResultListener;
import zyxd.fish.live.callback.StringCallback;
import zyxd.fish.live.home.BannerLoader;
import zyxd.fish.live.home.PerfectInfoManager;
import zyxd.fish.live.mvp.contract.EmptyContract;
import zyxd.fish.live.mvp.presenter.PerfectInfoPresenter;
import zyxd.fish.live.overlay.AppInitManager;
import zyxd.fish.live.overlay.PageNavigator;
import zyxd.fish.live.trakerpoint.TrackerPoint;
import fish.live.utils.AppHelper;
import fish.live.utils.AppHelper2;
import fish.live.utils.ImageEngineFactory;
import fish.live.utils.Navigator;
import fish.live.utils.UploadCallback;
import fish.live.utils.UploadUtils;
import fish.live.utils.UserSessionCache;

public class IconActivity extends BaseActivity implements View.OnClickListener, ResultListener, EmptyContract.EmptyView, UploadCallback {

    /**
     * Attached in initView, so that hideLoading and showError from the presenter reach this page.
     */
    private final PerfectInfoPresenter mPresenter = new PerfectInfoPresenter();
    private ImageView iconIv;
    private TextView next;
    private LinearLayout uploadIcon;
    /**
     * Set only from the picker result; submit refuses to go on while it is empty.
     */
    private String iconLocalPath;
    /**
     * Stays null until uploadSuccess builds the public URL, so the skip path submits without it.
     */
    private String iconUrlPath;
    /**
     * At most one dialog is kept; showDialog closes any earlier one before creating another.
     */
    private MyLoadView loadDialog;

    @Override
    public int attachLayoutRes() {
        return R.layout.activity_icon_page_layout;
    }

    @Override
    public void initData() {

    }

    @Override
    public void initView() {
        mPresenter.attachView(this);
        initBaseView();
        initBackView();
        AppInitManager.getInstance().startInit("icon");
    }

    private void initBaseView() {
        next = findViewById(R.id.icon_page_next);
        iconIv = findViewById(R.id.icon_page_icon);
        uploadIcon = findViewById(R.id.icon_page_upload);
        next.setOnClickListener(this);
        uploadIcon.setOnClickListener(this::onClick);
        TextView icon_remind = (TextView) findViewById(R.id.icon_remind);
        icon_remind.setText(Html.fromHtml("上传清晰露脸头像，<font color='#FF2828'>交友成功率提高200%</font>"));
    }

    private void initBackView() {
        // Reset to false on entry; only the skip action in the sex 1 top bar sets it back to true.
        Cache.getInstance(this).save("outLoginPage", false);
        final UserConfig mConfig = UserConfig.INSTANCE;
        // Sex 0 gets the girl top bar and 1 the boy top bar; any other value leaves the top bar
        // untouched here.
        switch (UserConfig.getMSex2()) {
            case 0:
                initGirlBackView();
                break;
            case 1:
                initBoyBackView();
                break;
        }
    }

    private void initBoyBackView() {
        AppHelper2.setupTopBarWithText(this, "本人头像", false, "跳过", new ActionListener() {
            @Override
            public void callback(PageAction action) {
                Constants.fromMyVerify = true;
                Cache.getInstance(IconActivity.this).save("outLoginPage", true);
                // The right-hand text acts as skip and submits the profile straight away; any
                // other action returns to the nickname page.
                if (action == PageAction.TOP_VIEW_RIGHT_ICON) {
                    AppHelper2.recordStatEvent(IconActivity.this, "click_JumpOverBT_InAvatarPage");
                    TrackerPoint.SingletonHolder.getInstance().track("UPLOAD_AVATAR_AND_JUMP", "上传头像处点击跳过点位", false);
                    uploadUserInfo();
                } else {
                    IconActivity.this.back();
                }
            }
        });
    }

    private void initGirlBackView() {
        UserConfig mConfig = UserConfig.INSTANCE;
        // With verify type 1 the flag is set and the bar gets a null listener, so this branch
        // installs no back handler.
        if (UserConfig.getVerifyType2() == 1) {
            UserConfig mConfig2 = UserConfig.INSTANCE;
            // writes the flag through its preference delegate
            UserConfig.avatarVerifyFlag.setValue(UserConfig.delegatedProperties[83], Boolean.TRUE);
            AppHelper2.setupTopBar(this, "本人头像", true, "", "", null);
            return;
        }
        AppHelper2.setupTopBar(this, "本人头像", true, "", "", new ActionListener() {
            @Override
            public void callback(PageAction action) {
                IconActivity.this.back();
            }
        });
    }

    private void back() {
        AppHelper2.recordStatEvent(this, "click_ReturnBT_InAvatarPage");
        AppUtils.startActivity(this, NickNameActivity.class, true);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                // request code of the album picker
                case 188:
                    List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
                    List<String> paths = AppHelper.INSTANCE.getPhotoLocalPaths(selectList);
                    // Only the first path is used, which matches the single-selection picker
                    // opened in openAlbum.
                    if (paths.size() != 0) {
                        iconLocalPath = paths.get(0);
                        // The photo is only previewed here; nothing is uploaded until the next
                        // button is tapped.
                        AppUtils.loadCircleIv(this, iconIv, iconLocalPath);
                    }
                    break;
            }

        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.icon_page_next:
                final int timeId = 3000;
                // submit runs only when updateViewTime(timeId) returns true, while the stat event
                // and track call below fire on every tap.
                if (AppUtils.updateViewTime(timeId)) {
                    submit();
                }
                AppHelper2.recordStatEvent(this, "click_NextStepBT_InAvatarPage");
                TrackerPoint.SingletonHolder.getInstance().track("UPLOAD_AVATAR_AND_JUMP", "上传头像处点击下一步点位", false);
                break;
            case R.id.icon_page_upload:
                AppHelper2.recordStatEvent(this, "click_UploadAvatar_InAvatarPage");
                openAlbum();
                break;
        }
    }

    private void showDialog() {
        try {
            // Closing first means repeated calls never leave an earlier dialog on screen with no
            // field still pointing to it.
            closeDialog();
            loadDialog = new MyLoadView(this);
            loadDialog.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void closeDialog() {
        try {
            if (loadDialog != null) {
                loadDialog.dismiss();
                // Clearing the field makes a second close a no-op; errors from dismiss are printed
                // and ignored.
                loadDialog = null;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onBackPressed() {
        UserConfig mConfig = UserConfig.INSTANCE;
        int sex = UserConfig.getMSex2();
        // Sex 1 always goes back to the nickname page; for other sexes only verify type 0 does,
        // and otherwise the back press is ignored.
        if (sex == 1) {
            super.onBackPressed();
            back();
            return;
        }
        UserConfig mConfig2 = UserConfig.INSTANCE;
        int type = UserConfig.getVerifyType2();
        if (type == 0) {
            super.onBackPressed();
            back();
        }
    }

    private void submit() {
        if (TextUtils.isEmpty(iconLocalPath)) {
            AppHelper2.showToast("请上传你的头像");
            return;
        }
        if (TextUtils.isEmpty(iconLocalPath)) {
            uploadUserInfo();
        } else {
            // The dialog stays up through the upload and the profile request, and it is closed in
            // the uploadUserInfo callback or in onFail and uploadFail.
            showDialog();
            uploadIcon();
        }
    }

    private void uploadIcon() {
        long currentTime = System.currentTimeMillis();
        // The same suffix comes back in uploadSuccess to build the URL; for example, a time of
        // 1234 ms gives the object img/1234.png.
        String nameSuffix = currentTime + ".png";
        String folderName = "img/";
        UserConfig mConfig = UserConfig.INSTANCE;
        long mUserId = UserConfig.getMUserId2();
        UploadUtils.INSTANCE.upload(folderName, nameSuffix, iconLocalPath, 1, this, this, mUserId);
    }

    private void uploadUserInfo() {
        // The session cache is written only for a non-empty URL, so the skip path saves nothing
        // there.
        if (!TextUtils.isEmpty(iconUrlPath)) {
            UserSessionCache.saveIconUrl(this, iconUrlPath);
        }
        final UserConfig mConfig = UserConfig.INSTANCE;
        long mUserId = UserConfig.getMUserId2();
        // On the skip path iconUrlPath is null, and this concatenation turns it into the text
        // "null".
        String mIconUrl = iconUrlPath + "";
        final UserConfig mConfig2 = UserConfig.INSTANCE;
        String mNick = UserConfig.getMNick2();
        final UserConfig mConfig3 = UserConfig.INSTANCE;
        int mSex = UserConfig.getMSex2();
        final UserConfig mConfig4 = UserConfig.INSTANCE;
        // The birthday sent to the server is derived from the stored age by AppUtils.getBirthDay.
        String birthday = AppUtils.getBirthDay(UserConfig.getMAge2());
        final UserConfig mConfig5 = UserConfig.INSTANCE;
        String inviteUserId = UserConfig.getMInviteUserId2();
        Perfect perfect = new Perfect(mUserId, mIconUrl, mNick, mSex, birthday, inviteUserId);
        // The dialog is closed for every result; 0 leads to routing, 2 and 7 fail silently, and
        // any other code shows s1 as a toast.
        PerfectInfoManager.getInstance().uploadUserInfo(perfect, (s, s1, isSuccess, s2) -> {
            closeDialog();
            if (isSuccess == 0) {
                doUploadBaseInfoLogic();
            } else {
                if (isSuccess != 2 && isSuccess != 7) {
                    AppHelper2.showToast(s1);
                }
            }
        });
    }

    @Override
    public void start() {
    }

    private void doUploadBaseInfoLogic() {
        LogUtil.d("上报用户基础信息成功");
        hideLoadingDialog();
        if (!TextUtils.isEmpty(iconUrlPath)) {
            UserConfig mConfig = UserConfig.INSTANCE;
            UserConfig.setMAvatar(iconUrlPath);
        }
        // Both states are cached as 1 before routing, whichever page comes next.
        AppUtils.cacheBaseInfoState(this, 1);
        AppUtils.cacheVerifyBaseState(this, 1);
        UserConfig mConfig = UserConfig.INSTANCE;
        int mSex = UserConfig.getMSex2();
        // Only this branch finishes the page itself; the other routes leave finishing to
        // PageNavigator and AppHelper2.
        if (mSex == 1) {
            Navigator.INSTANCE.openHome(this);
            finish();
        } else {
            final UserConfig mConfig2 = UserConfig.INSTANCE;
            int type = UserConfig.getVerifyType2();
            if (type == 1) {
                final UserConfig mConfig3 = UserConfig.INSTANCE;
                int verifyStatus = UserConfig.getLoginVerifyState2();

                UserConfig mConfig4 = UserConfig.INSTANCE;
                String phone = UserConfig.getUserPhoneNumber2();
                // With a phone number on record, state 0 or 1 becomes 6: state 0 with a phone
                // opens the real-person check, while without one it opens the page from
                // openPageFrom.
                if (!TextUtils.isEmpty(phone)) {
                    if (verifyStatus == 1 || verifyStatus == 0) {
                        verifyStatus = 6;
                    }
                }

                if (verifyStatus == 1 || verifyStatus == 0) {
                    PageNavigator.openPageFrom(this, 1, false, "IconActivity");
                } else if (verifyStatus == 6) {
                    AppHelper2.openRealPersonVerify(this, "");
                } else {
                    PageNavigator.openHome(this, true, 1);
                }
            } else {
                final UserConfig mConfig5 = UserConfig.INSTANCE;
                int loginstate = UserConfig.getLoginstate2();
                // Login state 1 opens page 1 and every other state opens page 2.
                if (loginstate == 1) {
                    PageNavigator.openPage(this, 1, true);
                } else {
                    PageNavigator.openPage(this, 2, true);
                }
            }
        }
    }

    private void openAlbum() {
        // The picker opens only once the storage permission is granted, and its result returns to
        // onActivityResult under code 188.
        com.permission.request.api.core.PermissionRequester.request(this, () -> {
            try {
                boolean isHuawei10 = AppHelper.INSTANCE.isHuaweiAndroid10();
                PictureSelector.create(IconActivity.this)
                        .openGallery(1)
                        .selectionMode(1)
                        .isCompress(!isHuawei10)
                        .isCamera(true)
                        .isPreviewImage(true)
                        .loadImageEngine(GlideEngine.createGlideEngine())
                        .loadImageEngine(ImageEngineFactory.create())
                        .forResult(188);
            } catch (Exception e) {
                e.printStackTrace();
                AppHelper2.showToast("打开相册异常");
            }
        }, "android.permission.WRITE_EXTERNAL_STORAGE");
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {
        hideLoadingDialog();
    }

    @Override
    public void showError(int module, int errorCode, String msg) {
        hideLoadingDialog();
    }

    public void perfectInfoSuccess() {
    }

    /**
     * Closes both loaders and shows the failure message.
     */
    @Override
    public void onFail(int module, String message) {
        hideLoadingDialog();
        closeDialog();
        AppHelper2.showToast(message);
    }

    @Override
    public void onSuccess(int flag, String msg) {
    }

    @Override
    public void uploadProgress(long current, long total) {

    }

    /**
     * Builds the URL as domain + "img/" + userId + "_" + nameSuffix; with domain D, user 42 and
     * suffix 1234.png it becomes D + "img/42_1234.png".
     */
    @Override
    public void uploadSuccess(String nameSuffix, int mediaType) {
        BannerLoader bLoader = BannerLoader.getInstance();
        final UserConfig mConfig = UserConfig.INSTANCE;
        long uid = UserConfig.getMUserId2();
        StringCallback callback = new StringCallback() {
            @Override
            public void onCallback(String url) {
                // An empty domain ends the flow with a toast and the dialog closed, and the
                // profile is not submitted.
                if (TextUtils.isEmpty(url)) {
                    closeDialog();
                    AppHelper2.showToast("上传头像失败，请重试");
                    return;
                }
                LogUtil.d("头像上传成功:" + iconUrlPath);
                final UserConfig mConfig2 = UserConfig.INSTANCE;
                iconUrlPath = url + "img/" + UserConfig.getMUserId2() + "_" + nameSuffix;
                uploadUserInfo();
            }
        };
        String sourceDomain = UserSessionCache.getSourceDomain(this);
        // A domain cached in the session is used at once, with no network lookup.
        if (!AppUtils.isEmpty(sourceDomain)) {
            callback.onCallback(sourceDomain);
            return;
        }
        if (uid == 0) {
            final UserConfig mConfig2 = UserConfig.INSTANCE;
            uid = UserConfig.getMUserId2();
        }
        // Without a user id no domain can be fetched, so an error is shown and the empty-domain
        // path runs.
        if (uid == 0L) {
            BannerLoader.showUploadError();
            callback.onCallback("");
            return;
        }
        bLoader.getImageUrl(this, uid, new BannerLoader.ImageUrlCallback(bLoader, this, callback));
    }

    /**
     * Both loaders are closed and no message is shown.
     */
    @Override
    public void uploadFail(String flag) {
        hideLoadingDialog();
        closeDialog();
    }
}
