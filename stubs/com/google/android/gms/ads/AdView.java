// Stand-in for the Google Mobile Ads SDK (not served by any registry here): no ad network, a load
// answers at once with an ad, and show() runs the ad's callbacks at once.
package com.google.android.gms.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

/** A plain empty view where a banner would show. */
public class AdView extends View {
    public AdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Requests nothing here, unlike the SDK, which fetches a banner.
     */
    public void loadAd(AdRequest request) {
    }
}
