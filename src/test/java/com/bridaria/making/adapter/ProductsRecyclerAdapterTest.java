/*
 * Tests the product list adapter inside a small host fragment placed in the home activity. It
 * checks the pack-size dialog, the cart rows it writes, and how typed units are applied.
 * ProductListHost builds thirteen products, the first with two pack sizes and the rest with one
 * each, and counts setGrandTotal calls. The tests wait on that count before each read of the cart
 * table. Cart rows are reread after detachAll, so the DAO loads stored values instead of returning
 * the entities it already holds.
 */
package com.bridaria.making.adapter;

import static com.bridaria.TestApp.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.app.Dialog;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bridaria.ClassGlobal;
import com.bridaria.R;
import com.bridaria.TestApp;
import com.bridaria.greendaodb.TblCartProducts;
import com.bridaria.greendaodb.TblCartProductsDao;
import com.bridaria.making.activity.ActHome;
import com.bridaria.model.ProductMaster;
import com.bridaria.utils.App;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class ProductsRecyclerAdapterTest {

    /** An order screen in small: the product rows (a long list), counting the cart total's refreshes. */
    public static class ProductListHost extends Fragment implements ProductsRecyclerAdapter.OnProductClickListener {
        /**
         * Raised by each setGrandTotal call; tests wait for exact values of it to know how many
         * cart refreshes have happened.
         */
        int grandTotals;

        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
            // Products Seed 8 to Seed 19, one pack each: detail id i*100+1, 1 kg, rate 2 and i
            // units a case, so Seed 9 gets id 901 and 9 units; they make the list long enough to
            // scroll.
            StringBuilder more = new StringBuilder();
            for (int i = 8; i < 20; i++) {
                more.append(",{\"fld_product_name\": \"Seed ").append(i).append("\", \"fld_category_id\": \"3\", \"productDetails\": [")
                        .append("{\"fld_product_details_id\": \"").append(i * 100 + 1).append("\", \"fld_product_id\": \"").append(i)
                        .append("\", \"fld_packing\": \"1\", \"fld_unit\": \"kg\", \"fld_rate_with_gst\": \"2\", \"fld_units_per_case\": \"").append(i).append("\"}]}");
            }
            // The first product, Hybrid Cotton, has detail 101 (5 kg at 5.5, 12 units a case) and
            // detail 102 (10 kg at 10.5, 6 units a case).
            ArrayList<ProductMaster> products = new Gson().fromJson("[{\"fld_product_name\": \"Hybrid Cotton\","
                    + " \"fld_category_id\": \"3\", \"productDetails\": ["
                    + "{\"fld_product_details_id\": \"101\", \"fld_product_id\": \"7\", \"fld_packing\": \"5\", \"fld_unit\": \"kg\","
                    + " \"fld_rate_with_gst\": \"5.5\", \"fld_units_per_case\": \"12\"},"
                    + "{\"fld_product_details_id\": \"102\", \"fld_product_id\": \"7\", \"fld_packing\": \"10\", \"fld_unit\": \"kg\","
                    + " \"fld_rate_with_gst\": \"10.5\", \"fld_units_per_case\": \"6\"}]}" + more + "]",
                    new TypeToken<ArrayList<ProductMaster>>() {
                    }.getType());
            RecyclerView list = new RecyclerView(getActivity());
            // The id lets the tests reach this list through home.findViewById.
            list.setId(R.id.recyclerView);
            list.setBackgroundColor(Color.WHITE);
            list.setLayoutManager(new LinearLayoutManager(getActivity()));
            // The fragment itself is the listener, so the adapter's setGrandTotal calls land in
            // grandTotals.
            list.setAdapter(new ProductsRecyclerAdapter(getActivity(), products, this));
            return list;
        }

        @Override
        public void setGrandTotal() {
            grandTotals++;
        }
    }

    @Rule public final TestApp.Server server = new TestApp.Server();

    @Test
    public void picksAPackSizeIntoTheCartAndTypesUnits() throws Exception {
        TestApp.signIn("1");
        ActHome home = TestApp.launchHome();
        ProductListHost host = new ProductListHost();
        // Places the host in the activity's fragment manager through the app's own navigation
        // helper.
        ClassGlobal.goToNextFragment(home.getSupportFragmentManager(), host, null, true);
        // btnAddToCart exists only once the first row has been laid out.
        TestApp.waitUntil(() -> home.findViewById(R.id.btnAddToCart) != null);
        View row = ((RecyclerView) home.findViewById(R.id.recyclerView)).getChildAt(0);
        assertEquals("Hybrid Cotton", text(row, R.id.tvProductName));
        // Before any choice the row shows the first pack size: 5 kg at 5.5 with 12 units a case.
        assertEquals("5 kg", text(row, R.id.tvSelectedProductWeight));
        assertEquals("(  5.5 )", text(row, R.id.tvSelectedProductRate));
        assertEquals("12", text(row, R.id.tvUnitCase));
        assertEquals(View.VISIBLE, row.findViewById(R.id.btnAddToCart).getVisibility());

        row.findViewById(R.id.btnAddToCart).performClick();
        Dialog packSizes = ShadowDialog.getLatestDialog();
        RecyclerView sizes = packSizes.findViewById(R.id.rvProducts);
        TestApp.waitUntil(() -> sizes.getChildCount() == 2);
        assertEquals("10 kg", text(sizes.getChildAt(1), R.id.tvPackSize));
        // Choosing the second size, 10 kg, closes the dialog and brings exactly one refresh.
        sizes.getChildAt(1).performClick();
        assertFalse(packSizes.isShowing());
        assertEquals(1, host.grandTotals);
        TblCartProductsDao cart = ((App) home.getApplication()).getDaoSession().getTblCartProductsDao();
        assertCartLine(cart.load(102L), 1, 6.0, 63.0f);
        assertEquals("10 kg", cart.load(102L).getPackingSize());
        // Once a size is chosen, the add button hides and the row shows that size.
        assertEquals(View.GONE, row.findViewById(R.id.btnAddToCart).getVisibility());
        assertEquals("10 kg", text(row, R.id.tvSelectedProductWeight));

        EditText units = row.findViewById(R.id.etQuantity);
        // The second refresh comes from applying the units already shown, which leaves the stored
        // line at 6 units and 63.0.
        TestApp.waitUntil(() -> host.grandTotals == 2); // the units shown are applied after a pause
        cart.detachAll();
        assertCartLine(cart.load(102L), 1, 6.0, 63.0f);
        // Typing 30 units gives 30 × 10.5 = 315.0 after the third refresh; the case count stays 1.
        units.setText("30");
        TestApp.waitUntil(() -> host.grandTotals == 3);
        cart.detachAll();
        assertCartLine(cart.load(102L), 1, 30.0, 315.0f);

        // The other pack size joins the cart; typed units go to it alone.
        row.findViewById(R.id.trProductsSelection).performClick();
        RecyclerView sizesAgain = ShadowDialog.getLatestDialog().findViewById(R.id.rvProducts);
        TestApp.waitUntil(() -> sizesAgain.getChildCount() == 2);
        sizesAgain.getChildAt(0).performClick();
        TestApp.waitUntil(() -> host.grandTotals >= 5);
        cart.detachAll();
        assertCartLine(cart.load(102L), 1, 30.0, 315.0f);
        units.setText("24");
        // Timer threads are numbered upward as they are created, so the highest number alive right
        // after the edit is taken as the edit's; -1 when none is alive.
        int editTimer = timerThreads().stream().max(Integer::compare).orElse(-1); // the one this edit started
        TestApp.waitUntil(() -> host.grandTotals == 6);
        cart.detachAll();
        assertCartLine(cart.load(101L), 1, 24.0, 132.0f);
        assertCartLine(cart.load(102L), 1, 30.0, 315.0f);
        // once applied, the edit's timer thread is not left running
        TestApp.waitUntil(() -> !timerThreads().contains(editTimer));
    }

    @Test
    public void aRowRecycledWhileScrollingWritesOnlyItsOwnProduct() throws Exception {
        TestApp.signIn("1");
        ActHome home = TestApp.launchHome();
        ProductListHost host = new ProductListHost();
        ClassGlobal.goToNextFragment(home.getSupportFragmentManager(), host, null, true);
        TestApp.waitUntil(() -> home.findViewById(R.id.btnAddToCart) != null);
        RecyclerView rows = home.findViewById(R.id.recyclerView);
        RecyclerView.ViewHolder first = rows.findViewHolderForAdapterPosition(0);
        addTheOnlyOrChosenPackSize(first.itemView, 1);
        TestApp.waitUntil(() -> host.grandTotals == 2);

        // Scrolls 60 px at a time, at most 100 times, until the first holder is attached again but
        // bound to a later position, meaning it was recycled.
        for (int i = 0; i < 100 && !(first.itemView.getParent() != null && first.getAdapterPosition() > 0); i++) {
            rows.scrollBy(0, 60);
            ShadowLooper.idleMainLooper();
        }
        int position = first.getAdapterPosition(); // the first row's views now show another product
        // Index 0 picks the single pack size of whichever Seed product the recycled holder now
        // shows.
        addTheOnlyOrChosenPackSize(first.itemView, 0);
        TestApp.waitUntil(() -> host.grandTotals >= 4);
        // The short sleep and idle let any late write from the first row's pending update land
        // before the cart is counted.
        Thread.sleep(100);
        ShadowLooper.idleMainLooper();

        TblCartProductsDao cart = ((App) home.getApplication()).getDaoSession().getTblCartProductsDao();
        // Two lines, one per product, show that the recycled row did not write over the first
        // product's line.
        assertEquals(2, cart.count());
        assertCartLine(cart.load(102L), 1, 6.0, 63.0f);
        // Position 1 shows Seed 8, so position p shows Seed p+7; for p = 3 that is id 1001 with 10
        // units and 20.0.
        int perCase = position + 7; // Seed i (from 8 on): i units a case at 2.0 a unit, id i01
        assertCartLine(cart.load(perCase * 100 + 1L), 1, perCase, 2.0f * perCase);
    }

    private static void addTheOnlyOrChosenPackSize(View row, int size) throws Exception {
        // Opens the pack-size dialog from the row, waits until the wanted index is laid out, then
        // taps it.
        row.findViewById(R.id.btnAddToCart).performClick();
        RecyclerView sizes = ShadowDialog.getLatestDialog().findViewById(R.id.rvProducts);
        TestApp.waitUntil(() -> sizes.getChildCount() > size);
        sizes.getChildAt(size).performClick();
    }

    /** The serial numbers of the java.util.Timer threads alive ("Timer-N"). */
    private static List<Integer> timerThreads() {
        // Scans every thread the JVM reports; substring(6) drops the "Timer-" prefix, leaving N.
        List<Integer> serials = new ArrayList<>();
        for (Thread thread : Thread.getAllStackTraces().keySet()) {
            if (thread.isAlive() && thread.getName().matches("Timer-\\d+")) {
                serials.add(Integer.valueOf(thread.getName().substring(6)));
            }
        }
        return serials;
    }

    /**
     * Cases are compared exactly, units with zero tolerance, and the float amount within 0.001.
     */
    private static void assertCartLine(TblCartProducts line, int cases, double units, float amount) {
        assertEquals(cases, line.getCaseQuantity());
        assertEquals(units, line.getQuantity(), 0);
        assertEquals(amount, line.getTotalAmount(), 0.001);
    }
}
