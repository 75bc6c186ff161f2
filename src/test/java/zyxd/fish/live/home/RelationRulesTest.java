/*
 * Drives two users' screens with Robolectric against the backend that AppRunner.backend() starts,
 * and checks that one user's action shows on the other's screens. Each test registers its users
 * through HomeUsers and acts on the other user's profile page, PersonaHomePage2, as one of them.
 * It then opens home as the other user and checks what their screens show. Most checks poll the
 * views through HomeUsers' wait helpers, since answers arrive asynchronously. Fixed idles are used
 * only where no view change marks the end of a request.
 */
package zyxd.fish.live.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import zyxd.fish.live.AppRunner;
import zyxd.fish.live.R;
import zyxd.fish.live.Reach;
import zyxd.fish.live.Shown;
import zyxd.fish.live.ui.activity.HomeActivity;
import zyxd.fish.live.ui.activity.PersonaHomePage2;
import zyxd.fish.live.ui.activity.RelationActivity;

/** The rules the pages rest on: what one user does shows up for the other. */
@RunWith(RobolectricTestRunner.class)
public class RelationRulesTest {
    @Test
    public void followShowsInTheOthersFansAndCount() throws Exception {
        AppRunner.backend();
        // The returned id goes into the profile page's "userId" extra, so that page shows this
        // user.
        long b = HomeUsers.register("13940000002", "关注小红", 0).getA();
        HomeUsers.register("13940000001", "关注小明", 1);
        AppRunner runner = new AppRunner();
        // Opening home under this phone first means the follow below is made by 关注小明.
        HomeUsers.home(runner, "13940000001");
        Activity page = runner.start(PersonaHomePage2.class, new Intent().putExtra("userId", b));
        // Waiting for the nickname makes sure the page has loaded before its follow control is
        // tapped.
        HomeUsers.waitText(page, "关注小红");
        page.findViewById(R.id.personaLike).performClick();
        // The cancel control only shows once the follow has gone through.
        HomeUsers.waitFor(() -> page.findViewById(R.id.personaCancelLike).isShown());

        HomeActivity home = HomeUsers.home(runner, "13940000002");
        Shown.waitHomeList(home); // the home list's answer reloads the user info, which answers only its last caller
        home.findViewById(R.id.menu_mine_bottom).performClick();
        // The count is polled because the user info loads later; "1" is the single follow made
        // above.
        HomeUsers.waitFor(() -> "1".equals(((android.widget.TextView) home.findViewById(R.id.mineFans)).getText().toString()));
        Activity fans = HomeUsers.click(runner, home.findViewById(R.id.mineFansClick));
        assertEquals(RelationActivity.class, fans.getClass());
        HomeUsers.waitText(fans, "关注小明");
        Reach.check(fans);
    }

    @Test
    public void blockHidesEachFromTheOther() throws Exception {
        AppRunner.backend();
        // 拉黑小刚 gives 拉黑小红's own list a row to wait for, so 拉黑小明's absence there is checked on a
        // loaded list.
        long b = HomeUsers.register("13940000004", "拉黑小红", 0).getA();
        HomeUsers.register("13940000005", "拉黑小刚", 1);
        HomeUsers.register("13940000003", "拉黑小明", 1);
        AppRunner runner = new AppRunner();
        HomeActivity home = HomeUsers.home(runner, "13940000003");
        // 拉黑小红 has to appear here first, so her later absence can only come from the block.
        HomeUsers.waitText(home.findViewById(R.id.homeFragmentRecycler), "拉黑小红");
        Activity page = runner.start(PersonaHomePage2.class, new Intent().putExtra("userId", b));
        HomeUsers.waitText(page, "拉黑小红");
        page.findViewById(R.id.personaMore).performClick();
        HomeUsers.waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_blacklist).performClick();
        // No view marks the end of the block request, so the test idles for a fixed time instead.
        HomeUsers.idle(1000);

        HomeActivity again = HomeUsers.home(runner, "13940000003");
        HomeUsers.waitText(again, "推荐");
        // Pulling with true refreshes from the top, so the list is fetched again after the block.
        HomeUsers.pull(again.findViewById(R.id.homeFragmentRefresh), true);
        HomeUsers.idle(2000);
        // findText returns null when no view under the list shows that text.
        assertNull(HomeUsers.findText(again.findViewById(R.id.homeFragmentRecycler), "拉黑小红"));
        HomeActivity hers = HomeUsers.home(runner, "13940000004");
        HomeUsers.waitText(hers.findViewById(R.id.homeFragmentRecycler), "拉黑小刚");
        assertNull(HomeUsers.findText(hers.findViewById(R.id.homeFragmentRecycler), "拉黑小明"));
    }
}
