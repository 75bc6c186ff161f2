/*
 * A Kotlin zero-argument function whose invoke returns a new UserInfoModel; FindPresenter passes
 * its shared instance to LazyKt.lazy for its second model field.
 */
package zyxd.fish.live.mvp.presenter;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import zyxd.fish.live.mvp.model.UserInfoModel;

final  class UserInfoModelFactory extends Lambda implements Function0 {
    @Override
    public final Object invoke() {
        return new UserInfoModel();
    }

    UserInfoModelFactory() {
        super(0);
    }

    public static final zyxd.fish.live.mvp.presenter.UserInfoModelFactory instance = new zyxd.fish.live.mvp.presenter.UserInfoModelFactory();
}
