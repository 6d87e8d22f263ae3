package com.zenmetix.android.feature.ecc_cart_checkout.fulfillment.presentation.ui.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.compose.ui.platform.ComposeView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.text.HtmlCompat
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import coil3.load
import com.zenmetix.android.aux_cart_core.utils.ViewBindingAdapter
import com.zenmetix.android.core.ktx.toDisplayUnit
import com.zenmetix.android.core.utils.QuickViewUtils
import com.zenmetix.android.ext.toDp
import com.zenmetix.android.feature.ecc_cart_checkout.R
import com.zenmetix.android.feature.ecc_cart_checkout.databinding.SimpleImageBadgedViewBinding
import com.zenmetix.android.feature.ecc_cart_checkout.domain.model.ReviewCheckoutData
import com.zenmetix.android.feature.ecc_cart_checkout.fulfillment.presentation.uimodel.GigNextDayDeliveryUIModel
import com.zenmetix.android.feature.ecc_cart_checkout.fulfillment.presentation.uimodel.PartialOrderFulfillmentModel
import com.zenmetix.android.feature.ecc_cart_checkout.presentation.CheckoutECCActivityViewModel
import com.zenmetix.android.feature.ecc_cart_checkout.presentation.CheckoutECCActivityViewModel.NavigationEvent
import com.zenmetix.android.feature.ecc_cart_checkout.ui.model.ExpeditedItem

class ExpeditedDeliveryView(
    context: Context,
    attrs: AttributeSet?,
    defStyle: Int,
    val isInstaCart: Boolean,
    var reviewData: ReviewCheckoutData?
) : ConstraintLayout(context, attrs, defStyle) {

    constructor(
        context: Context,
        attrs: AttributeSet?,
        isInstaCart: Boolean = false,
        reviewCheckoutData: ReviewCheckoutData? = null
    ) : this(context, attrs, DEFAULT_INT, isInstaCart, reviewCheckoutData)

    companion object{
        const val DEFAULT_INT = 0

        private fun bindItemViews(
            view: ExpeditedDeliveryView,
            item: ExpeditedItem?,
            isNewDDforEssential: Boolean?,
            nextDayDeliveryViewModel: GigNextDayDeliveryUIModel?
        ) {
            val layout = view.detailsLayout
            val tvDeliveryMode = layout.getViewById(R.id.eccExpeditedDeliveryAppointmentMessage) as AppCompatTextView
            val tvDeliveryStore = layout.getViewById(R.id.tvExpeditedStore) as TextView
            val tvGetExtraHelp = layout.getViewById(R.id.getExtraHelp) as AppCompatImageView
            val tvEditDeliveryDetailsBtn = layout.getViewById(R.id.editOptionForExpDDText) as TextView

            // The alert view is filled only when a message exists. A missing message leaves
            // whatever content was set before.
            item?.alert?.message?.let { alertMessage ->
                // will add the alert message here
                layout.findViewById<ComposeView>(R.id.checkout_expedited_delivery_alert_message)
                    .setContent { AlertMessageContent(alertMessage = alertMessage) }
            }

            // Both the help icon and the edit button open the same appointment flow. A null item
            // makes the click do nothing.
            tvGetExtraHelp.setOnClickListener {
                if (item != null) view.openDeliveryAppointment(item)
            }

            tvEditDeliveryDetailsBtn.setOnClickListener {
                if (item != null) view.openDeliveryAppointment(item)
            }


            val deliveryMode: String?
            val arrivalData: String?
            val showGetHelpIcon: String
            val placeOrderMessageBuilder: CharSequence
            val deliveryAppointment: CharSequence
            if(nextDayDeliveryViewModel != null) {
                deliveryMode = nextDayDeliveryViewModel.deliveryMode
                arrivalData = nextDayDeliveryViewModel.arrivalData
                // The lead-time label and the lead time default to empty strings so the message
                // below never contains "null".
                showGetHelpIcon = nextDayDeliveryViewModel.fulfillmentMethod?.leadTimeLabel ?: ""
                placeOrderMessageBuilder = nextDayDeliveryViewModel.fulfillmentMethod?.leadTime ?: ""
            } else {
                deliveryMode = item?.deliveryMode
                arrivalData = item?.arrivalData
                showGetHelpIcon = item?.fulfillmentMethod?.leadTimeLabel ?: ""
                placeOrderMessageBuilder = item?.fulfillmentMethod?.leadTime ?: ""
            }
            // Both branches assign deliveryAppointment, so it is definitely set before the
            // Instacart override below. The scheduled branch needs a non-null item whenever
            // reviewData is set, because item is force-unwrapped there.
            if(view.viewModel.isScheduledDelivery(view.reviewData) && (!view.isInstaCart)){

                if(view.reviewData != null) {
                    val reviewCheckoutData = view.reviewData
                    // nodeId and resourceType go through toString(), so a missing value turns into
                    // the text "null" rather than being skipped. The lookup then simply finds no
                    // matching group.
                    val showGetHelp = view.viewModel.hasAppointmentGroup(
                        reviewCheckoutData = reviewCheckoutData!!,
                        nodeId = item!!.fulfillmentMethod?.nodeId.toString(),
                        resourceType = item.fulfillmentMethod?.resourceType.toString()
                    )

                    // A null or false result from hasAppointmentGroup hides the help icon.
                    tvGetExtraHelp.visibility =  if(showGetHelp == true) View.VISIBLE else View.GONE
                }

                // The next-day model, when present, takes precedence over the item
                val fulfillmentMethod = if (nextDayDeliveryViewModel != null) {
                    nextDayDeliveryViewModel.fulfillmentMethod
                } else {
                    item?.fulfillmentMethod
                }
                val storeName = fulfillmentMethod?.storeName ?: ""
                val storeDistance = fulfillmentMethod?.storeDistance?.let {
                    QuickViewUtils.formatDistance(it)?.toDisplayUnit()
                }.orEmpty()
                // A missing store name or distance shows as an empty side of the "name: distance"
                // text.
                tvDeliveryMode.text = view.context.getString(R.string.placeholder_colon_placeholder, storeName, storeDistance)
                deliveryAppointment = fulfillmentMethod?.appointmentMessage ?: ""
                // The text size is set here only, so it stays at 12 after any later rebind.
                tvDeliveryStore.textSize = 12f
                tvEditDeliveryDetailsBtn.visibility = View.VISIBLE
                val buttonLabel = fulfillmentMethod?.editLabel
                tvEditDeliveryDetailsBtn.text = buttonLabel
            } else {
                // The label and the lead time are joined with a single space. When both are empty,
                // the message is just " ".
                val placeOderMessage = "$showGetHelpIcon $placeOrderMessageBuilder"
                val placeOderMessageTest: CharSequence
                // If the whatToExpectSDDMessage text is non-empty, it is appended and the combined
                // string is parsed as HTML. Otherwise the plain message is shown without HTML
                // parsing.
                var deliveryString = view.viewModel.textProvider.getText("whatToExpectSDDMessage").orEmpty()
                if (deliveryString.isNotEmpty()) {
                    val text = view.context.getString(R.string.placeholder_placeholder, placeOderMessage, deliveryString)
                    placeOderMessageTest = HtmlCompat.fromHtml(text, HtmlCompat.FROM_HTML_MODE_LEGACY)
                } else placeOderMessageTest = placeOderMessage
                tvDeliveryMode.text = view.context.getString(R.string.placeholder_colon_placeholder, deliveryMode, arrivalData ?: "")
                if (nextDayDeliveryViewModel != null) {
                    layout.findViewById<ComposeView>(R.id.checkout_essential_item_next_day_delivery_info)
                        .setContent { NextDayDeliveryContent(model = nextDayDeliveryViewModel) }
                }


                deliveryAppointment = placeOderMessageTest
            }

            // Instacart always replaces the computed appointment text with its own fixed
            // expectation string.
            var deliveryAppointmentStore = deliveryAppointment
            // View for flow for Instacart items
            if (view.isInstaCart) {
                deliveryAppointmentStore = view.context.getString(R.string.instacart_expectation_rc)
            }
            tvDeliveryStore.text = deliveryAppointmentStore

            // The group banner appears only when grouping is enabled, a group name exists, and the
            // groups have loaded. Nothing here hides the banner again once it has been shown.
            if (view.viewModel.isDeliveryGroupingEnabled
                && view.viewModel.deliveryGroupName.isNullOrEmpty().not()
                && view.viewModel.deliveryGroups.value != null
            ) {
                val deliveryGroupLine: View = layout.getViewById(R.id.expeditedTopDivider)
                deliveryGroupLine.visibility = View.VISIBLE
                val deliveryGroupInfo = layout.getViewById(R.id.eccReviewDeliveryGroupInfo) as TextView
                deliveryGroupInfo.visibility = View.VISIBLE
                deliveryGroupInfo.text = view.context.getString(R.string.eccReviewDeliveryGroupInfo, view.viewModel.deliveryGroupName)
            }
            if (view.isInstaCart) {
                // Instacart lists the item's own image/quantity pairs and requires a non-null
                // item.
                view.addItemsToRecyclerview(item!!.items)
            }else{
                // Essential DD images logic here
                view.reviewData?.let { reviewInfo ->
                    val standardItems = reviewInfo.items
                    // Only items whose fulfillment method is both eligible and essential are
                    // shown. An item with no fulfillment method is excluded.
                    val essentialItems = standardItems.filter { item -> item.fulfillmentMethod?.let { it.isEligible && it.isEssential } ?: false }
                    val essentialItemsPairs: MutableList<Pair<String?, Int?>> = mutableListOf()
                    // Each essential item contributes its medium image followed by its BOGO items.
                    // For example, one item with two BOGO items adds three thumbnails.
                    essentialItems.forEach { essentialItem ->
                        val mediumImageUrl = essentialItem.images["md"]
                        val quantity = essentialItem.quantity
                        essentialItemsPairs.add(mediumImageUrl to quantity)
                        essentialItem.bogoItems?.map { it.images["md"] to it.quantity }
                            ?.let { essentialItemsPairs.addAll(it) }
                    }
                    view.addItemsToRecyclerview(essentialItemsPairs)
                }
            }

            // A null flag leaves the partial-order area untouched. Because isExpedited is always
            // true, the area becomes visible whenever the flag is non-null, whether it is true or
            // false.
            if (isNewDDforEssential != null) {
                val partialOrderContent = PartialOrderFulfillmentModel(
                    isPartialOrder = isNewDDforEssential,
                    isExpedited = true,
                    partialOrderMessage = view.context.getString(R.string.partial_order_fulfilment_description),
                    onPartialOrderDetailsAction = { view.viewModel.navigate(NavigationEvent.OpenPartialOrder) })
                layout.findViewById<ComposeView>(R.id.constraintLayoutPartialOrder).apply {
                    visibility = if (partialOrderContent.isExpedited) View.VISIBLE else View.GONE
                    setContent { PartialOrderContent(parentView = view, partialOrderInfo = partialOrderContent) }
                }
            }

        }

    }

    /**
     * The view model is scoped to the hosting activity. This view therefore has to be inflated
     * with a FragmentActivity context, or the cast fails.
     */
    private val viewModel: CheckoutECCActivityViewModel by lazy {
        ViewModelProvider(context as FragmentActivity)[CheckoutECCActivityViewModel::class.java]
    }

    private val detailsLayout: ConstraintLayout
    init {
        // Inflation has to happen before detailsLayout is assigned, and detailsLayout has to be
        // set before populateExpeditedDelivery runs, because bindItemViews reads it.
        View.inflate(context, R.layout.checkout_delivery_note_expedited,this@ExpeditedDeliveryView)
        detailsLayout = findViewById(R.id.expeditedDeliveryDetailsViewLayout)
        // The first observer is registered here with reviewData as passed to the constructor and
        // no next-day model. Later calls to populateExpeditedDelivery add more observers rather
        // than replacing this one.
        populateExpeditedDelivery(null,null, isInstaCart)
    }

    private fun addItemsToRecyclerview(items: List<Pair<String?, Int?>>) {
        val recyclerView: RecyclerView = detailsLayout.findViewById(R.id.itemsQtyList)
        recyclerView.visibility = View.VISIBLE
        recyclerView.layoutManager = LinearLayoutManager(
            context,
            LinearLayoutManager.HORIZONTAL,
            false
        )
        // Each row is one image with a quantity badge. A null quantity shows as the text "null".
        recyclerView.adapter = ViewBindingAdapter(items) {
            inflate { parent, _ ->
                SimpleImageBadgedViewBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false
                )
            }
            bind { holder, position, list ->
                val params = holder.binding.root.layoutParams as ViewGroup.MarginLayoutParams
                // The margin and width are given in dp and converted, so every thumbnail is 48dp
                // wide with a 4dp gap on its right.
                params.rightMargin = 4.toDp()
                params.width = 48.toDp()
                val (imageUrl, quantity) = list[position]
                holder.binding.image.load(imageUrl)
                val quantityLabel = holder.binding.badge
                quantityLabel.visibility = View.VISIBLE
                quantityLabel.text = quantity.toString()
            }
        }
    }

    /**
     * Navigates to the delivery appointment whose group id matches the item's node id and
     * resource type, unless the view is in the InstaCart flow (i.e. [isInstaCart] is true)
     * or no [reviewData] is set.
     */
    private fun openDeliveryAppointment(item: ExpeditedItem) {
        if (isInstaCart) return

        val articleId = item.fulfillmentMethod?.nodeId.toString()
        val resourceType = item.fulfillmentMethod?.resourceType.toString()

        // The group id is matched as "nodeId-resourceType". For example, node 1234 with resource
        // type TRUCK matches only group "1234-TRUCK". If nothing matches, no navigation happens.
        reviewData?.let { reviewData ->
            val partialItem = reviewData.appointmentGroups?.firstOrNull {
                "$articleId-$resourceType" == it.groupId
            }

            val groupId = partialItem?.groupId ?: return
            viewModel.navigate(NavigationEvent.NavigateToDeliveryAppointment(
                resourceType = resourceType,
                fulfillmentGroupId = groupId))
        }
    }

    /**
     * The isInstaCart parameter, not the property, decides which live item is observed. The
     * Instacart path ignores the flag and the next-day model.
     */
    fun populateExpeditedDelivery(isNewDDforEssential: Boolean? = false, nextDayDeliveryViewModel: GigNextDayDeliveryUIModel?=null, isInstaCart: Boolean) {
        if(isInstaCart) {
            // The observer lives as long as the activity, not this view. Every call registers
            // another observer that binds into the same child views.
            viewModel.instacartExpeditedItem.observe(context as FragmentActivity) {
                expedItem -> bindItemViews(this, expedItem, null, null)
            }
        } else {
            viewModel.expeditedItem.observe(context as FragmentActivity) {
                    expedItem -> bindItemViews(this, expedItem, isNewDDforEssential, nextDayDeliveryViewModel)
            }
        }
    }

    fun populateWithReviewData(isNewDDforEssential: Boolean? = false, nextDayDeliveryViewModel: GigNextDayDeliveryUIModel? = null, isInstaCart: Boolean, reviewCheckoutData: ReviewCheckoutData){
            // reviewData must be set before observers are registered, because the binding reads it
            // on every emission.
            reviewData = reviewCheckoutData
            populateExpeditedDelivery(
                isNewDDforEssential = isNewDDforEssential,
                nextDayDeliveryViewModel = nextDayDeliveryViewModel,
                isInstaCart = isInstaCart)
    }
}
