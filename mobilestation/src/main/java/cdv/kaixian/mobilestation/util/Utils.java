/*
 * Debounce helper whose one clock is shared by every caller.
 */
package cdv.kaixian.mobilestation.util;

public class Utils {

    private static long lastClickTime;

    /**
     * 两次点击间隔不到0.8秒时为快速点击
     */
    public static boolean isFastClick() {
        long time = System.currentTimeMillis();
        boolean fast = time - lastClickTime < 800;
        // The time is updated even on fast clicks, so taps 500 ms apart all count as fast; the
        // very first call never does.
        lastClickTime = time;
        return fast;
    }
}
