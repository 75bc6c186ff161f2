/*
 * Replaces the captions of the SmartRefresh classic pull-up footer with fixed Chinese texts for
 * each load state and finish result. Each override lets the superclass update first and then
 * overwrites the title, while a private flag pins it to the no-more caption.
 */
package com.callenia.baselibrary.view;

import android.content.Context;
import android.util.AttributeSet;

import com.callenia.baselibrary.utils.LogUtil;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;

/**
 * describe:
 * 上拉加载footer
 */
public class ScrollFooterView extends ClassicsFooter {
    /**
     * Set only by setNoMore; setNoMoreData leaves it untouched, so the two no-more paths are
     * independent.
     */
    private boolean isNoMore;

    public ScrollFooterView(Context context) {
        super(context);
    }

    public ScrollFooterView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public int onFinish(RefreshLayout refreshLayout, boolean success) {
        super.onFinish(refreshLayout, success);
        mTitleText.setText(success ? "加载完成" : "加载失败");
        // Checked after the success caption so that, once no more data is flagged, the finish
        // caption is replaced even when success is true.
        if (isNoMore) {
            mTitleText.setText("没有更多数据了");
        }
        return 500;//延迟500毫秒之后再弹回
    }

    @Override
    public void onStateChanged(RefreshLayout refreshLayout, RefreshState oldState, RefreshState newState) {
        super.onStateChanged(refreshLayout, oldState, newState);
        // While flagged, every state shows the no-more caption and nothing is logged.
        if (isNoMore) {
            mTitleText.setText("没有更多数据了");
            return;
        } else {
            LogUtil.d("滑动状态footer：" + oldState + " " + newState);
            switch (newState) {
                // None leaves whatever caption was last set.
                case None:
                    break;
                case PullUpToLoad:
                    mTitleText.setText("上拉加载更多");
                    break;
                case Loading:
                case LoadReleased:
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
        }

    }

    /**
     * Only stores the flag; the caption changes on the next onFinish or onStateChanged call.
     */
    public void setNoMore(boolean noMore) {
        isNoMore = noMore;
    }

    @Override
    public boolean setNoMoreData(boolean noMoreData) {
        super.setNoMoreData(noMoreData);
        if (noMoreData) {
            mTitleText.setText("没有更多数据了");
        } else {
            mTitleText.setText("上拉加载更多");
        }
        // Returns true whatever the superclass returned.
        return true;
    }
}
