/*
 * Tests the business configuration loaded at start from the StubServer's legacy endpoints, whose
 * clock the test fixes to a chosen UTC time. Each test opens a StubBackend, initialises BCPManager
 * on its context, triggers the loads and waits for their bus events before it reads the manager.
 */
package com.zenmetix.android.sdk.network.manager;

import com.zenmetix.android.sdk.StubBackend;
import com.zenmetix.android.sdk.StubBackend.Recorder;
import com.zenmetix.android.sdk.eventbus.events.business.BCPPopulatedEvent;
import com.zenmetix.android.sdk.eventbus.events.business.HomepageBannerListEvent;
import com.zenmetix.android.sdk.eventbus.events.business.SortsLoadedEvent;
import com.zenmetix.android.sdk.model.HomeBanner;
import com.zenmetix.android.sdk.model.business.SortItem;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.Clock;
import java.time.Instant;
import java.time.ZoneOffset;
import java.util.ArrayList;
import java.util.List;

import stubserver.LegacyEndpoints;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class InitializationManagerTest {

    @After
    public void resetClock() {
        // The clock is static, so after each test it is reset to the system UTC clock in place of
        // that test's fixed time.
        LegacyEndpoints.clock = Clock.systemUTC();
    }

    private static void loadConfiguration(String utcTime) {
        // Only the hour and minute vary, given as "HH:mm"; the seconds are zero.
        LegacyEndpoints.clock = Clock.fixed(Instant.parse("2026-05-01T" + utcTime + ":00Z"), ZoneOffset.UTC);
        // Registered before initializeBusinessConfig, so BCPPopulatedEvent is caught.
        Recorder<BCPPopulatedEvent> populated = new Recorder<>(BCPPopulatedEvent.class);
        InitializationManager.initializeBusinessConfig();
        populated.await();
    }

    @Test
    public void configurationSortOptionsAndBannersLoadAtStart() throws Exception {
        try (StubBackend backend = new StubBackend()) {
            BCPManager bcp = BCPManager.init(backend.context);
            // Both recorders exist before the fetches, so neither event can be posted before they
            // listen.
            Recorder<SortsLoadedEvent> sorts = new Recorder<>(SortsLoadedEvent.class);
            Recorder<HomepageBannerListEvent> banners = new Recorder<>(HomepageBannerListEvent.class);
            loadConfiguration("12:00");
            InitializationManager.fetchSortOptions();
            InitializationManager.fetchHomepageBanners(null);
            sorts.await();
            banners.await();

            // At 12:00 UTC the maintenance window is not active, and an upgrade is offered without
            // being forced.
            assertFalse(bcp.isMaintenanceWindowActive());
            assertTrue(bcp.isUpgradeAvailable());
            assertFalse(bcp.isForceUpgradeEnabled());
            assertEquals("Update available", bcp.getUpgradeMessageTitle());
            List<String> keys = new ArrayList<>();
            for (SortItem sort : bcp.getProductListSorts()) {
                keys.add(sort.getKey());
            }
            // The keys are compared as an ordered list.
            assertEquals(List.of("rating", "price_asc"), keys);
            List<String> titles = new ArrayList<>();
            for (HomeBanner banner : bcp.getBanners()) {
                titles.add(banner.getTitle());
            }
            assertEquals(List.of("Spring Savings", "Grill Season"), titles);
        }
    }

    @Test
    public void theMaintenanceWindowIsActiveInsideItsHours() throws Exception {
        try (StubBackend backend = new StubBackend()) {
            BCPManager bcp = BCPManager.init(backend.context);
            loadConfiguration("03:10");
            // 03:10 UTC falls inside the window, with the same backend setup as above.
            assertTrue(bcp.isMaintenanceWindowActive());
        }
    }
}
