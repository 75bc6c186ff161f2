/*
 * Zero-argument function that builds a new CallModel on each invoke; CallPresenter hands its
 * single INSTANCE to a lazy delegate for its model.
 */
package zyxd.fish.live.mvp.presenter;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import zyxd.fish.live.mvp.model.CallModel;

final class CallModelFactory extends Lambda implements Function0 {

    public static final CallModelFactory INSTANCE = new CallModelFactory();

    @Override
    public final Object invoke() {
        return new CallModel();
    }

    CallModelFactory() {
        super(0);
    }
}
