/*
 * Runs the app's start-up from a plain main method. JUnitCore runs the nested Host test, and its
 * start() calls launch(). launch() builds the launcher activity from the launch intent, advances
 * the main looper until the splash hands on, then builds the activity the splash started. start()
 * then prints that activity's class, its toolbar title and each home tile's label, and main turns
 * any failure into a printed trace and exit code 1.
 */
package com.DalbeLor.real.love.calculator.lovetest;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.Toolbar;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.RunWith;
import org.junit.runner.notification.Failure;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

/**
 * Runs the app in its host, Robolectric: starts the launcher activity that the manifest names,
 * lets the splash run out, follows it to the home screen and prints what that screen shows.
 */
public class StartApp {

    public static void main(String[] args) {
        // The work runs as a test under RobolectricTestRunner because RuntimeEnvironment and the
        // shadows need the Android environment that runner sets up.
        org.junit.runner.Result result = new JUnitCore().run(Host.class);
        for (Failure failure : result.getFailures()) {
            System.err.println(failure.getTrace());
        }
        System.exit(result.wasSuccessful() ? 0 : 1);
    }

    /** Starts the launcher activity and plays its animations out; returns the activity it opened. */
    static Activity launch() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        Intent launcher = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        Activity splash = Robolectric.buildActivity(
                Class.forName(launcher.getComponent().getClassName()).asSubclass(Activity.class), launcher).setup().get();
        // This advances the paused main looper by six simulated seconds. The splash must reveal,
        // animate and start its successor within that time, or the check below throws.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6));
        Intent next = shadowOf(splash).getNextStartedActivity();
        // The splash must both have called finish() and have started an intent; a missing handoff
        // fails here instead of at a null dereference below.
        if (!splash.isFinishing() || next == null) {
            throw new IllegalStateException("the splash did not hand on to the home screen");
        }
        return Robolectric.buildActivity(
                Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next).setup().get();
    }

    @RunWith(RobolectricTestRunner.class)
    public static class Host {
        @Test
        public void start() throws Exception {
            Activity home = launch();
            System.out.println("Screen: " + home.getClass().getSimpleName());
            System.out.println("Title: " + ((Toolbar) home.findViewById(R.id.toolbar)).getTitle());
            for (int tile : new int[] {R.id.name_match_layout, R.id.photo_match_layout, R.id.finger_match_layout,
                    R.id.dob_match_layout, R.id.zodiac_match_layout}) {
                // Each tile's second child must be a TextView, or this cast throws.
                System.out.println("Tile: " + ((TextView) ((ViewGroup) home.findViewById(tile)).getChildAt(1)).getText());
            }
        }
    }
}
