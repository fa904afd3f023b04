// Stand-in for the ad SDK's loader: splash and express ads are local placeholders, delivered on the main thread.
package com.bytedance.sdk.openadsdk;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class y {
    /** Tests set this to have a splash load report success with a null ad. */
    public static boolean nullSplash;
    private final Context context;
    private final Handler main = new Handler(Looper.getMainLooper());

    y(Context context) {
        this.context = context;
    }

    public void loadSplashAd(b slot, a listener, int timeoutMs) {
        c_2 error = check(slot);
        if (error != null) {
            main.post(() -> listener.d(error));
            return;
        }
        e_2 ad = new e_2();
        main.post(() -> {
            listener.c(ad);
            listener.b(nullSplash ? null : ad);
        });
    }

    public void loadExpressAd(b slot, ExpressListener listener) {
        c_2 error = check(slot);
        if (error != null) {
            main.post(() -> listener.onError(error));
            return;
        }
        g_2 ad = new g_2(context);
        main.post(() -> listener.onLoaded(ad));
    }

    private static c_2 check(b slot) {
        if (!z.e()) {
            return new c_2(4001, "sdk not started");
        }
        if (slot == null || slot.slotId == null || slot.slotId.isEmpty()) {
            return new c_2(4002, "empty slot id");
        }
        return null;
    }

    public interface a {
        void a(e_2 ad, c_2 error);

        void b(e_2 ad);

        void c(e_2 ad);

        void d(c_2 error);
    }

    public interface ExpressListener {
        void onLoaded(g_2 ad);

        void onError(c_2 error);
    }
}
