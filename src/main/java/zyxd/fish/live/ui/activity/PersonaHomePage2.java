/*
 * Shows one user's profile page and lets viewers step to the previous or next user in a preloaded
 * id list. onCreate reads the viewer's id and gender and the target userId from the intent, then
 * wires the click handlers. For viewers whose gender value is 1, it also fetches the id list and
 * keeps it in UserConfig as JSON, along with a current index and a page count. Each onResume calls
 * requestData, whose success callback passes the PersonaRespond to initUserInfoValue; that method
 * fills buttons, album, dynamics, voice signature and details, mostly through PersonaPageHelper.
 * Leaving through backOut clears that UserConfig state and finishes.
 */
package zyxd.fish.live.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.callenia.baselibrary.bean.DynamicInfo;
import com.callenia.baselibrary.bean.NextUserList;
import com.callenia.baselibrary.bean.PersonaRespond;
import com.callenia.baselibrary.bean.RequestOnlineUserBean;
import com.callenia.baselibrary.bean.Test;
import com.callenia.baselibrary.bean.maplocation;
import com.callenia.baselibrary.utils.AppUtils;
import com.callenia.baselibrary.utils.Cache;
import com.callenia.baselibrary.utils.CacheData;
import com.callenia.baselibrary.utils.Constants;
import com.callenia.baselibrary.utils.GlideUtil;
import com.callenia.baselibrary.utils.LogUtil;
import com.callenia.baselibrary.utils.ZyBaseAgent;
import com.google.gson.Gson;
import com.tencent.qcloud.tuikit.tuichat.bean.ChatInfo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import io.reactivex.disposables.Disposable;

import zyxd.fish.live.R;
import app.fish.live.event.CodeEvent;
import app.fish.live.event.NoticeEvent;
import zyxd.fish.live.overlay.PersonaPageHelper;
import zyxd.fish.live.overlay.CallRequestHelper;
import zyxd.fish.live.overlay.EditInfoManager;
import zyxd.fish.live.overlay.GiftCountdownHelper;
import zyxd.fish.live.overlay.GuardManager;
import zyxd.fish.live.home.Tab1OnlineLoader;
import zyxd.fish.live.home.PersonaInfoLoader;
import zyxd.fish.live.mvp.contract.NextUserContract;
import zyxd.fish.live.mvp.model.FindModel;
import zyxd.fish.live.mvp.presenter.FindPresenter;
import zyxd.fish.live.mvp.presenter.NextUserListCallback;
import zyxd.fish.live.mvp.presenter.NextUserListErrorCallback;
import app.fish.live.ui.view.BaseDialog;
import fish.live.utils.Navigator;
import fish.live.utils.AlertFeedback;
import fish.live.utils.AppHelper;
import fish.live.utils.UserSessionCache;
import fish.live.utils.LiveDialogHelper;
import fish.live.utils.RemindDialogHelper;
import zyxd.fish.live.banner.UserConfig;
import zyxd.fish.live.callback.DetailedResultListener;
import zyxd.fish.live.rx.mapper.RetryWithDelay;

/**
 * Implements NextUserView so FindPresenter has a view to report to; of its callbacks only
 * getNextUserListSuccess does any work here.
 */
public class PersonaHomePage2 extends MyBaseActivity implements NextUserContract.NextUserView {

    /**
     * Attached in onCreate before the preload, which reads this presenter's view field.
     */
    FindPresenter findPresenter = new FindPresenter();

    /**
     * The profile being shown, read from the "userId" intent extra (0 when absent) and set back to
     * 0 by resetRes.
     */
    private long userId;
    /**
     * Taken from getZ() on each load and overwritten by the status callback in like().
     */
    private int followStatues;
    /**
     * The viewer's id; compared with userId so the chat bar and like view stay hidden on one's own
     * profile.
     */
    private long myId;
    private int myGender;
    private String genderTag;
    /**
     * Set true when playback starts and false by the playback-end callback, a second click or
     * onPause.
     */
    private boolean isPlay;
    /**
     * Copy of the profile's voice length; onPause only stops the countdown when it is above 0.
     */
    private int voiceTime;
    private boolean showDialog; // 用于标记是否需要弹窗
    private long otherid;//切换到的用户id

    public void startFilter(int code, int totalShowNum) {

    }

    private boolean isShowVideoTip = true; //是否展示视频引导弹框

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void showError(int errorCode, int p, String msg) {

    }

    public void getLocationSuccess(maplocation mapLh) {

    }

    /**
     * Stores the fetched id list as JSON, sets the index to -1 and the page count to the list
     * size, then hides the next button when index >= size - 1. With 3 ids, -1 < 2, so next is
     * shown; with 0 ids, -1 >= -1, so it is hidden. The list returned by getA() is read without a
     * null check.
     */
    @Override
    public void getNextUserListSuccess(NextUserList dataBean) {
        Log.e("nextuserid", "1111111111   " + dataBean.getA().size());
        // Starting at -1 means the first next click, which adds 1, moves the index to 0.
        UserConfig.INSTANCE.setUseranimNum(-1);
        UserConfig.INSTANCE.setUseranimMsg(new Gson().toJson(dataBean));
        UserConfig.INSTANCE.setUseranimPage(dataBean.getA().size());
        Log.e("getNextUserList", UserConfig.INSTANCE.getUseranimMsg());
        if (UserConfig.INSTANCE.getUseranimNum() >= UserConfig.INSTANCE.getUseranimPage() - 1) {
            findViewById(R.id.next_user).setVisibility(View.GONE);
        } else {
            findViewById(R.id.next_user).setVisibility(View.VISIBLE);

        }
    }

    /**
     * Only code 0 counts; calling onResume directly reloads the profile and shows any pending
     * refusal dialog.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void GuardOpenEvent(CodeEvent event) {
        LogUtil.d("pageHome 刷新守护数据 GuardOpenEvent");
        if (event.code == 0) {
            onResume();
        }
    }

    /**
     * Only raises the flag; the dialog is shown by the next onResume, so an event received while
     * the page is in front waits until it is resumed again.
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
        // attachView must precede the preload below, which reads presenter.view and calls
        // checkViewAttached.
        findPresenter.attachView(this);
        // Registration here is matched by unregister in onDestroy.
        EventBus.getDefault().register(this);
        GlideUtil.clear(this);
        ZyBaseAgent.cacheActivity(this);
        AppUtils.setTransBg(this);
        // The preload runs only for gender value 1 and only while no list JSON is stored. Pages
        // opened by next or previous therefore reuse the list saved by the first page, until
        // resetRes sets it back to "".
        if (UserConfig.INSTANCE.getMSex2() == 1 && "".equals(UserConfig.INSTANCE.getUseranimMsg())) {
            // 预加载可切换的用户列表
            FindPresenter presenter = findPresenter;
            Test test = new Test(getStoredUserId());
            // Does by hand what a presenter request does: show loading on the view, check
            // attachment, subscribe, and hand the Disposable to the presenter's addSubscription.
            // The result goes to NextUserListCallback or NextUserListErrorCallback, both built on
            // the presenter.
            NextUserContract.NextUserView rootView = presenter.view;
            if (rootView != null) {
                rootView.showLoading();
            }
            Log.i("getNextUserList", test.toString());
            presenter.checkViewAttached();
            // retryWhen with RetryWithDelay resubscribes after errors according to that class's
            // policy before the error consumer runs.
            Disposable disposable = FindModel.getNextUserList(test).retryWhen(new RetryWithDelay())
                    .subscribe(new NextUserListCallback(presenter), new NextUserListErrorCallback(presenter));
            presenter.addSubscription(disposable);
            // Online-list request for the stored user id; success is ignored and failure is only
            // logged.
            RequestOnlineUserBean bean = new RequestOnlineUserBean(getStoredUserId(), 1, 1, null, false);
            Tab1OnlineLoader.getInstance().getOnlineUserList(this, bean, new DetailedResultListener() {
                @Override
                public void onFail(String errorMsg, int errorCode, int p) {
                    Log.e("persona", errorMsg);
                }

                @Override
                public void onSuccess(Object data, String msg, int code, int p) {
                }
            });
        }
        // initBaseData must run here, before onResume calls requestData, because it sets myId and
        // userId.
        back();
        initBaseData();
        initTopView();
        // The step below runs only when AppUtils.updateViewTime(1000) returns true, which paces
        // repeated taps. The stat event is recorded on every tap.
        findViewById(R.id.next_user).setOnClickListener(view -> {

            if (AppUtils.updateViewTime(1000)) {
                // Adds 1 to the index, parses the stored list and opens a new page for the chosen
                // id, then finishes this one. resetRes is not called, so the list, index and page
                // count carry over to the new page.
                UserConfig.INSTANCE.setUseranimNum(UserConfig.INSTANCE.getUseranimNum() + 1);
                Gson p = new Gson();
                // Gson returns null for an empty string, so no navigation happens while no list
                // has been stored.
                NextUserList userNextList = p.fromJson(UserConfig.INSTANCE.getUseranimMsg(), NextUserList.class);
                if (userNextList != null) {
                    // The position is read from the "useranim_num" preference rather than through
                    // the UserConfig getter used on the line above.
                    otherid = userNextList.getA().get(getStoredUserAnimNum());
                    finish();
                    Navigator.INSTANCE.openPersonaHome2(this, otherid);
                    finish();
                    overridePendingTransition(R.anim.push_up_in, R.anim.push_up_out);
                }
            }
            AppHelper.recordStatEvent(this, "click_NextBT_InHP");
        });
        // Mirror of the next handler: subtracts 1 from the index and uses the reverse slide
        // animations.
        findViewById(R.id.up_user).setOnClickListener(view -> {
            if (AppUtils.updateViewTime(1000)) {
                UserConfig.INSTANCE.setUseranimNum(UserConfig.INSTANCE.getUseranimNum() - 1);
                Gson p = new Gson();
                NextUserList userNextList = p.fromJson(UserConfig.INSTANCE.getUseranimMsg(), NextUserList.class);
                if (userNextList != null) {
                    otherid = userNextList.getA().get(getStoredUserAnimNum());
                    finish();
                    Navigator.INSTANCE.openPersonaHome2(this, otherid);
                    finish();
                    overridePendingTransition(R.anim.push_up_in2, R.anim.push_up_out2);
                }
            }
            AppHelper.recordStatEvent(this, "click_PreviousBT_InHP");
        });
        // With index 0 and page count 5, the up button is hidden (0 <= 0) and next is shown (0 <
        // 4). At index 4, next is hidden (4 >= 4). Other genders never see either button.
        if (UserConfig.INSTANCE.getMSex2() == 1) {
            findViewById(R.id.next_user).setVisibility(View.VISIBLE);
            findViewById(R.id.up_user).setVisibility(View.VISIBLE);
            if (UserConfig.INSTANCE.getUseranimNum() <= 0) {
                findViewById(R.id.up_user).setVisibility(View.GONE);
            } else {
                findViewById(R.id.up_user).setVisibility(View.VISIBLE);
            }
            if (UserConfig.INSTANCE.getUseranimNum() >= UserConfig.INSTANCE.getUseranimPage() - 1) {
                findViewById(R.id.next_user).setVisibility(View.GONE);
            } else {
                findViewById(R.id.next_user).setVisibility(View.VISIBLE);

            }
        } else {
            findViewById(R.id.next_user).setVisibility(View.GONE);
            findViewById(R.id.up_user).setVisibility(View.GONE);
        }
    }

    private int getStoredUserAnimNum() {
        // Same preference file and key as the position lookup in the step handlers; defaults to 0.
        return getSharedPreferences("kotlin_demo_file", MODE_PRIVATE).getInt("useranim_num", 0);
    }

    private long getStoredUserId() {
        // Falls back to 0 when no id is stored; initBaseData treats 0 as a missing login.
        return getSharedPreferences("kotlin_demo_file", MODE_PRIVATE).getLong("user_id", 0);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        // AlertFeedback is also released in onPause; onDestroy releases it again.
        AlertFeedback.getInstance(this).release();
    }

    @Override
    public void onPause() {
        super.onPause();
        LogUtil.d("pageHome onPause");
        // Only when a voice signature exists and Constants.playVoice is set: the icons return to
        // the paused state, the countdown stops and isPlay is cleared, so the next click starts
        // playback again.
        if (voiceTime > 0 && Constants.playVoice) {
            ImageView pause = findViewById(R.id.personaVoicePause);
            ImageView play = findViewById(R.id.personaVoicePlay);
            pause.setVisibility(View.VISIBLE);
            play.setVisibility(View.GONE);
            TextView voiceLength = findViewById(R.id.personaVoiceLength);
            GiftCountdownHelper.getInstance().stopCountdown(voiceLength, voiceTime, play);
            isPlay = false;

        }
        AlertFeedback.getInstance(this).release();
    }

    @Override
    public void onResume() {
        super.onResume(); // 调用基类的onResume
        LogUtil.d("pageHome onResume");
        ZyBaseAgent.cacheActivity(this);
        // 如果showDialog为true，则弹出禁止弹窗
        if (showDialog) {
            // The flag is cleared before the dialog is shown, so each Opengift_ event yields at
            // most one dialog.
            showDialog = false; // 重置showDialog状态
            LogUtil.d("禁止弹窗 personHome");
            BaseDialog mdialog = new BaseDialog(this, R.layout.dialg_refuse_view);
            mdialog.setOnClick(R.id.btn_surec, v -> {
                // 点击确定按钮的回调
                mdialog.dismiss();
            });
            mdialog.show();
        }
        // Runs on every resume, so returning from chat, album or edit pages refreshes the profile.
        requestData();

    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // super already finishes the activity; backOut then opens home when needed and resets
        // shared state.
        backOut();
    }

    private void back() {
        ((LinearLayout) findViewById(R.id.personaBack)).setOnClickListener(v -> backOut());
    }

    private void backOut() {
        // When the page was opened from a notification, the home screen is opened first. Both
        // paths then run resetRes, which clears the stepping state and finishes.
        if (AppUtils.isFromNotify(getIntent())) {
            AppHelper.openHomeActivity(this, false);
            resetRes();
        } else {
            resetRes();
        }
    }

    private void initUserInfoValue(PersonaRespond data, long myId) {

        // A banned (ban == 1) or deleted (logout == 2) account only shows the forbid dialog and
        // returns, leaving every section unfilled.
        if (data.getBan() == 1) {
            new LiveDialogHelper().showForbidDialog(this, "对方违反平台相关规定，已被封号。谨防受骗！");
            return;
        }
        if (data.getLogout() == 2) {
            new LiveDialogHelper().showForbidDialog(this, "对方已注销账号。");
            return;
        }
        // Must be set before like(), which passes followStatues to applyFollowState.
        followStatues = data.getZ();
        // Kept in a global in Constants rather than on this page.
        Constants.addBlackState = data.getY();
        initBottomButtonView(data);
        like();
        more(data); // 加入黑名单或者移出黑名单
        initDynamic(data);
        initAlbum(data);
        dynamic(data.getA());
        initVoiceSign(data);
        PersonaPageHelper.getInstance().fillProfileHeader(this, data, userId, myId);
        PersonaPageHelper.getInstance().fillCharacterTags(this, data);

        // The user id is narrowed to int for GuardManager.
        GuardManager.getInstance().updateGuardInfo(this, data, (int) userId);

        loadDetailInfo(data, myId, userId);
        // The free-video tip appears once per activity instance, even though every resume reloads
        // the data.
        if (isShowVideoTip) {
            RemindDialogHelper.showFreeVideoTip(this, data.getCallGiveGold(), data.getM());
            isShowVideoTip = false;
        }

        // 混流控制
        LogUtil.d("混流开关：",data.getMixedFlow()+"");
        // Stores the mixed-flow flag from the response globally in CacheData.
        CacheData.INSTANCE.setMixVideo(data.getMixedFlow());
    }


    private void initBaseData() {
        myGender = UserConfig.INSTANCE.getMSex2();
        // Title prefix for the album, dynamics and detail sections: gender 0 gives "他的", any other
        // value gives "她的". Viewing one's own profile gives "我的".
        genderTag = myGender == 0 ? "他的" : "她的";
        LogUtil.d("用户的性别：" + myGender);
        myId = UserConfig.INSTANCE.getMUserId2();
        // A 0 id from UserConfig falls back to the stored preference, which is then saved through
        // UserSessionCache. If both are 0, a toast is shown and the method returns before userId
        // is read, so userId stays 0.
        if (myId == 0) {
            myId = getStoredUserId();
            if (myId == 0) {
                AppHelper.showToast("应用异常，请退出重新登录！");
                return;
            } else {
                UserSessionCache.saveUserId(this, myId);
            }
        }
        Intent intent = getIntent();
        if (intent != null) {
            userId = intent.getLongExtra("userId", 0);
            ((TextView) findViewById(R.id.personaId)).setText("ID：" + userId);
        }
        if (myId == userId) {
            genderTag = "我的";
        }
        View likeView = findViewById(R.id.personaHomeLikeParent);
        // The chat bar is only hidden here; initBottomButtonView shows it again only when the ids
        // differ.
        if (userId == myId) {
            findViewById(R.id.personChatView).setVisibility(View.GONE);
            likeView.setVisibility(View.GONE);
        } else {
            likeView.setVisibility(View.VISIBLE);
        }

    }

    /**
     * Sets the bottom bar for other users' profiles. Gender 0 viewers get the pat button. Other
     * viewers get the strike button only when getAccost() is true, with a matching icon set.
     */
    private void initBottomButtonView(PersonaRespond personaInfoRespond) {
        if (personaInfoRespond == null) {
            return;
        }
        View bottomView = findViewById(R.id.personChatView);
        if (userId != myId) {
            bottomView.setVisibility(View.VISIBLE);
            ImageView messageBtn = findViewById(R.id.personaChatButton);
            ImageView videoBtn = findViewById(R.id.personaVideoButton);
            messageBtn.setVisibility(View.VISIBLE);
            videoBtn.setVisibility(View.VISIBLE);
            if (UserConfig.INSTANCE.getMSex2() == 0) {
                findViewById(R.id.personaPatButton).setVisibility(View.VISIBLE);
                findViewById(R.id.personaStrikeButton).setVisibility(View.GONE);
                messageBtn.setImageResource(R.mipmap.personal_button_message);
                videoBtn.setImageResource(R.mipmap.personal_button_video);
            } else {
                findViewById(R.id.personaPatButton).setVisibility(View.GONE);
                if (!personaInfoRespond.getAccost()) {
                    findViewById(R.id.personaStrikeButton).setVisibility(View.GONE);
                    messageBtn.setImageResource(R.mipmap.personal_button_message2);
                    videoBtn.setImageResource(R.mipmap.personal_button_video2);
                } else {
                    findViewById(R.id.personaStrikeButton).setVisibility(View.VISIBLE);
                    messageBtn.setImageResource(R.mipmap.personal_button_message3);
                    videoBtn.setImageResource(R.mipmap.personal_button_video);
                }
            }
        }
        // Listeners are bound even on one's own profile, where the bar stays hidden.
        chatByVideo();
        chatByText(personaInfoRespond.getA());
        if (UserConfig.INSTANCE.getMSex2() == 0) {
            chatByPaiPai(personaInfoRespond);
        } else {
            chatByDaSan(personaInfoRespond);
        }
    }


    private void chatByVoice() {
    }

    private void chatByVideo() {
        ((ImageView) findViewById(R.id.personaVideoButton)).setOnClickListener(v -> CallRequestHelper.startVideoCall(this, userId));
    }

    /**
     * Opens a chat of type 1 with the shown user's id, titled with the name passed from getA().
     */
    private void chatByText(final String name) {
        ((ImageView) findViewById(R.id.personaChatButton)).setOnClickListener(v -> {
            ChatInfo chatInfo = new ChatInfo();
            chatInfo.setId(String.valueOf(userId));
            chatInfo.setChatName(name);
            chatInfo.setType(1);
            Navigator.INSTANCE.openChat(this, chatInfo);
        });
    }

    /**
     * Binds the pat button. While the global Constants.isPaiIng is true, a tap only shows a toast.
     * The result callback clears the flag and vibrates when the result is 1.
     */
    private void chatByPaiPai(PersonaRespond data) {
        if (data == null) {
            return;
        }
        ((ImageView) findViewById(R.id.personaPatButton)).setOnClickListener(v -> {
            if (Constants.isPaiIng) {
                AppHelper.showToast("拍一拍成功，等待结果中...");
                return;
            }

            AppHelper.recordStatEvent(this, "click_PatBT_InHP_Female");
            PersonaPageHelper.getInstance().requestCancelFollow(this, userId, 1, result -> {
                Constants.isPaiIng = false;
                if (result == 1) {
                    AlertFeedback.getInstance(this).vibrate();
                }
            });
        });
    }

    /**
     * Binds the strike button with the same guard pattern on Constants.isDaSanIng. On result 1 it
     * hides the button, switches to the no-accost icons and zeroes both personalAccost counters.
     */
    private void chatByDaSan(PersonaRespond data) {
        if (data == null) {
            return;
        }
        ((ImageView) findViewById(R.id.personaStrikeButton)).setOnClickListener(v -> {
            boolean isDaSanIng = Constants.isDaSanIng;
            if (isDaSanIng) {
                AppHelper.showToast("搭讪成功，等待结果中...");
                return;
            }

            AppHelper.recordStatEvent(this, "click_SayHiBT_InHP_Male");

            PersonaPageHelper.requestCancelFollow(this, userId, 1, result -> {
                Constants.isDaSanIng = false;
                if (result == 1) {
                    findViewById(R.id.personaStrikeButton).setVisibility(View.GONE);
                    ImageView message = findViewById(R.id.personaChatButton);
                    ImageView videoBtn = findViewById(R.id.personaVideoButton);
                    message.setImageResource(R.mipmap.personal_button_message2);
                    videoBtn.setImageResource(R.mipmap.personal_button_video2);
                    Constants.personalAccost = 0;
                    Constants.personalAccost2 = 0;
                }
            });
        });
    }

    private void like() {
        // The callback writes the new status back, so later calls pass the latest follow state.
        PersonaPageHelper.getInstance().applyFollowState(this, myId, userId, followStatues, status -> followStatues = status);
    }

    /**
     * The stat event name depends on getY() of the response captured when the listener was bound:
     * 0 records an add, anything else records a remove. Each reload rebinds the listener with
     * fresh data.
     */
    private void more(PersonaRespond info) {
        ImageView moreBtn = findViewById(R.id.personaMore);
        moreBtn.setOnClickListener(v -> {
            if (info.getY() == 0) {
                AppHelper.recordStatEvent(this, "click_AddToBlacklist_InMsgPage");
            } else {
                AppHelper.recordStatEvent(this, "click_RemoveBlacklist_InPersonalHomepage");
            }
            PersonaPageHelper.getInstance().onBlacklistClick(this, myId, userId, info);
        });
    }

    /**
     * Each photo path is mapped through getVoiceFilePath. Either container click puts the mapped
     * list in PersonaPageHelper.cachedList before starting AlbumActivity, so the list is passed
     * through that field instead of the intent.
     */
    private void album(List<String> photos) {
        List<String> albumList = new ArrayList<>();
        for (String path : photos) {
            String result = AppHelper.getVoiceFilePath(this, path);
            albumList.add(result);
        }

        ((LinearLayout) findViewById(R.id.dynamicAlbumContainer)).setOnClickListener(v -> {


            PersonaPageHelper.getInstance().cachedList = albumList;
            AppUtils.startActivity(this, AlbumActivity.class, false);

        });
        ((LinearLayout) findViewById(R.id.personaAlbumContainer)).setOnClickListener(v -> {


            PersonaPageHelper.getInstance().cachedList = albumList;
            AppUtils.startActivity(this, AlbumActivity.class, false);
        });
    }

    /**
     * Both containers open the same dynamics page for userId, using the nickname from getA().
     */
    private void dynamic(String nickName) {
        ((LinearLayout) findViewById(R.id.dynamicPicContainer)).setOnClickListener(v -> startDynamicPage(nickName));
        ((LinearLayout) findViewById(R.id.personaDynamicContainer)).setOnClickListener(v -> startDynamicPage(nickName));
    }

    private void loadBanner(PersonaRespond data) {
        // The mode argument 2 is passed through unchanged to PersonaPageHelper.
        PersonaPageHelper.getInstance().fillBanner(this, data, 2);
    }

    private void loadDetailInfo(PersonaRespond data, long myId, long userId) {
        ((TextView) findViewById(R.id.personaDetailTitle)).setText(genderTag + "资料");
        PersonaPageHelper.getInstance().fillDetailInfo(this, data, myId, userId, 0);

    }

    private void initDynamic(PersonaRespond data) {
        List<DynamicInfo> dynamicList = data.getQ();
        ((TextView) findViewById(R.id.personaDynamicTitle)).setText(genderTag + "动态");
        PersonaPageHelper.getInstance().fillDynamicSection(this, dynamicList);
    }

    private void startDynamicPage(String nickName) {
        // The map entries become the parameters for starting DynamicPersonPage.
        Map<String, Object> requestData = new HashMap<>();
        requestData.put("userId", userId);
        requestData.put("nickName", nickName);
        AppUtils.startActivity(this, DynamicPersonPage.class, requestData, false);
    }

    /**
     * The shared section parent is hidden only when both photos and dynamics are empty or null.
     * With no photos, only the album container is hidden, and the banner is still filled on both
     * paths.
     */
    private void initAlbum(PersonaRespond data) {// 此处动态和相册共用
        List<String> tags = data.getP();
        List<DynamicInfo> dynamicList = data.getQ();
        if ((tags == null || tags.size() == 0) && (dynamicList == null || dynamicList.size() == 0)) {
            findViewById(R.id.personaDynamicParent).setVisibility(View.GONE);
        } else {
            findViewById(R.id.personaDynamicParent).setVisibility(View.VISIBLE);
        }
        LinearLayout albumView = findViewById(R.id.personaAlbumContainer);
        if (tags == null || tags.size() <= 0) {
            loadBanner(data);
            albumView.setVisibility(View.GONE);
            return;
        }
        LogUtil.d("相册图片：" + tags.size());
        final TextView albumTitle = findViewById(R.id.personaAlbumTitle);
        albumTitle.setText(genderTag + "相册");
        albumView.setVisibility(View.VISIBLE);
        PersonaPageHelper.getInstance().fillAlbum(this, tags);
        album(tags);
        loadBanner(data);
    }

    /**
     * With an empty voice path, the view is hidden and the avatar reminder check runs instead.
     * Otherwise the length is shown, 15 becoming "15''", the page starts in the paused state and a
     * click toggles playback.
     */
    private void initVoiceSign(PersonaRespond data) {
        LinearLayout voiceView = findViewById(R.id.personVoceBg);
        int voiceTime = data.getVoiceTime();
        this.voiceTime = voiceTime;
        final String videoPath = data.getVoiceSign();
        if (TextUtils.isEmpty(videoPath)) {
            voiceView.setVisibility(View.GONE);
            initIconRemind();
            return;
        }
        voiceView.setVisibility(View.VISIBLE);
        ImageView pause = findViewById(R.id.personaVoicePause);
        ImageView play = findViewById(R.id.personaVoicePlay);
        TextView voiceLength = findViewById(R.id.personaVoiceLength);
        voiceLength.setText(voiceTime + "''");
        play.setVisibility(View.GONE);
        pause.setVisibility(View.VISIBLE);
        voiceView.setOnClickListener(v -> {
            if (!isPlay) {
                isPlay = true;
                play.setVisibility(View.VISIBLE);
                pause.setVisibility(View.GONE);
                AppHelper.recordStatEvent(this, "click_VoiceSignature_InPH");
                LogUtil.logLogic("这里是回收的动图的资源 播放语音");
                GiftCountdownHelper.getInstance().startVoicePlayback(this, voiceLength, voiceTime, play, pause, videoPath, R.drawable.persona_voice_gif, () -> isPlay = false);
                return;
            }
            isPlay = false;
            LogUtil.logLogic("这里是回收的动图的资源 停止播放语音");
            play.setVisibility(View.GONE);
            pause.setVisibility(View.VISIBLE);
            AppHelper.recordStatEvent(this, "click_VoiceSignature_InPH_stop");
            GiftCountdownHelper.getInstance().stopCountdown(voiceLength, voiceTime, play);
        });
        // A voicePlay value of 1 starts playback as soon as the data loads, following the same
        // path as a click.
        if (data.getVoicePlay() == 1) { //1是播放
            isPlay = true;
            play.setVisibility(View.VISIBLE);
            pause.setVisibility(View.GONE);
            GiftCountdownHelper.getInstance().startVoicePlayback(this, voiceLength, voiceTime, play, pause, videoPath, R.drawable.persona_voice_gif, () -> isPlay = false);
        }
    }

    /**
     * The flag is saved before the avatar check, so the reminder check runs at most once while the
     * cache keeps the flag. The dialog appears only when the icon URL is empty or contains
     * "default.png".
     */
    private void initIconRemind() {
        if (Cache.getInstance(this).get("showIconRemind", false)) {
            return;
        }
        String avatarUrl = UserSessionCache.getIconUrl(this);
        LogUtil.d("当前用户的头像icon:" + avatarUrl);
        boolean isAvatarInvalid = TextUtils.isEmpty(avatarUrl) || avatarUrl.contains("default.png");
        Cache.getInstance(this).save("showIconRemind", true);
        if (isAvatarInvalid) {
            BaseDialog dialog = new BaseDialog(this, R.layout.dialog_upload_icon_view);
            dialog.setOnClick(R.id.uploadIconClose, v -> {
                AppHelper.recordStatEvent(this, "click_Close_InPromptBox_InPH");
                dialog.dismiss();
            });
            dialog.setOnClick(R.id.uploadIcon, v -> {
                AppHelper.recordStatEvent(this, "click_UploadAvatar_InPromptBox_InPH");
                // The edit-info cache is cleared before the edit page opens.
                EditInfoManager.getInstance().clearCache(this);
                Navigator.INSTANCE.openEditMyInfo(this);
                dialog.dismiss();
            });
            dialog.show();
        }
    }

    /**
     * Clears the stepping list, index and page count, the user id and the helper's cached album
     * list, then finishes. Any page reached afterwards starts with fresh preload state.
     */
    private void resetRes() {
        if(detailList != null) {
            detailList.clear();
            detailList = null;
        }
        UserConfig.INSTANCE.setUseranimMsg("");
        UserConfig.INSTANCE.setUseranimNum(0);
        UserConfig.INSTANCE.setUseranimPage(0);
        userId = 0;
        PersonaPageHelper.getInstance().clearCachedList();
        finish();
    }

    /**
     * In the shown code this map is only cleared and nulled, by resetRes.
     */
    private LinkedHashMap<String, String> detailList = new LinkedHashMap<>();

    private void initTopView() {
        RelativeLayout topView = findViewById(R.id.personaTopView);
        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) topView.getLayoutParams();
        // Top bar height is status bar + 20dp + title bar. For example, a 72px status bar, 20dp
        // converting to 60px and a 144px title bar give 276px.
        int height = AppUtils.getStatusBarHeight(this) + AppUtils.dip2px(20) + AppUtils.getTitleBarHeight(this);
        params.height = height;
        topView.setLayoutParams(params);
    }

    private void requestData() {
        // The viewer and profile ids come from initBaseData. A failure shows a toast with the
        // message and code; on success the data is cast to PersonaRespond and fills the page.
        PersonaInfoLoader.getInstance().loadPersonaInfo(myId, userId, new DetailedResultListener() {
            @Override
            public void onFail(String errorMsg, int errorCode, int p) {
                AppHelper.showToast("网络异常：" + errorMsg + " " + errorCode);
            }

            @Override
            public void onSuccess(Object data, String msg, int code, int p) {
                final PersonaRespond info = (PersonaRespond) data;
                initUserInfoValue(info, myId);
            }
        });
    }
}
