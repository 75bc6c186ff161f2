package zyxd.fish.live.posts;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.callenia.baselibrary.bean.TaskInfo;
import com.callenia.baselibrary.bean.UserInfoRequest;
import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicReference;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import zyxd.fish.live.AppRunner;
import zyxd.fish.live.R;
import zyxd.fish.live.Shown;
import zyxd.fish.live.TestUsers;
import zyxd.fish.live.home.CallbackAdapter;
import zyxd.fish.live.home.HttpApi;
import zyxd.fish.live.home.TaskManager;
import zyxd.fish.live.mvp.model.FindModel;
import zyxd.fish.live.overlay.LogoutManager;
import zyxd.fish.live.overlay.TaskUtils;
import zyxd.fish.live.ui.activity.DailyRewardActivity;
import zyxd.fish.live.ui.activity.HomeActivity;

/** Jobs 39 and 40: the daily sign-in dialog and the task centre, opened from the Mine tab's daily reward entry. */
@RunWith(RobolectricTestRunner.class)
public class TasksTest {
    private long me;

    private Activity openTaskCentre(String phone) throws Exception {
        AppRunner.backend();
        me = TestUsers.register(Robolectric.buildActivity(Activity.class).setup().get(), phone, "做任务" + phone.substring(7), 1).getA();
        AppRunner runner = new AppRunner();
        Activity home = runner.start(HomeActivity.class, new Intent());
        // Mine is tapped once the home list is in, as a user does: that answer reloads the user info, and the app's
        // UserInfoManager answers only the last caller, so an earlier tap leaves the Mine page without its answer.
        Shown.waitHomeList((HomeActivity) home);
        home.findViewById(R.id.menu_mine_bottom).performClick();
        View root = home.getWindow().getDecorView();
        Shown.waitFrames(() -> Shown.withText(root, "每日奖励") != null);
        View tab = Shown.withText(root, "每日奖励");
        while (tab.getId() != R.id.mineTabContainer) tab = (View) tab.getParent();
        tab.performClick();
        AppRunner.idleUntil(() -> hasStarted(runner), 10_000);
        Activity page = runner.current();
        assertEquals(DailyRewardActivity.class, page.getClass());
        return page;
    }

    private static boolean hasStarted(AppRunner runner) {
        try {
            return runner.follow() instanceof DailyRewardActivity;
        } catch (ClassNotFoundException e) {
            return false;
        }
    }

    private long coins() throws InterruptedException {
        return Shown.await(FindModel.getUserInfo(new UserInfoRequest(me, me, me))).getData().getS();
    }

    /** Job 39 and its rule: the sign-in dialog pays today's coins once; a second sign-in the same day is refused. */
    @Test
    public void signInOnceADay() throws Exception {
        Activity page = openTaskCentre("13900093901");
        View root = page.getWindow().getDecorView();
        AppRunner.idleUntil(() -> "去签到".equals(Shown.text(page, R.id.tvTaskSign)), 10_000);
        long before = coins();
        page.findViewById(R.id.llTaskSign).performClick();
        View get = page.findViewById(R.id.tvNewWeekIGet);
        assertEquals("领取", ((android.widget.TextView) get).getText().toString());
        assertNotNull(Shown.withText(root, "金币x5"));
        get.performClick();
        Shown.waitToast("恭喜获得5个金币");
        AppRunner.idleUntil(() -> "明天再来".equals(Shown.text(page, R.id.tvTaskSign)), 10_000);
        assertEquals(before + 5, coins());

        AtomicInteger again = new AtomicInteger(-1);
        TaskUtils.doSignIn(page, me, again::set);
        AppRunner.idleUntil(() -> again.get() >= 0, 10_000);
        assertEquals(0, again.get());
        assertEquals(before + 5, coins());
    }

    /** Job 39 at home start: a man is offered today's sign-in once the home screen is up, signs in from it, and is not offered it again that day. */
    @Test
    public void signInOfferedAtHomeStart() throws Exception {
        AppRunner.backend();
        me = TestUsers.register(Robolectric.buildActivity(Activity.class).setup().get(), "13900093902", "签到哥", 1).getA();
        Activity home = new AppRunner().start(HomeActivity.class, new Intent());
        long before = coins();
        AppRunner.idleUntil(() -> home.findViewById(R.id.tvNewWeekIGet) != null, 10_000);
        home.findViewById(R.id.tvNewWeekIGet).performClick();
        Shown.waitToast("恭喜获得5个金币");
        assertEquals(before + 5, coins());

        Activity again = new AppRunner().start(HomeActivity.class, new Intent());
        AppRunner.idleUntil(TaskUtils::isSignInPending, 10_000);
        assertNull(again.findViewById(R.id.tvNewWeekIGet));
        assertEquals(before + 5, coins());
    }

    /** Job 40: a done task (a post) offers its reward in the task centre; claiming it pays and marks it claimed. */
    @Test
    public void taskCentreRewardsADoneTask() throws Exception {
        Activity page = openTaskCentre("13900094001");
        View list = page.findViewById(R.id.rvCheckInTask);
        AppRunner.idleUntil(() -> Shown.withText(list, "发布动态") != null, 10_000);
        View row = rowOf(list, "发布动态");
        assertEquals("去完成", Shown.text(row, R.id.rewardTaskDoTv));
        assertEquals("+10金币", Shown.text(row, R.id.reward_task_gold));
        assertNotNull(Shown.withText(page.findViewById(R.id.rvCheckInRealTask), "完善头像"));

        AtomicReference<String> posted = new AtomicReference<>();
        HttpApi.saveDynamicImages(me, "完成任务的动态", "dynamic/img/" + me + "_1.png", new CallbackAdapter() {
            @Override
            public void onSuccess(Object o, String msg, int code, int flag) {
                posted.set(msg);
            }
        });
        AppRunner.idleUntil(() -> posted.get() != null, 10_000);
        // Back from publishing, the page reloads its tasks.
        ((DailyRewardActivity) page).onResume();
        AppRunner.idleUntil(() -> "领取".equals(Shown.text(rowOf(list, "发布动态"), R.id.rewardTaskDoTv)), 10_000);
        long before = coins();
        rowOf(list, "发布动态").findViewById(R.id.llRewardTask).performClick();
        AppRunner.idleUntil(() -> "已领取".equals(Shown.text(rowOf(list, "发布动态"), R.id.rewardTaskDoTv)), 10_000);
        assertEquals(before + 10, coins());
        // A claimed reward is not paid twice.
        rowOf(list, "发布动态").findViewById(R.id.llRewardTask).performClick();
        AppRunner.idleUntil(() -> true, 100);
        assertEquals(before + 10, coins());
    }

    private static View rowOf(View list, String title) {
        View v = Shown.withText(list, title);
        while (v.getParent() != list) v = (View) v.getParent();
        return v;
    }

    /** Logging out while the task info is still on its way leaves none of it behind for the next user. */
    @Test
    public void taskInfoStillLoadingAtLogoutIsNotKept() throws Exception {
        AppRunner.backend();
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        long id = TestUsers.register(host, "13900093903", "任务妹", 0).getA();
        TaskManager.getInstance().reset();
        TaskUtils.loadTaskData(host, id, null);
        // What logging out does for the tasks (LogoutManager.clearSessionData); the rest of a logout would stay for the next tests.
        TaskManager.getInstance().reset();
        Shown.idle(3_000);
        assertNull(TaskManager.getTaskResponds());
    }

    /** Job 40: a task whose icon is a picture path (no reward field) is listed with its title and no reward label, in both task lists. */
    @Test
    @SuppressWarnings("unchecked")
    public void taskWithAPictureIconIsListed() throws Exception {
        Activity page = openTaskCentre("13900094002");
        RecyclerView daily = page.findViewById(R.id.rvCheckInTask);
        RecyclerView real = page.findViewById(R.id.rvCheckInRealTask);
        AppRunner.idleUntil(() -> Shown.withText(daily, "发布动态") != null && Shown.withText(real, "完善头像") != null, 10_000);
        // The page refills its lists in place and redraws them, as it does after each load.
        BaseQuickAdapter<TaskInfo, ?> dailyTasks = (BaseQuickAdapter<TaskInfo, ?>) daily.getAdapter();
        BaseQuickAdapter<TaskInfo, ?> realTasks = (BaseQuickAdapter<TaskInfo, ?>) real.getAdapter();
        dailyTasks.getData().add(0, new TaskInfo(7, "邀请好友", "邀请一位好友", "task/invite.png", 0, 1, 0, "0", 0, 1, ""));
        realTasks.getData().add(0, new TaskInfo(8, "认证头像", "上传真人头像", "task/real.png", 0, 1, 0, "0", 0, 7, ""));
        dailyTasks.notifyDataSetChanged();
        realTasks.notifyDataSetChanged();
        Shown.waitFrames(() -> Shown.withText(daily, "邀请好友") != null && Shown.withText(real, "认证头像") != null);
        assertEquals(View.GONE, rowOf(daily, "邀请好友").findViewById(R.id.reward_task_gold).getVisibility());
        assertEquals(View.GONE, rowOf(real, "认证头像").findViewById(R.id.reward_task_gold).getVisibility());
    }
}
