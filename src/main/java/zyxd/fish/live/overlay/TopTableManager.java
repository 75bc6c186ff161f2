/*
 * Singleton controller for the home screen's top tab bar: up to three tabs plus a filter entry and
 * a search button. bindTabs is the entry point. It drops the old view references, records tab ids
 * in the static tabIds list, binds each tab's checked and unchecked texts by position, shows the
 * selected tab and reports its index to the listener. Taps on an unchecked text go to onClick,
 * which stores the new index, shows or hides the filter entry by tab id and reports the index
 * again. Views are held only through WeakReferences. reset and resetState drop most of them along
 * with both callbacks, and filter results are forwarded to filterCallback.
 */
package zyxd.fish.live.overlay;

import android.app.Activity;
import android.graphics.Color;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.callenia.baselibrary.bean.HomeTabObject;
import com.callenia.baselibrary.bean.HomeTabObjectList;
import com.callenia.baselibrary.callback.CallbackThreeParams;
import com.callenia.baselibrary.utils.LogUtil;
import com.callenia.baselibrary.utils.ZyBaseAgent;
import com.opensource.svgaplayer.SVGACallback;
import com.opensource.svgaplayer.SVGAImageView;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import zyxd.fish.live.R;
import zyxd.fish.live.callback.ProgressListener;
import fish.live.utils.AppHelper;
import fish.live.utils.Navigator;

/**
 * 导航栏
 */
public class TopTableManager implements View.OnClickListener {
    /**
     * Weak references to each tab's checked and unchecked text, filled by position 0, 1 and 2 in
     * bindTabs. showTab and hideTab skip any reference that is null or whose view is gone.
     */
    private WeakReference<TextView> oneCheckText, oneUncheckText, twoCheckText, twoUncheckText,
            threeCheckText, threeUncheckText;
    private WeakReference<RelativeLayout> oneCheckParent, twoCheckParent, threeCheckParent;
    private int tabSize = 1; // tab个数
    private WeakReference<FrameLayout> topTable;
    private ProgressListener updateCallback;
    /**
     * Position of the selected tab in the bound list, or -1 when none. bindTabs sets it from the
     * data only while it is still -1, so a rebind keeps the user's earlier choice unless reset ran
     * first.
     */
    private int selectedIndex = -1;
    /**
     * Values 2 and 4 make bindTabs hide the filter entry; nothing in this class changes it from 1.
     */
    public int siftState = 1;
    /** Id of the tab the cached list marks as selected, -1 after resetState. */
    public int selectedTabId = -1;
    /**
     * Last filter value for tabIndex 1 and 3 as reported by the filter dialog; onClick restores it
     * into the label when the tab with that id is chosen again.
     */
    private int siftValueOne, siftValueThree;
    private WeakReference<LinearLayout> siftLayout;
    public String tag = "TopTableManager_";
    private static TopTableManager instance;
    /**
     * Ids of the bound tabs in display order, so getTabId maps a position to its id. The list is
     * rebuilt on every non-empty bind.
     */
    public static List<Integer> tabIds = new ArrayList<>();

    /**
     * Returns -1 for an empty list or an out-of-range index, which includes -1 when nothing is
     * selected. Example: ids [1, 2, 3] and index 2 give 3.
     */
    public static int getTabId(int index) {
        if (tabIds != null) {
            if (tabIds.size() > 0) {
                if (index >= 0 && index < tabIds.size()) {
                    return tabIds.get(index);
                }
            }
        }
        return -1;
    }

    public static TopTableManager getInstance() {
        if (instance == null) {
            synchronized (TopTableManager.class) {
                if (instance == null) {
                    instance = new TopTableManager();
                }
            }
        }
        return instance;
    }

    private TopTableManager() {
        // 私有构造器
    }

    /**
     * Clears every held tab view reference first, so nothing from an earlier root view survives,
     * even when the new data turns out to be null or empty.
     */
    public final void bindTabs(View rootView, HomeTabObjectList data, ProgressListener listener) {
        if (oneCheckText != null) {
            oneCheckText.clear();
            oneCheckText = null;
        }
        if (twoCheckText != null) {
            twoCheckText.clear();
            twoCheckText = null;
        }
        if (twoUncheckText != null) {
            twoUncheckText.clear();
            twoUncheckText = null;
        }
        if (oneUncheckText != null) {
            oneUncheckText.clear();
            oneUncheckText = null;
        }
        if (twoCheckParent != null) {
            twoCheckParent.clear();
            twoCheckParent = null;
        }
        if (oneCheckParent != null) {
            oneCheckParent.clear();
            oneCheckParent = null;
        }
        if (threeCheckText != null) {
            threeCheckText.clear();
            threeCheckText = null;
        }
        if (threeUncheckText != null) {
            threeUncheckText.clear();
            threeUncheckText = null;
        }
        if (threeCheckParent != null) {
            threeCheckParent.clear();
            threeCheckParent = null;
        }
        if (topTable != null) {
            topTable.clear();
            topTable = null;
        }
        // Null data returns without calling the listener, unlike an empty list, which reports -11.
        if (data == null) {
            return;
        }
        List<HomeTabObject> list = data.getTabs();
        // data.getTabs() must not be null; the size is read from it directly.
        tabSize = list.size();
        if (tabSize <= 0) {
            if (listener != null) {
                listener.onUpdate(-11);
            }
            LogUtil.d(tag, "内容为空了--tabSize <= 0");
            return;
        }
        // tabIds is replaced by a fresh list before the new ids are added, so ids from an earlier
        // bind never remain.
        clearTabIds();
        for (HomeTabObject o : list) {
            tabIds.add(o.getTabId());
        }
        // The listener is stored only after the empty check, so an empty bind keeps the previous
        // updateCallback.
        this.updateCallback = listener;
        topTable = new WeakReference<>(rootView.findViewById(R.id.homeTopTable));
        for (int i = 0; i < list.size(); i++) {
            TextView checkText = null, uncheckText = null;
            HomeTabObject obj = list.get(i);
            String title = obj.getTabName();
            // If several tabs are marked selected, the first one wins. If none is marked,
            // selectedIndex can stay -1 and every tab shows as unchecked.
            if (obj.getSelected()) {
                if (selectedIndex == -1) {
                    selectedIndex = i;
                    LogUtil.d(tag + "选中的标题：" + title);
                }
            }
            // Only positions 0 to 2 have views. A fourth tab onward still gets its id recorded and
            // can become selectedIndex, but gets no text and no click handler.
            switch (i) {
                case 0:
                    checkText = rootView.findViewById(R.id.homeTableOneCheck);
                    uncheckText = rootView.findViewById(R.id.homeTableOneUncheck);
                    oneCheckText = new WeakReference<>(checkText);
                    oneUncheckText = new WeakReference<>(uncheckText);
                    oneCheckParent = new WeakReference<>(rootView.findViewById(R.id.homeTableOneCheckParent));
                    break;
                case 1:
                    checkText = rootView.findViewById(R.id.homeTableTwoCheck);
                    uncheckText = rootView.findViewById(R.id.homeTableTwoUnCheck);
                    twoCheckText = new WeakReference<>(checkText);
                    twoUncheckText = new WeakReference<>(uncheckText);
                    twoCheckParent = new WeakReference<>(rootView.findViewById(R.id.homeTableTwoCheckParent));
                    break;
                case 2:
                    checkText = rootView.findViewById(R.id.homeThreeThreeCheck);
                    uncheckText = rootView.findViewById(R.id.homeTableThreeUnCheck);
                    threeCheckText = new WeakReference<>(checkText);
                    threeUncheckText = new WeakReference<>(uncheckText);
                    threeCheckParent = new WeakReference<>(rootView.findViewById(R.id.homeTableThreeCheckParent));
                    break;
            }
            // The position is stored as the view tag, which onClick reads back as the new
            // selectedIndex. Only the unchecked text gets the listener, so tapping the tab already
            // shown as checked does nothing.
            if (checkText != null && uncheckText != null) {
                checkText.setText(title);
                uncheckText.setText(title);
                uncheckText.setTag(i);
                uncheckText.setOnClickListener(this);
            }
        }
        refreshTabs();
        ImageView search = rootView.findViewById(R.id.homeSearch);
        final Activity act = ZyBaseAgent.getActivity();
        // The search icon is visible only when ChannelConfig.isTestChannel is set, but its click
        // handler is attached in both cases.
        if (ChannelConfig.isTestChannel) {
            search.setVisibility(View.VISIBLE);
        } else {
            search.setVisibility(View.GONE);
        }
        // act is read once at bind time, so search opens from whichever activity was current when
        // the tabs were bound.
        search.setOnClickListener(view -> {
            openSift(act, view);
        });
        final Activity activity = ZyBaseAgent.getActivity();
        LinearLayout siftParent = rootView.findViewById(R.id.siftTitleParent);
        // Without filter data the entry is hidden and its reference dropped, so onClick leaves it
        // alone.
        boolean isSiftData = SiftDialog.hasSiftData();
        if (!isSiftData) {
            siftParent.setVisibility(View.GONE);
            if (siftLayout != null) {
                siftLayout.clear();
                siftLayout = null;
            }
        } else {
            siftParent.setVisibility(View.VISIBLE);
            if (siftLayout != null) {
                siftLayout.clear();
                siftLayout = null;
            }
            siftLayout = new WeakReference<>(siftParent);
            // siftState 2 or 4 hides the entry right after it was made visible; with the default 1
            // it stays shown.
            if (siftState == 2 || siftState == 4) {
                siftParent.setVisibility(View.GONE);
            } else {
                siftParent.setVisibility(View.VISIBLE);
            }
            final TextView siftTitle = rootView.findViewById(R.id.siftTitle);
            final ImageView siftIcon = rootView.findViewById(R.id.siftIcon);
            siftParent.setOnClickListener(v -> {
                showFilterDialog(activity, siftTitle, siftIcon, v);
            });
        }
        // Reports selectedIndex, which can be -1 when no tab was marked selected.
        if (listener != null) {
            listener.onUpdate(selectedIndex);
        }
    }

    private void showFilterDialog(Activity activity, TextView siftTitle, ImageView siftIcon, View v) {
        // The dialog gets the tab id, not the position; with nothing selected this is -1.
        int currentTab = getTabId(selectedIndex);
        SiftDialog.show(activity, currentTab, (data, siftValue, tabIndex) -> {
            onSiftResult(siftTitle, siftIcon, data, siftValue, tabIndex);
        });
        AppHelper.recordStatEvent(activity, "click_Filter_Male_InHomepage");
    }

    private void onSiftResult(TextView siftTitle, ImageView siftIcon,
                              List data, int siftValue, int tabIndex) {
        LogUtil.d("刷选：" + siftValue + " tabIndex:" + tabIndex);
        // Values for any other tabIndex are not saved, yet the label is still updated and the
        // callback still runs.
        if (tabIndex == 1) {
            siftValueOne = siftValue;
        } else if (tabIndex == 3) {
            siftValueThree = siftValue;
        }
        updateSiftText(siftTitle, siftIcon, siftValue);
        if (filterCallback != null) {
            filterCallback.onBack(data, siftValue, tabIndex);
        }
    }

    private static void updateSiftText(TextView siftTitle, ImageView siftIcon, int siftValue) {
        // Values other than 0, 1 and 2 leave the label as it was.
        if (siftValue == 0) {
            siftTitle.setText("缘分筛选");
            siftIcon.setBackgroundResource(R.mipmap.sift_icon);
            siftTitle.setTextColor(Color.parseColor("#666666"));
        }
        if (siftValue == 1 || siftValue == 2) {
            siftTitle.setText("已筛选");
            siftIcon.setBackgroundResource(R.mipmap.sift_icon_check);
            siftTitle.setTextColor(Color.parseColor("#B857F4"));
        }
    }

    /**
     * Clears the background and plays the SVGA animation once, with the frame cleared after it
     * stops. On finish it sets a static check icon for iconId 1 to 4; any other id leaves the
     * background empty.
     */
    public final void playCheckAnimation(SVGAImageView checkIcon, int iconId) {
        SVGACallback callback = new SVGACallback() {
            @Override
            public void onFinished() {
                switch (iconId) {
                    case 1:
                        checkIcon.setBackgroundResource(R.mipmap.home_check_icon);
                        break;
                    case 2:
                        checkIcon.setBackgroundResource(R.mipmap.home_dynamic_ic_2);
                        break;
                    case 3:
                        checkIcon.setBackgroundResource(R.mipmap.chat_check_icon);
                        break;
                    case 4:
                        checkIcon.setBackgroundResource(R.mipmap.mine_chek_icon);
                        break;
                }
            }

            @Override
            public void onPause() {
            }

            @Override
            public void onRepeat() {
            }

            @Override
            public void onStep(int i, double v) {
            }
        };
        checkIcon.setCallback(callback);
        checkIcon.setBackgroundResource(0);
        checkIcon.setLoops(1);// 循环一次
        checkIcon.setClearsAfterStop(true);
        checkIcon.startAnimation();
    }

    /**
     * Restores tabSize and selectedIndex and drops the update listener, the filter callback and
     * every tab view reference, so the next bindTabs takes the selected tab from the data again.
     * siftLayout, siftState, the saved filter values and tabIds are kept.
     */
    public final void reset() {
        tabSize = 1;
        if (updateCallback != null) {
            updateCallback = null;
        }
        selectedIndex = -1;
        if (topTable != null) {
            topTable.clear();
            topTable = null;
        }
        if (oneCheckParent != null) {
            oneCheckParent.clear();
            oneCheckParent = null;
        }
        if (twoCheckParent != null) {
            twoCheckParent.clear();
            twoCheckParent = null;
        }
        if (threeCheckParent != null) {
            threeCheckParent.clear();
            threeCheckParent = null;
        }
        if (threeUncheckText != null) {
            threeUncheckText.clear();
            threeUncheckText = null;
        }
        if (twoCheckText != null) {
            twoCheckText.clear();
            twoCheckText = null;
        }
        if (oneCheckText != null) {
            oneCheckText.clear();
            oneCheckText = null;
        }
        if (threeCheckText != null) {
            threeCheckText.clear();
            threeCheckText = null;
        }
        if (twoUncheckText != null) {
            twoUncheckText.clear();
            twoUncheckText = null;
        }
        if (oneUncheckText != null) {
            oneUncheckText.clear();
            oneUncheckText = null;
        }
        if (filterCallback != null) {
            filterCallback = null;
        }
    }

    /** The find tab's name for reset; it also forgets the selected tab id. */
    public final void resetState() {
        reset();
        selectedTabId = -1;
    }

    /** The find tab's name for bindTabs. */
    public final void showTopView(View rootView, HomeTabObjectList data, ProgressListener listener) {
        bindTabs(rootView, data, listener);
    }

    private static void openSift(Activity activity, View v) {
        Navigator.INSTANCE.openSearch(activity);
    }

    /**
     * Any clicked view whose tag is an Integer is taken as a tab position.
     */
    @Override
    public void onClick(View view) {
        Object tag = view.getTag();
        if (tag != null) {
            if (tag instanceof Integer) {
                selectedIndex = (int) tag;
                // The filter entry is keyed by tab id, not position. Ids 2 and 4 hide it, ids 1
                // and 3 restore their saved filter label, and any other id shows it with the label
                // left unchanged.
                int tabState = TopTableManager.getTabId(selectedIndex);
                if (siftLayout != null) {
                    LinearLayout layout = siftLayout.get();
                    if (layout != null) {
                        if (tabState == 2 || tabState == 4) {
                            layout.setVisibility(View.GONE);
                        } else {
                            TextView siftTitle = layout.findViewById(R.id.siftTitle);
                            ImageView siftIcon = layout.findViewById(R.id.siftIcon);
                            layout.setVisibility(View.VISIBLE);
                            int siftValue = 1;
                            if (tabState == 1) {
                                siftValue = siftValueOne;
                                updateSiftText(siftTitle, siftIcon, siftValue);
                            } else if (tabState == 3) {
                                siftValue = siftValueThree;
                                updateSiftText(siftTitle, siftIcon, siftValue);
                            }
                        }
                    }
                }
                LogUtil.d("导航栏 tab 当前点击的标签:" + selectedIndex);
                // The bar is redrawn before the callback runs, so listeners are told only after
                // the new tab already shows as checked.
                refreshTabs();
                if (updateCallback != null) {
                    updateCallback.onUpdate(selectedIndex);
                }
            }
        }
    }

    private void refreshTabs() {
        // Shows the selected tab, then hides each of the other two. With selectedIndex -1, or 3
        // and above, all three show as unchecked.
        refreshSelectedTab();
        refreshAllTabs();
    }

    private void refreshSelectedTab() {
        switch (selectedIndex) {
            case 0:
                showTab(oneCheckText, oneUncheckText, oneCheckParent);
                break;
            case 1:
                showTab(twoCheckText, twoUncheckText, twoCheckParent);
                break;
            case 2:
                showTab(threeCheckText, threeUncheckText, threeCheckParent);
                break;
        }
    }

    private void refreshAllTabs() {
        if (selectedIndex != 0) {
            hideTab(oneCheckText, oneUncheckText, oneCheckParent);
        }
        if (selectedIndex != 1) {
            hideTab(twoCheckText, twoUncheckText, twoCheckParent);
        }
        if (selectedIndex != 2) {
            hideTab(threeCheckText, threeUncheckText, threeCheckParent);
        }
    }

    /**
     * Makes the unchecked text visible and hides the checked text and its parent. Null references
     * and collected views are skipped.
     */
    private static void hideTab(WeakReference<TextView> checkText, WeakReference<TextView> uncheckText,
                                WeakReference<RelativeLayout> checkParent) {
        if (checkText != null) {
            TextView checkText1 = checkText.get();
            if (checkText1 != null) {
                checkText1.setVisibility(View.GONE);
            }
        }
        if (uncheckText != null) {
            TextView uncheckText1 = uncheckText.get();
            if (uncheckText1 != null) {
                uncheckText1.setVisibility(View.VISIBLE);
            }
        }
        if (checkParent != null) {
            RelativeLayout checkParent1 = checkParent.get();
            if (checkParent1 != null) {
                checkParent1.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Inverse of hideTab: shows the checked text and its parent and hides the unchecked text.
     */
    private static void showTab(WeakReference<TextView> checkText, WeakReference<TextView> uncheckText,
                                WeakReference<RelativeLayout> checkParent) {
        if (checkText != null) {
            TextView checkText1 = checkText.get();
            if (checkText1 != null) {
                checkText1.setVisibility(View.VISIBLE);
            }
        }
        if (uncheckText != null) {
            TextView uncheckText1 = uncheckText.get();
            if (uncheckText1 != null) {
                uncheckText1.setVisibility(View.GONE);
            }
        }
        if (checkParent != null) {
            RelativeLayout checkParent1 = checkParent.get();
            if (checkParent1 != null) {
                checkParent1.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Always leaves tabIds as a new empty list, even if it was set to null from outside, so later
     * adds and getTabId keep working.
     */
    public static void clearTabIds() {
        if (tabIds != null) {
            tabIds.clear();
            tabIds = null;
        }
        tabIds = new ArrayList<>();
    }

    /**
     * Receives the filter dialog's data, value and tabIndex after the label is updated. reset
     * clears it, so it must be set again after each reset.
     */
    public CallbackThreeParams filterCallback;
}
