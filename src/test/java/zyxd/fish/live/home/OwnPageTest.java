package zyxd.fish.live.home;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import zyxd.fish.live.AppRunner;
import zyxd.fish.live.R;
import zyxd.fish.live.ui.activity.EditMyInfoPage;
import zyxd.fish.live.ui.activity.EditNickNameActivity;
import zyxd.fish.live.ui.activity.HomeActivity;
import zyxd.fish.live.ui.activity.PersonaHomePage2;
import zyxd.fish.live.ui.activity.PersonaHomePage3Own;
import zyxd.fish.live.ui.activity.ProfessionActivity;
import zyxd.fish.live.ui.activity.SignTrueLoveActivity;

/** Job 15: the own page and profile editing: nickname, profession, signature; the other user sees the new nickname. */
@RunWith(RobolectricTestRunner.class)
public class OwnPageTest {
    @Test
    public void editProfileFromOwnPage() throws Exception {
        AppRunner.backend();
        HomeUsers.register("13911000002", "看客小红", 0);
        long me = HomeUsers.register("13911000001", "自己小明", 1).getA();
        AppRunner runner = new AppRunner();
        HomeActivity home = HomeUsers.home(runner, "13911000001");
        HomeUsers.waitText(home, "推荐");
        HomeUsers.idle(2000);
        home.findViewById(R.id.menu_mine_bottom).performClick();
        HomeUsers.waitText(home, "ID:" + me);
        HomeUsers.idle(2000);
        Activity own = HomeUsers.click(runner, home.findViewById(R.id.mine_info_all_click));
        assertEquals(PersonaHomePage3Own.class, own.getClass());
        HomeUsers.waitText(own, "自己小明");
        HomeUsers.idle(2000);

        Activity edit = HomeUsers.click(runner, HomeUsers.waitFor(own, R.id.personaEdit));
        assertEquals(EditMyInfoPage.class, edit.getClass());
        Activity nick = HomeUsers.click(runner, HomeUsers.clickable(HomeUsers.waitText(edit, "昵称")));
        assertEquals(EditNickNameActivity.class, nick.getClass());
        ((EditText) nick.findViewById(R.id.editSignEdit)).setText("改名小明");
        nick.findViewById(R.id.editSave).performClick();
        HomeUsers.waitText(edit, "改名小明");

        Activity job = HomeUsers.click(runner, HomeUsers.clickable(HomeUsers.waitText(edit, "职业")));
        assertEquals(ProfessionActivity.class, job.getClass());
        HomeUsers.waitText(job, "IT/互联网/通信").performClick();
        HomeUsers.waitText(job, "程序员").performClick();
        HomeUsers.waitText(edit, "程序员");

        Activity sign = HomeUsers.click(runner, HomeUsers.waitFor(edit, R.id.editTrueLove));
        assertEquals(SignTrueLoveActivity.class, sign.getClass());
        ((EditText) sign.findViewById(R.id.editSignEdit)).setText("认真找一个人");
        sign.findViewById(R.id.editSave).performClick();
        HomeUsers.waitText(edit, "认真找一个人");

        HomeUsers.home(runner, "13911000002");
        HomeUsers.waitText(runner.start(PersonaHomePage2.class, new Intent().putExtra("userId", me)), "改名小明");
    }
}
