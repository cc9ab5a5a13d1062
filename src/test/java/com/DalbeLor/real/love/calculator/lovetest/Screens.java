/*
 * Gives the Robolectric tests user-level steps on real activities: set up the home screen, tap and
 * type by view id, follow a started intent to a built activity, let main-looper time pass, wait
 * out the result count and read the results table back. Started activities are not launched on
 * their own; next and open build each one from its recorded intent.
 */
package com.DalbeLor.real.love.calculator.lovetest;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

/** What a user does on the screens: tap, type, follow to the next screen, wait for the count. */
final class Screens {

    static void idle(long ms) {
        // Advances the paused main looper's clock by ms and runs every task due by then.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    /** The home screen of a user who has granted storage access before. */
    static MainActivity home() {
        // Granting both storage permissions first means the home screen finds them already held,
        // as for a returning user.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    /** Opens the screen that the given one started last, as the system would. */
    static Activity next(Activity from) throws Exception {
        Intent intent = shadowOf(from).getNextStartedActivity();
        if (intent == null) {
            // Failing here names the screen that should have moved on, rather than a null pointer
            // later.
            throw new AssertionError(from.getClass().getSimpleName() + " started nothing");
        }
        return open(intent);
    }

    static Activity open(Intent intent) throws Exception {
        // setup takes the activity through create, start and resume with the recorded intent, so
        // its extras arrive as they would in the app.
        return Robolectric.buildActivity(
                Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent).setup().get();
    }

    static void tap(Activity screen, int id) {
        screen.findViewById(id).performClick();
    }

    static void type(Activity screen, int id, String text) {
        ((EditText) screen.findViewById(id)).setText(text);
    }

    static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    /** Lets the result screen count up until it shows Again; returns the score it reached. */
    static int countUp(Activity result) throws InterruptedException {
        View again = result.findViewById(R.id.btnAgain);
        // Each round sleeps 50 ms of real time and advances the looper by 50 ms, for at most 400
        // rounds or about 20 s, stopping once Again is visible.
        for (int i = 0; i < 400 && again.getVisibility() != View.VISIBLE; i++) {
            Thread.sleep(50);
            idle(50);
        }
        // The label reads like 87%, so removing the sign leaves the number.
        return Integer.parseInt(text(result, R.id.tvPersantage).replace("%", ""));
    }

    /** The rows of the results table, each as "name partner percent". */
    static String rows() {
        StringBuilder rows = new StringBuilder();
        // A fresh helper opens the same database file, so it sees the rows the app wrote.
        Cursor cursor = new DBHelper(RuntimeEnvironment.getApplication()).getReadableDatabase()
                .rawQuery("SELECT name, partner, percent FROM results", null);
        while (cursor.moveToNext()) {
            rows.append(cursor.getString(0)).append(' ').append(cursor.getString(1)).append(' ')
                    .append(cursor.getInt(2)).append('\n');
        }
        cursor.close();
        return rows.toString();
    }
}
