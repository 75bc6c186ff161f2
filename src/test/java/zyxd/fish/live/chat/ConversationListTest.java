/*
 * Drives the chat tab as her after he sends her one text: his row must show that text with an
 * unread count of 1, then the long-press sheet pins the conversation, marks all read and deletes
 * it, and each step is confirmed by waiting on the row's views. Each action is reached through the
 * most recent dialog, so the steps must run in this order: long press, sheet button, then confirm.
 */
package zyxd.fish.live.chat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static zyxd.fish.live.chat.ChatUser.find;
import static zyxd.fish.live.chat.ChatUser.waitFor;
import static zyxd.fish.live.chat.ChatUser.waitText;

import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import zyxd.fish.live.R;
import zyxd.fish.live.Reach;
import zyxd.fish.live.ui.activity.HomeActivity;

/** Job 20: the chat tab lists what the other user sent, with its unread count; pin, mark all read, delete. */
@RunWith(RobolectricTestRunner.class)
public class ConversationListTest {
    @Test
    public void chatTabListsTheOtherUsersMessageAndManagesIt() throws Exception {
        ChatUser her = new ChatUser("13960020001", 0, "小红");
        ChatUser him = new ChatUser("13960020002", 1, "阿明");
        // Sending as him first creates the conversation that her list shows with one unread
        // message.
        ChatUser.send(him.use().chatWith(her), "晚上好");

        her.use();
        HomeActivity home = ChatUser.chatTab();
        View list = home.findViewById(R.id.rcl_chat_list);
        View row = ChatUser.row(waitText(list, "阿明"));
        Reach.check(home);
        assertNotNull(find(row, "晚上好"));
        assertEquals("1", ((TextView) row.findViewById(R.id.tv_unread_num)).getText().toString());

        row.performLongClick();
        sheet(R.id.conversationTopBt).performClick();
        // The row is found afresh by name inside the wait, so each poll reads whichever row the
        // list holds now; pinning is seen only through that row's background colour.
        waitFor(() -> ((ColorDrawable) ChatUser.row(find(list, "阿明")).getBackground()).getColor() == 0xFFF4F4F4);

        ChatUser.row(find(list, "阿明")).performLongClick();
        sheet(R.id.conversationReadBt).performClick();
        // Mark-all-read opens a confirmation, which is now the latest dialog, so sheet finds its
        // sure button there.
        sheet(R.id.btn_sure).performClick();
        waitFor(() -> ChatUser.row(find(list, "阿明")).findViewById(R.id.layout_unread_num).getVisibility() == View.GONE);

        ChatUser.row(find(list, "阿明")).performLongClick();
        sheet(R.id.conversationDeleteBt).performClick();
        sheet(R.id.btn_sure).performClick();
        waitFor(() -> find(list, "阿明") == null);
        // Deleting the conversation also removes its last-message text from the list.
        assertNull(find(list, "晚上好"));
    }

    /** A view of the dialog shown last (the long-press sheet, or its confirmation). */
    private static View sheet(int id) {
        // Only the latest dialog is searched, so a view from an earlier dialog gives null.
        return ShadowDialog.getLatestDialog().findViewById(id);
    }
}
