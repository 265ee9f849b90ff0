/* Stand-in for the Google Mobile Ads SDK, which no registry here serves: loads complete later
 * on the main thread and always succeed; no ad server is asked. */
package com.google.android.gms.ads;

public abstract class AdListener {

    public void onAdFailedToLoad(LoadAdError loadAdError) {
    }

    public void onAdLoaded() {
    }
}
