/*
 * Builds a new LiveDialogHelper each time it is invoked; BeautyActivity's lazy dialogHelper field
 * uses its single shared INSTANCE as the factory.
 */
package zyxd.fish.live.ui.activity;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import fish.live.utils.LiveDialogHelper;

final class DialogHelperProvider extends Lambda<LiveDialogHelper> implements Function0<LiveDialogHelper> {
    public static final DialogHelperProvider INSTANCE = new DialogHelperProvider();

    DialogHelperProvider() {
        super(0);
    }

    @Override
    public final LiveDialogHelper invoke() {
        return new LiveDialogHelper();
    }
}
