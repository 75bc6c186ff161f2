/*
 * Success callback for sendChatUpList that logs the refreshHello result and passes it to
 * sendChatUpListSuccess. It performs no response-code check and does nothing when the presenter
 * has no view.
 */
package zyxd.fish.live.mvp.presenter;

import android.util.Log;

import kotlin.jvm.internal.Intrinsics;

import com.callenia.baselibrary.bean.refreshHello;

import io.reactivex.functions.Consumer;

import zyxd.fish.live.mvp.contract.ImContract;

public final class ChatUpListConsumer<T> implements Consumer
{
    /**
     * The presenter's view is read at callback time rather than captured at subscription, so a
     * detached view is skipped.
     */
    final ChatPresenter presenter;

    public ChatUpListConsumer(ChatPresenter param1) {
        this.presenter = param1;
    }

    @Override
    public final void accept(Object o) {
        refreshHello results = (refreshHello)o;
        ImContract.ImView view = this.presenter.view;
        if (view != null) {
            Log.i("sendChatUpList", results.toString());
            // Throws if results is null.
            Intrinsics.checkExpressionValueIsNotNull(results, "results");
            view.sendChatUpListSuccess(results);
        }
    }
}
