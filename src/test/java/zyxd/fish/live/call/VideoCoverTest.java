/*
 * Drives the video-cover page end to end under Robolectric with one registered user. A blank file
 * stands for the picked video and a shadow frame for its thumbnail; the page is opened from the
 * Mine tab's entry, the add tile is tapped, and the picker's answer is fed back by hand. The test
 * then waits for the list to grow to two rows, checks the backend holds exactly one cover, and
 * opens the new cover's player, which must label it as in use. After each run putPhoneAway closes
 * the user's screens.
 */
package zyxd.fish.live.call;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.luck.picture.lib.entity.LocalMedia;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;

import zyxd.fish.live.AppRunner;
import zyxd.fish.live.R;
import zyxd.fish.live.Shown;
import zyxd.fish.live.ui.activity.VideoCoverActivity;
import zyxd.fish.live.ui.activity.VideoPlayActivity2;

/** Job 32: from the Mine tab's entry, a video cover picked from the phone is uploaded, listed, played and put in use. */
@RunWith(RobolectricTestRunner.class)
public class VideoCoverTest {
    private Phone me;

    @After
    public void putPhoneAway() {
        if (me != null) me.closeAll();
    }

    @Test
    public void pickedVideoBecomesACover() throws Exception {
        AppRunner.backend();
        // Granted before the page opens, so a permission check on the add tile's path finds both
        // already held.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        me = new Phone("13700007401", 0, "封面").use();
        // The run's input: a video on the phone, whose first frame becomes the thumbnail.
        File video = new File(RuntimeEnvironment.getApplication().getCacheDir(), "input.mp4");
        // The bytes are all zeros; the thumbnail comes from the frame registered next, keyed by
        // this same path.
        Files.write(video.toPath(), new byte[64 * 1024]);
        ShadowMediaMetadataRetriever.addFrame(video.getPath(), 1, Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888));
        Activity page = me.open(VideoCoverActivity.class, Shown.openEntry(Shown.mineTab(), "视频封面", VideoCoverActivity.class));
        RecyclerView list = page.findViewById(R.id.cover_list);
        // One row only: the add tile, as a new user has no covers yet, which the single cover
        // counted later bears out.
        AppRunner.idleUntil(() -> list.getChildCount() == 1, 10_000);
        list.getChildAt(0).findViewById(R.id.cover_add).performClick();
        AppRunner.idleUntil(() -> true, 500);
        LocalMedia picked = new LocalMedia();
        picked.setPath(video.getPath());
        picked.setRealPath(video.getPath());
        picked.setMimeType("video/mp4");
        ArrayList<LocalMedia> result = new ArrayList<>();
        result.add(picked);
        // receiveResult needs the very intent the page started for a result, so it is popped here
        // and answered with the one picked video.
        shadowOf(page).receiveResult(shadowOf(page).getNextStartedActivityForResult().intent, Activity.RESULT_OK,
                new Intent().putParcelableArrayListExtra("extra_result_media", result));
        // Both counts must reach 2 so the new row is laid out before getChildAt(1) reads it; index
        // 0 stays the add tile.
        AppRunner.idleUntil(() -> list.getAdapter().getItemCount() == 2 && list.getChildCount() == 2, 20_000);
        List<JsonObject> covers = me.covers();
        assertEquals(1, covers.size());
        assertEquals(2, covers.get(0).get("d").getAsInt());
        list.getChildAt(1).findViewById(R.id.cover_play).performClick();
        Activity play = me.follow(VideoPlayActivity2.class);
        assertEquals("使用中", ((TextView) play.findViewById(R.id.video_text)).getText().toString());
    }
}
