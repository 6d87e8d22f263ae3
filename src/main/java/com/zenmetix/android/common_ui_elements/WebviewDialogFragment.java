/*
 * Shows a URL in a plain WebView inside a dialog; the URL travels in the fragment arguments that
 * newInstance sets.
 */
package com.zenmetix.android.common_ui_elements;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import androidx.fragment.app.DialogFragment;

/** A web page shown in a dialog over the current screen, such as a help or guidelines page. */
public class WebviewDialogFragment extends DialogFragment {

    private static final String ARG_URL = "url";

    /**
     * The arguments survive recreation, because the framework rebuilds the fragment with its
     * no-argument constructor and restores them.
     */
    public static WebviewDialogFragment newInstance(String url) {
        WebviewDialogFragment fragment = new WebviewDialogFragment();
        Bundle args = new Bundle();
        args.putString(ARG_URL, url);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        WebView webView = new WebView(inflater.getContext());
        // requireArguments throws if the fragment was made without newInstance. A new WebView is
        // built each time, so the page reloads after recreation.
        webView.loadUrl(requireArguments().getString(ARG_URL));
        return webView;
    }
}
