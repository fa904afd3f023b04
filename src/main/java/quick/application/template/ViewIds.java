/*
 * Gathers view ids under one class as plain int constants, each equal to the resource id of the
 * same name, so screens can refer to ViewIds rather than R.
 */
package quick.application.template;

import com.hbwq.qias.lan.R;

/**
 * The view ids that MagnifierActivity, ScanActivity and NewActivity look up.
 */
public final class ViewIds {
    /**
     * findViewById with any of these returns null on a layout that has no view with that id, so
     * each screen's layout must declare the ids it looks up.
     */
    public static final int topBar = R.id.topBar;
    public static final int emptyView = R.id.emptyView;
    public static final int previewView = R.id.previewView;
    public static final int qibRetry = R.id.qibRetry;
    public static final int ivQrcode = R.id.ivQrcode;
    public static final int llWaitingConnection = R.id.llWaitingConnection;
    public static final int slWaitingConnection = R.id.slWaitingConnection;
    public static final int tvWaitingConnection = R.id.tvWaitingConnection;
    public static final int btnBack = R.id.btnBack;
    public static final int btnFlash = R.id.btnFlash;
    public static final int btnFreeze = R.id.btnFreeze;
    public static final int btnZoomIn = R.id.btnZoomIn;
    public static final int btnZoomOut = R.id.btnZoomOut;
    public static final int btnRotateLeft = R.id.btnRotateLeft;
    public static final int btnRotateRight = R.id.btnRotateRight;
    public static final int cameraContainer = R.id.cameraContainer;
    public static final int topAdContainer = R.id.topAdContainer;
    public static final int bottomAdContainer = R.id.bottomAdContainer;
}
