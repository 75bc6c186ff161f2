/*
 * A stateless, shared Kotlin function that builds a fresh ConversationFragment on every invoke,
 * each with its own argument bundle holding the int 0 under "cid".
 */
package zyxd.fish.live.ui.home;

import android.os.Bundle;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class ChatFragmentFactory extends Lambda implements Function0 {
    public static final ChatFragmentFactory INSTANCE = new ChatFragmentFactory();

    ChatFragmentFactory() {
        // The 0 given to Lambda is its arity, which matches Function0's no-argument invoke.
        super(0);
    }

    @Override
    public Object invoke() {
        ConversationFragment chatFragment = new ConversationFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("cid", 0);
        chatFragment.setArguments(bundle);
        return chatFragment;
    }
}
