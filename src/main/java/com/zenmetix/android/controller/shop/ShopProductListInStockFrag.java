package com.zenmetix.android.controller.shop;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.zenmetix.android.R;
import com.zenmetix.android.analytics.AnalyticsManager;
import com.zenmetix.android.analytics.Page;
import com.zenmetix.android.controller.giftcard.GiftCardDetailFrag;
import com.zenmetix.android.controller.storelocator.StoreDetailFrag;
import com.zenmetix.android.controller.storelocator.StoreFindFrag;
import com.zenmetix.android.controller.storemap.InteractiveStoreMapActivity;
import com.zenmetix.android.sdk.eventbus.events.products.WayfindingProductLookupEvent;
import com.zenmetix.android.sdk.eventbus.events.store.CurrentStoreLoadedEvent;
import com.zenmetix.android.sdk.model.giftcard.GiftCard;
import com.zenmetix.android.sdk.model.product.MetaProduct;
import com.zenmetix.android.sdk.model.product.Product;
import com.zenmetix.android.sdk.model.product.ProductListResult;
import com.zenmetix.android.sdk.model.taxonomy.Breadcrumb;
import com.zenmetix.android.sdk.network.manager.BCPManager;
import com.zenmetix.android.sdk.network.manager.ProductsManager;
import com.zenmetix.android.sdk.network.manager.StoreManager;
import com.zenmetix.android.sdk.util.Log;
import com.zenmetix.android.util.ActionDialHelper;
import com.zenmetix.android.view.DialogOk;
import com.zenmetix.android.view.StyledTextView;
import com.squareup.otto.Subscribe;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Fragment containing a list of products in stock in the current store that
 * match a search string.
 * 
 */
public class ShopProductListInStockFrag extends ProductListFragment {
	/**
	 * Log tag shared by every log call here and passed to the dial helper in helpNumberClicked.
	 */
	private static final String TAG = ShopProductListInStockFrag.class.getSimpleName();
	
	/** Arguments key for the search string */
	private static final String BUNDLE_KEY_SEARCH_STRING = "searchString";
	
	/**
	 * Label passed with every location-click analytics event from this list, both from the header
	 * meta rows and from item rows.
	 */
	private static final String IN_STOCK_PRODUCT_LIST = "In-Stock Product List";
	/**
	 * Category id set on the GiftCard built in onItemClick; it is a fixed value, not read from the
	 * product.
	 */
	private static final String GIFT_CARD_CAT_ENTRY_ID = "4294625950";
	
	/**
	 * Lets the first onResume skip the refresh check, because the initial load is already under
	 * way at that point and lastDataLoadMillis is still zero.
	 */
	private boolean firstLaunch = true;
	/**
	 * Set on every successful result; needProductRefresh measures the refresh interval from this
	 * time.
	 */
	private long lastDataLoadMillis;
	
	LinearLayout mNoProductsContainer;
	StyledTextView mNoProductsMsg;
	TextView mHelpTelephoneLink;
	
	LinearLayout mHeaderView;
	StyledTextView mHeaderStoreName;
	StyledTextView mHeaderChangeStoreButton;
	LinearLayout mFirstMetaProductRow;
	StyledTextView mFirstMetaProductName;
	View mFirstMetaProductRowLine;
	LinearLayout mSecondMetaProductRow;
	StyledTextView mSecondMetaProductName;
	View mSecondMetaProductRowLine;
	
	ProgressBar mFooterProgressBar;
	StyledTextView mFooterTv;
	
	/**
	 * Holds the "none found" message so it can be shown again when the view is recreated; null
	 * means the last result had items.
	 */
	private String noMatchingProducts;
	/**
	 * Filled from the first result only; later pages never replace it. The header shows at most
	 * the first two entries.
	 */
	private List<MetaProduct> mMetaProducts = new ArrayList<>();
	private List<Breadcrumb> breadcrumbs = Collections.emptyList();
	/**
	 * Meta products and breadcrumbs are taken from the first page only, so later pages cannot
	 * change the header.
	 */
	private boolean firstResult = true;
	
	
	/**
	 * A null searchString is logged and left out of the arguments, so onCreate then reads null as
	 * the search term.
	 */
	public static ShopProductListInStockFrag newInstance(String searchString) {
		ShopProductListInStockFrag frag = new ShopProductListInStockFrag();
		Bundle b = new Bundle();
		if (searchString == null) {
			Log.e(TAG, "searchString is null!");
		} else {
			b.putString(BUNDLE_KEY_SEARCH_STRING, searchString);
		}
		frag.setArguments(b);
		return frag;
	}


	@Override
	public Page getAnalyticsPage() {
		return Page.productSearch;
	}
	
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Log.v(TAG, "onCreate()");

		// Each page request asks for 20 products.
		setFetchSize(20);
		
		// Throws if the fragment was not built through newInstance, because getArguments() would
		// then be null.
		searchString = getArguments().getString(BUNDLE_KEY_SEARCH_STRING);
	}
	
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		Log.v(TAG, "onCreateView()");
		// The header and footer must be added before setup() attaches the adapter. Adding them
		// afterwards can fail on older ListView versions.
		View v = inflater.inflate(R.layout.shop_product_list_instock_frame, container, false);
		ListView lv = (ListView) v.findViewById(R.id.item_list);
		
		// header view
		lv.addHeaderView(inflater.inflate(R.layout.instock_product_list_header, null));
		
		// footer view
		lv.addFooterView(inflater.inflate(R.layout.loading_more_list_footer, null));
		
		// standard list config
		setup(lv, R.layout.instock_product_list_item, true);
		
		// view injections
		ButterKnife.inject(this, v);
		
		// initialize dynamic fields
		mHelpTelephoneLink.setText(getString(R.string.shop_product_list_help_telephone_link_text, BCPManager.getInstance().getCustomerCarePhoneNumber()));
		// Called before any data has arrived, so it shows the store name and only the meta rows
		// kept from an earlier result.
		updateMetaProductViews();
		updateFooterViews();
		
		// preserve "no products found" state
		if (noMatchingProducts != null) {
			mNoProductsContainer.setVisibility(View.VISIBLE);
			mNoProductsMsg.setText(noMatchingProducts);
		}
		
		return v;
	}
	
	
	public void storeNameClicked(View v) {
		Log.v(TAG, "storeNameClicked()");
		activateNewFragment(StoreDetailFrag.newInstance(StoreManager.getInstance().getCurrentStore(), true));
	}
	
	
	public void changeStoreClicked(View v) {
		Log.v(TAG, "changeStoreClicked()");
		activateNewFragment(StoreFindFrag.newModalInstance());
	}
	
	
	public void firstMetaProductClicked(View v) {
		Log.v(TAG, "firstMetaProductClicked()");
		// Only reachable when the first row is visible, which updateMetaProductViews allows only
		// when at least one meta product exists.
		final MetaProduct mp0 = mMetaProducts.get(0);
		
		// analytics
		AnalyticsManager.getInstance().locationClicked(IN_STOCK_PRODUCT_LIST, mp0);
		
		InteractiveStoreMapActivity.start(getActivity(), mp0);
	}
	
	
	public void secondMetaProductClicked(View v) {
		Log.v(TAG, "secondMetaProductClicked()");
		// Only reachable when the second row is visible, which requires at least two meta
		// products.
		final MetaProduct mp1 = mMetaProducts.get(1);
		
		// analytics
		AnalyticsManager.getInstance().locationClicked(IN_STOCK_PRODUCT_LIST, mp1);
		
		InteractiveStoreMapActivity.start(getActivity(), mp1);
	}
	

	public void helpNumberClicked(View v) {
		Log.v(TAG, "helpNumberClicked()");
		// ask helper do deal with this
		ActionDialHelper.dialCustomerCarePhoneNumber(TAG, this);
	}
	
	
	@Override
	public void startLoadingData(int page, int pageSize) {
		Log.v(TAG, "startLoadingData()");
		// Results come back as a WayfindingProductLookupEvent tagged with eventId;
		// wayfindingProductsRetrieved ignores events carrying any other id.
		ProductsManager.lookupWayfindingProductsBySearchTerm(eventId, searchString, page, pageSize, true);
	}
	
	
	/**
	 * Refresh the view because we've changed to a different store.
	 * 
	 * @param event - containing resulting store data
	 */
	@Subscribe
	public void onStoreLocationChange(final CurrentStoreLoadedEvent event) {
		// Events with a null store are ignored and leave the current list unchanged.
		Log.v(TAG, "onStoreLocationChange()");
		if (event.store != null) {
			// verify that BCPManager still says we can show this page
			if (BCPManager.getInstance().canDisplayInStockListPage(null)) {
				// update the header store name
				mHeaderStoreName.setText(event.store.getStoreName());
				// all changes necessitate a full list reset
				firstResult = true;
				reset();
			} else {
				// this page may no longer be shown -- hand the search back to the parent
				Log.v(TAG, "onStoreLocationChange() -- BCPManager canDisplayInStockListPage is now FALSE!");
				((ShopProductListFrameFrag) getParentFragment()).onSearchStringSelected(searchString, null);
			}
		}
	}
	
	
	@Subscribe
	public void wayfindingProductsRetrieved(final WayfindingProductLookupEvent event) {
		Log.v(TAG, "wayfindingProductsRetrieved()");
		// Other screens share the bus, so results requested by another screen are dropped here.
		if (event.doesNotMatch(eventId)) {
			return;
		} else if (event.isError()) {
			// delegate to parent to show error
			onServiceError(false);
		} else {
			// A null result does nothing at all: the footer is not updated and no load-finished
			// report is sent.
			final ProductListResult result = event.getData();
			if (result != null) {
				final List<Product> products = result.getProductList();
				
				if (firstResult) {
					firstResult = false;
					mMetaProducts = result.getMetaProductList();
					breadcrumbs = result.getBreadcrumbList();
				}
				
				// maintain the timestamp when last data load triggered
				lastDataLoadMillis = System.currentTimeMillis();
				
				// delegate to parent
				finishLoadingData(products);
				// update total results
				totalResults = products.size();
				
				// analytics
				AnalyticsManager.getShopInstance().trackProductSearch(getAnalyticsPage(), this);
				
				// handle no-products case
				if (getItemCount() == 0) {
					// With no items, both meta rows are hidden even if meta products were
					// returned.
					mFirstMetaProductRow.setVisibility(View.GONE);
					mFirstMetaProductRowLine.setVisibility(View.GONE);
					mSecondMetaProductRow.setVisibility(View.GONE);
					mSecondMetaProductRowLine.setVisibility(View.GONE);
					
					mNoProductsContainer.setVisibility(View.VISIBLE);
					// Assumes a current store exists; the store name is built into the stored
					// message.
					noMatchingProducts = getString(R.string.shop_product_list_none_found_for_store,
							searchString, StoreManager.getInstance().getCurrentStore().getStoreName());
					mNoProductsMsg.setText(noMatchingProducts);
					
				} else {
					noMatchingProducts = null;
					updateMetaProductViews();
					mNoProductsContainer.setVisibility(View.GONE);
					
					// An empty page also ends paging, so no further page is requested even if the
					// server did not mark it as the last one.
					if (result.getLastPage() || products.size() == 0) {
						setAllDataLoaded(true);
					}
				}
				
				// always update footer views
				updateFooterViews();
				
				// in case we're doing a Peek swipe, check to see if we need to
				// report load finished (again) after this data is finally loaded
				checkIfNeedToReportLoadFinished();
			}
		}
	}
	
	
	/**
	 * Update the footer views according to the data load state.
	 */
	private void updateFooterViews() {
		// The footer is hidden while the list is empty so it does not sit under the "no products"
		// message.
		if (getItemCount() == 0) {
			mFooterTv.setVisibility(View.GONE);
			mFooterProgressBar.setVisibility(View.GONE);
		} else {
			mFooterTv.setVisibility(View.VISIBLE);
			if (isAllDataLoaded()) {
				mFooterProgressBar.setVisibility(View.GONE);
				// Shows the count of loaded items, not a server total.
				mFooterTv.setText(getString(R.string.loading_more_list_showing_count, getData().size()));
			} else {
				mFooterProgressBar.setVisibility(View.VISIBLE);
				mFooterTv.setText("Loading More Results");
			}
		}
	}
	
	
	/**
	 * Update dynamic views in the header - store name, meta-products
	 */
	private void updateMetaProductViews() {
		// The rows are only ever made visible here. Hiding them happens in the no-products branch,
		// so a later result with fewer meta products leaves earlier rows showing.
		mHeaderView.setVisibility(View.VISIBLE);
		
		// update store name
		mHeaderStoreName.setText(StoreManager.getInstance().getCurrentStore().getStoreName());
		
		// only use "meta" product rows if BCP settings allow
		if (BCPManager.getInstance().canDisplayMetaProductsOnInStockListPage(null)) {
			// first meta product
			if (mMetaProducts.size() > 0) {
				mFirstMetaProductRow.setVisibility(View.VISIBLE);
				mFirstMetaProductRowLine.setVisibility(View.VISIBLE);
				// Example: "All" plus a title "Paint" gives "All Paint", using whatever
				// R.string.all holds.
				final String metaProductName0 = getString(R.string.all) + " " + mMetaProducts.get(0).getTitle();
				mFirstMetaProductName.setText(metaProductName0);
			}
			
			// second meta product
			if (mMetaProducts.size() > 1) {
				mSecondMetaProductRow.setVisibility(View.VISIBLE);
				mSecondMetaProductRowLine.setVisibility(View.VISIBLE);
				final String metaProductName1 = getString(R.string.all) + " " + mMetaProducts.get(1).getTitle();
				mSecondMetaProductName.setText(metaProductName1);
			}
		}
	}
	
	
	@Override
	public void initializeItemView(Product product, View view) {
		Log.v(TAG, "initializeItemView()");
		// The holder is cached in the view tag, so a recycled row reuses its holder and only the
		// product changes.
		InStockProductHolder viewHolder = (InStockProductHolder) view.getTag();
		if (viewHolder == null) {
			viewHolder = new InStockProductHolder(this, view);
			view.setTag(viewHolder);
		}
		viewHolder.setProduct(product);
	}


	@Override
	public void onItemClick(int position, Product product) {
		// report the keyword match to the Wayfinding product-keyword endpoint
		ProductsManager.reportWayfindingKeywordMatch(eventId, searchString, product, position);
		// item click analytics event
		AnalyticsManager.getShopInstance().productClicked(this, position, product);
		// gift cards open the gift card detail page, everything else the product detail page
		if(product.getProductInformation().getProductItemNumber().equalsIgnoreCase("59983")){
			GiftCard card = new GiftCard();
			card.setProductItemNumber(product.getProductInformation().getProductItemNumber());
			card.setProductDescription(product.getProductInformation().getProductDescription());
			card.setProductModelId(product.getProductInformation().getProductModelId());
			card.setCategoryId(GIFT_CARD_CAT_ENTRY_ID);
			card.setRecordId(product.getRecordId());
			card.setImageURLs(product.getImageURLs());
			activateNewFragment(GiftCardDetailFrag.newInstance(card));
		} else {
			// Breadcrumbs come from the first result page and are the same for every item.
			activateNewFragment(ShopProductDetailFrag.newInstance(product, breadcrumbs));
		}
	}


	@Override
	public void onResume() {
		super.onResume();
		Log.v(TAG, "onResume()");
		
		// The first resume only clears the flag. Every later resume reloads the list once the
		// refresh interval has passed.
		if (firstLaunch) {
			firstLaunch = false;
		} else {
			if (needProductRefresh()) {
				// refresh the list (changes at a specified interval)
				firstResult = true;
				reset();
			}
		}
	}
	

	/**
	 * @return whether product refresh time has triggered
	 */
	private boolean needProductRefresh() {
		// The interval is in seconds. Example: 300 gives 300000 ms, so data loaded at t=0 is
		// refreshed on a resume after t=300000.
		final long productRefreshIntervalMillis = BCPManager.getInstance().getProductRefreshInterval() * 1000;
		final long productRefreshDeadline = lastDataLoadMillis + productRefreshIntervalMillis;
		// Strictly greater, so a resume exactly at the deadline does not refresh.
		return System.currentTimeMillis() > productRefreshDeadline;
	}


	@Override
	public void onPause() {
		super.onPause();
		Log.v(TAG, "onPause()");
	}

	
	/**
	 * @return true if the parent fragment wants to be told when the in-stock
	 *         list has finished loading (Peek swipe)
	 */
	private boolean doingPeekSwipe() {
		// Assumes the parent fragment is always a ShopProductListFrameFrag; any other parent
		// throws ClassCastException.
		return ((ShopProductListFrameFrag) getParentFragment()).getInStockShouldReportWhenLoadFinished();
	}
	
	
	/**
	 * Check to see if we are doing a Peek swipe and, if so, report loading
	 * finished to the parent fragment.
	 */
	private void checkIfNeedToReportLoadFinished() {
		// Runs after every successful result, so the parent may be told more than once.
		if (doingPeekSwipe()) {
			Log.d(TAG, "InStock is reporting load finished");
			((ShopProductListFrameFrag) getParentFragment()).onChildReportLoadFinished();
		}
	}
	
	
	/**
	 * Row holder that sends location and help taps for a product row back through this fragment's
	 * activity.
	 */
	class InStockProductHolder extends ProductHolder {
		
		/**
		 * Kept so the handlers can reach the activity when a row is tapped.
		 */
		private final ShopProductListInStockFrag frag;
		
		InStockProductHolder(final ShopProductListInStockFrag frag, final View view) {
			super(view);
			this.frag = frag;
		}
		
		
		@Override
		public void onLocationClick() {
			// analytics
			AnalyticsManager.getInstance().locationClicked(IN_STOCK_PRODUCT_LIST, product);
			
			// start the interactive store map activity
			InteractiveStoreMapActivity.start(frag.getActivity(), product);
		}
		
		
		@Override
		public void onQuestionMarkClick() {
			// analytics
			AnalyticsManager.getShopInstance().priceHelpClicked();
			// show help dialog
			new DialogOk(frag.getActivity(), R.string.shop_product_list_inventory_details_title,
					R.string.shop_product_list_inventory_details_desc, null).show();
		}
	}
}
