/*
 * Pairs an int type tag with a Tencent IM V2TIMMessage; both fields are public and reassignable.
 */
package app.fish.live.event;

import com.tencent.imsdk.v2.V2TIMMessage;

public final class TimMessageEvent {
    public V2TIMMessage timMessage;
    public int type;

    public TimMessageEvent(int type, V2TIMMessage timMessage) {
        this.type = type;
        this.timMessage = timMessage;
    }
}
