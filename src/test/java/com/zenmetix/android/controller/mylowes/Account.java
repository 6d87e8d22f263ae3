/*
 * Static helpers shared by the account-screen tests. start launches the main activity with a store
 * chosen and, when asked, signs in with EMAIL and PASSWORD. The other helpers open screens the way
 * the app does and then wait through AppRun.awaitTop until the expected fragment is on top. Views
 * are found by id in a fragment's view tree and typed into with setText. A click is followed by
 * AppRun.idle, so posted main-thread work runs before the test reads the result. Text searches
 * walk the whole view tree depth-first, which also reaches panels nested inside a screen.
 */
package com.zenmetix.android.controller.mylowes;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.zenmetix.android.R;
import com.zenmetix.android.controller.base.BaseFragment;
import com.zenmetix.android.controller.mylowes.account.SignInFrag;
import com.zenmetix.android.controller.root.AppRun;
import com.zenmetix.android.controller.root.BackStack;
import com.zenmetix.android.controller.root.MainActivity;
import com.zenmetix.android.sdk.StubBackend;
import com.zenmetix.android.sdk.network.manager.AccountManager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * Test support for the account screens: the app at its main screen, signed in as the stand-in
 * server's user or signed out, and screens opened as the app opens them.
 */
public final class Account {

    /**
     * start asserts that signing in with these succeeds, so the account the run uses must accept
     * them.
     */
    public static final String EMAIL = "pat@example.com";
    public static final String PASSWORD = "Garden2024";

    /**
     * Never instantiated: every member is static.
     */
    private Account() {
    }

    public static MainActivity start(AppRun app, boolean signedIn) {
        // The store is chosen before the main activity starts, and the sign-in happens only after
        // the activity is up.
        app.chooseStore("28117");
        MainActivity main = app.startMain().get();
        if (signedIn) {
            app.signIn(EMAIL, PASSWORD);
            // Fails the test here if the credentials were refused, rather than later in some
            // screen.
            assertTrue(AccountManager.getInstance().isAuthenticated());
        }
        return main;
    }

    /** Opens the screen on top of the current one, as activateNewFragment does. */
    @SuppressWarnings("unchecked")
    public static <F extends BaseFragment> F open(MainActivity main, F screen) {
        main.activateNewFragment(screen);
        // getClass gives the runtime class, so the wait matches the exact subclass that was
        // opened; the cast only restores the caller's type parameter.
        return AppRun.awaitTop(main, (Class<F>) screen.getClass());
    }

    /** Signs out through the account menu and opens the sign-in form from its sign-in row. */
    public static SignInFrag signOutToSignIn(MainActivity main) {
        AppRun.tap(AppRun.view(main, R.id.tab_mylowes));
        // signInForm taps the account tab once more before it looks for the sign-in row.
        AppRun.tap(AppRun.view(main, R.id.right_menu_sign_out_row));
        return signInForm(main);
    }

    /** The sign-in form, opened from the account menu's sign-in row. */
    public static SignInFrag signInForm(MainActivity main) {
        AppRun.tap(AppRun.view(main, R.id.tab_mylowes));
        AppRun.tap(AppRun.view(main, R.id.right_menu_sign_in_row));
        return AppRun.awaitTop(main, SignInFrag.class);
    }

    /** The first screen of an account stack, as the account menu's rows open it. */
    public static <F> F openStack(MainActivity main, BackStack stack, Class<F> type) {
        // The screen shown after the switch is awaited as the top with the given type, and a
        // different top screen never satisfies the wait.
        main.switchToBackStack(stack);
        return AppRun.awaitTop(main, type);
    }

    /** Waits until the screen's label of the id is shown with a size, and checks that it says the string's words. */
    public static void says(BaseFragment screen, int id, int words) {
        TextView label = view(screen, id);
        // Visibility alone is not enough: the label must also have a height, so layout has run
        // before its text is compared.
        StubBackend.awaitUntil(() -> label.isShown() && label.getHeight() > 0);
        // The expected words come from the string resource id, read through the screen.
        assertEquals(screen.getString(words), label.getText().toString());
    }

    @SuppressWarnings("unchecked")
    public static <V extends View> V view(BaseFragment screen, int id) {
        // The unchecked cast moves a type error to the caller's assignment; an id that is not in
        // the tree gives null, and a screen without a view throws NullPointerException.
        return (V) screen.getView().findViewById(id);
    }

    /**
     * Sets the text directly, without keystrokes; a view that is not a TextView fails with
     * ClassCastException.
     */
    public static void type(BaseFragment screen, int id, String text) {
        ((TextView) view(screen, id)).setText(text);
    }

    /** Types each text into the field of the id before it: fill(screen, id1, text1, id2, text2 ...). */
    public static void fill(BaseFragment screen, Object... idsAndTexts) {
        // Steps over id-text pairs: fill(s, A, "x", B, "y") types "x" into A at i = 0 and "y" into
        // B at i = 2. An odd count ends in ArrayIndexOutOfBoundsException, and swapped types end
        // in ClassCastException.
        for (int i = 0; i < idsAndTexts.length; i += 2) {
            type(screen, (Integer) idsAndTexts[i], (String) idsAndTexts[i + 1]);
        }
    }

    /**
     * The preferences hub with its member card, card and address panels loaded, as the account menu's row opens it
     * (the panels' add and edit buttons open the forms from inside the hub; the member cards, above them, move them
     * when they come).
     */
    public static MLPreferencesFrag preferences(MainActivity main) {
        MLPreferencesFrag hub = openStack(main, BackStack.PREFERENCES, MLPreferencesFrag.class);
        // All three must hold at the same poll: the card pager and the address panel are visible
        // and the member-card loading message is gone.
        StubBackend.awaitUntil(() -> view(hub, R.id.creditCardPagerContainer).getVisibility() == View.VISIBLE
                && view(hub, R.id.addressFragContainer).getVisibility() == View.VISIBLE
                && view(hub, R.id.ml_cards_loading_message).getVisibility() == View.GONE);
        return hub;
    }

    /** Taps the first of the views of the ids that is shown. */
    public static void clickShown(BaseFragment screen, int... ids) {
        for (int id : ids) {
            // isShown also requires every ancestor to be visible and attached, so a view inside a
            // hidden panel is passed over.
            if (view(screen, id).isShown()) {
                AppRun.tap(view(screen, id));
                return;
            }
        }
        // Reached only when none of the ids was shown.
        throw new AssertionError("none shown");
    }

    /** Whether a text view of the screen (its panels' pages too) holds the text. */
    public static boolean shows(BaseFragment screen, String text) {
        return withText(screen.getView(), text) != null;
    }

    /** The first text view in the view's tree that holds the text, or null. */
    public static TextView withText(View view, String text) {
        // Preorder search: a matching TextView, including subclasses such as Button or EditText,
        // is returned before its children are examined.
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            return (TextView) view;
        }
        // The instanceof test in the loop condition skips the loop for leaf views; the first match
        // in child order wins.
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            TextView found = withText(((ViewGroup) view).getChildAt(i), text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    public static void click(BaseFragment screen, int id) {
        // Clicks and then runs queued main-thread work, so the click's effect can be read right
        // after.
        view(screen, id).performClick();
        AppRun.idle();
    }
}
