/*
 * Zero-argument function object shared through INSTANCE; each invoke() call builds and returns a
 * new EtcTwoPresenter rather than a cached one.
 */
package zyxd.fish.live.ui.activity;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import zyxd.fish.live.mvp.presenter.EtcTwoPresenter;

final class VerifyInAppPage$mPresenter$2 extends Lambda<EtcTwoPresenter> implements Function0<EtcTwoPresenter> {
    public static final VerifyInAppPage$mPresenter$2 INSTANCE = new VerifyInAppPage$mPresenter$2();

    VerifyInAppPage$mPresenter$2() {
        // Arity 0 tells the Kotlin Lambda base that invoke takes no arguments.
        super(0);
    }

    @Override
    public final EtcTwoPresenter invoke() {
        return new EtcTwoPresenter();
    }
}
