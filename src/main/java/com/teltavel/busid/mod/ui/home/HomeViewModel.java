/*
 * An empty view model that keeps no state and exposes nothing.
 */
package com.teltavel.busid.mod.ui.home;

import androidx.lifecycle.ViewModel;

public class HomeViewModel extends ViewModel {

    public HomeViewModel() {
    }
}
