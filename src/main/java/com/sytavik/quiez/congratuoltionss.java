/*
 * Plays the win screen: an animated background, a sound, and entrance animations on the title, two
 * stars and two score labels. The scores are read from the HIGH_SCORE and LOW_SCORE preferences
 * and multiplied by 2500. The lifecycle methods keep this screen short-lived: it finishes on stop,
 * ends the process on any pause that is not a finish, and back replaces it with MainActivity.
 */
package com.sytavik.quiez;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.graphics.drawable.AnimationDrawable;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

public class congratuoltionss extends AppCompatActivity {
    /**
     * Created and started in onCreate, and released in onDestroy through releaseMediaPlayer.
     */
    private MediaPlayer mediaPlayer;
    TextView congratulation ;
    ImageView star1,star2;
    long time;
    Animation starAnimation , congratulationAnimation ,highScoreAnimation,scoreAnimation;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_congratuoltionss);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        RelativeLayout welcomeLayout= findViewById(R.id.welcome);
        AnimationDrawable animationDrawable =(AnimationDrawable)welcomeLayout.getBackground();
        animationDrawable.setEnterFadeDuration(10);
        // Fade times are in milliseconds, with a 4000 ms fade-out. The cast requires an
        // AnimationDrawable background, or it throws ClassCastException.
        animationDrawable.setExitFadeDuration(4000);
        animationDrawable.run();
        mediaPlayer= MediaPlayer.create(this,R.raw.congratuoltion);
        mediaPlayer.start();

        congratulation=findViewById(R.id.congrat);
        congratulationAnimation = AnimationUtils.loadAnimation(this, R.anim.congratuolions);
        highScoreAnimation=AnimationUtils.loadAnimation(this, R.anim.highscore);
        scoreAnimation=AnimationUtils.loadAnimation(this, R.anim.urscore);
        starAnimation = AnimationUtils.loadAnimation(this, R.anim.start);

        congratulation.setAnimation(congratulationAnimation);

        star1 = findViewById(R.id.star1);
        star2 = findViewById(R.id.star2);
        star1.setAnimation(starAnimation);
        // Both stars share one Animation instance, so they animate with the same timing.
        star2.setAnimation(starAnimation);

        SharedPreferences highScorePrefs ;



        highScorePrefs = getSharedPreferences("HIGH_SCORE", Context.MODE_PRIVATE);

        int highScore = highScorePrefs.getInt("HIGH_SCORE", 0);
        TextView highScoreLabel= findViewById(R.id.highscore);
        TextView scoreLabel= findViewById(R.id.newscor);


            // A stored high score of 6 shows 6 × 2500 = 15000, and a missing key shows 0.
            highScoreLabel.setText("اعلى رصيد حصلت عليه :"+(highScore*2500)+" $");
            highScoreLabel.setAnimation(highScoreAnimation);

            scoreLabel.setText("رصيدك :"+((getSharedPreferences("LOW_SCORE", MODE_PRIVATE).getInt("LOW_SCORE",0)*2500))+" $");
            scoreLabel.setAnimation(scoreAnimation);

    }


    private void releaseMediaPlayer(){
        // Setting the field to null after release makes a second call do nothing.
        if (mediaPlayer!=null){
            mediaPlayer.release();
            mediaPlayer= null;
        }
    }
    @Override
    protected void onPause(){
        super.onPause();
        // The process ends whenever this screen pauses, including on home press or when another
        // activity covers it, but not when back has finished it to open the main screen.
        if (!isFinishing()) System.exit(0);
    }
    @Override
    protected void onStop() {
        super.onStop();
        // Finishing on stop means this screen is not resumed once it leaves view.
        finish();
    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
        finish();
        releaseMediaPlayer();
        if (!isFinishing()) System.exit(0);
    }

    @Override
    public void onBackPressed() {
        // finish comes before startActivity so that isFinishing is already true when onPause runs
        // as MainActivity covers this screen.
        finish();
        Intent in = new Intent(getApplicationContext(), MainActivity.class);
        startActivity(in);
    }
}
