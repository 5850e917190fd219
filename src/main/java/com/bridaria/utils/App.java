package com.bridaria.utils;

import android.app.Application;

import com.bridaria.ClassGlobal;
import com.bridaria.R;
import com.bridaria.greendaodb.DaoMaster;
import com.bridaria.greendaodb.DaoSession;

public class App extends Application {

    @Override
    public void onCreate() {
        super.onCreate();
        ClassGlobal.Base_Url = getString(R.string.base_url);
        ClassGlobal.IMAGE_URL = getString(R.string.image_url);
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
