/*
 * Owns a RepoMain and exposes its LiveData of list results. Each setModBus call sends a request
 * whose loading, success and error states flow into that same LiveData.
 */
package com.teltavel.busid.mod;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModel;

import com.teltavel.busid.mod.model.BaseResource;
import com.teltavel.busid.mod.model.DataItem;

import java.util.List;

public class MainViewModel extends ViewModel {

    private RepoMain repoMain;
    private LiveData<BaseResource<List<DataItem>>> modBusLiveData;

    public MainViewModel() {
        repoMain = new RepoMain();
        modBusLiveData =repoMain.getModBus();
    }

    public void setModBus(String export, String id) {
        repoMain.requestModBus(export, id);
    }

    public LiveData<BaseResource<List<DataItem>>> getModBusLiveData() {
        return modBusLiveData;
    }


}
