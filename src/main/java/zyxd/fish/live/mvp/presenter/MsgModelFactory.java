/*
 * Builds a new MsgModel on each invoke call; the shared INSTANCE is handed to MsgPresenter's lazy
 * delegate, which calls it once.
 */
package zyxd.fish.live.mvp.presenter;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import zyxd.fish.live.mvp.model.MsgModel;

final class MsgModelFactory extends Lambda implements Function0 {
    public static final MsgModelFactory INSTANCE;

    @Override
    public final Object invoke() {
        return new MsgModel();
    }

    static {
        INSTANCE = new MsgModelFactory();
    }

    MsgModelFactory() {
        super(0);
    }
}
