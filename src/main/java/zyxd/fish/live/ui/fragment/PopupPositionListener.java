/*
 * Waits for the anchor view's layout, then shows the mine-page remind dialog positioned from that
 * view's on-screen location. It runs once, because it unregisters itself before it measures.
 */
package zyxd.fish.live.ui.fragment;

import android.view.View;
import android.view.ViewTreeObserver;

import com.callenia.baselibrary.utils.LogUtil;

import fish.live.utils.AppHelper;
import fish.live.utils.RemindDialogHelper;

class PopupPositionListener implements ViewTreeObserver.OnGlobalLayoutListener{

    private View anchorView;
    private int itemWidth;
    private MineFragment2 outerClass;

    PopupPositionListener(MineFragment2 outerClass, View anchorView, int width) {
        this.outerClass = outerClass;
        this.anchorView = anchorView;
        this.itemWidth = width;
    }

    @Override
    public void onGlobalLayout() {
        // Removing the listener first keeps later layout passes from showing the dialog again.
        anchorView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
        int[] pos = new int[2];
        anchorView.getLocationOnScreen(pos);
        int pagex = pos[0];
        // Places the dialog 20 px above the anchor's top edge.
        int pagey = pos[1] - 20;
        int width = anchorView.getMeasuredWidth();
        // Subtracting the status bar height turns screen y into y within the page.
        int pageyInPage = pagey - AppHelper.getStatusBarHeight(outerClass.getContext());
        LogUtil.d("菜单位置坐标：" + pagex + ";" + pagey + ";pagey= " + pageyInPage + ";itemWidth= " + itemWidth);
        // Shifts x left by a third of the anchor width plus 4. For example, x 300 with width 90
        // gives 300 - 34 = 266.
        RemindDialogHelper.showMineRemind(outerClass.getActivity(), pagex - (width / 3 + 4), pageyInPage, itemWidth);
    }
}
