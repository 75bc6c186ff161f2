/*
 * Moves the home screen to its second tab (pager index 1) when that tab's title is clicked. It
 * records a statistics event and restyles the title bar: background 2 shown, title 2 at 24dp in
 * #6E3AF9, titles 1 and 4 at 16dp in #666666. It then logs the click and calls
 * CloseFriendManager.requestCloseFriends. Views are looked up again through homeFragment.findView
 * on every click. TabPageChangeListener applies the same styling for page 1, so edits here must be
 * kept in step with it.
 */
package zyxd.fish.live.ui.home;

import android.graphics.Color;
import android.util.TypedValue;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewpager2.widget.ViewPager2;

import com.callenia.baselibrary.utils.LogUtil;

import zyxd.fish.live.R;
import zyxd.fish.live.overlay.CloseFriendManager;
import fish.live.utils.AppHelper2;

final class CloseTabClickListener implements View.OnClickListener {
    final HomeFragment homeFragment;

    CloseTabClickListener(HomeFragment home) {
        homeFragment = home;
    }

    @Override
    public void onClick(View view) {
        AppHelper2.recordStatEvent(homeFragment.getContext(), "click_CloseList_InMsgListPage");
        ImageView view1 = (ImageView) homeFragment.findView(R.id.home_titlebg1);
        // 8 is View.GONE and 0 is View.VISIBLE, so only the background under title 2 stays shown.
        view1.setVisibility(8);
        ImageView view2 = (ImageView) homeFragment.findView(R.id.home_titlebg2);
        view2.setVisibility(0);
        ImageView view3 = (ImageView) homeFragment.findView(R.id.home_titlebg4);
        view3.setVisibility(8);
        ((TextView) homeFragment.findView(R.id.home_titlebtn2)).setTextSize(TypedValue.COMPLEX_UNIT_DIP, 24f);
        ((TextView) homeFragment.findView(R.id.home_titlebtn1)).setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16f);
        ((TextView) homeFragment.findView(R.id.home_titlebtn4)).setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16f);
        ViewPager2 pager = (ViewPager2) homeFragment.findView(R.id.home_view_pager);
        // If TabPageChangeListener is registered on this pager, a real page change here also runs
        // its position-1 branch.
        pager.setCurrentItem(1);
        ((TextView) homeFragment.findView(R.id.home_titlebtn1)).setTextColor(Color.parseColor("#666666"));
        ((TextView) homeFragment.findView(R.id.home_titlebtn2)).setTextColor(Color.parseColor("#6E3AF9"));
        ((TextView) homeFragment.findView(R.id.home_titlebtn4)).setTextColor(Color.parseColor("#666666"));
        LogUtil.logLogic("点击亲密好友");
        // Issued on every click, even when page 1 was already showing.
        CloseFriendManager.requestCloseFriends(null);
    }
}
