/*
 * Runs the SDK's product and analytics requestors against a stub server under Robolectric and
 * checks their parsed results and their uploads. A fresh server is started before each test and
 * stopped after it, and each test talks only to that server. Each test builds a URL builder for
 * the shared venue, gets a requestor from RequestorFactory, and calls it. The analytics tests then
 * read back what the server recorded through its /analytics endpoint, so a send must come before
 * the matching recorded() call.
 */
package com.torreria.net.requestor;

import static com.torreria.SdkTestSupport.CHARLOTTE;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.location.Location;
import android.net.Uri;

import androidx.test.core.app.ApplicationProvider;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.torreria.SdkTestSupport;
import com.torreria.analytics.GeneralAnalyticsData;
import com.torreria.android.api.PIMapsAccessor.VenuePlacesToLoad;
import com.torreria.common.CommonVenueID;
import com.torreria.location.geofence.analytics.VenueProximityAnalyticsData;
import com.torreria.net.url.VenueProximityAnalyticsURLBuilder;
import com.torreria.products.AutocompleteURLBuilder;
import com.torreria.products.BaseProduct;
import com.torreria.products.ItemRecommendationsURLBuilder;
import com.torreria.products.LookupResult;
import com.torreria.products.ProductDesc;
import com.torreria.products.ProductLookupURLBuilder;
import com.torreria.products.ProductSearchURLBuilder;
import com.torreria.products.SearchAnalyticsData;
import com.torreria.utils.IOUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import stubserver.StubServer;

@RunWith(RobolectricTestRunner.class)
public class ProductAndAnalyticsRequestorsTest {

    /**
     * Built once from the CHARLOTTE venue UUID and shared by all tests; the unknown-venue and
     * missing-venue tests build their own IDs instead.
     */
    private static final CommonVenueID VENUE = CommonVenueID.createWithVenueUUID(CHARLOTTE);
    private StubServer server;

    @Before
    public void start() throws IOException {
        // Runs before every test, so the server field always holds the instance that recorded()
        // and the requestors reach during that test.
        server = SdkTestSupport.start(ApplicationProvider.getApplicationContext(),
                VenuePlacesToLoad.PIMapsVenuePlacestoLoad_AllPlaces);
    }

    @After
    public void stop() {
        // JUnit runs this after failing tests too, so a failed assertion does not leave the server
        // running.
        server.stop();
    }

    /**
     * Keeps the products' order, so the List.of comparisons below check both which products came
     * back and in what order; an empty result gives an empty list.
     */
    private static List<String> ids(List<BaseProduct> products) {
        List<String> ids = new ArrayList<>();
        for (BaseProduct product : products) {
            ids.add(product.productId);
        }
        return ids;
    }

    private JsonArray recorded(String name) throws IOException {
        // Reads the uploads the server recorded under one analytics name, such as "autocomplete",
        // "general" or "proximity", with a plain GET.
        HttpURLConnection c = (HttpURLConnection) new URL(server.url() + "/analytics/" + name + "?apiKey=k").openConnection();
        // getAsJsonArray throws if the body is not a JSON array; callers take element 0 and its
        // "data" array, so at least one upload must have been recorded.
        return JsonParser.parseString(IOUtils.executeHttpRequest(c, "GET")).getAsJsonArray();
    }

    @Test
    public void searchFindsProductsByWordsFacetsAndPage() throws IOException {
        ProductSearchURLBuilder url = new ProductSearchURLBuilder("drill", VENUE, null);
        // No location is passed, so the search depends only on the words and the venue.
        assertEquals(List.of("P100", "P102"), ids(RequestorFactory.newProductSearchRequestor(url).fetchAll()));

        HashMap<String, String> facets = new HashMap<>();
        facets.put("department", "Tools");
        ProductSearchURLBuilder byFacet = new ProductSearchURLBuilder(facets, VENUE, null);
        // Offset 1 drops the first match and the limit keeps at most two of the rest, so exactly
        // P101 and P102 must remain.
        byFacet.maxProductsLimit = 2;
        byFacet.productOffset = 1;
        assertEquals(List.of("P101", "P102"), ids(RequestorFactory.newProductSearchRequestor(byFacet).fetchAll()));
    }

    @Test
    public void lookupReportsFoundSeveralAndMissing() throws IOException {
        Map<String, Object> body = new HashMap<>();
        // One descriptor by product ID and two by search term; the results are read by index, in
        // the same order as this list.
        body.put("products", List.of(ProductDesc.createWithProductId("P200"), ProductDesc.createWithTerm("cordless"),
                ProductDesc.createWithTerm("lawn mower")));
        List<LookupResult> results = RequestorFactory.newProductLookupRequestor(
                new ProductLookupURLBuilder(VENUE, null)).fetchAll(body);
        assertEquals(LookupResult.LookupStatus.found, results.get(0).lookupStatus);
        assertEquals("Interior Paint Gallon", results.get(0).product.name);
        // "cordless" matches more than one product and "lawn mower" matches none, so the three
        // results cover found, multipleFound and notFound.
        assertEquals(LookupResult.LookupStatus.multipleFound, results.get(1).lookupStatus);
        assertEquals(LookupResult.LookupStatus.notFound, results.get(2).lookupStatus);
    }

    @Test
    public void autocompleteSuggestsNamesAndSendsTheChoice() throws IOException {
        AutocompleteRequestor requestor = RequestorFactory.newAutocompleteRequestor(
                new AutocompleteURLBuilder("dri", VENUE, null));
        assertEquals(List.of("Cordless Drill 20V", "Cordless Impact Driver", "Drill Bit Set"), requestor.fetchSuggestions());

        SearchAnalyticsData choice = new SearchAnalyticsData();
        choice.selectedItem = "Drill Bit Set";
        // 3 is the chosen item's place among the three suggestions checked above.
        choice.resultNumber = 3;
        requestor.sendAnalyticsInfo(choice);
        // Takes the first recorded upload and the first entry of its data array.
        JsonObject sent = recorded("autocomplete").get(0).getAsJsonObject().getAsJsonArray("data").get(0).getAsJsonObject();
        assertEquals("Drill Bit Set", sent.get("selectedItem").getAsString());
    }

    @Test
    public void suggestionsAfterASentChoiceAreSuggestionsAgain() throws IOException {
        AutocompleteRequestor requestor = RequestorFactory.newAutocompleteRequestor(
                new AutocompleteURLBuilder("dri", VENUE, null));
        SearchAnalyticsData choice = new SearchAnalyticsData();
        choice.selectedItem = "Drill Bit Set";
        // The choice is sent before any fetch, and the fetch that follows must still return the
        // same three suggestions.
        requestor.sendAnalyticsInfo(choice);
        assertEquals(List.of("Cordless Drill 20V", "Cordless Impact Driver", "Drill Bit Set"), requestor.fetchSuggestions());
    }

    @Test
    public void recommendationsAreTheOtherProductsOfTheDepartment() throws IOException {
        ItemRecommendationsRequestor requestor = RequestorFactory.newItemRecommendationsRequestor(
                new ItemRecommendationsURLBuilder("P100", VENUE, null));
        assertEquals(List.of("P101", "P102"), ids(requestor.fetchItemRecommendation()));
        // Only checks that a duration was measured and stays below 60000.
        assertTrue(requestor.lastNetworkDuration < 60000);
    }

    @Test
    public void searchAtAnUnknownVenueFails() {
        // Store ID "0999" is unknown to the server, which answers 404; the requestor must surface
        // that as an IOException naming the status.
        ProductSearchURLBuilder url = new ProductSearchURLBuilder("drill", CommonVenueID.createWithStoreID("0999"), null);
        try {
            RequestorFactory.newProductSearchRequestor(url).fetchAll();
            // Reached only if fetchAll returned normally.
            fail();
        } catch (IOException expected) {
            assertTrue(expected.getMessage().contains("404"));
        }
    }

    @Test
    public void searchNeedsAVenueOrStore() {
        try {
            // The venue ID has neither a venue UUID nor a store ID, and build() rejects it before
            // any request is made.
            new ProductSearchURLBuilder("drill", new CommonVenueID(), null).build();
            fail();
        } catch (IllegalArgumentException expected) {
            assertTrue(expected.getMessage().contains("venueUUID and storeID"));
        }
    }

    @Test
    public void userLocationTimeIsSentInUtc() {
        com.torreria.location.geofence.VenueProximityHelper.init(ApplicationProvider.getApplicationContext());
        Location here = new Location("gps");
        here.setTime(1765638000000L); // 2025-12-13 15:00:00 UTC
        // The location's millisecond time becomes the userLocTime query parameter as an ISO-8601
        // string with a Z suffix and whole seconds.
        Uri uri = new ProductSearchURLBuilder("drill", VENUE, here).build();
        assertEquals("2025-12-13T15:00:00Z", uri.getQueryParameter("userLocTime"));
    }

    @Test
    public void analyticsUploadsReachTheService() throws IOException {
        GeneralAnalyticsData event = new GeneralAnalyticsData();
        event.event = "map_opened";
        event.venue = CHARLOTTE;
        // The general analytics requestor takes no URL builder; the event carries its venue
        // itself.
        RequestorFactory.newGeneralAnalyticsRequestor().sendAnalyticsInfo(event);

        Location here = new Location("gps");
        here.setLatitude(35.2271);
        here.setLongitude(-80.8431);
        VenueProximityAnalyticsURLBuilder url = new VenueProximityAnalyticsURLBuilder(here);
        // The proximity upload names the closest venue through the builder, not through the data
        // object.
        url.closestVenueID = VENUE;
        VenueProximityAnalyticsData state = new VenueProximityAnalyticsData();
        state.proximityState = "NEAR_VENUE";
        RequestorFactory.newVenueProximityAnalyticsRequestor(url).sendAnalyticsInfo(state);

        assertEquals("map_opened", recorded("general").get(0).getAsJsonObject().getAsJsonArray("data").get(0)
                .getAsJsonObject().get("event").getAsString());
        JsonObject proximity = recorded("proximity").get(0).getAsJsonObject();
        // The location parameter is latitude and longitude joined by a comma, with the same digits
        // that were set.
        assertEquals("35.2271,-80.8431", proximity.getAsJsonObject("parameters").get("location").getAsString());
        assertEquals(CHARLOTTE, proximity.getAsJsonObject("parameters").get("venue").getAsString());
        assertEquals("NEAR_VENUE", proximity.getAsJsonArray("data").get(0).getAsJsonObject().get("proximityState").getAsString());
    }
}
