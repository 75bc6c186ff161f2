package fish.live.utils;

/**
 * AppHelper2's statistics event recording under the name the chat page uses.
 */
public final class StatHelper extends AppHelper2 {
}
