/*
 * SmartRefresh classic footer whose title text is replaced right after the base class updates it.
 * onStateChanged and onFinish write their own label for each state or result. Once setNoMore(true)
 * is called, both show only the no-more label until it is set back to false.
 */
package fish.live.utils;

import android.content.Context;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;

public class LoadMoreFooter extends ClassicsFooter {

    public LoadMoreFooter(Context context) {
        super(context);
    }

    @Override
    public int onFinish(RefreshLayout refreshLayout, boolean success) {
        // The text is set after super, so it overrides the label the base footer just wrote.
        super.onFinish(refreshLayout, success);

        if (success) {
            mTitleText.setText("加载完成");
        } else {
            mTitleText.setText("加载失败");
        }

        // The no-more label wins over the success or failure label.
        if (noMore) {
            mTitleText.setText("没有更多了");
        }

        // Delay in milliseconds the layout waits before closing the footer after loading ends.
        return 500;
    }

    private boolean noMore = false;

    @Override
    public void onStateChanged(RefreshLayout refreshLayout, RefreshState oldState, RefreshState newState) {
        super.onStateChanged(refreshLayout, oldState, newState);

        if (!noMore) {

            // States not listed here keep whatever text the base class set.
            switch (newState) {
                case PullUpToLoad:
                    mTitleText.setText("上拉加载更多");
                    break;
                case LoadReleased:
                case Loading:
                    mTitleText.setText("正在加载...");
                    break;
                case ReleaseToLoad:
                    mTitleText.setText("释放立即加载");
                    break;
                case Refreshing:
                    mTitleText.setText("正在刷新...");
                    break;
                case LoadFinish:
                    mTitleText.setText("加载完成");
                    break;

            }
        } else {
            mTitleText.setText("没有更多了");
        }
    }

    public void setNoMore(boolean noMore) {
        this.noMore = noMore;
    }

}
