package fish.live.utils;

/**
 * UserSessionCache's source domain under the name the picture manager uses.
 */
public final class AppConfig extends UserSessionCache {
}
