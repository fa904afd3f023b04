/*
 * Reads screen size and density from the context's display metrics. px2dp divides by density, so a
 * 1080 px wide screen at density 3.0 gives 360 dp from getScreenWidthDp.
 */
package quick.application.template.ad;

import android.content.Context;
import android.util.DisplayMetrics;

public class AdScreenUtils {
    private static DisplayMetrics metrics(Context context) {
        return context.getResources().getDisplayMetrics();
    }

    public static int getScreenWidth(Context context) {
        return metrics(context).widthPixels;
    }

    public static int getScreenHeight(Context context) {
        return metrics(context).heightPixels;
    }

    public static float getDensity(Context context) {
        return metrics(context).density;
    }

    public static float px2dp(Context context, float px) {
        return px / getDensity(context);
    }

    public static float getScreenWidthDp(Context context) {
        return px2dp(context, getScreenWidth(context));
    }
}
