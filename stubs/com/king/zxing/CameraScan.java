// Stand-in for zxing-lite's camera scan base: holds the result callback.
package com.king.zxing;

import com.google.zxing.Result;

public abstract class CameraScan implements ICamera {
    protected OnScanResultCallback callback;

    public CameraScan setOnScanResultCallback(OnScanResultCallback callback) {
        this.callback = callback;
        return this;
    }

    public interface OnScanResultCallback {
        boolean onScanResultCallback(Result result);
    }
}
