package zyxd.fish.live.mvp.presenter;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import zyxd.fish.live.mvp.model.RankModel;

/**
 * Stateless singleton; super(0) declares arity zero, and every invoke returns a new RankModel.
 */
final class RankPresenter$ModelFactory extends Lambda implements Function0 {

	public static final RankPresenter$ModelFactory INSTANCE = new RankPresenter$ModelFactory();

	RankPresenter$ModelFactory() {
		super(0);
	}


	@Override
	public final RankModel invoke() {
		return new RankModel();
	}
}
