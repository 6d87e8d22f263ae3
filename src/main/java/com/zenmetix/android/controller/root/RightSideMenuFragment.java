/*
 * Builds the account drawer's view once and rebuilds its contents through refresh, which
 * MainActivity calls before the drawer opens and whenever the signed-in state changes. A signed-in
 * refresh asks KeyfobManager for the user's cards under this fragment's eventId; the answer
 * arrives as a bus event and is shown in a new child pager. Row taps switch MainActivity to the
 * row's stack. Sign-in opens the form on MY_LOWES, and a later successful authentication clears
 * that stack again.
 */
package com.zenmetix.android.controller.root;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.squareup.otto.Subscribe;
import com.zenmetix.android.R;
import com.zenmetix.android.controller.base.BaseFragment;
import com.zenmetix.android.controller.mylowes.KeyFobPagerFrag;
import com.zenmetix.android.controller.mylowes.account.SignInFrag;
import com.zenmetix.android.sdk.eventbus.events.authentication.MLAuthenticateEvent;
import com.zenmetix.android.sdk.eventbus.events.mylowes.KeyfobListEvent;
import com.zenmetix.android.sdk.model.mylowes.UserAccount;
import com.zenmetix.android.sdk.network.manager.AccountManager;
import com.zenmetix.android.sdk.network.manager.KeyfobManager;

/**
 * The right-hand account menu: the signed-in user's name and loyalty cards, and the rows that open
 * the account stacks (preferences, lists, home profile, purchases), or sign in when signed out;
 * sign out at the bottom.
 */
public class RightSideMenuFragment extends BaseFragment {

    /**
     * Each option index selects both ROW_IDS[i] and ROW_STACKS[i]; the two arrays must stay in the
     * same order.
     */
    public static final int MENU_PREFERENCES = 0;
    public static final int MENU_LISTS = 1;
    public static final int MENU_HOME_PROFILE = 2;
    public static final int MENU_PURCHASES = 3;

    private static final int[] ROW_IDS = {R.id.right_menu_preferences_row, R.id.right_menu_lists_row,
            R.id.right_menu_home_profile_row, R.id.right_menu_purchases_row};
    private static final BackStack[] ROW_STACKS = {BackStack.PREFERENCES, BackStack.LISTS,
            BackStack.HOME_PROFILE, BackStack.PURCHASES};

    /**
     * Null until onCreateView runs; refresh checks it, but setSelectedMenuOption does not.
     */
    private View view;

    public static RightSideMenuFragment newInstance() {
        return new RightSideMenuFragment();
    }

    /** The menu has no back stack of its own. */
    @Override
    public BackStack getBackStack() {
        return null;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.v_right_side_menu, container, false);
        for (int i = 0; i < ROW_IDS.length; i++) {
            // The loop index is copied into a final local so each listener keeps its own row
            // number.
            final int option = i;
            view.findViewById(ROW_IDS[i]).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onRowSelected(option);
                }
            });
        }
        view.findViewById(R.id.right_menu_sign_in_row).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MainActivity mainActivity = (MainActivity) getActivity();
                mainActivity.closeMenuIfVisible();
                // The activity switches to MY_LOWES before the sign-in form is opened.
                mainActivity.switchToBackStack(BackStack.MY_LOWES);
                activateNewFragment(new SignInFrag());
            }
        });
        view.findViewById(R.id.right_menu_sign_out_row).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AccountManager.getInstance().signOut();
                // Redraws the menu in the signed-out state before the activity returns to home.
                refresh();
                ((MainActivity) getActivity()).returnToHomeLanding();
            }
        });
        refresh();
        return view;
    }

    /** The rows a signed-in user has, or the sign-in row; the cards are fetched again. */
    public void refresh() {
        // refresh may be called before the view exists; it then does nothing, and onCreateView
        // calls it again once the view is made.
        if (view == null) {
            return;
        }
        boolean signedIn = AccountManager.getInstance().isAuthenticated();
        UserAccount user = AccountManager.getInstance().getCurrentUser();
        ((TextView) view.findViewById(R.id.right_menu_user_name)).setText(signedIn && user != null
                ? getString(R.string.right_menu_hello, user.getFirstName()) : getString(R.string.right_menu_signed_out));
        for (int id : ROW_IDS) {
            view.findViewById(id).setVisibility(signedIn ? View.VISIBLE : View.GONE);
        }
        if (!signedIn) {
            // While signed in, the card area is left as it was until the fetched cards set its
            // visibility.
            view.findViewById(R.id.right_menu_cards).setVisibility(View.GONE); // a user's cards show it once fetched
        }
        view.findViewById(R.id.right_menu_sign_in_row).setVisibility(signedIn ? View.GONE : View.VISIBLE);
        view.findViewById(R.id.right_menu_sign_out_row).setVisibility(signedIn ? View.VISIBLE : View.GONE);
        if (signedIn) {
            // The answer is matched by eventId in onKeyfobsLoaded.
            KeyfobManager.getInstance().fetchKeyfobs(eventId);
        }
    }

    /** The cards go into a new pager: a pager shows the data it was given before its view was made. */
    @Subscribe
    public void onKeyfobsLoaded(KeyfobListEvent event) {
        // Only this fragment's answers are used, and only while it is added. Failed or empty-data
        // answers leave the cards as they were.
        if (event.matches(eventId) && !event.isError() && event.getData() != null && isAdded()) {
            view.findViewById(R.id.right_menu_cards).setVisibility(event.getData().isEmpty() ? View.GONE : View.VISIBLE);
            KeyFobPagerFrag keyFobPager = new KeyFobPagerFrag();
            keyFobPager.setData(event.getData());
            // A new pager replaces the old one each time, since a pager keeps the data it was
            // given before its view was made.
            getChildFragmentManager().beginTransaction().replace(R.id.right_menu_cards, keyFobPager).commitAllowingStateLoss();
        }
    }

    /** Like the other screens that open the sign-in form, the menu removes it (with its stack) once the user is signed in. */
    @Subscribe
    public void authenticateSignInEvent(MLAuthenticateEvent event) {
        MainActivity mainActivity = (MainActivity) getActivity();
        // Acts only when the sign-in form is the top of the current stack; an error or a detached
        // fragment does nothing.
        if (!event.isError() && mainActivity != null && mainActivity.getCurrentBackStack().top() instanceof SignInFrag) {
            mainActivity.clearBackStack(BackStack.MY_LOWES);
            // After MY_LOWES is cleared (and, if current, restarted at its first screen), a back
            // press moves on from it as onBackPressed decides.
            mainActivity.onBackPressed();
        }
    }

    private void onRowSelected(int option) {
        setSelectedMenuOption(option);
        ((MainActivity) getActivity()).switchToBackStack(ROW_STACKS[option]);
    }

    /** Marks the row of the given option; -1 marks none. */
    public void setSelectedMenuOption(int option) {
        // Selects only the row whose index equals option, so -1 or any index out of range leaves
        // every row unselected.
        for (int i = 0; i < ROW_IDS.length; i++) {
            view.findViewById(ROW_IDS[i]).setSelected(i == option);
        }
    }
}
