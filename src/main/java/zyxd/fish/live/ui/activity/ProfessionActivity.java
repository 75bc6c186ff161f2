/*
 * Shows a portrait screen for picking an occupation from a two-level list of categories and the
 * job names inside them. onCreate sizes the status-bar spacer and top bar, then loadData builds an
 * ordered map from category label to job names and passes it to loadProfessionType.
 * loadProfessionType inflates one row per category, preselects the row matching the given label
 * and fills the job list through loadProfession. The fields clickCheckTv and clickUnCheckTv,
 * shared by every category click handler, track the selected row. Tapping a job saves it through
 * ProfileEditor when it differs from Constants.profession, stores it there and closes the screen.
 */
package zyxd.fish.live.ui.activity;

import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.callenia.baselibrary.utils.AppUtils;
import com.callenia.baselibrary.utils.Constants;
import com.callenia.baselibrary.utils.ZyBaseAgent;

import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;

import zyxd.fish.live.R;
import zyxd.fish.live.overlay.ContactStateHelper;
import zyxd.fish.live.overlay.ProfileEditor;
import fish.live.utils.AppHelper2;

public class ProfessionActivity extends MyBaseActivity {

    /**
     * Checked and unchecked views of the currently selected category row; a category click hides
     * this pair's checked view before taking over the new row's pair, so one row at a time shows
     * as checked.
     */
    private TextView clickCheckTv = null;
    private TextView clickUnCheckTv = null;

    /**
     * Drops the selected-row view references and finishes; reached from the top bar's back action,
     * from system back and after a job is picked.
     */
    private void back() {
        if (clickCheckTv != null) {
            clickCheckTv = null;
        }

        if (clickUnCheckTv != null) {
            clickUnCheckTv = null;
        }

        finish();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        back();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        setContentView(R.layout.profession_layout);
        ZyBaseAgent.cacheActivity(this);

        initTopView();

        loadData();
    }

    private void initTopView() {
        AppUtils.setTransBg(this);
        LinearLayout bar = findViewById(R.id.topStatuesBar);//取出来
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) bar.getLayoutParams();
        params.height = AppUtils.getStatusBarHeight(this);//把状态栏的高度赋值给顶部栏的高度
        bar.setLayoutParams(params);

        AppHelper2.setupTopBarSimple(this, "请选择职业", false, v -> back());
    }

    private void loadData() {
        ContactStateHelper.getInstance();
        // LinkedHashMap keeps insertion order, so categories appear on screen in the order they
        // are put here.
        LinkedHashMap<String, List<String>> data = new LinkedHashMap<>();
        // Each list strips spaces and splits on "、", so "不限、自由职业" becomes ["不限", "自由职业"];
        // Arrays.asList wraps the split array in a fixed-size list.
        List<String> data1 = Arrays.asList("不限、自由职业".replaceAll(" ", "").split("、"));
        data.put("不限", data1);
        List<String> data2 = Arrays.asList("不限、销售、业务员、业务跟单、市场拓展、销售管理".replaceAll(" ", "").split("、"));
        data.put("销售/业务", data2);
        List<String> data3 = Arrays.asList("不限、客服、前台、文员、秘书、行政助理、人事行政、人事行政管理".replaceAll(" ", "").split("、"));
        data.put("人事/行政", data3);
        List<String> data4 = Arrays.asList("不限、普工、技工、质检QC、物料管理PMC、生产管理、副厂长、厂长、外贸、跨境电商、采购、贸易、批发商".replaceAll(" ", "").split("、"));
        data.put("生产/贸易", data4);
        List<String> data5 = Arrays.asList("不限、快递员、送货员、司机、物流专员、仓库管理、物流管理、驾校教练、乘务员、空乘、飞行员、长途货运、海运".replaceAll(" ", "").split("、"));
        data.put("物流/运输/交通", data5);
        List<String> data6 = Arrays.asList("不限、服务员、收银员、送餐员、餐饮管理、酒店管理、厨师、厨工、咖啡师、店员、导购员、售货员、店长、导游、美容师、美发师、健身教练、技师、家政服务、婚庆服务".replaceAll(" ", "").split("、"));
        data.put("服务业", data6);
        List<String> data7 = Arrays.asList("不限、个体经营、私营企业主、经销商、网店店主".replaceAll(" ", "").split("、"));
        data.put("个体经营", data7);
        List<String> data8 = Arrays.asList("不限、总经理、副总经理、合伙人、中层管理、企业高管、公司董事".replaceAll(" ", "").split("、"));
        data.put("高级管理", data8);
        List<String> data9 = Arrays.asList("不限、投资人、股票基金、金融证券、期货外汇、保险从业、银行从业、拍卖担保".replaceAll(" ", "").split("、"));
        data.put("金融/投资/保险", data9);
        List<String> data10 = Arrays.asList("不限、装修装潢、房产经纪、置业顾问、建筑工程师、房产开发、房产策划、工程承包、工程管理、工程造价、物业管理、物业招商、物业保安".replaceAll(" ", "").split("、"));
        data.put("建筑/房地产", data10);
        List<String> data11 = Arrays.asList("不限、演员艺人、模特、艺人经纪人、主持人、主播、导演、摄影师、影视制作、制片人、影视从业者".replaceAll(" ", "").split("、"));
        data.put("影视/媒体", data11);
        List<String> data12 = Arrays.asList("不限、市场营销、市场推广、公关媒介、品牌策划、活动策划、设计师、动画师、广告从业师".replaceAll(" ", "").split("、"));
        data.put("广告/市场/公关", data12);
        List<String> data13 = Arrays.asList("不限、主编、作家、撰稿人、文案、记者、出版发行、音乐、舞蹈、美术绘画、艺术收藏、传媒从业者".replaceAll(" ", "").split("、"));
        data.put("传媒/艺术", data13);
        List<String> data14 = Arrays.asList("不限、医生、护士、药剂师、兽医、营养师、医疗管理、医疗器械、生物工程".replaceAll(" ", "").split("、"));
        data.put("医疗/制药/生物", data14);
        List<String> data15 = Arrays.asList("不限、财务、会计师、审计师、律师、法务、翻译、咨询顾问、心理咨询师".replaceAll(" ", "").split("、"));
        data.put("法律/财务/咨询", data15);
        List<String> data16 = Arrays.asList("不限、IT工程师、程序员、测试工程师、运维工程师、互联网运营、IT技术管理、项目管理、UI设计、产品经理、网络推广、通信工程师、电子工程师".replaceAll(" ", "").split("、"));
        data.put("IT/互联网/通信", data16);
        List<String> data17 = Arrays.asList("不限、教师、幼师、培训师、讲师、助教、教务管理、大学教授".replaceAll(" ", "").split("、"));
        data.put("教育/培训", data17);
        List<String> data18 = Arrays.asList("不限、公务员、军人、警察、单位管理、政府机构从业、科研管理".replaceAll(" ", "").split("、"));
        data.put("政府/单位", data18);
        // No separator here, so this category yields a one-element list whose single entry is
        // saved as-is when tapped.
        List<String> data19 = Arrays.asList("在校学生".replaceAll(" ", "").split("、"));
        data.put("在校学生", data19);
        List<String> data20 = Arrays.asList("不限、花艺师、园艺师、种植业、养殖业、林牧业、渔业、农场主".replaceAll(" ", "").split("、"));
        data.put("农林牧渔", data20);
        // The preselected category is fixed to "不限", the first key, so the screen always opens on
        // that row rather than on a stored value.
        String userProfession = "不限";
        loadProfessionType(data, userProfession);
    }


    /**
     * Rebuilds the job list for one category; info is that category's label, used when the "不限"
     * entry is chosen.
     */
    private void loadProfession(List<String> data, String info) {
        if (data == null) {
            return;
        }

        LinearLayout professionNameParent = findViewById(R.id.professionNameParent);
        // Clearing first keeps a category switch from appending its jobs below the previous
        // category's.
        professionNameParent.removeAllViews();

        for (String d : data) {
            View v = getLayoutInflater().inflate(R.layout.profession_name_item_view, null, false);
            TextView professionName = v.findViewById(R.id.professionName);
            professionName.setText(d);
            professionNameParent.addView(v);
            professionName.setOnClickListener(v1 -> {
                // Choosing "不限" saves the category label itself, e.g. "不限" under "销售/业务" stores
                // "销售/业务", while under the first category it stores "不限".
                if ("不限".equals(d)) {
                    // The profile is written only when the value changes; Constants.profession is
                    // updated either way before the screen closes.
                    if (!info.equals(Constants.profession)) {
                        ProfileEditor.getInstance().saveProfileField(this, "o", info, -1);
                    }
                    Constants.profession = info;
                } else {
                    if (!d.equals(Constants.profession)) {
                        ProfileEditor.getInstance().saveProfileField(this, "o", d, -1);
                    }
                    Constants.profession = d;
                }
                back();
            });
        }
    }


    /**
     * Each category row holds two TextViews with the same text, and which one is visible marks the
     * row as selected or not.
     */
    private void loadProfessionType(LinkedHashMap<String, List<String>> data, String info) {
        LinearLayout professionTypeParent = findViewById(R.id.professionTypeParent);
        for (String key : data.keySet()) {
            View v = getLayoutInflater().inflate(R.layout.profession_type_item_view, null, false);
            TextView professionTypeCheck = v.findViewById(R.id.professionTypeCheck);
            TextView professionTypeUnCheck = v.findViewById(R.id.professionTypeUnCheck);

            professionTypeCheck.setText(key);
            professionTypeUnCheck.setText(key);

            // The matching row becomes the tracked selection and its jobs fill the job list
            // immediately.
            if (key.equals(info)) {
                clickCheckTv = professionTypeCheck;
                clickUnCheckTv = professionTypeUnCheck;
                List<String> strings = data.get(key);
                loadProfession(strings, key);
                professionTypeUnCheck.setVisibility(View.GONE);
                professionTypeCheck.setVisibility(View.VISIBLE);
            } else {
                professionTypeUnCheck.setVisibility(View.VISIBLE);
                professionTypeCheck.setVisibility(View.GONE);
            }

            // Only the unchecked view gets a listener, and it is hidden on the selected row, so
            // tapping the already-selected category does nothing.
            professionTypeUnCheck.setOnClickListener(v1 -> {
                // Restores the previous selection to its unchecked look before the tracked pair is
                // replaced below.
                if (clickCheckTv != null) {
                    clickCheckTv.setVisibility(View.GONE);
                }

                if (clickUnCheckTv != null) {
                    clickUnCheckTv.setVisibility(View.VISIBLE);
                }
                // The lambda captures this row's key, so each row reloads its own job list.
                List<String> strings = data.get(key);
                loadProfession(strings, key);
                clickCheckTv = professionTypeCheck;
                clickUnCheckTv = professionTypeUnCheck;
                professionTypeCheck.setVisibility(View.VISIBLE);
                professionTypeUnCheck.setVisibility(View.GONE);


            });
            professionTypeParent.addView(v);
        }
    }


    @Override
    public void onResume() {
        super.onResume();
        // Registers the activity again with ZyBaseAgent each time it returns to the foreground, as
        // onCreate does on first launch.
        ZyBaseAgent.cacheActivity(this);
    }
}
