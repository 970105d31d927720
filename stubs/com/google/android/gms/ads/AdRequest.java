// Stand-in for the Google Mobile Ads SDK (not served by any registry here): no ad network, a load
// answers at once with an ad, and show() runs the ad's callbacks at once.
package com.google.android.gms.ads;

public class AdRequest {
    public static class Builder {
        public AdRequest build() {
            return new AdRequest();
        }
    }
}
