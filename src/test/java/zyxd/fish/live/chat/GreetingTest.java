/*
 * Checks the home screen's recommendation box that a man sees. One tap greets the listed woman,
 * and her chat list then shows his conversation with one of four greeting lines. Ticking the box's
 * don't-show-again option stores today's day of the month.
 */
package zyxd.fish.live.chat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static zyxd.fish.live.chat.ChatUser.find;
import static zyxd.fish.live.chat.ChatUser.waitText;

import android.view.View;

import java.util.Calendar;
import java.util.TimeZone;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import zyxd.fish.live.R;
import zyxd.fish.live.Reach;
import zyxd.fish.live.Shown;
import zyxd.fish.live.banner.UserConfig;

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
        // Only the toast's leading text is matched.
        Shown.waitToast("已向");

        her.use();
        View row = ChatUser.row(waitText(ChatUser.chatTab().findViewById(R.id.rcl_chat_list), "阿森"));
        String[] lines = {"嗨，今天过得怎么样？", "看到你的照片很有眼缘", "周末一般喜欢做什么呀", "你的声音一定很好听"};
        View greeting = null;
        // Which of the four lines was sent is not fixed, so the first line found in the row is
        // kept.
        for (String line : lines) if (greeting == null) greeting = find(row, line);
        assertNotNull(greeting);
    }

    /** Job 25, "don't show again today": a man who ticked it yesterday gets today's box; ticking it now stores today. */
    @Test
    public void dontShowAgainIsStoredForToday() throws Exception {
        ChatUser her = new ChatUser("13960025003", 0, "小雨");
        ChatUser him = new ChatUser("13960025004", 1, "阿木");
        him.use();
        // Day of the month in GMT+8, so the test compares against that zone's today.
        int today = Calendar.getInstance(TimeZone.getTimeZone("GMT+8:00")).get(Calendar.DAY_OF_MONTH);
        // Stores a day other than today so the box still shows: on the 15th it stores 14, and on
        // the 1st, where today - 1 would be 0, it stores 28.
        UserConfig.setNoxuan(today == 1 ? 28 : today - 1);
        ChatUser.home();
        View box = ChatUser.dialogView(R.id.chat_up_rcl).getRootView();
        waitText(box, "小雨");
        box.findViewById(R.id.chatup_noxuan).performClick();
        // The tick is read back through getNoxuan2, which must equal today's day.
        assertEquals(today, UserConfig.getNoxuan2());
    }
}
