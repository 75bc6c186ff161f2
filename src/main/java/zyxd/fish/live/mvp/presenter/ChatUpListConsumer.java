package zyxd.fish.live.mvp.presenter;

import android.util.Log;

import c.f.b.h;

import com.callenia.baselibrary.bean.refreshHello;

import io.b.d.f_2;

import zyxd.fish.live.mvp.contract.ImContract;

/**
 * Unlike ExchangeContactConsumer, this checks no code, so every refreshHello reaches
 * sendChatUpListSuccess.
 */
public final class ChatUpListConsumer<T> implements f_2
{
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
            h.a(results, "results");
            view.sendChatUpListSuccess(results);
        }
    }
}
