/*
 * Robolectric tests of the content screens: the policy page, the feedback form, the article view,
 * the filing lookup and the video player. Before each test, a config server and a lookup server
 * start on free ports, and o.baseUrl and o.host are pointed at them. A third address comes from a
 * port that was opened and then closed, so connections to it are expected to fail. Each test opens
 * a screen through TestSupport, waits on a condition, then checks the WebView shadow, toasts,
 * dialogs or the media-player shadow.
 */
package quick.application.template;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static org.robolectric.shadows.ShadowView.innerText;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.hbwq.qias.lan.R;
import com.sun.net.httpserver.HttpServer;

import i.f.i.o;

import java.io.File;
import java.net.ServerSocket;
import java.nio.file.Files;
import java.util.ArrayList;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWebView;
import org.robolectric.shadows.util.DataSource;

import quick.application.template.activity.AdviceActivity;
import quick.application.template.activity.ArticleDetailActivity;
import quick.application.template.activity.PrivacyActivity;
import quick.application.template.activity.ProviderActivity;
import quick.application.template.activity.SimplePlayer;
import quick.application.template.entity.ArticleModel;
import server.ConfigServer;
import server.IcpServer;

@RunWith(RobolectricTestRunner.class)
public class ContentScreensTest {
    /**
     * Both servers are started fresh in servers() and stopped in stop(), so no server state
     * carries from one test to the next.
     */
    private HttpServer config, icp;
    private String down;

    @Before
    public void servers() throws Exception {
        config = ConfigServer.start(0);
        icp = IcpServer.start(0);
        // Binding port 0 picks a free port, and try-with-resources closes the socket at once,
        // leaving an address nothing listens on.
        try (ServerSocket gone = new ServerSocket(0)) {
            down = "http://127.0.0.1:" + gone.getLocalPort();
        }
        // baseUrl gets a trailing slash and host does not, and tests that reassign them keep that
        // form; policyRemoteOrBundledPage uses down + "/".
        o.baseUrl = "http://127.0.0.1:" + config.getAddress().getPort() + "/";
        o.host = "http://127.0.0.1:" + icp.getAddress().getPort();
    }

    @After
    public void stop() {
        config.stop(0);
        icp.stop(0);
    }

    private static Intent intent(Class<?> type) {
        return new Intent(RuntimeEnvironment.getApplication(), type);
    }

    /**
     * Returns the shadow of the screen's webView, whose last loaded URL, loaded HTML and evaluated
     * JavaScript the tests read.
     */
    private static ShadowWebView web(Activity a) {
        return shadowOf((WebView) a.findViewById(R.id.webView));
    }

    /**
     * Collects the visible text of the whole window of the most recently created dialog, which is
     * how the tip messages are read.
     */
    private static String tip() {
        return innerText(ShadowDialog.getLatestDialog().getWindow().getDecorView());
    }

    /**
     * Type 0 loads the remote policy URL and, once the page finishes, evaluates a textModify call.
     * Type 1, opened while the config server cannot be reached, loads the bundled asset page
     * instead.
     */
    @Test
    public void policyRemoteOrBundledPage() {
        Activity a = TestSupport.open(intent(PrivacyActivity.class).putExtra("type", 0));
        TestSupport.until(() -> web(a).getLastLoadedUrl() != null);
        assertEquals("https://advert.example/m/privacy_policy.html", web(a).getLastLoadedUrl());
        // By the time the URL is loaded, the most recent dialog has already been dismissed.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        // The test calls onPageFinished directly because the shadow WebView does not run pages
        // itself.
        web(a).getWebViewClient().onPageFinished(a.findViewById(R.id.webView), "");
        assertEquals("textModify('互传换机')", web(a).getLastEvaluatedJavascript());

        // From here on the base URL refuses connections, so only screens opened after this line
        // see the failure.
        o.baseUrl = down + "/";
        Activity b = TestSupport.open(intent(PrivacyActivity.class).putExtra("type", 1));
        TestSupport.until(() -> web(b).getLastLoadedUrl() != null);
        assertEquals("file:///android_asset/user_agreement.html", web(b).getLastLoadedUrl());
    }

    @Test
    public void feedbackOptionsAndSubmit() {
        // Clicking two options leaves only the last one selected. Submitting with nothing filled
        // in shows a toast and keeps the screen open; after a phone number is entered, submitting
        // shows the success toast and finishes the activity.
        Activity a = TestSupport.open(intent(AdviceActivity.class));
        View advice = a.findViewById(R.id.rb_advice_check), other = a.findViewById(R.id.rb_question_check5);
        advice.performClick();
        other.performClick();
        assertTrue(other.isSelected());
        assertFalse(advice.isSelected());
        a.findViewById(R.id.btnSubmit).performClick();
        assertEquals("未输入反馈建议及联系方式", ShadowToast.getTextOfLatestToast());
        assertFalse(a.isFinishing());
        shadowOf(Looper.getMainLooper()).idle();
        ((EditText) a.findViewById(R.id.edit_phone)).setText("13800000000");
        a.findViewById(R.id.btnSubmit).performClick();
        assertEquals("反馈已提交", ShadowToast.getTextOfLatestToast());
        assertTrue(a.isFinishing());
    }

    /**
     * Writes a small HTML file and opens the article screen with its path. The loaded HTML must
     * have the img style swapped for width 100% and auto height, and the link must lose its href.
     * The test then drives the chrome client directly to check the progress bar.
     */
    @Test
    public void articleFromFileRewritten() throws Exception {
        File file = File.createTempFile("article", ".html");
        file.deleteOnExit();
        Files.writeString(file.toPath(), "<img src=\"p.png\" style=\"width:9px\"><a href=\"http://x/\">go</a>");
        Activity a = TestSupport.open(intent(ArticleDetailActivity.class)
                .putExtra("articleModel", new ArticleModel("T", file.getPath())));
        TestSupport.until(() -> web(a).getLastLoadDataWithBaseURL() != null);
        String html = web(a).getLastLoadDataWithBaseURL().data;
        assertTrue(html, html.contains("<img src=\"p.png\" width=\"100%\" height=\"auto\"><a>go</a>"));
        WebView view = a.findViewById(R.id.webView);
        // Child 0 is the bar that the ProgressWebView constructor added.
        ProgressBar bar = (ProgressBar) view.getChildAt(0);
        web(a).getWebChromeClient().onProgressChanged(view, 40);
        assertEquals(40, bar.getProgress());
        assertEquals(View.VISIBLE, bar.getVisibility());
        web(a).getWebChromeClient().onProgressChanged(view, 100);
        assertEquals(View.GONE, bar.getVisibility());
    }

    /**
     * Opening with a provider name starts a lookup at once, and two quick clicks add overlapping
     * lookups. Waiting until no shown dialog is still showing means all lookups have ended, and
     * the result must be one clean record with nothing repeated. A padded name the server does not
     * know gives the not-filed text and a failure tip.
     */
    @Test
    public void icpFoundAndNotFiled() {
        Activity a = TestSupport.open(intent(ProviderActivity.class).putExtra("provider", "互传换机"));
        TextView result = a.findViewById(R.id.result);
        TestSupport.until(() -> result.length() > 0);
        a.findViewById(R.id.qib_search).performClick();
        a.findViewById(R.id.qib_search).performClick(); // a second lookup while the first runs
        TestSupport.until(() -> ShadowDialog.getShownDialogs().stream().noneMatch(Dialog::isShowing));
        assertEquals("App名称: 互传换机\n\n网站备案/许可证号:京ICP备00000001号-1A\n\n主办单位名称:互传换机工作室"
                + "\n\n审核日期:2023-06-01 10:00:00\n\n主办单位性质:个人", result.getText().toString());
        ((EditText) a.findViewById(R.id.search)).setText(" 无此应用 ");
        a.findViewById(R.id.qib_search).performClick();
        TestSupport.until(() -> result.getText().toString().equals("App未备案/备案号填写错误"));
        assertEquals("查询失败，请稍候再试", tip());
    }

    /**
     * With the lookup host refusing connections, the test waits for exactly four shown dialogs in
     * total, and the last one carries the failure tip.
     */
    @Test
    public void icpDownTriesThreeTimes() {
        o.host = down;
        TestSupport.open(intent(ProviderActivity.class).putExtra("provider", "互传换机"));
        TestSupport.until(() -> ShadowDialog.getShownDialogs().size() == 4);
        assertEquals("查询失败，请稍候再试", tip());
    }

    /**
     * Registers media info for the URL (1000 ms duration, 0 ms preparation delay) so the shadow
     * player can prepare it, and captures the shadow of whichever player the screen creates.
     */
    @Test
    public void playerPlaysAndReleases() {
        String url = "http://127.0.0.1/clip.mp4";
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(url), new ShadowMediaPlayer.MediaInfo(1000, 0));
        // A one-element array lets the create listener lambda store the shadow.
        ShadowMediaPlayer[] player = new ShadowMediaPlayer[1];
        ShadowMediaPlayer.setCreateListener((mp, shadow) -> player[0] = shadow);
        ActivityController<SimplePlayer> c = Robolectric.buildActivity(SimplePlayer.class,
                intent(SimplePlayer.class).putExtra("title", "Clip").putExtra("rawId", url)).setup();
        SimplePlayer a = c.get();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(DataSource.toDataSource(url), player[0].getDataSource());
        assertEquals(ShadowMediaPlayer.State.STARTED, player[0].getState());
        assertEquals("Clip", innerText(a.findViewById(R.id.topbar)));
        assertTrue(innerText(a.findViewById(R.id.video_player)).contains("Clip"));

        // Taps the first view with the fullscreen text. The first back press only leaves
        // fullscreen; the second one finishes the screen. Destroying the activity must then
        // release the player, leaving it in END.
        ArrayList<View> full = new ArrayList<>();
        a.getWindow().getDecorView().findViewsWithText(full, "全屏", View.FIND_VIEWS_WITH_TEXT);
        full.get(0).performClick();
        a.onBackPressed();
        assertFalse(a.isFinishing());
        a.onBackPressed();
        assertTrue(a.isFinishing());
        c.pause().stop().destroy();
        assertEquals(ShadowMediaPlayer.State.END, player[0].getState());
    }
}
