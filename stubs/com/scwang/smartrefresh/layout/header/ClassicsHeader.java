// Stand-in for SmartRefreshLayout 1.x (com.scwang.smartrefresh.layout.header.ClassicsHeader): a
// text header with the state line and the time of the last successful refresh.
package com.scwang.smartrefresh.layout.header;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.TextView;

import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.internal.InternalClassics;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class ClassicsHeader extends InternalClassics<ClassicsHeader> implements RefreshHeader {

    /**
     * This time starts at construction and is kept only in memory. The library's header reads the
     * last update time from shared preferences and saves it there, so it survives restarts.
     */
    protected Date mLastTime = new Date();
    protected TextView mLastUpdateText;
    protected SimpleDateFormat mLastUpdateFormat = new SimpleDateFormat("MM-dd HH:mm", Locale.CHINA);

    public ClassicsHeader(Context context) {
        this(context, null);
    }

    public ClassicsHeader(Context context, AttributeSet attrs) {
        super(context, attrs);
        mLastUpdateText = new TextView(context);
        mLastUpdateText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
        mLastUpdateText.setTextColor(0xff999999);
        addView(mLastUpdateText, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        mTitleText.setText("下拉可以刷新");
        showLastTime();
    }

    protected void showLastTime() {
        mLastUpdateText.setText("上次更新 " + mLastUpdateFormat.format(mLastTime));
    }

    @Override
    protected void setAccentColor(int color) {
        super.setAccentColor(color);
        mLastUpdateText.setTextColor(color & 0x00ffffff | 0xcc000000);
    }

    @Override
    public int onFinish(RefreshLayout refreshLayout, boolean success) {
        if (success) {
            mTitleText.setText("刷新完成");
            mLastTime = new Date();
            showLastTime();
        } else {
            mTitleText.setText("刷新失败");
        }
        return super.onFinish(refreshLayout, success);
    }

    @Override
    public void onStateChanged(RefreshLayout refreshLayout, RefreshState oldState, RefreshState newState) {
        switch (newState) {
            case None:
            case PullDownToRefresh:
                mTitleText.setText("下拉可以刷新");
                break;
            case ReleaseToRefresh:
                mTitleText.setText("释放立即刷新");
                break;
            case RefreshReleased:
            case Refreshing:
                mTitleText.setText("正在刷新...");
                break;
            default:
                break;
        }
    }
}
