/* Stand-in for the Google Mobile Ads SDK, which no registry here serves: loads complete later
 * on the main thread and always succeed; no ad server is asked. */
package com.google.android.gms.ads;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

/** A banner: once loaded it shows a plain amber block of the ad size's height. */
public class AdView extends View {

    private AdSize adSize = AdSize.BANNER;
    private AdListener adListener;

    public AdView(Context context) {
        super(context);
    }

    public void setAdSize(AdSize adSize) {
        this.adSize = adSize;
    }

    public void setAdUnitId(String adUnitId) {
        // Every unit id is served alike.
    }

    public void setAdListener(AdListener adListener) {
        this.adListener = adListener;
    }

    /**
     * Always succeeds, whatever the unit id, so onAdFailedToLoad is never called here.
     */
    public void loadAd(AdRequest adRequest) {
        new Handler(Looper.getMainLooper()).post(() -> {
            setBackgroundColor(Color.rgb(255, 193, 7));
            setMinimumHeight((int) (adSize.getHeight() * getResources().getDisplayMetrics().density));
            requestLayout();
            if (adListener != null) {
                adListener.onAdLoaded();
            }
        });
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
                resolveSize(getSuggestedMinimumHeight(), heightMeasureSpec));
    }
}
