/*
 * Fetches the mod and livery lists in one call and reports each request through the single
 * LiveData that getModLivery returns. Every request first posts loading and then posts either
 * success or error, so an observer sees that pair for each call in order.
 */
package com.teltavel.busid;

import androidx.lifecycle.MutableLiveData;

import com.teltavel.busid.mod.model.BaseResource;
import com.teltavel.busid.mod.model.Data;
import com.teltavel.busid.mod.rest.Api;
import com.teltavel.busid.mod.rest.RetrofitClient;
import com.teltavel.busid.mod.rest.Utils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * Does for the mod and livery lists (Api.getModV2) what RepoMain does for the mod list.
 */
public class RepoMainV2 {

    private MutableLiveData<BaseResource<Data>> modLiveryLiveData;
    private Api api;

    public RepoMainV2() {
        modLiveryLiveData = new MutableLiveData<>();
        api = RetrofitClient.getInstance().create(Api.class);
    }

    public void requestModAndLivery(String export, String id) {
        modLiveryLiveData.postValue(BaseResource.loading());

        // The call runs on an io thread and its outcome is handled on the main thread. A failure
        // becomes an error resource carrying the text that Utils.handleErrorMessage makes from the
        // exception's message.
        api.getModV2(export, id)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> {
                    BaseResource<Data> body = response.body();
                    // Success keeps the body's own message, data and status.
                    modLiveryLiveData.postValue(BaseResource.success(body.getMessage(), body.getData(), body.getStatus()));
                }, e -> modLiveryLiveData.postValue(BaseResource.error(Utils.handleErrorMessage(e.getMessage()))));
    }

    public MutableLiveData<BaseResource<Data>> getModLivery() {
        return modLiveryLiveData;
    }
}
