/*
 * Returns screen width and height in pixels, read once from the default display and cached in
 * static fields for later calls.
 */
package fish.live.utils;

import android.content.Context;
import android.util.DisplayMetrics;
import android.view.WindowManager;

/**
 * 屏幕工具类
 * 提供获取屏幕尺寸相关的方法
 * 
 * 主要功能：
 * 1. 获取屏幕宽度
 * 2. 获取屏幕高度
 */
public final class ScreenUtil2 {
    /** 屏幕宽度缓存 */
    private static int screenWidth = 0;
    /** 屏幕高度缓存 */
    private static int screenHeight = 0;

    /**
     * 获取屏幕宽度
     * 
     * @param context 上下文
     * @return 屏幕宽度（像素），如果参数为空则返回默认值1080
     */
    public static int getScreenWidth(Context context) {
        if (context == null) return 1080;
        // A zero cache means the size was not read yet or the last read failed, so the read is
        // retried on the next call.
        if (screenWidth == 0) initScreenSize(context);
        return screenWidth;
    }

    /**
     * 获取屏幕高度
     * 
     * @param context 上下文
     * @return 屏幕高度（像素）
     */
    public static int getScreenHeight(Context context) {
        // With a null context the read throws inside initScreenSize and is caught, so 0 is
        // returned.
        if (screenHeight == 0) initScreenSize(context);
        return screenHeight;
    }

    /**
     * 初始化屏幕尺寸信息
     * 
     * @param context 上下文
     */
    private static void initScreenSize(Context context) {
        try {
            WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
            DisplayMetrics metrics = new DisplayMetrics();
            wm.getDefaultDisplay().getMetrics(metrics);
            screenWidth = metrics.widthPixels;
            screenHeight = metrics.heightPixels;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
