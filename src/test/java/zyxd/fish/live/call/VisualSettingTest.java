/*
 * Checks the video price setting: from the settings row the test follows to the price page, waits
 * for the backend's price of 60 to fill the label, opens the wheel, moves it to its second option
 * and confirms. Both the label and the backend's stored video price must then read 30. The two
 * find helpers walk the window's view tree to reach the dialog's wheel by type and its confirm
 * button by text.
 */
package zyxd.fish.live.call;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.callenia.baselibrary.widget.datepicker.widget.WheelView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import zyxd.fish.live.AppRunner;
import zyxd.fish.live.R;
import zyxd.fish.live.Reach;
import zyxd.fish.live.ui.activity.SettingActivity;
import zyxd.fish.live.ui.activity.VisualSettingActivity;

/** Job 32: the video price, chosen on the price page from the options the backend offers. */
@RunWith(RobolectricTestRunner.class)
public class VisualSettingTest {
    @Test
    public void videoPriceIsChosenFromTheWheelAndStored() throws Exception {
        AppRunner.backend();
        Phone me = new Phone("13700007201", 0, "价格").use();
        Activity settings = me.open(SettingActivity.class, new Intent());
        settings.findViewById(R.id.layout_price_set).performClick();
        Activity page = me.follow(VisualSettingActivity.class);
        TextView price = page.findViewById(R.id.tv_video_price);
        AppRunner.idleUntil(() -> price.getText().length() > 0, 10_000);
        assertEquals("60", price.getText().toString());
        Reach.check(page);
        page.findViewById(R.id.video_price_set).performClick();
        WheelView<?> wheel = find(page.getWindow().getDecorView(), WheelView.class);
        assertEquals("60金币", wheel.getSelectionItem());
        // Index 1 is the second option, which the checks below require to be the 30-coin one.
        wheel.setSelection(1);
        find(page.getWindow().getDecorView(), "确定").performClick();
        Phone.pass(600);
        AppRunner.idleUntil(() -> price.getText().toString().equals("30"), 10_000);
        // The label alone could change before the save lands, so the backend's own stored price is
        // awaited too.
        AppRunner.idleUntil(() -> me.price("video") == 30, 10_000);
    }

    @SuppressWarnings("unchecked")
    static <T extends View> T find(View root, Class<T> type) {
        if (type.isInstance(root)) return (T) root;
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                T found = find(((ViewGroup) root).getChildAt(i), type);
                if (found != null) return found;
            }
        }
        return null;
    }

    static View find(View root, String text) {
        // contentEquals needs the whole text to match, so only a view reading exactly the given
        // text counts, not one that merely contains it.
        if (root instanceof TextView && text.contentEquals(((TextView) root).getText())) return root;
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View found = find(((ViewGroup) root).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }
}
