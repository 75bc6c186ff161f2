package zyxd.fish.live.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.callenia.baselibrary.bean.delHelloContentRequest;
import com.callenia.baselibrary.bean.uploadVideoCoverRequest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import zyxd.fish.live.AppRunner;
import zyxd.fish.live.R;
import zyxd.fish.live.Reach;
import zyxd.fish.live.TestUsers;
import zyxd.fish.live.http.RetrofitHelper;
import zyxd.fish.live.ui.activity.HomeActivity;

/** Job 10: the find tab's user lists: tabs from core/getIndexTab, refresh, load more, the filter dialog. */
@RunWith(RobolectricTestRunner.class)
public class UserListTest {
    @Test
    public void listsRefreshLoadMoreAndFilter() throws Exception {
        AppRunner.backend();
        HomeUsers.register("13950000002", "列表小红", 0);
        HomeUsers.register("13950000001", "列表小明", 1);
        AppRunner runner = new AppRunner();
        HomeActivity home = HomeUsers.home(runner, "13950000001");
        View list = home.findViewById(R.id.homeFragmentRecycler);
        HomeUsers.waitText(list, "列表小红");
        Reach.check(home);
        assertNull(HomeUsers.findText(list, "列表小芳"));

        // Someone registers meanwhile; pulling the list down shows her.
        long c = HomeUsers.register("13950000003", "列表小芳", 0).getA();
        HomeUsers.call(RetrofitHelper.service().uploadVideoCover(new uploadVideoCoverRequest(c, "cover-c.mp4", "cover-c.jpg")));
        HomeUsers.call(RetrofitHelper.service().uploadVoiceSign(new delHelloContentRequest(c, "voice-c.mp3", 7)));
        TestUsers.login(Robolectric.buildActivity(Activity.class).setup().get(), "13950000001");
        HomeUsers.pull(home.findViewById(R.id.homeFragmentRefresh), true);
        HomeUsers.waitText(list, "列表小芳");
        // Pulling up at the end: all users fit on one page, so the footer says there is no more.
        list.scrollBy(0, 5000);
        HomeUsers.pull(home.findViewById(R.id.homeFragmentRefresh), false);
        HomeUsers.waitText(home.findViewById(R.id.homeFragmentRefresh), "没有更多数据了");

        // The filter dialog: only users with a video cover, so 列表小芳 stays and 列表小红 goes.
        home.findViewById(R.id.siftTitleParent).performClick();
        View sift = HomeUsers.waitText(home, "有视频封面");
        // The item's shown background (under its label) takes the tap.
        android.view.ViewGroup item = (android.view.ViewGroup) sift.getParent();
        for (int i = 0; i < item.getChildCount(); i++) {
            if (item.getChildAt(i).isShown() && item.getChildAt(i).hasOnClickListeners()) item.getChildAt(i).performClick();
        }
        HomeUsers.waitText(home, "确定").performClick();
        HomeUsers.waitText(home, "已筛选");
        HomeUsers.waitFor(() -> HomeUsers.findText(list, "列表小红") == null);
        HomeUsers.waitText(list, "列表小芳");

        // The other tabs: new users.
        home.findViewById(R.id.homeTableTwoUnCheck).performClick();
        assertEquals("新人", ((TextView) home.findViewById(R.id.homeTableTwoCheck)).getText().toString());
        HomeUsers.waitFor(() -> home.findViewById(R.id.homeTableTwoCheck).isShown());
        // Her card in the new users' list (NewUserFragment's own item view).
        HomeUsers.waitFor(() -> HomeUsers.findAll(home.getWindow().getDecorView(), "列表小芳").stream()
                .anyMatch(v -> v.getId() == R.id.newPersonGirlName));
        // The card shows her voice sign's length and her video as a tile with the play mark.
        View card = HomeUsers.findAll(home.getWindow().getDecorView(), "列表小芳").stream()
                .filter(v -> v.getId() == R.id.newPersonGirlName).findFirst().get();
        while (card.findViewById(R.id.newPersonGirlDynamicContainer) == null) card = (View) card.getParent();
        HomeUsers.waitText(card, "7''");
        ViewGroup tiles = card.findViewById(R.id.newPersonGirlDynamicContainer);
        HomeUsers.waitFor(() -> tiles.getChildCount() == 1 && ((ViewGroup) tiles.getChildAt(0)).getChildCount() == 2);
        Reach.check(home);
    }

    /** A filter nobody matches: the list empties and the empty tip shows, rather than keeping the users of before. */
    @Test
    public void filterWithNoMatchEmptiesTheList() throws Exception {
        AppRunner.backend();
        HomeUsers.register("13950000012", "空筛小红", 0);
        HomeUsers.register("13950000011", "空筛小明", 1);
        HomeActivity home = HomeUsers.home(new AppRunner(), "13950000011");
        View list = home.findViewById(R.id.homeFragmentRecycler);
        HomeUsers.waitText(list, "空筛小红");

        // Only users with a verified real name: nobody here has one.
        home.findViewById(R.id.siftTitleParent).performClick();
        View sift = HomeUsers.waitText(home, "已实名");
        android.view.ViewGroup item = (android.view.ViewGroup) sift.getParent();
        for (int i = 0; i < item.getChildCount(); i++) {
            if (item.getChildAt(i).isShown() && item.getChildAt(i).hasOnClickListeners()) item.getChildAt(i).performClick();
        }
        HomeUsers.waitText(home, "确定").performClick();
        HomeUsers.waitText(home, "已筛选");
        HomeUsers.waitFor(() -> HomeUsers.findText(list, "空筛小红") == null);
        View parent = (View) list.getParent();
        while (parent.findViewById(R.id.close_text_tiplin) == null) parent = (View) parent.getParent();
        View tip = parent.findViewById(R.id.close_text_tiplin);
        HomeUsers.waitFor(tip::isShown);
        // The filter choice is kept for the app's life; the other test starts without it.
        zyxd.fish.live.overlay.SiftDialog.reset();
    }
}
