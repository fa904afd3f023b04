/*
 * Plays one video described by the launching Intent: the "title" extra goes to both the top bar
 * and a TxVideoPlayerController, and the "rawId" extra is handed to videoPlayer.h with a null
 * second argument. initView does all setup through initPlayer, which attaches the titled
 * controller before calling start. The top bar's right image button finishes the screen, and
 * onDestroy calls f_2.a().b() before the base teardown.
 */
package quick.application.template.activity;

import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;

import com.hbwq.qias.lan.R;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.xiao.nicevideoplayer.NiceVideoPlayer;
import com.xiao.nicevideoplayer.TxVideoPlayerController;
import com.xiao.nicevideoplayer.f_2;

import quick.application.template.ad.AdBaseActivity;

public class SimplePlayer extends AdBaseActivity {

    @BindView(R.id.topbar)
    QMUITopBarLayout topBar;
    @BindView(R.id.video_player)
    NiceVideoPlayer videoPlayer;
    @BindView(R.id.bannerView)
    ViewGroup bannerView;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_simple_play;
    }

    private void initPlayer() {
        String title = getIntent().getStringExtra("title");
        String url = getIntent().getStringExtra("rawId");
        topBar.setTitle(title);
        topBar.addRightImageButton(R.mipmap.icon_back_white, R.id.top_bar_right_image)
                .setOnClickListener(this::onBackClick);

        videoPlayer.setPlayerType(222);
        videoPlayer.h(url, null);
        TxVideoPlayerController controller = new TxVideoPlayerController(SimplePlayer.this);
        controller.setTitle(title);
        videoPlayer.setController(controller);
        videoPlayer.start();

    }


    private void onBackClick(View view) {
        finish();
    }

    @Override
    protected void initView() {
        initPlayer();
    }


    @Override
    protected void onDestroy() {
        f_2.a().b();
        super.onDestroy();
    }

    @Override
    protected void doOnBackPressed() {
        // When videoPlayer.c() is true, the press goes to videoPlayer.a() and the screen stays
        // open; otherwise the base back handling runs.
        if (videoPlayer != null && videoPlayer.c()) {
            videoPlayer.a();
            return;
        }
        super.doOnBackPressed();
    }

}
