package zyxd.fish.live.mvp.presenter;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import zyxd.fish.live.mvp.model.FollowModel;

/**
 * Supplier for FollowPresenter's lazy model. The lazy holder keeps the first FollowModel it creates.
 */
final class FollowModelFactory extends Lambda implements Function0 {
    public static final FollowModelFactory INSTANCE = new FollowModelFactory();

    @Override
    public final Object invoke() {
        return new FollowModel();
    }

    FollowModelFactory() {
        super(0);
    }
}
