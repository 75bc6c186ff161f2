/*
 * Opens SearchActivity from home's search control and feeds its box a series of inputs, checking
 * what each one shows. The first test covers a part of a nickname, text that matches nobody, a
 * user's numeric id, an empty box and a shared prefix, and ends by opening a result row's profile
 * page. The second test empties the box while a search answer is still pending and checks that the
 * answer is dropped. Results come back asynchronously, so most checks wait for text, while an
 * emptied box is checked at once.
 */
package zyxd.fish.live.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import zyxd.fish.live.AppRunner;
import zyxd.fish.live.R;
import zyxd.fish.live.Shown;
import zyxd.fish.live.ui.activity.HomeActivity;
import zyxd.fish.live.ui.activity.PersonaHomePage2;
import zyxd.fish.live.ui.activity.SearchActivity;

/** Job 13: search from the find tab by nickname part or id; an empty box sends nothing and restores the hint. */
@RunWith(RobolectricTestRunner.class)
public class SearchTest {
    @Test
    public void searchFindsRegisteredUserAndOpensPage() throws Exception {
        AppRunner.backend();
        // This user's id is typed into the box later, to search by id instead of by nickname.
        long other = HomeUsers.register("13920000002", "搜索小红", 0).getA();
        HomeUsers.register("13920000001", "搜索小明", 1);
        AppRunner runner = new AppRunner();
        HomeActivity home = HomeUsers.home(runner, "13920000001");
        HomeUsers.waitText(home, "推荐");
        Activity search = HomeUsers.click(runner, home.findViewById(R.id.homeSearch));
        assertEquals(SearchActivity.class, search.getClass());

        EditText box = search.findViewById(R.id.et_search_content);
        // "小红" is only part of "搜索小红", so this checks matching on part of a nickname.
        box.setText("小红");
        View row = HomeUsers.waitText(search.findViewById(R.id.rcl_search_user), "搜索小红");
        box.setText("没有这个人");
        // Text that matches nobody shows this message rather than an empty list.
        HomeUsers.waitText(search, "没有找到相关用户");
        // String.valueOf turns the numeric id into box text, so the same row is found by id.
        box.setText(String.valueOf(other));
        HomeUsers.waitText(search.findViewById(R.id.rcl_search_user), "搜索小红");

        box.setText("");
        // These are checked without waiting: emptying the box swaps the views at once, with no
        // request sent.
        assertTrue(search.findViewById(R.id.layout_default_view).isShown());
        assertFalse(search.findViewById(R.id.rcl_search_user).isShown());
        HomeUsers.waitText(search, "输入用户ID或昵称搜索");

        // "搜索小" is the start of both nicknames, including the searcher's own, so the wait picks
        // out 搜索小红's row.
        box.setText("搜索小");
        row = HomeUsers.waitText(search.findViewById(R.id.rcl_search_user), "搜索小红");
        Activity page = HomeUsers.click(runner, HomeUsers.clickable(row));
        assertEquals(PersonaHomePage2.class, page.getClass());
        HomeUsers.waitText(page, "搜索小红");
    }

    /** A result that comes back after the box was emptied leaves the hint shown and the list hidden. */
    @Test
    public void lateResultAfterEmptiedBoxIsIgnored() throws Exception {
        AppRunner.backend();
        HomeUsers.register("13920000004", "迟到小红", 0);
        HomeUsers.register("13920000003", "迟到小明", 1);
        AppRunner runner = new AppRunner();
        HomeActivity home = HomeUsers.home(runner, "13920000003");
        HomeUsers.waitText(home, "推荐");
        Activity search = HomeUsers.click(runner, home.findViewById(R.id.homeSearch));
        EditText box = search.findViewById(R.id.et_search_content);
        // Typing the full nickname starts a search whose answer arrives after the box is emptied
        // below.
        box.setText("迟到小红");
        // The search goes out a second after typing; its answer waits on the main looper.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1100));
        // The box is emptied while the answer is still queued on the main looper.
        box.setText("");
        // Idling lets the queued answer arrive, so the checks below see the screen after it is
        // handled.
        Shown.idle(3000);
        assertTrue(search.findViewById(R.id.layout_default_view).isShown());
        assertFalse(search.findViewById(R.id.rcl_search_user).isShown());
    }
}
