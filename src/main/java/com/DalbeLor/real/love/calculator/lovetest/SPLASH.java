/*
 * Configures a splash screen from the AwesomeSplash library: a 2-second circular reveal in the
 * primary colour, the app icon bouncing in over 2 seconds, and the app name flipping in over 1
 * second in the bundled title font. When the library reports that the animations have finished,
 * the splash closes itself and opens MainActivity, so Back from there does not return to it.
 */
package com.DalbeLor.real.love.calculator.lovetest;

import android.content.Intent;

import com.daimajia.androidanimations.library.Techniques;
import com.viksaa.sssplash.lib.activity.AwesomeSplash;
import com.viksaa.sssplash.lib.model.ConfigSplash;

public class SPLASH extends AwesomeSplash {

    @Override
    public void initSplash(ConfigSplash configSplash) {

        configSplash.setBackgroundColor(R.color.colorPrimary);
        configSplash.setAnimCircularRevealDuration(2000); //int ms
        configSplash.setRevealFlagX(4);
        configSplash.setRevealFlagY(2);

        //Customize Logo
        configSplash.setLogoSplash(R.drawable.icon);
        configSplash.setAnimLogoSplashDuration(2000); //int ms
        configSplash.setAnimLogoSplashTechnique(Techniques.Bounce);


        //Customize Title
        configSplash.setTitleSplash(getString(R.string.app_name));
        configSplash.setTitleTextColor(R.color.white);
        configSplash.setTitleTextSize(30);
        configSplash.setAnimTitleDuration(1000);
        configSplash.setAnimTitleTechnique(Techniques.FlipInX);
        configSplash.setTitleFont("titlefont.ttf");

    }

    @Override
    public void animationsFinished() {

        //start your activity here
        finish();
        startActivity(new Intent(getApplicationContext(),MainActivity.class));


    }
}
