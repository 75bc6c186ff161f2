/*
 * Shows the signed-in user's profile for editing and keeps it in step with changes made here and
 * on other screens. On create it reads the user id and loads detail info, then base info, each
 * from the cache when present or else from the network. Only when both arrive does it hand them to
 * ProfileEditor to fill the avatar, album, sections and voice views. A new avatar goes through a
 * gallery pick, an upload, a save of field "c", then a cache clear and a full reload. Static flags
 * in Constants (updateEditInfo, voiceSignUpdate, playVoice) pass state between this screen and
 * others.
 */
package zyxd.fish.live.ui.activity;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.callenia.baselibrary.bean.EditUserDetailInfo;
import com.callenia.baselibrary.bean.PersonaRespond;
import com.callenia.baselibrary.utils.AppUtils;
import com.callenia.baselibrary.utils.Cache;
import com.callenia.baselibrary.utils.Constants;
import com.callenia.baselibrary.utils.GlideEngine;
import com.callenia.baselibrary.utils.LogUtil;
import com.callenia.baselibrary.utils.ZyBaseAgent;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;
import com.permission.request.api.core.PermissionRequester;

import java.util.List;

import zyxd.fish.live.R;
import zyxd.fish.live.banner.UserConfig;
import zyxd.fish.live.callback.DetailedResultListener;
import zyxd.fish.live.overlay.EditInfoManager;
import zyxd.fish.live.overlay.GiftCountdownHelper;
import zyxd.fish.live.overlay.ProfileEditor;
import fish.live.utils.AppHelper;
import fish.live.utils.AppHelper2;
import fish.live.utils.ImageEngineFactory;
import fish.live.utils.ToastHelper;
import fish.live.utils.UploadCallback;
import fish.live.utils.UploadUtils;
import fish.live.utils.UserSessionCache;

public class EditMyInfoPage extends MyBaseActivity {

    /**
     * Request code given to the avatar picker's forResult; onActivityResult handles only results
     * that carry this code and RESULT_OK.
     */
    private final int ICON_CODE = 10000;
    private long myId;
    /**
     * Voice length taken from base info; onPause acts only when it is above zero and passes it to
     * stopCountdown.
     */
    private int voiceTime;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_eidt_user_base_info_layout);
        ZyBaseAgent.cacheActivity(EditMyInfoPage.this);
        initTopView();
        // Read before requestEditInfo because both the network fetch and the uploaded avatar URL
        // depend on this id.
        myId = UserConfig.getMUserId2();
        requestEditInfo();
    }

    private void initTopView() {
        AppUtils.setTransBg(EditMyInfoPage.this);
        LinearLayout topStatuesBar = findViewById(R.id.topStatuesBar);
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) topStatuesBar.getLayoutParams();
        params.height = AppUtils.getStatusBarHeight(this);
        topStatuesBar.setLayoutParams(params);
        // The top-bar back action does the same as onBackPressed: it sets updateEditInfo and
        // empties ProfileEditor's album URL list before closing.
        AppHelper2.setupTopBarSimple(this, "编辑资料", false, v -> {
            Constants.updateEditInfo = true;
            ProfileEditor.getInstance().clearAlbumUrls();
            finish();
        });
    }

    /**
     * Uses the cached JSON under detailInfoKey when it is non-empty and feeds it straight to
     * onSuccess with code 0. Otherwise it flags updateEditInfo and fetches by myId. Any non-null
     * bean chains into requestUserInfo, so base info is loaded only after detail info.
     */
    private void requestEditInfo() {
        LogUtil.d("请求用户编辑信息 requestEditInfo");
        EditInfoManager manager = EditInfoManager.getInstance();
        DetailedResultListener listener = new DetailedResultListener() {
            @Override
            public void onSuccess(Object obj, String msg, int code, int what) {
                LogUtil.d("请求用户编辑信息成功 onSuccess--" + code + "---" + obj);
                EditUserDetailInfo bean = obj != null ? (EditUserDetailInfo) obj : null;
                // Only a network result can reach this fallback, since the cache path passes code
                // 0; the null argument asks the manager for its own cached copy.
                if (code == 1 && bean == null) {
                    bean = EditInfoManager.getInstance().getCachedDetailInfo(EditMyInfoPage.this, null);
                }
                if (bean != null) {
                    requestUserInfo(bean);
                } else {
                    AppHelper2.showToast("网络异常，请重试2！");
                }
            }

            @Override
            public void onFail(String msg, int code, int what) {
                AppHelper2.showToast("网络异常，请重试1！");
            }
        };
        String info = Cache.getInstance(this).get(EditInfoManager.detailInfoKey);
        if (TextUtils.isEmpty(info)) {
            LogUtil.d("请求用户编辑信息 info 为空" + info);
            Constants.updateEditInfo = true;
            manager.fetchDetailInfo(this, myId, listener);
        } else {
            LogUtil.d("请求用户编辑信息 info 不为空" + info);
            listener.onSuccess(EditInfoManager.getCachedDetailInfo(this, info), "", 0, 0);
        }
    }

    /**
     * Follows the same cache-first pattern with baseInfoKey. detailInfo is kept in the closure so
     * showBaseInfo and showEditSections receive both beans together.
     */
    private void requestUserInfo(EditUserDetailInfo detailInfo) {
        LogUtil.d("请求用户信息");
        EditInfoManager manager = EditInfoManager.getInstance();
        DetailedResultListener listener = new DetailedResultListener() {
            @Override
            public void onSuccess(Object obj, String msg, int code, int what) {
                PersonaRespond bean = obj != null ? (PersonaRespond) obj : null;
                if (code == 1 && bean == null) {
                    bean = EditInfoManager.getInstance().getCachedBaseInfo(EditMyInfoPage.this, null);
                }
                if (bean != null) {
                    LogUtil.d("请求用户信息成功赋值---" + bean);
                    iconClick(bean);
                    UserSessionCache.saveIconUrl(EditMyInfoPage.this, bean.getAvatar());
                    // Shows the avatar under review when there is one, else the live one: with an
                    // empty auditAvatar and avatar "a.png", "a.png" is loaded.
                    ProfileEditor.getInstance().loadAvatar(EditMyInfoPage.this, TextUtils.isEmpty(bean.getAuditAvatar()) ? bean.getAvatar() : bean.getAuditAvatar());
                    initAlbum();
                    ProfileEditor.getInstance().showBaseInfo(EditMyInfoPage.this, bean, detailInfo);
                    ProfileEditor.getInstance().showEditSections(EditMyInfoPage.this, bean, detailInfo);
                    ProfileEditor.getInstance().showTrueLove(EditMyInfoPage.this, bean);
                    ProfileEditor.getInstance().showVoiceRecord(EditMyInfoPage.this, bean);
                    voiceTime = bean.getVoiceTime();
                } else {
                    AppHelper2.showToast("网络异常，请重试4！");
                }
            }

            @Override
            public void onFail(String msg, int code, int what) {
                AppHelper2.showToast("网络异常，请重试3！");
            }
        };
        String info = Cache.getInstance(this).get(EditInfoManager.baseInfoKey);
        LogUtil.d("请求用户信息--");
        if (TextUtils.isEmpty(info)) {
            LogUtil.d("请求用户信息--info 为空--" + info);
            manager.fetchDetailInfo(this, myId, listener);
        } else {
            LogUtil.d("请求用户信息--info 不为空--" + info);
            listener.onSuccess(EditInfoManager.getCachedBaseInfo(this, info), "", 0, 0);
        }
    }

    /**
     * The click handler captures this bean, so its review check reflects the last base-info load.
     * With no avatar under review it asks for camera and storage permission, then opens a
     * single-select gallery with camera and preview. Compression is off when isHuaweiAndroid10
     * returns true.
     */
    private void iconClick(PersonaRespond bean) {
        LogUtil.d("编辑资料--性别--" + bean.getAge() + "--审核中头像--" + bean.getAuditAvatar() + "--当前头像--" + bean.getAvatar());
        LinearLayout iconLayout = findViewById(R.id.editIconLayout);
        iconLayout.setOnClickListener(v -> {
            if (TextUtils.isEmpty(bean.getAuditAvatar())) {
                PermissionRequester.request(this, () -> {
                    boolean compress = !AppHelper.INSTANCE.isHuaweiAndroid10();
                    PictureSelector.create(EditMyInfoPage.this).openGallery(1).selectionMode(1).isCompress(compress).isCamera(true).isPreviewImage(true).loadImageEngine(GlideEngine.createGlideEngine()).loadImageEngine(ImageEngineFactory.create()).forResult(ICON_CODE);
                }, Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE);
            } else {
                ToastHelper.showToast("当前头像正在审核中，请耐心等待");
            }
        });
    }

    /**
     * Runs after base info and on every resume, and acts only on callback status 1. A non-empty
     * URL list shows the album strip and hides the add button; a null or empty list does the
     * reverse. Click targets are re-wired each time.
     */
    private void initAlbum() {
        ProfileEditor.getInstance().loadAlbum(EditMyInfoPage.this, status -> {
            LogUtil.d("我的相册数据回调--" + status);
            if (status == 1) {
                List albumUrls = ProfileEditor.getInstance().albumUrls;
                LogUtil.d("我的相册数据赋值--" + albumUrls);
                ImageView addAlbum = findViewById(R.id.editUserAlbumAdd);
                LinearLayout albumLayout = findViewById(R.id.editUserAlbumContainer);
                if (albumUrls != null && albumUrls.size() > 0) {
                    LogUtil.d("相册图片：" + albumUrls.size());
                    addAlbum.setVisibility(View.GONE);
                    albumLayout.setVisibility(View.VISIBLE);
                    ProfileEditor.getInstance().showAlbum(this, albumUrls);
                } else {
                    addAlbum.setVisibility(View.VISIBLE);
                    albumLayout.setVisibility(View.GONE);
                }
                albumClick();
            }
        });
    }

    /**
     * All three album views, the title, the add button and the strip, open AlbumOwnActivity.
     */
    private void albumClick() {
        View view = findViewById(R.id.editAlbumTitle);
        view.setOnClickListener(v -> jumpToAlbumOwnPage());
        ImageView add = findViewById(R.id.editUserAlbumAdd);
        add.setOnClickListener(v -> jumpToAlbumOwnPage());
        LinearLayout album = findViewById(R.id.editUserAlbumContainer);
        album.setOnClickListener(v -> jumpToAlbumOwnPage());
    }

    private void jumpToAlbumOwnPage() {
        LogUtil.d("编辑页面跳转编辑相册页面--");
        AppUtils.startActivity(EditMyInfoPage.this, AlbumOwnActivity.class, false);
    }

    @Override
    public void onResume() {
        super.onResume();
        ZyBaseAgent.cacheActivity(EditMyInfoPage.this);
        ProfileEditor.getInstance();
        // The flag is reset before reloading so a voice-sign change set elsewhere triggers exactly
        // one cleared-cache reload.
        if (Constants.voiceSignUpdate) {
            Constants.voiceSignUpdate = false;
            ((TextView) findViewById(R.id.editVoidText)).setVisibility(View.GONE);
            EditInfoManager.getInstance().clear(EditMyInfoPage.this);
            requestEditInfo();
        }
        // Also runs on the first resume right after onCreate, alongside the call made once base
        // info arrives.
        initAlbum();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Only while a voice clip exists and playback is flagged: swaps the play icon for the
        // pause view and stops the countdown on the length label.
        if (voiceTime > 0 && Constants.playVoice) {
            ImageView play = findViewById(R.id.editVoidPlay);
            RelativeLayout pause = findViewById(R.id.editVoidPause);
            play.setVisibility(View.GONE);
            pause.setVisibility(View.VISIBLE);
            GiftCountdownHelper.getInstance().stopCountdown((TextView) findViewById(R.id.editVoiceLength), voiceTime, play);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        voiceTime = 0;
        myId = 0;
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Runs after super, which may already have finished the activity; the flag and album
        // cleanup still apply.
        Constants.updateEditInfo = true;
        ProfileEditor.getInstance().clearAlbumUrls();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK && requestCode == ICON_CODE) {
            loadIcon(data);
        }
    }

    /**
     * Takes only the first picked path and does nothing when the list is empty. The upload name is
     * the current millis plus ".png". The stored URL is the source domain + "img/" + myId + "_" +
     * fileName: with myId 42 and fileName "x.png" it ends in "img/42_x.png". Once field "c" is
     * saved, the cached icon URL and the circle image are updated, then the manager cache is
     * cleared and requestEditInfo reloads everything.
     */
    private void loadIcon(Intent data) {
        ImageView icon = findViewById(R.id.editIcon);
        List<LocalMedia> list = PictureSelector.obtainMultipleResult(data);
        List<String> paths = AppHelper.INSTANCE.getPhotoLocalPaths(list);
        if (paths.size() != 0) {
            icon.setAdjustViewBounds(true);
            UploadUtils.INSTANCE.upload("img/", System.currentTimeMillis() + ".png", paths.get(0), 1, new UploadCallback() {
                @Override
                public void uploadSuccess(String fileName, int resultSize) {
                    LogUtil.d("头像上传成功:" + fileName);

                    String url = UserSessionCache.getSourceDomain(EditMyInfoPage.this) + "img/" + myId + "_" + fileName;
                    ProfileEditor.getInstance().saveProfileFieldWithCallback(EditMyInfoPage.this, "c", url, () -> {
                        LogUtil.d("请求用户信息--头像上传服务器成功--更新信息--");
                        ImageView iconIv = findViewById(R.id.editIcon);
                        UserSessionCache.saveIconUrl(EditMyInfoPage.this, url);
                        AppUtils.loadCircleIv(EditMyInfoPage.this, iconIv, url);

                        EditInfoManager.getInstance().clear(EditMyInfoPage.this);
                        requestEditInfo();
                    });
                }

                @Override
                public void uploadFail(String errorMsg) {
                }

                @Override
                public void uploadProgress(long progress, long total) {
                }
            }, EditMyInfoPage.this, myId);
        }
    }
}
