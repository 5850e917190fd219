/*
 * Exercises the daily expense screen against the test server. Each test seeds the server's punches
 * table, launches the home activity, opens the screen from its home row and waits for the form. It
 * then types into fields, answers picker results and dialogs, and submits. What was sent is read
 * back from the server's record of add_expense_details requests. setUp signs in user 1 before each
 * test, and the home field is set only by openOnPunchedDay or by the punch test itself, so every
 * helper that reads a view must run after one of them.
 */
package com.bridaria.making.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bridaria.R;
import com.bridaria.TestApp;
import com.bridaria.backend.Backend;
import com.bridaria.making.activity.ActHome;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.File;
import java.io.FileOutputStream;
import java.time.LocalDate;
import java.util.concurrent.TimeUnit;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class FragmentExpenseMasterTest {

    /**
     * Read once when the class loads; the seeded punch uses it as its date part, so the screen
     * opened on today finds a punch in and out.
     */
    private static final String TODAY = LocalDate.now().toString();

    @Rule public final TestApp.Server server = new TestApp.Server();
    private ActHome home;

    @Before
    public void setUp() throws Exception {
        TestApp.signIn("1");
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE) // the start's mode: the receipt is still decoded
    public void entersTheDaysExpensesWithAReceiptAndTheDayThenReadsRegistered() throws Exception {
        openOnPunchedDay(); // no storage permission: API 35 has none, the picker needs none
        assertEquals("86", text(R.id.et_total_kilometer));

        RecyclerView rows = home.findViewById(R.id.rvExpenseParameters);
        // Row 2's image button starts a content picker for a result, which is then read back from
        // the shadow activity.
        row(rows, 2).findViewById(R.id.ivImage).performClick();
        Intent pick = shadowOf(home).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_GET_CONTENT, pick.getAction());
        // A real PNG in the cache directory gives the returned Uri a file that decodes; its
        // 20-pixel width tells it apart from any placeholder image in the wait below.
        File photo = new File(home.getCacheDir(), "receipt.png");
        try (FileOutputStream out = new FileOutputStream(photo)) {
            Bitmap.createBitmap(20, 10, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        shadowOf(home).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
        TestApp.waitUntil(() -> ((ImageView) row(rows, 2).findViewById(R.id.ivImage)).getDrawable() instanceof BitmapDrawable
                && ((BitmapDrawable) ((ImageView) row(rows, 2).findViewById(R.id.ivImage)).getDrawable()).getBitmap().getWidth() == 20);

        EditText receipt = row(rows, 2).findViewById(R.id.etExpenseValue);
        receipt.setText("150");
        // The form starts at 301.00, the traveling amount the open waits for, and 301 + 150 = 451.
        TestApp.waitUntil(() -> "451.00".equals(text(R.id.tvTotal)));
        receipt.setText("."); // no number: cleared, and the total counted without it
        TestApp.waitUntil(() -> "301.00".equals(text(R.id.tvTotal)) && receipt.getText().length() == 0);
        receipt.setText("150");
        TestApp.waitUntil(() -> "451.00".equals(text(R.id.tvTotal)));
        ((EditText) row(rows, 4).findViewById(R.id.etExpenseValue)).setText("50");
        // An amount in row 4 opens a remark dialog; waiting for its submit button makes sure the
        // latest dialog is that one.
        TestApp.waitUntil(() -> ShadowDialog.getLatestDialog().findViewById(R.id.btnSubmitRemark) != null);
        Dialog remark = ShadowDialog.getLatestDialog();
        ((EditText) remark.findViewById(R.id.etRemark)).setText("Parking");
        remark.findViewById(R.id.btnSubmitRemark).performClick();
        for (int i = 0; i < 2; i++) { // the row is bound again: no second remark
            row(rows, 4).findViewById(R.id.ivImage).performClick();
            // Cancelling the picker with no data leaves the row to be bound again, which must not
            // raise the remark dialog a second time.
            shadowOf(home).receiveResult(shadowOf(home).getNextStartedActivityForResult().intent, Activity.RESULT_CANCELED, null);
            ShadowLooper.idleMainLooper(500, TimeUnit.MILLISECONDS);
        }
        // Sleeping and then idling lets work posted from other threads reach the main looper
        // before the check; assertSame then proves no newer dialog was shown.
        Thread.sleep(600);
        ShadowLooper.idleMainLooper();
        assertSame(remark, ShadowDialog.getLatestDialog());
        selectDaType(1);
        type(R.id.et_of_local_outstation, "200");
        // 301 + 150 + 50 + 200 of DA = 701.
        TestApp.waitUntil(() -> "701.00".equals(text(R.id.tvTotal)));
        type(R.id.et_journy_from, "Pune");
        home.findViewById(R.id.bt_submit).performClick();
        TestApp.waitUntil(() -> "Expense details added successfully".equals(ShadowToast.getTextOfLatestToast()));

        // Only the first recorded submit is read; the total is sent as 701.0 while the screen
        // shows 701.00.
        Backend.Request sent = server.backend.received("add_expense_details").get(0);
        assertEquals("701.0", sent.field("total_amount"));
        assertEquals("Two Wheeler", sent.field("travaling_mode"));
        assertEquals("DA Local (Above 100 Km / 8 Hours Duty)", sent.field("daType"));
        assertEquals("200.0", sent.field("daAmount"));
        assertEquals("Parking", sent.field("otherExpenseRemark"));
        JsonArray expenses = new JsonParser().parse(sent.field("expenseJson")).getAsJsonArray();
        assertEquals(301.0, expenses.get(0).getAsJsonObject().get("amount").getAsDouble(), 0.001);
        assertTrue(expenses.get(2).getAsJsonObject().get("fld_image_name").getAsString().startsWith("/9j/")); // a JPEG
        // After a successful submit the form leaves the hierarchy, so findViewById returns null.
        TestApp.waitUntil(() -> home.findViewById(R.id.ll_expenses_master) == null);

        // Reopening the same day shows the already-registered notice instead of the form.
        home.findViewById(R.id.tr_expenses_master).performClick();
        TestApp.waitUntil(() -> visible(R.id.tvAllreadyRegister));
        assertFalse(visible(R.id.ll_expenses_master));
    }

    @Test
    public void refusesDaWithoutTypeOrAboveItsLimitAndClosingKmBelowOpening() throws Exception {
        openOnPunchedDay();
        // A DA amount typed before any DA type is chosen is refused with a toast.
        type(R.id.et_of_local_outstation, "100");
        TestApp.waitUntil(() -> "Please select first DA Type".equals(ShadowToast.getTextOfLatestToast()));
        selectDaType(1);
        type(R.id.et_of_local_outstation, "."); // no number
        TestApp.waitUntil(() -> text(R.id.et_of_local_outstation).isEmpty());
        // 200 is accepted for type 1 and added to the 301 base, giving 501.00.
        type(R.id.et_of_local_outstation, "200");
        TestApp.waitUntil(() -> "501.00".equals(text(R.id.tvTotal)));
        type(R.id.et_of_local_outstation, ""); // the accepted DA taken back
        TestApp.waitUntil(() -> "301.00".equals(text(R.id.tvTotal)));
        // 300 is above what type 1 allows, so it is refused and the field is cleared, as checked
        // below.
        type(R.id.et_of_local_outstation, "300");
        TestApp.waitUntil(() -> "You have not allowed DA".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("", text(R.id.et_of_local_outstation));

        type(R.id.et_journy_from, "Pune");
        // A closing reading below the starting one is refused before any request; the toast is
        // read at once and nothing has been recorded.
        type(R.id.et_closing_kilometer, "1100");
        home.findViewById(R.id.bt_submit).performClick();
        assertEquals("Closing KM cannot be less than Starting KM", ShadowToast.getTextOfLatestToast());
        assertTrue(server.backend.received("add_expense_details").isEmpty());

        // From here on the server refuses the submit with this message and no data.
        server.backend.on("add_expense_details", request -> Backend.answer(false, "Expenses of this day are closed", null));
        type(R.id.et_closing_kilometer, "1300");
        home.findViewById(R.id.bt_submit).performClick();
        TestApp.waitUntil(() -> "Expenses of this day are closed".equals(ShadowToast.getTextOfLatestToast()));
        // daAmount is 0.0 because the refused 300 left the DA field empty.
        assertEquals("0.0", server.backend.received("add_expense_details").get(0).field("daAmount"));
        assertTrue(home.findViewById(R.id.bt_submit).isEnabled()); // to send again
    }

    @Test
    public void withoutExpenseHeadsOrDaLimitsRefusesTheDaAndSendsNothing() throws Exception {
        server.backend.on("getExpenseParameters", null); // both answer 404
        server.backend.on("checkDAType", null);
        // Zero expense-head rows are expected, since that request fails.
        openOnPunchedDay(0);
        selectDaType(2);
        // With no DA limits from the server, type 2 is refused as well.
        type(R.id.et_of_local_outstation, "100");
        TestApp.waitUntil(() -> "You have not allowed  night stay own state DA".equals(ShadowToast.getTextOfLatestToast()));
        type(R.id.et_journy_from, "Pune");
        home.findViewById(R.id.bt_submit).performClick();
        // The refusal happens on the device: no add_expense_details request was recorded.
        assertEquals("Total Amount should be greater than 0 (Zero)", ShadowToast.getTextOfLatestToast());
        assertTrue(server.backend.received("add_expense_details").isEmpty());
    }

    @Test
    public void anAdminAssignedVehicleIsLockedWithItsReadings() throws Exception {
        // Marks the user's type 2 vehicle as admin assigned in the seeded data before the screen
        // loads it.
        server.backend.rows("userVehicles", "fld_vehicle_type_id", "2").get(0).addProperty("fld_admin_assigned", "1");
        openOnPunchedDay();
        assertFalse(home.findViewById(R.id.spinner_traveling_mode).isEnabled());
        assertFalse(home.findViewById(R.id.ivEdit).isClickable());
        // The starting reading comes from the seeded vehicle, and the closing reading cannot be
        // typed.
        assertEquals("1200.4", text(R.id.et_starting_kilometer));
        assertFalse(home.findViewById(R.id.et_closing_kilometer).isEnabled());
    }

    @Test
    public void aDayWithoutPunchesOffersThePunchTodayAndCannotBeEnteredBefore() throws Exception {
        LocalDate yesterday = LocalDate.now().minusDays(1);
        LocalDate twoDaysAgo = yesterday.minusDays(1);
        JsonObject open = new JsonObject(); // an IN punch with no OUT
        open.addProperty("user_id", "1");
        open.addProperty("fld_in_date", twoDaysAgo + " 09:00:00");
        // Only an open IN punch two days back is seeded; today and yesterday have no punch.
        server.backend.table("punches").add(open);
        home = TestApp.launchHome();
        home.findViewById(R.id.tr_expenses_master).performClick();
        TestApp.waitUntil(() -> visible(R.id.llInpunch));
        // A day with an IN punch but no OUT offers the out-punch layout.
        pickDate(twoDaysAgo);
        TestApp.waitUntil(() -> visible(R.id.llOutpunch));
        // Today has no punch, so only the in-punch layout shows.
        pickDate(LocalDate.now());
        TestApp.waitUntil(() -> visible(R.id.llInpunch));
        assertFalse(visible(R.id.llOutpunch));
        home.findViewById(R.id.tvInpunch).performClick();
        AlertDialog confirm = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Are you sure you want to In?", shadowOf(confirm).getMessage().toString());
        // Confirming leads to a second dialog titled IN PUNCH, which is dismissed before the next
        // date is picked.
        confirm.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals("IN PUNCH", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle().toString());
        ShadowAlertDialog.getLatestAlertDialog().dismiss();

        // Yesterday has no punch and lies before today, so the screen shows the empty notice and
        // neither the punch offer nor the form, while keeping the picked date.
        pickDate(yesterday);
        TestApp.waitUntil(() -> visible(R.id.tvEmptyInpunch));
        assertEquals(yesterday.toString(), text(R.id.tv_expenses_date));
        assertFalse(visible(R.id.llInpunch) || visible(R.id.ll_expenses_master));
    }

    private void openOnPunchedDay() throws InterruptedException {
        openOnPunchedDay(5);
    }

    /** Opens the screen on today, punched in at 9:00 and out at 18:30, and waits for the form with its expense heads. */
    private void openOnPunchedDay(int heads) throws InterruptedException {
        // heads is the number of expense-head rows to wait for, 0 when that request is made to
        // fail.
        JsonObject punch = new JsonObject();
        punch.addProperty("user_id", "1");
        punch.addProperty("fld_in_date", TODAY + " 09:00:00");
        punch.addProperty("fld_out_date", TODAY + " 18:30:00");
        server.backend.table("punches").add(punch);
        home = TestApp.launchHome();
        home.findViewById(R.id.tr_expenses_master).performClick();
        // Waiting for the checkDAType request as well means the DA limits were asked for before a
        // test types a DA amount.
        TestApp.waitUntil(() -> visible(R.id.ll_expenses_master) && "301.0".equals(text(R.id.et_traveling_amount))
                && ((RecyclerView) home.findViewById(R.id.rvExpenseParameters)).getChildCount() == heads
                && !server.backend.received("checkDAType").isEmpty());
    }

    private void pickDate(LocalDate date) {
        home.findViewById(R.id.tv_expenses_date).performClick();
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // DatePicker months run from 0 to 11, while LocalDate's run from 1 to 12.
        picker.updateDate(date.getYear(), date.getMonthValue() - 1, date.getDayOfMonth());
        picker.getButton(DatePickerDialog.BUTTON_POSITIVE).performClick();
    }

    private void selectDaType(int position) {
        ((Spinner) home.findViewById(R.id.spinnerDaType)).setSelection(position);
        // Five 16 ms steps let the selection callback posted by setSelection run before the test
        // types, so its clearing does not wipe the new value.
        for (int i = 0; i < 5; i++) {
            ShadowLooper.idleMainLooper(16, TimeUnit.MILLISECONDS); // its listener clears the DA amount
        }
    }

    private void type(int id, String value) {
        ((EditText) home.findViewById(id)).setText(value);
    }

    private String text(int id) {
        return ((TextView) home.findViewById(id)).getText().toString();
    }

    private boolean visible(int id) {
        View view = home.findViewById(id);
        // A view missing from the hierarchy counts as hidden.
        return view != null && view.getVisibility() == View.VISIBLE;
    }

    private static View row(RecyclerView rows, int position) {
        // Throws if the position is not bound; callers only ask for rows that are already laid
        // out.
        return rows.findViewHolderForAdapterPosition(position).itemView;
    }
}
