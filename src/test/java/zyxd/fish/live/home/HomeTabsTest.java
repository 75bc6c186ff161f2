package zyxd.fish.live.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import androidx.viewpager2.widget.ViewPager2;

import com.tencent.imsdk.v2.V2TIMManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import zyxd.fish.live.AppRunner;
import zyxd.fish.live.R;
import zyxd.fish.live.Reach;
import zyxd.fish.live.Shown;
import zyxd.fish.live.ui.activity.HomeActivity;

/** Job 9: the home screen with its four tabs; each tab shows its page, the mine tab the user's own data (and a woman's settings guide), the chat tab its unread badge. */
@RunWith(RobolectricTestRunner.class)
public class HomeTabsTest {
    @Test
    public void fourTabsSwitchPages() throws Exception {
        AppRunner.backend();
        HomeUsers.register("13910000002", "Tab小红", 0);
        long me = HomeUsers.register("13910000001", "Tab小明", 1).getA();
        AppRunner runner = new AppRunner();
        HomeActivity home = HomeUsers.home(runner, "13910000001");
        ViewPager2 pager = home.findViewById(R.id.view_pager);
        assertEquals(0, pager.getCurrentItem());
        HomeUsers.waitText(home, "Tab小红");
        Reach.check(home);

        home.findViewById(R.id.menu_mine_bottom).performClick();
        assertEquals(3, pager.getCurrentItem());
        HomeUsers.waitText(home, "Tab小明");
        HomeUsers.waitText(home, "ID:" + me);
        Reach.check(home);

        home.findViewById(R.id.menu_dynamic_bottom).performClick();
        assertEquals(1, pager.getCurrentItem());
        home.findViewById(R.id.menu_chat_bottom).performClick();
        assertEquals(2, pager.getCurrentItem());
        assertTrue(((TextView) home.findViewById(R.id.menu_chat_tv)).getCurrentTextColor() != ((TextView) home.findViewById(R.id.menu_home_tv)).getCurrentTextColor());
        home.findViewById(R.id.menu_home_bottom).performClick();
        assertEquals(0, pager.getCurrentItem());

        // Badge: she writes to him; his chat tab shows one unread message.
        HomeActivity hers = HomeUsers.home(runner, "13910000002");
        // Her first look at the Mine tab shows the settings guide over its settings entry; a tap closes it.
        Shown.waitHomeList(hers);
        hers.findViewById(R.id.menu_mine_bottom).performClick();
        android.view.View guide = Shown.dialogView(R.id.remindRl);
        guide.performClick();
        HomeUsers.waitFor(() -> !guide.isShown());
        V2TIMManager.getMessageManager().sendMessage(V2TIMManager.getMessageManager().createTextMessage("你好呀"),
                String.valueOf(me), null, 0, false, null, null);
        HomeActivity again = HomeUsers.home(runner, "13910000001");
        HomeUsers.waitFor(() -> again.findViewById(R.id.unReadMsg_unCheck_container).isShown());
        assertEquals("1", ((TextView) again.findViewById(R.id.chat_unCheck_unRead_num)).getText().toString());
    }
}
