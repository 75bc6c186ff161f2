/*
 * Keeps the home title bar in step with the selected pager page. It runs for swipes as well as for
 * setCurrentItem calls from the tab click listeners. Page 0 highlights title 1 and background 1,
 * page 1 highlights title 2 and background 2, and page 2 highlights title 4 and background 4. The
 * highlighted title gets 24dp and #6E3AF9, and the others get 16dp and #666666. Each branch
 * repeats the styling of the matching tab click listener, so a change to one needs the same change
 * in the other.
 */
package zyxd.fish.live.ui.home;

import android.graphics.Color;
import android.util.TypedValue;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewpager2.widget.ViewPager2;

import zyxd.fish.live.R;
import fish.live.utils.AppHelper2;

/**
 * Public because ViewPager2.registerOnPageChangeCallback takes it as an OnPageChangeCallback; its
 * constructor stays package-private, so only HomeFragment's package can create one.
 */
public final class TabPageChangeListener extends ViewPager2.OnPageChangeCallback {
    final HomeFragment homeFragment;

    TabPageChangeListener(HomeFragment home) {
        super();
        homeFragment = home;
    }

    @Override
    public void onPageSelected(int position) {
        // The base method is empty, but calling it keeps any future base behaviour intact.
        super.onPageSelected(position);
        // Any position other than 0, 1 or 2 matches no branch and leaves the title bar unchanged,
        // so a fourth page needs its own branch here.
        if (position == 0) {
            ImageView view = (ImageView) homeFragment.findView(R.id.home_titlebg1);
            // 0 is View.VISIBLE and 8 is View.GONE; exactly one background is visible after each
            // branch.
            view.setVisibility(0);
            ImageView view2 = (ImageView) homeFragment.findView(R.id.home_titlebg2);
            view2.setVisibility(8);
            ImageView view3 = (ImageView) homeFragment.findView(R.id.home_titlebg4);
            view3.setVisibility(8);
            ((TextView) homeFragment.findView(R.id.home_titlebtn1)).setTextSize(TypedValue.COMPLEX_UNIT_DIP, 24f);
            ((TextView) homeFragment.findView(R.id.home_titlebtn2)).setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16f);
            ((TextView) homeFragment.findView(R.id.home_titlebtn4)).setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16f);
            ((TextView) homeFragment.findView(R.id.home_titlebtn1)).setTextColor(Color.parseColor("#6E3AF9"));
            ((TextView) homeFragment.findView(R.id.home_titlebtn2)).setTextColor(Color.parseColor("#666666"));
            ((TextView) homeFragment.findView(R.id.home_titlebtn4)).setTextColor(Color.parseColor("#666666"));
        } else if (position == 1) {
            // Pages 1 and 2 record an event under the same name as their tab click listeners. A
            // tap that changes the page reaches both this call and the listener's own, and a swipe
            // reaches only this one.
            AppHelper2.recordStatEvent(homeFragment.getContext(), "click_CloseList_InMsgListPage");
            ImageView view = (ImageView) homeFragment.findView(R.id.home_titlebg1);
            view.setVisibility(8);
            ImageView view2 = (ImageView) homeFragment.findView(R.id.home_titlebg2);
            view2.setVisibility(0);
            ImageView view3 = (ImageView) homeFragment.findView(R.id.home_titlebg4);
            view3.setVisibility(8);
            ((TextView) homeFragment.findView(R.id.home_titlebtn2)).setTextSize(TypedValue.COMPLEX_UNIT_DIP, 24f);
            ((TextView) homeFragment.findView(R.id.home_titlebtn1)).setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16f);
            ((TextView) homeFragment.findView(R.id.home_titlebtn4)).setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16f);
            ((TextView) homeFragment.findView(R.id.home_titlebtn2)).setTextColor(Color.parseColor("#6E3AF9"));
            ((TextView) homeFragment.findView(R.id.home_titlebtn1)).setTextColor(Color.parseColor("#666666"));
            ((TextView) homeFragment.findView(R.id.home_titlebtn4)).setTextColor(Color.parseColor("#666666"));
        } else if (position == 2) {
            // Same event name as LikeTabClickListener, so taps and swipes onto page 2 are counted
            // together.
            AppHelper2.recordStatEvent(homeFragment.getContext(), "click_LikeList_InMsgListPage");
            ImageView view = (ImageView) homeFragment.findView(R.id.home_titlebg1);
            view.setVisibility(8);
            ImageView view2 = (ImageView) homeFragment.findView(R.id.home_titlebg2);
            view2.setVisibility(8);
            ImageView view3 = (ImageView) homeFragment.findView(R.id.home_titlebg4);
            // Background 4 is the one for page 2, mirroring title 4.
            view3.setVisibility(0);
            ((TextView) homeFragment.findView(R.id.home_titlebtn4)).setTextSize(TypedValue.COMPLEX_UNIT_DIP, 24f);
            ((TextView) homeFragment.findView(R.id.home_titlebtn1)).setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16f);
            ((TextView) homeFragment.findView(R.id.home_titlebtn2)).setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16f);
            ((TextView) homeFragment.findView(R.id.home_titlebtn4)).setTextColor(Color.parseColor("#6E3AF9"));
            ((TextView) homeFragment.findView(R.id.home_titlebtn1)).setTextColor(Color.parseColor("#666666"));
            ((TextView) homeFragment.findView(R.id.home_titlebtn2)).setTextColor(Color.parseColor("#666666"));
        }
    }
}
