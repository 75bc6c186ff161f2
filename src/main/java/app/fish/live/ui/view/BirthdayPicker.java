/*
 * Builds a bottom-sheet birthday picker entirely in code: a half-transparent black mask that
 * swallows touches, and a white panel that slides up with a cancel, title and confirm row above
 * three wheels for year, month and day. The start date is read as yyyy-MM-dd from the given
 * TextView, defaulting to 1990-01-01, and the year list ends 18 years before the current year.
 * Wheel selections update the yearText, monthText and dayText labels. getDay reparses these labels
 * into year, month, day and maxDayOfMonth and rebuilds the day wheel's items. Confirm or cancel
 * slides the panel out and, 500ms later, reports the date with mode 4, or null with mode 5, to
 * callback4.
 */
package app.fish.live.ui.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Handler;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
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
 * 生日选择
 */

public final class BirthdayPicker extends CallbackLayout {

    /**
     * Tags set on the year, month and day wheels. bindWheelListener switches on the literal values
     * 1, 2 and 3, so these values must stay in step with it.
     */
    private final int yearTag = 1;
    private final int monthTag = 2;
    private final int dayTag = 3;

    private int year;
    private int month;
    private int day;
    /**
     * Latest selectable birth year, the current year minus 18 (2006 in 2024). It is also the first
     * entry of the year list.
     */
    private int maxYear;
    /**
     * Current month and day, used only by formatDate when it receives no valid date.
     */
    private int defaultMonth;
    private int defaultDay;
    /**
     * Length of the selected month, refreshed by getDay; the day list runs from this value down to
     * 1.
     */
    private int maxDayOfMonth;

    /**
     * Selected labels with their 年, 月 and 日 suffixes. getDay strips each suffix by splitting on
     * it, so 1990年 gives 1990.
     */
    private String yearText;
    private String monthText;
    private String dayText;

    /**
     * Day wheel handle, so the shared listener can replace its items and the confirm button can
     * read its selection.
     */
    private WeakReference<WheelView<String>> dayWheelRef;
    private WeakReference<RelativeLayout> maskRef;
    private WeakReference<RelativeLayout> contentRef;
    /**
     * Set by the first cancel or confirm press, so any later press does nothing while or after the
     * panel slides out.
     */
    private boolean pickFinished;
    private DateSelectCallback callback4;
    /**
     * Day and month length as they were before the latest getDay call; the month branch of the
     * wheel listener compares against them.
     */
    private int lastDay, lastMaxDay;

    public BirthdayPicker(final Context context, final TextView tv) {
        super(context);
        String dateStr = "";
        if (tv != null && tv.getText() != null) {
            dateStr = tv.getText().toString();
        }
        // 默认给个值
        if (TextUtils.isEmpty(dateStr) || !dateStr.contains("-")) {
            // Empty text or text without a dash falls back to a fixed default date.
            dateStr = "1990-01-01";
        }
        if (dateStr.contains("-")) {
            String[] dates = dateStr.split("-");
            // A date that has a dash but not exactly three parts leaves year, month and day at 0;
            // for example, 1990-05 sets none of them.
            if (dates.length == 3) {
                year = AppHelper2.parseIntSafe(dates[0]);
                month = AppHelper2.parseIntSafe(dates[1]);
                day = AppHelper2.parseIntSafe(dates[2]);
            }
        }
        if (contentRef != null) {
            contentRef.clear();
            contentRef = null;
        }
        if (maskRef != null) {
            maskRef.clear();
            maskRef = null;
        }
        if (dayWheelRef != null) {
            dayWheelRef.clear();
            dayWheelRef = null;
        }
        // 获取当前时间，最大年份为18岁
        int[] i = AppHelper2.getCurrentDateTimeParts();
        LogUtil.d("生日--时间--" + maxYear);
        // The array holds the current year, month and day at indexes 0 to 2; maxYear becomes the
        // current year minus 18, so 2024 gives 2006.
        maxYear = i[0] - 18;
        defaultMonth = i[1];
        defaultDay = i[2];
        // Labels mirror the parsed numbers in the wheels' 年/月/日 format, so the first getDay call
        // reparses the same values.
        yearText = year + "年";
        monthText = month + "月";
        dayText = day + "日";
        maxDayOfMonth = AppHelper2.getMaxDayOfMonth(year, month);
        RelativeLayout maskLayout = new RelativeLayout(context);
        maskRef = new WeakReference<>(maskLayout);
        RelativeLayout mask = maskRef.get();
        RelativeLayout.LayoutParams para = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        // Full-screen black at 50% alpha. The touch listener below returns true, which consumes
        // every touch, so views under the picker receive none.
        mask.setBackgroundColor(Color.BLACK);
        mask.setAlpha(0.5f);
        mask.setLayoutParams(para);
        mask.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                return true;
            }
        });
        // h is the panel height converted from 300 design units. py, the screen height minus the
        // status bar, is how far below its place the panel starts for the slide-in.
        int h = AppHelper2.designHeightToPx(context, 300);
        int py = ScreenUtil2.getScreenHeight(context) - AppHelper2.getStatusBarHeight(context);

        RelativeLayout layout2 = new RelativeLayout(context);
        contentRef = new WeakReference<>(layout2);
        RelativeLayout layout3 = contentRef.get();
        layout3.setBackgroundColor(Color.WHITE);
        RelativeLayout.LayoutParams para2 = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, h);
        para2.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        layout3.setLayoutParams(para2);
        GradientDrawable gradientDrawable = new GradientDrawable();
        gradientDrawable.setShape(GradientDrawable.RECTANGLE);
        gradientDrawable.setColor(Color.parseColor("#ffffff"));
        // Radii come in pairs for top-left, top-right, bottom-right and bottom-left, so only the
        // top corners round by 30px. This drawable replaces the white colour set just above.
        gradientDrawable.setCornerRadii(new float[]{30, 30, 30, 30, 0, 0, 0, 0});
        layout3.setBackground(gradientDrawable);

        RelativeLayout.LayoutParams para3;
        RelativeLayout mainLayout = new RelativeLayout(context);
        para3 = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        // 20dp side margins inset the buttons and wheels from the panel edges.
        para3.leftMargin = AppHelper2.dpToPx(context, 20.0F);
        para3.rightMargin = AppHelper2.dpToPx(context, 20.0F);
        mainLayout.setLayoutParams(para3);
        layout3.addView(mainLayout);

        LinearLayout layout = new LinearLayout(context);
        LinearLayout.LayoutParams para4 = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setLayoutParams(para4);
        mainLayout.addView(layout);

        // 设置日期顶部按钮
        LinearLayout topLayout = new LinearLayout(context);
        LinearLayout.LayoutParams para5 = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT
                , ViewGroup.LayoutParams.WRAP_CONTENT, 1);
        topLayout.setOrientation(LinearLayout.HORIZONTAL);
        topLayout.setLayoutParams(para5);
        // The top row, wheel row and bottom spacer carry weights 1, 3 and 1, which split the
        // panel's spare height among them.
        layout.addView(topLayout);

        TextView mCancel = new TextView(context);
        LinearLayout.LayoutParams para6 = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT
                , ViewGroup.LayoutParams.MATCH_PARENT, 1);
        mCancel.setText("取消");
        mCancel.setTextSize(AppHelper2.scaleFromDesignWidth(context, 16));
        mCancel.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);//设置textview水平居左
        mCancel.setLayoutParams(para6);
        mCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Acts only while the panel is still alive and no button was pressed before;
                // pickFinished then blocks both buttons.
                if (contentRef != null) {
                    RelativeLayout layout = contentRef.get();
                    if (layout != null && !pickFinished) {
                        pickFinished = true;
                        // The mask is removed at once, while the panel slides down by the screen
                        // height minus the status bar over 500ms.
                        removeView(maskRef.get());
                        TranslateAnimation animation = new TranslateAnimation (0, 0 ,0,
                                ScreenUtil2.getScreenHeight(context) - AppHelper2.getStatusBarHeight(context));
                        animation.setDuration(500);
                        layout.startAnimation(animation);
                        final int action = 5;
                        Handler handler = new Handler();
                        // The report is delayed by the animation's 500ms so it fires after the
                        // slide ends; cancel reports mode 5 with a null date.
                        handler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                if (callback4 != null) {
                                    if (action == 5) {
                                        callback4.OnCallback(null, 5);
                                    } else {
                                        if (dayWheelRef != null) {
                                            String text = dayWheelRef.get().getSelectionItem();
                                            if (!TextUtils.isEmpty(text)) {
                                                String[] ds = text.split("日");
                                                day = AppHelper2.parseIntSafe(ds[0]);
                                            }
                                        }
                                        if (action == 4) {
                                            callback4.OnCallback(new int[]{year, month, day}, 4);
                                        }
                                    }
                                }
                            }
                        }, 500);
                    }
                }
            }
        });
        topLayout.addView(mCancel);

        TextView tipsTv = new TextView(context);
        LinearLayout.LayoutParams para7 = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT
                , ViewGroup.LayoutParams.MATCH_PARENT, 1);
        tipsTv.setText("选择日期");
        tipsTv.setTextColor(Color.BLACK);
        tipsTv.setTextSize(AppHelper2.scaleFromDesignWidth(context, 16));
        tipsTv.setGravity(Gravity.CENTER);//设置textview水平居中
        tipsTv.setLayoutParams(para7);
        topLayout.addView(tipsTv);

        TextView mConfirm = new TextView(context);
        LinearLayout.LayoutParams para8 = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT
                , ViewGroup.LayoutParams.MATCH_PARENT, 1);
        mConfirm.setText("确定");
        mConfirm.setTextColor(Color.parseColor("#4080D5"));
        mConfirm.setTextSize(AppHelper2.scaleFromDesignWidth(context, 16));
        mConfirm.setGravity(Gravity.RIGHT | Gravity.CENTER_VERTICAL);//设置textview水平居右
        mConfirm.setLayoutParams(para8);
        mConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (contentRef != null) {
                    RelativeLayout layout = contentRef.get();
                    if (layout != null && !pickFinished) {
                        pickFinished = true;
                        removeView(maskRef.get());
                        TranslateAnimation animation = new TranslateAnimation (0, 0 ,0,
                                ScreenUtil2.getScreenHeight(context) - AppHelper2.getStatusBarHeight(context));
                        animation.setDuration(500);
                        layout.startAnimation(animation);
                        // Same closing sequence as cancel, but with action 4, which reads the day
                        // and reports the full date.
                        final int action = 4;
                        Handler handler = new Handler();
                        handler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                if (callback4 != null) {
                                    if (action == 5) {
                                        callback4.OnCallback(null, 5);
                                    } else {
                                        if (dayWheelRef != null) {
                                            // The day is reread from the day wheel's selection by
                                            // stripping 日, so 15日 gives 15. Year and month keep
                                            // the values last parsed by getDay.
                                            String text = dayWheelRef.get().getSelectionItem();
                                            if (!TextUtils.isEmpty(text)) {
                                                String[] ds = text.split("日");
                                                day = AppHelper2.parseIntSafe(ds[0]);
                                            }
                                        }
                                        if (action == 4) {
                                            // Reports mode 4 with the date as year, month, day,
                                            // which formatDate can turn into text.
                                            callback4.OnCallback(new int[]{year, month, day}, 4);
                                        }
                                    }
                                }
                            }
                        }, 500);
                    }
                }
            }
        });
        topLayout.addView(mConfirm);

        // 设置滚轮部分
        LinearLayout selLayout = new LinearLayout(context);
        // Weight 3 gives the wheel row the largest share of spare height.
        LinearLayout.LayoutParams para9 = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, 3);
        selLayout.setOrientation(LinearLayout.HORIZONTAL);
        selLayout.setLayoutParams(para9);
        selLayout.setGravity(Gravity.CENTER_VERTICAL);
        layout.addView(selLayout);

        final WheelView<String> yearWheel = new WheelView<>(context),
                monthWheel = new WheelView<>(context),
                dayWheel = new WheelView<>(context);
        // The day wheel handle is stored before the wheels are set up, since onDayChanged reads it
        // whenever any wheel fires.
        dayWheelRef = new WeakReference<>(dayWheel);
        DayChangeListener listener = new DayChangeListener() {
            @Override
            public void onDayChanged() {
                LogUtil.d("生日选择：更新日期");
                // getDay reparses all three labels and returns the new day list, which replaces
                // the day wheel's items.
                List<String> days = getDay();
                if (dayWheelRef != null) {
                    dayWheelRef.get().setWheelData(days);
                }
            }
        };
        // Lists run newest first, so each selection index is the distance from the top. The year
        // index is maxYear - year (2006 - 1990 = 16 for 1990年), the month index is 12 - month (11
        // for 1月), and the day index is maxDayOfMonth - day (31 - 1 = 30 for 1日).
        setupWheel(context, selLayout, yearWheel, getYears(), maxYear - year, listener, yearTag);
        setupWheel(context, selLayout, monthWheel, getMonth(), 12 - month, listener, monthTag);
        // getDay() is evaluated before maxDayOfMonth - day, so both values are refreshed from the
        // labels before the index is computed.
        setupWheel(context, selLayout, dayWheel, getDay(), maxDayOfMonth - day, listener, dayTag);

        LinearLayout bottomLayout = new LinearLayout(context);
        LinearLayout.LayoutParams para10 = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, 1);
        bottomLayout.setBackgroundColor(Color.WHITE);
        bottomLayout.setLayoutParams(para10);
        layout.addView(bottomLayout);

        // The mask is added before the panel so the panel draws on top; the panel then slides up
        // from py over 1000ms.
        addView(mask);
        addView(layout2);
        TranslateAnimation animation = new TranslateAnimation (0, 0 , py,0);
        animation.setDuration(1000);
        layout3.startAnimation(animation);
    }

    /**
     * 年月改变，日期改变
     */
    interface DayChangeListener {
        /**
         * Called by the wheel listener when the day list must be rebuilt from the current year and
         * month labels.
         */
        void onDayChanged();
    }

    /**
     * Configures one wheel with the shared Holo styling, five visible rows, its data and start
     * index, and tags it so bindWheelListener can tell year, month and day apart. Wheels are
     * appended left to right in call order.
     */
    private void setupWheel(Context context,
                            LinearLayout layout,
                            final WheelView<String> wheel,
                            List<String> data,
                            int sel,
                            DayChangeListener listener,
                            int tag) {
        wheel.setTag(tag);
        bindWheelListener(wheel, listener);
        wheel.setSkin(WheelView.Skin.Holo);
        wheel.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        wheel.setWheelSize(5);
        wheel.setWheelClickable(true);
        wheel.setWheelData(data);
        wheel.setSelection(sel);
        wheel.setVisibility(VISIBLE);
        WheelView.WheelViewStyle style = new WheelView.WheelViewStyle();
        style.selectedTextColor = Color.parseColor("#333333");
        style.textColor = Color.parseColor("#333333");
        style.textSize = 16;
        style.holoBorderColor = Color.parseColor("#E6E6E6");
        style.selectedTextSize = 18;
        wheel.setWheelBg(Color.parseColor("#ffffff"));
        wheel.setWheelSkinHoloBg(Color.parseColor("#ffffff"));
        wheel.setStyle(style);
        wheel.setWheelAdapter(new ArrayWheelAdapter<>(context));
        layout.addView(wheel);
    }

    /**
     * One listener serves all three wheels and dispatches on the wheel's tag. A year change always
     * rebuilds the day list, a month change rebuilds it when the month length changes or the
     * chosen day may not fit, and
     * a day change rebuilds it too.
     */
    private void bindWheelListener(final WheelView<String> wheel, final DayChangeListener listener) {
        wheel.setOnWheelItemSelectedListener(new WheelView.OnWheelItemSelectedListener<String>() {
            @Override
            public void onItemSelected(int position, String o) {
                int tag = (int) wheel.getTag();
                switch (tag) {
                    case 1:
                        // Only the label is stored here; onDayChanged reparses it through getDay.
                        yearText = o;
                        listener.onDayChanged();
                        return;
                    case 2:
                        monthText = o;
                        // getDay refreshes year, month, day and maxDayOfMonth and moves the
                        // previous maxDayOfMonth into lastMaxDay for the test below. Moving from a
                        // 31-day month to a 28-day one rebuilds the list. Moving between two
                        // 31-day months with day 15 selected, neither month being February,
                        // rebuilds nothing.
                        getDay();
                        LogUtil.d("当前选择的月份：" + monthText + " lll:" + o);
                        // 当月天数变化，或所选日期到达或超出当月天数时刷新日期列表
                        if (maxDayOfMonth != lastMaxDay || day >= lastMaxDay || (month == 2 && day >= 28) || maxDayOfMonth < day) {
                            listener.onDayChanged();
                        }
                        return;
                    case 3:
                        dayText = o;
                        // The first getDay stores the new day. onDayChanged then calls getDay
                        // again, so after any rebuild lastDay and lastMaxDay equal the current
                        // values.
                        getDay();
                        LogUtil.d("当前选择的日期：" + day + " lll:" + o);
                        listener.onDayChanged();
                        return;
                }

            }
        });
    }

    /**
     * 根据选择的年月生成日期列表
     */
    private List<String> getDay() {
        // Snapshot taken before reparsing, for the month branch of the wheel listener.
        lastDay = day;
        lastMaxDay = maxDayOfMonth;
        List<String> list = new ArrayList<>();
        year = AppHelper2.parseIntSafe(yearText.split("年")[0]);
        month = AppHelper2.parseIntSafe(monthText.split("月")[0]);
        day = AppHelper2.parseIntSafe(dayText.split("日")[0]);
        maxDayOfMonth = AppHelper2.getMaxDayOfMonth(year, month);
        // lastDay is 0 when the day had not been parsed before, as after a constructor date
        // without three parts; the snapshot then takes the fresh values instead.
        if (lastDay == 0) {
            lastDay = day;
            lastMaxDay = maxDayOfMonth;
        }
        LogUtil.d("生日选择：选择的年月：" + year + " " + month + " max:" + maxDayOfMonth + " selectDay:" + day);
        // Days are listed newest first like the other wheels, so a 30-day month gives 30日 down to
        // 1日. A maxDayOfMonth of 0 or less gives an empty list.
        for (int i = maxDayOfMonth; i > 0; i--) {
            list.add(i + "日");
        }
        return list;
    }

    /**
     * Twelve labels from 12月 down to 1月, so a month's index is 12 minus the month.
     */
    private List<String> getMonth() {
        List<String> list = new ArrayList<>();
        // 最近的在前面
        for (int i = 12; i > 0; i--) {
            list.add(i + "月");
        }
        return list;
    }

    private List<String> getYears() {
        // 63 labels from maxYear down to maxYear - 62, so maxYear 2006 gives 2006年 to 1944年.
        List<String> list = new ArrayList<>();
        LogUtil.d("生日--年--" + maxYear);
        // 最近的在前面
        for (int i = maxYear; i >= maxYear - 62; i--) {
            list.add(i + "年");
        }
        return list;
    }

    /**
     * 返回格式化后的信息
     */
    public final String formatDate(int[] date) {
        // A null or wrong-length array falls back to today's month and day in the year maxYear.
        if (date == null || date.length != 3) {
            date = new int[]{maxYear, defaultMonth, defaultDay};
        }
        int date_year = date[0], date_month = date[1], date_day = date[2];
        String dateTime = date_year + "-";
        // Month and day under 10 get a leading zero, so {1990, 3, 7} gives 1990-03-07.
        if (date_month < 10) {
            dateTime += "0";
        }
        dateTime += date_month + "-";
        if (date_day < 10) {
            dateTime += "0";
        }
        dateTime += date_day;
        LogUtil.d("设置默认日期时间：" + dateTime);
        return dateTime;
    }

    /**
     * @param callback 日期选择事件
     */
    public final void setDateCallback(DateSelectCallback callback) {
        // Without a callback, the buttons still close the picker but report nothing.
        callback4 = callback;
    }

    public interface DateSelectCallback {
        /**
         * mode is 4 with {year, month, day} on confirm and 5 with a null date on cancel.
         */
        void OnCallback(int[] date, int mode);
    }

}
