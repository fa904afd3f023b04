/*
 * Shows a live preview from the device camera inside a MagnifierView and lets the user switch the
 * torch, zoom, freeze the picture and rotate it. The camera opens in setupCamera, either straight
 * away when i0.f returns true for the camera permission, or after PermissionHelper reports a grant
 * from the empty view's button. The fields camera, cameraParameters, frozen, currentZoom and
 * maxZoom are shared by every control method, and each control does nothing unless a camera is
 * open and the preview is not frozen. onStop releases the camera and onRestart runs the permission
 * check again, so setupCamera reopens it and resets all control state.
 */
package quick.application.template.activity;

import android.Manifest;
import android.annotation.SuppressLint;
import android.hardware.Camera;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

import com.hbwq.qias.lan.R;
import com.qmuiteam.qmui.alpha.QMUIAlphaImageButton;
import com.qmuiteam.qmui.widget.QMUIEmptyView;
import com.quexin.pickmedialib.util.PermissionHelper;

import e.d.a.i0;

import java.util.Calendar;
import java.util.HashMap;

import quick.application.template.ViewIds;
import quick.application.template.ad.AdBaseActivity;
import quick.application.template.activity.notepad.MagnifierView;

public final class MagnifierActivity extends AdBaseActivity implements View.OnTouchListener {
    /**
     * Null before permission is granted, when Camera.open failed, and after onStop or onDestroy,
     * so every handler checks it before use.
     */
    private Camera camera;
    /**
     * Taken once per opened camera in setupCamera; zoom, flash mode and rotation are all written
     * into this one object and pushed with setParameters, so each push also carries the earlier
     * settings.
     */
    private Camera.Parameters cameraParameters;
    private MagnifierView magnifierView;

    private int displayOrientation = 90;        //屏幕旋转角度
    private int currentZoom;                   //摄像机当前缩放级别
    private int maxZoom;                       //摄像机最大缩放级别
    private float magnifierRotation;            //MagnifierView的旋转角度

    private boolean frozen;             //预览是否冻结
    private long lastTouchTime;         //用于辨别长按和点击

    @Override
    protected int getLayoutId() {
        return R.layout.activity_magnifier;
    }

    @Override
    protected void initView() {
        ((QMUIAlphaImageButton) getCachedView(ViewIds.btnFlash)).setImageLevel(2);

        getCachedView(ViewIds.btnRotateRight).setOnTouchListener(this);
        getCachedView(ViewIds.btnRotateLeft).setOnTouchListener(this);

        checkCameraPermission();
        loadAds((FrameLayout) getCachedView(ViewIds.topAdContainer), (FrameLayout) getCachedView(ViewIds.bottomAdContainer));

    }

    /**
     * Created on first use and filled lazily by getCachedView.
     */
    private HashMap<Integer, View> viewCache;

    /**
     * Returns the view for an id, calling findViewById only the first time. An id that finds
     * nothing is stored as null, so get returns null again and the lookup is retried on the next
     * call.
     */
    public View getCachedView(int viewId) {
        if (viewCache == null) {
            viewCache = new HashMap<Integer, View>();
        }
        View view = viewCache.get(viewId);
        if (view == null) {
            view = findViewById(viewId);
            viewCache.put(viewId, view);
        }
        return view;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // After onStop the camera is already released and null, so this check keeps it from being
        // released a second time.
        if (this.camera != null) {
            this.camera.release();
            this.camera = null;
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Released while the screen is not seen, so other apps can use the camera; onRestart
        // opens it again.
        if (this.camera != null) {
            this.camera.release();
            this.camera = null;
        }
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // Reopens the camera that onStop released; setupCamera also replaces the MagnifierView
        // with one bound to the new camera.
        checkCameraPermission();
    }

    /**
     * Picks the action by comparing the clicked view with the cached buttons. The zoom bounds are
     * checked here as well as in changeZoom, so with maxZoom 0 neither zoom button does anything.
     */
    public final void onImgBtnClick(View v) {
        if (v.equals(getCachedView(ViewIds.btnBack))) {
            finish();
        } else if (v.equals(getCachedView(ViewIds.btnFlash))) {
            toggleFlash();
        } else if (v.equals(getCachedView(ViewIds.btnZoomOut))) {
            if (this.currentZoom > 0) {
                changeZoom(false);
            }
        } else if (v.equals(getCachedView(ViewIds.btnFreeze))) {
            // Stopping the preview holds the last frame. While frozen is true, flash, zoom and
            // both rotations return early because each of them tests it.
            if (this.frozen) {
                if (this.camera != null) {
                    this.camera.startPreview();
                }
                getCachedView(ViewIds.btnFreeze).setBackgroundResource(R.mipmap.ic_magnifier3);
            } else {
                if (this.camera != null) {
                    this.camera.stopPreview();
                }
                getCachedView(ViewIds.btnFreeze).setBackgroundResource(R.mipmap.ic_magnifier3_1);
            }
            // The flag and the button image flip even without a camera, and MagnifierView is told
            // the new state so it can match it.
            this.frozen = !this.frozen;
            if (this.magnifierView != null) {
                this.magnifierView.setFrozen(this.frozen);
            }
        } else if (v.equals(getCachedView(ViewIds.btnZoomIn)) && this.currentZoom < this.maxZoom) {
            changeZoom(true);
        }

    }

    /**
     * Handles both rotate buttons and tells a tap from a hold by time since ACTION_DOWN. A release
     * within 500 ms turns the display orientation by 90 degrees; once more than 500 ms have
     * passed, each ACTION_MOVE turns the MagnifierView by 5 degrees. For example, a press held for
     * 800 ms with moves rotates the view on each move after 500 ms, and the release does not turn
     * the orientation. At exactly 500 ms neither branch runs.
     */
    @Override
    @SuppressLint({"ClickableViewAccessibility"})
    public boolean onTouch(View v, MotionEvent event) {
        // Without a camera the event is still consumed, so the button neither shows a pressed
        // state nor rotates anything.
        if (this.camera == null) {
            return true;
        }
        boolean isRotateRight = v.equals(getCachedView(ViewIds.btnRotateRight));
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                v.setPressed(true);
                this.lastTouchTime = Calendar.getInstance().getTimeInMillis();
                break;
            case MotionEvent.ACTION_UP:
                v.setPressed(false);
                if (Calendar.getInstance().getTimeInMillis() - this.lastTouchTime < 500) {
                    rotateDisplayOrientation(isRotateRight);
                }
                break;
            case MotionEvent.ACTION_MOVE:
                if (Calendar.getInstance().getTimeInMillis() - this.lastTouchTime > 500) {
                    rotateMagnifierView(isRotateRight);
                }
                break;
        }
        // Returning true on ACTION_DOWN keeps the later MOVE and UP events coming to this
        // listener.
        return true;
    }

    /**
     * Gaining focus starts an autofocus. If that throws, the camera is released, opened again
     * through setupCamera and focused once more; a second failure is only logged.
     */
    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        if (hasFocus) {
            try {
                if (this.camera != null) {
                    this.camera.autoFocus(null);
                }
            } catch (Exception e) {
                e.printStackTrace();
                try {
                    if (this.camera != null) {
                        this.camera.release();
                    }
                    this.camera = null;
                    setupCamera();
                    if (this.camera != null) {
                        this.camera.autoFocus(null);
                    }
                } catch (Exception e2) {
                    e2.printStackTrace();
                }
            }
        }
    }

    /**
     * Runs on the UI thread, as zoom, rotation and release do, so that none of them meets it on
     * the shared Parameters or the camera. The call is ignored while frozen or when there is no
     * camera.
     */
    private final void toggleFlash() {
        if (this.camera != null && !this.frozen) {
            runOnUiThread(new Runnable() {
                @Override
                public final void run() {

                    // Level 1 means the torch is on, so it is turned off.
                    final boolean torchOn = ((QMUIAlphaImageButton) getCachedView(ViewIds.btnFlash)).getDrawable().getLevel() == 1;
                    // The torch state is read from the button's image level rather than from the
                    // camera, so the icon and the flash mode must be kept in step, as setupCamera
                    // and initView do by setting level 2.
                    if (torchOn) {
                        if (cameraParameters != null) {
                            cameraParameters.setFlashMode(Camera.Parameters.FLASH_MODE_OFF);
                        }
                        if (camera != null) {
                            camera.setParameters(cameraParameters);
                        }
                    } else {
                        if (cameraParameters != null) {
                            cameraParameters.setFlashMode(Camera.Parameters.FLASH_MODE_TORCH);
                        }
                        if (camera != null) {
                            camera.setParameters(cameraParameters);
                        }
                    }
                    if (camera != null) {
                        camera.autoFocus(null);
                    }
                    runOnUiThread(new Runnable() {
                        @Override
                        public final void run() {
                            // Level 2 is set after switching the torch off and level 1 after
                            // switching it on, matching the test above.
                            if (torchOn) {
                                ((QMUIAlphaImageButton) getCachedView(ViewIds.btnFlash)).setImageLevel(2);
                            } else {
                                ((QMUIAlphaImageButton) getCachedView(ViewIds.btnFlash)).setImageLevel(1);
                            }
                        }
                    });
                }
            });
        }
    }

    /**
     * When i0.f returns false, the empty view shows an explanation and a button; setupCamera runs
     * only from PermissionHelper's onGranted callback.
     */
    private void checkCameraPermission() {
        if (i0.f(this, Manifest.permission.CAMERA)) {
            setupCamera();
            return;
        }
        ((QMUIEmptyView) getCachedView(ViewIds.emptyView)).show(false, "用于调取摄像头展示画面，需要您同意授权相机权限", "未授予相机权限，可能无法使用此功能", "去授权", new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                PermissionHelper.requestPermission(MagnifierActivity.this, "放大镜", new PermissionHelper.Callback() {
                    @Override
                    public final void onGranted() {
                        setupCamera();
                    }
                }, Manifest.permission.CAMERA);
            }
        });
    }

    /**
     * The empty view is hidden before opening, so if openCamera returns null the screen stays
     * blank and the old state is left untouched.
     */
    private final void setupCamera() {
        ((QMUIEmptyView) getCachedView(ViewIds.emptyView)).hide();
        this.camera = openCamera();
        if (this.camera != null) {
            // A camera opened again runs live, torch off, unzoomed, at 90 degrees, in an unturned
            // view, so the state and the buttons start over with it.
            this.frozen = false;
            this.currentZoom = 0;
            this.displayOrientation = 90;
            this.magnifierRotation = 0.0f;
            ((QMUIAlphaImageButton) getCachedView(ViewIds.btnFlash)).setImageLevel(2);
            ((QMUIAlphaImageButton) getCachedView(ViewIds.btnFreeze)).setBackgroundResource(R.mipmap.ic_magnifier3);
            // The container is cleared first, so a reopen after onRestart or a focus failure
            // leaves only the preview bound to the current camera.
            this.magnifierView = new MagnifierView(this, this.camera);
            ((FrameLayout) getCachedView(ViewIds.cameraContainer)).removeAllViews();
            ((FrameLayout) getCachedView(ViewIds.cameraContainer)).addView(this.magnifierView);
            this.cameraParameters = this.camera.getParameters();
            // Fresh parameters start the new camera at its own defaults, and maxZoom bounds the
            // zoom buttons and changeZoom.
            this.maxZoom = this.cameraParameters.getMaxZoom();
        }
    }

    /**
     * Camera.open with no argument opens the first back-facing camera. Any exception, such as the
     * camera being held elsewhere, is logged and turned into null.
     */
    private Camera openCamera() {
        try {
            return Camera.open();
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Moves the zoom by a tenth of maxZoom using integer division and clamps it to 0..maxZoom.
     * With maxZoom 25 the step is 2, giving 0, 2, ... 24 and then 25 after clamping 26. With
     * maxZoom below 10 the step is 0 and the zoom never changes. Autofocus runs after each change
     * so the enlarged picture is refocused.
     */
    private final void changeZoom(boolean isZoomUp) {
        if (this.camera != null && !this.frozen) {
            if (isZoomUp) {
                this.currentZoom += this.maxZoom / 10;
                if (this.currentZoom > this.maxZoom) {
                    this.currentZoom = this.maxZoom;
                }
            } else {
                this.currentZoom -= this.maxZoom / 10;
                if (this.currentZoom < 0) {
                    this.currentZoom = 0;
                }
            }
            if (this.cameraParameters != null) {
                this.cameraParameters.setZoom(this.currentZoom);
            }
            if (this.camera != null) {
                this.camera.setParameters(this.cameraParameters);
                this.camera.autoFocus(null);
            }
        }
    }

    /**
     * Cycles through 0, 90, 180 and 270. Right from 270 wraps to 0, and left from 0 wraps to 270.
     * The preview is turned with setDisplayOrientation, and the same angle is stored as the
     * parameters' rotation, which applies to captured pictures.
     */
    private final void rotateDisplayOrientation(boolean isRotateRight) {
        if (this.camera != null && !this.frozen) {
            if (isRotateRight) {
                this.displayOrientation += 90;
                if (this.displayOrientation > 270) {
                    this.displayOrientation = 0;
                }
            } else {
                this.displayOrientation -= 90;
                if (this.displayOrientation < 0) {
                    this.displayOrientation = 270;
                }
            }
            if (this.camera != null) {
                this.camera.setDisplayOrientation(this.displayOrientation);
            }
            if (this.cameraParameters != null) {
                this.cameraParameters.setRotation(this.displayOrientation);
            }
            if (this.camera != null) {
                this.camera.setParameters(this.cameraParameters);
            }
        }
    }

    /**
     * Steps the view by 5 degrees within 0..360. Right from 360 gives 365, which resets to 0; left
     * from 0 gives -5, which becomes 360. So both 0 and 360 can be held, and both mean the same
     * turn.
     */
    private final void rotateMagnifierView(boolean isRotateRight) {
        if (this.camera != null && !this.frozen) {
            if (isRotateRight) {
                this.magnifierRotation += 5.0f;
                if (this.magnifierRotation > 360.0f) {
                    this.magnifierRotation = 0.0f;
                }
            } else {
                this.magnifierRotation -= 5.0f;
                if (this.magnifierRotation < 0.0f) {
                    this.magnifierRotation = 360.0f;
                }
            }
            if (this.magnifierView != null) {
                this.magnifierView.setRotation(this.magnifierRotation);
            }
        }
    }

}
