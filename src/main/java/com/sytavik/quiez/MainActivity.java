/*
 * Runs the home screen. It shows a random entry from the string array HKM_ALYOM, cycles an
 * animated background, and plays a sound while opening quetions when the quiz panel is tapped.
 * Tapping the saying or resuming the screen picks a new one. The options menu offers a share text,
 * an email draft, a store page and a close dialog. One MediaPlayer lives from onCreate to
 * onDestroy, and a timestamp field supports the double-press exit on back.
 */
package com.sytavik.quiez;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.drawable.AnimationDrawable;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import java.util.Random;

public class MainActivity extends AppCompatActivity {
    /**
     * Reloaded from resources on every showRandomSaying call.
     */
    String [] sayings;
    TextView textView;
    /**
     * Time of the last back press in ms. It starts at 0, so the first press only shows the toast.
     */
    long time;
    MediaPlayer storyPlayer;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        // showRandomSaying must run first because it assigns textView. Without it, the listener at
        // the textView line is set on null.
        showRandomSaying();
        LinearLayout quizPanel = findViewById(R.id.quition);
        // One player is created per onCreate, and every tap on quizPanel calls start on that
        // same instance. onDestroy releases it.
        storyPlayer= MediaPlayer.create(this,R.raw.storysound);

        quizPanel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Nothing in this class pauses the player before onDestroy, because onStop is
                // empty, so the sound keeps playing while quetions is in front.
                storyPlayer.start();
                Intent quiz = new Intent(MainActivity.this, quetions.class);
                startActivity(quiz);

            }
        });
        textView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showRandomSaying();
            }
        });
        RelativeLayout animationLayout= findViewById(R.id.animation);
        // The cast requires the layout to give this view an AnimationDrawable background, or it
        // throws ClassCastException. Fade durations are in milliseconds: 10 to fade a frame in,
        // 2000 to fade it out.
        AnimationDrawable animationDrawable =(AnimationDrawable)animationLayout.getBackground();
        animationDrawable.setEnterFadeDuration(10);
        animationDrawable.setExitFadeDuration(2000);
        animationDrawable.run();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menufile, menu);
        return true;
    }
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        // Each branch only starts an activity or shows a dialog, then falls through to the
        // superclass call, which supplies the return value.
        if(id ==R.id.share){
            Intent sendIntent = new Intent();
            sendIntent.setAction(Intent.ACTION_SEND);
            sendIntent.setType("text/plain");
            sendIntent.putExtra(Intent.EXTRA_TEXT, "https://play.google.com/store/apps/details?id=com.sytavik.quiez&hl=ar&gl=US\nتطبيق مسابقة ثقافية");
            startActivity(sendIntent);
        }if(id ==R.id.sendemail){
            Intent email = new Intent(Intent.ACTION_SENDTO);
            email.setData(Uri.parse("mailto:")); // only email apps should handle this
            email.putExtra(Intent.EXTRA_EMAIL, new String[]{"contact@quizapp.example"});
            email.putExtra(Intent.EXTRA_SUBJECT, "تطبيق مسابقة ثقافية");
            email.putExtra(Intent.EXTRA_TEXT, " مرحبا \n  اقتراح بخصوص التطبيق ");
            startActivity(email);
        }if(id ==R.id.morapps){
            Intent moreApps = new Intent(Intent.ACTION_VIEW);
            moreApps.setData(Uri.parse("https://play.google.com/store/apps/developer?id=quiz+app+developer&hl=ar&gl=US"));
            startActivity(moreApps);
        }if(id ==R.id.close ){
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setMessage("هل تريد الخروج من التطبيق؟")
                    .setCancelable(true)
                    .setPositiveButton("لا", new DialogInterface.OnClickListener() {
                        public void onClick(final DialogInterface dialog, final int id) {
                            // This button opens a new MainActivity in place of this one.
                            finish();
                            Intent home = new Intent(getApplicationContext(), MainActivity.class);
                            startActivity(home);
                        }
                    })
                    .setNegativeButton("نعم", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int id) {
                            // Ends the whole process at once, without finishing this activity
                            // first.
                            System.exit(0);
                        }

                    });
            builder.show();
        }
        return super.onOptionsItemSelected(item);

    }


    @Override
    public void onBackPressed() {
        // A press at 5000 stores time 5000. A press at 6500 sees 7000 > 6500 and ends the process,
        // while a press at 8000 would show the toast again and restart the window.
        if (time+2000>System.currentTimeMillis()){
            finish();
            System.exit(0);

        }else{
            Toast.makeText(this, "اضغط مره اخرى للخروج", Toast.LENGTH_SHORT).show();
        }
        time =System.currentTimeMillis();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // onResume also runs after onCreate, so a fresh launch sets the text twice. Each return to
        // this screen shows a new random saying.
        showRandomSaying();
    }
    @Override
    protected void onStop() {
        super.onStop();

    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the player created in onCreate, so the quiz panel must not call start on it
        // after this.
        storyPlayer.release();
    }
    /**
     * Reassigns textView on each call, which onCreate relies on. Random.nextInt throws
     * IllegalArgumentException on an empty array, and since each pick is independent the same
     * saying can repeat.
     */
    public void showRandomSaying(){
        sayings = getResources().getStringArray(R.array.HKM_ALYOM);
        textView = findViewById(R.id.TextView);
        Random rand = new Random();
        int randomNumber = rand.nextInt(sayings.length);
        textView.setText(sayings[randomNumber]);
    }
}
