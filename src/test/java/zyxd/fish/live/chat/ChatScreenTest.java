package zyxd.fish.live.chat;

import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;
import static zyxd.fish.live.chat.ChatUser.button;
import static zyxd.fish.live.chat.ChatUser.waitText;

import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import zyxd.fish.live.R;
import zyxd.fish.live.ui.activity.ChatActivity;
import zyxd.fish.live.ui.activity.HomeActivity;

/** Job 21: text and voice go from one chat screen to the other's, and a reply comes back live. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h800dp")
public class ChatScreenTest {
    @Test
    public void textAndVoiceReachTheOtherChatAndTheReplyComesBack() throws Exception {
        ChatUser her = new ChatUser("13960021001", 0, "小芳");
        ChatUser him = new ChatUser("13960021002", 1, "阿强");
        View hisChat = him.use().chatWith(her).findViewById(R.id.chat_layout);
        ChatUser.send((ChatActivity) hisChat.getContext(), "周末有空吗");
        button(hisChat, "语音").performClick();
        View talk = button(hisChat, "按住说话");
        talk.dispatchTouchEvent(touch(MotionEvent.ACTION_DOWN));
        ChatUser.idle(2500);
        talk.dispatchTouchEvent(touch(MotionEvent.ACTION_UP));
        waitText(hisChat, "[语音] 2\"");

        her.use();
        HomeActivity home = ChatUser.chatTab();
        ChatUser.clickable(waitText(home.findViewById(R.id.rcl_chat_list), "阿强")).performClick();
        ChatActivity hers = Robolectric.buildActivity(ChatActivity.class, shadowOf(home).getNextStartedActivity()).setup().get();
        View herChat = hers.findViewById(R.id.chat_layout);
        waitText(herChat, "周末有空吗");
        waitText(herChat, "[语音] 2\"");

        ChatUser.send(hers, "有空呀");
        assertNotNull(waitText(hisChat, "有空呀"));
    }

    private static MotionEvent touch(int action) {
        long now = SystemClock.uptimeMillis();
        return MotionEvent.obtain(now, now, action, 0, 0, 0);
    }
}
