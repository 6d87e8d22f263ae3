/*
 * Loads a store's floor plan and pins items on it, with the tabs, the search box and the intent
 * all feeding the same map view. The start methods put the items in the intent as JSON plus their
 * class names, and onCreate rebuilds them from there. onCreate then adds the tab panel once and
 * requests the plan, tagged with this activity's eventId. When the plan arrives it goes to
 * StoreMapView, and its services are posted and kept for tabs that subscribe later. Tab
 * selections, searches and cancelled searches all end in StoreMapView.setItems, which draws the
 * pins against the plan. Registering in onCreate and unregistering in onDestroy bracket every
 * subscriber here.
 */
package com.zenmetix.android.controller.storemap;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PointF;
import android.graphics.RectF;
import android.net.Uri;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.TextView;

import com.squareup.otto.Produce;
import com.squareup.otto.Subscribe;
import com.sothree.slidinguppanel.SlidingUpPanelLayout;
import com.torreria.maps.PIMapView;
import com.zenmetix.android.R;
import com.zenmetix.android.controller.base.BaseFragment;
import com.zenmetix.android.controller.root.BaseActivity;
import com.zenmetix.android.sdk.eventbus.EventBusImpl;
import com.zenmetix.android.sdk.eventbus.events.Event.EventId;
import com.zenmetix.android.sdk.eventbus.events.ServiceEvent;
import com.zenmetix.android.sdk.model.Mappable;
import com.zenmetix.android.sdk.model.Store;
import com.zenmetix.android.sdk.model.product.Product;
import com.zenmetix.android.sdk.eventbus.events.products.WayfindingProductLookupEvent;
import com.zenmetix.android.sdk.network.manager.ProductsManager;
import com.zenmetix.android.util.ActionBarHelper;
import com.zenmetix.android.util.ActionBarManager;
import com.zenmetix.android.sdk.model.universal.Location;
import com.zenmetix.android.sdk.network.manager.StoreManager;
import com.zenmetix.android.sdk.network.util.HttpMethod;
import com.zenmetix.android.sdk.network.util.NetworkManager;
import com.zenmetix.android.sdk.network.util.ServiceLocator;
import com.zenmetix.android.sdk.network.util.SimpleServiceOperation;
import com.zenmetix.android.sdk.util.GsonManager;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.apache.commons.lang3.StringUtils;

/**
 * The in-store map: the store's floor plan ("inStoreMap" service: its size, aisles and services)
 * drawn on the venue SDK's map view with a pin for each item of the list shown, and below it a
 * sliding panel with the tabs of {@link MapPagerFragment} (services, recently viewed, quick list,
 * the user's lists). Selecting an item in a tab posts {@link MapItemSelectedEvent}; the map pins
 * that event's items and highlights its selected item. A single item is shown without tabs.
 */
public class InteractiveStoreMapActivity extends BaseActivity
        implements ActionBarManager.ActionBarListener, ActionBarHelper.ActionBarSearchListener {

    /**
     * The mode extra holds a DisplayMode name. The items and item-types extras are parallel lists:
     * entry i of one is the JSON of the item whose class name is entry i of the other. The folder
     * extra is optional. The store extra is the JSON of a Store that takes the place of the
     * current one.
     */
    private static final String EXTRA_MODE = "ism.mode";
    private static final String EXTRA_ITEMS = "ism.items";
    private static final String EXTRA_ITEM_TYPES = "ism.itemTypes";
    private static final String EXTRA_FOLDER = "ism.folder";
    private static final String EXTRA_STORE = "ism.store";

    /** The tabs of the map panel, in tab order; the last one is the single item, which has no tab. */
    public enum DisplayMode {
        SERVICES("Services"), RECENTLY_VIEWED("Recently Viewed"), QUICK_LIST("Quick List"),
        MY_LOWES("My Lists"), SINGLE_ITEM("Item");

        /**
         * Only the text of the mode; the intent carries name(), and onCreate reads it back with
         * valueOf, so renaming a constant breaks intents built under the old name.
         */
        public final String label;

        DisplayMode(String label) {
            this.label = label;
        }
    }

    /** What a tab hosting other screens does for them while the map shows it. */
    public interface BaseActivityDelegate {
        void activateNewFragment(BaseFragment fragment);

        void showProgressIndicator();

        void hideProgressIndicator();

        /**
         * Returns true when the delegate handled the press; the activity falls back to the default
         * back behaviour only on false.
         */
        boolean onBackPressed();
    }

    /** A service of the store (returns desk, key cutting ...) with its place. */
    public static class ServiceItem implements Mappable {
        /**
         * Filled from the service's JSON by Gson; nothing in this class assigns them.
         */
        private String name;
        private Location location;

        @Override
        public String getFullDescription() {
            return name;
        }

        @Override
        public Location getLocation() {
            return location;
        }
    }

    /** The services of the store shown on the map. */
    public static class StoreServicesEvent extends ServiceEvent<ArrayList<ServiceItem>> {
        public StoreServicesEvent(ArrayList<ServiceItem> services) {
            // Built with no EventId, unlike StoreMapEvent, so it is not tied to the request that
            // loaded it; the list is attached afterwards through setData.
            super(null);
            setData(services);
        }
    }

    /** The floor plan of a store as the "inStoreMap" service gives it, in map pixels. */
    static class StoreMap {
        /**
         * The plan's size in map pixels; fitToView ignores a plan when either value is zero or
         * less.
         */
        int width;
        int height;
        List<Aisle> aisles = new ArrayList<>();
        ArrayList<ServiceItem> services = new ArrayList<>();

        /** The map point of a location: along its aisle by bay, or null when the aisle is not on the plan. */
        PointF pointOf(Location location) {
            // The first aisle whose name equals the location's trimmed aisle, ignoring case, wins.
            // The location and its aisle must be non-null, which callers check with isPinnable.
            for (Aisle aisle : aisles) {
                if (aisle.name.equalsIgnoreCase(location.getAisle().trim())) {
                    float along = 0.5f;
                    try {
                        // Bay n is placed at the middle of the nth of the aisle's equal bays. For
                        // example, bay "3" of 10 bays gives (3 - 0.5) / 10 = 0.25, a quarter of
                        // the way down. Bay "0" gives -0.05 and is clamped to 0, and bay "15"
                        // gives 1.45 and is clamped to 1. A null bay becomes "" and fails to
                        // parse, so it keeps the middle, 0.5.
                        along = Math.min(1f, Math.max(0f, (Integer.parseInt(location.getBay() == null ? "" : location.getBay().trim()) - 0.5f) / aisle.bays));
                    } catch (NumberFormatException notANumber) {
                        // a bay that is no number stands in the middle of the aisle
                    }
                    // The pin sits on the aisle's centre line across its width, at the fraction
                    // along of its height from its top edge.
                    return new PointF(aisle.x + aisle.width / 2f, aisle.y + along * aisle.height);
                }
            }
            // pinPoints drops any item with no point, so that item has no pin.
            return null;
        }
    }

    /**
     * An aisle's rectangle on the plan in map pixels, measured from its top-left corner. Its
     * height is divided into bays; the default of 1 makes the whole aisle one bay.
     */
    static class Aisle {
        String name;
        int x;
        int y;
        int width;
        int height;
        int bays = 1;
    }

    /**
     * Carries the eventId of the activity that asked for the plan, so onStoreMap can ignore plans
     * asked for by other instances.
     */
    static class StoreMapEvent extends ServiceEvent<StoreMap> {
        StoreMapEvent(EventId id) {
            super(id);
        }
    }

    /**
     * Products asked for per search; only the first page, starting at 0, is ever requested.
     */
    private static final int SEARCH_ROWS = 20;

    /**
     * A new id for each instance. It tags both the plan request and the product search, so
     * onStoreMap and onProductsFound skip replies meant for another instance.
     */
    private final EventId eventId = new EventId();
    private DisplayMode initialTab;
    private String currentFolder;
    private Store store;
    /**
     * Every item from the intent, whatever the mode. These are shown again when a search is
     * cancelled.
     */
    private ArrayList<Mappable> singleItems = new ArrayList<>();
    private SlidingUpPanelLayout panelLayout;
    private StoreMapView mapView;
    private BaseActivityDelegate baseActivityDelegate;
    /**
     * Null until the plan arrives. Until then, the producer has no services to hand over and a
     * search finds no places.
     */
    private StoreServicesEvent servicesEvent;
    private ActionBarManager actionBarManager;
    /** The places (services) and products the last search of this store found. */
    private final ArrayList<Mappable> searchResults = new ArrayList<>();

    /**
     * The services tab for the current store, with nothing pinned.
     */
    public static void start(Activity activity) {
        start(activity, DisplayMode.SERVICES, new ArrayList<Mappable>());
    }

    /**
     * Single-item mode: onCreate pins this one item and selects it.
     */
    public static void start(Activity activity, Mappable mappable) {
        start(activity, DisplayMode.SINGLE_ITEM, new ArrayList<>(Collections.singletonList(mappable)));
    }

    /**
     * The store travels as JSON, and onCreate prefers it to StoreManager's current store.
     */
    public static void start(Activity activity, Store store) {
        Intent intent = intent(activity, DisplayMode.SERVICES, new ArrayList<Mappable>(), null);
        intent.putExtra(EXTRA_STORE, GsonManager.getInstance().toJson(store));
        activity.startActivity(intent);
    }

    public static void start(Activity activity, DisplayMode mode, ArrayList<? extends Mappable> items) {
        activity.startActivity(intent(activity, mode, items, null));
    }

    /**
     * The folder name comes back to the tabs through getCurrentFolder.
     */
    public static void start(Activity activity, DisplayMode mode, ArrayList<? extends Mappable> items, String folderName) {
        activity.startActivity(intent(activity, mode, items, folderName));
    }

    /**
     * Gson cannot rebuild an object typed only as the Mappable interface, so each item's concrete
     * class name is stored beside its JSON. For a nested class, getName gives the binary form,
     * such as "...InteractiveStoreMapActivity$ServiceItem", which is what Class.forName in
     * onCreate expects.
     */
    private static Intent intent(Context context, DisplayMode mode, List<? extends Mappable> items, String folderName) {
        ArrayList<String> json = new ArrayList<>();
        ArrayList<String> types = new ArrayList<>();
        for (Mappable item : items) {
            json.add(GsonManager.getInstance().toJson(item));
            types.add(item.getClass().getName());
        }
        return new Intent(context, InteractiveStoreMapActivity.class)
                .putExtra(EXTRA_MODE, mode.name())
                .putStringArrayListExtra(EXTRA_ITEMS, json)
                .putStringArrayListExtra(EXTRA_ITEM_TYPES, types)
                .putExtra(EXTRA_FOLDER, folderName);
    }

    /** An item can be pinned when it has an aisle in the store. */
    public static boolean isPinnable(Mappable mappable) {
        // With no item or no location, there is no aisle to look up.
        if (mappable == null || mappable.getLocation() == null) {
            return false;
        }
        String aisle = mappable.getLocation().getAisle();
        // For example, " 12 " passes, while "", "   " and "N/A" fail; the "N/A" test is exact and
        // case-sensitive.
        return aisle != null && !aisle.trim().isEmpty() && !aisle.equals("N/A");
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_interactive_store_map);
        Intent intent = getIntent();
        // A missing mode falls back to SERVICES; a name that is not a constant makes valueOf throw
        // IllegalArgumentException.
        initialTab = DisplayMode.valueOf(intent.getStringExtra(EXTRA_MODE) == null
                ? DisplayMode.SERVICES.name() : intent.getStringExtra(EXTRA_MODE));
        currentFolder = intent.getStringExtra(EXTRA_FOLDER);
        String storeJson = intent.getStringExtra(EXTRA_STORE);
        // The store can still be null here. In that case the store name is left empty and no plan
        // is requested.
        store = storeJson != null ? GsonManager.getInstance().fromJson(storeJson, Store.class)
                : StoreManager.getInstance().getCurrentStore();
        ArrayList<String> items = intent.getStringArrayListExtra(EXTRA_ITEMS);
        ArrayList<String> types = intent.getStringArrayListExtra(EXTRA_ITEM_TYPES);
        // With no items extra the loop is skipped; otherwise the types list must be at least as
        // long, since it is read at the same index.
        for (int i = 0; items != null && i < items.size(); i++) {
            try {
                singleItems.add((Mappable) GsonManager.getInstance().fromJson(items.get(i), Class.forName(types.get(i))));
            } catch (ClassNotFoundException e) {
                // An unknown class name makes creation fail outright rather than skip that item.
                throw new IllegalStateException(e);
            }
        }
        panelLayout = (SlidingUpPanelLayout) findViewById(R.id.ism_sliding_layout);
        mapView = (StoreMapView) findViewById(R.id.ism_map);
        ((TextView) findViewById(R.id.ism_store_name)).setText(store == null ? "" : store.getStoreName());
        // After a recreation, the fragment manager restores the existing MapPagerFragment, so
        // adding it again would stack a second panel.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction().add(R.id.ism_panel, new MapPagerFragment()).commit();
        }
        // Only single-item mode pins at once, selecting the first item. The other modes wait for a
        // tab's MapItemSelectedEvent. Either way, nothing is drawn until the plan arrives, because
        // pinPoints needs it.
        if (showingSingleItem()) {
            mapView.setItems(singleItems, singleItems.isEmpty() ? null : singleItems.get(0));
        }
        actionBarManager = new ActionBarManager(this);
        updateActionBarForMe();
        // Registered before the plan request is enqueued, so the reply cannot arrive before
        // onStoreMap is listening.
        EventBusImpl.getInstance().register(this);
        if (store != null) {
            // The store's id goes in the storeNumber query parameter. The operation is given
            // StoreMap.class and a StoreMapEvent carrying this activity's eventId, which
            // onStoreMap checks.
            Uri uri = ServiceLocator.getInstance().getUri("inStoreMap", "v1_0", HttpMethod.GET).buildUpon()
                    .appendQueryParameter("storeNumber", store.getStoreId()).build();
            NetworkManager.enqueue(new SimpleServiceOperation<>(uri, StoreMap.class, new StoreMapEvent(eventId)));
        }
    }

    @Override
    protected void onDestroy() {
        // Unregistered before the base teardown, so no bus event reaches a destroyed activity.
        EventBusImpl.getInstance().unregister(this);
        super.onDestroy();
    }

    @Subscribe
    public void onStoreMap(StoreMapEvent event) {
        if (event.doesNotMatch(eventId)) {
            return;
        }
        // On failure the plan stays unset, so no aisles or pins are drawn and no services are
        // posted or produced.
        if (event.isError() || event.getData() == null) {
            showInfoMessage(null, getString(R.string.title_oops), getString(R.string.ism_map_unavailable), InfoLevel.Error);
            return;
        }
        mapView.setStoreMap(event.getData());
        // Kept so that produceStoreServices can give this same event to tabs that register later;
        // the post reaches the tabs already registered.
        servicesEvent = new StoreServicesEvent(event.getData().services);
        EventBusImpl.getInstance().post(servicesEvent);
    }

    /** Hands the services to a services tab that registers after the map has loaded. */
    @Produce
    public StoreServicesEvent produceStoreServices() {
        return servicesEvent;
    }

    // ---- action bar: the search box searches this store

    @Override
    public void updateActionBarForMe() {
        // Cleared and rebuilt in full, with refresh applying the new setup last.
        actionBarManager.clear();
        actionBarManager.setCurrentListeningFragment(this);
        actionBarManager.setMiddleView(ActionBarManager.MiddleView.SEARCH);
        ActionBarHelper.setupSearchField(this, this, actionBarManager, false);
        actionBarManager.refresh();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        actionBarManager.onCreateOptionsMenuCallback(menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        return actionBarManager.onOptionsItemSelectedCallback(item) || super.onOptionsItemSelected(item);
    }

    @Override
    public boolean onActionBarItemSelected(MenuItem item) {
        // The up arrow acts exactly like back, so a hosting tab gets the first chance to handle
        // it.
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return false;
    }

    /** The store's places (its services) whose names hold the term, then its products of the term in stock, pinned on the plan. */
    @Override
    public void onSearchStringSelected(String searchString, String predictiveText) {
        // A chosen suggestion takes precedence over the typed text.
        String term = predictiveText != null ? predictiveText : searchString;
        // Emptied first. Matching places are added now, and products are appended when
        // onProductsFound runs, so places always come first.
        searchResults.clear();
        // Before the plan has loaded there is no services list, so only products can be found.
        for (ServiceItem place : servicesEvent == null ? new ArrayList<ServiceItem>() : servicesEvent.getData()) {
            if (StringUtils.containsIgnoreCase(place.getFullDescription(), term)) {
                searchResults.add(place);
            }
        }
        // The reply arrives as a WayfindingProductLookupEvent tagged with eventId, which
        // onProductsFound checks.
        ProductsManager.lookupWayfindingProductsBySearchTerm(eventId, term, 0, SEARCH_ROWS, true);
    }

    @Subscribe
    public void onProductsFound(WayfindingProductLookupEvent event) {
        if (event.doesNotMatch(eventId)) {
            return;
        }
        // On an error or an empty reply, only the places already found are pinned. Products with
        // no usable aisle are left out.
        if (!event.isError() && event.getData() != null && event.getData().getProductList() != null) {
            for (Product product : event.getData().getProductList()) {
                if (isPinnable(product)) {
                    searchResults.add(product);
                }
            }
        }
        // The first result is the selected one. For example, a term matching one service and two
        // products pins three points, and the service is drawn red if it lies on the plan.
        mapView.setItems(searchResults, searchResults.isEmpty() ? null : searchResults.get(0));
    }

    @Override
    public void onSearchCancelled() {
        // Restores the intent's items with the first one selected; when the map was opened with
        // none, all pins are cleared.
        searchResults.clear();
        mapView.setItems(singleItems, singleItems.isEmpty() ? null : singleItems.get(0));
    }

    @Subscribe
    public void onItemSelected(MapItemSelectedEvent event) {
        // Whatever a tab selects replaces the pins currently shown, including search results.
        mapView.setItems(event.getItems(), event.getSelectedItem());
    }

    public DisplayMode getInitialTab() {
        return initialTab;
    }

    public String getCurrentFolder() {
        return currentFolder;
    }

    public boolean showingSingleItem() {
        return initialTab == DisplayMode.SINGLE_ITEM;
    }

    public SlidingUpPanelLayout getPanelLayout() {
        return panelLayout;
    }

    public void setBaseActivityDelegate(BaseActivityDelegate delegate) {
        baseActivityDelegate = delegate;
    }

    /**
     * While a tab hosts other screens, that tab shows and hides the progress indicator; otherwise
     * the activity's own indicator is used.
     */
    @Override
    public void showProgressIndicator(boolean visible) {
        if (baseActivityDelegate == null) {
            super.showProgressIndicator(visible);
        } else if (visible) {
            baseActivityDelegate.showProgressIndicator();
        } else {
            baseActivityDelegate.hideProgressIndicator();
        }
    }

    @Override
    @SuppressWarnings("deprecation")
    public void onBackPressed() {
        // The delegate is asked first, and default back handling runs only when there is no
        // delegate or it returns false.
        if (baseActivityDelegate == null || !baseActivityDelegate.onBackPressed()) {
            super.onBackPressed();
        }
    }

    /** The venue map view with the floor plan's aisles and a pin for each item on the plan. */
    public static class StoreMapView extends PIMapView {

        /**
         * The aisle colour is set once in the constructor; the pin colour is reset for each pin in
         * onDraw.
         */
        private final Paint aislePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        private final Paint pinPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        private StoreMap storeMap;
        private List<Mappable> items = new ArrayList<>();
        private Mappable selectedItem;
        /**
         * Written by pinPoints. It tells onDraw whether the last point in the list belongs to the
         * selected item, so pinPoints must run before it is read.
         */
        private boolean selectedPinned;

        public StoreMapView(Context context, AttributeSet attrs) {
            super(context, attrs);
            aislePaint.setColor(Color.LTGRAY);
        }

        /**
         * If the view has not been laid out yet, its size is 0 and fitToView does nothing;
         * onSizeChanged fits the plan once a size is known.
         */
        void setStoreMap(StoreMap map) {
            storeMap = map;
            fitToView(getWidth(), getHeight());
            invalidate();
        }

        void setItems(List<Mappable> newItems, Mappable selected) {
            // A copy is stored, because callers such as onSearchStringSelected later clear and
            // refill the list they passed in.
            items = new ArrayList<>(newItems);
            selectedItem = selected;
            invalidate();
        }

        /** The map points of the pinned items, the selected one last (drawn on top). */
        List<PointF> pinPoints() {
            List<PointF> points = new ArrayList<>();
            PointF selected = null;
            for (Mappable item : items) {
                PointF point = storeMap == null || !isPinnable(item) ? null : storeMap.pointOf(item.getLocation());
                // The selected item is matched by identity, so it must be the same object that is
                // in the list. A selected item that is not on the plan gets no pin at all, and
                // selectedPinned turns false.
                if (point != null && item == selectedItem) {
                    selected = point;
                } else if (point != null) {
                    points.add(point);
                }
            }
            if (selected != null) {
                points.add(selected);
            }
            selectedPinned = selected != null;
            return points;
        }

        Mappable getSelectedItem() {
            return selectedItem;
        }

        @Override
        protected void onSizeChanged(int w, int h, int oldw, int oldh) {
            super.onSizeChanged(w, h, oldw, oldh);
            fitToView(w, h);
        }

        private void fitToView(int w, int h) {
            if (storeMap != null && w > 0 && h > 0 && storeMap.width > 0 && storeMap.height > 0) {
                // The plan is scaled to fit whole, keeping its shape. For example, a 1080×1920
                // view and a 2000×1000 plan give min(0.54, 1.92) = 0.54, so the plan fills the
                // width.
                setScale(Math.min((float) w / storeMap.width, (float) h / storeMap.height));
            }
        }

        @Override
        protected void onDraw(Canvas canvas) {
            super.onDraw(canvas);
            if (storeMap == null) {
                return;
            }
            PointF from = new PointF();
            PointF to = new PointF();
            for (Aisle aisle : storeMap.aisles) {
                // Each corner goes from map pixels to view coordinates on every frame, so the
                // aisles follow the view's current scale.
                getProjection().getViewPoint(aisle.x, aisle.y, from);
                getProjection().getViewPoint(aisle.x + aisle.width, aisle.y + aisle.height, to);
                canvas.drawRect(new RectF(from.x, from.y, to.x, to.y), aislePaint);
            }
            List<PointF> pins = pinPoints();
            for (int i = 0; i < pins.size(); i++) {
                // The last point counts as selected only when pinPoints found the selected item on
                // the plan.
                boolean selected = selectedPinned && i == pins.size() - 1;
                pinPaint.setColor(selected ? Color.RED : Color.BLUE);
                // Map coordinates are cut to whole map pixels for the projection.
                getProjection().getViewPoint((int) pins.get(i).x, (int) pins.get(i).y, from);
                // The selected pin is drawn larger as well as red: radius 14 against 9.
                canvas.drawCircle(from.x, from.y, selected ? 14 : 9, pinPaint);
            }
        }
    }
}
