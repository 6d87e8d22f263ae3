package com.zenmetix.android.controller.storelocator;

import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.drawable.PictureDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TableLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;

import com.android.volley.toolbox.NetworkImageView;
import com.larvalabs.svgandroid.SVGParser;
import com.zenmetix.android.LowesApplication;
import com.zenmetix.android.R;
import com.zenmetix.android.analytics.Page;
import com.zenmetix.android.controller.base.BaseFragment;
import com.zenmetix.android.controller.base.RootFragment;
import com.zenmetix.android.controller.root.BackStack;
import com.zenmetix.android.controller.storemap.InteractiveStoreMapActivity;
import com.zenmetix.android.sdk.model.Store;
import com.zenmetix.android.sdk.model.StoreHours.DayOfWeek;
import com.zenmetix.android.sdk.network.manager.BCPManager;
import com.zenmetix.android.sdk.network.manager.StoreManager;
import com.zenmetix.android.sdk.network.util.NetworkManager;
import com.zenmetix.android.sdk.network.util.PointsInsideImageLookup;
import com.zenmetix.android.sdk.util.Log;
import com.zenmetix.android.util.ActionDialHelper;
import com.zenmetix.android.util.StoreHoursDisplayHelper;
import com.zenmetix.android.util.TimeWatcher.TimeChangedEvent;
import com.zenmetix.android.view.AspectRatioImageView;
import com.zenmetix.android.view.DialogOkCancel;
import com.zenmetix.android.view.StyledButton;
import com.zenmetix.android.view.StyledTextView;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;
import com.squareup.otto.Subscribe;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.apache.commons.lang3.StringUtils;

/**
 * Shows one store's address, phone, hours, a static map thumbnail and, where allowed, an in-store
 * map. The nested Modal subclass is the variant shown over other content with the tab bar hidden.
 */
public class StoreDetailFrag extends BaseFragment {
    static final String TAG = StoreDetailFrag.class.getSimpleName();
    private static final String GOOGLE_MAPS_PACKAGE = "com.google.android.apps.maps";
    private static final String GOOGLE_MAPS_ACTIVITY = "com.google.android.maps.MapsActivity";
    private static final String STORE_CLOSED = "Store Closed";
    private static final String UNABLE_TO_SHOW_MAP_MESSAGE = "Sorry, unable to show map!";
    private static final String MAP_BASE_URL = "http://maps.google.com/maps/api/staticmap?";
    /**
     * Query string for the static map thumbnail: zoom 13, a 200x200 roadmap JPEG, and a red marker
     * whose coordinates are appended after the encoded pipe.
     */
    private static final String MAP_OPTIONS = "zoom="
            + 13
            + "&size="
            + 200
            + "x"
            + 200
            + "&maptype=" + "roadmap" + "&sensor=" + Boolean.valueOf(false)
            + "&format=" + "jpeg" + "&markers=color:red%7C";
    public static final String STORE_DETAIL = "STORE DETAIL";
    /**
     * Day numbers 1 to 7 that index into dayShortAbbrev, where 1 is Sunday and 7 is Saturday.
     */
    public static final int DAYS[] = { 1, 2, 3, 4, 5, 6, 7 };

    private static final String STORE_ARG = "storeArg";
    private static final String UNITED_STATES_ABBREV = "US";
    private static final String CANADA_ABBREV = "CA";
    protected boolean fragIsModal = false;

    /**
     * Set before launching an external activity so onPause in modal mode leaves the tab bar hidden
     * while the user is away.
     */
    boolean startingNewActivity = false;
    StyledTextView storeName;
    StyledTextView storeOpenUntil;
    TextView address;
    TextView cityStateZip;
    TextView phone;
    TextView fax;
    TextView changeStore;
    TextView storeDetailsPricingAvailability;
    StyledButton setStoreButton;
    RelativeLayout inStoreStaticMapHeader;
    AspectRatioImageView inStoreStaticMap;
    RelativeLayout inStoreStaticMapLayout;
    ProgressBar inStoreStaticMapProgress;
    RelativeLayout viewInStoreMapRow;
    NetworkImageView mapLocation;
    ProgressBar progressBar;
    TableLayout tableHours;
    View hoursContainer;
    private LowesApplication lowesApp;
    private Store currentLocation;
    private Store currentMyStore;
    private LayoutInflater layoutInflater;
    StoreManager storeManager;

    @Override
    public BackStack getBackStack() {
        return BackStack.STORE_LOCATOR;
    }

    public StoreDetailFrag() {
        super();
    }

    /**
     * Picks the Modal subclass or the plain fragment, then stores the store in the arguments so it
     * is restored when the fragment is recreated.
     */
    public static StoreDetailFrag newInstance(Store store, boolean isModal) {
        StoreDetailFrag result = null;
        if (isModal) {
            result = new Modal();
        } else {
            result = new StoreDetailFrag();
        }

        Bundle bundle = result.getArgumentsBundle();
        bundle.putParcelable(STORE_ARG, store);
        result.setArguments(bundle);
        return result;
    }

    @Override
    public Page getAnalyticsPage() {
        return Page.storeDetailPage;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Log.v(TAG, "onCreate()");
        lowesApp = LowesApplication.getInstance();
        Bundle args = getArguments();
        // The store argument is required; every view method dereferences currentLocation without a
        // null check.
        currentLocation = args.getParcelable(STORE_ARG);
        storeManager = StoreManager.getInstance();
        Log.i(TAG, String.format("location: %s", currentLocation));

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        Log.v(TAG, "onCreateView()");
        layoutInflater = inflater;
        View view = inflater.inflate(R.layout.store_detail, container, false);
        // Binds the annotated fields; it throws IllegalStateException if a required view id is
        // missing from the layout.
        ButterKnife.inject(this, view);

        storeName.setText(currentLocation.getStoreName());
        address.setText(currentLocation.getAddress());
        cityStateZip.setText(buildCityStateZipCodeString(currentLocation));
        phone.setText(currentLocation.getPhoneNumber());
        phone.setTag(currentLocation.getPhoneNumber());
        fax.setText(currentLocation.getFaxNumber());

        // Until we know what the store hours are, display the "Open Until" label and hide the
        // store hours section.
        setOpenUntil(null);
        hoursContainer.setVisibility(View.GONE);

        loadLocationThumbnail();
        loadInStoreStaticMap();

        setupActionBar(getString(R.string.store_detail_id_title) + currentLocation.getStoreId());

        return view;
    }

    /**
     * Invoked by the event bus on every time change so the label keeps up with the clock, and
     * called directly once at view creation.
     */
    @Subscribe
    public void setOpenUntil(TimeChangedEvent event) {
        // The label comes from StoreHoursDisplayHelper; what the argument 3 means is decided
        // inside that helper.
        storeOpenUntil.setText(StoreHoursDisplayHelper.getOpenUntilLabel(currentLocation, 3));
    }

    @Override
    public void onResume() {
        super.onResume();
        Log.v(TAG, "onResume()");
        startingNewActivity = false;
        // Re-read on every resume because the user's store may have changed on another screen.
        currentMyStore = storeManager.getCurrentStore();
        setStoreButtonType();
        // Hours are rebuilt on resume, not in onCreateView, so the table is cleared and refilled
        // each time.
        buildStoreHours(currentLocation, layoutInflater);

        if (fragIsModal) {
            getBaseActivity().hideTabBar();
        }
    }

    @Override
    public void onPause() {
        Log.v(TAG, "onPause()");
        // The tab bar is restored only when leaving for good, not when another activity is only
        // covering this one.
        if (fragIsModal && !startingNewActivity) {
            getBaseActivity().showTabBar();
        }
        super.onPause();
    }

    /**
     * Tries the Google Maps activity first, then any ACTION_VIEW handler. If both fail it clears
     * the flag and shows a toast.
     */
    private void goToMap(Uri uri) {
        startingNewActivity = true;
        try {
            startActivity(new Intent(android.content.Intent.ACTION_VIEW, uri).setClassName(
                    GOOGLE_MAPS_PACKAGE, GOOGLE_MAPS_ACTIVITY));
        } catch (Exception e) {
            // This means the user doesn't have the specific maps app used above
            // Fall back to using default maps application
            try {
                startActivity(new Intent(android.content.Intent.ACTION_VIEW, uri));
            } catch (Exception fallbackException) {
                startingNewActivity = false;
                Toast.makeText(getActivity(), UNABLE_TO_SHOW_MAP_MESSAGE, Toast.LENGTH_SHORT)
                        .show();
            }
        }
    }

    public void setAsMyStore(View view) {
        changePrimaryLocation(currentLocation);
    }

    public void changeStore(View view) {
        if (fragIsModal) {
            activateNewFragment(StoreFindFrag.newModalInstance());
        } else {
            activateNewFragment(StoreFindFrag.newInstance());
        }
    }

    public static String getModalTagName() {
        return StoreDetailFrag.class.getSimpleName() + "-"
                + Modal.class.getSimpleName();
    }

    /**
     * Example: "1 Main St" with city "Town", state "NC" and zip "12345" gives "1 Main St, Town, NC
     * 12345". A blank address still leaves the city part without a leading comma.
     */
    private String buildAddressString(Store location) {
        StringBuilder addressString = new StringBuilder();
        if(StringUtils.isNotBlank(location.getAddress())) {
            addressString.append(StringUtils.trimToEmpty(location.getAddress()));
        }
        appendCommaSpaceDelimiter(addressString);
        
        addressString.append(buildCityStateZipCodeString(location));
        
        return addressString.toString();
    }

    /**
     * Blank parts are skipped. A comma goes between city and state only when a city is present,
     * and a single space goes before the zip.
     */
    private String buildCityStateZipCodeString(Store location) {
        StringBuilder cityStateZipCodeString = new StringBuilder();
        if(StringUtils.isNotBlank(location.getCity())) {
            cityStateZipCodeString.append(StringUtils.trimToEmpty(location.getCity()));
        }
        appendCommaSpaceDelimiter(cityStateZipCodeString);
        if(StringUtils.isNotBlank(location.getStateOrProvinceCode())) {
            cityStateZipCodeString.append(StringUtils.trimToEmpty(location.getStateOrProvinceCode()));
        }
        if(StringUtils.isNotBlank(location.getPostalCode())) {
            cityStateZipCodeString.append(" ").append(StringUtils.trimToEmpty(location.getPostalCode()));
        }
        return cityStateZipCodeString.toString();
    }

    private void appendCommaSpaceDelimiter(StringBuilder stringBuilder) {
        if(stringBuilder != null && stringBuilder.length() > 0) {
            stringBuilder.append(", ");
        }
    }

    public void onGoToMap(View view) {
        // The address is concatenated without URL encoding; Uri.parse accepts the raw spaces and
        // commas.
        goToMap(Uri.parse("geo:0,0?q=" + buildAddressString(currentLocation)));
    }

    public void onStoreDetails(View v) {
        goToMap(Uri.parse("http://maps.google.com/maps?saddr=&daddr="
                + buildAddressString(currentLocation)));
    }

    public void onDial(View v) {
        // The helper's return value says whether a dialer activity was started, which feeds the
        // onPause tab-bar check.
        startingNewActivity = ActionDialHelper.dialPhoneNumber(TAG, this,
                currentLocation.getPhoneNumber());
    }

    public void onTerms(View v) {
        showHtmlContent(R.string.termsCondConfig, "inStorePickupInfo", Page.termsConditions,
                fragIsModal);
    }

    private void changePrimaryLocation(final Store location) {
        // When this flag on the application is set, the store is switched at once and the app
        // returns to home landing without a confirmation dialog.
        if (lowesApp.storeMissing) {
            storeManager.setCurrentStore(location);
            lowesApp.mainActivity.returnToHomeLanding();
        } else {
            DialogOkCancel dialog = new DialogOkCancel(getActivity(),
                    R.string.store_detail_switch_my_primary_store,
                    R.string.store_detail_switch_my_primary_store_question,
                    new DialogOkCancel.OkHandler() {

                        @Override
                        public void finishOk() {
                            storeDetailsPricingAvailability.setVisibility(View.VISIBLE);
                            storeDetailsPricingAvailability.invalidate();
                            changeStore.setVisibility(View.VISIBLE);
                            changeStore.invalidate();
                            setStoreButton.setVisibility(View.GONE);
                            // In modal mode the screen is popped before the result handler runs.
                            // The current store is set only after both steps.
                            if (fragIsModal) {
                                getBaseActivity().onBackPressed();
                                SetStoreClickHandler handler = (SetStoreClickHandler) getResultHandler(SetStoreClickHandler.class);
                                if (handler != null) {
                                    handler.handleSetStoreClick();
                                }
                            }
                            storeManager.setCurrentStore(location);
                        }
                    });

            dialog.show();
        }
    }

    /**
     * Groups consecutive days with identical open and close times into one row. Example: Mon to
     * Sat 6.00.00 to 22.00.00 with Sun different gives the rows "Mon - Sat" and "Sun". If any day
     * fails to match the pattern, the method returns early and the hours container stays hidden.
     */
    private void buildStoreHours(Store store, LayoutInflater inflater) {
        if (store.getStoreHours() != null) {

            tableHours.removeAllViews();
            int[] groups = new int[7];
            String[] hours = new String[7];
            int index = 0;
            int group = 0;
            // Times must look like three dot-separated numbers; only the first two parts are used
            // by formatTime.
            Pattern pattern = Pattern.compile("(\\d+)\\.(\\d+)\\.(\\d+)");

            for (DayOfWeek d : DayOfWeek.values()) {
                String open = store.getStoreHours().getOpeningTime(d);
                String close = store.getStoreHours().getClosingTime(d);

                Matcher m1 = pattern.matcher(open);
                Matcher m2 = pattern.matcher(close);
                if (!m1.matches() || !m2.matches()) {
                    return;
                } else {
                    // Hours are kept as an "open|close" key so equal days compare as strings.
                    hours[index] = open + "|" + close;
                    // The group number increases only when a day differs from the previous one, so
                    // the groups never decrease.
                    if (index != 0 && !hours[index - 1].equals(hours[index])) {
                        groups[index] = ++group;
                    } else {
                        groups[index] = group;
                    }
                    index++;
                }
            }

            List<Integer> d1 = new ArrayList<Integer>();
            List<Integer> d2 = new ArrayList<Integer>();
            List<String> hrs = new ArrayList<String>();

            // d1 holds the start index of each run and d2 holds its end index; d2 always gets one
            // fewer entry in the loop, and the final 6 closes the last run.
            d1.add(0);
            hrs.add(hours[0]);
            for (int i = 1; i < 7; i++) {
                if (groups[i] == groups[i - 1]) {
                    continue;
                }
                d2.add(i - 1);
                d1.add(i);
                hrs.add(hours[i]);
            }
            d2.add(6);

            // Keyed by the run's starting day number, so the TreeMap sorts the rows in ascending
            // day order.
            Map<Integer, View> hourDayMap = new TreeMap<Integer, View>();
            for (int i = 0; i < d1.size(); i++) {
                String dayLabel = null;
                if (d1.get(i).equals(d2.get(i))) {
                    dayLabel = String.format("%s: ", dayShortAbbrev(DAYS[d1.get(i)]));
                } else {
                    dayLabel = String.format("%s - %s: ", dayShortAbbrev(DAYS[d1.get(i)]),
                            dayShortAbbrev(DAYS[d2.get(i)]));
                }
                View tableRowView = inflater.inflate(R.layout.store_hours, null);
                TextView dayOfWeek = (TextView) tableRowView.findViewById(R.id.day_of_week);
                TextView hourOfDay = (TextView) tableRowView.findViewById(R.id.day_range);
                dayOfWeek.setText(dayLabel);
                String[] openHours = hrs.get(i).split("\\|");
                // Equal open and close times mean the store is closed that day.
                if (openHours[0].equalsIgnoreCase(openHours[1])) {
                    hourOfDay.setText(STORE_CLOSED);
                } else {
                    hourOfDay.setText(String.format("%s - %s", formatTime(openHours[0]),
                            formatTime(openHours[1])));
                }

                hourDayMap.put(DAYS[d1.get(i)], tableRowView);
            }

            int val = 0;
            for (Map.Entry<Integer, View> entry : hourDayMap.entrySet()) {
                if (entry.getKey() != null) {
                    val = entry.getKey();
                }
                // The run starting with day 1 (Sunday) is skipped here and appended last, so a run
                // starting on Sunday is listed after the Monday-based rows.
                if (val != 1) {
                    if (entry.getValue() != null) {
                        tableHours.addView(entry.getValue());
                    }
                }
            }

            if (hourDayMap.containsKey(1)) {
                tableHours.addView(hourDayMap.get(1));
            }
            hoursContainer.setVisibility(View.VISIBLE);
        }
    }

    private void setStoreButtonType() {
        // US stores can be set as my store. Canadian stores get a button that opens the Canadian
        // catalog in a browser. For other countries the change-store link is hidden.
        if (currentLocation.getCountryCode().equalsIgnoreCase(UNITED_STATES_ABBREV)) {

            // Compares store ids case-insensitively. With no current store, this store is always
            // offered as settable.
            if (currentMyStore == null
                    || !currentLocation.getStoreId().equalsIgnoreCase(currentMyStore.getStoreId())) {

                storeDetailsPricingAvailability.setVisibility(View.GONE);
                setStoreButton.setVisibility(View.VISIBLE);
                setStoreButton.invalidate();

            } else {
                storeDetailsPricingAvailability.setVisibility(View.VISIBLE);
                storeDetailsPricingAvailability.invalidate();
                changeStore.setVisibility(View.VISIBLE);
                changeStore.invalidate();
                setStoreButton.setVisibility(View.GONE);
            }
        } else if (currentLocation.getCountryCode().equalsIgnoreCase(CANADA_ABBREV)) {
            setStoreButton.setText(R.string.u_shop_canada);
            setStoreButton.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    String lowesCanadaCatalogURL = getString(R.string.ca_lowes_catalog_url);
                    startingNewActivity = true;
                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(lowesCanadaCatalogURL));
                    startActivity(intent.addCategory(Intent.CATEGORY_BROWSABLE));
                }
            });
        } else {
            changeStore.setVisibility(View.GONE);
        }
    }

    private void loadLocationThumbnail() {
        StringBuilder mapUrl = new StringBuilder();
        // toPlainString keeps the coordinates out of exponent notation inside the URL.
        mapUrl.append(MAP_BASE_URL).append(MAP_OPTIONS)
                .append(currentLocation.getLatitude().toPlainString()).append(",")
                .append(currentLocation.getLongitude().toPlainString());
        String mapUrlString = mapUrl.toString();
        Log.d(TAG, "Attempting URL:" + mapUrlString);
        mapLocation.setImageUrl(mapUrlString, NetworkManager.getImageLoader());
    }

    public void onISM(View view) {
        // The in-store map only opens when the user has chosen a store.
        if (storeManager.getCurrentStore() != null) {
            startingNewActivity = true;
            InteractiveStoreMapActivity.start(getActivity(), this.currentLocation);
        }
    }

    private void loadInStoreStaticMap() {

        // The map rows are shown or hidden as a group. The "view in-store map" row also needs a
        // current store, matching the check in onISM.
        if (BCPManager.getInstance().canDisplayStoreStaticMap(currentLocation)) {
            inStoreStaticMapHeader.setVisibility(View.VISIBLE);
            inStoreStaticMapLayout.setVisibility(View.VISIBLE);
            if (storeManager.getCurrentStore() == null) {
                viewInStoreMapRow.setVisibility(View.GONE);
            } else {
                viewInStoreMapRow.setVisibility(View.VISIBLE);
            }
            loadPIMap();
        } else {
            inStoreStaticMapHeader.setVisibility(View.GONE);
            inStoreStaticMapLayout.setVisibility(View.GONE);
            viewInStoreMapRow.setVisibility(View.GONE);
        }
    }

    final void loadPNGMap(String url) {
        Log.v(TAG, "loadPNGMap: " + url);
        // The listener null-checks each view because the load may finish after the view has been
        // destroyed and the fields reset.
        if (!ImageLoader.getInstance().isInited()) {
            ImageLoader.getInstance().init(ImageLoaderConfiguration.createDefault(getActivity().getApplicationContext()));
        }
        ImageLoader.getInstance().displayImage(url, inStoreStaticMap, new ImageLoadingListener() {

            @Override
            public void onLoadingStarted(String s, View view) {
                if (inStoreStaticMapProgress != null) {
                    inStoreStaticMapProgress.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
                Log.w(TAG, "Failed to load map image.");
                if (inStoreStaticMapProgress != null) {
                    inStoreStaticMapProgress.setVisibility(View.GONE);
                }
                if (inStoreStaticMapLayout != null) {
                    inStoreStaticMapLayout.setVisibility(View.GONE);
                }
                if (inStoreStaticMapHeader != null) {
                    inStoreStaticMapHeader.setVisibility(View.GONE);
                }
                if (viewInStoreMapRow != null) {
                    viewInStoreMapRow.setVisibility(View.GONE);
                }
            }

            @Override
            public void onLoadingComplete(String s, View view, Bitmap bitmap) {
                if (inStoreStaticMapProgress != null) {
                    inStoreStaticMapProgress.setVisibility(View.GONE);
                }
            }

            @Override
            public void onLoadingCancelled(String s, View view) {
                if (inStoreStaticMapProgress != null) {
                    inStoreStaticMapProgress.setVisibility(View.GONE);
                }
            }
        });
    }

    private void loadPIMap() {
        Log.v(TAG, "loadPIMap");
        boolean isLarge = false;
        Configuration config = getResources().getConfiguration();
        // Large and extra-large screens skip the SVG lookup and fetch the PNG directly.
        if ((config.screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK) == Configuration.SCREENLAYOUT_SIZE_LARGE
                || (config.screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK) == Configuration.SCREENLAYOUT_SIZE_XLARGE) {
            isLarge = true;
        }

        if (!isLarge) {
            Log.v(TAG, "start loading SVG image");
            new PointsInsideImageLookup(currentLocation, new PointsInsideImageLookup.ResultHandler() {
                @Override
                public void onSvg(String url) {
                    loadSvgImage(url);
                }

                @Override
                public void onPng(String url) {
                    loadPNGMap(url);
                }
            });
        } else {
            // Large screens load the PNG image directly
            loadPNGMap(PointsInsideImageLookup.getPngUrl(currentLocation.getStoreId()));
        }
    }

    final void loadSvgImage(String url) {
        // The callback may arrive after the fragment has detached, so it does nothing in that
        // case.
        if (getActivity() != null) {
            inStoreStaticMapProgress.setVisibility(View.GONE);
            if (url != null) {
                Log.d(TAG, "SVGTask success");
                // Draw the SVG picture with software rendering
                inStoreStaticMap.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
                inStoreStaticMap.setImageDrawable(new PictureDrawable(SVGParser.getSVGFromString(url).getPicture()));
            } else {
                Log.d(TAG, "SVGTask failure - attempting to fetch PNG image instead");
                // If there was a failure, fall back to PNG
                loadPNGMap(PointsInsideImageLookup.getPngUrl(currentLocation.getStoreId()));
            }
        }
    }

    /**
     * Uses 1 for Sunday through 7 for Saturday, matching DAYS. Any other value gives an empty
     * string.
     */
    public static String dayShortAbbrev(int day) {
        String FriDay = "Fri";
        String MoNday = "Mon";
        String SaTurday = "Sat";
        String SunDay = "Sun";
        String ThursDay = "Thu";
        String TuesDay = "Tue";
        String WednesDay = "Wed";

        switch (day) {
        case 2:
            return MoNday;
        case 3:
            return TuesDay;
        case 4:
            return WednesDay;
        case 5:
            return ThursDay;
        case 6:
            return FriDay;
        case 7:
            return SaTurday;
        case 1:
            return SunDay;
        default:
            return "";
        }
    }

    /**
     * Takes hour and minute from a "h.m.x" time. It throws if the string has fewer than two
     * dot-separated parts or if those parts are not numbers.
     */
    public static String formatTime(String time) {
        String[] splits = time.split("\\.");
        return StoreHoursDisplayHelper.formatTime(Integer.valueOf(splits[0]),
                Integer.valueOf(splits[1]));
    }

    public static class Modal extends StoreDetailFrag {

        @Override
        public void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            // Set after super.onCreate, but before any view or lifecycle code reads it.
            fragIsModal = true;
        }

        @Override
        public BackStack getBackStack() {
            // Has no back stack, so it is not placed on the store locator stack.
            return null;
        }

        @Override
        public String getActivationTagName() {
            return StoreDetailFrag.getModalTagName();
        }

        // Re-declared with @Subscribe so this subclass receives time change events
        @Subscribe
        @Override
        public void setOpenUntil(TimeChangedEvent event) {
            super.setOpenUntil(event);
        }
    }

    /**
     * Implemented by the screen that opened the modal, and notified after the user confirms
     * setting the store.
     */
    public interface SetStoreClickHandler extends RootFragment.ResultHandler {
        void handleSetStoreClick();
    }
}
