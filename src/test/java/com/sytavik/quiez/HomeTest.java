/*
 * Checks the path from launch to home and the home screen itself. The splash starts MainActivity
 * only once its timer has run, and the saying is redrawn from the HKM_ALYOM array. The menu,
 * dialog and back presses start the expected intents or exit. Every test but the first reaches
 * home through Device.home.
 */
package com.sytavik.quiez;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class HomeTest {

    @Test
    public void splashOpensHomeAfterItsTimerAndFinishes() {
        Intent launcher = Device.launcher();
        assertEquals(Splash_Screen.class.getName(), launcher.getComponent().getClassName());
        // Built by hand to keep the Splash_Screen type; the looper has not yet run the timer that
        // the splash posts.
        Splash_Screen splash = Robolectric.buildActivity(Splash_Screen.class, launcher).create().start().resume().get();
        assertNull(shadowOf(splash).getNextStartedActivity());
        Device.idle(4000);
        assertEquals(MainActivity.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
        assertTrue(splash.isFinishing());
    }

    @Test
    public void sayingIsDrawnFromTheArrayOnStartTapAndReturn() {
        MainActivity home = Device.home();
        List<String> sayings = Arrays.asList(home.getResources().getStringArray(R.array.HKM_ALYOM));
        TextView saying = home.findViewById(R.id.TextView);
        assertTrue(sayings.contains(saying.getText().toString()));
        // Blanked before each trigger so the contains check proves a new draw, not a saying left
        // over.
        saying.setText("");
        saying.performClick();
        assertTrue(sayings.contains(saying.getText().toString()));
        saying.setText("");
        // Called directly to show that resuming alone redraws the saying.
        home.onResume();
        assertTrue(sayings.contains(saying.getText().toString()));
    }

    @Test
    public void quitionPanelOpensTheQuiz() {
        MainActivity home = Device.home();
        home.findViewById(R.id.quition).performClick();
        assertTrue(Device.next(home) instanceof quetions);
    }

    @Test
    public void menuSharesMailsShowsMoreAppsAndCloses() {
        MainActivity home = Device.home();
        Device.clickMenu(home, R.id.share);
        // Each started intent is taken once, so each menu item's check sees only its own.
        Intent share = shadowOf(home).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).contains("id=com.sytavik.quiez"));
        Device.clickMenu(home, R.id.sendemail);
        Intent mail = shadowOf(home).getNextStartedActivity();
        assertEquals(Intent.ACTION_SENDTO, mail.getAction());
        assertEquals("mailto:", mail.getDataString());
        Device.clickMenu(home, R.id.morapps);
        Intent apps = shadowOf(home).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, apps.getAction());
        assertTrue(apps.getDataString().startsWith("https://play.google.com/store/apps/developer"));

        Device.clickMenu(home, R.id.close);
        // This answer must not exit; it restarts MainActivity, which next then builds.
        Device.tapDialog("لا");
        assertTrue(Device.next(home) instanceof MainActivity);
        Device.clickMenu(home, R.id.close);
        // The other answer exits with status 0, trapped so the tests keep running.
        Device.assertExits(() -> Device.tapDialog("نعم"));
    }

    @Test
    public void backTwiceEndsTheProcess() {
        MainActivity home = Device.home();
        // The first back only shows the toast; the second exits.
        home.onBackPressed();
        assertEquals("اضغط مره اخرى للخروج", ShadowToast.getTextOfLatestToast());
        Device.assertExits(home::onBackPressed);
    }
}
