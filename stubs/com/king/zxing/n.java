// Stand-in for zxing-lite's camera control: b() starts the camera.
package com.king.zxing;

public interface n {
    void b();
}
