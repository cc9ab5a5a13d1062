/*
 * Second step of the zodiac test: the user picks the partner's sign, and the arrow button then
 * opens Result and closes this screen. The chosen sign lives only in the tag field, which the
 * arrow checks; nothing here saves it or passes it on.
 */
package com.DalbeLor.real.love.calculator.lovetest;

import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.FloatingActionButton;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Toast;

/**
 * The partner's zodiac, picked after YourHoroscope; picking it opens Result.
 */
public class HerHoroscope extends AppCompatActivity {
    String tag = "";
    FloatingActionButton fab;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_her_horoscope);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        fab = (FloatingActionButton) findViewById(R.id.fab);

        fab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The tag stays empty until a sign is picked, so the button only warns until then.
                if (tag.equalsIgnoreCase("")) {
                    Toast.makeText(getApplicationContext(), "Select Your partner Zodiac", Toast.LENGTH_SHORT).show();
                } else {
                    startActivity(new Intent(getApplicationContext(), Result.class));
                    finish();
                }
            }
        });
    }

    /**
     * Called by each sign button, whose tag is its sign; picking one moves straight on.
     */
    public void get_tag(View v) {
        // The sign is whatever tag the tapped view carries; a new pick overwrites an earlier one.
        tag = v.getTag().toString();
        Toast.makeText(getApplicationContext(), "Partner Zodiac Selected", Toast.LENGTH_SHORT).show();
        // Clicking the arrow in code takes the same path as a real tap; since tag is now
        // non-empty, Result starts at once.
        fab.performClick();
    }
}
