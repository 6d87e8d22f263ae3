package com.zenmetix.android.core.ktx

import android.content.Context
import com.zenmetix.android.core.bottomnavigation.openUrl

/** Opens the web page in the browser. */
fun Context.launchWebBrowser(url: String) = openUrl(url)
