/*
 * Launch screen that decides how ads behave for the session, then moves on to MainActivity.
 * initView resets AdBaseActivity's static timers and picks one of two remote config requests. Each
 * request parses an AdConfigModel into static AdSettings fields, retries on error, and ends in
 * showMain. After a short delay showMain calls initAdSdk, which either goes straight to
 * MainActivity or first initializes the ad SDK. When AdSettings.showSplash is set, it then loads a
 * full-screen splash ad into mSplashContainer. goToMain starts MainActivity and finishes this
 * activity without a transition.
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

public class LauncherActivity extends BaseActivity {
    @BindView(R.id.splash_container)
    FrameLayout mSplashContainer;
    /**
     * Shared by both config requests' error handlers: starting at 1, an error retries while the
     * count is 1 or 2 and gives up at 3, so at most three requests are made before showMain runs
     * without a config.
     */
    private int retryCount = 1;

    /**
     * Clearing the splash container drops any ad view before finish; the null check guards against
     * an unbound field.
     */
    private void goToMain() {
        Log.d("广告TAG", "goToMainActivity-:");
        Intent intent = new Intent(LauncherActivity.this, MainActivity.class);
        startActivity(intent);
        if (mSplashContainer != null) {
            mSplashContainer.removeAllViews();
        }
        finish();
    }

    private void fetchAdConfig() {
        MobclickAgent.onEvent(this, "hou_tai", "Appid" + AdSettings.getAppId());
        o param = o.n("api/queryConfigByKey");
        param.d("key", AdSettings.getAppId());
        // Results arrive in the DefaultObserver below; onComplete does nothing, so onNext and
        // onError alone decide when showMain runs.
        param.b(AdConfigModel.class).g(h_2.c(this)).a(new DefaultObserver<AdConfigModel>() {
            @Override
            public void onError(Throwable throwable) {
                // Retry the request before continuing without the config
                if (retryCount > 2) {
                    showMain();
                } else {
                    retryCount++;
                    fetchAdConfig();
                }
            }

            @Override
            public void onComplete() {
            }

            @Override
            public void onNext(final AdConfigModel dataModel) {
                Log.i("广告TAG", "http--" + dataModel.toString());
                if (dataModel.getCode() == 200) {
                    Map<String, String> obj = dataModel.getObj();
                    if (obj != null) {
                        // Only exact string matches count: status "0" together with the channel
                        // entry equal to "1.3" (ignoring case) disables ads; the entry's key is
                        // the channel resource string. On this path adDisabled is never reset to
                        // false.
                        if ("0".equals(obj.get("status")) && "1.3".equalsIgnoreCase(obj.get(getString(R.string.channel)))) {
                            AdSettings.adDisabled = true;
                        }
                        if (dataModel.getCloseAd() == 1) {
                            AdSettings.adDisabled = true;
                        }
                        // adMode first takes getVacation() and is overridden only when the map's
                        // adMode is one of "1" to "5"; any other or missing value, such as "7",
                        // keeps the getVacation() value.
                        AdSettings.adMode = dataModel.getVacation();
                        String mode = obj.get("adMode");
                        if ("1".equals(mode)) {
                            AdSettings.adMode = 1;
                        } else if ("2".equals(mode)) {
                            AdSettings.adMode = 2;
                        } else if ("3".equals(mode)) {
                            AdSettings.adMode = 3;
                        } else if ("4".equals(mode)) {
                            AdSettings.adMode = 4;
                        } else if ("5".equals(mode)) {
                            AdSettings.adMode = 5;
                        }
                        String adConfigDelay = obj.get("adDelay");
                        if (!TextUtils.isEmpty(adConfigDelay)) {
                            try {
                                // Multiplies by 60 * 1000, turning minutes into milliseconds: "5"
                                // gives 5 * 60 * 1000 = 300000. A non-numeric value is logged and
                                // leaves splashDelay unchanged.
                                AdBaseActivity.splashDelay = Integer.parseInt(adConfigDelay) * 60 * 1000;
                            } catch (NumberFormatException e) {
                                e.printStackTrace();
                            }
                        }
                        // showSplash is true when zol is missing or empty and adMode is not 3, or
                        // when AdSettings.isAdAllowed() returns false; e.g. zol empty with adMode
                        // 3 and isAdAllowed() true gives false.
                        if ((TextUtils.isEmpty(obj.get("zol")) && AdSettings.adMode != 3) || !AdSettings.isAdAllowed()) {
                            AdSettings.showSplash = true;
                        } else {
                            AdSettings.showSplash = false;
                        }
                    } else {
                        // Without a map, or with a code other than 200, only the close flag is
                        // applied, and here adDisabled can also go back to false.
                        AdSettings.adDisabled = dataModel.getCloseAd() == 1;
                    }
                } else {
                    AdSettings.adDisabled = dataModel.getCloseAd() == 1;
                }
                // Reached on every onNext, whatever the response contained.
                showMain();
            }
        });
    }

    private void initUmeng() {
        // Umeng is set up only when ads are enabled, because initAdSdk calls this method only
        // inside its adDisabled check.
        UMConfigure.init(this, AdSettings.umengAppKey, getString(R.string.channel), UMConfigure.DEVICE_TYPE_PHONE, "");
        MobclickAgent.setPageCollectionMode(MobclickAgent.PageMode.AUTO);
        MobclickAgent.onEvent(this, "start_app");
    }

    private void initAdSdk() {
        // At this point adDisabled combines the config response with showMain's empty-slot check;
        // when it is set, MainActivity opens at once and the ad SDK is never touched.
        if (!AdSettings.adDisabled) {
            initUmeng();
            Log.i("广告TAG", "开始初始化");
            // The first callback either loads the splash ad or opens MainActivity on the UI
            // thread; the second marks ads disabled and opens MainActivity on the UI thread.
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
                                goToMain();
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
                            goToMain();
                        }
                    });
                }
            });
        } else {
            goToMain();
        }
    }

    private void loadSplashAd() {
        if (!AdManager.isReady())
            return;
        Log.i("广告TAG", "开始加载广告" + AdSettings.getAdSlotId());
        DisplayMetrics metrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getRealMetrics(metrics);
        // Width and height are pixel values from AdScreenUtils, while mHeight is the height
        // converted to dp; the builder receives the slot id, the density with the dp height, the
        // pixel size and w.LOAD.
        int screenWidth = AdScreenUtils.getScreenWidth(this);
        int screenHeight = AdScreenUtils.getScreenHeight(this);
        float density = AdScreenUtils.getDensity(this);
        float mHeight = AdScreenUtils.px2dp(this, screenHeight);
        Log.d("广告TAG", "loadSplashAd--" + density + "--" + mHeight + "--" + screenWidth + "--" + screenHeight);
        b.b_2 builder = new b.b_2();
        builder.g(AdSettings.getAdSlotId());
        builder.h(density, mHeight);
        builder.k(screenWidth, screenHeight);
        builder.d(w.LOAD);
        b adSlot = builder.a();
        // The analytics event records the same slot id and sizes that were handed to the builder,
        // so a failed load can be matched to its request parameters.
        MobclickAgent.onEvent(this, "start_load_splash", "广告位:" + AdSettings.getAdSlotId() + "_模块渲染尺寸：" + density + "*" + mHeight + "-Image尺寸" + screenWidth + "*"
                + screenHeight);
        // Render errors, load failures, a loaded but null ad and closing the ad all lead to
        // goToMain.
        AdManager.getAdLoader().createAdNative(this).loadSplashAd(adSlot, new y.a() {

            @Override
            public void a(e_2 ad, c_2 error) {
                MobclickAgent.onEvent(LauncherActivity.this, "render_fail", error.getCode() + ":" + error.getMsg());
                Log.d("广告TAG", "csjAdError-:" + error.getCode() + "---" + error.getMsg());
                goToMain();
            }

            @Override
            public void b(e_2 ad) {
                // The container is made visible before the ad view is placed in it; the attached
                // listener only logs the show and click callbacks.
                if (ad != null) {
                    mSplashContainer.setVisibility(View.VISIBLE);
                    ad.showSplashView(mSplashContainer);
                    ad.setSplashAdListener(new e_2.a() {

                        @Override
                        public void a(e_2 ad) {
                            MobclickAgent.onEvent(LauncherActivity.this, "render_success");
                            Log.d("广告TAG", "onAdShow");
                        }

                        @Override
                        public void b(e_2 ad) {
                            MobclickAgent.onEvent(LauncherActivity.this, "render_click");
                            Log.d("广告TAG", "onAdClicked");
                        }

                        @Override
                        public void c(e_2 ad, int type) {
                            MobclickAgent.onEvent(LauncherActivity.this, "render_close", "关闭类型:" + type);
                            goToMain();
                        }
                    });
                } else {
                    goToMain();
                }
            }

            @Override
            public void c(e_2 ad) {
                // Only logs the interaction type; showing the ad is left to the callback above.
                MobclickAgent.onEvent(LauncherActivity.this, "splash_load_success", "交互类型：" + ad.getInteractionType());
            }

            @Override
            public void d(c_2 error) {
                MobclickAgent.onEvent(LauncherActivity.this, "splash_load_fail", AdSettings.getAdSlotId() + "-" + error.getMsg());
                Log.d("广告TAG", "onSplashLoadFail--" + error.getCode() + "--" + error.getMsg());
                goToMain();
            }
        }, 5000);
    }

    /**
     * Same flow as fetchAdConfig, but keyed by a fixed package-style string instead of the app id;
     * it also stores the app name and the vendor ids in AdSettings. It has no status and channel
     * check.
     */
    private void fetchAppConfig() {
        o param = o.n("api/queryConfigByKey");
        param.d("key", "com.hbwq.qias.lan");
        param.b(AdConfigModel.class).g(h_2.c(this)).a(new DefaultObserver<AdConfigModel>() {
            @Override
            public void onError(Throwable throwable) {
                // Retry the request before continuing without the config
                if (retryCount > 2) {
                    showMain();
                } else {
                    retryCount++;
                    fetchAppConfig();
                }
            }

            @Override
            public void onComplete() {
            }

            @Override
            public void onNext(final AdConfigModel dataModel) {
                if (dataModel.getCode() == 200) {
                    Map<String, String> obj = dataModel.getObj();
                    if (obj != null) {
                        // Each setter receives the map value as is, which is null when the key is
                        // absent.
                        AdSettings.setAppName(obj.get("appName"));
                        AdSettings.setHuaweiId(obj.get("huawei"));
                        AdSettings.setVivoId(obj.get("vivo"));
                        AdSettings.setXiaomiId(obj.get("xiaomi"));
                        AdSettings.setOppoId(obj.get("oppo"));
                        AdSettings.setThreeId(obj.get("three"));
                        if (dataModel.getCloseAd() == 1) {
                            AdSettings.adDisabled = true;
                        }
                        AdSettings.adMode = dataModel.getVacation();
                        String mode = obj.get("adMode");
                        if ("1".equals(mode)) {
                            AdSettings.adMode = 1;
                        } else if ("2".equals(mode)) {
                            AdSettings.adMode = 2;
                        } else if ("3".equals(mode)) {
                            AdSettings.adMode = 3;
                        } else if ("4".equals(mode)) {
                            AdSettings.adMode = 4;
                        } else if ("5".equals(mode)) {
                            AdSettings.adMode = 5;
                        }
                        String adConfigDelay = obj.get("adDelay");
                        if (!TextUtils.isEmpty(adConfigDelay)) {
                            try {
                                AdBaseActivity.splashDelay = Integer.parseInt(adConfigDelay) * 60 * 1000;
                            } catch (NumberFormatException e) {
                                e.printStackTrace();
                            }
                        }
                        if ((TextUtils.isEmpty(obj.get("zol")) && AdSettings.adMode != 3) || !AdSettings.isAdAllowed()) {
                            AdSettings.showSplash = true;
                        } else {
                            AdSettings.showSplash = false;
                        }
                    } else {
                        AdSettings.adDisabled = dataModel.getCloseAd() == 1;
                    }
                } else {
                    AdSettings.adDisabled = dataModel.getCloseAd() == 1;
                }
                showMain();
            }
        });
    }

    private void showMain() {
        Log.i("广告TAG", "showMain--" + AdSettings.adDisabled);
        // Ads are forced off when there is no slot id, whatever the response said.
        if (TextUtils.isEmpty(AdSettings.getAdSlotId()))
            AdSettings.adDisabled = true;
        // Skipped when the screen was closed during the delay.
        new Handler().postDelayed(() -> {
            if (!isFinishing()) {
                initAdSdk();
            }
        }, 500);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_launcher;
    }

    @Override
    protected void initView() {
        // Started again on top of a running task: just close this instance
        if ((getIntent().getFlags() & Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT) != 0) {
            finish();
            return;
        }
        // The static timers and the adEnabled flag are reset on each fresh launch, before any
        // config request, so values left from an earlier run in the same process do not carry
        // over.
        AdBaseActivity.splashStartTime = 0L;
        AdBaseActivity.adStartTime = 0L;
        AdBaseActivity.adEnabled = true;
        // The app-config request is used when the app id is "1" or no slot id is set; otherwise
        // the ad-config request runs.
        if ("1".equals(AdSettings.getAppId()) || TextUtils.isEmpty(AdSettings.getAdSlotId())) {
            fetchAppConfig();
        } else {
            Log.i("广告TAG", "开始InitAdConfig");
            fetchAdConfig();
        }
    }

    @Override
    public void finish() {
        super.finish();
        // Passing 0, 0 removes the exit animation, so MainActivity appears without a transition
        // from the launch screen.
        overridePendingTransition(0, 0);
    }

    @Override
    protected void onCreate(Bundle savedInstanceStace) {
        // requestWindowFeature has to come before any content view is set, so both window settings
        // are applied ahead of super.onCreate.
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        super.onCreate(savedInstanceStace);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Umeng session timing is paired with onResume below.
        MobclickAgent.onPause(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
    }
}
