/*
 * Drives one full attendance cycle through the home screen against the test server: a punch in
 * from the home button, then a punch out from the drawer row. Each punch is finished by the shared
 * punch helper. After each step the test checks the label on screen and the request the server
 * got. At the end it also checks the stored row and the local attendance flag. punch is public and
 * static, so it is usable from other test classes.
 */
package com.bridaria.making.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.widget.TextView;

import com.bridaria.Device;
import com.bridaria.R;
import com.bridaria.TestApp;
import com.bridaria.backend.Backend;
import com.google.gson.JsonObject;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ActHomePunchTest {

    /**
     * JUnit builds a new test instance for each test method, so each test gets its own Server
     * object; server.backend records requests by action name and holds stored rows by table.
     */
    @Rule public final TestApp.Server server = new TestApp.Server();

    @Test
    public void punchesInFromTheHomeAndOutFromTheDrawer() throws Exception {
        TestApp.signIn("1");
        Device.grantCameraAndLocation();
        ActHome home = TestApp.launchHome();

        home.findViewById(R.id.btnPunchIn).performClick();
        // Confirms the dialog the button opened; the coordinates 18.52, 73.85 are the ones later
        // read back as the request's latitude.
        punch(home, 18.52, 73.85, "You are punched in successfully...!");
        assertEquals("OUT PUNCH", ((TextView) home.findViewById(R.id.tv_in_out)).getText().toString());
        // received lists the add_in_out_details requests in arrival order, so index 0 is this
        // punch in and index 1 the punch out.
        Backend.Request in = server.backend.received("add_in_out_details").get(0);
        assertEquals("1", in.field("in_out_status"));
        assertEquals("18.52", in.field("latitude"));
        // Only a non-empty selfie upload is required; its content is not checked.
        assertTrue(in.files.get("selfie_image").get(0).data.length > 0);

        // The second punch starts from the drawer row tr_in_out instead of the home button, then
        // follows the same dialog path.
        home.findViewById(R.id.tr_in_out).performClick();
        punch(home, 18.53, 73.86, "You are punched out successfully...!");
        assertEquals("IN PUNCH", ((TextView) home.findViewById(R.id.tv_in_out)).getText().toString());
        // The default of true makes this fail when the key is missing, so it passes only if
        // isAttend was written as false.
        assertFalse(home.getSharedPreferences("bridaria", 0).getBoolean("isAttend", true));
        assertEquals("2", server.backend.received("add_in_out_details").get(1).field("in_out_status"));
        // After the punch out, the server's punches row for user 1 holds the out coordinates,
        // 18.53 coming from the second punch.
        JsonObject closed = server.backend.rows("punches", "user_id", "1").get(0);
        assertEquals("18.53", closed.get("fld_out_latitude").getAsString());
    }

    /** The selfie dialog, the camera, a fix, and the server's answer. */
    public static void punch(ActHome home, double latitude, double longitude, String toast) throws Exception {
        // Clearing earlier toasts makes the wait below end only on this punch's toast, not on one
        // left from a previous step.
        ShadowToast.reset();
        // The latest dialog is the one the punch click opened; idling the main looper runs what
        // its positive button posted before the photo is taken.
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        Device.takePhoto(home);
        Device.fix(latitude, longitude);
        // The answer arrives asynchronously, so the helper polls until some toast exists; its
        // exact text then tells a punch in from a punch out.
        TestApp.waitUntil(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals(toast, ShadowToast.getTextOfLatestToast());
    }
}
