/*
 * Collects the user's and partner's names, rejects an empty field with a toast, and saves both to
 * the shared preferences that ImageResult reads. It then opens the test chosen by the "decide"
 * extra and closes itself. Values 1, 2, 3 and 5 open Result, ImageActivity, ThumbActivity and
 * YourHoroscope; any other value saves the names but leaves this screen open.
 */
package com.DalbeLor.real.love.calculator.lovetest;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

public class NameActivity extends AppCompatActivity {
	EditText ed_your, eda_partner;
	Button img_test;
	String name, partner;
	int decider;
	SharedPreferences prefs;
	DBHelper dbhelper;
	DBHelper myDatabase;

	public InterstitialAd interstitialAd;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_name);
		Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
		setSupportActionBar(toolbar);
		getSupportActionBar().setDisplayHomeAsUpEnabled(true);

		InterstitialAdmob_Load();

		AdView mAdView = (AdView) findViewById(R.id.adView);
		AdRequest adRequest = new AdRequest.Builder().build();
		mAdView.loadAd(adRequest);

		prefs = getSharedPreferences(Storeprefrences.PREFS_NAAME, MODE_PRIVATE);

		ed_your = (EditText) findViewById(R.id.name_et);
		eda_partner = (EditText) findViewById(R.id.lover_et);
		img_test = (Button) findViewById(R.id.test_iv);

		// Defaults to 0 when the launcher sent no extra.
		decider = getIntent().getIntExtra("decide", 0);
		img_test.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				check_data();
			}
		});
	}

	public void check_data() {
		name = ed_your.getText().toString();
		partner = eda_partner.getText().toString();
		// Only an exact empty string is rejected; a name made of spaces passes.
		if (name.equalsIgnoreCase("")) {
			Toast.makeText(getApplicationContext(), "Enter Your Name", Toast.LENGTH_SHORT).show();

		} else if (partner.equalsIgnoreCase("")) {
			Toast.makeText(getApplicationContext(), "Enter Your  partner Name", Toast.LENGTH_SHORT).show();

		} else {
			// commit writes synchronously, so the names are stored before the next activity starts
			// and reads them.
			prefs.edit().putString(Storeprefrences.MY_NAME, name).commit();
			prefs.edit().putString(Storeprefrences.HER_NAME, partner).commit();

			if (decider == 1) {
				startActivity(new Intent(getApplicationContext(), Result.class));

				// finish removes this form from the back stack, so pressing back from the test
				// screen does not return here.
				finish();

			} else if (decider == 2) {
				startActivity(new Intent(getApplicationContext(), ImageActivity.class));

				finish();
			} else if (decider == 3) {
				startActivity(new Intent(getApplicationContext(), ThumbActivity.class));

				finish();
			} else if (decider == 5) {
				startActivity(new Intent(getApplicationContext(), YourHoroscope.class));

				finish();
			}

		}
	}

	/**
	 * Creates an interstitial ad with the ad unit id from string resources and starts loading it.
	 */
	public void InterstitialAdmob_Load() {
		interstitialAd = new InterstitialAd(this);
		interstitialAd.setAdUnitId(getResources().getString(R.string.intercitial_ad_unit_id));
		AdRequest adRequest2 = new AdRequest.Builder().build();
		interstitialAd.loadAd(adRequest2);

	}
}
