package zyxd.fish.live.mvp.presenter;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import zyxd.fish.live.mvp.model.RegisterModel;

/**
 * Stateless singleton; super(0) declares arity zero, and each invoke creates a new RegisterModel.
 */
final class RegisterPresenter$ModelFactory extends Lambda implements Function0 {

	public static final RegisterPresenter$ModelFactory INSTANCE = new RegisterPresenter$ModelFactory();

	RegisterPresenter$ModelFactory() {
		super(0);
	}


	@Override
	public final RegisterModel invoke() {
		return new RegisterModel();
	}
}
