package com.zenmetix.android.controller.weeklyad;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.android.volley.toolbox.NetworkImageView;
import com.zenmetix.android.LowesApplication;
import com.zenmetix.android.R;
import com.zenmetix.android.analytics.Page;
import com.zenmetix.android.analytics.providers.PromotionIdProvider;
import com.zenmetix.android.controller.base.BaseFragment;
import com.zenmetix.android.controller.root.BackStack;
import com.zenmetix.android.controller.shop.ShopProductDetailFrag;
import com.zenmetix.android.sdk.eventbus.events.weeklyad.WeeklyAdsPagesEvent;
import com.zenmetix.android.sdk.model.weeklyad.WeeklyAd;
import com.zenmetix.android.sdk.model.weeklyad.WeeklyAdHotSpot;
import com.zenmetix.android.sdk.model.weeklyad.WeeklyAdPage;
import com.zenmetix.android.sdk.model.weeklyad.WeeklyAdPageItem;
import com.zenmetix.android.sdk.model.weeklyad.WeeklyAdPageItemsResponse;
import com.zenmetix.android.sdk.network.manager.StoreManager;
import com.zenmetix.android.sdk.network.manager.WeeklyAdManager;
import com.zenmetix.android.util.ActionBarManager;
import com.zenmetix.android.util.ActionBarManager.MiddleView;
import com.squareup.otto.Subscribe;

import java.util.ArrayList;

/**
 * A fragment that shows the catalog page images in a zoomable pager
 *
 */
public class WeeklyAdsCatalogDetailFragment extends BaseFragment implements PromotionIdProvider {
    public static final String TAG = WeeklyAdsCatalogDetailFragment.class.getSimpleName();
    public static final String ITEM_PREFIX = "item:";
    private static final String PAGE_NUM_ARG = "pageNumArg";
    private static final String WEEKLY_AD_ARG = "weeklyAdArg";
    private static final String PAGES_ARG = "pagesArg";
    private static final String PAGE_ITEMS_ARG = "pageItemsArg";
    private static final String PROMO_ID_ARG = "promoIdArg";
    int currentPageIndex = 0;
    WeeklyAd weeklyAd;
    ArrayList<WeeklyAdPage> pages;
    ArrayList<WeeklyAdPageItemsResponse> pageItems = new ArrayList<WeeklyAdPageItemsResponse>();
    private MyPagerAdapter adapter;
    CatalogDetailViewPager viewPager;
    private String promoID;

    @Override
    public BackStack getBackStack() {
        return BackStack.WEEKLY_AD;
    }

    /**
     * Use this factory method to create a new instance of this fragment
     *
     * @param ad The WeeklyAd object of the ad being displayed
     * @return A new instance of the fragment
     */
    public static WeeklyAdsCatalogDetailFragment newInstance(WeeklyAd ad) {
        WeeklyAdsCatalogDetailFragment fragment = new WeeklyAdsCatalogDetailFragment();
        Bundle args = fragment.getArgumentsBundle();
        args.putParcelable(WEEKLY_AD_ARG, ad);
        return fragment;
    }

    /**
     * Use this factory method after the pages have already been loaded to minimize pulls
     * from the server
     *
     * @param pageNum The current page number
     * @param pages The page data loaded from the server
     * @param pageItems The page items loaded for each page (hotspot data, etc)
     * @param ad The WeeklyAd object of the ad being displayed
     * @return A new instance of WeeklyAdsCatalogDetailFragment
     */
    public static WeeklyAdsCatalogDetailFragment newInstance(int pageNum,
                                                             ArrayList<WeeklyAdPage> pages,
                                                             ArrayList<WeeklyAdPageItemsResponse> pageItems,
                                                             WeeklyAd ad) {
        WeeklyAdsCatalogDetailFragment fragment = new WeeklyAdsCatalogDetailFragment();
        Bundle args = fragment.getArgumentsBundle();
        args.putInt(PAGE_NUM_ARG, pageNum);
        args.putParcelableArrayList(PAGES_ARG, pages);
        args.putParcelableArrayList(PAGE_ITEMS_ARG, pageItems);
        args.putParcelable(WEEKLY_AD_ARG, ad);
        return fragment;
    }

    @Override
    public Page getAnalyticsPage() {
        return Page.weeklyAdDetail;
    }

    @Override
    public String getPromotionId() {
        return weeklyAd.getPromotionId();
    }

    public WeeklyAdsCatalogDetailFragment() {}

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The ad argument is required; both factories set it, and promoID is read from it at once.
        Bundle args = getArgumentsBundle();
        weeklyAd = args.getParcelable(WEEKLY_AD_ARG);
        promoID = weeklyAd.getPromotionId();
        currentPageIndex = args.getInt(PAGE_NUM_ARG, 0);

        // The page-items list is only read when pages were passed in, so both come from the second
        // factory together.
        if (args.containsKey(PAGES_ARG)) {
            pages = args.getParcelableArrayList(PAGES_ARG);
            pageItems = args.getParcelableArrayList(PAGE_ITEMS_ARG);
        } else {
            this.pages = new ArrayList<WeeklyAdPage>();
            this.pageItems = new ArrayList<WeeklyAdPageItemsResponse>();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        LinearLayout ll = (LinearLayout) inflater.inflate(R.layout.weeklyad_zoom_view, null);
        ll.setBackgroundColor(Color.WHITE);
        viewPager = (CatalogDetailViewPager) ll.findViewById(R.id.catalog_detail_view_pager);
        // Keeps two pages on each side alive, so nearby WebViews keep their load and zoom state
        // while swiping.
        viewPager.setOffscreenPageLimit(2);

        viewPager.setOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                currentPageIndex = position;
                updateTitle();
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                // Once a swipe settles, the current page's placeholder thumbnail and spinner are
                // hidden. findViewWithTag returns null if that page's view is not attached, which
                // would throw here.
                if (state == ViewPager.SCROLL_STATE_IDLE) {
                    viewPager.findViewWithTag(getThumbTag(viewPager.getCurrentItem()))
                             .setVisibility(View.GONE);
                    viewPager.findViewWithTag(getProgressTag(viewPager.getCurrentItem()))
                             .setVisibility(View.GONE);
                }
            }
        });

        adapter = new MyPagerAdapter();
        viewPager.setAdapter(adapter);

        // Must follow setAdapter; before that the pager has no items to select.
        viewPager.setCurrentItem(currentPageIndex);

        updateActionBarForMe();
        updateTitle();

        return ll;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Pages handed in through the second factory skip the network fetch; an empty list always
        // triggers one, including on every resume until data arrives.
        if (pages.isEmpty()) {
            fetchPages();
        }
    }

    final void fetchPages() {
        WeeklyAdManager.getInstance().fetchPages(eventId,
                                                 StoreManager.getInstance().getCurrentStore()
                                                             .getStoreId(),
                                                 weeklyAd.getPromotionId());
    }

    @Subscribe
    public void onPagesLoaded(WeeklyAdsPagesEvent event) {
        // Responses for other subscribers' requests share the bus and are ignored.
        if (event.doesNotMatch(eventId)) {
            return;
        }

        if (event.isError()) {
            Log.d(TAG, "Failed to load pages " + event.getErrorData().toString());

            // The dialog's retry calls fetchPages again, so a failing service can be retried
            // repeatedly.
            showDefaultServiceDialog(new Runnable() {
                @Override
                public void run() {
                    fetchPages();
                }
            });

            return;
        }

        // Replaces the list in place because the adapter reads this same list for its count.
        pages.clear();
        pages.addAll(event.getData());
        updateTitle();
        adapter.notifyDataSetChanged();
    }

    /**
     * Tags include the page index so findViewWithTag on the pager finds the view of one page among
     * the offscreen ones.
     */
    final String getThumbTag(int index) {
        return "thumb" + index;
    }

    final String getProgressTag(int index) {
        return "progress" + Integer.toString(index);
    }

    /**
     * Each page is a frame holding the thumbnail and spinner, with the WebView inserted at index 0
     * so it draws beneath them.
     */
    public View getItemView(Context mContext, int index) {
        LayoutInflater inflater =
                (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        FrameLayout fl = (FrameLayout) inflater.inflate(R.layout.weeklyad_thumb_progress, null);
        ((NetworkImageView) fl.findViewById(R.id.nw_thumb)).setTag(getThumbTag(index));
        fl.findViewById(R.id.progress).setTag(getProgressTag(index));
        fl.addView(new MappableImage(mContext, index), 0);

        return fl;
    }

    /**
     * A WebView showing one page image with an HTML image map whose areas link to page items.
     */
    class MappableImage extends WebView {
        float scale;
        int imageWidth;

        public MappableImage(Context mContext, final int pageIndex) {
            super(mContext);

            // pageIndex must be valid for pages; pageItems, when not empty, must line up with it
            // index for index.
            final WeeklyAdPage image = pages.get(pageIndex);

            int width = image.getImageWidth();

            this.setId(R.id.webview_stub);
            this.setTag(pageIndex);

            imageWidth = width;

            WebSettings settings = getSettings();
            // Scale 1 with overview mode and a wide viewport lets the page start zoomed out to fit
            // the full-width image.
            setInitialScale(1);
            settings.setBuiltInZoomControls(true);
            settings.setLoadWithOverviewMode(true);
            settings.setUseWideViewPort(true);

            String htmlMap = "<html xmlns=\"http://www.w3.org/1999/xhtml\">" +
                    "<head><meta http-equiv=\"Content-Type\" content=\"text/html; charset=utf-8\" /></head>" +
                    "<body>";
            htmlMap += String.format("<img width='%d' height='%d'", image.getImageWidth(), image.getImageHeight());
            htmlMap += " style='margin:0 auto; display:block;' border='0' ";
            htmlMap += String.format("src='%s' ", image.getImageUrl().xlarge);
            htmlMap += "usemap='#areamap' />";

            htmlMap += "<map name='areamap'>";

            final WeeklyAdPageItemsResponse response;
            if (pageItems.isEmpty()) {
                response = null;
            } else {
                response = pageItems.get(pageIndex);
            }

            if (response!=null) {
                for (int counter = 0; counter < response.pageItems.size(); counter++) {
                    final WeeklyAdPageItem item = response.pageItems.get(counter);
                    final WeeklyAdHotSpot hotSpot = response.getHotSpot(item);

                    if (item.getProduct() != null) {
                        // Any shape other than "rectangle" is emitted as a polygon.
                        String shape = (hotSpot.getShape().equals("rectangle"))
                                ? "rect" : "poly";

                        // Each area links to "item:" plus the item's list index, which the click
                        // handler parses back to find the item. Items without a product get no
                        // area, so their hotspots are not clickable.
                        htmlMap += String.format("<area shape='%s' coords='%s' href='%s'>",
                                                 shape,
                                                 hotSpot.getCoordinates(),
                                                 ITEM_PREFIX + counter);
                    }
                }

            }

            htmlMap += "</map>";
            htmlMap += "</body></html>";

            // No base URL, so the image src must be absolute.
            loadDataWithBaseURL(null, htmlMap, "text/html", "utf-8", null);

            // Set up a callback based on the map area clicked
            setWebViewClient(new WebViewClient() {
                @Override
                public boolean shouldOverrideUrlLoading(WebView view, String url) {
                    boolean urlLoaded = false;

                    // Returning false lets the WebView load any other link itself.
                    if (!url.startsWith(ITEM_PREFIX) || response == null) {
                        return urlLoaded;
                    }

                    // Fragment tree: show product detail
                    int productIndex = Integer.valueOf(url.substring(ITEM_PREFIX.length()));
                    // The index is the position in response.pageItems written into the href above.
                    WeeklyAdPageItem item = response.pageItems.get(productIndex);
                    ShopProductDetailFrag frag = ShopProductDetailFrag
                            .newInstance(item.getProduct(), null,
                                         PricesValidBuilder.getDatePart(weeklyAd.getSaleEndDate()));

                    activateNewFragment(frag);
                    urlLoaded = true;
                    return urlLoaded;
                }

                @Override
                public void onScaleChanged(WebView view, float oldScale, float newScale) {
                    super.onScaleChanged(view, oldScale, newScale);
                    // Kept so CatalogDetailViewPager can tell whether the zoomed image overflows
                    // the view.
                    scale = newScale;
                }

                @Override
                public void onPageFinished(WebView view, String url) {
                    super.onPageFinished(view, url);

                    // Hide the progress spinner here
                    viewPager.findViewWithTag(getProgressTag(pageIndex)).setVisibility(View.GONE);
                }
            });
        }
    }

    @Override
    public void updateActionBarForMe() {
        ActionBarManager manager = LowesApplication.getInstance().actionBarManager;
        manager.clear();
        manager.setCurrentListeningFragment(this);
        manager.setMiddleView(MiddleView.TITLE);
        manager.refresh();
    }

    final void updateTitle() {
        ActionBarManager manager = LowesApplication.getInstance().actionBarManager;

        // Before pages load there is no count to show, so the title is left as is.
        if (pages.size() > 0) {
            // The title shows a 1-based page number, for example "3 of 12" for index 2.
            manager.updateTitle(getString(R.string.weekly_ads_catalog_detail_title,
                                          currentPageIndex + 1, pages.size()));
        }
    }

    class MyPagerAdapter extends PagerAdapter {
        MyPagerAdapter() {
        }

        @Override
        public int getCount() {
            return pages.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // Views are built from the activity, which is null if the fragment is detached.
            View view = getItemView(getActivity(), position);
            container.addView(view);
            return view;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            View view = (View) object;
            WebView map = (WebView) view.findViewById(R.id.webview_stub);
            // The WebView is destroyed to free its resources; the view must not be reused
            // afterward.
            map.destroy();

            // Each page view is the key object, matching isViewFromObject's identity check.
            container.removeView(view);
        }
    }
}
