/*
 * Zero-argument function that returns a new ChatEndModel on each invoke; ChatEndPresenter passes
 * its shared INSTANCE to a lazy delegate for the model.
 */
package zyxd.fish.live.mvp.presenter;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import zyxd.fish.live.mvp.model.ChatEndModel;

final class ChatEndModelFactory extends Lambda implements Function0 {

    public static final ChatEndModelFactory INSTANCE = new ChatEndModelFactory();

    @Override
    public final Object invoke() {
        return new ChatEndModel();
    }

    ChatEndModelFactory() {
        super(0);
    }
}
