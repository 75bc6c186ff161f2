package zyxd.fish.live.mvp.presenter;

import android.util.Log;

import com.callenia.baselibrary.bean.HttpResult;
import com.callenia.baselibrary.bean.callvideoJP;

import io.reactivex.functions.Consumer;

import zyxd.fish.live.mvp.contract.CallContract;

/**
 * Success handler for the video-call check. Results are dropped when no view is attached; non-zero
 * codes go to showError, and only a code-0 payload is cast to callvideoJP.
 */
public final class CheckVideoCallConsumer<T> implements Consumer {
    final AcceptPresenter presenter;

    @Override
    public final void accept(Object object) {
        final HttpResult result = (HttpResult) object;
        final CallContract.CallView view = presenter.view;
        if (view != null) {

            Log.i("answerjietu2", result.toString());
            if (result.getCode() != 0) {

                view.showError(result.getCode(), result.getMsgCode(), result.getMsg());
            } else {

                // 视频通话检测成功
                view.getcheckVideoCallSuccess((callvideoJP) result.getData());
            }

        }


    }

    public CheckVideoCallConsumer(AcceptPresenter presenter) {
        this.presenter = presenter;
    }
}
