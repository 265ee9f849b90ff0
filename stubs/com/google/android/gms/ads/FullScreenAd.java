/* Stand-in for the Google Mobile Ads SDK, which no registry here serves: loads complete later
 * on the main thread and always succeed; no ad server is asked. */
package com.google.android.gms.ads;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

/**
 * What the stand-in's interstitial and app-open ads share: a shown ad reports shown, then
 * dismissed, as if the user closed it at once.
 */
public abstract class FullScreenAd {

    private FullScreenContentCallback callback;

    protected static void later(Runnable runnable) {
        new Handler(Looper.getMainLooper()).post(runnable);
    }

    public void setFullScreenContentCallback(FullScreenContentCallback callback) {
        this.callback = callback;
    }

    public void show(Activity activity) {
        if (callback != null) {
            callback.onAdShowedFullScreenContent();
            later(callback::onAdDismissedFullScreenContent);
        }
    }
}
