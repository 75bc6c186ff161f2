package zyxd.fish.live.home;

/**
 * Lock class of PersonaInfoLoader.loadPersonaInfo: one profile request at a time.
 */
final class PersonaSyncLock {
    private PersonaSyncLock() {
    }
}
