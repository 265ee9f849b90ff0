/*
 * Hosts a bottom navigation bar with three top-level destinations and sets up ads and a license
 * check on creation. It asks the application to show its ad if one is available, starts loading an
 * interstitial and starts the view model fetch, all before inflating the layout. HomeFragment
 * reaches the interstitial by calling callShowAds through the onShowAds interface.
 */
package com.teltavel.busid.mod;

import android.os.Bundle;

import androidx.lifecycle.ViewModelProvider;
import androidx.navigation.NavController;
import androidx.navigation.Navigation;
import androidx.navigation.ui.AppBarConfiguration;
import androidx.navigation.ui.NavigationUI;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.teltavel.busid.mod.databinding.ActivityMainV2Binding;
import com.teltavel.busid.mod.ui.home.HomeFragment;

public class MainActivityV2 extends BaseActivity implements HomeFragment.onShowAds{
    private ActivityMainV2Binding binding;
    private MainViewModelV2 mainViewModel;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        checkLicense();
        // Requires the application class to be App, or the cast throws.
        App app = ((App)this.getApplication());
        app.showAdIfAvailable(this, new App.OnShowAdCompleteListener() {
            @Override
            public void onShowAdComplete() {

            }
        });

        // Starts loading now so that an interstitial may be ready by the time a fragment calls
        // callShowAds.
        createAdmobInter();


        // The view model is scoped to this activity, but setModBus runs on every onCreate, so each
        // recreation sends the request again.
        mainViewModel = new ViewModelProvider(this).get(MainViewModelV2.class);
        mainViewModel.setModBus("download", getString(R.string.id_json));

        binding = ActivityMainV2Binding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        BottomNavigationView navView = findViewById(R.id.nav_view);
        // Passing each menu ID as a set of Ids because each
        // menu should be considered as top level destinations.
        AppBarConfiguration appBarConfiguration = new AppBarConfiguration.Builder(
                R.id.navigation_home, R.id.navigation_dashboard, R.id.navigation_notifications)
                .build();
        NavController navController = Navigation.findNavController(this, R.id.nav_host_fragment_activity_main_v2);
        NavigationUI.setupActionBarWithNavController(this, navController, appBarConfiguration);
        NavigationUI.setupWithNavController(binding.navView, navController);
    }

    @Override
    public void callShowAds() {
        showAds();
    }
}
