package com.zenmetix.android.controller.util;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.zenmetix.android.R;
import com.zenmetix.android.analytics.Page;
import com.zenmetix.android.controller.base.BaseFragment;
import com.zenmetix.android.controller.root.BackStack;
import com.zenmetix.android.sdk.util.ContextManager;
import com.zenmetix.android.sdk.util.Log;

import org.apache.commons.lang3.StringUtils;

/**
 * This Fragment displays the HTML page at the given URL.
 * 
 */
public class GenericWebViewFrag extends BaseFragment {

	// Debugging
	static final String TAG = GenericWebViewFrag.class.getSimpleName();

	/**
	 * Argument keys written by newInstance and read back in onCreate; both sides must use the same
	 * constant.
	 */
	private static final String BUNDLE_KEY_TITLE = "title";
	private static final String BUNDLE_KEY_URL = "url";
	private static final String BUNDLE_KEY_FRAG_IS_MODAL = "fragIsModal";
	private static final String BUNDLE_KEY_PAGE = "page";

	private View view;
	private String title = null;
	private String url = null;
	private boolean fragIsModal = false;
	private WebView webView = null;

	private Page analyticsPage;

    //***********
	// STATIC
	//***********
	
	public static GenericWebViewFrag newInstance(int titleResourceId, Uri url) {
		return newInstance(titleResourceId, url, null);
	}

	/**
	 * Resolves the title resource through the application context, so it can be called before this
	 * fragment is attached.
	 */
	public static GenericWebViewFrag newInstance(int titleResourceId, Uri url, Page analyticsPage) {
		return newInstance(ContextManager.getContext().getString(titleResourceId), url.toString(), analyticsPage, false);
	}

	public static GenericWebViewFrag newInstance(String title, String url) {
		return newInstance(title, url, null, false);
	}

	public static GenericWebViewFrag newInstance(int titleResourceId, Uri url, boolean isModal) {
		return newInstance(ContextManager.getContext().getString(titleResourceId), url.toString(), null, isModal);
	}

	/**
	 * All overloads end here; title and url must be non-blank or onCreate throws
	 * IllegalStateException. A null analyticsPage is stored as is and getAnalyticsPage then
	 * returns null.
	 */
	public static GenericWebViewFrag newInstance(String title, String url, Page analyticsPage, boolean isModal) {
		GenericWebViewFrag result = new GenericWebViewFrag();

		Bundle args = result.getArgumentsBundle();
		args.putString(BUNDLE_KEY_TITLE, title);
		args.putString(BUNDLE_KEY_URL, url);
		args.putBoolean(BUNDLE_KEY_FRAG_IS_MODAL, isModal);
		args.putSerializable(BUNDLE_KEY_PAGE, analyticsPage);

		return result;
	}

	//***********
	// ANALYTICS
	//***********
	
	@Override
	public BackStack getBackStack() {
		// Null means this screen belongs to no back stack.
		return null;
	}

	@Override
	public Page getAnalyticsPage() {
		return analyticsPage;
	}

	
	//*******************
	// LIFE CYCLE METHODS
	//*******************
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Log.v(TAG, "onCreate()");

		title = getArguments().getString(BUNDLE_KEY_TITLE);
		url = getArguments().getString(BUNDLE_KEY_URL);

		// Blank covers null, empty and whitespace-only, so a missing argument fails fast here
		// rather than later in loadUrl or setupActionBar.
		if (StringUtils.isBlank(title)) {
			throw new IllegalStateException("GenericWebView instantiated with empty title");
		}
		if (StringUtils.isBlank(url)) {
			throw new IllegalStateException("GenericWebView instantiated with empty url");
		}

		analyticsPage = (Page) getArguments().getSerializable(BUNDLE_KEY_PAGE);
		fragIsModal = getArguments().getBoolean(BUNDLE_KEY_FRAG_IS_MODAL, false);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		Log.v(TAG, "onCreateView()");

		view = inflater.inflate(R.layout.frag_generic_web_view, container, false);
		webView = (WebView) view.findViewById(R.id.web_view);
		// Reports a desktop Safari user agent to every page loaded in this view.
		webView.getSettings().setUserAgentString("Mozilla/5.0 (Macintosh; U; Intel Mac OS X 10_6_7; en-us) AppleWebKit/533.21.1 (KHTML, like Gecko) Version/5.0.5 Safari/533.21.1");
		webView.getSettings().setJavaScriptEnabled(true);
		webView.setWebViewClient(new WebViewClient() {
			@Override
			public boolean shouldOverrideUrlLoading(WebView view, String url) {
				// mailto: and tel: links go to whatever app handles ACTION_VIEW; returning true
				// keeps the WebView from trying to load them. With no handler installed,
				// the link is logged and ignored.
				if (url.startsWith("mailto:") || url.startsWith("tel:")) {
					Intent vIntent = new Intent(android.content.Intent.ACTION_VIEW, Uri.parse(url));
					try {
						startActivity(vIntent);
					} catch (ActivityNotFoundException e) {
						Log.w(TAG, "No app to handle url: " + url);
					}
					return true;
				}
				// Landing on the Facebook home page or the tweet-complete page is taken to mean
				// the share is done; the URL is not loaded, and true is still returned below.
				if (url.equalsIgnoreCase("https://www.facebook.com/") || url.startsWith("https://twitter.com/intent/tweet/complete")) {
					returnToProductDetail();
				} else {
					Log.d(TAG, "Loading url: " + url);
					view.loadUrl(url);
				}
				return true;
			}
		});
		webView.setWebChromeClient(new WebChromeClient() {
			@Override
			public void onProgressChanged(WebView view, int progress) {
				// Shows the spinner until the page reports 100 percent.
				showActionBarProgressIndicator(progress < 100);
			}
		});

		Log.v(TAG, "Attempting to load: " + url);
		webView.loadUrl(url);

		setupActionBar(title);

		return view;
	}

	@Override
	public void onResume() {
		super.onResume();
		Log.v(TAG, "onResume()");
		// Modal instances hide the tab bar while visible; onPause restores it, so the two checks
		// must stay paired.
		if (fragIsModal) {
			getBaseActivity().hideTabBar();
		}
	}

	@Override
	public void onPause() {
		Log.v(TAG, "onPause()");
		// Clears the spinner in case a page is still loading when the fragment leaves the screen.
		showActionBarProgressIndicator(false);
		if (fragIsModal) {
			getBaseActivity().showTabBar();
		}
		super.onPause();
	}

	public void returnToProductDetail() {
		Log.d(TAG, "returnToProductDetail()");

		// Only goes back when the title matches the Facebook or Twitter string; any other title
		// leaves the user on the web page.
		if (title.equalsIgnoreCase(getString(R.string.text_facebook)) || title.equalsIgnoreCase(getString(R.string.text_twitter))) {
			// The Facebook and Twitter pages go back to the previous screen
			getActivity().onBackPressed();
		}
	}
}
