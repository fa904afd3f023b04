// Stand-in for zxing-lite's default camera scan: decodes each PreviewView frame with zxing core.
package com.king.zxing;

import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;

import androidx.camera.view.PreviewView;
import androidx.fragment.app.FragmentActivity;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.NotFoundException;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.Result;
import com.google.zxing.common.HybridBinarizer;

public class DefaultCameraScan extends CameraScan {
    private final FragmentActivity activity;
    private final PreviewView previewView;
    private final Handler main = new Handler(Looper.getMainLooper());

    public DefaultCameraScan(FragmentActivity activity, PreviewView previewView) {
        this.activity = activity;
        this.previewView = previewView;
    }

    /** Starts "the camera": every frame given to the PreviewView is decoded. */
    @Override
    public void startCamera() {
        previewView.setAnalyzer(this::analyze);
    }

    private void analyze(Bitmap frame) {
        int w = frame.getWidth();
        int h = frame.getHeight();
        int[] pixels = new int[w * h];
        frame.getPixels(pixels, 0, w, 0, 0, w, h);
        Result result;
        try {
            result = new MultiFormatReader().decode(
                    new BinaryBitmap(new HybridBinarizer(new RGBLuminanceSource(w, h, pixels))));
        } catch (NotFoundException e) {
            return;
        }
        main.post(() -> {
            if (callback != null && !activity.isFinishing() && !activity.isDestroyed()) {
                // The boolean this returns is ignored here, whereas in zxing-lite a false return
                // lets the library go on to handle the result itself.
                callback.onScanResultCallback(result);
            }
        });
    }
}
