package fish.live.utils;

import android.content.Context;

/**
 * The load-more footer under the name the post list uses.
 */
public final class LoadMoreState extends LoadMoreFooter {

    public LoadMoreState(Context context) {
        super(context);
    }
}
