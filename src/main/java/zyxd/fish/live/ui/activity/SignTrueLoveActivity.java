/*
 * Edits the user's declaration text passed in the "editSign" extra and uploads it only when it
 * changed. sign holds the original value and newSign the latest text. A text watcher updates
 * newSign on each edit and also refreshes the character counter and the save button's style. The
 * save handler uploads newSign through UserInfoManager, mirrors it into Constants.trueLoveSign,
 * then always closes the page.
 */
package zyxd.fish.live.ui.activity;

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
import com.callenia.baselibrary.utils.LogUtil;

import zyxd.fish.live.R;
import zyxd.fish.live.manager.UserInfoManager;
import fish.live.utils.CommonUtil;

public class SignTrueLoveActivity extends MyBaseActivity {
    private String TAG = "真爱宣言编辑";

    /**
     * newSign stays null until the first edit, because the original text is put into the field
     * before the watcher is attached.
     */
    private String sign, newSign;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.sign_true_love_view);
        sign = getIntent().getStringExtra("editSign");
        initTopView();
        initContentView();
    }

    private void initTopView() {
        AppUtils.setTransBg(this);
        LinearLayout topStatues = findViewById(R.id.topStatuesBar);
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) topStatues.getLayoutParams();
        // Makes the top spacer exactly as tall as the status bar, so content starts below it once
        // the background is made transparent.
        params.height = AppUtils.getStatusBarHeight(this);
        topStatues.setLayoutParams(params);
    }

    private void initContentView() {
        RelativeLayout back = findViewById(R.id.editBack);
        back.setOnClickListener(view -> {
            back();
        });
        RelativeLayout save = findViewById(R.id.editSave);
        save.setOnClickListener(view -> {
            // An empty new text is never uploaded. With no original, any non-empty text is saved;
            // with an original, the text must be non-empty and differ from it. Example: with
            // original "hi" left untouched, newSign is null, so nothing is sent and the page just
            // closes.
            if(TextUtils.isEmpty(sign)){
                LogUtil.d(TAG, "旧等于空，旧内容= " + sign);
                if(!TextUtils.isEmpty(newSign)){
                    LogUtil.d(TAG, "新不为空，存新内容到接口= " + sign);
                    Constants.trueLoveSign = newSign;
                    UserInfoManager.getInstance().updateUserInfo(this, "f", newSign, -1);
                }
            }else{
                if(!TextUtils.isEmpty(newSign) && !sign.equals(newSign)){
                    LogUtil.d(TAG, "旧等于新，--旧内容= " + sign + "--新内容= " + newSign);
                    Constants.trueLoveSign = newSign;
                    UserInfoManager.getInstance().updateUserInfo(this, "f", newSign, -1);
                }
            }
            back();
        });
        EditText et = findViewById(R.id.editSignEdit);
        TextView count = findViewById(R.id.editSignCount);
        TextView saveTv = findViewById(R.id.editSaveTv);
        if(!TextUtils.isEmpty(sign)){
            et.setText(sign);
            // The counter starts at the original length, e.g. "hello" shows 5/40.
            count.setText(sign.length() + "/40");
        }
        et.addTextChangedListener(getTextChangeListener(et, count, save, saveTv));
        ImageView clear = findViewById(R.id.editSignClear);
        clear.setOnClickListener(view -> {
            et.setText("");
            et.setHint("在此写下您的真爱宣言～");
        });
    }

    private TextWatcher getTextChangeListener(EditText et, TextView count, RelativeLayout save, TextView saveTv) {
        return new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int before, int count1) {
                // beforeTextChanged and onTextChanged write the replaced and inserted character
                // counts, but afterTextChanged runs last and overwrites the counter with the full
                // length. Example: typing one letter after "ab" shows 0/40, then 1/40, then 3/40.
                count.setText(before + "/40");
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count1) {
                count.setText(count1 + "/40");
            }

            @Override
            public void afterTextChanged(Editable s) {
                String data = CommonUtil.getInputText(et);
                newSign = data;
                LogUtil.d(TAG, "afterTextChanged--data= " + data + "--newSign= " + newSign);
                // The button is highlighted when the text differs from the original. An emptied
                // field counts as a change only when an original existed; otherwise the button
                // stays dimmed.
                if(TextUtils.isEmpty(data)){
                    count.setText("0/40");
                    if(!TextUtils.isEmpty(sign)){
                        saveTv.setTextColor(Color.WHITE);
                        save.setBackgroundResource((R.drawable.ui1_radius40_b857f4_bg));
                    }else{
                        saveTv.setTextColor(Color.parseColor("#999999"));
                        save.setBackgroundResource((R.drawable.ui1_radius40_d6d6d6_bg));
                    }
                }else{
                    count.setText(data.length() + "/40");
                    if(!data.equals(sign)){
                        saveTv.setTextColor(Color.WHITE);
                        save.setBackgroundResource((R.drawable.ui1_radius40_b857f4_bg));
                    }else{
                        saveTv.setTextColor(Color.parseColor("#999999"));
                        save.setBackgroundResource((R.drawable.ui1_radius40_d6d6d6_bg));
                    }
                }
            }
        };
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Runs the default handling, then resets both texts and finishes through back.
        back();
    }

    private void back(){
        // Both the save handler and the back paths end here, clearing the original and edited
        // texts before finishing.
        sign = null;
        newSign = null;
        SignTrueLoveActivity.this.finish();
    }
}
