/*
 * Robolectric tests for the farmer discussion meeting screen, run against the fake backend held by
 * the server rule. They cover adding people through a separate add screen, working out cost per
 * head, narrowing crop, class and variety in turn, and submitting with photos, a km-reading photo
 * and a location fix. They also cover failures: the network going down, lookups the server
 * refuses, and validation toasts. Small helpers compose every test: type sets text, pick imitates
 * a dropdown tap, offered waits for a set number of suggestions, and search chains the three for
 * server-searched fields. fillMeeting builds on addTwoFarmers and pickCropClassVariety to reach a
 * form that can be submitted.
 */
package com.bridaria.making.fragment.marketing;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.EditText;
import android.widget.ListAdapter;
import android.widget.Spinner;
import android.widget.TextView;

import com.bridaria.Device;
import com.bridaria.R;
import com.bridaria.TestApp;
import com.bridaria.making.activity.ActHome;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class FragmentFarmerDiscussionMeetingTest {

    @Rule public final TestApp.Server server = new TestApp.Server();
    private ActHome home;

    @Before
    public void setUp() throws Exception {
        TestApp.signIn("1");
        home = TestApp.launchHome();
        home.findViewById(R.id.trFarmerDiscussion).performClick();
        ShadowLooper.idleMainLooper();
        // The season list loads asynchronously; three entries mean the screen is ready.
        TestApp.waitUntil(() -> ((Spinner) home.findViewById(R.id.spSeason)).getCount() == 3);
    }

    @Test
    public void addsAPickedAndATypedFarmerAndTheCountReadsTwo() throws Exception {
        addTwoFarmers();
        // After chooseFarmerPreMeeting, spinner positions 2 and 1 show as "Farmer" and "Pre
        // Meeting".
        assertEquals("Farmer", ((Spinner) home.findViewById(R.id.spMeetingType)).getSelectedItem());
        assertEquals("Pre Meeting", ((Spinner) home.findViewById(R.id.spFarmerMeetingType)).getSelectedItem());
    }

    @Test
    public void costPerHeadIsTheExpenseShared() throws Exception {
        type(R.id.etMemberattend, "30");
        type(R.id.etMeetingExppense, "1500");
        // Cost per head is the expense divided by the attendance: 1500 / 30 gives 50.0.
        TestApp.waitUntil(() -> text(R.id.etCostPerHead).equals("50.0"));
    }

    @Test
    public void cropClassAndVarietyPickedInTurnNarrowEachOther() throws Exception {
        pickCropClassVariety();
    }

    @Test
    public void submitsTheMeetingWithBothFarmersThePhotosAndTheFix() throws Exception {
        fillMeeting();

        // Grants camera and location first so that neither the km-reading capture nor the submit
        // stops at a permission prompt.
        Device.grantCameraAndLocation();
        home.findViewById(R.id.ivSelectKmReading).performClick();
        Device.takePhoto(home);
        // The km-reading preview only becomes visible once a photo has been taken.
        TestApp.waitUntil(() -> home.findViewById(R.id.ivViewKmReading).getVisibility() == View.VISIBLE);

        ArrayList<String> photos = new ArrayList<>();
        for (String name : new String[]{"hall.jpg", "crowd.jpg"}) {
            File photo = new File(home.getCacheDir(), name);
            Device.writeJpeg(photo);
            photos.add(photo.getAbsolutePath());
        }
        for (int round = 0; round < 2; round++) { // chosen, then the selector opened again and the same two kept
            home.findViewById(R.id.trAddPhoto).performClick();
            Intent selector = shadowOf(home).getNextStartedActivityForResult().intent;
            shadowOf(home).receiveResult(selector, Activity.RESULT_OK, new Intent().putStringArrayListExtra("selector_results", photos));
        }
        // Picking the same two paths twice must still count 2 images, so a second selection
        // replaces the first and does not add to it.
        TestApp.waitUntil(() -> text(R.id.tvAttachment).equals("Totally 2 images selected:\nIMG_1 , IMG_2 , "));

        ShadowToast.reset();
        home.findViewById(R.id.btnSubmit).performClick();
        for (ShadowApplication.Wrapper receiver : shadowOf(home.getApplication()).getRegisteredReceivers()) {
            assertEquals(Context.RECEIVER_NOT_EXPORTED, receiver.flags & Context.RECEIVER_NOT_EXPORTED); // as Android 14 requires
        }
        ShadowLooper.idleMainLooper(); // no fix yet: the screen waits for one
        // Submitting waits for a location; this fix supplies the latitude 18.52 that is checked in
        // the stored meeting.
        Device.fix(18.52, 73.85);
        TestApp.waitUntil(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("Farmer meeting saved with 2 people and 2 photos", ShadowToast.getTextOfLatestToast());
        // A successful save removes the meeting screen from the content frame.
        assertNull(home.getSupportFragmentManager().findFragmentById(R.id.content_frame));

        // Reads the first meeting row that the fake backend stored.
        JsonObject meeting = server.backend.table("farmerMeetings").get(0).getAsJsonObject();
        assertEquals("Pre Meeting", meeting.get("farmerType").getAsString());
        JsonArray people = meeting.getAsJsonArray("people");
        assertEquals(2, people.size());
        assertEquals("701 Ramesh Pawar", field(people.get(0).getAsJsonObject(), "fld_farmer_id") + " "
                + field(people.get(0).getAsJsonObject(), "fld_name"));
        // The typed farmer goes out with id 0, while the picked one keeps the id 701 that the
        // server gave.
        assertEquals("0 Sita Jadhav 9876543210", field(people.get(1).getAsJsonObject(), "fld_farmer_id") + " "
                + field(people.get(1).getAsJsonObject(), "fld_name") + " " + field(people.get(1).getAsJsonObject(), "fld_mobileno"));
        // The date 05-03-2024 comes from pickDate and the cost per head 50.0 from 1500 / 30; the
        // other ids come from the entries picked in fillMeeting.
        assertEquals("05-03-2024 Village hall 27 521 4101 41 31 311 3111 2 50.0 18.52", String.join(" ",
                field(meeting, "meetingDate"), field(meeting, "meetingPlace"), field(meeting, "farmerState"),
                field(meeting, "farmerDistrict"), field(meeting, "farmerBlock"), field(meeting, "farmerMeetingBudgetApprovalReceive"),
                field(meeting, "farmerCrop"), field(meeting, "farmerClass"), field(meeting, "farmerVeriety"),
                field(meeting, "farmerseason"), field(meeting, "farmerCostPerHead"), field(meeting, "latitude")));
        assertEquals(2, meeting.getAsJsonArray("pictures").size());
        assertTrue(meeting.has("kmReadingImage"));

        home.findViewById(R.id.trFarmerDiscussion).performClick(); // the next meeting starts without photos
        ShadowLooper.idleMainLooper();
        home.findViewById(R.id.trAddPhoto).performClick();
        // Reopening the screen must hand the photo selector an empty initial list, so the previous
        // meeting's photos are not carried over.
        assertEquals(List.of(), shadowOf(home).getNextStartedActivityForResult().intent.getStringArrayListExtra("selector_initial_selected_list"));
    }

    @Test
    public void aSubmitOrAListThatFailsOnTheNetworkLeavesTheScreenUsable() throws Exception {
        fillMeeting();
        Device.grantCameraAndLocation();
        // With the backend stopped, every request fails at the network level.
        server.backend.stop();
        ShadowToast.reset();
        home.findViewById(R.id.btnSubmit).performClick();
        Device.fix(18.52, 73.85);
        TestApp.waitUntil(() -> home.getString(R.string.error_message).equals(ShadowToast.getTextOfLatestToast()));
        // After a failed submit the button must be clickable again, so the user can retry.
        assertTrue(home.findViewById(R.id.btnSubmit).isClickable());

        home.findViewById(R.id.ivAddMultiplefarmer).performClick();
        TestApp.waitUntil(() -> "Internal Server Error.!Please Try Later.!".equals(ShadowToast.getTextOfLatestToast()));
        // The failed list lookup must not leave a dialog open over the screen.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void lookupsThatTheServerRefusesShowTheErrorMessage() throws Exception {
        String error = home.getString(R.string.error_message);
        // Clears the handler for variety lookups; the screen is then expected to show the generic
        // error message when that lookup is made.
        server.backend.on("getVarietyRecords", null);
        type(R.id.atvCropSearch, "cot");
        offered(R.id.atvCropSearch, 1);
        pick(R.id.atvCropSearch, "Cotton");
        type(R.id.atvClass, "i");
        offered(R.id.atvClass, 2);
        ShadowToast.reset();
        pick(R.id.atvClass, "BG II Hybrid");
        // Picking the class sets off the variety lookup, which is where the error appears.
        TestApp.waitUntil(() -> error.equals(ShadowToast.getTextOfLatestToast()));

        server.backend.on("get_state", null);
        ShadowToast.reset();
        type(R.id.atvStateSearch, "Mah");
        TestApp.waitUntil(() -> error.equals(ShadowToast.getTextOfLatestToast()));

        server.backend.on("getMeetingBudget", null);
        ShadowToast.reset();
        type(R.id.atvMeetingBudgetApprovalSearch, "Kharif");
        TestApp.waitUntil(() -> error.equals(ShadowToast.getTextOfLatestToast()));

        server.backend.on("getCrop", null);
        ShadowToast.reset();
        // The crop lookup runs when the screen opens, so the screen is reopened to trigger it.
        home.findViewById(R.id.trFarmerDiscussion).performClick();
        TestApp.waitUntil(() -> error.equals(ShadowToast.getTextOfLatestToast()));
    }

    /**
     * After a pick the next name is still found; a second visit keeps the first one's people; back
     * then leaves, and the searches still due do no harm.
     */
    @Test
    public void addsPeopleOverTwoVisitsAndBackThenLeavesTheMeeting() throws Exception {
        chooseFarmerPreMeeting();
        openAddPeople();
        type(R.id.atvFarmerName, "Ram");
        pick(R.id.atvFarmerName, "Ramesh Pawar");
        Thread.sleep(1200); // the user reads the filled boxes before adding
        ShadowLooper.idleMainLooper();
        home.findViewById(R.id.ivFarmerAdd).performClick();
        type(R.id.atvFarmerName, "Sit");
        pick(R.id.atvFarmerName, "Sita Pawar");
        // Picking a known farmer fills in that farmer's mobile number.
        assertEquals("9890099900", text(R.id.atvFarmerMobile));
        home.findViewById(R.id.ivFarmerAdd).performClick();
        home.findViewById(R.id.tvBack).performClick();
        ShadowLooper.idleMainLooper();
        // Two people after the first visit to the add screen.
        TestApp.waitUntil(() -> text(R.id.tvCountOrderItemsDetails).equals("2"));

        openAddPeople();
        type(R.id.atvFarmerName, "Gan");
        pick(R.id.atvFarmerName, "Ganesh Shinde");
        home.findViewById(R.id.ivFarmerAdd).performClick();
        home.findViewById(R.id.tvBack).performClick();
        ShadowLooper.idleMainLooper();
        // A count of 3 shows that the second visit kept the first visit's two people.
        TestApp.waitUntil(() -> text(R.id.tvCountOrderItemsDetails).equals("3"));

        List<Throwable> crashes = new CopyOnWriteArrayList<>();
        Thread.UncaughtExceptionHandler handler = Thread.getDefaultUncaughtExceptionHandler();
        // Collects uncaught exceptions from any thread, so a late search that runs against a
        // removed screen fails the test instead of going unnoticed; the old handler is restored in
        // finally.
        Thread.setDefaultUncaughtExceptionHandler((thread, e) -> crashes.add(e));
        try {
            type(R.id.atvStateSearch, "Mah"); // their searches are due after the screen has gone
            type(R.id.atvMeetingBudgetApprovalSearch, "Kharif");
            home.onBackPressed();
            ShadowLooper.idleMainLooper();
            assertNull(home.getSupportFragmentManager().findFragmentById(R.id.content_frame));
            // Gives the delayed state and budget searches time to run after the screen has gone.
            Thread.sleep(2500);
            assertEquals(List.of(), crashes);
        } finally {
            Thread.setDefaultUncaughtExceptionHandler(handler);
        }
    }

    @Test
    public void refusesAMeetingWithoutPeopleAFarmerWithoutMobileAndAMeetingWithoutPlace() throws Exception {
        chooseFarmerPreMeeting();
        openAddPeople();
        home.findViewById(R.id.tvBack).performClick(); // no one added
        ShadowLooper.idleMainLooper();
        TestApp.waitUntil(() -> text(R.id.tvCountOrderItemsDetails).equals("0"));
        home.findViewById(R.id.btnSubmit).performClick();
        // Submitting with no people is refused with a toast.
        assertEquals("Add Expected Order Details", ShadowToast.getTextOfLatestToast());

        chooseFarmerPreMeeting();
        home.findViewById(R.id.ivAddMultiplefarmer).performClick();
        ShadowLooper.idleMainLooper();
        TestApp.waitUntil(() -> ((AutoCompleteTextView) home.findViewById(R.id.atvFarmerName)).getAdapter() != null);
        type(R.id.atvFarmerName, "Sita Jadhav");
        type(R.id.atvFarmerAddress, "Pune");
        home.findViewById(R.id.ivFarmerAdd).performClick();
        // A typed farmer without a mobile number is not added.
        assertEquals("Please Enter mobile no.", ShadowToast.getTextOfLatestToast());
        type(R.id.atvFarmerMobile, "9876543210");
        home.findViewById(R.id.ivFarmerAdd).performClick();
        home.findViewById(R.id.tvBack).performClick();
        ShadowLooper.idleMainLooper();
        TestApp.waitUntil(() -> text(R.id.tvCountOrderItemsDetails).equals("1"));

        pickDate();
        home.findViewById(R.id.btnSubmit).performClick();
        assertEquals("Please Enter Meeting Place", ShadowToast.getTextOfLatestToast());
        // None of the refused submits may reach the backend.
        assertTrue(server.backend.received("submitFarmerMeetingDetails").isEmpty());
    }

    private void chooseFarmerPreMeeting() throws Exception {
        ((Spinner) home.findViewById(R.id.spMeetingType)).setSelection(2);
        TestApp.waitUntil(() -> home.findViewById(R.id.llFarmerMeetingType).getVisibility() == View.VISIBLE);
        ((Spinner) home.findViewById(R.id.spFarmerMeetingType)).setSelection(1);
    }

    private void addTwoFarmers() throws Exception {
        chooseFarmerPreMeeting();
        home.findViewById(R.id.ivAddMultiplefarmer).performClick();
        ShadowLooper.idleMainLooper();
        // Farmer names load asynchronously; the name field has no adapter until they arrive.
        TestApp.waitUntil(() -> ((AutoCompleteTextView) home.findViewById(R.id.atvFarmerName)).getAdapter() != null);
        assertEquals("Add Farmer", text(R.id.tvHeaderText));
        type(R.id.atvFarmerName, "Ram");
        pick(R.id.atvFarmerName, "Ramesh Pawar");
        assertEquals("9890011122", text(R.id.atvFarmerMobile));
        // Picking a known farmer fills the mobile and the address from the server's record.
        assertEquals("Loni Kalbhor,Haveli,Pune,Maharashtra", text(R.id.atvFarmerAddress));
        home.findViewById(R.id.ivFarmerAdd).performClick();
        type(R.id.atvFarmerName, "Sita Jadhav");
        type(R.id.atvFarmerMobile, "9876543210");
        type(R.id.atvFarmerAddress, "Haveli, Pune");
        home.findViewById(R.id.ivFarmerAdd).performClick();
        // The second, typed farmer is accepted with this toast.
        assertEquals("Data Inserted successfully", ShadowToast.getTextOfLatestToast());
        home.findViewById(R.id.tvBack).performClick();
        ShadowLooper.idleMainLooper();
        TestApp.waitUntil(() -> text(R.id.tvCountOrderItemsDetails).equals("2"));
        // Waits again for the three seasons before callers go on to use the season spinner.
        TestApp.waitUntil(() -> ((Spinner) home.findViewById(R.id.spSeason)).getCount() == 3);
    }

    private void openAddPeople() throws Exception {
        home.findViewById(R.id.ivAddMultiplefarmer).performClick();
        ShadowLooper.idleMainLooper();
        TestApp.waitUntil(() -> ((AutoCompleteTextView) home.findViewById(R.id.atvFarmerName)).getAdapter() != null);
    }

    /** Every field that the submit asks for, with the two farmers. */
    private void fillMeeting() throws Exception {
        addTwoFarmers();
        pickDate();
        type(R.id.etMeetingPlace, "Village hall");
        type(R.id.etMeetingObjective, "Demo of BG II");
        search(R.id.atvStateSearch, "Mah", "Maharashtra");
        search(R.id.atvDistrict, "Pun", "Pune");
        search(R.id.atvTaluka, "Hav", "Haveli");
        search(R.id.atvMeetingBudgetApprovalSearch, "Kharif", "Kharif 2026 farmer meetings - Pune");
        pickCropClassVariety();
        ((Spinner) home.findViewById(R.id.spSeason)).setSelection(1);
        type(R.id.etFuturePlanQty, "10");
        type(R.id.etMemberattend, "30");
        type(R.id.etMeetingExppense, "1500");
        type(R.id.etBudgetSectionPerhead, "40");
        // Waiting for 50.0 confirms that attendance and expense have both been read before the
        // caller submits.
        TestApp.waitUntil(() -> text(R.id.etCostPerHead).equals("50.0"));
    }

    /** Cotton offers only its two classes, and its varieties only (not soybean's or maize's). */
    private void pickCropClassVariety() throws Exception {
        type(R.id.atvCropSearch, "cot");
        assertEquals(List.of("Cotton"), offered(R.id.atvCropSearch, 1));
        pick(R.id.atvCropSearch, "Cotton");
        type(R.id.atvClass, "i");
        assertEquals(List.of("BG II Hybrid", "Desi Cotton"), offered(R.id.atvClass, 2));
        pick(R.id.atvClass, "BG II Hybrid");
        // Picking a class sets off a variety lookup; typing waits until that request has been
        // recorded.
        TestApp.waitUntil(() -> !server.backend.received("getVarietyRecords").isEmpty());
        type(R.id.atvVeriety, "bridaria");
        assertEquals(List.of("Bridaria Shakti BG II", "Bridaria Sona BG II", "Bridaria Desi 7"), offered(R.id.atvVeriety, 3));
        // The variety request carries categoryId 31 for the picked class.
        assertEquals("31", server.backend.received("getVarietyRecords").get(0).field("categoryId"));
        pick(R.id.atvVeriety, "Bridaria Shakti BG II");
    }

    private void pickDate() {
        home.findViewById(R.id.etMeetingDate).performClick();
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // DatePicker months are zero-based, so (2024, 2, 5) is 5 March 2024, which the field shows
        // as 05-03-2024.
        picker.updateDate(2024, 2, 5);
        picker.getButton(DatePickerDialog.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals("05-03-2024", text(R.id.etMeetingDate));
    }

    /** Types into a server-searched field and picks the label from what the server offers. */
    private void search(int id, String typed, String label) throws Exception {
        type(id, typed);
        TestApp.waitUntil(() -> {
            ListAdapter adapter = ((AutoCompleteTextView) home.findViewById(id)).getAdapter();
            // Waits until the server's first suggestion begins with the wanted label before
            // picking it.
            return adapter != null && adapter.getCount() > 0 && adapter.getItem(0).toString().startsWith(label);
        });
        pick(id, label);
    }

    private List<String> offered(int id, int count) throws Exception {
        AutoCompleteTextView field = home.findViewById(id);
        // Waits for exactly count suggestions, then returns their labels in adapter order.
        TestApp.waitUntil(() -> field.getAdapter() != null && field.getAdapter().getCount() == count);
        List<String> labels = new ArrayList<>();
        for (int i = 0; i < count; i++) {
            labels.add(field.getAdapter().getItem(i).toString());
        }
        return labels;
    }

    /** As a tap on a dropdown row: the row's text goes in, then the screen hears the click. */
    private void pick(int id, String label) {
        AutoCompleteTextView field = home.findViewById(id);
        for (int i = 0; i < field.getAdapter().getCount(); i++) {
            if (field.getAdapter().getItem(i).toString().equals(label)) {
                field.setText(label);
                // The parent and view passed are null, so only the position and the field's own
                // adapter carry the pick.
                field.getOnItemClickListener().onItemClick(null, null, i, i);
                return;
            }
        }
        // A label that is not among the suggestions fails the test.
        throw new AssertionError(label + " is not offered");
    }

    private void type(int id, String value) {
        ((EditText) home.findViewById(id)).setText(value);
    }

    private String text(int id) {
        return ((TextView) home.findViewById(id)).getText().toString();
    }

    private static String field(JsonObject row, String name) {
        return row.get(name).getAsString();
    }
}
