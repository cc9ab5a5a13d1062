/*
 * Shows the two stored names blinking under an animated heart while a percentage counts up, one
 * step every 120 ms, to a random score from 60 to 99. That score is saved to the database with
 * both names as soon as the screen opens. A background thread only sleeps and passes each tick to
 * the UI thread, where the count is shown. Reaching the score stops the thread, the blinking and
 * the heart, and reveals the retry and share buttons. Retry shows the interstitial if it has
 * loaded and otherwise finishes at once. Share saves a snapshot of the result layout to the
 * gallery and sends its Uri.
 */
package com.DalbeLor.real.love.calculator.lovetest;

import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.drawable.AnimationDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.provider.MediaStore;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

import java.io.ByteArrayOutputStream;
import java.util.Locale;
import java.util.Random;

public class Result extends AppCompatActivity  {
    double persant;
    public InterstitialAd interstitialAd;
    Button btnAgain, btn_share;
    String me, her;
    DBHelper myDatabase;
    TextView result;
    long firstTime = 0;

    LinearLayout layout_heart;

    private String name, hername;
    SharedPreferences prefs;
    DBHelper dbhelper;
    Animation animBlink;
    RelativeLayout llSub;

    ImageView photo1, photo2;

    TextView tvYour, tvLover;
    int res;
    int ptage;
    /**
     * The score the count stops at. It is set once in onCreate, before the worker starts.
     */
    private int total = 0;
    /**
     * The value currently shown. It rises by one per tick from 0 and is only changed on the UI
     * thread.
     */
    private int counter = 0;
    AnimationDrawable frameAnimation;
    Thread workerThread;
    ImageView title_iv;
    TextView tvPersantage;

    @Override
    protected void onCreate(Bundle savedInstanceState) {


        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_result);

        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        // Creates the interstitial; it must run before the listener is attached below, or that
        // listener would hit null.
        InterstitialAdmob_Load();

        AdView mAdView = (AdView) findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);



        myDatabase=new DBHelper(getApplicationContext());
        llSub = (RelativeLayout) findViewById(R.id.llSub);
        tvYour = (TextView) findViewById(R.id.tvYour);
        tvLover = (TextView) findViewById(R.id.tvLover);


        photo1 = (ImageView) findViewById(R.id.photo1);
        photo2 = (ImageView) findViewById(R.id.photo2);

        btnAgain = (Button) findViewById(R.id.btnAgain);
        btn_share = (Button) findViewById(R.id.btn_share);
        tvPersantage = (TextView) findViewById(R.id.tvPersantage);
        layout_heart=(LinearLayout)findViewById(R.id.layout_heart);
        animBlink= AnimationUtils.loadAnimation(this, R.anim.blink);



        prefs=getSharedPreferences(Storeprefrences.PREFS_NAAME, MODE_PRIVATE);

        tvLover.setVisibility(View.VISIBLE);
        tvYour.setVisibility(View.VISIBLE);
        name=prefs.getString(Storeprefrences.MY_NAME,"");
        hername=prefs.getString(Storeprefrences.HER_NAME,"");
        tvYour.setText(name.toUpperCase(Locale.ENGLISH));
        tvLover.setText(hername.toUpperCase(Locale.ENGLISH));

        tvYour.startAnimation(animBlink);
        tvLover.startAnimation(animBlink);

        ptage=0;
        interstitialAd.setAdListener(new AdListener(){
            @Override
            public void onAdClosed()
            {
                finish();
                super.onAdClosed();
            }
        });


        // start the timer count
        firstTime = System.currentTimeMillis();


        // nextInt(40) gives 0 to 39, so the score is 60 to 99. For example, a draw of 17 gives 77,
        // and the count reaches it after 77 ticks of 120 ms, about 9.2 seconds.
        persant = 60 + new Random().nextInt(40);


        if (ptage == 0) {
            total = (int) persant;
            // One row is saved each time this screen opens, before any count is shown.
            myDatabase.add_name(name,hername, (int)persant);
        }
        else{
            total = ptage;
        }


        // The background must be the frame animation before the posted task casts getBackground()
        // to AnimationDrawable. Posting the task defers the start until after onCreate returns.
        layout_heart.setBackgroundResource(R.drawable.frame_animation);
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {

                frameAnimation = (AnimationDrawable)layout_heart.getBackground();
                frameAnimation.start();
            }
        }, 5);


        btnAgain.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Both paths leave this screen, because the ad listener set above finishes it when
                // the ad is closed.
                if (interstitialAd.isLoaded()) {
                    interstitialAd.show();
                } else {
                    finish();
                }
            }
        });

        btn_share.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                share_image();

            }
        });

        // Started last, once every view the ticks touch has been looked up. The first tick comes
        // 120 ms later, after the 5 ms heart task has set the frameAnimation that the final tick
        // stops.
        workerThread = new PercentThread();
        workerThread.start();

    }
    @Override
    public void onBackPressed() {

        super.onBackPressed();

        // The interrupt ends the worker's sleep loop, so no more ticks are queued once the screen
        // is closing.
        workerThread.interrupt();


    }



    public void share_image(){
        // The drawing cache is on only long enough to take the bitmap of the result layout, which
        // is stored in the gallery before the cache is turned off.
        llSub.setDrawingCacheEnabled(true);
        Uri bmpUri = getImageUri(llSub.getDrawingCache());
        llSub.setDrawingCacheEnabled(false);
        if (bmpUri == null) {
            Toast.makeText(getApplicationContext(), "Could not save the image", Toast.LENGTH_SHORT).show();
            return;
        }
        Intent shareIntent = new Intent();
        shareIntent.setAction(Intent.ACTION_SEND);
        shareIntent.putExtra(Intent.EXTRA_STREAM, bmpUri);
        shareIntent.setType("image/*");
        // Lets the receiving app read the gallery content Uri.
        shareIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        startActivity(shareIntent);

    }





    public Uri getImageUri(Bitmap image) {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        image.compress(Bitmap.CompressFormat.JPEG, 100, bytes);
        // Stores the bitmap in the device image gallery; the returned string becomes the shared
        // content Uri, and is null when the gallery could not store it.
        String path = MediaStore.Images.Media.insertImage(this.getContentResolver(), image, "Title", null);
        return path == null ? null : Uri.parse(path);
    }



    public void InterstitialAdmob_Load () {
        // Created and loaded each time this screen opens. isLoaded on retry tells whether the ad
        // arrived in time.
        interstitialAd = new InterstitialAd(this);
        interstitialAd.setAdUnitId(getResources().getString(R.string.intercitial_ad_unit_id));
        AdRequest interstialRequest = new AdRequest.Builder().build();
        interstitialAd.loadAd(interstialRequest);
    }




    class PercentThread extends Thread {
        @Override
        public void run() {
            // Stops once it is interrupted, either by the final tick or by Back. An interrupt that
            // lands during the sleep ends run through the catch.
            while (!isInterrupted()) {
                try {
                    Thread.sleep(120);
                    runOnUiThread(new PercentThread.PercentUpdateTask());
                } catch (InterruptedException e) {
                    return;
                }
            }
        }
        class PercentUpdateTask implements Runnable {
            public void run() {



                counter = counter + 1;
                tvPersantage.setText(counter + "%");


                // Checked on every tick, so the stop steps run as soon as the count reaches the
                // score. Interrupting the worker keeps it from posting further ticks.
                if (counter >= total) {
                    tvLover.clearAnimation();
                    tvYour.clearAnimation();
                    workerThread.interrupt();
                    btnAgain.setVisibility(View.VISIBLE);
                    btn_share.setVisibility(View.VISIBLE);
                    frameAnimation.stop();

                }
            }
        }

    }





}
