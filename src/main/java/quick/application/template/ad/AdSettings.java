package quick.application.template.ad;

import android.content.Context;
import android.content.SharedPreferences;

import com.hbwq.qias.lan.R;

import quick.application.template.App;

/**
 * Ad settings: the ids come from string resources, the per-store values from the app config, and
 * the flags are shared by the start-up and ad code.
 */
public class AdSettings {
    public static boolean adDisabled;
    public static int adMode;
    public static boolean showSplash;
    public static String umengAppKey = App.getInstance().getString(R.string.umeng_app_key);

    private static SharedPreferences prefs() {
        return App.getInstance().getSharedPreferences("AdSettings", Context.MODE_PRIVATE);
    }

    private static void put(String key, String value) {
        prefs().edit().putString(key, value).apply();
    }

    public static String getAppId() {
        return App.getInstance().getString(R.string.ad_app_id);
    }

    public static String getAdSlotId() {
        return App.getInstance().getString(R.string.ad_slot_id);
    }

    /**
     * The app config stores a value per store: false when the value under this build's channel is
     * "1.3" (any case), true otherwise.
     */
    public static boolean isAdAllowed() {
        return !"1.3".equalsIgnoreCase(prefs().getString(App.getInstance().getString(R.string.channel), ""));
    }

    public static void setAppName(String name) {
        put("appName", name);
    }

    public static void setHuaweiId(String value) {
        put("huawei", value);
    }

    public static void setVivoId(String value) {
        put("vivo", value);
    }

    public static void setXiaomiId(String value) {
        put("xiaomi", value);
    }

    public static void setOppoId(String value) {
        put("oppo", value);
    }

    public static void setThreeId(String value) {
        put("three", value);
    }
}
