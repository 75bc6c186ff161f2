/*
 * Sends a message to an id, as hello content or plain text.
 */
package fish.live.utils;

import com.callenia.baselibrary.bean.UserHelloContentVo;

public interface MessageSender {
    void SendMessage(String id, UserHelloContentVo contentVo); //hello消息
    void SendMessage2(String id, String msg);
}
