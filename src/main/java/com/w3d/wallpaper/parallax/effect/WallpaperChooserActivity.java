/*
 * Shows the wallpaper thumbnails in a two-column grid; a tap opens MainActivity with the chosen
 * thumbnail's drawable id as an extra. onCreate builds the id list and wires an ImageAdapter whose
 * image width is recomputed each time the grid reports a new size. It also loads a banner ad and
 * an interstitial ad. Each tap passes through showAds, which reaches the interstitial only on
 * every third tap, before MainActivity is started.
 */
package com.w3d.wallpaper.parallax.effect;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

import java.util.ArrayList;
import java.util.List;

public class WallpaperChooserActivity extends Activity implements AdapterView.OnItemClickListener {
    /**
     * Key under which onItemClick stores the chosen thumbnail drawable id.
     */
    public static final String EXTRA_CHOSEN_WALLPAPER = "extra.chosen.preferences";
    /**
     * List order sets grid order, and onItemClick maps a clicked position back through this list;
     * every id here has a case in Tools.getSelectedPictureInfo.
     */
    private List<Integer> mImagesThumbnailsIds;

    private  InterstitialAd interstitial;
    private AdRequest interstitialAdRequest;
    private int adsShowCount = 0;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wallpaper_choose);
        mImagesThumbnailsIds = new ArrayList<>();
        mImagesThumbnailsIds.add(R.drawable.thumb_city);
        mImagesThumbnailsIds.add(R.drawable.thumb_moon);
        mImagesThumbnailsIds.add(R.drawable.thumb_unknown);
        mImagesThumbnailsIds.add(R.drawable.thumb_parrot);
        mImagesThumbnailsIds.add(R.drawable.thumb_sevan);
        mImagesThumbnailsIds.add(R.drawable.thumb_sea_man);
        mImagesThumbnailsIds.add(R.drawable.thumb_baloon);
        mImagesThumbnailsIds.add(R.drawable.thumb_shadow);
        mImagesThumbnailsIds.add(R.drawable.thumb_space);
        mImagesThumbnailsIds.add(R.drawable.thumb_spoke);
        mImagesThumbnailsIds.add(R.drawable.thumb_trees);
        mImagesThumbnailsIds.add(R.drawable.thumb_abstract);

        final ImageAdapter imageAdapter = new ImageAdapter(this, mImagesThumbnailsIds);
        MyGridView imagesGridView = findViewById(R.id.images_grid_view);
        imagesGridView.setOnGridViewSizeChangeListener(new MyGridView.OnGridViewSizeChangeListener() {
            @Override
            public void onGridViewSizeChanged(MyGridView gridView, int width, int height) {
                Log.i("tags", width +"   jjj   " + height);
                // Each image takes width/2.2 and the remainder becomes spacing, so two columns
                // fill the row. A width of 1100 gives 500-pixel images and 1100 - 2200/2.2 = 100
                // spacing, and 500 + 100 + 500 = 1100. The adapter is refreshed so existing cells
                // take the new width.
                imageAdapter.setImageWidth(width/2.2f);
                imageAdapter.notifyDataSetChanged();
                // Vertical spacing uses the same value, so rows are spaced like columns.
                gridView.setVerticalSpacing((int) (width-width*2/2.2f));
                gridView.setHorizontalSpacing((int) (width-width*2/2.2f));
            }
        });
        imagesGridView.setAdapter(imageAdapter);
        imagesGridView.setNumColumns(2);
        imagesGridView.setOnItemClickListener(this);

        interstitial = new InterstitialAd(this);
        interstitial.setAdUnitId("ca-app-pub-0000000000000000/0000000000");
        interstitialAdRequest = new AdRequest.Builder().build();
        interstitial.setAdListener(new AdListener() {
            public void onAdLoaded() {
                super.onAdLoaded();
            }

            public void onAdClosed() {
                super.onAdClosed();
                // Requests the next interstitial as soon as one is dismissed, so a later third tap
                // can find one ready.
                interstitial.loadAd(interstitialAdRequest);
            }

            // A failed load is not retried here; showAds starts a new load on its next third tap
            // if none is in progress.
            public void onAdFailedToLoad(int errorCode) {
            }
        });

        loadAds();

        AdView adView = findViewById(R.id.adView);
        adView.loadAd(new AdRequest.Builder().build());
    }

    public void loadAds()
    {
        interstitial.loadAd(interstitialAdRequest);
    }

    // Shows an interstitial on every third call
    public void showAds(){
        // Counts of 3, 6, 9 and so on reach the show branch. If no ad is loaded at that moment,
        // that turn is lost rather than carried over to the next tap.
        adsShowCount++;
        if (adsShowCount%3 == 0) {
            Log.i("tags", "ads show");
            if (interstitial.isLoaded()) {
                interstitial.show();
            } else if (!interstitial.isLoading()) {
                loadAds();
            }
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // MainActivity is started whether or not an ad was shown.
        showAds();
        Intent intent = new Intent(this, MainActivity.class);
        // Sends the drawable id, not the grid position.
        intent.putExtra(EXTRA_CHOSEN_WALLPAPER, mImagesThumbnailsIds.get(position));
        startActivity(intent);
    }
}
