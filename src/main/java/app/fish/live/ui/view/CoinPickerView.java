/*
 * Builds a bottom-sheet wheel picker over a dimmed overlay entirely in code and reports the user's
 * choice through PickCallback. The constructor works out the start index, lays out a
 * cancel/confirm row above a WheelView filled with a copy of the given strings, and slides the
 * panel up from below the screen. The wheel's listener keeps selectedValue current. Either button
 * calls finishPick, which removes the overlay, slides the panel back down and, after the same
 * delay as that animation, passes a result code and value to the callback. Because the callback is
 * read only when that delay ends, it may be registered after construction.
 */
package app.fish.live.ui.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Handler;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.callenia.baselibrary.utils.LogUtil;
import com.callenia.baselibrary.widget.datepicker.adapter.ArrayWheelAdapter;
import com.callenia.baselibrary.widget.datepicker.widget.WheelView;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import fish.live.utils.AppHelper2;
import fish.live.utils.ScreenUtil2;

/**
 * 自定义金币选择器
 */
public final class CoinPickerView extends CallbackLayout {

    /**
     * Receives ("", 5) on cancel or (selectedValue, 4) on confirm. While it is null, the pick ends
     * without any report.
     */
    PickCallback callback6;

    /**
     * Holds the last text reported by the wheel's item listener. It stays null if the listener
     * never fired before confirm.
     */
    String selectedValue;
    private int selectedIndex = 1;
    public int showCount = 5;//选择器显示的数量
    public int initialIndex = 0;
    private WeakReference<RelativeLayout> panelRef, overlayRef;
    /**
     * Set on the first button tap, so a second tap during the exit animation cannot start another
     * animation or deliver a second result.
     */
    private boolean pickFinished;


    public interface PickCallback {
        void OnCallback(String result, int from);
    }

    /**
     * @param context   控件所在上下文context
     * @param showData  显示的数据源
     * @param select    合法情况下用已选择来确认下标位置
     * @param selectPos 默认选中下标从0开始计算
     */
    public CoinPickerView(Context context, List<String> showData, String select, int selectPos) {
        super(context);
        selectedIndex = selectPos;
        if (panelRef != null) {
            panelRef.clear();
            panelRef = null;
        }
        if (overlayRef != null) {
            overlayRef.clear();
            overlayRef = null;
        }
        // A matching value overrides selectPos, and only the first equal entry counts. Example:
        // showData ["A","B","C"], select "B" and selectPos 0 give selectedIndex 1. With no match,
        // selectPos is kept as given.
        if (showData != null && !TextUtils.isEmpty(select)) {
            int len = showData.size();
            for (int i = 0; i < len; i++) {
                if (showData.get(i).equals(select)) {
                    selectedIndex = i;
                    break;
                }
            }
        }

        // With null or empty data nothing is built or added, panelRef stays null, and finishPick
        // will never report.
        if (showData != null && showData.size() > 0) {
            //添加背景
            overlayRef = new WeakReference<>(new RelativeLayout(context));
            RelativeLayout overlay = overlayRef.get();
            final RelativeLayout.LayoutParams ly = new RelativeLayout.LayoutParams(-1, -1);
            overlay.setBackgroundColor(Color.BLACK);
            overlay.setAlpha(0.7f);
            overlay.setLayoutParams(ly);

            // Consumes every touch on the dimmed layer, so views underneath cannot be tapped and
            // tapping outside the panel does not close the picker.
            overlay.setOnTouchListener(new OnTouchListener() {
                @SuppressLint("ClickableViewAccessibility")
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    return true;
                }
            });
            //键盘栏高
            int kHeight = AppHelper2.designHeightToPx(context, 300);
            // Start offset for the slide-in is screen height minus status bar height. For example,
            // 2000 - 80 puts the panel 1920 px below its resting position.
            int panelHeight = ScreenUtil2.getScreenHeight(context) - AppHelper2.getStatusBarHeight(context);

            //添加选择框
            panelRef = new WeakReference<>(new RelativeLayout(context));
            RelativeLayout panelLayout = panelRef.get();
            panelLayout.setBackgroundColor(Color.WHITE);

            final RelativeLayout.LayoutParams pLayoutParam = new RelativeLayout.LayoutParams(-1, kHeight);
            pLayoutParam.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
            panelLayout.setLayoutParams(pLayoutParam);

            GradientDrawable background = new GradientDrawable();
            background.setShape(GradientDrawable.RECTANGLE);
            background.setColor(Color.parseColor("#ffffff"));// 设置颜色

            final float radius = 30;
            // The eight values are x/y radius pairs for top-left, top-right, bottom-right and
            // bottom-left. Only the two top corners are rounded, by 30 px.
            background.setCornerRadii(new float[]{radius, radius, radius, radius, 0, 0, 0, 0});
            panelLayout.setBackground(background);


            //内容布局
            RelativeLayout contentLayout = new RelativeLayout(context);
            final RelativeLayout.LayoutParams mRLayoutParam = new RelativeLayout.LayoutParams(-1, -1);
            mRLayoutParam.leftMargin = AppHelper2.dpToPx(context, 20);
            mRLayoutParam.rightMargin = AppHelper2.dpToPx(context, 20);

            contentLayout.setLayoutParams(mRLayoutParam);
            panelLayout.addView(contentLayout);

            LinearLayout linearLayout = new LinearLayout(context);
            LinearLayout.LayoutParams mLParam = new LinearLayout.LayoutParams(-1, -1);
            linearLayout.setOrientation(LinearLayout.VERTICAL); // 这里设置带布局方向 setOrientation（）
            linearLayout.setLayoutParams(mLParam);
            contentLayout.addView(linearLayout);


            //上方一排
            LinearLayout layoutA = new LinearLayout(context);
            // The top row, the wheel row and the bottom spacer carry weights 1, 3 and 1, so the
            // panel's spare height is shared in that ratio.
            LinearLayout.LayoutParams layoutAParam = new LinearLayout.LayoutParams(-1, -2, 1);
            layoutA.setOrientation(LinearLayout.HORIZONTAL); // 这里设置带布局方向 setOrientation（）
            layoutA.setLayoutParams(layoutAParam);
            linearLayout.addView(layoutA);

            //取消文字
            TextView childText = new TextView(context);
            LinearLayout.LayoutParams childLayoutParam = new LinearLayout.LayoutParams(-2, -1, 1);
            childText.setText("取消");
            childText.setTextSize(AppHelper2.scaleFromDesignWidth(context, 16));
            childText.setGravity(Gravity.CENTER_VERTICAL | Gravity.LEFT);
            childText.setLayoutParams(childLayoutParam);
            childText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Code 5 marks cancel, for which finishPick sends an empty string.
                    finishPick(context, 5);
                }
            });
            layoutA.addView(childText);

            //确定文字
            TextView sureText = new TextView(context);
            LinearLayout.LayoutParams sureTextLayoutParam = new LinearLayout.LayoutParams(-2, -1, 1);
            sureText.setText("确定");
            sureText.setTextColor(Color.parseColor("#4080D5"));
            sureText.setTextSize(AppHelper2.scaleFromDesignWidth(context, 16));
            sureText.setGravity(Gravity.CENTER_VERTICAL | Gravity.RIGHT);
            sureText.setLayoutParams(sureTextLayoutParam);
            sureText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Code 4 marks confirm and sends the wheel's current value.
                    finishPick(context, 4);
                }
            });
            layoutA.addView(sureText);


            //下方一排
            LinearLayout layoutB = new LinearLayout(context);
            layoutB.setGravity(Gravity.CENTER_VERTICAL);
            LinearLayout.LayoutParams layoutBParam = new LinearLayout.LayoutParams(-1, -2, 3);
            layoutB.setOrientation(LinearLayout.HORIZONTAL); // 这里设置带布局方向 setOrientation（）
            layoutB.setLayoutParams(layoutBParam);
            linearLayout.addView(layoutB);

            WheelView mWheelView = new WheelView(context);
            //实时监听返回
            List<String> data = copyList(showData);
            mWheelView.setOnWheelItemSelectedListener(new WheelView.OnWheelItemSelectedListener() {
                @Override
                public void onItemSelected(int position, Object o) {
                    String currentText = (String) o;
                    LogUtil.d("当前选择：" + currentText);
                    selectedValue = currentText;
                }
            });

            mWheelView.setSkin(WheelView.Skin.Holo);
            mWheelView.setLayoutParams(new LinearLayout.LayoutParams(-1, -2, 1));
            // showCount and selectedIndex are applied to the wheel only here, during construction.
            mWheelView.setWheelSize(showCount);
            mWheelView.setWheelClickable(true);
            mWheelView.setWheelData(data);

            LogUtil.d("当前选择的项目:" + selectedIndex);
            mWheelView.setSelection(selectedIndex);

            mWheelView.setVisibility(VISIBLE);
            WheelView.WheelViewStyle style = new WheelView.WheelViewStyle();
            style.selectedTextColor = Color.parseColor("#333333");
            style.textColor = Color.parseColor("#333333");
            style.textSize = 16;
            style.holoBorderColor = Color.parseColor("#E6E6E6");
            style.selectedTextSize = 18;
            mWheelView.setWheelBg(Color.parseColor("#ffffff"));
            mWheelView.setWheelSkinHoloBg(Color.parseColor("#ffffff"));
            mWheelView.setStyle(style);
            mWheelView.setWheelAdapter(new ArrayWheelAdapter(context));
            layoutB.addView(mWheelView);


            //添加底部一个空的占用高度
            LinearLayout layoutBottom = new LinearLayout(context);
            LinearLayout.LayoutParams layoutBottomParam = new LinearLayout.LayoutParams(-1, -2, 1);
            layoutBottom.setBackgroundColor(Color.WHITE);
            layoutBottom.setLayoutParams(layoutBottomParam);
            linearLayout.addView(layoutBottom);


            // The overlay is added before the panel so that the panel draws above it.
            addView(overlay);
            addView(panelLayout);
            // Moves the panel from panelHeight px below its place up to its laid-out position over
            // 1000 ms.
            TranslateAnimation animation = new TranslateAnimation(
                    Animation.ABSOLUTE, 0,
                    Animation.ABSOLUTE, 0,
                    Animation.ABSOLUTE, panelHeight,
                    Animation.ABSOLUTE, 0);
            animation.setDuration(1000);
            panelLayout.startAnimation(animation);
        }
    }

    //拷贝集合
    private static List<String> copyList(List<String> base) {
        // Copies element by element into a new ArrayList. The constructor calls this only after
        // its null check on showData.
        List<String> list = new ArrayList<>();
        for (String s : base) {
            list.add(s);
        }
        return list;
    }


    /**
     * type is 5 for cancel and 4 for confirm. Any other value ends the pick without a callback.
     */
    private void finishPick(Context context, int type) {
        if (panelRef != null) {
            RelativeLayout mPanelLayout = panelRef.get();
            // Only the first call gets through, because later calls find pickFinished already set.
            if (mPanelLayout != null && !pickFinished) {
                pickFinished = true;
                // The overlay is removed at once, while the panel stays attached and animates out.
                removeView(overlayRef.get());
                int panelY = ScreenUtil2.getScreenHeight(context) - AppHelper2.getStatusBarHeight(context);

                TranslateAnimation animation = new TranslateAnimation(
                        Animation.ABSOLUTE, 0,
                        Animation.ABSOLUTE, 0,
                        Animation.ABSOLUTE, 0,
                        Animation.ABSOLUTE, panelY);
                // The exit slide moves the panel down by screen height minus status bar over 500
                // ms. The callback below is posted with the same 500 ms delay, so it fires about
                // when the panel leaves view.
                animation.setDuration(500);
                mPanelLayout.startAnimation(animation);
                // The Handler binds to the looper of the thread running this click handler, so the
                // callback runs on the UI thread.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (callback6 != null) {
                            if (type == 5) {
                                callback6.OnCallback("", 5);
                            } else if (type == 4) {
                                callback6.OnCallback(selectedValue, 4);
                            }
                        }
                    }
                }, 500);
            }
        }
    }


    private List<String> getDataList() {
        List<String> mData = new ArrayList<>();
        int[] data = new int[]{0, 10, 20, 30, 40, 50};
        for (int datum : data) {
            mData.add(datum + "金币");
        }
        return mData;

    }


    /**
     * 数据选择回调
     *
     * @param callback 回调接口
     */
    public void setCallback(PickCallback callback) {
        this.callback6 = callback;
    }

    /**
     * 设置选择索引
     *
     * @param index 索引位置
     */
    public void setSelection(int index) {
        // Only stores the index; the wheel was already positioned in the constructor.
        this.selectedIndex = index;
    }

    public void setShowCount(int showCount) {
        this.showCount = showCount;
    }

    public String unit;

    public void setUnit(String unit) {
        this.unit = unit;
    }
}
