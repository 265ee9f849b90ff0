/*
 * Wraps one private SharedPreferences file named PREFNAME for string and boolean values. Writes
 * use commit, so they are stored before the method returns, and reads return an empty string or
 * false for keys that were never saved.
 */
package com.teltavel.busid.mod;

import android.content.Context;
import android.content.SharedPreferences;

public class SharePreference {

    public static final String PREFNAME = "MOD_ID";
    public static final String SHOW_ADS = "SHOWADS";
    private Context context;

    public SharePreference(Context context){
        this.context = context;
    }

    public void save(String key, String value) {
        SharedPreferences.Editor pref = context
                .getSharedPreferences(PREFNAME,
                        context.MODE_PRIVATE).edit();
        pref.putString(key, value);
        pref.commit();
    }
    public String getValue(String key){
        SharedPreferences prefs = context.getSharedPreferences(
                PREFNAME, context.MODE_PRIVATE);
        // A key that was never saved and a saved empty string read the same.
        return prefs.getString(key, "");
    }


    public void saveBoolean(String key, Boolean value){
        SharedPreferences.Editor pref = context
                .getSharedPreferences(PREFNAME,
                        context.MODE_PRIVATE).edit();
        pref.putBoolean(key, value);
        pref.commit();
    }

    public boolean getBoolean(String key){
        SharedPreferences prefs = context.getSharedPreferences(
                PREFNAME, context.MODE_PRIVATE);
        // BaseAds reads SHOW_ADS through this, so it sees false until saveBoolean stores the flag.
        return prefs.getBoolean(key, false);
    }





}
