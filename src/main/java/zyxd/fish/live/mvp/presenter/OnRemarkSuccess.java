package zyxd.fish.live.mvp.presenter;

import c.f.b.Intrinsics;

import com.callenia.baselibrary.bean.refreshHello;
import com.callenia.baselibrary.utils.LogUtil;

import io.b.d.Consumer;

import zyxd.fish.live.mvp.contract.RemarkContract;

/**
 * Passes a remark nickname check result to checkRemarkNicknameSuccess. Unlike the HttpResult
 * consumers, it checks no code and leaves the loading overlay alone.
 */
public final class OnRemarkSuccess<T> implements Consumer<refreshHello> {
    final EtcPresenter presenter;


    public OnRemarkSuccess(EtcPresenter etcPresenter) {
        presenter = etcPresenter;
    }

    @Override
    public void accept(refreshHello results) {
        RemarkContract.RemarkView remarkView = presenter.view;
        if (remarkView != null) {
            LogUtil.d("checkRemarkNickname", "成功");
            Intrinsics.a(results, "results");
            remarkView.checkRemarkNicknameSuccess(results);
        }
    }
}
