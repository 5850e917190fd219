/*
 * Builds each list adapter on its own inside the signed-in home activity, then checks what its
 * rows show and what a tap does. Every test parses JSON into model rows with rows and attaches the
 * adapter through show. show puts a RecyclerView into content_frame and waits until the expected
 * number of rows are laid out. Cells are read through the shared text helper. Deletes, listener
 * calls, dialogs, image loads and fragment switches are then checked against the caller's own list
 * or the activity's state.
 */
package com.bridaria.making.adapter;

import static com.bridaria.TestApp.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bridaria.ClassGlobal;
import com.bridaria.R;
import com.bridaria.TestApp;
import com.bridaria.making.activity.ActHome;
import com.bridaria.making.fragment.FragmentFullScreenViewImage;
import com.bridaria.making.fragment.marketing.FragmentComplaintHandling;
import com.bridaria.making.fragment.marketing.FragmentDemoDistributorDetail;
import com.bridaria.making.fragment.marketing.FragmentFieldVisitForm;
import com.bridaria.model.EmployeeReport;
import com.bridaria.model.ImageCategoryWise;
import com.bridaria.model.ImageDetails;
import com.bridaria.model.IndenCollection;
import com.bridaria.model.ModelCrop;
import com.bridaria.model.MultipleAddAcepectedOrder;
import com.bridaria.model.TargetAchevementSalesWise;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The list adapters whose screens are outside this commit, each built in ActHome as its caller builds it. */
@RunWith(RobolectricTestRunner.class)
public class ListAdaptersTest {

    /**
     * Three order lines written with single quotes and unquoted names, which Gson's fromJson reads
     * leniently; the same text is read as accepted-order lines and as indent lines.
     */
    private static final String LINES = "[{fld_season:'Kharif',fld_crop:'Cotton',fld_class:'Hybrid',fld_variety:'BR-11',"
            + "fld_packing:'450 g',fld_qty:'10'},{fld_season:'Rabi',fld_crop:'Wheat',fld_class:'Open',fld_variety:'BR-7',"
            + "fld_packing:'40 kg',fld_qty:'4'},{fld_season:'Kharif',fld_crop:'Maize',fld_class:'Hybrid',"
            + "fld_variety:'BR-3',fld_packing:'4 kg',fld_qty:'25'}]";

    @Rule public final TestApp.Server server = new TestApp.Server();
    /**
     * Set anew before every test by setUp; the adapters receive it as their context.
     */
    private ActHome home;

    @Before
    public void setUp() throws Exception {
        TestApp.signIn("1");
        home = TestApp.launchHome();
    }

    @Test
    public void orderLineDeleteRemovesTheRowFromTheCallersList() throws Exception {
        // The adapter gets this very list, so the size check below shows whether its delete edits
        // the caller's list in place.
        ArrayList<MultipleAddAcepectedOrder> lines = rows(LINES, MultipleAddAcepectedOrder.class);
        RecyclerView list = show(new AcceptedOrdeDeatailsAdapter(home, lines), 3);
        assertEquals("Kharif Cotton Hybrid BR-11 450 g 10", line(list.getChildAt(0)));

        // Deleting the middle row moves the Maize line from index 2 to 1, so index 1 must then
        // hold Maize both in the list and on screen.
        list.getChildAt(1).findViewById(R.id.ivListDelete).performClick();
        // The removed row disappears only after a layout pass, hence the wait on the child count.
        TestApp.waitUntil(() -> list.getChildCount() == 2);
        assertEquals(2, lines.size());
        assertEquals("Maize", lines.get(1).getFld_crop());
        assertEquals("Kharif Maize Hybrid BR-3 4 kg 25", line(list.getChildAt(1)));
    }

    @Test
    public void indentLineDeleteRemovesTheRowFromTheCallersList() throws Exception {
        ArrayList<IndenCollection> lines = rows(LINES, IndenCollection.class);
        RecyclerView list = show(new IndenCollectionAdapter(home, lines), 3);

        // Here the first row goes, so the Wheat line becomes row 0.
        list.getChildAt(0).findViewById(R.id.ivListDelete).performClick();
        TestApp.waitUntil(() -> list.getChildCount() == 2);
        assertEquals(2, lines.size());
        assertEquals("Rabi Wheat Open BR-7 40 kg 4", line(list.getChildAt(0)));
    }

    @Test
    public void salesTargetViewHandsTheRowAndTheListToTheListener() throws Exception {
        List<TargetAchevementSalesWise> targets = rows("[{outletName:'Shree Agro',targetAmt:'5000',achievedAmt:'3200',"
                + "achievedPercentage:'64'},{outletName:'Krishi Kendra',targetAmt:'3000',achievedAmt:'3000',"
                + "achievedPercentage:'100'}]", TargetAchevementSalesWise.class);
        List<Object> handed = new ArrayList<>();
        // The lambda records both arguments, so assertSame can check that the adapter passes the
        // original row object and the original list.
        RecyclerView list = show(new AdapterSalesTargetAchivement(home, targets, (row, all) -> {
            handed.add(row);
            handed.add(all);
        }), 2);
        View second = list.getChildAt(1);
        assertEquals("Krishi Kendra", text(second, R.id.tvDealerName));
        // The three cells joined by spaces: target 3000, sales 3000 and 100 percent for the second
        // outlet.
        assertEquals("3000 3000 100", text(second, R.id.tvTarget) + " " + text(second, R.id.tvSales) + " "
                + text(second, R.id.tvAchievedPercent));

        second.findViewById(R.id.tvview).performClick();
        assertSame(targets.get(1), handed.get(0));
        assertSame(targets, handed.get(1));
    }

    @Test
    public void salesTargetDetailsShowEachProductsFigures() throws Exception {
        List<TargetAchevementSalesWise> products = rows("[{productName:'BR-11 Cotton',targetAmount:'90000',"
                + "achievedQtyAmount:'45000',targetQty:'200',achievedQty:'100',targetQtyKg:'90',achievedQtyKg:'45',"
                + "achievedPercentage:'50'}]", TargetAchevementSalesWise.class);
        // The second argument is null here; rendering a product row still works, with its figures
        // taken from the third argument.
        View row = show(new AdapterDetailsSalesTargetAchivement(home, null, products), 1).getChildAt(0);
        // The cells in the order of the expected string below, each figure followed by a bar.
        int[] cells = {R.id.tvProductName, R.id.TargetAmt, R.id.tvAchAmt, R.id.tvTargetQty, R.id.tvAchvQty,
                R.id.tvTargetqtyKg, R.id.tvAchivQtyKg, R.id.tvAchvPer};
        StringBuilder shown = new StringBuilder();
        for (int cell : cells) {
            shown.append(text(row, cell)).append('|');
        }
        assertEquals("BR-11 Cotton|90000|45000|200|100|90|45|50|", shown.toString());
    }

    @Test
    public void employeeReportNamesTheDealerOrElseTheFarmer() throws Exception {
        // The rows cover a dealer visit with an outlet name, a remark with an empty outlet name
        // but a farmer, and a punch with neither.
        ArrayList<EmployeeReport> report = rows("[{fld_activity_name:'Dealer Visit',fld_time:'10:30 AM',"
                + "fld_outlet_name:'Shree Agro',fld_farmer_name:'Ramesh'},{fld_activity_name:'Farmer Remark',"
                + "fld_time:'12:05 PM',fld_outlet_name:'',fld_farmer_name:'Ramesh'},{fld_activity_name:'Punch In',"
                + "fld_time:'09:00 AM'}]", EmployeeReport.class);
        RecyclerView list = show(new AdapterEmployeeReport(home, report), 3);
        // activity joins activity with time, the label and the name using bars; with an outlet
        // present the row names it as the dealer.
        assertEquals("Dealer Visit (10:30 AM)|Dealer Name:|Shree Agro", activity(list.getChildAt(0)));
        // With fld_outlet_name empty, the farmer's name shows under a farmer label instead.
        assertEquals("Farmer Remark (12:05 PM)|Farmer Name:|Ramesh", activity(list.getChildAt(1)));
        // With no names at all, both label and name cells are empty, hence two bars with nothing
        // between.
        assertEquals("Punch In (09:00 AM)||", activity(list.getChildAt(2)));
    }

    @Test
    public void cropVarietyLinkOpensTheHostsDialogOnlyForACheckedCropWithVarieties() throws Exception {
        // The same checks run for three host fragments, each handed to AdapterCrop as its host, so
        // the variety dialog is verified for every one.
        for (Fragment host : new Fragment[] {new FragmentComplaintHandling(), new FragmentFieldVisitForm(),
                new FragmentDemoDistributorDetail()}) {
            // commitNow attaches the fragment at once, so requireActivity below already returns
            // home.
            home.getSupportFragmentManager().beginTransaction().add(host, null).commitNow();
            ArrayList<ModelCrop> crops = rows("[{strCropName:'Cotton',varietyList:[{fld_product_id:'7',"
                    + "fld_product_name:'BR-11'},{fld_product_id:'8',fld_product_name:'BR-12'}]},"
                    + "{strCropName:'Maize',varietyList:[]}]", ModelCrop.class);
            RecyclerView list = show(new AdapterCrop(host.requireActivity(), crops, host), 2);
            View cotton = list.getChildAt(0);
            assertEquals("Cotton", text(cotton, R.id.tvCrops));

            // Cotton is not ticked yet and Maize has an empty variety list, so both links only
            // toast, with different texts, and neither opens a dialog.
            cotton.findViewById(R.id.tvSelectVariety).performClick();
            assertEquals("Please select crop first..!", ShadowToast.getTextOfLatestToast());
            list.getChildAt(1).findViewById(R.id.tvSelectVariety).performClick();
            assertEquals("No Variety Exist..!", ShadowToast.getTextOfLatestToast());
            assertNull(ShadowDialog.getLatestDialog());

            ((CheckBox) cotton.findViewById(R.id.cbCrops)).performClick();
            // Ticking the box writes the state back into the model row itself.
            assertTrue(crops.get(0).isCropChecked());
            // Now ticked and with two varieties, the link opens a dialog titled with the crop
            // name.
            cotton.findViewById(R.id.tvSelectVariety).performClick();
            Dialog dialog = ShadowDialog.getLatestDialog();
            assertTrue(dialog.isShowing());
            assertEquals("Cotton", ((TextView) dialog.findViewById(R.id.tvCropName)).getText().toString());
            RecyclerView varieties = dialog.findViewById(R.id.varietyRecyclerView);
            // The dialog's variety list fills in after layout; BR-12 is the second of the two.
            TestApp.waitUntil(() -> varieties.getChildCount() == 2);
            assertEquals("BR-12", ((TextView) varieties.getChildAt(1)).getText().toString());

            dialog.findViewById(R.id.ivClose).performClick();
            assertFalse(dialog.isShowing());
            // Resetting the latest dialog and removing the list lets the next host's pass start
            // with no dialog and an empty content_frame.
            ShadowDialog.reset();
            ((ViewGroup) list.getParent()).removeView(list);
        }
    }

    @Test
    public void galleryCategoryShowsItsCoverAndATapReachesTheListener() throws Exception {
        // The three categories give the three image outcomes checked below: a loaded cover, a
        // failed load, and no path at all.
        ArrayList<ImageCategoryWise> categories = rows("[{fld_crop_name:'Cotton',fld_gallery_path:'cotton.png'},"
                + "{fld_crop_name:'Paddy',fld_gallery_path:'paddy.png'},{fld_crop_name:'Wheat'}]", ImageCategoryWise.class);
        List<ImageCategoryWise> tapped = new ArrayList<>();
        // tapped::add is the listener, so each tap appends the tapped category; "image" is passed
        // as the adapter's last argument.
        RecyclerView list = show(new GalleryCategoryAdapter(home, categories, tapped::add, "image"), 3);
        View cotton = list.getChildAt(0);
        View paddy = list.getChildAt(1);
        View wheat = list.getChildAt(2); // no gallery path: the placeholder, no load
        // The row without a path hides its progress view at once, with no wait needed.
        assertEquals(View.GONE, wheat.findViewById(R.id.progressView).getVisibility());
        assertEquals(R.mipmap.noimage, shadowOf(((ImageView) wheat.findViewById(R.id.ivImgCrop)).getDrawable())
                .getCreatedFromResId());
        assertEquals("Paddy", text(paddy, R.id.txtCropName));
        // Both loads finish asynchronously; the hidden progress view marks the end of a load
        // whether it succeeded or not.
        TestApp.waitUntil(() -> cotton.findViewById(R.id.progressView).getVisibility() == View.GONE
                && paddy.findViewById(R.id.progressView).getVisibility() == View.GONE);
        // An intrinsic width of 32 is checked to show that the cotton picture itself was set.
        assertEquals(32, ((ImageView) cotton.findViewById(R.id.ivImgCrop)).getDrawable().getIntrinsicWidth());
        // paddy.png is not on the server: the placeholder shows
        assertEquals(R.mipmap.noimage, shadowOf(((ImageView) paddy.findViewById(R.id.ivImgCrop)).getDrawable())
                .getCreatedFromResId());

        // A tap on the whole row hands the Paddy model object itself to the listener.
        paddy.performClick();
        assertSame(categories.get(1), tapped.get(0));
    }

    @Test
    public void galleryImageTapOpensItFullScreen() throws Exception {
        ArrayList<ImageDetails> images = rows("[{fld_gallery_title:'Cotton demo plot',fld_gallery_path:'cotton.png'}]",
                ImageDetails.class);
        View row = show(new GalleryImagesAdapter(home, images, "image"), 1).getChildAt(0);
        assertEquals("Cotton demo plot", text(row, R.id.tvVideoTitle));

        // The thumbnail tap replaces content_frame with the full-screen image fragment; the wait
        // covers both its view appearing and its image being set.
        row.findViewById(R.id.ivVideoThumb).performClick();
        TestApp.waitUntil(() -> home.findViewById(R.id.ivFullScreenImage) != null
                && ((ImageView) home.findViewById(R.id.ivFullScreenImage)).getDrawable() != null);
        Fragment shown = home.getSupportFragmentManager().findFragmentById(R.id.content_frame);
        assertTrue(shown instanceof FragmentFullScreenViewImage);
        // The path handed over is ClassGlobal.IMAGE_URL, then "gallery/", then the row's
        // fld_gallery_path, here cotton.png.
        assertEquals(ClassGlobal.IMAGE_URL + "gallery/cotton.png", shown.requireArguments().getString("imagePath"));
        assertNotNull(((ImageView) home.findViewById(R.id.ivFullScreenImage)).getDrawable());
    }

    /** Puts the adapter's list in content_frame, as the caller's screen shows it, and waits for its rows. */
    private RecyclerView show(RecyclerView.Adapter<?> adapter, int rows) throws InterruptedException {
        // A RecyclerView lays out no rows without a layout manager, so a vertical
        // LinearLayoutManager is set before the adapter.
        RecyclerView list = new RecyclerView(home);
        list.setLayoutManager(new LinearLayoutManager(home));
        list.setAdapter(adapter);
        ((ViewGroup) home.findViewById(R.id.content_frame)).addView(list);
        // Rows exist only after layout, so each caller passes the count it expects and the wait
        // ends once that many children are attached.
        TestApp.waitUntil(() -> list.getChildCount() == rows);
        return list;
    }

    private static <T> ArrayList<T> rows(String json, Class<T> type) {
        // TypeToken.getParameterized builds ArrayList of the given class at run time, so one
        // helper serves every model; the result is a mutable ArrayList the adapters can edit.
        return new Gson().fromJson(json, TypeToken.getParameterized(ArrayList.class, type).getType());
    }

    /**
     * Joins the six cells of an order line with single spaces, giving "Kharif Cotton Hybrid BR-11
     * 450 g 10" for the first line.
     */
    private static String line(View row) {
        return text(row, R.id.tvSeason) + " " + text(row, R.id.tvCrop) + " " + text(row, R.id.tvClass) + " "
                + text(row, R.id.tvVeriety) + " " + text(row, R.id.tvPacking) + " " + text(row, R.id.tvQty);
    }

    /**
     * Bars keep an empty cell visible as an empty slot, as in "Punch In (09:00 AM)||".
     */
    private static String activity(View row) {
        return text(row, R.id.tvActivityName) + "|" + text(row, R.id.tvCustomer) + "|" + text(row, R.id.tvCustomerName);
    }
}
