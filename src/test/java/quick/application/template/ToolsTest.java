/*
 * Robolectric tests for the tool screens: the magnifier's camera permission, ads, zoom, freeze,
 * flash, rotation and camera release; the compass heading from sensor events; the notepad keeping
 * its text; and the torch switch. The field `a` holds the activity under test, and the helpers
 * `click`, `camera` and `childCount` read it, so each test sets it before using them. `params` is
 * the camera Parameters object that the assertions read. `setUp` resets the static ad flags so
 * that one test's settings do not carry into the next.
 */
package quick.application.template;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.RuntimeEnvironment.getApplication;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.hardware.Camera;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.hardware.camera2.CameraManager;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.bytedance.sdk.openadsdk.z;
import com.hbwq.qias.lan.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowCamera;
import org.robolectric.shadows.ShadowCameraCharacteristics;
import org.robolectric.shadows.ShadowSensor;
import org.robolectric.util.ReflectionHelpers;

import quick.application.template.activity.MagnifierActivity;
import quick.application.template.activity.ShouDianTongActivity;
import quick.application.template.activity.comp.CompassActivity;
import quick.application.template.activity.notepad.MagnifierView;
import quick.application.template.activity.notepad.NotepadActivity;
import quick.application.template.ad.AdBaseActivity;
import quick.application.template.ad.AdManager;
import quick.application.template.ad.AdSettings;

@RunWith(RobolectricTestRunner.class)
public class ToolsTest {
    /**
     * Taken from camera "0" in setUp; zoom, flash mode and "rotation" are asserted on it because
     * the activity's camera shares the same object.
     */
    private Camera.Parameters params;
    private Activity a;

    @Before
    public void setUp() {
        // These statics keep their values across tests, so each test starts with ads off unless it
        // turns them on.
        AdBaseActivity.adEnabled = false;
        AdSettings.adDisabled = false;
        z.failInit = false;
        // Camera "0" keeps one Parameters object for every open.
        params = Camera.open().getParameters();
        // A max-zoom of 25 gives the zoom test an upper bound that is not a multiple of the step,
        // so the clamp shows; zoom starts at 0.
        params.set("max-zoom", 25);
        params.setZoom(0);
    }

    private MagnifierActivity magnifier(boolean granted) {
        // The permission must be granted before setup, because the activity checks it while it is
        // being created; without it the empty view is shown instead of the camera.
        if (granted) {
            shadowOf(getApplication()).grantPermissions(Manifest.permission.CAMERA);
        }
        a = Robolectric.buildActivity(MagnifierActivity.class).setup().get();
        return (MagnifierActivity) a;
    }

    private void click(int id, int times) {
        for (int i = 0; i < times; i++) {
            a.findViewById(id).performClick();
        }
    }

    private ShadowCamera camera() {
        // Reads the activity's private field "camera" by reflection, so renaming that field breaks
        // every camera assertion; it is read again on each call, which lets the release test see a
        // newly opened camera.
        return shadowOf((Camera) ReflectionHelpers.getField(a, "camera"));
    }

    private int childCount(int id) {
        return ((ViewGroup) a.findViewById(id)).getChildCount();
    }

    @Test
    public void magnifierAsksForCameraAndShowsAds() {
        // Ads are on and the permission is withheld, so the test covers the ad containers and the
        // permission-request path together.
        AdBaseActivity.adEnabled = true;
        AdManager.init(null);
        MagnifierActivity m = magnifier(false);
        // The ad containers fill later, so this polls until each holds exactly one view.
        TestSupport.until(() -> childCount(R.id.topAdContainer) == 1 && childCount(R.id.bottomAdContainer) == 1);
        ViewGroup empty = m.findViewById(R.id.emptyView);
        assertEquals(View.VISIBLE, empty.getVisibility());
        assertEquals(0, childCount(R.id.cameraContainer));

        // The third child of the empty view is the button that asks for the permission.
        empty.getChildAt(2).performClick();
        ShadowActivity.PermissionsRequest request = shadowOf(m).getLastRequestedPermission();
        shadowOf(getApplication()).grantPermissions(Manifest.permission.CAMERA);
        // The value 0 is PackageManager.PERMISSION_GRANTED; after it, the empty view is hidden and
        // a MagnifierView is placed in the camera container.
        m.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, new int[] {0});
        assertEquals(View.GONE, empty.getVisibility());
        assertTrue(((ViewGroup) m.findViewById(R.id.cameraContainer)).getChildAt(0) instanceof MagnifierView);
    }

    @Test
    public void magnifierZoomsAndFreezes() {
        magnifier(true);
        assertEquals(0, childCount(R.id.topAdContainer));
        // Each zoom-in adds 2: 12 clicks go from 0 to 24, and 2 more would give 28 but stop at
        // max-zoom 25.
        click(R.id.btnZoomIn, 12);
        assertEquals(24, params.getZoom());
        click(R.id.btnZoomIn, 2);
        assertEquals(25, params.getZoom());
        // Zooming out also moves by 2: 12 clicks go from 25 to 1, then 2 more reach 0 and stop
        // there instead of going negative.
        click(R.id.btnZoomOut, 12);
        assertEquals(1, params.getZoom());
        click(R.id.btnZoomOut, 2);
        assertEquals(0, params.getZoom());

        MagnifierView view = (MagnifierView) ((ViewGroup) a.findViewById(R.id.cameraContainer)).getChildAt(0);
        // The surface callback is called by hand so that the preview starts on this view's holder.
        view.surfaceCreated(view.getHolder());
        assertTrue(camera().isPreviewing());
        assertEquals(view.getHolder(), camera().getPreviewDisplay());
        click(R.id.btnFreeze, 1);
        // A surface change while frozen must not restart the preview.
        shadowOf(view).getFakeSurfaceHolder().emitSurfaceChanged(0, 10, 10);
        assertFalse(camera().isPreviewing());
        // Zoom is ignored while frozen: it stays at 0.
        click(R.id.btnZoomIn, 1);
        assertEquals(0, params.getZoom());
        click(R.id.btnFreeze, 1);
        assertTrue(camera().isPreviewing());
    }

    @Test
    public void magnifierReleasesTheCameraWhileStopped() {
        shadowOf(getApplication()).grantPermissions(Manifest.permission.CAMERA);
        ActivityController<MagnifierActivity> c = Robolectric.buildActivity(MagnifierActivity.class).setup();
        a = c.get();
        ShadowCamera first = camera();
        // Stopping must release the camera; restarting and resuming must open a new one and put a
        // MagnifierView back in the container.
        c.pause().stop();
        assertTrue(first.isReleased());
        c.restart().resume();
        assertFalse(camera().isReleased());
        assertTrue(((ViewGroup) a.findViewById(R.id.cameraContainer)).getChildAt(0) instanceof MagnifierView);
    }

    @Test
    public void magnifierFlashAndRotate() {
        magnifier(true);
        ImageView flash = a.findViewById(R.id.btnFlash);
        // The flash icon's drawable level changes later, so each check polls; level 1 goes with
        // "torch" and level 2 with "off".
        click(R.id.btnFlash, 1);
        TestSupport.until(() -> flash.getDrawable().getLevel() == 1);
        assertEquals("torch", params.getFlashMode());
        click(R.id.btnFlash, 1);
        TestSupport.until(() -> flash.getDrawable().getLevel() == 2);
        assertEquals("off", params.getFlashMode());

        // Each right turn adds 90 degrees modulo 360, so the orientation starts at 90:
        // 90→180→270→0. A left turn from 0 wraps back to 270. The display orientation and the
        // "rotation" parameter must agree.
        for (int expected : new int[] {180, 270, 0}) {
            tap(R.id.btnRotateRight);
            assertEquals(expected, camera().getDisplayOrientation());
            assertEquals(expected, params.getInt("rotation"));
        }
        tap(R.id.btnRotateLeft);
        assertEquals(270, camera().getDisplayOrientation());
    }

    private void tap(int id) {
        View v = a.findViewById(id);
        // A raw down/up pair of touch events is sent, which a touch listener receives and
        // performClick would not deliver.
        v.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 0, 0, 0));
        v.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 0, 0, 0));
    }

    @Test
    public void compassShowsHeadingWhileResumed() {
        // Only create runs here, so the sensors can be added to the manager before start and
        // resume register the listeners.
        ActivityController<CompassActivity> c = Robolectric.buildActivity(CompassActivity.class).create();
        SensorManager sm = (SensorManager) c.get().getSystemService(Context.SENSOR_SERVICE);
        Sensor acc = ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER);
        Sensor mag = ShadowSensor.newInstance(Sensor.TYPE_MAGNETIC_FIELD);
        shadowOf(sm).addSensor(acc);
        shadowOf(sm).addSensor(mag);
        c.start().resume();
        // The accelerometer reads (0, 0, 9.8), lying flat, and the magnetic field reads (20, 0,
        // -40). With these the heading text is "270°" and the dial is turned by the negative
        // heading, -270.
        shadowOf(sm).sendSensorEventToListeners(SensorEventBuilder.newBuilder(acc, new float[] {0, 0, 9.8f}).build());
        shadowOf(sm).sendSensorEventToListeners(SensorEventBuilder.newBuilder(mag, new float[] {20, 0, -40}).build());
        assertEquals("270°", ((TextView) c.get().findViewById(R.id.compass_heading)).getText().toString());
        assertEquals(-270f, c.get().findViewById(R.id.compass_dial).getRotation(), 0.01);
        c.pause();
        // Pausing must unregister the activity as a sensor listener.
        assertFalse(shadowOf(sm).hasListener(c.get()));
    }

    @Test
    public void notepadKeepsTextAcrossReopen() {
        ActivityController<NotepadActivity> c = Robolectric.buildActivity(NotepadActivity.class).setup();
        ((EditText) c.get().findViewById(R.id.note_edit)).setText("buy milk");
        // The first activity is destroyed and a second is built with no saved state, so the text
        // has to come back from storage that outlives the instance.
        c.pause().stop().destroy();
        a = Robolectric.buildActivity(NotepadActivity.class).setup().get();
        assertEquals("buy milk", ((EditText) a.findViewById(R.id.note_edit)).getText().toString());
    }

    @Test
    public void torchTurnsOnThenOff() throws Exception {
        CameraManager cm = (CameraManager) getApplication().getSystemService(Context.CAMERA_SERVICE);
        // Camera "0" is registered before the activity is set up; each click on kaiguan toggles
        // the torch mode of that camera.
        shadowOf(cm).addCamera("0", ShadowCameraCharacteristics.newCameraCharacteristics());
        a = Robolectric.buildActivity(ShouDianTongActivity.class).setup().get();
        click(R.id.kaiguan, 1);
        assertTrue(shadowOf(cm).getTorchMode("0"));
        click(R.id.kaiguan, 1);
        assertFalse(shadowOf(cm).getTorchMode("0"));
    }
}
