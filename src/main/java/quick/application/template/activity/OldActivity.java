/*
 * Runs the sending flow in three steps. The pick button opens the media picker, and a non-empty
 * pick replaces the shared TransferState.mediaList and opens ScanActivity for a result. An OK
 * result starts the send to the returned address on the configured port and replaces this screen
 * with TransmissionActivity.
 */
package quick.application.template.activity;

import android.app.Activity;
import android.content.Intent;

import androidx.activity.result.ActivityResultLauncher;

import com.hbwq.qias.lan.R;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.quexin.pickmedialib.PickMediaContract;

import quick.application.template.ad.AdBaseActivity;
import quick.application.template.transfer.TransferState;

/**
 * Sending-side screen: the picked photos and videos go to the device whose QR code is scanned.
 */
public class OldActivity extends AdBaseActivity {
    /**
     * Request code that ties the scan result back to onActivityResult.
     */
    private static final int REQUEST_SCAN = 1;

    private final ActivityResultLauncher<Void> pickMedia = registerForActivityResult(new PickMediaContract(), result -> {
        // An empty pick leaves the earlier mediaList untouched and opens no scan.
        if (result.getData().isEmpty()) return;
        TransferState.mediaList.clear();
        TransferState.mediaList.addAll(result.getData());
        startActivityForResult(new Intent(this, ScanActivity.class), REQUEST_SCAN);
    });

    @Override
    protected int getLayoutId() {
        return R.layout.activity_old;
    }

    @Override
    protected void initView() {
        QMUITopBarLayout topBar = findViewById(R.id.topBar);
        topBar.setTitle("旧手机");
        topBar.addLeftBackImageButton().setOnClickListener(v -> finish());
        findViewById(R.id.btnPick).setOnClickListener(v -> pickMedia.launch(null));
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_SCAN && resultCode == Activity.RESULT_OK) {
            // send copies mediaList and runs on its own thread, so this returns at once; the
            // address comes from the "ipAddress" extra of the scan result.
            TransferState.send(data.getStringExtra("ipAddress"), TransferState.port());
            startActivity(new Intent(this, TransmissionActivity.class));
            finish();
        }
    }
}
