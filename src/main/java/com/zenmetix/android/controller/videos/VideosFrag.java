/*
 * Shows videos in pages driven by the list base class. The base class asks startLoadingData for
 * each page of FETCH_SIZE rows, and this class requests that page from VideoManager tagged with
 * eventId. onVideosLoaded returns the videos through finishLoadingData and decides whether more
 * pages remain. A search pushes a new instance carrying the term, which becomes both the title and
 * the service's filter.
 */
package com.zenmetix.android.controller.videos;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.android.volley.toolbox.NetworkImageView;
import com.zenmetix.android.R;
import com.zenmetix.android.controller.base.BaseListFragment;
import com.zenmetix.android.controller.root.BackStack;
import com.zenmetix.android.sdk.eventbus.events.videos.VideoSearchEvent;
import com.zenmetix.android.sdk.model.Video;
import com.zenmetix.android.sdk.model.VideoSearchResult;
import com.zenmetix.android.sdk.network.manager.VideoManager;
import com.zenmetix.android.sdk.network.util.NetworkManager;
import com.zenmetix.android.sdk.util.Log;
import com.zenmetix.android.view.StyledTextView;
import com.squareup.otto.Subscribe;

/**
 * The videos list, a page at a time: every video, or those matching the search term it was opened
 * with (from the action bar search). A row opens the video's detail screen.
 */
public class VideosFrag extends BaseListFragment<Video> {

    private static final String TAG = VideosFrag.class.getSimpleName();
    /**
     * The argument key that newInstance(String) writes and onCreate reads back.
     */
    private static final String QUERY_ARG = "query";
    private static final int FETCH_SIZE = 20;
    /** Best matches first. */
    private static final String ORDER_BY = "relevance";

    /**
     * Null for the full list; otherwise it is the search term sent with every page request.
     */
    private String query;

    /** The first screen of the videos stack: every video. */
    public static VideosFrag newInstance() {
        return new VideosFrag();
    }

    /** The videos matching a search term. */
    public static VideosFrag newInstance(String query) {
        VideosFrag frag = new VideosFrag();
        frag.getArgumentsBundle().putString(QUERY_ARG, query);
        return frag;
    }

    @Override
    public BackStack getBackStack() {
        return BackStack.VIDEOS;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setFetchSize(FETCH_SIZE);
        // newInstance() sets no term, so a missing bundle or key leaves query null and lists every
        // video.
        query = getArguments() == null ? null : getArguments().getString(QUERY_ARG);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Log.v(TAG, "onCreateView()");
        View view = inflater.inflate(R.layout.fragment_videos, container, false);
        setup((ListView) view.findViewById(R.id.videos_list), R.layout.video_list_item, true);
        updateActionBarForMe();
        return view;
    }

    @Override
    public void updateActionBarForMe() {
        // A search list is titled with its term.
        setupActionBar(query == null ? getString(R.string.videos_title) : query, true);
    }

    /**
     * The base class counts from 0, so its second page of 20, at index 20, is requested from 21.
     */
    @Override
    public void startLoadingData(int startIndex, int fetchSize) {
        // The service counts its results from 1.
        VideoManager.requestVideos(eventId, startIndex + 1, fetchSize, query, ORDER_BY);
    }

    @Subscribe
    public void onVideosLoaded(VideoSearchEvent event) {
        // Skips replies to requests made by other fragments.
        if (event.doesNotMatch(eventId)) {
            return;
        }
        if (event.isError()) {
            onServiceError(true);
            return;
        }
        VideoSearchResult result = event.getData();
        finishLoadingData(result.getVideos());
        // For example, with 45 results in total, two pages give 40 < 45 and loading goes on; the
        // third page of 5 brings the count to 45 and stops further loads.
        setAllDataLoaded(getItemCount() >= result.getTotalResults());
        // The empty notice shows only when no video has loaded at all.
        getView().findViewById(R.id.videos_empty).setVisibility(getItemCount() == 0 ? View.VISIBLE : View.GONE);
    }

    @Override
    public void initializeItemView(Video video, View itemView) {
        ((NetworkImageView) itemView.findViewById(R.id.video_thumbnail))
                .setImageUrl(video.getThumbnail(), NetworkManager.getImageLoader());
        ((StyledTextView) itemView.findViewById(R.id.video_title)).setText(video.getTitle());
        ((StyledTextView) itemView.findViewById(R.id.video_runtime))
                .setText(VideosHelper.formatDurationForDisplay(video.getDuration()));
        ((StyledTextView) itemView.findViewById(R.id.video_number_of_views))
                .setText(VideosHelper.formatViewsForDisplay(video.getViewCount()));
    }

    @Override
    public void onItemClick(int index, Video video) {
        // Opens the tapped video's detail screen on top of this list.
        activateNewFragment(VideoDetailFrag.newInstance(video));
    }

    @Override
    protected boolean searchSupportsAutoComplete() {
        // With suggestions turned off, the typed string is what reaches onSearchStringSelected.
        return false;
    }

    @Override
    public void onSearchStringSelected(String searchString, String selectedSuggestion) {
        // Each search pushes a new list over this one rather than refiltering this one.
        activateNewFragment(VideosFrag.newInstance(searchString));
    }
}
