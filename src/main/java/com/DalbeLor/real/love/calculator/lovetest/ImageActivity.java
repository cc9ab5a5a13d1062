/*
 * Runs the picking screen of the photo love test. Each photo slot launches a gallery content pick
 * with its own request code; onActivityResult decodes the returned image, scales it so its longest
 * side is at most MAX_SIDE, and stores it in the slot that code names. check_data needs both slots
 * filled, then hands the two scaled bitmaps to ImageResult as extras and closes this screen.
 */
package com.DalbeLor.real.love.calculator.lovetest;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.Toast;

import java.io.IOException;
import java.io.InputStream;

/**
 * Picks your photo and your partner's from the gallery and opens ImageResult with both.
 */
public class ImageActivity extends AppCompatActivity {
	/**
	 * Request codes that tell onActivityResult which slot a returned photo belongs to.
	 */
	static final int PICK_YOUR = 1;
	static final int PICK_LOVER = 2;
	// The photos travel as Intent extras, whose transaction holds about 1 MB, so they are scaled
	// down to this longest side.
	static final int MAX_SIDE = 300;

	ImageView your_iv, lover_iv;
	Button img_test;
	Bitmap your_dp, lover_dp;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_image);
		Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
		setSupportActionBar(toolbar);
		getSupportActionBar().setDisplayHomeAsUpEnabled(true);

		your_iv = (ImageView) findViewById(R.id.your_iv);
		lover_iv = (ImageView) findViewById(R.id.lover_iv);
		img_test = (Button) findViewById(R.id.test_iv);

		your_iv.setOnClickListener(new PhotoSlotListener(PICK_YOUR));
		lover_iv.setOnClickListener(new PhotoSlotListener(PICK_LOVER));
		img_test.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				check_data();
			}
		});
	}

	class PhotoSlotListener implements View.OnClickListener {
		final int request;

		PhotoSlotListener(int request) {
			this.request = request;
		}

		@Override
		public void onClick(View v) {
			Intent pick = new Intent(Intent.ACTION_GET_CONTENT);
			pick.setType("image/*");
			// The request code given at construction comes back in onActivityResult, which is how
			// the answer finds its slot.
			startActivityForResult(pick, request);
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// A cancelled pick keeps the slot as it was.
		if (resultCode != RESULT_OK || data == null || data.getData() == null) {
			return;
		}
		Bitmap picked = null;
		try {
			InputStream in = getContentResolver().openInputStream(data.getData());
			// decodeStream returns null for data it cannot decode, which leads to the toast below.
			picked = BitmapFactory.decodeStream(in);
			in.close();
		} catch (IOException e) {
			e.printStackTrace();
		}
		if (picked == null) {
			Toast.makeText(getApplicationContext(), "Cannot read this photo", Toast.LENGTH_SHORT).show();
			return;
		}
		// The scale is MAX_SIDE over the longer side, capped at 1 so small photos are never
		// enlarged: 1200x800 gives 300/1200 = 0.25 and 300x200; 400x600 gives 0.5 and 200x300;
		// 100x100 gives 3, capped to 1, so it stays 100x100.
		float scale = Math.min(1f, (float) MAX_SIDE / Math.max(picked.getWidth(), picked.getHeight()));
		// Each side is rounded and kept at least 1, because a very thin photo could round to 0,
		// which createScaledBitmap rejects.
		Bitmap small = Bitmap.createScaledBitmap(picked, Math.max(1, Math.round(picked.getWidth() * scale)),
				Math.max(1, Math.round(picked.getHeight() * scale)), true);
		if (requestCode == PICK_YOUR) {
			your_dp = small;
			your_iv.setImageBitmap(small);
		} else if (requestCode == PICK_LOVER) {
			lover_dp = small;
			lover_iv.setImageBitmap(small);
		}
	}

	public void check_data() {
		if (your_dp == null) {
			Toast.makeText(getApplicationContext(), "Select Your Photo", Toast.LENGTH_SHORT).show();

		} else if (lover_dp == null) {
			Toast.makeText(getApplicationContext(), "Select Your partner Photo", Toast.LENGTH_SHORT).show();

		} else {
			Intent intent = new Intent(getApplicationContext(), ImageResult.class);
			intent.putExtra("your_dp", your_dp);
			intent.putExtra("lover_dp", lover_dp);
			startActivity(intent);

			finish();
		}
	}
}
