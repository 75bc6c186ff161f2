/*
 * Sends a plain text message to the given id.
 */
package fish.live.utils;

public interface SimpleMessageSender {
    void SendMessage(String id, String msg);
}
