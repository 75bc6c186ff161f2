/*
 * He sends her a text so that she has his conversation. As her, the test then goes from the chat
 * title to his profile page, its more menu and the remark page, saves a remark name, and checks
 * that the chat tab lists the remark instead of his name. Each page is built from the intent the
 * previous tap started, so the taps must come in this order.
 */
package zyxd.fish.live.chat;

import static org.junit.Assert.assertNotNull;
import static zyxd.fish.live.chat.ChatUser.waitFor;
import static zyxd.fish.live.chat.ChatUser.waitText;

import android.app.Activity;
import android.widget.EditText;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import zyxd.fish.live.R;
import zyxd.fish.live.Shown;
import zyxd.fish.live.ui.activity.ChatActivity;
import zyxd.fish.live.ui.activity.PersonaHomePage2;
import zyxd.fish.live.ui.activity.remarkActivity;

/** Job 23: a remark name set from the other user's page replaces their name in the chat list. */
@RunWith(RobolectricTestRunner.class)
public class RemarkTest {
    @Test
    public void remarkNameShowsInTheChatList() throws Exception {
        ChatUser her = new ChatUser("13960023001", 0, "小兰");
        ChatUser him = new ChatUser("13960023002", 1, "阿龙");
        ChatUser.send(him.use().chatWith(her), "你好");

        ChatActivity chat = her.use().chatWith(him);
        chat.findViewById(R.id.tv_nick).performClick();
        PersonaHomePage2 page = Robolectric.buildActivity(PersonaHomePage2.class, Shown.started(chat)).setup().get();
        // The more button is clicked only once it has a listener, which it may still lack right
        // after setup.
        waitFor(() -> page.findViewById(R.id.personaMore).hasOnClickListeners());
        page.findViewById(R.id.personaMore).performClick();
        Shown.dialogView(R.id.btn_remark).performClick();
        Activity remark = Robolectric.buildActivity(remarkActivity.class, Shown.started(page)).setup().get();
        ((EditText) remark.findViewById(R.id.remark_edit)).setText("龙哥");
        remark.findViewById(R.id.remark_next).performClick();
        // The success toast is awaited before the chat tab is read, so the list is checked after
        // the remark is saved.
        Shown.waitToast("昵称备注成功");

        // The conversation row now shows the remark where his nickname was.
        assertNotNull(waitText(ChatUser.chatTab().findViewById(R.id.rcl_chat_list), "龙哥"));
    }
}
