/*
 * Stand-in for the Google Mobile Ads banner view, which no registry serves and which is not
 * rebuilt here: an empty view that never shows an ad.
 */
package com.google.android.gms.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class AdView extends View {

    public AdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Shows no ad, so it takes no room. */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        setMeasuredDimension(0, 0);
    }

    /** Serves no ad: the view stays empty. */
    public void loadAd(AdRequest request) {
    }
}
