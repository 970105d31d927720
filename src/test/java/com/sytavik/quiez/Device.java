/*
 * Drives the app under Robolectric as a device would. launch starts the manifest's launcher
 * intent, idle moves the paused main looper's clock so delayed posts such as the splash timer
 * fire, and next builds the screen the previous one started. Calls therefore go launch, idle,
 * next, as home chains them. The helpers share global state: the media info provider, the
 * application's preferences, the latest dialog and, inside trapExit, the security manager.
 */
package com.sytavik.quiez;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.view.Menu;
import android.view.View;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.fakes.RoboMenu;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.security.Permission;
import java.time.Duration;
import java.util.ArrayList;

/**
 * The device's part for the start and the tests: media that plays, the launcher, moving between
 * screens as the app starts them, the options menu, and a trap for System.exit.
 */
final class Device {
    private Device() {
    }

    /** The intent that starts the manifest's launcher activity. */
    static Intent launcher() {
        Context app = RuntimeEnvironment.getApplication();
        return app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
    }

    /** Launches the manifest's launcher activity. */
    static Activity launch() {
        // Robolectric's player needs media info for each data source, or setting one fails; here
        // every source reports 1000 ms long with no prepare delay.
        ShadowMediaPlayer.setMediaInfoProvider(dataSource -> new ShadowMediaPlayer.MediaInfo(1000, 0));
        return start(launcher());
    }

    /** The home screen that the launcher lands on after the splash timer. */
    static MainActivity home() {
        Activity splash = launch();
        // Lets 4000 ms of looper time pass so the splash timer has started home before next reads
        // the intent.
        idle(4000);
        return (MainActivity) next(splash);
    }

    /** Opens the screen that the activity started last. */
    static Activity next(Activity from) {
        // The shadow hands out each started intent once, so asking again for the same start gets
        // null and fails the assert.
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertNotNull("no screen was opened", intent);
        return start(intent);
    }

    /** Starts the intent's activity, which must be in the manifest as on a device. */
    static Activity start(Intent intent) {
        // resolveActivity gives null for an activity not in the manifest, which Robolectric would
        // otherwise still build.
        assertNotNull("not in the manifest: " + intent,
                RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(intent, 0));
        try {
            // An implicit intent, such as share or mail, has no component and throws here, so only
            // in-app screens can be started.
            Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
            return Robolectric.buildActivity(type, intent).setup().get();
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    static void idle(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    static SharedPreferences prefs(String name) {
        return RuntimeEnvironment.getApplication().getSharedPreferences(name, Context.MODE_PRIVATE);
    }

    /** Picks an item of the activity's own options menu. */
    static void clickMenu(Activity activity, int id) {
        // The activity inflates its own menu into a fresh RoboMenu; an id not in that menu gives
        // null to onOptionsItemSelected.
        Menu menu = new RoboMenu(activity);
        activity.onCreateOptionsMenu(menu);
        activity.onOptionsItemSelected(menu.findItem(id));
    }

    /** Taps the view of the activity that bears the text. */
    static void tap(Activity activity, String text) {
        ArrayList<View> views = new ArrayList<>();
        activity.getWindow().getDecorView().findViewsWithText(views, text, View.FIND_VIEWS_WITH_TEXT);
        // Text matching is a case-insensitive contains, so a text that is part of two labels, or
        // of none, fails rather than tapping a guess.
        assertEquals("views with text " + text, 1, views.size());
        views.get(0).performClick();
    }

    /** Taps the button of the latest dialog that bears the text. */
    static void tapDialog(String text) {
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
        for (int which : new int[] {AlertDialog.BUTTON_POSITIVE, AlertDialog.BUTTON_NEGATIVE}) {
            if (text.equals(dialog.getButton(which).getText().toString())) {
                dialog.getButton(which).performClick();
                idle(0);
                return;
            }
        }
        fail("no dialog button " + text);
    }

    /** Runs the action and fails unless it calls System.exit(0), which is trapped. */
    static void assertExits(Runnable action) {
        try {
            trapExit(action);
            fail("System.exit was not called");
        } catch (RuntimeException e) {
            // The Exit may come as the cause of another exception, so the chain is walked;
            // failures without one are rethrown unchanged.
            Throwable cause = e;
            while (!(cause instanceof Exit)) {
                if (cause.getCause() == null) {
                    throw e;
                }
                cause = cause.getCause();
            }
            assertEquals(0, ((Exit) cause).status);
        }
    }

    /** Runs the action with System.exit trapped: a call throws rather than ending the tests. */
    static void trapExit(Runnable action) {
        SecurityManager before = System.getSecurityManager();
        System.setSecurityManager(new SecurityManager() {
            @Override
            public void checkPermission(Permission permission) {
            }

            @Override
            public void checkExit(int status) {
                // Thrown from inside System.exit, so the JVM keeps running and code after the exit
                // call never runs.
                throw new Exit(status);
            }
        });
        try {
            action.run();
        } finally {
            System.setSecurityManager(before);
        }
    }

    private static final class Exit extends SecurityException {
        final int status;

        Exit(int status) {
            this.status = status;
        }
    }
}
