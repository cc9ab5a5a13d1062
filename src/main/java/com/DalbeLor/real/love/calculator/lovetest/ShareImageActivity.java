/*
 * Displays the share card of the photo test: both bitmaps and the score arrive as intent extras
 * and fill the two image views and the percent label. The share button snapshots the card layout,
 * saves the snapshot to the media store and offers its URI to other apps through an ACTION_SEND
 * intent.
 */
package com.DalbeLor.real.love.calculator.lovetest;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

/**
 * Shows both photos and the score from ImageResult in one card, and shares that card as an image.
 */
public class ShareImageActivity extends AppCompatActivity {
	RelativeLayout llSub;
	ImageView photo1, photo2;
	TextView tvPersantage;
	Button btn_share;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_share_image);
		Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
		setSupportActionBar(toolbar);
		getSupportActionBar().setDisplayHomeAsUpEnabled(true);

		llSub = (RelativeLayout) findViewById(R.id.llSub);
		photo1 = (ImageView) findViewById(R.id.photo1);
		photo2 = (ImageView) findViewById(R.id.photo2);
		tvPersantage = (TextView) findViewById(R.id.tvPersantage);
		btn_share = (Button) findViewById(R.id.btn_share);

		photo1.setImageBitmap((Bitmap) getIntent().getParcelableExtra("your_dp"));
		photo2.setImageBitmap((Bitmap) getIntent().getParcelableExtra("lover_dp"));
		// A missing score extra reads as 0, so the label then shows 0%.
		tvPersantage.setText(getIntent().getIntExtra("result", 0) + "%");

		btn_share.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				share_image();
			}
		});
	}

	/**
	 * Captures the card through its drawing cache, stores it in the device image gallery and sends
	 * its URI to any app that accepts images; if the gallery cannot store it, a toast says so.
	 */
	public void share_image() {
		llSub.setDrawingCacheEnabled(true);
		// The cache has to be enabled before getDrawingCache returns the rendered layout;
		// insertImage returns null when the store cannot write, which the check below turns into a
		// toast.
		String path = MediaStore.Images.Media.insertImage(getContentResolver(), llSub.getDrawingCache(), "Title", null);
		// Turning the cache off again drops the snapshot bitmap once it has been handed to the
		// store.
		llSub.setDrawingCacheEnabled(false);
		if (path == null) {
			Toast.makeText(getApplicationContext(), "Could not save the image", Toast.LENGTH_SHORT).show();
			return;
		}
		Intent intent = new Intent(Intent.ACTION_SEND);
		intent.putExtra(Intent.EXTRA_STREAM, Uri.parse(path));
		intent.setType("image/*");
		// The read grant lets the receiving app open the content URI.
		intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
		startActivity(intent);
	}
}
