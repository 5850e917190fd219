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

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class ProductsRecyclerAdapterTest {

    /** An order screen in small: the product rows, counting the cart total's refreshes. */
    public static class ProductListHost extends Fragment implements ProductsRecyclerAdapter.OnProductClickListener {
        int grandTotals;

        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
            ArrayList<ProductMaster> products = new Gson().fromJson("[{\"fld_product_name\": \"Hybrid Cotton\","
                    + " \"fld_category_id\": \"3\", \"productDetails\": ["
                    + "{\"fld_product_details_id\": \"101\", \"fld_product_id\": \"7\", \"fld_packing\": \"5\", \"fld_unit\": \"kg\","
                    + " \"fld_rate_with_gst\": \"5.5\", \"fld_units_per_case\": \"12\"},"
                    + "{\"fld_product_details_id\": \"102\", \"fld_product_id\": \"7\", \"fld_packing\": \"10\", \"fld_unit\": \"kg\","
                    + " \"fld_rate_with_gst\": \"10.5\", \"fld_units_per_case\": \"6\"}]}]",
                    new TypeToken<ArrayList<ProductMaster>>() {
                    }.getType());
            RecyclerView list = new RecyclerView(getActivity());
            list.setId(R.id.recyclerView);
            list.setBackgroundColor(Color.WHITE);
            list.setLayoutManager(new LinearLayoutManager(getActivity()));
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
        ClassGlobal.goToNextFragment(home.getSupportFragmentManager(), host, null, true);
        TestApp.waitUntil(() -> home.findViewById(R.id.btnAddToCart) != null);
        View row = ((RecyclerView) home.findViewById(R.id.recyclerView)).getChildAt(0);
        assertEquals("Hybrid Cotton", text(row, R.id.tvProductName));
        assertEquals("5 kg", text(row, R.id.tvSelectedProductWeight));
        assertEquals("(  5.5 )", text(row, R.id.tvSelectedProductRate));
        assertEquals("12", text(row, R.id.tvUnitCase));
        assertEquals(View.VISIBLE, row.findViewById(R.id.btnAddToCart).getVisibility());

        row.findViewById(R.id.btnAddToCart).performClick();
        Dialog packSizes = ShadowDialog.getLatestDialog();
        RecyclerView sizes = packSizes.findViewById(R.id.rvProducts);
        TestApp.waitUntil(() -> sizes.getChildCount() == 2);
        assertEquals("10 kg", text(sizes.getChildAt(1), R.id.tvPackSize));
        sizes.getChildAt(1).performClick();
        assertFalse(packSizes.isShowing());
        assertEquals(1, host.grandTotals);
        TblCartProductsDao cart = ((App) home.getApplication()).getDaoSession().getTblCartProductsDao();
        assertCartLine(cart.load(102L), 1, 6.0, 63.0f);
        assertEquals("10 kg", cart.load(102L).getPackingSize());
        assertEquals(View.GONE, row.findViewById(R.id.btnAddToCart).getVisibility());
        assertEquals("10 kg", text(row, R.id.tvSelectedProductWeight));

        EditText units = row.findViewById(R.id.etQuantity);
        TestApp.waitUntil(() -> host.grandTotals == 2); // the units shown are applied after a pause
        cart.detachAll();
        assertCartLine(cart.load(102L), 1, 6.0, 63.0f);
        units.setText("30");
        TestApp.waitUntil(() -> host.grandTotals == 3);
        cart.detachAll();
        assertCartLine(cart.load(102L), 1, 30.0, 315.0f);
    }

    private static void assertCartLine(TblCartProducts line, int cases, double units, float amount) {
        assertEquals(cases, line.getCaseQuantity());
        assertEquals(units, line.getQuantity(), 0);
        assertEquals(amount, line.getTotalAmount(), 0.001);
    }
}
