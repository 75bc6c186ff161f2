/*
 * Tests two notice paths. A gift he sends through the HTTP service must put a system-message row
 * in her chat list with the income text, and the system notices page must show it as well. His
 * like on her newly published post must appear in her post notices page, even with an empty custom
 * message inserted from the dynamic_tips conversation. Each service call is made after use() of
 * the user it acts for.
 */
package zyxd.fish.live.chat;

import static org.junit.Assert.assertNotNull;
import static zyxd.fish.live.chat.ChatUser.waitText;

import android.app.Activity;
import android.view.View;

import com.callenia.baselibrary.bean.PersonaDynamicRequest;
import com.callenia.baselibrary.bean.SendGift;
import com.callenia.baselibrary.bean.likeDynamicRequest;
import com.callenia.baselibrary.bean.publishDynamicRequest;
import com.tencent.imsdk.v2.V2TIMManager;

import java.util.Collections;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import zyxd.fish.live.R;
import zyxd.fish.live.Shown;
import zyxd.fish.live.http.RetrofitHelper;
import zyxd.fish.live.mvp.model.FindModel;
import zyxd.fish.live.ui.activity.DynamicNotifyActivity;
import zyxd.fish.live.ui.activity.HomeActivity;
import zyxd.fish.live.ui.activity.SystemInfoActivity;

/** Job 22: a system notice (a gift's income) heads the chat list and opens in the system notices page; a like reaches the post notices. */
@RunWith(RobolectricTestRunner.class)
public class NoticesTest {
    @Test
    public void systemNoticeShowsInTheChatListAndItsPage() throws Exception {
        ChatUser her = new ChatUser("13960022001", 0, "小悦");
        ChatUser him = new ChatUser("13960022002", 1, "阿豪");
        him.use();
        // The gift is sent through the service rather than the gift panel, since only the notice
        // it produces is tested.
        ChatUser.call(RetrofitHelper.service().sendGift(new SendGift(him.id, Collections.singletonList("1:1"), her.id, 0)));

        her.use();
        HomeActivity home = ChatUser.chatTab();
        View row = ChatUser.row(waitText(home.findViewById(R.id.rcl_chat_list), "系统消息"));
        waitText(row, "收到礼物");
        row.performClick();
        // Robolectric does not start the activity the row click requested, so it is built from
        // that intent.
        Activity notices = Robolectric.buildActivity(SystemInfoActivity.class, Shown.started(home)).setup().get();
        assertNotNull(waitText(notices.findViewById(R.id.system_content_container), "阿豪送给你玫瑰，收益已到账"));
    }

    /** A like on her post reaches her post notices (DynamicNotifyActivity, which nothing in the first commit opens); a notice with an empty payload beside it is skipped. */
    @Test
    public void likeShowsInThePostNotices() throws Exception {
        ChatUser her = new ChatUser("13960022003", 0, "小晴");
        ChatUser him = new ChatUser("13960022004", 1, "阿乐");
        her.use();
        ChatUser.call(RetrofitHelper.service().publishDynamicResult(new publishDynamicRequest(her.id, 2, "春天来了", "dynamic/img/1.png", "")));
        // Her own dynamic list, read as her, gives the new post's id through the first item's
        // getA(), which the like below needs.
        String post = ChatUser.call(FindModel.getPersonaDynamicList(new PersonaDynamicRequest(her.id, her.id, 1))).getData().getItems().get(0).getA();
        him.use();
        ChatUser.call(RetrofitHelper.service().likeDynamic(new likeDynamicRequest(him.id, post, 1)));
        her.use();
        // Inserted into her local storage just before the page is built, so the page reads it
        // together with the like.
        V2TIMManager.getMessageManager().insertC2CMessageToLocalStorage(
                V2TIMManager.getMessageManager().createCustomMessage(new byte[0]), "dynamic_tips", "dynamic_tips", null);
        Activity notices = Robolectric.buildActivity(DynamicNotifyActivity.class).setup().get();
        assertNotNull(waitText(notices.findViewById(R.id.rcl_anchor), "赞了你的动态"));
    }
}
