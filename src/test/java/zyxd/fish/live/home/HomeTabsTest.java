package zyxd.fish.live.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import androidx.viewpager2.widget.ViewPager2;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import zyxd.fish.live.AppRunner;
import zyxd.fish.live.R;
import zyxd.fish.live.ui.activity.HomeActivity;

/** Job 9: the home screen with its four tabs; each tab shows its page, the mine tab the user's own data. */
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

        home.findViewById(R.id.menu_mine_bottom).performClick();
        assertEquals(3, pager.getCurrentItem());
        HomeUsers.waitText(home, "Tab小明");
        HomeUsers.waitText(home, "ID:" + me);

        home.findViewById(R.id.menu_dynamic_bottom).performClick();
        assertEquals(1, pager.getCurrentItem());
        home.findViewById(R.id.menu_chat_bottom).performClick();
        assertEquals(2, pager.getCurrentItem());
        assertTrue(((TextView) home.findViewById(R.id.menu_chat_tv)).getCurrentTextColor() != ((TextView) home.findViewById(R.id.menu_home_tv)).getCurrentTextColor());
        home.findViewById(R.id.menu_home_bottom).performClick();
        assertEquals(0, pager.getCurrentItem());
    }
}
