/*
 * Turns device tilt into two small offsets and a text line for a registered listener. onResume
 * registers the gravity and magnetic-field sensors, or only the accelerometer when either is
 * absent, and starts a timer. The sensor callback only copies the latest readings into shared
 * arrays. Each timer tick derives orientation from those arrays in getDeviceOrientation and passes
 * the scaled result to the listener through showInfo. onPause unregisters the sensors and stops
 * the timer, so it pairs with onResume.
 */
package com.w3d.wallpaper.parallax.effect;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;

import java.util.Timer;
import java.util.TimerTask;

public class SensorInfo {
    /**
     * Receives the tilt values; while it is null, showInfo still builds its text but delivers
     * nothing.
     */
    private SensorCustomEventListener mListener;
    private StringBuilder sb = new StringBuilder();
    private SensorManager mSensorManager;
    private Context mContext;
    private Timer mTimer;

    private Sensor mSensorAcceleration;
    private Sensor mSensorGravity;
    private Sensor mSensorMagnet;
    /**
     * valuesAccel holds the gravity-sensor readings, valuesMagnet the magnetic field, and
     * valuesResult the orientation that getDeviceOrientation rewrites in place on each tick;
     * sensor callbacks write these arrays and the timer thread reads them.
     */
    float valuesAccel[] = new float[3];
    float valuesMagnet[] = new float[3];
    float valuesResult[] = new float[3];
    /**
     * Filter state for the accelerometer path, starting at zero: a steady 9.8 reading becomes 1.47
     * after one event and 2.72 after two.
     */
    float gravity[] = new float[]{0, 0, 0};
    float rotationMatrix[] = new float[9];

    /**
     * Set only in the constructor; it picks which sensors onResume registers and which branch
     * getDeviceOrientation takes.
     */
    private boolean mSensorAccelerationEnable;
    public SensorInfo(Context context) {
        mContext = context;
        mSensorManager = (SensorManager) context.getSystemService(Context.SENSOR_SERVICE);
        mSensorGravity = mSensorManager
                .getDefaultSensor(Sensor.TYPE_GRAVITY);
        mSensorMagnet = mSensorManager
                .getDefaultSensor(Sensor.TYPE_MAGNETIC_FIELD);

        // Fall back to the accelerometer when gravity or magnetic sensors are missing
        if (mSensorGravity == null || mSensorMagnet == null) {
            mSensorAccelerationEnable = true;
            mSensorAcceleration = mSensorManager
                    .getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
        }
    }

    public interface SensorCustomEventListener {
        void sensorChanged(float tiltX, float tiltY, String infoText);
    }

    public void setSensorCustomEventListener(SensorCustomEventListener listener) {
        mListener = listener;
    }

    public void onPause() {
        // mTimer is assigned only in onResume, so onResume must have run before this.
        mSensorManager.unregisterListener(listener);
        mTimer.cancel();
    }

    public void onResume() {
        if (!mSensorAccelerationEnable) {
            mSensorManager.registerListener(listener, mSensorGravity,
                    SensorManager.SENSOR_DELAY_FASTEST);
            mSensorManager.registerListener(listener, mSensorMagnet,
                    SensorManager.SENSOR_DELAY_FASTEST);
        } else {
            mSensorManager.registerListener(listener, mSensorAcceleration,
                    SensorManager.SENSOR_DELAY_FASTEST);
        }

        // A new Timer is built on every resume because a cancelled java.util.Timer cannot schedule
        // further tasks.
        mTimer = new Timer();
        TimerTask timerTask = new TimerTask() {
            @Override
            public void run() {
                getDeviceOrientation();
                showInfo();
            }
        };
        // Runs at once and then every 30 ms on the Timer's own background thread, so the listener
        // is called off the main thread.
        mTimer.schedule(timerTask, 0, 30);
    }

    SensorEventListener listener = new SensorEventListener() {

        @Override
        public void onAccuracyChanged(Sensor sensor, int accuracy) {
        }

        @Override
        public void onSensorChanged(SensorEvent event) {
            switch (event.sensor.getType()) {
                case Sensor.TYPE_ACCELEROMETER:
                    // Low-pass filter to isolate gravity from accelerometer readings
                    gravity[0] = gravity[0] * 0.85f + event.values[0] * (1 - 0.85f);
                    gravity[1] = gravity[1] * 0.85f + event.values[1] * (1 - 0.85f);
                    gravity[2] = gravity[2] * 0.85f + event.values[2] * (1 - 0.85f);
                    break;
                case Sensor.TYPE_MAGNETIC_FIELD:
                    for (int i = 0; i < 3; i++) {
                        valuesMagnet[i] = event.values[i];
                    }
                    break;
                case Sensor.TYPE_GRAVITY:
                    for (int i = 0; i < 3; i++) {
                        valuesAccel[i] = event.values[i];
                    }
                    break;
            }
        }
    };

    /**
     * Prints each of the three values with one decimal, separated by pairs of tabs.
     */
    String format(float values[]) {
        return String.format("%1$.1f\t\t%2$.1f\t\t%3$.1f", values[0], values[1],
                values[2]);
    }

    void showInfo() {

        sb.setLength(0);
        sb.append("Orientation : " + format(valuesResult)).append("\nOrientation 2: ");
        if (mListener!=null) {
            // valuesResult[2] lies within ±30 and valuesResult[1] within ±60, so both outputs stay
            // within ±0.06. A 30° roll gives sin 0.5 × 30 = 15, so tiltX = -0.03.
            mListener.sensorChanged(-valuesResult[2]/500, valuesResult[1]/1000, sb.toString());

        }
    }



    void getDeviceOrientation() {
        if (!mSensorAccelerationEnable) {
        // The gravity-sensor vector stands in for accelerometer data, and the inclination matrix
        // is not requested, hence null; getOrientation then fills azimuth, pitch and roll in
        // radians.
        SensorManager.getRotationMatrix(rotationMatrix, null, valuesAccel,
                valuesMagnet);
            SensorManager.getOrientation(rotationMatrix, valuesResult);

        } else {
            // Pitch and roll are estimated from the filtered gravity against 9.8: gravity[1] = 4.9
            // gives atan(0.5) ≈ 0.464 rad. valuesResult[0] is never written on this path, so it
            // stays 0.
            valuesResult[1] = (float) Math.atan(gravity[1]/9.8f);
            valuesResult[2] = (float) Math.atan(-gravity[0]/9.8f);

        }
        // Azimuth becomes degrees, while pitch and roll become sines scaled to ±60 and ±30; the
        // 0.464 rad pitch above yields 0.447 × 60 ≈ 26.8.
        valuesResult[0] = (float) Math.toDegrees(valuesResult[0]);
        valuesResult[1] = (float) Math.sin(valuesResult[1]) * 60;
        valuesResult[2] = (float) Math.sin(valuesResult[2]) * 30;
    }
}
