// Stand-in for zxing-lite's camera interface: startCamera() starts the camera.
package com.king.zxing;

public interface ICamera {
    void startCamera();
}
