package fish.live.utils;

/**
 * AppHelper2's top-bar and toast helpers under the name the relation and reset pages use.
 */
public final class UiUtils extends AppHelper2 {
}
