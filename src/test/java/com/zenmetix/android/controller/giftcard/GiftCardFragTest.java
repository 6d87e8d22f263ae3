/*
 * Tests the gift-card screens with store 28117 chosen. Each test waits until the card list holds
 * the three cards the server returns before it touches a row. Forms are filled through
 * MenuScreens.type and submitted by clicking buttons. StubBackend.awaitUntil and AppRun.awaitTop
 * cover every step that waits on a server reply or a screen change. The cart test also fetches the
 * cart tab's web page from the test server with the JDK HttpClient, to check what the server built
 * from the added cards.
 */
package com.zenmetix.android.controller.giftcard;

import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ListView;
import android.widget.TextView;

import com.zenmetix.android.LowesApplication;
import com.zenmetix.android.R;
import com.zenmetix.android.controller.MenuScreens;
import com.zenmetix.android.controller.cart.CartMobileWebFrag;
import com.zenmetix.android.controller.root.AppRun;
import com.zenmetix.android.controller.root.MainActivity;
import com.zenmetix.android.sdk.StubBackend;
import com.zenmetix.android.view.AddToCartDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.net.URI;
import java.net.http.HttpClient;
import java.net.http.HttpRequest;
import java.net.http.HttpResponse;

import static com.zenmetix.android.controller.MenuScreens.type;
import static com.zenmetix.android.controller.root.AppRun.view;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class GiftCardFragTest {

    private static MainActivity openGiftCards(AppRun app) {
        MainActivity main = MenuScreens.open(app, R.id.left_side_menu_gift_cards_row, GiftCardFrag.class);
        GiftCardFrag list = AppRun.awaitTop(main, GiftCardFrag.class);
        // Waits for all three cards, so later row lookups by position find them loaded.
        StubBackend.awaitUntil(() -> list.getItemCount() == 3);
        return main;
    }

    /**
     * A card of the list, an amount under the minimum refused,
     * then two cards added; the cart count and the cart tab's page show them.
     */
    @Test
    public void cardFromTheListIsAddedToTheCart() throws Exception {
        try (AppRun app = new AppRun("12:00")) {
            MainActivity main = openGiftCards(app);
            ListView list = view(main, R.id.giftcard_list_view);
            // Position 1 is the second card; its row view is built through getView and clicked to
            // open the detail screen.
            list.getAdapter().getView(1, null, list).performClick();
            GiftCardDetailFrag detail = AppRun.awaitTop(main, GiftCardDetailFrag.class);
            assertEquals("Classic Gift Card", detail.getGiftCardName());

            View form = detail.getView();
            // Worked total: quantity 2 at amount 25 gives the 50.00 checked below.
            type(form, R.id.card_quantity_field, "2");
            type(form, R.id.amount_edit_text, "5");
            // An amount of 5 is under the minimum, so the latest dialog must carry the
            // minimum-amount message.
            form.findViewById(R.id.add_to_cart_button).performClick();
            Dialog refused = ShadowDialog.getLatestDialog();
            assertEquals("The minimum gift card amount is $10.", ((TextView) refused.findViewById(R.id.dialog_message)).getText().toString());
            // Dismissed before the form is used again.
            refused.dismiss();

            type(form, R.id.amount_edit_text, "25");
            // The total updates as soon as the amount is typed, before any click: 2 times 25 is
            // 50.00.
            assertEquals("50.00", ((TextView) form.findViewById(R.id.total_amount_message)).getText().toString());
            form.findViewById(R.id.add_to_cart_button).performClick();
            // A cart count of 2 means the quantity of 2 adds two items, not one line.
            StubBackend.awaitUntil(() -> LowesApplication.getInstance().getCartItemCount() == 2);
            AppRun.idle();
            // Runs pending work, so the dialog fragment is attached before the child fragment
            // manager is searched.
            assertTrue(detail.getChildFragmentManager().findFragmentById(R.id.relativeLayout) instanceof AddToCartDialog);

            view(main, R.id.tab_cart).performClick();
            CartMobileWebFrag cart = AppRun.awaitTop(main, CartMobileWebFrag.class);
            // The web view's last loaded URL must be the test server's cart page carrying an auth
            // token parameter.
            String url = shadowOf((WebView) cart.getView().findViewById(R.id.web_view)).getLastLoadedUrl();
            assertTrue(url, url.startsWith(app.server.url() + "/legacy/mobileWebCart?authToken1="));
            // The page is fetched from outside the app, so the server's content for that token is
            // checked: the card at $25 times 2 and a total of $50.00.
            String page = HttpClient.newHttpClient().send(HttpRequest.newBuilder(URI.create(url)).build(),
                    HttpResponse.BodyHandlers.ofString()).body();
            assertTrue(page, page.contains("Classic Gift Card $25 &times; 2") && page.contains("Total $50.00"));
        }
    }

    /** The quantity and amount typed on a card's page stay when the activity is made again (as on rotation). */
    @Test
    public void cardFormKeepsItsInputWhenTheActivityIsRecreated() throws Exception {
        try (AppRun app = new AppRun("12:00")) {
            // Repeats the steps of openGiftCards here to keep the ActivityController, which
            // recreate needs.
            app.chooseStore("28117");
            ActivityController<MainActivity> controller = app.startMain();
            MainActivity main = controller.get();
            AppRun.tap(view(main, R.id.tab_menu));
            AppRun.tap(view(main, R.id.left_side_menu_gift_cards_row));
            GiftCardFrag cards = AppRun.awaitTop(main, GiftCardFrag.class);
            StubBackend.awaitUntil(() -> cards.getItemCount() == 3);
            ListView list = view(main, R.id.giftcard_list_view);
            list.getAdapter().getView(1, null, list).performClick();
            View form = AppRun.awaitTop(main, GiftCardDetailFrag.class).getView();
            type(form, R.id.card_quantity_field, "2");
            type(form, R.id.amount_edit_text, "25");

            // recreate replaces the activity instance, so everything after it must go through
            // controller.get() and not the old main.
            controller.recreate();
            AppRun.idle();
            View again = AppRun.awaitTop(controller.get(), GiftCardDetailFrag.class).getView();
            assertEquals("2", ((TextView) again.findViewById(R.id.card_quantity_field)).getText().toString());
            assertEquals("25", ((TextView) again.findViewById(R.id.amount_edit_text)).getText().toString());
        }
    }

    /** A wrong PIN is marked on the form; the right one shows the balance and its transactions. */
    @Test
    public void balanceNeedsTheRightPin() throws Exception {
        try (AppRun app = new AppRun("12:00")) {
            MainActivity main = openGiftCards(app);
            view(main, R.id.view_balance_btn).performClick();
            GiftCardBalanceFrag check = AppRun.awaitTop(main, GiftCardBalanceFrag.class);
            View form = check.getView();
            View button = form.findViewById(R.id.check_balance_btn);
            // With a card number but no PIN, the check button must stay disabled.
            type(form, R.id.giftcard_number, "6006491234567890123");
            assertFalse(button.isEnabled());
            // A wrong PIN; the rejection must appear on the form without leaving the screen.
            type(form, R.id.pin_number, "1111");
            button.performClick();
            StubBackend.awaitUntil(() -> form.findViewById(R.id.invalid_card_info_error).getVisibility() == View.VISIBLE);
            // The balance screen must still be on top after the rejection, so a failed check does
            // not navigate away.
            assertEquals(GiftCardBalanceFrag.class, main.getCurrentBackStack().top().getClass());
            assertEquals(main.getString(R.string.gift_card_invalid_info),
                    ((TextView) ((ViewGroup) form.findViewById(R.id.invalid_card_info_error)).getChildAt(0)).getText().toString());

            type(form, R.id.pin_number, "1234");
            // Typing a new PIN hides the error at once, before the next click.
            assertEquals(View.GONE, form.findViewById(R.id.invalid_card_info_error).getVisibility());
            button.performClick();
            GiftCardBalanceDetailFrag balance = AppRun.awaitTop(main, GiftCardBalanceDetailFrag.class);
            assertEquals("$42.50", ((TextView) balance.getView().findViewById(R.id.current_balance_amount)).getText().toString());
            // The balance detail lists three transactions from the server.
            assertEquals(3, balance.getItemCount());
            // The first transaction's weekday and date are joined with a space.
            assertEquals("Wed 03/11/2015", balance.getData().get(0).getDayOfWeek() + " " + balance.getData().get(0).getDate());
        }
    }
}
