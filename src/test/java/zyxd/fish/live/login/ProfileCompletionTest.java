package zyxd.fish.live.login;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.widget.EditText;
import android.widget.TextView;

import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Collections;

import zyxd.fish.live.AppRunner;
import zyxd.fish.live.R;
import zyxd.fish.live.Reach;
import zyxd.fish.live.banner.UserConfig;
import zyxd.fish.live.ui.activity.GenderActivity;
import zyxd.fish.live.ui.activity.HomeActivity;
import zyxd.fish.live.ui.activity.IconActivity;
import zyxd.fish.live.ui.activity.NickNameActivity;

/** Job 7: a new user completes gender, nickname and age, and avatar (OSS upload), then reaches home. */
@RunWith(RobolectricTestRunner.class)
public class ProfileCompletionTest {
    private static final String PHONE = "13900000701";

    @Test
    public void newUserCompletesProfileAndReachesHome() throws Exception {
        AppRunner.backend();
        AppRunner run = new AppRunner();
        Activity gender = LoginScreens.loginByPhone(run, PHONE);
        assertEquals(GenderActivity.class, gender.getClass());

        // No gender chosen yet: the page asks for one.
        gender.findViewById(R.id.gender_next).performClick();
        assertEquals("请选择你的性别", LoginScreens.toast());
        gender.findViewById(R.id.gender_man_click).performClick();
        gender.findViewById(R.id.gender_next).performClick();
        Activity nick = LoginScreens.await(run, NickNameActivity.class, 10_000);

        // The backend proposes a nickname (login/genName).
        EditText name = nick.findViewById(R.id.nickNameTtTv);
        AppRunner.idleUntil(() -> name.length() > 0, 10_000);
        String nickname = name.getText().toString();
        // The age picker: every age it shows can be tapped; the user taps the first one.
        nick.findViewById(R.id.nickNameTtBirthClick).performClick();
        Reach.check(nick);
        TextView firstAge = nick.findViewById(R.id.birthAgeOne);
        assertTrue(firstAge.isShown());
        String tapped = firstAge.getText().toString();
        firstAge.performClick();
        String age = ((TextView) nick.findViewById(R.id.nickNameBirthTtTv)).getText().toString();
        assertEquals(tapped, age);
        // This channel asks for a promotion code before going on.
        nick.findViewById(R.id.nickNameNextTt).performClick();
        assertEquals("请填写推广码", LoginScreens.toast());
        ((EditText) nick.findViewById(R.id.promoteInputTwo)).setText("PROMO7");
        nick.findViewById(R.id.nickNameNextTt).performClick();
        Activity icon = LoginScreens.await(run, IconActivity.class, 10_000);

        // The avatar the user picks in the album: the run's input file.
        File picked = new File(icon.getCacheDir(), "avatar-input.png");
        Files.copy(Paths.get("src/main/res/mipmap/login_check_icon.png"), picked.toPath());
        icon.findViewById(R.id.icon_page_upload).performClick();
        AppRunner.idleUntil(() -> true, 0);
        LocalMedia media = new LocalMedia();
        media.setPath(picked.getPath());
        media.setRealPath(picked.getPath());
        shadowOf(icon).receiveResult(shadowOf(icon).getNextStartedActivity(), Activity.RESULT_OK,
                PictureSelector.putIntentResult(new ArrayList<>(Collections.singletonList(media))));
        // The app takes one such tap in 3 s (the code was asked for just now).
        Thread.sleep(3_100);
        icon.findViewById(R.id.icon_page_next).performClick();
        LoginScreens.await(run, HomeActivity.class, 20_000);

        assertEquals(nickname, UserConfig.getMNick2());
        assertEquals(1, UserConfig.getMSex2());
        assertNotEquals("", age);
        // The avatar is the uploaded file, served from the OSS source domain.
        String avatar = UserConfig.getMAvatar2();
        assertTrue(avatar, avatar.contains("img/" + UserConfig.getMUserId2() + "_"));
        try (InputStream in = new URL(avatar).openStream()) {
            assertArrayEquals(Files.readAllBytes(picked.toPath()), in.readAllBytes());
        }
    }
}
