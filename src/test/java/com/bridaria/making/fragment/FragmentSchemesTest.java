/*
 * Robolectric tests for the schemes screen, run against the fake backend held by the server rule.
 * Each test signs in as user 1, opens the home screen and taps the schemes row, then waits until
 * the scheme-type spinner is filled. The helper search types a state prefix, picks the first
 * dropdown entry, sets the year and month spinners and taps Search. Assertions then read the
 * requests the backend recorded and the rows the RecyclerView shows. Later searches go through
 * searchAgain, which waits for the next answered request before the test checks anything.
 */
package com.bridaria.making.fragment;

import static com.bridaria.TestApp.text;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManagerGlobal;
import android.widget.AutoCompleteTextView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.Spinner;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.bridaria.ClassGlobal;
import com.bridaria.R;
import com.bridaria.TestApp;
import com.bridaria.backend.Backend;
import com.bridaria.making.activity.ActHome;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class FragmentSchemesTest {

    /**
     * Gives each test a fresh fake backend; tests change its answers with on() and read what it
     * received with received().
     */
    @Rule public final TestApp.Server server = new TestApp.Server();
    private ActHome home;

    @Before
    public void setUp() throws Exception {
        TestApp.signIn("1");
        home = TestApp.launchHome();
        home.findViewById(R.id.trSchemes).performClick();
        // Opening the schemes screen is asynchronous, so the test waits for the spinner to exist
        // and to hold its three types before searching.
        TestApp.waitUntil(() -> home.findViewById(R.id.spSchemeType) != null
                && ((Spinner) home.findViewById(R.id.spSchemeType)).getCount() == 3); // the scheme types
    }

    @Test
    public void showsTheSchemesOfTheStateAndMonthWithPictureOrPdfIcon() throws Exception {
        // Spinner positions are zero-based, so position 2 is sent as month 3, as the next
        // assertions check.
        search(2); // March 2025
        RecyclerView rows = rows();

        // Only one state lookup is expected even though three letters were typed one by one.
        assertEquals(1, server.backend.received("get_state").size());
        Backend.Request sent = server.backend.received("getSchemes").get(0);
        assertEquals("27 2025 3", sent.field("stateId") + " " + sent.field("year") + " " + sent.field("month"));
        assertEquals(2, rows.getAdapter().getItemCount());
        assertEquals("Kharif booking offer", text(rows.getChildAt(0), R.id.tvRemark));
        assertEquals(40, loadedWidth(rows.getChildAt(0).findViewById(R.id.imgSchemes))); // the served PNG
        assertEquals("Rabi rate list", text(rows.getChildAt(1), R.id.tvRemark));
        ImageView pdf = rows.getChildAt(1).findViewById(R.id.imgSchemes);
        // A PDF row is expected to show the bundled PDF icon instead of a loaded bitmap, with its
        // progress view hidden.
        assertEquals(R.drawable.ic_pdf, shadowOf(pdf.getDrawable()).getCreatedFromResId());
        assertEquals(View.GONE, rows.getChildAt(1).findViewById(R.id.progressView).getVisibility());
    }

    @Test
    public void tappingAnImageOpensItFullScreen() throws Exception {
        search(2);
        rows().getChildAt(0).findViewById(R.id.imgSchemes).performClick();
        TestApp.waitUntil(() -> shown() instanceof FragmentFullScreenViewImage);

        // The full-screen fragment receives the image path as an argument built from IMAGE_URL
        // plus the scheme's file name.
        assertEquals(ClassGlobal.IMAGE_URL + "Scheme/kharif_offer_2025.png",
                shown().requireArguments().getString("imagePath"));
        assertEquals(40, loadedWidth(home.findViewById(R.id.ivFullScreenImage)));

        home.onBackPressed(); // the schemes screen's view is made again
        TestApp.waitUntil(() -> shown() instanceof FragmentSchemes);
        // Twelve months must be in the spinner again, so the recreated view has to refill its
        // spinners.
        assertEquals(12, ((Spinner) home.findViewById(R.id.spMonth)).getCount());
    }

    @Test
    public void asksForAStateAndSaysWhenAMonthHasNoSchemes() throws Exception {
        // Tapping Search with no state picked must only show a toast.
        home.findViewById(R.id.btnSearch).performClick();
        assertEquals("Please search state name..!", ShadowToast.getTextOfLatestToast());

        search(0); // January 2025
        TestApp.waitUntil(() -> "No Schemes found.!".equals(ShadowToast.getTextOfLatestToast()));
        // Position 0 is sent as month 1.
        assertEquals("1", server.backend.received("getSchemes").get(0).field("month"));
    }

    @Test
    public void laterSearchesShowOnlyTheirOwnSchemes() throws Exception {
        search(2);
        RecyclerView rows = rows();
        assertEquals(2, rows.getAdapter().getItemCount());

        ((Spinner) home.findViewById(R.id.spSchemeType)).setSelection(1); // Dealer scheme
        searchAgain(2);
        // Spinner position 1 is sent as schemeTypeId 1 on the second request.
        assertEquals("1", server.backend.received("getSchemes").get(1).field("schemeTypeId"));
        // The second search replaces the two earlier rows with only its own one row.
        assertEquals(1, rows.getAdapter().getItemCount());
        TestApp.waitUntil(() -> rows.getChildCount() == 1);
        assertEquals("Kharif booking offer", text(rows.getChildAt(0), R.id.tvRemark));

        ((Spinner) home.findViewById(R.id.spMonth)).setSelection(0); // January has none
        searchAgain(3);
        assertEquals("No Schemes found.!", ShadowToast.getTextOfLatestToast());
        TestApp.waitUntil(() -> rows.getChildCount() == 0);

        // From here on every getSchemes call succeeds with null data, and the screen must still
        // report no schemes.
        server.backend.on("getSchemes", request -> Backend.answer(true, "", null));
        searchAgain(4);
        assertEquals("No Schemes found.!", ShadowToast.getTextOfLatestToast());
        // Repeating the search checks that the empty answer is reported each time, because
        // searchAgain only returns once a new toast has appeared.
        searchAgain(5);
        assertEquals("No Schemes found.!", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void scrollingToTheEndAsksOnceForTheNextPage() throws Exception {
        List<Map<String, String>> schemes = new ArrayList<>();
        for (int i = 1; i <= 25; i++) {
            // Twenty-five rows make one full page; an empty image path keeps Picasso out of the
            // way.
            schemes.add(Map.of("fld_image", "", "fld_remark", "Offer " + i));
        }
        // The second page, asked for with startLimit 25, holds 3 rows, so a later count of 3 shows
        // that the page arrived.
        server.backend.on("getSchemes", request -> Backend.answer(true, "",
                request.field("startLimit").equals("25") ? schemes.subList(0, 3) : schemes));
        search(2);
        RecyclerView rows = rows();
        assertEquals(25, rows.getAdapter().getItemCount());
        Thread.sleep(300); // time enough for a request that the shown page might set off
        ShadowLooper.idleMainLooper();
        // Showing the first page alone must not set off a request for the next one.
        assertEquals(1, server.backend.received("getSchemes").size());

        while (rows.canScrollVertically(1)) { // a drag to the end, before the next page arrives
            rows.scrollBy(0, 40);
        }
        // After the drag, the adapter is expected to show only the 3 rows of the second page.
        TestApp.waitUntil(() -> rows.getAdapter().getItemCount() == 3);
        ShadowLooper.idleMainLooper();
        List<Backend.Request> sent = server.backend.received("getSchemes");
        // Two requests in total, with offsets 0 and then 25, prove the next page was asked for
        // once.
        assertEquals(2, sent.size());
        assertEquals("0 25", sent.get(0).field("startLimit") + " " + sent.get(1).field("startLimit"));

        searchAgain(3); // a new search starts again from the first page
        assertEquals("0", server.backend.received("getSchemes").get(2).field("startLimit"));
    }

    /** Taps Search again and waits for that many getSchemes requests to be answered. */
    private void searchAgain(int requests) throws Exception {
        // Idling first delivers pending spinner selections to the screen before Search is read.
        ShadowLooper.idleMainLooper(); // the spinners report their picks
        // The toast count and the current adapter are recorded so that the wait below can tell a
        // new result from an old one.
        int toasts = ShadowToast.shownToastCount();
        RecyclerView.Adapter<?> shown = ((RecyclerView) home.findViewById(R.id.recyclerView)).getAdapter();
        home.findViewById(R.id.btnSearch).performClick();
        // Done when the expected number of requests has arrived and either a new toast has been
        // shown or the screen has installed a different adapter.
        TestApp.waitUntil(() -> server.backend.received("getSchemes").size() == requests
                && (ShadowToast.shownToastCount() > toasts
                || ((RecyclerView) home.findViewById(R.id.recyclerView)).getAdapter() != shown));
    }

    /** Types "Mah", picks Maharashtra from the dropdown, picks 2025 and the month, taps Search. */
    private void search(int month) throws Exception {
        AutoCompleteTextView atv = home.findViewById(R.id.atvStateSearch);
        for (String letter : new String[] {"M", "a", "h"}) {
            // Appending one letter at a time imitates typing, so the text watcher runs for each
            // letter.
            atv.append(letter);
        }
        TestApp.waitUntil(atv::isPopupShowing);
        Backend.Request sent = server.backend.received("get_state").get(0);
        // The first recorded state lookup must already carry the whole prefix "Mah" together with
        // the user id 1 from setUp.
        assertEquals("1 Mah", sent.field("user_id") + " " + sent.field("searchText"));
        ListView dropDown = dropDownList();
        assertEquals("Maharashtra", dropDown.getItemAtPosition(0).toString());
        dropDown.performItemClick(dropDown.getChildAt(0), 0, 0);

        Spinner years = home.findViewById(R.id.spYear);
        // Selects the year by its label rather than its position; if no 2025 is listed, nothing is
        // selected.
        for (int i = 0; i < years.getCount(); i++) {
            if (years.getItemAtPosition(i).equals("2025")) {
                years.setSelection(i);
            }
        }
        ((Spinner) home.findViewById(R.id.spMonth)).setSelection(month);
        ShadowLooper.idleMainLooper(); // the spinners report their picks
        home.findViewById(R.id.btnSearch).performClick();
    }

    private RecyclerView rows() throws Exception {
        RecyclerView rows = home.findViewById(R.id.recyclerView);
        // Waits until the list has laid out at least one row, so callers can read its children at
        // once.
        TestApp.waitUntil(() -> rows.getChildCount() > 0);
        return rows;
    }

    private Fragment shown() {
        // Returns whichever fragment currently fills the home screen's content frame.
        return home.getSupportFragmentManager().findFragmentById(R.id.content_frame);
    }

    /** The width of the bitmap Picasso put into the view, once it has loaded. */
    private static int loadedWidth(ImageView view) throws Exception {
        // Picasso loads asynchronously, so the test waits until the drawable is a bitmap and not a
        // placeholder.
        TestApp.waitUntil(() -> view.getDrawable() instanceof BitmapDrawable);
        return ((BitmapDrawable) view.getDrawable()).getBitmap().getWidth();
    }

    private static ListView dropDownList() {
        // The autocomplete popup lives in its own window, outside the activity's view tree, so
        // every window root is searched.
        WindowManagerGlobal windows = WindowManagerGlobal.getInstance();
        for (String name : windows.getViewRootNames()) {
            ListView list = findList(windows.getRootView(name));
            if (list != null) {
                return list;
            }
        }
        throw new AssertionError("no dropdown shown");
    }

    private static ListView findList(View view) {
        if (view instanceof ListView) {
            return (ListView) view;
        }
        // Depth-first search; the loop condition checks for a ViewGroup on each pass, so leaf
        // views fall through to null.
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            ListView list = findList(((ViewGroup) view).getChildAt(i));
            if (list != null) {
                return list;
            }
        }
        return null;
    }
}
