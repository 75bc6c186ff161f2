/*
 * A page indicator for a pager banner that, besides the inherited IndicatorView handling, passes
 * each newly selected page index to a ProgressListener.
 */
package app.fish.live.ui.view;

import android.content.Context;

import com.callenia.baselibrary.utils.LogUtil;
import com.to.aboomy.pager2banner.IndicatorView;

import zyxd.fish.live.callback.ProgressListener;

public final class ProfilePageIndicator extends IndicatorView {
    private ProgressListener listener;

    public ProfilePageIndicator(Context context, ProgressListener listener) {
        super(context);
        this.listener = listener;
    }

    @Override
    public void onPageSelected(int position) {
        // The inherited handling runs first; after that, a non-null listener gets onUpdate with
        // the same position.
        super.onPageSelected(position);
        LogUtil.d("个人主页选择页：" + position);
        // 告诉外面切换了页面，让外面做更新UI内容
        if (listener != null) {
            listener.onUpdate(position);
        }
    }
}
