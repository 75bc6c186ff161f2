/*
 * A RelativeLayout base that adds two helpers turning a given size into a view dimension through
 * AppUtils.
 */
package com.callenia.baselibrary.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

import com.callenia.baselibrary.utils.AppUtils;

/**
 * 描述：This is RelativeLayout
 */

public class BaseView extends RelativeLayout {

    public BaseView(Context context) {
        super(context);
    }

    public BaseView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }



    public int getHeight(Context context, int height) {
        return AppUtils.getViewHeight(context, height);
    }

    public int getWidth(Context context, int width) {
        // With no context the width is returned unchanged; getHeight has no such check and passes
        // null on to AppUtils.
        if (context == null) {
            return width;
        }
        return AppUtils.getViewWidth(context, width);
    }
}
