// Stand-in for the ad SDK's entry point: stores the config, starts (no network) and hands out the manager.
package com.bytedance.sdk.openadsdk;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class z {
    /** Tests set this to make f() fail (and e() report not ready, so that f() runs again). */
    public static boolean failInit;
    /** The last config given to c() or merged by i(). */
    public static s config;
    private static boolean ready;
    private static final x manager = new x();

    public static void c(Context ctx, s cfg) {
        config = cfg;
    }

    public static boolean e() {
        return ready && !failInit;
    }

    public static void f(a callback) {
        ready = !failInit && config != null && config.appId != null && !config.appId.isEmpty();
        boolean ok = ready;
        new Handler(Looper.getMainLooper()).post(() -> {
            if (ok) {
                callback.a();
            } else {
                callback.b(4000, "init failed: no app id");
            }
        });
    }

    public static x a() {
        return manager;
    }

    /** Keeps update as the config when none was given; an update carries no app id to merge. */
    public static void i(s update) {
        if (config == null) {
            config = update;
        }
    }

    public interface a {
        void a();

        void b(int code, String msg);
    }
}
