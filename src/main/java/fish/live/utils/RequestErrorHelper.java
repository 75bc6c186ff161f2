package fish.live.utils;

/**
 * AppHelper's request error handling under the name the chat and friends pages use.
 */
public final class RequestErrorHelper extends AppHelper {
    public static final RequestErrorHelper INSTANCE = new RequestErrorHelper();

    private RequestErrorHelper() {
    }
}
