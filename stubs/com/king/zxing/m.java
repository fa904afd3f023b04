// Stand-in for zxing-lite's default camera scan: decodes each PreviewView frame with zxing core.
package com.king.zxing;

import android.app.Activity;
import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;

import androidx.camera.view.PreviewView;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.NotFoundException;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.Result;
import com.google.zxing.common.HybridBinarizer;

public class m extends j {
    private final Activity activity;
    private final PreviewView previewView;
    private final Handler main = new Handler(Looper.getMainLooper());

    public m(Activity activity, PreviewView previewView) {
        this.activity = activity;
        this.previewView = previewView;
    }

    /** Starts "the camera": every frame given to the PreviewView is decoded. */
    @Override
    public void b() {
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
                callback.e(result);
            }
        });
    }
}
