/*
 * Shows a love percentage for two photos and two saved names. onCreate picks a random score from
 * 60 to 99, records it with the names through DBHelper, and starts a heart frame animation and a
 * CounterThread. Every 120 ms the thread posts a CounterTask to the UI thread, which raises the
 * shown percentage by one until it reaches the score. It then stops the animations and reveals the
 * again and share buttons. Both buttons first try to show an interstitial ad, and adchooser
 * records which button was pressed so the ad listener can finish or open ShareImageActivity once
 * the ad closes.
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

public class ImageResult extends AppCompatActivity {

	DBHelper dbhelper;
	double persant;
	String me, her;
	/**
	 * Final score, passed to ShareImageActivity as the "result" extra.
	 */
	int res;
	long firstTime = 0;
	ImageView photo1;
	ImageView photo2;
	ImageView title_iv;
	Button btnAgain, btn_share;
	TextView tvYour, tvLover, tvPersantage;
	TextView result;
	private String name;
	private String hername;
	/**
	 * Target percentage the counter climbs to, set once in onCreate.
	 */
	private int total = 0;
	/**
	 * Percentage currently on screen; only CounterTask changes it, and it always runs on the UI
	 * thread.
	 */
	private int counter = 0;
	Bitmap your_dp, lover_dp;
	RelativeLayout llSub;
	Thread counterThread;
	SharedPreferences prefs;
	DBHelper myDatabase;
	int ptage;
	LinearLayout layout_heart;
	AnimationDrawable frameAnimation;
	Animation animBlink;
	/**
	 * Set by the button handlers before the ad is shown and read in onAdClosed: 1 means finish, 2
	 * means open ShareImageActivity.
	 */
	int adchooser;

	public InterstitialAd interstitialAd;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_image_result);
		Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
		setSupportActionBar(toolbar);

		// Must come before setAdListener below, because it creates the interstitialAd object that
		// the listener is attached to.
		InterstitialAdmob_Load();

		AdView mAdView = (AdView) findViewById(R.id.adView);
		AdRequest adRequest = new AdRequest.Builder().build();
		mAdView.loadAd(adRequest);

		// Both bitmaps come from the launching intent and are forwarded to ShareImageActivity by
		// either share path.
		your_dp = getIntent().getParcelableExtra("your_dp");
		lover_dp = getIntent().getParcelableExtra("lover_dp");


		llSub = (RelativeLayout) findViewById(R.id.llSub);
		tvYour = (TextView) findViewById(R.id.tvYour);
		tvLover = (TextView) findViewById(R.id.tvLover);
		photo1 = (ImageView) findViewById(R.id.photo1);
		photo2 = (ImageView) findViewById(R.id.photo2);
		btnAgain = (Button) findViewById(R.id.btnAgain);
		btn_share = (Button) findViewById(R.id.btn_share);
		tvPersantage = (TextView) findViewById(R.id.tvPersantage);
		layout_heart = (LinearLayout) findViewById(R.id.layout_heart);

		animBlink = AnimationUtils.loadAnimation(ImageResult.this, R.anim.blink);

		prefs = getSharedPreferences(Storeprefrences.PREFS_NAAME, MODE_PRIVATE);

		tvLover.setVisibility(TextView.VISIBLE);
		tvYour.setVisibility(TextView.VISIBLE);

		// NameActivity saves these names; if none was stored, an empty string is shown.
		name = prefs.getString(Storeprefrences.MY_NAME, "");
		hername = prefs.getString(Storeprefrences.HER_NAME, "");

		tvYour.setText(name.toUpperCase(Locale.ENGLISH));
		tvLover.setText(hername.toUpperCase(Locale.ENGLISH));

		tvYour.startAnimation(animBlink);
		tvLover.startAnimation(animBlink);

		ptage = 0;

		// Runs after the ad is dismissed and carries out the action the pressed button chose.
		interstitialAd.setAdListener(new AdListener(){
			public void onAdClosed(){
				switch(adchooser){

					case 1:
						finish();
						break;

					case 2:
						Intent intent = new Intent(getApplicationContext(), ShareImageActivity.class);
						intent.putExtra("your_dp", your_dp);
						intent.putExtra("lover_dp", lover_dp);
						intent.putExtra("result", res);
						startActivity(intent);
						finish();
						break;

				}
				super.onAdClosed();

			}
		});

		firstTime = System.currentTimeMillis();

		Random rand = new Random();
		// nextInt(40) gives 0 to 39, so the score ranges from 60 to 99; for example, 15 becomes
		// 75.
		persant = rand.nextInt(40) + 60;

		// ptage was just set to 0, so this branch runs and the score is also stored in the
		// database.
		if (ptage == 0) {
			total = (int) persant;
			res = total;

			myDatabase = new DBHelper(this);
			myDatabase.add_name(name, hername, total);
		} else {
			total = ptage;
			res = total;

		}

		layout_heart.setBackgroundResource(R.drawable.frame_animation);
		// The AnimationDrawable is started from a short delayed post, after onCreate has set the
		// background, rather than inline.
		new Handler().postDelayed(new Runnable() {

			@Override
			public void run() {
				frameAnimation = (AnimationDrawable) layout_heart.getBackground();
				frameAnimation.start();
			}
		}, 5);

		btnAgain.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				 adchooser=1;
				// With no loaded ad the activity closes at once; otherwise onAdClosed finishes it.
				if(interstitialAd.isLoaded()) {
					interstitialAd.show();
				}else {
					finish();

				}
			}
		});

		btn_share.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				 adchooser=2;
				if(interstitialAd.isLoaded()) {
					interstitialAd.show();
				}else {
					Intent intent = new Intent(getApplicationContext(), ShareImageActivity.class);
					intent.putExtra("your_dp", your_dp);
					intent.putExtra("lover_dp", lover_dp);
					intent.putExtra("result", res);
					startActivity(intent);
					finish();

				}
			}
		});

		// Started last, once total is set, because each tick compares counter with total.
		counterThread = new CounterThread();
		counterThread.start();

	}

	class CounterThread extends Thread {
		@Override
		public void run() {
			try {
				// Each pass sleeps first and then posts, so the first step appears 120 ms after
				// start; an interrupt during sleep throws and ends the loop.
				while (!isInterrupted()) {
					Thread.sleep(120);
					runOnUiThread(new CounterTask());
				}
			} catch (InterruptedException e) {
				// interrupted: counting is over
			}
		}
	}

	@Override
	public void onBackPressed() {
		super.onBackPressed();
		// Stops the ticking when the user leaves before the count ends.
		counterThread.interrupt();
	}

	class CounterTask implements Runnable {
		public void run() {
			// With a score of 75 this runs 75 times, about nine seconds, showing 1% up to 75%.
			counter++;
			tvPersantage.setText(counter + "" + "%");
			if (counter >= total) {
				tvYour.clearAnimation();
				tvLover.clearAnimation();

				// Ends the ticking thread, whose loop check or sleep then sees the interrupt.
				counterThread.interrupt();
				btnAgain.setVisibility(Button.VISIBLE);
				btn_share.setVisibility(Button.VISIBLE);
				frameAnimation.stop();
			}
		}

	}

	public void share_image() {
		// Enabling the drawing cache lets getDrawingCache return a bitmap of the result layout;
		// the cache is disabled again once the image is stored.
		llSub.setDrawingCacheEnabled(true);
		Uri bmpUri = getImageUri(llSub.getDrawingCache());
		llSub.setDrawingCacheEnabled(false);
		if (bmpUri == null) {
			Toast.makeText(getApplicationContext(), "Could not save the image", Toast.LENGTH_SHORT).show();
			return;
		}
		final Intent intent = new Intent();
		intent.setAction(Intent.ACTION_SEND);
		intent.putExtra(Intent.EXTRA_STREAM, bmpUri);
		intent.setType("image/*");
		// Lets the receiving app read the MediaStore URI.
		intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
		startActivity(intent);
	}

	/**
	 * Returns the URI of a new entry inserted into MediaStore images with the title "Title", or
	 * null when the gallery could not store it.
	 */
	public Uri getImageUri(Bitmap inImage) {
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		inImage.compress(Bitmap.CompressFormat.JPEG, 100, bytes);
		// insertImage returns the new entry's content URI as a string, or null when storing fails.
		String path = MediaStore.Images.Media.insertImage(this.getContentResolver(), inImage, "Title", null);
		return path == null ? null : Uri.parse(path);
	}

	/**
	 * Creates interstitialAd, so it must run before setAdListener in onCreate.
	 */
	public void InterstitialAdmob_Load() {
		interstitialAd = new InterstitialAd(this);
		interstitialAd.setAdUnitId(getResources().getString(R.string.intercitial_ad_unit_id));
		AdRequest adRequest2 = new AdRequest.Builder().build();
		interstitialAd.loadAd(adRequest2);

	}
}
