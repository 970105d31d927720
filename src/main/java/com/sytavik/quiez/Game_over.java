/*
 * Shows the end-of-game screen with two amounts, each read as an integer from its own private
 * preferences file (HIGH_SCORE, LOW_SCORE) and multiplied by 2500. tryagain starts quetions for
 * another round, and exit asks in a dialog before returning to MainActivity. The screen finishes
 * itself on stop, so back from the next screen does not return here.
 */
package com.sytavik.quiez;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

public class Game_over extends AppCompatActivity {

    /**
     * Time of the last back press in milliseconds. It starts at 0, so the first press always falls
     * in the toast branch.
     */
    long time ;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_game_over);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        TextView highScoreLabel= findViewById(R.id.highscore);
        TextView scoreLabel= findViewById(R.id.newscor);

         SharedPreferences highScorePrefs ;

        highScorePrefs = getSharedPreferences("HIGH_SCORE", Context.MODE_PRIVATE);

        // A missing key reads as 0 and shows 0 $. A stored 4 shows 4 × 2500 = 10000.
        int highScore = highScorePrefs.getInt("HIGH_SCORE", 0);
        highScoreLabel.setText("اعلى رصيد حصلت عليه :"+(highScore*2500)+" $");


        // The current score comes from the separate LOW_SCORE file and uses the same factor, so a
        // stored 3 shows 7500.
        scoreLabel.setText("رصيدك :"+((getSharedPreferences("LOW_SCORE", MODE_PRIVATE).getInt("LOW_SCORE",0)*2500))+" $");
    }

    public void tryagain(View view) {
        Intent intent = new Intent(getApplicationContext(), quetions.class);
        startActivity(intent);
    }

    public void exit(View view) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setMessage("هل تريد الخروج من المسابقة ؟")
                .setCancelable(true)
                .setPositiveButton("لا", new DialogInterface.OnClickListener() {
                    public void onClick(final DialogInterface dialog, final int id) {
                        closeOptionsMenu();
                    }
                })
                .setNegativeButton("خروج", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        finish();
                        Intent home = new Intent(getApplicationContext(), MainActivity.class);
                        startActivity(home);
                    }

                });
        builder.show();

    }
    @Override
    public void onBackPressed() {
        // Two presses within 2000 ms exit. A press at 10000 stores time, and a press at 11500 sees
        // 12000 > 11500, starts MainActivity, then ends the process. time is updated after both
        // branches, so each press opens a new two-second window.
        if (time+2000>System.currentTimeMillis()){
            Intent i = new Intent(Game_over.this, MainActivity.class);
            startActivity(i);
            finish();
            System.exit(0);

        }else{
            Toast.makeText(this, "اضغط مره اخرى للخروج", Toast.LENGTH_SHORT).show();
        }
        time =System.currentTimeMillis();

    }
    @Override
    protected void onStop() {
        finish();
        super.onStop();
    }
    @Override
    protected void onDestroy() {
        finish();
        super.onDestroy();
    }
}
