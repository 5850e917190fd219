/*
 * Drives the nearby dealer list from the home activity with a faked location fix and the test
 * server. openScreen stores the attendance flag, launches home, delivers the fix, opens the list
 * and waits for its first 25 rows. The tests then read rows, page by scrolling and search by
 * typing. They also follow the dialogs for setting a dealer's location, shopping in with a remark,
 * and adding a dealer. Requests are checked from the server's record of calls, with
 * lastListRequest returning the newest getNearByOutlets request. row() scrolls and idles before
 * looking up a holder, since only bound positions have one.
 */
package com.bridaria.making.fragment;

import static com.bridaria.TestApp.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.bridaria.Device;
import com.bridaria.R;
import com.bridaria.TestApp;
import com.bridaria.backend.Backend;
import com.bridaria.making.activity.ActHome;
import com.bridaria.making.activity.ActHomePunchTest;

import java.util.List;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class FragmentPinLocationTest {

    /**
     * The fix sent to the device: the list request carries it as latitude 18.5204, and a stored
     * dealer location keeps eight decimals, 18.52040000.
     */
    private static final double LATITUDE = 18.5204;
    private static final double LONGITUDE = 73.8567;

    @Rule public final TestApp.Server server = new TestApp.Server();
    private ActHome home;

    @Before
    public void setUp() throws Exception {
        TestApp.signIn("1");
        // Both permissions are granted before any screen asks for them.
        Device.grantCameraAndLocation();
    }

    @Test
    public void listsTheDealersNearTheFixSearchesAndPages() throws Exception {
        openScreen(false);
        assertEquals("Shree Agro Traders", name(0));
        assertEquals("Krishi Seva Kendra", name(1));
        assertEquals("Annapurna Seeds", name(2)); // 150 m: outside the 100 m radius
        // Row 1 shows a shop in/out control and its last visit time; row 2, out of range, shows
        // neither.
        assertEquals(View.VISIBLE, row(1).findViewById(R.id.llShopInOut).getVisibility());
        assertEquals("10-04-2026 11:05 AM", text(row(1), R.id.tv_lastDateTime));
        assertEquals(View.GONE, row(2).findViewById(R.id.llShopInOut).getVisibility());
        assertEquals(View.GONE, row(2).findViewById(R.id.tvShop).getVisibility());
        assertEquals("18.5204", lastListRequest().field("latitude"));

        // Scrolling to the 25th row loads the next page, which starts at 25 and adds 3 rows for
        // 28.
        list().scrollToPosition(24);
        waitForRows(28);
        assertEquals("25", lastListRequest().field("startLimit"));
        assertEquals("Ganesh Krushi Kendra", name(27)); // no location: farthest
        // Sleeping and idling first means a second request for the same page would already be
        // recorded before the count.
        Thread.sleep(200);
        ShadowLooper.idleMainLooper();
        assertEquals(2, server.backend.received("getNearByOutlets").size()); // each page asked for once
        ((SwipeRefreshLayout.OnRefreshListener) ReflectionHelpers.getField(home.findViewById(R.id.simpleSwipeRefreshLayout),
                "mListener")).onRefresh(); // pulled: the first page again
        // After the refresh the list holds a single page again.
        waitForRows(25);
        assertEquals("0", lastListRequest().field("startLimit"));

        search("zzz"); // no dealer: the list empties, and the next search still runs
        // waitForRows needs a laid-out child, so an empty result is waited on through the adapter
        // count directly.
        TestApp.waitUntil(() -> "zzz".equals(lastListRequest().field("searchText")) && list().getAdapter().getItemCount() == 0);
        search("kri");
        // Six dealers match the text, each with Krishi in its name.
        waitForRows(6);
        assertEquals("kri", lastListRequest().field("searchText"));
        for (int i = 0; i < 6; i++) {
            assertTrue(name(i), name(i).contains("Krishi"));
        }
        search("982"); // every mobile number: the search has a second page
        waitForRows(25);
        list().scrollToPosition(24);
        waitForRows(28);
        assertEquals("982", lastListRequest().field("searchText"));
        search(""); // the second row's view, out of range for the search, is bound in range again
        waitForRows(25);
        assertEquals(View.VISIBLE, row(1).findViewById(R.id.tvShop).getVisibility());
    }

    @Test
    public void withoutAFixTheListAsksForTheLocationAndLeavesNoSpinner() {
        home = TestApp.launchHome();
        home.findViewById(R.id.trDealerDistributor).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals("Unable to get Current Location.!", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle().toString());
        // getShownDialogs also keeps dismissed dialogs, so only one still showing fails the check.
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            assertFalse(dialog instanceof ProgressDialog && dialog.isShowing());
        }
    }

    @Test
    public void aDealerWithoutLocationGetsItFromAFreshFixBeforeEditing() throws Exception {
        openScreen(true);
        search("Gan");
        // Only the dealer without a location matches.
        waitForRows(1);
        row(0).findViewById(R.id.ll_edit).performClick();
        assertEquals("Please set dealer location before editing.", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage());
        ShadowAlertDialog.getLatestAlertDialog().dismiss();

        row(0).findViewById(R.id.llSetLocation).performClick();
        confirm();
        // The fix arrives after the confirmation, and only then is the location sent.
        Device.fix(LATITUDE, LONGITUDE);
        TestApp.waitUntil(() -> !server.backend.received("addExistingDealerLocation").isEmpty());
        // The list reloads after saving; the dealer now has the fix's coordinates, sorts first and
        // no longer offers Set Location.
        waitForRows(25);
        assertEquals("128", server.backend.received("addExistingDealerLocation").get(0).field("dealerId"));
        assertEquals("18.52040000", server.backend.rows("outlets", "fld_outlet_id", "128").get(0).get("fld_latitude").getAsString());
        assertEquals("Ganesh Krushi Kendra", name(0)); // now at the fix
        assertEquals(View.GONE, row(0).findViewById(R.id.llSetLocation).getVisibility());

        // Editing is allowed now, and the form opens filled with the dealer's data.
        row(0).findViewById(R.id.ll_edit).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals("Ganesh Krushi Kendra", ((EditText) home.findViewById(R.id.etOutletName)).getText().toString());
        ((EditText) home.findViewById(R.id.etContactPerson)).setText("Mangesh Kale");
        home.findViewById(R.id.btnAddFarmer).performClick();
        waitForRows(25);
        assertEquals("Mangesh Kale", text(row(0), R.id.tv_owner));
    }

    @Test
    public void shopsInAtADealerInRangeThenLeavesARemark() throws Exception {
        openScreen(true);
        row(0).findViewById(R.id.llShopInOut).performClick();
        // A second list request means the list was reloaded after the shop in.
        TestApp.waitUntil(() -> server.backend.received("getNearByOutlets").size() == 2);
        waitForRows(25);
        assertEquals("Shop in done successfully", ShadowToast.getTextOfLatestToast());
        // An empty out time marks the visit as open, and the shop in control is hidden while it
        // stays open.
        assertEquals("", server.backend.rows("dealerVisits", "fld_outlet_id", "101").get(0).get("fld_out_time").getAsString());
        assertEquals(View.GONE, row(0).findViewById(R.id.llShopInOut).getVisibility());

        row(0).findViewById(R.id.ll_add_remark).performClick();
        TestApp.waitUntil(() -> home.findViewById(R.id.etRemark) != null);
        ((EditText) home.findViewById(R.id.etRemark)).setText("Wants 20 bags of soybean");
        home.findViewById(R.id.btnSubmitRemark).performClick();
        waitForRows(25);
        // The remark is sent and also closes the visit, which gets an out time and shows the shop
        // in control again.
        assertEquals("Wants 20 bags of soybean", server.backend.received("addDealerRemark").get(0).field("remark"));
        assertFalse(server.backend.rows("dealerVisits", "fld_outlet_id", "101").get(0).get("fld_out_time").getAsString().isEmpty());
        assertEquals(View.VISIBLE, row(0).findViewById(R.id.llShopInOut).getVisibility());
    }

    @Test
    public void addingADealerAsksForTheInPunchFirst() throws Exception {
        openScreen(false);
        // Without an IN punch (isAttend false), adding a dealer first offers to punch in.
        home.findViewById(R.id.tv_pin_location).performClick();
        TestApp.waitUntil(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        assertEquals("Currently you don't have done IN Punch, Do it Now?",
                shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage());
        confirm();
        // Completes the punch at the same fix and waits for the success toast.
        ActHomePunchTest.punch(home, LATITUDE, LONGITUDE, "You are punched in successfully...!");
        assertEquals("OUT PUNCH", ((TextView) home.findViewById(R.id.tv_in_out)).getText().toString());

        home.findViewById(R.id.tv_pin_location).performClick();
        ShadowLooper.idleMainLooper();
        ((EditText) home.findViewById(R.id.etOutletName)).setText("Navratna Agro");
        ((EditText) home.findViewById(R.id.etContactPerson)).setText("Kishor Pawar");
        ((EditText) home.findViewById(R.id.etContactNo)).setText("9890011223");
        home.findViewById(R.id.btnAddFarmer).performClick();
        waitForRows(25);
        // The new dealer sits at the fix, so it is listed first.
        assertEquals("Navratna Agro", name(0));
        assertEquals("Kishor Pawar", text(row(0), R.id.tv_owner));
    }

    private void openScreen(boolean punchedIn) throws InterruptedException {
        // commit writes the preference at once, before the activity reads it.
        RuntimeEnvironment.getApplication().getSharedPreferences("bridaria", 0).edit().putBoolean("isAttend", punchedIn).commit();
        home = TestApp.launchHome();
        Device.fix(LATITUDE, LONGITUDE);
        home.findViewById(R.id.trDealerDistributor).performClick();
        waitForRows(25);
    }

    private void search(String text) {
        ((EditText) home.findViewById(R.id.atv_dealer_name)).setText(text);
    }

    private static void confirm() {
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
    }

    private void waitForRows(int count) throws InterruptedException {
        // Only rows on screen are laid out, so the child count only has to be above zero.
        TestApp.waitUntil(() -> list() != null && list().getAdapter().getItemCount() == count && list().getChildCount() > 0);
    }

    private Backend.Request lastListRequest() {
        List<Backend.Request> requests = server.backend.received("getNearByOutlets");
        return requests.get(requests.size() - 1);
    }

    private RecyclerView list() {
        return home.findViewById(R.id.rv_pin_location);
    }

    private View row(int position) {
        list().scrollToPosition(position);
        ShadowLooper.idleMainLooper();
        return list().findViewHolderForAdapterPosition(position).itemView;
    }

    private String name(int position) {
        return text(row(position), R.id.tv_name);
    }
}
