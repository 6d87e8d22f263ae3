package com.zenmetix.android.controller.houzz;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.zenmetix.android.LowesApplication;
import com.zenmetix.android.R;
import com.zenmetix.android.analytics.Page;
import com.zenmetix.android.analytics.providers.ProjectNameProvider;
import com.zenmetix.android.controller.base.BaseListFragment;
import com.zenmetix.android.controller.base.FilterDialog;
import com.zenmetix.android.controller.base.ListDialog;
import com.zenmetix.android.controller.root.BackStack;
import com.zenmetix.android.sdk.eventbus.events.houzz.HouzzSpaceQueryEvent;
import com.zenmetix.android.sdk.eventbus.events.houzz.HouzzSpaceSaveEvent;
import com.zenmetix.android.sdk.model.business.BcpHouzzCategory;
import com.zenmetix.android.sdk.model.business.BcpHouzzMetroArea;
import com.zenmetix.android.sdk.model.business.BcpHouzzStyle;
import com.zenmetix.android.sdk.model.houzz.HouzzSpace;
import com.zenmetix.android.sdk.model.houzz.HouzzSpaceQueryResult;
import com.zenmetix.android.sdk.network.manager.BCPManager;
import com.zenmetix.android.sdk.network.manager.HouzzSpaceManager;
import com.zenmetix.android.sdk.network.util.NetworkManager;
import com.zenmetix.android.sdk.util.ContextManager;
import com.zenmetix.android.sdk.util.Log;
import com.zenmetix.android.sdk.util.StateUtils.InstanceState;
import com.zenmetix.android.util.ActionBarManager;
import com.zenmetix.android.view.DialogOk;
import com.zenmetix.android.view.HeaderFooterGridView;
import com.zenmetix.android.view.SquareNetworkImageView;
import com.zenmetix.android.view.StyledButton;
import com.zenmetix.android.view.StyledTextView;
import com.squareup.otto.Subscribe;

import org.apache.commons.lang3.StringUtils;

public class IdeasFrag extends BaseListFragment<HouzzSpace> implements ProjectNameProvider, FilterDialog.OnFilter {
    private static final String TAG = IdeasFrag.class.getSimpleName();
    private static final int FETCH_SIZE = 20;
    private static final String HOUZZ_LINK = "http://www.houzz.com";

    public static final String PROJECT_ARG = "projectId";
    public static final String SEARCHTERM_ARG = "searchTerm";
    public static final String CATEGORY_ARG = "category";
    public static final String METROAREA_ARG = "metroArea";
    public static final String STYLE_ARG = "style";

    @InstanceState private String searchTerm = null;
    @InstanceState private String titleBarSearchTerm = null;
    @InstanceState HouzzSpace projectInfo = null;
    @InstanceState String style = null;
    @InstanceState String categoryId = null;
    @InstanceState String metroArea = null;
    private static final int NUMBER_OF_COLUMNS_LIST_VIEW = 1;
    private static final int NUMBER_OF_COLUMNS_GRID_VIEW = 2;
    /**
     * This field is static, so the list or grid choice is shared by every IdeasFrag and outlives
     * any single instance.
     */
    @InstanceState private static int numberOfColumns = NUMBER_OF_COLUMNS_LIST_VIEW;
    @InstanceState private int totalItemCount = 0;

    FilterConfig filterConfig;

    @InjectView(R.id.griddy) HeaderFooterGridView grid;

    ProgressBar footerProgressBar;
    StyledTextView footerMessage;
    View footer;
    StyledButton filterButton;
    RelativeLayout filterStatusLayout;
    StyledTextView filterStatus;

    @Override
    public BackStack getBackStack() {
        return BackStack.HOUZZ;
    }

    @Override
    public Page getAnalyticsPage() {
        // Analytics report a gallery page only when a project was passed in.
        return projectInfo == null? Page.ideasList : Page.ideasGallery;
    }

    @Override
    public String getProjectName() {
        return projectInfo != null ? projectInfo.getTitle() : null;
    }

    /**
     * The tag is used as the argument key, so it should be one of the *_ARG constants that
     * onCreate reads.
     */
    public static IdeasFrag newInstance(String tag, String value) {
        IdeasFrag frag = new IdeasFrag();
        frag.getArgumentsBundle().putString(tag, value);
        return frag;
    }

    public static IdeasFrag newProjectInstance(HouzzSpace project) {
        IdeasFrag frag = new IdeasFrag();
        frag.getArgumentsBundle().putParcelable(PROJECT_ARG, project);
        return frag;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Log.v(TAG, "onCreate()");

        // The page size set here must match FETCH_SIZE, which the loaded-range text assumes for
        // each page.
        setFetchSize(FETCH_SIZE);

        Bundle args = getArguments();
        if (args != null) {
            searchTerm = args.getString(SEARCHTERM_ARG);
            // Both fields start from the same argument. Only titleBarSearchTerm changes when a
            // search is cancelled, so the query keeps the original term.
            titleBarSearchTerm = args.getString(SEARCHTERM_ARG);
            projectInfo = args.getParcelable(PROJECT_ARG);
            categoryId = args.getString(CATEGORY_ARG);
            metroArea = args.getString(METROAREA_ARG);
            style = args.getString(STYLE_ARG);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Log.v(TAG, "onCreateView()");

        View v = inflater.inflate(R.layout.griddy, container, false);
        ButterKnife.inject(this, v);

        // set up first cell as header
        if (projectInfo == null) {
            // The filter header is added only in plain browse mode. Search results get an empty
            // header, and project galleries get the project title header. With no filter header,
            // the filter fields stay null.
            if (searchTerm == null) {
                grid.addHeaderView(getFilterHeader(inflater));
            } else {
                // add an empty header
                grid.addHeaderView(inflater.inflate(R.layout.empty_header, null));
            }
        } else {
            grid.addHeaderView(getProjectHeader(inflater));
        }

        // set up footer
        footer = inflater.inflate(R.layout.list_auto_pagination_footer, null);
        footerProgressBar = (ProgressBar) ButterKnife.findById(footer, R.id.item_spinner);
        footerMessage = (StyledTextView) ButterKnife.findById(footer, R.id.item_list_end);

        View attributionView = footer.findViewById(R.id.houzz_attribution);
        attributionView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(HOUZZ_LINK)));
            }
        });
        grid.addFooterView(footer);

        Log.v(TAG, "onCreateView() numberOfColumns = " +  numberOfColumns);

        grid.setNumColumns(numberOfColumns);
        setup(grid, R.layout.houzz_grid_item, false);

        updateActionBarForMe();

        return v;
    }

    View getFilterHeader(LayoutInflater inflater) {
        View v = inflater.inflate(R.layout.houzz_filter_list_header, null);
        filterStatusLayout = (RelativeLayout) ButterKnife.findById(v, R.id.houzz_filter_status_layout);
        filterStatus = (StyledTextView) ButterKnife.findById(v, R.id.houzz_filter_status);
        filterButton = (StyledButton) ButterKnife.findById(v, R.id.houzz_filter);
        bindFilterButton(filterButton);

        View clearButton = ButterKnife.findById(v, R.id.houzz_filter_clear);
        clearButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                style = null;
                categoryId = null;
                metroArea = null;
                // A FilterConfig built with all nulls marks nothing as selected, so the next time
                // the dialog opens it shows cleared choices. reset() then reloads from the first
                // page.
                filterConfig = new FilterConfig(null, null, null);
                reset();
            }
        });

        return v;
    }

    View getProjectHeader(LayoutInflater inflater) {
        View v = inflater.inflate(R.layout.houzz_grid_header, null);

        TextView title = (TextView) ButterKnife.findById(v, R.id.title);
        TextView viewProfile = (TextView) ButterKnife.findById(v, R.id.image_by);
        title.setText(projectInfo.getTitle());
        viewProfile.setText(projectInfo.getProfessionalName());
        viewProfile.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(projectInfo.getProfessionalProfileLink())));
            }
        });

        return v;
    }

    @Override
    public void updateActionBarForMe() {
        Log.v(TAG, "updateActionBarForMe()");

        ActionBarManager mgr = ((LowesApplication) getActivity().getApplication()).actionBarManager;
        mgr.clear();
        mgr.setCurrentListeningFragment(this);

        // A project gallery uses the project title as its title; every other mode uses the browse
        // label.
        mgr.setTitle(projectInfo == null? getString(R.string.browse_add_ideas_label) : projectInfo.getTitle());

        if (titleBarSearchTerm == null) {
            mgr.setMiddleView(ActionBarManager.MiddleView.TITLE);
            mgr.setMenuItemSearchVisible(true);
        } else {
            setupActionBarForSearch(mgr);
            mgr.setSearchBoxText(titleBarSearchTerm);
            mgr.setMenuItemSearchVisible(false);
        }

        // Only the icon for the other layout is shown, so the action always toggles away from the
        // current mode.
        mgr.setMenuItemGridViewVisible(numberOfColumns == NUMBER_OF_COLUMNS_LIST_VIEW);
        mgr.setMenuItemListViewVisible(numberOfColumns != NUMBER_OF_COLUMNS_LIST_VIEW);
        mgr.refresh();
    }

    @Override
    public boolean onActionBarItemSelected(MenuItem item) {
        boolean handled = true;
        Log.v(TAG, "onActionBarItemSelected()");

        switch (item.getItemId()) {
            case R.id.ab_grid_view:
            case R.id.ab_list_view:
                toggleListGridMode();
                break;
            default:
                Log.v(TAG, "onActionBarItemSelected() search or home selected, action bar itemId = " + item.getItemId());
                handled = super.onActionBarItemSelected(item);
                break;
        }
        return handled;
    }

    @Override
    public void onSearchCancelled() {
        // This is set to an empty string, not null, so a later updateActionBarForMe stays in
        // search-box mode with empty text instead of going back to the title.
        titleBarSearchTerm = "";
    }

    private void toggleListGridMode() {
        Log.v(TAG, "toggleListGridMode() <<Before Toggle>> numberOfColumns = " +  numberOfColumns);
        // The layout flips between one and two columns. Item views read numberOfColumns when they
        // are bound, so the footer is shown or hidden per layout.
        numberOfColumns = numberOfColumns == NUMBER_OF_COLUMNS_LIST_VIEW ? NUMBER_OF_COLUMNS_GRID_VIEW : NUMBER_OF_COLUMNS_LIST_VIEW;
        Log.v(TAG, "toggleListGridMode() <<After Toggle>> numberOfColumns = " +  numberOfColumns);
        ActionBarManager mgr = ((LowesApplication) getActivity().getApplication()).actionBarManager;
        mgr.setMenuItemGridViewVisible(numberOfColumns == NUMBER_OF_COLUMNS_LIST_VIEW);
        mgr.setMenuItemListViewVisible(numberOfColumns != NUMBER_OF_COLUMNS_LIST_VIEW);
        mgr.refresh();
        grid.setNumColumns(numberOfColumns);
    }

    @Override
    public void onResume() {
        super.onResume();
        updateFilterView();
    }

    @Override
    public void initializeItemView(final HouzzSpace value, View view) {
        // A holder is reused when the view already carries one as its tag. Otherwise views are
        // looked up again through ButterKnife.
        Holder holder = (Holder)view.getTag();
        if (holder == null) {
            holder = new Holder(view);
        }

        String imageUrl = value.getThumbUrl2();

        View.OnClickListener clickListener = new View.OnClickListener() {
            public void onClick(View v) {
                activateNewFragment(IdeasDetailFrag.newInstance(value));
            }
        };

        holder.houzzImage.setImageUrl(imageUrl, NetworkManager.getImageLoader());
        holder.houzzImage.setOnClickListener(clickListener);

        // In grid mode the per-item footer with title, credit, save and info is hidden. Its
        // listeners are set only in list mode.
        if (numberOfColumns > NUMBER_OF_COLUMNS_LIST_VIEW) {
            holder.imageFooter.setVisibility(View.GONE);
        } else {
            holder.imageFooter.setVisibility(View.VISIBLE);

            // Inside a project gallery the per-item title and credit text are hidden. The footer
            // space is kept (INVISIBLE, not GONE), so cells keep the same height.
            if (projectInfo == null) {
                holder.projectText.setVisibility(View.VISIBLE);
                holder.title.setText(value.getTitle());
                holder.imageBy.setText(value.getProfessionalName());
            } else {
                holder.projectText.setVisibility(View.INVISIBLE);
            }

            holder.saveIcon.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Saving runs only after authentication. The result arrives as a
                    // HouzzSpaceSaveEvent and is handled in onSavedToMyLowes.
                    runAuthenticated(new Runnable() {
                        @Override
                        public void run() {
                            HouzzSpaceManager.saveToMyLowes(eventId, value);
                        }
                    });
                }
            });

            holder.infoIcon.setOnClickListener(clickListener);

            holder.imageBy.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(value.getProfessionalProfileLink())));
                }
            });
        }
    }

    @Override
    public void startLoadingData(int pagenumber, int fetchSize) {
        footer.setVisibility(View.VISIBLE);

        // The spinner is shown only for later pages. The first page relies on the searching
        // message instead.
        if (pagenumber > 0) {
            footerProgressBar.setVisibility(View.VISIBLE);
        }

        int currCount = getItemCount();
        if (currCount == 0) {
            // filterButton and filterStatusLayout are null unless the filter header was built,
            // hence these checks.
            if (filterButton != null) {
                filterButton.setVisibility(View.GONE);
            }
            footerMessage.setText(getString(R.string.browse_searching));
        } else {
            // The range shown is one-based and capped at the total. For example, with 20 items
            // loaded and 53 in total it reads 21 to 40 of 53. With 40 loaded the cap makes it 41
            // to 53 rather than 41 to 60.
            footerMessage.setText(getString(R.string.browse_items_loaded,
                            currCount + 1,
                            Math.min((currCount + FETCH_SIZE), totalItemCount),
                            totalItemCount));
        }

        HouzzSpaceManager.Query query = new HouzzSpaceManager.Query(eventId, pagenumber, fetchSize);

        // Only one query mode applies, in this order: search term, then project, then filters. The
        // three filters can be combined, and any that are null are left out of the query.
        if (searchTerm != null) {
            query.setSearchTerm(searchTerm);
        } else if (projectInfo != null) {
            query.setProjectId(projectInfo.getProjectId());
        } else {
            if (style != null) {
                query.setStyle(style);
            }
            if (categoryId != null) {
                query.setCategoryId(categoryId);
            }
            if (metroArea != null) {
                query.setMetroArea(metroArea);
            }
        }
        query.submit();
    }

    @Subscribe
    public void onDataLoaded(HouzzSpaceQueryEvent event) {
        // Results are matched by this fragment's eventId, so query events meant for other
        // instances on the shared bus are dropped here.
        if (event.doesNotMatch(eventId))
            return;

        footer.setVisibility(View.GONE);
        footerProgressBar.setVisibility(View.INVISIBLE);

        if (event.isError()) {
            onServiceError(true);
        } else {
            HouzzSpaceQueryResult result = event.getData();
            // The total from each response drives both the loaded-range text and the end-of-list
            // check.
            totalItemCount = result.getTotalItemCount();
            if (totalItemCount == 0) {
                // show dialog
                DialogOk dialog = new DialogOk(getActivity(), getString(R.string.browse_ideas_title),
                        getString(R.string.browse_no_results_msg), null);
                dialog.show();
            }
            finishLoadingData(result.getHouzzSpaces());

            // set all data loaded if total count = items loaded count
            if (getItemCount() == totalItemCount) {
                setAllDataLoaded(true);
                footer.setVisibility(View.VISIBLE);
                footerProgressBar.setVisibility(View.INVISIBLE);
                footerMessage.setText(getString(R.string.browse_items_total_msg, totalItemCount));
            }

            updateFilterView();
        }
    }

    private void updateFilterView() {
        if (filterButton != null) {
            filterButton.setVisibility(View.VISIBLE);
        }
        if (filterStatusLayout != null) {
            if (haveFilteredData()) {
                filterStatus.setText(getString(R.string.houzz_filter_status_msg, totalItemCount));
                filterStatusLayout.setVisibility(View.VISIBLE);
            } else {
                filterStatusLayout.setVisibility(View.GONE);
            }
        }
    }

    private boolean haveFilteredData() {
        // A project gallery counts as filtered data, so the status line shows its total even
        // without any category, area or style.
        return (categoryId != null || metroArea != null || style != null || projectInfo != null);
    }

    @Subscribe
    public void onSavedToMyLowes(final HouzzSpaceSaveEvent event) {
        OnSavedHandler.notifyUser(event, this);
    }

    @Override
    protected boolean searchSupportsAutoComplete() {
        return false;
    }

    @Override
    public void onSearchStringSelected(String query, String value) {
        Log.v(TAG, "onSearchStringSelected()");
        // A chosen search opens a new IdeasFrag in search mode rather than requerying this one.
        activateNewFragment(IdeasFrag.newInstance(SEARCHTERM_ARG, query));
    }

    @Override
    public ListDialog.Configuration getFilterConfig() {
        // The config is built lazily from the current filter values and then kept, so selections
        // made in the dialog survive between openings until the filters are cleared.
        if (filterConfig == null) {
            filterConfig = new FilterConfig(categoryId, metroArea, style);
        }
        return filterConfig;
    }

    @Override
    public void onFilter(ListDialog.Configuration config) {
        Log.v(TAG, "onFilter " + config.getSelection());

        // This cast assumes the dialog returns the same FilterConfig that getFilterConfig
        // supplied.
        filterConfig = (FilterConfig) config;
        categoryId = filterConfig.categories.getSelection();
        metroArea = filterConfig.metroAreas.getSelection();
        style = filterConfig.styles.getSelection();
        reset();
    }

    /**
     * Filter dialog configuration
     */
    static class FilterConfig extends ListDialog.Configuration {
        ListDialog.Section categories;
        ListDialog.Section metroAreas;
        ListDialog.Section styles;

        FilterConfig(String categoryId, String metroArea, String style) {
            // This is a static nested class with no fragment reference, so strings come from
            // ContextManager's context.
            super(ContextManager.getContext().getString(R.string.houzz_filter_title));
            BCPManager mgr = BCPManager.getInstance();
            categories = addNewSection(ContextManager.getContext().getString(R.string.houzz_category));
            for (BcpHouzzCategory cat : mgr.getBcpHouzzCateogries()) {
                String val = cat.getCategoryIdValue();
                // StringUtils.equals handles null, so a null current filter leaves every item in
                // that section unselected.
                categories.addItem(cat.getCategoryIdName(), val, StringUtils.equals(val, categoryId));
            }

            metroAreas = addNewSection(ContextManager.getContext().getString(R.string.houzz_metro_area));
            for (BcpHouzzMetroArea metro : mgr.getBcpHouzzMetroAreas()) {
                String cd = metro.getMetroAreaValue();
                metroAreas.addItem(metro.getMetroAreaName(), cd, StringUtils.equals(cd, metroArea));
            }

            styles = addNewSection(ContextManager.getContext().getString(R.string.houzz_style));
            for (BcpHouzzStyle style2 : mgr.getBcpHouzzStyles()) {
                String cd = style2.getStyleValue();
                styles.addItem(style2.getStyleName(), cd, StringUtils.equals(cd, style));
            }
        }
    }

    public static class Holder {
        @InjectView(R.id.houzz_image)
        SquareNetworkImageView houzzImage;
        @InjectView(R.id.project_text)
        View projectText;
        @InjectView(R.id.image_footer)
        View imageFooter;
        @InjectView(R.id.title)
        TextView title;
        @InjectView(R.id.image_by)
        TextView imageBy;
        @InjectView(R.id.save_icon)
        ImageView saveIcon;
        @InjectView(R.id.info_icon)
        ImageView infoIcon;

        Holder(View view){
            ButterKnife.inject(this, view);
        }
    }
}
