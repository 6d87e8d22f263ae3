package com.torreria.content.feeds;

import com.torreria.android.api.PIMapsAccessor;
import com.torreria.android.api.PIMapsAccessor$VenuePlacesToLoad;
import com.torreria.feeds.client.model.maps.Place;
import com.torreria.net.requestor.RequestorFactory;
import com.torreria.net.url.FeedsPlacesURLBuilder;
import com.torreria.net.url.FeedsServicesURLBuilder;

import java.io.IOException;
import java.util.List;

/**
 * Fetches the venue's places, either one page of all places starting at {@code startIndex}
 * or only the services, depending on the configured places-to-load option.
 */
class VenueSyncManager$PlaceFeedSyncAdapter extends AbstractFeedSyncAdapter<Place> {
    final VenueSyncManager manager;
    int startIndex;
    /**
     * Rows go to the "venue_place" table. startIndex is passed unchanged to each AllPlaces
     * request.
     */
    public VenueSyncManager$PlaceFeedSyncAdapter(VenueSyncManager whoIsYouBetterCallItMyManager, int startIndex) {
        super(whoIsYouBetterCallItMyManager.mRealDealProvider,
                whoIsYouBetterCallItMyManager.mServerDiffsProvider,
                "venue_place",
                DatabaseInterface$VenueInterface$FeedBackedPlaceInterface.PLACES_URI);
        this.manager = whoIsYouBetterCallItMyManager;
        this.startIndex = startIndex;
    }

    @Override
    protected AbstractFeedSyncAdapter$RecordSerializer<Place> createSerializer() {
        return new VenueSyncManager$PlaceFeedSyncAdapter$PlaceSerializer(this, getTableUri());
    }

    @Override
    protected List<Place> fetchSince(long lastModifiedTimeMillis) throws IOException {
    	// The option is read again on each fetch. AllPlaces requests 1500 entries at startIndex,
    	// OnlyServices requests the services feed at 0, and any other value returns null.
    	if(PIMapsAccessor.getInstance().getVenuePlacesToLoadOption().equals(
            	PIMapsAccessor$VenuePlacesToLoad.PIMapsVenuePlacestoLoad_AllPlaces)){
            	return RequestorFactory.newRequestor(new FeedsPlacesURLBuilder(manager.mVenueUuid))
            			.fetchSinceAtPageNum(
            			lastModifiedTimeMillis, 
            			this.startIndex,
            			1500);
    	}
    	else if(PIMapsAccessor.getInstance().getVenuePlacesToLoadOption().equals(
            	PIMapsAccessor$VenuePlacesToLoad.PIMapsVenuePlacestoLoad_OnlyServices)){
        	return RequestorFactory.newRequestor(new FeedsServicesURLBuilder(manager.mVenueUuid))
        			.fetchSinceAtPageNum(
                lastModifiedTimeMillis, 
                0);
    	}
    	return null;
    }

    /**
     * Merge the service type and place type tables before the places themselves.
     */
    @Override
    public void merge() throws IOException {
        // The type tables are merged before super.merge(). Their key columns match what
        // PlaceSerializer inserts: uuid for service types and name for place types.
        new SimpleNonFeedTableMerger(
                manager.mRealDealProvider,
                manager.mServerDiffsProvider,
                "service_type",
                "service_type_id",
                new String[] { "uuid" }
        ).merge();

        new SimpleNonFeedTableMerger(
                manager.mRealDealProvider,
                manager.mServerDiffsProvider,
                "place_type",
                "place_type_id",
                new String[] { "name" }
        ).merge();
        super.merge();
    }
}
