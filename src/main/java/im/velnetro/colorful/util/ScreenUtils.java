/*
 * Reads screen size and density from display metrics. Most methods read fresh values through the
 * application context, while getScreenSize caches the size reported to the first activity that
 * asks.
 */
package im.velnetro.colorful.util;

import android.app.Activity;
import android.util.DisplayMetrics;

import im.velnetro.colorful.app.ColorfulApplication;

public class ScreenUtils {

    private static int[] cachedScreenSize = new int[2];

    /**
     * 获取当前屏幕宽度。单位为Pixel。
     */
    public static int getScreenWidth() {
        return ColorfulApplication.getAppContext().getResources().getDisplayMetrics().widthPixels;
    }

    /**
     * 各像素密度有所不同，Dip会转换成实际运行设备对应的像素大小。
     */
    public static int dpToPx(float dpValue) {
        final float scale = ColorfulApplication.getAppContext().getResources().getDisplayMetrics().density;
        // Adding 0.5 before truncation rounds to the nearest pixel: 3dp at density 1.5 is 4.5,
        // plus 0.5 gives 5px.
        return (int) (dpValue * scale + 0.5f);
    }

    /**
     * 缓存屏幕尺寸
     */
    public static int[] getScreenSize(Activity activity) {
        // Both values at zero means the cache is not yet filled; after the first call the same
        // values come back regardless of later rotation or a different activity.
        if (cachedScreenSize[0] == 0 && cachedScreenSize[1] == 0) {
            DisplayMetrics dm = new DisplayMetrics();
            activity.getWindowManager().getDefaultDisplay().getMetrics(dm);
            cachedScreenSize[0] = dm.widthPixels;
            cachedScreenSize[1] = dm.heightPixels;
        }
        // Returns the shared array itself, so a caller that writes into it changes the cache.
        return cachedScreenSize;
    }

    public static int getScreenHeight() {
        return ColorfulApplication.getAppContext().getResources().getDisplayMetrics().heightPixels;
    }

}
