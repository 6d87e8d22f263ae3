package com.zenmetix.android.feedback.presentation

import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import com.fullstory.FS
import com.zenmetix.android.R
import com.zenmetix.android.controller.base.BaseFragment
import com.zenmetix.android.core.dagger.Injectable
import com.zenmetix.android.core.remote.CoreRemoteUtils
import com.zenmetix.android.databinding.SurveyLayoutBinding

class SurveyFragment : BaseFragment(), Injectable {

  lateinit var webView: WebView
  private var binding: SurveyLayoutBinding? = null
  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    setHasOptionsMenu(true)
  }

  override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
    // Clearing first drops menu items added by the host so only this screen's menu shows.
    menu.clear()
    super.onCreateOptionsMenu(menu, inflater)
    baseActivity?.setTitle(R.string.kampyle_title)
  }

  override fun showProgressIndicator() {
    // Throws if called before onCreateView or after onDestroyView, since the binding is null
    // outside that window.
    binding!!.progressBar?.visibility = View.VISIBLE
  }

  override fun hideProgressIndicator() {
    binding!!.progressBar?.visibility = View.GONE
  }

  override fun onCreateView(
    inflater: LayoutInflater,
    container: ViewGroup?,
    savedInstanceState: Bundle?
  ): View {
    binding = SurveyLayoutBinding.inflate(layoutInflater, container)

    webView = binding!!.rootLayout.findViewById<WebView>(R.id.webview)!!

    // The survey form is a script page, so it needs JavaScript enabled to render.
    webView.settings.javaScriptEnabled = true
    return binding!!.rootLayout
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    FS.trackWebView(webView)
    webView.loadUrl(CoreRemoteUtils.baseUrl + "direct/form.html?region=prodUsOregon&websiteId=YOUR_WEBSITE_ID&formId=YOUR_FORM_ID")
  }

  override fun onDestroyView() {
    super.onDestroyView()
    // Cleared so the view hierarchy is not held after the view is destroyed; webView still points
    // at the old view.
    binding = null
  }

  override fun onPause() {
    super.onPause()
    // Pausing the WebView stops its page timers and media while the fragment is not visible.
    webView.onPause()
  }

  override fun onResume() {
    // Set again on resume because another screen may have changed the title while this one was
    // hidden.
    baseActivity?.setTitle(getString(R.string.kampyle_title))
    webView.onResume()
    super.onResume()
  }

  companion object {

    fun newInstance(): SurveyFragment {
      return SurveyFragment()
    }
  }
}
