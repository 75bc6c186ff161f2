/*
 * Renders the signed-in user's own profile page, with edit entry points in place of chat and user
 * switching. onCreate resolves the ids and sizes the header. Every onResume then re-requests the
 * profile through PersonaInfoLoader, and the success callback passes the PersonaRespond to
 * initUserInfoValue. That method fills each section in turn and wires its clicks to the edit,
 * album, moments and voice-signature screens. Fields carry state between callbacks: voiceTime and
 * isPlay let onPause stop a running voice signature, and isShowEditTip limits the
 * incomplete-profile bubble to the first load after creation.
 */
package zyxd.fish.live.ui.activity;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.callenia.baselibrary.bean.DynamicInfo;
import com.callenia.baselibrary.bean.PersonaRespond;
import com.callenia.baselibrary.utils.AppUtils;
import com.callenia.baselibrary.utils.Cache;
import com.callenia.baselibrary.utils.CacheData;
import com.callenia.baselibrary.utils.Constants;
import com.callenia.baselibrary.utils.GlideUtil;
import com.callenia.baselibrary.utils.LogUtil;
import com.callenia.baselibrary.utils.ZyBaseAgent;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Random;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import zyxd.fish.live.R;
import zyxd.fish.live.banner.UserConfig;
import zyxd.fish.live.callback.DetailedResultListener;
import app.fish.live.event.NoticeEvent;
import zyxd.fish.live.home.PersonaInfoLoader;
import zyxd.fish.live.overlay.EditInfoManager;
import zyxd.fish.live.overlay.GiftCountdownHelper;
import zyxd.fish.live.overlay.PersonaPageHelper;
import app.fish.live.ui.view.BaseDialog;
import fish.live.utils.AppHelper2;
import fish.live.utils.LiveDialogHelper;
import fish.live.utils.Navigator;
import fish.live.utils.UserSessionCache;

public class PersonaHomePage3Own extends MyBaseActivity {
    private long userId;
    private long myId;
    /**
     * Set by the NoticeEvent subscriber and consumed by the next onResume, which clears it before
     * showing the refusal dialog.
     */
    private boolean showDialog;
    /**
     * True while the voice-signature countdown runs; the click handler toggles it and the
     * countdown's completion callback sets it back to false.
     */
    private boolean isPlay;
    private int voiceTime; // 声音长度
    /**
     * Follow state taken from the profile's z field; applyFollowState receives it and writes the
     * updated value back through its callback.
     */
    private int followStatues;

    private static String TAG = "pageHome----";
    private ImageView personEditTip;// 提示编辑资料界面图片
    private boolean isShowEditTip; // 控制是否显示提示界面

    /**
     * myId comes from UserConfig, falling back to SharedPreferences; a value found there is
     * written back through UserSessionCache. When both give 0, a toast is shown and the method
     * returns before the target userId is read or the chat and prev/next views are hidden.
     */
    private void initBaseData() {
        // 取当前用户 id，缺失时从本地读取
        myId = UserConfig.INSTANCE.getMUserId2();
        if (myId == 0) {
            myId = getUserId_2();
            if (myId == 0) {
                AppHelper2.showToast("应用异常，请退出重新登录！");
                return;
            } else {
                UserSessionCache.saveUserId(this, myId);
            }
        }

        if (getIntent() != null) {
            // A missing extra yields 0; the local TextView named userId shadows the field, hence
            // this.userId on the next line.
            userId = getIntent().getLongExtra("userId", 0);
            TextView userId = findViewById(R.id.personaId);
            userId.setText("ID：" + this.userId);
        }

        // The own page offers no chat and no previous/next user switching.
        findViewById(R.id.personChatView).setVisibility(View.GONE);
        findViewById(R.id.up_user).setVisibility(View.GONE);
        findViewById(R.id.next_user).setVisibility(View.GONE);
    }

    private void initTopView() {
        RelativeLayout topView = findViewById(R.id.personaTopView);
        // The cast holds only while personaTopView sits in a FrameLayout; any other parent throws
        // ClassCastException here.
        FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) topView
                .getLayoutParams();
        // Height is status bar plus title bar plus dip2px(20), e.g. a 72 px status bar, 144 px
        // title bar and 60 from dip2px(20) give 276.
        lp.height = AppUtils.getStatusBarHeight(this)
                + AppUtils.getTitleBarHeight(this)
                + AppUtils.dip2px(20);
        topView.setLayoutParams(lp);
    }

    private void loadBanner(PersonaRespond personaInfo) {
        PersonaPageHelper.getInstance().fillBanner(this, personaInfo, 1);
    }

    private void back() {
        LinearLayout back = findViewById(R.id.personaBack);
        // The header back button goes straight to resetRes, which clears state and finishes,
        // instead of through onBackPressed.
        back.setOnClickListener(v -> PersonaHomePage3Own.this.resetRes());
    }

    /**
     * type only selects the stat event: 0 for the header edit button, 1 for the detail panel, 2
     * for album add; any other value navigates without recording.
     */
    private void jumpToEditInfoPage(int type) {
        LogUtil.d("个人预览", "跳转编辑资料页面");
        // The editor's cache is cleared before it opens so it does not show stale edits.
        EditInfoManager.getInstance().clearCache(this);
        Navigator.INSTANCE.openEditMyInfo(this);
        if (type == 0) {
            AppHelper2.recordStatEvent(this, "click_EditBT_InMainStateHP");
        } else if (type == 1) {
            AppHelper2.recordStatEvent(this, "click_MoreInfoBT_InMainStateHP");
        } else if (type == 2) {
            AppHelper2.recordStatEvent(this, "click_AddPhotoAlbumBT_InMainStateHP");
        }
    }

    private void jumpToDynamicMinePage(int type) {
        LogUtil.d("个人预览页动态--跳转我的动态页");
        // Started from the activity held by ZyBaseAgent, which onCreate and onResume set to this
        // page through cacheActivity.
        AppUtils.startActivity(ZyBaseAgent.getActivity(), DynamicMinePage.class, false);
        // Only type 0 records a stat event; the filled moments preview passes 1, so its clicks are
        // not recorded.
        if (type == 0) {
            AppHelper2.recordStatEvent(this, "click_AddMonmentBT_InMainStateHP");
        }
    }

    private void jumpToAlbumOwnPage() {
        LogUtil.d("编辑页面跳转编辑相册页面--");
        AppUtils.startActivity(this, AlbumOwnActivity.class, false);
    }

    /**
     * A non-null, non-empty list hides the add button and fills the thumbnails; a null or empty
     * list shows only the add button. The banner is filled in both cases, and all three album
     * views end up opening AlbumOwnActivity.
     */
    private void initAlbum(PersonaRespond personaInfo){
        LogUtil.d("个人预览相册数据："+personaInfo.getP());
        List albumList = personaInfo.getP();
        findViewById(R.id.personaDynamicParent).setVisibility(View.VISIBLE);

        LinearLayout albumLayout1 = findViewById(R.id.personaAlbumContainer);
        ImageView albunAdd  = findViewById(R.id.dynamicAlbumAdd);
        LinearLayout albumLayout2 = findViewById(R.id.dynamicAlbumContainer);
        albumLayout1.setVisibility(View.VISIBLE);

        TextView tvTitle = findViewById(R.id.personaAlbumTitle);
        tvTitle.setText("我的相册");

        if(albumList != null && albumList.size()>0){
            LogUtil.d("相册图片："+albumList.size());
            albunAdd.setVisibility(View.GONE);
            albumLayout2.setVisibility(View.VISIBLE);
            PersonaPageHelper.getInstance().fillAlbum(this, albumList);
            loadBanner(personaInfo);
        }else{
            albunAdd.setVisibility(View.VISIBLE);
            albumLayout2.setVisibility(View.GONE);
        }
        loadBanner(personaInfo);
        albumClick();
    }

    private void albumClick(){
        LinearLayout albumContainer =findViewById(R.id.dynamicAlbumContainer);
        albumContainer.setOnClickListener(v -> jumpToAlbumOwnPage());

        ImageView albumAdd  = findViewById(R.id.dynamicAlbumAdd);
        albumAdd.setOnClickListener(v -> jumpToAlbumOwnPage());

        LinearLayout albumTitle =findViewById(R.id.personaAlbumContainer);
        albumTitle.setOnClickListener(v -> jumpToAlbumOwnPage());
    }

    private void initVoiceView() {
        // The video-cover entry is shown only when getMSex2() returns 0; otherwise the view keeps
        // its layout visibility and gets no listener.
        if (UserConfig.INSTANCE.getMSex2() == 0) {
            LinearLayout videoPhotoLayout = findViewById(R.id.personVideoPhotoView);
            videoPhotoLayout.setVisibility(View.VISIBLE);
            videoPhotoLayout.setOnClickListener(v -> {
                AppHelper2.openVideoCover(PersonaHomePage3Own.this);
            });
        }

    }

    // 加载详细资料
    private void loadDetailInfo(PersonaRespond personaInfo, long myId, long userId) {
        RelativeLayout personaDetailEditView = findViewById(R.id.personaDetailEditView);
        ImageView personaDetailEdit = findViewById(R.id.personaDetailEdit);
        TextView tvTitle = findViewById(R.id.personaDetailTitle);
        personaDetailEdit.setVisibility(View.VISIBLE);
        tvTitle.setText("我的资料");
        // Passes type 1, so the editor opens with the more-info stat event.
        personaDetailEditView.setOnClickListener(v -> jumpToEditInfoPage(1));

        PersonaPageHelper.getInstance().fillDetailInfo(this, personaInfo, myId, userId, 1);
    }


    private void like() {
        // Passes the current followStatues; the lambda stores whatever the helper reports back, so
        // later calls see the updated state.
        PersonaPageHelper.getInstance().applyFollowState(this, myId, userId, this.followStatues, z -> followStatues = z);
    }

    private void editInfo() {
        ImageView iv = findViewById(R.id.personaMore);
        ImageView personaEdit = findViewById(R.id.personaEdit);
        iv.setVisibility(View.GONE);
        personaEdit.setVisibility(View.VISIBLE);
        personaEdit.setOnClickListener(v -> jumpToEditInfoPage(0));
    }

    /**
     * Runs on every onResume, so returning from the editor, album or moments screens reloads the
     * page. A failure only shows a toast with the message and code, leaving previously filled
     * views as they were.
     */
    private void requestData() {
        PersonaInfoLoader.getInstance().loadPersonaInfo(myId, userId, new DetailedResultListener() {
            @Override
            public void onFail(String failMsg, int errorCode, int requestCode) {
                AppHelper2.showToast("网络异常：" + failMsg + " " + errorCode);
            }

            @Override
            public void onSuccess(Object object, String successMsg, int statusCode, int requestCode) {
                // The cast assumes the loader delivers a PersonaRespond on success.
                PersonaRespond personaInfo = (PersonaRespond) object;
                initUserInfoValue(personaInfo, myId);
            }
        });

    }

    private void initUserInfoValue(PersonaRespond personaInfo, long myId) {
        // For a banned profile only the forbid dialog appears; no section is filled and the follow
        // and voice state stay unchanged.
        if (personaInfo.getBan() == 1) {
            new LiveDialogHelper().showForbidDialog(this, "对方违反平台相关规定，已被封号。谨防受骗！");
            return;
        }

        this.followStatues = personaInfo.getZ();
        // Stored in a static field of Constants, so other screens read the latest value.
        Constants.addBlackState = personaInfo.getY();

        initVoiceView();
        like();
        editInfo();
        initDynamic(personaInfo);// 初始化动态
        initAlbum(personaInfo);// 初始化相册
        initVoiceSign(personaInfo);
        PersonaPageHelper.getInstance().fillProfileHeader(this, personaInfo, userId, myId);
        PersonaPageHelper.getInstance().fillCharacterTags(this, personaInfo);
        loadDetailInfo(personaInfo, myId, userId);
        showEditTip(personaInfo);

        LogUtil.d("混流开关：", personaInfo.getMixedFlow() + "");
        // The mixed-flow switch is copied into CacheData on each successful load.
        CacheData.INSTANCE.setMixVideo(personaInfo.getMixedFlow());
    }

    /**
     * The bubble needs incomplete base info and isShowEditTip still true. That flag is set only in
     * onCreate and is cleared by the timer, by onPause or by the else branch, so the bubble can
     * appear only if a load succeeds before the first pause.
     */
    private void showEditTip(PersonaRespond personaInfo) {
        if (personaInfo == null) {
            return;
        }
        personEditTip = findViewById(R.id.personEditTip);

        LogUtil.d(TAG, "资料未编写完成：" + personaInfo.getHasBaseInfo() + "---" + isShowEditTip);
        if (!personaInfo.getHasBaseInfo() && isShowEditTip) {
            personEditTip.setVisibility(View.VISIBLE);
            if (UserConfig.INSTANCE.getMSex2() == 0) {
                personEditTip.setImageResource(R.mipmap.edit_tip_girl_bubble);
            } else {
                // nextInt(2) returns 0 or 1, picking one of the two bubbles in mEditTipArray.
                personEditTip.setImageResource(mEditTipArray[random.nextInt(2)]);
            }
            // Hides the bubble after 5000 ms and clears the flag, so it cannot reappear.
            ZyBaseAgent.HANDLER.postDelayed(() -> {
                personEditTip.setVisibility(View.GONE);
                isShowEditTip = false;

            }, 5000);
        } else {
            personEditTip.setVisibility(View.GONE);
            isShowEditTip = false;
        }


    }

    /**
     * Only records the request; the dialog waits for onResume so it is shown while the page is in
     * front.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void Opengift_(NoticeEvent event) {
        showDialog = true;
        LogUtil.d("pageHome Opengift_");
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.persona_home_layout);
        // Paired with the unregister call in onDestroy.
        EventBus.getDefault().register(this);
        GlideUtil.clear(this);

        ZyBaseAgent.cacheActivity(this);
        AppUtils.setTransBg(this);
        back();
        initBaseData();
        initTopView();
        // Set last; this is the only place the edit bubble is armed.
        isShowEditTip = true;
    }

    @Override
    public void onPause() {
        super.onPause();
        LogUtil.d("pageHome onPause");
        // Applies only when a voice signature exists (voiceTime > 0) and Constants.playVoice is
        // set. It restores the paused icon and stops the countdown so playback does not continue
        // in the background.
        if (voiceTime > 0 && Constants.playVoice) {
            ImageView pauseImg = findViewById(R.id.personaVoicePause);
            ImageView playImg = findViewById(R.id.personaVoicePlay);
            pauseImg.setVisibility(View.VISIBLE);
            playImg.setVisibility(View.GONE);
            GiftCountdownHelper.getInstance().stopCountdown(findViewById(R.id.personaVoiceLength), voiceTime, playImg);
            isPlay = false;
        }

        if (personEditTip != null) {
            personEditTip.setVisibility(View.GONE);
        }
        // Cleared unconditionally, so later resumes never show the edit bubble.
        isShowEditTip = false;
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // System back also goes through resetRes, so the cached helper list and detailList are
        // cleared either way.
        resetRes();
    }

    @Override
    public void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    /**
     * Shared exit path for the header back button and system back: empties detailList, zeroes
     * userId, clears PersonaPageHelper's cached list, then finishes.
     */
    private void resetRes() {
        if (detailList != null) {
            detailList.clear();
            detailList = null;
        }
        userId = 0;
        PersonaPageHelper.getInstance().clearCachedList();
        finish();
    }

    @Override
    public void onResume() {
        super.onResume();

        LogUtil.d("pageHome onResume");
        ZyBaseAgent.cacheActivity(this);
        // The flag is cleared before the dialog is built, so each NoticeEvent produces at most one
        // dialog.
        if (this.showDialog) {
            this.showDialog = false;
            LogUtil.d("禁止弹窗 personHome");
            BaseDialog baseDialog = new BaseDialog(this, R.layout.dialg_refuse_view);
            baseDialog.setOnClick(R.id.btn_surec, v -> {
                baseDialog.dismiss();
            });
            baseDialog.show();
        }
        // Reloads the profile on each resume, including the first one after onCreate.
        requestData();
    }

    private void initVoiceSign(PersonaRespond personaInfo) {
        LinearLayout bg = findViewById(R.id.personVoceBg);
        LinearLayout voiceView = findViewById(R.id.personRecordVoiceView);

        // Stored in the field so onPause can stop the countdown with the same length.
        int _voiceTime = personaInfo.getVoiceTime();
        this.voiceTime = _voiceTime;

        String voiceUrl = personaInfo.getVoiceSign();

        // A null or empty URL shows the record entry, which opens SoundSignActivity, and skips the
        // player setup.
        if (TextUtils.isEmpty(voiceUrl)) {
            bg.setVisibility(View.GONE);
            voiceView.setVisibility(View.VISIBLE);

            voiceView.setOnClickListener(v -> {
                AppUtils.startActivity(PersonaHomePage3Own.this, SoundSignActivity.class, false);
                AppHelper2.recordStatEvent(PersonaHomePage3Own.this, "click_RecordVoiceSignatureBT_InMainStateHP");
            });
            return;
        } else {
            bg.setVisibility(View.VISIBLE);
            voiceView.setVisibility(View.GONE);
            ImageView imgPause = findViewById(R.id.personaVoicePause);
            ImageView imgPlaying = findViewById(R.id.personaVoicePlay);
            TextView timeTv = findViewById(R.id.personaVoiceLength);
            // Shown as seconds with two quotes, e.g. 15 becomes 15''.
            timeTv.setText(_voiceTime + "''");
            imgPlaying.setVisibility(View.GONE);
            imgPause.setVisibility(View.VISIBLE);

            // The first tap starts the countdown and playback of voiceUrl; the next tap stops it.
            // The completion callback resets isPlay, so a tap after natural completion starts
            // again.
            bg.setOnClickListener(v -> {
                if (!isPlay) {
                    isPlay = true;
                    imgPlaying.setVisibility(View.VISIBLE);
                    imgPause.setVisibility(View.GONE);
                    AppHelper2.recordStatEvent(PersonaHomePage3Own.this, "click_VoiceSignature_InPH");
                    GiftCountdownHelper.getInstance().startCountdown(PersonaHomePage3Own.this, timeTv, _voiceTime, imgPlaying, imgPause, voiceUrl, R.drawable.persona_voice_gif, () -> isPlay = false);
                } else {
                    isPlay = false;
                    imgPlaying.setVisibility(View.GONE);
                    imgPause.setVisibility(View.VISIBLE);
                    AppHelper2.recordStatEvent(PersonaHomePage3Own.this, "click_VoiceSignature_InPH_stop");
                    GiftCountdownHelper.getInstance().stopCountdown(timeTv, _voiceTime, imgPlaying);
                }
            });
            // When getVoicePlay() is 1, playback starts automatically as if tapped, but no stat
            // event is recorded.
            if (personaInfo.getVoicePlay() == 1) {
                this.isPlay = true;
                imgPlaying.setVisibility(View.VISIBLE);
                imgPause.setVisibility(View.GONE);
                GiftCountdownHelper.getInstance().startCountdown(this, timeTv, _voiceTime, imgPlaying, imgPause, voiceUrl, R.drawable.persona_voice_gif, () -> isPlay = false);
            }
        }

    }

    // 管理动态
    private void initDynamic(PersonaRespond personaInfo) {
        // A non-null, non-empty list fills the preview, and tapping it opens the moments page with
        // type 1. An empty or null list shows the add button with type 0. The outer container and
        // the my-moments header always use type 0.
        List<DynamicInfo> dynamicList = personaInfo.getQ();
        LinearLayout personaContainer = findViewById(R.id.personaDynamicContainer);
        LinearLayout container = findViewById(R.id.dynamicPicContainer);
        ImageView iv_add = findViewById(R.id.dynamicPicAdd);
        TextView tvTitle = findViewById(R.id.personaDynamicTitle);
        RelativeLayout mineLayout = findViewById(R.id.personaDynamicMy);

        tvTitle.setText("我的动态");
        personaContainer.setVisibility(View.VISIBLE);
        if (dynamicList != null && dynamicList.size() > 0) {
            container.setVisibility(View.VISIBLE);
            iv_add.setVisibility(View.GONE);
            PersonaPageHelper.getInstance().fillDynamicList(this, dynamicList);
            container.setOnClickListener(v -> jumpToDynamicMinePage(1));
        } else {
            container.setVisibility(View.GONE);
            iv_add.setVisibility(View.VISIBLE);
            iv_add.setOnClickListener(v -> jumpToDynamicMinePage(0));
        }
        personaContainer.setOnClickListener(v -> jumpToDynamicMinePage(0));
        mineLayout.setOnClickListener(v -> jumpToDynamicMinePage(0));
    }

    /**
     * Prompts to upload an avatar when the stored icon URL is empty or contains default.png. Any
     * other URL gets no dialog.
     */
    private void initIconRemind() {
        boolean isShowIconRemind = Cache.getInstance(this).get("showIconRemind", false);
        if (isShowIconRemind)
            return;

        String iconUrl = UserSessionCache.getIconUrl(this);
        LogUtil.d("当前用户的头像icon:" + iconUrl);

        // For example, an empty URL keeps true, a URL ending in default.png gives true, and any
        // other URL gives false.
        boolean isShow = true;
        if (!TextUtils.isEmpty(iconUrl)) {
            if (iconUrl.contains("default.png")) {
                isShow = true;
            } else {
                isShow = false;
            }
        }

        // The flag is saved before the isShow check, so it is recorded even when no dialog is
        // shown.
        Cache.getInstance(this).save("showIconRemind", true);
        if (!isShow)
            return;

        BaseDialog uploadDialog = new BaseDialog(this, R.layout.dialog_upload_icon_view);
        uploadDialog.setOnClick(R.id.uploadIconClose, v -> {
            AppHelper2.recordStatEvent(this, "click_Close_InPromptBox_InPH");
            uploadDialog.dismiss();
        });
        uploadDialog.setOnClick(R.id.uploadIcon, v -> {
            AppHelper2.recordStatEvent(this, "click_UploadAvatar_InPromptBox_InPH");
            EditInfoManager.getInstance().clearCache(PersonaHomePage3Own.this);
            Navigator.INSTANCE.openEditMyInfo(PersonaHomePage3Own.this);
            uploadDialog.dismiss();
        });
        uploadDialog.show();
    }


    /**
     * Bubble images for users whose getMSex2() is not 0, indexed by random.nextInt(2) in
     * showEditTip.
     */
    private int[] mEditTipArray = {
            R.mipmap.edit_tip_boy_bubble1,
            R.mipmap.edit_tip_boy_bubble2
    };

    private Random random = new Random();

    /**
     * Reads user_id from the private preferences file, defaulting to 0, which initBaseData treats
     * as missing.
     */
    private long getUserId_2() {
        SharedPreferences preferences = getSharedPreferences("kotlin_demo_file", Context.MODE_PRIVATE);
        long userId = preferences.getLong("user_id", 0);
        return userId;
    }

    /**
     * Cleared and set to null in resetRes; the null check there makes repeated calls harmless.
     */
    private LinkedHashMap<String, String> detailList = new LinkedHashMap<>();
}
