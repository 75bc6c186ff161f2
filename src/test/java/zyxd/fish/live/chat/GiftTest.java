package zyxd.fish.live.chat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static zyxd.fish.live.chat.ChatUser.waitFor;
import static zyxd.fish.live.chat.ChatUser.waitText;

import android.view.View;

import com.opensource.svgaplayer.SVGAImageView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import app.fish.live.ui.view.BottomRechargeDialog;
import zyxd.fish.live.R;
import zyxd.fish.live.Shown;
import zyxd.fish.live.ui.activity.ChatActivity;

/** Job 26: a gift from the chat's gift panel costs its price, plays its animation and reaches the other; too few coins open the recharge offer. */
@RunWith(RobolectricTestRunner.class)
public class GiftTest {
    @Test
    public void giftCostsItsPriceAndReachesTheOtherUser() throws Exception {
        ChatUser her = new ChatUser("13960026001", 0, "小琪");
        ChatUser him = new ChatUser("13960026002", 1, "阿伦");
        ChatActivity chat = him.use().chatWith(her);
        ChatUser.button(chat.findViewById(R.id.chat_layout), "礼物").performClick();
        View panel = Shown.dialogView(R.id.rcl_gift).getRootView();
        waitText(panel, "玫瑰");
        assertEquals("20", Shown.text(panel, R.id.tv_user_gold_num));
        panel.findViewById(R.id.btn_send_gift).performClick();
        waitText(chat.findViewById(R.id.chat_layout), "[礼物]");
        assertEquals(10, him.stored("free"));
        // An animated gift plays its art, fetched from the gift's address: the player is handed the parsed movie.
        SVGAImageView art = chat.findViewById(R.id.svga_view);
        waitFor(() -> art.getCallback() != null);

        // The animated gift closed the panel: it opens again for the next gift.
        ChatUser.button(chat.findViewById(R.id.chat_layout), "礼物").performClick();
        panel = Shown.dialogView(R.id.rcl_gift).getRootView();
        ChatUser.clickable(waitText(panel, "爱心")).performClick();
        panel.findViewById(R.id.btn_send_gift).performClick();
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof BottomRechargeDialog);
        assertEquals(10, him.stored("free"));

        her.use();
        View list = ChatUser.chatTab().findViewById(R.id.rcl_chat_list);
        assertTrue(ChatUser.find(ChatUser.row(waitText(list, "阿伦")), "[礼物]") != null);
    }
}
