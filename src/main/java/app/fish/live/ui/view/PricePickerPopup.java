/*
 * Builds a bottom-sheet price picker over a half-transparent black mask that swallows touches; the
 * 300dp white panel holds Cancel and Confirm text buttons above a five-row wheel of price labels.
 * The constructor preselects the first entry whose minimum price equals the given price and slides
 * the panel up over 1000ms. Wheel selections are stored in selectedText. Either button sets
 * pickFinished, removes the mask, slides the panel down for 500ms and posts a DismissRunnable,
 * which parses selectedText and calls callback with type 4 for Confirm or 5 for Cancel.
 */
package app.fish.live.ui.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Handler;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.TranslateAnimation;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.callenia.baselibrary.bean.PriceData;
import com.callenia.baselibrary.utils.LogUtil;
import com.callenia.baselibrary.widget.datepicker.adapter.ArrayWheelAdapter;
import com.callenia.baselibrary.widget.datepicker.widget.WheelView;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import fish.live.utils.AppHelper2;
import fish.live.utils.ScreenUtil2;

public final class PricePickerPopup extends CallbackLayout {


    /**
     * Last label reported by the wheel listener, shaped like "N金币" or "N金币"+unit; DismissRunnable
     * reads it, and it stays null until the listener fires.
     */
    String selectedText;
    /**
     * The panel and mask are also added as children of this layout, so the parent holds them while
     * they are attached.
     */
    private WeakReference<RelativeLayout> contentRef;
    private WeakReference<RelativeLayout> maskRef;
    /**
     * Set by the first button click and never reset, so later clicks on either button do nothing.
     */
    private boolean pickFinished;
    /**
     * Stays 0 when no entry matches the given price.
     */
    private int selectedIndex;
    public PricePickerPopup(final Context context, List<PriceData> dataList, int price) {
        super(context);
        LogUtil.d("设置数据" + dataList + "-" + price);
        if (contentRef != null) {
            contentRef.clear();
            contentRef = null;
        }
        if (maskRef != null) {
            maskRef.clear();
            maskRef = null;
        }
        // First match wins: for minimum prices [0, 10, 20, 10] and price 10 the index is 1; for
        // price 15 nothing matches and the first row is preselected.
        for (int i = 0,size = dataList.size(); i < size; i++) {
            if (dataList.get(i).getMinPrice()==price) {
                selectedIndex = i;
                break;
            }
        }
        //遮罩
        RelativeLayout.LayoutParams relativeParam;
        maskRef = new WeakReference<>(new RelativeLayout(context));
        RelativeLayout relativeLayout = maskRef.get();
        relativeParam = new RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT);
        relativeLayout.setBackgroundColor(Color.BLACK);
        // Alpha applies to the whole mask view, giving a 50% black dim over the content below.
        relativeLayout.setAlpha(0.5f);
        relativeLayout.setLayoutParams(relativeParam);
        // Returning true consumes every touch, so views under the mask can't be tapped, and
        // tapping the mask does not close the popup.
        relativeLayout.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return true;
            }
        });
        //弹出动画距离
        int height = AppHelper2.dpToPx(context, 300);
        // Entry slide distance, screen height minus status bar, which starts the panel below the
        // visible area; for example 2340 - 80 starts it 2260px down.
        int transferValue = ScreenUtil2.getScreenHeight(context) - AppHelper2.getStatusBarHeight(context);

        contentRef = new WeakReference<>(new RelativeLayout(context));
        RelativeLayout rl = contentRef.get();
        relativeParam = new RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                height);
        rl.setBackgroundColor(Color.WHITE);
        relativeParam.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        rl.setLayoutParams(relativeParam);
        GradientDrawable gradientDrawable = new GradientDrawable();
        // Shape 0 is GradientDrawable.RECTANGLE.
        gradientDrawable.setShape(0);
        gradientDrawable.setColor(Color.parseColor("#ffffff"));
        // Radii go in x/y pairs for top-left, top-right, bottom-right, bottom-left, so only the
        // top corners are rounded, by 30px; this drawable replaces the plain white background set
        // above.
        gradientDrawable.setCornerRadii(new float[]{30,30,30,30,0,0,0,0});
        rl.setBackground(gradientDrawable);
        //创建父内容布局
        {
            // Inner container with 20dp side margins that holds the vertical column of button row,
            // wheel row and spacer.
            RelativeLayout rel = new RelativeLayout(context);
            RelativeLayout.LayoutParams layout = new RelativeLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT);
            layout.leftMargin = AppHelper2.dpToPx(context, 20f);
            layout.rightMargin = AppHelper2.dpToPx(context, 20f);
            rel.setLayoutParams(layout);
            rl.addView(rel);
            //创建取消和确定按钮的
            LinearLayout.LayoutParams layoutParams;
            {
                // Its children use weights 1, 3 and 1, so spare panel height is shared 1:3:1
                // between the button row, the wheel row and the bottom spacer.
                LinearLayout linearLayout = new LinearLayout(context);
                linearLayout.setOrientation(LinearLayout.VERTICAL);
                layoutParams = new LinearLayout.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.MATCH_PARENT);
                linearLayout.setLayoutParams(layoutParams);
                rel.addView(linearLayout);
                //创建包裹取消和确定按钮的布局
                {
                    linearLayout = new LinearLayout(context);
                    linearLayout.setOrientation(LinearLayout.HORIZONTAL);
                    layoutParams = new LinearLayout.LayoutParams(
                            ViewGroup.LayoutParams.MATCH_PARENT,
                            ViewGroup.LayoutParams.WRAP_CONTENT, 1);
                    linearLayout.setLayoutParams(layoutParams);
                    ((LinearLayout) rel.getChildAt(0)).addView(linearLayout);
                    //取消按钮
                    {
                        // Both buttons have weight 1 and share the row width equally; Cancel
                        // aligns left, Confirm right.
                        TextView textView = new TextView(context);
                        layoutParams = new LinearLayout.LayoutParams(
                                ViewGroup.LayoutParams.WRAP_CONTENT,
                                ViewGroup.LayoutParams.MATCH_PARENT, 1);
                        textView.setText("取消");
                        textView.setTextSize(AppHelper2.scaleFromDesignWidth(context, 16));
                        textView.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
                        textView.setLayoutParams(layoutParams);
                        textView.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                if (contentRef != null) {
                                    RelativeLayout rl = contentRef.get();
                                    // A cleared reference or an earlier click skips the whole
                                    // close sequence.
                                    if (rl != null && !pickFinished) {
                                        pickFinished = true;
                                        //遮罩移除
                                        removeView(maskRef.get());
                                        //底部View消失
                                        RelativeLayout relativeLayout = rl;
                                        // Slides down by the same distance the entry animation
                                        // used, ending below the screen.
                                        TranslateAnimation animation = new TranslateAnimation(0,0,0, ScreenUtil2.getScreenHeight(context) - AppHelper2.getStatusBarHeight(context));
                                        animation.setDuration(500);
                                        relativeLayout.startAnimation(animation);
                                        // The Handler is bound to the looper of the thread running
                                        // the click; the 500ms delay matches the animation so the
                                        // callback fires after the slide ends. The panel itself is
                                        // not removed from this layout here.
                                        Handler handler = new Handler();
                                        // Type 5 makes DismissRunnable report (-1, 5) and ignore
                                        // the selection.
                                        handler.postDelayed(new DismissRunnable(PricePickerPopup.this, 5) ,500);
                                    }
                                }
                            }
                        });
                        linearLayout.addView(textView);
                    }
                    //确定按钮
                    {
                        TextView textView = new TextView(context);
                        layoutParams = new LinearLayout.LayoutParams(
                                ViewGroup.LayoutParams.WRAP_CONTENT,
                                ViewGroup.LayoutParams.MATCH_PARENT, 1);
                        textView.setText("确定");
                        textView.setTextColor(Color.parseColor("#4080D5"));
                        textView.setTextSize(AppHelper2.scaleFromDesignWidth(context, 16));
                        textView.setGravity(Gravity.RIGHT | Gravity.CENTER_VERTICAL);
                        textView.setLayoutParams(layoutParams);
                        textView.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                if (contentRef != null) {
                                    RelativeLayout rl = contentRef.get();
                                    // Same guard and close sequence as Cancel; only the posted
                                    // type differs.
                                    if (rl != null && !pickFinished) {
                                        pickFinished = true;
                                        //遮罩移除
                                        removeView(maskRef.get());
                                        //底部View消失
                                        RelativeLayout relativeLayout = rl;
                                        TranslateAnimation animation = new TranslateAnimation(0,0,0, ScreenUtil2.getScreenHeight(context) - AppHelper2.getStatusBarHeight(context));
                                        animation.setDuration(500);
                                        relativeLayout.startAnimation(animation);
                                        Handler handler = new Handler();
                                        // Type 4 makes DismissRunnable report the number parsed
                                        // from selectedText, or 0 when no label was ever selected.
                                        handler.postDelayed(new DismissRunnable(PricePickerPopup.this, 4) ,500);
                                    }
                                }
                            }
                        });
                        linearLayout.addView(textView);
                    }
                }
            }
            //创建包裹滚轮的线性布局
            {
                LinearLayout linearLayout = new LinearLayout(context);
                linearLayout.setGravity(Gravity.CENTER_VERTICAL);
                layoutParams = new LinearLayout.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT, 3);
                linearLayout.setOrientation(LinearLayout.HORIZONTAL);
                linearLayout.setLayoutParams(layoutParams);
                ((LinearLayout) rel.getChildAt(0)).addView(linearLayout);


                //创建滚轮

                WheelView wheelView = new WheelView(context);
                // Labels keep the order of dataList, so selectedIndex from the loop above points
                // at the matching label.
                List<String> list = formatPriceList(dataList);
                // 监听选择
                wheelView.setOnWheelItemSelectedListener(new WheelView.OnWheelItemSelectedListener() {
                    @Override
                    public void onItemSelected(int position, Object o) {
                        String str = (String) o;
                        LogUtil.d("当前选择：" + str);
                        // The only place selectedText is written; confirming before this has fired
                        // sends a price of 0.
                        selectedText = str;
                    }
                });
                wheelView.setSkin(WheelView.Skin.Holo);
                layoutParams = new LinearLayout.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT, 1);
                wheelView.setLayoutParams(layoutParams);
                // Shows five rows at a time.
                wheelView.setWheelSize(5);
                wheelView.setWheelClickable(true);
                wheelView.setWheelData(list);
                // Preselects the entry found by the constructor loop, row 0 when none matched.
                wheelView.setSelection(selectedIndex);
                wheelView.setVisibility(View.VISIBLE);
                WheelView.WheelViewStyle style = new WheelView.WheelViewStyle();
                style.selectedTextColor =  Color.parseColor("#333333");
                style.textColor = Color.parseColor("#333333");
                // Unselected rows use 16 and the selected row 18, both in #333333, with a light
                // grey holo border.
                style.textSize = 16;
                style.holoBorderColor = Color.parseColor("#E6E6E6");
                style.selectedTextSize =  18;
                wheelView.setWheelBg(Color.parseColor("#ffffff"));
                wheelView.setWheelSkinHoloBg(Color.parseColor("#ffffff"));
                wheelView.setStyle(style);
                // Text rows are drawn through a plain array adapter over the labels set with
                // setWheelData.
                wheelView.setWheelAdapter(new ArrayWheelAdapter(context));
                linearLayout.addView(wheelView);
            }
            //添加一个防止滚轮与手机下边一起的 距离
            {
                // White spacer with weight 1 that keeps the wheel off the bottom screen edge.
                LinearLayout linearLayout = new LinearLayout(context);
                layoutParams = new LinearLayout.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT, 1);
                linearLayout.setBackgroundColor(Color.WHITE);
                linearLayout.setLayoutParams(layoutParams);
                ((LinearLayout) rel.getChildAt(0)).addView(linearLayout);
            }
        }
        // The mask is added before the panel so the panel draws on top and gets touches first.
        addView(relativeLayout);
        addView(rl);
        //入场动画
        TranslateAnimation animation = new TranslateAnimation(0,0,transferValue,0);
        animation.setDuration(1000);
        rl.startAnimation(animation);
    }
    //整理金币列表
    private  static List<String> formatPriceList(List<PriceData> dataList) {
        List<String> list = new ArrayList<>();
        for (PriceData bean : dataList) {
            String str = "";
            // Only whether unitCount is positive matters here; the count itself never appears in
            // the label.
            if (bean.getUnitCount()>0) {
                str = bean.getMinPrice() + "金币" + bean.getUnit();
            }else {
                str = bean.getMinPrice() + "金币";
            }
            list.add(str);
        }
        return list;
    }



    private List<String> getDataList() {
        List<String> list = new ArrayList<>();
        int[] data = {0, 10, 20, 30, 40, 50};
        for (int i = 0; i < data.length; i++) {
            list.add(data[i] + "金币");
        }
        return list;
    }
    /**
     * Read by DismissRunnable when the close delay ends; if it is still null then, the result is
     * dropped.
     */
    SelectCallback callback;
    public final void setCallback(SelectCallback callback) {
        this.callback = callback;
    }
    /**
     * data is the chosen price for type 4 (Confirm) and -1 for type 5 (Cancel).
     */
    public interface SelectCallback {
        void OnCallback(int data, int type);
    }
}
