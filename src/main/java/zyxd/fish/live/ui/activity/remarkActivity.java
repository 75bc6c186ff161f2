/*
 * Lets the user set a remark nickname for another user. A server check runs first. Then the IM
 * friendship state decides whether to add that user as a friend with the remark or to update the
 * remark on an existing friend. The remark_next click subscribes to EtcModel.checkRemarkNickname
 * through the presenter, and checkRemarkNicknameSuccess runs checkFriend when the returned code is
 * 0; checkFriend's result type then picks addFriend or setFriendInfo. The userid, name and
 * remarkname fields are filled from intent extras in initView and read by every later step. On
 * success, a "type" extra of "1" opens the persona home; otherwise a RemarkNickEvent carries the
 * new text, and the activity finishes in both cases.
 */
package zyxd.fish.live.ui.activity;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function0;

import com.callenia.baselibrary.bean.HttpResult;
import com.callenia.baselibrary.bean.PayData;
import com.callenia.baselibrary.bean.QuickAccostUserbean;
import com.callenia.baselibrary.bean.refreshHello;
import com.callenia.baselibrary.utils.LogUtil;
import com.tencent.imsdk.v2.V2TIMCallback;
import com.tencent.imsdk.v2.V2TIMFriendAddApplication;
import com.tencent.imsdk.v2.V2TIMFriendCheckResult;
import com.tencent.imsdk.v2.V2TIMFriendInfo;
import com.tencent.imsdk.v2.V2TIMFriendOperationResult;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMValueCallback;

import io.reactivex.disposables.Disposable;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

import zyxd.fish.live.R;
import zyxd.fish.live.banner.UserConfig;
import zyxd.fish.live.base.BaseActivity;
import app.fish.live.event.RemarkNickEvent;
import zyxd.fish.live.mvp.contract.RemarkContract;
import zyxd.fish.live.mvp.model.EtcModel;
import zyxd.fish.live.mvp.presenter.EtcPresenter;
import zyxd.fish.live.rx.mapper.RetryWithDelay;
import fish.live.utils.Navigator;
import fish.live.utils.ToastKt;

public final class remarkActivity extends BaseActivity implements RemarkContract.RemarkView {
    /**
     * Log tag passed to every LogUtil.d call in this class except the one in the next-button
     * handler, which uses its own tag.
     */
    private final String TAG;
    /**
     * Creates the EtcPresenter on the first getMPresenter call, which initView makes when it
     * attaches this view.
     */
    private final Lazy mPresenter$delegate;
    /**
     * Display name from the "name" extra, used as the edit hint and after the original-nickname
     * label.
     */
    private String name;
    /**
     * Current remark from the "remarkname" extra; the text watcher keeps the button grey while the
     * typed text equals it.
     */
    private String remarkname;
    /**
     * Target user id as a string; it is sent to the friendship manager and parsed with
     * Long.parseLong before opening the persona home.
     */
    private String userid;

    /**
     * Fields start as empty strings. If an extra is missing in initView, that field and all later
     * ones keep these values; for example, a missing "name" leaves name and remarkname as "".
     */
    public remarkActivity() {
        String str = "备注昵称：";
        this.TAG = str;
        this.mPresenter$delegate = LazyKt.lazy(new Function0<EtcPresenter>() {
            @Override
            public EtcPresenter invoke() {
                return new EtcPresenter();
            }
        });
        this.name = "";
        this.remarkname = "";
        this.userid = "";
    }

    /**
     * Sends a friend request that carries the remark taken from the edit box at call time, so text
     * typed after the click but before this runs is what gets saved.
     */
    private final void addFriend() {
        StringBuilder sb = new StringBuilder();
        V2TIMFriendAddApplication v2TIMFriendAddApplication = new V2TIMFriendAddApplication(String.valueOf(UserConfig.getMUserId2()));
        // setUserID replaces the id given to the constructor, so the request targets this.userid
        // rather than the current user's own id.
        v2TIMFriendAddApplication.setUserID(this.userid);
        EditText editText = (EditText) findViewById(R.id.remark_edit);
        v2TIMFriendAddApplication.setFriendRemark(editText.getText().toString());
        sb.append("添加好友关系参数= ");
        sb.append(v2TIMFriendAddApplication);
        LogUtil.d(TAG, sb.toString());
        V2TIMManager.getFriendshipManager().addFriend(v2TIMFriendAddApplication, new V2TIMValueCallback<V2TIMFriendOperationResult>() {
            @Override
            public void onError(int i, String str) {
                // Failure is only logged here: no toast is shown and the activity stays open.
                LogUtil.d(TAG, "添加好友关系顺便备注昵称失败：p0= " + i + "--p1= " + str);
            }

            @Override
            public void onSuccess(V2TIMFriendOperationResult result) {
                LogUtil.d(TAG, "添加好友关系顺便备注昵称成功：" + result);
                ToastKt.showToast(remarkActivity.this, remarkActivity.this, "昵称备注成功");
                // Only the exact string "1" takes this branch; a missing or different "type" extra
                // posts the event instead.
                if ("1".equals(getIntent().getStringExtra("type"))) {
                    Navigator.openPersonaHome2(remarkActivity.this, Long.parseLong(getUserid()));
                } else {
                    EditText remarkEdit = (EditText) findViewById(R.id.remark_edit);
                    EventBus.getDefault().post(new RemarkNickEvent(remarkEdit.getText().toString()));
                }
                finish();
            }
        });
    }

    /**
     * Queries the relation with the one target user. The asynchronous result decides whether to
     * add the user as a friend or edit the remark.
     */
    private final void checkFriend() {
        LogUtil.d(TAG, "检查好友关系参数--" + CollectionsKt.listOf(this.userid));
        V2TIMManager.getFriendshipManager().checkFriend(CollectionsKt.listOf(this.userid), 1, new V2TIMValueCallback<List<V2TIMFriendCheckResult>>() {
            @Override
            public void onError(int i, String str) {
                LogUtil.d(TAG, "检查好友关系失败：p0= " + i + "--p1= " + str);
            }

            @Override
            public void onSuccess(List<V2TIMFriendCheckResult> results) {
                LogUtil.d(TAG, "检查好友关系成功：" + results);
                // Null entries are skipped, and result types other than 0 and 1 do nothing, which
                // leaves the activity open with no message.
                for (V2TIMFriendCheckResult result : results) {
                    if (result != null) {
                        int resultType = result.getResultType();
                        LogUtil.d(TAG, "检查好友关系成功--resultType= " + resultType + "--resultUserID= " + result.getUserID());
                        LogUtil.d(TAG, "检查好友关系成功--resultCode= " + result.getResultCode() + "--resultInfo= " + result.getResultInfo());
                        // 0: not a friend yet, add with remark; 1: already a friend, update the remark
                        if (resultType == 0) {
                            addFriend();
                        } else if (resultType == 1) {
                            setFriendInfo();
                        }
                    }
                }
            }
        });
    }

    /**
     * Reads the lazy delegate, creating the presenter once and returning the same instance
     * afterwards.
     */
    private final EtcPresenter getMPresenter() {
        Lazy lazy = this.mPresenter$delegate;
        return (EtcPresenter) lazy.getValue();
    }

    /**
     * Updates only the remark of an existing friend; the info object carries just the user id and
     * the typed text.
     */
    private final void setFriendInfo() {
        V2TIMFriendInfo v2TIMFriendInfo = new V2TIMFriendInfo();
        v2TIMFriendInfo.setUserID(this.userid);
        EditText editText = (EditText) findViewById(R.id.remark_edit);
        v2TIMFriendInfo.setFriendRemark(editText.getText().toString());
        StringBuilder sb = new StringBuilder();
        sb.append("添加好友关系参数= ");
        sb.append(v2TIMFriendInfo);
        LogUtil.d(TAG, sb.toString());
        V2TIMManager.getFriendshipManager().setFriendInfo(v2TIMFriendInfo, new V2TIMCallback() {
            @Override
            public void onError(int i, String str) {
                LogUtil.d(TAG, "已经是好友设置好友备注昵称失败--p0= " + i + "--p1= " + str);
                // Unlike addFriend, a failure here shows a toast, and the activity stays open so
                // the user can retry.
                ToastKt.showToast(remarkActivity.this, remarkActivity.this, "修改失败");
            }

            @Override
            public void onSuccess() {
                LogUtil.d(TAG, "已经是好友设置好友备注昵称成功");
                ToastKt.showToast(remarkActivity.this, remarkActivity.this, "昵称备注成功");
                if ("1".equals(getIntent().getStringExtra("type"))) {
                    Navigator.openPersonaHome2(remarkActivity.this, Long.parseLong(getUserid()));
                } else {
                    EditText remarkEdit = (EditText) findViewById(R.id.remark_edit);
                    EventBus.getDefault().post(new RemarkNickEvent(remarkEdit.getText().toString()));
                }
                finish();
            }
        });
    }

    @Override 
    public int attachLayoutRes() {
        return R.layout.activity_remark;
    }

    @Override 
    public void checkRemarkNicknameSuccess(refreshHello refreshHello) {
        if (refreshHello.getCode() != 0) {
            remarkActivity remarkactivity = this;
            ToastKt.showToast(remarkactivity, remarkactivity, refreshHello.getMsg());
            return;
        }
        checkFriend();
    }

    public final String getName() {
        return this.name;
    }

    public final String getRemarkname() {
        return this.remarkname;
    }

    public final String getUserid() {
        return this.userid;
    }

    @Override 
    public void hideLoading() {
    }

    @Override 
    public void initData() {
    }

    @Override 
    public void initView() {
        // Attaching the view comes before the click handlers, which call checkViewAttached on the
        // presenter before subscribing.
        getMPresenter().attachView(this);
        // The extras are read in the order userid, name, remarkname. The first missing one throws,
        // and the catch only prints the stack trace, so setup continues.
        try {
            String stringExtra = getIntent().getStringExtra("userid");
            if (stringExtra == null) {
                throw new NullPointerException();
            }
            this.userid = stringExtra;
            String stringExtra2 = getIntent().getStringExtra("name");
            if (stringExtra2 == null) {
                throw new NullPointerException();
            }
            this.name = stringExtra2;
            String stringExtra3 = getIntent().getStringExtra("remarkname");
            if (stringExtra3 == null) {
                throw new NullPointerException();
            }
            this.remarkname = stringExtra3;
        } catch (Exception e) {
            e.printStackTrace();
        }
        ((TextView) findViewById(R.id.remark_back)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The id is parsed only when it is non-empty, so a missing "userid" extra skips
                // navigation and just finishes.
                if ("1".equals(getIntent().getStringExtra("type")) && !TextUtils.isEmpty(getUserid())) {
                    Navigator.openPersonaHome2(remarkActivity.this, Long.parseLong(getUserid()));
                }
                finish();
            }
        });
        ((ImageView) findViewById(R.id.remark_close_text)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ((EditText) findViewById(R.id.remark_edit)).setText("");
            }
        });
        TextView textView = (TextView) findViewById(R.id.remark_next);
        // The button starts grey and unclickable; the watcher below is what turns it on.
        textView.setClickable(false);
        ((EditText) findViewById(R.id.remark_edit)).addTextChangedListener(new TextWatcher() {
            @Override
            public void afterTextChanged(Editable editable) {
                TextView textEnd = (TextView) findViewById(R.id.remark_textend);
                // Shows the current length out of 10; for example, typing "abc" gives "3/10".
                textEnd.setText((editable != null ? Integer.valueOf(editable.length()) : null) + "/10");
                EditText remarkEdit = (EditText) findViewById(R.id.remark_edit);
                TextView next = (TextView) findViewById(R.id.remark_next);
                // Enable the button only for a 1-10 character remark that differs from the current one
                if (remarkEdit.getText().length() > 0 && remarkEdit.getText().length() <= 10
                        && !remarkEdit.getText().toString().equals(getRemarkname())) {
                    next.setBackgroundResource(R.drawable.ui1_radius40_b857f4_bg);
                    next.setClickable(true);
                    return;
                }
                next.setClickable(false);
                next.setBackgroundResource(R.drawable.ui1_radius40_d6d6d6_bg);
            }

            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i2, int i3) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i2, int i3) {
            }
        });
        ((TextView) findViewById(R.id.remark_next)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                EditText remarkEdit = (EditText) findViewById(R.id.remark_edit);
                // Re-checks only the 1–10 length here; unlike the watcher, it does not compare the
                // text with remarkname.
                if (remarkEdit.getText().length() > 0 && remarkEdit.getText().length() <= 10) {
                    EtcPresenter presenter = getMPresenter();
                    // The request pairs the current user's id from UserConfig with the typed
                    // remark.
                    QuickAccostUserbean userbean = new QuickAccostUserbean(UserConfig.getMUserId2(), remarkEdit.getText().toString());
                    LogUtil.d("checkRemarkNickname", userbean.toString());
                    presenter.checkViewAttached();
                    // retryWhen resubscribes on errors as RetryWithDelay allows. The presenter's
                    // OnRemarkSuccess and OnRemarkError then handle the final result, and the
                    // disposable is handed to the presenter via addSubscription.
                    Disposable disposable = EtcModel.checkRemarkNickname(userbean).retryWhen(new RetryWithDelay())
                            .subscribe(new EtcPresenter.OnRemarkSuccess(presenter), new EtcPresenter.OnRemarkError(presenter));
                    presenter.addSubscription(disposable);
                    return;
                }
                ToastKt.showToast(remarkActivity.this, remarkActivity.this, "请检查昵称");
            }
        });
        EditText editText = (EditText) findViewById(R.id.remark_edit);
        // The hint shows the display name, and the label below repeats it after the
        // original-nickname prefix.
        editText.setHint(this.name);
        String str2 = "原昵称：";
        StringBuilder sb = new StringBuilder();
        sb.append(str2);
        sb.append(this.name);
        TextView textView2 = (TextView) findViewById(R.id.remark_name2);
        textView2.setText(sb.toString());
    }

    /**
     * Required by RemarkView; this screen does nothing with payment results, and the other empty
     * overrides below are likewise no-ops.
     */
    @Override 
    public void paySuccess2(HttpResult<PayData> httpResult) {
    }

    /**
     * Setters accept any value, including null, which the empty-string defaults otherwise avoid.
     */
    public final void setName(String str) {
        this.name = str;
    }

    public final void setRemarkname(String str) {
        this.remarkname = str;
    }

    public final void setUserid(String str) {
        this.userid = str;
    }

    @Override 
    public void showError(int i, int i2, String str) {
    }

    @Override 
    public void showLoading() {
    }

    @Override 
    public void start() {
    }
}
