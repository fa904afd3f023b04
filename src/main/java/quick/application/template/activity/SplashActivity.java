/*
 * Startup splash screen that fetches a remote config, stores the outcome in static AdSettings and
 * AdBaseActivity fields, and then either shows a splash ad or opens MainActivity. initView picks
 * one of two config queries; both retry through the shared retryCount and end in delayGoToMain,
 * which waits 500 ms and then calls checkAndInitSdk. That method sets up analytics and the ad SDK
 * only while ads are enabled, and loadSplashAd shows the ad in mSplashContainer. Each path onward
 * to the main screen goes through goToMainActivity, which starts MainActivity and finishes this
 * screen.
 */
package quick.application.template.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;

import butterknife.BindView;

import com.bytedance.sdk.openadsdk.b;
import com.bytedance.sdk.openadsdk.c_2;
import com.bytedance.sdk.openadsdk.e_2;
import com.bytedance.sdk.openadsdk.w;
import com.bytedance.sdk.openadsdk.y;
import com.bytedance.sdk.openadsdk.z;
import com.hbwq.qias.lan.R;
import com.rxjava.rxlife.h_2;
import com.umeng.analytics.MobclickAgent;
import com.umeng.commonsdk.UMConfigure;

import i.f.i.o;

import io.reactivex.rxjava3.observers.DefaultObserver;

import java.util.Map;

import quick.application.template.MainActivity;
import quick.application.template.ad.AdBaseActivity;
import quick.application.template.ad.AdManager;
import quick.application.template.ad.AdScreenUtils;
import quick.application.template.ad.AdSettings;
import quick.application.template.base.BaseActivity;
import quick.application.template.entity.AdConfigModel;

/**
 * @desciption 开屏广告界面
 */
public class SplashActivity extends BaseActivity {

    /**
     * Receives the splash ad view; it is made visible only once an ad has loaded, and it is
     * emptied on the way to MainActivity.
     */
    @BindView(R.id.splash_container)
    FrameLayout mSplashContainer;

    /**
     * Attempt counter shared by both config queries. It starts at 1, and an error retries while
     * the count is at most 2, so errors at counts 1, 2 and 3 mean three requests in all before
     * delayGoToMain runs.
     */
    private int retryCount = 1;

    private void goToMainActivity() {
        Log.d("广告TAG", "goToMainActivity-:");
        startActivity(new Intent(this, MainActivity.class));
        // Removing the views drops the splash ad from the container before this screen finishes.
        if (mSplashContainer != null) {
            mSplashContainer.removeAllViews();
        }
        finish();
    }


    private void requestAdConfig() {
        // Logged on every attempt, retries included, because each retry calls this method again.
        MobclickAgent.onEvent(this, "hou_tai", "Appid" + AdSettings.getAppId());
        o request = o.n("api/queryConfigByKey");
        request.d("key", AdSettings.getAppId());
        request
                .b(AdConfigModel.class)
                .g(h_2.c(this))
                .a(new DefaultObserver<AdConfigModel>() {
                    @Override
                    public void onError(Throwable e) {
                        if (retryCount > 2) {
                            delayGoToMain();
                        } else {
                            retryCount++;
                            requestAdConfig();
                        }
                    }

                    @Override
                    public void onNext(AdConfigModel adConfigModel) {
                        Log.i("广告TAG", "http--" + adConfigModel.toString());
                        // Only a 200 code with a non-null map applies the detailed rules; any
                        // other reply just sets adDisabled from closeAd.
                        if (adConfigModel.getCode() == 200) {
                            Map<String, String> obj = adConfigModel.getObj();
                            if (obj != null) {
                                // Ads turn off when status is "0" and the entry keyed by this
                                // build's channel string reads "1.3", ignoring case; a missing
                                // entry never matches, since equalsIgnoreCase(null) is false.
                                if ("0".equals(obj.get("status")) && "1.3".equalsIgnoreCase(obj.get(getString(R.string.channel)))) {
                                    AdSettings.adDisabled = true;
                                }
                                if (adConfigModel.getCloseAd() == 1) {
                                    AdSettings.adDisabled = true;
                                }
                                // vacation is the default mode, and a recognised "adMode" string
                                // replaces it: vacation 4 with "2" gives 2, while "7" or no entry
                                // keeps 4.
                                AdSettings.adMode = adConfigModel.getVacation();
                                String adMode = obj.get("adMode");
                                if ("1".equals(adMode)) {
                                    AdSettings.adMode = 1;
                                } else if ("2".equals(adMode)) {
                                    AdSettings.adMode = 2;
                                } else if ("3".equals(adMode)) {
                                    AdSettings.adMode = 3;
                                } else if ("4".equals(adMode)) {
                                    AdSettings.adMode = 4;
                                } else if ("5".equals(adMode)) {
                                    AdSettings.adMode = 5;
                                }
                                String delaytime = obj.get("adDelay");
                                if (!TextUtils.isEmpty(delaytime)) {
                                    try {
                                        // Minutes become milliseconds, so "3" gives 180000; a
                                        // non-numeric value is printed and the previous
                                        // splashDelay is kept.
                                        AdBaseActivity.splashDelay = Integer.parseInt(delaytime) * 60 * 1000;
                                    } catch (NumberFormatException e) {
                                        e.printStackTrace();
                                    }
                                }
                                // && binds before ||, so the splash is shown when "zol" is empty
                                // and the mode is not 3, or whenever isAdAllowed() returns false.
                                // An empty "zol" with mode 2 gives true, while a set "zol" with
                                // ads allowed gives false.
                                if (TextUtils.isEmpty(obj.get("zol")) && AdSettings.adMode != 3 || !AdSettings.isAdAllowed()) {
                                    AdSettings.showSplash = true;
                                } else {
                                    AdSettings.showSplash = false;
                                }

                            } else {
                                // Unlike the branch above, this assigns outright, so a closeAd of
                                // 0 clears an adDisabled that was left true earlier.
                                AdSettings.adDisabled = adConfigModel.getCloseAd() == 1;
                            }
                        } else {
                            AdSettings.adDisabled = adConfigModel.getCloseAd() == 1;
                        }
                        // Reached after every successful reply, whichever branch ran.
                        delayGoToMain();
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * Analytics is set up only here, so it runs only on the ads-enabled path of checkAndInitSdk.
     */
    private void initUmeng() {
        UMConfigure.init(this, AdSettings.umengAppKey,
                getString(R.string.channel),
                UMConfigure.DEVICE_TYPE_PHONE, "");

        MobclickAgent.setPageCollectionMode(MobclickAgent.PageMode.AUTO);
        MobclickAgent.onEvent(this, "start_app");
    }

    private void checkAndInitSdk() {
        // With ads disabled, neither analytics nor the ad SDK is initialised, and the screen moves
        // straight on.
        if (!AdSettings.adDisabled) {
            initUmeng();
            Log.i("广告TAG", "开始初始化");
            // a() loads the splash ad when showSplash is set and otherwise opens main; b(code,
            // message) marks ads disabled and opens main. In both, opening main is posted with
            // runOnUiThread.
            AdManager.init(new z.a() {
                @Override
                public void a() {
                    Log.i("广告TAG", "初始化成功");
                    if (AdSettings.showSplash) {
                        loadSplashAd();
                    } else {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                goToMainActivity();
                            }
                        });
                    }
                }

                @Override
                public void b(int code, String message) {
                    Log.i("广告TAG", "初始化失败");
                    AdSettings.adDisabled = true;
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            goToMainActivity();
                        }
                    });

                }
            });
        } else {
            goToMainActivity();
        }
    }


    private void loadSplashAd() {
        if (!AdManager.isReady()) {
            return;
        }
        Log.i("广告TAG", "开始加载广告" + AdSettings.getAdSlotId());
        DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getRealMetrics(dm);
        // These sizes go into the ad slot and into the analytics event below.
        int height = AdScreenUtils.getScreenHeight(this);
        int width = AdScreenUtils.getScreenWidth(this);
        float imageDpWidth = AdScreenUtils.getScreenWidthDp(this);
        float imageDpHeight = AdScreenUtils.px2dp(this, width);

        Log.d("广告TAG", "loadSplashAd--" + imageDpWidth + "--" + imageDpHeight + "--" + height + "--" + width);

        // The slot carries the configured slot id, the dp size pair and the pixel height and
        // width, and builder.a() builds it.
        b.b_2 builder = new b.b_2();
        builder.g(AdSettings.getAdSlotId());
        //模板广告期望的大小,单位dp
        builder.h(imageDpWidth, imageDpHeight);
        builder.k(height, width);
        builder.d(w.LOAD);
        b adSlot = builder.a();

        MobclickAgent.onEvent(this, "start_load_splash",
                "广告位:" + AdSettings.getAdSlotId() + "_模块渲染尺寸：" + imageDpWidth + "*" + imageDpHeight + "-Image尺寸" + width + "*" + height
        );
        // Of the four callbacks, a and d open main right away, b shows the ad and leaves
        // navigation to the ad's close callback, and c only logs an event.
        AdManager.getAdLoader().createAdNative(this).loadSplashAd(adSlot, new y.a() {
            @Override
            public void a(e_2 splashAd, c_2 error) {
                MobclickAgent.onEvent(SplashActivity.this, "render_fail", error.getCode() + ":" + error.getMsg());
                Log.d("广告TAG", "csjAdError-:" + error.getCode() + "---" + error.getMsg());
                goToMainActivity();
            }

            @Override
            public void b(e_2 splashAd) {
                // A null ad goes to main, as a failed load does.
                if (splashAd == null) {
                    goToMainActivity();
                    return;
                }
                // The container is made visible before the ad view is placed into it.
                mSplashContainer.setVisibility(View.VISIBLE);
                splashAd.showSplashView(mSplashContainer);

                // Only the close callback c leaves the screen; a and b just log the show and click
                // events.
                splashAd.setSplashAdListener(new e_2.a() {
                    @Override
                    public void a(e_2 ad) {
                        MobclickAgent.onEvent(SplashActivity.this, "render_success");
                        Log.d("广告TAG", "onAdShow");
                    }

                    @Override
                    public void b(e_2 ad) {
                        MobclickAgent.onEvent(SplashActivity.this, "render_click");
                        Log.d("广告TAG", "onAdClicked");
                    }

                    @Override
                    public void c(e_2 ad, int closeType) {
                        MobclickAgent.onEvent(SplashActivity.this, "render_close", "关闭类型:" + closeType);
                        goToMainActivity();
                    }

                });
            }

            @Override
            public void c(e_2 splashAd) {
                MobclickAgent.onEvent(SplashActivity.this, "splash_load_success", "交互类型：" + splashAd.getInteractionType());
            }

            @Override
            public void d(c_2 error) {
                MobclickAgent.onEvent(SplashActivity.this, "splash_load_fail", AdSettings.getAdSlotId() + "-" + error.getMsg());
                Log.d("广告TAG", "onSplashLoadFail--" + error.getCode() + "--" + error.getMsg());

                goToMainActivity();
            }
        }, 5000);
    }


    /**
     * Runs the same query as requestAdConfig but keyed by a fixed package-name string, with no
     * analytics event and no status/channel rule; it also stores the app name and five further
     * ids.
     */
    private void requestAppConfig() {
        o request = o.n("api/queryConfigByKey");
        request.d("key", "com.hbwq.qias.lan");
        request
                .b(AdConfigModel.class)
                .g(h_2.c(this))
                .a(new DefaultObserver<AdConfigModel>() {
                    @Override
                    public void onError(Throwable e) {
                        if (retryCount > 2) {
                            delayGoToMain();
                        } else {
                            retryCount++;
                            requestAppConfig();
                        }
                    }

                    @Override
                    public void onNext(AdConfigModel adConfigModel) {
                        if (adConfigModel.getCode() == 200) {
                            Map<String, String> config = adConfigModel.getObj();
                            if (config != null) {
                                // Each setter receives the map value as is, which is null when the
                                // key is absent.
                                AdSettings.setAppName(config.get("appName"));
                                AdSettings.setHuaweiId(config.get("huawei"));
                                AdSettings.setVivoId(config.get("vivo"));
                                AdSettings.setXiaomiId(config.get("xiaomi"));
                                AdSettings.setOppoId(config.get("oppo"));
                                AdSettings.setThreeId(config.get("three"));
                                // Here closeAd can only set adDisabled; the mode, delay and
                                // showSplash rules match requestAdConfig.
                                if (adConfigModel.getCloseAd() == 1) {
                                    AdSettings.adDisabled = true;
                                }
                                AdSettings.adMode = adConfigModel.getVacation();
                                String adMode = config.get("adMode");
                                if ("1".equals(adMode)) {
                                    AdSettings.adMode = 1;
                                } else if ("2".equals(adMode)) {
                                    AdSettings.adMode = 2;
                                } else if ("3".equals(adMode)) {
                                    AdSettings.adMode = 3;
                                } else if ("4".equals(adMode)) {
                                    AdSettings.adMode = 4;
                                } else if ("5".equals(adMode)) {
                                    AdSettings.adMode = 5;
                                }
                                String delaytime = config.get("adDelay");
                                if (!TextUtils.isEmpty(delaytime)) {
                                    try {
                                        AdBaseActivity.splashDelay = Integer.parseInt(delaytime) * 60 * 1000;
                                    } catch (NumberFormatException e) {
                                        e.printStackTrace();
                                    }
                                }
                                if (TextUtils.isEmpty(config.get("zol")) && AdSettings.adMode != 3 || !AdSettings.isAdAllowed()) {
                                    AdSettings.showSplash = true;
                                } else {
                                    AdSettings.showSplash = false;
                                }

                            } else {
                                AdSettings.adDisabled = adConfigModel.getCloseAd() == 1;
                            }
                        } else {
                            AdSettings.adDisabled = adConfigModel.getCloseAd() == 1;
                        }
                        delayGoToMain();
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * Common exit of both config queries, reached after a reply or once the retries run out.
     */
    private void delayGoToMain() {
        Log.i("广告TAG", "showMain--" + AdSettings.adDisabled);
        // An empty ad slot id disables ads, whatever the config said.
        if (TextUtils.isEmpty(AdSettings.getAdSlotId())) {
            AdSettings.adDisabled = true;
        }
        // Skipped when the screen was closed during the delay.
        new Handler().postDelayed(() -> {
            if (!isFinishing()) {
                checkAndInitSdk();
            }
        }, 500);
    }


    @Override
    protected int getLayoutId() {
        return R.layout.activity_splash;
    }

    @Override
    protected void initView() {
        // When the system flags this launch as bringing an existing task to the front, the screen
        // closes at once instead of running startup again.
        if ((getIntent().getFlags() & Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT) != 0) {
            finish();
            return;
        }

        // These shared AdBaseActivity fields are reset on each run, before any config arrives.
        AdBaseActivity.splashStartTime = 0;
        AdBaseActivity.adStartTime = 0;
        AdBaseActivity.adEnabled = true;

        // An app id other than "1" together with a non-empty slot id selects the query keyed by
        // that app id; otherwise the fixed-key query runs.
        if (!"1".equals(AdSettings.getAppId()) && !TextUtils.isEmpty(AdSettings.getAdSlotId())) {
            Log.i("广告TAG", "开始InitAdConfig");
            requestAdConfig();
        } else {
            requestAppConfig();
        }
    }

    @Override
    public void finish() {
        super.finish();
        overridePendingTransition(0, 0);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Title removal and fullscreen are applied before super.onCreate, because
        // requestWindowFeature is only accepted before content is added to the window.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        super.onCreate(savedInstanceState);
    }


    @Override
    protected void onPause() {
        super.onPause();
        // Pause and resume are reported to Umeng analytics for session tracking.
        MobclickAgent.onPause(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
    }


}
