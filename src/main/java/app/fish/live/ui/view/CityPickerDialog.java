/*
 * Builds a bottom-sheet picker for a province and a city, drawn as two linked wheels over a
 * dimming mask, and reports the choice through DateCallback. The constructor loads the
 * province-to-city map from RegionData, finds the province that holds the given city, builds the
 * view tree and slides the panel up. Turning the province wheel refills the city wheel through
 * ItemChangeListener, while selectedProvince and selectedCity hold the live choice. Cancel or
 * confirm slides the panel down and, 500 ms later, DismissCallbackRunnable passes action 5 or 4 to
 * the callback; pickFinished lets only the first such tap run.
 */
package app.fish.live.ui.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Handler;
import android.view.Gravity;
import android.view.View;
import android.view.animation.TranslateAnimation;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.callenia.baselibrary.utils.AppUtils;
import com.callenia.baselibrary.utils.LogUtil;
import com.callenia.baselibrary.widget.datepicker.adapter.ArrayWheelAdapter;
import com.callenia.baselibrary.widget.datepicker.widget.WheelView;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

import zyxd.fish.live.overlay.RegionData;
import fish.live.utils.AppHelper2;
import fish.live.utils.ScreenUtil2;

public final class CityPickerDialog extends CallbackLayout {
    /**
     * Maps each province name to its city list, and is reloaded from RegionData by getCities and
     * getProvince when null; the LinkedHashMap keeps the source order, which becomes the wheel
     * order.
     */
    private LinkedHashMap<String, List<String>> cityMap;
    /**
     * Cached copy of cityMap's keys, built once by getProvince; indexOfProvince scans it to find
     * wheel positions.
     */
    private List<String> provinceList;

    private String selectedProvince;
    /**
     * Package-private so DismissCallbackRunnable can read the final choice; it is set by the city
     * wheel listener and overwritten when the province changes.
     */
    String selectedCity;
    /**
     * These tags are constant variables because they are final with constant initializers, which
     * lets bindSelectListener use them as case labels.
     */
    private final int provinceTag = 1;
    private final int cityTag = 3;
    private WeakReference<RelativeLayout> panelRef;
    private WeakReference<RelativeLayout> maskRef;
    /**
     * Set by the first cancel or confirm tap; later taps are ignored, so the dismiss animation and
     * the callback run only once.
     */
    private boolean pickFinished;
    /**
     * Held so the province listener can refill the city wheel after the province changes.
     */
    private WeakReference<WheelView<String>> cityWheelRef;

    public CityPickerDialog(Context context, String selectedCity) {
        super(context);
        this.selectedCity = selectedCity;
        RegionData.getInstance();
        cityMap = RegionData.getProvinceCities();
        provinceList = getProvince();
        // The break leaves only the inner loop, so scanning goes on and a city name found under
        // several provinces resolves to the last of them.
        for (String province : provinceList) {
            List<String> cities = getCities(province);
            for (String city : cities) {
                if (city.equals(selectedCity)) {
                    selectedProvince = province;
                    break;
                }
            }
        }

        // When no province lists the city, a fixed default province key is used so both wheels
        // still open on a real list.
        if (AppUtils.isEmpty(selectedProvince)) {
            selectedProvince = "北京";
        }


        if (panelRef != null) {
            panelRef.clear();
            panelRef = null;
        }
        if (maskRef != null) {
            maskRef.clear();
            maskRef = null;
        }
        if (cityWheelRef != null) {
            cityWheelRef.clear();
            cityWheelRef = null;
        }


        Context _context = context;
        RelativeLayout mask = new RelativeLayout(_context);
        // 新增背景
        maskRef = new WeakReference<>(mask);
        RelativeLayout.LayoutParams maskLp = new RelativeLayout.LayoutParams(
                LayoutParams.MATCH_PARENT,
                LayoutParams.MATCH_PARENT);

        // Half-transparent black mask over the whole layout; its touch listener returns true, so
        // taps outside the panel are consumed and do not reach the views below.
        maskRef.get().setBackgroundColor(Color.BLACK);
        maskRef.get().setAlpha((float) 0.5);
        maskRef.get().setLayoutParams(maskLp);
        maskRef.get().setOnTouchListener((view, motionEvent) -> true);


        // The panel height comes from a 300-unit design height, and the panel is pinned to the
        // bottom of the parent.
        int height300 = AppHelper2.designHeightToPx(_context, 300);

        final int statusBarHeight = AppHelper2.getStatusBarHeight(_context);
        Context context2 = _context;

        int screenHeight = ScreenUtil2.getScreenHeight(context2);
        // Full travel distance for the slide-in animation at the end of the constructor.
        final int height = screenHeight - statusBarHeight;
        // 新增主体UI面板
        RelativeLayout panel = new RelativeLayout(_context);
        panelRef = new WeakReference<>(panel);
        panelRef.get().setBackgroundColor(Color.WHITE);
        RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(
                LayoutParams.MATCH_PARENT,
                height300
        );
        lp.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        panelRef.get().setLayoutParams(lp);

        final GradientDrawable drawable = new GradientDrawable();
        drawable.setShape(GradientDrawable.RECTANGLE);
        drawable.setColor(Color.parseColor("#ffffff"));
        // Radii go in pairs for top-left, top-right, bottom-right and bottom-left, so only the top
        // corners are rounded.
        drawable.setCornerRadii(new float[]{30, 30, 30, 30, 0, 0, 0, 0});
        panelRef.get().setBackground(drawable);
        RelativeLayout view1 = new RelativeLayout(_context);
        RelativeLayout.LayoutParams view1Lp = new RelativeLayout.LayoutParams(
                LayoutParams.MATCH_PARENT,
                LayoutParams.MATCH_PARENT);
        view1Lp.leftMargin = AppHelper2.dpToPx(_context, 20.0F);
        view1Lp.rightMargin = AppHelper2.dpToPx(_context, 20.0F);
        view1.setLayoutParams(view1Lp);
        panelRef.get().addView(view1);

        LinearLayout ll = new LinearLayout(_context);
        LinearLayout.LayoutParams llLp = new LinearLayout.LayoutParams(
                LayoutParams.MATCH_PARENT,
                LayoutParams.MATCH_PARENT
        );
        ll.setOrientation(LinearLayout.VERTICAL);
        ll.setLayoutParams(llLp);
        view1.addView(ll);

        LinearLayout buttonLayout = new LinearLayout(_context);
        buttonLayout.setOrientation(LinearLayout.HORIZONTAL);
        // The button row, wheel row and blank spacer carry weights 1, 3 and 1, so spare panel
        // height is split between them in that ratio.
        buttonLayout.setLayoutParams(new LinearLayout.LayoutParams(
                LayoutParams.MATCH_PARENT,
                LayoutParams.WRAP_CONTENT,
                1
        ));

        ll.addView(buttonLayout);
        TextView cancelButton = new TextView(_context);
        LinearLayout.LayoutParams editBtnLp1 = new LinearLayout.LayoutParams(
                LayoutParams.WRAP_CONTENT,
                LayoutParams.MATCH_PARENT,
                1
        );

        cancelButton.setText("取消");
        cancelButton.setTextSize(AppHelper2.scaleFromDesignWidth(_context, 16));
        cancelButton.setGravity(Gravity.CENTER_VERTICAL | Gravity.LEFT);
        cancelButton.setLayoutParams(editBtnLp1);
        cancelButton.setOnClickListener(v -> {
            if (panelRef != null) {
                RelativeLayout relativeLayout = panelRef.get();
                // The weak reference may already be cleared, in which case the tap does nothing.
                if (relativeLayout != null && !pickFinished) {
                    pickFinished = true;
                    // The mask is removed at once, so the screen below is usable while the panel
                    // slides down.
                    removeView(maskRef.get());
                    TranslateAnimation translateAnimation = new TranslateAnimation(
                            0,
                            0,
                            0,
                            ScreenUtil2.getScreenHeight(_context) - AppHelper2.getStatusBarHeight(_context)
                    );
                    translateAnimation.setDuration(500);
                    relativeLayout.startAnimation(translateAnimation);
                    // The delay matches the 500 ms slide, so cancel action 5 reaches the callback
                    // once the panel is off screen.
                    new Handler().postDelayed(new DismissCallbackRunnable(this, 5), 500);

                }
            }
        });
        buttonLayout.addView(cancelButton);

        TextView confirmButton = new TextView(_context);
        LinearLayout.LayoutParams editBtnLp2 = new LinearLayout.LayoutParams(
                LayoutParams.WRAP_CONTENT,
                LayoutParams.MATCH_PARENT,
                1
        );
        confirmButton.setText("确定");
        confirmButton.setTextColor(Color.parseColor("#4080D5"));
        confirmButton.setTextSize(AppHelper2.scaleFromDesignWidth(_context, 16));
        confirmButton.setGravity(Gravity.CENTER_VERTICAL | Gravity.RIGHT);
        confirmButton.setLayoutParams(editBtnLp2);
        confirmButton.setOnClickListener(v -> {
            if (panelRef != null) {
                RelativeLayout relativeLayout = panelRef.get();
                if (relativeLayout != null && !pickFinished) {
                    pickFinished = true;
                    removeView(maskRef.get());
                    TranslateAnimation translateAnimation = new TranslateAnimation(
                            0, 0, 0, ScreenUtil2.getScreenHeight(_context) - AppHelper2.getStatusBarHeight(_context)
                    );
                    translateAnimation.setDuration(500);
                    relativeLayout.startAnimation(translateAnimation);
                    // Same dismiss path as cancel, but with action 4, which makes
                    // DismissCallbackRunnable pass selectedCity.
                    new Handler().postDelayed(new DismissCallbackRunnable(this, 4), 500);
                }
            }
        });
        buttonLayout.addView(confirmButton);

        LinearLayout llMonth = new LinearLayout(_context);
        llMonth.setGravity(Gravity.CENTER_VERTICAL);
        LinearLayout.LayoutParams llMonthLp = new LinearLayout.LayoutParams(
                LayoutParams.MATCH_PARENT,
                LayoutParams.WRAP_CONTENT,
                3
        );
        llMonth.setOrientation(LinearLayout.HORIZONTAL);
        llMonth.setLayoutParams(llMonthLp);
        ll.addView(llMonth);

        WheelView<String> provinceCity = new WheelView<>(_context);
        WheelView<String> wheelViewCity = new WheelView<>(_context);
        cityWheelRef = new WeakReference<>(wheelViewCity);

        // Only type 1 (province) does any work: a city change has already stored selectedCity in
        // bindSelectListener, so type 3 falls to default.
        ItemChangeListener itemChangeListener = new ItemChangeListener() {
            @Override
            public void onItemChanged(int type) {
                LogUtil.d("家乡选择：更新家乡地址");
                switch (type) {
                    case 1:
                        List<String> cities = getCities(selectedProvince);
                        if (cityWheelRef != null) {
                            // Refills the city wheel for the new province, then takes its current
                            // item as selectedCity and re-selects that item's index, keeping the
                            // field and the wheel in step.
                            cityWheelRef.get().setWheelData(cities);
                            CityPickerDialog.this.selectedCity = cityWheelRef.get().getSelectionItem();
                            cityWheelRef.get().setSelection(indexOfCity(CityPickerDialog.this.selectedCity));
                        }
                        break;
                    default:
                        break;
                }
            }
        };
        // Call order fixes the layout: province wheel on the left, city wheel on the right, each
        // taking an equal share of the row by weight 1.
        setupWheel(_context, llMonth, provinceCity, getProvince(), indexOfProvince(selectedProvince), itemChangeListener, provinceTag);
        setupWheel(_context, llMonth, wheelViewCity, getCities(selectedProvince), indexOfCity(selectedCity), itemChangeListener, cityTag);

        LinearLayout emptyList = new LinearLayout(_context);
        LinearLayout.LayoutParams emptyListLp = new LinearLayout.LayoutParams(
                LayoutParams.MATCH_PARENT,
                LayoutParams.WRAP_CONTENT,
                1
        );
        emptyList.setBackgroundColor(Color.WHITE);
        emptyList.setLayoutParams(emptyListLp);
        ll.addView(emptyList);

        addView(mask);
        addView(panel);

        // Slides the panel up from screen height minus status bar to its resting place over 1000
        // ms.
        TranslateAnimation translateAnimation = new TranslateAnimation(
                0,
                0,
                height,
                0
        );
        translateAnimation.setDuration(1000);
        panelRef.get().startAnimation(translateAnimation);
    }




    /**
     * Returns the position of province in provinceList; a name not in the list gives 2, so an
     * unknown name opens the wheel on its third entry.
     */
    private int indexOfProvince(String province) {
        int tabSelection = -1;
        for (String provinceName : provinceList) {
            tabSelection++;
            if (provinceName.equals(province)) {
                return tabSelection;
            }
        }
        return 2;
    }



    /**
     * Tags the wheel, wires its selection events, fills it with the given items and selects index,
     * then styles it and adds it to the row.
     */
    private void setupWheel(
            Context _context,
            LinearLayout llMonth,
            WheelView<String> wheelView,
            List<String> city,
            int index,
            ItemChangeListener listener,
            int tag
    ) {
        // The tag is read and unboxed to int on every selection, so it must hold provinceTag or
        // cityTag.
        wheelView.setTag(tag);
        bindSelectListener(wheelView, listener);
        wheelView.setSkin(WheelView.Skin.Holo);
        LinearLayout.LayoutParams wheelViewLp = new LinearLayout.LayoutParams(
                LayoutParams.MATCH_PARENT,
                LayoutParams.WRAP_CONTENT,
                1
        );
        wheelView.setLayoutParams(wheelViewLp);
        wheelView.setWheelSize(5);
        wheelView.setWheelClickable(true);
        wheelView.setWheelData(city);
        LogUtil.d("获取当前城市的索引xx:"+index);
        wheelView.setSelection(index);
        wheelView.setVisibility(View.VISIBLE);
        WheelView.WheelViewStyle style = new WheelView.WheelViewStyle();
        style.selectedTextColor = Color.parseColor("#333333");
        style.textColor = Color.parseColor("#333333");
        style.textSize = 16;
        style.holoBorderColor = Color.parseColor("#E6E6E6");
        style.selectedTextSize = 18;
        wheelView.setWheelBg(Color.parseColor("#ffffff"));
        wheelView.setWheelSkinHoloBg(Color.parseColor("#ffffff"));
        wheelView.setStyle(style);
        wheelView.setWheelAdapter(new ArrayWheelAdapter<>(_context));
        llMonth.addView(wheelView);
    }


    /**
     * Stores the selected item in selectedProvince or selectedCity according to the wheel's tag,
     * then tells the listener which wheel moved.
     */
    private void bindSelectListener(WheelView<String> wheelView, ItemChangeListener listener) {
        wheelView.setOnWheelItemSelectedListener((position, s) -> {
            switch ((int) wheelView.getTag()) {
                case provinceTag:
                    selectedProvince = s;
                    listener.onItemChanged(provinceTag);
                    break;
                case cityTag:
                    selectedCity = s;
                    listener.onItemChanged(cityTag);
                    break;
                default:
                    break;
            }
        });
    }

    /**
     * Matches by substring, so the first city whose name contains selectedCity wins; with no match
     * it returns 0 for a one-city list and 2 otherwise (a miss on [A, B, C] gives 2), and it
     * returns 0 when the list or the name is null.
     */
    private int indexOfCity(String selectedCity) {
        LogUtil.d("获取当前城市的索引:" + selectedCity);
        List<String> cities = getCities(selectedProvince);
        if (cities != null && selectedCity != null) {
            int index=-1;
            for (String city : cities) {
                index++;
                if (city.contains(selectedCity)) {
                    LogUtil.d("获取当前城市的索引: " + index);
                    return index;
                }
            }
            if (cities.size() == 1) {
                return 0;
            }
            return 2;
        }
        return 0;
    }

    /**
     * Returns null for a province key that is not in the map; cityMap is reloaded first if it has
     * not been set.
     */
    private List<String> getCities(String province) {
        if (cityMap == null) {
            RegionData.getInstance();
            cityMap = RegionData.getProvinceCities();
        }
        return cityMap.get(province);
    }

    private List<String> getProvince() {
        if (cityMap == null) {
            RegionData.getInstance();
            cityMap = RegionData.getProvinceCities();
        }
        if (provinceList == null) {
            // Keys come out in the LinkedHashMap's insertion order, which fixes the province wheel
            // order.
            provinceList = new ArrayList<>(cityMap.keySet());
        }
        return provinceList;
    }


    /**
     * Package-private for DismissCallbackRunnable; if it is still null when the delayed runnable
     * fires, no result is delivered.
     */
    DateCallback dateCallback;


    public final void setDateCallback(DateCallback dateCallback) {
        this.dateCallback = dateCallback;
    }

    public interface DateCallback {
        /**
         * Receives the city with action 4 on confirm, or null with action 5 on cancel.
         */
        void OnCallback(String city, int action);
    }

    /**
     * Type is the provinceTag or cityTag of the wheel whose selection changed.
     */
    interface ItemChangeListener {
        void onItemChanged(int type);
    }


}
