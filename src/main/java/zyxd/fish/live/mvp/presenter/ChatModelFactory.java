package zyxd.fish.live.mvp.presenter;

import c.f.a.a_2;
import c.f.b.i;

import zyxd.fish.live.mvp.model.ChatModel;

/**
 * Supplies ChatPresenter's model. The one shared instance creates a new ChatModel on each invoke.
 */
final class ChatModelFactory extends i implements a_2 {
    public static final ChatModelFactory instance = new ChatModelFactory();

    ChatModelFactory() {
        super(0);
    }

    @Override
    public final Object invoke() {
        return new ChatModel();
    }
}
