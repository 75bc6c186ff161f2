package zyxd.fish.live.mvp.presenter;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.functions.Function0;

import zyxd.fish.live.base.BasePresenter;
import zyxd.fish.live.mvp.contract.RecordContract;
import zyxd.fish.live.mvp.contract.RecordPresenter;
import zyxd.fish.live.mvp.model.RankModel;

/**
 * Holds only the RankModel; record, guard and visitor replies are handled by the
 * RankPresenter$*Consumer classes.
 */
public final class RankPresenter extends BasePresenter<RecordContract.RecordView> implements RecordPresenter {

	private final Lazy model$delegate = LazyKt.lazy((Function0) RankPresenter$ModelFactory.INSTANCE);

	public final RankModel getModel() {
		Lazy lazyModel = this.model$delegate;
		return (RankModel) lazyModel.getValue();
	}
}
