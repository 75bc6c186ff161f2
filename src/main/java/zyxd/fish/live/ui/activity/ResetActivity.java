/*
 * Runs account cancellation as two panels on one screen. On the first panel, an agreement icon
 * must be ticked before "next" moves on; the second panel asks for final confirmation. page
 * records which panel is visible and is changed through updateContainer; the top bar's back action
 * closes the screen from panel 0 or returns to panel 0 from panel 1. Confirming opens a
 * ConfirmDialog whose status 1 calls startReset, which sends the request through FindPresenter
 * and, on success, clears local session data and restarts at LoginActivity. initView runs
 * initNextBt before initCheckIcon and initCancel, because both of those use nextClick.
 */
package zyxd.fish.live.ui.activity;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.callenia.baselibrary.bean.ResetAccountRequest;
import com.callenia.baselibrary.utils.AppUtils;
import com.callenia.baselibrary.utils.Cache;
import com.callenia.baselibrary.utils.LogUtil;

import zyxd.fish.live.R;
import zyxd.fish.live.banner.UserConfig;
import zyxd.fish.live.base.BaseActivity;
import zyxd.fish.live.callback.ActionListener;
import zyxd.fish.live.callback.DetailedResultListener;
import zyxd.fish.live.callback.PageAction;
import zyxd.fish.live.mvp.presenter.FindPresenter;
import zyxd.fish.live.overlay.LogoutManager;
import app.fish.live.ui.view.CallbackLayout;
import app.fish.live.ui.view.ConfirmDialog;
import fish.live.utils.ShapeUtil;
import fish.live.utils.UiUtils;

public class ResetActivity extends BaseActivity {
    private LinearLayout containerOne;
    private LinearLayout containerTwo;
    /**
     * 0 while the agreement panel is shown and 1 while the confirmation panel is shown. It is set
     * only by initBaseView and updateContainer.
     */
    private int page = 0;
    private TextView nextClick;
    private TextView cancel;
    private TextView confirm;
    /**
     * Whether the agreement is ticked. It drives the look of the next button and the check inside
     * that button's click handler.
     */
    boolean checkState = false;
    /*注销layout结构*/
    private void initBaseView() {
        page = 0;
        containerOne = findViewById(R.id.resetViewOne);
        containerTwo = findViewById(R.id.resetViewTwo);
    }

    //初始化-- 返回 -- 重置
    private void initCancel() {
        cancel = findViewById(R.id.resetCancel);
        // Greys out nextClick, so initNextBt must already have assigned it.
        ShapeUtil.setShapeBackground(nextClick, "#999999", "#999999", 90);
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //点击重置
                updateContainer(0);
            }
        });
    }

    //初始化选择
    private void initCheckIcon() {
        ImageView checkIcon = findViewById(R.id.resetCheckIcon);
        checkIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Ticking gives the next button full alpha and the image background. Unticking
                // restores 0.6 alpha, the non-clickable state and the grey shape.
                if (!checkState) {
                    checkState = true;
                    nextClick.setAlpha(1.0f);
                    nextClick.setClickable(true);
                    nextClick.setBackgroundResource(R.mipmap.btn_bottom);
                    checkIcon.setImageResource(R.mipmap.login_check_icon);
                } else {
                    checkState = false;
                    checkIcon.setImageResource(R.mipmap.login_uncheck_icon);
                    nextClick.setAlpha(0.6f);
                    nextClick.setClickable(false);
                    ShapeUtil.setShapeBackground(nextClick, "#999999", "#999999", 90);
                }
            }
        });
    }

    //初始化确认
    private void initConfirm() {
        confirm = findViewById(R.id.resetConfirm);
        confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog is added as a full-screen overlay on the activity's content instead
                // of being shown as a window. Each tap on confirm adds a new one.
                ConfirmDialog dialog = new ConfirmDialog(ResetActivity.this);
                if (dialog.getActivity() != null) {
                    dialog.getActivity().addContentView(dialog, new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT));
                }
                //注销确认框状态回调
                dialog.setCallback(new CallbackLayout.ActionCallback() {
                    @Override
                    public void onCallback(int status) {
                        //注销确认
                        switch (status) {
                            case 0:
                                //  取消
                                dialog.removeFromParent();
                                break;
                            // Starts the request, then removes the overlay. Statuses other than 0
                            // and 1 leave the dialog in place.
                            case 1:
                                //  开始执行注销
                                startReset();
                                dialog.removeFromParent();
                                break;
                        }
                    }
                });
            }
        });
    }

    /*
     * 下一步的点击事件
     * */
    private void initNextBt() {
        nextClick = findViewById(R.id.resetNextOne);
        // Setting an OnClickListener makes a view clickable again, so the checkState test in the
        // handler is what stops a tap before the agreement is ticked.
        nextClick.setAlpha(0.6f);
        ShapeUtil.setShapeBackground(nextClick, "#999999", "#999999", 90);
        nextClick.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                LogUtil.d("是否同意协议:" + checkState);
                if (checkState) {
                    updateContainer(1);//决定执行注销
                }
            }
        });
    }

    /*
     * 公共顶部事件
     * */
    private void initTopBack() {
        UiUtils.setupTopBarSimple(this, "注销账号", true, new ActionListener() {
            @Override
            public void callback(PageAction action) {
                // Back on the agreement panel closes the screen; on the confirmation panel it
                // returns to the agreement panel.
                switch (page) {
                    case 0:
                        finish();
                        break;
                    case 1:
                        updateContainer(0);
                        break;
                }
            }
        });
    }

    //切换显示的页面
    private void updateContainer(int status) {
        // Status values other than 0 and 1 leave both the panels and page unchanged.
        switch (status) {
            case 0:
                page = 0;
                containerTwo.setVisibility(View.GONE);
                containerOne.setVisibility(View.VISIBLE);
                break;
            case 1:
                page = 1;
                containerOne.setVisibility(View.GONE);
                containerTwo.setVisibility(View.VISIBLE);
                break;
        }
    }

    //发起注销请求
    private void startReset() {
        FindPresenter presenter = new FindPresenter();
        ResetAccountRequest resetAccountRequest = new ResetAccountRequest(UserConfig.getMUserId(), "");
        presenter.cancelAccount(this, resetAccountRequest, new DetailedResultListener() {
            @Override
            public void onSuccess(Object t, String msg, int errorCode, int extra) {
                // On success, the app shows a toast, clears session data, resets the user id, age
                // and cached nickname, then opens LoginActivity. NEW_TASK together with CLEAR_TASK
                // clears the existing task, so back cannot return to this screen.
                String appName = getResources().getString(R.string.mapp_name);
                String confirmText = "账号注销成功，欢迎您再次使用" + appName;
                UiUtils.showToast(confirmText);
                LogoutManager.clearSessionData(ResetActivity.this);
                UserConfig.setMUserId(0L);
                UserConfig.setMAge("");
                Cache.getInstance(ResetActivity.this).save("myNickName", "");
                Intent intent = new Intent(ResetActivity.this, LoginActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                AppUtils.startActivity(ResetActivity.this, intent, true);
            }

            @Override
            public void onFail(String reason, int errorCode, int extra) {
                // Failure only shows the reason, and the confirmation panel stays visible.
                UiUtils.showToast("注销异常：" + reason);
            }
        });
    }

    @Override
    public void initData() {

    }

    @Override
    public int attachLayoutRes() {
        return R.layout.activity_reset_layout;
    }

    @Override
    public void initView() {
        // Order matters: the containers are looked up before updateContainer uses them, and
        // nextClick is assigned before initCheckIcon and initCancel refer to it.
        initBaseView();//初始化界面
        initTopBack();//顶部
        initNextBt();//第一页下一步
        initCheckIcon();//选择
        updateContainer(0);//页面刷新
        initConfirm();//第二页，确认注销
        initCancel();//第二页，取消注销
    }

    @Override
    public void start() {

    }
}
