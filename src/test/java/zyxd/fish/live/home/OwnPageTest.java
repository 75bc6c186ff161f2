/*
 * Drives profile editing as a user would: from the mine tab to the own page, then the edit page,
 * and through each editor page in turn. After every save it checks that the edit page shows the
 * new value. The voice and album steps replace the microphone and the picture picker with files
 * the test writes. Finally the other user logs in and must see the new nickname on his page. Two
 * shorter tests cover saving an unchanged nickname and stepping through voice suggestions.
 */
package zyxd.fish.live.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.Environment;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import zyxd.fish.live.AppRunner;
import zyxd.fish.live.R;
import zyxd.fish.live.Reach;
import zyxd.fish.live.Shown;
import zyxd.fish.live.ui.activity.AlbumOwnActivity;
import zyxd.fish.live.ui.activity.EditMyInfoPage;
import zyxd.fish.live.ui.activity.EditNickNameActivity;
import zyxd.fish.live.ui.activity.HomeActivity;
import zyxd.fish.live.ui.activity.PersonaHomePage2;
import zyxd.fish.live.ui.activity.PersonaHomePage3Own;
import zyxd.fish.live.ui.activity.ProfessionActivity;
import zyxd.fish.live.ui.activity.SignTrueLoveActivity;
import zyxd.fish.live.ui.activity.SoundSignActivity;

/** Job 15: the own page and profile editing: nickname, profession, signature, voice signature, album; the other user sees the new nickname. */
@RunWith(RobolectricTestRunner.class)
public class OwnPageTest {
    @Test
    public void editProfileFromOwnPage() throws Exception {
        AppRunner.backend();
        // She registers first; register leaves each user logged in, and home below switches to
        // him.
        HomeUsers.register("13911000002", "看客小红", 0);
        long me = HomeUsers.register("13911000001", "自己小明", 1).getA();
        AppRunner runner = new AppRunner();
        HomeActivity home = HomeUsers.home(runner, "13911000001");
        Shown.waitHomeList(home); // the home list's answer reloads the user info, which answers only its last caller
        home.findViewById(R.id.menu_mine_bottom).performClick();
        // The mine tab writes the id after an ASCII colon, while the other user's page in
        // PersonaPageTest uses a full-width one.
        HomeUsers.waitText(home, "ID:" + me);
        HomeUsers.idle(2000);
        // click returns the activity the tap started, as followed by the runner.
        Activity own = HomeUsers.click(runner, home.findViewById(R.id.mine_info_all_click));
        assertEquals(PersonaHomePage3Own.class, own.getClass());
        HomeUsers.waitText(own, "自己小明");
        HomeUsers.idle(2000);
        Reach.check(own);

        Activity edit = HomeUsers.click(runner, HomeUsers.waitFor(own, R.id.personaEdit));
        assertEquals(EditMyInfoPage.class, edit.getClass());
        // The tap target is the clickable row holding the label, not the label itself.
        View nickRow = HomeUsers.clickable(HomeUsers.waitText(edit, "昵称"));
        Reach.check(edit);
        Activity nick = HomeUsers.click(runner, nickRow);
        assertEquals(EditNickNameActivity.class, nick.getClass());
        ((EditText) nick.findViewById(R.id.editSignEdit)).setText("改名小明");
        nick.findViewById(R.id.editSave).performClick();
        // The edit page, still open beneath, must show the saved name.
        HomeUsers.waitText(edit, "改名小明");

        Activity job = HomeUsers.click(runner, HomeUsers.clickable(HomeUsers.waitText(edit, "职业")));
        assertEquals(ProfessionActivity.class, job.getClass());
        // A category, then a job inside it; the edit page then shows the job.
        HomeUsers.waitText(job, "IT/互联网/通信").performClick();
        HomeUsers.waitText(job, "程序员").performClick();
        HomeUsers.waitText(edit, "程序员");

        Activity sign = HomeUsers.click(runner, HomeUsers.waitFor(edit, R.id.editTrueLove));
        assertEquals(SignTrueLoveActivity.class, sign.getClass());
        ((EditText) sign.findViewById(R.id.editSignEdit)).setText("认真找一个人");
        sign.findViewById(R.id.editSave).performClick();
        HomeUsers.waitText(edit, "认真找一个人");

        // Voice signature: what the microphone records is this run's input file.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO);
        Activity voice = HomeUsers.click(runner, HomeUsers.waitFor(edit, R.id.editRecord));
        assertEquals(SoundSignActivity.class, voice.getClass());
        Reach.check(voice);
        // The first tap and the one 3.5 s later bracket the recording; the file is written between
        // them so it exists when the second tap ends it.
        voice.findViewById(R.id.hello_sound_play).performClick();
        Files.write(new File(voice.getExternalFilesDir(Environment.DIRECTORY_MOVIES), "yidui_sound.m4a").toPath(), new byte[2048]);
        HomeUsers.idle(3500);
        voice.findViewById(R.id.hello_sound_play).performClick();
        View save = HomeUsers.waitFor(voice, R.id.hello_sound_save);
        Reach.check(voice);
        save.performClick();
        HomeUsers.waitFor(voice::isFinishing);
        // A fresh edit page, since the voice page has closed; it must now show the re-record
        // label.
        Activity editAgain = runner.start(EditMyInfoPage.class, new Intent());
        HomeUsers.waitText(editAgain, "重新录制");

        // Album: the add tile opens the picture selector; the user picks a photo of this run.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        Activity album = HomeUsers.click(runner, HomeUsers.waitFor(editAgain, R.id.editUserAlbumAdd));
        assertEquals(AlbumOwnActivity.class, album.getClass());
        // Tapping the first tile must start an activity for a result, which is waited for before
        // the result is handed back.
        HomeUsers.waitFor(album, R.id.albumOne).performClick();
        HomeUsers.waitFor(() -> shadowOf(album).peekNextStartedActivityForResult() != null);
        File photo = new File(album.getCacheDir(), "my-photo.jpg");
        // 4096 zero bytes under the album page's cache dir make the picked photo.
        Files.write(photo.toPath(), new byte[4096]);
        LocalMedia picked = new LocalMedia();
        picked.setRealPath(photo.getAbsolutePath());
        picked.setPath(photo.getAbsolutePath());
        // Takes the started intent off the result queue and answers it with RESULT_OK and one
        // picked photo, in the form PictureSelector reads back.
        shadowOf(album).receiveResult(shadowOf(album).getNextStartedActivityForResult().intent, Activity.RESULT_OK,
                PictureSelector.putIntentResult(new ArrayList<>(Collections.singletonList(picked))));
        HomeUsers.opened(album); // the selector has closed
        // Uploaded: the album shows the photo beside the add tile.
        HomeUsers.waitFor(() -> album.findViewById(R.id.albumTwo).isShown());
        HomeUsers.idle(2000);
        Reach.check(album);

        // Switching to her logs him out, as the app does on changing accounts.
        HomeUsers.home(runner, "13911000002");
        Activity page = runner.start(PersonaHomePage2.class, new Intent().putExtra("userId", me));
        // His page, opened by his id as another user, must show the nickname changed above.
        HomeUsers.waitText(page, "改名小明");
        // Her view of his page: his photo in the album.
        HomeUsers.waitFor(page, R.id.personaAlbumContainer);
        Reach.check(page);
    }

    /** Job 15: saving the nickname page without editing the shown nickname closes it, as nothing changed. */
    @Test
    public void saveUnchangedNicknameCloses() {
        // The shown nickname comes from the extra, and saving it unchanged must finish the page;
        // no backend or login is set up for this.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), EditNickNameActivity.class).putExtra("editNickName", "自己小明");
        Activity nick = Robolectric.buildActivity(EditNickNameActivity.class, intent).setup().get();
        nick.findViewById(R.id.editSave).performClick();
        assertTrue(nick.isFinishing());
    }

    /** The voice page's next-suggestion button reaches every suggestion the backend offers, the last one too. */
    @Test
    public void voiceSuggestionsReachTheLastOne() throws Exception {
        AppRunner.backend();
        HomeUsers.register("13911000003", "提示小明", 1);
        AppRunner runner = new AppRunner();
        HomeUsers.home(runner, "13911000003");
        Activity voice = runner.start(SoundSignActivity.class, new Intent());
        View next = HomeUsers.waitFor(voice, R.id.hello_sound_next);
        TextView text = voice.findViewById(R.id.hello_sound_text);
        HomeUsers.waitFor(() -> text.getText().length() > 0);
        Set<String> seen = new HashSet<>();
        seen.add(text.getText().toString());
        // One initial text plus 100 taps reads 101 texts, so a list stepping one suggestion per
        // tap is covered up to 101 entries; the assertion message prints every text seen.
        for (int i = 0; i < 100; i++) {
            next.performClick();
            seen.add(text.getText().toString());
        }
        assertTrue(seen.toString(), seen.contains("你的声音一定很好听"));
    }
}
