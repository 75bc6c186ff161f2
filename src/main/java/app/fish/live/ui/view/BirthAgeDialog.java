/*
 * Builds an age picker dialog that groups ages into five birth-decade sections labelled 00后 to
 * 60后, each filled with clickable age cells four to a row. init first works out the current year
 * and the spacings. Then, for each decade, buildAgeList makes an ascending age list and fillAgeRow
 * lays it out, wiring every cell through setListener. Clicking a cell repaints the previous
 * selection, highlights the new one and passes the age to the dialog callback. Clicking the
 * background dismisses the dialog.
 */
package app.fish.live.ui.view;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.callenia.baselibrary.utils.AppUtils;
import com.callenia.baselibrary.utils.SystemUtil;
import com.callenia.baselibrary.view.MyBaseDialog;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import zyxd.fish.live.R;
import fish.live.utils.ShapeUtil;

/**
 * 选择年龄
 */

public final class BirthAgeDialog extends MyBaseDialog {

    /**
     * Weak handle on the highlighted cell, kept so the next click can repaint it to the unselected
     * style. It is null until the first click.
     */
    private WeakReference<TextView> selectedViewRef;
    // item间距
    private int itemSpacing = 0;
    // 行间距
    private int rowSpacing = 0;
    // 描边宽度
    private int strokeWidth = 0;

    public BirthAgeDialog(Activity context) {
        super(context);
        init(context);
    }

    @Override
    public final void init(final Activity context) {
        View view = inflate(context, R.layout.dialog_birthday_view_one, null);
        cacheContentView(view);
        initClose(view, R.id.ageClose);

        LinearLayout parentLayout = view.findViewById(R.id.ageParentView);
        /*
            以当前年份为准，计算生日范围
         */
        int currentYear = AppUtils.toInt(SystemUtil.getDate(System.currentTimeMillis(), "yyyy"));
        // Labels pair by index with the start years in the switch below, so 00后 goes with 2000 and
        // 60后 with 1960.
        String[] titleArr = new String[]{"00后", "90后",  "80后", "70后", "60后"};

        // item间距，除去左右外边距
        itemSpacing = (SystemUtil.getWidthPx(context) - AppUtils.dip2px(context, 71)
                - AppUtils.dip2px(context, 50)) / 12;
        // These spacings are set before the loop because fillAgeRow and setListener read
        // itemSpacing, rowSpacing and strokeWidth. itemSpacing is the screen width less 71dp and
        // 50dp, split twelve ways; a 1080px screen at density 3 gives (1080 - 213 - 150) / 12 =
        // 59px.
        rowSpacing = AppUtils.dip2px(context, 20);
        strokeWidth = AppUtils.dip2px(context, 1);

        /*
            循环创建5个不同年代的年龄列表
         */
        for (int j = 0; j < 5; j++) {
            View appView = inflate(context, R.layout.dialog_birthday_item_view_one, null);
            TextView appTitle = appView.findViewById(R.id.ageItemTitle);
            LinearLayout layout = appView.findViewById(R.id.ageContainer);
            appTitle.setText(titleArr[j]);
            List<Integer> yearList;
            int yearStart;

            // 各年代的起始年份
            switch (j) {
                // Each case builds the decade's ages from its first birth year and lays them out.
                // In 2024, start year 1990 yields ages 25 to 34, while start year 2000 yields only
                // 18 to 24 because buildAgeList stops under 18.
                case 0:
                    yearStart = 2000;
                    yearList = buildAgeList(currentYear, yearStart);
                    fillAgeRow(context, layout, yearList, j);
                    break;
                case 1:
                    yearStart = 1990;
                    yearList = buildAgeList(currentYear, yearStart);
                    fillAgeRow(context, layout, yearList, j);
                    break;
                case 2:
                    yearStart = 1980;
                    yearList = buildAgeList(currentYear, yearStart);
                    fillAgeRow(context, layout, yearList, j);
                    break;
                case 3:
                    yearStart = 1970;
                    yearList = buildAgeList(currentYear, yearStart);
                    fillAgeRow(context, layout, yearList, j);
                    break;
                case 4:
                    yearStart = 1960;
                    yearList = buildAgeList(currentYear, yearStart);
                    fillAgeRow(context, layout, yearList, j);
                    break;
            }

            // Sections are appended in loop order, so 00后 comes first.
            parentLayout.addView(appView);
        }

        // 点击背景
        view.findViewById(R.id.ageViewBg).setOnClickListener(this::onBackgroundClick);
        addView(view);
    }

    /**
     * 根据起始生日创建年龄列表
     * @param currentYear 当前年份
     * @param yearStart 起始生日年份
     * @return 从起始年份起最多10个不小于18岁的年龄，升序
     */
    private static List<Integer> buildAgeList(int currentYear, int yearStart) {
        List<Integer> list = new ArrayList<>();
        for (int i = 0; i < 10; i++) {
            // Each pass moves the birth year one later, so the age drops by one. The first age
            // under 18 ends the list, and a decade whose first year is already under 18 yields an
            // empty list, for which fillAgeRow adds no rows.
            int age = currentYear - yearStart;
            if (age < 18) {
                break;
            }
            list.add(age);
            yearStart++;
        }
        // Ages were collected in descending order; sorting makes them ascending, so 34, 33 … 25
        // becomes 25 … 34.
        Collections.sort(list);
        return list;
    }

    /**
     * 循环填充item的4个位置
     * @param context 上下文
     * @param parent 父容器
     * @param data 数据
     * @param i 年代序号
     */
    private void fillAgeRow(Context context, LinearLayout parent, List<Integer> data, int i) {
        int size = data.size();
        // The remainder of size / 4 decides below which rows get a bottom margin.
        int yu = size % 4;
        // Rows are created while j * 4 < size, giving ceil(size / 4) rows. For example, 10 ages
        // make rows starting at indexes 0, 4 and 8, and the last row holds two cells.
        for (int j = 0; j < size; j++) {
            if ((j * 4) < size) {
                LinearLayout.LayoutParams leftMargin = null;
                View view2 = inflate(context, R.layout.dialog_birthday_item_two_view_one, null);
                // Rows whose index is below size % 4 get rowSpacing as bottom margin, and in the
                // 60后 section (i == 4) so does row size % 4. With 10 ages the remainder is 2, so
                // rows 0 and 1 get it and row 2 does not.
                if (j < yu || (i == 4 && j == yu)) {
                    LinearLayout view1bg = view2.findViewById(R.id.yearItemParent);
                    LinearLayout.LayoutParams linerLayParams0 = (LinearLayout.LayoutParams) view1bg.getLayoutParams();
                    linerLayParams0.bottomMargin = rowSpacing; // 行间距
                    view1bg.setLayoutParams(linerLayParams0);
                }
                // The first cell of a row is always filled. The other three are filled and shown
                // only while the index stays inside the list, and the rest are left as the layout
                // defines them.
                int index1 = j * 4;
                TextView view3 = view2.findViewById(R.id.birthAgeOne);
                view3.setText(String.valueOf(data.get(index1)));
                view3.setVisibility(View.VISIBLE);
                setListener(view3);
                index1++;
                if (index1 < size) {
                    TextView view4 = view2.findViewById(R.id.birthAgeTwo);
                    // Cells two to four share this one LayoutParams object, so all three carry
                    // itemSpacing as their left margin. The third and fourth cells are reached
                    // only when the second was filled, so the object is never null when reused.
                    leftMargin = (LinearLayout.LayoutParams) view4.getLayoutParams();
                    leftMargin.leftMargin = itemSpacing;
                    view4.setLayoutParams(leftMargin);
                    view4.setText(String.valueOf(data.get(index1)));
                    view4.setVisibility(View.VISIBLE);
                    setListener(view4);
                }
                index1++;
                if (index1 < size) {
                    TextView view5 = view2.findViewById(R.id.birthAgeThree);
                    view5.setText(String.valueOf(data.get(index1)));
                    view5.setLayoutParams(leftMargin);
                    view5.setVisibility(View.VISIBLE);
                    setListener(view5);
                }
                index1++;
                if (index1 < size) {
                    TextView view6 = view2.findViewById(R.id.birthAgeFour);
                    view6.setText(String.valueOf(data.get(index1)));
                    view6.setLayoutParams(leftMargin);
                    view6.setVisibility(View.VISIBLE);
                    setListener(view6);
                }
                parent.addView(view2);
            } else {
                break;
            }
        }
    }

    /**
     * 点击背景
     */
    private void onBackgroundClick(View v) {
        dismiss();
    }

    private void onAgeItemClick(TextView tv0, View view) {
        // Only one cell stays highlighted: the previous cell is repainted with the white fill and
        // grey stroke that setListener applies, and the reference is dropped before the clicked
        // cell gets the purple fill.
        if (selectedViewRef != null) {
            ShapeUtil.setShapeBackgroundWithRadius(selectedViewRef.get(), "#ffffff",
                    "#979797", strokeWidth, 10.0F);
            selectedViewRef.clear();
            selectedViewRef = null;
        }
        // The age is parsed from the cell text and reported both as a number and as the text
        // itself.
        String age = AppUtils.getStringByTv(tv0);
        int index = AppUtils.toInt(age);
        selectedViewRef = new WeakReference<>(tv0);
        ShapeUtil.setShapeBackgroundWithRadius(tv0, "#D8C6FF", "#D8C6FF", strokeWidth, 10.0F);
        // With no callback set, the highlight still moves but nothing is reported.
        if (callback != null) {
            callback.back(index, age, null);
        }
    }

    /**
     * Every cell starts in the unselected style, the same style onAgeItemClick restores.
     * strokeWidth must already be set, which init does before any rows are built.
     */
    private void setListener(final TextView view) {
        view.setOnClickListener(v -> onAgeItemClick(view, v));
        ShapeUtil.setShapeBackgroundWithRadius(view, "#ffffff", "#979797", strokeWidth, 10.0F);
    }
}
