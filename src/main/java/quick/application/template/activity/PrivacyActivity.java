/*
 * Shows the privacy policy or the user agreement in a WebView, picked by the integer type extra: 0
 * picks the policy, any other value the agreement. Each load builds a request for
 * api/getPolicyInfo through o. When the reply's code is 200, it opens the returned page path under
 * a fixed web host. Any other code, or an error, falls back to a bundled HTML asset instead. After
 * every page finishes loading, two script calls pass the company name and the app name into the
 * page.
 */
package quick.application.template.activity;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.webkit.ValueCallback;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import butterknife.BindView;

import com.hbwq.qias.lan.R;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.rxjava.rxlife.h_2;

import i.f.i.o;

import io.reactivex.rxjava3.observers.DefaultObserver;

import quick.application.template.base.BaseActivity;
import quick.application.template.entity.ChannelIdConfig;
import quick.application.template.entity.PolicyInfoModel;

public class PrivacyActivity extends BaseActivity {
    /**
     * Filled by PrivacyActivity_ViewBinding.
     */
    @BindView(R.id.topBar)
    QMUITopBarLayout topBar;
    @BindView(R.id.webView)
    WebView webView;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_privacy;
    }

    /**
     * The two loaders differ only in the umengid value sent and the bundled fallback file; every
     * callback path calls dismissLoading, so the loading view clears however the request ends.
     */
    private void loadPrivacyPolicy() {
        showLoading("加载中...");
        o request = o.n("api/getPolicyInfo");
        request.d("umengid", "com.hbwq.qias.lan");
        request.d("channelId", ChannelIdConfig.getValue());
        request.b(PolicyInfoModel.class).g(h_2.c(this)).a(new DefaultObserver<PolicyInfoModel>() {
            @Override
            public void onError(Throwable e) {
                PrivacyActivity.this.dismissLoading();
                System.out.println("onError: " + e.getMessage());
                PrivacyActivity.this.webView.loadUrl("file:///android_asset/privacy_policy.html");
            }

            @Override
            public void onComplete() {
                System.out.println("onComplete");
                PrivacyActivity.this.dismissLoading();
            }

            @Override
            public void onNext(PolicyInfoModel policyInfoModel) {
                System.out.println("onNext: " + policyInfoModel);
                PrivacyActivity.this.dismissLoading();
                // Code 200 loads obj's page path on the fixed host; any other code falls through
                // to the bundled asset, as onError does.
                if (policyInfoModel.getCode() == 200) {
                    PrivacyActivity.this.webView.loadUrl("https://advert.example/m/" + policyInfoModel.getObj().getPageUrl());
                    return;
                }
                PrivacyActivity.this.webView.loadUrl("file:///android_asset/privacy_policy.html");
            }
        });
    }

    /**
     * Same flow as loadPrivacyPolicy, but the umengid has a UserRule suffix and the fallback is
     * user_agreement.html.
     */
    private void loadUserAgreement() {
        showLoading("加载中...");
        o request = o.n("api/getPolicyInfo");
        request.d("umengid", "com.hbwq.qias.lan.UserRule");
        request.d("channelId", ChannelIdConfig.getValue());
        request.b(PolicyInfoModel.class).g(h_2.c(this)).a(new DefaultObserver<PolicyInfoModel>() {
            @Override
            public void onError(Throwable e) {
                PrivacyActivity.this.dismissLoading();
                System.out.println("onError: " + e.getMessage());
                PrivacyActivity.this.webView.loadUrl("file:///android_asset/user_agreement.html");
            }

            @Override
            public void onComplete() {
                System.out.println("onComplete");
                PrivacyActivity.this.dismissLoading();
            }

            @Override
            public void onNext(PolicyInfoModel policyInfoModel) {
                System.out.println("onNext: " + policyInfoModel);
                PrivacyActivity.this.dismissLoading();
                if (policyInfoModel.getCode() == 200) {
                    PrivacyActivity.this.webView.loadUrl("https://advert.example/m/" + policyInfoModel.getObj().getPageUrl());
                    return;
                }
                PrivacyActivity.this.webView.loadUrl("file:///android_asset/user_agreement.html");
            }
        });
    }

    @Override
    protected void initView() {
        int type = getIntent().getIntExtra("type", 0);
        // JavaScript must be on for the setCompany and textModify calls made after each load.
        this.webView.getSettings().setJavaScriptEnabled(true);
        this.webView.getSettings().setDefaultTextEncodingName("UTF-8");
        this.webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                PrivacyActivity.this.webView.evaluateJavascript("setCompany('" + PrivacyActivity.this.getString(R.string.companyname) + "')", new ValueCallback<String>() {
                    @Override
                    public void onReceiveValue(String value) {
                    }
                });
                // The app name is read from org.litepal.R here, while the company name comes from
                // the app's own R.
                PrivacyActivity.this.webView.evaluateJavascript("textModify('" + PrivacyActivity.this.getString(org.litepal.R.string.app_name) + "')", new ValueCallback<String>() {
                    @Override
                    public void onReceiveValue(String value) {
                    }
                });
            }
        });
        if (type == 0) {
            this.topBar.setTitle("隐私政策");
            loadPrivacyPolicy();
        } else {
            this.topBar.setTitle("用户协议");
            loadUserAgreement();
        }
        this.topBar.addLeftBackImageButton().setOnClickListener(view -> onBackClick(view));
    }

    private void onBackClick(View v) {
        finish();
    }

    /**
     * Pass 0 for the privacy policy and any other value for the user agreement.
     */
    public static void start(Context context, int type) {
        Intent intent = new Intent(context, PrivacyActivity.class);
        intent.putExtra("type", type);
        context.startActivity(intent);
    }
}
