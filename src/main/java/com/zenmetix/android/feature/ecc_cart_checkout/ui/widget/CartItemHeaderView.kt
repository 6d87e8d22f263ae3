package com.zenmetix.android.feature.ecc_cart_checkout.ui.widget

import android.annotation.SuppressLint
import android.content.Context
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView

import androidx.fragment.app.FragmentManager

import com.fullstory.FS
import com.zenmetix.android.aux_availability_fulfillment.deliveryzip.DeliveryZipBottomSheetFragment
import com.zenmetix.android.aux_availability_fulfillment.deliveryzip.DeliveryZipUseCase
import com.zenmetix.android.core.analytics.CoreAnalyticsManager
import com.zenmetix.android.core.analytics.model.CoreGeneralVariables
import com.zenmetix.android.core.analytics.model.CorePage
import com.zenmetix.android.core.analytics.model.CoreVariable
import com.zenmetix.android.feature.ecc_cart_checkout.R
import com.zenmetix.android.feature.ecc_cart_checkout.analytics.ECCAnalyticsManager

/**
 * Built only in code, so the view has no (Context, AttributeSet) constructor and cannot be
 * inflated from XML; the lint check is silenced for that reason.
 */
@SuppressLint("ViewConstructor")
internal class CartItemHeaderView constructor(
    childFragmentManager: FragmentManager,
    context: Context,
    headerData: GroupHeaderData,
    deliveryZipUseCase: DeliveryZipUseCase
) :
    FrameLayout(context) {

    init {
        // The tag comes from headerData.tagId so callers can find this header again with
        // findViewWithTag.
        tag = headerData.tagId
        inflate(context, R.layout.ecc_cart_group_header_view, this)

        val headerTitle = findViewById<TextView>(R.id.headerTitle)
        // An explicit title wins over titleRes; with neither set, the text is null and the title
        // shows empty.
        headerTitle.text = (
            headerData.title ?: headerData.titleRes?.let {
                context.getString(it)
            }
        )

        val headerQuantity = findViewById<TextView>(R.id.headerQuantity)
        headerQuantity.text = (
            headerData.itemCount?.let {
                // The count is passed twice: once to pick the plural form and once as the format
                // argument, so 1 gives the singular string and 3 the plural.
                context.resources.getQuantityString(
                    R.plurals.items_count,
                    it,
                    it
                )
            }
        )

        val infoIconView = findViewById<ImageView>(R.id.headerQualifierButton)
        val headerStoreName = findViewById<TextView>(R.id.storeName)
        // The store name stays at its layout visibility unless a name is given; the click callback
        // may itself be null.
        headerData.storeName?.let {
            headerStoreName.text = it
            headerStoreName.setVisibility(View.VISIBLE)
            headerStoreName.setOnClickListener {
                headerData.onStoreNameClick?.invoke(this)
            }
        }

        val groupIcon = findViewById<ImageView>(R.id.headerIcon)
        headerData.iconRes?.let {
            FS.Resources_setImageResource(groupIcon, it)
        }

        //delivery zip
        val zip = findViewById<TextView>(R.id.deliver_to_zip)
        val zipTo = findViewById<TextView>(R.id.deliver_to_label)

        if (headerData.zipCode != null) {
            zip.text = headerData.zipCode
            zip.setVisibility(View.VISIBLE)

            zipTo.setVisibility(View.VISIBLE)

            zip.setOnClickListener {
                showDeliveryZipSheet(childFragmentManager, deliveryZipUseCase)
            }
            zipTo.setOnClickListener {
                showDeliveryZipSheet(childFragmentManager, deliveryZipUseCase)
            }


            // When both a zip code and onInfoClick are present, the info listener set below
            // replaces this one, so tapping the title opens the info action, not the zip sheet.
            headerTitle.setOnClickListener {
                showDeliveryZipSheet(childFragmentManager, deliveryZipUseCase)
            }
        } else {
            zip.setVisibility(View.GONE)
            zipTo.setVisibility(View.GONE)
        }

        if (headerData.onInfoClick != null) {
            infoIconView.setVisibility(View.VISIBLE)
            infoIconView.setOnClickListener {
                headerData.onInfoClick?.invoke(childFragmentManager)
            }
            headerTitle.setOnClickListener {
                headerData.onInfoClick?.invoke(childFragmentManager)
            }
        }
    }

    companion object {
        fun showDeliveryZipSheet(
            childFragmentManager: FragmentManager,
            deliveryZipUseCase: DeliveryZipUseCase
        ) {
            // The instance is created and then dropped; only its construction runs.
            ECCAnalyticsManager()
            val nativeCartView = CorePage.nativeCartView
            val variables = CoreGeneralVariables(
                nativeCartView.pageView.pageName,
                nativeCartView.pageView.taxonomy
            )
            // The same variables are set as global and default before the action is tracked, then
            // handed to the use case so the sheet's later events carry them.
            variables.putInt(CoreVariable.form_start, 1)
            variables.putString(CoreVariable.form_type, "delivery_zip_code")
            variables.put(CoreVariable.pe.name, "lnk_o")
            variables.putString(CoreVariable.pev2, "delivery_zip_code_start")
            CoreAnalyticsManager.setGlobalVariables(variables)
            CoreAnalyticsManager.setDefaultVariables(variables)
            CoreAnalyticsManager.trackAction(variables)
            CoreAnalyticsManager.logVariables(variables)
            deliveryZipUseCase.setAnalyticsVariables(variables)

            val zipCodeBottomSheet = DeliveryZipBottomSheetFragment()
            // The companion's toString() is used as the fragment tag.
            val tag = DeliveryZipBottomSheetFragment.Companion.toString()

            zipCodeBottomSheet.show(childFragmentManager, tag)
        }

        const val defaultValue = 0
    }
}
