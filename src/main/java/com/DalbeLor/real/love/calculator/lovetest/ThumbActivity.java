/*
 * Runs a two-thumb scan before the result. Holding either scanner pad shows a sweeping line, loops
 * a scanner sound and schedules a 4-second timeout, while the other pad is disabled. Holding
 * through the timeout counts that pad as done in sum_up and locks it. Letting go earlier cancels
 * the timeout and resets the pad for another try. Both paths go through one clean-up method per
 * pad, which stops the sound, the line, the progress thread and any pending timeout, then checks
 * whether sum_up has reached 2. At two, the loaded interstitial is shown and closing it opens the
 * result screen; if it has not loaded, the result screen opens directly.
 */
package com.DalbeLor.real.love.calculator.lovetest;

import android.content.Intent;
import android.content.SharedPreferences;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.util.DisplayMetrics;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

import java.util.Locale;

public class ThumbActivity extends AppCompatActivity {

    public DisplayMetrics dm;
    /**
     * Raised by whichever progress thread is running and reset to 0 by each clean-up. Both pads
     * share it.
     */
    public int counter;
    public int screen_width;
    public int screen_height;
    /**
     * Counts the pads held until their timeout. The result opens when it reaches 2.
     */
    public int sum_up;
    private Handler mHandlerr;
    /**
     * Replaced on each press. Clean-up removes everything pending on it, which cancels that
     * press's timeout.
     */
    public Handler mHandler;
    private Handler handler;

    public Intent intent;
    public TranslateAnimation anim;
    /**
     * The progress thread of the current press, which clean-up interrupts.
     */
    private Thread thread;
    public TextView text_view_nameOne;
    public TextView text_view_nameTwo;
    public String name_1;
    public String name_2;
    private Handler progressBarHandler;

    public LinearLayout line_horizontal_1;
    public RelativeLayout button_touch_1;
    public LinearLayout line_horizontal_2;
    public RelativeLayout button_touch_2;
    /**
     * Each flag is set false on a press and true on an early release. The progress loop of that
     * pad stops once it sees true.
     */
    boolean released_one;
    boolean released_two;
    public InterstitialAd interstitialAd;
    private LinearLayout nativeAdContainer;

    public MediaPlayer media_player;


    ImageView iv1;
    SharedPreferences prefs;



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_thumb);

        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);


        // Creates the interstitial before its listener is attached below.
        InterstitialAdmob_Load();





        interstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdClosed() {
                intent = new Intent(getApplicationContext(), Result.class);
                startActivity(intent);
                finish();
                super.onAdClosed();
            }
        });



        button_touch_1 = (RelativeLayout) findViewById(R.id.scan_1);
        line_horizontal_1 = (LinearLayout) findViewById(R.id.line_dropdonw);
        button_touch_2 = (RelativeLayout) findViewById(R.id.scan_2);
        line_horizontal_2 = (LinearLayout) findViewById(R.id.line_dropdonw2);



        text_view_nameOne = (TextView) findViewById(R.id.name_first);

        text_view_nameTwo = (TextView) findViewById(R.id.name_second);

        prefs=getSharedPreferences(Storeprefrences.PREFS_NAAME, MODE_PRIVATE);

        // The sweep lines are detached at start and are attached only while their pad is pressed.
        button_touch_1.removeView(line_horizontal_1);
        button_touch_2.removeView(line_horizontal_2);





        released_one = false;

        released_two = false;


        counter = 0;
        mHandlerr = new Handler();
        progressBarHandler = new Handler();
        handler = new Handler();

        sum_up = 0;

        dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);
        screen_width = dm.widthPixels;

        screen_height = dm.heightPixels;


        name_1=prefs.getString(Storeprefrences.MY_NAME,"");
        name_2=prefs.getString(Storeprefrences.HER_NAME,"");

        text_view_nameOne.setText(name_1.toUpperCase(Locale.ENGLISH));
        text_view_nameTwo.setText(name_2.toUpperCase(Locale.ENGLISH));

        button_touch_1.setOnTouchListener(new ScannerOneTouchListener());
        button_touch_2.setOnTouchListener(new ScannerTwoTouchListener());



    }

    /**
     * Drives the second pad. A press starts the sweep, the sound, the progress thread and the
     * timeout. A release passes clean-up to action_up_Two with status 2.
     */
    class ScannerTwoTouchListener implements View.OnTouchListener {

        @Override
        public boolean onTouch(View v, MotionEvent event) {
            switch (event.getAction()) {

                case MotionEvent.ACTION_DOWN:


                    // While one scanner is held, the other is disabled, so its listener receives
                    // no touches; a timeout re-enables it, and so does an early release unless its
                    // scan completed.
                    button_touch_1.setEnabled(false);
                    button_touch_2.addView(line_horizontal_2);
                    button_touch_2.setBackgroundResource(R.drawable.scanner_pink_thumb);

                    int anim_scanner_height = button_touch_2.getHeight();
                    int anim_scanner_width = button_touch_2.getWidth();



                    media_player=MediaPlayer.create(getApplicationContext(),R.raw.scanner);
                    media_player.setLooping(true);
                    media_player.start();
                    anim = new TranslateAnimation(0, 0, 0, anim_scanner_height - 50);
                    anim.setDuration(2000);
                    anim.setRepeatCount(Animation.INFINITE);
                    anim.setRepeatMode(Animation.REVERSE);
                    line_horizontal_2.startAnimation(anim);

                    // Cleared before the thread starts, because a flag left true by an earlier
                    // release would end the new loop at once.
                    released_two = false;


                    thread = new Thread(new ScanTwoProgressTask());
                    thread.start();

                    mHandler = new Handler();
                    // After 4 s of holding, the timeout task marks this pad done. An early release
                    // removes the task from mHandler before it can run.
                    mHandler.postDelayed(new ScanTwoTimeoutTask(), 4000);

                    break;
                case MotionEvent.ACTION_UP:



                    // The held scanner has not completed, so one completed scan is the other's.
                    button_touch_1.setEnabled(sum_up == 0);
                    action_up_Two(2);

                    break;
            }
            // Consuming the ACTION_DOWN is what makes the later ACTION_UP of the same touch come
            // to this listener.
            return true;
        }

        /**
         * Runs on the UI thread once the pad has been held for 4 s. It frees the first pad, counts
         * this pad as done and cleans up with status 1.
         */
        class ScanTwoTimeoutTask implements Runnable {
            public void run() {



                button_touch_1.setEnabled(true);
                sum_up++;

                action_up_Two(1);

            }
        }

        /**
         * Raises counter by 2 every 60 ms while it is at most 98 and the pad is still held, so
         * from 0 it stops at 100 after 50 steps, about 3 s. An interrupt from clean-up ends it
         * during a sleep.
         */
        class ScanTwoProgressTask implements Runnable {
            public void run() {

                while (counter <= 98 && released_two == false) {
                    counter = counter + 2;
                    // The posted task is empty, so the counter changes no view.
                    handler.post(new ScanTwoNoOpTask());
                    try {


                        Thread.sleep(60);

                    } catch (InterruptedException e) {

                        return;
                    }

                }
            }

            class ScanTwoNoOpTask implements Runnable {
                public void run() {


                }
            }
        }
    }

    /**
     * The same behaviour as the second pad's listener, but for the first pad, with the blue
     * drawables and action_up_One.
     */
    class ScannerOneTouchListener implements View.OnTouchListener {

        @Override
        public boolean onTouch(View view, MotionEvent motionEvent) {
            switch (motionEvent.getAction()) {

                case MotionEvent.ACTION_DOWN:


                    button_touch_2.setEnabled(false);


                    button_touch_1.addView(line_horizontal_1);
                    button_touch_1.setBackgroundResource(R.drawable.scanner_blue_thumb);


                    media_player=MediaPlayer.create(getApplicationContext(),R.raw.scanner);
                    media_player.setLooping(true);
                    media_player.start();


                    int anim_scanner_height = button_touch_1.getHeight();
                    int anim_scanner_width = button_touch_1.getWidth();

                    anim = new TranslateAnimation(0, 0, 0, anim_scanner_height - 50);

                    anim.setDuration(2000);

                    anim.setRepeatCount(Animation.INFINITE);
                    anim.setRepeatMode(Animation.REVERSE);
                    line_horizontal_1.startAnimation(anim);

                    released_one = false;


                    thread = new Thread(new ScanOneProgressTask());
                    thread.start();

                    mHandler = new Handler();
                    mHandler.postDelayed(new ScanOneTimeoutTask(), 4000);


                    break;
                case MotionEvent.ACTION_UP:



                    button_touch_2.setEnabled(sum_up == 0);
                    action_up_One(2);

                    break;
            }
            return true;
        }

        /**
         * The same as the second pad's timeout, with the two pads swapped.
         */
        class ScanOneTimeoutTask implements Runnable {
            public void run() {

                button_touch_2.setEnabled(true);
                sum_up++;
                action_up_One(1);

            }
        }

        class ScanOneProgressTask implements Runnable {
            public void run() {

                while (counter <= 98 && released_one == false) {
                    counter = counter + 2;
                    handler.post(new ScanOneNoOpTask());
                    try {
                        Thread.sleep(60);
                    } catch (InterruptedException e) {
                        return;
                    }

                }
            }

            class ScanOneNoOpTask implements Runnable {
                public void run() {


                }
            }

        }



    }

    /**
     * Cleans up after a press on the second pad; status 2 means an early release and status 1
     * means the timeout completed. It ends the sound, cancels the pending timeout, resets counter,
     * interrupts the progress thread, stops and detaches the sweep line, and finally checks
     * whether both pads are done.
     */
    public void action_up_Two(int status) {

        if(media_player.isPlaying()) {
            media_player.pause();
            media_player.stop();
        }
        // release runs whether or not the player was playing, which frees the player created on
        // this press.
        media_player.release();


        if (status == 2) {
            released_two=true;
            button_touch_2.setBackgroundResource(R.drawable.scanner_pink);

        }
        // A completed pad is disabled. That also keeps the still-pending ACTION_UP of this touch
        // from reaching its listener, so this clean-up does not run a second time.
        if (status == 1) {

            button_touch_2.setEnabled(false);
            button_touch_2.setBackgroundResource(R.drawable.scanner_pink_thumb);
        }




        // After an early release this cancels the 4 s timeout. After a timeout there is nothing
        // left to remove.
        mHandler.removeCallbacksAndMessages(null);


        // Reset so the next press, on either pad, starts its progress from 0.
        counter = 0;
        thread.interrupt();
        handler.removeCallbacks(null);
        line_horizontal_2.clearAnimation();
        anim.reset();

        button_touch_2.removeView(line_horizontal_2);
        check_both_scanner();
    }

    /**
     * The same clean-up for the first pad, using the blue drawables.
     */
    public void action_up_One(int status) {

        if(media_player.isPlaying()) {
            media_player.pause();
            media_player.stop();
        }
        media_player.release();


        if (status == 2) {

            button_touch_1.setBackgroundResource(R.drawable.scanner_blue);
            released_one = true;
        }

        if (status == 1) {

            button_touch_1.setEnabled(false);
            button_touch_1.setBackgroundResource(R.drawable.scanner_blue_thumb);
        }

        mHandler.removeCallbacksAndMessages(null);




        counter = 0;
        thread.interrupt();

        handler.removeCallbacks(null);
        line_horizontal_1.clearAnimation();
        anim.reset();

        button_touch_1.removeView(line_horizontal_1);

        check_both_scanner();
    }

    /**
     * Opens the result only after both pads have completed. If the interstitial has loaded it is
     * shown, and its close listener starts Result and finishes. Otherwise both steps happen here.
     */
    public void check_both_scanner() {

        if (sum_up == 2) {


            if (interstitialAd.isLoaded()) {
                interstitialAd.show();

            } else {
                intent = new Intent(getApplicationContext(), Result.class);
                startActivity(intent);
                finish();

            }

        }
    }


    /**
     * Created and loaded once each time the screen opens. The ad is shown only if it has loaded by
     * the time both scans finish.
     */
    public void InterstitialAdmob_Load () {
        interstitialAd = new InterstitialAd(this);
        interstitialAd.setAdUnitId(getResources().getString(R.string.intercitial_ad_unit_id));
        AdRequest interstialRequest = new AdRequest.Builder().build();
        interstitialAd.loadAd(interstialRequest);
    }



    class GoToResultTask implements Runnable {
        public void run() {

            intent = new Intent(getApplicationContext(), Result.class);
            intent.putExtra("namefirst", name_1);
            intent.putExtra("namesecond", name_2);



            startActivity(intent);
            finish();



            if (interstitialAd.isLoaded()) {
                interstitialAd.show();

            }


        }
    }

}
