/*
 * Logger adapter that wraps AndroidLogAdapter with the given strategy and keeps the
 * PrettyFormatStrategy in a field. App registers it with Logger at startup.
 */
package zyxd.fish.live;

import com.orhanobut.logger.AndroidLogAdapter;
import com.orhanobut.logger.FormatStrategy;
import com.orhanobut.logger.PrettyFormatStrategy;

public final class FormatLogAdapter extends AndroidLogAdapter {
    final PrettyFormatStrategy formatStrategy;

    FormatLogAdapter(PrettyFormatStrategy formatStrategy, FormatStrategy strategy) {
        super(strategy);
        this.formatStrategy = formatStrategy;
    }

    // no log output is ever printed
    @Override
    public final boolean isLoggable(int priority, String tag) {
        return false;
    }
}
