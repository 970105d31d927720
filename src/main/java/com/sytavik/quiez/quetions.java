/*
 * Runs a multiple-choice quiz screen. Questions and their answer sets are read line by line from
 * two asset files into parallel lists, and ShowTXT draws a random question not yet in listShown,
 * fills the four buttons and records it. A tap highlights the buttons and locks them, plays a
 * sound at 1.2 s, and after 3.7 s runs rightAnswer or wrongAnswer; these update the score or wrong
 * count, save progress and call ShowTXT again. Progress, score, wrong count, best score and stars
 * live in separate SharedPreferences files, and the fields holding those files are set only by
 * updateScores and loadstar. Stars are earned at set scores or from a rewarded ad, and are spent
 * on 50/50 or skip. Ten wrong answers, or more than 200 shown questions, end the game and clear
 * the stored progress.
 */
package com.sytavik.quiez;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.graphics.drawable.AnimationDrawable;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.VibrationEffect;
import android.os.Vibrator;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.daimajia.androidanimations.library.Techniques;
import com.daimajia.androidanimations.library.YoYo;
import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import com.google.android.gms.ads.rewarded.RewardedAd;
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Random;
import java.util.Timer;
import java.util.TimerTask;

/**
 * Most int fields come in pairs. One holds the value last read from storage (Score, wrong,
 * savedStars), and the other holds the pending value to write (newScore, newWrong, stars).
 */
public class quetions extends AppCompatActivity implements View.OnClickListener {
    Button btn_one, btn_two, btn_three, btn_four;
    TextView tv_question,skip,fiftyFifty;
    /**
     * This is the 1-based position of the correct button, parsed from the fifth comma field of the
     * answer line. The values 1 to 4 map to btn_one through btn_four.
     */
    private int answer;
    /**
     * Line i of qu.txt here matches line i of an.txt in listAn, so one random index selects both
     * the question and its answers.
     */
    final ArrayList<String> listQu = new ArrayList<>();
    final ArrayList<String> listAn = new ArrayList<>();
    Random random;
    MediaPlayer mediaPlayer;
    /**
     * This is refreshed from the "LOW_SCORE" file on each updateScores, and rightAnswer adds to
     * it.
     */
    private int Score;
    private RewardedAd rewardedAd;
    /**
     * One field is reassigned by every scheduled sound, and each TimerTask cancels it after
     * playing.
     */
    Timer timer;
    MediaPlayer mediaPlayerright;
    MediaPlayer mediaPlayerwrong;
    SharedPreferences highScorePrefs;
    TextView scorelabel;
    TextView highScorelabel;
    SharedPreferences.Editor highScoreEditor;
    /**
     * This is the count about to be written by savestar. Callers set it from savedStars plus or
     * minus a delta.
     */
    private int stars;
    private int savedStars;
    SharedPreferences starPrefs;
    SharedPreferences.Editor starEditor;
    TextView wrongs;
    /**
     * This is the wrong count last read from the "LOW_SCORRE" file. wrongAnswer adds one to it to
     * form newWrong.
     */
    private int wrong;
    SharedPreferences wrongPrefs;
    SharedPreferences.Editor wrongEditor;
    private int newWrong;
    TextView starLabel;
    AdRequest adRequest;
    SharedPreferences sharedPreferences;
    SharedPreferences.Editor editor;
    private int newScore;
    SharedPreferences.Editor scoreEditor;
    SharedPreferences scorePrefs;
    TextView questionCount;
    ImageView rightIcon;
    ImageView wrongIcon;
    /**
     * These are the question texts already shown, kept as JSON under "tasklist" in the "MEME"
     * file. The list's size drives both the end-of-game check and the progress label.
     */
    ArrayList<String> listShown = new ArrayList<>();
    AnimationDrawable rootAnimation;
    AnimationDrawable rightAnimation1;
    AnimationDrawable rightAnimation2;
    AnimationDrawable rightAnimation3;
    AnimationDrawable rightAnimation4;
    AnimationDrawable wrongAnimation1;
    AnimationDrawable wrongAnimation2;
    AnimationDrawable wrongAnimation3;
    AnimationDrawable wrongAnimation4;
    AnimationDrawable yellowAnimation1;
    AnimationDrawable yellowAnimation2;
    AnimationDrawable yellowAnimation3;
    AnimationDrawable yellowAnimation4;
    AdView mAdView ;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_quetions);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        // loadRewardedAd on the next line sends this field, so it must be built first.
        adRequest = new AdRequest.Builder().build();
        loadRewardedAd();
        fiftyFifty = findViewById(R.id.bfifty);
        skip = findViewById(R.id.skip);
        btn_one = findViewById(R.id.btn_one);
        btn_one.setOnClickListener(this);
        btn_two = findViewById(R.id.btn_two);
        btn_two.setOnClickListener(this);
        btn_three = findViewById(R.id.btn_three);
        btn_three.setOnClickListener(this);
        btn_four = findViewById(R.id.btn_four);
        btn_four.setOnClickListener(this);
        tv_question = findViewById(R.id.tv_question);

        MobileAds.initialize(quetions.this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {
            }
        });

        MobileAds.initialize(this, initializationStatus -> {
        });

        // Create an ad request.
        mAdView = findViewById(R.id.adView);
        // This local request is used only for the banner and shadows the field used for rewarded
        // ads.
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);

        // This runs before loadData, while listShown is still the empty field value, so the
        // progress label starts at "200/0".
        updateScores();
        random = new Random();
        try {
            // Read  File Content
            InputStream iss = getAssets().open("qu.txt");
            InputStreamReader isrr = new InputStreamReader(iss);
            BufferedReader brr = new BufferedReader(isrr);
            String linee;
            while ((linee = brr.readLine()) != null) {
                listQu.add(linee);
            }
            brr.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
        try {
            // Read  File Content
            InputStream is = getAssets().open("an.txt");
            InputStreamReader isr = new InputStreamReader(is);
            BufferedReader br = new BufferedReader(isr);
            String line;
            while ((line = br.readLine()) != null) {
                listAn.add(line);
            }
            br.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
        // This replaces the empty field list with the saved one, so a game resumes where it
        // stopped.
        loadData();
        // loadstar sets starLabel and savedStars. updateFiftyIcon, updateSkipIcon and savestar all
        // depend on them.
        loadstar();
        // An empty shown list means a new game, so the stored score is wiped too. scorePrefs is
        // available here only because updateScores ran above.
        if(listShown.size()==0){
            scoreEditor = scorePrefs.edit();
            scoreEditor.remove("LOW_SCORE");
            scoreEditor.clear();
            scoreEditor.apply();
            newScore=0;
        }

        ShowTXT();
        updateFiftyIcon();
        updateSkipIcon();
        // The root layout's background must be an AnimationDrawable, or this cast throws.
        rootAnimation = (AnimationDrawable) findViewById(R.id.root_layout).getBackground();
        rootAnimation.setEnterFadeDuration(10);
        rootAnimation.setExitFadeDuration(4000);
        rootAnimation.start();
        // Each button gets its own new drawable instance, which showSolution later replaces and
        // starts.
        btn_one.setBackground(getResources().getDrawable(R.drawable.animation));
        btn_two.setBackground(getResources().getDrawable(R.drawable.animation));
        btn_three.setBackground(getResources().getDrawable(R.drawable.animation));
        btn_four.setBackground(getResources().getDrawable(R.drawable.animation));
    }

    @Override
    public void onClick(View v) {
        // Each case compares its button's position with answer. A wrong tap marks the tapped
        // button, marks the correct one, and schedules wrongAnswer and the wrong sound.
        switch (v.getId()) {
            case R.id.btn_one:
                if (answer == 1) {
                    // The next question is only scheduled here. showSolution disables all four
                    // buttons and skip at once, so a second tap cannot schedule another advance.
                    nextRight();
                    timerrightaudio();
                    showSolution(answer);
                } else {
                    // showSolutionWrong1 also calls disableAnswers, so this branch locks the
                    // buttons just as the right branch does.
                    showSolutionWrong1();
                    showSolutionGreen();
                    nextWrong();
                    timerwrongaudio();
                }
                break;
            case R.id.btn_two:
                if (answer == 2) {
                    nextRight();
                    timerrightaudio();
                    showSolution(answer);
                } else {
                    showSolutionWrong2();
                    showSolutionGreen();
                    nextWrong();
                    timerwrongaudio();
                }
                break;
            case R.id.btn_three:
                if (answer == 3) {
                    nextRight();
                    timerrightaudio();
                    showSolution(answer);
                } else {
                    showSolutionWrong3();
                    showSolutionGreen();
                    nextWrong();
                    timerwrongaudio();
                }
                break;
            case R.id.btn_four:
                if (answer == 4) {
                    nextRight();
                    timerrightaudio();
                    showSolution(answer);
                } else {
                    showSolutionWrong4();
                    showSolutionGreen();
                    nextWrong();
                    timerwrongaudio();
                }
                break;
        }
    }
    /**
     * This frees the intro sound player and nulls it, so the next release call does nothing.
     */
    private void releaseMediaPlayer() {
        if (mediaPlayer != null) {
            mediaPlayer.release();

            mediaPlayer = null;
        }
    }
    /**
     * This frees the player for the right-answer sound, so repeated answers do not pile up
     * players.
     */
    private void releaseMediaPlayerRight() {
        if (mediaPlayerright != null) {
            mediaPlayerright.release();

            mediaPlayerright = null;
        }
    }
    /**
     * This frees the player for the wrong-answer sound before a new one is created.
     */
    private void releaseMediaPlayerWrong() {
        if (mediaPlayerwrong != null) {
            mediaPlayerwrong.release();

            mediaPlayerwrong = null;
        }
    }
    /**
     * This either shows a fresh question or ends the game. It is called at startup, after every
     * answer, and on restart.
     */
    public void ShowTXT() {
        // The previous intro sound is released before a new player is created for this question.
        releaseMediaPlayer();
   // Questions keep coming while at most 200 have been shown. Once listShown holds 201 entries,
   // the else branch ends the game.
   if (listShown.size() < 201) {
                mediaPlayer = MediaPlayer.create(this, R.raw.shotext);
                mediaPlayer.start();
               // This re-enables the helpers that disableAnswers or a used 50/50 or skip turned
               // off.
               skip.setEnabled(true);
               fiftyFifty.setEnabled(true);
               updateFiftyIcon();
               updateSkipIcon();
               btn_one.clearAnimation();
               btn_two.clearAnimation();
               btn_three.clearAnimation();
               btn_four.clearAnimation();
               btn_one.setEnabled(true);
               btn_two.setEnabled(true);
               btn_three.setEnabled(true);
               btn_four.setEnabled(true);
               animation();
                Random r = new Random();
                // The index is drawn from the whole list and may hit an already shown question,
                // which the loop below rejects.
                int randomInt = r.nextInt(listQu.size());
                String myQu = listQu.get(randomInt);
                boolean unseen = true;

                // A question already in listShown is rejected by calling ShowTXT again, which
                // draws a fresh random index and replays the intro sound and animations. This
                // repeats until an unseen question comes up, so each retry nests one call deeper.
                for (int i = 0; i < listShown.size(); i++) {
                    if (myQu.equals(listShown.get(i))) {
                        ShowTXT();
                        unseen = false;
                        break;
                    }
                }
                if (unseen) {
                    tv_question.setText(listQu.get(randomInt));
                    // A line such as "a,b,c,d,3" puts a to d on the buttons and sets answer to 3.
                    // Answer texts therefore cannot contain commas.
                    String[] an = listAn.get(randomInt).split(",");
                    btn_one.setText(an[0]);
                    btn_two.setText(an[1]);
                    btn_three.setText(an[2]);
                    btn_four.setText(an[3]);
                    answer = Integer.parseInt(an[4]);
                    // This runs before the add below, so the progress label shows how many
                    // questions came before this one.
                    updateScores();
                    // The question text is stored rather than the index, so two identical lines in
                    // qu.txt count as one.
                    listShown.add(listQu.get(randomInt));
                }
            }
            else {
                tv_question.setText("");
                btn_one.setText("");
                btn_two.setText("");
                btn_three.setText("");
                btn_four.setText("");
                // updateScores runs before removeData, so the labels keep their final values while
                // progress is cleared.
                Intent intent = new Intent(this, congratuoltionss.class);
                startActivity(intent);
                updateScores();
                removeData();
            }

    }

    /**
     * This opens the game-over screen and resets the stored progress, the wrong count and the
     * stars. The score file is left as it is.
     */
    private void GameOver() {

        Intent intent = new Intent(this, Game_over.class);
        startActivity(intent);
        // apply() updates the in-memory preferences at once, so the updateScores that follows
        // already reads the cleared values.
        removeData();
        updateScores();
    }

  public void rightAnswer() {
        // The view is looked up on each call, because the field is not set in onCreate.
        rightIcon = findViewById(R.id.scorr);
        // Score holds the value last read from the "LOW_SCORE" file, so each correct answer adds 2
        // points, e.g. 8 becomes 10. This must run before theStars, which switches on newScore.
        newScore = Score + 2;
        theStars();

        Toast toast=Toast.makeText(getApplicationContext(),"احسنت!جواب صح",Toast.LENGTH_SHORT);
        toast.setGravity(Gravity.TOP, 0, 20);
        toast.show();

        // This saves listShown, which already holds the question just answered, because ShowTXT
        // added it when shown.
        saveData();
        // This saves newScore when it is higher than the stored value, but the label still shows
        // the old Score. For example, with 8 stored and newScore at 10, the label reads 8 and 10
        // is saved. ShowTXT's own updateScores then reads 10.
        updateScores();
        YoYo.with(Techniques.Bounce)
                .duration(600)
                .repeat(1)
                .playOn(rightIcon);
        // A new question follows right away. Its ShowTXT call also reloads Score from storage.
        ShowTXT();
    }

    public void wrongAnswer() {
        wrongIcon = findViewById(R.id.wronge);
        // For example, a stored count of 9 becomes 10 here, which triggers the game-over branch
        // below.
        newWrong = wrong + 1;
        Toast toast = Toast.makeText(this, "جواب خاطيء", Toast.LENGTH_SHORT);
        toast.setGravity(Gravity.TOP, 0, 20);
        toast.show();
        toast.show();
        // listShown is saved even on a wrong answer, so the missed question is not drawn again.
        saveData();

        updateScores();

        YoYo.with(Techniques.Shake)
                .duration(850)
                .repeat(1)
                .playOn(wrongIcon);

        // updateScores has already saved 10 by this point. GameOver then clears it, and ShowTXT
        // below still runs with the now-empty shown list.
        if (newWrong == 10) {
            MediaPlayer tenErrors = MediaPlayer.create(quetions.this, R.raw.tenerrors);
            // This player is not held in a field, so it releases itself when playback ends.
            tenErrors.setOnCompletionListener(MediaPlayer::release);
            tenErrors.start();
            GameOver();
        }
        ShowTXT();
    }

    /**
     * These are the entry animations for a new question. Buttons one and three zoom in from the
     * left, and buttons two and four from the right.
     */
    public void animation() {
        YoYo.with(Techniques.RubberBand)
                .duration(1000)
                .repeat(0)
                .playOn(tv_question);

        YoYo.with(Techniques.ZoomInLeft)
                .duration(1300)
                .repeat(0)
                .playOn(btn_one);

        YoYo.with(Techniques.ZoomInLeft)
                .duration(1300)
                .repeat(0)
                .playOn(btn_three);

        YoYo.with(Techniques.ZoomInRight)
                .duration(1300)
                .repeat(0)
                .playOn(btn_two);

        YoYo.with(Techniques.ZoomInRight)
                .duration(1300)
                .repeat(0)
                .playOn(btn_four);
    }

    /**
     * Gson turns listShown into a JSON array of strings. apply() updates the preferences in memory
     * at once and writes them to disk in the background.
     */
    private void saveData() {
        sharedPreferences = getSharedPreferences("MEME", MODE_PRIVATE);
        editor = sharedPreferences.edit();
        Gson gson = new Gson();
        String json = gson.toJson(listShown);
        editor.putString("tasklist", json);
        editor.apply();
    }

    /**
     * This also sets sharedPreferences, which removeData later edits. If nothing was saved,
     * getString returns null, Gson returns null for it, and a new empty list is used.
     */
    private void loadData() {
        sharedPreferences = getSharedPreferences("MEME", MODE_PRIVATE);
        Gson gson = new Gson();
        String json = sharedPreferences.getString("tasklist", null);
        // Elements are typed as Object, but Gson reads JSON strings back as String, so the equals
        // checks in ShowTXT still match question texts.
        Type type = new TypeToken<ArrayList<Object>>() {
        }.getType();
        listShown = gson.fromJson(json, type);
        if (listShown == null) {
            listShown = new ArrayList<>();
        }
    }

    /**
     * clear() on each editor empties the whole file, not just the named key. sharedPreferences is
     * set by loadData and the other two files by updateScores and loadstar, so those must run
     * first.
     */
    public void removeData() {
        editor = sharedPreferences.edit();
        editor.remove("tasklist");
        editor.clear();
        editor.apply();
        // The in-memory list is emptied as well, so the progress label and the end-of-game check
        // start again from zero.
        listShown.clear();
// delete from wrong points
        wrongEditor = wrongPrefs.edit();
        wrongEditor.remove("LOW_SCORRE");
        wrongEditor.clear();
        wrongEditor.apply();
        // Setting this to zero stops the next updateScores from writing the old pending count
        // back.
        newWrong = 0;
        // delete from Stars
        starEditor = starPrefs.edit();
        starEditor.remove("LOW_STAR");
        starEditor.clear();
        starEditor.apply();
        // savedStars is left unchanged here. Callers that need the zero shown must call loadstar
        // afterwards, as the restart handler does.
        stars = 0;

    }

    /**
     * Each of the three sections reads an intent extra, using the in-memory value as the default,
     * and then sets the label from storage. A pending value is written only when it is larger than
     * the stored one, so this path never lowers a stored count.
     */
    private void updateScores() {
        //Score
        Intent intent = getIntent();
        scorelabel = findViewById(R.id.scor);
        highScorelabel = findViewById(R.id.record);
        wrongs = findViewById(R.id.wrongs);
        int score = intent.getIntExtra("SCRE", Score);
        scorelabel.setText(score + "");
        scorePrefs = getSharedPreferences("LOW_SCORE", MODE_PRIVATE);
        // This reload is what makes Score follow the file. rightAnswer builds newScore from this
        // value.
        Score = scorePrefs.getInt("LOW_SCORE", 0);
        // A stale or reset newScore that is not above the stored score is never written.
        if (Score < newScore) {
            scorelabel.setText(Score + "");
            scoreEditor = scorePrefs.edit();
            scoreEditor.putInt("LOW_SCORE", newScore);
            scoreEditor.apply();
        } else {
            scorelabel.setText(Score + "");
        }

        // Wrong answers so far
        int wrongCount = intent.getIntExtra("SCORRE", wrong);
        // The label shows the wrong count next to the limit of ten, for example "10/3".
        wrongs.setText("10/" + wrongCount);
        wrongPrefs = getSharedPreferences("LOW_SCORRE", MODE_PRIVATE);
        wrong = wrongPrefs.getInt("LOW_SCORRE", 0);
        // The same larger-than rule as the score. newWrong, set by wrongAnswer, is written only
        // when it exceeds the stored count.
        if (wrong < newWrong) {
            wrongs.setText("10/" + wrong);
            wrongEditor = wrongPrefs.edit();
            wrongEditor.putInt("LOW_SCORRE", newWrong);
            wrongEditor.apply();

        } else {
            wrongs.setText("10/" + wrong);
        }

        // High score
        int highScore = intent.getIntExtra("SCORE", newScore);
        highScorelabel.setText(highScore + "");
        // The best score has its own file, and neither removeData nor the restart handler clears
        // it.
        highScorePrefs = getSharedPreferences("HIGH_SCORE", MODE_PRIVATE);
        int savedHighScore = highScorePrefs.getInt("HIGH_SCORE", 0);
        // This compares the stored score against the best score on record, but saves newScore as
        // the new best.
        if (Score > savedHighScore) {
            YoYo.with(Techniques.Tada)
                    .duration(1300)
                    .repeat(0)
                    .playOn(highScorelabel);
            // The balance shown is the score times 2500. For example, a newScore of 10 appears as
            // 25000.
            highScorelabel.setText("رصيدك" + "\n" + newScore * 2500 + " " + "$");
            highScorelabel.setTextColor(getResources().getColor(R.color.color_start));
            highScoreEditor = highScorePrefs.edit();
            highScoreEditor.putInt("HIGH_SCORE", newScore);
            highScoreEditor.apply();
        } else {
            // If nothing is beaten, the saved best score is shown, scaled by the same factor.
            highScorelabel.setText("اعلى رصيد" + "\n" + savedHighScore * 2500 + " " + "$");
            highScorelabel.setTextColor(getResources().getColor(R.color.color_start));
        }
        // Every score refresh also refreshes the question counter.
        displayQuestionCount();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // This menu holds the share, email, more-apps, close and restart items handled below.
        getMenuInflater().inflate(R.menu.menufileloop, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        // The share item sends a plain-text link through ACTION_SEND, so the user picks the target
        // app.
        if (id == R.id.share) {
            Intent intent = new Intent(Intent.ACTION_SEND);
            intent.setType("text/plain");
            intent.putExtra(Intent.EXTRA_TEXT, "https://play.google.com/store/apps/details?id=com.sytavik.quiez&hl=ar&gl=US" + "\n");
            startActivity(intent);
        }
        // A "mailto:" URI with ACTION_SENDTO limits the choice to email apps, with the address,
        // subject and body filled in.
        if (id == R.id.sendemail) {
            Intent Email = new Intent(Intent.ACTION_SENDTO);
            Email.setData(Uri.parse("mailto:"));
            Email.putExtra(Intent.EXTRA_EMAIL, new String[]{"support@quizapp.example"});
            Email.putExtra(Intent.EXTRA_SUBJECT, "تطبيق مسابقة ثقافية");
            Email.putExtra(Intent.EXTRA_TEXT, " مرحبا " + "\n" + "  اقتراح بخصوص التطبيق ");
            startActivity(Email);
        }

        if (id == R.id.morapps) {
            Intent apps = new Intent(Intent.ACTION_VIEW);
            apps.setData(Uri.parse("https://play.google.com/store/apps/developer?id=Quiz+Studio&hl=ar&gl=US"));
            startActivity(apps);
        }
        if (id == R.id.close) {
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setMessage("هل تريد الخروج من المسابقة؟")
                    .setCancelable(true)
                    .setPositiveButton("NO", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            closeOptionsMenu();
                        }
                    })
                    .setNegativeButton("YES", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // This ends the whole process at once, without the normal activity
                            // finish.
                            System.exit(0);
                        }
                    });
            builder.show();
        }

        if (id == R.id.loop) {
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setMessage("هل تريد البدء من جديد؟")
                    .setCancelable(true)
                    .setPositiveButton("NO", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            closeOptionsMenu();
                        }
                    })
                    .setNegativeButton("YES", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // removeData clears shown questions, wrong count and stars. The score
                            // file is cleared here because removeData leaves it untouched.
                            removeData();
                            scoreEditor = scorePrefs.edit();
                            scoreEditor.remove("LOW_SCORE");
                            scoreEditor.clear();
                            scoreEditor.apply();
                            // newScore is zeroed so the following updateScores does not write the
                            // old score back.
                            newScore=0;
                            updateScores();
                            // loadstar brings savedStars and the label in line with the stars that
                            // removeData cleared.
                            loadstar();
                            ShowTXT();
                        }
                    });
            builder.show();

        }
        return super.onOptionsItemSelected(item);
    }

    private void displayQuestionCount() {
        questionCount = findViewById(R.id.questions);
        // The counter has a fixed total of 200 and shows how many questions have been shown, for
        // example "200/5".
        questionCount.setText("200" + "/" + listShown.size());
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Only the intro player is released when the screen stops.
        releaseMediaPlayer();
    }

    /**
     * Fresh drawables reset all four buttons, and only the correct button's animation starts, so a
     * right answer highlights that button alone.
     */
    private void showSolution(int answer) {
        btn_one.setBackground(getResources().getDrawable(R.drawable.animation));
        btn_two.setBackground(getResources().getDrawable(R.drawable.animation));
        btn_three.setBackground(getResources().getDrawable(R.drawable.animation));
        btn_four.setBackground(getResources().getDrawable(R.drawable.animation));
        rightAnimation1= (AnimationDrawable) btn_one.getBackground();
        rightAnimation2= (AnimationDrawable) btn_two.getBackground();
        rightAnimation3= (AnimationDrawable) btn_three.getBackground();
        rightAnimation4= (AnimationDrawable) btn_four.getBackground();
        switch (answer) {
            case 1:
                rightAnimation1.start();
                break;
            case 2:
                rightAnimation2.start();
                break;
            case 3:
                rightAnimation3.start();
                break;
            case 4:
                rightAnimation4.start();
                break;
        }
        disableAnswers();
    }

    /**
     * This costs two stars and blanks and disables two wrong answers. With 5 stars, 3 are saved
     * and loadstar then shows 3.
     */
    public void onFiftyfifty(View view) {
        // savedStars is the count last loaded from storage, and stars is the value about to be
        // saved.
        stars=savedStars;
        // stars>1 means at least two stars, which matches the threshold in updateFiftyIcon.
        if(stars>1) {
            MediaPlayer story = MediaPlayer.create(quetions.this, R.raw.story);
            story.setOnCompletionListener(MediaPlayer::release);
            story.start();
            // The 50/50 button stays disabled until ShowTXT enables it for the next question.
            fiftyFifty.setEnabled(false);
            stars = savedStars - 2;
            savestar();
            loadstar();
            // For answer 1 or 4, buttons two and three are removed. For answer 2 or 3, buttons one
            // and four are removed. Either way, the correct one and one wrong answer remain.
            if (answer == 1) {
                btn_two.setText("");
                btn_three.setText("");
                btn_two.setEnabled(false);
                btn_three.setEnabled(false);
                updateFiftyIcon();
                updateSkipIcon();
            } else if (answer == 2) {
                btn_one.setText("");
                btn_four.setText("");
                btn_one.setEnabled(false);
                btn_four.setEnabled(false);
                updateFiftyIcon();
                updateSkipIcon();
            } else if (answer == 3) {
                btn_one.setText("");
                btn_four.setText("");
                btn_one.setEnabled(false);
                btn_four.setEnabled(false);
                updateFiftyIcon();
                updateSkipIcon();
            } else if (answer == 4) {
                btn_two.setText("");
                btn_three.setText("");
                btn_two.setEnabled(false);
                btn_three.setEnabled(false);
                updateFiftyIcon();
                updateSkipIcon();
            }
        }else{
            // With too few stars, the icon switches to its no-star form and a dialog offers a
            // rewarded ad. Only the negative button, adShow, acts.
            fiftyFifty.setBackgroundResource(R.drawable.nostar_fiffty_fiffty);
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setMessage("ليس لديك نجوم كافية! شاهد اعلان للحصول على نجوم ؟")
                    .setCancelable(true)
                    .setPositiveButton("لا", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            closeOptionsMenu();
                        }
                    })
                    .setNegativeButton("شاهد", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            adShow();

                        }
                    });
            builder.show();
        }
    }

    public void changquz(View view) {
        stars=savedStars;
        // Skipping costs four stars. It then counts as a correct answer: the solution is shown and
        // rightAnswer runs after the delay, so the score also rises by 2.
        if(stars>3) {
            MediaPlayer story = MediaPlayer.create(quetions.this, R.raw.story);
            story.setOnCompletionListener(MediaPlayer::release);
            story.start();
            skip.setEnabled(false);
            stars=savedStars-4;
            savestar();
            loadstar();
            // All four cases do the same work. Any value other than 1 to 4 takes the stars but
            // schedules nothing.
            switch (answer) {
                case 1:
                    showSolution(answer);
                    nextRight();
                    timerrightaudio();
                    updateSkipIcon();
                    break;
                case 2:
                    showSolution(answer);
                    nextRight();
                    timerrightaudio();
                    updateSkipIcon();
                    break;
                case 3:
                    showSolution(answer);
                    nextRight();
                    timerrightaudio();
                    updateSkipIcon();
                    break;
                case 4:
                    showSolution(answer);
                    nextRight();
                    timerrightaudio();
                    updateSkipIcon();
                    break;
            }
        }
        else{
            // With too few stars, skip gets this background and the same ad offer as 50/50.
            skip.setBackgroundResource(R.drawable.skip);
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setMessage("ليس لديك نجوم كافية! شاهد اعلان للحصول على نجوم ؟")
                    .setCancelable(true)
                    .setPositiveButton("لا", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            closeOptionsMenu();
                        }
                    })
                    .setNegativeButton("شاهد", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            adShow();
                        }
                    });
            builder.show();
        }

    }
    /**
     * The two-star threshold matches onFiftyfifty. It reads savedStars, so it is correct only
     * after loadstar has run.
     */
    public void updateFiftyIcon(){
        if (savedStars>1){
            fiftyFifty.setBackgroundResource(R.drawable.fiffty_fiffty);
        }else{
            fiftyFifty.setBackgroundResource(R.drawable.nostar_fiffty_fiffty);
        }
    }
    /**
     * The four-star threshold matches changquz, and it also reads savedStars.
     */
    public void updateSkipIcon() {
        if (savedStars>3) {
            skip.setBackgroundResource(R.drawable.custom_skip);
        }else{
            skip.setBackgroundResource(R.drawable.custom_cancelskip);
        }

    }

    public void  nextRight (){
        // Ticks are ignored. rightAnswer runs once after 3.7 s, which leaves time for the
        // highlight animation and the sound scheduled at 1.2 s.
        new CountDownTimer(3700, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {

            }

            @Override
            public void onFinish() {
                rightAnswer();

            }
        }.start();
    }

    public void nextWrong(){
        // Only onFinish matters here: wrongAnswer runs 3.7 s after the wrong tap.
        new CountDownTimer(3700, 3000) {
            @Override
            public void onTick(long millisUntilFinished) {

            }

            @Override
            public void onFinish() {
                wrongAnswer();

            }
        }.start();
    }
    /**
     * The tapped wrong button gets the wrong-answer drawable and animation, and then all answers
     * are locked.
     */
    public void showSolutionWrong1(){
        btn_one.clearAnimation();
        btn_one.setBackground(getResources().getDrawable(R.drawable.animationwrong));
        wrongAnimation1= (AnimationDrawable) btn_one.getBackground();
        wrongAnimation1.start();
        disableAnswers();
    }
    public void showSolutionWrong2(){
        btn_two.clearAnimation();
        btn_two.setBackground(getResources().getDrawable(R.drawable.animationwrong));
        wrongAnimation2= (AnimationDrawable) btn_two.getBackground();
        wrongAnimation2.start();
        disableAnswers();
    }
    public void showSolutionWrong3(){
        btn_three.clearAnimation();
        btn_three.setBackground(getResources().getDrawable(R.drawable.animationwrong));
        wrongAnimation3= (AnimationDrawable) btn_three.getBackground();
        wrongAnimation3.start();
        disableAnswers();
    }
    public void showSolutionWrong4(){
        btn_four.clearAnimation();
        btn_four.setBackground(getResources().getDrawable(R.drawable.animationwrong));
        wrongAnimation4= (AnimationDrawable) btn_four.getBackground();
        wrongAnimation4.start();
        disableAnswers();
    }
    /**
     * The correct button gets the right-answer drawable, so after a wrong tap both the miss and
     * the solution are visible.
     */
    private void showSolutionGreen() {
        switch (answer) {
            case 1:
                btn_one.setBackground(getResources().getDrawable(R.drawable.animationright));
                yellowAnimation1 = (AnimationDrawable)btn_one.getBackground();
                yellowAnimation1.start();
                break;
            case 2:
                btn_two.setBackground(getResources().getDrawable(R.drawable.animationright));
                yellowAnimation2 = (AnimationDrawable)btn_two.getBackground();
                yellowAnimation2.start();
                break;
            case 3:
                btn_three.setBackground(getResources().getDrawable(R.drawable.animationright));
              yellowAnimation3 = (AnimationDrawable)btn_three.getBackground();
                yellowAnimation3.start();
                break;
            case 4:
                btn_four.setBackground(getResources().getDrawable(R.drawable.animationright));
                yellowAnimation4 = (AnimationDrawable)btn_four.getBackground();
                yellowAnimation4.start();
                break;
        }
    }

    /**
     * java.util.Timer runs its task on a background thread. After 1.2 s it plays the wrong sound,
     * vibrates for 500 ms, and cancels the timer so the thread ends.
     */
    public void timerwrongaudio() {
        timer = new Timer();
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                audiowrong();
                vibration();
                timer.cancel();
            }
        }, 1200);
    }

    /**
     * Any earlier wrong-sound player is freed before a new one is created and started.
     */
    public void audiowrong(){
        releaseMediaPlayerWrong();
        mediaPlayerwrong=MediaPlayer.create(this,R.raw.wronge);
        mediaPlayerwrong.start();
    }
    /**
     * This is the right-answer counterpart of timerwrongaudio. It plays a sound after 1.2 s and
     * has no vibration.
     */
    public void timerrightaudio() {
        timer = new Timer();
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
               audioright();
               timer.cancel();

            }
        }, 1200);
    }
    /**
     * Any earlier right-sound player is freed before a new one is created and started.
     */
    public void audioright(){
        releaseMediaPlayerRight();
        mediaPlayerright=MediaPlayer.create(this,R.raw.right);
        mediaPlayerright.start();
    }

    /**
     * This disables all four answer buttons and skip. ShowTXT enables them again for the next
     * question.
     */
    public void disableAnswers() {
        skip.setEnabled(false);
        btn_one.setEnabled(false);
        btn_two.setEnabled(false);
        btn_three.setEnabled(false);
        btn_four.setEnabled(false);
    }

    /**
     * This runs after newScore is set and before it is saved. A newScore of 2 (the first correct
     * answer) gives 2 stars, and each score listed below gives 1. For example, going from 18 to 20
     * adds one star.
     */
    public void theStars() {

        switch (newScore) {
            case 2:
                stars=savedStars+2;
                savestar();
                loadstar();
                break;
            case 10:
            case 20:
            case 30:
            case 40:
            case 50:
            case 60:
            case 70:
            case 80:
            case 90:
            case 100:
            case 110:
            case 120:
            case 130:
            case 140:
            case 150:
            case 160:
            case 170:
            case 180:
            case 190:
            case 200:
            case 210:
            case 220:
            case 230:
            case 240:
            case 250:
            case 260:
            case 270:
            case 280:
            case 290:
            case 300:
            case 310:
            case 320:
            case 340:
            case 350:
            case 360:
            case 370:
            case 380:
            case 390:
                stars=savedStars+1;
                savestar();
                loadstar();
                break;
        }
    }

    /**
     * This writes stars but shows the previously loaded savedStars. Callers follow it with loadstar
     * so that savedStars and the label pick up the new count.
     */
    public void savestar() {
        starPrefs = getSharedPreferences("STAR", MODE_PRIVATE);
        starEditor = starPrefs.edit();
        // The value is written under "LOW_STAR" in the "STAR" file, and loadstar reads it from the
        // same key.
        starEditor.putInt("LOW_STAR", stars);
        starEditor.apply();
        // starLabel is set only by loadstar, so loadstar must have run once before any savestar.
        starLabel.setText(savedStars + "");
        YoYo.with(Techniques.Flash)
                .duration(2000)
                .repeat(0)
                .playOn(starLabel);

    }
    /**
     * savedStars is the only in-memory star count the 50/50 and skip checks read, so it must be
     * refreshed after every savestar.
     */
    public void loadstar() {
        // This sets starLabel, and savestar later uses that same field.
        starLabel = findViewById(R.id.star);
        starPrefs = getSharedPreferences("STAR", MODE_PRIVATE);
        // This defaults to zero when no stars were ever saved or after removeData cleared the
        // file.
        savedStars = starPrefs.getInt("LOW_STAR", 0);
        starLabel.setText(savedStars + "");
    }
    private void vibration() {
        Vibrator vibrator = (Vibrator) getSystemService(VIBRATOR_SERVICE);
        // On API level 26 and higher, a one-shot VibrationEffect is used. On older versions, the
        // plain duration overload is used.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            vibrator.vibrate(VibrationEffect.createOneShot(500, VibrationEffect.DEFAULT_AMPLITUDE));
        } else {
            vibrator.vibrate(500);
        }
    }
    /**
     * If an ad is loaded, it is shown. Otherwise a toast appears and a load starts, and the user
     * has to ask again once it finishes.
     */
    private void adShow() {
        if(rewardedAd != null){
            showrewardedAd();
        }
        else
        {
            Toast.makeText(this, "لا يوجد لديك اتصال بالانترنت ", Toast.LENGTH_SHORT).show();
            loadRewardedAd();
        }
    }

    /**
     * The callbacks must be set before show(). This sets up reloading once the ad closes or fails,
     * and pays the reward through the listener passed to show.
     */
    private void showrewardedAd() {
        rewardedAd.setFullScreenContentCallback(new FullScreenContentCallback() {
            @Override
            public void onAdClicked() {
                loadRewardedAd();
            }

            // The reference is cleared before loading, because loadRewardedAd requests a new ad
            // only when none is held. The same holds when the ad fails to show.
            @Override
            public void onAdDismissedFullScreenContent() {
                rewardedAd = null;
                loadRewardedAd();
            }

            @Override
            public void onAdFailedToShowFullScreenContent(AdError adError) {
                rewardedAd = null;
                loadRewardedAd();
            }

            @Override
            public void onAdImpression() {
                loadRewardedAd();
                Toast.makeText(quetions.this, "شاهد اعلان للحصول على نجوم", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onAdShowedFullScreenContent() {
                loadRewardedAd();
            }

        });
        // Each earned reward adds one star, which is enough for neither 50/50 (two) nor skip
        // (four) alone. It then saves, reloads and refreshes both icons.
        rewardedAd.show(quetions.this, rewardItem -> {
            Toast.makeText(quetions.this, "لقد حصلت على نجمة", Toast.LENGTH_SHORT).show();
            stars=savedStars+1;
            savestar();
            loadstar();
            updateFiftyIcon();
            updateSkipIcon();
            loadRewardedAd();
        });
    }
    /**
     * This requests an ad only when none is held. The load finishes asynchronously, and onAdLoaded
     * then stores the ad for adShow.
     */
    private void loadRewardedAd(){

        if(rewardedAd == null){
            RewardedAd.load(this,
                    "ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX",
                    adRequest,
                    new RewardedAdLoadCallback(){
                        @Override
                        public void onAdLoaded(RewardedAd ad) {
                            rewardedAd = ad;

                        }

                        @Override
                        public void onAdFailedToLoad(LoadAdError adError) {
                            // On a failed load, the field stays null and a toast appears. The next
                            // adShow call tries to load again.
                            rewardedAd = null;
                            Toast.makeText(quetions.this, "error", Toast.LENGTH_SHORT).show();
                        }
                    }
            );
        }
    }
}
