/*
 * Fetches the mod list through a Retrofit API on an IO thread and publishes the request's state to
 * one LiveData that view models expose. Each requestModBus call posts a loading state and then one
 * success or one error state built from the response or the failure.
 */
package com.teltavel.busid.mod;

import androidx.lifecycle.MutableLiveData;

import com.teltavel.busid.mod.model.BaseResource;
import com.teltavel.busid.mod.model.DataItem;
import com.teltavel.busid.mod.rest.Api;
import com.teltavel.busid.mod.rest.RetrofitClient;
import com.teltavel.busid.mod.rest.Utils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

public class RepoMain {

    private final String TAG = getClass().getSimpleName();
    private MutableLiveData<BaseResource<List<DataItem>>> responMutableLiveData;
    private Api api;

    public RepoMain() {
        responMutableLiveData = new MutableLiveData<>();
        api = RetrofitClient.getInstance().create(Api.class);
    }

    public void requestModBus(String export, String id) {
        // Marks the request as in progress; MainActivity shows its progress bar on this state.
        responMutableLiveData.postValue(BaseResource.loading());


        api.getMod(export, id)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> {
                    List<DataItem> data = response.body().getData();
                    responMutableLiveData.postValue(BaseResource.success(response.body().getMessage(), data, response.body().getStatus()));
                }, e -> {
                    // On failure only an error state carrying the message from
                    // Utils.handleErrorMessage is posted, with no list data.
                    responMutableLiveData.postValue(BaseResource.error(Utils.handleErrorMessage(e.getMessage())));

                });
    }

    public MutableLiveData<BaseResource<List<DataItem>>> getModBus(){
        return responMutableLiveData;
    }

}
