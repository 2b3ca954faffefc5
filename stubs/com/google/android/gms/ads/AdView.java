// Stand-in for Google Mobile Ads (not served by any registry here): a plain view that loads no ad,
// so the layout shows only its background as the banner's placeholder.
package com.google.android.gms.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class AdView extends View {

    public AdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Loads nothing, unlike the real AdView, which fetches and shows an ad.
     */
    public void loadAd(AdRequest request) {
    }
}
