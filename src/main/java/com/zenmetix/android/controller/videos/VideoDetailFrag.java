package com.zenmetix.android.controller.videos;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RatingBar;

import com.android.volley.VolleyError;
import com.android.volley.toolbox.ImageLoader;
import com.zenmetix.android.LowesApplication;
import com.zenmetix.android.R;
import com.zenmetix.android.analytics.Page;
import com.zenmetix.android.controller.base.BaseFragment;
import com.zenmetix.android.controller.root.BackStack;
import com.zenmetix.android.sdk.model.Video;
import com.zenmetix.android.sdk.network.util.NetworkManager;
import com.zenmetix.android.sdk.util.Log;
import com.zenmetix.android.util.ActionBarHelper;
import com.zenmetix.android.util.ActionBarManager;
import com.zenmetix.android.view.AspectRatioImageView;
import com.zenmetix.android.view.StyledTextView;

/**
 * Shows one video's thumbnail, title, rating, runtime, views and description, and opens the video
 * for playback in an external view.
 */
public class VideoDetailFrag extends BaseFragment implements ActionBarHelper.ActionBarSearchListener, ActionBarManager.ActionBarListener {

    public static final String VIDEO_DETAIL = "VIDEO DETAIL";
    public static final String PLAY_FROM_DETAIL = "PLAY FROM DETAIL";
    public static final String VIDEO = "VIDEO";
    public static final String VIEW_VIDEO = "VIEW VIDEO";
    private static final String YOU_TUBE_LINK = "http://m.youtube.com/watch?v=";
    // ***********
    // CONSTANTS
    // ***********
    private static final String TAG = VideosFrag.class.getSimpleName();
    private Video video;
    private ImageLoader.ImageContainer imageContainer;

    // ***********
    // STATIC METHODS
    // ***********

    public static VideoDetailFrag newInstance(Video video) {
        VideoDetailFrag result = new VideoDetailFrag();

        Bundle args = result.getArgumentsBundle();
        args.putParcelable("video", video);

        return result;
    }

    // ***********
    // ANALYTICS
    // ***********

    @Override
    public BackStack getBackStack() {
        return BackStack.VIDEOS;
    }

    @Override
    public Page getAnalyticsPage() {
        return Page.videoDetail;
    }

    // ***************
    // GETTERS/SETTERS
    // ***************

    public Video getVideo() {
        return video;
    }

    // ********************
    // LIFE CYCLE METHODS
    // ********************

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Restores from saved state first so a recreated fragment keeps the video it had, falling
        // back to the creation arguments.
        if (savedInstanceState != null) {
            video = savedInstanceState.getParcelable("video");
        } else {
            video = getArguments().getParcelable("video");
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        if (outState != null) {
            outState.putParcelable("video", video);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        Log.v(TAG, "onCreateView()");


        View view = inflater.inflate(R.layout.video_item, container, false);

        String imageUrl = video.getThumbnail();
        final float rating = VideosHelper.convertRatingForDisplay(video.getRating());
        String duration = VideosHelper.formatDurationForDisplay(video.getDuration());
        String views = VideosHelper.formatViewsForDisplay(video.getViewCount());
        // Runtime and views are formatted before the views are found; the "0:00" and "0 views"
        // strings checked below come from VideosHelper and must stay in sync with it.
        final String videoUrl = YOU_TUBE_LINK + video.getId();

        final AspectRatioImageView videoImage = (AspectRatioImageView) view
                .findViewById(R.id.main_image);

        // The container is kept so onDestroyView can cancel the request if the view goes away
        // before the image arrives.
        imageContainer = NetworkManager.getImageLoader().get(imageUrl,
                new ImageLoader.ImageListener() {
                    @Override
                    public void onResponse(ImageLoader.ImageContainer response, boolean isImmediate) {
                        // A null bitmap can arrive as an immediate placeholder response; only a
                        // real bitmap is shown.
                        if (response.getBitmap() != null) {
                            videoImage.setImageBitmap(response.getBitmap());
                            videoImage.setVisibility(View.VISIBLE);
                        }
                    }

                    @Override
                    public void onErrorResponse(VolleyError error) {
                        // Hides the image area entirely when the thumbnail fails to load.
                        videoImage.setVisibility(View.GONE);
                    }
                }
        );
        ImageView playVideo = (ImageView) view.findViewById(R.id.play_video);
        final StyledTextView videoTitle = (StyledTextView) view.findViewById(R.id.video_title);
        final RatingBar ratingBar = (RatingBar) view.findViewById(R.id.rating_bar);
        final StyledTextView videoRuntime = (StyledTextView) view.findViewById(R.id.video_runtime);
        final StyledTextView videoNumberOfViews = (StyledTextView) view.findViewById(R.id.video_number_of_views);
        StyledTextView productVideoDetailBody = (StyledTextView) view.findViewById(R.id.product_video_detail_body);

        videoTitle.setText(video.getTitle());
        ratingBar.setRating(rating);

        //if the video runtime is 0:00, don't display it
        if (duration.equalsIgnoreCase("0:00")) videoRuntime.setVisibility(View.GONE);
        else {
            videoRuntime.setVisibility(View.VISIBLE);
            videoRuntime.setText(duration);
        }

        // if there are 0 views, don't display it
        if (views.equalsIgnoreCase("0 views")) videoNumberOfViews.setVisibility(View.GONE);
        else {
            videoNumberOfViews.setVisibility(View.VISIBLE);
            videoNumberOfViews.setText(views);
        }

        productVideoDetailBody.setText(video.getDescription());

        playVideo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // ACTION_VIEW on the YouTube URL lets a browser or video app play it.
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(videoUrl)));
            }
        });

        updateActionBarForMe();
        return view;
    }

    @Override
    public void onDestroyView() {
        // Cancelling prevents the listener from touching a destroyed view.
        if (imageContainer != null) { imageContainer.cancelRequest(); }
        super.onDestroyView();
    }

    // **************************
    // SETUP METHODS (ACTION BAR)
    // **************************

    @Override
    public void updateActionBarForMe() {
        // clear must come before the fragment claims the shared action bar so no elements from the
        // previous screen remain.
        ActionBarManager actionBarManager = LowesApplication.getInstance().actionBarManager;
        actionBarManager.clear();

        // Specify that _we_ are setting our own ActionBar elements.
        actionBarManager.setCurrentListeningFragment(this);

        // Title
        actionBarManager.setTitle("Video Detail");
        actionBarManager.setMiddleView(ActionBarManager.MiddleView.TITLE);

        // Menu items
        actionBarManager.setMenuItemSearchVisible(true);


        actionBarManager.refresh();
    }

    /**
     * {@inheritDoc}
     *
     * @see com.zenmetix.android.controller.base.BaseFragment#onActionBarItemSelected(MenuItem)
     */
    @Override
    public boolean onActionBarItemSelected(MenuItem item) {
        // Search
        boolean result;
        if (item.getItemId() == R.id.ab_search) {
            handleSearchButton();
            result = true;
        }else {
            result = super.onActionBarItemSelected(item);
        }
        return result;
    }

    private void handleSearchButton() {
        ActionBarManager actionBarManager = LowesApplication.getInstance().actionBarManager;
        ActionBarManager.MiddleView mv = actionBarManager.getMiddleView();

        // Search acts as a toggle: from the title view it switches to a focused search field;
        // otherwise it drops focus and rebuilds the title bar.
        if (mv == ActionBarManager.MiddleView.TITLE) {
            actionBarManager.clear();
            actionBarManager.setCurrentListeningFragment(this);

            actionBarManager.setMiddleView(ActionBarManager.MiddleView.SEARCH);
            actionBarManager.setMenuItemSearchVisible(true);
            ActionBarHelper.setupSearchField(getActivity(), this, actionBarManager, false);
            actionBarManager.refresh();
            // Focus is requested after refresh, once the search field is in the bar.
            actionBarManager.setSearchFieldFocus(true, getActivity());

        } else {
            actionBarManager.setSearchFieldFocus(false, getActivity());
            updateActionBarForMe();
        }
    }

    // **********************************************
    // ActionBarHelper.ActionBarSearchListener METHODS
    // **********************************************

    /**
     * {@inheritDoc}
     *
     * @see com.zenmetix.android.controller.base.BaseFragment#searchSupportsAutoComplete()
     */
    @Override
    protected boolean searchSupportsAutoComplete() {
        // Search here offers no autocomplete suggestions.
        return false;
    }

    /**
     * {@inheritDoc}
     *
     * @see com.zenmetix.android.controller.base.BaseFragment#onSearchStringSelected(String, String)
     */
    @Override
    public void onSearchStringSelected(String searchString, String selectedSuggestion) {
        // A selected search opens the video list filtered by that string.
        activateNewFragment(VideosFrag.newInstance(searchString));
    }
}
