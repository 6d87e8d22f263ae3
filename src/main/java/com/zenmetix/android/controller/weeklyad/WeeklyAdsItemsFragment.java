package com.zenmetix.android.controller.weeklyad;

import android.app.Application;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.zenmetix.android.LowesApplication;
import com.zenmetix.android.R;
import com.zenmetix.android.analytics.Page;
import com.zenmetix.android.analytics.providers.PromotionIdProvider;
import com.zenmetix.android.controller.base.BaseListFragment;
import com.zenmetix.android.controller.base.FilterDialog;
import com.zenmetix.android.controller.base.ListDialog;
import com.zenmetix.android.controller.base.SortDialog;
import com.zenmetix.android.controller.root.BackStack;
import com.zenmetix.android.controller.shop.ProductHolder;
import com.zenmetix.android.controller.shop.ShopProductDetailFrag;
import com.zenmetix.android.controller.storemap.InteractiveStoreMapActivity;
import com.zenmetix.android.sdk.eventbus.events.weeklyad.WeeklyAdsBrandsEvent;
import com.zenmetix.android.sdk.eventbus.events.weeklyad.WeeklyAdsItemLookupEvent;
import com.zenmetix.android.sdk.model.product.Product;
import com.zenmetix.android.sdk.model.weeklyad.WeeklyAd;
import com.zenmetix.android.sdk.model.weeklyad.WeeklyAdBrand;
import com.zenmetix.android.sdk.model.weeklyad.WeeklyAdCategory;
import com.zenmetix.android.sdk.model.weeklyad.WeeklyAdPageItem;
import com.zenmetix.android.sdk.network.manager.StoreManager;
import com.zenmetix.android.sdk.network.manager.WeeklyAdManager;
import com.zenmetix.android.sdk.network.manager.WeeklyAdManager.ItemQuery;
import com.zenmetix.android.sdk.util.Log;
import com.zenmetix.android.sdk.util.StateUtils;
import com.zenmetix.android.util.ActionBarManager;
import com.zenmetix.android.util.ActionBarManager.MiddleView;
import com.zenmetix.android.view.DialogOk;
import com.squareup.otto.Subscribe;

import java.util.ArrayList;

import org.apache.commons.lang3.StringUtils;

/**
 * This shows a list of products that are part of a particular Weekly Ad, with the ability to 
 * filter or sort the list. You get here by choosing a department or "All items" from the 
 * WeeklyAdsDepartmentsFragment. You pass in the Weekly Ad and maybe a category and a list of
 * categories for the filter.
 * 
 */
public class WeeklyAdsItemsFragment extends BaseListFragment<Product> implements PromotionIdProvider, FilterDialog.OnFilter, SortDialog.OnSort {
	    private static final String TAG = WeeklyAdsItemsFragment.class.getSimpleName();
	    public static final int FETCH_SIZE = 25;
	    private static final String WEEKLY_AD_ARG = "weeklyAdArg";
	    private static final String CATEGORY_ARG = "categoryArg";
	    private static final String CATEGORY_NAME_ARG = "categoryNameArg";
	    private static final String CATEGORY_LIST_ARG = "categoryListArg";
	    
	    private WeeklyAd weeklyAd;
	    /**
	     * Null means brands have not been requested; it becomes an empty list as soon as the
	     * request is sent, so it is fetched only once per instance.
	     */
	    private ArrayList<WeeklyAdBrand> brands = null; //The brands available in this product list
	    /**
	     * Null when a single department was chosen; then the filter dialog has no department
	     * section.
	     */
	    private ArrayList<WeeklyAdCategory> categories = null; //The categories available in this product list
	    private String categoryId, categoryName; //The category the user selected from a Department list
		/**
		 * Restored with instance state, unlike categoryId, which comes from the arguments.
		 */
		@StateUtils.InstanceState String filterCategoryId; //The category the user selected from within a Product list
	    @StateUtils.InstanceState String brandId; //The brand ID the user selected from within a Product list
	    private String searchType; //The last search action (filter or sort), shown in the error message
        @StateUtils.InstanceState
        ListDialog.Configuration filterConfig = null; //Configuration for a filter dialog.
        @StateUtils.InstanceState
        ListDialog.Configuration sortConfig; //Configuration for a sort dialog.
		@StateUtils.InstanceState private String sortBy;
        private ActionBarManager actionBarManager;

		@InjectView(R.id.prices_valid_footer) TextView pricesValid;
		@InjectView(R.id.fragment_shop_list_empty_message) TextView emptyMessage; //Displays a message if 0 items found
		@InjectView(R.id.fragment_shop_list_filter_layout) View filterLayout; //Layout showing "results filtered by brand"
		@InjectView(R.id.fragment_shop_list_filter_text) TextView filterMsg; //Shows "results filtered by"
		@InjectView(R.id.fragment_shop_list_filter_button) View filterButton; //Filter button image
		@InjectView(R.id.fragment_shop_list_sort_button) View sortButton; //Sort button image
        @InjectView(R.id.prices_valid_footer_layout) View pricesValidFooter;
		private ListView listView;

		public static WeeklyAdsItemsFragment newInstance(WeeklyAd weeklyAd, String categoryId, String categoryName, ArrayList<WeeklyAdCategory> categories) {
            WeeklyAdsItemsFragment f = new WeeklyAdsItemsFragment();
            f.getArgumentsBundle().putParcelable(WEEKLY_AD_ARG, weeklyAd);
            f.getArgumentsBundle().putString(CATEGORY_ARG, categoryId);
            f.getArgumentsBundle().putString(CATEGORY_NAME_ARG, categoryName);
            // Null is stored as is when opened from a single department.
            f.getArgumentsBundle().putParcelableArrayList(CATEGORY_LIST_ARG, categories);
            return f;
        }

        @Override
        public BackStack getBackStack() {
            return BackStack.WEEKLY_AD;
        }

        /**
         * Return the category name if a category was passed in.
         *
         * @return the category name, or null if no category was passed in
         */
        public String getDepartmentName() {
        	// Checks the id, not the name, because onCreate gives a blank name a fallback string.
        	if(categoryId != null) {
        		return categoryName;
        	}
    		return null;
        }

        /**
         * Return the page name for the type of page that we are viewing:
         * the products of a department if a category was passed in, otherwise all products.
         *
         * @return the analytics page
         */
        public Page getAnalyticsPage() {
        	if(categoryId != null) {
        		return Page.weeklyAdDepartmentProducts;
        	}
        	return Page.weeklyAdAllProducts;
        }

        @Override
        public String getPromotionId() {
            return weeklyAd.getPromotionId(); 
        }
	    
	    @Override public void onCreate( Bundle savedInstanceState ) {
	        super.onCreate( savedInstanceState );
	        // Must be set before the base class loads the first page of 25.
	        super.setFetchSize(FETCH_SIZE);
	        // Null keeps the generic error message until a filter or sort is applied.
	        searchType = null;
	    	weeklyAd = getArgumentsBundle().getParcelable(WEEKLY_AD_ARG);
	    	categoryId = getArgumentsBundle().getString(CATEGORY_ARG);
	    	categoryName = getArgumentsBundle().getString(CATEGORY_NAME_ARG);
	    	categories = getArgumentsBundle().getParcelableArrayList(CATEGORY_LIST_ARG);
	    	if(StringUtils.isBlank(categoryName)) {
	    		// A blank name is replaced so the action bar title is never empty.
	    		categoryName = getString(R.string.weekly_ad_all_departments);
	    	}
	    }
	    
	    /**
	     * Return the category ID passed in as an argument.
	     * 
	     * @return the category ID the user clicked (from a list of departments like "Lawn & Garden")
	     */
	    public String getBrand() {
        	return categoryId; //This is the category passed in
        }

		@Override public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
			View view = inflater.inflate( R.layout.fragment_weekly_ads_items, null );
            listView = (ListView) view.findViewById(R.id.fragment_shop_list_listview);
            // The header is added before setup, unlike on the departments screen.
            listView.addHeaderView(inflater.inflate(R.layout.weekly_ads_items_header, null));
            listView.addFooterView(inflater.inflate(R.layout.viewholder_empty_spacing, null)); //Add a space above the ad footer
            setup( listView, R.layout.viewholder_product_list_item, true );
			// Injects the annotated views; they must exist before the visibility and text calls
			// below.
			ButterKnife.inject(this, view);
			emptyMessage.setVisibility(View.GONE);
		    pricesValid.setText( new PricesValidBuilder( weeklyAd ) );
		    
		    view.findViewById(R.id.fragment_shop_list_remove_filter_button).setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					// Empty strings, not null, so the isBlank checks treat the filter as cleared.
					brandId = "";
					filterCategoryId = "";
					// Fails if the filter dialog was never opened, since filterConfig is created
					// lazily.
					filterConfig.clearSelection();
					onTrackPageView();
					// Reloads from the first page with the filters cleared.
					reset();
				}
			});
		    
			updateLayout();
            updateActionBarForMe();
		    bindFilterButton( filterButton );
		    bindSortButton( sortButton );
		    // Must run after updateActionBarForMe, which assigns actionBarManager.
		    updateTitle();
			return view;
		}
		
		@Override
		public void onDestroyView() {
			super.onDestroyView();
			ButterKnife.reset(this);
		}
		
		private String getQueryCategoryId() {
			//Use categoryId if it has a value, else filterCategoryId if it has a value, else an empty string
			return StringUtils.isNotBlank(categoryId) ? categoryId : (StringUtils.isNotBlank(filterCategoryId) ? filterCategoryId : "");
		}
		
		@Override public void startLoadingData( int pageIndex, int pageSize ) {
			emptyMessage.setVisibility(View.GONE);
			String storeId = StoreManager.getInstance().getCurrentStore().getStoreId();
			WeeklyAdManager.ItemQuery itemQuery = new WeeklyAdManager.ItemQuery(eventId, storeId, pageIndex, pageSize).setPromotionCode(weeklyAd.getPromotionCode());
			if(StringUtils.isNotBlank( getQueryCategoryId() ) ) {
				itemQuery.setCategoryId( getQueryCategoryId() );
			}
			if(StringUtils.isNotBlank(brandId)) {
				itemQuery.setBrandId( brandId );
			}
			if(StringUtils.isNotBlank(sortBy)) {
				itemQuery.setSortBy(sortBy);
			}
			itemQuery.submit();
			// Brands are requested once with the first page; later pages and resets reuse the
			// list.
			if(brands == null) {
				brands = new ArrayList<WeeklyAdBrand>();
				WeeklyAdManager.getInstance().fetchBrands(eventId, storeId, weeklyAd.getPromotionCode());
			}
		}

	    @Subscribe
	    public void onItemsLoaded( WeeklyAdsItemLookupEvent event ) {
	        if (event.doesNotMatch(eventId)) {
	            return;
	        }
	        if(event.isError()) {
	            Log.e(TAG, "Error loading items "+event.getErrorData().toString());
	            // searchType is "filter" or "sort" only after a user action, so the message names
	            // the action that failed.
	            if(searchType != null) {
	            	onServiceError( true, getString(R.string.title_oops), getString(R.string.error_message_service, searchType) );
	            } 
	            else {
	            	onServiceError(true);
	            }
	        }
	        else {
	    		// Cleared after success so a later paging error shows the generic message.
	    		searchType = null;
	    		ArrayList<Product> products = new ArrayList<Product>();
	    		ArrayList<WeeklyAdPageItem> items = event.getData();
	    		for(WeeklyAdPageItem item : items) {
	    			Product product = item.getProduct();
	    			// Page items without a product are skipped, so a page can hold fewer than 25
	    			// rows.
	    			if(product != null) {
	    				products.add(product);
	    			}
	    		}
	            Log.v( TAG, "onItemsLoaded "+products.size() );      
	            finishLoadingData(products);
	            updateLayout();
	        }
	    }

		@Subscribe
	    public void onBrandsLoaded( WeeklyAdsBrandsEvent event ) {
	        if (event.doesNotMatch(eventId)) {
	            return;
	        }
	        if(event.isError()) {
	            Log.e(TAG, "Error loading brands "+event.getErrorData().toString());
	        }
	        else {
	            // Fills the list created in startLoadingData; it is non-null whenever a matching
	            // event arrives.
	            brands.clear();
	        	//List the brands in the order returned.
	        	brands.addAll( event.getData() );
	        }
	    }
		
	    private void updateLayout() {
			if(StringUtils.isBlank(brandId) && StringUtils.isBlank(filterCategoryId)) {
				filterLayout.setVisibility(View.GONE);
			}
			else {
				filterLayout.setVisibility(View.VISIBLE);
	            filterMsg.setText(getString(R.string.result_message_shop_filter, getItemCount()));
			}
	    	// Zero items hides the price footer and dividers and shows a message chosen by whether
	    	// a brand filter is set.
	    	if(getItemCount() == 0) {
	            emptyMessage.setVisibility(View.VISIBLE);
	            listView.setDividerHeight(0);
	            if(StringUtils.isBlank(brandId)) {
		            emptyMessage.setText(R.string.no_items_in_dept);
	            }
	            else {
		            emptyMessage.setText(R.string.no_items_at_all);
	            }
	            pricesValidFooter.setVisibility(View.GONE);
	    	}
	    	else {
	    		pricesValidFooter.setVisibility(View.VISIBLE);
	            emptyMessage.setVisibility(View.GONE);
	            listView.setDividerHeight( 1 );
	    	}
	    	// With zero or one item, filtering and sorting have nothing to act on, so the buttons
	    	// are hidden.
	    	if(getItemCount() < 2) {
	    		listView.setHeaderDividersEnabled(false);
	    		filterButton.setVisibility(View.GONE);
	    		sortButton.setVisibility(View.GONE);
	    	}
	    	else {
	    		listView.setHeaderDividersEnabled(true);
	    		filterButton.setVisibility(View.VISIBLE);
	    		sortButton.setVisibility(View.VISIBLE);
	    	}
	    }
	    
	    @Override public void initializeItemView( final Product product, View convertView ) {
	    	Log.v(TAG, "initializeItemView()");
	    	// Rows are recycled; the holder stored in the tag is reused so only the product
	    	// changes.
	    	InStockProductHolder holder = (InStockProductHolder) convertView.getTag();
	    	if(holder == null) {
	    		holder = new InStockProductHolder(this, convertView);
	    		convertView.setTag(holder);
	    	}
	    	holder.setProduct(product);
	    }

        @Override
        public void onItemClick( int pos, Product product ) {
            activateNewFragment( ShopProductDetailFrag.newInstance( product, null, PricesValidBuilder.getDatePart(weeklyAd.getSaleEndDate())) );
        }

        @Override
        public void updateActionBarForMe() {
            Application application = getActivity().getApplication();
 		    actionBarManager = ((LowesApplication) application).actionBarManager;
            actionBarManager.clear();                   // Clear and Update the default action bar elements
            actionBarManager.setCurrentListeningFragment(this);
            actionBarManager.setMiddleView( ActionBarManager.MiddleView.TITLE );
            actionBarManager.refresh();
        }

        private void updateTitle(){
            actionBarManager.updateTitle(categoryName);
        }

        @Override
        public ListDialog.Configuration getFilterConfig() {
            // Built once from the brands loaded so far; brands that arrive later are not added.
            if (filterConfig != null) {
                return filterConfig;
            }
            filterConfig = new ListDialog.Configuration( getString(R.string.results_one_filter_message) );
            ListDialog.Section brandSection = filterConfig.addNewSection( getString(R.string.brands) );
            for (WeeklyAdBrand brand : brands) {
                brandSection.addItem( brand.getName(), " (" + brand.getCount() + ")", brand.getBrandId());
            }
            if(categories != null) {
	            ListDialog.Section categorySection = filterConfig.addNewSection( getString(R.string.departments) );
	            for (WeeklyAdCategory cat : categories) {
	                categorySection.addItem( cat.getName(), " (" + cat.getCount() + ")", cat.getCategoryId());
	            }
            }
            return filterConfig;
        }

        @Override
        public void onFilter( ListDialog.Configuration config ) {
            filterConfig = config;
        	// Section 0 is always brands; section 1 exists only when a category list was passed
        	// in.
        	brandId = filterConfig.getSection(0).getSelection();
        	if( categories != null && config.getSections().size() > 1 ) {
        		filterCategoryId = config.getSection(1).getSelection();
        	}
        	searchType = "filter";
        	// Filtering is tracked as a page view; sorting is not.
        	onTrackPageView();
        	reset();
        }

        /**
         * Get the Sort By configuration for initializing the SortDialog View
         *
         * @return An object containing data used to display Sort By values in the SortDialog
         */
        @Override
        public ListDialog.Configuration getSortConfig() {
            if (sortConfig == null) {
                sortConfig = new ListDialog.Configuration( getString(R.string.sort_header) );
                // The codes are sort values sent with the item query; the last item is marked as
                // the default selection.
                sortConfig.addNewSection()
                          .addItem( getString(R.string.sort_relevance), "1")
                          .addItem( getString(R.string.brands), "8")
                          .addItem( getString(R.string.sort_price), "9")
                          .addItem( getString(R.string.sort_name), "21", true);
            }
            return sortConfig;
        }

        @Override
        public void onSort(ListDialog.Configuration config) {
            this.sortConfig = config;
        	sortBy = sortConfig.getSelection();
        	searchType = "sort";
        	reset();
        }
        
	    /** Inventory layout of a single row (item) in the list, and the User Interactions */
	    static class InStockProductHolder extends ProductHolder {
	    
	    	/**
	    	 * Holds the fragment to reach its activity for the store map and dialog.
	    	 */
	    	private final WeeklyAdsItemsFragment fragment;
	    	
	    	InStockProductHolder(WeeklyAdsItemsFragment fragment, View itemView) {
	    		super(itemView);
				this.fragment = fragment;
			}
			
		    @Override
		    public void onLocationClick() {
		        InteractiveStoreMapActivity.start(fragment.getActivity(), product);
		    }
		    
		    
		    @Override
		    public void onQuestionMarkClick() {
			    new DialogOk(fragment.getActivity(), R.string.shop_qoh_note, R.string.shop_qoh_note_description, null).show();
		    }
	    }
}
