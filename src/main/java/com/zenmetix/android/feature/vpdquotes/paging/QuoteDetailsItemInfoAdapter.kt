package com.zenmetix.android.feature.vpdquotes.paging

import android.content.Context
import android.text.SpannableStringBuilder
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.AnnotatedString
import androidx.core.content.ContextCompat
import androidx.core.text.HtmlCompat
import androidx.core.view.isVisible
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import com.zenmetix.android.aux_select.model.presentation.uimodel.SavingsUIModel
import com.zenmetix.android.aux_select.model.views.composables.bmsm.buildSavingsMessage
import com.zenmetix.android.core.compose.LowesColor
import com.zenmetix.android.core.compose.alert.AlertType
import com.zenmetix.android.core.compose.alert.BPNotification
import com.zenmetix.android.core.compose.banner.CardBackground
import com.zenmetix.android.core.compose.banner.CardBanner
import com.zenmetix.android.core.compose.banner.models.CardActions
import com.zenmetix.android.core.compose.banner.models.CardUIModel
import com.zenmetix.android.core.ktx.applyWasPriceStyle
import com.zenmetix.android.core.quote.model.AlertViewAction
import com.zenmetix.android.core.quote.model.YouSavedFromPageType
import com.zenmetix.android.core.utils.FormatUtility
import com.zenmetix.android.feature.vpdquotes.R
import com.zenmetix.android.feature.vpdquotes.databinding.FragmentQuoteDetailsItemInfoBinding
import com.zenmetix.android.feature.vpdquotes.databinding.LayoutFulfilmentMethodBinding
import com.zenmetix.android.feature.vpdquotes.databinding.LayoutHaulAwayItemBinding
import com.zenmetix.android.feature.vpdquotes.databinding.LayoutProfessionalServicesViewBinding
import com.zenmetix.android.feature.vpdquotes.databinding.LayoutRequiredToFunctionBinding
import com.zenmetix.android.feature.vpdquotes.models.AddProfessionalService
import com.zenmetix.android.feature.vpdquotes.models.AddServices
import com.zenmetix.android.feature.vpdquotes.models.EPP
import com.zenmetix.android.feature.vpdquotes.models.Fulfilment
import com.zenmetix.android.feature.vpdquotes.models.FulfilmentType
import com.zenmetix.android.feature.vpdquotes.models.HaulAway
import com.zenmetix.android.feature.vpdquotes.models.ProductQuotesItemInfo
import com.zenmetix.android.feature.vpdquotes.utils.CartQuantityStepperView
import com.zenmetix.android.feature.vpdquotes.utils.FulfilmentStatus
import com.zenmetix.android.feature.vpdquotes.utils.QuoteUtils
import com.zenmetix.android.feature.vpdquotes.views.EppItemComposable
import com.zenmetix.blueprint.compose.fundamental.BPColor
import com.zenmetix.blueprint.compose.fundamental.BPFont
import com.zenmetix.blueprint.compose.fundamental.BPSize
import timber.log.Timber

@Suppress("NAME_SHADOWING")
class QuoteDetailsItemInfoAdapter(
    val values: List<ProductQuotesItemInfo>,
    val onFulfilmentClick: (FulfilmentType, Int, Int, List<Fulfilment>) -> Unit,
    private val onUpdateQuantity: (Int, String) -> Unit,
    val deleteItem: (String) -> Unit,
    val onItemClick: (String) -> Unit,
    private val onHaulAwayRemoveBtnClick: (HaulAway) -> Unit,
    private val onFulfilmentInfoClick: () -> Unit,
    private val onLearnMoreClick: () -> Unit,
    private val onAddClick: (AddProfessionalService) -> Unit,
    private val onClickOfNearByStores: (ProductQuotesItemInfo) -> Unit,
    private val onBIBBannerClick: (ProductQuotesItemInfo) -> Unit,
    private val onServiceAddClick: (AddServices) -> Unit,
    private val onSwapSimilarItemAction: (String) -> Unit,
    private val onProtectionPlanClick: (String) -> Unit,
) :
    RecyclerView.Adapter<QuoteDetailsItemInfoAdapter.ItemInfoViewHolder>() {

    /**
     * Each position gets its own view type, so RecyclerView never hands a holder bound for one row
     * to another row. Every row is inflated fresh and never shares a recycled holder with a
     * different position.
     */
    override fun getItemViewType(position: Int): Int {
        return position
    }

    /**
     * The ID is the row index, so it stays the same only while the list order does not change;
     * values is a fixed list passed in at construction.
     */
    override fun getItemId(position: Int): Long {
        return position.toLong()
    }

    override fun getItemCount() = values.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItemInfoViewHolder {
        val layoutInflater = LayoutInflater.from(parent.context)
        val binding =
            DataBindingUtil.inflate<FragmentQuoteDetailsItemInfoBinding>(
                layoutInflater,
                R.layout.fragment_quote_details_item_info,
                parent,
                false
            )
        return ItemInfoViewHolder(binding)
    }

    /**
     * The details container is cleared and rebuilt on each bind, so child views added for
     * fulfilments, EPP, haul-aways, labs and required-to-function items never pile up across
     * rebinds.
     */
    override fun onBindViewHolder(holder: ItemInfoViewHolder, position: Int) {
        val itemInfo = values[position]
        holder.binding.setItemInfoViewHolder(holder)

        val originalPrice = FormatUtility.formatPrice(itemInfo.price)
        holder.binding.quantityText.text = originalPrice
        // The fields are swapped here on purpose: the item's maxQuantity becomes the stepper's
        // currentQuantity and the item's quantity becomes the stepper's maxQuantity. Keep this
        // mapping when changing the stepper setup.
        val maxQuantity = itemInfo.maxQuantity
        val maxStepSize = itemInfo.stepSize
        val quantity = itemInfo.quantity
        val cartQuantity = itemInfo.quantityInCart

        holder.binding.quantityStepper.apply {
            Timber.d("Product Set: $currentQuantity")
            // A zero or negative maxQuantity leaves the stepper's existing currentQuantity
            // unchanged.
            if (maxQuantity > 0) currentQuantity = maxQuantity
            // The step size is applied only when it is at least the current quantity. For example,
            // stepSize 4 with current 2 is applied, but stepSize 1 with current 3 is ignored.
            if (maxStepSize >= currentQuantity) stepSize = maxStepSize
            // Show the quantity in cart only when it reaches the current quantity.
            if (cartQuantity >= currentQuantity) {
                updateButtonStates(cartQuantity)
                quantityInputField.setText(cartQuantity.toString())
            } else {
                // When the cart quantity is below the stepper's current quantity, the field shows
                // "1" and the button states are not updated here. Later, setQuantity(cartQuantity,
                // true) still runs, so the final field text depends on that call.
                quantityInputField.setText("1")
            }
            if (quantity > 0) this.maxQuantity = quantity
        }

        val canEditQuantity = itemInfo.canEditQuantity
        if (canEditQuantity) {
            holder.removeItemButton.visibility = View.VISIBLE
        } else {
            holder.removeItemButton.visibility = View.GONE
        }

        val wasPrice = itemInfo.wasPrice
        val salePrice = itemInfo.salePrice
        // The was-price line shows only when the sale price differs from the was price and is not
        // zero. A zero sale price always hides it, even if the two values differ.
        if (wasPrice != salePrice &&
            salePrice.signum() != 0
        ) {
            holder.binding.priceText.visibility = View.VISIBLE
        } else {
            holder.binding.priceText.visibility = View.GONE
        }
        holder.binding.detailText.apply {
            // The regular "each" price appears only for more than one unit. A single unit has no
            // per-unit line.
            visibility = if (cartQuantity > 1) View.VISIBLE else View.GONE
        }
        val salePriceTxt = FormatUtility.formatPrice(salePrice)
        holder.binding.priceText.text = SpannableStringBuilder().apply {
            append(salePriceTxt)
            append(" ea")
            applyWasPriceStyle()
        }

        if (canEditQuantity) {
            holder.binding.quantityStepper.visibility = View.VISIBLE
        } else {
            holder.binding.quantityStepper.visibility = View.GONE
        }

        holder.binding.titleText.apply {
            visibility = if (!canEditQuantity) View.VISIBLE else View.GONE
            text = holder.binding.root.context.getString(R.string.quote_product_quantity, cartQuantity.toString())
        }
        holder.binding.quantityStepper.updateValue(cartQuantity, true)

        val formattedSavingsPrice = FormatUtility.formatPrice(itemInfo.savings)
        holder.binding.savedView.setSavings(
            formattedSavingsPrice,
            itemInfo.savingsPercent,
            itemInfo.savingsLabel,
            YouSavedFromPageType.QUOTE_PRODUCT_ITEM
        )

        holder.binding.quantityStepper.setQuantityChangeListener(object :
            CartQuantityStepperView.OnQuantityChanged {
            override fun onQuantityChanged(newQuantity: Int) {
                // Callbacks that report the quantity already in the cart are dropped, so
                // re-setting the same value does not trigger an update. Invalid input below is
                // always forwarded, even when it equals cartQuantity.
                if (newQuantity != cartQuantity) {
                    onUpdateQuantity.invoke(newQuantity, itemInfo.omniItemId)
                }
            }

            override fun onInvalidInput(quantity: Int) {
                onUpdateQuantity(quantity, itemInfo.omniItemId)
            }
        })
        holder.binding.statusText.visibility =
            if (itemInfo.hasProContractPricing) View.VISIBLE else View.GONE
        holder.binding.detailText.text =
            holder.binding.root.context?.getString(
                R.string.regular_price,
                FormatUtility.formatAmount(wasPrice)
            )

        holder.binding.detailsLayout.removeAllViews()

        val alertAction = itemInfo.alertAction
        // The alert compose view is filled only when there is an alert or a promotion. Visibility
        // itself is toggled inside ItemLevelAlertContent.
        if (alertAction != null || itemInfo.promotion != null) {
            holder.binding.composeView.setContent {
                ItemLevelAlertContent(
                    itemInfo,
                    holder,
                    alertAction,
                    holder.binding.composeView,
                    this@QuoteDetailsItemInfoAdapter
                )
            }
        }

        for (fulfilment in itemInfo.fulfilments) {
            // Hidden fulfilments add no row, so the loop may add fewer rows than
            // itemInfo.fulfilments holds.
            if (!fulfilment.isVisible) continue
            val inflater =
                holder.binding.root.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
            val fulfilmentViewBinding =
                DataBindingUtil.inflate<LayoutFulfilmentMethodBinding>(
                    inflater, R.layout.layout_fulfilment_method, null, false
                )
            fulfilmentViewBinding.setFulfilment(fulfilment)

            val icon = fulfilment.type.let { QuoteUtils.getFulfilmentIcon(it) }
            fulfilmentViewBinding.iconView.setImageResource(icon)
            val status = fulfilment.status
            // For "Available" or expedited delivery, the status string itself is the message. Any
            // other status is turned into a message through QuoteUtils, using an empty string when
            // subMessage is null.
            val isFulfilmentStatusRequired =
                status == "Available" || fulfilment.type == FulfilmentType.EXPEDITED_DELIVERY
            val fulfilmentStatus = if (isFulfilmentStatusRequired) status else null
            val message = fulfilmentStatus ?: QuoteUtils.getFulfilmentMessage(status, fulfilment.subMessage ?: "")
            fulfilmentViewBinding.titleText.text =
                if (fulfilment.type == FulfilmentType.EXPEDITED_DELIVERY)
                    HtmlCompat.fromHtml(
                        message.replace("Today", "<font color='#0A8537'>Today</font>"),
                        HtmlCompat.FROM_HTML_MODE_LEGACY
                    )
                else {
                    // The status is already part of the message when it is required.
                    val spannableStringBuilder = SpannableStringBuilder(
                        if (isFulfilmentStatusRequired) "" else status
                    )
                    // Only the appended message is colored green. The leading status text, which
                    // is empty when the status is required, keeps the default color because the
                    // span starts at the prefix length.
                    val formatColor =
                        ContextCompat.getColor(
                            fulfilmentViewBinding.titleText.context, R.color.global_green_success
                        )
                    val colorSpan = ForegroundColorSpan(formatColor)
                    val start = spannableStringBuilder.length
                    if (message.isNotEmpty()) {
                        spannableStringBuilder.append(message)
                        spannableStringBuilder.setSpan(
                            colorSpan,
                            start,
                            spannableStringBuilder.length,
                            0
                        )
                    }
                    spannableStringBuilder
                }
            fulfilmentViewBinding.bottomDivider.visibility = View.GONE

            // This overwrites the title set above for expedited delivery. "Today" is highlighted
            // when dateLabel is "Today"; otherwise "Tomorrow" is highlighted. The replacement
            // affects only the exact capitalized word.
            if (fulfilment.fulfilmentId == FulfilmentStatus.EXPEDITED_DELIVERY.fulfilmentId) {
                fulfilmentViewBinding.chevronView.visibility = View.VISIBLE

                val todayStatus = HtmlCompat.fromHtml(
                    status.replace("Today", "<font color='#0A8537'>Today</font>"),
                    HtmlCompat.FROM_HTML_MODE_LEGACY
                )
                fulfilmentViewBinding.titleText.text =
                    todayStatus.takeIf { fulfilment.dateLabel == "Today" }
                        ?: HtmlCompat.fromHtml(
                            fulfilment.status.replace(
                                "Tomorrow", "<font color='#0A8537'>Tomorrow</font>"
                            ),
                            HtmlCompat.FROM_HTML_MODE_LEGACY
                        )

                fulfilmentViewBinding.chevronView.setOnClickListener { onFulfilmentInfoClick() }
            }
            // This replaces the item-level alert content set earlier with a fixed warning and no
            // itemInfo, so promotions and the item's own alert no longer show for this row. With
            // several "Tomorrow" fulfilments, the last one to be processed wins.
            if (fulfilment.dateLabel == "Tomorrow") {
                val alertAction = AlertViewAction.WarningAlertViewAction(
                    "",
                    "Item(s) will be delivered the next available day.",
                    ""
                )
                holder.binding.composeView.setContent {
                    ItemLevelAlertContent(
                        null,
                        holder,
                        alertAction,
                        holder.binding.composeView,
                        this@QuoteDetailsItemInfoAdapter
                    )
                }
            }

            // The edit link is offered only when there is another method to switch to and the
            // quantity is editable.
            fulfilmentViewBinding.statusText.visibility =
                if (itemInfo.fulfilments.size > 1 && canEditQuantity)
                    View.VISIBLE
                else
                    View.GONE
            fulfilmentViewBinding.setItemInfoViewHolder(holder)
            fulfilmentViewBinding.composeView.setContent {
                MsbbOpUiContent(
                    holder,
                    itemInfo,
                    this@QuoteDetailsItemInfoAdapter
                )
            }

            // Each fulfilment row has its content set, but it shows only when bibBanner() returns
            // non-null.
            fulfilmentViewBinding.composeView.visibility =
                if (itemInfo.bibBanner() != null) {
                    View.VISIBLE
                } else {
                    View.GONE
                }
            holder.binding.detailsLayout.addView(fulfilmentViewBinding.root)
        }

        itemInfo.epp?.let {
            holder.binding.detailsLayout.addView(
                ComposeView(
                    holder.binding.root.context
                ).apply {
                    setContent {
                        EppContent(itemInfo, this@QuoteDetailsItemInfoAdapter, it)
                    }
                }
            )
        }

        // Each haul-away, lab and required-to-function entry is added after the fulfilment rows,
        // in this fixed order: EPP, haul-aways, labs, then required-to-function.
        itemInfo.haulAways?.forEach { haulAway ->
            val inflater = LayoutInflater.from(holder.binding.root.context)
            val haulAwayViewBinding =
                DataBindingUtil.inflate<LayoutHaulAwayItemBinding>(
                    inflater, R.layout.layout_haul_away_item, null, false
                )
            haulAwayViewBinding.setHaulAway(haulAway)
            haulAwayViewBinding.bottomDivider.visibility = View.GONE
            haulAwayViewBinding.detailText.setOnClickListener { onHaulAwayRemoveBtnClick(haulAway) }
            holder.binding.detailsLayout.addView(haulAwayViewBinding.root)
        }
        itemInfo.labs?.forEach { lab ->
            val inflater = LayoutInflater.from(holder.binding.root.context)
            val binding =
                DataBindingUtil.inflate<LayoutProfessionalServicesViewBinding>(
                    inflater, R.layout.layout_professional_services_view, null, false
                )
            binding.setLab(lab)
            binding.dividerView.visibility = View.GONE
            binding.assemblyBinding.priceText.setOnClickListener { onLearnMoreClick() }
            binding.assemblyBinding.titleText.setOnClickListener {
                onAddClick(lab)
            }

            holder.binding.detailsLayout.addView(binding.root)
        }
        itemInfo.requiredToFunction?.let { rtf ->
            val inflater = LayoutInflater.from(holder.binding.root.context)
            val rtfBinding =
                DataBindingUtil.inflate<LayoutRequiredToFunctionBinding>(
                    inflater,
                    R.layout.layout_required_to_function,
                    null,
                    false
                )
            // An empty list still adds the view, but with its inner layout hidden, so the
            // container keeps a placeholder child.
            rtfBinding.constraintLayout.visibility = if (rtf.isNotEmpty()) {
                View.VISIBLE
            } else {
                View.GONE
            }
            val adapter =
                RequiredToFunctionAdapter(rtf, false) {
                    onServiceAddClick(it)
                }
            rtfBinding.recyclerView.adapter = adapter
            holder.binding.detailsLayout.addView(rtfBinding.root)
        }
        // The binding variable is set last and flushed immediately, so data-bound fields update in
        // the same frame as the manual view changes above, not on the next frame.
        holder.binding.itemInfo = itemInfo
        holder.binding.executePendingBindings()
    }

    @Composable
    private fun EppContent(
        itemInfo: ProductQuotesItemInfo,
        adapter: QuoteDetailsItemInfoAdapter,
        epp: EPP,
    ) {
        EppItemComposable(
            Modifier.padding(
                start = BPSize.contentPadding,
                top = BPSize.contentPadding,
                end = BPSize.endPadding,
                bottom = BPSize.contentPadding
            ),
            epp,
            itemInfo.quantityInCart,
            itemInfo.canEditQuantity,
            adapter.onProtectionPlanClick
        )
    }

    @Composable
    private fun ItemLevelAlertContent(
        itemInfo: ProductQuotesItemInfo?,
        holder: ItemInfoViewHolder,
        alertAction: AlertViewAction?,
        composeView: ComposeView,
        adapter: QuoteDetailsItemInfoAdapter
    ) {
            Column {
                // A promotion shows only when itemInfo is non-null. The "Tomorrow" warning path
                // passes null and so shows only the warning.
                val promotion = itemInfo?.promotion
                if (itemInfo != null && promotion != null) {
                    if (promotion.isApplied) {
                        BPNotification(
                            alertMessage = composeView.context.getString(R.string.protection_plan_promo_alert, promotion.savingsValue.toInt().toString()),
                            actionButtonText = AnnotatedString(stringResource(R.string.view_details)),
                            type = AlertType.PROMO_SUCCESS,
                            actionButtonClicked = {
                                adapter.onBIBBannerClick(itemInfo)
                            },
                        )
                    }
                    else {
                        CardBackground(backgroundColor = BPColor.Accents.promoBackground) {
                            val savingsText = buildSavingsMessage(
                                SavingsUIModel(
                                    savings = promotion.savingsValue.toInt().toString(),
                                    quantity = promotion.requiredQuantity
                                )
                            )
                            val startIcon = painterResource(R.drawable.ic_bmsm_promo)
                            val endIcon = painterResource(R.drawable.ic_chevron_right)
                            val contentColor = BPColor.Accents.promoContent
                            val cardBackgroundColor = LowesColor.promoCardBackground
                            CardBanner(
                                CardUIModel(
                                    title = savingsText,
                                    startIcon = startIcon,
                                    endIcon = endIcon,
                                    titleStyle = BPFont.promoTextStyle.copy(color = contentColor),
                                    modifier = Modifier.height(BPSize.promoCardHeight),
                                    iconTint = contentColor,
                                    actions = CardActions(onClick = {
                                        adapter.onBIBBannerClick(itemInfo)
                                    }),
                                    backgroundColor = cardBackgroundColor
                                )
                            )
                        }
                    }
                }
                Spacer(Modifier.height(BPSize.spacerHeight))
                holder.ShowAlertView(alertAction, itemInfo?.omniItemId ?: "")
                // Visibility is recomputed on every composition from the arguments it receives. In
                // the "Tomorrow" path, itemInfo is null but alertAction is non-null, so the view
                // stays visible.
                composeView.isVisible = alertAction != null || itemInfo?.promotion != null
            }
    }

    @Composable
    private fun MsbbOpUiContent(
        holder: ItemInfoViewHolder,
        itemInfo: ProductQuotesItemInfo,
        adapter: QuoteDetailsItemInfoAdapter,
    ) {
        val (msg, alertType) = holder.buildAlertPair(itemInfo)
        var actionText = AnnotatedString.Builder()
        with(actionText) {
            append(holder.binding.root.context.getString(R.string.quotes_check_nearby_stores))
        }
        BPNotification(
            alertMessage = msg,
            actionButtonText = actionText.toAnnotatedString(),
            type = alertType,
            actionButtonClicked = {
                adapter.onClickOfNearByStores(itemInfo)
            },
        )
    }

    inner class ItemInfoViewHolder(val binding: FragmentQuoteDetailsItemInfoBinding) :
        RecyclerView.ViewHolder(binding.root) {
        val removeItemButton: Button = binding.actionButton
        val adapter: QuoteDetailsItemInfoAdapter get() = this@QuoteDetailsItemInfoAdapter

        /**
         * This builds the availability message and its severity. A null or zero available quantity
         * is treated as out of stock and shown as an error; any positive count is a warning that
         * quotes the count.
         */
        fun buildAlertPair(
            itemInfo: ProductQuotesItemInfo
        ): Pair<String, AlertType> {
            val availableQty = itemInfo.availableQuantity
            return if (availableQty != null) {
                if (availableQty == 0) {
                    val msg = binding.root.context.getString(R.string.vpd_msbb_item_out_of_stock)
                    msg to AlertType.ERROR
                } else {
                    val qtyStr = availableQty.toString()
                    val msg = binding.root.context.getString(R.string.vpd_msbb_qty_available, qtyStr)
                    msg to AlertType.WARNING
                }
            } else {
                val msg = binding.root.context.getString(R.string.vpd_msbb_item_out_of_stock)
                msg to AlertType.ERROR
            }
        }

        @Composable
        fun ShowAlertView(
            alertAction: AlertViewAction?,
            omniItemId: String
        ) {
            when (alertAction) {
                is AlertViewAction.ErrorAlertViewAction -> {
                    val hasFindAnItemAsAlternate = alertAction.hasFindAnItemAsAlternate
                    BPNotification(
                        title = alertAction.title.takeUnless { it.isBlank() },
                        alertMessage = alertAction.message,
                        actionButtonText = AnnotatedString(stringResource(id = R.string.find_item)).takeIf { hasFindAnItemAsAlternate },
                        type = AlertType.ERROR,
                        actionButtonClicked = {
                            onSwapSimilarItemAction(omniItemId)
                        }.takeIf { hasFindAnItemAsAlternate }
                    )
                }
                is AlertViewAction.WarningAlertViewAction -> {
                    BPNotification(
                        alertMessage = alertAction.message,
                        type = AlertType.WARNING
                    )
                }
                else -> {}
            }
        }
    }
}
