/*
 * Runs the input screen of the birth-date love test. Tapping either date field opens a picker
 * through DateFieldListener, which writes the picked date back into that field as text. The test
 * button calls check_data, which needs all four fields filled, saves only the two names to the
 * shared preferences, then starts Result and closes this screen. The dates are only checked for
 * being non-empty; nothing here reads their values.
 */
package com.DalbeLor.real.love.calculator.lovetest;

import android.app.DatePickerDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.Toast;

import java.util.Calendar;

/**
 * Collects both names and birth dates, stores the names in preferences and opens Result.
 */
public class DateActivity extends AppCompatActivity {
	EditText ed_your, eda_partner, ed_your_date, ed_partner_date;
	Button date_test;
	String name, partner;
	SharedPreferences prefs;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_date);
		Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
		setSupportActionBar(toolbar);
		getSupportActionBar().setDisplayHomeAsUpEnabled(true);

		prefs = getSharedPreferences(Storeprefrences.PREFS_NAAME, MODE_PRIVATE);

		ed_your = (EditText) findViewById(R.id.name_et);
		eda_partner = (EditText) findViewById(R.id.lover_et);
		ed_your_date = (EditText) findViewById(R.id.your_date_et);
		ed_partner_date = (EditText) findViewById(R.id.lover_date_et);
		date_test = (Button) findViewById(R.id.test_iv);

		// Each date field gets its own listener, and the listener writes into whichever view was
		// tapped, so one class serves both fields.
		ed_your_date.setOnClickListener(new DateFieldListener());
		ed_partner_date.setOnClickListener(new DateFieldListener());
		date_test.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				check_data();
			}
		});
	}

	/**
	 * Opens a date picker on the tapped field, starting from today, and writes the chosen date
	 * into that field.
	 */
	class DateFieldListener implements View.OnClickListener {
		@Override
		public void onClick(final View field) {
			// Today's date is read fresh on every tap, so the picker opens on the current day
			// rather than on an earlier pick.
			Calendar today = Calendar.getInstance();
			new DatePickerDialog(DateActivity.this, new DatePickerDialog.OnDateSetListener() {
				@Override
				public void onDateSet(DatePicker view, int year, int month, int day) {
					// DatePicker months count from 0.
					((EditText) field).setText(day + "/" + (month + 1) + "/" + year);
				}
			}, today.get(Calendar.YEAR), today.get(Calendar.MONTH), today.get(Calendar.DAY_OF_MONTH)).show();
		}
	}

	public void check_data() {
		name = ed_your.getText().toString();
		partner = eda_partner.getText().toString();
		// Fields are checked in screen order and only the first empty one is reported;
		// equalsIgnoreCase against an empty string is a plain emptiness test, so a name made of
		// spaces passes.
		if (name.equalsIgnoreCase("")) {
			Toast.makeText(getApplicationContext(), "Enter Your Name", Toast.LENGTH_SHORT).show();

		} else if (ed_your_date.getText().toString().equalsIgnoreCase("")) {
			Toast.makeText(getApplicationContext(), "Enter Your Birth Date", Toast.LENGTH_SHORT).show();

		} else if (partner.equalsIgnoreCase("")) {
			Toast.makeText(getApplicationContext(), "Enter Your  partner Name", Toast.LENGTH_SHORT).show();

		} else if (ed_partner_date.getText().toString().equalsIgnoreCase("")) {
			Toast.makeText(getApplicationContext(), "Enter Your partner Birth Date", Toast.LENGTH_SHORT).show();

		} else {
			// Result reads these keys, so the names must be saved before it starts.
			prefs.edit().putString(Storeprefrences.MY_NAME, name).commit();
			prefs.edit().putString(Storeprefrences.HER_NAME, partner).commit();

			startActivity(new Intent(getApplicationContext(), Result.class));

			// finish drops this screen, so going back from Result does not return here.
			finish();
		}
	}
}
