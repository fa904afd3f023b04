/*
 * Looks up a filing record for an app or provider name. A match is printed as five labeled fields
 * in blue; otherwise a not-filed message shows in red. The name comes from the provider intent
 * extra and is queried at once. Each press of the search button queries again with the trimmed
 * text of the search box. Request errors re-send the query until retryCount passes 2.
 */
package quick.application.template.activity;

import android.graphics.Color;
import android.net.Uri;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;

import com.hbwq.qias.lan.R;
import com.qmuiteam.qmui.alpha.QMUIAlphaImageButton;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.rxjava.rxlife.h_2;

import i.f.i.o;

import io.reactivex.rxjava3.observers.DefaultObserver;

import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import quick.application.template.ad.AdBaseActivity;
import quick.application.template.entity.ProviderModel;

public class ProviderActivity extends AdBaseActivity {
    @BindView(R.id.qib_search)
    QMUIAlphaImageButton qibSearch;
    @BindView(R.id.result)
    TextView result;
    @BindView(R.id.search)
    EditText search;
    @BindView(R.id.topBar)
    QMUITopBarLayout topBar;
    private String providerName = "";
    /**
     * Counts attempts for the whole activity, not per search: starting at 1, the first two errors
     * each re-send the query (1 to 2, 2 to 3), and every later error shows the error tip.
     */
    private int retryCount = 1;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_provider;
    }

    @Override
    protected void initView() {
        String stringExtra = getIntent().getStringExtra("provider");
        this.providerName = stringExtra;
        this.search.setText(stringExtra);
        this.topBar.setTitle("备案查询");
        this.topBar.addLeftBackImageButton().setOnClickListener(view -> onBackClick(view));
        this.qibSearch.setOnClickListener(view -> onSearchClick(view));
        queryIcp();
    }

    private void onBackClick(View v) {
        finish();
    }

    private void onSearchClick(View v) {
        // The trimmed box text replaces the name, and the query runs even if it is empty.
        this.providerName = this.search.getText().toString().trim();
        queryIcp();
    }

    private void queryIcp() {
        showLoading("正在查询");
        // Uri.encode escapes the name before it joins the query string, so spaces and non-ASCII
        // characters arrive intact.
        o.n("https://api.leafone.cn/api/icp?type=6&&name=" + Uri.encode(this.providerName)).b(ProviderModel.class).g(h_2.c(this)).a(new DefaultObserver<ProviderModel>() {
            @Override
            public void onNext(ProviderModel providerModel) {
                ProviderActivity.this.dismissLoading();
                if (providerModel.getCode() == 200) {
                    Map<String, String> data = providerModel.getData();
                    if (data != null) {
                        try {
                            // list holds JSON array text; stripping every bracket leaves a single
                            // object's text when the array has one element, which JSONObject then
                            // parses.
                            JSONObject object = new JSONObject(data.get("list").replace("[", "").replace("]", ""));
                            // getString throws JSONException for any missing key, which also ends
                            // in the failure text below.
                            ProviderActivity.this.result.setText("App名称: " + object.getString("serviceName") + "\n\n网站备案/许可证号:" + object.getString("serviceLicence") + "\n\n主办单位名称:" + object.getString("unitName") + "\n\n审核日期:" + object.getString("updateRecordTime") + "\n\n主办单位性质:" + object.getString("natureName"));
                            ProviderActivity.this.result.setTextColor(Color.parseColor("#2E00E5"));
                            return;
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                }
                // Reached when the code is not 200, data is null or the record does not parse.
                ProviderActivity.this.showErrorTip("查询失败，请稍候再试");
                ProviderActivity.this.result.setText("App未备案/备案号填写错误");
                ProviderActivity.this.result.setTextColor(Color.parseColor("#FF0606"));
            }

            @Override
            public void onComplete() {
                ProviderActivity.this.dismissLoading();
            }

            @Override
            public void onError(Throwable e) {
                ProviderActivity.this.dismissLoading();
                if (ProviderActivity.this.retryCount > 2) {
                    ProviderActivity.this.showErrorTip("查询失败，请稍候再试");
                    return;
                }
                ProviderActivity.this.retryCount++;
                ProviderActivity.this.queryIcp();
            }
        });
    }
}
