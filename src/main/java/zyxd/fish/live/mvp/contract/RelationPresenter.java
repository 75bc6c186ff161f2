package zyxd.fish.live.mvp.contract;

import com.callenia.baselibrary.base.IPresenter;

/**
 * Presenter side of RelationContract.RelationView.
 */
public interface RelationPresenter extends IPresenter<RelationContract.RelationView> {
}
