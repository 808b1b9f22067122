/*
 * Builds the parallax screen for the wallpaper id in the intent: Tools supplies its PictureInfo,
 * and each texture becomes a full-screen ImageView in one FrameLayout, so later textures draw on
 * top. SensorInfo is built with its listener in onCreate, started in onResume and stopped in
 * onPause; each tilt report goes to the UI thread and becomes per-layer translations.
 */
package com.w3d.wallpaper.parallax.effect;

import android.app.Activity;
import android.os.Bundle;
import android.widget.FrameLayout;
import android.widget.ImageView;

/**
 * Shows the chosen wallpaper's layers stacked, back to front, and moves each with the tilt.
 */
public class MainActivity extends Activity {
    private SensorInfo mSensorInfo;
    private PictureInfo mPictureInfo;
    private FrameLayout mFrameLayout;
    private ImageView[] mLayers;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mPictureInfo = Tools.getSelectedPictureInfo(
                getIntent().getIntExtra(WallpaperChooserActivity.EXTRA_CHOSEN_WALLPAPER, 0));
        mFrameLayout = new FrameLayout(this);
        // One view per texture; xiYi must hold at least textureIds.length + 6 entries, since layer
        // i reads entries i and i + 6.
        mLayers = new ImageView[mPictureInfo.textureIds.length];
        for (int i = 0; i < mLayers.length; i++) {
            mLayers[i] = new ImageView(this);
            mLayers[i].setScaleType(ImageView.ScaleType.CENTER_CROP);
            mLayers[i].setImageResource(mPictureInfo.textureIds[i]);
            // Enlarged so that the edges stay off the screen while the layer moves.
            mLayers[i].setScaleX(1 + mPictureInfo.xiYi[i]);
            mLayers[i].setScaleY(1 + mPictureInfo.xiYi[i]);
            mFrameLayout.addView(mLayers[i], FrameLayout.LayoutParams.MATCH_PARENT,
                    FrameLayout.LayoutParams.MATCH_PARENT);
        }
        setContentView(mFrameLayout);

        mSensorInfo = new SensorInfo(this);
        mSensorInfo.setSensorCustomEventListener(new SensorInfo.SensorCustomEventListener() {
            @Override
            public void sensorChanged(final float tiltX, final float tiltY, String infoText) {
                // Called on SensorInfo's Timer thread.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        for (int i = 0; i < mLayers.length; i++) {
                            float shift = mPictureInfo.xiYi[i + 6];
                            // With tiltX 0.02, shift 0.5 and a 1080 px wide frame the layer moves
                            // 0.02 * 0.5 * 540 = 5.4 px; before layout the width is 0 and nothing
                            // moves.
                            mLayers[i].setTranslationX(tiltX * shift * mFrameLayout.getWidth() / 2);
                            mLayers[i].setTranslationY(tiltY * shift * mFrameLayout.getHeight() / 2);
                        }
                    }
                });
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reports begin only after this, so the listener set in onCreate is already in place.
        mSensorInfo.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        mSensorInfo.onPause();
    }
}
