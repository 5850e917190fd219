package com.bridaria;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.FileProvider;

import com.bridaria.backend.Backend;
import com.bridaria.making.activity.ActHome;

import java.util.Map;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import org.junit.rules.ExternalResource;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.util.ReflectionHelpers;

/** Runs the app as it joins itself: the backend replacement, a signed-in user and ActHome. */
public final class TestApp {

    private TestApp() {
    }

    /** Starts the backend replacement on a free port and points the app's setting at it. */
    public static Backend startServer() throws Exception {
        Backend backend = new Backend(0);
        ClassGlobal.Base_Url = backend.baseUrl();
        ClassGlobal.IMAGE_URL = backend.imageUrl();
        return backend;
    }

    /** The backend replacement for each test: started before it, stopped after it. */
    public static class Server extends ExternalResource {
        public Backend backend;

        @Override
        protected void before() throws Exception {
            backend = startServer();
        }

        @Override
        protected void after() {
            backend.stop();
        }
    }

    /** Stores the signed-in user as the login screen does. */
    public static void signIn(String userId) {
        RuntimeEnvironment.getApplication().getSharedPreferences("bridaria", Context.MODE_PRIVATE)
                .edit().putString("user_id", userId).putBoolean("is_login", true).commit();
    }

    public static ActHome launchHome() {
        // A device creates the manifest's providers as the app starts (Picasso's gives it its context);
        // Robolectric creates one when it is first asked for.
        RuntimeEnvironment.getApplication().getContentResolver()
                .acquireContentProviderClient("com.bridaria.com.squareup.picasso").close();
        // FileProvider keeps the folders of the first test's app for good; each test's app has new ones.
        ((Map<?, ?>) ReflectionHelpers.getStaticField(FileProvider.class, "sCache")).clear();
        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);
        return Robolectric.buildActivity(ActHome.class, launcher).setup().visible().get();
    }

    /** Lets the main looper run until the condition holds (the server answers on it), at most ~10 s. */
    public static void waitUntil(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 500 && !condition.getAsBoolean(); i++) {
            ShadowLooper.idleMainLooper(16, TimeUnit.MILLISECONDS); // a frame: layouts and animations run
            Thread.sleep(20);
        }
        ShadowLooper.idleMainLooper();
        if (!condition.getAsBoolean()) {
            throw new AssertionError("condition not reached");
        }
    }

    public static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }
}
