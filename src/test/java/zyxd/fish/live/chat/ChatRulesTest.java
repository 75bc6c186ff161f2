/*
 * Tests the rules behind chat with two ChatUser accounts, switching the one logged in through
 * use() before each side acts. Setup goes through the app's own API calls, run by ChatUser.call as
 * the user in hand, and outcomes are read both from screens and, by reflection, from the backend's
 * store. The four cases are paid messages with intimacy, the blacklist in both directions, unread
 * counts on the chat tab, and a held-back phone number.
 */
package zyxd.fish.live.chat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static zyxd.fish.live.chat.ChatUser.find;
import static zyxd.fish.live.chat.ChatUser.waitFor;
import static zyxd.fish.live.chat.ChatUser.waitText;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.callenia.baselibrary.bean.AddBlack;
import com.callenia.baselibrary.bean.VideoConfig;
import com.tencent.qcloud.tuikit.tuichat.ui.view.ChatView;

import java.lang.reflect.Field;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import zyxd.fish.live.AppRunner;
import zyxd.fish.live.R;
import zyxd.fish.live.Shown;
import zyxd.fish.live.http.RetrofitHelper;
import zyxd.fish.live.ui.activity.ChatActivity;
import zyxd.fish.live.ui.activity.HomeActivity;

/** The rules the chat rests on: free then paid messages, the blacklist, unread counts. */
@RunWith(RobolectricTestRunner.class)
public class ChatRulesTest {
    /** The paying side has free messages, then each costs the receiver's price until the coins run out; each adds intimacy. */
    @Test
    public void freeMessagesFirstThenTheReceiversPriceUntilCoinsRunOut() throws Exception {
        ChatUser her = new ChatUser("13960029001", 0, "小美");
        ChatUser him = new ChatUser("13960029002", 1, "大伟");
        her.use();
        // Sent while she is in hand, so the call runs as her; it sets the config his messages
        // below are charged against.
        ChatUser.call(RetrofitHelper.service().videoConfig(new VideoConfig(her.id, 0, 0, -1, -1, 10, -1)));
        ChatActivity chat = him.use().chatWith(her);
        EditText input = ((ChatView) chat.findViewById(R.id.chat_layout)).getInputLayout().getInputText();
        // The hint starts with a space, and contentEquals needs it exactly, so this waits until
        // five free messages are offered.
        waitFor(() -> " 免费消息剩余5条".contentEquals(input.getHint()));
        for (int i = 1; i <= 5; i++) ChatUser.send(chat, "第" + i + "条");
        // The five free messages leave his stored free value at 20; the two paid ones below take
        // it to 0, so each cost 10.
        assertEquals(20, him.stored("free"));
        ChatUser.send(chat, "第6条");
        ChatUser.send(chat, "第7条");
        assertEquals(0, him.stored("free"));
        // The receiver earns from his paid messages.
        assertTrue(her.stored("income") > 0);
        // Seven messages sent, one degree each: 7°C.
        assertEquals("7°C", Shown.text(chat, R.id.chat_intmacy_text));

        // With 0 left the eighth is refused, so the unread count checked below stays at 7.
        ChatUser.send(chat, "第8条");
        Shown.waitToast("金币不足");
        her.use();
        View list = ChatUser.chatTab().findViewById(R.id.rcl_chat_list);
        // waitText finds his nick, and row climbs from it to the whole list row.
        View row = ChatUser.row(waitText(list, "大伟"));
        assertNotNull(find(row, "第7条"));
        assertEquals("7", ((TextView) row.findViewById(R.id.tv_unread_num)).getText().toString());
    }

    /** A blocked user's message is refused; the one who blocked can still write, and is told so. */
    @Test
    public void aBlockedUserCannotWriteButTheBlockerCan() throws Exception {
        ChatUser her = new ChatUser("13960029011", 0, "小雨");
        ChatUser him = new ChatUser("13960029012", 1, "阿杰");
        her.use();
        // Run as her: she blocks him.
        ChatUser.call(RetrofitHelper.service().addBlack(new AddBlack(her.id, him.id)));
        ChatActivity his = him.use().chatWith(her);
        ChatUser.send(his, "在吗");
        Shown.waitToast("对方已将你拉黑");
        // His refused message must not appear in his own chat view.
        assertNull(find(his.findViewById(R.id.chat_layout), "在吗"));

        ChatActivity hers = her.use().chatWith(him);
        ChatUser.send(hers, "别来烦我");
        View herChat = hers.findViewById(R.id.chat_layout);
        // The blocker is told her messages still get through though he cannot reply.
        waitText(herChat, "你已将对方拉黑，对方可以收到你的消息但无法回复你");
        // His chat screen is still open, so her message has to arrive there live.
        assertNotNull(waitText(his.findViewById(R.id.chat_layout), "别来烦我"));
    }

    /** Unread messages count on the chat tab and their row, and reading the chat clears both. */
    @Test
    public void readingTheChatClearsItsUnreadCount() throws Exception {
        ChatUser her = new ChatUser("13960029021", 0, "小雪");
        ChatUser him = new ChatUser("13960029022", 1, "阿飞");
        // Only he logs in here; she is registered but receives without being in hand.
        ChatActivity his = him.use().chatWith(her);
        ChatUser.send(his, "早上好");
        ChatUser.send(his, "吃了吗");

        her.use();
        // home() first closes any home screen this test opened before.
        ActivityController<HomeActivity> homeScreen = ChatUser.home();
        HomeActivity home = homeScreen.get();
        waitFor(() -> home.findViewById(R.id.unReadMsg_unCheck_container).isShown());
        // Two unread messages from him.
        assertEquals("2", Shown.text(home, R.id.chat_unCheck_unRead_num));
        home.findViewById(R.id.menu_chat_bottom).performClick();
        waitFor(() -> home.findViewById(R.id.rcl_chat_list) != null);
        View list = home.findViewById(R.id.rcl_chat_list);
        ChatUser.clickable(waitText(list, "阿飞")).performClick();
        // Robolectric records the started chat but does not open it, so it is built from the
        // intent the home screen started.
        ActivityController<ChatActivity> chatScreen = Robolectric.buildActivity(ChatActivity.class, Shown.started(home)).setup();
        waitText(chatScreen.get().findViewById(R.id.chat_layout), "吃了吗");
        chatScreen.get().findViewById(R.id.layout_back).performClick();
        chatScreen.pause().stop().destroy();
        // Brings the home screen back to the front, as returning from the chat would.
        homeScreen.pause().resume();

        waitFor(() -> !home.findViewById(R.id.unReadMsg_check_container).isShown());
        waitFor(() -> ChatUser.row(find(list, "阿飞")).findViewById(R.id.layout_unread_num).getVisibility() == View.GONE);
    }

    /** A man's text that is a phone number starting with 19 is held back while the two are not close yet: it is not sent. */
    @Test
    public void aMansPhoneNumberStartingWith19IsHeldBack() throws Exception {
        ChatUser her = new ChatUser("13960029031", 0, "小兰");
        ChatUser him = new ChatUser("13960029032", 1, "阿明");
        ChatActivity chat = him.use().chatWith(her);
        // The chat's private iminfo is polled until set, so the send below happens only after the
        // page has its chat info.
        Field pageInfo = ChatActivity.class.getDeclaredField("iminfo");
        pageInfo.setAccessible(true);
        waitFor(() -> {
            try {
                return pageInfo.get(chat) != null;
            } catch (IllegalAccessException e) {
                throw new AssertionError(e);
            }
        });
        Field messages = AppRunner.backend().store().getClass().getDeclaredField("messages");
        messages.setAccessible(true);
        // The backend store's private message map, keyed "sender:receiver"; the same live map is
        // read again after each send.
        Map<?, ?> sent = (Map<?, ?>) messages.get(AppRunner.backend().store());
        ChatUser.send(chat, "19912345678");
        // The 19 number must leave no entry at all for this pair.
        assertNull(sent.get(him.id + ":" + her.id));
        ChatUser.send(chat, "你好");
        waitFor(() -> sent.get(him.id + ":" + her.id) != null);
        // Only the greeting was stored, so the pair's count is 1.
        assertEquals(1, sent.get(him.id + ":" + her.id));
    }
}
