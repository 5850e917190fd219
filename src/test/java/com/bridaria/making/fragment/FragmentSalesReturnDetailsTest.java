/*
 * Tests the sales return cart screen. setUp puts two product lines into the app's greenDAO cart
 * table, opens the screen through ClassGlobal.goToNextFragment with a retailer id and name, and
 * waits until both rows are laid out. The tests change a line's cases and check each row's
 * quantity, amount and the grand totals. They delete lines through a confirmation and walk the
 * submit checks. The last test submits with a picked photo, a drawn signature, a retailer search
 * and a remark. The cart table is read back after detachAll, so greenDAO's cached entities do not
 * hide what was stored.
 */
package com.bridaria.making.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bridaria.ClassGlobal;
import com.bridaria.Device;
import com.bridaria.R;
import com.bridaria.TestApp;
import com.bridaria.greendaodb.TblCartProductsSalesRequest;
import com.bridaria.greendaodb.TblCartProductsSalesRequestDao;
import com.bridaria.making.activity.ActHome;
import com.bridaria.utils.App;
import com.google.gson.JsonObject;

import java.io.File;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class FragmentSalesReturnDetailsTest {

    @Rule public final TestApp.Server server = new TestApp.Server();
    private ActHome home;
    private TblCartProductsSalesRequestDao cart;

    /** Two cart lines, put in as the product picker does, and the screen opened over them. */
    @Before
    public void setUp() throws Exception {
        TestApp.signIn("1");
        // Clears the dealer photo path kept on ActHome so that a path left by an earlier test is
        // not taken as picked.
        ActHome.observationAttachmentPath.setDealerImage(null);
        home = TestApp.launchHome();
        cart = ((App) home.getApplication()).getDaoSession().getTblCartProductsSalesRequestDao();
        // Worked rows: 2 cases of 5 kg make 10.0 at 240.0, and 3 cases of 10 pcs make 30.0 at
        // 135.0, so the totals start at 40.0 and 375.0.
        cart.insert(line(11L, "Seed A", "5 kg", 120f, 2));
        cart.insert(line(12L, "Seed B", "10 pcs", 45f, 3));
        Bundle args = new Bundle();
        // The stored return carries this retailerId back as orderTypeId.
        args.putString("retailerId", "201");
        args.putString("retailerName", "Sharada Krushi Kendra");
        ClassGlobal.goToNextFragment(home.getSupportFragmentManager(), new FragmentSalesReturnDetails(), args, true);
        // A child count of 2 means both lines are bound, so row() can use child indexes.
        TestApp.waitUntil(() -> rows() != null && rows().getChildCount() == 2);
    }

    @Test
    public void editsTheCasesOfALineAndDeletesALine() throws Exception {
        assertEquals("Sharada Krushi Kendra", text(home.findViewById(R.id.tvSalesReturnNo)));
        assertRow(0, "Seed A (5 kg)", " Rs. 120.0", "240.0", "10.0", "2");
        assertRow(1, "Seed B (10 pcs)", " Rs. 45.0", "135.0", "30.0", "3");
        assertTotals("40.0", "375.0");

        ((EditText) row(0).findViewById(R.id.etQuantity)).setText("4");
        // 4 cases of 5 kg give a quantity of 20.0 and 4 × 120 = 480.0; the totals become 20 + 30 =
        // 50.0 and 480 + 135 = 615.0.
        TestApp.waitUntil(() -> "20.0".equals(text(row(0).findViewById(R.id.tvTotalQty))));
        assertRow(0, "Seed A (5 kg)", " Rs. 120.0", "480.0", "20.0", "4");
        assertTotals("50.0", "615.0");
        // Drops greenDAO's cached entities so that load reads the row as stored.
        cart.detachAll();
        assertEquals(20.0, cart.load(11L).getQuantity(), 0);

        row(1).findViewById(R.id.imgDelete).performClick();
        AlertDialog ask = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Are you sure you want to delete?", shadowOf(ask).getMessage().toString());
        ask.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        TestApp.waitUntil(() -> rows().getChildCount() == 1);
        // The delete also removes the line from the table, and the totals then hold row 0 alone.
        assertEquals(1, cart.count());
        assertTotals("20.0", "480.0");
    }

    @Test
    public void deletingTheFirstLineLeavesTheNextLineAsItWas() throws Exception {
        // Deleting row 0 moves Seed B into child 0; the checks below find its cases and totals
        // unchanged, on screen and in the table.
        row(0).findViewById(R.id.imgDelete).performClick();
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        TestApp.waitUntil(() -> rows().getChildCount() == 1);
        Thread.sleep(800); // longer than the case field's pause
        ShadowLooper.idleMainLooper();
        assertRow(0, "Seed B (10 pcs)", " Rs. 45.0", "135.0", "30.0", "3");
        assertTotals("30.0", "135.0");
        cart.detachAll();
        assertEquals(1, cart.count());
        assertEquals(3, cart.load(12L).getCaseQuantity());
    }

    @Test
    public void returnSalesAsksForAQuantityAndTheDealersDetailsAndPhoto() throws Exception {
        EditText cases = row(1).findViewById(R.id.etQuantity);
        // Zero cases are refused: the field is cleared with an error, and the line's quantity
        // shows 0.0.
        cases.setText("0");
        TestApp.waitUntil(() -> cases.getText().length() == 0 && "0.0".equals(text(row(1).findViewById(R.id.tvTotalQty))));
        assertEquals("Quantity can't be zero", cases.getError().toString());
        // Submitting with an empty case count is refused with the same message.
        home.findViewById(R.id.btnPlaceOrder).performClick();
        assertEquals("Quantity can't be zero", ShadowToast.getTextOfLatestToast());

        cases.setText("3");
        TestApp.waitUntil(() -> "30.0".equals(text(row(1).findViewById(R.id.tvTotalQty))));
        // With valid quantities, dealer details are asked for next.
        home.findViewById(R.id.btnPlaceOrder).performClick();
        assertEquals("Please Add Dealer Details..!", ShadowToast.getTextOfLatestToast());

        home.findViewById(R.id.btnAddDealerDetails).performClick();
        Dialog dealer = ShadowDialog.getLatestDialog();
        // Confirming the dealer dialog without a photo is refused.
        dealer.findViewById(R.id.tvOk).performClick();
        assertEquals("Please Select Dealer Photo..!", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void sendsTheReturnWithPhotoSignatureAndRemark() throws Exception {
        home.findViewById(R.id.btnAddDealerDetails).performClick();
        Dialog dealer = ShadowDialog.getLatestDialog();

        dealer.findViewById(R.id.ivDealerImage).performClick();
        // The photo comes from a started picker answered with a JPEG file, and the file at the
        // path kept on ActHome must not be empty.
        Intent picker = shadowOf(home).getNextStartedActivityForResult().intent;
        File photo = new File(home.getCacheDir(), "shop.jpg");
        Device.writeJpeg(photo);
        shadowOf(home).receiveResult(picker, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
        assertTrue(new File(ActHome.observationAttachmentPath.getDealerImage()).length() > 0);

        dealer.findViewById(R.id.imgSignature).performClick();
        ShadowLooper.idleMainLooper();
        View pad = home.findViewById(R.id.signatureView);
        long now = SystemClock.uptimeMillis();
        // A down, move and up stroke draws on the signature pad so that there is something to
        // save.
        pad.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 20, 20, 0));
        pad.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_MOVE, 120, 60, 0));
        pad.dispatchTouchEvent(MotionEvent.obtain(now, now + 90, MotionEvent.ACTION_UP, 200, 30, 0));
        home.findViewById(R.id.btnSaveSignature).performClick();
        ShadowLooper.idleMainLooper();
        // The saved signature is expected under the app's external pictures folder, and the dealer
        // dialog stays open after saving.
        File signature = new File(home.getExternalFilesDir(Environment.DIRECTORY_PICTURES), "Mali Seeds/" + ClassGlobal.SIGNATURE_IMAGE_NAME);
        assertTrue(signature.length() > 0);
        assertTrue(dealer.isShowing());

        AutoCompleteTextView retailer = dealer.findViewById(R.id.atvRetailerSearch);
        retailer.setText("sha");
        // The adapter is set once the search text has been processed.
        TestApp.waitUntil(() -> retailer.getAdapter() != null);
        assertEquals(2, retailer.getAdapter().getCount()); // the user's talukas' retailers, not the distributor
        assertEquals("Sharada Krushi Kendra", retailer.getAdapter().getItem(0).toString());

        ((EditText) dealer.findViewById(R.id.etRemark)).setText(" Damaged bags ");
        // The remark was entered with surrounding spaces and is stored trimmed.
        dealer.findViewById(R.id.tvOk).performClick();
        home.findViewById(R.id.btnPlaceOrder).performClick();
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // String.valueOf turns a missing toast into "null", so the wait keeps polling instead of
        // throwing.
        TestApp.waitUntil(() -> String.valueOf(ShadowToast.getTextOfLatestToast()).startsWith("Sales"));

        // The server's stored return: 201 is the retailerId passed in, and the totals and the
        // signature's file name match the cart and the saved file.
        JsonObject stored = server.backend.table("salesReturns").get(0).getAsJsonObject();
        assertEquals("Sales return request " + stored.get("fld_sales_return_id").getAsString() + " of 2 products submitted",
                ShadowToast.getTextOfLatestToast());
        assertEquals("201", stored.get("orderTypeId").getAsString());
        assertEquals("40.0", stored.get("totalQuantity").getAsString());
        assertEquals("375.0", stored.get("grandTotal").getAsString());
        assertEquals("Damaged bags", stored.get("remark").getAsString());
        assertEquals(signature.getName(), stored.get("digitalSignature").getAsString());
        // The photo arrived as a non-empty uploaded file under dealerImage.
        assertTrue(server.backend.received("submitSalesReturnRequest").get(0).files.get("dealerImage").get(0).data.length > 0);
        // Submitting empties the cart and starts ActHome again.
        assertEquals(0, cart.count());
        assertEquals(ActHome.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
    }

    private static TblCartProductsSalesRequest line(long id, String name, String packing, float mrp, int cases) {
        // Cases times the number leading the packing text: "5 kg" with 2 cases gives 10.0, and the
        // amount is mrp times cases.
        double quantity = cases * Double.parseDouble(packing.split(" ")[0]);
        return new TblCartProductsSalesRequest(id, 7L, 3, name, "", "", packing, mrp, 12, cases, quantity, mrp * cases, null);
    }

    private RecyclerView rows() {
        return home.findViewById(R.id.recyclerView);
    }

    private View row(int position) {
        // Child index equals position here because both rows fit and the list starts at the top.
        return rows().getChildAt(position);
    }

    private void assertRow(int position, String name, String rate, String amount, String quantity, String cases) {
        assertEquals(name, text(row(position).findViewById(R.id.tvProductName)));
        assertEquals(rate, text(row(position).findViewById(R.id.tvRatePerProduct)));
        assertEquals(amount, text(row(position).findViewById(R.id.tvProductTotalAmount)));
        assertEquals(quantity, text(row(position).findViewById(R.id.tvTotalQty)));
        assertEquals(cases, text(row(position).findViewById(R.id.etQuantity)));
    }

    private void assertTotals(String quantity, String amount) {
        assertEquals(quantity, text(home.findViewById(R.id.tvGrandTotal)));
        assertEquals(amount, text(home.findViewById(R.id.tvFinalAmount)));
    }

    private static String text(View view) {
        return ((TextView) view).getText().toString();
    }
}
