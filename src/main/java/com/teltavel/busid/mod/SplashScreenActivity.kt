/*
 * Fetches and activates Firebase Remote Config over local defaults, saves the "show_ads" flag
 * through SharePreference, and then opens MainActivity after a delay. Both the success path and
 * the failure path lead to gotoMainPage.
 */
package com.teltavel.busid.mod

import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.util.Log

import androidx.appcompat.app.AppCompatActivity

import com.google.firebase.ktx.Firebase
import com.google.firebase.remoteconfig.ktx.remoteConfig
import com.google.firebase.remoteconfig.ktx.remoteConfigSettings

class SplashScreenActivity : AppCompatActivity() {

    private val TAG = "SplashScreenActivity"
    private lateinit var sharePreference: SharePreference
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_splash_screen)

        sharePreference = SharePreference(this)

        // Get Remote Config instance.
        val remoteConfig = Firebase.remoteConfig

        val configSettings = remoteConfigSettings {
            // A fetch within 120 seconds of the previous one is served from the cache instead of
            // the network.
            minimumFetchIntervalInSeconds = 120

        }

        remoteConfig.setConfigSettingsAsync(configSettings)

        remoteConfig.setDefaultsAsync(R.xml.remote_config_defaults)

        // On failure, the complete listener sees an unsuccessful task and does nothing, so only
        // the failure listener navigates. Either way, gotoMainPage runs once.
        remoteConfig.fetchAndActivate().addOnCompleteListener(this) { task ->
            if (task.isSuccessful){

                // If the key was not fetched, the value from remote_config_defaults is returned.
                val updated = Firebase.remoteConfig.getBoolean("show_ads")
                Log.d(TAG, "onCreate: $updated")
                sharePreference.saveBoolean(SharePreference.SHOW_ADS, updated)
                gotoMainPage()
            }

        }.addOnFailureListener {
            // The stored flag is left unchanged, so the last saved value stays in effect.
            Log.d(TAG, "onCreate: ${it.message}")
            gotoMainPage()
        }



    }

    fun gotoMainPage(){
        // Opens the main page after 4000 ms, unless the user has left the splash screen. The splash
        // screen is not finished, so Back returns to it.
        Handler().postDelayed({

            val i = Intent(this, MainActivity::class.java)
            if (!isFinishing) startActivity(i)
        }, 4000)
    }
}
