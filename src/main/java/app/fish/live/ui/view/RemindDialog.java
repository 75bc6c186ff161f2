/*
 * A two-button reminder dialog built on BaseDialog's layout. bindContent sets the title, message
 * and button labels and wires the buttons, and results go to updateListener. The left button
 * reports 1 and the right reports 2, and each tap also records the choice in checked.
 */
package app.fish.live.ui.view;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

import zyxd.fish.live.R;
import zyxd.fish.live.callback.ProgressListener;

public final class RemindDialog extends BaseDialog {

    public RemindDialog(Context context) {
        super(context, R.layout.remind_system_dialog);
    }

    /**
     * Assigned by the caller; while it is null, a tap only updates checked.
     */
    public ProgressListener updateListener;
    private boolean checked;

    private void onCancelClick(View v) {
        checked = false;
        if (updateListener != null) updateListener.onUpdate(2);
    }

    private void onConfirmClick(View v) {
        checked = true;
        if (updateListener != null) updateListener.onUpdate(1);
    }

    public void bindContent(String title, String content, String leftTxt, String rightTxt) {
        TextView titleTv = (TextView) getItemView(R.id.remindDialogTitle);
        TextView contentTv = (TextView) getItemView(R.id.remindDialogContent);
        TextView leftBt = (TextView) getItemView(R.id.remindDialogButtonLeft);
        TextView rightBt = (TextView) getItemView(R.id.remindDialogButtonRight);
        titleTv.setText(title);
        contentTv.setText(content);
        leftBt.setText(leftTxt);
        rightBt.setText(rightTxt);

        // checked is reset on each bind, so the styling below always gives the right button white
        // text on circle_coner_red_one_bg and the left button grey text on the white background.
        checked = false;
        if (checked) {
            leftBt.setTextColor(Color.WHITE);
            rightBt.setTextColor(Color.parseColor("#B8B8B8"));
            leftBt.setBackgroundResource(R.drawable.circle_coner_red_one_bg);
            rightBt.setBackgroundResource(R.drawable.circle_corner_white_bg_one);
        } else {
            leftBt.setTextColor(Color.parseColor("#B8B8B8"));
            rightBt.setTextColor(Color.WHITE);
            leftBt.setBackgroundResource(R.drawable.circle_corner_white_bg_one);
            rightBt.setBackgroundResource(R.drawable.circle_coner_red_one_bg);
        }
        leftBt.setOnClickListener(this::onConfirmClick);
        rightBt.setOnClickListener(this::onCancelClick);
    }

}
