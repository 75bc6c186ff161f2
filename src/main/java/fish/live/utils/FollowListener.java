/*
 * Single-method callback that hands its implementer a long uid.
 */
package fish.live.utils;

public interface FollowListener {
    void followOther(long uid);
}
