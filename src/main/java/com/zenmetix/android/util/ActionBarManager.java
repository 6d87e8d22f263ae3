package com.zenmetix.android.util;

import android.app.Activity;
import android.content.Context;
import androidx.fragment.app.Fragment;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AutoCompleteTextView;
import android.widget.EditText;
import android.widget.TextView;

import com.zenmetix.android.R;
import com.zenmetix.android.controller.root.MainActivity;

/**
 * Manages a custom ActionBar.
 * 
 */
public class ActionBarManager {
	/**
	 * This enum is used to indicate what should currently be in the "middle" view of the ActionBar
	 *
	 */
	public enum MiddleView {
		/**
		 * nothing should show in the middle of the ActionBar, outside of maybe the Logo
		 */
		EMPTY,
		/**
		 * A title should show in the middle of the ActionBar.
		 * Has its own layout for this -- set the text with {@link ActionBarManager#setTitle(String)}
		 */
		TITLE,
		/**
		 * A Search Box, with autocomplete, should show in the middle of the ActionBar.
		 * Has its own layout for this -- set the text with {@link ActionBarManager#setSearchBoxText(String)}
		 */
		SEARCH,
		/**
		 * A POI selector should show in the middle of the ActionBar, outside of maybe the Logo.
		 * Has its own layout for this -- set the text with {@link ActionBarManager#setTitle(String)}
		 */
		POI_SELECTOR
	}

	private AppCompatActivity mHostActionBarActivity;
	private ActionBarListener mCurrentListeningFragment;
	private ActionBar mActionBar;
	private TextView currentTitleView = null;
	
	private String mTitle;
	private MiddleView mCurrentCustomView;

	// These track what optional menu icons
	// should currently be visible in the ActionBar.
	private boolean mMenuItemSearchVisible;
	private boolean mMenuItemShareSubMenuVisible;
	private boolean mMenuItemMapVisible;
	private boolean mMenuItemAddPhotoVisible;
	private boolean mMenuItemDoneVisible;
	private boolean mMenuItemGridViewVisible;
	private boolean mMenuItemListViewVisible;
	private boolean mMenuItemGPSVisible;
	private boolean mMenuItemEditSubMenuVisible;

	/**
	 * This interface is used to have access to the currently selected item in the action bar from within a fragment
	 *
	 */
	public static interface ActionBarListener {
		public void updateActionBarForMe();
		public boolean onActionBarItemSelected(MenuItem item);
	}
	
	
	/**
	 * The host must already have its support ActionBar, since clear() below dereferences it
	 * immediately; a null ActionBar here fails on the first call.
	 */
	public ActionBarManager(AppCompatActivity hostActionBarActivity) {
		mHostActionBarActivity = hostActionBarActivity;
		mActionBar	= mHostActionBarActivity.getSupportActionBar();
		mCurrentListeningFragment	= null;
		
		// Runs before the padding step so every menu flag and the middle view start in a known
		// state rather than Java defaults (mCurrentCustomView would otherwise be null).
		clear();

		// Now get and right pad the action_bar layout
		// so it looks nice.
		int actionBarLayoutId = mHostActionBarActivity.getResources().getIdentifier("action_bar",
				"id", mHostActionBarActivity.getPackageName());
		// getIdentifier returns 0 when there is no "action_bar" id, so padding is only
		// applied when the action bar view exists.
		if (actionBarLayoutId > 0) {
			View ab = mHostActionBarActivity.findViewById(actionBarLayoutId);
			// Right padding is in raw pixels, not dp, so the visual gap shrinks on denser screens.
			int r = 10;
			ab.setPadding(0, 0, r, 0);
		}

		// turn this off by default
		hostActionBarActivity.setSupportProgressBarIndeterminateVisibility(false);
	}
	
	/**
	 * Initializes/clears views and visibilities for ActionBar
	 */
	public void clear() {
		// Clearing also forces the bar visible, so a screen that hid the bar must hide it again
		// after clear().
		showActionBar();
		
		mActionBar.setDisplayShowHomeEnabled(true);
		
		mActionBar.setDisplayUseLogoEnabled(true);
		setMyLowesLogoVisible();
		// Empty title is stored before setMiddleView so a later TITLE or POI_SELECTOR view starts
		// blank instead of showing the previous screen's title.
		setTitle("");
		setMiddleView(MiddleView.EMPTY);
		// These flags only take effect after refresh() rebuilds the menu; setting them alone
		// changes nothing on screen.
		setMenuItemSearchVisible(false);
		setMenuItemShareSubMenuVisible(false);
		setMenuItemMapVisible(false);
		setMenuItemAddPhotoVisible(false);
		setMenuItemDoneVisible(false);
		setMenuItemGridViewVisible(false);
		setMenuItemListViewVisible(false);
		setMenuItemGPSVisible(false);
		setMenuItemEditSubMenuVisible(false);
	}

	/**
	 * Re-creates the ActionBar's menu with {@link #onCreateOptionsMenuCallback(Menu)}
	 */
	public void refresh() {
		// Only queues a rebuild; onCreateOptionsMenuCallback reads the flags when the system
		// re-creates the menu.
		if (mHostActionBarActivity != null) {
			mHostActionBarActivity.supportInvalidateOptionsMenu();
		}
	}
	
	/**
	 * Show the ActionBar if it is currently hidden
	 */
	public void showActionBar() {
		mActionBar.show();
	}
	
	/**
	 * Hide the ActionBar if it is currently visible
	 */
	public void hideActionBar() {
		mActionBar.hide();
	}

	/**
	 * Call this method only from the AppCompatActivity containing this ActionBarManager.
	 * 
	 * The Activity should have an onCreateOptionsMenu override that simply calls this method 
	 * in order to inflate the ActionBar's menu.
	 * 
	 * Is passed in a Menu that the ActionBarActivities should have a reference to.
	 * 
	 * @param menu The menu to be inflated.
	 */
	public void onCreateOptionsMenuCallback(Menu menu) {
		if (mHostActionBarActivity != null) {
			// Every item id below must exist in R.menu.ab, otherwise findItem returns null and
			// setVisible throws.
			mHostActionBarActivity.getMenuInflater().inflate(R.menu.ab, menu);
			menu.findItem(R.id.ab_search).setVisible(mMenuItemSearchVisible);
			menu.findItem(R.id.ab_share_submenu).setVisible(mMenuItemShareSubMenuVisible);
			menu.findItem(R.id.ab_map).setVisible(mMenuItemMapVisible);
			menu.findItem(R.id.ab_add_photo).setVisible(mMenuItemAddPhotoVisible);
			menu.findItem(R.id.ab_done).setVisible(mMenuItemDoneVisible);
			menu.findItem(R.id.ab_grid_view).setVisible(mMenuItemGridViewVisible);
			menu.findItem(R.id.ab_list_view).setVisible(mMenuItemListViewVisible);
			menu.findItem(R.id.ab_gps).setVisible(mMenuItemGPSVisible);
			menu.findItem(R.id.ab_edit_submenu).setVisible(mMenuItemEditSubMenuVisible);
		}
	}

	/**
	 * Returns null when no custom view is set, e.g. after an EMPTY middle view, so callers must
	 * check.
	 */
	private AutoCompleteTextView getSearchBox() {
		View searchView = mActionBar.getCustomView();
		if (null == searchView) {
			return null;
		}
		return (AutoCompleteTextView) searchView.findViewById(R.id.searchBox);
	}
	 
	public void setSearchBoxText(String searchBoxText) {
		AutoCompleteTextView searchBox	= getSearchBox();
		if (null != searchBox) {
			searchBox.setText(searchBoxText);
			// Icons are refreshed after each text change so they match the new content.
			ActionBarHelper.initSearchBoxIcons(searchBox);
		}
	}

	public String getSearchBoxText() {
		AutoCompleteTextView searchBox	= getSearchBox();
		if (null == searchBox) {
			// Empty string, never null, when no search layout is present.
			return "";
		} 
		return searchBox.getText().toString();
	}
	
	/**
	 * The home button first tries to dismiss the keyboard; only if no keyboard was open is the tap
	 * passed to the listener. Other items go straight to the listener, which must be set or this
	 * throws.
	 */
	public boolean onOptionsItemSelectedCallback(MenuItem menuItem) {
		if (menuItem.getItemId() == android.R.id.home) {
			//Close the keyboard so user can see fragment
			if (mCurrentCustomView == MiddleView.SEARCH) {
				AutoCompleteTextView searchBox	= (AutoCompleteTextView) mActionBar.getCustomView().findViewById(R.id.searchBox);
				InputMethodManager imm = (InputMethodManager) mHostActionBarActivity.getSystemService(Context.INPUT_METHOD_SERVICE);
				// Uses the search box window token because focus may sit in the ActionBar rather
				// than the fragment.
				if (imm.hideSoftInputFromWindow(searchBox.getApplicationWindowToken(), 0)) {
					// Keyboard was open and now closed, exit.
					return true;
				}
			}
			
			InputMethodManager inputManager = (InputMethodManager) mHostActionBarActivity.getSystemService(Context.INPUT_METHOD_SERVICE);
			View focusedView = null;
			// The listener may be a Fragment or an Activity; a Fragment detached from its activity
			// yields no focused view.
			if ((mCurrentListeningFragment instanceof Fragment) && (((Fragment) mCurrentListeningFragment).getActivity() != null)) {
				focusedView = ((Fragment) mCurrentListeningFragment).getActivity().getCurrentFocus();		
			}
			else if (mCurrentListeningFragment instanceof Activity) {
				focusedView = ((Activity) mCurrentListeningFragment).getCurrentFocus();
			}
			
			// A null token is passed when nothing has focus; the call then returns false and the
			// tap falls through.
			if (inputManager.hideSoftInputFromWindow((focusedView == null) ? null : focusedView.getWindowToken(), 0)) {
				// Keyboard was open and now closed, exit.
				return true;
			}
		}
		
		// A listener that was never set causes a NullPointerException here.
		return mCurrentListeningFragment.onActionBarItemSelected(menuItem);
	}

	public void setSearchFieldFocus(boolean showKeyboard, Activity currentActivity) {
		// Does nothing unless the search layout is the current middle view, since otherwise the
		// searchBox lookup would fail.
		if (mCurrentCustomView == MiddleView.SEARCH) {
			AutoCompleteTextView searchBox	= (AutoCompleteTextView) mActionBar.getCustomView().findViewById(R.id.searchBox);
			if (showKeyboard) {
				// Focusable-in-touch-mode is toggled together with focus so the box cannot regain
				// focus from a touch after being cleared.
				searchBox.setFocusableInTouchMode(true);
				searchBox.requestFocus();
				InputMethodManager mgr = (InputMethodManager) currentActivity.getSystemService(Context.INPUT_METHOD_SERVICE);
				mgr.toggleSoftInput(InputMethodManager.SHOW_FORCED, 0);
			}
			else {
				searchBox.clearFocus();
				searchBox.setFocusableInTouchMode(false);
				InputMethodManager imm = (InputMethodManager) currentActivity.getSystemService(Context.INPUT_METHOD_SERVICE);
				imm.hideSoftInputFromWindow(searchBox.getApplicationWindowToken(), 0);
			}
		}
	}

	private void setMyLowesLogoVisible() {
		// Only MainActivity can choose the stacked logo; any other host always gets the home logo.
		boolean displayMyLowesLogo = ((mHostActionBarActivity instanceof MainActivity) ? ((MainActivity)mHostActionBarActivity).onMyLowesTab() : false);

		if (displayMyLowesLogo) {
			mActionBar.setLogo(R.drawable.logo_stacked);
		}
		else {
			mActionBar.setLogo(R.drawable.lowes_home_logo);
		}
	}

	public MiddleView getMiddleView() {
		return mCurrentCustomView;
	}
	
	/**
	 * Sets the View for the middle section of the ActionBar
	 * @param middleView The middle view to display.
	 */
	public void setMiddleView(MiddleView middleView) {
		// Reset first so updateTitle never writes into a view from a replaced layout; SEARCH and
		// EMPTY leave it null.
		currentTitleView = null;
				
		switch (middleView) {
			case POI_SELECTOR:
				mCurrentCustomView = MiddleView.POI_SELECTOR;
				mActionBar.setCustomView(R.layout.abc_actionbar_midsection_poi_selector);
				currentTitleView = (EditText)mActionBar.getCustomView().findViewById(R.id.poiSelectorEditBox);
				// The stored title is applied when the layout is inflated, which is why setTitle
				// alone is deferred.
				currentTitleView.setText(mTitle);
				mActionBar.setDisplayShowCustomEnabled(true);
				break;
			case SEARCH:
				mCurrentCustomView = MiddleView.SEARCH;
				mActionBar.setCustomView(R.layout.abc_actionbar_midsection_search);
				mActionBar.setDisplayShowCustomEnabled(true);
				break;
			case TITLE:
				mCurrentCustomView = MiddleView.TITLE;
				mActionBar.setCustomView(R.layout.abc_actionbar_midsection_title);
				currentTitleView = (TextView)mActionBar.getCustomView().findViewById(R.id.titleText);
				currentTitleView.setText(mTitle);
				mActionBar.setDisplayShowCustomEnabled(true);
				break;
			case EMPTY:
			default:
				mCurrentCustomView = MiddleView.EMPTY;
				// The last custom layout is only hidden, not removed, so getSearchBox may still
				// find a searchBox after switching to EMPTY.
				mActionBar.setDisplayShowCustomEnabled(false);
				break;
		}
	}
	
	public AppCompatActivity getHostActionBarActivity() {
		return mHostActionBarActivity;
	}
	public void setHostActionBarActivity(AppCompatActivity mHostActionBarActivity) {
		this.mHostActionBarActivity = mHostActionBarActivity;
	}
	public ActionBarListener getCurrentListeningFragment() {
		return mCurrentListeningFragment;
	}
	public void setCurrentListeningFragment(ActionBarListener currentListeningFragment) {
		this.mCurrentListeningFragment = currentListeningFragment;
	}
	public ActionBar getActionBar() {
		return mActionBar;
	}
	public void setActionBar(ActionBar mActionBar) {
		this.mActionBar = mActionBar;
	}
	public String getTitle() {
		return mTitle;
	}
	/**
	 * Sets the title shown in the center of the ActionBar
	 * the next time a title or POI selector middle view is set.
	 * 
	 * @param title the title to show
	 */
	public void setTitle(String title) {
		this.mTitle = title;
	}
	/**
	 * Unlike setTitle, also updates the visible title or POI view immediately when one is showing.
	 */
	public void updateTitle(String title) {
		this.mTitle = title;
		if(currentTitleView != null) 
		    currentTitleView.setText(title);
	}
	public boolean isMenuItemSearchVisible() {
		return mMenuItemSearchVisible;
	}
	public void setMenuItemSearchVisible(boolean searchVisible) {
		this.mMenuItemSearchVisible = searchVisible;
	}
	public boolean isMenuItemShareSubMenuVisible() {
		return mMenuItemShareSubMenuVisible;
	}
	public void setMenuItemShareSubMenuVisible(boolean shareVisible) {
		this.mMenuItemShareSubMenuVisible = shareVisible;
	}
	public boolean isMenuItemMapVisible() {
		return mMenuItemMapVisible;
	}
	public void setMenuItemMapVisible(boolean mapVisible) {
		this.mMenuItemMapVisible = mapVisible;
	}
	public boolean isMenuItemAddPhotoVisible() {
		return mMenuItemAddPhotoVisible;
	}
	public void setMenuItemAddPhotoVisible(boolean addPhotoVisible) {
		this.mMenuItemAddPhotoVisible = addPhotoVisible;
	}
	public boolean isMenuItemDoneVisible() {
		return mMenuItemDoneVisible;
	}
	public void setMenuItemDoneVisible(boolean doneVisible) {
		this.mMenuItemDoneVisible = doneVisible;
	}
	public boolean isMenuItemGridViewVisible() {
		return mMenuItemGridViewVisible;
	}
	public void setMenuItemGridViewVisible(boolean gridViewVisible) {
		this.mMenuItemGridViewVisible = gridViewVisible;
	}
	public boolean isMenuItemListViewVisible() {
		return mMenuItemListViewVisible;
	}
	public void setMenuItemListViewVisible(boolean listViewVisible) {
		this.mMenuItemListViewVisible = listViewVisible;
	}
	public boolean isMenuItemGPSVisible() {
		return mMenuItemGPSVisible;
	}
	public void setMenuItemGPSVisible(boolean menuItemGPSVisible) {
		this.mMenuItemGPSVisible = menuItemGPSVisible;
	}
	public boolean isMenuItemEditSubMenuVisible() {
		return mMenuItemEditSubMenuVisible;
	}
	public void setMenuItemEditSubMenuVisible(boolean menuItemEditSubMenuVisible) {
		this.mMenuItemEditSubMenuVisible = menuItemEditSubMenuVisible;
	}

}
