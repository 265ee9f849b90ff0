/*
 * Initializes Firebase and keeps at most one app-open ad ready. loadAd starts a load only when no
 * ad is loaded and none is in flight. showAdIfAvailable either shows the ready ad or, with none
 * ready, lets the caller go on at once and starts a fresh load. isLoadingAd and appOpenAd are the
 * shared state that keeps loads from overlapping.
 */
package com.teltavel.busid.mod;

import android.app.Activity;
import android.app.Application;

import androidx.annotation.NonNull;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.appopen.AppOpenAd;
import com.google.firebase.FirebaseApp;

/**
 * The Application: it keeps one app-open ad loaded for showAdIfAvailable.
 */
public class App extends Application {

    private AppOpenAd appOpenAd;
    private boolean isLoadingAd;

    @Override
    public void onCreate() {
        super.onCreate();
        FirebaseApp.initializeApp(this);
        loadAd();
    }

    private void loadAd() {
        if (isLoadingAd || appOpenAd != null) {
            return;
        }
        isLoadingAd = true;
        AppOpenAd.load(this, getString(R.string.admob_openapp), new AdRequest.Builder().build(),
                new AppOpenAd.AppOpenAdLoadCallback() {
                    @Override
                    public void onAdLoaded(@NonNull AppOpenAd ad) {
                        isLoadingAd = false;
                        appOpenAd = ad;
                    }

                    @Override
                    public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
                        // A failed load only clears the flag; nothing retries until the next
                        // showAdIfAvailable finds no ad.
                        isLoadingAd = false;
                    }
                });
    }

    /**
     * Shows the loaded app-open ad and tells the listener once it is gone; with none loaded it
     * tells the listener at once and starts a load.
     */
    public void showAdIfAvailable(@NonNull Activity activity, @NonNull OnShowAdCompleteListener listener) {
        if (appOpenAd == null) {
            listener.onShowAdComplete();
            loadAd();
            return;
        }
        appOpenAd.setFullScreenContentCallback(new FullScreenContentCallback() {
            @Override
            public void onAdDismissedFullScreenContent() {
                // The field is cleared before loadAd, which would otherwise return early because
                // an ad still seems loaded.
                appOpenAd = null;
                listener.onShowAdComplete();
                loadAd();
            }
        });
        appOpenAd.show(activity);
    }

    public interface OnShowAdCompleteListener {
        void onShowAdComplete();
    }
}
