package fish.live.utils;

/**
 * AppHelper2's top-bar and toast helpers under the name the verification pages use.
 */
public final class UiHelper extends AppHelper2 {
}
