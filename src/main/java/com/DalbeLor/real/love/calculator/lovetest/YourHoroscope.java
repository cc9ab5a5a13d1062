/*
 * Lets the user pick a zodiac sign and then moves on to the partner's horoscope screen. The chosen
 * sign is kept only in the tag field: get_tag writes it from the tapped view, and the floating
 * button's listener reads it to decide whether to open HerHoroscope. Since get_tag clicks the
 * floating button itself, one selection moves straight on.
 */
package com.DalbeLor.real.love.calculator.lovetest;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.design.widget.FloatingActionButton;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.Toast;

public class YourHoroscope extends AppCompatActivity {
    private Button y_ar, y_tu, y_gu, y_cen, y_leo, y_vir, y_lib, y_sco, y_sag, y_cap, y_au, y_pi;
/**
 * An empty string means no sign has been chosen yet. The floating button checks for exactly this
 * value.
 */
String tag="";
    FloatingActionButton fab;

    SharedPreferences prefs;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_your_horoscope);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        y_ar = (Button)findViewById(R.id.y_aries);
        y_tu = (Button)findViewById(R.id.y_taurus);
        y_gu = (Button)findViewById(R.id.y_gemnay);
        y_cen = (Button)findViewById(R.id.y_cencar);
        y_leo = (Button)findViewById(R.id.y_leo);
        y_vir = (Button)findViewById(R.id.y_virgo);
        y_lib = (Button)findViewById(R.id.y_libra);
        y_sco = (Button)findViewById(R.id.y_scorpio);
        y_sag = (Button)findViewById(R.id.y_sagi);
        y_cap = (Button)findViewById(R.id.y_capricorn);
        y_au = (Button)findViewById(R.id.y_aquarus);
        y_pi = (Button)findViewById(R.id.y_pisces);

        prefs=getSharedPreferences(Storeprefrences.PREFS_NAAME, MODE_PRIVATE);


        fab = (FloatingActionButton) findViewById(R.id.fab);

        fab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The tag is still empty when get_tag has not run, or when the tapped view's tag
                // text was itself empty. In both cases the user gets a prompt and stays here.
                if(tag.equalsIgnoreCase(""))
                {
                    Toast.makeText(getApplicationContext(),"Select Your Zodiac",Toast.LENGTH_SHORT).show();
                }
                else
                {
                    Intent i=new Intent(getApplicationContext(),HerHoroscope.class);
                    startActivity(i);

                    // Finishing removes this screen from the back stack, so pressing back in
                    // HerHoroscope does not return here.
                    finish();

                }
            }
        });


    }




    public void get_tag(View v)
    {
        // The tag must be set on the view, or toString() throws a NullPointerException.
        tag=v.getTag().toString();
        Toast.makeText(getApplicationContext(),"Your Zodiac Selected",Toast.LENGTH_SHORT).show();
        // Runs the floating button's listener at once, which starts HerHoroscope whenever the tag
        // is non-empty.
        fab.performClick();
    }


}
