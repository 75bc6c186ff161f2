/*
 * Shows a carousel of recommended users fetched for the signed-in user, with tip texts that switch
 * between a has-data and a no-data state. initView sets up the banner with a lazily built adapter
 * over mRecommendLists, and initData requests the list. The success callback refills that same
 * list in place and notifies the adapter. A page-indicator listener writes the banner's current
 * page into mPosition. Taps on an item's child views read the user at mPosition to open that
 * user's profile or start a video call with them.
 */
package zyxd.fish.live.ui.activity;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.callenia.baselibrary.bean.QuickAccostUserManBean;
import com.callenia.baselibrary.bean.QuickAccostUserManResult;
import com.callenia.baselibrary.bean.Test;
import com.callenia.baselibrary.utils.LogUtil;
import com.to.aboomy.pager2banner.Banner;
import com.to.aboomy.pager2banner.Indicator;
import com.to.aboomy.pager2banner.IndicatorView;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import zyxd.fish.live.R;
import zyxd.fish.live.adapter.AccostAideManAdapter;
import zyxd.fish.live.banner.UserConfig;
import zyxd.fish.live.base.BaseActivity;
import zyxd.fish.live.callback.ProgressListener;
import zyxd.fish.live.home.CallbackAdapter;
import zyxd.fish.live.home.HttpApi;
import zyxd.fish.live.overlay.CallRequestHelper;
import app.fish.live.ui.view.ProfilePageIndicator;
import fish.live.utils.AppHelper;
import fish.live.utils.Navigator;

public final class AccostAideManActivity extends BaseActivity {
    private final String TAG = "搭讪助手男号：";
    /**
     * Index of the banner page currently on screen, written only by the indicator listener and
     * starting at 0. The click handlers use it to pick the user, so it has to be within the range
     * of mRecommendLists whenever a click can arrive.
     */
    private int mPosition;
    /**
     * Built on the first getValue rather than at construction, so it reads mRecommendLists after
     * that field has been initialized, even though the field is declared below. The adapter is
     * given this exact list object, which is why the success handler clears and refills the list
     * instead of assigning a new one.
     */
    private final Lazy mAdapter$delegate =
            LazyKt.lazy(new Function0<AccostAideManAdapter>() {
                @Override
                public final AccostAideManAdapter invoke() {
                    return new AccostAideManAdapter(AccostAideManActivity.this.mRecommendLists);
                }
            });
    /**
     * Holds the users from the last non-empty response. An empty response returns before touching
     * it, so previous contents stay while only the views switch to the no-data state.
     */
    private List<QuickAccostUserManBean> mRecommendLists = new ArrayList();

    @Override
    public final int attachLayoutRes() {
        return R.layout.activity_accost__aide_man;
    }

    private final AccostAideManAdapter getMAdapter() {
        return (AccostAideManAdapter) this.mAdapter$delegate.getValue();
    }

    @Override
    public final void initView() {
        AppHelper.setupTopBarSimple((Activity) this, "上线通知", true, null);
        initAideManView();
    }

    @Override
    public final void start() {
    }

    @Override
    public final void initData() {
        getRecommendLists();
    }

    private final void getRecommendLists() {
        AccostAideManActivity accostAideManActivity = this;
        UserConfig userConfig = UserConfig.INSTANCE;
        // Sends the current user's id wrapped in a Test bean. The callback decides which of the
        // banner, the has-data tip and the no-data tip are visible.
        HttpApi.getQuickAccostUsers(accostAideManActivity, new Test(UserConfig.getMUserId2()), (CallbackAdapter) new CallbackAdapter() {
            @Override
            public void onSuccess(Object object, String msg, int code, int flag) {
                Intrinsics.checkNotNullParameter(object, "object");
                Intrinsics.checkNotNullParameter(msg, "msg");
                LogUtil.d(AccostAideManActivity.this.TAG, "结果_成功_" + msg + code + flag + "_object_" + object);
                QuickAccostUserManResult quickAccostUserManResult = (QuickAccostUserManResult) object;
                // A size of 0 takes the empty path: the banner and the has-data tip become GONE
                // (8), the no-data tip becomes VISIBLE (0), and the method returns without
                // touching the list or the adapter.
                if (quickAccostUserManResult.getC().size() <= 0) {
                    LogUtil.d(AccostAideManActivity.this.TAG, "没有女嘉宾页面");
                    Banner banner = (Banner) AccostAideManActivity.this.findViewById(R.id.accostAideManBanner);
                    Intrinsics.checkNotNullExpressionValue(banner, "accostAideManBanner");
                    banner.setVisibility(8);
                    TextView textView = (TextView) AccostAideManActivity.this.findViewById(R.id.accostHaveDataTip);
                    Intrinsics.checkNotNullExpressionValue(textView, "accostHaveDataTip");
                    textView.setVisibility(8);
                    TextView textView2 = (TextView) AccostAideManActivity.this.findViewById(R.id.accostNoDataTip);
                    Intrinsics.checkNotNullExpressionValue(textView2, "accostNoDataTip");
                    textView2.setVisibility(0);
                    return;
                }
                Banner banner2 = (Banner) AccostAideManActivity.this.findViewById(R.id.accostAideManBanner);
                Intrinsics.checkNotNullExpressionValue(banner2, "accostAideManBanner");
                banner2.setVisibility(0);
                TextView textView3 = (TextView) AccostAideManActivity.this.findViewById(R.id.accostHaveDataTip);
                Intrinsics.checkNotNullExpressionValue(textView3, "accostHaveDataTip");
                textView3.setVisibility(0);
                TextView textView4 = (TextView) AccostAideManActivity.this.findViewById(R.id.accostNoDataTip);
                Intrinsics.checkNotNullExpressionValue(textView4, "accostNoDataTip");
                textView4.setVisibility(8);
                // Clearing and then calling addAll keeps the list reference the adapter holds.
                // notifyDataSetChanged then redraws the banner, for example with 3 users where 5
                // were shown before.
                AccostAideManActivity.this.mRecommendLists.clear();
                AccostAideManActivity.this.mRecommendLists.addAll((Collection) quickAccostUserManResult.getC());
                AccostAideManActivity.this.getMAdapter().notifyDataSetChanged();
                LogUtil.d(AccostAideManActivity.this.TAG, "推荐数据列表size= " + AccostAideManActivity.this.mRecommendLists.size());
            }

            @Override
            public void onFail(String msg, int code, int flag) {
                Intrinsics.checkNotNullParameter(msg, "msg");
                LogUtil.d(AccostAideManActivity.this.TAG, "结果_失败_" + msg + code + flag);
                // A failure only logs and shows the server message as a toast. The banner and tips
                // keep whatever visibility they had.
                AppHelper.showToast(msg);
            }
        });
    }

    private final void initAideManView() {
        // The indicator reports the page the banner currently shows
        IndicatorView profilePageIndicator = new ProfilePageIndicator((Context) this, (ProgressListener) new ProgressListener() {
            @Override
            public void onUpdate(int position) {
                LogUtil.d(AccostAideManActivity.this.TAG, "轮播的pos = " + position);
                // This stored position is the only way the click handlers learn which user is on
                // screen.
                AccostAideManActivity.this.mPosition = position;
            }
        }).setIndicatorColor(0).setIndicatorSelectorColor(0);
        Banner banner = (Banner) findViewById(R.id.accostAideManBanner);
        banner.setAdapter(getMAdapter());
        // Auto-turn interval 8000 with auto-play on. Page margins of 40 and 16 are paired with a
        // 16 margin item decoration, and pages are scaled by ScaleInTransformer.
        banner.setAutoTurningTime(8000);
        banner.setIndicator((Indicator) profilePageIndicator);
        banner.setAutoPlay(true);
        banner.setPageMargin(40, 16);
        banner.addPageTransformer(new com.youth.banner.transformer.ScaleInTransformer());
        banner.addItemDecoration(new com.youth.banner.itemdecoration.MarginDecoration(16));
        AccostAideManAdapter mAdapterTag = getMAdapter();
        // The lazy always builds an adapter, so this branch always runs.
        if (mAdapterTag != null) {
            mAdapterTag.setOnItemChildClickListener(new OnItemChildClickListener() {
                @Override
                public void onItemChildClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                    Intrinsics.checkNotNullParameter(adapter, "adapter");
                    Intrinsics.checkNotNullParameter(view, "view");
                    LogUtil.d(AccostAideManActivity.this.TAG, "mRecommendLists.size= " + AccostAideManActivity.this.mRecommendLists.size() + "--选中的用户= " + AccostAideManActivity.this.mRecommendLists.get(AccostAideManActivity.this.mPosition));
                    int id = view.getId();
                    if (id != R.id.accostAideManItem) {
                        if (id == R.id.accostAideManToVideo) {
                            AccostAideManActivity.this.jumpToVideoPage();
                        }
                    } else {
                        AccostAideManActivity.this.jumpToPersonPage();
                    }
                }
            });
        }
    }

    private final void jumpToPersonPage() {
        // getA() of the user on the current page is the id passed to the profile page.
        LogUtil.d(this.TAG, "跳转个人主页id= " + this.mRecommendLists.get(this.mPosition).getA());
        Navigator navigator = Navigator.INSTANCE;
        Navigator.openPersonaHome2((Context) this, this.mRecommendLists.get(this.mPosition).getA());
    }

    private final void jumpToVideoPage() {
        // The stat event is recorded on every tap, before startVideoCall is invoked with the
        // current user's getA().
        AppHelper.recordStatEvent((Context) this, "click_VideoCallBT_OnlineNotification_Male");
        LogUtil.d(this.TAG, "开始打视频");
        CallRequestHelper.startVideoCall((AppCompatActivity) this, this.mRecommendLists.get(this.mPosition).getA());
    }
}
