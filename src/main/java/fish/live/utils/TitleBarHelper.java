package fish.live.utils;

/**
 * AppHelper2's top-bar setup under the name the help page uses.
 */
public final class TitleBarHelper extends AppHelper2 {
}
