/*
 * Exercises SensorInfo against Robolectric's shadow SensorManager: each test registers only the
 * sensors it needs, start() attaches a listener that keeps the latest tilt and counts calls,
 * readings are sent, and the check waits for timer ticks. tearDown pauses the instance after each
 * test, so every test has to call start().
 */
package com.w3d.wallpaper.parallax.effect;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorManager;

import java.util.concurrent.atomic.AtomicInteger;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowSensor;

@RunWith(RobolectricTestRunner.class)
public class SensorInfoTest {
    private final Context mContext = RuntimeEnvironment.getApplication();
    private final SensorManager mSensorManager = (SensorManager) mContext.getSystemService(Context.SENSOR_SERVICE);
    /**
     * The listener runs on SensorInfo's Timer thread while the test thread reads these, hence the
     * atomic count and the volatile array.
     */
    private final AtomicInteger mCalls = new AtomicInteger();
    private volatile float[] mTilt;
    private SensorInfo mSensorInfo;

    private Sensor addSensor(int type) {
        Sensor sensor = ShadowSensor.newInstance(type);
        shadowOf(mSensorManager).addSensor(sensor);
        return sensor;
    }

    private void start() {
        mSensorInfo = new SensorInfo(mContext);
        mSensorInfo.setSensorCustomEventListener(new SensorInfo.SensorCustomEventListener() {
            @Override
            public void sensorChanged(float tiltX, float tiltY, String infoText) {
                mTilt = new float[]{tiltX, tiltY};
                mCalls.incrementAndGet();
            }
        });
        mSensorInfo.onResume();
    }

    private void send(Sensor sensor, float... values) {
        shadowOf(mSensorManager).sendSensorEventToListeners(SensorEventBuilder.newBuilder(sensor, values).build());
    }

    /** Waits until two more timer ticks have reached the listener. */
    private void awaitTicks() throws InterruptedException {
        int calls = mCalls.get();
        // Two ticks, not one: a tick already under way at the call may have read values from
        // before the last send, but the second starts after it.
        while (mCalls.get() < calls + 2) {
            Thread.sleep(5);
        }
    }

    private void assertTilt(double tiltX, double tiltY) throws InterruptedException {
        awaitTicks();
        assertEquals(tiltX, mTilt[0], 1e-5);
        assertEquals(tiltY, mTilt[1], 1e-5);
    }

    @After
    public void tearDown() {
        mSensorInfo.onPause();
    }

    @Test
    public void gravityAndMagneticSensorsGiveTheOrientation() throws Exception {
        Sensor gravity = addSensor(Sensor.TYPE_GRAVITY);
        Sensor magnet = addSensor(Sensor.TYPE_MAGNETIC_FIELD);
        start();
        send(gravity, -3f, 4f, 8f);
        send(magnet, 0f, 20f, -40f);
        // getOrientation: pitch = asin(-gy / |g|), roll = atan2(-gx, gz).
        double pitch = Math.asin(-4 / Math.sqrt(89));
        double roll = Math.atan2(3, 8);
        // Here the gravity length is sqrt(89), about 9.434, so pitch is about -0.438 and roll
        // about 0.359 rad, giving a tilt of about (-0.0211, -0.0254).
        assertTilt(-Math.sin(roll) * 30 / 500, Math.sin(pitch) * 60 / 1000);
    }

    @Test
    public void withoutMagneticSensorOneAccelerometerReadingMovesGravityFifteenPercent() throws Exception {
        // Registered but sent nothing; with no magnetic sensor the expected tilt uses only the
        // gravity filtered from the accelerometer.
        addSensor(Sensor.TYPE_GRAVITY);
        Sensor accelerometer = addSensor(Sensor.TYPE_ACCELEROMETER);
        start();
        send(accelerometer, -20f, 40f, 0f);
        // gravity = (-3, 6, 0) after one reading.
        assertTilt(-Math.sin(Math.atan(3 / 9.8)) * 30 / 500, Math.sin(Math.atan(6 / 9.8)) * 60 / 1000);
    }

    @Test
    public void noTiltArrivesAfterPause() throws Exception {
        addSensor(Sensor.TYPE_ACCELEROMETER);
        start();
        awaitTicks();
        mSensorInfo.onPause();
        // Lets a tick that had already begun at the pause finish before the count is taken.
        Thread.sleep(50);
        int calls = mCalls.get();
        Thread.sleep(150);
        assertEquals(calls, mCalls.get());
        // Restarted so that tearDown's onPause meets a running instance, as in the other tests.
        mSensorInfo.onResume();
    }
}
