package zyxd.fish.live.mvp.presenter;

import android.util.Log;

import com.callenia.baselibrary.utils.ZyBaseAgent;

import io.reactivex.functions.Consumer;

import kotlin.jvm.internal.Intrinsics;

import zyxd.fish.live.mvp.contract.CallContract;
import zyxd.fish.live.trakerpoint.TrackerUtils;

// 视频通话检测（截图）失败回调
public final class ScreenshotErrorConsumer<T> implements Consumer {
    final AcceptPresenter presenter;

    public ScreenshotErrorConsumer(AcceptPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public final void accept(Object obj) {
        Throwable error = (Throwable) obj;
        CallContract.CallView view = presenter.view;
        if (view != null) {
            Log.i("answerjietu3", "截图失败");
            // Sends 99 for both codes and the tracker entry. This differs from the 0 sent by the
            // presenter's own error handlers, so this failure can be told apart by code.
            view.showError(99, 99, Intrinsics.stringPlus(error.getMessage(), (Object) ""));
            ZyBaseAgent.getApplication();
            TrackerUtils.buildCustomException("core/checkVideoCall", "视频通话检测失败", String.valueOf(error.getMessage()), 99);
        }


    }
}
