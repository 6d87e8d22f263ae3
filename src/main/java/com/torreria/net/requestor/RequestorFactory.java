/*
 * Static factory wiring each requestor type to its URL builder and to an empty prototype of its
 * reply class. The base requestor uses that prototype only for its runtime class when Gson parses
 * the reply. The newRequestor overloads are picked by the builder's static type at compile time,
 * so a zone, zone image, places or services builder each yields a requestor with the matching
 * entry type.
 */
package com.torreria.net.requestor;

import com.torreria.feeds.client.model.FeedEntry;
import com.torreria.feeds.client.model.maps.Place;
import com.torreria.feeds.client.model.maps.Venue;
import com.torreria.feeds.client.model.maps.Zone;
import com.torreria.feeds.client.model.maps.ZoneImage;
import com.torreria.json.JSONResponse;
import com.torreria.json.ResponseFeedsPlaces;
import com.torreria.json.ResponseFeedsVenues;
import com.torreria.json.ResponseFeedsVenuesByLocation;
import com.torreria.json.ResponseFeedsZoneImages;
import com.torreria.json.ResponseFeedsZones;
import com.torreria.net.url.FeedsPlacesURLBuilder;
import com.torreria.net.url.FeedsServicesURLBuilder;
import com.torreria.net.url.FeedsURLBuilder;
import com.torreria.net.url.FeedsVenueLocationURLBuilder;
import com.torreria.net.url.FeedsZoneImagesURLBuilder;
import com.torreria.net.url.FeedsZoneURLBuilder;
import com.torreria.net.url.GeneralAnalyticsURLBuilder;
import com.torreria.net.url.VenueProximityAnalyticsURLBuilder;
import com.torreria.products.AutocompleteResponse;
import com.torreria.products.AutocompleteURLBuilder;
import com.torreria.products.BaseProduct;
import com.torreria.products.ItemRecommendationsURLBuilder;
import com.torreria.products.LookupResult;
import com.torreria.products.ProductLookupURLBuilder;
import com.torreria.products.ProductSearchResponse;
import com.torreria.products.ProductSearchURLBuilder;

import java.util.List;

/**
 * Makes the SDK's requestors, each with its URL builder and reply type.
 */
public final class RequestorFactory {

    private RequestorFactory() {
    }

    /**
     * FE is inferred from the call site; nothing here checks it against the entries that
     * ResponseFeedsVenues parses.
     */
    public static <FE extends FeedEntry> AllVenueFeedRequestor<FeedsURLBuilder, FE> newAllVenueRequestor() {
        // The URL builder is made here with a null argument, whereas the cache and single-venue
        // factories take a builder from the caller.
        return new AllVenueFeedRequestor<FeedsURLBuilder, FE>(new FeedsURLBuilder(null), new ResponseFeedsVenues());
    }

    public static <FE extends FeedEntry> VenueByLocationFeedRequestor<FeedsVenueLocationURLBuilder, FE> newVenueByLocationFeedRequestor() {
        return new VenueByLocationFeedRequestor<FeedsVenueLocationURLBuilder, FE>(
                new FeedsVenueLocationURLBuilder(), new ResponseFeedsVenuesByLocation());
    }

    public static <FE extends FeedEntry> VenueCacheFeedRequestor<FeedsURLBuilder, FE> newVenueCacheRequestor(FeedsURLBuilder url) {
        return new VenueCacheFeedRequestor<FeedsURLBuilder, FE>(url, new ResponseFeedsVenues());
    }

    public static SingleVenueFeedRequestor<FeedsURLBuilder, Venue> newSingleVenueRequestor(FeedsURLBuilder url) {
        return new SingleVenueFeedRequestor<FeedsURLBuilder, Venue>(url, new ResponseFeedsVenues());
    }

    public static SingleVenueFeedRequestor<FeedsZoneURLBuilder, Zone> newRequestor(FeedsZoneURLBuilder url) {
        return new SingleVenueFeedRequestor<FeedsZoneURLBuilder, Zone>(url, new ResponseFeedsZones());
    }

    public static SingleVenueFeedRequestor<FeedsZoneImagesURLBuilder, ZoneImage> newRequestor(FeedsZoneImagesURLBuilder url) {
        return new SingleVenueFeedRequestor<FeedsZoneImagesURLBuilder, ZoneImage>(url, new ResponseFeedsZoneImages());
    }

    public static SingleVenueFeedRequestor<FeedsPlacesURLBuilder, Place> newRequestor(FeedsPlacesURLBuilder url) {
        return new SingleVenueFeedRequestor<FeedsPlacesURLBuilder, Place>(url, new ResponseFeedsPlaces());
    }

    /**
     * Services reuse the places reply class and Place as their entry type.
     */
    public static SingleVenueFeedRequestor<FeedsServicesURLBuilder, Place> newRequestor(FeedsServicesURLBuilder url) {
        return new SingleVenueFeedRequestor<FeedsServicesURLBuilder, Place>(url, new ResponseFeedsPlaces());
    }

    /**
     * The routing requestors take no builder or reply prototype from the caller.
     */
    public static RoutePointsDirectionsRequestor newRouteRequestor() {
        return new RoutePointsDirectionsRequestor();
    }

    public static RouteOrderingRequestor newRouteOrderingRequestor() {
        return new RouteOrderingRequestor();
    }

    /** Product search: {@link WebserviceRequestor#fetchAll()} returns the products found. */
    public static WebserviceRequestor<ProductSearchURLBuilder, BaseProduct> newProductSearchRequestor(ProductSearchURLBuilder url) {
        // The trailing { } makes an anonymous subclass, which is needed because
        // WebserviceRequestor is abstract; it adds no behaviour.
        return new WebserviceRequestor<ProductSearchURLBuilder, BaseProduct>(url, new ProductSearchResponse()) { };
    }

    /**
     * Product lookup: {@link WebserviceRequestor#fetchAll(Object)} with {"products": [ProductDesc...]}
     * returns one {@link LookupResult} for each description.
     */
    public static WebserviceRequestor<ProductLookupURLBuilder, LookupResult> newProductLookupRequestor(ProductLookupURLBuilder url) {
        // Same anonymous-subclass pattern; the reply parses into LookupResponse, whose results
        // list becomes the entries.
        return new WebserviceRequestor<ProductLookupURLBuilder, LookupResult>(url, new LookupResponse()) { };
    }

    public static AutocompleteRequestor newAutocompleteRequestor(AutocompleteURLBuilder url) {
        return new AutocompleteRequestor(url, new AutocompleteResponse());
    }

    public static ItemRecommendationsRequestor newItemRecommendationsRequestor(ItemRecommendationsURLBuilder url) {
        return new ItemRecommendationsRequestor(url, new ProductSearchResponse());
    }

    /** Analytics uploads read no reply body. */
    public static GeneralAnalyticsRequestor newGeneralAnalyticsRequestor() {
        // With a null reply prototype, these requestors must not reach the base parseResponse,
        // which calls getClass() on the prototype.
        return new GeneralAnalyticsRequestor(new GeneralAnalyticsURLBuilder(), null);
    }

    /**
     * Unlike the general analytics requestor, here the caller supplies the URL builder.
     */
    public static VenueProximityAnalyticsRequestor newVenueProximityAnalyticsRequestor(VenueProximityAnalyticsURLBuilder url) {
        return new VenueProximityAnalyticsRequestor(url, null);
    }

    /** Reply of the lookup endpoint. */
    static final class LookupResponse extends JSONResponse {
        public List<LookupResult> results;

        @Override
        public List<? extends Object> getData() {
            return results;
        }
    }
}
