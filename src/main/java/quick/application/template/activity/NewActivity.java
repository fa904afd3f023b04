/*
 * Runs the receiving screen of a transfer. Once storage access is in place, it draws this device's
 * Wi-Fi IPv4 address as a QR code and starts the shared polling thread, then turns into a
 * scrolling log as ReceiveFileEvent messages arrive on the main thread. Both ways in, the retry
 * button and onSystemPermissionBack, lead to initConnection. initConnection fills wifiManager
 * before updateQrCode can do any work, then registers a receiver that redraws the code on
 * connectivity changes. Static TransferState fields carry the flags and text read here and the
 * poll loop run by the thread.
 */
package quick.application.template.activity;

import android.Manifest;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.view.View;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.hbwq.qias.lan.R;
import com.king.zxing.util.CodeUtils;
import com.qmuiteam.qmui.alpha.QMUIAlphaImageButton;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.qmuiteam.qmui.widget.dialog.QMUIDialog;
import com.quexin.pickmedialib.util.PermissionHelper;

import e.d.a.i0;

import java.util.HashMap;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import quick.application.template.ViewIds;
import quick.application.template.ad.AdBaseActivity;
import quick.application.template.entity.event.ReceiveFileEvent;
import quick.application.template.transfer.TransferState;

public final class NewActivity extends AdBaseActivity {
    /**
     * Stays set while registered, which lets registerConnectivityReceiver skip repeat
     * registrations and lets onDestroy unregister only once.
     */
    private BroadcastReceiver connectivityReceiver;
    /**
     * True while the no-network dialog is open, so repeated connectivity broadcasts don't stack
     * copies of it; the dialog's button clears it again.
     */
    private boolean dialogShown;
    private WifiManager wifiManager;

    private HashMap viewCache;
    /**
     * Looks each id up with findViewById at most once and serves it from viewCache afterwards; a
     * null result is stored too but reads back the same as a miss, so an absent id is searched
     * again on every call.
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


    private void registerConnectivityReceiver() {
        // Registered once, however often initConnection runs.
        if (connectivityReceiver != null) {
            return;
        }
        connectivityReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                if ("android.net.conn.CONNECTIVITY_CHANGE".equals(intent.getAction())) {
                    updateQrCode();
                }
            }
        };

        IntentFilter filter = new IntentFilter();
        filter.addAction("android.net.conn.CONNECTIVITY_CHANGE");
        // Registered without a handler, so onReceive runs on the main thread and updateQrCode may
        // touch views.
        registerReceiver(connectivityReceiver, filter);
    }

    private void initConnection() {
        wifiManager = getSystemService(WifiManager.class);
        updateQrCode();
        startPolling();

        // When state is 1 and the log is still hidden, the waiting panel is swapped for the log
        // and TransferState.waitingText is restored into it.
        if (TransferState.state == 1) {
            ScrollView sv = (ScrollView) findViewCached(ViewIds.slWaitingConnection);
            if (sv.getVisibility() != View.VISIBLE) {
                findViewCached(ViewIds.llWaitingConnection).setVisibility(View.GONE);
                findViewCached(ViewIds.slWaitingConnection).setVisibility(View.VISIBLE);
                ((TextView) findViewCached(ViewIds.tvWaitingConnection)).setText(TransferState.waitingText);
                // Posted so the scroll runs after the new text has been laid out; scrolling right
                // away would stop at the old content height.
                findViewCached(ViewIds.tvWaitingConnection).post(new Runnable() {
                    @Override
                    public final void run() {
                        ScrollView scrollView = (ScrollView) findViewCached(ViewIds.slWaitingConnection);
                        scrollView.fullScroll(View.FOCUS_DOWN);
                    }
                });
            }
        }

        registerConnectivityReceiver();
    }

    /**
     * Non-cancelable prompt: the first action closes the screen with finish, the second passes
     * this activity and MANAGE_EXTERNAL_STORAGE to i0.n.
     */
    private void showStoragePermissionDialog() {
        QMUIDialog.MessageDialogBuilder builder = new QMUIDialog.MessageDialogBuilder(this);
        builder.setMessage("未授予存储权限，无法进行接收！是否需要去授权？");
        builder.setCancelable(false);
        builder.setCanceledOnTouchOutside(false);
        builder.addAction("取消", (dialog, index) -> {
            dialog.dismiss();
            finish();
        });
        builder.addAction("去授权", (dialog, index) -> {
            dialog.dismiss();
            i0.n(this, Manifest.permission.MANAGE_EXTERNAL_STORAGE);
        });
        builder.show();
    }

    private void startPolling() {
        // pollingStarted is static, so it outlives this activity and no later call, even from a
        // new instance, starts a second thread.
        if (TransferState.pollingStarted)
            return;

        TransferState.pollingStarted = true;
        Thread thread = new Thread(PollingRunnable.instance);
        thread.start();
    }


    private void updateQrCode() {
        if (wifiManager == null) return;

        WifiInfo wifiInfo = wifiManager.getConnectionInfo();
        int ipAddress = wifiInfo.getIpAddress();
        // the address int holds the first octet in its lowest byte
        String ip = (ipAddress & 0xFF) + "." +
                ((ipAddress >> 8) & 0xFF) + "." +
                ((ipAddress >> 16) & 0xFF) + "." +
                (ipAddress >> 24 & 0xFF);


        String localIP = "WaitingConnection: " + ip;
        System.out.println(localIP);

        Bitmap bitmap = CodeUtils.createQRCode(ip, 800, ContextCompat.getColor(this, R.color.colorPrimary));
        ImageView ivQrcode = (ImageView) findViewCached(ViewIds.ivQrcode);
        ivQrcode.setImageBitmap(bitmap);
        if ("0.0.0.0".equals(ip) && !dialogShown) {
            dialogShown = true;
            QMUIDialog.MessageDialogBuilder builder = new QMUIDialog.MessageDialogBuilder(this);
            builder.setMessage("请连接发送设备热点或在同一无线网络下，否则无法传输！");
            builder.setCancelable(false);
            builder.setCanceledOnTouchOutside(false);
            builder.addAction("知道了", (dialog, which) -> {
                dialogShown = false;
                dialog.dismiss();
            });
            builder.show();
        }
    }

    @Override
    protected void initView() {
        // isActive stays false while this screen exists and is set back to true in onDestroy;
        // registering subscribes doReceiveFileEvent.
        TransferState.isActive = false;
        EventBus.getDefault().register(this);

        ((QMUITopBarLayout) findViewCached(ViewIds.topBar)).setTitle("新手机");
        ((QMUITopBarLayout) findViewCached(ViewIds.topBar)).addLeftBackImageButton().setOnClickListener(view -> {
            finish();
        });

        ((QMUIAlphaImageButton) findViewCached(ViewIds.qibRetry)).setOnClickListener(v -> {

            // Passing either i0.f check starts the connection at once; otherwise PermissionHelper
            // asks for WRITE_EXTERNAL_STORAGE with initConnection as its callback. initView never
            // calls initConnection itself.
            if (i0.f(hostContext, Manifest.permission.MANAGE_EXTERNAL_STORAGE) || i0.f(hostContext, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                initConnection();
            }

            else

                PermissionHelper.requestPermission(activity, "保存传输文件到手机", this::initConnection, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_new;
    }

    @Override
    protected void onSystemPermissionBack() {
        super.onSystemPermissionBack();
        // Only MANAGE_EXTERNAL_STORAGE is checked here; failing it leads to
        // showStoragePermissionDialog rather than to a connection.
        if (i0.f(NewActivity.this, Manifest.permission.MANAGE_EXTERNAL_STORAGE))
            initConnection();
        else
            showStoragePermissionDialog();
    }

    /**
     * The first event swaps in the log and clears its text; each event then appends its info and
     * scrolls to the end after layout.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public final void doReceiveFileEvent(ReceiveFileEvent event) {
        ScrollView scrollView = (ScrollView) findViewCached(ViewIds.slWaitingConnection);
        if (scrollView.getVisibility() != View.VISIBLE) {
            findViewCached(ViewIds.llWaitingConnection).setVisibility(View.GONE);
            findViewCached(ViewIds.slWaitingConnection).setVisibility(View.VISIBLE);
            ((TextView) findViewCached(ViewIds.tvWaitingConnection)).setText("");
        }

        ((TextView) findViewCached(ViewIds.tvWaitingConnection)).append(event.getInfo());
        findViewCached(ViewIds.tvWaitingConnection).post(new Runnable() {
            @Override
            public final void run() {
                ScrollView scrollView = (ScrollView) NewActivity.this.findViewCached(ViewIds.slWaitingConnection);
                scrollView.fullScroll(View.FOCUS_DOWN);
            }
        });
    }

    @Override
    protected void onDestroy() {
        TransferState.isActive = true;
        super.onDestroy();
        // Unregistering a receiver that isn't registered throws IllegalArgumentException, so the
        // null check and reset keep this to one call.
        if (connectivityReceiver != null) {
            unregisterReceiver(connectivityReceiver);
            connectivityReceiver = null;
        }
    }
}
