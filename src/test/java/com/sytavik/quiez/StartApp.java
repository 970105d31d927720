/*
 * Reuses Device's launch, idle and next to reach the first screen after the splash. It then walks
 * that screen's view tree depth first and prints the text of each shown TextView under the class
 * name.
 */
package com.sytavik.quiez;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The start (README): launches the manifest's launcher activity under Robolectric as a device
 * would, lets the splash timer run and prints the screen that it lands on. The test run leaves it
 * out; `mvn test -Dtest=StartApp` runs it.
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {
    @Test
    public void start() {
        Activity splash = Device.launch();
        Device.idle(4000);
        Activity screen = Device.next(splash);
        System.out.println("Screen: " + screen.getClass().getSimpleName());
        print(screen.getWindow().getDecorView());
    }

    private static void print(View view) {
        // isShown is false when the view or any parent is not visible, so hidden text is left out;
        // buttons are TextViews and print too.
        if (view instanceof TextView && view.isShown()) {
            System.out.println("  " + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
