/*
 * Collects a WeChat ID from one text field, checks it, and submits it through the presenter as the
 * user's contact details. Clicking the save button reads the field into weChatId, validates
 * non-empty input, then calls setContactDetails. The presenter reports back through
 * setContactDetailsSuccess or showError. The weChatId field is the state shared between those two
 * steps, so the success handler caches and reacts to the value read at click time. An empty field
 * skips validation and is submitted as an empty ID.
 */
package zyxd.fish.live.ui.activity;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.callenia.baselibrary.base.IView;
import com.callenia.baselibrary.bean.ChangeContactData;
import com.callenia.baselibrary.bean.TaskInfoResponds;
import com.callenia.baselibrary.utils.AppUtils;
import com.callenia.baselibrary.utils.LogUtil;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.text.StringsKt;
import zyxd.fish.live.R;
import zyxd.fish.live.base.BaseActivity;
import zyxd.fish.live.cache.UserCache;
import zyxd.fish.live.mvp.contract.DailyRewardContract;
import zyxd.fish.live.mvp.presenter.DailyRewardPresenter;
import app.fish.live.ui.view.CommonDialog;
import fish.live.utils.CommonUtil;
import fish.live.utils.ToastUtil;

/**
 * @Description 添加微信号页面
 */
public class SetWeChatIDActivity extends BaseActivity implements DailyRewardContract.View {
    private String TAG = "添加微信号";
    private Activity mActivity;
    private String weChatId = "";
    /**
     * The presenter is created on first access through getMPresenter and reused afterwards;
     * initData attaches this activity to it as its view.
     */
    private final Lazy<DailyRewardPresenter> mPresenterDelegate = LazyKt.lazy(() -> new DailyRewardPresenter());

    /**
     * 返回上个页面
     */
    private void backLastActivity() {
        finish();
    }

    /**
     * 初始化添加微信号View
     */
    private void initAddWeChatIdView() {
        // The field is read here only for logging; startSaveClick reads it again, so this value is
        // not the one that gets submitted.
        weChatId = AppUtils.getEditText((EditText) findViewById(R.id.et_add_wechat_id));
        LogUtil.d(TAG, "初始化添加微信View " + weChatId);

        //开始保存按钮
        ((TextView) findViewById(R.id.start_save_button)).setOnClickListener(view -> {
            startSaveClick();
            if (UserCache.getGender() == 0) {
                CommonUtil.trackEvent(SetWeChatIDActivity.this, "click_SaveWevhat_InSetContactDetails_Female");
            } else {
                CommonUtil.trackEvent(SetWeChatIDActivity.this, "click_SaveWevhat_InSetContactDetails_Male");
            }
        });
    }

    /**
     * 初始化返回View
     */
    private void initBackView() {
        CommonUtil.initTitleBar(this, "添加微信号", false, info -> backLastActivity());
    }

    /**
     * 判断填写微信号是否合格
     * 长度6至20位，只能由字母、数字、下划线和减号组成，并且第一个字符必须是字母
     */
    private String isWeChatID(String wechat_id) {
        String data = "";
        if (wechat_id == null || StringsKt.isBlank(wechat_id)) {
            data = "微信号不能为空";
            LogUtil.d("点击保存-微信号为空");
        } else {
            if (wechat_id.length() < 6) {
                data = "微信号不能少于6个字符";
                LogUtil.d("点击保存-微信号小于6位");
            } else if (wechat_id.length() > 20) {
                data = "微信号不能大于20个字符";
                LogUtil.d("点击保存-微信号大于20位");
            } else {
                // One letter followed by 5 to 19 letters, digits, underscores or hyphens, so the
                // pattern also enforces the same 6 to 20 length range checked above.
                Pattern p = Pattern.compile("^[a-zA-Z]{1}[-_a-zA-Z0-9]{5,19}+$");
                Matcher m = p.matcher(wechat_id);
                if (!m.matches()) {
                    data = "微信号格式错误，请重新输入";
                    LogUtil.d("点击保存-微信号格式不正确-" + m.matches());
                }
            }
        }
        return data;
    }

    /**
     * 点击保存
     */
    private void startSaveClick() {
        weChatId = AppUtils.getEditText((EditText) findViewById(R.id.et_add_wechat_id));
        //输入不为空检测微信号
        if (weChatId.length() > 0) {
            String errMsg = isWeChatID(weChatId);
            if (!TextUtils.isEmpty(errMsg)) {
                LogUtil.d(TAG, "检测输入的微信号 " + errMsg);
                ToastUtil.showToast(SetWeChatIDActivity.this, this, errMsg);
                // Returning here stops the request, so nothing is sent while an error message is
                // shown.
                return;
            } else {
                LogUtil.d(TAG, "输入不为空检测微信号---" + weChatId);
            }
        }
        LogUtil.d(TAG, "输入为空不检测微信号---" + weChatId);

        /** 设置联系方式 */
        getMPresenter().setContactDetails(
                this,
                new ChangeContactData(
                        UserCache.getUserId(),
                        weChatId, "")
        );
    }

    /**
     * 跳转设置联系方式页面
     */
    private void jumpToSetContactInformationPage() {
        LogUtil.d(TAG, "跳转设置联系方式页面");
        backLastActivity();
    }

    /**
     * 未设置微信号-提交成功展示弹窗信息
     */
    private void showDisclaimerDialog() {
        CommonDialog dialog = new CommonDialog(this, R.layout.dialog_set_wechat_disclaimer);
        dialog.setOnClick(R.id.img_add_wechat_id_close, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (dialog != null) {
                    dialog.dismiss();
                }
            }
        });
        dialog.setOnClick(R.id.btn_read_and_agree, v -> {
            if (dialog != null) {
                dialog.dismiss();
            }
            ToastUtil.showToast(SetWeChatIDActivity.this, this, "微信号提交成功");
            jumpToSetContactInformationPage();
        });
        dialog.setCancelable(false);
        dialog.show();
    }

    @Override
    public int attachLayoutRes() {
        return R.layout.activity_set_wechat_id;
    }

    public final Activity getMActivity() {
        return mActivity;
    }

    public final void setMActivity(Activity mActivity) {
        this.mActivity = mActivity;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void initView() {
        mActivity = this;
        initBackView();
        initAddWeChatIdView();
    }

    @Override
    public void initData() {
        this.getMPresenter().attachView(this);
    }

    @Override
    public void start() {

    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // backLastActivity only calls finish, so this ends the page the same way the title bar's
        // back action does.
        backLastActivity();
    }

    @Override
    public void setContactDetailsSuccess(int code, String msg) {
        LogUtil.d(TAG, "设置微信号成功存储id-" + weChatId);

        // Caches whatever was submitted, including an empty string, before choosing which
        // confirmation to show.
        UserCache.setWeChat(weChatId);
        if (weChatId.length() > 0) {
            //存在微信号弹窗提醒 是否同意
            showDisclaimerDialog();
        } else {
            //未填写微信号时提示保存成功
            ToastUtil.showToast(SetWeChatIDActivity.this, this, "保存成功");
        }

        if (UserCache.getGender() == 0) {
            CommonUtil.trackEvent(SetWeChatIDActivity.this, "click_SuccessSaveWevhat_InSetContactDetails_Female");
        } else {
            CommonUtil.trackEvent(SetWeChatIDActivity.this, "click_SuccessSaveWevhat_InSetContactDetails_Male");
        }
    }

    @Override
    public void uploadUserAuthDataSuccess(int code, String msg) {
    }

    @Override
    public void applyLastWeekSuperUserSuccess(int code, String msg) {
    }

    @Override
    public void sendTaskRewardSuccess(TaskInfoResponds taskInfoResponds) {
    }

    private final DailyRewardPresenter getMPresenter() {
        return (DailyRewardPresenter) mPresenterDelegate.getValue();
    }

    @Override
    public void showError(int errorCode, int subErrorCode, String msg) {
        // Only the message is shown; both error codes are ignored.
        ToastUtil.showToast(this, this, msg);
    }

    @Override
    public void showLoading() {
        this.showLoadingDialog();
    }

    @Override
    public void hideLoading() {
        this.hideLoadingDialog();
    }
}
