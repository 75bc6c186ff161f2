package zyxd.fish.live.chat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static zyxd.fish.live.chat.ChatUser.button;
import static zyxd.fish.live.chat.ChatUser.waitText;

import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import com.callenia.baselibrary.bean.SendGift;
import com.tencent.qcloud.tuikit.tuichat.bean.MessageInfo;
import com.tencent.qcloud.tuikit.tuichat.ui.view.ChatView;

import java.io.File;
import java.time.LocalDate;
import java.time.Period;
import java.util.Collections;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import zyxd.fish.live.R;
import zyxd.fish.live.Reach;
import zyxd.fish.live.Shown;
import zyxd.fish.live.http.RetrofitHelper;
import zyxd.fish.live.ui.activity.ChatActivity;
import zyxd.fish.live.ui.activity.HomeActivity;

/** Job 21: text, voice and pictures go from one chat screen to the other's, and a reply comes back live; on a 360 dp phone (issue 22). */
@RunWith(RobolectricTestRunner.class)
public class ChatScreenTest {
    @Test
    public void textAndVoiceReachTheOtherChatAndTheReplyComesBack() throws Exception {
        ChatUser her = new ChatUser("13960021001", 0, "小芳");
        ChatUser him = new ChatUser("13960021002", 1, "阿强");
        ChatActivity his = him.use().chatWith(her);
        View hisChat = his.findViewById(R.id.chat_layout);
        assertEquals("小芳", Shown.text(hisChat.getRootView(), R.id.tv_nick));
        // The chat's activity banner shows, with no error toast.
        ChatUser.waitFor(() -> his.findViewById(R.id.chatTaskBanner) != null && his.findViewById(R.id.chatTaskBanner).isShown());
        assertFalse(Shown.toast(), Shown.toast().contains("null"));
        // The profile card shows her age (born 1995-05-05).
        waitText(hisChat, Period.between(LocalDate.of(1995, 5, 5), LocalDate.now()).getYears() + "岁");
        for (int i = 1; i <= 5; i++) ChatUser.send(his, "第" + i + "条");
        ChatUser.send(his, "周末有空吗");
        button(hisChat, "语音").performClick();
        View talk = button(hisChat, "按住说话");
        talk.dispatchTouchEvent(touch(MotionEvent.ACTION_DOWN));
        ChatUser.idle(2500);
        talk.dispatchTouchEvent(touch(MotionEvent.ACTION_UP));
        waitText(hisChat, "[语音] 2\"");
        Reach.check(his);
        // The intimacy mark opens its explanation, which closes again.
        his.findViewById(R.id.chat_intmacy_img).performClick();
        View close = Shown.dialogView(R.id.intimacy_back);
        Reach.check(close.getRootView());
        close.performClick();

        her.use();
        HomeActivity home = ChatUser.chatTab();
        ChatUser.clickable(waitText(home.findViewById(R.id.rcl_chat_list), "阿强")).performClick();
        ChatActivity hers = Robolectric.buildActivity(ChatActivity.class, shadowOf(home).getNextStartedActivity()).setup().get();
        View herChat = hers.findViewById(R.id.chat_layout);
        waitText(herChat, "周末有空吗");
        waitText(herChat, "[语音] 2\"");
        // Seven messages from him: on a 360 dp phone her text box keeps a usable width and her list shows more than one.
        Reach.check(hers);
        View box = ((ChatView) herChat).getInputLayout().getInputText();
        assertTrue("text box " + box.getWidth() + " px", box.getWidth() >= 120 * box.getResources().getDisplayMetrics().density);
        int rows = rowsOnScreen((ChatView) herChat);
        assertTrue("rows on screen: " + rows, rows > 1);

        ChatUser.send(hers, "有空呀");
        assertNotNull(waitText(hisChat, "有空呀"));
    }

    /** Pictures unlock at the backend's intimacy (50): refused below it; at it, a picked PNG reaches the other's chat. */
    @Test
    public void picturesNeedIntimacy50ThenReachTheOtherChat() throws Exception {
        ChatUser her = new ChatUser("13960021011", 0, "小兰");
        ChatUser him = new ChatUser("13960021012", 1, "阿明");
        him.use();
        ChatUser.call(RetrofitHelper.service().sendGift(new SendGift(him.id, Collections.singletonList("1:2"), her.id, 0)));
        ChatActivity chat = her.use().chatWith(him);
        View herChat = chat.findViewById(R.id.chat_layout);
        while (shadowOf(chat).getNextStartedActivityForResult() != null) ; // the log-in pages of the user switch
        button(herChat, "照片").performClick();
        ChatUser.waitFor(() -> ShadowDialog.getShownDialogs().stream()
                .anyMatch(d -> d.isShowing() && ChatUser.find(d.getWindow().getDecorView(), "亲密度达50解锁发图片功能哦") != null));
        assertNull(shadowOf(chat).peekNextStartedActivityForResult());

        ChatUser.call(RetrofitHelper.service().sendGift(new SendGift(her.id, Collections.singletonList("1:2"), him.id, 0)));
        for (int i = 1; i <= 10; i++) ChatUser.send(chat, "第" + i + "条"); // 20 + 20 coins of gifts, 10 messages: 50
        Shown.grantMedia();
        button(herChat, "照片").performClick();
        View sure = Shown.dialogView(R.id.btn_surec);
        Reach.check(sure.getRootView());
        sure.performClick();
        Shown.pick(chat, Shown.picture("chat-photo"));
        ChatUser.waitFor(() -> hasImage(herChat));

        View hisChat = him.use().chatWith(her).findViewById(R.id.chat_layout);
        ChatUser.waitFor(() -> hasImage(hisChat));
    }

    /** The message rows the list shows on the screen (a row with a height, inside the list's visible height). */
    static int rowsOnScreen(ChatView chat) {
        android.view.ViewGroup list = chat.getMessageLayout();
        int n = 0;
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            if (row.isShown() && row.getHeight() > 0 && row.getBottom() > 0 && row.getTop() < list.getHeight()) n++;
        }
        return n;
    }

    private static boolean hasImage(View chat) {
        for (MessageInfo m : ((ChatView) chat).mAdapter.mDataSource) {
            if (m.getMsgType() == MessageInfo.MSG_TYPE_IMAGE && new File(m.getDataPath()).length() > 0) return true;
        }
        return false;
    }

    private static MotionEvent touch(int action) {
        long now = SystemClock.uptimeMillis();
        return MotionEvent.obtain(now, now, action, 0, 0, 0);
    }
}
