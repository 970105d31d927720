/*
 * Shows a splash screen that fades in its title over four seconds, initialises the mobile ads SDK
 * and calls MyApplication.loadAd. After a four-second timer it calls
 * MyApplication.showAdIfAvailable. MainActivity opens only when that call invokes the listener's
 * onAdShown, after which the splash finishes.
 */
package com.sytavik.quiez;

import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.daimajia.androidanimations.library.Techniques;
import com.daimajia.androidanimations.library.YoYo;
import com.google.android.gms.ads.MobileAds;

public class Splash_Screen extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash__screen);
        TextView title = findViewById(R.id.img);
        YoYo.with(Techniques.FadeIn).duration(4000).repeat(0).playOn(title);
        MobileAds.initialize(this);
        ((MyApplication) getApplication()).loadAd(this);
        createTimer();
    }

    private void createTimer() {
        // 4000 ms in total with a tick every 1000 ms. onTick is empty, so only onFinish has an
        // effect.
        final CountDownTimer countDownTimer = new CountDownTimer(4000, 1000) {


            @Override
            public void onTick(long millisUntilFinished) {
            }

            @Override
            public void onFinish() {

                ((MyApplication) getApplication()).showAdIfAvailable(
                        Splash_Screen.this,
                        new MyApplication.OnShowAdCompleteListener() {
                            @Override
                            public void onAdShown() {

                                startMainActivity();
                            }
                        });
            }
        };
        countDownTimer.start();
    }

    /**
     * finish follows startActivity so that back from MainActivity does not return to the splash.
     */
    public void startMainActivity() {
        startActivity(new Intent(this, MainActivity.class));
        finish();
    }
}
