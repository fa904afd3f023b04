/*
 * Robolectric tests for the start-up path. The launcher or splash screen fetches ad settings from
 * a local ConfigServer, may show a splash ad and starts the analytics SDK, then opens
 * MainActivity. Each test fills `configs`, which the server returns under "configs"; setUp starts
 * the server on a free port and points o.baseUrl at it. setUp also resets the static ad and
 * analytics flags, and tearDown stops the server.
 */
package quick.application.template.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.SharedPreferences;
import android.os.Looper;
import android.view.ViewGroup;

import com.bytedance.sdk.openadsdk.y;
import com.bytedance.sdk.openadsdk.z;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.hbwq.qias.lan.R;
import com.sun.net.httpserver.HttpServer;
import com.umeng.analytics.MobclickAgent;
import com.umeng.commonsdk.UMConfigure;

import i.f.i.o;

import java.net.ServerSocket;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import quick.application.template.App;
import quick.application.template.MainActivity;
import quick.application.template.TestSupport;
import quick.application.template.ad.AdBaseActivity;
import quick.application.template.ad.AdSettings;
import server.ConfigServer;

@RunWith(RobolectricTestRunner.class)
public class LauncherActivityTest {
    /**
     * The tests also add to this and change it after the server has started, and they expect later
     * launches to see the new values.
     */
    private final JsonObject configs = new JsonObject();
    private HttpServer server;

    @Before
    public void setUp() throws Exception {
        JsonObject data = new JsonObject();
        data.add("configs", configs);
        // Port 0 lets the system pick a free port, and the base URL is built from the port
        // actually bound.
        server = ConfigServer.start(0, data);
        o.baseUrl = "http://127.0.0.1:" + server.getAddress().getPort() + "/";
        AdSettings.adDisabled = false;
        AdSettings.showSplash = false;
        AdSettings.adMode = 0;
        AdBaseActivity.adEnabled = false;
        z.failInit = false;
        y.nullSplash = false;
        UMConfigure.initialized = false;
        MobclickAgent.events.clear();
    }

    @After
    public void tearDown() {
        server.stop(0);
    }

    // The ad-config path asks for the app id's key; obj is the config's obj.
    private void config(String obj, int closeAd, int vacation) {
        // The JSON is lenient, with unquoted keys, so config("{status:'1'}", 0, 0) stores
        // {obj:{status:'1'},closeAd:0,vacation:0}. Calling it again replaces the earlier entry.
        configs.add("5000001", JsonParser.parseString("{obj:" + obj + ",closeAd:" + closeAd + ",vacation:" + vacation + "}"));
    }

    private static Activity launch(Class<? extends Activity> type) {
        return Robolectric.buildActivity(type).setup().get();
    }

    private static Activity toMain(Activity from) {
        Activity main = TestSupport.next(from);
        assertTrue(main instanceof MainActivity);
        return main;
    }

    private static int feedAds(Activity main) {
        // The looper is idled first, so that posted work can add the feed ad before the children
        // are counted.
        shadowOf(Looper.getMainLooper()).idle();
        return ((ViewGroup) main.findViewById(R.id.fl_feed)).getChildCount();
    }

    // Waits for the splash placeholder, then closes it with a tap.
    private static void tapSplash(Activity activity) {
        ViewGroup splash = activity.findViewById(R.id.splash_container);
        TestSupport.until(() -> splash.getChildCount() > 0);
        splash.getChildAt(0).performClick();
    }

    @Test
    public void adsOnShowTheSplashThenMainWithAds() {
        config("{status:'1'}", 0, 0);
        Activity launcher = launch(LauncherActivity.class);
        tapSplash(launcher);
        // Showing the splash also starts the analytics SDK, and logs both the render event and the
        // close event with close type 1.
        assertTrue(UMConfigure.initialized);
        assertTrue(MobclickAgent.events.contains("render_success"));
        assertTrue(MobclickAgent.events.contains("render_close:关闭类型:1"));
        Activity main = toMain(launcher);
        TestSupport.until(() -> feedAds(main) > 0);
    }

    @Test
    public void nullSplashAdStillOpensMain() {
        y.nullSplash = true;
        config("{status:'1'}", 0, 0);
        toMain(launch(LauncherActivity.class));
    }

    @Test
    public void splashActivityReachesMainOnce() {
        config("{status:'1'}", 0, 0);
        Activity splash = launch(SplashActivity.class);
        tapSplash(splash);
        toMain(splash);
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(2));
        // After a further 2 seconds there must be no second start, so the splash screen opens
        // MainActivity only once.
        assertNull(shadowOf(splash).getNextStartedActivity());
    }

    // Goes through the ad-config path; true when it reached MainActivity without starting the SDK.
    private boolean adsOff(String obj, int closeAd) {
        // Both flags are reset because one test calls this several times, and a value left from
        // the previous call would hide the result.
        AdSettings.adDisabled = false;
        UMConfigure.initialized = false;
        config(obj, closeAd, 0);
        toMain(launch(LauncherActivity.class));
        return !UMConfigure.initialized;
    }

    @Test
    public void statusZeroWithChannelAtOnePointThreeOrCloseAdTurnAdsOff() {
        // Ads stay on with status 1, and also with status 0 when huawei is 1.0. They go off with
        // status 0 and huawei 1.3, or with closeAd 1.
        assertFalse(adsOff("{status:'1',huawei:'1.3',zol:'z'}", 0));
        assertFalse(adsOff("{status:'0',huawei:'1.0',zol:'z'}", 0));
        assertTrue(adsOff("{status:'0',huawei:'1.3'}", 0));
        assertTrue(adsOff("{status:'1'}", 1));
    }

    @Test
    public void adModeAndDelayAreApplied() {
        // An adMode of '4' is kept. An adDelay of '3' becomes 180000, that is 3 × 60000, so the
        // delay is in minutes.
        config("{adMode:'4',adDelay:'3'}", 1, 2);
        toMain(launch(LauncherActivity.class));
        assertEquals(4, AdSettings.adMode);
        assertEquals(180000, AdBaseActivity.splashDelay);
        // Another mode falls back to vacation; a non-number delay keeps the last one.
        config("{adMode:'9',adDelay:'x'}", 1, 2);
        toMain(launch(LauncherActivity.class));
        assertEquals(2, AdSettings.adMode);
        assertEquals(180000, AdBaseActivity.splashDelay);
    }

    @Test
    public void serverDownTriesThreeTimesThenOpensMain() throws Exception {
        ServerSocket closed = new ServerSocket(0);
        closed.close();
        // The port was just closed, so every request fails. The three "hou_tai" events show three
        // attempts before MainActivity opens anyway.
        o.baseUrl = "http://127.0.0.1:" + closed.getLocalPort() + "/";
        toMain(launch(LauncherActivity.class));
        assertEquals(3, MobclickAgent.events.stream().filter(e -> e.startsWith("hou_tai")).count());
    }

    @Test
    public void sdkInitFailureDisablesAdsAndOpensMain() {
        // When SDK start-up fails, ads are switched off for the session, so MainActivity gets no
        // feed ad.
        z.failInit = true;
        config("{status:'1'}", 0, 0);
        Activity main = toMain(launch(LauncherActivity.class));
        assertTrue(AdSettings.adDisabled);
        assertEquals(0, feedAds(main));
    }

    // App id "1" on the test network (mcc 001): the app config, keyed by the package name.
    @Test
    @Config(qualifiers = "mcc001")
    public void appConfigStoresStoreValuesAndItsChannelValueDecidesTheSplash() {
        // With closeAd 0 and huawei '1.3' the splash is shown and the store values are saved to
        // the "AdSettings" preferences. Setting huawei to '1.0' afterwards leaves showSplash false
        // on the next launch.
        configs.add("com.hbwq.qias.lan", JsonParser.parseString(
                "{obj:{appName:'A',huawei:'1.3',vivo:'v',xiaomi:'x',oppo:'p',three:'t',zol:'z'},closeAd:0,vacation:0}"));
        tapSplash(launch(LauncherActivity.class));
        SharedPreferences stored = App.getInstance().getSharedPreferences("AdSettings", 0);
        assertEquals("A 1.3 v x p t", String.join(" ", stored.getString("appName", ""), stored.getString("huawei", ""),
                stored.getString("vivo", ""), stored.getString("xiaomi", ""), stored.getString("oppo", ""),
                stored.getString("three", "")));
        configs.getAsJsonObject("com.hbwq.qias.lan").getAsJsonObject("obj").addProperty("huawei", "1.0");
        toMain(launch(LauncherActivity.class));
        assertFalse(AdSettings.showSplash);
    }
}
