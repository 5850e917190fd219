package com.bridaria.utils;

import android.app.Application;

import com.bridaria.ClassGlobal;
import com.bridaria.R;
import com.bridaria.greendaodb.DaoMaster;
import com.bridaria.greendaodb.DaoSession;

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

    private DaoSession daoSession;

    /** The session of the app's greenDAO database (the carts), opened on first use. */
    public DaoSession getDaoSession() {
        if (daoSession == null) {
            daoSession = new DaoMaster(new DaoMaster.DevOpenHelper(this, "bridaria-db").getWritableDb()).newSession();
        }
        return daoSession;
    }
}
