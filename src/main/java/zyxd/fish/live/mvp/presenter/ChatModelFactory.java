/*
 * Supplies a new ChatModel on each invocation; the single shared instance is the initializer
 * ChatPresenter hands to its lazy model property.
 */
package zyxd.fish.live.mvp.presenter;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import zyxd.fish.live.mvp.model.ChatModel;

final class ChatModelFactory extends Lambda implements Function0 {
    public static final ChatModelFactory instance = new ChatModelFactory();

    ChatModelFactory() {
        super(0);
    }

    @Override
    public final Object invoke() {
        return new ChatModel();
    }
}
