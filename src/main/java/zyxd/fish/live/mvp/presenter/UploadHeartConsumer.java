/*
 * Handles the response to a call heartbeat upload for a CallPresenter: it logs the full response
 * twice, treats codes 0 and 1 as success and anything else as an error shown through showError2.
 */
package zyxd.fish.live.mvp.presenter;

import android.content.Context;
import android.util.Log;

import com.callenia.baselibrary.bean.HttpResult;
import com.callenia.baselibrary.bean.IdT;
import com.callenia.baselibrary.utils.AppUtils;
import com.callenia.baselibrary.utils.LogUtil;
import com.callenia.baselibrary.utils.ZyBaseAgent;

import io.reactivex.functions.Consumer;

import zyxd.fish.live.mvp.contract.GiftRoomContract;

public final class UploadHeartConsumer implements Consumer<HttpResult<IdT>> {
    public UploadHeartConsumer(CallPresenter callPresenter) {
        this.presenter = callPresenter;
    }

    final CallPresenter presenter;

    @Override // io.reactivex.functions.Consumer
    public final void accept(HttpResult<IdT> httpResult) {
        HttpResult<IdT> result = httpResult;
        GiftRoomContract.GiftRoomView view = this.presenter.view;
        if (view != null) {
            StringBuilder sb = new StringBuilder("后台返回结果：");
            sb.append(result.toString());
            Log.e("yuebuzu", sb.toString());
            StringBuilder sb2 = new StringBuilder("通话心跳触发结果uploadHeart");
            sb2.append(result.toString());
            sb2.append("---");
            sb2.append(result.getCode());
            LogUtil.d(sb2.toString());
            // Both 0 and 1 reach uploadHeartSuccess with the code itself, so the view can tell
            // them apart; for example code 1 with data whose getB() is 500 caches 500 and then
            // calls uploadHeartSuccess(1, data, msgCode, msg), while code 2 goes to showError2.
            if (result.getCode() == 0 || result.getCode() == 1) {
                // Null data skips caching but still reports success.
                if (result.getData() != null) {
                    long balance = result.getData().getB();
                    AppUtils.cacheMyMoney((Context) ZyBaseAgent.getActivity(), balance);
                }
                view.uploadHeartSuccess(result.getCode(), result.getData(), result.getMsgCode(), result.getMsg());
                return;
            }
            view.showError2(result.getCode(), result.getMsg());
        }
    }
}
