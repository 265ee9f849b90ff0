/*
 * Asks for storage write permission on creation and gives subclasses helpers for a banner ad, an
 * interstitial ad and a license check. Subclasses call createBanner with two containers,
 * createAdmobInter to start loading an interstitial, showAds to display it, and checkLicense from
 * their own onCreate. The interstitialAd field is shared state: it is set when a load finishes and
 * cleared on dismissal, and a reload is scheduled two minutes later. Until that reload completes,
 * showAds does nothing.
 */
package com.teltavel.busid.mod;

import android.Manifest;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.github.javiersantos.piracychecker.PiracyChecker;
import com.github.javiersantos.piracychecker.enums.InstallerID;
import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.google.android.gms.ads.rewarded.RewardedAd;

public class BaseActivity extends AppCompatActivity {
    private String TAG = getClass().getSimpleName();
    private AdView adView;
    /**
     * Holds the loaded interstitial; it is null before the first load finishes and again after
     * each dismissal, which is what showAds checks.
     */
    private InterstitialAd interstitialAd;
    private RewardedAd admobReward;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Runs on every creation, including recreation after rotation; request code 101 is the one
        // onRequestPermissionsResult answers with a granted toast.
        askForPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE, 101);

    }

    /**
     * Requests the permission only when it is not yet granted; when it is already granted neither
     * branch does anything visible.
     */
    private void askForPermission(String permission, Integer requestCode) {
        if (ContextCompat.checkSelfPermission(
                this,
                permission) != PackageManager.PERMISSION_GRANTED) {

            // Should we show an explanation?
            if (ActivityCompat.shouldShowRequestPermissionRationale(this,
                    permission)) {
                ActivityCompat.requestPermissions(this,
                        new String[]{permission},
                        requestCode);
            } else {
                ActivityCompat.requestPermissions(this,
                        new String[]{permission},
                        requestCode);
            }
        } else if (ContextCompat.checkSelfPermission(this, permission) == PackageManager.PERMISSION_DENIED) {
            Toast.makeText(getApplicationContext(), "Permission was denied", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           String[] permissions,
                                           int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        // An interrupted request delivers empty arrays
        if (permissions.length == 0) {
            return;
        }

        // Reads the current permission state for the first requested permission rather than
        // grantResults, so the toast reflects what the system reports now.
        if (ActivityCompat.checkSelfPermission(this, permissions[0]) == PackageManager.PERMISSION_GRANTED) {
            // Only request code 101 gets a granted toast and other codes stay silent, while the
            // denied toast below appears for any code.
            switch (requestCode) {
                case 101:
                    Toast.makeText(this, "Permission granted", Toast.LENGTH_SHORT).show();
                    break;
            }

        } else {
            Toast.makeText(this, "Permission denied", Toast.LENGTH_SHORT).show();
        }

    }

    private void loadBanner() {
        AdRequest adRequest =
                new AdRequest.Builder().build();

        AdSize adSize = getAdSize();
        // adView must already exist, so this method is only reachable after createBanner has
        // assigned it.
        adView.setAdSize(adSize);
        adView.loadAd(adRequest);
    }

    /**
     * Works out the banner width in density-independent pixels from the default display and asks
     * for an anchored adaptive size for the current orientation.
     */
    private AdSize getAdSize() {
        Display display = getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);

        float widthPixels = outMetrics.widthPixels;
        float density = outMetrics.density;

        // For example, a 1080-pixel-wide screen at density 2.75 gives 1080 / 2.75 = 392.7, which
        // the cast truncates to 392.
        int adWidth = (int) (widthPixels / density);

        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, adWidth);
    }


    /**
     * Creates a new AdView on each call, adds it to adContainerView and starts a load. Only a
     * successful load shows the first container and hides the second, so the second container
     * stays as it was when loading fails.
     */
    void createBanner(FrameLayout adContainerView, FrameLayout applovinView) {
        adView = new AdView(this);
        String idBanner = getString(R.string.banner_ad_unit_id_prod);
        adView.setAdUnitId(idBanner);

        adContainerView.addView(adView);
        loadBanner();
        adView.setAdListener(new AdListener() {
            @Override
            public void onAdFailedToLoad(LoadAdError loadAdError) {
                super.onAdFailedToLoad(loadAdError);
            }

            @Override
            public void onAdLoaded() {
                super.onAdLoaded();
                adContainerView.setVisibility(View.VISIBLE);
                applovinView.setVisibility(View.GONE);
            }
        });


    }

    /**
     * Loads one interstitial asynchronously and stores it only through the callback, so a showAds
     * call made before the load finishes does nothing.
     */
    protected void createAdmobInter() {
        AdRequest adRequest = new AdRequest.Builder().build();
        InterstitialAd.load(this, getString(R.string.admob_inter), adRequest,
                new InterstitialAdLoadCallback() {
                    @Override
                    public void onAdLoaded(@NonNull InterstitialAd interstitialAdt) {
                        // The interstitialAd reference will be null until
                        // an ad is loaded.
                        super.onAdLoaded(interstitialAd);
                        // Stores the ad in the shared field, where showAds finds it.
                        interstitialAd = interstitialAdt;

                        interstitialAd.setFullScreenContentCallback(
                                new FullScreenContentCallback() {
                                    @Override
                                    public void onAdClicked() {
                                        // Called when a click is recorded for an ad.
                                        super.onAdClicked();
                                    }

                                    @Override
                                    public void onAdDismissedFullScreenContent() {
                                        // Called when ad is dismissed.
                                        super.onAdDismissedFullScreenContent();

                                        // Clearing the field stops the same ad from being shown
                                        // again and keeps showAds a no-op until the delayed reload
                                        // below completes.
                                        interstitialAd = null;
                                        // Waits two minutes (2 * 60 * 1000 = 120000 ms) before
                                        // loading the next interstitial, so ads show at most that
                                        // often after a dismissal, unless the activity is gone.
                                        new Handler().postDelayed(new Runnable() {
                                            @Override
                                            public void run() {
                                                if (!isDestroyed()) {
                                                    createAdmobInter();
                                                }
                                            }
                                        }, 2 * 60 * 1000);

                                    }

                                    @Override
                                    public void onAdFailedToShowFullScreenContent(AdError adError) {
                                        // Called when ad fails to show.
                                        super.onAdFailedToShowFullScreenContent(adError);
                                    }

                                    @Override
                                    public void onAdImpression() {
                                        // Called when an impression is recorded for an ad.
                                        super.onAdImpression();
                                    }

                                    @Override
                                    public void onAdShowedFullScreenContent() {
                                        // Called when ad is shown.
                                        super.onAdShowedFullScreenContent();
                                    }
                                });
                    }

                    // A failed load leaves the field as it was and schedules no retry, so no new
                    // interstitial arrives until createAdmobInter is called again.
                    @Override
                    public void onAdFailedToLoad(LoadAdError loadAdError) {
                        super.onAdFailedToLoad(loadAdError);
                    }
                });

    }




    /**
     * Shows the interstitial only if one is loaded and has not been dismissed yet; otherwise the
     * call is ignored.
     */
    public void showAds() {

        if (interstitialAd != null) {
            interstitialAd.show(this);
        }

    }


    /**
     * Starts an asynchronous license check with a key read from a string resource. It also enables
     * the library's unauthorized-apps check and accepts the three listed installer IDs, shows any
     * result in a dialog, and saves the outcome under the given preference file and key.
     */
    protected void checkLicense() {
        String base64String = getString(R.string.base_64_play_store);
        new PiracyChecker(this)
                .enableGooglePlayLicensing(base64String)
                .enableUnauthorizedAppsCheck()
                .display(com.github.javiersantos.piracychecker.enums.Display.DIALOG)
                .enableInstallerId(InstallerID.GOOGLE_PLAY, InstallerID.AMAZON_APP_STORE, InstallerID.GALAXY_APPS)
                .saveResultToSharedPreferences("my_app_preferences", "valid_license")
                .start();
    }


}
