/*
 * Robolectric tests for moving files from an old phone (sender) to a new one (receiver) over
 * loopback. One test runs the whole path: picking files, scanning the receiver's QR code through
 * PreviewView.onFrame, and checking the progress rows and the saved bytes. The others cover the
 * status rows alone, a send with nobody listening, and the storage-permission screens.
 * TransferState is static and shared by the activities and the tests, so setUp clears it. setUp
 * also writes a 1500-byte file and a 300000-byte file whose contents are checked byte for byte
 * after the transfer.
 */
package quick.application.template;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static org.robolectric.shadows.ShadowDialog.getLatestDialog;

import android.Manifest;
import android.app.Activity;
import android.app.AppOpsManager;
import android.app.Application;
import android.content.ClipData;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.camera.view.PreviewView;

import com.hbwq.qias.lan.R;
import com.king.zxing.util.CodeUtils;
import com.quexin.pickmedialib.MediaModel;

import java.io.File;
import java.io.IOException;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.nio.file.Files;
import java.util.Random;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWifiInfo;

import quick.application.template.activity.NewActivity;
import quick.application.template.activity.OldActivity;
import quick.application.template.activity.TransmissionActivity;
import quick.application.template.entity.TransmissionStatusModel;
import quick.application.template.entity.TransmissionStatusModel.Type;
import quick.application.template.transfer.TransferState;

@RunWith(RobolectricTestRunner.class)
public class TransferTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private File small;
    private File big;

    @Before
    public void setUp() throws Exception {
        // TransferState's statics outlive a test, so its lists, statuses, waiting text and state
        // are reset before each one.
        TransferState.mediaList.clear();
        TransferState.statuses.clear();
        TransferState.waitingText = "";
        TransferState.state = 0;
        // This registers external storage so that getExternalFilesDir, where the receiver saves
        // files, gives a directory.
        ShadowEnvironment.addExternalDir("sdcard");
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        small = write("a.jpg", 1500);
        big = write("b.mp4", 300_000);
    }

    private File write(String name, int size) throws IOException {
        byte[] bytes = new byte[size];
        // Seeding with the size makes each file's bytes repeatable and different from the other
        // file's, so a mix-up between the two files shows in the comparison.
        new Random(size).nextBytes(bytes);
        return Files.write(new File(app.getFilesDir(), name).toPath(), bytes).toFile();
    }

    /** The list's row at the position, inside its scrolling container. */
    private static View rowView(Activity activity, int position) {
        return ((ViewGroup) ((ViewGroup) activity.findViewById(R.id.recyclerView)).getChildAt(0)).getChildAt(position);
    }

    /** A row's status text, size so far and progress. */
    private static String row(Activity activity, int position) {
        View row = rowView(activity, position);
        // The result reads "status|size|progress", for example "传输完成|1.5 KB|1500".
        return ((TextView) row.findViewById(R.id.tv_item1)).getText() + "|" + ((TextView) row.findViewById(R.id.tv_item2)).getText()
                + "|" + ((ProgressBar) row.findViewById(R.id.pb_item)).getProgress();
    }

    @Test
    public void oldPhoneSendsPickedFilesToScannedNewPhone() throws Exception {
        WifiInfo wifi = ShadowWifiInfo.newInstance();
        // The Wi-Fi address is set to loopback, so the receiver listens on, and puts into its QR
        // code, an address the sender in the same process can reach.
        shadowOf(wifi).setInetAddress(InetAddress.getByName("127.0.0.1"));
        shadowOf(app.getSystemService(WifiManager.class)).setConnectionInfo(wifi);
        NewActivity receiver = Robolectric.buildActivity(NewActivity.class).setup().get();
        receiver.findViewById(R.id.qibRetry).performClick();
        receiver.findViewById(R.id.qibRetry).performClick();
        // Retry is clicked twice, yet only one connectivity receiver may be registered.
        assertEquals(1, shadowOf(app).getRegisteredReceivers().stream()
                .filter(r -> r.intentFilter.hasAction("android.net.conn.CONNECTIVITY_CHANGE")).count());
        TestSupport.until(() -> {
            // Binding the port fails once the receiver is listening; while binding still works,
            // the probe closes at once and the loop tries again.
            try (ServerSocket probe = new ServerSocket(TransferState.port())) {
                return false;
            } catch (IOException listening) {
                return true;
            }
        });

        OldActivity old = Robolectric.buildActivity(OldActivity.class).setup().get();
        ShadowActivity sender = shadowOf(old);
        old.findViewById(R.id.btnPick).performClick();
        // The order of the picked files sets the rows: the small file is row 0 and the big one is
        // row 1.
        ClipData picked = ClipData.newRawUri("", Uri.fromFile(small));
        picked.addItem(new ClipData.Item(Uri.fromFile(big)));
        Intent result = new Intent();
        result.setClipData(picked);
        // Robolectric does not send results by itself, so the pick result is handed to the
        // sender's pending request directly.
        sender.receiveResult(sender.getNextStartedActivity(), Activity.RESULT_OK, result);

        Activity scan = TestSupport.next(old);
        PreviewView camera = scan.findViewById(R.id.previewView);
        camera.onFrame(CodeUtils.createQRCode("hello", 400, Color.BLACK));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("未识别的设备！", ShadowToast.getTextOfLatestToast());
        assertFalse(scan.isFinishing());
        camera.onFrame(((BitmapDrawable) ((ImageView) receiver.findViewById(R.id.ivQrcode)).getDrawable()).getBitmap());
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("127.0.0.1", shadowOf(scan).getResultIntent().getStringExtra("ipAddress"));
        // The scanner's result code and intent are returned to the sender by hand, which leads it
        // to open the progress screen.
        sender.receiveResult(scan.getIntent(), shadowOf(scan).getResultCode(), shadowOf(scan).getResultIntent());

        Activity progress = TestSupport.next(old);
        TextView log = receiver.findViewById(R.id.tvWaitingConnection);
        // The test waits until the receiver's log names the last file and the send queue is empty.
        // The idle that follows runs any UI updates still posted, before the rows are read.
        TestSupport.until(() -> log.getText().toString().contains("b.mp4") && TransferState.sendItems.isEmpty());
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(log.getText().toString().contains("a.jpg"));
        File saved = app.getExternalFilesDir("received");
        for (File file : new File[] {small, big}) {
            assertArrayEquals(Files.readAllBytes(file.toPath()), Files.readAllBytes(new File(saved, file.getName()).toPath()));
        }
        // Sizes are in 1024-byte units with one decimal: 1500/1024 ≈ 1.46 shows as "1.5 KB", and
        // 300000/1024 ≈ 292.97 shows as "293.0 KB". The progress equals the bytes sent.
        assertEquals("传输完成|1.5 KB|1500", row(progress, 0));
        assertEquals("传输完成|293.0 KB|300000", row(progress, 1));
        assertTrue(TransferState.receiveItems.isEmpty());
    }

    @Test
    public void refusedStorageGoesThroughTheSystemScreens() {
        // With the storage permission denied and all-files access refused, the receiver has to go
        // through both system screens before it can show its QR code.
        shadowOf(app).denyPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        allFilesAccess(AppOpsManager.MODE_ERRORED);
        NewActivity receiver = Robolectric.buildActivity(NewActivity.class).setup().get();
        ShadowActivity shadow = shadowOf(receiver);
        receiver.findViewById(R.id.qibRetry).performClick();
        ShadowActivity.PermissionsRequest asked = shadow.getLastRequestedPermission();
        // The value -1 is PackageManager.PERMISSION_DENIED, which sends the app to its details
        // page in the system settings.
        receiver.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, new int[] {-1});
        Intent settings = systemScreen(shadow, Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        shadow.receiveResult(settings, Activity.RESULT_CANCELED, null);
        // The dialog's content holds the message text at index 0 and a row of buttons at index 1.
        ViewGroup dialog = (ViewGroup) ((ViewGroup) getLatestDialog().findViewById(android.R.id.content)).getChildAt(0);
        assertTrue(((TextView) dialog.getChildAt(0)).getText().toString().startsWith("未授予存储权限"));
        ImageView qr = receiver.findViewById(R.id.ivQrcode);
        assertNull(qr.getDrawable());
        ((ViewGroup) dialog.getChildAt(1)).getChildAt(1).performClick(); // 去授权
        Intent allFiles = systemScreen(shadow, Settings.ACTION_MANAGE_APP_ALL_FILES_ACCESS_PERMISSION);
        allFilesAccess(AppOpsManager.MODE_ALLOWED);
        shadow.receiveResult(allFiles, Activity.RESULT_CANCELED, null);
        assertNotNull(qr.getDrawable());
    }

    private void allFilesAccess(int mode) {
        // This sets the app-op for MANAGE_EXTERNAL_STORAGE for this app's uid and package; the
        // receiver's all-files-access check reads it.
        shadowOf(app.getSystemService(AppOpsManager.class)).setMode(AppOpsManager.OPSTR_MANAGE_EXTERNAL_STORAGE,
                app.getApplicationInfo().uid, app.getPackageName(), mode);
    }

    /** The system screen started for request code 1025, with the given action. */
    private static Intent systemScreen(ShadowActivity shadow, String action) {
        // Each call removes the oldest started-for-result entry, so successive calls see the
        // screens in the order they were opened.
        ShadowActivity.IntentForResult started = shadow.getNextStartedActivityForResult();
        assertEquals(1025, started.requestCode);
        assertEquals(action, started.intent.getAction());
        return started.intent;
    }

    @Test
    public void rowsShowEachStatus() {
        // Rows 0 to 4 get no status (waiting), SENDING 100, PROGRESS 200, SUCCESS 300 and FAIL
        // 400. Sizes under 1024 print in bytes ("100 B"). SUCCESS shows the whole file, 1500, not
        // its stored 300. A waiting row shows "0 KB".
        Type[] types = {null, Type.SENDING, Type.PROGRESS, Type.SUCCESS, Type.FAIL};
        for (int i = 0; i < types.length; i++) {
            TransferState.mediaList.add(new MediaModel((i == 4 ? big : small).getPath()));
            if (types[i] != null) {
                TransferState.statuses.put(i, new TransmissionStatusModel(types[i], 100 * i));
            }
        }
        Activity activity = Robolectric.buildActivity(TransmissionActivity.class).setup().get();
        String[] rows = {"等待传输|0 KB|0", "传输中|100 B|100", "传输中|200 B|200", "传输完成|1.5 KB|1500", "传输失败|400 B|400"};
        for (int i = 0; i < rows.length; i++) {
            assertEquals(rows[i], row(activity, i));
        }
        // tv_item4 is hidden on a waiting row and shown on a failed one.
        assertEquals(View.GONE, rowView(activity, 0).findViewById(R.id.tv_item4).getVisibility());
        assertEquals(View.VISIBLE, rowView(activity, 4).findViewById(R.id.tv_item4).getVisibility());
    }

    @Test
    public void senderWithNoReceiverFails() throws Exception {
        int port;
        // The socket is closed at once, so the port was free a moment ago and nothing should be
        // listening on it, and the connection is refused.
        try (ServerSocket closed = new ServerSocket(0)) {
            port = closed.getLocalPort();
        }
        TransferState.mediaList.add(new MediaModel(small.getPath()));
        Activity activity = Robolectric.buildActivity(TransmissionActivity.class).setup().get();
        assertEquals("等待传输|0 KB|0", row(activity, 0));
        TransferState.send("127.0.0.1", port);
        // A failed connection marks the row failed with "0 B" and 0 progress, and both queues end
        // up empty.
        TestSupport.until(() -> row(activity, 0).equals("传输失败|0 B|0"));
        assertTrue(TransferState.sendItems.isEmpty() && TransferState.receiveItems.isEmpty());
    }
}
