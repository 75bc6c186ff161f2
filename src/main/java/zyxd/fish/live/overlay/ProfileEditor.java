/*
 * Fills the activity's profile-editing screen from a PersonaRespond: avatar, voice sign, true-love
 * declaration, the base and extra info rows, character and hobby tags, and the album strip. Each
 * row or section gets a click handler that opens a GiftCountdownHelper picker or a separate
 * editing activity. Picker results go through the saveXxx helpers, which skip unchanged picks and
 * call saveProfileField. That builds a ModifyUserInfo in which only the slot matching the key
 * carries the value, and sends it with HttpApi.modifyUserInfo. Views edited in other activities
 * are held through weak references plus values in Constants, and each successful update writes
 * those values back into the still-alive views.
 */
package zyxd.fish.live.overlay;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.callenia.baselibrary.bean.EditInfoOne;
import com.callenia.baselibrary.bean.EditInfoThree;
import com.callenia.baselibrary.bean.EditInfoTwo;
import com.callenia.baselibrary.bean.EditUserBaseInfo;
import com.callenia.baselibrary.bean.EditUserDetailInfo;
import com.callenia.baselibrary.bean.ModifyUserInfo;
import com.callenia.baselibrary.bean.PersonaRespond;
import com.callenia.baselibrary.bean.PicOrVideoList;
import com.callenia.baselibrary.utils.AppUtils;
import com.callenia.baselibrary.utils.Constants;
import com.callenia.baselibrary.utils.GlideUtil;
import com.callenia.baselibrary.utils.LogUtil;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Set;

import zyxd.fish.live.R;
import zyxd.fish.live.banner.UserConfig;
import zyxd.fish.live.callback.ProgressListener;
import zyxd.fish.live.callback.VoidCallback;
import zyxd.fish.live.home.CallbackAdapter;
import zyxd.fish.live.home.HttpApi;
import zyxd.fish.live.ui.activity.EditNickNameActivity;
import zyxd.fish.live.ui.activity.ProfessionActivity;
import zyxd.fish.live.ui.activity.SignTrueLoveActivity;
import zyxd.fish.live.ui.activity.SoundSignActivity;
import app.fish.live.ui.view.MyRoundImageView;
import fish.live.utils.AppHelper2;

/**
 * 功能：编辑资料帮助类
 */

public class ProfileEditor {
    /**
     * Shared instance created on first getInstance call; the weak view references, the
     * voice-playing flag and albumUrls all live on it, so every screen using the helper shares
     * that state.
     */
    private static ProfileEditor instance;
    // 编辑昵称的控件
    WeakReference<TextView> nickNameView;
    // 真爱宣言控件
    WeakReference<TextView> trueLoveView;
    // 职业控件
    WeakReference<TextView> professionView;

    /**
     * Lazily creates the shared instance. The null check is repeated inside the lock so a thread
     * that waited on the lock reuses the instance the first thread created.
     */
    public static ProfileEditor getInstance() {
        if (instance == null) {
            synchronized (ProfileEditor.class) {
                if (instance == null) {
                    instance = new ProfileEditor();
                }
            }
        }
        return instance;
    }

    /**
     * Resolves the url through AppHelper2.getVoiceFilePath, the same call showAlbum uses for album
     * images, and loads the result into the editIcon view as a circle.
     */
    public static void loadAvatar(Activity ctx, String url) {
        ImageView img = ctx.findViewById(R.id.editIcon);
        AppUtils.loadCircleIv(ctx, img, AppHelper2.getVoiceFilePath(ctx, url));
    }

    // 设置语音签名
    public final void showVoiceRecord(final Activity ctx, final PersonaRespond userInfo) {
        // An empty sign selects the not-recorded layout below; a non-empty one is handed to the
        // player when the background is clicked.
        final String sign = userInfo.getVoiceSign();
        final TextView record = (TextView) ctx.findViewById(R.id.editRecord);
        TextView text = (TextView) ctx.findViewById(R.id.editVoidText);
        final ImageView play = (ImageView) ctx.findViewById(R.id.editVoidPlay);
        RelativeLayout pause = (RelativeLayout) ctx.findViewById(R.id.editVoidPause);
        LinearLayout bg = (LinearLayout) ctx.findViewById(R.id.editVoidBg);

        // 录制或重新录制
        record.setOnClickListener(v1 -> {
            // The label is read at click time, not when the listener is attached, so it reflects
            // the text set further down: "去录制" logs the first-record event, any other text logs
            // the re-record event. Both cases open SoundSignActivity.
            boolean recordNo = "去录制".equals(AppUtils.getStringByTv(record));
            AppHelper2.recordStatEvent(ctx, recordNo ? "click_Record_InEditInformation" : "click_Rerecord_InEditInformation");
            ctx.startActivity(new Intent(ctx, SoundSignActivity.class));
        });

        // 未录制
        if (AppUtils.isEmpty(sign)) {
            // Nothing recorded: hide the play and pause controls and the clickable background, and
            // show only the placeholder text, so there is nothing to play.
            play.setVisibility(View.GONE);
            pause.setVisibility(View.GONE);
            text.setVisibility(View.VISIBLE);
            bg.setVisibility(View.GONE);
            record.setText("去录制");
        } else {
            // 赋值操作
            bg.setVisibility(View.VISIBLE);
            // Recorded: the background becomes the play/stop toggle and the pause icon is the idle
            // state.
            pause.setVisibility(View.VISIBLE);
            record.setText("重新录制");
            // The length view is also passed to the player and to stopCountdown, which receive the
            // full duration as well.
            final TextView length = (TextView) ctx.findViewById(R.id.editVoiceLength);
            final int time = userInfo.getVoiceTime();
            // Duration in seconds followed by two apostrophes, e.g. a time of 12 shows as 12''.
            length.setText(time + "''");

            // 是否播放语音
            bg.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // voicePlaying is a field of the shared instance, so one flag governs every
                    // voice background wired by this helper. A click while idle starts playback; a
                    // click while playing stops it.
                    if (!voicePlaying) {
                        voicePlaying = true;
                        text.setVisibility(View.GONE);
                        play.setVisibility(View.VISIBLE);
                        pause.setVisibility(View.GONE);
                        // 播放语音
                        GiftCountdownHelper.getInstance().playVoice(ctx, length, time, play, pause, sign, R.drawable.play_voice_two, new VoidCallback() {
                            @Override
                            public void onCallback() {
                                // Playback finished on its own: clear the flag so the next click
                                // starts playing again instead of trying to stop.
                                resetVoiceFlag();
                            }
                        });
                    } else {
                        // Manual stop: the flag is cleared here directly because the completion
                        // callback above is not relied on for this path.
                        voicePlaying = false;
                        text.setVisibility(View.GONE);
                        play.setVisibility(View.GONE);
                        pause.setVisibility(View.VISIBLE);
                        // 停止播放语音
                        GiftCountdownHelper.getInstance().stopCountdown(length, time, play);
                    }
                }
            });
        }
    }

    /**
     * Starts false; set true when playback starts and cleared either by a manual stop or by
     * resetVoiceFlag from the player's completion callback.
     */
    private boolean voicePlaying = false;

    // 设置真爱宣言
    public final void showTrueLove(Activity ctx, PersonaRespond userInfo) {
        // The same view is looked up again below as trueLoveTv and gets the click listener; both
        // names refer to the one editTrueLove view.
        TextView trueSign = (TextView) ctx.findViewById(R.id.editTrueLove);
        float textSize;
        String sign = userInfo.getTrueLoveSign();
        // Empty sign shows the grey hint at 11sp; a real sign shows dark text at 14sp. The success
        // handler in updateProfileField applies the same rule, so the two must change together.
        if (TextUtils.isEmpty(sign)) {
            trueSign.setText("在此写下您的真爱宣言～");
            trueSign.setTextColor(Color.parseColor("#999999"));
            textSize = 11;
        } else {
            trueSign.setText(sign);
            trueSign.setTextColor(Color.parseColor("#333333"));
            textSize = 14;
        }
        trueSign.setTextSize(textSize);
        // 跳转到编写真爱宣言
        TextView trueLoveTv = (TextView) ctx.findViewById(R.id.editTrueLove);
        // Each click replaces the remembered view, so at most one true-love view is pending a
        // refresh at a time.
        trueLoveTv.setOnClickListener(view -> {
            if (trueLoveView != null) {
                trueLoveView.clear();
                trueLoveView = null;
            }
            // The hint text is never passed on as the user's sign; when it is showing, the editor
            // receives an empty string instead.
            String editSign = AppUtils.getStringByTv(trueSign);
            if ("在此写下您的真爱宣言～".equals(editSign)) {
                editSign = "";
            }
            trueLoveView = new WeakReference<>(trueSign);
            // Seeds the shared constant with the current sign. updateProfileField's success
            // handler reads Constants.trueLoveSign to redraw the view kept in trueLoveView.
            Constants.trueLoveSign = userInfo.getTrueLoveSign();
            Intent intent = new Intent(ctx, SignTrueLoveActivity.class);
            intent.putExtra("editSign", editSign);
            AppUtils.startActivity(ctx, intent, false);
        });
    }

    // 设置基础信息，包括基础信息、择偶期望
    public final void showBaseInfo(Activity ctx, PersonaRespond userInfo, EditUserDetailInfo editUserDetailInfo) {
        // LinkedHashMap keeps insertion order, so rows appear as nickname, birthday, then the
        // eight base fields in the order they are put below.
        LinkedHashMap<String, String> baseInfo = new LinkedHashMap<>();
        // Missing nickname or birthday text is shown as "未填写", which also turns the row purple and
        // suppresses unit suffixes.
        baseInfo.put("昵称", textOrUnset(userInfo.getNickname()));
        baseInfo.put("生日", textOrUnset(userInfo.getLocation()));

        // The returned instance is not used; formatValue, acceptDateText and childrenText are
        // called statically.
        PersonaPageHelper.getInstance();
        LinkedHashMap<String, String> infoMap = new LinkedHashMap<>();
        EditUserBaseInfo base = userInfo.getBase();
        infoMap.put("情感状况", PersonaPageHelper.formatValue(base.getEmotion()));
        // Height and weight are numbers, so they are turned into strings before formatting; their
        // units are appended only when the row is drawn.
        infoMap.put("身高", PersonaPageHelper.formatValue(String.valueOf(base.getHeight())));
        infoMap.put("体重", PersonaPageHelper.formatValue(String.valueOf(base.getWeight())));
        infoMap.put("月收入", PersonaPageHelper.formatValue(base.getIncome()));
        infoMap.put("学历", PersonaPageHelper.formatValue(base.getEducation()));
        infoMap.put("家乡", PersonaPageHelper.formatValue(base.getHometown()));
        infoMap.put("职业", PersonaPageHelper.formatValue(base.getProfession()));
        infoMap.put("体型", PersonaPageHelper.formatValue(base.getBodyType()));
        baseInfo.putAll(infoMap);
        LinearLayout baseParent = (LinearLayout) ctx.findViewById(R.id.editBaseInfoParent);
        // Cleared first so calling showBaseInfo again rebuilds the rows instead of appending a
        // second set.
        baseParent.removeAllViews();
        Set<String> itemNames = baseInfo.keySet();
        for (final String title : itemNames) {
            //循环遍历创建每一个item
            View itemView = ctx.getLayoutInflater().inflate(R.layout.edit_item_view, null, false);
            baseParent.addView(itemView);
            TextView subTitle = itemView.findViewById(R.id.editItemTitle);
            subTitle.setText(title);
            final TextView showTv = itemView.findViewById(R.id.editItemValue);
            // This is the value before any unit suffix; it is what the click handler captures and
            // what the save helpers compare the picked option against.
            final String value = baseInfo.get(title);
            showTv.setText(value);
            // Example: a height value of 170 is shown as "170cm"; an unset height stays "未填写" with
            // no unit.
            if ("身高".equals(title) && !"未填写".equals(value)) {
                showTv.append("cm");
            }
            if ("体重".equals(title) && !"未填写".equals(value)) {
                showTv.append("kg");
            }
            // Unset rows are highlighted in purple; filled rows use dark text.
            showTv.setTextColor(Color.parseColor("未填写".equals(value) ? "#B857F4" : "#333333"));
            RelativeLayout itemParent = (RelativeLayout) itemView.findViewById(R.id.editItemParent);
            // The handler captures the title, the pre-edit value and the row's value view. Rows
            // are not rebuilt after a save, so the captured value stays the one from when the row
            // was built.
            itemParent.setOnClickListener(clickView -> onItemClicked(ctx, title, value, showTv, editUserDetailInfo, clickView));
        }
        // 更多信息
        showMoreInfo(ctx, userInfo, editUserDetailInfo);
    }

    /**
     * Builds the eleven extra-info rows the same way as showBaseInfo, but into editMoreInfoParent
     * and without unit suffixes.
     */
    private void showMoreInfo(Activity ctx, PersonaRespond info, EditUserDetailInfo editUserDetailInfo) {
        LinkedHashMap<String, String> moreInfo = new LinkedHashMap<>();
        PersonaPageHelper.getInstance();
        LinkedHashMap<String, String> infoMap = new LinkedHashMap<>();
        EditUserBaseInfo base = info.getBase();
        infoMap.put("魅力部位", PersonaPageHelper.formatValue(base.getCharmPart()));
        // Dating acceptance and children rows are derived from the whole base object rather than
        // one getter.
        infoMap.put("接受约会", PersonaPageHelper.acceptDateText(base));
        infoMap.put("居住情况", PersonaPageHelper.formatValue(base.getLivingStatus()));
        infoMap.put("有无子女", PersonaPageHelper.childrenText(base));
        infoMap.put("是否购房", PersonaPageHelper.formatValue(base.getHouseStatus()));
        infoMap.put("是否购车", PersonaPageHelper.formatValue(base.getCarStatus()));
        infoMap.put("饮酒情况", PersonaPageHelper.formatValue(base.getDrinking()));
        infoMap.put("抽烟情况", PersonaPageHelper.formatValue(base.getSmoking()));
        infoMap.put("厨艺水平", PersonaPageHelper.formatValue(base.getCooking()));
        infoMap.put("对另一半的要求", PersonaPageHelper.formatValue(base.getOtherHalfRequirement()));
        infoMap.put("交友目的", PersonaPageHelper.formatValue(base.getDatingPurpose()));
        moreInfo.putAll(infoMap);
        LinearLayout baseParent = (LinearLayout) ctx.findViewById(R.id.editMoreInfoParent);
        // Cleared so repeated calls replace the extra rows instead of duplicating them.
        baseParent.removeAllViews();
        Set<String> itemNames = moreInfo.keySet();
        for (final String title : itemNames) {
            //循环遍历创建每一个item
            View itemView = ctx.getLayoutInflater().inflate(R.layout.edit_item_view, null, false);
            baseParent.addView(itemView);
            TextView subTitle = itemView.findViewById(R.id.editItemTitle);
            subTitle.setText(title);
            final TextView showTv = itemView.findViewById(R.id.editItemValue);
            final String value = moreInfo.get(title);
            showTv.setText(value);
            showTv.setTextColor(Color.parseColor("未填写".equals(value) ? "#B857F4" : "#333333"));
            RelativeLayout itemParent = (RelativeLayout) itemView.findViewById(R.id.editItemParent);
            // Same handler as the base rows; openItemEditor picks the editor by this row's title.
            itemParent.setOnClickListener(clickView -> onItemClicked(ctx, title, value, showTv, editUserDetailInfo, clickView));
        }
    }

    // 点击编辑项
    private void onItemClicked(Activity ctx, String title, String value, TextView showTv, EditUserDetailInfo editUserDetailInfo, View view) {
        // Forwards the click to openItemEditor with the row's captured data.
        openItemEditor(ctx, title, value, showTv, editUserDetailInfo);
    }

    // 点击编辑项后打开对应编辑界面
    private void openItemEditor(Activity ctx, String title, String value, TextView showTv, EditUserDetailInfo editUserDetailInfo) {
        // Dispatches on the exact row title. Titles must match the map keys used in showBaseInfo
        // and showMoreInfo, because there is no final else and an unmatched title does nothing.
        if ("昵称".equals(title)) {
            // Any earlier pending nickname view is dropped and this row's view is remembered, so
            // the next successful save can write Constants.nickName into it.
            if (nickNameView != null) {
                nickNameView.clear();
                nickNameView = null;
            }
            // 打开编辑昵称界面
            nickNameView = new WeakReference<>(showTv);
            Intent intentNickName = new Intent(ctx, EditNickNameActivity.class);
            // Passes the text currently shown, which may be the "未填写" placeholder.
            intentNickName.putExtra("editNickName", AppUtils.getStringByTv(showTv));
            AppUtils.startActivity(ctx, intentNickName, false);
        } else if ("生日".equals(title)) {
            // The result is unused; the picker methods are called statically. The same call recurs
            // in each branch below.
            GiftCountdownHelper.getInstance();
            // 生日
            GiftCountdownHelper.showBirthdayPicker(ctx, showTv, picked -> saveBirthday(value, ctx, picked));
        } else if ("情感状况".equals(title)) {
            // Options come from the server-provided key split on '#', e.g. a key "A#B#C" gives [A,
            // B, C]. The server's current value is preselected, and indexOfItem falls back to
            // position 0 when it is absent.
            EditInfoThree threeInfo = editUserDetailInfo.getPrimaryInfo();
            String editValue = threeInfo.getValue();
            String[] split = threeInfo.getKey().split("#");
            List<String> data = Arrays.asList(split);
            //情感状况
            GiftCountdownHelper.getInstance();
            GiftCountdownHelper.showOptionPicker(ctx, showTv, data, 3, indexOfItem(editValue, data), picked -> saveEmotion(value, ctx, picked));
        } else if ("身高".equals(title)) {
            // The height list runs from getLeft to getTop in getStep increments, and getBottom
            // plus "cm" is preselected. For example, left 150, top 160 and step 5 give [150cm,
            // 155cm, 160cm].
            EditInfoTwo twoInfo = editUserDetailInfo.getSecondaryInfo();
            List<String> data = buildSteps(twoInfo.getLeft(), twoInfo.getTop(), twoInfo.getStep(), "cm");
            String defValue = twoInfo.getBottom() + "cm";
            GiftCountdownHelper.getInstance();
            //身高
            GiftCountdownHelper.showOptionPicker(ctx, showTv, data, 5, indexOfItem(defValue, data), picked -> saveHeight(value, ctx, picked));
        } else if ("体重".equals(title)) {
            // Same construction as height, but using the weight info and a "kg" suffix.
            EditInfoTwo tInfo = editUserDetailInfo.getWeightInfo();
            List<String> data = buildSteps(tInfo.getLeft(), tInfo.getTop(), tInfo.getStep(), "kg");
            String editValue = tInfo.getBottom() + "kg";
            GiftCountdownHelper.getInstance();
            //体重
            GiftCountdownHelper.showOptionPicker(ctx, showTv, data, 5, indexOfItem(editValue, data), picked -> saveWeight(value, ctx, picked));
        } else if ("学历".equals(title)) {
            // Education options and the current value come from the server-provided education
            // info, split on '#'.
            EditInfoThree educationInfo = editUserDetailInfo.getEducationInfo();
            String editValue = educationInfo.getValue();
            String[] split = educationInfo.getKey().split("#");
            List<String> data = Arrays.asList(split);
            GiftCountdownHelper.getInstance();
            //学历
            GiftCountdownHelper.showOptionPicker(ctx, showTv, data, 5, indexOfItem(editValue, data), picked -> saveEducation(value, ctx, picked));
        } else if ("月收入".equals(title)) {
            // Monthly income options come from getExtraInfo; saveIncome compares with equals
            // rather than contains.
            EditInfoThree incomeInfo = editUserDetailInfo.getExtraInfo();
            String editValue = incomeInfo.getValue();
            String[] split = incomeInfo.getKey().split("#");
            List<String> data = Arrays.asList(split);
            GiftCountdownHelper.getInstance();
            //月收入
            GiftCountdownHelper.showOptionPicker(ctx, showTv, data, 5, indexOfItem(editValue, data), picked -> saveIncome(value, ctx, picked));
        } else if ("家乡".equals(title)) {
            //家乡
            GiftCountdownHelper.getInstance();
            // Hometown goes to showDatePicker with only the activity and the row view; no save
            // helper is passed from here.
            GiftCountdownHelper.showDatePicker(ctx, showTv);
        } else if ("职业".equals(title)) {
            // The profession is edited in ProfessionActivity. Constants.profession is seeded with
            // the current value, and the row view is kept so the success handler can write the new
            // profession into it.
            if (professionView != null) {
                professionView.clear();
                professionView = null;
            }
            Constants.profession = value;
            professionView = new WeakReference<>(showTv);
            AppHelper2.recordStatEvent(ctx, "click_ChooseCareer_InEditInformation");
            AppUtils.startActivity(ctx, ProfessionActivity.class, false);
        } else if ("接受约会".equals(title)) {
            // Fixed yes/no options with "是" preselected; saveAcceptDate turns the pick into 0 or
            // 1.
            List<String> data = new ArrayList<>();
            data.add("是");
            data.add("否");

            AppHelper2.recordStatEvent(ctx, "click_Sure_InAcceptDate_InEditInformation");
            GiftCountdownHelper.getInstance();
            //接受约会
            GiftCountdownHelper.showOptionPicker(ctx, showTv, data, 3, indexOfItem("是", data), picked -> saveAcceptDate(value, ctx, picked));
        } else if ("交友目的".equals(title)) {
            String datas = "结交知己玩伴、找寻恋爱对象、仅限结婚目的、找人陪伴 、单纯交友、同城约见、打发时间";
            // Fixed list split on the Chinese enumeration comma; the first entry is preselected
            // regardless of the stored value.
            List<String> data = Arrays.asList(datas.split("、"));
            AppHelper2.recordStatEvent(ctx, "click_Sure_InPurposeMF_InEditInformation");
            GiftCountdownHelper.getInstance();
            //交友目的
            GiftCountdownHelper.showOptionPicker(ctx, showTv, data, 2, indexOfItem("结交知己玩伴", data), picked ->
                    saveDatingPurpose(value, ctx, picked));
        } else if ("体型".equals(title)) {
            EditInfoThree bodyType = editUserDetailInfo.getBodyTypeInfo();
            String editValue = bodyType.getValue();
            String[] split = bodyType.getKey().split("#");
            List<String> data = Arrays.asList(split);
            // indexOfItem returns 0 both when the first option matches and when nothing matches;
            // both cases become position 6 here.
            int index = indexOfItem(editValue, data);
            if (index == 0) index = 6;
            AppHelper2.recordStatEvent(ctx, "click_Sure_InBodyType_InEditInformation");
            GiftCountdownHelper.getInstance();
            //体型
            GiftCountdownHelper.showOptionPicker(ctx, showTv, data, 3, index, picked -> saveBodyType(value, ctx, picked));
        } else if ("居住情况".equals(title)) {
            // Living-situation options are a fixed list, and the first entry is always
            // preselected.
            String datas = "住自己买的房、租房自住、与人合租、住宿舍、与父母同住";
            List<String> data = Arrays.asList(datas.split("、"));
            AppHelper2.recordStatEvent(ctx, "click_Sure_InLivingSituation_InEditInformation");
            GiftCountdownHelper.getInstance();
            //居住情况
            GiftCountdownHelper.showOptionPicker(ctx, showTv, data, 2, indexOfItem("住自己买的房", data), picked ->
                    saveLivingStatus(value, ctx, picked));
        } else if ("有无子女".equals(title)) {
            // Children options are fixed; saveHaveChildren maps "没有" to 0 and any other pick to 1.
            List<String> data = new ArrayList<>();
            data.add("没有");
            data.add("有");

            AppHelper2.recordStatEvent(ctx, "click_Sure_InHaveChildren_InEditInformation");
            GiftCountdownHelper.getInstance();
            //有无子女
            GiftCountdownHelper.showOptionPicker(ctx, showTv, data, 2, indexOfItem("没有", data), picked ->
                    saveHaveChildren(value, ctx, picked));
        } else if ("饮酒情况".equals(title)) {
            // Drinking and smoking share the same four fixed options, each starting at "从不".
            String drinkData = "从不、有时、经常、看应酬需要";
            List<String> data = Arrays.asList(drinkData.split("、"));
            AppHelper2.recordStatEvent(ctx, "click_Sure_InDrinking_InEditInformation");
            GiftCountdownHelper.getInstance();
            //饮酒观念
            GiftCountdownHelper.showOptionPicker(ctx, showTv, data, 2, indexOfItem("从不", data), picked -> saveDrinking(value, ctx, picked));
        } else if ("抽烟情况".equals(title)) {
            String smokeData = "从不、有时、经常、看应酬需要";
            List<String> data = Arrays.asList(smokeData.split("、"));
            AppHelper2.recordStatEvent(ctx, "click_Sure_InSmoke_InEditInformation");
            GiftCountdownHelper.getInstance();
            //抽烟观念
            GiftCountdownHelper.showOptionPicker(ctx, showTv, data, 2, indexOfItem("从不", data), picked -> saveSmoking(value, ctx, picked));
        } else if ("是否购房".equals(title)) {
            // House options are fixed, with "已购房" (index 1) preselected rather than the stored
            // value.
            List<String> data = new ArrayList<>();
            data.add("暂未购房");
            data.add("已购房");
            data.add("计划中");

            AppHelper2.recordStatEvent(ctx, "click_Sure_InBuyHouse_InEditInformation");
            GiftCountdownHelper.getInstance();
            //购房情况
            GiftCountdownHelper.showOptionPicker(ctx, showTv, data, 3, indexOfItem("已购房", data), picked ->
                    saveHouseStatus(value, ctx, picked));
        } else if ("厨艺水平".equals(title)) {
            String cookData = "厨神级、家常菜好手、会做一点儿、不会做饭";
            List<String> data = Arrays.asList(cookData.split("、"));
            AppHelper2.recordStatEvent(ctx, "click_Sure_InCooking_InEditInformation");
            GiftCountdownHelper.getInstance();
            //厨艺水平
            GiftCountdownHelper.showOptionPicker(ctx, showTv, data, 2, indexOfItem("厨神级", data), picked -> saveCooking(value, ctx, picked));
        } else if ("是否购车".equals(title)) {
            // Car options are fixed, with the first entry preselected.
            String carData = "已购车（豪华型）、已购车（中档）、已购车（经济型）、暂未购车";
            List<String> data = Arrays.asList(carData.split("、"));
            AppHelper2.recordStatEvent(ctx, "click_Sure_InBuyCar_InEditInformation");
            GiftCountdownHelper.getInstance();
            //是否购车
            GiftCountdownHelper.showOptionPicker(ctx, showTv, data, 2, indexOfItem("已购车（豪华型）", data), picked -> saveCarStatus(value, ctx, picked));
        } else if ("魅力部位".equals(title)) {
            // Charm-part options come from getLastInfo and use the same 0-to-6 substitution as
            // body type.
            EditInfoThree lastInfo = editUserDetailInfo.getLastInfo();
            String editValue = lastInfo.getValue();
            String[] split = lastInfo.getKey().split("#");
            List<String> data = Arrays.asList(split);
            int index = indexOfItem(editValue, data);
            if (index == 0) index = 6;
            AppHelper2.recordStatEvent(ctx, "click_Sure_InCharmPart_InEditInformation");
            GiftCountdownHelper.getInstance();
            //魅力部位
            GiftCountdownHelper.showOptionPicker(ctx, showTv, data, 5, index, picked -> saveCharmPart(value, ctx, picked));
        } else if ("对另一半的要求".equals(title)) {
            List<String> data;
            String defValue;
            int index;
            // The option list depends on UserConfig.INSTANCE.getMSex2(): 0 selects the first list,
            // any other value the second. Each list's first entry is the default.
            if (UserConfig.INSTANCE.getMSex2() == 0) {
                String datas = "帅到炸、180cm、安全感、上进心、暖男、不抽烟、脾气好、喜欢夜生活、有特长、爱运动、专一、会煮饭、萌大叔、要哄我、善良、宠我、工资上交、玉树临风";
                data = Arrays.asList(datas.split("、"));
                defValue = "帅到炸";
            } else {
                String datas = "长腿、是女的就行、大眼睛、年轻、不看我手机、身材好、短发、长发、爱笑、温柔、持家、不打我、傻的可爱、美、活儿好、拒绝剁手党、胸要大、微胖、不粘人";
                data = Arrays.asList(datas.split("、"));
                defValue = "长腿";
            }
            AppHelper2.recordStatEvent(ctx, "click_Sure_InTheOtherHalf_InEditInformation");

            // The default is looked up in the chosen list, so it is always index 0 here.
            index = indexOfItem(defValue, data);
            GiftCountdownHelper.getInstance();
            //对另一半的要求
            GiftCountdownHelper.showOptionPicker(ctx, showTv, data, 2, index, picked -> saveOtherHalf(value, ctx, picked));
        }
    }

    // 显示性格标签
    private void showCharacterTags(Activity ctx, String data, LinearLayout tagFoldLy, EditUserDetailInfo editInfo) {
        LogUtil.d("性格标签——" + data);
        tagFoldLy.removeAllViews();
        int index = 0;
        List<String> tagList = new ArrayList<>();
        // Empty data or data containing '#' is split on '#' with empty parts dropped, e.g. "A#B#"
        // gives [A, B]. Any other string becomes a single tag.
        if (TextUtils.isEmpty(data) || data.contains("#")) {
            List<String> strings = Arrays.asList(AppUtils.split(data, "#"));
            if (strings != null && strings.size() > 0) {
                LogUtil.d("标签_data为空_" + strings + "_List_" + strings.size());
                for (int i = 0; i < strings.size(); i++) {
                    if (!TextUtils.isEmpty(strings.get(i))) {
                        tagList.add(strings.get(i));
                    }
                }
            }
        } else {
            tagList.add(data);
        }
        List<String> tempData = new ArrayList<>(3);
        List<EditInfoOne> itemListOne = editInfo.getItemListOne();
        //获取性格标签列表
        List<String> list = collectNonEmptyIds(itemListOne);
        TextView editItemCharacterValue = ctx.findViewById(R.id.editItemCharacterValue);
        // With tags present, the "未设置" placeholder is cleared and one chip is added per tag; with
        // none, only the placeholder is shown.
        if (tagList.size() > 0) {
            editItemCharacterValue.setText("");
            for (String t : tagList) {
                //循环遍历创建每一个item
                String bg, tc;
                // The pre-increment makes the first tag 1, so tags 2 and 3 get the blue and
                // pink-red styles, and tag 1 and tags 4 and later get the default pink style. For
                // example, [A, B, C, D] are styled default, blue, pink-red, default.
                switch (++index) {
                    case 2: bg = "#C9EEFF"; tc = "#5CA9CC"; break;
                    case 3: bg = "#FFD0E3"; tc = "#D5719A"; break;
                    default: bg = "#FFE1FC"; tc = "#ED7DE3"; break;
                }
                tempData.add(t);
                View tagView = View.inflate(ctx, R.layout.tag_view, null);
                TextView tagText = tagView.findViewById(R.id.tagTv);
                tagText.setText(t);
                tagText.setTextColor(Color.parseColor(tc));
                // Rounded background with a 56dp corner radius, converted to pixels for this
                // device.
                AppUtils.setCornerBg(tagText, bg, bg, AppHelper2.dpToPx(ctx, 56.0F));
                tagFoldLy.addView(tagView);
            }
        } else {
            editItemCharacterValue.setText("未设置");
        }
        //性格编辑界面
        RelativeLayout editCharacterClick = (RelativeLayout) ctx.findViewById(R.id.edit_character_click);
        // The handler captures the raw data string so onPersonalityPicked can tell whether the
        // picker result changed it.
        editCharacterClick.setOnClickListener(clickView -> showPersonalityPicker(ctx, list, tagFoldLy, data, editInfo, clickView));
    }

    // 显示兴趣爱好标签
    private void showHobbyTags(Activity ctx, String data, LinearLayout tagFoldLy, EditUserDetailInfo editInfo) {
        // Same parsing as showCharacterTags, but every chip uses the same grey style and options
        // come from the second item list.
        tagFoldLy.removeAllViews();
        List<String> tagList = new ArrayList<>();
        if (TextUtils.isEmpty(data) || data.contains("#")) {
            List<String> strings = Arrays.asList(AppUtils.split(data, "#"));
            if (strings != null && strings.size() > 0) {
                LogUtil.d("标签_data为空_" + strings + "_List_" + strings.size());
                for (int i = 0; i < strings.size(); i++) {
                    if (!TextUtils.isEmpty(strings.get(i))) {
                        tagList.add(strings.get(i));
                    }
                }
            }
        } else {
            tagList.add(data);
        }
        List<String> tempData = new ArrayList<>(3);
        List<EditInfoOne> itemListTwo = editInfo.getItemListTwo();
        List<String> list = collectNonEmptyIds(itemListTwo);
        // This hobby value view shows "未设置" when no hobby tags are parsed.
        TextView editItemCharacterValue = ctx.findViewById(R.id.editItemHobbyValue);
        if (tagList.size() > 0) {
            editItemCharacterValue.setText("");
            for (String t : tagList) {
                //循环遍历创建每一个item
                tempData.add(t);
                View tagView = View.inflate(ctx, R.layout.tag_view, null);
                TextView tagText = tagView.findViewById(R.id.tagTv);
                tagText.setText(t);
                tagText.setTextColor(Color.parseColor("#666666"));
                AppUtils.setCornerBg(tagText, "#EEEEEE", "#EEEEEE", AppHelper2.dpToPx(ctx, 56.0F));
                tagFoldLy.addView(tagView);
            }
        } else {
            editItemCharacterValue.setText("未设置");
        }
        //兴趣编辑界面
        RelativeLayout editCharacterClick = (RelativeLayout) ctx.findViewById(R.id.edit_hobby_click);
        // Opens the hobby tag picker, passing the current data string for change detection.
        editCharacterClick.setOnClickListener(clickView -> showHobbyPicker(ctx, list, tagFoldLy, data, editInfo, clickView));
    }

    // 设置性格标签、兴趣标签
    public final void showEditSections(Activity ctx, PersonaRespond userInfo, EditUserDetailInfo editInfo) {
        //性格标签
        EditUserBaseInfo base = userInfo.getBase();
        // Character tags are parsed from base.getSignature() and hobby tags from
        // base.getLocation(); each goes into its own container.
        LinearLayout tagFoldLy = (LinearLayout) ctx.findViewById(R.id.edit_character_container);
        showCharacterTags(ctx, base.getSignature(), tagFoldLy, editInfo);
        //兴趣
        LinearLayout hobbyTagFoldLy = (LinearLayout) ctx.findViewById(R.id.edit_hobby_container);
        showHobbyTags(ctx, base.getLocation(), hobbyTagFoldLy, editInfo);
    }

    /**
     * Always starts with left and ends with top, adding steps strictly between them. The loop
     * bound only caps the iteration count. If left already equals top, the result holds that value
     * twice, e.g. [160cm, 160cm].
     */
    private static List<String> buildSteps(int left, int top, int step, String unit) {
        List<String> data = new ArrayList<>();
        data.add(left + unit);
        for (int i = 0; i < top; i++) {
            left += step;
            if (left >= top) break;
            data.add(left + unit);
        }
        data.add(top + unit);
        return data;
    }

    /**
     * Returns the position of the first equal item, or 0 when none matches, which is the same as a
     * match on the first item. value must be non-null because equals is called on it.
     */
    private static int indexOfItem(String value, List<String> list) {
        int idx = 0;
        for (String item : list) {
            if (value.equals(item)) return idx;
            idx++;
        }
        return 0;
    }

    /**
     * Gives the int slot its value only for the matching key; every other slot gets -1.
     */
    private static int intIfEqual(String key, String target, int value) {
        return key.equals(target) ? value : -1;
    }

    /**
     * String counterpart of intIfEqual; non-matching slots get an empty string.
     */
    private static String stringIfEqual(String key, String target, String value) {
        return key.equals(target) ? value : "";
    }

    /**
     * Maps an empty value to the "未填写" placeholder used throughout the rows.
     */
    private static String textOrUnset(String s) {
        return AppUtils.isEmpty(s) ? "未填写" : s;
    }

    /**
     * Reads the tag names back from the chips currently shown, skipping children without a tagTv
     * view and empty names, so the tag picker opens with the on-screen selection.
     */
    private static List<String> collectTagNames(ViewGroup layout) {
        List<String> data = new ArrayList<>(3);
        int childCount = layout.getChildCount();
        if (childCount > 0) {
            for (int l = 0; l < childCount; l++) {
                View childAt = layout.getChildAt(l);
                if (childAt != null) {
                    TextView tagView = childAt.findViewById(R.id.tagTv);
                    if (tagView != null) {
                        String tagName = AppUtils.getStringByTv(tagView);
                        LogUtil.d("当前的标签名称" + tagName);
                        if (!TextUtils.isEmpty(tagName)) data.add(tagName);
                    }
                }
            }
        }
        return data;
    }

    /**
     * Maps each '#'-separated picked value to the key of every item whose value matches, and joins
     * the keys with '#' in pick order. For items {K1: A} and {K2: B}, the selection "B#A" gives
     * "K2#K1". Unmatched parts are skipped, and no match at all gives "".
     */
    private static String joinSelectedNames(List<EditInfoOne> items, String selected) {
        String[] parts = selected.split("#");
        String result = "";
        for (String part : parts) {
            for (EditInfoOne item : items) {
                if (item.getValue().equals(part)) {
                    result = TextUtils.isEmpty(result) ? item.getKey() : result + "#" + item.getKey();
                }
            }
        }
        return result;
    }

    /**
     * Collects item values in list order, skipping empty ones; these are the option lists for the
     * tag pickers.
     */
    private static List<String> collectNonEmptyIds(List<EditInfoOne> items) {
        List<String> list = new ArrayList<>();
        for (EditInfoOne item : items) {
            if (!TextUtils.isEmpty(item.getValue())) {
                list.add(item.getValue());
            }
        }
        return list;
    }

    private void updateProfileField(final Activity ctx, String key, String value, int valueInt, final VoidCallback callback) {
        LogUtil.d("更新的字段:" + key + "--value--" + value + "--valueInt--" + valueInt);
        // For keys l, m and f an empty value is sent as "0"; this is how clearing all character or
        // hobby tags reaches the server.
        if (("l".equals(key) || "m".equals(key) || "f".equals(key)) && TextUtils.isEmpty(value)) {
            value = "0";
        }
        // Only the slot named by key receives data. For example, key "h" with value "170cm" and
        // valueInt 170 sets linkCount to 170, while every other int slot is -1 and every string
        // slot is "".
        String nickName = stringIfEqual(key, "b", value);
        String profession = stringIfEqual(key, "c", value);
        int sex = intIfEqual(key, "d", valueInt);
        String location = stringIfEqual(key, "e", value);
        String age = stringIfEqual(key, "f", value);
        String signature = stringIfEqual(key, "g", value);
        int linkCount = intIfEqual(key, "h", valueInt);
        int pictureCount = intIfEqual(key, "i", valueInt);
        String language = stringIfEqual(key, "j", value);
        String status = stringIfEqual(key, "k", value);
        String emotion = stringIfEqual(key, "l", value);
        String income = stringIfEqual(key, "m", value);
        String hope = stringIfEqual(key, "n", value);
        String remark = stringIfEqual(key, "o", value);
        String frontCover = stringIfEqual(key, "p", value);
        String likeCount = stringIfEqual(key, "q", value);
        int onOff = intIfEqual(key, "r", valueInt);
        String star = stringIfEqual(key, "s", value);
        int openVip = intIfEqual(key, "t", valueInt);
        String xcxRemark = stringIfEqual(key, "u", value);
        String request = stringIfEqual(key, "v", value);
        String hyVip = stringIfEqual(key, "w", value);
        String qqVip = stringIfEqual(key, "x", value);
        String timeVip = stringIfEqual(key, "y", value);
        String background = stringIfEqual(key, "z", value);
        String target = stringIfEqual(key, "target", value);
        // The request is built for the user id held in UserConfig.
        ModifyUserInfo userInfo = new ModifyUserInfo(UserConfig.INSTANCE.getMUserId2(),
                nickName,
                profession,
                sex,
                location,
                age,
                signature,
                linkCount,
                pictureCount,
                language,
                status,
                emotion,
                income,
                hope,
                remark,
                frontCover,
                likeCount,
                onOff,
                star,
                openVip,
                xcxRemark,
                request,
                hyVip,
                qqVip,
                timeVip,
                background, target
        );
        LogUtil.d("编辑资料请求--" + userInfo.toString());
        // Asynchronous. Success marks Constants.updateEditInfo, shows a toast, and refreshes any
        // pending weak-ref views whatever key was saved, then runs the callback.
        HttpApi.modifyUserInfo(ctx, userInfo, new CallbackAdapter() {
            @Override
            public void onSuccess(Object obj, String msg, int code, int msgCode) {
                super.onSuccess(obj, msg, code, msgCode);
                LogUtil.d("请求用户--修改头像提示消息：" + msg);
                Constants.updateEditInfo = true;
                AppHelper2.showToast("修改成功");
                // The profession view is updated only if Constants.profession is non-empty and the
                // view still exists. Both are then cleared so a later unrelated save does not
                // apply the text again.
                if (professionView != null) {
                    TextView tvProfession = professionView.get();
                    if (!AppUtils.isEmpty(Constants.profession) && tvProfession != null) {
                        tvProfession.setText(Constants.profession);
                        tvProfession.setTextColor(Color.parseColor("#333333"));
                        Constants.profession = null;
                        professionView.clear();
                        professionView = null;
                    }
                }
                if (trueLoveView != null) {
                    TextView tvTrueLove = trueLoveView.get();
                    if (tvTrueLove != null) {
                        float textSize;
                        // An empty or "0" sign restores the grey hint and keeps the reference and
                        // constant. A real sign is applied and both are cleared.
                        if (AppUtils.isEmpty(Constants.trueLoveSign) || "0".equals(Constants.trueLoveSign)) {
                            tvTrueLove.setText("在此写下您的真爱宣言～");
                            tvTrueLove.setTextColor(Color.parseColor("#999999"));
                            textSize = 11;
                        } else {
                            tvTrueLove.setText(Constants.trueLoveSign);
                            tvTrueLove.setTextColor(Color.parseColor("#333333"));
                            Constants.trueLoveSign = null;
                            trueLoveView.clear();
                            trueLoveView = null;
                            textSize = 14;
                        }
                        tvTrueLove.setTextSize(textSize);
                    }
                }
                // The nickname view is written only when Constants.nickName is non-empty; the
                // constant and reference are then cleared.
                if (nickNameView != null) {
                    TextView tvNickName = nickNameView.get();
                    if (tvNickName != null && !AppUtils.isEmpty(Constants.nickName)) {
                        tvNickName.setText(Constants.nickName);
                        Constants.nickName = null;
                        nickNameView.clear();
                        nickNameView = null;
                    }
                }
                // The callback runs only after a successful update, never after a failure.
                if (callback != null) {
                    callback.onCallback();
                }
            }

            @Override
            public void onFail(String msg, int code, int msgCode) {
                super.onFail(msg, code, msgCode);
                LogUtil.d("请求用户--修改头像提示消息 error：" + msg);
                AppHelper2.showToast(msg);

                // On failure the references are emptied but the fields are left non-null. Later
                // successes then get null from get() and skip those views until a click stores a
                // new reference.
                if (nickNameView != null) {
                    nickNameView.clear();
                }
                if (trueLoveView != null) {
                    trueLoveView.clear();
                }
                if (professionView != null) {
                    professionView.clear();
                }
            }
        });
    }

    /**
     * 保存字段。valueInt：大于等于0的数，表示要更新int的值
     *
     * @param ctx      上下文
     * @param key      字段
     * @param value    要更新的值
     * @param valueInt 要更新的值（int类型）
     */
    public final void saveProfileField(final Activity ctx, String key, String value, int valueInt) {
        // Fire-and-forget save with no completion callback; pass a valueInt of -1 when the key
        // names a string slot.
        LogUtil.d("编辑资料参数--key--" + key + "--value--" + value + "--valueInt--" + valueInt);
        updateProfileField(ctx, key, value, valueInt, null);
    }

    /**
     * 生日
     */
    private void saveBirthday(String value, Activity ctx, String picked) {
        // Saves only a non-empty pick that does not contain the old value as a substring. A pick
        // that includes the old text is treated as unchanged.
        if (!TextUtils.isEmpty(picked) && !picked.contains(value)) {
            saveProfileField(ctx, "e", picked, -1);
        }
    }

    /**
     * 情感状况
     */
    private void saveEmotion(String value, Activity ctx, String picked) {
        if (!TextUtils.isEmpty(picked) && !picked.contains(value)) {
            saveProfileField(ctx, "g", picked, -1);
        }
    }

    /**
     * 身高
     */
    private void saveHeight(String value, Activity ctx, String picked) {
        // The contains check lets a unit-suffixed pick match its bare old value: old "170" with
        // pick "170cm" is skipped. A new pick "175cm" is saved with valueInt 175 from the number
        // left after removing "cm".
        if (!TextUtils.isEmpty(picked) && !picked.contains(value)) {
            saveProfileField(ctx, "h", picked, AppHelper2.parseIntSafe(picked.replace("cm", "")));
        }
    }

    /**
     * 体重
     */
    private void saveWeight(String value, Activity ctx, String picked) {
        if (!TextUtils.isEmpty(picked) && !picked.contains(value)) {
            // Weight works like height: for example, "65kg" is sent with valueInt 65.
            saveProfileField(ctx, "i", picked, AppHelper2.parseIntSafe(picked.replace("kg", "")));
        }
    }

    /**
     * 学历
     */
    private void saveEducation(String value, Activity ctx, String picked) {
        if (!TextUtils.isEmpty(picked) && !picked.contains(value)) {
            // Education is sent as a string under key "k"; its int slot stays -1.
            saveProfileField(ctx, "k", picked, -1);
        }
    }

    /**
     * 月收入
     */
    private void saveIncome(String value, Activity ctx, String picked) {
        // Uses exact equality, so only an identical income string is treated as unchanged.
        if (!TextUtils.isEmpty(picked) && !picked.equals(value)) {
            saveProfileField(ctx, "j", picked, -1);
        }
    }


    /**
     * 接受约会
     */
    private void saveAcceptDate(String value, Activity ctx, String picked) {
        if (!TextUtils.isEmpty(picked) && !picked.contains(value)) {
            // Sent as an int flag: "是" becomes 0 and "否" becomes 1.
            if ("是".equals(picked)) {//是
                saveProfileField(ctx, "r", picked, 0);
            } else {//否
                saveProfileField(ctx, "r", picked, 1);
            }
        }
    }

    private void saveDatingPurpose(String value, Activity ctx, String picked) {
        if (!TextUtils.isEmpty(picked) && !picked.contains(value)) {
            // Dating purpose uses the string key "target" rather than a single letter;
            // stringIfEqual maps it to the last slot.
            saveProfileField(ctx, "target", picked, -1);
        }
    }

    /**
     * 体型
     */
    private void saveBodyType(String value, Activity ctx, String picked) {
        if (!TextUtils.isEmpty(picked) && !picked.contains(value)) {
            // Body type is sent under key "p" when the pick differs from the shown value.
            saveProfileField(ctx, "p", picked, -1);
        }
    }

    /**
     * 居住情况
     */
    private void saveLivingStatus(String value, Activity ctx, String picked) {
        if (!TextUtils.isEmpty(picked) && !picked.contains(value)) {
            // Living situation is sent under key "s".
            saveProfileField(ctx, "s", picked, -1);
        }
    }

    /**
     * 有无子女
     */
    private void saveHaveChildren(String value, Activity ctx, String data) {
        LogUtil.d("编辑资料有无子女---" + data + "--value--" + value);
        // TextUtils.equals compares the whole strings, so unlike most helpers here a pick
        // containing the old value still counts as a change.
        if (!TextUtils.isEmpty(data) && !TextUtils.equals(data, value)) {
            // "没有" is sent as 0; any other pick is sent as 1.
            if ("没有".equals(data)) {//否
                saveProfileField(ctx, "t", data, 0);
            } else {//是
                saveProfileField(ctx, "t", data, 1);
            }
        }
    }

    /**
     * 饮酒观念
     */
    private void saveDrinking(String value, Activity ctx, String data) {
        if (!TextUtils.isEmpty(data) && !data.contains(value)) {
            // Drinking is sent under key "w".
            saveProfileField(ctx, "w", data, -1);
        }
    }

    /**
     * 抽烟观念
     */
    private void saveSmoking(String value, Activity ctx, String data) {
        if (!TextUtils.isEmpty(data) && !data.contains(value)) {
            // Smoking is sent under key "x".
            saveProfileField(ctx, "x", data, -1);
        }
    }

    /**
     * 购房状态
     */
    private void saveHouseStatus(String value, Activity ctx, String data) {
        if (!TextUtils.isEmpty(data) && !data.contains(value)) {
            // House status is sent under key "u".
            saveProfileField(ctx, "u", data, -1);
        }
    }

    /**
     * 厨艺水平
     */
    private void saveCooking(String value, Activity ctx, String data) {
        if (!TextUtils.isEmpty(data) && !data.contains(value)) {
            // Cooking level is sent under key "y".
            saveProfileField(ctx, "y", data, -1);
        }
    }

    /**
     * 是否购车
     */
    private void saveCarStatus(String value, Activity ctx, String data) {
        if (!TextUtils.isEmpty(data) && !data.contains(value)) {
            // Car status is sent under key "v".
            saveProfileField(ctx, "v", data, -1);
        }
    }

    /**
     * 魅力部位
     */
    private void saveCharmPart(String value, Activity ctx, String data) {
        if (!TextUtils.isEmpty(data) && !data.contains(value)) {
            // Charm part is sent under key "q".
            saveProfileField(ctx, "q", data, -1);
        }
    }

    /**
     * 对另一半的要求
     */
    private void saveOtherHalf(String value, Activity ctx, String data) {
        if (!TextUtils.isEmpty(data) && !data.contains(value)) {
            // Requirement for the other half is sent under key "z".
            saveProfileField(ctx, "z", data, -1);
        }
    }

    /**
     * Called from the voice player's completion callback so the next background click starts
     * playback again.
     */
    private void resetVoiceFlag() {
        voicePlaying = false;
    }

    // 性格标签选择点击
    private void showPersonalityPicker(Activity ctx, List<String> list, LinearLayout tagFoldLy, String value, EditUserDetailInfo editInfo, View v) {
        // Opens the tag picker with all non-empty option values and the names now shown as chips;
        // the result goes to onPersonalityPicked.
        GiftCountdownHelper.getInstance();
        GiftCountdownHelper.showTagPicker(ctx, list, collectTagNames(tagFoldLy), "性格标签", data -> onPersonalityPicked(tagFoldLy, value, editInfo, ctx, data));
    }

    // 兴趣标签选择点击
    private void showHobbyPicker(Activity ctx, List<String> list, LinearLayout tagFoldLy, String value, EditUserDetailInfo editInfo, View v) {
        GiftCountdownHelper.getInstance();
        // Same as the personality picker, but titled for hobbies and routed to onHobbyPicked.
        GiftCountdownHelper.showTagPicker(ctx, list, collectTagNames(tagFoldLy), "兴趣标签", data -> onHobbyPicked(tagFoldLy, value, editInfo, ctx, data));
    }

    public static void showAlbum(final Activity ctx, List<String> albumUrls) {
        // A null list leaves the existing thumbnails in place; an empty list clears them.
        if (albumUrls == null) {
            return;
        }
        LinearLayout userPhotoLy = (LinearLayout) ctx.findViewById(R.id.editUserAlbumContainer);
        userPhotoLy.removeAllViews();
        LinearLayout.LayoutParams params;
        // Every thumbnail is 76dp square with a 6dp right margin, converted to pixels once before
        // the loop.
        int right = AppUtils.dip2px(6.0F), size = AppUtils.dip2px(76.0F);
        for (String url : albumUrls) {
            // Empty URLs are skipped, so they leave no blank slot.
            if (!TextUtils.isEmpty(url)) {
                View roundImageView = ctx.getLayoutInflater().inflate(R.layout.round_image_view, null, false);
                MyRoundImageView imageView = (MyRoundImageView) roundImageView.findViewById(R.id.roundImageView);
                // Each URL is resolved through getVoiceFilePath before loading, as the avatar is.
                String voiceFilePath = AppHelper2.getVoiceFilePath(ctx, url);
                params = (LinearLayout.LayoutParams) imageView.getLayoutParams();
                params.rightMargin = right;
                params.width = params.height = size;
                imageView.setLayoutParams(params);
                userPhotoLy.addView(roundImageView);
                LogUtil.d("加载编辑相册的url：" + voiceFilePath);
                GlideUtil.loadIv(ctx, imageView, voiceFilePath);
            }
        }
    }

    // 性格标签回调处理
    private void onPersonalityPicked(LinearLayout layout, String value, EditUserDetailInfo editInfo, Activity ctx, String data) {
        //重置
        layout.removeAllViews();
        // A non-empty pick that differs from the shown string is converted from values to server
        // keys and saved under "l". A pick with no matching keys sends nothing.
        if (!TextUtils.isEmpty(data) && !data.equals(value)) {
            List<EditInfoOne> editOne = editInfo.getItemListOne();
            String ids = joinSelectedNames(editOne, data);
            if (!TextUtils.isEmpty(ids)) {
                getInstance().saveProfileField(ctx, "l", ids, -1);
            }
        }
        // An empty pick saves "", which updateProfileField sends as "0" to clear the tags.
        if (TextUtils.isEmpty(data)) {
            getInstance().saveProfileField(ctx, "l", "", -1);
        }

        //重置数据以及刷新界面
        showCharacterTags(ctx, data, layout, editInfo);
    }

    // 兴趣标签回调处理
    private void onHobbyPicked(LinearLayout layout, String value, EditUserDetailInfo editInfo, Activity ctx, String data) {
        //重置
        layout.removeAllViews();
        // Hobbies follow the same flow as personality tags, using the second item list and key
        // "m".
        if (!TextUtils.isEmpty(data) && !data.equals(value)) {
            List<EditInfoOne> editOne = editInfo.getItemListTwo();
            String ids = joinSelectedNames(editOne, data);
            if (!TextUtils.isEmpty(ids)) {
                getInstance().saveProfileField(ctx, "m", ids, -1);
            }
        }
        // An empty hobby pick is sent as "0" through updateProfileField's empty-value rule.
        if (TextUtils.isEmpty(data)) {
            getInstance().saveProfileField(ctx, "m", "", -1);
        }

        //重置数据以及刷新界面
        showHobbyTags(ctx, data, layout, editInfo);
    }

    /**
     * Empties and drops the list so readers see null until loadAlbum stores a new one.
     */
    public final void clearAlbumUrls() {
        if (albumUrls != null) {
            albumUrls.clear();
            albumUrls = null;
        }
    }

    /**
     * Null until a loadAlbum request succeeds, then the full URL list with videos first and
     * pictures after.
     */
    public List<String> albumUrls;

    /**
     * Runs only for a non-negative user id, and the old list is cleared before the request is
     * sent. On success the URLs are stored and listener.onUpdate(1) is called; on failure the
     * failure is only logged and albumUrls stays null.
     */
    public final void loadAlbum(Activity ctx, final ProgressListener listener) {
        Long uId = UserConfig.INSTANCE.getMUserId2();
        if (uId < 0) return;
        clearAlbumUrls();
        List<String> list = new ArrayList<>();
        LogUtil.d("--请求我的相册接口--" + uId);
        // The same id is used as both ids of the request and as part of every built URL.
        final Long currentUId = uId;
        HttpApi.requestPicOrVideoList(ctx, uId, uId, new CallbackAdapter() {
            @Override
            public void onSuccess(Object obj, String msg, int code, int msgCode) {
                super.onSuccess(obj, msg, code, msgCode);
                LogUtil.d("--请求我的相册接口回调成功--" + msg + code + msgCode + "--数据--" + obj);
                PicOrVideoList picOrVideoList = (PicOrVideoList) obj;
                String baseURL = picOrVideoList.getTitle();
                List<String> picList = picOrVideoList.getPictures();
                List<String> videoList = picOrVideoList.getVideos();
                if (videoList != null && videoList.size() > 0) {
                    for (String item : videoList) {
                        // Each full URL is title + user id + "_" + file name; for example, title
                        // "T", id 7 and "a.jpg" give "T7_a.jpg".
                        item = baseURL + currentUId + "_" + item;
                        LogUtil.d("相册图片连接：" + item);
                        list.add(item);
                    }
                }
                if (picList != null && picList.size() > 0) {
                    for (String item : picList) {
                        item = baseURL + currentUId + "_" + item;
                        LogUtil.d("相册图片连接：" + item);
                        list.add(item);
                    }
                }
                // The list is published only after both loops finish, so readers never see a
                // half-filled list.
                albumUrls = list;
                if (listener != null) {
                    listener.onUpdate(1);
                }
            }

            @Override
            public void onFail(String msg, int code, int msgCode) {
                super.onFail(msg, code, msgCode);
                LogUtil.d("--请求我的相册接口回调失败--" + msg + code + msgCode);
            }
        });
    }

    /**
     * Sends a string field with every int slot at -1 and runs the callback after a successful
     * update only.
     */
    public final void saveProfileFieldWithCallback(Activity ctx, String key, String value, VoidCallback callback) {
        updateProfileField(ctx, key, value, -1, callback);
    }
}
