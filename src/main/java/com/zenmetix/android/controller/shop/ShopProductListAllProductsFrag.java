package com.zenmetix.android.controller.shop;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.zenmetix.android.R;
import com.zenmetix.android.analytics.AnalyticsManager;
import com.zenmetix.android.analytics.Page;
import com.zenmetix.android.controller.base.FilterDialog;
import com.zenmetix.android.controller.base.ListDialog;
import com.zenmetix.android.controller.base.SortDialog;
import com.zenmetix.android.controller.giftcard.GiftCardDetailFrag;
import com.zenmetix.android.sdk.eventbus.events.ServiceEvent;
import com.zenmetix.android.sdk.eventbus.events.products.ProductNValueLookupEvent;
import com.zenmetix.android.sdk.eventbus.events.products.ProductSearchLookupEvent;
import com.zenmetix.android.sdk.model.business.SortItem;
import com.zenmetix.android.sdk.model.giftcard.GiftCard;
import com.zenmetix.android.sdk.model.product.Product;
import com.zenmetix.android.sdk.model.product.ProductListResult;
import com.zenmetix.android.sdk.model.product.Refinement;
import com.zenmetix.android.sdk.model.product.RefinementOption;
import com.zenmetix.android.sdk.model.taxonomy.Breadcrumb;
import com.zenmetix.android.sdk.network.manager.BCPManager;
import com.zenmetix.android.sdk.network.manager.ProductsManager;
import com.zenmetix.android.sdk.util.Log;
import com.zenmetix.android.sdk.util.StateUtils;
import com.zenmetix.android.util.ActionDialHelper;
import com.zenmetix.android.util.StringFormatUtil;
import com.zenmetix.android.view.DialogOk;
import com.zenmetix.android.view.StyledTextView;
import com.squareup.otto.Subscribe;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.apache.commons.lang3.StringUtils;

/**
 * Product list for either a search term or a category N-value, with server-driven sort and filter
 * dialogs and lazy loading of further pages. The sort and filter dialogs call back into onSort and
 * onFilter.
 */
public class ShopProductListAllProductsFrag extends ProductListFragment implements FilterDialog.OnFilter, SortDialog.OnSort {
    private static final String TAG = ShopProductListAllProductsFrag.class.getSimpleName();

    // Argument keys
    private static final String BUNDLE_KEY_IS_SEARCH_RESULTS = "isSearchResults";
    private static final String BUNDLE_KEY_SEARCH_STRING = "searchString";
    private static final String BUNDLE_KEY_N_VALUE = "nValue";
    private static final String BUNDLE_KEY_CATEGORY_NAME = "categoryName";
    public static final String FILTER = "FILTER: ";
    public static final String LIST_FILTERING = "LIST FILTERING";
    public static final String LIST_SORTING = "LIST SORTING";
    public static final String SORTING = "SORTING: ";

    LinearLayout mFilterBanner;
    StyledTextView mFilteredResultsTv;
    Button mFilteredBannerClearButton;
    LinearLayout mFilterSortLayout;
    Button mSortButton;
    Button mFilterButton;
    ProgressBar mFooterProgressBar;
    StyledTextView mFooterTv;
    LinearLayout mNoProductsContainer;
    TextView mNoProductsMsg;
    TextView mHelpTelephoneLink;

    @StateUtils.InstanceState ListDialog.Configuration sortConfig;
    @StateUtils.InstanceState ListDialog.Configuration filterConfig;

    private static final String GIFT_CARD_ITEM_NUMBER = "59983";
    private static final String GIFT_CARD_CAT_ENTRY_ID = "4294625950";

    /**
     * Kept empty until the first response arrives, then overwritten from the response's sort
     * property, so later requests repeat the sort the server chose.
     */
    @StateUtils.InstanceState private String sortParameter = ""; // Gets set to default on first launch by server response
    @StateUtils.InstanceState private String refinementsParameter = "";

    private boolean usingProductSearch; // from fragment argument
    private String nValue; // from fragment argument
    private String categoryName; // from fragment argument

    private View mainView;
    private ListView listView;
    private boolean firstLaunch = true;
    private ArrayList<String> sortTermsKeys = new ArrayList<>();
    private ArrayList<String> sortTermsValues = new ArrayList<>();
    private List<Refinement> refinements = new ArrayList<>(); // set when data is loaded
    private List<Breadcrumb> breadcrumbs = Collections.emptyList();

    long lastDataLoadMillis;

    // Pops this list when returning from an automatically opened detail page
    private static boolean mPopOnResume = false;


    // ********************** LIFECYCLE **********************

    public static ShopProductListAllProductsFrag newInstance(boolean isSearchResults, String searchString, String categoryName, String nValue) {
        // Null becomes "" so onCreate always reads back a non-null search string.
        if (searchString == null) searchString = "";
        final ShopProductListAllProductsFrag fragment = new ShopProductListAllProductsFrag();
        final Bundle b = fragment.getArgumentsBundle();
        b.putBoolean(BUNDLE_KEY_IS_SEARCH_RESULTS, isSearchResults);
        b.putString(BUNDLE_KEY_SEARCH_STRING, searchString);
        b.putString(BUNDLE_KEY_N_VALUE, nValue);
        b.putString(BUNDLE_KEY_CATEGORY_NAME, categoryName);
        return fragment;
    }

    @Override
    public Page getAnalyticsPage() {
        return usingProductSearch ? Page.productSearch : Page.productList;
    }

    public String getCategoryName() {
        return categoryName;
    }

    public boolean isShowAllInstance() {
        // Assumes the parent fragment is a ShopProductListFrameFrag; any other parent throws
        // ClassCastException.
        return ((ShopProductListFrameFrag) getParentFragment()).isShowAllInstance();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Log.v(TAG, "onCreate()");

        Bundle args = getArguments();
        usingProductSearch = args.getBoolean(BUNDLE_KEY_IS_SEARCH_RESULTS);
        searchString = args.getString(BUNDLE_KEY_SEARCH_STRING);
        nValue = args.getString(BUNDLE_KEY_N_VALUE);
        categoryName = args.getString(BUNDLE_KEY_CATEGORY_NAME);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Log.v(TAG, "onCreateView()");

        mainView = inflater.inflate(R.layout.sh_lay_products_all, container, false);

        // Hidden until the first data arrives; handleEventData makes it visible again.
        if (getItemCount() == 0) mainView.setVisibility(View.GONE);

        listView = (ListView) mainView.findViewById(R.id.list_view);
        final View headerView = inflater.inflate(R.layout.sh_lay_products_all_header, null);
        listView.addHeaderView(headerView);
        final View footerView = inflater.inflate(R.layout.footer_lazy_load, null);
        listView.addFooterView(footerView);
        setup(listView, R.layout.sh_row_products, true);

        // The views must be bound before the phone link and buttons below are used, or those
        // fields are still null.
        ButterKnife.inject(this, mainView);

        final String phoneNumber = BCPManager.getInstance().getCustomerCarePhoneNumber();
        mHelpTelephoneLink.setText(getString(R.string.call_customer_support_f, phoneNumber));

        initFilterAndSortButtons();

        updateFilterHeader();

        return mainView;
    }

    private void initFilterAndSortButtons() {
        // Sorting is only offered when there are at least two items. Filtering needs at least one
        // refinement that has options; a single refinement with no options counts as none.
        mSortButton.setEnabled(getItemCount() > 1);
        if (refinements.isEmpty()) {
            mFilterButton.setEnabled(false);
        } else if (refinements.size() == 1 &&
                refinements.get(0).getRefinementOptions().isEmpty()) {
            mFilterButton.setEnabled(false);
        } else {
            mFilterButton.setEnabled(true);
        }
    }


    // ********************** UI EVENT LISTENERS **********************

    public void helpNumberClicked(View view) {
        Log.v(TAG, "helpNumberClicked()");
        ActionDialHelper.dialCustomerCarePhoneNumber(TAG, this);
    }

    public void clearFiltersClicked(View view) {
        Log.v(TAG, "clearFiltersClicked()");
        // Assumes the filter dialog was opened at least once. The clear button only shows once a
        // refinement parameter is set, and only onFilter sets one.
        filterConfig.clearSelection();
        refinementsParameter = "";
        reset();

        // Emptied so the filter button disables until the next response brings fresh refinements.
        refinements.clear();

        AnalyticsManager.getShopInstance().trackProductRefinement(this);
        onTrackPageView();
    }

    private String getAnalyticsCategoryName(){
        return StringUtils.isBlank(categoryName)?searchString:categoryName;
    }

    public void sortClicked(View view) {
        showDialogFragment(SortDialog.newInstance(getSortConfig()));
    }

    public void filterClicked(View view) {
        showDialogFragment(FilterDialog.newInstance(getFilterConfig()));
    }

    @Override
    public void onItemClick(int position, Product product) {
        Log.v(TAG, "onItemClick()");
        AnalyticsManager.getShopInstance().productClicked(this, position, product);
        // gift cards open the gift card detail page instead of the product detail page
        if (product.getProductInformation().getProductItemNumber().equalsIgnoreCase(GIFT_CARD_ITEM_NUMBER)) {

            GiftCard gc =new GiftCard();
            gc.setProductItemNumber(product.getProductInformation().getProductItemNumber());
            gc.setProductDescription(product.getProductInformation().getProductDescription());
            gc.setProductModelId(product.getProductInformation().getProductModelId());
            // The category is fixed, not taken from the product.
            gc.setCategoryId(GIFT_CARD_CAT_ENTRY_ID);
            gc.setRecordId(product.getRecordId());
            gc.setImageURLs(product.getImageURLs());

            activateNewFragment(GiftCardDetailFrag.newInstance(gc));
        } else {
            activateNewFragment(ShopProductDetailFrag.newInstance(product, breadcrumbs));
        }
    }

    @Override
    public void initializeItemView(Product product, View view) {
        AllProductsHolder holder = (AllProductsHolder) view.getTag();
        if (holder == null) {
            holder = new AllProductsHolder(view);
            view.setTag(holder);
        }
        holder.setProduct(product);
    }


    // ********************** SORT/FILTER **********************

    @Override
    public ListDialog.Configuration getSortConfig() {
        // Built once and cached, and kept as instance state. A sort list changed later in onResume
        // is not reflected until sortConfig is nulled. The item whose key equals the current
        // sortParameter is preselected and labelled " (default)".
        if (sortConfig == null) {
            sortConfig = new ListDialog.Configuration(getActivity().getString(R.string.sort_products_by));
            sortConfig.setItemStyle(ListDialog.Configuration.ItemStyle.BLUE_SELECT);
            ListDialog.Section section = sortConfig.addNewSection();
            for (int i = 0; i < sortTermsValues.size(); i++) {
                String sortTermValue = sortTermsValues.get(i);
                // Assumes sortTermsKeys and sortTermsValues have the same length; onResume fills
                // them in pairs.
                boolean isDefault = sortTermsKeys.get(i).equals(sortParameter);
                if (isDefault) sortTermValue += " (default)";
                section.addItem(sortTermValue, sortTermsKeys.get(i), isDefault);
            }
        }
        return sortConfig;
    }

    @Override
    public void onSort(ListDialog.Configuration sortConfig) {
        this.sortConfig = sortConfig;
        AnalyticsManager.getShopInstance().trackProductRefinement(this);
        sortParameter = sortConfig.getSelection();
        reset();
    }

    @Override
    public ListDialog.Configuration getFilterConfig() {
        // Cached like sortConfig. Refinements with no options get no section. A section named
        // "rating" (any case) is single-select and drawn as ratings; all others are multi-select.
        if (filterConfig == null) {
            filterConfig = new ListDialog.Configuration(getActivity().getString(R.string.filter_results));
            filterConfig.setAlwaysExpandable(true);
            for (Refinement refinement : refinements) {
                if (refinement.getRefinementOptions().isEmpty()) continue;
                final String name = refinement.getName();
                final boolean ratingsFilter = name.equalsIgnoreCase("rating");
                final ListDialog.Section section = filterConfig.addNewSection(name);
                section.setRatingSection(ratingsFilter);
                section.setMultiSelect(!ratingsFilter);
                for (RefinementOption option : refinement.getRefinementOptions()) {
                    final String itemName = option.getName();
                    // Shows the record count in brackets, for example 12 becomes "(12)".
                    final String itemCount = String.format("(%s)", option.getRecordCount());
                    final String itemNValue = option.getId();
                    section.addItem(itemName, itemCount, itemNValue);
                }
            }

        }

        return filterConfig;
    }

    @Override
    public void onFilter(ListDialog.Configuration filterConfig) {
        this.filterConfig = filterConfig;
        AnalyticsManager.getShopInstance().trackProductRefinement(this);
        refinementsParameter = filterConfig.getSelection();
        // A null selection is normalised to "", because other code calls isEmpty() on this field.
        if (refinementsParameter == null) refinementsParameter = "";
        reset();
        onTrackPageView();
    }


    // ********************** LOAD MORE DATA **********************

    @Override
    public void reset() {
        // The list is hidden while it reloads from scratch; handleEventData shows it again.
        listView.setVisibility(View.GONE);
        super.reset();
    }

    @Override
    public void startLoadingData(int start, int rows) {
        Log.v(TAG, "startLoadingData()");
        mFooterProgressBar.setVisibility(View.VISIBLE);
        mFooterTv.setVisibility(View.VISIBLE);
        if (start == 0) {
            mFooterTv.setText(getActivity().getString(R.string.loading_msg));
        } else {
            // Counts only the rows still outstanding. With totalResults 45, start 40 and rows 20,
            // count is 5, so the footer reads "41 - 45 of 45".
            int count = (totalResults - start < rows) ? totalResults - start : rows; // # we're getting right now
            mFooterTv.setText(getActivity().getString(R.string.viewing, start + 1, start + count, totalResults));
        }

        if (usingProductSearch) {
            ProductsManager.fetchProductBySearchTerm(eventId, searchString, start, refinementsParameter, sortParameter, rows);
        } else {
            ProductsManager.fetchProductByNValue(eventId, nValue, start, refinementsParameter, sortParameter, rows);
        }
    }





    // ********************** API CALLBACKS **********************

    @Subscribe
    public void productByNValueRetrieved(ProductNValueLookupEvent productNValueRetrieved) {
        Log.v(TAG, "productByNValueRetrieved()");
        // Responses tagged with another eventId, such as stale or foreign requests, are ignored.
        if (productNValueRetrieved.doesNotMatch(eventId)) return;
        if (productNValueRetrieved.isError()) {
            onServiceError(false);
        } else {
            handleEventData(productNValueRetrieved);
        }
    }

    @Subscribe
    public void productBySearchRetrieved(ProductSearchLookupEvent productSearchRetrieved) {
        Log.v(TAG, "productBySearchRetrieved()");
        if (productSearchRetrieved.doesNotMatch(eventId)) return;
        if (productSearchRetrieved.isError()) {
            onServiceError(false);
        } else {
            handleEventData(productSearchRetrieved);
        }
    }


    // ********************** LOADED EVENT DATA **********************

    private boolean needProductRefresh() {
        // The interval is in seconds. At 300 it becomes 300000 ms, so a refresh is due 5 minutes
        // after the last load.
        final long refreshInMillisecondsAgo = BCPManager.getInstance().getProductRefreshInterval() * 1000;
        final long refreshDeadline = lastDataLoadMillis + refreshInMillisecondsAgo;
        return System.currentTimeMillis() > refreshDeadline;
    }

    private void handleEventData(ServiceEvent<ProductListResult> eventData) {
        Log.v(TAG, "handleEventData()");
        ProductListResult productListResult = eventData.getData();

        mainView.setVisibility(View.VISIBLE);

        listView.setVisibility(View.VISIBLE);

        List<Product> products = productListResult == null ? new ArrayList<Product>() : productListResult.getProductList();

        if (products.size() <= 0) {

            // no products found
            setAllDataLoaded(true);
            finishLoadingData(products);
            totalResults = 0;
            updateFilterHeader();
            showNoProducts(productListResult == null ? null : productListResult.getCategoryName());

        } else {

            // products found
            breadcrumbs = productListResult.getBreadcrumbList();
            // An N-value browse with no filter and exactly one record skips the list and opens the
            // detail page directly. Returning here skips the state updates below, and mPopOnResume
            // makes the resume pop this list.
            if (usingProductSearch) {
                checkIfNeedToReportLoadFinished();
            } else if (refinementsParameter.isEmpty() &&
                    products.size() == 1 &&
                    productListResult.getRecordsCount() == 1) {
                // if all is loaded, and only 1 product found, go directly to pdp
                mPopOnResume = true;
                activateNewFragment(ShopProductDetailFrag.newInstance(products.get(0), breadcrumbs));
                return;
            }

            totalResults = productListResult.getRecordsCount();
            // save the refinements for the filter dialog
            refinements = productListResult.getRefinementList();
            // Whatever sort the server reports becomes the sort for later pages.
            sortParameter = productListResult.getSortProperty();
            lastDataLoadMillis = System.currentTimeMillis();
            updateFilterHeader();
            mFilterSortLayout.setVisibility(View.VISIBLE);
            finishLoadingData(products);

            if (getItemCount() == 0) {
                showNoProducts(productListResult.getCategoryName());
            } else {
                mNoProductsContainer.setVisibility(View.GONE);
                // Once the loaded count reaches the server record count, loading stops and the
                // footer shows the total instead of the progress bar.
                if (getItemCount() == productListResult.getRecordsCount()) {
                    // all records are loaded
                    setAllDataLoaded(true);
                    mFooterTv.setVisibility(View.VISIBLE);
                    mFooterProgressBar.setVisibility(View.GONE);
                    mFooterTv.setText(getString(R.string.all_items_loaded, getItemCount()));
                }
            }
        }

        if (usingProductSearch) {
            AnalyticsManager.getShopInstance().trackProductSearch(getAnalyticsPage(), this);
        }
        initFilterAndSortButtons();
    }

    private void showNoProducts(String categoryName) {
        // With no filter, an empty result is a true "no products" state. With a filter, only the
        // footer message changes, so the filter banner and the clear button stay usable.
        if (refinementsParameter.isEmpty()) {
            mFooterTv.setVisibility(View.GONE);
            mFooterProgressBar.setVisibility(View.GONE);
            mNoProductsContainer.setVisibility(View.VISIBLE);
            String term = usingProductSearch ? searchString : categoryName;
            mNoProductsMsg.setText(getString(R.string.sorry_no_products_f, term));
            mFilterSortLayout.setVisibility(View.GONE);
        } else {
            mNoProductsContainer.setVisibility(View.GONE);
            mFooterTv.setText(getString(R.string.no_filtered_results_msg));
            mFooterTv.setVisibility(View.VISIBLE);
            mFooterProgressBar.setVisibility(View.GONE);
        }
    }

    private void updateFilterHeader() {
        if (refinementsParameter.isEmpty()) {
            mFilterBanner.setVisibility(View.GONE);
        } else {
            mFilteredResultsTv.setText(StringFormatUtil.getChoiceString(R.string.filtered_results_f, totalResults));
            mFilterBanner.setVisibility(View.VISIBLE);
        }
    }


    // ********************** PEEK SWIPE **********************

    @Override
    public void onResume() {
        super.onResume();
        Log.v(TAG, "onResume()");

        // Rebuilt on every resume from the BCPManager lists, choosing the search sorts or the list
        // sorts.
        sortTermsKeys.clear();
        sortTermsValues.clear();
        final List<SortItem> lookupList = usingProductSearch ?
                BCPManager.getInstance().getProductSearchSorts() :
                BCPManager.getInstance().getProductListSorts();
        for (SortItem sort : lookupList) {
            sortTermsKeys.add(sort.getKey());
            sortTermsValues.add(sort.getValue());
        }

        // The pop runs before the refresh check, and the first resume never triggers a refresh.
        if (mPopOnResume) {
            mPopOnResume = false;
            getActivity().onBackPressed();
        } else if (firstLaunch) {
            firstLaunch = false; // no refresh check on the first resume
        } else if (needProductRefresh()) {
            Log.v(TAG, "Refreshing product list");
            reset();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        Log.v(TAG, "onPause()");
    }

    private boolean doingPeekSwipe() {
        // True when the parent wants a load-finished report; only search responses send one.
        return ((ShopProductListFrameFrag) getParentFragment()).getAllProductsShouldReportWhenLoadFinished();
    }

    private void checkIfNeedToReportLoadFinished() {
        Log.v(TAG, "checkIfNeedToReportLoadFinished()");
        if (doingPeekSwipe()) {
            Log.d(TAG, "AllProducts is reporting load finished");
            ((ShopProductListFrameFrag) getParentFragment()).onChildReportLoadFinished();
        }
    }


    // ********************** VIEW HOLDER **********************

    class AllProductsHolder extends ProductHolder {

        AllProductsHolder(View view) {
            super(view);
        }

        /**
         * Location taps do nothing in this list.
         */
        @Override public void onLocationClick() { /* nothing */ }

        @Override public void onQuestionMarkClick() {
            AnalyticsManager.getShopInstance().priceHelpClicked();
            DialogOk alertDialog = new DialogOk(getActivity(), R.string.sh_product_prices_dialog_title, R.string.sh_product_prices_dialog_msg, null);
            alertDialog.show();
        }
    }
}
