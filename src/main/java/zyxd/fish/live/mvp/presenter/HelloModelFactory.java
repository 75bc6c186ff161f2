/*
 * Supplies a fresh HelloModel each time it is invoked. HelloPresenter hands the shared INSTANCE to
 * LazyKt.lazy, so one model is built per presenter, on first use.
 */
package zyxd.fish.live.mvp.presenter;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import zyxd.fish.live.mvp.model.HelloModel;

final class HelloModelFactory extends Lambda implements Function0 {
    public static final HelloModelFactory INSTANCE = new HelloModelFactory();

    HelloModelFactory() {
        super(0);
    }

    @Override
    public final Object invoke() {
        return new HelloModel();
    }
}
