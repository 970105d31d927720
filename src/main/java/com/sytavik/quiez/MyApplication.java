/*
 * Keeps at most one app-open ad. loadAd stores the ad when its load callback fires.
 * showAdIfAvailable shows the ad and calls the listener once the ad closes or fails to show, or at
 * once when none is loaded. Each show clears the ad, so loadAd must run again before another ad
 * can show.
 */
package com.sytavik.quiez;

import android.app.Activity;
import android.app.Application;
import android.content.Context;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.appopen.AppOpenAd;

/**
 * Holds the app-open ad: Splash_Screen loads it at start and shows it when its timer ends.
 */
public class MyApplication extends Application {
    private AppOpenAd appOpenAd;

    public void loadAd(Context context) {
        // The ad arrives later through the callback, so a show called before then finds null and
        // goes straight on.
        AppOpenAd.load(context,
                "ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX",
                new AdRequest.Builder().build(),
                new AppOpenAd.AppOpenAdLoadCallback() {
                    @Override
                    public void onAdLoaded(AppOpenAd ad) {
                        appOpenAd = ad;
                    }
                });
    }

    public void showAdIfAvailable(Activity activity, OnShowAdCompleteListener onShowAdCompleteListener) {
        // With no ad loaded the caller goes on at once.
        if (appOpenAd == null) {
            onShowAdCompleteListener.onAdShown();
            return;
        }
        // Set before show so that both outcomes clear the ad and call the listener exactly once.
        appOpenAd.setFullScreenContentCallback(new FullScreenContentCallback() {
            @Override
            public void onAdDismissedFullScreenContent() {
                appOpenAd = null;
                onShowAdCompleteListener.onAdShown();
            }

            @Override
            public void onAdFailedToShowFullScreenContent(AdError adError) {
                appOpenAd = null;
                onShowAdCompleteListener.onAdShown();
            }
        });
        appOpenAd.show(activity);
    }

    public interface OnShowAdCompleteListener {
        void onAdShown();
    }
}
