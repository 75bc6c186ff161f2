package zyxd.fish.live.mvp.presenter;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import zyxd.fish.live.mvp.model.PicModel;

/**
 * Stateless singleton; super(0) declares a zero-argument function, and each invoke builds a new
 * model.
 */
final class PicPresenter$ModelFactory extends Lambda implements Function0 {

	public static final PicPresenter$ModelFactory INSTANCE = new PicPresenter$ModelFactory();

	PicPresenter$ModelFactory() {
		super(0);
	}


	@Override
	public final PicModel invoke() {
		return new PicModel();
	}
}
