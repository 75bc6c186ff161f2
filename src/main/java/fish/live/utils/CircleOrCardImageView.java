/*
 * Image view subclass that reads a corner radius and an image type from its XML styleable
 * attributes and exposes them through getters. No drawing is done here, so any rounded or circular
 * clipping must be applied by code that reads getRadius() and getType().
 */
package fish.live.utils;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.util.TypedValue;

import androidx.appcompat.widget.AppCompatImageView;

import zyxd.fish.live.R;

public class CircleOrCardImageView extends AppCompatImageView {
// 图片的类型
    private int type;
// 圆角的大小
    private int radius;
    public CircleOrCardImageView(Context context) {
        this(context,null);
    }
    public CircleOrCardImageView(Context context, AttributeSet attrs) {
        this(context, attrs,0);
    }
    public CircleOrCardImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        // 收集用户在xml布局文件中设置的值
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.CircleOrCardImageView);
        // Index 0 is the radius. When it is not set, the default is 1 point turned into pixels
        // with the display metrics.
        radius = a.getDimensionPixelSize(0, (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_PT, 1, getResources().getDisplayMetrics()));
        // Index 1 is the type, which defaults to 1 when not set in XML.
        type = a.getInt(1, 1);
        a.recycle();

    }
    public int getRadius(){
        return radius;
    }
    public int getType(){
        return type;
    }


}
