/*
 * Builds one shared Retrofit lazily on first use, synchronized so that concurrent first calls
 * cannot build two. Gson parses the bodies, and the RxJava 2 adapter lets Api methods return
 * reactive types.
 */
package com.teltavel.busid.mod.rest;

import com.teltavel.busid.mod.BuildConfig;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

public class RetrofitClient {

    private static Retrofit retrofit;

    /**
     * One Retrofit for the whole app, on the file host's base URL.
     */
    public static synchronized Retrofit getInstance() {
        if (retrofit == null) {
            retrofit = new Retrofit.Builder()
                    .baseUrl(BuildConfig.url)
                    .addConverterFactory(GsonConverterFactory.create())
                    .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                    .build();
        }
        return retrofit;
    }
}
