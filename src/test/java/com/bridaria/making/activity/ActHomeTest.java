/*
 * Launches the home screen as the launcher would, then checks that the menu button opens the
 * navigation drawer. The drawer's slide is stepped by hand: time is advanced and the drawer
 * scrolled frame by frame until it settles.
 */
package com.bridaria.making.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;

import java.util.concurrent.TimeUnit;

import com.bridaria.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class ActHomeTest {

    @Test
    public void startsFromTheLauncherAndOpensItsDrawer() {
        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);
        ActHome home = Robolectric.buildActivity(ActHome.class, launcher).setup().visible().get();

        assertEquals(View.VISIBLE, home.findViewById(R.id.ivPinLocation).getVisibility());
        // drawer is a static field of ActHome, read right after setup, when it must still be
        // closed.
        assertFalse(ActHome.drawer.isDrawerOpen(home.findViewById(R.id.nav_view)));

        home.findViewById(R.id.ivHomeMenu).performClick();
        // Sixty steps of 16 ms give about one second of frames; each computeScroll moves the
        // drawer one step, and the assertion below shows the slide has ended.
        for (int frame = 0; frame < 60; frame++) { // the drawer slides as frames are drawn
            ShadowLooper.idleMainLooper(16, TimeUnit.MILLISECONDS);
            ActHome.drawer.computeScroll();
        }
        assertTrue(ActHome.drawer.isDrawerOpen(home.findViewById(R.id.nav_view)));
    }
}
