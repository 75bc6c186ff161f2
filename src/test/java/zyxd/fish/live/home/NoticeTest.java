/*
 * Checks gift notices. One user is funded and sends a gift to the other through the API, and the
 * static notice caches are reset. The receiver's home screen must then show the find list's
 * banner, the TV wall text, and the barrage on another tab. The second test keeps a chat page open
 * across two gift rounds, so that a later gift appears after the home tab reloads the notices.
 */
package zyxd.fish.live.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.callenia.baselibrary.bean.SendGift;
import com.tencent.qcloud.tuikit.tuichat.bean.ChatInfo;
import com.to.aboomy.pager2banner.Banner;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import standin.backend.Wallet;
import zyxd.fish.live.AppRunner;
import zyxd.fish.live.R;
import zyxd.fish.live.http.RetrofitHelper;
import zyxd.fish.live.ui.activity.ChatActivity;
import zyxd.fish.live.ui.activity.HomeActivity;

/** Job 11: the banner row of the find list, and a big gift one user sends on the TV wall and the barrage of the other. */
@RunWith(RobolectricTestRunner.class)
public class NoticeTest {
    @Test
    public void bannerTvWallAndBarrage() throws Exception {
        AppRunner.backend();
        long a = HomeUsers.register("13960000001", "公告小明", 1).getA();
        long b = HomeUsers.register("13960000002", "公告小红", 0).getA();
        // register left b logged in and call runs as the current user, so the gift goes from her
        // account; the awaited TV wall text names her as sender.
        Wallet.credit(AppRunner.backend(), b, 600);
        HomeUsers.call(RetrofitHelper.service().sendGift(new SendGift(b, Arrays.asList("5:1"), a, 1)));
        // Zeroes the notice load times and clears the loading flag, so the home screen about to
        // open loads notices now instead of treating the last load as recent.
        HomeUsers.freshProcess();

        AppRunner runner = new AppRunner();
        HomeActivity home = HomeUsers.home(runner, "13960000001");
        RecyclerView list = home.findViewById(R.id.homeFragmentRecycler);
        HomeUsers.waitText(list, "公告小红");
        // The banner is looked up inside the find list, so it must be one of the list's rows and
        // shown.
        Banner banner = HomeUsers.findFirst(list, Banner.class);
        assertTrue(banner.isShown());
        HomeUsers.waitText(home.findViewById(R.id.tvBannerParent), "公告小红送给公告小明告白气球");

        // The barrage is checked on another tab, inside its screenScroll view.
        home.findViewById(R.id.menu_dynamic_bottom).performClick();
        HomeUsers.waitText(home.findViewById(R.id.screenScroll), "告白气球");
    }

    /** The chat page's barrage runs a round of gifts; a gift sent later shows in the next round, once the home tab has loaded it; on a 1220 px wide phone. */
    @Test
    @Config(qualifiers = "w610dp-h1360dp-xhdpi")
    public void chatBarrageShowsTheNextRound() throws Exception {
        // Under the config above, 610 dp at xhdpi's two pixels per dp gives the 1220 px wide
        // screen.
        AppRunner.backend();
        long a = HomeUsers.register("13960000003", "弹幕小刚", 1).getA();
        long b = HomeUsers.register("13960000004", "弹幕小丽", 0).getA();
        Wallet.credit(AppRunner.backend(), b, 600);
        HomeUsers.call(RetrofitHelper.service().sendGift(new SendGift(b, Arrays.asList("5:1"), a, 1)));
        HomeUsers.freshProcess();
        HomeActivity home = HomeUsers.home(new AppRunner(), "13960000003");
        HomeUsers.waitText(home.findViewById(R.id.tvBannerParent), "告白气球");
        ChatInfo info = new ChatInfo();
        info.setId(String.valueOf(b));
        info.setType(1);
        // The chat page is built directly with a ChatInfo for b, so it is not followed by the
        // runner.
        ActivityController<ChatActivity> chat = Robolectric.buildActivity(ChatActivity.class, new Intent().putExtra("chat_info", info)).setup();
        View bar = chat.get().findViewById(R.id.screenScroll);
        HomeUsers.waitText(bar, "告白气球");
        // The first round has ended once the barrage hides; only then is the next gift sent.
        HomeUsers.waitFor(() -> !bar.isShown());
        HomeUsers.call(RetrofitHelper.service().sendGift(new SendGift(a, Arrays.asList("1:1"), b, 1)));
        HomeUsers.freshProcess(); // the notices' five-minute wait is over
        home.findViewById(R.id.menu_home_bottom).performClick();
        HomeUsers.idle(1000);
        // The chat page is paused and resumed after the home tab's load, and the rose must then
        // appear in its barrage.
        chat.pause().resume();
        HomeUsers.waitText(bar, "玫瑰");
        // The rose scrolls in and rests in view.
        HomeUsers.waitFor(() -> bar.getScrollX() >= bar.getWidth());
        // Having scrolled at least one bar width, 1220 px on this screen, the bar must then hold
        // the same position for a further second.
        int rest = bar.getScrollX();
        HomeUsers.idle(1000);
        assertEquals(rest, bar.getScrollX());
    }
}
