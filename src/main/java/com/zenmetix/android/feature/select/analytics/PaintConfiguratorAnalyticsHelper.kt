package com.zenmetix.android.feature.select.analytics

import com.zenmetix.android.core.analytics.model.CoreVariable
import com.zenmetix.android.core.analytics.model.CoreVariableMap
import com.zenmetix.android.core.utils.FormatUtility
import java.math.BigDecimal
import java.text.DecimalFormat
import javax.inject.Inject

class PaintConfiguratorAnalyticsHelper @Inject constructor() {

    val analyticsVariables = CoreVariableMap()
    val decimalFormat = DecimalFormat("#0.00")

    companion object {
        // Total revenue for the line, without the currency prefix and thousands separators
        fun buildTotalRevenue(currentItemCost: BigDecimal?, itemCount: Int): String {
            // Null cost gives a null total, which is passed on to the formatter as is.
            val totalPrice = currentItemCost?.multiply(itemCount.toBigDecimal())
            // Strips "$" and commas, so a 1,234.50 total is sent as "1234.50".
            return "${CoreVariable.atc_total_revenue.getNameInProductsString()}=" +
                    "${FormatUtility.getFormattedPriceForAnalytics(totalPrice).removePrefix("$").replace(",", "")};"
        }

        // App "paint" and page "color" give "brightmart:android:paint:color" and
        // "brightmart:paint:color".
        fun buildPageVariables(appName: String, pageName: String): HashMap<String, String> {
            val variables: HashMap<String, String> = HashMap()
            val fullPageName = "brightmart:android:$appName:$pageName"
            val pageNameNoSite = "$appName:$pageName"
            variables[CoreVariable.page_name.name] = fullPageName
            variables[CoreVariable.pagename_no_site.name] = "brightmart:$pageNameNoSite"
            return variables
        }
    }
}
