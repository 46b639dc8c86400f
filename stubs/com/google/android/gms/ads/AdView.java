package com.google.android.gms.ads;

import android.content.Context;
import android.view.View;

/**
 * Stand-in for the ads SDK's banner view (the SDK is not served): an empty view that loads
 * nothing and shows nothing.
 */
public class AdView extends View {

    public AdView(Context context) {
        super(context);
    }

    /** With no ad loaded it takes no room. */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        setMeasuredDimension(0, 0);
    }

    public void setAdUnitId(String adUnitId) {
    }

    public void setAdSize(AdSize adSize) {
    }

    public void loadAd(AdRequest adRequest) {
    }

    /** Nothing to free. */
    public void destroy() {
    }

    /** Nothing runs. */
    public void pause() {
    }

    /** Nothing runs. */
    public void resume() {
    }
}
