package com.zenmetix.android.controller.root;

import android.os.Bundle;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.zenmetix.android.controller.base.BaseFragment;
import com.zenmetix.android.controller.cart.CartMobileWebFrag;
import com.zenmetix.android.controller.debug.BuildInfoFrag;
import com.zenmetix.android.controller.giftcard.GiftCardFrag;
import com.zenmetix.android.controller.help.HelpLandingFrag;
import com.zenmetix.android.controller.home.HomeLandingFrag;
import com.zenmetix.android.controller.houzz.IdeasFrag;
import com.zenmetix.android.controller.mylowes.MLPreferencesFrag;
import com.zenmetix.android.controller.mylowes.lists.MLHomeProfileFrag;
import com.zenmetix.android.controller.mylowes.lists.MLListFrag;
import com.zenmetix.android.controller.mylowes.purchase.MLPurchasesFrag;
import com.zenmetix.android.controller.root.MainActivity.Tabs;
import com.zenmetix.android.controller.shop.ShopCategoryListFrag;
import com.zenmetix.android.controller.storelocator.StoreFindFrag;
import com.zenmetix.android.controller.tools.ToolsToolKitLandingFrag;
import com.zenmetix.android.controller.videos.VideosFrag;
import com.zenmetix.android.controller.weeklyad.WeeklyAdsLandingFragment;
import com.zenmetix.android.sdk.util.ContextManager;
import com.zenmetix.android.sdk.util.Log;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Stack;

/**
 * Each constant owns one navigation stack tied to a tab. A non-null start fragment is pushed as
 * soon as the enum is initialised, so those stacks begin with one entry; MY_LOWES and NONE begin
 * empty and are never refilled by ensureStartFragment.
 */
public enum BackStack {
    CART(Tabs.CART, CartMobileWebFrag.class),
    GIFT_CARD(Tabs.MENU, GiftCardFrag.class),
    HELP(Tabs.MENU, HelpLandingFrag.class),
    HOME(Tabs.MENU, HomeLandingFrag.class),
    HOUZZ(Tabs.MENU, IdeasFrag.class),
    MY_LOWES(Tabs.MYLOWES, null),
    SHOP(Tabs.SHOP, ShopCategoryListFrag.class),
    STORE_LOCATOR(Tabs.MENU, StoreFindFrag.class),
    WEEKLY_AD(Tabs.MENU, WeeklyAdsLandingFragment.class),
    TOOLS(Tabs.TOOLS, ToolsToolKitLandingFrag.class),
    VIDEOS(Tabs.MENU, VideosFrag.class),
    BUILD_INFO(Tabs.MENU, BuildInfoFrag.class),
    PURCHASES(Tabs.MYLOWES, MLPurchasesFrag.class),
    LISTS(Tabs.MYLOWES, MLListFrag.class),
    HOME_PROFILE(Tabs.MYLOWES, MLHomeProfileFrag.class),
    PREFERENCES(Tabs.MYLOWES, MLPreferencesFrag.class),
    NONE(null, null);

    private static final String TAG = BackStack.class.getSimpleName();
    /**
     * Lists the stacks that share the MYLOWES tab. It is unmodifiable, so a new MYLOWES constant
     * has to be added here by hand.
     */
    public static final List<BackStack> MYLOWES_BACK_STACKS = Collections.unmodifiableList(Arrays.asList(MY_LOWES, HOME_PROFILE, PREFERENCES, LISTS, PURCHASES));

    private Class<? extends BaseFragment> startFragment = null;
    private Tabs tab = null;
    private Stack<BaseFragment> stack = new Stack<BaseFragment>();

    /**
     * Runs once per constant during class initialisation. getStartFragment needs ContextManager to
     * already hold a context, so the first touch of this enum must come after that is set.
     */
    BackStack(Tabs tab, Class<? extends BaseFragment> startFragment) {
        this.tab = tab;
        this.startFragment = startFragment;
        if (startFragment != null)
            push(getStartFragment());
    }

    /**
     * Returns a new instance on every call, never a cached one, or null when the constant has no
     * start class.
     */
    public final BaseFragment getStartFragment() {
        return startFragment != null ? (BaseFragment) Fragment.instantiate(ContextManager.getContext(),
                startFragment.getName()) : null;
    }

    /**
     * Refills an emptied stack with a fresh start fragment. It does nothing if the stack still has
     * entries or the constant has no start class.
     */
    public final void ensureStartFragment() {
        if (stack.isEmpty() && startFragment != null)
            push(getStartFragment());
    }

    public final void push(BaseFragment baseFragment) {
        stack.push(baseFragment);
    }

    /**
     * Returns null on an empty stack instead of throwing EmptyStackException.
     */
    public final BaseFragment pop() {
        return stack.isEmpty() ? null : stack.pop();
    }

    public final void clear() {
        stack.clear();
    }

    public final int size() {
        return stack.size();
    }

    /**
     * Unlike pop and top, this has no guard and throws on an index outside 0 to size()-1.
     */
    public final BaseFragment elementAt(int index) {
        return stack.elementAt(index);
    }

    public final BaseFragment top() {
        return stack.isEmpty() ? null : stack.peek();
    }

    public final Tabs getTab() {
        return tab;
    }

    public final String debugString() {
        // The count is written with no separator before the first name. For example, two fragments
        // A and B give "2A , B , ".
        String s = "" + stack.size();
        for (BaseFragment baseFragment : stack) {
            s += baseFragment.getClass().getSimpleName() + " , ";
        }

        return s;
    }

    public final boolean isEmpty() {
        return stack.isEmpty();
    }

    /**
     * Bundle key is "BackStack." plus the constant name. Renaming a constant therefore loses its
     * saved stack on restore.
     */
    private String saveKey() {
        return BackStack.class.getSimpleName() + "." + name();
    }

    /**
     * Stores the stack bottom to top as activation tags joined by commas, e.g. "a,b". An empty
     * stack stores null, so restore then leaves the current stack unchanged. A tag that contains a
     * comma would be split apart on restore.
     */
    public final void saveState(final Bundle outState) {
        String s = null;
        for (BaseFragment baseFragment : stack) {
            if (s == null)
                s = baseFragment.getActivationTagName();
            else
                s += "," + baseFragment.getActivationTagName();
        }
        Log.v(TAG, "BackStack save " + saveKey() + ": " + s);
        outState.putString(saveKey(), s);
    }

    public final void restoreState(final BaseActivity baseActivity, final Bundle savedInstanceState) {
        FragmentManager fm = baseActivity.getSupportFragmentManager();
        String key = saveKey();
        String rawNavigationData = savedInstanceState.getString(key);
        Log.v(TAG, "BackStack restore " + key + ": " + rawNavigationData);

        if (rawNavigationData != null) {
            // Splitting keeps the bottom-to-top order, so pushing each entry in turn rebuilds the
            // same stack.
            String[] navigationObjects = rawNavigationData.split(",");
            stack.clear();

            for (String tagName : navigationObjects) {
                BaseFragment baseFragment = (BaseFragment) fm.findFragmentByTag(tagName);
                if (baseFragment != null) {
                    baseFragment.setActivationTagName(tagName);
                    stack.push(baseFragment);
                } else {
                    baseFragment = getStartFragment();
                    if (baseFragment != null)
                        stack.push(baseFragment);
                }
            }
            Log.v(TAG, "RESTORED " + key + " " + debugString());
        } else {
            Log.v(TAG, "RESTORED - EMPTY " + key);
        }
    }

    public static void saveInstanceState(final Bundle outState) {
        for (BackStack backStack : BackStack.values())
            backStack.saveState(outState);
    }

    /**
     * Restores each constant from its own key. A constant that has no saved string keeps whatever
     * its stack already held.
     */
    public static void restoreInstanceState(final BaseActivity baseActivity, final Bundle savedInstanceState) {
        for (BackStack backStack : BackStack.values())
            backStack.restoreState(baseActivity, savedInstanceState);
    }
}
