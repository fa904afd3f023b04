/*
 * Keeps the latest accelerometer and magnetic-field readings. Once both exist, it turns them into
 * a rotation matrix and then an azimuth in whole degrees from 0 to 359. The azimuth is written as
 * text and applied as a negative rotation to the dial. Listening runs only between onResume and
 * onPause.
 */
package quick.application.template.activity.comp;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.hbwq.qias.lan.R;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;

import quick.application.template.ad.AdBaseActivity;

/**
 * Shows the heading from the accelerometer and magnetic-field sensors, and turns the dial to it.
 */
public class CompassActivity extends AdBaseActivity implements SensorEventListener {
    private SensorManager sensorManager;
    /**
     * Null until the first reading of that kind arrives, and no heading is drawn before both
     * arrays are set.
     */
    private float[] gravity;
    private float[] geomagnetic;
    private TextView headingText;
    private ImageView dial;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_compass;
    }

    @Override
    protected void initView() {
        QMUITopBarLayout topBar = findViewById(R.id.topBar);
        topBar.setTitle("指南针");
        topBar.addLeftBackImageButton().setOnClickListener(v -> finish());
        headingText = findViewById(R.id.compass_heading);
        dial = findViewById(R.id.compass_dial);
        sensorManager = (SensorManager) getSystemService(Context.SENSOR_SERVICE);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // A sensor the device lacks is skipped; without both kinds no heading is ever shown.
        for (int type : new int[]{Sensor.TYPE_ACCELEROMETER, Sensor.TYPE_MAGNETIC_FIELD}) {
            Sensor sensor = sensorManager.getDefaultSensor(type);
            if (sensor != null) {
                sensorManager.registerListener(this, sensor, SensorManager.SENSOR_DELAY_UI);
            }
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        sensorManager.unregisterListener(this);
    }

    @Override
    public void onSensorChanged(SensorEvent event) {
        if (event.sensor.getType() == Sensor.TYPE_ACCELEROMETER) {
            // Cloned so that later events cannot overwrite the kept reading.
            gravity = event.values.clone();
        } else if (event.sensor.getType() == Sensor.TYPE_MAGNETIC_FIELD) {
            geomagnetic = event.values.clone();
        }
        float[] rotation = new float[9];
        if (gravity == null || geomagnetic == null
                || !SensorManager.getRotationMatrix(rotation, null, gravity, geomagnetic)) {
            return;
        }
        float[] orientation = new float[3];
        SensorManager.getOrientation(rotation, orientation);
        // The azimuth, from -π to π radians, becomes degrees, and adding 360 and then taking the
        // remainder maps it to 0–359. Example: -90.4° plus 360 is 269.6, which rounds to 270, so
        // west reads 270°.
        int heading = (int) (Math.round(Math.toDegrees(orientation[0]) + 360) % 360);
        headingText.setText(heading + "°");
        // Negated so that the dial turns against the device and its marks stay on the compass
        // points.
        dial.setRotation(-heading);
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {
    }
}
