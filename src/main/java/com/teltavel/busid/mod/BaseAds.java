/*
 * Reads the show-ads flag from the app's preference file when the activity is created; the flag is
 * false if it was never saved.
 */
package com.teltavel.busid.mod;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

public class BaseAds extends AppCompatActivity {

    private SharePreference sharePreference;
    private boolean showAds;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        sharePreference= new SharePreference(this);
        showAds=sharePreference.getBoolean(sharePreference.SHOW_ADS);

    }
}
