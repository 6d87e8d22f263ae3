package com.zenmetix.android.controller.home;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.android.volley.VolleyError;
import com.android.volley.toolbox.ImageLoader.ImageContainer;
import com.android.volley.toolbox.ImageLoader.ImageListener;
import com.zenmetix.android.LowesApplication;
import com.zenmetix.android.R;
import com.zenmetix.android.analytics.AnalyticsManager;
import com.zenmetix.android.analytics.CampaignAnalytics;
import com.zenmetix.android.analytics.Page;
import com.zenmetix.android.controller.base.BaseListFragment;
import com.zenmetix.android.controller.root.BackStack;
import com.zenmetix.android.controller.root.MainActivity;
import com.zenmetix.android.controller.shop.ShopCategoryListFrag;
import com.zenmetix.android.controller.shop.ShopProductDetailFrag;
import com.zenmetix.android.controller.shop.ShopProductListFrameFrag;
import com.zenmetix.android.controller.storelocator.StoreDetailFrag;
import com.zenmetix.android.controller.storelocator.StoreFindFrag;
import com.zenmetix.android.controller.storemap.InteractiveStoreMapActivity;
import com.zenmetix.android.controller.tools.ToolsQuickListFrag;
import com.zenmetix.android.controller.tools.ToolsScannerFrag;
import com.zenmetix.android.sdk.eventbus.events.business.HomepageBannerListEvent;
import com.zenmetix.android.sdk.eventbus.events.products.ProductBarcodeLookupEvent;
import com.zenmetix.android.sdk.eventbus.events.products.ProductRecordIDLookupEvent;
import com.zenmetix.android.sdk.eventbus.events.store.CurrentStoreLoadedEvent;
import com.zenmetix.android.sdk.model.HomeBanner;
import com.zenmetix.android.sdk.model.Store;
import com.zenmetix.android.sdk.network.manager.BCPManager;
import com.zenmetix.android.sdk.network.manager.ProductsManager;
import com.zenmetix.android.sdk.network.manager.StoreManager;
import com.zenmetix.android.sdk.network.util.NetworkManager;
import com.zenmetix.android.sdk.util.Log;
import com.zenmetix.android.util.ActionBarManager;
import com.zenmetix.android.util.DialogHelper;
import com.zenmetix.android.util.StoreHoursDisplayHelper;
import com.zenmetix.android.util.TimeWatcher;
import com.zenmetix.android.view.AspectRatioImageView;
import com.zenmetix.android.view.DialogOk;
import com.squareup.otto.Subscribe;

import java.util.ArrayList;
import java.util.List;

public class HomeLandingFrag extends BaseListFragment<HomeBanner> implements ToolsScannerFrag.OnScan
{	
    private static final String TAG = HomeLandingFrag.class.getSimpleName();
    
    @InjectView(R.id.home_store_name)
    public TextView mHomeStoreName;
    @InjectView(R.id.home_store_hours)
    public TextView mHomeStoreHours;
    @InjectView(R.id.change_store_button)
    public TextView mChangeStoreButton;
    
    private Store currentStore;
    
    static boolean ignoreNextPageView;
    
    private boolean isResumed = false;                 // Set when the fragment is resumed so we can send analytics.
    
    public static HomeLandingFrag newInstance()
    {
        return new HomeLandingFrag();
    }
    
    @Override
    public BackStack getBackStack()
    {
        return BackStack.HOME;
    }
    
    public static void setIgnoreNextPageView(boolean ignore)
    {
        ignoreNextPageView = ignore;
    }
    
    @Override
    public Page getAnalyticsPage()
    {
        // Returns null while a one-time suppression is pending, so the page view for that showing
        // is not reported; onResume clears the flag.
        return ignoreNextPageView ? null : Page.homepage;
    }
    
    // ===========================================================
    // Fragment Methods
    // ===========================================================
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        Log.v(TAG, "onCreateView()");
         
        // Inflate view for this fragment
        View rootView = inflater.inflate(R.layout.home_landing_frag_layout, container, false);
        
        // Inflate header view for the list and add to the list.
        View headerView = inflater.inflate(R.layout.home_landing_frag_header, null);
        ListView listView = (ListView)rootView.findViewById(R.id.list_view);
        // The header is added as not selectable, so taps on the store header never reach
        // onItemClick and do not shift banner positions.
        listView.addHeaderView(headerView, null, false);
        
        setup(listView, R.layout.home_banner_list_item, true);
        // Not interested in dividers.
        listView.setDivider(null);
        listView.setDividerHeight(0);
        
        // Injection must come after inflation and before updateStoreLocation, which uses the
        // injected text views; they are in the list's header.
        ButterKnife.inject(this, headerView);
        
        // Display current stores info
        currentStore = StoreManager.getInstance().getCurrentStore();
        // A null current store leaves the store name and hours as the layout shows them.
        updateStoreLocation(currentStore);

        updateActionBarForMe();
        
        return rootView;
    }
    
    @OnClick(R.id.change_store_button)
    public void changeStoreTapped(View view)
    {
        activateNewFragment(StoreFindFrag.newModalInstance());
    }

    @OnClick(R.id.home_store_name)
    public void storeNameTapped(View view)
    {
        activateNewFragment(StoreDetailFrag.newInstance(currentStore, true));
    }
    
    // ===========================================================
    // Listeners
    // ===========================================================
    @Subscribe
    public void onTimeChanged(TimeWatcher.TimeChangedEvent timeChangedEvent)
    {
        Log.v(TAG, "onTimeChanged");
        // Re-reads the current store on every time change so the open-until label keeps up with
        // the clock.
        updateStoreLocation(StoreManager.getInstance().getCurrentStore());
    }

    // Update store name and hours
    private void updateStoreLocation(Store store)
    {
        if (store != null)
        {
            mHomeStoreName.setText(store.getStoreName());
            // The number 2 is passed through to the hours helper as it stands.
            String storeHoursMsg = StoreHoursDisplayHelper.getOpenUntilLabel(store, 2);
            mHomeStoreHours.setText(storeHoursMsg);
        }
    }
    

	@Override
    protected void setupActionBarForSearch(ActionBarManager actionBarManager) 
    {
		super.setupActionBarForSearch(actionBarManager);
		
		// Don't show the search icon from the home screen. 
		
		actionBarManager.setMenuItemSearchVisible(false);
	}

    @Override
    public void updateActionBarForMe() 
    {
        ActionBarManager actionBarManager = ((LowesApplication)getActivity().getApplication()).actionBarManager;
        
        // Clears the shared action bar first, since other fragments set it up in their own way.
        actionBarManager.clear();
        setupActionBarForSearch(actionBarManager);
        actionBarManager.getActionBar().setDisplayShowHomeEnabled(false); // Logo not displayed.
        actionBarManager.getActionBar().setDisplayShowTitleEnabled(false);
        actionBarManager.refresh();
    }
    
	@Override
	public void startLoadingData(int curPageIndex, int pageSize) 
	{
		Log.v(TAG, "startLoadingData");
		
        List<HomeBanner> allBanners = BCPManager.getInstance().getBanners();
        // A null list from BCPManager means the banners are not available yet, so the list stays
        // in its loading state; processBannersEvent calls reset() when they arrive, which loads
        // again.
        if (allBanners != null)
        {
            allBanners = stripWeeklyAdBannersIfNeeded(allBanners);

            // Need to refresh analytics data too. Check that the fragment is now resumed.
            if (isResumed)
            {
                AnalyticsManager.getCampaignInstance().homeLandingBannerListImpression(allBanners, this, false);
            }
            
            finishLoadingData(allBanners);
            // All banners come in one call, so paging stops after the first load whatever
            // curPageIndex and pageSize are.
            setAllDataLoaded(true);
         }
	}
	
    @Override
    public void onResume()
    {
        super.onResume();
        
        isResumed = true;
        // OK to send analytics now
        if (ignoreNextPageView)
        {
            ignoreNextPageView = false; // for one time only
            Log.v(TAG, "analytics calls suppressed for this onResume");
        }
        else
        {
            // The final argument is true here and false from startLoadingData, which tells the two
            // impression calls apart.
            AnalyticsManager.getCampaignInstance().homeLandingBannerListImpression(this.getData(), this, true);
        }
    }
    
    @Override 
    public void onPause()
    {
    	super.onPause();
    	
        isResumed = false;
    }
    
    private List<HomeBanner> stripWeeklyAdBannersIfNeeded(List<HomeBanner> bannerData)
    {
        // When weekly ads are enabled the list passes through untouched; otherwise a new list is
        // built and the original is left as it was.
        if (!BCPManager.getInstance().weeklyAdsEnabled())
        {
            // Remove any weekly ad banner
            List<HomeBanner> strippedBanners = new ArrayList<HomeBanner>();
            for (HomeBanner banner : bannerData)
            {
                // A banner with a null type would throw here; every banner is expected to carry a
                // type.
                if (!banner.getBannerType().equals(WEEKLY_AD))
                {
                    strippedBanners.add(banner);
                }
            }
            bannerData = strippedBanners;
        }
       
        return bannerData;
    }
    
    // ===========================================================
    // Banner image handling
    // ===========================================================
    static class BannerHolder
    {
        ImageContainer imageContainer;
        AspectRatioImageView imageView;
    }
    
    @Subscribe
    public void processBannersEvent(HomepageBannerListEvent event)
    { 
        Log.v(TAG, "processBannersEvent");
        // On an error event the current list is kept rather than cleared.
        if (!event.isError())
            reset();
    }

    public static final String HOME_PAGE = "HOME PAGE";
    public static final String WEEKLY_AD = "WEEKLY_AD";
	
	@Override
	public void initializeItemView(HomeBanner itemData, View view)
	{
		BannerHolder holder = (BannerHolder)view.getTag();
		if(holder == null)
		{
			holder = new BannerHolder();
			holder.imageView = (AspectRatioImageView)view.findViewById(R.id.thumbnail);
			view.setTag(holder);
		}
		
		// Rows are recycled; the image request still pending for the previous banner of this row
		// is cancelled so its late bitmap cannot land on the new banner.
		if(holder.imageContainer != null)
		{
			holder.imageContainer.cancelRequest();
		}
		// Clears the recycled bitmap so the old banner does not show while the new image loads.
		holder.imageView.setImageBitmap(null);
		
		String url = itemData.getHomeBannerPropertyValue("Image_Name");
		final AspectRatioImageView imageView = holder.imageView;
		holder.imageContainer = NetworkManager.getImageLoader().get(url, new ImageListener()
		{
            @Override
            public void onResponse(ImageContainer response, boolean isImmediate)
            {
            	// Volley can call back at once with a null bitmap while the request is still in
            	// flight; the real bitmap arrives in a later call.
            	if(response.getBitmap() != null)
            	{
            		imageView.setImageBitmap(response.getBitmap());
            		imageView.setVisibility(View.VISIBLE);
            	}
            }
            
            @Override
            public void onErrorResponse(VolleyError error)
            {
                // Don't show image.
            	imageView.setVisibility(View.GONE);
           }
		});
	}

	@Override
	public void onItemClick(int position, HomeBanner itemData)
	{
		String type = itemData.getBannerType();
		MainActivity mainActivity = LowesApplication.getInstance().mainActivity;
		CampaignAnalytics.getCampaignInstance().trackBannerClick(itemData, this);

		if(type.equals("IDEA_GALLERY")) 
		{
			mainActivity.switchToBackStack(BackStack.HOUZZ);
		}
		else if(type.equals("WEEKLY_AD")) 
		{
		    mainActivity.switchToBackStack(BackStack.WEEKLY_AD); 
		}
		else if(type.equals("SHOP")) 
		{
		    mainActivity.activateFragmentAsTabRoot(ShopCategoryListFrag.newInstance(null, null));
		}
		else if(type.equals("FIND_STORE")) 
		{
		    activateNewFragment(StoreFindFrag.newInstance());
		}
		else if(type.equals("VIDEOS")) 
		{
		    mainActivity.switchToBackStack(BackStack.VIDEOS);
		}
		else if(type.equals("MY_CART")) 
		{
		    mainActivity.switchToBackStack(BackStack.CART);
		}
		else if(type.equals("HELP")) 
		{
		    mainActivity.switchToBackStack(BackStack.HELP);
		}
		else if(type.equals("GIFT_CARD")) 
		{
		    mainActivity.switchToBackStack(BackStack.GIFT_CARD);
		}
		else if(type.equals("SCAN")) 
		{
		    activateNewFragment(ToolsScannerFrag.newInstance(true));
		}
		else if(type.equals("MY_LOWES")) 
		{
		    mainActivity.handleRightMenuButton();
		}
		else if (type.equals("STORE_MAP"))
		{
			InteractiveStoreMapActivity.start(getActivity());
		}
		else if (type.equals("QUICK_LIST"))
		{
			mainActivity.activateFragmentAsTabRoot(ToolsQuickListFrag.newInstance());
		}
		else 
		{

            // Types not named above take their destination from the banner's "Value" property; a
            // type that matches none of the cases below does nothing beyond the click tracking.
            String destinationValue = itemData.getHomeBannerPropertyValue("Value");
			
			if(type.equals("NON_PRODUCT_CONTENT"))
			{
				// Launch the value as a URL via a system intent (what happens here depends on the user's config - probably a web browser).
				
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(destinationValue));
				startActivity(intent);
			}
			else if(type.equals("YOUTUBE_VIDEO")) 
			{ 
				// Launch the value as a URL via a system intent (what happens here depends on the user's config - 
				// Youtube app if loaded, probably a web browser otherwise).
				
				// This acts the same as NON_PRODUCT_CONTENT.
				
				Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(destinationValue));
                startActivity(intent);
				
			}
			else if(type.equals("PRODUCT_DETAIL")) 
			{
				// Value is recordID of the product
				ProductsManager.fetchProductByRecordID(eventId, destinationValue);
			}
			else if(type.equals("PRODUCT_LIST")) 
			{
				// Value is "collection ID".
				mainActivity.activateNewFragment(ShopProductListFrameFrag.newTaxonomyInstance(itemData.getTitle(), destinationValue, null));
			} 
		}
	}
	
	// For loading specific product
	@Subscribe
	public void productLoaded(final ProductRecordIDLookupEvent event)
	{
		// Lookups started by other screens share the event bus, so only events carrying this
		// fragment's eventId are handled.
		if (event.doesNotMatch(eventId))
			return;

		if (event.isError())
		{
            DialogHelper.OkCancelDialogFrag dialog = DialogHelper.OkCancelDialogFrag
            .newInstance("LoadProductByRecordIdFailedDialog",
                            getString(R.string.error),
                            getString(R.string.app_error_msg),
                            getString(R.string.ok),
                            getString(R.string.cancel));
                            dialog.setListener(new DialogHelper.OkCancelDialogFrag.OkCancelDialogFragListener()
            {
                @Override
                public void onDialogOkButton(String tag)
                {
                	// Retries with the same record id the failed event carried.
                	ProductsManager.fetchProductByRecordID(eventId, event.recordId);
                }

                @Override
                public void onDialogCancelButton(String tag)
                {
                    // Do nothing, just dismiss
                }
            });
            showDialogFragment(dialog);
		}
		else
		{
			activateNewFragment(ShopProductDetailFrag.newInstance(event.getData()));
		}
	}

    @Override
    public boolean onScan(String barcode)
    {
        boolean productFound = false;
        
        // A null result means the scanned code holds no product barcode; returning false tells the
        // scanner nothing was found.
        String productBarCode = ProductsManager.getProductBarcodeFromScannedBarcode(barcode);
        if (productBarCode != null)
        {
            ProductsManager.fetchProductByBarcode(eventId, productBarCode);
            productFound = true;
        }
        
        return productFound;
    }
    
    // For loading specific product
    @Subscribe
    public void onProductLookup(ProductBarcodeLookupEvent event)
    {
        // Same eventId filter as for record-id lookups, because barcode results go out on the
        // shared bus too.
        if (event.doesNotMatch(eventId))
            return;
        
        if (event.isError())
        {
            // Any lookup error is shown as no product for that barcode.
            showNoProductFoundDialog();
        }
        else
        {
        	activateNewFragment(ShopProductDetailFrag.newInstance(event.getData()));
        }
    }
        
    private void showNoProductFoundDialog()
    {
        new DialogOk(getActivity(),
                        getString(R.string.error),
                        getString(R.string.no_product_with_that_barcode),
                        null).show();
    }  
    
    @Subscribe
    public void onStoreChange(CurrentStoreLoadedEvent currentStoreLoadedEvent)
    {
        Log.v(TAG, "onStoreChange");
        
        // A store-loaded event without a store keeps the one already shown.
        if (currentStoreLoadedEvent.store != null)
        {
            currentStore = currentStoreLoadedEvent.store;
            updateStoreLocation(currentStore);
        }
    }
}
