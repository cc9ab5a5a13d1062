/*
 * Main menu of the app. It prepares the bundled database, asks for storage permissions, and wires
 * five tiles that each pick a test and open NameActivity or DateActivity. Each tile stores
 * contentdecider, the "decide" extra the next screen uses to choose its test, and adchooser, which
 * tells the shared ad listener where to go. If the interstitial is loaded, the tap only shows it
 * and navigation happens in onAdClosed; otherwise the tap opens the target at once. A navigation
 * drawer adds about, privacy, share, more-apps and rate entries.
 */
package com.DalbeLor.real.love.calculator.lovetest;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.design.widget.NavigationView;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.ActionBarDrawerToggle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class MainActivity extends AppCompatActivity implements NavigationView.OnNavigationItemSelectedListener {
    ImageView img_date, img_pic, img_scan, img_horoscope, img_text;
    DBHelper dbhelper;

    View name_layout, finger_layout, photo_layout, dob_layout, zodiac_layout;

    /**
     * Request codes matched in onRequestPermissionsResult; the storage request below sends
     * MY_PERMISSIONS_REQUEST_Write for both permissions together.
     */
    private static final int MY_PERMISSIONS_REQUEST_Write = 0;
    private static final int MY_PERMISSIONS_REQUEST_READ = 1;

    /**
     * contentdecider is sent as "decide": 1 for name_layout, 2 for photo_layout, 3 for
     * finger_layout, 4 for dob_layout, 5 for zodiac_layout. adchooser selects the branch in
     * onAdClosed.
     */
    int contentdecider,adchooser;
    DBHelper myDatabase;
    /**
     * Static, so all MainActivity instances share one ad object, which is replaced each time
     * onCreate calls InterstitialAdmob_Load.
     */
    public static InterstitialAd interstitialAd;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        // Both branches make the same call, so the storage check runs on every API level.
        if (Build.VERSION.SDK_INT >= 23) {
            checkAndRequestPermissions();

        } else {
            checkAndRequestPermissions();
        }


        dbhelper = new DBHelper(this);

        try {
            // An IOException here only prints its stack trace, and onCreate goes on to build the
            // screen.
            dbhelper.createDataBase();
        } catch (IOException e) {
            e.printStackTrace();
        }
        // Creates interstitialAd, which the tile handlers and setAdListener below depend on, so it
        // must run before them.
        InterstitialAdmob_Load();

        img_date = (ImageView) findViewById(R.id.date_love);
        img_pic = (ImageView) findViewById(R.id.photo_match);
        img_scan = (ImageView) findViewById(R.id.finger_match);
        img_horoscope = (ImageView) findViewById(R.id.zodi_match);
        img_text = (ImageView) findViewById(R.id.name);

        name_layout = findViewById(R.id.name_match_layout);
        finger_layout = findViewById(R.id.finger_match_layout);
        dob_layout = findViewById(R.id.dob_match_layout);
        zodiac_layout = findViewById(R.id.zodiac_match_layout);
        photo_layout = findViewById(R.id.photo_match_layout);

        name_layout.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Path for name_layout: decide 1 reaches NameActivity, which then opens Result.
                adchooser=0;
                contentdecider = 1;
                // If an ad is loaded, the tap only shows it; onAdClosed then opens NameActivity
                // with the same decide value.
                if(interstitialAd.isLoaded()){
                    interstitialAd.show();
                }else {
                    Intent ia = new Intent(getApplicationContext(), NameActivity.class);
                    ia.putExtra("decide", contentdecider);
                    startActivity(ia);
                }
            }
        });


        finger_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                contentdecider = 3;
                adchooser=1;

                if (interstitialAd.isLoaded()) {
                    interstitialAd.show();
                } else {
                    Intent ia = new Intent(getApplicationContext(), NameActivity.class);
                    ia.putExtra("decide", contentdecider);
                    startActivity(ia);
                }
            }
        });
        photo_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                adchooser=2;

                contentdecider = 2;
                if (interstitialAd.isLoaded()) {
                    interstitialAd.show();
                } else {
                    Intent ia = new Intent(getApplicationContext(), NameActivity.class);
                    ia.putExtra("decide", contentdecider);
                    startActivity(ia);
                }
            }
        });
        // The only tile routed to DateActivity rather than NameActivity.
        dob_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                contentdecider = 4;
                adchooser=3;

                if (interstitialAd.isLoaded()) {
                    interstitialAd.show();
                } else {
                    Intent ia = new Intent(getApplicationContext(), DateActivity.class);
                    ia.putExtra("decide", contentdecider);
                    startActivity(ia);
                }
            }
        });
        zodiac_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                adchooser=4;

                contentdecider = 5;
                if (interstitialAd.isLoaded()) {
                    interstitialAd.show();
                } else {
                    Intent ia = new Intent(getApplicationContext(), NameActivity.class);
                    ia.putExtra("decide", contentdecider);
                    startActivity(ia);
                }
            }
        });


        // Registered inside onCreate, so it is attached before any tap can reach
        // interstitialAd.show.
        interstitialAd.setAdListener(new AdListener(){
            @Override
            public void onAdFailedToLoad(int i) {
                super.onAdFailedToLoad(i);
            }

            public void onAdClosed(){
                // Cases 0, 1, 2 and 4 all open NameActivity and differ only in the decide value;
                // case 3 opens DateActivity. For example, the photo tile sets adchooser 2 and
                // contentdecider 2, so NameActivity receives decide 2.
                switch(adchooser){

                    case 0:
                        Intent ia = new Intent(getApplicationContext(), NameActivity.class);
                        ia.putExtra("decide", contentdecider);
                        startActivity(ia);
                        break;
                    case 1:
                        Intent ib = new Intent(getApplicationContext(), NameActivity.class);
                        ib.putExtra("decide", contentdecider);
                        startActivity(ib);
                        break;
                    case 2:
                        Intent ic = new Intent(getApplicationContext(), NameActivity.class);
                        ic.putExtra("decide", contentdecider);
                        startActivity(ic);
                        break;
                    case 3:
                        Intent id = new Intent(getApplicationContext(), DateActivity.class);
                        id.putExtra("decide", contentdecider);
                        startActivity(id);
                        break;
                    case 4:
                       Intent ie = new Intent(getApplicationContext(), NameActivity.class);
                       ie.putExtra("decide", contentdecider);
                       startActivity(ie);
                       break;

                }
                super.onAdClosed();

            }
        });

        DrawerLayout drawer = (DrawerLayout) findViewById(R.id.drawer_layout);
        ActionBarDrawerToggle toggle = new ActionBarDrawerToggle(
                this, drawer, toolbar, R.string.navigation_drawer_open, R.string.navigation_drawer_close);
        drawer.setDrawerListener(toggle);
        toggle.syncState();

        NavigationView navigationView = (NavigationView) findViewById(R.id.nav_view);
        navigationView.setNavigationItemSelectedListener(this);
    }

    @Override
    public void onBackPressed() {
        DrawerLayout drawer = (DrawerLayout) findViewById(R.id.drawer_layout);
        // Back first closes an open drawer; only a later press leaves the activity.
        if (drawer.isDrawerOpen(GravityCompat.START)) {
            drawer.closeDrawer(GravityCompat.START);
        } else {
            super.onBackPressed();
        }
    }


    @SuppressWarnings("StatementWithEmptyBody")
    @Override
    public boolean onNavigationItemSelected(MenuItem item) {
        // Handle navigation view item clicks here.
        int id = item.getItemId();

        // Home needs no action beyond closing the drawer below.
        if (id == R.id.nav_home) {

        } else if (id == R.id.nav_about) {
            Intent ia = new Intent(getApplicationContext(), AboutUs.class);
            startActivity(ia);
        } else if (id == R.id.nav_privacy) {
            final Intent privacy = new Intent(getApplicationContext(), PrivacyPolicy.class);
            startActivity(privacy);
        } else if (id == R.id.nav_share) {
            Intent sendIntent = new Intent();
            sendIntent.setAction(Intent.ACTION_SEND);
            // The shared text ends with this app's package name.
            sendIntent.putExtra(Intent.EXTRA_TEXT, "FIND AND SHARE YOUR LOVE WITH YOUR LOVER.\n" + MainActivity.this.getPackageName());

            sendIntent.setType("text/plain");
            startActivity(sendIntent);


        } else if (id == R.id.nav_more) {
            // Opens the store's developer page, using the developer id from a string resource.
            final Intent store = new Intent(Intent.ACTION_VIEW, android.net.Uri.parse("https://play.google.com/store/apps/developer?id=" + getString(R.string.developer_id)));
            startActivity(store);
        } else if (id == R.id.nav_rate) {
            // Opens this app's store page, located by its package name.
            final Intent rate = new Intent(Intent.ACTION_VIEW, android.net.Uri.parse("https://play.google.com/store/apps/details?id=" + MainActivity.this.getPackageName()));
            startActivity(rate);
        }

        DrawerLayout drawer = (DrawerLayout) findViewById(R.id.drawer_layout);
        drawer.closeDrawer(GravityCompat.START);
        // Returning true marks the tapped item as selected.
        return true;
    }

    public void InterstitialAdmob_Load() {
        interstitialAd = new InterstitialAd(this);
        interstitialAd.setAdUnitId(getResources().getString(R.string.intercitial_ad_unit_id));
        AdRequest adRequest2 = new AdRequest.Builder().build();
        interstitialAd.loadAd(adRequest2);

    }

    private boolean checkAndRequestPermissions() {
        // Each check returns PERMISSION_GRANTED or PERMISSION_DENIED.
        int writePermisssion = ContextCompat.checkSelfPermission(this, android.Manifest.permission.WRITE_EXTERNAL_STORAGE);
        int readpermission = ContextCompat.checkSelfPermission(this, android.Manifest.permission.READ_EXTERNAL_STORAGE);
        int cameraPermission = ContextCompat.checkSelfPermission(this, android.Manifest.permission.CAMERA);

        List<String> listPermissionsNeeded = new ArrayList<>();
        // Only ungranted permissions are requested; when both are already granted, no dialog
        // appears and the method returns true.
        if (readpermission != PackageManager.PERMISSION_GRANTED) {
            listPermissionsNeeded.add(android.Manifest.permission.READ_EXTERNAL_STORAGE);
        }
        if (writePermisssion != PackageManager.PERMISSION_GRANTED) {
            listPermissionsNeeded.add(android.Manifest.permission.WRITE_EXTERNAL_STORAGE);
        }

        if (!listPermissionsNeeded.isEmpty()) {
            // Returns false after asking, because the user's answer arrives later in
            // onRequestPermissionsResult, not here.
            ActivityCompat.requestPermissions(this, listPermissionsNeeded.toArray(new String[listPermissionsNeeded.size()]), MY_PERMISSIONS_REQUEST_Write);
            return false;
        }
        return true;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String permissions[], int[] grantResults) {
        switch (requestCode) {
            case MY_PERMISSIONS_REQUEST_Write: {
                // grantResults can be empty when the request is cancelled, so its first entry is
                // read only after a length check.
                if (grantResults.length > 0) {
                    int writePermissionResult = grantResults[0];

                }
            }
            break;
            case MY_PERMISSIONS_REQUEST_READ: {
                if (grantResults.length > 0) {
                    int readPermissionResult = grantResults[0];
                }
            }
            break;
            default:
                break;

        }
    }


}
