// Stand-in for the ads SDK, which is not served here: a banner strip that shows a grey
// placeholder once an ad is loaded.
package com.google.android.gms.ads;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.View;

public class AdView extends View {
    public AdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void loadAd(AdRequest adRequest) {
        // Only paints grey; the SDK requests and shows an ad.
        setBackgroundColor(Color.GRAY);
    }
}
