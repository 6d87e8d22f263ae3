package com.zenmetix.android.sdk.network.manager;

import android.net.Uri;
import android.text.format.DateUtils;

import com.android.volley.Cache.Entry;
import com.zenmetix.android.sdk.eventbus.events.Event.EventId;
import com.zenmetix.android.sdk.eventbus.events.wayfinding.AutocompleteEvent;
import com.zenmetix.android.sdk.network.util.BaseOperation;
import com.zenmetix.android.sdk.network.util.HttpMethod;
import com.zenmetix.android.sdk.network.util.NetworkManager;
import com.zenmetix.android.sdk.network.util.ServiceLocator;
import com.zenmetix.android.sdk.network.util.ServiceOperation;

import java.util.Collections;
import java.util.List;

import org.apache.commons.lang3.StringUtils;

/**
 * Responsible for retrieving predictive search results from the server. The result response
 * of {@link #fetchPredictiveResults(EventId, String, String, String)} is cached for 1 Day.
 */
public final class AutocompleteManager {

    /**
     * Static-only utility; not meant to be instantiated.
     */
    private AutocompleteManager() {
    }

    /** Request tag used to cancel outstanding Autocomplete requests. */
    private static final String TAG = AutocompleteManager.class.getSimpleName();

    /** 1 Day until the cache entry expires. */
    private static final long CACHE_EXPIRED = DateUtils.DAY_IN_MILLIS;

    /** 12 hours until the cache entry is refreshed. */
    private static final long CACHE_HIT_BUT_REFRESHED = DateUtils.DAY_IN_MILLIS / 2;

    /**
     * Gson-style holder for the service response. Fields start as EMPTY and an empty list, so a
     * response missing either field still yields non-null values.
     */
    private static class AutocompleteResult {
        private String status = StringUtils.EMPTY;
        List<String> results = Collections.emptyList();

        public String getStatus() {
            return status;
        }

        public List<String> getResults() {
            return results;
        }
    }

    /**
     * Issues the server request; the appropriate event is posted with the given event id.
     *
     * @param context Event id of the posted event.
     * @param searchString Value to perform a prediction search on.
     * @param maxNumResults Max number of results to be fetched from the server.
     * @param deviceId Device id sent with the request.
     */
    public static void fetchPredictiveResults(EventId context, String searchString, String maxNumResults, String deviceId) {
        // cancel all outstanding Autocomplete requests.
        NetworkManager.cancel(TAG);

        // Any earlier request still in flight was cancelled above under the same TAG. Only the
        // latest keystroke's query can post an AutocompleteEvent.
        Uri.Builder uri = ServiceLocator.getInstance()
                .getUri("predictiveSearch", "v1_0", HttpMethod.GET).buildUpon();
        uri.appendQueryParameter("searchTerm", searchString);
        // The current store must already be set. A null store here throws before the request is
        // built.
        uri.appendQueryParameter("storeNumber", StoreManager.getInstance().getCurrentStore().getStoreId());
        uri.appendQueryParameter("limit", maxNumResults);
        uri.appendQueryParameter("devId", deviceId);

        // The search string travels with the event so subscribers can match results against the
        // text they were issued for.
        AutocompleteEvent event = new AutocompleteEvent(context, searchString);

        ServiceOperation service = new ServiceOperation<>(uri.build(), AutocompleteResult.class, event);
        // This tag must match the one cancelled at the top of the method; otherwise stale
        // predictions are not dropped.
        service.setRequestTag(TAG);

        // The cache entry is stamped at call time. With a call at time T, the result is served
        // from cache without refresh until T+12h (softTtl). Between T+12h and T+24h it is served
        // but refreshed. After T+24h it is treated as expired.
        Entry cacheEntry = new Entry();
        cacheEntry.softTtl = System.currentTimeMillis() + CACHE_HIT_BUT_REFRESHED;
        cacheEntry.ttl = System.currentTimeMillis() + CACHE_EXPIRED;
        service.setCacheEntry(cacheEntry);
        service.setResponseTransformer(new BaseOperation.ResponseTransformer<AutocompleteResult, List<String>>() {
            @Override
            public List<String> transform(AutocompleteResult result) {
                // The status field is discarded. Subscribers get only the results list, which
                // defaults to empty rather than null.
                return result.results;
            }
        });

        NetworkManager.enqueue(service);
    }
}
