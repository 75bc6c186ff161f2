package zyxd.fish.live;

import com.j.a.a_2;
import com.j.a.b_2;
import com.j.a.h;

public final class FormatLogAdapter extends a_2 {
    final h formatStrategy;

    /**
     * App passes the same strategy object as both arguments; one goes to the superclass, the other
     * is kept in a field.
     */
    FormatLogAdapter(h formatStrategy, b_2 strategy) {
        super(strategy);
        this.formatStrategy = formatStrategy;
    }

    // no log output is ever printed
    @Override
    public final boolean a() {
        return false;
    }
}
