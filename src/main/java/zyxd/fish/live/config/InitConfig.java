package zyxd.fish.live.config;

/**
 * Server settings. The base URL comes from the system property "zyxd.server" and defaults to the
 * stand-in backend on this machine.
 */
public final class InitConfig {
    public static final String SERVER_PROPERTY = "zyxd.server";
    public static final String DEFAULT_SERVER = "http://127.0.0.1:18080/";

    private InitConfig() {
    }

    /**
     * Retrofit base URL; it always ends with "/".
     */
    public static String getServer() {
        String server = System.getProperty(SERVER_PROPERTY, DEFAULT_SERVER).trim();
        return server.endsWith("/") ? server : server + "/";
    }

    /**
     * A web page's address: pages on the hosts the code names (under .example) are served by the
     * server above, at the same path.
     */
    public static String webUrl(String url) {
        return url == null ? null : url.replaceFirst("^https?://[^/?#]+\\.example(:\\d+)?/", getServer());
    }
}
