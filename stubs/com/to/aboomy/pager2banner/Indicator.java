// Stand-in for pager2banner (com.to.aboomy.pager2banner.Indicator): what a Banner tells its page
// indicator.
package com.to.aboomy.pager2banner;

import android.view.View;
import android.widget.RelativeLayout;

public interface Indicator {

    void initIndicatorCount(int pagerCount);

    View getView();

    /** Where the banner places the indicator view. */
    RelativeLayout.LayoutParams getParams();

    void onPageScrolled(int position, float positionOffset, int positionOffsetPixels);

    void onPageSelected(int position);

    void onPageScrollStateChanged(int state);
}
