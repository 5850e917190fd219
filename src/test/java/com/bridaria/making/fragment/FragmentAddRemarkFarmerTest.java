/*
 * Tests the farmer remark screen against the test server. It covers the list of a farmer's earlier
 * remarks, the order lines added before a remark, and the remark's checks, photo and location
 * before submission. openRemarks opens the screen for a farmer id and waits until the list has the
 * expected rows. remarkRows reads that count from whichever fragment is in content_frame. The
 * submit test checks the request, the stored row with its order lines, and that the reopened list
 * shows the new remark first with today's date.
 */
package com.bridaria.making.fragment;

import static com.bridaria.TestApp.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.bridaria.ClassGlobal;
import com.bridaria.Device;
import com.bridaria.R;
import com.bridaria.TestApp;
import com.bridaria.backend.Backend;
import com.bridaria.making.activity.ActHome;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.io.File;
import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.util.List;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class FragmentAddRemarkFarmerTest {

    @Rule public final TestApp.Server server = new TestApp.Server();
    private ActHome home;

    @Before
    public void setUp() throws Exception {
        TestApp.signIn("1");
        // Camera and location are granted up front, since the submit path takes a photo and a
        // location.
        Device.grantCameraAndLocation();
        home = TestApp.launchHome();
    }

    @Test
    public void showsTheFarmersEarlierRemarksNewestFirstWithDayMonthYearAndTime() throws Exception {
        // Farmer 12 has two remarks; the newer one, from 18-04-2026, is row 0.
        RecyclerView rows = openRemarks("12", 2);
        assertRow(rows, 0, "Sunil Jadhav", "18-04-2026\n16:40:00", "Asked for Shakti BG II seed");
        assertRow(rows, 1, "Ravi Patil", "05-03-2026\n10:15:00", "Sowing done on time");
        // Farmer 13's remark has no date, shown as "-" above the time.
        assertRow(openRemarks("13", 1), 0, "Ravi Patil", "-\n09:00:00", "Date not known");

        // Farmer 99 has no remarks; openRemarks with 0 rows waits for the list request to reach
        // the server, then the toast is awaited.
        openRemarks("99", 0);
        TestApp.waitUntil(() -> "No record found..!".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void addsOrderLinesAPhotoAndAFixAndSubmitsTheRemark() throws Exception {
        openRemarks("12", 2);
        home.findViewById(R.id.ivAddMultiplefarmer).performClick();
        // Lines are added only once the variety spinner holds 2 entries and the season spinner 3.
        TestApp.waitUntil(() -> spinnerCount(R.id.spVariety) == 2 && spinnerCount(R.id.spSeason) == 3);
        home.findViewById(R.id.btnAddOrderLine).performClick();
        // With nothing chosen, the add button only toasts.
        assertEquals("Please select the variety and enter packing and quantity", ShadowToast.getTextOfLatestToast());
        addOrderLine(0, "450 g", "10");
        addOrderLine(1, "450 g", "4");
        // The third line, 1 kg and quantity 2, is the one deleted below, leaving two.
        addOrderLine(1, "1 kg", "2");
        RecyclerView lines = home.findViewById(R.id.rvOrderLines);
        TestApp.waitUntil(() -> lines.getChildCount() == 3);
        lines.getChildAt(2).findViewById(R.id.ivListDelete).performClick();
        // The deletion is read from the adapter's item count.
        TestApp.waitUntil(() -> lines.getAdapter().getItemCount() == 2);
        home.findViewById(R.id.btnDone).performClick();
        // Done returns to the remark form; the wait also needs the remark list back at 2 rows.
        TestApp.waitUntil(() -> home.findViewById(R.id.btnAddFarmer) != null && remarkRows() == 2);
        TextView badge = home.findViewById(R.id.tvCountVisitOrderItemsDetailsForFarmer);
        assertEquals(View.VISIBLE, badge.getVisibility());
        // The badge counts the two order lines kept.
        assertEquals("2", badge.getText().toString());

        fill("Visited the cotton plot", "Demo", "Will buy");
        home.findViewById(R.id.ivSelectPhotoWithFarmer).performClick();
        // Item 0 of the photo choice is followed by a camera photo; the later test takes item 1
        // for the gallery.
        shadowOf((AlertDialog) ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
        Device.takePhoto(home);
        home.findViewById(R.id.btnAddFarmer).performClick();
        // The location is supplied only after the submit tap.
        Device.fix(18.52, 73.85);
        TestApp.waitUntil(() -> "Record Submitted Successfully.!".equals(ShadowToast.getTextOfLatestToast()));

        Backend.Request sent = server.backend.received("addRemarkFarmer").get(0);
        assertEquals("Demo", sent.field("workType"));
        assertEquals("18.52", sent.field("latitude"));
        assertTrue(sent.files.get("selfie_capture_image").get(0).data.length > 0);
        // Finds the stored remark in the server's farmerRemarks table by its text.
        List<JsonObject> stored = server.backend.rows("farmerRemarks", "fld_remark", "Visited the cotton plot");
        assertEquals("12", stored.get(0).get("fld_farmer_id").getAsString());
        JsonArray orders = stored.get(0).getAsJsonArray("fld_order_lines");
        assertEquals(2, orders.size());
        // The second stored line is variety index 1 with quantity 4, so lines keep the order they
        // were added.
        assertEquals("Bridaria Sona BG II", orders.get(1).getAsJsonObject().get("fld_variety").getAsString());
        assertEquals("4", orders.get(1).getAsJsonObject().get("fld_qty").getAsString());

        // The new remark's date comes from the current day, so the expected prefix is today in
        // dd-MM-yyyy form.
        String today = LocalDate.now().format(DateTimeFormatter.ofPattern("dd-MM-yyyy"));
        // Three rows now, the new remark first.
        RecyclerView rows = openRemarks("12", 3);
        assertEquals("Visited the cotton plot", text(rows.getChildAt(0), R.id.tv_remark));
        assertTrue(text(rows.getChildAt(0), R.id.tv_date).startsWith(today + "\n"));
    }

    @Test
    public void asksForTheRemarkThenForAPhotoThatTheGalleryCanGive() throws Exception {
        openRemarks("12", 2);
        home.findViewById(R.id.btnAddFarmer).performClick();
        // The remark is checked before the photo: an empty form toasts for the remark, a filled
        // one then for the photo.
        assertEquals("Please Enter Remark..!", ShadowToast.getTextOfLatestToast());
        fill("Visited", "Demo", "Good");
        home.findViewById(R.id.btnAddFarmer).performClick();
        assertEquals("Please Select Photo With Farmer", ShadowToast.getTextOfLatestToast());

        home.findViewById(R.id.ivSelectPhotoWithFarmer).performClick();
        shadowOf((AlertDialog) ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);
        // Item 1 starts a GET_CONTENT request for a result; the test answers it with a JPEG
        // written to the cache directory.
        Intent gallery = shadowOf(home).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_GET_CONTENT, gallery.getAction());
        File picked = new File(home.getCacheDir(), "picked.jpg");
        Device.writeJpeg(picked);
        shadowOf(home).receiveResult(gallery, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picked)));
        // The returned image makes the preview visible.
        assertEquals(View.VISIBLE, home.findViewById(R.id.ivViewPhotoWithFarmer).getVisibility());
    }

    /** Opens the remark screen in content_frame as the farmer screen does, and waits for its list. */
    private RecyclerView openRemarks(String farmerId, int rows) throws InterruptedException {
        Bundle arguments = new Bundle();
        arguments.putString("farmer_id", farmerId);
        ClassGlobal.goToNextFragment(home.getSupportFragmentManager(), new FragmentAddRemarkFarmer(), arguments, true);
        // With 0 rows the count is already zero before loading, so the wait also needs a
        // farmer_remark_list request on the server.
        TestApp.waitUntil(() -> remarkRows() == rows && (rows > 0 || server.backend.received("farmer_remark_list").size() > 0));
        return home.findViewById(R.id.rv_remark);
    }

    private int remarkRows() {
        Fragment screen = home.getSupportFragmentManager().findFragmentById(R.id.content_frame);
        // Gives 0 while another fragment is shown or the list has no adapter yet, so waits can
        // start before the screen appears.
        RecyclerView list = screen instanceof FragmentAddRemarkFarmer ? screen.getView().findViewById(R.id.rv_remark) : null;
        return list == null || list.getAdapter() == null ? 0 : list.getChildCount();
    }

    private int spinnerCount(int id) {
        Spinner spinner = home.findViewById(id);
        // Gives 0 until the spinner exists and has an adapter.
        return spinner == null || spinner.getAdapter() == null ? 0 : spinner.getAdapter().getCount();
    }

    private void addOrderLine(int variety, String packing, String qty) {
        ((Spinner) home.findViewById(R.id.spVariety)).setSelection(variety);
        ((EditText) home.findViewById(R.id.etPacking)).setText(packing);
        ((EditText) home.findViewById(R.id.etQty)).setText(qty);
        home.findViewById(R.id.btnAddOrderLine).performClick();
    }

    private void fill(String remark, String workType, String outcome) {
        ((EditText) home.findViewById(R.id.etCommitment)).setText(remark);
        ((EditText) home.findViewById(R.id.etWorkType)).setText(workType);
        ((EditText) home.findViewById(R.id.etOutcome)).setText(outcome);
    }

    /**
     * The date cell holds the date and time on two lines, as in "18-04-2026\n16:40:00".
     */
    private static void assertRow(RecyclerView rows, int position, String user, String date, String remark) {
        View row = rows.getChildAt(position);
        assertEquals(user, text(row, R.id.tv_emp_name));
        assertEquals(date, text(row, R.id.tv_date));
        assertEquals(remark, text(row, R.id.tv_remark));
    }
}
