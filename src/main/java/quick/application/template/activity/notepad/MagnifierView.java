/*
 * Binds the camera it is handed to this surface. When the surface appears, it becomes the preview
 * display turned 90 degrees. Preview starts on creation and on resize unless the view is frozen,
 * and stops when the surface is destroyed. setFrozen only sets the flag for later callbacks and
 * does not start or stop the preview itself.
 */
package quick.application.template.activity.notepad;

import android.content.Context;
import android.hardware.Camera;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import java.io.IOException;

/**
 * The camera preview surface of the magnifier. While frozen the preview stays stopped.
 */
public class MagnifierView extends SurfaceView implements SurfaceHolder.Callback {
    private final Camera camera;
    private boolean frozen;

    public MagnifierView(Context context, Camera camera) {
        super(context);
        this.camera = camera;
        getHolder().addCallback(this);
    }

    public void setFrozen(boolean frozen) {
        this.frozen = frozen;
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        try {
            camera.setPreviewDisplay(holder);
            camera.setDisplayOrientation(90);
            if (!frozen) {
                camera.startPreview();
            }
        } catch (IOException | RuntimeException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
        if (!frozen) {
            camera.startPreview();
        }
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        try {
            camera.stopPreview();
        } catch (RuntimeException e) {
            e.printStackTrace();
        }
    }
}
