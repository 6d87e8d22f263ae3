package com.zenmetix.android.controller.weeklyad;

import android.os.Bundle;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.android.volley.VolleyError;
import com.zenmetix.android.LowesApplication;
import com.zenmetix.android.R;
import com.zenmetix.android.analytics.Page;
import com.zenmetix.android.analytics.providers.PromotionIdProvider;
import com.zenmetix.android.controller.base.BaseFragment;
import com.zenmetix.android.controller.root.BackStack;
import com.zenmetix.android.controller.shop.ProductHolder;
import com.zenmetix.android.controller.shop.ShopProductDetailFrag;
import com.zenmetix.android.controller.storemap.InteractiveStoreMapActivity;
import com.zenmetix.android.sdk.eventbus.events.weeklyad.WeeklyAdsPageItemsEvent;
import com.zenmetix.android.sdk.eventbus.events.weeklyad.WeeklyAdsPagesEvent;
import com.zenmetix.android.sdk.model.product.Product;
import com.zenmetix.android.sdk.model.weeklyad.WeeklyAd;
import com.zenmetix.android.sdk.model.weeklyad.WeeklyAdPage;
import com.zenmetix.android.sdk.model.weeklyad.WeeklyAdPageItem;
import com.zenmetix.android.sdk.model.weeklyad.WeeklyAdPageItemsResponse;
import com.zenmetix.android.sdk.network.manager.StoreManager;
import com.zenmetix.android.sdk.network.manager.WeeklyAdManager;
import com.zenmetix.android.sdk.network.util.NetworkManager;
import com.zenmetix.android.sdk.util.Log;
import com.zenmetix.android.sdk.util.StateUtils.InstanceState;
import com.zenmetix.android.util.ActionBarManager;
import com.zenmetix.android.view.DialogOk;
import com.zenmetix.android.view.NetworkImageView;
import com.squareup.otto.Subscribe;

import java.util.ArrayList;
import java.util.Collection;

public class WeeklyAdsCatalogFragment extends BaseFragment implements PromotionIdProvider {
  static final String TAG = WeeklyAdsCatalogFragment.class.getSimpleName();

  private static final String WEEKLY_AD_ARG = "weeklyAdArg";

  @Override
  public BackStack getBackStack() {
    return BackStack.WEEKLY_AD;
  }

  @Override
  public Page getAnalyticsPage() {
    return Page.weeklyAdCatalog;
  }

  @Override
  public String getPromotionId() {
    return weeklyAd.getPromotionId();
  }

  /**
   * <p>
   * Returns a new instance of {@code WeeklyAdsCatalogFragment}.
   * </p>
   * 
   * @param weeklyAd the weekly ad model
   * @return a new instance of {@code WeeklyAdsCatalogFragment}
   */
  public static WeeklyAdsCatalogFragment newInstance(WeeklyAd weeklyAd) {
    WeeklyAdsCatalogFragment fragment = new WeeklyAdsCatalogFragment();
    Bundle args = fragment.getArgumentsBundle();

    // Set the model instance in the bundle.
    args.putParcelable(WEEKLY_AD_ARG, weeklyAd);
    return fragment;
  }

  /** List to hold Weekly ad catalog pages */
  ArrayList<WeeklyAdPage> pages = new ArrayList<WeeklyAdPage>();

  /** weekly ad model */
  WeeklyAd weeklyAd;

  /** Adapter for displaying weekly ad catalog */
  private CatalogPageAdapter catalogPageAdapter;

  /** Adapter for displaying weekly ad items */
  BaseAdapter itemAdapter;

  private boolean firstResume = true;

  private String storeId;

  @InstanceState
  int currentPageIndex = 0;

  LayoutInflater inflater;

  @InjectView(R.id.viewPager) ViewPager viewPager;
  @InjectView(R.id.pageNumber) TextView pageNumber;

  ListView listView;
  View footer;

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    // Get the selected weekly ad model instance from the bundle
    weeklyAd = getArgumentsBundle().getParcelable(WEEKLY_AD_ARG);
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    this.inflater = inflater;

    // Inflating layout for weekly ad catalog
    listView = (ListView) inflater.inflate(R.layout.weekly_ads_catalog_frag, null);

    // Inflate header
    View header = inflater.inflate(R.layout.weekly_ad_products_header, null);
    listView.addHeaderView(header);

    // Inflate footer
    footer = inflater.inflate(R.layout.weekly_ads_footer_missing_prices, null);
    footer.setVisibility(View.GONE);
    listView.addFooterView(footer);
    TextView thereAreRestrictions = ButterKnife.findById(footer, R.id.restrictionsTx);
    thereAreRestrictions.setText(new PricesValidBuilder(weeklyAd));

    ButterKnife.inject(this, listView);

    catalogPageAdapter = new CatalogPageAdapter(this);
    viewPager.setAdapter(catalogPageAdapter);
    viewPager.setOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
      @Override
      public void onPageSelected(int position) {
        updatePageNumber(position);
      }

      @Override
      public void onPageScrollStateChanged(int state) {
        // Only reacts once scrolling settles on a new page, so the product list is rebuilt once
        // per page change, not on every intermediate selection.
        if (state == ViewPager.SCROLL_STATE_IDLE && currentPageIndex != viewPager.getCurrentItem()) {
          currentPageIndex = viewPager.getCurrentItem();
          Log.v(TAG + ".onPageScrollStateChanged()", "update list " + currentPageIndex);
          // Update the list with the items of the current page
          currentPage = pages.get(currentPageIndex);
          itemAdapter.notifyDataSetChanged();
        }
      }
    });
    // Set the offscreen page margin
    int pageWidthPx = getResources().getDisplayMetrics().widthPixels;
    int imageWidthPeekPx = getResources().getDimensionPixelSize(R.dimen.weekly_ad_catalog_image_width_peek);
    // The negative margin makes neighbouring pages overlap so only a peek of each shows; for a
    // 1080 px screen and a 900 px peek dimension the overlap is 180 px, split as 90 px padding per
    // side in instantiateItem.
    pageOverlap = pageWidthPx - imageWidthPeekPx;
    viewPager.setPageMargin(-pageOverlap);
    // Two off-screen pages on each side keep the peeking neighbours inflated and their images
    // loaded.
    viewPager.setOffscreenPageLimit(2);
    
    // Initialize the ItemAdapter
    itemAdapter = new ItemAdapter(this);
    listView.setAdapter(itemAdapter);

    // After the view is recreated (for example on returning from a detail screen) the pages are
    // already loaded, so the pager and list are restored to the saved index without refetching.
    if (currentPage != null) {
      viewPager.setCurrentItem(currentPageIndex);
      itemAdapter.notifyDataSetChanged();
    }
    updateActionBarForMe();
    return listView;
  }

  @Override
  public void onResume() {
    super.onResume();
    // Use the ID of the current store
    storeId = StoreManager.getInstance().getCurrentStore().getStoreId();
    // Pages are fetched only on the first resume; later resumes just refresh the page counter,
    // keeping the pages and items loaded earlier.
    if (firstResume) {
      firstResume = false;
      loadAdPages();
    } else {
      updatePageNumber(currentPageIndex);
    }
  }

  /**
   * Load pages of the ad.
   */
  final void loadAdPages() {
    WeeklyAdManager.getInstance().fetchPages(eventId, storeId, weeklyAd.getPromotionId());
    showProgressIndicator();
  }

  /**
   * Subscribes for the weekly ads pages event, listen only for the relevant event.
   * 
   * @param event AD pages event.
   */
  @Subscribe
  public void onPagesLoaded(final WeeklyAdsPagesEvent event) {
    // Events on the bus are shared, so anything not tagged with this fragment's event id is
    // ignored.
    if (event.doesNotMatch(eventId)) {
      return;
    }

    if (event.isError()) {
      Log.e(TAG, "Error loading ad pages " + event.getErrorData().toString());

      showDefaultServiceDialog(new Runnable() {
        @Override
        public void run() {
          loadAdPages();
        }
      });
      return;
    }

    // Gets list of pages for the AD
    pages.clear();
    pages.addAll((Collection<WeeklyAdPage>) event.getData());
    // With no pages, the index lookup below would fail, so processing stops here and the progress
    // indicator stays up.
    if (pages.isEmpty()) {
      Log.e(TAG, "Pages should not be empty");
      return;
    }

    updatePageNumber(currentPageIndex);

    currentPage = pages.get(currentPageIndex);
    // Create an item so that the size matches that of the pages array
    for (int i = 0; i < pages.size(); i++) {
      pageItems.add(null);
    }
    catalogPageAdapter.notifyDataSetChanged();
    viewPager.setCurrentItem(currentPageIndex);
    
    // Now load the items for each page
    Log.v(TAG, "onPagesLoaded " + pages.size());
    for (WeeklyAdPage page : pages) {
      fetchPageItems(page);
    }
  }

  final void fetchPageItems(WeeklyAdPage page) {
    WeeklyAdManager.getInstance().fetchPageItems(eventId, storeId, weeklyAd.getPromotionId(), page);
  }

  final void updatePageNumber(int pageNumber) {
    this.pageNumber.setText(getString(R.string.weekly_ad_catalog_page_number, pageNumber + 1, pages.size()));
  }

  /**
   * Subscribes for the items of a weekly ad page, listen only for the relevant event.
   * 
   * @param event page items event.
   */
  @Subscribe
  public void onPageItemsLoaded(WeeklyAdsPageItemsEvent event) {
    if (event.doesNotMatch(eventId)) {
      return;
    }

    // The indicator is hidden on the first item response for any page, not when all pages have
    // arrived.
    hideProgressIndicator();
    WeeklyAdPage page = event.page;
    int pageNumber = page.getPageNumber();
    Log.v(TAG, "ITEMS FOR PAGE " + pageNumber);
    // Page numbers are 1-based, so page 1 goes to slot 0; this assumes page numbers match
    // positions in the pages list.
    pageItems.set(pageNumber - 1, event);

    // Refresh the list only when the items belong to the current page
    if (page.getPageId().equals(currentPage.getPageId())) {
      itemAdapter.notifyDataSetChanged();
    }
  }

  /**
   * An adapter implementation for ViewPager to display pages with catalog.
   */
  class CatalogPageAdapter extends PagerAdapter {
    final WeeklyAdsCatalogFragment fragment;

    CatalogPageAdapter(WeeklyAdsCatalogFragment fragment) {
      this.fragment = fragment;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
      return view == object;
    }

    @Override
    public int getCount() {
      return fragment.pages.size();
    }

    @Override
    public Object instantiateItem(ViewGroup container, final int position) {
      // Inflate Page Layout
      View pageLayout = fragment.inflater.inflate(R.layout.weekly_ads_catalog_page, null);
      // Overlap the previous and next pages to display peeks
      pageLayout.setPadding(fragment.pageOverlap / 2, 0, fragment.pageOverlap / 2, 0);

      WeeklyAdPage page = fragment.pages.get(position);

      
      // Find the views
      final View errorView = ButterKnife.findById(pageLayout, R.id.weeklyAdError);
      final View progressView = ButterKnife.findById(pageLayout, R.id.loadingPage);
      NetworkImageView iv = ButterKnife.findById(pageLayout, R.id.image);

      // Load the page image
      iv.setImageUrl(page.getImageUrl().medium, NetworkManager.getImageLoader(),
          new NetworkImageView.NoOpNetworkImageListener() {
        @Override
        public void onLoadStarted(String imageUrl, View imageView) {
          errorView.setVisibility(View.GONE);
          progressView.setVisibility(View.VISIBLE);
        }

        @Override
        public void onFailure(String imageUrl, View view, VolleyError error) {
          Log.w(TAG, String.format("Unabled to load image '%s' due to '%s'", imageUrl, error));
          errorView.setVisibility(View.VISIBLE);
          progressView.setVisibility(View.GONE);
        }
      });
      

      // On image clicked, switch to detail view
      iv.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View v) {
          activateNewFragment(WeeklyAdsCatalogDetailFragment.newInstance(position, fragment.pages,
              getSuccessfulResponses(fragment.pageItems), fragment.weeklyAd));
        }
      });

      // Add the view
      container.addView(pageLayout);

      return pageLayout;
    }

    // Convert any errored response to null.
    final ArrayList<WeeklyAdPageItemsResponse> getSuccessfulResponses(ArrayList<WeeklyAdsPageItemsEvent> responses) {
      ArrayList<WeeklyAdPageItemsResponse> successfulReponses = new ArrayList<WeeklyAdPageItemsResponse>(responses.size());

      for (int i = 0; i < responses.size(); i++) {
        final WeeklyAdsPageItemsEvent event = responses.get(i);
        final WeeklyAdPageItemsResponse responseData;

        if (event == null || event.isError()) {
          responseData = null;
        } else {
          responseData = event.getData();
        }

        successfulReponses.add(responseData);
      }

      return successfulReponses;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
      container.removeView((View) object);
    }

    @Override
    public int getItemPosition(Object object) {
      // Force the page views to be recreated
      return POSITION_NONE;
    }
  }

  /** Current weekly ad page */
  WeeklyAdPage currentPage;

  /** Item events of the weekly ad pages, indexed by page */
  ArrayList<WeeklyAdsPageItemsEvent> pageItems = new ArrayList<WeeklyAdsPageItemsEvent>();

  /** Overlap between neighbouring pages in pixels */
  int pageOverlap;

  /**
   * Ordinals are used as ListView view types, so the order here must stay within getViewTypeCount.
   */
  enum ViewType {
    ERROR, EMPTY, PRODUCT;
  }

  /**
   * Adapter for the products of the current page.
   */
  class ItemAdapter extends BaseAdapter {
    final WeeklyAdsCatalogFragment fragment;
    ArrayList<Product> products = new ArrayList<Product>();
    WeeklyAdsPageItemsEvent pageItemsEvent;
    int lastPageIndex;

    ItemAdapter(WeeklyAdsCatalogFragment fragment) {
      this.fragment = fragment;
    }

    @Override
    public void notifyDataSetChanged() {
      products.clear();

      // Reads the slot for the current page, which is null until that page's items arrive.
      pageItemsEvent = pageItems.get(fragment.currentPageIndex);

      fragment.footer.setVisibility(View.GONE);
      fragment.listView.setDividerHeight(0);

      if (pageItemsEvent != null) {
        if (pageItemsEvent.isError()) {
          Log.w(TAG, String.format("Displaying error for page %d; Error code: %d", currentPageIndex,
              pageItemsEvent.getResponseCode()));

          // A failed page is refetched only when the user has moved to it from another page, which
          // avoids a retry loop since each response calls this method again.
          if (currentPageIndex != lastPageIndex) {
            // Retry only when the current page has changed since the last update.
            fragment.fetchPageItems(pageItemsEvent.page);
          }
        } else {
          WeeklyAdPageItemsResponse response = pageItemsEvent.getData();
          if (response != null) {
            for (WeeklyAdPageItem pageItem : response.pageItems) {
              Product product = pageItem.getProduct();
              if (product != null) {
                products.add(product);
              }
            }

            // The price-restrictions footer and dividers appear only when at least one product is
            // listed.
            if (!products.isEmpty()) {
              fragment.footer.setVisibility(View.VISIBLE);
              fragment.listView.setDividerHeight(2);
            }
          }
        }
      }

      lastPageIndex = currentPageIndex;

      // Inform listView for new adapter content.
      super.notifyDataSetChanged();
    }

    @Override
    public int getViewTypeCount() {
      return ViewType.values().length;
    }

    @Override
    public int getItemViewType(int position) {
      if (pageItemsEvent != null && !pageItemsEvent.isError()) {
        return products.isEmpty() ? ViewType.EMPTY.ordinal() : ViewType.PRODUCT.ordinal();
      }

      return ViewType.ERROR.ordinal();
    }

    @Override
    public int getCount() {
      if (pageItemsEvent == null) {
        // Empty page.
        return 0;
      }

      // An error or an empty product list still yields one row, so the list can show the matching
      // error or empty layout.
      if (pageItemsEvent.isError() || products.isEmpty()) {
        // Display empty or error view.
        return 1;
      }

      return products.size();
    }

    @Override
    public Object getItem(int position) {
      int itemType = getItemViewType(position);

      if (itemType != ViewType.PRODUCT.ordinal()) {
        return null;
      }

      // Only reached for PRODUCT rows, where position is within the products list.
      return products.get(position);
    }

    @Override
    public long getItemId(int position) {
      return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
      View view = convertView;
      ViewType type = ViewType.values()[getItemViewType(position)];

      // Error and empty rows are inflated fresh each time and never reuse convertView.
      if (type == ViewType.ERROR) {
        view = View.inflate(fragment.getActivity(), R.layout.errorview, null);
        return view;
      }
      
      if (type == ViewType.EMPTY) {
        view = fragment.inflater.inflate(R.layout.weekly_ads_no_requested_products_layout, null);
        return view;
      }
      
      CatalogProductHolder holder;
      if (view == null) {
        view = View.inflate(fragment.getActivity(), R.layout.shop_product_item_layout, null);
        holder = new CatalogProductHolder(fragment, view);
        view.setTag(holder);
      } else {
        holder = (CatalogProductHolder) view.getTag();
      }

      final Product product = products.get(position);
      holder.setProduct(product);
      view.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View view) {
          fragment.activateNewFragment(ShopProductDetailFrag.newInstance(product, null, PricesValidBuilder
              .getDatePart(fragment.weeklyAd.getSaleEndDate())));
        }
      });

      return view;
    }

  }

  class CatalogProductHolder extends ProductHolder {
    final WeeklyAdsCatalogFragment fragment;

    public CatalogProductHolder(WeeklyAdsCatalogFragment fragment, View view) {
      super(view);
      this.fragment = fragment;
    }

    @Override
    public void onLocationClick() {
      InteractiveStoreMapActivity.start(fragment.getActivity(), product);
    }

    @Override
    public void onQuestionMarkClick() {
      new DialogOk(fragment.getActivity(), R.string.fulfillment_availability_title,
          R.string.fulfillment_availability_message, null).show();
    }

  }

  @Override
  public void updateActionBarForMe() {
    ActionBarManager actionBarManager = ((LowesApplication) getActivity().getApplication()).actionBarManager;
    actionBarManager.clear();
    actionBarManager.setCurrentListeningFragment(this);
    actionBarManager.setTitle(getString(R.string.weekly_ad_catalog_header));
    actionBarManager.setMiddleView(ActionBarManager.MiddleView.TITLE);
    actionBarManager.refresh();
  }
}
