/*
 * Replacement for the AwesomeSplash library's activity, which no registry serves. It asks the
 * subclass for its ConfigSplash, reveals the background colour in a circle from the configured
 * edge, then plays the logo's and the title's animations (through the daimajia library) for their
 * configured durations, and calls animationsFinished() when the last one ends.
 */
package com.viksaa.sssplash.lib.activity;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.view.Gravity;
import android.view.View;
import android.view.ViewAnimationUtils;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.daimajia.androidanimations.library.Techniques;
import com.daimajia.androidanimations.library.YoYo;
import com.viksaa.sssplash.lib.model.ConfigSplash;

/**
 * Only the image logo is drawn. The library's path-drawn logo mode has no counterpart here.
 */
public abstract class AwesomeSplash extends AppCompatActivity {

    private ConfigSplash config;
    private FrameLayout background;
    private ImageView logo;
    private TextView title;

    public abstract void initSplash(ConfigSplash configSplash);

    public abstract void animationsFinished();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        config = new ConfigSplash();
        initSplash(config);

        background = new FrameLayout(this);
        background.setBackgroundColor(ContextCompat.getColor(this, config.backgroundColor));
        background.setVisibility(View.INVISIBLE);

        LinearLayout column = new LinearLayout(this);
        column.setOrientation(LinearLayout.VERTICAL);
        column.setGravity(Gravity.CENTER);
        logo = new ImageView(this);
        logo.setImageResource(config.logoSplash);
        logo.setVisibility(View.INVISIBLE);
        title = new TextView(this);
        title.setText(config.titleSplash);
        title.setTextColor(ContextCompat.getColor(this, config.titleTextColor));
        title.setTextSize(config.titleTextSize);
        title.setTypeface(Typeface.createFromAsset(getAssets(), config.titleFont));
        title.setVisibility(View.INVISIBLE);
        column.addView(logo);
        column.addView(title);

        FrameLayout screen = new FrameLayout(this);
        screen.addView(background);
        screen.addView(column);
        setContentView(screen);
        background.post(new Runnable() {
            @Override
            public void run() {
                reveal();
            }
        });
    }

    private void reveal() {
        int width = background.getWidth();
        int height = background.getHeight();
        int x = edge(config.revealFlagX, width);
        int y = edge(config.revealFlagY, height);
        Animator reveal = ViewAnimationUtils.createCircularReveal(background, x, y, 0,
                (float) Math.hypot(Math.max(x, width - x), Math.max(y, height - y)));
        reveal.setDuration(config.animCircularRevealDuration);
        reveal.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                play(logo, config.animLogoSplashTechnique, config.animLogoSplashDuration, new YoYo.AnimatorCallback() {
                    @Override
                    public void call(Animator animator) {
                        play(title, config.animTitleTechnique, config.animTitleDuration, new YoYo.AnimatorCallback() {
                            @Override
                            public void call(Animator animator) {
                                animationsFinished();
                            }
                        });
                    }
                });
            }
        });
        background.setVisibility(View.VISIBLE);
        reveal.start();
    }

    private static int edge(int flag, int size) {
        return flag == 1 ? 0 : flag == 2 ? size / 2 : size;
    }

    private static void play(View view, Techniques technique, long ms, YoYo.AnimatorCallback then) {
        view.setVisibility(View.VISIBLE);
        YoYo.with(technique).duration(ms).onEnd(then).playOn(view);
    }
}
