/*
 * Shows a filter overlay over the activity content and stores the chosen filter items separately
 * for type 1 and type 3. All lists hold positions in the shared siftList, and toSiftIds turns them
 * into the items' getA() ids when results are handed out. show copies the stored selection for the
 * given type into selectedIds, the working copy that clicks edit. Confirm writes it back and
 * reports ids, a per-type state and the type through the callback, while close drops the edits.
 * toggleItem removes position 0 when another item is added, and it clears everything else when 0
 * is picked.
 */
package zyxd.fish.live.overlay;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.animation.TranslateAnimation;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.callenia.baselibrary.bean.HomeTabObjectList;
import com.callenia.baselibrary.bean.SiftInfo;
import com.callenia.baselibrary.callback.CallbackThreeParams;
import com.callenia.baselibrary.utils.AppUtils;
import com.callenia.baselibrary.utils.LogUtil;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import zyxd.fish.live.R;
import zyxd.fish.live.home.TopTableManager;
import fish.live.utils.AppHelper2;

public final class SiftDialog {
    /**
     * Measured on the first show and reused by later shows. 0 means not yet measured.
     */
    static int contentHeight = 0;
    static int maxHeight = 0;
    /**
     * Cached copy of the tab list's filter items. null means it is loaded on the next show.
     */
    private static List<SiftInfo> siftList = null;
    private static int selectType = 1;
    /**
     * Each is 0 until a confirm changes that type's selection, then 1, and then 2 on any later
     * confirm. reset returns both to 0.
     */
    private static int type1State = 0;
    private static int type3State = 0;
    /**
     * Set on confirm when the selection differs from the stored one. consumeType1Changed and
     * consumeType3Changed read and clear these flags.
     */
    private static boolean type1Changed = false;
    private static boolean type3Changed = false;
    /**
     * When false, the dialog is single-select and the check-state label is hidden.
     */
    private static boolean showCheckState = false;
    /**
     * Working selection of the open dialog, as positions in siftList.
     */
    private static final CopyOnWriteArrayList<Integer> selectedIds = new CopyOnWriteArrayList<>();
    private static final CopyOnWriteArrayList<Integer> selectedIdsType1 = new CopyOnWriteArrayList<>();
    private static final CopyOnWriteArrayList<Integer> selectedIdsType3 = new CopyOnWriteArrayList<>();

    /**
     * Types other than 1 and 3 get a list that holds only 0.
     */
    public static List<Integer> getSelectedIds(int i) {
        if (i != 1) {
            if (i != 3) {
                List<Integer> arrayList = new ArrayList<>();
                arrayList.add(0);
                return arrayList;
            }
            return toSiftIds(selectedIdsType3);
        }
        return toSiftIds(selectedIdsType1);
    }

    /**
     * Example: getA() values 10, 20 and 30 with positions [0, 2] give [10, 30]. Positions at or
     * past the list size are dropped. Returns null when nothing is selected or when siftList is
     * null or empty.
     */
    private static List<Integer> toSiftIds(CopyOnWriteArrayList<Integer> copyOnWriteArrayList) {
        if (copyOnWriteArrayList.size() > 0) {
            List<SiftInfo> list = siftList;
            if (list != null && list.size() != 0) {
                int size = siftList.size();
                List<Integer> arrayList = new ArrayList<>();
                Iterator<Integer> it = copyOnWriteArrayList.iterator();
                while (it.hasNext()) {
                    int intValue = it.next().intValue();
                    if (intValue < size) {
                        arrayList.add(Integer.valueOf(siftList.get(intValue).getA()));
                    }
                }
                return arrayList;
            }
        }
        return null;
    }

    /**
     * Handles a click on a selected item. When several items are selected, it is deselected in
     * place. When it is the only one, picking 0 does nothing, and any other position falls back to
     * just 0 and rebuilds the grid.
     */
    private static void onItemClicked(int i, Activity activity, LinearLayout linearLayout, View view, View view2, TextView textView, View view3) {
        if (selectedIds.size() != 1) {
            removeSelectedId(i);
            unselectItem(activity, linearLayout, view, view2, textView, i);
        } else {
            if (i == 0) {
                return;
            }
            selectedIds.clear();
            selectedIds.add(0);
            fillSiftItems(activity, linearLayout);
        }
    }

    public static void show(final Activity activity, int i, final CallbackThreeParams callbackThreeParams) {
        // Loaded only when null. If the tab list is null, the cache stays an empty list, so no
        // overlay is shown until reset clears it.
        if (siftList == null) {
            siftList = new ArrayList<>();
            TopTableManager.getInstance();
            HomeTabObjectList tabList = TopTableManager.getTabList();
            if (tabList != null) {
                showCheckState = tabList.getC();
                siftList = tabList.getB() == null ? null : new ArrayList<>(tabList.getB());
            }
        }
        // Types other than 1 and 3 leave selectedIds empty.
        selectType = i;
        selectedIds.clear();
        if (i != 1) {
            if (i == 3) {
                // An empty stored selection is seeded with 0 so that the default item shows as
                // selected.
                if (selectedIdsType3.size() <= 0) {
                    selectedIdsType3.add(0);
                }
                selectedIds.addAll(selectedIdsType3);
            }
        } else {
            if (selectedIdsType1.size() <= 0) {
                selectedIdsType1.add(0);
            }
            selectedIds.addAll(selectedIdsType1);
        }
        if (activity != null && !activity.isFinishing()) {
            List<SiftInfo> list = siftList;
            if (list != null && list.size() > 0) {
                LayoutInflater layoutInflater = activity.getLayoutInflater();
                final View inflate = layoutInflater.inflate(R.layout.dialog_sift_view, null);
                View findViewById = inflate.findViewById(R.id.siftParent);
                // Consuming every touch on the overlay keeps touches from reaching the views
                // underneath.
                findViewById.setOnTouchListener(new View.OnTouchListener() {
                    @Override
                    public final boolean onTouch(View view, MotionEvent motionEvent) {
                        return consumeTouch(view, motionEvent);
                    }
                });
                TextView textView = (TextView) inflate.findViewById(R.id.siftCheckState);
                // 0 is View.VISIBLE and 8 is View.GONE.
                textView.setVisibility(showCheckState ? 0 : 8);
                LinearLayout linearLayout = (LinearLayout) inflate.findViewById(R.id.siftContentParent);
                fillSiftItems(activity, linearLayout);
                RelativeLayout relativeLayout = (RelativeLayout) inflate.findViewById(R.id.siftClose);
                relativeLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public final void onClick(View view) {
                        onCloseClicked(activity, inflate, view);
                    }
                });
                TextView textView2 = (TextView) inflate.findViewById(R.id.siftConfirm);
                textView2.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public final void onClick(View view) {
                        onConfirmClicked(activity, inflate, callbackThreeParams, view);
                    }
                });
                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(-1, -1);
                // The overlay is added to the activity's content frame, which is where dismiss
                // later removes it from.
                activity.addContentView(inflate, layoutParams);
                FrameLayout frameLayout = (FrameLayout) inflate.findViewById(R.id.siftContentBg);
                ScrollView siftScroll = (ScrollView) inflate.findViewById(R.id.siftScroll);
                int i2 = maxHeight;
                // Later shows reuse the cached heights, so the scroll area is capped without
                // waiting for layout.
                if (i2 > 0 && contentHeight > i2) {
                    setScrollHeight(siftScroll, i2);
                }
                if (contentHeight == 0) {
                    // Measure the content once, cap the scroll area at half the screen height, then animate in
                    frameLayout.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                        @Override
                        public final void onGlobalLayout() {
                            // The listener is removed first so that the measurement runs only on
                            // the first layout pass.
                            frameLayout.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                            contentHeight = frameLayout.getMeasuredHeight();
                            // Example: a 2000 px screen gives a 1000 px cap, so 1300 px of content
                            // then scrolls inside 1000 px.
                            maxHeight = (AppUtils.getHeightPx(activity) / 2);
                            if (contentHeight > maxHeight) {
                                setScrollHeight(siftScroll, maxHeight);
                            }
                            slideIn(frameLayout);
                        }
                    });
                } else {
                    slideIn(frameLayout);
                }
            }
        }
    }

    /**
     * i is 0 for close and 1 for confirm. Close only removes the view, so the stored lists keep
     * their old values and show rebuilds selectedIds next time.
     */
    private static void dismiss(Activity activity, View view, int i) {
        ViewGroup viewGroup = (ViewGroup) activity.getWindow().getDecorView().findViewById(android.R.id.content);
        if (viewGroup != null) {
            viewGroup.removeView(view);
        }
        if (i == 0) {
            return;
        }
        if (selectType != 1) {
            if (selectType == 3) {
                // The comparison runs before the stored list is overwritten. Doing it afterwards
                // would compare the working list with itself.
                type3Changed = hasSelectionChanged(selectedIdsType3);
                selectedIdsType3.clear();
                if (selectedIds.size() > 0) {
                    selectedIdsType3.addAll(selectedIds);
                }
            }
        } else {
            type1Changed = hasSelectionChanged(selectedIdsType1);
            selectedIdsType1.clear();
            if (selectedIds.size() > 0) {
                selectedIdsType1.addAll(selectedIds);
            }
        }
        selectedIds.clear();
    }

    private static void onCloseClicked(Activity activity, View view, View view2) {
        dismiss(activity, view, 0);
    }

    private static void onConfirmClicked(final Activity activity, View parent, final CallbackThreeParams callback, View view) {
        // dismiss runs first so that the stored list and the changed flag are updated before the
        // state and ids are computed.
        dismiss(activity, parent, 1);
        if (selectType != 1) {
            if (selectType == 3) {
                // Example: the first confirm with a change moves 0 to 1, and the next confirm
                // moves 1 to 2 whether or not anything changed. A confirm without a change leaves
                // 0 as it is, and 2 stays 2.
                if (type3State == 1) {
                    type3State = 2;
                } else if (type3State == 0 && type3Changed) {
                    type3State = 1;
                }
                callback.onBack(toSiftIds(selectedIdsType3), type3State, selectType);
            }
        } else {
            if (type1State == 1) {
                type1State = 2;
            } else if (type1State == 0 && type1Changed) {
                type1State = 1;
            }
            callback.onBack(toSiftIds(selectedIdsType1), type1State, selectType);
        }
        AppHelper2.recordStatEvent((Context) activity, "click_SureBT_Male_InExpectBox");
    }

    /**
     * Rebuilds the whole grid from siftList with four items per inflated row. Example: six items
     * give two rows, and the second row binds positions 4 and 5 into its first two slots.
     */
    private static void fillSiftItems(Activity activity, LinearLayout linearLayout) {
        int size = siftList.size();
        linearLayout.removeAllViews();
        // Binding reads from this copy rather than from the cached list.
        List<SiftInfo> list = new ArrayList<>(siftList);
        for (int i = 0; i < size; i++) {
            if (i % 4 == 0) {
                View inflate = View.inflate(activity, R.layout.tag_view_two, null);
                bindSiftItem(activity, linearLayout, (LinearLayout) inflate.findViewById(R.id.siftItemParent1), i, list);
                int i2 = i + 1;
                if (i2 < size) {
                    bindSiftItem(activity, linearLayout, (LinearLayout) inflate.findViewById(R.id.siftItemParent2), i2, list);
                }
                int i3 = i + 2;
                if (i3 < size) {
                    bindSiftItem(activity, linearLayout, (LinearLayout) inflate.findViewById(R.id.siftItemParent3), i3, list);
                }
                int i4 = i + 3;
                if (i4 < size) {
                    bindSiftItem(activity, linearLayout, (LinearLayout) inflate.findViewById(R.id.siftItemParent4), i4, list);
                }
                linearLayout.addView(inflate);
            }
        }
    }

    /**
     * Selected look: the selected background is shown and takes the click, which goes to
     * onItemClicked.
     */
    private static void selectItem(final Activity activity, final LinearLayout linearLayout, View view, View unSelectBg, TextView textView, final int itemPosition) {
        textView.setTextColor(Color.parseColor("#ffb857f4"));
        view.setVisibility(View.VISIBLE);
        unSelectBg.setVisibility(View.GONE);
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View clicked) {
                onItemClicked(itemPosition, activity, linearLayout, view, unSelectBg, textView, clicked);
            }
        });
    }

    /**
     * Handles a click on an unselected item. Position 0, or any item in single-select mode,
     * replaces the whole selection and rebuilds. In multi-select, a new pick drops 0 if it is
     * present and rebuilds so that 0 is redrawn. Otherwise the item is added and only this item is
     * redrawn.
     */
    private static void toggleItem(Activity activity, LinearLayout linearLayout, View view, View unSelectBg, TextView textView, int itemPosition, View view5) {
        if (itemPosition == 0 || !showCheckState) {
            selectedIds.clear();
            selectedIds.add(itemPosition);
            fillSiftItems(activity, linearLayout);
        } else if (selectedIds.contains(0)) {
            removeSelectedId(0);
            selectedIds.add(Integer.valueOf(itemPosition));
            fillSiftItems(activity, linearLayout);
        } else {
            selectedIds.add(Integer.valueOf(itemPosition));
            selectItem(activity, linearLayout, view, unSelectBg, textView, itemPosition);
        }
    }

    /**
     * Chooses the selected or unselected look from selectedIds. Slots beyond the item count are
     * not touched here.
     */
    private static void bindSiftItem(Activity activity, LinearLayout linearLayout, LinearLayout linearLayout2, int position, List<SiftInfo> siftInfo) {
        linearLayout2.setVisibility(View.VISIBLE);
        View selectBg = linearLayout2.findViewById(R.id.siftContentBg);
        View unSelectBg = linearLayout2.findViewById(R.id.siftContentUnCheckBg);
        TextView textView = (TextView) linearLayout2.findViewById(R.id.siftContent);
        textView.setText(siftInfo.get(position).getB());
        if (selectedIds.contains(position)) {
            selectItem(activity, linearLayout, selectBg, unSelectBg, textView, position);
        } else {
            unselectItem(activity, linearLayout, selectBg, unSelectBg, textView, position);
        }
    }

    /**
     * Returns true once per change, then false until another confirm changes type 1.
     */
    public static boolean consumeType1Changed() {
        if (type1Changed) {
            type1Changed = false;
            return true;
        }
        return false;
    }

    private static boolean consumeTouch(View view, MotionEvent motionEvent) {
        return true;
    }

    /**
     * Unselected look: the unselected background takes the click, which goes to toggleItem.
     */
    private static void unselectItem(final Activity activity, final LinearLayout linearLayout, View view, View unSelectBg, TextView textView, final int itemPosition) {
        view.setVisibility(View.GONE);
        unSelectBg.setVisibility(View.VISIBLE);
        textView.setTextColor(Color.parseColor("#ff333333"));
        unSelectBg.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View clicked) {
                toggleItem(activity, linearLayout, view, unSelectBg, textView, itemPosition, clicked);
            }
        });
    }

    private static void slideIn(FrameLayout frameLayout) {
        // The panel starts contentHeight pixels above its place and slides down over 500 ms.
        TranslateAnimation translateAnimation = new TranslateAnimation(0.0f, 0.0f, (float) (-contentHeight), 0.0f);
        translateAnimation.setDuration(500L);
        frameLayout.startAnimation(translateAnimation);
    }

    static void setScrollHeight(ScrollView scrollView, int i) {
        ViewGroup.LayoutParams layoutParams = scrollView.getLayoutParams();
        layoutParams.height = i;
        scrollView.setLayoutParams(layoutParams);
    }

    public static boolean consumeType3Changed() {
        if (type3Changed) {
            type3Changed = false;
            return true;
        }
        return false;
    }

    private static boolean hasSelectionChanged(CopyOnWriteArrayList<Integer> copyOnWriteArrayList) {
        boolean z = false;
        // While the state is still 0, a working selection of just 0 counts as unchanged even if
        // the stored list differs.
        if (selectType == 1 && type1State == 0 && selectedIds.size() == 1 && selectedIds.get(0).intValue() == 0) {
            return false;
        }
        if (selectType == 3 && type3State == 0 && selectedIds.size() == 1 && selectedIds.get(0).intValue() == 0) {
            return false;
        }
        // Otherwise, a size difference or any working position missing from the stored list counts
        // as a change. Example: stored [0] and working [2, 5] is a change.
        if (copyOnWriteArrayList.size() != selectedIds.size()) {
            LogUtil.logLogic("当前筛选有变化");
            return true;
        }
        if (selectedIds.size() > 0) {
            Iterator<Integer> it = selectedIds.iterator();
            while (it.hasNext()) {
                if (!copyOnWriteArrayList.contains(Integer.valueOf(it.next().intValue()))) {
                    LogUtil.logLogic("当前筛选有变化");
                    z = true;
                    break;
                }
            }
        }
        return z;
    }

    /**
     * Reads the tab list directly, so the result does not depend on the cached siftList.
     */
    public static boolean hasSiftData() {
        TopTableManager.getInstance();
        HomeTabObjectList tabList = TopTableManager.getTabList();
        if (tabList != null) {
            List<SiftInfo> list = tabList.getB();
            if (list != null && list.size() > 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Clears the selections and states so that the next show reloads siftList and seeds each type
     * with 0. The cached heights are kept.
     */
    public static void reset() {
        selectType = 1;
        type1State = 0;
        type3State = 0;
        List<SiftInfo> list = siftList;
        if (list != null) {
            list.clear();
            siftList = null;
        }
        selectedIds.clear();
        selectedIdsType1.clear();
        selectedIdsType3.clear();
    }

    /**
     * Removes entries equal to i by their index.
     */
    private static void removeSelectedId(int i) {
        if (selectedIds.contains(i)) {
            for (int i2 = 0; i2 < selectedIds.size(); i2++) {
                if (selectedIds.get(i2).intValue() == i) {
                    selectedIds.remove(i2);
                }
            }
        }
    }

}
