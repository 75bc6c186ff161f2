/*
 * Builds a new LoginModel each time invoke runs; its single INSTANCE is passed to a Kotlin lazy
 * delegate, which calls it once.
 */
package zyxd.fish.live.mvp.presenter;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import zyxd.fish.live.mvp.model.LoginModel;

final class LoginModelFactory extends Lambda implements Function0 {
    public static final LoginModelFactory INSTANCE;

    @Override
    public final Object invoke() {
        return new LoginModel();
    }

    static {
        INSTANCE = new LoginModelFactory();
    }

    LoginModelFactory() {
        // Arity 0 matches Function0's no-argument invoke.
        super(0);
    }
}
