/*
 * Hosts a ViewPager of tab fragments for the store map, with a SlidingTabLayout strip above it,
 * and one page for every DisplayMode except the last. onCreateView builds the pager, its
 * MapPagerAdapter and the tab-click handling. onViewStateRestored then runs in one of two ways. On
 * a fresh start it creates the four tab fragments and selects the activity's initial tab. After
 * recreation it recovers the existing fragment instances from the FragmentManager. The adapter
 * reads fragments back through getFragment, and page position and DisplayMode ordinal are treated
 * as the same index throughout.
 */
package com.zenmetix.android.controller.storemap;

import android.os.Bundle;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.zenmetix.android.R;
import com.zenmetix.android.controller.base.RootFragment;
import com.zenmetix.android.controller.storemap.InteractiveStoreMapActivity.DisplayMode;
import com.zenmetix.android.sdk.util.Log;
import com.zenmetix.android.view.SlidingTabLayout;
import com.sothree.slidinguppanel.SlidingUpPanelLayout;

import java.util.List;

/**
 *  The MapPagerFragment controls the tabs and their fragment swiping capabilities.
 */
public class MapPagerFragment extends RootFragment {
    final static String TAG = MapPagerFragment.class.getSimpleName();

    /**
     * Colour that showIndicator applies; hideIndicator passes 0 instead, which as an ARGB colour
     * int is fully transparent.
     */
    private static final int DEFAULT_SELECTED_INDICATOR_COLOR = 0xFF33B5E5;

    private SlidingTabLayout tabs;
    /**
     * These fields are filled in onViewStateRestored, either freshly created or recovered from the
     * FragmentManager, and getFragment hands them to the adapter.
     */
    private ISMMyLowesListFrag ismMyLowesListFrag;
    private ISMQuickListFrag ismQuickListFrag;
    private RecentlyViewedFrag recentlyViewedFrag;
    private ISMServicesFrag ismServicesFrag;
    /**
     * Assigned in onCreateView; onViewStateRestored and setTab both rely on it already being set.
     */
    ViewPager viewPager;

    @Override
    public void onViewStateRestored(Bundle savedInstanceState) {
        super.onViewStateRestored(savedInstanceState);

        InteractiveStoreMapActivity activity = (InteractiveStoreMapActivity) getActivity();

        if (savedInstanceState == null) {
            // This block is only run on our first creation - from there on we simply let the FragmentManager manage them.

            // Create all fragments up front.
            ismMyLowesListFrag = new ISMMyLowesListFrag();
            ismQuickListFrag = new ISMQuickListFrag();
            recentlyViewedFrag = new RecentlyViewedFrag();
            ismServicesFrag = new ISMServicesFrag();

            // Now switch to the tab the activity has flagged as the initial one.
            DisplayMode initialTab = activity.getInitialTab();

            // Only the fragment for the starting tab is marked as initial. For MY_LOWES, the
            // activity's current folder is passed first so the list opens on it.
            switch (initialTab) {
                case SERVICES: ismServicesFrag.setIsInitialTab(); break;
                case RECENTLY_VIEWED: recentlyViewedFrag.setIsInitialTab(); break;
                case QUICK_LIST: ismQuickListFrag.setIsInitialTab(); break;
                case MY_LOWES:
                    ismMyLowesListFrag.setSelectedFolder(activity.getCurrentFolder());
                    ismMyLowesListFrag.setIsInitialTab();
                    break;
                case SINGLE_ITEM:
                    // No tab is selected when showing a single item.
                    hideIndicator();
                    // Returning here skips setCurrentItem, because SINGLE_ITEM has no fragment in
                    // getFragment and so no page to select.
                    return;
            }

            // This works because pages follow DisplayMode ordinals: a mode with ordinal 2 selects
            // page 2, and getFragment looks up that page by the same index.
            viewPager.setCurrentItem(initialTab.ordinal());
        } else {
            // Matches each restored fragment by class to refill the fields; a tab type that is not
            // found leaves its field null.
            List<Fragment> childFragments = getFragmentManager().getFragments();
            for (Fragment fragment : childFragments) {
                if (fragment instanceof ISMMyLowesListFrag) {
                    ismMyLowesListFrag = (ISMMyLowesListFrag) fragment;
                } else if (fragment instanceof ISMQuickListFrag) {
                    ismQuickListFrag = (ISMQuickListFrag) fragment;
                }
                else if (fragment instanceof RecentlyViewedFrag) {
                    recentlyViewedFrag = (RecentlyViewedFrag) fragment;
                }
                else if (fragment instanceof ISMServicesFrag) {
                    ismServicesFrag = (ISMServicesFrag) fragment;
                }
            }

            if (activity.showingSingleItem()) {
                hideIndicator();
            } else {
                // The cast requires every page fragment to implement IsInitialTab; the page the
                // pager restored to is re-marked as the initial tab.
                IsInitialTab currentFragment = (IsInitialTab) getFragment(viewPager.getCurrentItem());
                currentFragment.setIsInitialTab();
            }
        }
    }

    /**
     * Pair of tab type with fragment instance.
     *
     * @param position tab position
     * @return the fragment for that tab, or null if the tab has none
     */
    final Fragment getFragment(int position) {
        // Turns a page position into a DisplayMode by ordinal; a mode with no case, such as
        // SINGLE_ITEM, leaves the result null.
        RootFragment fragment = null;
        switch (DisplayMode.values()[position]) {
            case SERVICES: fragment = ismServicesFrag; break;
            case RECENTLY_VIEWED: fragment = recentlyViewedFrag; break;
            case QUICK_LIST: fragment = ismQuickListFrag; break;
            case MY_LOWES: fragment = ismMyLowesListFrag; break;
        }
        return fragment;
    }

    public View onCreateView(LayoutInflater inflator, ViewGroup container, Bundle savedInstanceState) {
        View v = inflator.inflate(R.layout.fragment_map_pager, null);

        // Must be set before onViewStateRestored runs, since that method reads the current item
        // and sets the starting page.
        viewPager = (ViewPager) v.findViewById(R.id.pager);

        // Every display mode except the last one gets a tab.
        int tabCount = DisplayMode.values().length - 1;
        // The off-screen limit equals the tab count, so every page stays alive and the instances
        // held in the fields are the ones displayed. For example, five display modes give four
        // tabs and a limit of four.
        viewPager.setOffscreenPageLimit(tabCount);

        MapPagerAdapter adapter = new MapPagerAdapter(this, tabCount);
        viewPager.setAdapter(adapter);

        tabs = (SlidingTabLayout) v.findViewById(R.id.sliding_tabs);
        tabs.setViewPager(viewPager);
        tabs.setTabClickListener(new SlidingTabLayout.OnTabClick() {
            @Override
            public void onTabClick(final int position) {

                // On every tap, reads the activity's sliding panel state to decide whether to open
                // or close the panel.
                final SlidingUpPanelLayout panelLayout = ((InteractiveStoreMapActivity) getActivity()).getPanelLayout();

                final SlidingUpPanelLayout.PanelState state = panelLayout.getPanelState();
                // If the panel is open, tapping the tab already selected collapses it, and other
                // tabs leave it as it is. If the panel is closed, any tab tap anchors it.
                if (state == SlidingUpPanelLayout.PanelState.EXPANDED || state == SlidingUpPanelLayout.PanelState.ANCHORED) {
                    if (position == viewPager.getCurrentItem()) {
                        panelLayout.setPanelState(SlidingUpPanelLayout.PanelState.COLLAPSED);
                    }
                } else {
                    panelLayout.setPanelState(SlidingUpPanelLayout.PanelState.ANCHORED);
                }
            }
        });

        return v;
    }

    /**
     * Undoes hideIndicator; both need tabs, which is set only in onCreateView.
     */
    public void showIndicator() {
        tabs.setSelectedIndicatorColors(DEFAULT_SELECTED_INDICATOR_COLOR);
    }

    public void hideIndicator() {
        tabs.setSelectedIndicatorColors(0);
    }

    /**
     * Selects the page whose position equals the mode's ordinal, so the mode must be one that has
     * a tab.
     */
    public void setTab(DisplayMode mode) {
        viewPager.setCurrentItem(mode.ordinal());
    }

    /**
     * Implemented by page fragments so this fragment can mark which one starts as the selected
     * tab.
     */
    public static interface IsInitialTab {
        public void setIsInitialTab();
    }

    /**
     * Hosts the tab fragments created by the owning MapPagerFragment.
     */
    static class MapPagerAdapter extends FragmentPagerAdapter implements SlidingTabLayout.SlidingTabWeight {

        /**
         * Always the tab count that onCreateView computed, which is one less than the number of
         * DisplayModes.
         */
        private final int numTabs;
        private final MapPagerFragment owner;

        public MapPagerAdapter(MapPagerFragment owner, int numTabs) {
            // Uses the activity's support FragmentManager, so pages are added there rather than to
            // a child manager of this fragment.
            super(owner.getActivity().getSupportFragmentManager());
            this.owner = owner;
            this.numTabs = numTabs;
        }

        @Override
        public int getCount() {
            return numTabs;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            // Each title is the label of the DisplayMode with the same ordinal.
            return DisplayMode.values()[position].label;
        }

        @Override
        public Fragment getItem(int position) {
            Log.v(TAG, "getItem " + position);
            // FragmentPagerAdapter asks for an item only when it has no fragment for that position
            // yet; the instance returned is the one held in the owner's field.
            return owner.getFragment(position);
        }

        @Override
        public float getSlidingTabWeight(int position) {

            // The Recently Viewed tab is wider than the others.
            switch (DisplayMode.values()[position]) {
                // Weights are relative: with all four tabs, the weights 1, 1, 1 and 1.5 give
                // Recently Viewed 1.5 of 4.5 shares, a third of the strip.
                case SERVICES:
                case MY_LOWES:
                case QUICK_LIST:
                    return 1.0f;
                case RECENTLY_VIEWED:
                    return 1.5f;
            }

            // Fallback for any mode without a case, so a weight is always returned.
            return 1.0f;
        }
    }
}
