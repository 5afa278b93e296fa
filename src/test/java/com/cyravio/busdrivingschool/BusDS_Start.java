package com.cyravio.busdrivingschool;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Starts the app with Robolectric as its host (see README): launches the manifest's launcher
 * activity, then each activity the app asks for in turn, and prints each screen it reaches.
 * Not part of the test run; it ends once the app has asked for nothing for 10 seconds.
 */
@RunWith(RobolectricTestRunner.class)
public class BusDS_Start {

    @Test
    public void start() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Intent next = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        long quietUntil = 0;
        while (next != null || System.currentTimeMillis() < quietUntil) {
            if (next != null && next.getComponent() != null) {
                Class<? extends Activity> screen = Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class);
                Robolectric.buildActivity(screen, next).setup();
                System.out.println("Screen: " + screen.getSimpleName());
                quietUntil = System.currentTimeMillis() + 10_000;
            } else if (next != null) {
                System.out.println("Handed to another app: " + next);
            }
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(100);
            next = shadowOf(app).getNextStartedActivity();
        }
    }
}
