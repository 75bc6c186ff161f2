/*
 * Takes the purchase-verification reply for EtcPresenter.pay and, if the remark view is still
 * attached, passes it whole to paySuccess2 and then closes the loading overlay.
 */
package zyxd.fish.live.mvp.presenter;

import kotlin.jvm.internal.Intrinsics;

import com.callenia.baselibrary.bean.HttpResult;
import com.callenia.baselibrary.loading.MyLoadViewManager;
import com.callenia.baselibrary.utils.LogUtil;

import io.reactivex.functions.Consumer;

import zyxd.fish.live.mvp.contract.RemarkContract;

// 充值
public final class PayConsumer<T> implements Consumer<HttpResult> {
   final EtcPresenter presenter;


    public PayConsumer(EtcPresenter etcPresenter) {
        presenter = etcPresenter;
    }

    @Override
    public void accept(HttpResult results) {
        // No code is checked here, so paySuccess2 also receives replies with a nonzero code and
        // must read the code itself.
        RemarkContract.RemarkView remarkView = presenter.view;
        if (remarkView != null) {
            LogUtil.d("pay", "成功");
            Intrinsics.checkExpressionValueIsNotNull(results, "results");
            remarkView.paySuccess2(results);
            MyLoadViewManager.getInstance().close();
        }
    }
}
