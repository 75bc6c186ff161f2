package fish.live.utils;

import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.view.View;

import com.callenia.baselibrary.utils.AppUtils;

public final class ShapeUtil {

    /**
     * 快速设置View的圆角背景和边框（使用十六进制颜色字符串）
     *
     * @param view        目标View
     * @param colorStr 背景颜色，格式如：#FF4141 或 #FFFFFF
     * @param borderColorStr 边框颜色，格式如：#FF4141 或 #FFFFFF
     * @param cornerRadius 圆角半径（px）
     */
    public static void setShapeBackground(View view, String colorStr, String borderColorStr, int cornerRadius) {
        GradientDrawable drawable = new GradientDrawable();
        // A radius of 0 becomes the 43 px default, so this method cannot produce square corners.
        if (cornerRadius == 0) {
            cornerRadius = 43;
        }
        drawable.setCornerRadius(cornerRadius);

        // Empty colors fall back to #FF4141. A malformed string still makes Color.parseColor throw
        // IllegalArgumentException.
        if (TextUtils.isEmpty(colorStr)) {
            colorStr = "#FF4141";
        }
        if (TextUtils.isEmpty(borderColorStr)) {
            borderColorStr = "#FF4141";
        }

        drawable.setColor(Color.parseColor(colorStr));
        // The border is always 1 dp wide.
        drawable.setStroke(AppUtils.dip2px(1.0F), Color.parseColor(borderColorStr));
        view.setBackground(drawable);
    }

    /**
     * 设置 GradientDrawable 样式
     *
     * @param view 需要设置样式的 View
     * @param shapeColorStr 背景颜色字符串，格式如：#ffffff
     * @param borderColorStr 边框颜色字符串，格式如：#ff477a
     * @param borderWidth 边框宽度（单位：px）
     * @param cornerRadius 圆角半径（单位：px）
     */
    public static void setShapeBackgroundWithRadius(
            View view,
            String shapeColorStr,
            String borderColorStr,
            int borderWidth,
            float cornerRadius
    ) {
        // There are no defaults here, so a null or malformed color string makes parseColor throw.
        GradientDrawable gradientDrawable = new GradientDrawable();
        gradientDrawable.setCornerRadius(cornerRadius);
        gradientDrawable.setColor(Color.parseColor(shapeColorStr));
        gradientDrawable.setStroke(borderWidth, Color.parseColor(borderColorStr));
        view.setBackground(gradientDrawable);
    }
}
