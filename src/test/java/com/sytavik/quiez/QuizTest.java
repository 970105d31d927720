/*
 * Plays the quiz screen through from home under Robolectric. Questions and answers are read
 * straight from src/main/assets: line n of qu.txt is a question, and line n of an.txt holds its
 * four options plus, fifth, the number of the right button. Tests seed the preference stores, open
 * the quiz, tap answers or helpers, and let 3700 ms of looper time pass so scoring and the next
 * question run. Robolectric gives each test fresh stores.
 */
package com.sytavik.quiez;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Instrumentation;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.os.Vibrator;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.test.platform.app.InstrumentationRegistry;

import com.google.gson.Gson;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class QuizTest {
    /**
     * Read from the working directory, so the tests must run from the module root.
     */
    private static final List<String> QU = lines("qu.txt");
    private static final List<String> AN = lines("an.txt");
    private quetions quiz;

    private static List<String> lines(String name) {
        try {
            return Files.readAllLines(Paths.get("src/main/assets", name));
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    /** A sound still due on the quiz's timer thread would play after the test, on a torn-down app. */
    @After
    public void cancelSoundTimer() {
        if (quiz != null && quiz.timer != null) {
            quiz.timer.cancel();
        }
    }

    /** Opens the quiz from home, as a user does. */
    private void open() {
        MainActivity home = Device.home();
        home.findViewById(R.id.quition).performClick();
        // Kept in the field so cancelSoundTimer can reach its timer; the cast fails if the panel
        // opened another screen.
        quiz = (quetions) Device.next(home);
    }

    private static void store(String file, int value) {
        // STAR is the one store whose key, LOW_STAR, differs from its name; commit writes at once,
        // so the quiz reads the value when it opens.
        Device.prefs(file).edit().putInt(file.equals("STAR") ? "LOW_STAR" : file, value).commit();
    }

    private static int stored(String file) {
        return Device.prefs(file).getInt(file.equals("STAR") ? "LOW_STAR" : file, 0);
    }

    /** Records the first questions of qu.txt as shown. */
    private static void shown(int count) {
        Device.prefs("MEME").edit().putString("tasklist", new Gson().toJson(QU.subList(0, count))).commit();
    }

    private static String text(TextView view) {
        return view.getText().toString();
    }

    private String[] options() {
        // indexOf gives -1 for a text not in qu.txt, and get then throws rather than giving wrong
        // options.
        return AN.get(QU.indexOf(text(quiz.tv_question))).split(",");
    }

    private Button button(int number) {
        return new Button[] {quiz.btn_one, quiz.btn_two, quiz.btn_three, quiz.btn_four}[number - 1];
    }

    private Button right() {
        return button(Integer.parseInt(options()[4]));
    }

    private Button wrong() {
        // Picks the next button round, which is never the right one: answer 4 gives 4 % 4 + 1 = 1,
        // and answer 2 gives 3.
        return button(Integer.parseInt(options()[4]) % 4 + 1);
    }

    private static int background(View view) {
        return shadowOf(view.getBackground()).getCreatedFromResId();
    }

    @Test
    public void showsAnUnseenQuestionWithTheOptionsOfItsLine() {
        shown(200);
        open();
        int line = QU.indexOf(text(quiz.tv_question));
        assertTrue(line >= 200);
        String[] options = AN.get(line).split(",");
        for (int i = 0; i < 4; i++) {
            assertEquals(options[i], text(button(i + 1)));
        }
        assertEquals("0", text(quiz.scorelabel));
        assertEquals("اعلى رصيد\n0 $", text(quiz.highScorelabel));
        // wrongs reads the limit of 10 over the wrong answers so far, and questionCount reads 200
        // over the number shown.
        assertEquals("10/0", text(quiz.wrongs));
        assertEquals("200/200", text(quiz.questionCount));
        assertEquals("0", text(quiz.starLabel));
    }

    @Test
    public void rightAnswerIsShownThenScoresTwoAndBringsTheNextQuestion() throws InterruptedException {
        open();
        String first = text(quiz.tv_question);
        Button right = right();
        right.performClick();
        assertTrue(((AnimationDrawable) right.getBackground()).isRunning());
        assertFalse(quiz.skip.isEnabled());
        // The sound player does not exist yet; Thread.sleep waits real time for the quiz's timer,
        // which Device.idle does not advance.
        assertNull(quiz.mediaPlayerright);
        Thread.sleep(2000);
        assertTrue(quiz.mediaPlayerright.isPlaying());
        // 3700 ms of looper time runs the delayed scoring and the move to the next question.
        Device.idle(3700);
        assertEquals("2", text(quiz.scorelabel));
        assertEquals(2, stored("LOW_SCORE"));
        // Score 2 is one of the scores that award stars; here the count goes from 0 to 2.
        assertEquals("2", text(quiz.starLabel));
        assertTrue(Device.prefs("MEME").getString("tasklist", "").contains(first));
        assertNotEquals(first, text(quiz.tv_question));
    }

    @Test
    public void starsComeOnlyAtTheListedScores() {
        shown(1);
        // Seeded to 8, so one right answer reaches 10, a listed score, and the next reaches 12,
        // which is not listed.
        store("LOW_SCORE", 8);
        open();
        right().performClick();
        Device.idle(3700);
        assertEquals("10", text(quiz.scorelabel));
        assertEquals("1", text(quiz.starLabel));
        right().performClick();
        Device.idle(3700);
        assertEquals("12", text(quiz.scorelabel));
        assertEquals(1, stored("STAR"));
    }

    @Test
    public void wrongAnswerMarksBothButtonsVibratesAndCounts() throws InterruptedException {
        open();
        Button right = right();
        Button wrong = wrong();
        wrong.performClick();
        assertEquals(R.drawable.animationwrong, background(wrong));
        assertEquals(R.drawable.animationright, background(right));
        Thread.sleep(2000);
        assertTrue(quiz.mediaPlayerwrong.isPlaying());
        assertTrue(shadowOf((Vibrator) quiz.getSystemService(Context.VIBRATOR_SERVICE)).isVibrating());
        Device.idle(3700);
        assertEquals("10/1", text(quiz.wrongs));
        assertEquals(1, stored("LOW_SCORRE"));
    }

    @Test
    public void tenthWrongAnswerOpensGameOverAndWipesProgress() {
        shown(1);
        // Nine stored wrongs plus this one make the tenth, the limit.
        store("LOW_SCORRE", 9);
        store("STAR", 3);
        open();
        wrong().performClick();
        Device.idle(3700);
        assertTrue(Device.next(quiz) instanceof Game_over);
        assertNull(Device.prefs("MEME").getString("tasklist", null));
        assertEquals(0, stored("LOW_SCORRE"));
        assertEquals(0, stored("STAR"));
    }

    @Test
    public void fiftyFiftyWithTwoStarsBlanksTwoWrongOptions() {
        store("STAR", 2);
        open();
        int answer = Integer.parseInt(options()[4]);
        quiz.fiftyFifty.performClick();
        assertEquals("0", text(quiz.starLabel));
        assertEquals(0, stored("STAR"));
        int blanked = 0;
        // Exactly two of the four buttons end blank and disabled, and never the right one.
        for (int n = 1; n <= 4; n++) {
            if (text(button(n)).isEmpty()) {
                assertNotEquals(answer, n);
                assertFalse(button(n).isEnabled());
                blanked++;
            }
        }
        assertEquals(2, blanked);
        assertTrue(right().isEnabled());
    }

    @Test
    public void skipWithFourStarsCostsFourAndCountsAsRight() {
        // Four stars pay for skip, which then runs the right-answer path: animation, score 2 and a
        // new question.
        store("STAR", 4);
        open();
        String first = text(quiz.tv_question);
        Button right = right();
        quiz.skip.performClick();
        assertEquals("0", text(quiz.starLabel));
        assertTrue(((AnimationDrawable) right.getBackground()).isRunning());
        Device.idle(3700);
        assertEquals("2", text(quiz.scorelabel));
        assertNotEquals(first, text(quiz.tv_question));
    }

    @Test
    public void tooFewStarsOfferARewardedAdThatAddsAStar() {
        // One star is too few for either helper, so a tap brings the watch-an-ad dialog instead.
        store("STAR", 1);
        open();
        quiz.fiftyFifty.performClick();
        assertEquals(R.drawable.nostar_fiffty_fiffty, background(quiz.fiftyFifty));
        Device.tapDialog("شاهد");
        assertEquals("2", text(quiz.starLabel));
        assertEquals(2, stored("STAR"));
        // The reward brings 2 stars, enough for fifty-fifty's normal look, while skip, which needs
        // 4, keeps its cancelled one.
        assertEquals(R.drawable.fiffty_fiffty, background(quiz.fiftyFifty));
        assertEquals(R.drawable.custom_cancelskip, background(quiz.skip));
        quiz.skip.performClick();
        assertEquals(R.drawable.skip, background(quiz.skip));
        // The first ad is spent, so this star shows the quiz loaded a new ad once the first
        // closed.
        Device.tapDialog("شاهد");
        assertEquals(3, stored("STAR"));
    }

    @Test
    public void withNoAdLoadedAToastSaysSoAndANewLoadStarts() {
        open();
        ReflectionHelpers.setField(quiz, "rewardedAd", null);
        quiz.skip.performClick();
        Device.tapDialog("شاهد");
        assertEquals("لا يوجد لديك اتصال بالانترنت ", ShadowToast.getTextOfLatestToast());
        assertEquals("0", text(quiz.starLabel));
        // The watch tap also started a load, whose callback has already set the field again.
        assertNotNull(ReflectionHelpers.getField(quiz, "rewardedAd"));
    }

    @Test
    public void menuSharesMailsShowsMoreAppsClosesAndStartsAgain() {
        shown(3);
        store("LOW_SCORE", 6);
        store("LOW_SCORRE", 3);
        store("STAR", 2);
        open();
        Device.clickMenu(quiz, R.id.share);
        Intent share = shadowOf(quiz).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).contains("id=com.sytavik.quiez"));
        Device.clickMenu(quiz, R.id.sendemail);
        assertEquals("mailto:", shadowOf(quiz).getNextStartedActivity().getDataString());
        Device.clickMenu(quiz, R.id.morapps);
        assertTrue(shadowOf(quiz).getNextStartedActivity().getDataString().startsWith("https://play.google.com/store/apps/developer"));
        Device.clickMenu(quiz, R.id.close);
        // The exit is trapped, so the screen stays usable for the loop item that follows.
        Device.assertExits(() -> Device.tapDialog("YES"));

        // Confirming a start-over wipes every store and resets the labels in place, without
        // leaving the screen.
        Device.clickMenu(quiz, R.id.loop);
        Device.tapDialog("YES");
        assertEquals(Arrays.asList("0", "10/0", "0", "200/0"),
                Arrays.asList(text(quiz.scorelabel), text(quiz.wrongs), text(quiz.starLabel), text(quiz.questionCount)));
        assertEquals(Arrays.asList(0, 0, 0), Arrays.asList(stored("LOW_SCORE"), stored("LOW_SCORRE"), stored("STAR")));
        assertNull(Device.prefs("MEME").getString("tasklist", null));
    }

    @Test
    public void progressSurvivesReopeningAndAnEmptyShownListStartsAnew() {
        open();
        String first = text(quiz.tv_question);
        right().performClick();
        Device.idle(3700);
        String second = text(quiz.tv_question);
        wrong().performClick();
        Device.idle(3700);
        open();
        // Money labels show score × 2500, so score 2 reads 5000.
        assertEquals(Arrays.asList("2", "اعلى رصيد\n5000 $", "10/1", "2", "200/2"),
                Arrays.asList(text(quiz.scorelabel), text(quiz.highScorelabel), text(quiz.wrongs), text(quiz.starLabel), text(quiz.questionCount)));
        assertFalse(Arrays.asList(first, second).contains(text(quiz.tv_question)));

        // Clearing only MEME, the shown list, makes the quiz start anew and wipe the score store
        // too.
        Device.prefs("MEME").edit().clear().commit();
        open();
        assertEquals("0", text(quiz.scorelabel));
        assertEquals(0, stored("LOW_SCORE"));
    }

    @Test
    public void twoHundredAndFirstQuestionEndsTheQuizAndWipesProgress() {
        shown(200);
        open();
        right().performClick();
        Device.idle(3700);
        assertTrue(Device.next(quiz) instanceof congratuoltionss);
        assertNull(Device.prefs("MEME").getString("tasklist", null));
    }

    @Test
    public void gameOverShowsTheScoresRetriesAndLeaves() {
        shown(1);
        store("LOW_SCORRE", 9);
        store("HIGH_SCORE", 6);
        store("LOW_SCORE", 4);
        open();
        wrong().performClick();
        Device.idle(3700);
        Game_over over = (Game_over) Device.next(quiz);
        // HIGH_SCORE 6 stays the high score, 6 × 2500 = 15000; the wrong answer leaves score 4,
        // and 4 × 2500 = 10000.
        assertEquals("اعلى رصيد حصلت عليه :15000 $", text(over.findViewById(R.id.highscore)));
        assertEquals("رصيدك :10000 $", text(over.findViewById(R.id.newscor)));
        Device.tap(over, "حاول مرة اخرى");
        assertTrue(Device.next(over) instanceof quetions);
        over.onBackPressed();
        assertEquals("اضغط مره اخرى للخروج", ShadowToast.getTextOfLatestToast());
        // MainActivity was started before the exit call, since code after a trapped exit never
        // runs.
        Device.assertExits(over::onBackPressed);
        assertTrue(Device.next(over) instanceof MainActivity);
        Device.tap(over, "خروج");
        // The exit button's dialog confirms with the same text, and confirming goes home rather
        // than ending the process.
        Device.tapDialog("خروج");
        assertTrue(Device.next(over) instanceof MainActivity);
    }

    @Test
    public void congratulationsAnimatesShowsTheScoresAndLeaves() {
        shown(200);
        store("HIGH_SCORE", 20);
        store("LOW_SCORE", 8);
        open();
        right().performClick();
        Device.idle(3700);
        congratuoltionss end = (congratuoltionss) Device.next(quiz);
        TextView high = end.findViewById(R.id.highscore);
        TextView score = end.findViewById(R.id.newscor);
        assertEquals("اعلى رصيد حصلت عليه :50000 $", text(high));
        // HIGH_SCORE 20 shows as 50000; score 8 plus the final 2 is 10, shown as 25000.
        assertEquals("رصيدك :25000 $", text(score));
        assertTrue(((AnimationDrawable) end.findViewById(R.id.welcome).getBackground()).isRunning());
        for (View view : Arrays.asList(end.congratulation, end.star1, end.star2, high, score)) {
            assertFalse(shadowOf(view).getAnimations().isEmpty());
        }
        end.onBackPressed();
        assertTrue(end.isFinishing());
        assertTrue(Device.next(end) instanceof MainActivity);
        Instrumentation device = InstrumentationRegistry.getInstrumentation();
        // An Exit escaping trapExit would fail the test, so tearing down the finishing screen must
        // not exit; the trap only keeps the JVM alive if it does.
        Device.trapExit(() -> {
            device.callActivityOnPause(end);
            device.callActivityOnStop(end);
            device.callActivityOnDestroy(end);
        });
        Activity again = Device.start(new Intent(end, congratuoltionss.class));
        // A fresh, unfinished congratulations screen ends the process with status 0 as soon as it
        // pauses.
        Device.assertExits(() -> device.callActivityOnPause(again));
    }
}
