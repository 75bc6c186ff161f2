/*
 * Callback interface with two no-argument events for its implementer.
 */
package fish.live.utils;

public interface LiveRoomListener {
    void exitLiveRoom();

    void openLiveRed();
}
