/*
 * Retrofit service with two GET calls to the relative path "uc". Each passes export and id as
 * query parameters and emits the whole Retrofit Response, not just the body, through an RxJava
 * Observable.
 */
package com.teltavel.busid.mod.rest;

import com.teltavel.busid.mod.model.BaseListResponse;
import com.teltavel.busid.mod.model.BaseResource;
import com.teltavel.busid.mod.model.Data;
import com.teltavel.busid.mod.model.DataItem;

import io.reactivex.Observable;

import retrofit2.Response;
import retrofit2.http.GET;
import retrofit2.http.Query;

public interface Api {

    @GET("uc")
    Observable<Response<BaseListResponse<DataItem>>> getMod(@Query("export") String export,
                                                            @Query("id") String json_id);

    /**
     * Same request as getMod, but the body is parsed as one Data object carrying both lists.
     */
    @GET("uc")
    Observable<Response<BaseResource<Data>>> getModV2(@Query("export") String export,
                                                      @Query("id") String json_id);
}
