package com.bridaria.utils;

import android.app.Application;

import com.bridaria.ClassGlobal;
import com.bridaria.R;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class App extends Application {

    @Override
    public void onCreate() {
        super.onCreate();
        ClassGlobal.Base_Url = getString(R.string.base_url);
        ClassGlobal.IMAGE_URL = getString(R.string.image_url);
    }

    private static final ExecutorService executorService = Executors.newSingleThreadExecutor();

    /** The one background thread for small jobs off the main thread (database writes). */
    public static ExecutorService getExecutorService() {
        return executorService;
    }
}
