package zyxd.fish.live.home;

import static org.junit.Assert.assertTrue;

import androidx.recyclerview.widget.RecyclerView;

import com.callenia.baselibrary.bean.SendGift;
import com.to.aboomy.pager2banner.Banner;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import standin.backend.Wallet;
import zyxd.fish.live.AppRunner;
import zyxd.fish.live.R;
import zyxd.fish.live.http.RetrofitHelper;
import zyxd.fish.live.ui.activity.HomeActivity;

/** Job 11: the banner row of the find list, and a big gift one user sends on the TV wall and the barrage of the other. */
@RunWith(RobolectricTestRunner.class)
public class NoticeTest {
    @Test
    public void bannerTvWallAndBarrage() throws Exception {
        AppRunner.backend();
        long a = HomeUsers.register("13960000001", "公告小明", 1).getA();
        long b = HomeUsers.register("13960000002", "公告小红", 0).getA();
        Wallet.credit(AppRunner.backend(), b, 600);
        HomeUsers.call(RetrofitHelper.service().sendGift(new SendGift(b, Arrays.asList("5:1"), a, 1)));
        HomeUsers.freshProcess();

        AppRunner runner = new AppRunner();
        HomeActivity home = HomeUsers.home(runner, "13960000001");
        RecyclerView list = home.findViewById(R.id.homeFragmentRecycler);
        HomeUsers.waitText(list, "公告小红");
        Banner banner = HomeUsers.findFirst(list, Banner.class);
        assertTrue(banner.isShown());
        HomeUsers.waitText(home.findViewById(R.id.tvBannerParent), "公告小红送给公告小明告白气球");

        home.findViewById(R.id.menu_dynamic_bottom).performClick();
        HomeUsers.waitText(home.findViewById(R.id.screenScroll), "告白气球");
    }
}
