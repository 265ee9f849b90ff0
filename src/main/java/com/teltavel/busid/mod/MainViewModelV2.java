/*
 * Works like MainViewModel for a combined mod and livery fetch from RepoMainV2. It exposes a
 * LiveData of a single Data result, which setModBus updates by starting the request.
 */
package com.teltavel.busid.mod;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModel;

import com.teltavel.busid.RepoMainV2;
import com.teltavel.busid.mod.model.BaseResource;
import com.teltavel.busid.mod.model.Data;

public class MainViewModelV2 extends ViewModel {

    private RepoMainV2 repoMain;
    private LiveData<BaseResource<Data>> modBusLiveData;

    public MainViewModelV2() {
        repoMain = new RepoMainV2();
        modBusLiveData =repoMain.getModLivery();
    }

    public void setModBus(String export, String id) {
        repoMain.requestModAndLivery(export, id);
    }

    public LiveData<BaseResource<Data>> getModBusLiveData() {
        return modBusLiveData;
    }


}
