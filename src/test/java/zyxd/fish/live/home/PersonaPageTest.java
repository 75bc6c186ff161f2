/*
 * Checks another user's page and the calls behind it. The main test builds her profile, album
 * photo and two posts through the API while she is logged in. A second user then reaches her page
 * from the find list, follows and unfollows her, opens her album and posts, and starts a report.
 * Two narrower tests check that two post requests in flight each answer their own callback, and
 * that a page answer without a post list hides the post row.
 */
package zyxd.fish.live.home;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;

import com.callenia.baselibrary.bean.ModifyUserInfo;
import com.callenia.baselibrary.bean.PersonaDynamicRespondList;
import com.callenia.baselibrary.bean.UploadPersonImage;
import com.callenia.baselibrary.bean.publishDynamicRequest;

import java.util.concurrent.atomic.AtomicReference;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import zyxd.fish.live.AppRunner;
import zyxd.fish.live.R;
import zyxd.fish.live.Reach;
import zyxd.fish.live.http.RetrofitHelper;
import zyxd.fish.live.overlay.PersonaPageHelper;
import zyxd.fish.live.ui.activity.AlbumActivity;
import zyxd.fish.live.ui.activity.DynamicPersonPage;
import zyxd.fish.live.ui.activity.HomeActivity;
import zyxd.fish.live.ui.activity.PersonaHomePage2;

/** Job 14: another user's page, reached from the find list: profile, follow and unfollow, album, posts, report, blacklist. */
@RunWith(RobolectricTestRunner.class)
public class PersonaPageTest {
    @Test
    public void otherUsersPage() throws Exception {
        AppRunner.backend();
        long b = HomeUsers.register("13930000002", "主页小红", 0).getA();
        // These calls run as her, because register left her logged in.
        HomeUsers.call(RetrofitHelper.service().uploadImg(new UploadPersonImage(b, 0, "album-one.jpg")));
        // Her one two-column detail, what she asks of a partner (z): a row of its own.
        HomeUsers.call(RetrofitHelper.service().modifyUserInfo(new ModifyUserInfo(b, null, null, -1, null, null, null, -1, -1,
                null, null, null, null, null, null, null, null, -1, null, -1, null, null, null, null, null, "真诚善良", null)));
        HomeUsers.call(RetrofitHelper.service().publishDynamicResult(new publishDynamicRequest(b, 0, "主页小红的第一条动态", "", "")));
        HomeUsers.call(RetrofitHelper.service().publishDynamicResult(new publishDynamicRequest(b, 0, "主页小红的第二条动态", "", "")));
        // Registering him last leaves him logged in when the home screen opens.
        HomeUsers.register("13930000001", "主页小明", 1);
        AppRunner runner = new AppRunner();
        HomeActivity home = HomeUsers.home(runner, "13930000001");
        // Her name is found in the find list and its clickable row tapped; the page it starts is
        // followed.
        Activity page = HomeUsers.click(runner, HomeUsers.clickable(HomeUsers.waitText(home.findViewById(R.id.homeFragmentRecycler), "主页小红")));
        assertEquals(PersonaHomePage2.class, page.getClass());
        // This page writes the id after a full-width colon.
        HomeUsers.waitText(page, "ID：" + b);
        HomeUsers.waitText(page, "主页小红");
        HomeUsers.waitText(page, "真诚善良");
        Reach.check(page); // follow, her album and her posts can be tapped

        // Following swaps the follow button for the unfollow button, and unfollowing swaps them
        // back; each swap is waited for.
        page.findViewById(R.id.personaLike).performClick();
        HomeUsers.waitFor(() -> page.findViewById(R.id.personaCancelLike).isShown());
        Reach.check(page);
        assertFalse(page.findViewById(R.id.personaLike).isShown());
        page.findViewById(R.id.personaCancelLike).performClick();
        HomeUsers.waitFor(() -> page.findViewById(R.id.personaLike).isShown());

        Activity album = HomeUsers.click(runner, page.findViewById(R.id.personaAlbumContainer));
        assertEquals(AlbumActivity.class, album.getClass());
        Reach.check(album);
        // The album page is now current, so her page is started again and its post row tapped
        // through runner.current().
        HomeUsers.waitText(runner.start(PersonaHomePage2.class, new Intent().putExtra("userId", b)), "主页小红");
        Activity posts = HomeUsers.click(runner, runner.current().findViewById(R.id.personaDynamicContainer));
        assertEquals(DynamicPersonPage.class, posts.getClass());
        HomeUsers.waitText(posts, "主页小红的第一条动态");
        HomeUsers.waitText(posts, "主页小红的第二条动态");
        assertFalse(posts.findViewById(R.id.close_text_tiplin).isShown());
        Reach.check(posts);

        // The user allows camera and storage when the report page asks for them.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.CAMERA, android.Manifest.permission.WRITE_EXTERNAL_STORAGE);
        Activity again = runner.start(PersonaHomePage2.class, new Intent().putExtra("userId", b));
        HomeUsers.waitText(again, "主页小红");
        // The more button opens a dialog; its report button must start an activity whose class
        // name contains Complaint, read without taking it off the queue.
        again.findViewById(R.id.personaMore).performClick();
        HomeUsers.waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_report).performClick();
        HomeUsers.waitFor(() -> HomeUsers.started(again) != null);
        assertTrue(HomeUsers.started(again).getComponent().getClassName().contains("Complaint"));
    }

    /** Two users' posts asked for at once: the first answer reaches the first caller, not the second. */
    @Test
    public void postsAnswerTheirOwnCaller() throws Exception {
        AppRunner.backend();
        long b = HomeUsers.register("13930000012", "动态小红", 0).getA();
        HomeUsers.call(RetrofitHelper.service().publishDynamicResult(new publishDynamicRequest(b, 0, "动态小红的动态", "", "")));
        long c = HomeUsers.register("13930000013", "动态小兰", 0).getA();
        long a = HomeUsers.register("13930000011", "动态小明", 1).getA();
        AtomicReference<Object> forB = new AtomicReference<>(), forC = new AtomicReference<>();
        // Her request goes first, then the one for c, both before either answers.
        DynamicManager.getInstance().loadDynamic(a, b, 1, new CallbackAdapter() {
            @Override
            public void onSuccess(Object data, String msg, int code, int type) {
                forB.set(data);
            }
        });
        DynamicManager.getInstance().loadDynamic(a, c, 1, new CallbackAdapter() {
            @Override
            public void onSuccess(Object data, String msg, int code, int type) {
                forC.set(data);
            }
        });
        // Stops at the first answer to reach either callback; c's must still be empty then, and
        // b's must hold her one post.
        HomeUsers.waitFor(() -> forB.get() != null || forC.get() != null);
        assertNull(forC.get());
        assertEquals(1, ((PersonaDynamicRespondList) forB.get()).getItems().size());
    }

    /** A page answer without a post list hides the post row. */
    @Test
    public void noPostListHidesThePostRow() throws Exception {
        // A bare activity with the page layout, so no backend or user is needed; null stands for
        // an answer without a post list.
        Activity page = Robolectric.buildActivity(Activity.class).setup().get();
        page.setContentView(R.layout.persona_home_layout);
        PersonaPageHelper.showDynamicList(page, null);
        assertFalse(page.findViewById(R.id.personaDynamicContainer).isShown());
    }
}
