package com.bridaria.utils;

import android.os.Handler;
import android.os.Looper;

import com.bridaria.ClassGlobal;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.converter.scalars.ScalarsConverterFactory;

/**
 * Holds the one Retrofit client, built on ClassGlobal.Base_Url (rebuilt when that changes); its
 * callbacks run on the main thread.
 */
public class MyRetrofit {

    private static ApiInterface api;
    private static String apiBaseUrl;

    public static synchronized ApiInterface getRetrofitAPI() {
        if (api == null || !ClassGlobal.Base_Url.equals(apiBaseUrl)) {
            apiBaseUrl = ClassGlobal.Base_Url;
            api = new Retrofit.Builder()
                    .baseUrl(apiBaseUrl)
                    .addConverterFactory(ScalarsConverterFactory.create())
                    .addConverterFactory(GsonConverterFactory.create())
                    .callbackExecutor(new Handler(Looper.getMainLooper())::post)
                    .build()
                    .create(ApiInterface.class);
        }
        return api;
    }
}
