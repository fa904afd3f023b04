package quick.application.template.ad;

import android.view.WindowManager;
import android.widget.FrameLayout;

import com.bytedance.sdk.openadsdk.b;
import com.bytedance.sdk.openadsdk.c_2;
import com.bytedance.sdk.openadsdk.g_2;
import com.bytedance.sdk.openadsdk.y;

import quick.application.template.base.BaseActivity;

/**
 * Base of the screens that may show ads. The statics are set by the start-up flow from the remote
 * config and steer how often ads show.
 */
public abstract class AdBaseActivity extends BaseActivity {
    /** Minimum time between two interstitials, in ms (the config gives it in minutes). */
    public static long splashDelay = 60 * 1000;
    /** Set to 0 by the start-up flow, so that the first interstitial after it need not wait. */
    public static long splashStartTime;
    /** When the last interstitial showed; the next waits splashDelay after it. */
    public static long adStartTime;
    /** Set by the start-up flow: no ads in a session that did not pass through it. */
    public static boolean adEnabled;

    static boolean adsOn() {
        return adEnabled && !AdSettings.adDisabled && AdManager.isReady();
    }

    /** True when an interstitial may show now; records the time when it does. */
    static boolean takeInterstitialTurn() {
        long now = System.currentTimeMillis();
        if (!adsOn() || now - Math.max(splashStartTime, adStartTime) < splashDelay) {
            return false;
        }
        adStartTime = now;
        return true;
    }

    /** Loads an express ad (banner, feed or interstitial placeholder) for the splash slot. */
    static void loadExpressAd(android.content.Context context, y.ExpressListener listener) {
        b.b_2 builder = new b.b_2();
        builder.g(AdSettings.getAdSlotId());
        AdManager.getAdLoader().createAdNative(context).loadExpressAd(builder.a(), listener);
    }

    /** Puts a loaded ad into the container; its dislike control runs onDislike. */
    static void showIn(FrameLayout container, g_2 ad, Runnable onDislike) {
        container.removeAllViews();
        container.addView(ad.getExpressAdView());
        ad.setDislikeListener(onDislike);
    }

    @Override
    protected void beforeSetContent() {
        if (isFullScreen()) {
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }
    }

    protected boolean isAdVisible() {
        return true;
    }

    protected boolean isFullScreen() {
        return true;
    }

    /** Fills both banner containers when ads are on and this screen shows ads. */
    protected void loadAds(FrameLayout top, FrameLayout bottom) {
        if (!adsOn() || !isAdVisible()) {
            return;
        }
        for (FrameLayout container : new FrameLayout[]{top, bottom}) {
            loadExpressAd(this, new y.ExpressListener() {
                @Override
                public void onLoaded(g_2 ad) {
                    showIn(container, ad, container::removeAllViews);
                }

                @Override
                public void onError(c_2 error) {
                }
            });
        }
    }
}
