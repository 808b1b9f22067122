/*
 * Runs the flow end to end: a tap on the chooser's first thumbnail yields the intent that starts
 * MainActivity, whose layers are checked against the city wallpaper's textures and scales; then a
 * steady accelerometer reading is fed in and each layer's translation is checked against the tilt.
 */
package com.w3d.wallpaper.parallax.effect;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.ImageView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowSensor;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    @Test
    public void showsTheChosenLayersAndMovesThemWithTheTilt() throws Exception {
        WallpaperChooserActivity chooser = Robolectric.buildActivity(WallpaperChooserActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        MyGridView grid = chooser.findViewById(R.id.images_grid_view);
        // Cell 0 holds thumb_city, which is why the expected textures and xiYi below are the city
        // ones.
        grid.performItemClick(grid.getChildAt(0), 0, 0);
        Intent intent = shadowOf(chooser).getNextStartedActivity();

        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class, intent);
        SensorManager sensorManager = (SensorManager) controller.get().getSystemService(Context.SENSOR_SERVICE);
        Sensor accelerometer = ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER);
        // Added before setup(), which runs onCreate and onResume, where SensorInfo is built and
        // started.
        shadowOf(sensorManager).addSensor(accelerometer);
        ViewGroup frame = (ViewGroup) ((ViewGroup) controller.setup().get().findViewById(android.R.id.content)).getChildAt(0);

        int[] textures = {R.drawable.city_1, R.drawable.city_2, R.drawable.city_3};
        float[] xiYi = Tools.getSelectedPictureInfo(R.drawable.thumb_city).xiYi;
        assertEquals(textures.length, frame.getChildCount());
        for (int i = 0; i < textures.length; i++) {
            ImageView layer = (ImageView) frame.getChildAt(i);
            assertEquals(textures[i], shadowOf(layer.getDrawable()).getCreatedFromResId());
            assertEquals(1 + xiYi[i], layer.getScaleX(), 1e-6);
        }

        // A steady tilt, long enough for SensorInfo's low-pass filter to settle on it.
        for (int n = 0; n < 300; n++) {
            shadowOf(sensorManager).sendSensorEventToListeners(
                    SensorEventBuilder.newBuilder(accelerometer, new float[]{-3f, 4f, 8f}).build());
        }
        // Ticks come on SensorInfo's Timer thread; the sleep lets some pass, and idling the main
        // looper then runs the runOnUiThread work they posted.
        Thread.sleep(200);
        shadowOf(Looper.getMainLooper()).idle();
        // About -0.01756 for x from the reading -3, and 0.02269 for y from 4; both use 9.8 in
        // place of the z reading of 8.
        double tiltX = -Math.sin(Math.atan(3 / 9.8)) * 30 / 500;
        double tiltY = Math.sin(Math.atan(4 / 9.8)) * 60 / 1000;
        for (int i = 0; i < textures.length; i++) {
            ImageView layer = (ImageView) frame.getChildAt(i);
            assertEquals(tiltX * xiYi[i + 6] * frame.getWidth() / 2, layer.getTranslationX(), 1e-3);
            assertEquals(tiltY * xiYi[i + 6] * frame.getHeight() / 2, layer.getTranslationY(), 1e-3);
        }
        // Holds only while the last layer's shift factor exceeds the first's, since tiltY is
        // positive and every layer shares the frame height.
        assertTrue(frame.getChildAt(2).getTranslationY() > frame.getChildAt(0).getTranslationY());
    }
}
