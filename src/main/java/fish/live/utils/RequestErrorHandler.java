package fish.live.utils;

/**
 * AppHelper's request error handling under the name the account page uses.
 */
public final class RequestErrorHandler extends AppHelper {
    public static final RequestErrorHandler INSTANCE = new RequestErrorHandler();

    private RequestErrorHandler() {
    }
}
