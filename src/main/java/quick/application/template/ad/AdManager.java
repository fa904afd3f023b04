/*
 * Keeps a process-wide flag so that z.c receives the app instance and the config from buildConfig
 * only once, after which each init either reports readiness at once or calls z.f and relays its a
 * or b callback to the caller's listener. A boolean stored under isOpen in the ADNotice
 * preferences, true when unset, becomes the personal_ads_type entry of the config. setNoticeOpen
 * writes that boolean and hands z.i a config built with only that entry.
 */
package quick.application.template.ad;

import android.content.Context;

import com.bytedance.sdk.openadsdk.s;
import com.bytedance.sdk.openadsdk.x;
import com.bytedance.sdk.openadsdk.z;

import org.json.JSONArray;
import org.json.JSONObject;

import quick.application.template.App;

public class AdManager {
  /**
   * Set after the first z.c call; isReady needs it true as well as z.e returning true.
   */
  private static boolean initialized;

  private static s buildConfig() {
    s.b builder = new s.b();
    builder.b(AdSettings.getAppId());
    builder.f();
    // Reads the stored preference, so the value saved when init first runs is the one built into
    // this config.
    builder.d(buildPersonalAdsJson(isNoticeOpen()));
    builder.a(true);
    builder.e(false);
    builder.g(false);
    return builder.c();
  }

  private static void initAndLoad(z.a listener) {
    if (!initialized) {
      z.c(App.getInstance(), buildConfig());
      initialized = true;
    }
    // Runs on every init, including calls after the first.
    checkAndLoad(listener);
  }

  private static void checkAndLoad(z.a listener) {
    // When already ready, the listener's a is called synchronously; otherwise the listener hears
    // back only when z.f calls one of its methods.
    if (isReady()) {
      if (listener != null) {
        listener.a();
      }
    } else {
      z.f(
          new z.a() {
            @Override
            public void a() {
              if (listener != null) {
                listener.a();
              }
            }

            @Override
            public void b(int code, String message) {
              if (listener != null) {
                listener.b(code, message);
              }
            }
          });
    }
  }

  public static x getAdLoader() {
    return z.a();
  }

  /**
   * Builds a one-element JSON array, e.g. open=true gives
   * [{"name":"personal_ads_type","value":"1"}]; on any exception it returns the empty string.
   */
  private static String buildPersonalAdsJson(boolean open) {
    try {
      JSONArray array = new JSONArray();
      JSONObject json = new JSONObject();
      json.put("name", "personal_ads_type");
      json.put("value", open ? "1" : "0");
      array.put(json);
      return array.toString();
    } catch (Exception e) {
      e.printStackTrace();
    }
    return "";
  }

  public static boolean isNoticeOpen() {
    return App.getInstance()
        .getSharedPreferences("ADNotice", Context.MODE_PRIVATE)
        .getBoolean("isOpen", true);
  }

  public static void init(z.a listener) {
    initAndLoad(listener);
  }

  public static boolean isReady() {
    return initialized && z.e();
  }

  public static void setNoticeOpen(boolean open) {
    App.getInstance()
        .getSharedPreferences("ADNotice", Context.MODE_PRIVATE)
        .edit()
        .putBoolean("isOpen", open)
        .apply();
    // This builder sets only the JSON entry, not the app id or the other values set in
    // buildConfig.
    s.b builder = new s.b();
    builder.d(buildPersonalAdsJson(open));
    z.i(builder.c());
  }
}
