package com.zenmetix.android.controller.weeklyad;

import android.app.Application;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.zenmetix.android.LowesApplication;
import com.zenmetix.android.R;
import com.zenmetix.android.analytics.Page;
import com.zenmetix.android.analytics.providers.PromotionIdProvider;
import com.zenmetix.android.controller.base.BaseListFragment;
import com.zenmetix.android.controller.root.BackStack;
import com.zenmetix.android.controller.root.MainActivity;
import com.zenmetix.android.sdk.eventbus.events.weeklyad.WeeklyAdsCategoriesEvent;
import com.zenmetix.android.sdk.model.weeklyad.WeeklyAd;
import com.zenmetix.android.sdk.model.weeklyad.WeeklyAdCategory;
import com.zenmetix.android.sdk.network.manager.StoreManager;
import com.zenmetix.android.sdk.network.manager.WeeklyAdManager;
import com.zenmetix.android.sdk.util.Log;
import com.zenmetix.android.util.ActionBarManager;
import com.zenmetix.android.util.ActionBarManager.MiddleView;
import com.zenmetix.android.view.DialogOk;
import com.zenmetix.android.view.DialogOk.DialogResultHandler;
import com.squareup.otto.Subscribe;

import java.util.ArrayList;

/**
 * Weekly Ads - This screen shows a list of departments (product categories). You can click on a
 * department to see the items in that department that are in the Weekly Ad. You can also click
 * "View all items" to see all the items from the Weekly Ad.
 *
 */
public class WeeklyAdsDepartmentsFragment extends BaseListFragment<WeeklyAdCategory> implements PromotionIdProvider {
	private static final String WEEKLY_AD_ARG = "weeklyAdArg";
    /**
     * This tag carries the catalog detail fragment's class name, so log lines from this screen
     * appear under that name.
     */
    final static String TAG = WeeklyAdsCatalogDetailFragment.class.getSimpleName();

	WeeklyAd weeklyAd;
	TextView viewAllButton;
	/**
	 * Refilled in place on each categories event, so the same list handed to the items screen by
	 * "All items" holds whatever was loaded at the time of the click.
	 */
	ArrayList<WeeklyAdCategory> categories = new ArrayList<>();
	
	private ListView listView;
	/**
	 * Sum of the category counts from the last successful load, e.g. counts 3, 5 and 2 give 10.
	 */
	private int totalItems;  
	
	public static WeeklyAdsDepartmentsFragment newInstance(WeeklyAd weeklyAd) {
        WeeklyAdsDepartmentsFragment f = new WeeklyAdsDepartmentsFragment();
        f.getArgumentsBundle().putParcelable(WEEKLY_AD_ARG, weeklyAd);
        return f;
    }

    @Override
    public BackStack getBackStack() {
        return BackStack.WEEKLY_AD;
    }
    
    @Override
    public String getPromotionId() {
        // Reads the ad restored in onCreate, so this fails if called before onCreate has run.
        return weeklyAd.getPromotionId(); 
    }
    
    @Override
    public Page getAnalyticsPage() {
    	return Page.weeklyAdDepartment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    	// The ad comes only from the arguments bundle set by newInstance, so it survives
    	// recreation without instance state.
    	weeklyAd = getArgumentsBundle().getParcelable(WEEKLY_AD_ARG);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_weekly_ads_departments, container, false);  	
    	
		listView = ButterKnife.findById(view, R.id.weekly_ads_categories_listview );
		listView.setFooterDividersEnabled(false);
        
		//Create the header and View All button
		LinearLayout viewAllButtonContainer = (LinearLayout) inflater.inflate(R.layout.fragment_weekly_ads_departments_header, null);
		viewAllButton = ((TextView) viewAllButtonContainer.findViewById(R.id.weekly_ads_view_all_items));
		viewAllButton.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				Log.d(TAG+".viewAllButton.setOnClickListener()", "Categories: "+categories.toString());
                // Empty category id and name mean "all items"; the category list is passed so the
                // items screen can offer a department filter.
                activateNewFragment( WeeklyAdsItemsFragment.newInstance( weeklyAd, "", "", categories) );
			}
		});
        // The header and footer are added after setup, so any position handling in the base class
        // must allow for the extra header row.
        setup( listView, R.layout.viewholder_weekly_ads_category, true );
        setHeaderView(viewAllButtonContainer);
		listView.addFooterView(inflater.inflate(R.layout.viewholder_empty_spacing, null)); //Add a space below the button

        // Display Prices Valid date range
        TextView footer = ButterKnife.findById(view, R.id.prices_valid_footer );
        footer.setText( new PricesValidBuilder( weeklyAd ) );

        // Update the View All button and the Action Bar
        updateViewAllButton();
        updateActionBarForMe();

        return view;
    }  

	
    private void fetchCategories() {
    	String storeId = StoreManager.getInstance().getCurrentStore().getStoreId();
    	// The request is tagged with eventId; results come back on the event bus and are matched
    	// in onDataLoaded.
    	WeeklyAdManager.getInstance().fetchCategories(eventId, storeId, weeklyAd.getPromotionId());
    }
    
	@Override
	public void startLoadingData(int pageIndex, int pageSize) {
		fetchCategories();
	}
    
    @Subscribe
    public void onDataLoaded( WeeklyAdsCategoriesEvent event ) {
        // Other screens share the bus, so events for other requests are dropped here.
        if (event.doesNotMatch(eventId)) {
            return;
        }
        if (event.isError()) {
        	String title = getString(R.string.title_oops);
        	String message = getString(R.string.error_message_section_unavailable);
        	DialogOk dialog = new DialogOk(getActivity(), title, message, new DialogOk.DialogResultHandler() {
				
				@Override
				public void finishOk() {
					((MainActivity)getActivity()).onBackPressed();
					
				}
			});
        	dialog.show();
        }
        else {
        	// Clearing first keeps a repeated load from doubling the list.
        	categories.clear();
        	categories.addAll( event.getData() );
        	
        	//Calculate the number of items
        	totalItems = 0;
        	for(WeeklyAdCategory c : categories) {
        		totalItems += c.getCount();
        	}
        	
        	updateViewAllButton();
	        finishLoadingData( categories );
	        // All categories arrive in one response, so no more pages are requested.
	        setAllDataLoaded(true);
        }
    }
	    
	private void updateViewAllButton() {
		//Use the text "All items"
		String buttonText = getString(R.string.all_items);
		viewAllButton.setText( buttonText );
	}
	    


    @Override
    public void initializeItemView( final WeeklyAdCategory category, View convertView ) {
		TextView categoryTextView = ButterKnife.findById(convertView, R.id.seven_digit_item_number);
		categoryTextView.setText(category.getName());
    }

    @Override
    public void onItemClick( int pos, WeeklyAdCategory category ) {
        activateNewFragment( WeeklyAdsItemsFragment.newInstance( weeklyAd, category.getCategoryId(), category.getName(), null ) );
    }


   @Override
    public void updateActionBarForMe() {
	    Application application = getActivity().getApplication();
	    ActionBarManager actionBarManager = ((LowesApplication) application).actionBarManager;
	    // Clearing first drops elements left by the previous fragment before this screen's title
	    // is set.
	    actionBarManager.clear();  				// Clear and Update the default action bar elements
	    actionBarManager.setCurrentListeningFragment(this);
	    actionBarManager.setTitle(getString(R.string.weekly_ads));
	    actionBarManager.setMiddleView( ActionBarManager.MiddleView.TITLE );
	    actionBarManager.refresh();
    }
}
