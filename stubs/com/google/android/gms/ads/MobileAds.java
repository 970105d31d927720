// Stand-in for the Google Mobile Ads SDK (not served by any registry here): no ad network, a load
// answers at once with an ad, and show() runs the ad's callbacks at once.
package com.google.android.gms.ads;

import android.content.Context;

import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

public class MobileAds {
    public static void initialize(Context context) {
    }

    public static void initialize(Context context, OnInitializationCompleteListener listener) {
        // Calls back before returning here; the SDK calls back after initialization finishes.
        listener.onInitializationComplete(new InitializationStatus() {
        });
    }
}
