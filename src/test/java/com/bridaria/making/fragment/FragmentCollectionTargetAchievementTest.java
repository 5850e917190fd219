/*
 * Drives the collection-wise target achievement screen from the home activity against the test
 * server. A signed-in user opens the screen from its home row, and the test waits until the dealer
 * list is both filled and laid out. It then reads the period spinner, each row's text fields and
 * the pie chart's data set. The first test also paints the whole window into a bitmap to find each
 * slice's color. It then picks the second period and waits for the server to record the matching
 * request before reading the refreshed rows. The second test signs in a user with no periods and
 * expects the server's message as a toast.
 */
package com.bridaria.making.fragment;

import static com.bridaria.TestApp.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.view.View;
import android.widget.Spinner;

import androidx.recyclerview.widget.RecyclerView;

import com.bridaria.R;
import com.bridaria.TestApp;
import com.bridaria.backend.Backend;
import com.bridaria.making.activity.ActHome;
import com.github.mikephil.charting.charts.PieChart;
import com.github.mikephil.charting.data.PieDataSet;

import java.util.Arrays;
import java.util.List;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class FragmentCollectionTargetAchievementTest {

    @Rule public final TestApp.Server server = new TestApp.Server();

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE) // the pie is drawn
    public void showsEachDealersCollectionAndThePieForEachPeriod() throws Exception {
        TestApp.signIn("1");
        ActHome home = TestApp.launchHome();
        home.findViewById(R.id.trCollectionwiseTargetAchievement).performClick();
        // Two rows are expected for user 1 on the first period; waiting for the laid-out child
        // count as well lets assertRow read views by child index.
        RecyclerView rows = waitForRows(home, 2);

        Spinner periods = home.findViewById(R.id.spMonth);
        assertEquals(2, periods.getCount());
        assertEquals("April 2026", periods.getItemAtPosition(0).toString());
        // Worked numbers: 3200.5 of a 5000 target is 64.01 percent, with 5000 - 3200.5 = 1799.5
        // still pending; a fully met target shows 100.00 and 0.0.
        assertRow(rows, 0, "Shree Agro Traders", "5000", "3200.5", "64.01", "1799.5");
        assertRow(rows, 1, "Krishi Seva Kendra", "3000", "3000", "100.00", "0.0");
        PieDataSet pie = ((PieChart) home.findViewById(R.id.pieChart)).getData().getDataSet();
        assertEquals("Pending Target", pie.getEntryForIndex(0).getLabel());
        // Entry 0 is the pending slice, and both slices are percentages of the summed targets:
        // 3200.5 + 3000 = 6200.5 collected of 5000 + 3000 = 8000, so about 77.51 sales and 22.49
        // pending.
        assertEquals(100 - 6200.5f / 8000 * 100, pie.getEntryForIndex(0).getValue(), 0.001);
        assertEquals(6200.5f / 8000 * 100, pie.getEntryForIndex(1).getValue(), 0.001);
        View screen = home.getWindow().getDecorView();
        // ARGB_8888 keeps each pixel as the same packed int that Color.rgb returns, with alpha
        // 255, so the scan can compare with ==.
        Bitmap drawn = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        screen.draw(new Canvas(drawn));
        // Only exact matches count, so one fully colored pixel per slice is enough and blended
        // edge pixels are ignored.
        assertTrue("pending slice", shows(drawn, Color.rgb(236, 190, 53)));
        assertTrue("sales slice", shows(drawn, Color.rgb(141, 194, 80)));

        periods.setSelection(1);
        // Changing the selection sends a new request; waiting for its targetId keeps the row check
        // below from reading the first period's list.
        TestApp.waitUntil(() -> "12".equals(lastTargetId()));
        // The adapter is filled again for the new period, so the rows are waited for afresh.
        assertRow(waitForRows(home, 2), 1, "Annapurna Seeds", "4000", "1000", "25.00", "3000.0");
        assertEquals(10f, pie(home).getEntryForIndex(1).getValue(), 0.001); // 1000 of 10000
    }

    @Test
    public void aUserWithoutPeriodsSeesTheServersMessage() throws Exception {
        TestApp.signIn("2");
        ActHome home = TestApp.launchHome();
        home.findViewById(R.id.trCollectionwiseTargetAchievement).performClick();
        TestApp.waitUntil(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("No collection period found for this user", ShadowToast.getTextOfLatestToast());
    }

    private String lastTargetId() {
        List<Backend.Request> requests = server.backend.received("getCollectionWiseTarget");
        // The newest request is the last one in the list; on an empty list get(-1) throws.
        return requests.get(requests.size() - 1).field("targetId");
    }

    private static boolean shows(Bitmap bitmap, int color) {
        int[] pixels = new int[bitmap.getWidth() * bitmap.getHeight()];
        bitmap.getPixels(pixels, 0, bitmap.getWidth(), 0, 0, bitmap.getWidth(), bitmap.getHeight());
        return Arrays.stream(pixels).anyMatch(pixel -> pixel == color);
    }

    private static PieDataSet pie(ActHome home) {
        return ((PieChart) home.findViewById(R.id.pieChart)).getData().getDataSet();
    }

    private static RecyclerView waitForRows(ActHome home, int count) throws InterruptedException {
        TestApp.waitUntil(() -> {
            RecyclerView list = home.findViewById(R.id.rvCollectionsalesTarget);
            // The view may not exist yet after the click, and the adapter may be set before its
            // items are laid out, so each step is checked before the counts.
            return list != null && list.getAdapter() != null && list.getAdapter().getItemCount() == count
                    && list.getChildCount() == count;
        });
        return home.findViewById(R.id.rvCollectionsalesTarget);
    }

    private static void assertRow(RecyclerView rows, int position, String dealer, String target, String collected,
            String percentage, String pending) {
        // Child index equals adapter position only while the list starts at its first item and all
        // items are laid out, which waitForRows has ensured for these two rows.
        View row = rows.getChildAt(position);
        assertEquals(dealer, text(row, R.id.tvCollectionDealerName));
        assertEquals(target, text(row, R.id.tvTarget));
        assertEquals(collected, text(row, R.id.tvAchiveSales));
        assertEquals(percentage, text(row, R.id.tvAchivePercentage));
        assertEquals(pending, text(row, R.id.tvPendingTarget));
    }
}
