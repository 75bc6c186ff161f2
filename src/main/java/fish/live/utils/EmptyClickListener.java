/*
 * Click listener that does nothing, shared through one static instance.
 */
package fish.live.utils;

import android.view.View;

//拦截事件
final class EmptyClickListener implements View.OnClickListener {
    public static final EmptyClickListener INSTANCE = new EmptyClickListener();

    @Override
    public final void onClick(View view) {
    }
}
