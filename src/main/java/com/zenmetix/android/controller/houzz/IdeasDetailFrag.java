package com.zenmetix.android.controller.houzz;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.zenmetix.android.R;
import com.zenmetix.android.analytics.AnalyticsManager;
import com.zenmetix.android.analytics.Page;
import com.zenmetix.android.analytics.providers.ProjectNameProvider;
import com.zenmetix.android.controller.base.BaseFragment;
import com.zenmetix.android.controller.root.BackStack;
import com.zenmetix.android.sdk.eventbus.events.houzz.HouzzSpaceLookupEvent;
import com.zenmetix.android.sdk.eventbus.events.houzz.HouzzSpaceSaveEvent;
import com.zenmetix.android.sdk.model.houzz.HouzzSpace;
import com.zenmetix.android.sdk.network.manager.HouzzSpaceManager;
import com.zenmetix.android.sdk.network.util.NetworkManager;
import com.zenmetix.android.sdk.util.Log;
import com.zenmetix.android.view.SquareNetworkImageView;
import com.zenmetix.android.view.StyledButton;
import com.zenmetix.android.view.StyledTextViewMore;
import com.squareup.otto.Subscribe;

import org.apache.commons.lang3.StringUtils;

/**
 * Displays houzz image detail information.
 */
public class IdeasDetailFrag extends BaseFragment implements ProjectNameProvider {

    public static final String HOUZZ_SPACE_ARG = "houzzSpace";
    private static final String HOUZZ_SPACE_ID_ARG = "houzzSpaceId";

    static final String TAG = IdeasDetailFrag.class.getSimpleName();
    public static final String EXTERNAL_CLICK = "EXTERNAL CLICK";
    public static final String HOUZZ_GALLERY = "HOUZZ GALLERY";
    private static final String HOUZZ_LINK = "http://www.houzz.com";

    StyledTextViewMore description;
    TextView title;
    TextView mImageBy;
    SquareNetworkImageView houzzImage;
    View viewAllPhotosLink;

    /**
     * Set either from the arguments or later by a lookup event. It stays null until the lookup
     * succeeds, so the click handlers that dereference it check for null first.
     */
    HouzzSpace houzzSpace;
    String houzzSpaceId;

    private View top;

    /**
     * Use when the space is already at hand; onCreateView then fills the views at once without a
     * network lookup.
     */
    public static IdeasDetailFrag newInstance(HouzzSpace houzzSpace) {
        IdeasDetailFrag frag = new IdeasDetailFrag();
        frag.getArgumentsBundle().putParcelable(HOUZZ_SPACE_ARG, houzzSpace);
        return frag;
    }

    /**
     * Use when only the id is known; onCreateView starts a lookup and the views are filled once
     * HouzzSpaceLookupEvent arrives.
     */
    public static IdeasDetailFrag newInstance(String houzzSpaceId) {
        IdeasDetailFrag frag = new IdeasDetailFrag();
        frag.getArgumentsBundle().putString(HOUZZ_SPACE_ID_ARG, houzzSpaceId);
        return frag;
    }

    @Override
    public Page getAnalyticsPage() {
        // Returns no page until data exists. The page view is tracked explicitly in onDataLoaded
        // after a lookup succeeds.
        if (houzzSpace != null) {
            return Page.ideasImage;
        } else {
            return null;
        }
    }

    @Override
    public BackStack getBackStack() {
        return null;
    }

    @Override
    public String getProjectName() {
        // Throws if called before houzzSpace is set, for example while a lookup is still pending.
        return houzzSpace.getTitle();
    }

    public String getImageId() {
        return houzzSpace.getId();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Log.v(TAG, "onCreate()");

        // Only one of these arguments is put by each factory, so exactly one of the two fields is
        // normally non-null.
        houzzSpace = getArguments().getParcelable(HOUZZ_SPACE_ARG);
        houzzSpaceId = getArguments().getString(HOUZZ_SPACE_ID_ARG);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Log.v(TAG, "onCreateView()");
        top = inflater.inflate(R.layout.fragment_ideas_detail, container, false);
        // Views must be injected before initViews touches them; injection throws if a required
        // view is absent.
        ButterKnife.inject(this, top);
        if (houzzSpace != null) {
            initViews();
        } else {
            HouzzSpaceManager.lookup(eventId, houzzSpaceId);
        }

        return top;
    }

    @Subscribe
    public void onDataLoaded(HouzzSpaceLookupEvent event) {
        // Events carry the id of the request that caused them; ignore those issued for other
        // screens.
        if (!event.doesNotMatch(this.eventId)) {
            if (event.isError()) {
                // On error, the dialog's retry repeats the same lookup with the stored id.
                showDefaultServiceDialog(new Runnable() {
                    @Override
                    public void run() {
                        HouzzSpaceManager.lookup(eventId, houzzSpaceId);
                    }
                });
            } else {
                houzzSpace = event.getData();
                AnalyticsManager.getInstance().trackPageView(Page.ideasImage, this);
                initViews();
            }
        }
    }

    private void initViews() {
        title.setText(houzzSpace.getTitle());
        mImageBy.setText(houzzSpace.getProfessionalName());
        houzzImage.setImageUrl(houzzSpace.getThumbUrl2(), NetworkManager.getImageLoader());
        description.setText(houzzSpace.getDescription());
        // Collapsed state shows five lines; onDescriptionClick toggles between this and unlimited.
        description.setMaxLines(5);
        // The tag tracks whether the description is expanded
        description.setTag(false);

        initTagButton(top, R.id.btnSpaceType, houzzSpace.getCategoryName());
        initTagButton(top, R.id.btnLocation, houzzSpace.getMetroArea());
        initTagButton(top, R.id.btnStyle, houzzSpace.getStyle());
        // Hide the link to the project's other photos when the space has no project to list.
        if (StringUtils.isEmpty(houzzSpace.getProjectId()) && viewAllPhotosLink != null) {
            viewAllPhotosLink.setVisibility(View.GONE);
        }

        setupActionBar(houzzSpace.getTitle(), true);
    }

    private void initTagButton(View view, int id, String text) {
        StyledButton button = ButterKnife.findById(view, id);
        // A null or empty value hides the button entirely rather than showing a blank label.
        if (text != null && text.length() != 0) {
            button.setText(text);
        } else {
            button.setVisibility(View.GONE);
        }
    }

    public void onSaveClick(View view) {
        // Saving requires a signed-in user; the runnable runs only after authentication succeeds.
        runAuthenticated(new Runnable() {
            @Override
            public void run() {
                if (houzzSpace != null && StringUtils.isNotEmpty(houzzSpace.getId())) {
                    HouzzSpaceManager.saveToMyLowes(eventId, houzzSpace);
                } else {
                    Log.w(TAG, ".onSaveClick(): houzzSpace id is not available");
                }
            }
        });
    }

    public void onImageByClick(View view) {
        if (houzzSpace == null) return;
        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(houzzSpace.getProfessionalProfileLink())));
    }

    public void onCategoryClick(View view) {
        if (houzzSpace == null) return;
        activateNewFragment(IdeasFrag.newInstance("category", houzzSpace.getCategoryId()));
    }

    public void onMetroAreaClick(View view) {
        if (houzzSpace == null) return;
        activateNewFragment(IdeasFrag.newInstance("metroArea", houzzSpace.getMetroArea()));
    }

    public void onStyleClick(View view) {
        if (houzzSpace == null) return;
        activateNewFragment(IdeasFrag.newInstance("style", houzzSpace.getStyle()));
    }

    public void onAllFromProjectClick(View view) {
        if (houzzSpace == null) return;
        activateNewFragment(IdeasFrag.newProjectInstance(houzzSpace));
    }

    public void onDescriptionClick(View view) {
        // The tag holds a Boolean set by initViews. Clicking before initViews has run would unbox
        // a null and throw.
        if ((Boolean) description.getTag()) {
            description.setMaxLines(5);
            description.setTag(false);
        } else {
            description.setMaxLines(Integer.MAX_VALUE);
            description.setTag(true);
        }
    }

    public void onHouzzLinkClick(View view) {
        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(HOUZZ_LINK)));
    }

    @Override
    protected boolean searchSupportsAutoComplete() {
        return false;
    }

    @Override
    public void onSearchStringSelected(String query, String displayTerm) {
        activateNewFragment(IdeasFrag.newInstance("searchTerm", query));
    }

    @Subscribe
    public void onSavedToMyLowes(HouzzSpaceSaveEvent event) {
        OnSavedHandler.notifyUser(event, this);
    }
}
