/*
 * Shows the current user's call records as a paged, pull-to-refresh list. start() requests page
 * currentPage, and getCallRecordListSuccess clears the list on page 1 or appends on later pages,
 * storing the total page count from the response. Load-more moves forward only while currentPage
 * is below totalPage and shows a no-more footer otherwise, while showError steps the page back so
 * the failed page is asked for again. Tapping a record opens a chat, and tapping its video button
 * starts a video call. A NoticeEvent sets a flag that the next onResume uses to show a dialog
 * once.
 */
package zyxd.fish.live.ui.activity;

import android.app.Activity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.callenia.baselibrary.base.IView;
import com.callenia.baselibrary.bean.CallRecord;
import com.callenia.baselibrary.bean.CallRecordList;
import com.callenia.baselibrary.bean.GuardRecordList;
import com.callenia.baselibrary.bean.HomeFollow;
import com.callenia.baselibrary.bean.visiterList;
import com.callenia.baselibrary.loading.MyLoadViewManager;
import com.callenia.baselibrary.utils.LogUtil;
import com.callenia.baselibrary.utils.ZyBaseAgent;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import zyxd.fish.live.R;
import app.fish.live.event.NoticeEvent;
import app.fish.live.ui.view.BaseDialog;
import zyxd.fish.live.adapter.CallRecordAdapter;
import zyxd.fish.live.banner.UserConfig;
import zyxd.fish.live.base.BaseActivity;
import zyxd.fish.live.mvp.contract.RecordContract;
import zyxd.fish.live.mvp.model.RankModel;
import zyxd.fish.live.mvp.presenter.RankPresenter;
import zyxd.fish.live.overlay.CallRequestHelper;
import zyxd.fish.live.rx.mapper.RetryWithDelay;
import fish.live.utils.AppHelper2;

public final class CallRecordsActivity extends BaseActivity implements RecordContract.RecordView {

    private final Lazy mPresenter$delegate = LazyKt.lazy(RankPresenterFactory.INSTANCE);
    /**
     * The adapter receives mCallRecordsList when first built; the field is changed in place
     * (cleared and appended) and never reassigned, so notifyDataSetChanged shows the new rows.
     */
    private final Lazy mAdapter$delegate = LazyKt.lazy(new AdapterFactory());
    private final String TAG = "通话记录页：";
    private List<CallRecord> mCallRecordsList = new ArrayList<>();
    /**
     * Set to the last tapped position.
     */
    private int mPosition;
    /**
     * 1-based page sent in each request; refresh resets it to 1, load-more raises it, and
     * showError lowers it.
     */
    private int currentPage = 1;
    /**
     * Taken from getC of each response and compared with currentPage in load-more.
     */
    private int totalPage = 1;
    /**
     * Set by a NoticeEvent and cleared in onResume, so one event shows at most one dialog.
     */
    private boolean showRefusedTwiceDialog;
    /**
     * Holds the latest list request so a newer start() can dispose of it first.
     */
    private Disposable callRecordsDisposable;

    private final CallRecordAdapter getMAdapter() {
        return (CallRecordAdapter) this.mAdapter$delegate.getValue();
    }

    private final RankPresenter getMPresenter() {
        return (RankPresenter) this.mPresenter$delegate.getValue();
    }

    @Override
    public final void getvisiterListSuccess(visiterList rankList) {
    }

    @Override
    public final void getGuardListSuccess(GuardRecordList guardRecordList) {
    }

    @Override
    public final void getCallRecordListSuccess(CallRecordList callRecordList) {
        LogUtil.d(this.TAG, "请求列表成功--" + callRecordList.getA());
        // The empty-state tip is shown only when the first page comes back empty; an empty later
        // page leaves earlier rows and hides the tip.
        if (callRecordList.getA().size() <= 0 && this.currentPage == 1) {
            ((TextView) findViewById(R.id.close_text_tip)).setText("还没有视频通话记录哦~");
            ((ImageView) findViewById(R.id.close_img_null)).setImageResource(R.mipmap.chat_call_records_null_bg);
            LinearLayout close_text_tiplin = (LinearLayout) findViewById(R.id.close_text_tiplin);
            close_text_tiplin.setVisibility(View.VISIBLE);
        } else {
            LinearLayout close_text_tiplin2 = (LinearLayout) findViewById(R.id.close_text_tiplin);
            close_text_tiplin2.setVisibility(View.GONE);
        }
        this.totalPage = callRecordList.getC();
        // Page 1 replaces the data, for example after a pull-to-refresh, while any later page is
        // appended to what is already shown.
        if (this.currentPage == 1) {
            this.mCallRecordsList.clear();
        }
        this.mCallRecordsList.addAll(callRecordList.getA());
        getMAdapter().notifyDataSetChanged();
    }

    @Override
    public final void initData() {
        getMPresenter().attachView(this);
    }

    @Override
    public final void initView() {
        AppHelper2.setupTopBarSimple(this, "通话记录", true, null);
        initViewListener();
    }

    private final void initViewListener() {
        TextView call_records_no_more = (TextView) findViewById(R.id.call_records_no_more);
        call_records_no_more.setVisibility(View.GONE);

        ((SmartRefreshLayout) findViewById(R.id.call_records_refresh)).setOnRefreshListener(new OnRefreshListener() {
            @Override
            public final void onRefresh(RefreshLayout it) {
                LogUtil.d(TAG, "刷新中");
                // Hides the no-more footer, because after a reset there may be more pages again.
                currentPage = 1;
                ((TextView) findViewById(R.id.call_records_no_more)).setVisibility(View.GONE);
                start();
                // Ends the refresh spinner after 1000 ms regardless of when the request completes.
                it.finishRefresh(1000);
            }
        });

        ((SmartRefreshLayout) findViewById(R.id.call_records_refresh)).setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public final void onLoadMore(RefreshLayout it) {
                LogUtil.d(TAG, "加载更多");
                // The spinner is ended before the page check, so it stops even when no request is
                // made.
                it.finishLoadMore(500);
                // Example: with totalPage 3 and currentPage 2, one load-more asks for page 3, and
                // the next one shows the footer because 3 < 3 is false.
                if (currentPage < totalPage) {
                    currentPage++;
                    start();
                } else {
                    TextView call_records_no_more = (TextView) findViewById(R.id.call_records_no_more);
                    call_records_no_more.setVisibility(View.VISIBLE);
                }
            }
        });

        ((RecyclerView) findViewById(R.id.call_records_rl)).setNestedScrollingEnabled(true);
        ((RecyclerView) findViewById(R.id.call_records_rl)).setAdapter(getMAdapter());
        ((RecyclerView) findViewById(R.id.call_records_rl)).setLayoutManager(
                new LinearLayoutManager(findViewById(R.id.call_records_rl).getContext(), LinearLayoutManager.VERTICAL, false));
        ((RecyclerView) findViewById(R.id.call_records_rl)).setHasFixedSize(true);

        getMAdapter().setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public final void onItemChildClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                LogUtil.d(TAG, "选中的用户");
                mPosition = position;
                int id = view.getId();
                // A tap on the whole row opens chat, a tap on the video button starts a call, and
                // taps on other child views are ignored.
                if (id != R.id.call_records_layout_item) {
                    if (id == R.id.call_records_video) {
                        jumpToVoiceOrVideoPage(position);
                    }
                } else {
                    jumpToChatPage(position);
                }
            }
        });
    }

    // 视频通话记录item页面跳转
    private final void jumpToChatPage(int position) {
        CallRecord callRecord = this.mCallRecordsList.get(position);
        // A null entry in the list is skipped instead of opening a chat.
        if (callRecord == null) {
            return;
        }
        LogUtil.d(this.TAG, "进入聊天页：" + callRecord);
        // 跳转到聊天页面
        AppHelper2.openChatWithUser(callRecord.getB(), callRecord.getC());
    }

    // 跳转到语音通话或视频通话页
    private final void jumpToVoiceOrVideoPage(int position) {
        LogUtil.d(this.TAG, "开始打视频");
        // Uses getB of the tapped record as the call target, the same value passed to
        // openChatWithUser.
        CallRequestHelper.startVideoCall(this, this.mCallRecordsList.get(position).getB());
        UserConfig userConfig = UserConfig.INSTANCE;
        // A nonzero getMSex2 logs the male event name and zero logs the female one; the call
        // itself is started the same way in both cases.
        if (UserConfig.getMSex2() != 0) {
            AppHelper2.recordStatEvent(this, "click_VedioCall_Male_InCallRecordsPage");
        } else {
            AppHelper2.recordStatEvent(this, "click_VedioCall_Female_InCallRecordsPage");
        }
    }

    @Override
    public final void start() {
        RankPresenter mPresenter = getMPresenter();
        HomeFollow homeFollow = new HomeFollow(UserConfig.getMUserId(), this.currentPage);
        // The loading overlay goes on whichever activity ZyBaseAgent reports as current, not
        // necessarily this one.
        MyLoadViewManager.getInstance().show((Activity) ZyBaseAgent.getActivity());
        LogUtil.d("通话记录请求参数：", homeFollow.toString());

        mPresenter.checkViewAttached();
        // Disposing the previous request stops a late reply for an older page from being appended
        // after a newer one, for example when a refresh starts during a load-more.
        if (this.callRecordsDisposable != null) {
            this.callRecordsDisposable.dispose();
        }
        Disposable disposable = RankModel.getCallRecords(homeFollow)
                .retryWhen(new RetryWithDelay())
                .subscribe(new RankPresenter.CallRecordsSuccessConsumer(mPresenter),
                        new RankPresenter.CallRecordsErrorConsumer(mPresenter));
        this.callRecordsDisposable = disposable;
        mPresenter.addDisposable(disposable);
    }

    @Override
    public final void showLoading() {
    }

    @Override
    public final void hideLoading() {
    }

    @Override
    public final void showError(int errorType, int code, String msg) {
        // Example: if loading page 3 fails, currentPage goes back to 2, so the next load-more asks
        // for page 3 again; page 1 is never lowered.
        if (currentPage > 1) {
            currentPage--;
        }
    }

    @Override
    public final int attachLayoutRes() {
        return R.layout.activity_call_records;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public final void Opengift_(NoticeEvent noticeEvent) {
        LogUtil.d(this.TAG, "Opengift_");
        // Only sets the flag; the dialog waits for the next onResume, so it appears when the
        // screen is in the foreground.
        this.showRefusedTwiceDialog = true;
    }

    @Override
    public final void onResume() {
        super.onResume();
        LogUtil.d(this.TAG, "onResume");
        if (!this.showRefusedTwiceDialog) {
            return;
        }
        // Cleared before the dialog is shown, so later resumes do not show it again until another
        // NoticeEvent arrives.
        this.showRefusedTwiceDialog = false;
        LogUtil.d(this.TAG, "禁止弹窗");
        BaseDialog dialog = new BaseDialog(this, R.layout.dialg_refuse_view);
        dialog.setOnClick(R.id.btn_surec, (View.OnClickListener) new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    final class AdapterFactory extends Lambda<CallRecordAdapter> implements Function0<CallRecordAdapter> {
        AdapterFactory() {
            super(0);
        }

        @Override
        public final CallRecordAdapter invoke() {
            // Called once through mAdapter$delegate, giving the adapter the activity's record
            // list.
            return new CallRecordAdapter(CallRecordsActivity.this.mCallRecordsList);
        }
    }

}
