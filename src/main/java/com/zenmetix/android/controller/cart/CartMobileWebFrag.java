/*
 * Shows the cart web page in a WebView within the cart back stack. It builds the address from the
 * service locator plus the current user's tokens and reloads it on every resume.
 */
package com.zenmetix.android.controller.cart;

import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.zenmetix.android.R;
import com.zenmetix.android.controller.base.BaseFragment;
import com.zenmetix.android.controller.root.BackStack;
import com.zenmetix.android.sdk.model.mylowes.UserAccount;
import com.zenmetix.android.sdk.network.manager.AccountManager;
import com.zenmetix.android.sdk.network.util.ServiceLocator;
import com.zenmetix.android.sdk.util.Log;

import org.apache.commons.lang3.StringUtils;

/**
 * The cart tab: the shopping cart's mobile web page (service "mobileWebCart"), opened with the
 * user's tokens so that it shows the cart the app's add-to-cart calls fill. The page is loaded
 * again each time the tab comes back, so items added meanwhile show.
 */
public class CartMobileWebFrag extends BaseFragment {

    private static final String TAG = CartMobileWebFrag.class.getSimpleName();

    private WebView webView;

    public static CartMobileWebFrag newInstance() {
        return new CartMobileWebFrag();
    }

    @Override
    public BackStack getBackStack() {
        return BackStack.CART;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The layout must contain a WebView with id web_view, or the lines below fail.
        View view = inflater.inflate(R.layout.frag_generic_web_view, container, false);
        webView = (WebView) view.findViewById(R.id.web_view);
        webView.getSettings().setJavaScriptEnabled(true);
        // A plain WebViewClient keeps link navigation inside this WebView instead of handing links
        // to the browser.
        webView.setWebViewClient(new WebViewClient());
        setupActionBar(getString(R.string.tab_cart));
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // onResume follows onCreateView, so webView is set here; each resume reloads the page and
        // discards its scroll and navigation state.
        webView.loadUrl(getCartUrl());
    }

    /** The cart page's address with the tokens the user holds. */
    String getCartUrl() {
        // Example: with authToken1 "abc" and a blank authToken2, only authToken1=abc is appended
        // to the locator's URI.
        Uri.Builder builder = ServiceLocator.getInstance().getUri("mobileWebCart", "", null).buildUpon();
        UserAccount user = AccountManager.getInstance().getCurrentUser();
        // Null or blank tokens are skipped; getCurrentUser is expected to return a user, since it
        // is dereferenced without a check.
        if (StringUtils.isNotBlank(user.getAuthToken1())) {
            builder.appendQueryParameter("authToken1", user.getAuthToken1());
        }
        if (StringUtils.isNotBlank(user.getAuthToken2())) {
            builder.appendQueryParameter("authToken2", user.getAuthToken2());
        }
        String url = builder.build().toString();
        Log.v(TAG, "cart page " + url);
        return url;
    }
}
