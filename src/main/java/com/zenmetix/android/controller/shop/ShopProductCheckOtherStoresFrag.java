package com.zenmetix.android.controller.shop;

import android.location.Location;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;

import butterknife.ButterKnife;

import com.zenmetix.android.R;
import com.zenmetix.android.analytics.AnalyticsManager;
import com.zenmetix.android.analytics.Page;
import com.zenmetix.android.analytics.ShopAnalytics.StoreSearchType;
import com.zenmetix.android.analytics.providers.CurrentProduct;
import com.zenmetix.android.controller.base.BaseFragment;
import com.zenmetix.android.controller.root.BackStack;
import com.zenmetix.android.controller.root.BaseActivity.InfoLevel;
import com.zenmetix.android.controller.storelocator.StoreDetailFrag;
import com.zenmetix.android.sdk.eventbus.events.store.CurrentStoreLoadedEvent;
import com.zenmetix.android.sdk.eventbus.events.store.ProductAvailabilityNearByFetchEvent;
import com.zenmetix.android.sdk.model.ProductDetailAvailabilityInfo;
import com.zenmetix.android.sdk.model.Store;
import com.zenmetix.android.sdk.model.product.Product;
import com.zenmetix.android.sdk.network.manager.StoreManager;
import com.zenmetix.android.sdk.util.Log;
import com.zenmetix.android.util.ActionDialHelper;
import com.zenmetix.android.util.GeofenceManager;
import com.zenmetix.android.view.DialogOk;
import com.zenmetix.android.view.DialogOkCancel;
import com.zenmetix.android.view.StyledButton;
import com.zenmetix.android.view.StyledEditText;
import com.zenmetix.android.view.StyledTextView;
import com.squareup.otto.Subscribe;

import java.util.ArrayList;

import org.apache.commons.lang3.StringUtils;

/**
 * Lists up to STORES_TO_DISPLAY nearby stores with in-store and delivery availability for one
 * product, and lets the user call, inspect or switch to a store.
 */
public class ShopProductCheckOtherStoresFrag extends BaseFragment implements StoreDetailFrag.SetStoreClickHandler, CurrentProduct {

  static final String
      TAG = ShopProductCheckOtherStoresFrag.class.getSimpleName();

  /**
   * Passed as the result count to the nearby availability fetch, so the list never asks for more
   * than five stores.
   */
  static final int STORES_TO_DISPLAY = 5;

  private static final String PRODUCT_ARG = "productArg";

  private ProductAvailabilityAdapter adapter;

  /**
   * Shared by the adapter and the event handler; it is cleared and refilled only on a non-empty
   * result, so an empty result keeps the previous list.
   */
  ArrayList<Store> stores;

  /**
   * Null until the first request, which fills it with the current store ID; later it holds typed
   * text or "lat,long".
   */
  String newLocation;

  private ListView listView;

  private Product currentProduct;

  /**
   * Null means no search type was chosen explicitly; requestAvailability infers one, and
   * makeAnalyticsCall resets it to null after tracking.
   */
  private StoreSearchType storeSearchType;

  /**
   * Lets onStart fetch only once; later starts just show the list again.
   */
  private boolean firstStart;


  // analytic provider
  @Override public Product getCurrentProduct() {
    return currentProduct;
  }

  class ProductAvailabilityAdapter extends BaseAdapter {

    @Override public Object getItem(int position) {
      return stores.get(position);
    }

    @Override public long getItemId(int position) {
      return position;
    }

    @Override public int getCount() {
      return stores.size();
    }

    /**
     * A new row is inflated for every position and convertView is ignored, so each StoreRow binds
     * to a fresh view.
     */
    @Override public View getView(int position, View convertView, ViewGroup parent) {
      View row =
          ShopProductCheckOtherStoresFrag.this.getLayoutInflater(getArguments())
              .inflate(R.layout.product_check_other_stores_row, parent, false);
      new StoreRow(stores.get(position), row);
      return row;
    }

    class StoreRow {

      Store store;

      StyledTextView myStoreTv;
      StyledTextView nameTv;
      StyledTextView distanceTv;
      StyledTextView addressTv;
      StyledTextView phoneTv;
      StyledButton changeStoreTv;

      // In Store related
      ImageView inStoreImage;
      StyledTextView availableStoreTv;

      StyledTextView productPickupMessageTv;

      // Delivery related
      StyledTextView availableDeliveryTv;

      StyledTextView deliveryMessageTv;
      ImageView pickupImage;
      StyledTextView freeTv;


      public static final String LEADTIME = "<LEADTIME>";

      public static final String STORENAME = "<STORENAME>";

      public static final String AVAILABLE = "(Available)";

      StoreRow(final Store s, View v) {
        ButterKnife.inject(this, v);
        store = s;
        String name = s.getStoreName();
        String address = s.getAddress();
        String city = s.getCity();
        String stateCode = s.getStateOrProvinceCode();

        // Compares store IDs with the current store, so the "my store" badge and the change button
        // are shown exclusively of each other.
        if (StoreManager.getInstance().getCurrentStore().getStoreId().equals(s.getStoreId())) {
          myStoreTv.setVisibility(View.VISIBLE);
          changeStoreTv.setVisibility(View.GONE);
        } else {
          myStoreTv.setVisibility(View.GONE);
          changeStoreTv.setVisibility(View.VISIBLE);
        }

        nameTv.setText(name);
        // %d requires an integral distance; a floating value would throw an
        // IllegalFormatException.
        distanceTv.setText(String.format("%d miles", s.getDistance()));
        addressTv.setText(String.format("%s, %s, %s", address, city, stateCode));
        phoneTv.setText(s.getPhoneNumber());

        setInStoreViews();
        setDeliveryViews();
      }

      /**
       * Availability type "2" drives the in-store views; the info must not be null or this row
       * fails.
       */
      private void setInStoreViews() {
        ProductDetailAvailabilityInfo inStoreInfo = store.getProductDetailAvailabilityInfo("2");
        Boolean available = inStoreInfo.isAvailable();
        inStoreImage.setImageResource(
            available ? R.drawable.check_icon : R.drawable.fail_icon);
        // Unboxing the Boolean throws if isAvailable returns null.
        if (available) {
          availableStoreTv.setText(inStoreInfo.getShowQuantity() ?
              inStoreInfo.getQuantityAvailableCopy() : AVAILABLE);
        } else {
          freeTv.setVisibility(View.GONE);
          availableStoreTv.setVisibility(View.GONE);
        }
        // Fills the <STORENAME> and <LEADTIME> placeholders; replace throws if the lead date is
        // null.
        productPickupMessageTv.setText(
            inStoreInfo.getAvailabilityText().replace(STORENAME, store.getStoreName())
                .replace(LEADTIME, inStoreInfo.getItemLeadDate()));
      }

      /**
       * Availability type "3" drives the delivery views, with the same placeholder handling as
       * in-store.
       */
      private void setDeliveryViews() {
        ProductDetailAvailabilityInfo deliveryInfo = store.getProductDetailAvailabilityInfo("3");
        Boolean available = deliveryInfo.isAvailable();
        pickupImage.setImageResource(
            available ? R.drawable.check_icon : R.drawable.fail_icon);
        if (available) {
          availableDeliveryTv.setText(deliveryInfo.getShowQuantity() ?
              deliveryInfo.getQuantityAvailableCopy() : AVAILABLE);
        } else {
          availableDeliveryTv.setVisibility(View.GONE);
        }
        deliveryMessageTv.setText(
            deliveryInfo.getAvailabilityText().replace(STORENAME, store.getStoreName())
                .replace(LEADTIME, deliveryInfo.getItemLeadDate()));
      }

      public void onCallStore(View v) {
        AnalyticsManager.getShopInstance().trackCallStore(store);
        ActionDialHelper.dialPhoneNumber(TAG, ShopProductCheckOtherStoresFrag.this, store.getPhoneNumber());
      }

      public void onChangeStore(View v) {
        DialogOkCancel changeStoreDialog = new DialogOkCancel(ShopProductCheckOtherStoresFrag.this.getActivity(),
            R.string.change_store, R.string.change_store_verification,
            new DialogOkCancel.OkHandler() {
              // The fragment is popped before the current store changes, so a
              // CurrentStoreLoadedEvent reaches the screen that is now shown.
              @Override public void finishOk() {
                ShopProductCheckOtherStoresFrag.this.getBaseActivity().onBackPressed();
                AnalyticsManager.getShopInstance().trackChangeStore(store);
                StoreManager.getInstance().setCurrentStore(store);
              }
            });
        changeStoreDialog.show();
      }

      public void onShowDetails(View v) {
        StoreDetailFrag storeDetailFrag = StoreDetailFrag.newInstance(store, true);
        // Sets this fragment as target so StoreDetailFrag can call back handleSetStoreClick.
        storeDetailFrag.setTargetFragment(ShopProductCheckOtherStoresFrag.this, 0);
        ShopProductCheckOtherStoresFrag.this.activateNewFragment(storeDetailFrag);
      }
    }
  }

  /**
   * The product goes into the arguments bundle so onCreate can read it back after the fragment is
   * recreated.
   */
  public static ShopProductCheckOtherStoresFrag newInstance(Product product) {
    ShopProductCheckOtherStoresFrag fragment = new ShopProductCheckOtherStoresFrag();
    fragment.getArgumentsBundle().putParcelable(PRODUCT_ARG, product);
    return fragment;
  }

  public ShopProductCheckOtherStoresFrag() {
    adapter = new ProductAvailabilityAdapter();
    stores = new ArrayList<>();
    newLocation = null;
    storeSearchType = null;
    firstStart = true;
  }

  @Override public BackStack getBackStack() {
    return null;
  }

  @Override public Page getAnalyticsPage() {
    return Page.checkOtherStores;
  }

  @Override public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    Log.v(TAG, "onCreate()");

    currentProduct = getArguments().getParcelable(PRODUCT_ARG);
  }

  @Override public View onCreateView(final LayoutInflater inflater, ViewGroup container,
      Bundle savedInstanceState) {
    Log.v(TAG, "onCreateView()");
    View v = inflater.inflate(R.layout.product_check_other_stores, container, false);
    View listHeader = inflater.inflate(R.layout.product_check_other_stores_header, null);
    listView = (ListView) v.findViewById(R.id.shop_product_checkStores_listview);
    listView.addHeaderView(listHeader);
    // Binds the header's onGetCurrentLocation click; it must run after the header is inflated.
    ButterKnife.inject(this, listHeader);
    listView.setAdapter(adapter);
    final StyledEditText editText = (StyledEditText) v.findViewById(R.id.locationText);
    editText.setOnEnterListener(new StyledEditText.OnEnter() {
      @Override public void onEnter() {
        // Any typed text becomes the search location; storeSearchType is left as set, so a null
        // type is inferred below.
        newLocation = editText.getText().toString();
        requestAvailability();
      }
    });

    setupActionBar("Check Other Stores");

    return v;
  }

  @Override public void onStart() {
    super.onStart();

    // make sure data is properly loaded
    if (firstStart) {
      firstStart = false;
      requestAvailability();
    } else {
      listView.setVisibility(View.VISIBLE);
    }
  }

  // Central access point to go get the information needed
  final void requestAvailability() {
    showProgressIndicator();

    final Store currentStore = StoreManager.getInstance().getCurrentStore();

    // With no location given, searching by the current store ID lists the stores around it.
    if (newLocation == null) {
      // initialize the location to the store ID
      // if user has entered someting different override this
      newLocation = currentStore.getStoreId();
    }

    // For use of Analytics tracking
    if (storeSearchType == null) {
      storeSearchType = StoreSearchType.OTHER;
      // no explicit search type was previously set -- that means we got auto started
      // via various methods so the newLocation indicates the type so go with that.
      if (StringUtils.isNumeric(newLocation)) {
        int newLocationLength = newLocation.length();
        if (newLocationLength == 4) {
          // use ID because it is a numeric 4 digit code
          storeSearchType = StoreSearchType.STOREID;
        } else if (newLocationLength == 5) {
          // use ZIP because it is a 5 digit code
          storeSearchType = StoreSearchType.ZIPCODE;
        }
      }
    }

    // eventId tags the request so onProductAvailability ignores replies meant for other screens.
    StoreManager.getInstance()
        .fetchProductAvailabilityNearBy(eventId, newLocation, STORES_TO_DISPLAY,
            currentProduct.getProductInformation().getProductItemNumber(),
            currentProduct.getProductInformation().getProductModelId(),
            currentProduct.getProductInformation().getProductVendorNumber(),
            currentProduct.getProductInformation().getInventoryBuffer(), currentStore.getStoreId(),
            currentStore.getPostalCode(), currentStore.getStateOrProvinceCode());
  }

  @Subscribe
  public void onProductAvailability(ProductAvailabilityNearByFetchEvent event) {
    // Handles only replies that match this fragment's eventId.
    if (!event.doesNotMatch(eventId)) {
      hideProgressIndicator();
      if (event.isError()) {
        // The service dialog offers a retry, which sends the same request again.
        showServiceDialog(new Runnable() {
          @Override public void run() {
            requestAvailability();
          }
        });
      } else {
        // display list
        if (event.getData().isEmpty()) {
          // there are no near by stores maybe they are doing a really bad zip search and need
          // some messaging informing them !!!
          makeAnalyticsCall(null);
          new DialogOk(getActivity(), R.string.info, R.string.no_near_by_stores, null).show();
        } else {
          // "tabulate" data
          stores.clear();
          stores.addAll(event.getData());
          makeAnalyticsCall(stores);

          adapter.notifyDataSetChanged();
          // The list is made visible only after data arrives.
          listView.setVisibility(View.VISIBLE);
        }
      }
    }
  }

  /**
   * Sends at most one tracking call per search type; a null type means it has already been sent.
   */
  public void makeAnalyticsCall(ArrayList<Store> nearByStores) {
    // send off the respective store search call
    if (storeSearchType != null) {
      AnalyticsManager.getShopInstance()
          .trackStoreSearch(storeSearchType, newLocation, nearByStores);
      // clear it out in case the user redoes a zip again !
      storeSearchType = null;
    }
  }

  @Override public void handleSetStoreClick() {
    getBaseActivity().onBackPressed();
  }

  public void onGetCurrentLocation(View view) {
    GeofenceManager geofenceManager = GeofenceManager.getInstance();
    Location lastLocation = geofenceManager.getLastLocation();
    if (lastLocation != null) {
      // Set the search location
      newLocation = lastLocation.getLatitude() + "," + lastLocation.getLongitude();
      storeSearchType = StoreSearchType.LAT_LONG;
      requestAvailability();
    } else {
      showInfoMessage(R.string.geolocation_error, R.string.location_unavailable,
          InfoLevel.Error);
    }
  }

  @Subscribe
  public void onStoreLocationChange(CurrentStoreLoadedEvent storeLoadedEvent) {
    // Redraws the rows so the "my store" badge follows the new current store.
    if (storeLoadedEvent.store != null) {
      adapter.notifyDataSetChanged();
    }
  }
}
