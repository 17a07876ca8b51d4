/*
 * Provides one shared helper that builds the HTTP service interface against the server address,
 * with Gson for JSON bodies and RxJava call adapters.
 */
package com.dalsalin.beijing.lsly.net.conn;

import android.content.Context;

import com.dalsalin.beijing.lsly.http.HttpConnector;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Builds the RetrofitService on the server address of HttpConnector.server(), with Gson and RxJava.
 */
public class RetrofitHelper {

    private static RetrofitHelper instance;

    /**
     * The single instance is created lazily under the class lock; the Context argument is never
     * used.
     */
    public static synchronized RetrofitHelper getInstance(Context context) {
        if (instance == null) {
            instance = new RetrofitHelper();
        }
        return instance;
    }

    /**
     * Each call builds a new Retrofit and service proxy and reads HttpConnector.server() again, so
     * a held service keeps the address that was current when it was built.
     */
    public RetrofitService getServer() {
        return new Retrofit.Builder()
                .baseUrl(HttpConnector.server())
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .build()
                .create(RetrofitService.class);
    }
}
