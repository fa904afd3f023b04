/*
 * Article viewer: initView reads a DataModel or ArticleModel from the launching intent, sets the
 * title, and passes HTML to loadHtmlContent. The HTML is either inline in the model or read from a
 * file path. loadHtmlContent cleans the HTML with Jsoup on a background thread. It hands the
 * result back to the UI thread for the ProgressWebView, with a loading indicator shown in between.
 */
package quick.application.template.activity;

import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;

import com.hbwq.qias.lan.R;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;
import org.jsoup.select.Elements;

import quick.application.template.ad.AdBaseActivity;
import quick.application.template.util.FileUtils;
import quick.application.template.entity.ArticleModel;
import quick.application.template.entity.DataModel;
import quick.application.template.view.ProgressWebView;

public class ArticleDetailActivity extends AdBaseActivity {
    @BindView(R.id.topBar)
    QMUITopBarLayout topBar;
    @BindView(R.id.webView)
    ProgressWebView webView;
    @BindView(R.id.bannerView)
    ViewGroup bannerView;
    private DataModel dataModel;
    private ArticleModel articleModel;

    /**
     * Parsing and rewriting happen off the main thread; only the final dismissLoading and
     * loadDataWithBaseURL calls, which touch views, are posted back through topBar.
     */
    private void loadHtmlContent(String html) {
        showLoading("加载中...");
        Thread thread = new Thread() {
            @Override
            public void run() {
                super.run();
                try {
                    Document document = Jsoup.parse(html);
                    // Images fill the page width; links are disabled
                    Elements images = document.getElementsByTag("img");
                    for (Element element : images) {
                        // The inline style is removed first so that style sizes cannot override
                        // the width and height attributes set next.
                        element.removeAttr("style");
                        element.attr("width", "100%").attr("height", "auto");
                    }
                    Elements links = document.getElementsByTag("a");
                    for (Element element : links) {
                        element.removeAttr("href");
                    }
                    String content = document.toString();
                    // View.post runs the Runnable on the main thread, which is where WebView has
                    // to be called.
                    topBar.post(new Runnable() {
                        @Override
                        public void run() {
                            dismissLoading();
                            // Loads with a null base URL and no history URL; the content is passed
                            // as a UTF-8 HTML string.
                            webView.loadDataWithBaseURL(null, content, "text/html", "utf-8", null);
                        }
                    });
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        };
        thread.start();
    }

    private void onBackClicked(View v) {
        finish();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_article_detail;
    }

    @Override
    protected void initView() {
        topBar.addLeftBackImageButton().setOnClickListener(v -> onBackClicked(v));
        // Both extras are checked independently; if both are present, two loads start and the
        // title ends up as the article's.
        dataModel = (DataModel) getIntent().getSerializableExtra("model");
        if (dataModel != null) {
            topBar.setTitle(dataModel.getTitle());
            loadHtmlContent(dataModel.getContent());
        }
        articleModel = (ArticleModel) getIntent().getSerializableExtra("articleModel");
        if (articleModel != null) {
            topBar.setTitle(articleModel.title);
            // The article body comes from FileUtils.readFile on the stored path, not from the
            // intent itself.
            loadHtmlContent(FileUtils.readFile(articleModel.filePath));
        }
    }
}
