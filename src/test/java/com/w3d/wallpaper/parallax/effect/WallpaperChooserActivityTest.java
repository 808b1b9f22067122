/*
 * Checks the chooser screen: the adapter's twelve thumbnail ids and their order, the two square
 * columns and their spacing, the intent a tap sends to MainActivity, and the interstitial ad shown
 * on every third tap and loaded again after it.
 */
package com.w3d.wallpaper.parallax.effect;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.google.android.gms.ads.InterstitialAd;

import java.lang.reflect.Field;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class WallpaperChooserActivityTest {
    private WallpaperChooserActivity mActivity;
    private MyGridView mGrid;

    @Before
    public void setUp() {
        mActivity = Robolectric.buildActivity(WallpaperChooserActivity.class).setup().get();
        // Runs main-looper work posted during setup: the grid's size callback and the first ad
        // load.
        shadowOf(Looper.getMainLooper()).idle();
        mGrid = mActivity.findViewById(R.id.images_grid_view);
    }

    @Test
    public void listsThumbnailsInTwoColumnsAndOpensTheTappedOne() {
        int[] ids = {R.drawable.thumb_city, R.drawable.thumb_moon, R.drawable.thumb_unknown,
                R.drawable.thumb_parrot, R.drawable.thumb_sevan, R.drawable.thumb_sea_man,
                R.drawable.thumb_baloon, R.drawable.thumb_shadow, R.drawable.thumb_space,
                R.drawable.thumb_spoke, R.drawable.thumb_trees, R.drawable.thumb_abstract};
        assertEquals(ids.length, mGrid.getAdapter().getCount());
        for (int i = 0; i < ids.length; i++) {
            assertEquals(ids[i], mGrid.getAdapter().getItem(i));
        }
        int width = mGrid.getWidth();
        int image = (int) (width / 2.2f);
        // With a 1080 px grid, image = (int) 490.9 = 490 and spacing = (int) (1080 - 981.8) = 98.
        int spacing = (int) (width - width * 2 / 2.2f);
        assertTrue(width > 0);
        assertEquals(2, mGrid.getNumColumns());
        assertEquals(image, mGrid.getChildAt(3).getWidth());
        assertEquals(image, mGrid.getChildAt(3).getHeight());
        // Child 3 sits in row 1, column 1, one cell plus one gap from the left and from the top.
        assertEquals(image + spacing, mGrid.getChildAt(3).getLeft());
        assertEquals(image + spacing, mGrid.getChildAt(3).getTop());

        mGrid.performItemClick(mGrid.getChildAt(3), 3, 3);
        Intent intent = shadowOf(mActivity).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals(ids[3], intent.getIntExtra(WallpaperChooserActivity.EXTRA_CHOSEN_WALLPAPER, 0));
    }

    @Test
    public void showsTheInterstitialOnEveryThirdTapAndReloadsIt() throws Exception {
        // Reads the private field by its name, so renaming it breaks this test.
        Field field = WallpaperChooserActivity.class.getDeclaredField("interstitial");
        field.setAccessible(true);
        InterstitialAd interstitial = (InterstitialAd) field.get(mActivity);
        assertTrue(interstitial.isLoaded());
        for (int tap = 1; tap <= 6; tap++) {
            mGrid.performItemClick(mGrid.getChildAt(0), 0, 0);
            // Taps 3 and 6 show the ad; on the others it stays loaded.
            boolean shown = tap % 3 == 0;
            // Shown closes the ad at once, and the activity asks for the next one.
            assertEquals(!shown, interstitial.isLoaded());
            assertEquals(shown, interstitial.isLoading());
            // Runs the reload that loadAd posted, so the next tap starts with an ad loaded.
            shadowOf(Looper.getMainLooper()).idle();
            assertTrue(interstitial.isLoaded());
        }
    }
}
