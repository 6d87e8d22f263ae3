/*
 * Fills a PIMapsDataController from a StubServer before each test, then checks that the venue
 * summary adapter and the venue place adapter read the stored rows. Setup starts the server with
 * all places, sets the controller's all-venues cache flag, syncs the venue list and then the full
 * data of the CHARLOTTE venue; each sync must yield a null result, or setup fails. The adapter
 * tests supply newView and bindView overrides that build plain TextViews, and a shared helper
 * reads every row, so only the adapters' cursors and filtering decide the output. The last test
 * walks the summary data cursor directly.
 */
package com.torreria.widget;

import static com.torreria.SdkTestSupport.CHARLOTTE;
import static com.torreria.SdkTestSupport.sync;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.content.Context;
import android.database.Cursor;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.test.core.app.ApplicationProvider;

import com.torreria.SdkTestSupport;
import com.torreria.android.api.PIMapReference;
import com.torreria.android.api.PIMapVenue;
import com.torreria.android.api.PIMapsAccessor.VenuePlacesToLoad;
import com.torreria.common.CommonVenueID;
import com.torreria.content.feeds.PIMapsDataController;
import com.torreria.dao.PIMapVenueSummaryDataCursor;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import stubserver.StubServer;

@RunWith(RobolectricTestRunner.class)
public class VenueAdaptersTest {

    private final Context context = ApplicationProvider.getApplicationContext();
    /**
     * Parent passed to getView; the overriding newView methods ignore it, so any ViewGroup serves.
     */
    private final ViewGroup parent = new FrameLayout(context);
    private StubServer server;
    private PIMapsDataController controller;

    @Before
    public void syncVenues() throws Exception {
        server = SdkTestSupport.start(context, VenuePlacesToLoad.PIMapsVenuePlacestoLoad_AllPlaces);
        controller = new PIMapsDataController(context);
        controller.setCacheHaveAllVenuesFlag(true);
        // sync hands controller::updateVenueList the listener it supplies; a non-null result fails
        // setup.
        assertNull(sync(controller::updateVenueList));
        // Runs after the list sync; the place adapter test reads this venue's database, which this
        // deep update fills.
        assertNull(sync(l -> controller.updateVenueDeeply(CommonVenueID.createWithVenueUUID(CHARLOTTE), l)));
    }

    @After
    public void stop() {
        // Stops the server started in setup, so each test gets a fresh one.
        server.stop();
    }

    /**
     * Asks the adapter for every row with no view to recycle and collects each row's text. The
     * cast holds only because the tests' newView returns a TextView.
     */
    private static List<String> texts(android.widget.Adapter adapter, ViewGroup parent) {
        List<String> texts = new ArrayList<>();
        for (int i = 0; i < adapter.getCount(); i++) {
            texts.add(((TextView) adapter.getView(i, null, parent)).getText().toString());
        }
        return texts;
    }

    @Test
    public void venueSummaryAdapterListsTheSyncedVenues() {
        PIVenueSummaryAdapter adapter = new PIVenueSummaryAdapter(context,
                new PIMapReference(controller.getVenueListDatabase())) {
            @Override
            public View newView(Context c, Cursor cursor, ViewGroup p) {
                return new TextView(c);
            }

            // The text comes from mDataCursor, not from the cursor argument, so the adapter must
            // keep mDataCursor on the row being bound.
            @Override
            public void bindView(View view, Context c, Cursor cursor) {
                ((TextView) view).setText(mDataCursor.getVenueName() + " " + mDataCursor.getVenueID().storeID);
            }
        };
        List<String> names = texts(adapter, parent);
        // Sorted because the adapter's row order is not part of what this test checks.
        names.sort(null);
        // Each entry is a venue name followed by its store ID.
        assertEquals(List.of("Charlotte Central 0456", "Charlotte North 0589", "Manhattan Midtown 0303"), names);
    }

    @Test
    public void placeAdapterListsAllPlacesOrThoseMatchingAName() {
        // Built from the venue database that the deep update in setup filled.
        PIMapVenue venue = new PIMapVenue(controller.getVenueDatabase(CommonVenueID.createWithVenueUUID(CHARLOTTE)));
        // A local class, so each case passes only a name filter; it captures context and venue
        // from the test.
        class PlaceAdapter extends PIVenuePlaceAdapter {
            PlaceAdapter(String name) {
                super(context, venue, name);
            }

            @Override
            public View newView(Context c, Cursor cursor, ViewGroup p) {
                return new TextView(c);
            }

            @Override
            public void bindView(View view, Context c, Cursor cursor) {
                ((TextView) view).setText(mDataCursor.getName());
            }
        }
        // A null name lists every place. The expected list is compared unsorted, so the adapter's
        // own alphabetical order is checked too.
        assertEquals(List.of("Aisle 12 Fasteners", "Garden Center", "Paint Desk", "Tool Rental"),
                texts(new PlaceAdapter(null), parent));
        // The filter "desk" matches "Paint Desk", so matching is not case-sensitive and not
        // anchored at the start of the name.
        assertEquals(List.of("Paint Desk"), texts(new PlaceAdapter("desk"), parent));
    }

    @Test
    public void venueSummariesKeepTheirOwnVenueIds() {
        PIMapVenueSummaryDataCursor venues = new PIMapReference(controller.getVenueListDatabase()).getVenues();
        List<String> stores = new ArrayList<>();
        List<PIMapVenueSummaryDataCursor.PIMapVenueSummary> summaries = new ArrayList<>();
        // Moves the underlying cursor to each row and takes a summary of that row.
        while (venues.getCursor().moveToNext()) {
            summaries.add(venues.getPIMapVenueSummary());
        }
        // The IDs are read only after the cursor has passed every row, so each summary must hold
        // its own venue ID rather than read the cursor's current row.
        for (PIMapVenueSummaryDataCursor.PIMapVenueSummary summary : summaries) {
            stores.add(summary.getVenueID().storeID);
        }
        stores.sort(null);
        assertEquals(List.of("0303", "0456", "0589"), stores);
    }
}
