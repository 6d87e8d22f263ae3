package com.zenmetix.android.controller.shop;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;
import androidx.viewpager.widget.ViewPager.OnPageChangeListener;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnTouchListener;
import android.view.ViewGroup;
import android.view.animation.Interpolator;
import android.widget.Scroller;

import com.zenmetix.android.LowesApplication;
import com.zenmetix.android.R;
import com.zenmetix.android.controller.base.BaseFragment;
import com.zenmetix.android.controller.root.BackStack;
import com.zenmetix.android.sdk.network.manager.BCPManager;
import com.zenmetix.android.sdk.util.Log;
import com.zenmetix.android.sdk.util.StateUtils.InstanceState;
import com.zenmetix.android.util.ActionBarHelper;
import com.zenmetix.android.util.ActionBarHelper.ActionBarSearchListener;
import com.zenmetix.android.util.ActionBarManager;
import com.zenmetix.android.util.ActionBarManager.ActionBarListener;
import com.zenmetix.android.util.ActionBarManager.MiddleView;
import com.zenmetix.android.util.GeofenceManager;
import com.zenmetix.android.view.StyledPagerTitleStrip;

import java.lang.reflect.Field;
import java.util.Collection;

import org.apache.commons.lang3.StringUtils;

public class ShopProductListFrameFrag extends BaseFragment implements ActionBarSearchListener, ActionBarListener {

	static final String TAG = ShopProductListFrameFrag.class.getSimpleName();
	private static final String BUNDLE_KEY_IS_SEARCH_RESULTS = "isSearchResults";
	private static final String BUNDLE_KEY_SEARCH_STRING = "searchString";
	private static final String BUNDLE_KEY_CATEGORY_NAME = "categoryName";
	private static final String BUNDLE_KEY_CATEGORY_N_VALUE = "categoryNValue";
	private static final String BUNDLE_KEY_TARGET_SCREEN = "targetScreen";
	private static final String BUNDLE_KEY_PEEK_SWIPE = "peekSwipe";
	private static final String BUNDLE_KEY_AUTO_COMPLETE = "autoCompleteSearch";
    private static final String BUNDLE_KEY_SHOW_ALL = "allProducts";

	private static final ShopProductListScreen DEFAULT_TARGET_SCREEN = ShopProductListScreen.ALL_PRODUCTS;

	private SectionsPagerAdapter mSectionsPagerAdapter;
	private ViewPager mViewPager;
	private StyledPagerTitleStrip titleStrip;

	@InstanceState
	private boolean mIsSearchResults;
	@InstanceState
	private String mSearchString;
	@InstanceState
	private String mCategoryName;
	@InstanceState
	private String mCategoryNValue;
	@InstanceState
	private ShopProductListScreen mTargetScreen;
	@InstanceState
	private boolean isAutoCompleteSearch;
	
	boolean mDoPeekSwipe;
	boolean mOverrideSwipe;
	
	ShopProductListInStockFrag mShopProductListInStockFrag;
	ShopProductListAllProductsFrag mShopProductListAllProductsFrag;
	int mSectionCount;
	
	private boolean mInStockShouldReportWhenLoadFinished;
	private boolean mAllProductsShouldReportWhenLoadFinished;

    @InstanceState
    private boolean searchEventReported = false;

    private boolean peekSwipeFinished;
	
	public static ShopProductListFrameFrag newSearchBoxInstance(String searchString, boolean isAutoCompleteSearch) {
		// The search box opens on In Stock only when the user accepted the in-store prompt;
		// newSearchInstance may still fall back to All Products.
		ShopProductListScreen targetScreen = GeofenceManager.getInstance().userAcceptedInStorePrompt() ? ShopProductListScreen.IN_STOCK : ShopProductListScreen.ALL_PRODUCTS;
		ShopProductListFrameFrag returnValue = newSearchInstance(searchString, targetScreen);

		returnValue.getArguments().putBoolean(BUNDLE_KEY_AUTO_COMPLETE, isAutoCompleteSearch);
		
		// Peek swipe is requested only for searches started from the search box.
		returnValue.getArguments().putBoolean(BUNDLE_KEY_PEEK_SWIPE, true);
		
		return returnValue;
	}
	
	public static ShopProductListFrameFrag newSearchInstance(String searchString, ShopProductListScreen targetScreen) {		
		ShopProductListFrameFrag returnValue = new ShopProductListFrameFrag();
		
		Bundle args = returnValue.getArgumentsBundle();
		
		args.putBoolean(BUNDLE_KEY_IS_SEARCH_RESULTS, true);
		args.putString(BUNDLE_KEY_SEARCH_STRING, searchString);
		args.putString(BUNDLE_KEY_CATEGORY_NAME, null);
		args.putString(BUNDLE_KEY_CATEGORY_N_VALUE, null);
		
		// A null target, or IN_STOCK when the in-stock page cannot be shown, falls back to
		// ALL_PRODUCTS so mTargetScreen never names a page that does not exist.
		if (targetScreen   == null) {
			
			args.putString(BUNDLE_KEY_TARGET_SCREEN, DEFAULT_TARGET_SCREEN.name());
			
		} else if ( targetScreen == ShopProductListScreen.IN_STOCK && !BCPManager.getInstance().canDisplayInStockListPage(null)) {
			
			args.putString(BUNDLE_KEY_TARGET_SCREEN, DEFAULT_TARGET_SCREEN.name());

		} else {
			
			args.putString(BUNDLE_KEY_TARGET_SCREEN, targetScreen.name());
			
		}
		
		return returnValue;
	}
	
	public static ShopProductListFrameFrag newTaxonomyInstance(String categoryName, String categoryNValue, ShopProductListScreen targetScreen) {
		ShopProductListFrameFrag returnValue = new ShopProductListFrameFrag();
		
		Bundle args = returnValue.getArgumentsBundle();
		
		args.putBoolean(BUNDLE_KEY_IS_SEARCH_RESULTS, false);
		args.putString(BUNDLE_KEY_SEARCH_STRING, null);
		args.putString(BUNDLE_KEY_CATEGORY_NAME, categoryName);
		args.putString(BUNDLE_KEY_CATEGORY_N_VALUE, categoryNValue);
		if (targetScreen == null) {
			
			args.putString(BUNDLE_KEY_TARGET_SCREEN, DEFAULT_TARGET_SCREEN.name());

		} else if( targetScreen == ShopProductListScreen.IN_STOCK && !BCPManager.getInstance().canDisplayInStockListPage(null)) {

			args.putString(BUNDLE_KEY_TARGET_SCREEN, DEFAULT_TARGET_SCREEN.name());

		}else {
			args.putString(BUNDLE_KEY_TARGET_SCREEN, targetScreen.name());

		}
        
		return returnValue;
	}

    public static ShopProductListFrameFrag newShowAllFromTaxonomyInstance(String categoryName, String categoryNValue, ShopProductListScreen targetScreen) {
        ShopProductListFrameFrag returnValue = newTaxonomyInstance(categoryName, categoryNValue, targetScreen);

        returnValue.getArguments().putBoolean(BUNDLE_KEY_SHOW_ALL, true);

        return returnValue;
    }
	
	@Override
	public BackStack getBackStack() {
		return null;
	}
	
	@Override
	public void onTrackPageView() {
		// Tracking is skipped while a peek is pending; the page view is reported only after the
		// child's load finishes and the pager returns to the target.
		if (!mAllProductsShouldReportWhenLoadFinished && !mInStockShouldReportWhenLoadFinished) {
			
			// Position 0 is always All Products and position 1 In Stock, matching showPage and
			// SectionsPagerAdapter.
			ShopProductListScreen getProductListScreenByPosition = mViewPager.getCurrentItem() == 0 ? ShopProductListScreen.ALL_PRODUCTS : ShopProductListScreen.IN_STOCK;
			if (getProductListScreenByPosition == ShopProductListScreen.ALL_PRODUCTS) {
				mShopProductListAllProductsFrag.onTrackPageView();
			} else {
				mShopProductListInStockFrag.onTrackPageView();
			}
			
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Log.v(TAG, "onCreate()");

		Bundle args = getArguments();
		
		if (savedInstanceState == null) {
			mIsSearchResults = args.getBoolean(BUNDLE_KEY_IS_SEARCH_RESULTS);
			mSearchString = args.getString(BUNDLE_KEY_SEARCH_STRING);
			mCategoryName = args.getString(BUNDLE_KEY_CATEGORY_NAME);
			mCategoryNValue = args.getString(BUNDLE_KEY_CATEGORY_N_VALUE);
			String targetScreenName = args.getString(BUNDLE_KEY_TARGET_SCREEN);
			// valueOf throws if the stored name is missing or not an enum constant; every factory
			// method stores a name, falling back to DEFAULT_TARGET_SCREEN when the target is null.
			mTargetScreen = ShopProductListScreen.valueOf(targetScreenName);
			isAutoCompleteSearch = args.getBoolean(BUNDLE_KEY_AUTO_COMPLETE);
		}
      
		// After a state restore the peek swipe is never repeated; only a freshly created instance
		// reads the peek flag from its arguments.
		if (savedInstanceState == null) {
			mDoPeekSwipe = args.getBoolean(BUNDLE_KEY_PEEK_SWIPE, false);
		} else {
			mDoPeekSwipe = false;
		}
		
		Log.d(TAG, "Target screen passed: " + mTargetScreen.name());

		mSectionsPagerAdapter = new SectionsPagerAdapter(this, getChildFragmentManager());
		
		// Two pages appear only for search results when the in-stock page can be shown; taxonomy
		// listings always have a single All Products page.
		if (mIsSearchResults) {
			
			if ( BCPManager.getInstance().canDisplayInStockListPage(null) ) {
				mSectionCount = 2;
			} else { 
				mSectionCount = 1;
			}
			
		} else {
			mSectionCount = 1;
		}
		
	}
	
	/**
	 * Children are created only if they are not already present; the In Stock child exists only
	 * when there are two sections, so code that reaches it must check mSectionCount or null.
	 */
	private void initChildFrags() {		
		
		if (mShopProductListAllProductsFrag == null) {
			mShopProductListAllProductsFrag = ShopProductListAllProductsFrag.newInstance(mIsSearchResults, mSearchString, mCategoryName, mCategoryNValue);
		}
		
		if (mSectionCount == 2 && mShopProductListInStockFrag == null) {
			mShopProductListInStockFrag = ShopProductListInStockFrag.newInstance(mSearchString);
		}
		
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		Log.v(TAG, "onCreateView()");

		View returnValue = inflater.inflate(R.layout.fragment_shop_product_list_frame, container, false);

		titleStrip = (StyledPagerTitleStrip) returnValue.findViewById(R.id.pager_title_strip);

		mViewPager = (ViewPager) returnValue.findViewById(R.id.pager);
		mViewPager.setAdapter(mSectionsPagerAdapter);
		
		mViewPager.setOnPageChangeListener(new OnPageChangeListener() {

			@Override
			public void onPageScrollStateChanged(int state) {}

			@Override
			public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {}

			@Override
			public void onPageSelected(int position) {
				
				// During the initial peek swipe page changes are not tracked, so the temporary
				// page is not reported as a page view.
				if (!mDoPeekSwipe) {
				
					switch (position) {
					case 0:
						mShopProductListAllProductsFrag.onTrackPageView();
						break;
					case 1:
						mShopProductListInStockFrag.onTrackPageView();
						break;
					default:
						Log.w(TAG, "Pager position is not as expected");
						break;
					}
					
				}
			}});

		
		if (mSectionCount == 2) {
			titleStrip.setVisibility(View.VISIBLE);
		} else {
			titleStrip.setVisibility(View.GONE);
		}
	

		if (savedInstanceState == null) {
			initChildFrags();
		} else {
 			// 	update fields from supported (auto-retained) frag instances
			restoreChildFrags();
		}

	    titleStrip.setClickable(true);
	    
	    titleStrip.setOnTouchListener(new OnTouchListener() {
			
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				
				if(event.getAction() == MotionEvent.ACTION_UP){

		            float x = event.getX();

		            int viewWidth = v.getWidth();

		            // The outer 1/3.5 of the strip on each side is a tap target. With a width of
		            // 700 px, x < 200 selects All Products and x > 500 selects In Stock; taps
		            // between return false so they are not consumed.
		            int topBreaker = (int) (viewWidth/3.5);

		            if(x < topBreaker){
		            	
		                Log.d(TAG, "PagerTitleStrip left side tapped");
		                
		                showPage(ShopProductListScreen.ALL_PRODUCTS);
		                
		            }else if( x > (viewWidth - topBreaker)){
		            	
		                Log.w(TAG, "PagerTitleStrip right side tapped");
		                		                
		                showPage(ShopProductListScreen.IN_STOCK);

		            } else {
		                return false;
		            }
		            return true;
		        }
		        return false;
			}
		});
		
		mAllProductsShouldReportWhenLoadFinished = false;
		
		mInStockShouldReportWhenLoadFinished = false;
		
		// The peek swipe first shows the page opposite the target screen; once that child finishes
		// loading, onChildReportLoadFinished waits one second and then scrolls back to the target
		// page slowly.
		if(mDoPeekSwipe) {
        	
        	// With only one section there is no second page to peek at, so the target is shown
        	// directly and the peek is turned off.
        	if(mSectionCount == 1) {
        		
        		//just do a regular init
        		showPage(mTargetScreen);
        		
        		mDoPeekSwipe = false;
        		
        	}else{
        

        		ShopProductListScreen optionalPeekScreen;
				
				// For an ALL_PRODUCTS target the In Stock page is shown first, and only the In
				// Stock flag is set so that child reports its load; for any other target the roles
				// are reversed.
				if(mTargetScreen == ShopProductListScreen.ALL_PRODUCTS) {
					
					optionalPeekScreen = ShopProductListScreen.IN_STOCK;
					
					mInStockShouldReportWhenLoadFinished = true;
					
				}else{
					
					optionalPeekScreen = ShopProductListScreen.ALL_PRODUCTS;
					
					mAllProductsShouldReportWhenLoadFinished = true;
					
				}
				
				Log.d(TAG, "Setting peek screen to: " + optionalPeekScreen.name());
        		
        		showPage(optionalPeekScreen);
        		
        		mDoPeekSwipe = false;
        		
        	}
        	
        }else{
        	
        	Log.d(TAG, "Setting screen to: " + mTargetScreen.name());
        	
        	showPage(mTargetScreen);
        }

		// The ViewPager scroller is swapped by reflection on its private "mScroller" field so page
		// changes can use FixedSpeedScroller; any failure is swallowed and the pager keeps its own
		// scroller and default timing.
		try {
			Field mScroller = null;
			mScroller = ViewPager.class.getDeclaredField("mScroller");
			mScroller.setAccessible(true);
			FixedSpeedScroller scroller = new FixedSpeedScroller(this, mViewPager.getContext());
			mScroller.set(mViewPager, scroller);
		} catch (Exception e) {
		}
		
		// update actionBar
		updateActionBarForMe();

		return returnValue;
	}
	
	private void restoreChildFrags() {
		
		
		// After recreation the child fragment manager already holds the earlier child fragments,
		// so the fields are pointed at those instances instead of building new ones.
		Collection<Fragment> auto_retained_fragments = getChildFragmentManager().getFragments();
        for (Fragment fragment : auto_retained_fragments) {
            if (fragment instanceof ShopProductListAllProductsFrag) {
                if (mShopProductListAllProductsFrag != null) {
                	Log.e(TAG, "mShopProductListAllProductsFrag already initialized");
                }
                mShopProductListAllProductsFrag = (ShopProductListAllProductsFrag)fragment;
            } else if (fragment instanceof ShopProductListInStockFrag) {
                if (mShopProductListInStockFrag != null) {
                	Log.e(TAG, "mShopProductListInStockFrag already initialized");
                }
                mShopProductListInStockFrag = (ShopProductListInStockFrag)fragment;
            	
            }
        }
		
		
	}
	
	public boolean getAllProductsShouldReportWhenLoadFinished() {
		return mAllProductsShouldReportWhenLoadFinished;
	}
	
	public boolean getInStockShouldReportWhenLoadFinished() {
		return mInStockShouldReportWhenLoadFinished;
	}

	/**
	 * Each flag is cleared before the swipe is scheduled, so a second load report from a child
	 * does not queue another swipe.
	 */
	public void onChildReportLoadFinished() {
		
		if (mAllProductsShouldReportWhenLoadFinished) {
			
			mAllProductsShouldReportWhenLoadFinished = false;
			
			Log.d(TAG, "Swiping to InStock screen after delay");
			
			// Setting mOverrideSwipe makes the next startScroll on FixedSpeedScroller use its
			// fixed long duration, so the move back reads as a visible swipe.
			mOverrideSwipe = true;

			Handler mHandler = new Handler();

			// Create runnable for posting
			final Runnable mUpdateResults = new Runnable() {

					public void run() {
						showPage(ShopProductListScreen.IN_STOCK);
					}
			};

			int delay = 1000; // delay for 1 sec.

			mHandler.postDelayed(mUpdateResults, delay);
						
			
			
		} else if (mInStockShouldReportWhenLoadFinished) {
			
			mInStockShouldReportWhenLoadFinished = false;
			
			Log.d(TAG, "Swiping to AllProducts screen after delay");
			
			mOverrideSwipe = true;

			Handler mHandler = new Handler();

			// Create runnable for posting
			final Runnable mUpdateResults = new Runnable() {

					public void run() {
						showPage(ShopProductListScreen.ALL_PRODUCTS);
					}
			};

			int delay = 1000; // delay for 1 sec.

			mHandler.postDelayed(mUpdateResults, delay);		
			
		}
	}
	
	final void showPage(ShopProductListScreen screen) {
		
		if(screen == ShopProductListScreen.ALL_PRODUCTS) {
			
			mViewPager.setCurrentItem(0);
			
		}else{
			
			mViewPager.setCurrentItem(1);
			
		}
	}

	@Override
	public void updateActionBarForMe() {
		ActionBarManager amgr = ((LowesApplication) getActivity().getApplication()).actionBarManager;
		amgr.clear();

		amgr.setCurrentListeningFragment(ShopProductListFrameFrag.this);

		if (mIsSearchResults) {
			amgr.setMiddleView(MiddleView.SEARCH);
			amgr.setSearchBoxText(mSearchString);
			ActionBarHelper.setupSearchField(getActivity(), ShopProductListFrameFrag.this, amgr, true);
		} else {
			amgr.setTitle(mCategoryName);
			amgr.setMiddleView(MiddleView.TITLE);
			amgr.setMenuItemSearchVisible(true);
		}
 
		amgr.refresh();
	}


	@Override
	public void onSearchStringSelected(String reportString, String autoCompleteSelectionString) {
		
		searchEventReported = false;

        isAutoCompleteSearch = !StringUtils.isBlank(autoCompleteSelectionString);

		if(!StringUtils.isBlank(autoCompleteSelectionString)) {
			reportString = autoCompleteSelectionString;
		}
		
		Log.d(TAG, "onSearchStringSelected(): " + reportString);
		
		mSearchString = reportString;
		
		mIsSearchResults = true;
		
		mCategoryName = "";
		
		// The page currently shown is kept as the target so a new search stays on the same tab.
		if(mViewPager.getCurrentItem() == 0) {
			mTargetScreen = ShopProductListScreen.ALL_PRODUCTS;
		}else{
			mTargetScreen = ShopProductListScreen.IN_STOCK;
		}
		
		// Old child fragments are removed from their manager before the fields are cleared, so the
		// new adapter does not reuse fragments that hold the previous search.
		if(mShopProductListAllProductsFrag != null) {
			if(mShopProductListAllProductsFrag.getFragmentManager() != null) {
				mShopProductListAllProductsFrag.getFragmentManager().beginTransaction().remove(mShopProductListAllProductsFrag).commitNow();
			}
			mShopProductListAllProductsFrag = null;
		}
	
		
		if(mShopProductListInStockFrag != null) {
			if(mShopProductListInStockFrag.getFragmentManager() != null) {
				mShopProductListInStockFrag.getFragmentManager().beginTransaction().remove(mShopProductListInStockFrag).commitNow();
			}
			mShopProductListInStockFrag = null;
		}
		
		// Section count is worked out again because in-stock availability can differ from when the
		// fragment was created.
		if ( BCPManager.getInstance().canDisplayInStockListPage(null) ) {
			mSectionCount = 2;
		} else { 
			mSectionCount = 1;
		}
		
		if (mSectionCount == 2) {
			titleStrip.setVisibility(View.VISIBLE);
		} else {
			titleStrip.setVisibility(View.GONE);
		}

		initChildFrags();
		
		// new adapter so the pager picks up the new child fragments
		mSectionsPagerAdapter = new SectionsPagerAdapter(this, getChildFragmentManager());
		mViewPager.setAdapter(mSectionsPagerAdapter);
		
		showPage(mTargetScreen);
	
		onTrackPageView();
		
		updateActionBarForMe();
	}

	@Override
	public void onSearchCancelled() {
		mSearchString = "";
	}

	public boolean isAutoCompleteSearch() {
		return isAutoCompleteSearch;
	}

    public boolean searchEventReported() {
        return searchEventReported;
    }

    public void setSearchEventReported(boolean _searchEventRepored) {
        searchEventReported = _searchEventRepored;
    }
	
	/**
	 * This can return null when the target is IN_STOCK but only one section was built.
	 */
	public ProductListFragment getTargetScreenFragment() {
		return mTargetScreen == ShopProductListScreen.ALL_PRODUCTS ? mShopProductListAllProductsFrag : mShopProductListInStockFrag;
	}
	
	public boolean isSearchResults() {
		return mIsSearchResults;
	}
	
	public String getCategoryName() {
		return mCategoryName;
	}

    public boolean isShowAllInstance() {
        return getArguments().getBoolean(BUNDLE_KEY_SHOW_ALL);
    }

    public static class FixedSpeedScroller extends Scroller {

        final ShopProductListFrameFrag frag;
    	
    	public FixedSpeedScroller(ShopProductListFrameFrag frag, Context context, Interpolator interpolator) {
            super(context, interpolator);
            
            this.frag = frag;
        }

        public FixedSpeedScroller(ShopProductListFrameFrag frag, Context context) {
            super(context);
            
            this.frag = frag;
            
        }
    	
        @SuppressLint("NewApi")
    	public FixedSpeedScroller(ShopProductListFrameFrag frag, Context context, Interpolator interpolator, boolean flywheel) {
        	super(context, interpolator, flywheel);
            this.frag = frag;
        }
        

        private int mDuration = 3500;

        /**
         * When the owning fragment has set mOverrideSwipe, this one scroll runs for the fixed 3500
         * ms instead of the requested duration, then the flag is cleared so later scrolls use
         * normal timing.
         */
        @Override
        public void startScroll(int startX, int startY, int dx, int dy, int duration) {
            // Use the fixed duration once after a programmatic swipe
        	if(frag.mOverrideSwipe) { 
        		super.startScroll(startX, startY, dx, dy, mDuration);
        		frag.mOverrideSwipe = false;
        	}else{
        		super.startScroll(startX, startY, dx, dy, duration);
        	}
        }

        @Override
        public void startScroll(int startX, int startY, int dx, int dy) {
            // Use the fixed duration once after a programmatic swipe
        	if(frag.mOverrideSwipe) { 
        		super.startScroll(startX, startY, dx, dy, mDuration);
        		frag.mOverrideSwipe = false;
        	}else{
        		super.startScroll(startX, startY, dx, dy);
        	}
        }

    }

    public static class SectionsPagerAdapter extends FragmentPagerAdapter {

        final ShopProductListFrameFrag frag;
    	
        public SectionsPagerAdapter(ShopProductListFrameFrag frag, FragmentManager fm) {
            super(fm);
            
            this.frag = frag;
        }

        /**
         * Pages hand back the fragments held by the frame fragment rather than creating them; a
         * position beyond 1 yields null.
         */
        @Override
        public Fragment getItem(int position) {
            // getItem is called to instantiate the fragment for the given page.
            Fragment returnValue = null;
            switch (position) {
            	
            case 0:
            	returnValue = frag.mShopProductListAllProductsFrag;
                break;
            case 1:
            	returnValue = frag.mShopProductListInStockFrag;
                break;
            default:
                //should never happen...
            	break;
            }
            
            return returnValue;
        }

        @Override
        public int getCount() {
            // Show this count of pages.
            return frag.mSectionCount;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            String returnValue = null;
            switch (position) {
            
            case 0:
            	returnValue = frag.getString(R.string.all_products);
                break;
            case 1:
            	returnValue = frag.getString(R.string.in_stock);
                break;
            default:
                //should never happen...
            	break;
            }
            
            return returnValue;
        }

    }

    /**
     * Screens are stored in arguments by name(), so renaming a constant breaks saved target-screen
     * values.
     */
    public enum ShopProductListScreen {
    	
    	ALL_PRODUCTS, 
    	IN_STOCK,
    	targetScreen;

    }

}
