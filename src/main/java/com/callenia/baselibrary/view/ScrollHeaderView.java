/*
 * Replaces the captions of the SmartRefresh classic pull-down header with fixed Chinese texts for
 * each refresh state and result. Both callbacks call the superclass first, then rewrite the title
 * and the last-update line from the inherited mLastTime, passing the pattern MM-dd HH:mm to
 * SystemUtil.getDate.
 */
package com.callenia.baselibrary.view;

import android.content.Context;
import android.util.AttributeSet;

import com.callenia.baselibrary.utils.LogUtil;
import com.callenia.baselibrary.utils.SystemUtil;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;

/**
 * describe:
 * 自定义刷新HEADER
 */
public class ScrollHeaderView extends ClassicsHeader {
    public ScrollHeaderView(Context context) {
        super(context);
    }

    public ScrollHeaderView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public int onFinish(RefreshLayout refreshLayout, boolean success) {
        super.onFinish(refreshLayout, success);
        mTitleText.setText(success ? "刷新完成" : "刷新失败");
        String dogeHouseTime = SystemUtil.getDate(mLastTime.getTime(), "MM-dd HH:mm");
        mLastUpdateText.setText("上次更新 " + dogeHouseTime);
        return 500;//延迟500毫秒之后再弹回
    }

    @Override
    public void onStateChanged(RefreshLayout refreshLayout, RefreshState oldState, RefreshState newState) {
        super.onStateChanged(refreshLayout, oldState, newState);
        LogUtil.d("滑动状态header：" + oldState + " " + newState);
        // Rewritten on each state change as well as in onFinish, so the last-update prefix and
        // format persist throughout the drag.
        String dogeHouseTime = SystemUtil.getDate(mLastTime.getTime(), "MM-dd HH:mm");
        mLastUpdateText.setText("上次更新 " + dogeHouseTime);
        // Footer-side states such as Loading and LoadFinish also get captions here; any state not
        // listed keeps the previous title.
        switch (newState) {
            case None:
                break;
            case PullDownToRefresh:
                mTitleText.setText("下拉可以刷新");
                break;
            // Refreshing and RefreshReleased both show the same in-progress caption.
            case Refreshing:
                mTitleText.setText("正在刷新...");
                break;
            case ReleaseToRefresh:
                mTitleText.setText("释放立即刷新");
                break;

            case ReleaseToTwoLevel:
                mTitleText.setText("释放进入二楼");
                break;
            case RefreshReleased:
                mTitleText.setText("正在刷新...");
                break;
            case Loading:
                mTitleText.setText("正在加载...");
                break;
            case LoadFinish:
                mTitleText.setText("刷新完成");
                break;

        }
    }
}
