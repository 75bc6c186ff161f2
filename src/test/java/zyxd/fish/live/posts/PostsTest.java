package zyxd.fish.live.posts;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.callenia.baselibrary.bean.PersonaDynamicRequest;
import com.callenia.baselibrary.bean.PersonaDynamicRespond;

import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import zyxd.fish.live.AppRunner;
import zyxd.fish.live.R;
import zyxd.fish.live.Reach;
import zyxd.fish.live.Shown;
import zyxd.fish.live.TestUsers;
import zyxd.fish.live.callback.DetailedResultListener;
import zyxd.fish.live.home.CallbackAdapter;
import zyxd.fish.live.home.DynamicDeleter;
import zyxd.fish.live.home.HttpApi;
import zyxd.fish.live.mvp.model.FindModel;
import zyxd.fish.live.ui.activity.DynamicMinePage;
import zyxd.fish.live.ui.activity.HomeActivity;
import zyxd.fish.live.ui.activity.SendActivity;

/** Jobs 36-38: the posts feed and likes, publishing with pictures or a video, my posts and deleting one. */
@RunWith(RobolectricTestRunner.class)
public class PostsTest {
    private long register(String phone, String nick) throws Exception {
        AppRunner.backend();
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        long id = TestUsers.register(host, phone, nick, 0).getA();
        Shown.grantMedia();
        return id;
    }

    /** A user's posts as the backend keeps them (core/userDynamicList). */
    private static List<PersonaDynamicRespond> postsOf(long id) throws InterruptedException {
        return Shown.await(FindModel.getPersonaDynamicList(new PersonaDynamicRequest(id, id, 1))).getData().getItems();
    }

    /** A post made as the app makes it once its pictures are uploaded (core/publishDynamic), or a text alone. */
    private static void post(long id, String text, boolean picture) throws InterruptedException {
        AtomicReference<String> done = new AtomicReference<>();
        HttpApi.saveDynamicImages(id, text, picture ? "dynamic/img/" + id + "_1.png" : "", new CallbackAdapter() {
            @Override
            public void onSuccess(Object o, String msg, int code, int flag) {
                done.set("ok");
            }
        });
        AppRunner.idleUntil(() -> done.get() != null, 10_000);
    }

    /** Job 37: two pictures from the album and a text are uploaded and published; without media nothing is sent. */
    @Test
    public void publishWithPictures() throws Exception {
        long me = register("13900093701", "发图的人");
        Activity send = Robolectric.buildActivity(SendActivity.class).setup().get();
        // The album opens on entry; the user comes back without choosing and taps send.
        shadowOf(send).getNextStartedActivityForResult();
        shadowOf(send).getNextStartedActivity();
        send.findViewById(R.id.send_btn).performClick();
        Shown.waitToast("请上传图片/视频");
        // The picker ignores an opening within 0.8 s of the last one; a user is slower.
        Thread.sleep(850);
        RecyclerView grid = send.findViewById(R.id.send_list);
        grid.getChildAt(0).findViewById(R.id.send_re_add).performClick();
        Shown.pick(send, Shown.picture("sea"), Shown.picture("boat"));
        ((EditText) send.findViewById(R.id.send_edtext)).setText("海边的一天");
        send.findViewById(R.id.send_btn).performClick();
        AppRunner.idleUntil(send::isFinishing, 20_000);
        List<PersonaDynamicRespond> posts = postsOf(me);
        assertEquals(1, posts.size());
        assertEquals("海边的一天", posts.get(0).getContent());
        assertEquals(2, posts.get(0).getImages().size());
        assertTrue(posts.get(0).getImages().get(0).startsWith("dynamic/img/" + me + "_"));
    }

    /** Job 37: a video is compressed, uploaded and published as a video post; the caller gets the result. */
    @Test
    public void publishWithVideo() throws Exception {
        long me = register("13900093702", "发视频的人");
        Activity send = Robolectric.buildActivity(SendActivity.class).setup().get();
        Shown.pick(send, Shown.video("clip"));
        assertEquals(View.VISIBLE, send.findViewById(R.id.send_re_video).getVisibility());
        send.findViewById(R.id.send_btn).performClick();
        AppRunner.idleUntil(send::isFinishing, 20_000);
        assertEquals(101, shadowOf(send).getResultCode());
        PersonaDynamicRespond post = postsOf(me).get(0);
        assertEquals(3, post.getType());
        assertTrue(post.getImages().get(0).startsWith("dynamic/video/" + me + "_"));
    }

    /** Job 36: one user's posts, a text alone among them, show in another's feed (home, posts tab); a like shows its count and is kept. */
    @Test
    public void feedShowsOthersPostAndLikeCounts() throws Exception {
        long author = register("13900093601", "写动态的人");
        post(author, "今天天气真好", true);
        post(author, "只有文字的动态", false);
        register("13900093602", "看动态的人");
        Activity home = new AppRunner().start(HomeActivity.class, new Intent());
        home.findViewById(R.id.menu_dynamic_bottom).performClick();
        View root = home.getWindow().getDecorView();
        AppRunner.idleUntil(() -> Shown.withText(root, "今天天气真好") != null, 10_000);
        assertNotNull(Shown.withText(root, "只有文字的动态"));
        View item = (View) Shown.withText(root, "今天天气真好").getParent();
        assertNotNull(Shown.withText(item, "写动态的人"));
        Reach.check(home);
        item.findViewById(R.id.home_dynamic_dianzan).performClick();
        assertEquals("1", ((TextView) item.findViewById(R.id.home_dynamic_num)).getText().toString());
        AppRunner.idleUntil(() -> {
            try {
                return "1".equals(postsOf(author).get(1).getLikeText());
            } catch (InterruptedException e) {
                return false;
            }
        }, 10_000);
    }

    /** Job 38: my posts page lists my post, and deleting it (confirmed) removes it at the backend and on screen. */
    @Test
    public void myPostsAndDelete() throws Exception {
        long me = register("13900093801", "删动态的人");
        post(me, "要删掉的动态", true);
        Activity page = new AppRunner().start(DynamicMinePage.class, new Intent());
        View root = page.getWindow().getDecorView();
        AppRunner.idleUntil(() -> Shown.withText(root, "要删掉的动态") != null, 10_000);
        RecyclerView list = page.findViewById(R.id.dynamicPersonaRecycler);
        list.getChildAt(0).findViewById(R.id.dynamicMineDelete).performClick();
        TextView sure = (TextView) Shown.dialogView(R.id.btn_sure);
        assertNotNull(Shown.withText(sure.getRootView(), "确认删除这条动态吗？"));
        assertEquals("确定", sure.getText().toString());
        sure.performClick();
        Shown.waitToast("删除成功");
        assertTrue(postsOf(me).isEmpty());
        assertEquals("还没有发动态哦~", Shown.text(page, R.id.close_text_tip));
    }

    /** Only the author can delete a post: another user's delete is refused and the post stays. */
    @Test
    public void onlyTheAuthorDeletesAPost() throws Exception {
        long author = register("13900093803", "原作者");
        post(author, "别人删不掉", true);
        String postId = postsOf(author).get(0).getDynamicId();
        long other = register("13900093804", "路人");
        AtomicReference<String> result = new AtomicReference<>();
        DynamicDeleter.getInstance().delete(other, postId, new DetailedResultListener() {
            @Override
            public void onSuccess(Object o, String msg, int code, int flag) {
                result.set("deleted");
            }

            @Override
            public void onFail(String msg, int code, int flag) {
                result.set(msg);
            }
        });
        AppRunner.idleUntil(() -> result.get() != null, 10_000);
        assertEquals("只能删除自己的动态", result.get());
        assertFalse(postsOf(author).isEmpty());
    }
}
