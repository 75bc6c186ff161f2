/*
 * One shared SessionHolder is kept in a nested holder class and reached through getInstance; it
 * carries a single settable name.
 */
package app.fish.live.event.service;

public final class SessionHolder {
    public String name;

    public static final class Holder {
        /**
         * Created when Holder is first initialized, which the JVM does once, lazily and
         * thread-safely.
         */
        private static final SessionHolder INSTANCE = new SessionHolder();

        public static SessionHolder getInstance() {
            return INSTANCE;
        }
    }

    public static SessionHolder getInstance() {
        return Holder.getInstance();
    }

    public final void setName(String name) {
        this.name = name;
    }

    // Touches the holder so the shared instance gets created
    public static void warmUp() {
        Holder.getInstance();
    }
}
