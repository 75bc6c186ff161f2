/*
 * Lets the user edit a nickname of up to ten characters. The current name arrives in the
 * "editNickName" extra and is kept in sign. A TextWatcher copies every change into newSign and
 * updates the counter and the save button style. The save handler compares the two values and,
 * when a change should be kept, writes field "b" through ProfileEditor and sets Constants.nickName
 * before closing.
 */
package zyxd.fish.live.ui.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.callenia.baselibrary.utils.AppUtils;
import com.callenia.baselibrary.utils.Constants;

import zyxd.fish.live.R;
import zyxd.fish.live.overlay.ProfileEditor;
import fish.live.utils.AppHelper2;

public class EditNickNameActivity extends MyBaseActivity {
    /**
     * The original nickname from the intent, which may be null or empty.
     */
    private String sign;
    /**
     * The last text seen by the watcher; it stays null until the user edits, because the initial
     * setText runs before the watcher is attached.
     */
    private String newSign;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.edit_nick_name_view);
        Intent intent = getIntent();
        this.sign = intent.getStringExtra("editNickName");
        initTopView();
        initContentView();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        back();
    }

    /**
     * Shared exit for the back button, the save button and onBackPressed: it drops both values and
     * finishes.
     */
    private void back() {
        sign = null;
        newSign = null;
        finish();
    }

    private void initTopView() {
        AppUtils.setTransBg(this);
        LinearLayout topBarBox = findViewById(R.id.topStatuesBar);
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) topBarBox.getLayoutParams();
        params.height = AppUtils.getStatusBarHeight(this);
        topBarBox.setLayoutParams(params);
    }

    private void initContentView() {
        RelativeLayout back = findViewById(R.id.editBack);
        back.setOnClickListener(v -> back());
        RelativeLayout save = findViewById(R.id.editSave);
        // With no original name, any non-empty entry is saved and the screen always closes.
        // Otherwise an untouched or unchanged name closes without saving, and a cleared field
        // shows a toast and stays open. Anything else is saved: sign "Tom" with newSign "Tim"
        // saves "Tim".
        save.setOnClickListener(v -> {
            //保存
            if (TextUtils.isEmpty(sign)) {
                if (!TextUtils.isEmpty(newSign)) {
                    Constants.nickName = newSign;
                    ProfileEditor.getInstance().saveProfileField(EditNickNameActivity.this, "b", newSign, -1);
                }
                back();
                return;
            }
            if (newSign == null || sign.equals(newSign)) {
                back();
                return;
            }
            // An empty newSign, meaning the field was cleared, ends up here.
            if (TextUtils.isEmpty(newSign)) {
                AppHelper2.showToast("请填写昵称");
                return;
            }
            Constants.nickName = newSign;
            ProfileEditor.getInstance().saveProfileField(EditNickNameActivity.this, "b", newSign, -1);
            back();
        });
        TextView editSignCount = findViewById(R.id.editSignCount);
        TextView editSaveTv = findViewById(R.id.editSaveTv);
        EditText editSignEdit = findViewById(R.id.editSignEdit);
        if (!TextUtils.isEmpty(sign)) {
            // Runs before addTextChangedListener, so the watcher does not fire and newSign stays
            // null.
            editSignEdit.setText(sign);
            editSignCount.setText(sign.length() + "/10");
        }
        editSignEdit.addTextChangedListener(getTextChangeListener(editSignEdit, editSignCount, save, editSaveTv));
        ImageView editClear = findViewById(R.id.editSignClear);
        // Setting empty text fires the watcher, which makes newSign empty and greys the save
        // button.
        editClear.setOnClickListener(v -> {
            editSignEdit.setText("");
            editSignEdit.setHint("在此写下您的昵称～");
        });
    }

    /**
     * afterTextChanged runs last and overwrites the counter with the real text length, for example
     * "Tim" gives "3/10". The button stays grey while the text is empty or equal to the original,
     * and turns white-on-purple once it differs.
     */
    private TextWatcher getTextChangeListener(EditText editSignEdit, TextView editSignCount, RelativeLayout save, TextView editSaveTv) {
        return new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                editSignCount.setText(count + "/10");
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                editSignCount.setText(count + "/10");
            }

            @Override
            public void afterTextChanged(Editable s) {
                String msg = AppHelper2.getEditTextString(editSignEdit);
                newSign = msg;
                if (TextUtils.isEmpty(msg)) {
                    editSignCount.setText("0/10");
                    editSaveTv.setTextColor(Color.parseColor("#999999"));
                    save.setBackgroundResource(R.drawable.ui1_radius40_d6d6d6_bg);
                } else {
                    editSignCount.setText(msg.length() + "/10");
                    if (msg.equals(sign)) {
                        editSaveTv.setTextColor(Color.parseColor("#999999"));
                        save.setBackgroundResource(R.drawable.ui1_radius40_d6d6d6_bg);
                    } else {
                        editSaveTv.setTextColor(Color.WHITE);
                        save.setBackgroundResource(R.drawable.ui1_radius40_b857f4_bg);
                    }
                }
            }
        };
    }
}
