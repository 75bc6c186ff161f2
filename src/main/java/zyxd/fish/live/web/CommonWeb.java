package zyxd.fish.live.web;

/**
 * The web pages' intent keys under the names Navigator uses. They are WebViewHelper's keys, so
 * every web page finds the address and the title under the same pair.
 */
public final class CommonWeb {
    public static final String WEB_URL = WebViewHelper.URL_KEY;

    public static final String WEB_TITLE = WebViewHelper.TITLE_KEY;

    private CommonWeb() {
    }
}
