/*
 * Replacement for the AwesomeSplash library's configuration, which no registry serves: it holds
 * what SPLASH sets, for the replacement AwesomeSplash activity to play.
 */
package com.viksaa.sssplash.lib.model;

import com.daimajia.androidanimations.library.Techniques;

/**
 * Fields start at zero or null, unlike the library's ConfigSplash, which fills in defaults, so
 * every value the activity reads must be set.
 */
public class ConfigSplash {

    /** Reveal centre flags: 1 the left or top edge, 2 the middle, 4 the right or bottom edge. */
    public int backgroundColor, animCircularRevealDuration, revealFlagX, revealFlagY;
    public int logoSplash, animLogoSplashDuration, titleTextColor, animTitleDuration;
    public float titleTextSize;
    public String titleSplash, titleFont;
    public Techniques animLogoSplashTechnique, animTitleTechnique;

    public void setBackgroundColor(int colorRes) { backgroundColor = colorRes; }

    public void setAnimCircularRevealDuration(int ms) { animCircularRevealDuration = ms; }

    public void setRevealFlagX(int flag) { revealFlagX = flag; }

    public void setRevealFlagY(int flag) { revealFlagY = flag; }

    public void setLogoSplash(int drawableRes) { logoSplash = drawableRes; }

    public void setAnimLogoSplashDuration(int ms) { animLogoSplashDuration = ms; }

    public void setAnimLogoSplashTechnique(Techniques technique) { animLogoSplashTechnique = technique; }

    public void setTitleSplash(String title) { titleSplash = title; }

    public void setTitleTextColor(int colorRes) { titleTextColor = colorRes; }

    public void setTitleTextSize(float sp) { titleTextSize = sp; }

    public void setAnimTitleDuration(int ms) { animTitleDuration = ms; }

    public void setAnimTitleTechnique(Techniques technique) { animTitleTechnique = technique; }

    /** A font file name in the app's assets. */
    public void setTitleFont(String assetPath) { titleFont = assetPath; }
}
