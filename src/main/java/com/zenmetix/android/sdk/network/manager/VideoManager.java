package com.zenmetix.android.sdk.network.manager;

import android.net.Uri;

import com.zenmetix.android.sdk.eventbus.events.Event;
import com.zenmetix.android.sdk.eventbus.events.videos.VideoFiltersEvent;
import com.zenmetix.android.sdk.eventbus.events.videos.VideoPlaylistEvent;
import com.zenmetix.android.sdk.eventbus.events.videos.VideoSearchEvent;
import com.zenmetix.android.sdk.model.PlayList;
import com.zenmetix.android.sdk.model.PlayLists;
import com.zenmetix.android.sdk.model.VideoSearchResult;
import com.zenmetix.android.sdk.network.util.BaseOperation;
import com.zenmetix.android.sdk.network.util.HttpMethod;
import com.zenmetix.android.sdk.network.util.NetworkManager;
import com.zenmetix.android.sdk.network.util.ServiceLocator;
import com.zenmetix.android.sdk.network.util.ServiceOperation;
import com.zenmetix.android.sdk.network.util.SimpleServiceOperation;

import java.util.List;

/**
 * API for {@link VideoSearchEvent}s
 */
public final class VideoManager {

    // URI paths
    private static final String SERVICE_CALL_VIDEO_PLAYLIST_VIDEOS = "playlistVideos";

    // Versions
    private static final String SERVICE_CALL_VERSION_1_0 = "v1_0";

    /**
     * Hidden constructor
     */
    private VideoManager() {
        // do nothing
    }

    /**
     * Request a list of videos matching the search criteria for display
     *
     * @param eventId    {@link Event.EventId} used for correlation in the
     *                   Event handling methods
     * @param startIndex the index of the first result to return
     * @param maxResults the maximum number of results to return
     * @param query      the search terms
     * @param orderBy    the ordering parameter as expected by the server
     */
    public static void requestVideos(Event.EventId eventId, int startIndex,
                                                   int maxResults, String query, String orderBy) {
        // This endpoint uses its own version string rather than SERVICE_CALL_VERSION_1_0.
        final ServiceLocator locator = ServiceLocator.getInstance();
        final Uri serviceUri = locator
                .getUri("searchVideos", "v1_0a", HttpMethod.GET);
        final Uri.Builder builder = serviceUri.buildUpon();

        // use an empty query if none is given
        query = (null == query) ? "" : query;

        builder.appendQueryParameter("start-index", String.valueOf(startIndex));
        builder.appendQueryParameter("max-results", String.valueOf(maxResults));
        builder.appendQueryParameter("q", query);
        // A null orderBy is passed through unchanged to the query builder.
        builder.appendQueryParameter("orderby", orderBy);
        // Appends RemoteFacade=true to every search request.
        builder.appendQueryParameter("RemoteFacade", Boolean.TRUE.toString());

        ServiceOperation<VideoSearchResult, VideoSearchResult> operation =
                new ServiceOperation<VideoSearchResult, VideoSearchResult>(builder.build(),
                        VideoSearchResult.class, new VideoSearchEvent(eventId));
        NetworkManager.enqueue(operation);
    }

    /**
     * Request a Video Playlist
     *
     * @param eventId    {@link Event.EventId} used for correlation in the
     *                   Event handling methods
     * @param playlistId the id of the playlist to request
     */
    public static void requestVideoPlaylist(Event.EventId eventId, String playlistId) {
        final ServiceLocator locator = ServiceLocator.getInstance();
        final Uri serviceUri = locator
                .getUri(SERVICE_CALL_VIDEO_PLAYLIST_VIDEOS, SERVICE_CALL_VERSION_1_0, null);
        final Uri.Builder builder = serviceUri.buildUpon();

        // A null playlistId yields the path segment VideoPlaylistnull.json; appendPath encodes the
        // segment.
        builder.appendPath("VideoPlaylist" + playlistId + ".json");

        SimpleServiceOperation<PlayList> listVideoPlaylistEvent =
            new SimpleServiceOperation<PlayList>(
                        builder.build(), PlayList.class, new VideoPlaylistEvent(eventId));

        // Do not send the application/json accept header for this request
        listVideoPlaylistEvent.setAcceptApplicationJson(false);
        NetworkManager.enqueue(listVideoPlaylistEvent);
    }

    /**
     * Request the Video Filter Playlists (categories + filter labels)
     *
     * @param eventId {@link Event.EventId} used for correlation in the
     *                Event handling methods
     */
    public static void requestVideoFilters(Event.EventId eventId) {
        final ServiceLocator locator = ServiceLocator.getInstance();
        final Uri serviceUri = locator
                .getUri(SERVICE_CALL_VIDEO_PLAYLIST_VIDEOS, SERVICE_CALL_VERSION_1_0, null);
        final Uri.Builder builder = serviceUri.buildUpon();
        builder.appendPath("VideoPlaylists.json");

        ServiceOperation<PlayLists, List<PlayList>> listVideoFiltersEvent =
                new ServiceOperation<PlayLists, List<PlayList>>(
                        builder.build(), PlayLists.class, new VideoFiltersEvent(eventId));
        // The event receives the inner list of playlists, not the PlayLists wrapper.
        listVideoFiltersEvent.setResponseTransformer(new BaseOperation.ResponseTransformer<PlayLists, List<PlayList>>() {

            @Override
            public List<PlayList> transform(PlayLists returnObject) {
                return returnObject.getPlayLists();
            }
        });
        NetworkManager.enqueue(listVideoFiltersEvent);
    }
}
