/*
 * Single-method callback interface; callers invoke sureExitRoom on whatever object implements it.
 */
package fish.live.utils;

/**
 * 退出房间监听
 */
public interface ExitRoomListener {
    void sureExitRoom();
}
