/*
 * Handles a purchase verification whose error survived the retries: with the remark view attached,
 * it closes the loading overlay and shows the throwable's message under codes 0, 0.
 */
package zyxd.fish.live.mvp.presenter;


import com.callenia.baselibrary.loading.MyLoadViewManager;

import io.reactivex.functions.Consumer;

import zyxd.fish.live.mvp.contract.RemarkContract;

// 充值
public final class PayErrorConsumer<T> implements Consumer<Throwable> {
   final EtcPresenter presenter;


    public PayErrorConsumer(EtcPresenter etcPresenter) {
        presenter = etcPresenter;
    }

    @Override
    public void accept(Throwable throwable) {
        RemarkContract.RemarkView remarkView = presenter.view;
        if (remarkView != null) {
            MyLoadViewManager.getInstance().close();
            remarkView.showError(0, 0, throwable.getMessage() + "");
        }
    }
}
