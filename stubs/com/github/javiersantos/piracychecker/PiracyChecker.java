/* Stand-in for the licence-check library, which no registry here serves. The licence server
 * cannot be had, so the check always refuses: nothing passes it. */
package com.github.javiersantos.piracychecker;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;

import com.github.javiersantos.piracychecker.enums.Display;
import com.github.javiersantos.piracychecker.enums.InstallerID;

public class PiracyChecker {

    private final Context context;
    private Display display;
    private String preferencesName;
    private String preferenceKey;

    public PiracyChecker(Context context) {
        this.context = context;
    }

    /**
     * The key is ignored in this stub; the library uses it to check the Play licence.
     */
    public PiracyChecker enableGooglePlayLicensing(String licenseKeyBase64) {
        return this;
    }

    public PiracyChecker enableUnauthorizedAppsCheck() {
        return this;
    }

    public PiracyChecker display(Display display) {
        this.display = display;
        return this;
    }

    public PiracyChecker enableInstallerId(InstallerID... installerIds) {
        return this;
    }

    public PiracyChecker saveResultToSharedPreferences(String preferencesName, String preferenceKey) {
        this.preferencesName = preferencesName;
        this.preferenceKey = preferenceKey;
        return this;
    }

    /** Refuses: saves false and, with Display.DIALOG, shows a dialog whose button closes the activity. */
    public void start() {
        if (preferencesName != null) {
            context.getSharedPreferences(preferencesName, Context.MODE_PRIVATE).edit()
                    .putBoolean(preferenceKey, false).apply();
        }
        if (display == Display.DIALOG && context instanceof Activity) {
            Activity activity = (Activity) context;
            new AlertDialog.Builder(activity)
                    .setTitle("Licence check")
                    .setMessage("This app is not licensed.")
                    .setCancelable(false)
                    .setPositiveButton("Close", (dialog, which) -> activity.finish())
                    .show();
        }
    }
}
