/*
 * Drives navigation for the legacy screens. onCreate builds the two side menus and then shows
 * either the store choice or the home stack; after a recreation it instead restores every
 * BackStack and the current one. Every navigation call follows the same order: close the menus,
 * detach the current top with hideTop, change currentBackStack and push or pop, then let showTop
 * attach or add the new top and update the tab bar and the left menu. Screens popped off a stack
 * are removed from the FragmentManager; screens left under the top are only detached. The activity
 * registers itself and an ActionBarManager on the application singleton, and action bar menu calls
 * go through that manager.
 */
package com.zenmetix.android.controller.root;

import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.zenmetix.android.LowesApplication;
import com.zenmetix.android.R;
import com.zenmetix.android.controller.base.BaseFragment;
import com.zenmetix.android.controller.shop.ShopProductListFrameFrag;
import com.zenmetix.android.controller.storelocator.StoreFindFrag;
import com.zenmetix.android.controller.storelocator.StoreSetLocationFrag;
import com.zenmetix.android.controller.storemap.InteractiveStoreMapActivity;
import com.zenmetix.android.events.MenuClosedEvent;
import com.zenmetix.android.sdk.eventbus.EventBusImpl;
import com.zenmetix.android.sdk.eventbus.events.store.CurrentStoreLoadedEvent;
import com.zenmetix.android.sdk.network.manager.StoreManager;
import com.zenmetix.android.sdk.util.Log;
import com.zenmetix.android.util.ActionBarManager;

/**
 * The one activity of the legacy screens. A tab bar (cart, menu, account, shop, tools) sits under
 * the screens; each tab owns BackStacks of screens (the menu tab owns the stacks the left menu
 * opens: home, store locator, weekly ad, gift cards, ideas, videos, help, build info). The top
 * screen of the current stack is shown, the others are kept hidden. The menu tab opens the left
 * menu, the account tab the right account menu.
 */
public class MainActivity extends BaseActivity {

    private static final String TAG = MainActivity.class.getSimpleName();
    /**
     * The bundle key under which the current stack's enum name is saved, and read back in
     * onCreate.
     */
    private static final String KEY_CURRENT_BACK_STACK = "MainActivity.currentBackStack";

    /** The tabs of the tab bar. */
    public enum Tabs {
        CART, MENU, MYLOWES, SHOP, TOOLS
    }

    /**
     * NONE until onCreate picks a stack; hideTop on NONE does nothing as long as that stack has no
     * top.
     */
    private BackStack currentBackStack = BackStack.NONE;
    private DrawerLayout drawerLayout;
    private LeftSideMenuFragment leftMenu;
    private RightSideMenuFragment rightMenu;
    /**
     * Makes sure the store event below is posted once per activity instance, not on every resume.
     */
    private boolean storeAnnounced;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        LowesApplication app = LowesApplication.getInstance();
        // Later code reaches this activity and the action bar through the application singleton,
        // so both are set before any screen is shown.
        app.mainActivity = this;
        app.actionBarManager = new ActionBarManager(this);
        drawerLayout = (DrawerLayout) findViewById(R.id.drawer_layout);
        drawerLayout.addDrawerListener(new DrawerLayout.SimpleDrawerListener() {
            @Override
            public void onDrawerClosed(View drawerView) {
                // Every drawer close posts the event, whether the user swiped it shut or the code
                // closed it.
                EventBusImpl.getInstance().post(new MenuClosedEvent());
            }
        });
        setupTabs();
        updateCartCount(app.getCartItemCount());

        FragmentManager fm = getSupportFragmentManager();
        if (savedInstanceState == null) {
            // A new start: stacks left from an earlier main activity begin again from their first screens.
            for (BackStack backStack : BackStack.values()) {
                backStack.clear();
            }
            leftMenu = LeftSideMenuFragment.newInstance();
            rightMenu = RightSideMenuFragment.newInstance();
            // commitNow adds both menus at once, so they exist before the first stack is shown
            // below.
            fm.beginTransaction().add(R.id.left_menu, leftMenu).add(R.id.right_menu, rightMenu).commitNow();
            if (app.storeMissing) {
                // First run: the user chooses a store before anything else.
                activateFragmentAsTabRoot(StoreSetLocationFrag.newInstance());
            } else {
                switchToBackStack(BackStack.HOME);
                // Intents.SEARCH (an offer's "View More Results"): the products of the N-value, as
                // the app's own search lists them.
                String nValue = getIntent().getStringExtra("valueNValue");
                if (nValue != null) {
                    activateNewFragment(ShopProductListFrameFrag.newTaxonomyInstance(null, nValue, null));
                }
            }
        } else {
            // After a recreation the FragmentManager has already restored the menus, so they are
            // found by container; creating new ones would add a second copy.
            leftMenu = (LeftSideMenuFragment) fm.findFragmentById(R.id.left_menu);
            rightMenu = (RightSideMenuFragment) fm.findFragmentById(R.id.right_menu);
            BackStack.restoreInstanceState(this, savedInstanceState);
            // Falls back to HOME when the key is missing from the bundle.
            currentBackStack = BackStack.valueOf(savedInstanceState.getString(KEY_CURRENT_BACK_STACK, BackStack.HOME.name()));
            showTop();
        }
    }

    /**
     * Once the first screens listen, they get the current store that start-up loaded (the menus
     * show it only from this event).
     */
    @Override
    protected void onResumeFragments() {
        super.onResumeFragments();
        if (!storeAnnounced) {
            storeAnnounced = true;
            EventBusImpl.getInstance().post(new CurrentStoreLoadedEvent(StoreManager.getInstance().getCurrentStore()));
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        BackStack.saveInstanceState(outState);
        outState.putString(KEY_CURRENT_BACK_STACK, currentBackStack.name());
    }

    @Override
    protected void onDestroy() {
        LowesApplication app = LowesApplication.getInstance();
        // Clears the reference only if it still points here, so a newer MainActivity that
        // registered itself first is not cleared.
        if (app.mainActivity == this) {
            app.mainActivity = null;
        }
        super.onDestroy();
    }

    private void setupTabs() {
        // The ids are in the same order as the Tabs constants, because index i pairs ids[i] with
        // Tabs.values()[i]; reordering either one breaks the mapping.
        int[] ids = {R.id.tab_cart, R.id.tab_menu, R.id.tab_mylowes, R.id.tab_shop, R.id.tab_tools};
        for (int i = 0; i < ids.length; i++) {
            final Tabs tab = Tabs.values()[i];
            findViewById(ids[i]).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onTabSelected(tab);
                }
            });
        }
    }

    /** Cart, shop and tools show their stack; menu opens the left menu; account the right one. */
    public void onTabSelected(Tabs tab) {
        switch (tab) {
            case MENU:
                toggleDrawer(GravityCompat.START);
                break;
            case MYLOWES:
                handleRightMenuButton();
                break;
            case CART:
                switchToBackStack(BackStack.CART);
                break;
            case SHOP:
                switchToBackStack(BackStack.SHOP);
                break;
            case TOOLS:
                switchToBackStack(BackStack.TOOLS);
                break;
        }
    }

    private void updateTabSelection() {
        int[] ids = {R.id.tab_cart, R.id.tab_menu, R.id.tab_mylowes, R.id.tab_shop, R.id.tab_tools};
        for (int i = 0; i < ids.length; i++) {
            // Exactly one tab is marked: the one whose Tabs value equals the current stack's tab.
            findViewById(ids[i]).setSelected(Tabs.values()[i] == currentBackStack.getTab());
        }
    }

    public void updateCartCount(int count) {
        TextView badge = (TextView) findViewById(R.id.tab_cart_count);
        badge.setText(String.valueOf(count));
        // Zero or a negative count hides the badge.
        badge.setVisibility(count > 0 ? View.VISIBLE : View.GONE);
    }

    // ---- menus

    private void toggleDrawer(int gravity) {
        if (drawerLayout.isDrawerOpen(gravity)) {
            // Drawers open and close without animation (animate is false).
            drawerLayout.closeDrawer(gravity, false);
        } else {
            // Opening one side first closes the other, so at most one drawer is open at a time.
            int other = gravity == GravityCompat.START ? GravityCompat.END : GravityCompat.START;
            if (drawerLayout.isDrawerOpen(other)) {
                drawerLayout.closeDrawer(other, false);
            }
            drawerLayout.openDrawer(gravity, false);
        }
    }

    public void closeMenuIfVisible() {
        drawerLayout.closeDrawer(GravityCompat.START, false);
        drawerLayout.closeDrawer(GravityCompat.END, false);
    }

    public boolean isMenuVisible() {
        return drawerLayout.isDrawerOpen(GravityCompat.START) || drawerLayout.isDrawerOpen(GravityCompat.END);
    }

    /** The account tab: opens or closes the right account menu. */
    public void handleRightMenuButton() {
        // The account menu is refreshed before it opens, so it reflects the signed-in state at
        // that moment.
        rightMenu.refresh();
        toggleDrawer(GravityCompat.END);
    }

    /** The signed-in state changed: the account menu shows it. */
    public void refreshMLMenu() {
        if (rightMenu != null) {
            rightMenu.refresh();
        }
    }

    public void onClickLeftMenuHome() {
        switchToBackStack(BackStack.HOME);
    }

    public void onClickLeftMenuFindAStore() {
        switchToBackStack(BackStack.STORE_LOCATOR);
    }

    public void onClickLeftMenuWeeklyAd() {
        switchToBackStack(BackStack.WEEKLY_AD);
    }

    public void onClickLeftMenuGiftCards() {
        switchToBackStack(BackStack.GIFT_CARD);
    }

    public void onClickLeftMenuIdeasInspiration() {
        switchToBackStack(BackStack.HOUZZ);
    }

    public void onClickLeftMenuVideos() {
        switchToBackStack(BackStack.VIDEOS);
    }

    public void onClickLeftMenuHelp() {
        switchToBackStack(BackStack.HELP);
    }

    public void onClickLeftMenuBuildInfo() {
        switchToBackStack(BackStack.BUILD_INFO);
    }

    public void onClickLeftMenuInStoreMap() {
        closeMenuIfVisible();
        InteractiveStoreMapActivity.start(this);
    }

    public void onClickLeftMenuChangeStore() {
        closeMenuIfVisible();
        activateNewFragment(StoreFindFrag.newModalInstance());
    }

    // ---- back stacks

    public BackStack getCurrentBackStack() {
        return currentBackStack;
    }

    public boolean onMyLowesTab() {
        return currentBackStack.getTab() == Tabs.MYLOWES;
    }

    /** Shows the top screen of the stack (its first screen when it is empty) and its tab. */
    public void switchToBackStack(BackStack backStack) {
        Log.v(TAG, "switchToBackStack " + backStack);
        // hideTop must run before currentBackStack changes; otherwise it would detach the new
        // stack's top and leave the old top attached under it. ensureStartFragment must run before
        // showTop so that an empty stack has a screen to show.
        closeMenuIfVisible();
        hideTop();
        currentBackStack = backStack;
        backStack.ensureStartFragment();
        showTop();
    }

    /**
     * Opens a screen on its own stack (switching to it), or on the current stack when the screen
     * names none (modal screens) or no store is chosen yet (over the store choice).
     */
    public void activateNewFragment(BaseFragment fragment) {
        closeMenuIfVisible();
        hideTop();
        // A screen that names its own stack goes to that stack, once a store is chosen. That
        // stack's old top is detached unless it is this same fragment. Example: while storeMissing
        // is true, a screen naming SHOP is still pushed on the store choice's stack.
        if (fragment.getBackStack() != null && !LowesApplication.getInstance().storeMissing) {
            currentBackStack = fragment.getBackStack();
            currentBackStack.ensureStartFragment();
            if (currentBackStack.top() != null && currentBackStack.top() != fragment) {
                hide(currentBackStack.top());
            }
        }
        // In both cases the fragment ends up on top of currentBackStack, which showTop then adds
        // or attaches.
        currentBackStack.push(fragment);
        showTop();
    }

    /** Makes the screen the only one on its stack (the current stack when it names none). */
    public void activateFragmentAsTabRoot(BaseFragment fragment) {
        // The target stack is chosen before anything changes. removeAll then removes every screen
        // on it from the FragmentManager, so the new fragment becomes its only entry.
        BackStack backStack = fragment.getBackStack() != null ? fragment.getBackStack() : currentBackStack;
        closeMenuIfVisible();
        hideTop();
        removeAll(backStack);
        currentBackStack = backStack;
        backStack.push(fragment);
        showTop();
    }

    /** Empties a stack; it starts again from its first screen next time it is shown. */
    public void clearBackStack(BackStack backStack) {
        removeAll(backStack);
        // A stack that is not current is simply left empty. The current one gets its first screen
        // at once, so the content area is never left blank.
        if (backStack == currentBackStack) {
            backStack.ensureStartFragment();
            showTop();
        }
    }

    /** Goes back to the first screen of the current stack. */
    public void resetCurrentTab() {
        // Pops until one screen is left, removing each from the FragmentManager. A stack of size 0
        // or 1 is left as it is; for example, a stack of 3 loses 2 screens.
        while (currentBackStack.size() > 1) {
            remove(currentBackStack.pop());
        }
        showTop();
    }

    /** The home screen, with its stack back at its first screen; a store is chosen by then. */
    public void returnToHomeLanding() {
        // storeMissing is cleared first. From then on, activateNewFragment uses the screens' own
        // stacks, and back from a non-home stack leads home.
        LowesApplication.getInstance().storeMissing = false;
        showTabBar();
        showActionBar();
        // The current top is detached before any popping, because the current stack may be HOME or
        // STORE_LOCATOR itself.
        hideTop();
        removeAll(BackStack.STORE_LOCATOR);
        while (BackStack.HOME.size() > 1) {
            remove(BackStack.HOME.pop());
        }
        switchToBackStack(BackStack.HOME);
    }

    /**
     * Back closes an open menu, else lets the top screen handle it, else leaves the top screen of
     * the stack, else goes to the home screen, and from the home screen leaves the app.
     */
    @Override
    public void onBackPressed() {
        if (isMenuVisible()) {
            closeMenuIfVisible();
            return;
        }
        BaseFragment top = currentBackStack.top();
        if (top != null && top.onBackPressed()) {
            return;
        }
        // Example: SHOP holds two screens. Back pops the second and shows the first. Back again
        // switches to HOME. On HOME with one screen, back finishes the activity. While no store is
        // chosen, back from a single screen also finishes.
        if (currentBackStack.size() > 1) {
            remove(currentBackStack.pop());
            showTop();
        } else if (currentBackStack != BackStack.HOME && !LowesApplication.getInstance().storeMissing) {
            switchToBackStack(BackStack.HOME);
        } else {
            finish();
        }
    }

    // ---- action bar

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        LowesApplication.getInstance().actionBarManager.onCreateOptionsMenuCallback(menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        ActionBarManager actionBarManager = LowesApplication.getInstance().actionBarManager;
        // Only a fragment registered as listener may claim the item; otherwise the activity's
        // default handling runs.
        if (actionBarManager.getCurrentListeningFragment() != null && actionBarManager.onOptionsItemSelectedCallback(item)) {
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    // ---- fragments

    private void showTop() {
        BaseFragment top = currentBackStack.top();
        if (top != null) {
            if (top.isHidden()) {
                // A screen brought back is detached first, so that its view and onResume run anew
                // (hidden, it stayed resumed and kept getting the answers of its requests).
                getSupportFragmentManager().beginTransaction().detach(top).commitNowAllowingStateLoss();
            }
            FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
            // A detached top is attached again. A top that is still added is only shown. A top the
            // manager has never had is added to the content area under its activation tag.
            if (top.isDetached()) {
                ft.attach(top).show(top);
            } else if (top.isAdded()) {
                ft.show(top);
            } else {
                ft.add(R.id.main_content, top, top.getActivationTagName());
            }
            // The commit runs at once, so isResumed below sees its result. Allowing state loss
            // lets navigation run after onSaveInstanceState without an exception.
            ft.commitNowAllowingStateLoss();
            // A screen shown again sets up the shared action bar once more.
            if (top.isResumed()) {
                LowesApplication.getInstance().actionBarManager.setCurrentListeningFragment(top);
                top.updateActionBarForMe();
            }
        }
        updateTabSelection();
        // Guards against a left menu that is missing, for example if it was not found after a
        // restore.
        if (leftMenu != null) {
            leftMenu.setSelectedMenuOption(currentBackStack);
        }
    }

    private void hideTop() {
        hide(currentBackStack.top());
    }

    private void hide(Fragment fragment) {
        // A null fragment (an empty stack) or one that is not added, such as one already detached,
        // is skipped.
        if (fragment != null && fragment.isAdded()) {
            // Detached, the screen is paused and its view goes; shown again, its view and onResume run anew.
            getSupportFragmentManager().beginTransaction().detach(fragment).commitNowAllowingStateLoss();
        }
    }

    private void remove(Fragment fragment) {
        // Detached fragments are no longer added but are still held by the manager, so they are
        // removed too.
        if (fragment != null && (fragment.isAdded() || fragment.isDetached())) {
            getSupportFragmentManager().beginTransaction().remove(fragment).commitNowAllowingStateLoss();
        }
    }

    private void removeAll(BackStack backStack) {
        // Pops every entry and removes each one from the manager, leaving the stack empty.
        while (!backStack.isEmpty()) {
            remove(backStack.pop());
        }
    }
}
