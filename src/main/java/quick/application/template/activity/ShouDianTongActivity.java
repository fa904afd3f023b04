/*
 * Switches the flash torch of the camera with id "0" on and off from one image button. It uses the
 * system CameraManager, which initView fetches before it sets the click listener. The torchOn flag
 * holds the last state this screen set and decides which call the next click makes, and the button
 * background is swapped to the matching image. A setTorchMode call that throws
 * CameraAccessException is only printed, so a failed click changes nothing else.
 */
package quick.application.template.activity;

import android.content.Context;
import android.hardware.camera2.CameraAccessException;
import android.hardware.camera2.CameraManager;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import butterknife.BindView;

import com.hbwq.qias.lan.R;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;

import quick.application.template.ad.AdBaseActivity;

public class ShouDianTongActivity extends AdBaseActivity {

    private CameraManager cameraManager;
    /**
     * Starts false, so the first click always asks for the torch to be turned on, whatever its
     * real state is.
     */
    protected boolean torchOn = false; //手电筒开关状态
    @BindView(R.id.topbar)
    QMUITopBarLayout topbar;
    @BindView(R.id.kaiguan)
    ImageView kaiguan;
    @BindView(R.id.bannerView)
    FrameLayout bannerView;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_shoudiantong;
    }

    private void onBackClick(View view) {
        ShouDianTongActivity.this.finish();
    }

    @Override
    protected boolean isFullScreen() {
        return false;
    }

    @Override
    protected void initView() {
        topbar.setTitle("手电筒");
        topbar.setBackgroundResource(R.color.transparent);
        cameraManager = (CameraManager) activity.getSystemService(Context.CAMERA_SERVICE);
        // The back button in the top bar just finishes this screen.
        topbar.addLeftBackImageButton().setOnClickListener(this::onBackClick);

        kaiguan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (torchOn == false) {
                    try {
                        cameraManager.setTorchMode("0", true); //打开手电筒
                        // torchOn and the image change only once setTorchMode succeeds, in both
                        // branches.
                        torchOn = true;
                        kaiguan.setBackgroundResource(R.mipmap.anniuniu1);
                    } catch (CameraAccessException e) {
                        e.printStackTrace();
                    }
                } else {
                    try {
                        cameraManager.setTorchMode("0", false);//关闭手电筒
                        kaiguan.setBackgroundResource(R.mipmap.kaiguan);
                        torchOn = false;
                    } catch (CameraAccessException e) {
                        e.printStackTrace();
                    }
                }
            }
        });
    }
}
