package com.zenmetix.android.controller.root;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zenmetix.android.R;
import com.zenmetix.android.controller.base.BaseFragment;
import com.zenmetix.android.controller.storelocator.StoreDetailFrag;
import com.zenmetix.android.sdk.eventbus.events.business.BCPPopulatedEvent;
import com.zenmetix.android.sdk.eventbus.events.store.CurrentStoreLoadedEvent;
import com.zenmetix.android.sdk.model.Store;
import com.zenmetix.android.sdk.network.manager.BCPManager;
import com.zenmetix.android.sdk.network.manager.StoreManager;
import com.zenmetix.android.sdk.util.Log;
import com.zenmetix.android.util.StoreHoursDisplayHelper;
import com.zenmetix.android.util.TimeWatcher.TimeChangedEvent;
import com.zenmetix.android.view.StyledButton;
import com.squareup.otto.Subscribe;

/**
 * Side drawer that shows the current store and the menu rows. It marks the selected row and
 * listens on the event bus for changes to the store, the time and BCP data.
 */
public class LeftSideMenuFragment extends BaseFragment {
    static final String TAG = LeftSideMenuFragment.class.getSimpleName();

    private LinearLayout mHomeRow, mFindStoreRow, mWeeklyAdRow, mGiftCardsRow,
	    mIdeasRow, mVideosRow, mHelpRow, mBuildInfoRow;
    private TextView mStoreName, mStoreOpenUntil;
    private LinearLayout mStoreMapLink;
  
    MainActivity mainActivity;
    private boolean firstRun = true;

    public static LeftSideMenuFragment newInstance() {
	LeftSideMenuFragment fragment = new LeftSideMenuFragment();
	return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
	    Bundle savedInstanceState) {
	Log.v(TAG, "onCreateView()");

	int layoutId = R.layout.v_left_side_menu;
	View view = inflater.inflate(layoutId, container, false);

	mStoreName = (TextView) view.findViewById(R.id.tv_storename);
	mStoreOpenUntil = (TextView) view.findViewById(R.id.tv_openuntil);
	mStoreMapLink = (LinearLayout) view.findViewById(R.id.ll_store_map_link);

	mainActivity = (MainActivity) getActivity();

	// enable/disable store map link based on store selection AND BCP status
	if (StoreManager.getInstance().getCurrentStore() == null
		|| !BCPManager.getInstance().canDisplayStoreInteractiveMap(null)) {
	    mStoreMapLink.setVisibility(View.GONE);
	    mStoreMapLink.setOnClickListener(null);
	} else {
	    mStoreMapLink.setVisibility(View.VISIBLE);
	    mStoreMapLink.setOnClickListener(new android.view.View.OnClickListener() {

		@Override
		public void onClick(View v) {
		    Log.d(TAG, "mStoreMapLink OnClick");
		    mainActivity.onClickLeftMenuInStoreMap();
		}
	    });
	}

	// view store button
	StyledButton mViewStoreButton = (StyledButton) view
		.findViewById(R.id.view_store_button);
	mViewStoreButton.setOnClickListener(new android.view.View.OnClickListener() {
	    public void onClick(View clickedView) {
		mainActivity.onClickLeftMenuChangeStore();
	    }
	});

	// view store details link
	LinearLayout mViewStoreDetailsLink = (LinearLayout) view
		.findViewById(R.id.view_store_details_link);
	// Reads the current store when tapped rather than when the view is built, so a store change
	// made while the menu is open is used.
	mViewStoreDetailsLink.setOnClickListener(new android.view.View.OnClickListener() {
	    public void onClick(View clickedView) {
		mainActivity.closeMenuIfVisible();
		Store store = StoreManager.getInstance().getCurrentStore();
		mainActivity.activateNewFragment( 
			StoreDetailFrag.newInstance(store, true));

	    }
	});

	// home
	mHomeRow = (LinearLayout) view
		.findViewById(R.id.left_side_menu_home_row);
	mHomeRow.setOnClickListener(new android.view.View.OnClickListener() {
	    public void onClick(View clickedView) {
		setSelectedMenuOption(BackStack.HOME);
		mainActivity.onClickLeftMenuHome();
	    }
	});

	// find a store
	mFindStoreRow = (LinearLayout) view
		.findViewById(R.id.left_side_menu_find_store_row);
	mFindStoreRow.setOnClickListener(new android.view.View.OnClickListener() {
	    public void onClick(View clickedView) {
		setSelectedMenuOption(BackStack.STORE_LOCATOR);
		mainActivity.onClickLeftMenuFindAStore();
	    }
	});

	// weekly ads
	mWeeklyAdRow = (LinearLayout) view
		.findViewById(R.id.left_side_menu_weekly_ad_row);
	// Weekly ads and ideas rows are set up through helpers because onBcpLoaded reruns them when
	// BCP data arrives. Their visibility can change after the view exists.
	setupWeeklyAdsRow();

	// gift cards
	mGiftCardsRow = (LinearLayout) view
		.findViewById(R.id.left_side_menu_gift_cards_row);
	mGiftCardsRow.setOnClickListener(new android.view.View.OnClickListener() {
	    public void onClick(View clickedView) {
		setSelectedMenuOption(BackStack.GIFT_CARD);
		mainActivity.onClickLeftMenuGiftCards();
	    }
	});

	// ideas & inspiration
	mIdeasRow = (LinearLayout) view
		.findViewById(R.id.left_side_menu_ideas_row);
	setupIdeasRow();

	// videos & instructions
	mVideosRow = (LinearLayout) view
		.findViewById(R.id.left_side_menu_videos_row);
	mVideosRow.setOnClickListener(new android.view.View.OnClickListener() {
	    public void onClick(View clickedView) {
		setSelectedMenuOption(BackStack.VIDEOS);
		mainActivity.onClickLeftMenuVideos();
	    }
	});

	// help
	mHelpRow = (LinearLayout) view
		.findViewById(R.id.left_side_menu_help_row);
	mHelpRow.setOnClickListener(new android.view.View.OnClickListener() {
	    public void onClick(View clickedView) {
		setSelectedMenuOption(BackStack.HELP);
		mainActivity.onClickLeftMenuHelp();
	    }
	});

	// build_info
	mBuildInfoRow = (LinearLayout) view
		.findViewById(R.id.left_side_menu_build_info_row);
	// The build info row is clickable only when the debug_mode string resource equals "true",
	// ignoring case. Otherwise the row is hidden and gets no listener.
	String debugMode = this.getString(R.string.debug_mode);

	if (debugMode != null
		&& debugMode.equalsIgnoreCase("true")) {
	    mBuildInfoRow
		    .setOnClickListener(new android.view.View.OnClickListener() {
			public void onClick(View clickedView) {
			    setSelectedMenuOption(BackStack.BUILD_INFO);
			    mainActivity.onClickLeftMenuBuildInfo();
			}
		    });
	} else {
	    mBuildInfoRow.setVisibility(View.GONE);
	}

	// Home starts selected every time the view is created, whatever fragment is actually showing.
	setSelectedMenuOption(BackStack.HOME);

	return view;
    }

    /**
     * The menu has no back stack of its own, so this always returns null.
     */
    @Override
    public BackStack getBackStack() {
	return null;
    }

    @Subscribe
    public void onStoreLocationChange(CurrentStoreLoadedEvent event) {
	Log.v(TAG, "onStoreLocationChange()");

	// A null store in the event is ignored, so the last store shown stays on screen.
	if (event.store != null) {
	    updateStoreLocation(event.store);
	}
    }

    /**
     * Refreshes the "open until" label as time passes, using whatever store is current now.
     */
    @Subscribe
    public void onTimeChanged(TimeChangedEvent event) {
	Log.v(TAG, "onTimeChanged");
	updateStoreLocation(StoreManager.getInstance().getCurrentStore());

    }
    
    @Subscribe
    public void onBcpLoaded(BCPPopulatedEvent event) {
	setupIdeasRow();
	setupWeeklyAdsRow();
    }

    /**
     * The row's click listener is replaced on every call and hidden when the feature is off. It
     * relies on mIdeasRow being set, so this must not run before onCreateView.
     */
    private void setupIdeasRow() {
	if (BCPManager.getInstance().ideasAndInspirationsIsEnabled()) {
	    mIdeasRow.setVisibility(View.VISIBLE);
	    mIdeasRow
		    .setOnClickListener(new android.view.View.OnClickListener() {
			public void onClick(View v) {
			    setSelectedMenuOption(BackStack.HOUZZ);
			    mainActivity.onClickLeftMenuIdeasInspiration();
			}
		    });
	} else {
	    mIdeasRow.setVisibility(View.GONE);
	}
    }

    private void setupWeeklyAdsRow() {
	if (BCPManager.getInstance().weeklyAdsEnabled()) {
	    mWeeklyAdRow.setVisibility(View.VISIBLE);
	    mWeeklyAdRow
		    .setOnClickListener(new android.view.View.OnClickListener() {
			public void onClick(View v) {
			    setSelectedMenuOption(BackStack.WEEKLY_AD);
			    mainActivity.onClickLeftMenuWeeklyAd();
			}
		    });
	} else {
	    mWeeklyAdRow.setVisibility(View.GONE);
	}
    }

    /**
     * Does nothing for a null store, so the existing name, hours and map link stay as they are.
     * The value 1 is passed as-is to getOpenUntilLabel.
     */
    private void updateStoreLocation(Store store) {
	if (store != null) {
	    mStoreName.setText(store.getStoreName());
	    mStoreOpenUntil.setText(StoreHoursDisplayHelper.getOpenUntilLabel(store,
		    1));
	    // enable/disable store map link based on store selection AND BCP status
	    if (!BCPManager.getInstance().canDisplayStoreInteractiveMap(null)) {
		mStoreMapLink.setVisibility(View.GONE);
		mStoreMapLink.setOnClickListener(null);
	    } else {
		mStoreMapLink.setVisibility(View.VISIBLE);
		mStoreMapLink
			.setOnClickListener(new android.view.View.OnClickListener() {
			    public void onClick(View clickedView) {
				Log.d(TAG, "mStoreMapLink OnClick");
				mainActivity.onClickLeftMenuInStoreMap();
			    }
			});
	    }
	}
    }

    /**
     * Skips everything until onCreateView has bound the rows, since mHomeRow is set first among
     * them. The weekly ads row is never marked, and any stack without a matching case leaves every
     * row unselected.
     */
    public void setSelectedMenuOption(BackStack backStack) {
	if (mHomeRow != null) {
	    mHomeRow.setSelected(false);
	    mFindStoreRow.setSelected(false);
	    mGiftCardsRow.setSelected(false);
	    mIdeasRow.setSelected(false);
	    mVideosRow.setSelected(false);
	    mHelpRow.setSelected(false);
	    mBuildInfoRow.setSelected(false);

	    switch (backStack) {
	    case HOME:
		mHomeRow.setSelected(true);
		break;
	    case STORE_LOCATOR:
		mFindStoreRow.setSelected(true);
		break;
	    case GIFT_CARD:
		mGiftCardsRow.setSelected(true);
		break;
	    case HOUZZ:
		mIdeasRow.setSelected(true);
		break;
	    case VIDEOS:
		mVideosRow.setSelected(true);
		break;
	    case HELP:
		mHelpRow.setSelected(true);
		break;
	    case BUILD_INFO:
		mBuildInfoRow.setSelected(true);
		break;
	    default:
		break;
	    }
	}
    }
}
