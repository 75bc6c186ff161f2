/*
 * Tests custom greetings two ways: a woman goes from the Mine tab to the greeting page, records
 * and saves a voice greeting, then adds, edits and deletes a text one, checking each step by toast
 * and list text. The chat's greeting dialog is then opened directly with two voice items whose
 * audio the shadow media player either loads or fails, and the failing tap must leave nothing
 * playing. ShadowGifViewUtils stands in for the GIF library's native decoder so its views can
 * inflate.
 */
package zyxd.fish.live.chat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static zyxd.fish.live.chat.ChatUser.find;
import static zyxd.fish.live.chat.ChatUser.waitFor;
import static zyxd.fish.live.chat.ChatUser.waitText;

import android.app.Activity;
import android.os.Environment;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.callenia.baselibrary.bean.HelloContentListV2;
import com.callenia.baselibrary.bean.UserHelloContentVo;

import fish.live.utils.LiveDialogHelper;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import zyxd.fish.live.R;
import zyxd.fish.live.Reach;
import zyxd.fish.live.Shown;
import zyxd.fish.live.adapter.HelloSoundAdapter;
import zyxd.fish.live.banner.UserConfigStore;
import zyxd.fish.live.ui.activity.CustomHelloActivity;
import zyxd.fish.live.ui.activity.HomeActivity;

/** Job 24: custom greetings from the mine tab: advice, recording and saving a voice one, add, edit and delete a text one. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowGifViewUtils.class)
public class CustomHelloTest {
    @Test
    public void greetingsAreAddedEditedAndDeleted() throws Exception {
        new ChatUser("13960024001", 0, "小静").use();
        HomeActivity home = ChatUser.home().get();
        // Mine is tapped once the home list is in, as a user does: that answer reloads the user info, and the app's
        // UserInfoManager answers only the last caller, so an earlier tap leaves the Mine page without its answer.
        Shown.waitHomeList(home);
        home.findViewById(R.id.menu_mine_bottom).performClick();
        View root = home.getWindow().getDecorView();
        waitFor(() -> root.findViewWithTag(R.mipmap.say_hello_auto_icon) != null);
        root.findViewWithTag(R.mipmap.say_hello_auto_icon).performClick();
        // Robolectric does not launch the activity the tap requested, so the greeting page is
        // built from the intent Shown.started(home) returns.
        Activity hello = Robolectric.buildActivity(CustomHelloActivity.class, Shown.started(home)).setup().get();

        hello.findViewById(R.id.cust_hello_addsound).performClick();
        String advice = Shown.text(hello, R.id.hello_sound_text);
        // The advice is one of four lines the page chooses, so only membership in that set is
        // checked.
        assertTrue(Arrays.asList("嗨，今天过得怎么样？", "看到你的照片很有眼缘", "周末一般喜欢做什么呀", "你的声音一定很好听").contains(advice));
        hello.findViewById(R.id.hello_sound_play).performClick();
        // Before the second tap on play, a 2048-byte file of zeros is written as yidui_sound.m4a
        // in the app's movies directory, for the clip the second tap relies on.
        Files.write(new File(hello.getExternalFilesDir(Environment.DIRECTORY_MOVIES), "yidui_sound.m4a").toPath(), new byte[2048]);
        // Lets 3.5 s pass between the two taps on play, so the second tap turns the button to its
        // preview state.
        ChatUser.idle(3500);
        hello.findViewById(R.id.hello_sound_play).performClick();
        assertEquals("试听", Shown.text(hello, R.id.hello_sound_text2));
        hello.findViewById(R.id.hello_sound_save).performClick();
        waitText(hello.findViewById(R.id.cust_hello_list), "语音打招呼1");
        Reach.check(hello);
        ChatUser.idle(2000); // the page takes one save per 2 s

        hello.findViewById(R.id.cust_hello_addtext).performClick();
        ((EditText) hello.findViewById(R.id.hell_text_edtext)).setText("交个朋友吧");
        hello.findViewById(R.id.hello_text_keep).performClick();
        Shown.waitToast("添加成功");
        // The greeting's row is two parents above its text view, and that row holds the edit
        // button.
        View row = (View) waitText(hello.findViewById(R.id.cust_hello_list), "交个朋友吧").getParent().getParent();

        row.findViewById(R.id.cust_hello_bianji).performClick();
        ((EditText) hello.findViewById(R.id.hell_text_edtext)).setText("周末一起看电影");
        hello.findViewById(R.id.hello_text_keep2).performClick();
        Shown.waitToast("修改成功");
        // The row is looked up again by its new text rather than reusing the earlier reference.
        row = (View) waitText(hello.findViewById(R.id.cust_hello_list), "周末一起看电影").getParent().getParent();

        row.findViewById(R.id.cust_hello_bianji).performClick();
        hello.findViewById(R.id.hello_text_delete).performClick();
        Shown.waitToast("删除成功");
        waitFor(() -> find(hello.findViewById(R.id.cust_hello_list), "周末一起看电影") == null);
        // The voice greeting saved earlier survives the deletion of the text one.
        assertNotNull(find(hello.findViewById(R.id.cust_hello_list), "语音打招呼1"));
    }

    /** The chat's greeting box: a voice whose clip cannot be loaded, tapped while another plays, goes back to idle. */
    @Test
    public void voiceThatCannotLoadWhileAnotherPlaysGoesBackToIdle() throws Exception {
        Activity page = Robolectric.buildActivity(Activity.class).setup().get();
        // The keys join the configured OSS path with each item's path, the address the shadow
        // player is expected to be given.
        String oss = UserConfigStore.getMOssPath();
        // Registers the first clip as playable, 3000 ms long with no preparation delay; the second
        // path makes the shadow player throw an IOException when its data source is set.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(oss + "hello/1.m4a"), new ShadowMediaPlayer.MediaInfo(3000, 0));
        ShadowMediaPlayer.addException(DataSource.toDataSource(oss + "hello/2.m4a"), new IOException("network"));
        List<UserHelloContentVo> voices = Arrays.asList(new UserHelloContentVo("", 1, "hello/1.m4a", 1, 3, false, false),
                new UserHelloContentVo("", 1, "hello/2.m4a", 1, 3, false, false));
        new LiveDialogHelper().showHelloDialog(page, new HelloContentListV2(voices, Collections.emptyList()), null);
        RecyclerView list = ShadowDialog.getLatestDialog().findViewById(R.id.cust_dialog_list);
        // A short idle lets the dialog's RecyclerView lay out both rows before getChildAt reads
        // them.
        ChatUser.idle(100);
        Reach.check(list.getRootView());
        list.getChildAt(0).findViewById(R.id.cust_hello_sound_pic).performClick();
        assertTrue(voices.get(0).getIsplay());
        list.getChildAt(1).findViewById(R.id.cust_hello_sound_pic).performClick();
        // After the load failure, the second item is not marked as playing and the adapter's
        // player field is null.
        assertFalse(voices.get(1).getIsplay());
        assertNull(((HelloSoundAdapter) list.getAdapter()).player);
    }
}
