/*
 * Scans codes with the camera and returns the text to the caller as the ipAddress extra with
 * RESULT_OK, but only when it is a dotted IPv4 address. Any other text shows a toast and scanning
 * goes on. Without camera permission, an empty view offers a button that asks for it. startCamera
 * then runs once the grant arrives through PermissionHelper's callback or onSystemPermissionBack.
 */
package quick.application.template.activity;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import androidx.camera.view.PreviewView;

import com.hbwq.qias.lan.R;
import com.king.zxing.CameraScan;
import com.king.zxing.DefaultCameraScan;
import com.qmuiteam.qmui.util.QMUIStatusBarHelper;
import com.qmuiteam.qmui.widget.QMUIEmptyView;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.quexin.pickmedialib.util.PermissionHelper;

import com.google.zxing.Result;
import e.d.a.i0;

import kotlin.text.Regex;

import java.util.HashMap;

import quick.application.template.ViewIds;
import quick.application.template.base.BaseActivity;

public final class ScanActivity extends BaseActivity {
    /**
     * Stays null until startCamera runs.
     */
    private CameraScan scanner;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_scan;
    }

    @Override
    protected void initView() {
        ((QMUITopBarLayout) this.findViewCached(ViewIds.topBar)).addLeftBackImageButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View it) {
                ScanActivity.this.finish();
            }
        });
        QMUIStatusBarHelper.setStatusBarLightMode(this);
        if (i0.f(this, Manifest.permission.CAMERA)) {
            this.startCamera();
        } else {
            ((QMUIEmptyView) this.findViewCached(ViewIds.emptyView)).show(false, "", "未未授予相机权限，无法使用", "去授权", new View.OnClickListener() {
                @Override
                public final void onClick(View v) {
                    PermissionHelper.requestPermission(activity, "传输数据扫码", new PermissionHelper.Callback() {
                        @Override
                        public final void onGranted() {
                            startCamera();
                        }
                    }, Manifest.permission.CAMERA);
                }
            });
        }

    }

    @Override
    protected void onSystemPermissionBack() {
        super.onSystemPermissionBack();
        if (i0.f(this, Manifest.permission.CAMERA)) {
            this.startCamera();
        }

    }

    /**
     * Hides the permission prompt, binds a DefaultCameraScan to the preview and sends each decoded
     * text to handleScanResult.
     */
    private final void startCamera() {
        QMUIEmptyView emptyView = (QMUIEmptyView) this.findViewCached(ViewIds.emptyView);
        emptyView.hide();
        PreviewView previewView = (PreviewView) this.findViewCached(ViewIds.previewView);
        this.scanner = new DefaultCameraScan(this, previewView);
        this.scanner.setOnScanResultCallback(new CameraScan.OnScanResultCallback() {
            @Override
            public boolean onScanResultCallback(Result result) {
                handleScanResult(result.getText());
                return false;
            }
        });
        this.scanner.startCamera();

    }

    private final void handleScanResult(String result) {
        String message = "result=" + result;
        System.out.println(message);
        // only a scanned IPv4 address is accepted
        Regex ipPattern = new Regex("((2[0-4]\\d|25[0-5]|[01]?\\d\\d?)\\.){3}(2[0-4]\\d|25[0-5]|[01]?\\d\\d?)");
        if (ipPattern.matches(result)) {
            Intent data = new Intent();
            data.putExtra("ipAddress", result);
            setResult(Activity.RESULT_OK, data);
            finish();
        } else {
            Toast.makeText(this, "未识别的设备！", Toast.LENGTH_SHORT).show();
        }
    }

    private HashMap viewCache;
    /**
     * Caches each findViewById result by id; a stored null reads back as a miss, so an absent id
     * is searched again on each call.
     */
    public View findViewCached(int id){
        if(viewCache== null){
            viewCache= new HashMap();
        }

        View view=(View)((HashMap)viewCache).get(Integer.valueOf(id));
        if(view== null){
            view=this.findViewById(id);
            ((HashMap)viewCache).put(Integer.valueOf(id), view);
        }

        return view;
    }
}
