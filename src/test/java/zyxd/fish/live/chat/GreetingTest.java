package zyxd.fish.live.chat;

import static org.junit.Assert.assertNotNull;
import static zyxd.fish.live.chat.ChatUser.find;
import static zyxd.fish.live.chat.ChatUser.waitText;

import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import zyxd.fish.live.R;
import zyxd.fish.live.Reach;
import zyxd.fish.live.Shown;

/** Job 25: the home screen's "today's fate" box greets the recommended users in one tap; they get the greeting. */
@RunWith(RobolectricTestRunner.class)
public class GreetingTest {
    @Test
    public void oneTapGreetingReachesTheRecommendedUser() throws Exception {
        ChatUser her = new ChatUser("13960025001", 0, "小诗");
        ChatUser him = new ChatUser("13960025002", 1, "阿森");
        him.use();
        ChatUser.home();
        View box = ChatUser.dialogView(R.id.chat_up_rcl).getRootView();
        waitText(box, "小诗");
        Reach.check(box);
        box.findViewById(R.id.chatup_btn).performClick();
        Shown.waitToast("已向");

        her.use();
        View row = ChatUser.row(waitText(ChatUser.chatTab().findViewById(R.id.rcl_chat_list), "阿森"));
        String[] lines = {"嗨，今天过得怎么样？", "看到你的照片很有眼缘", "周末一般喜欢做什么呀", "你的声音一定很好听"};
        View greeting = null;
        for (String line : lines) if (greeting == null) greeting = find(row, line);
        assertNotNull(greeting);
    }
}
