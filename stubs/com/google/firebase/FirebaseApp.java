/* Stand-in for Firebase Remote Config, which no registry here serves. Its server cannot be had:
 * a fetch brings nothing new, so the defaults set from XML are the active values. */
package com.google.firebase;

import android.content.Context;

/** Keeps the application context for Remote Config. */
public class FirebaseApp {

    private static FirebaseApp instance;
    private final Context applicationContext;

    private FirebaseApp(Context applicationContext) {
        this.applicationContext = applicationContext;
    }

    public static FirebaseApp initializeApp(Context context) {
        instance = new FirebaseApp(context.getApplicationContext());
        return instance;
    }

    public static FirebaseApp getInstance() {
        if (instance == null) {
            throw new IllegalStateException("FirebaseApp is not initialized");
        }
        return instance;
    }

    public Context getApplicationContext() {
        return applicationContext;
    }
}
