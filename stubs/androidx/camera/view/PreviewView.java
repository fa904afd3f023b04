// Stand-in for CameraX's PreviewView: there is no camera, so frames (Bitmaps) are handed in via onFrame.
package androidx.camera.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.ImageView;

import java.util.function.Consumer;

public class PreviewView extends FrameLayout {
    private final ImageView image;
    private Consumer<Bitmap> analyzer;

    public PreviewView(Context context, AttributeSet attrs) {
        super(context, attrs);
        image = new ImageView(context);
        image.setScaleType(ImageView.ScaleType.CENTER_CROP);
        addView(image, new LayoutParams(-1, -1));
    }

    /** Set by the scanner; receives every frame. */
    public void setAnalyzer(Consumer<Bitmap> analyzer) {
        this.analyzer = analyzer;
    }

    /** Shows the frame and hands it to the analyzer, if any. */
    public void onFrame(Bitmap frame) {
        image.setImageBitmap(frame);
        if (analyzer != null) {
            analyzer.accept(frame);
        }
    }
}
