/*
 * Builds its row of views in code and keeps all of its state in fields. Every setter that changes
 * the quantity, the range or the availability ends in refresh, which repaints the text and the
 * enabled flags from those fields. The item setters only store values, which addItemToCart reads
 * later. Callers set the range and the item before the user taps. The add itself goes to the
 * activity-scoped view model, so its results are observed there and not here.
 */
package com.zenmetix.android.common_components.addtocart.presentation.views

import android.content.Context
import android.content.ContextWrapper
import android.util.AttributeSet
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelProvider
import com.zenmetix.android.R
import com.zenmetix.android.common_components.addtocart.models.client.request.AddToCartClientRequest
import com.zenmetix.android.common_components.addtocart.models.client.request.AddToCartItem
import com.zenmetix.android.common_components.addtocart.models.service.request.Promotion
import com.zenmetix.android.common_components.addtocart.viewmodel.AddToCartViewModel
import com.zenmetix.android.core.utils.AvailabilityType
import java.math.BigDecimal

/**
 * The quantity stepper with its add-to-cart button: the quantity is kept within the item's range and
 * steps; the button adds the item (with the promotions set on it, or as a configured item with its
 * attributes and price of one) through the activity's [AddToCartViewModel]. An item that is
 * unavailable shows the message it was given; a button disabled (no brand chosen yet) shows none.
 */
class AddToCartQtyStepperView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    LinearLayout(context, attrs) {

    /**
     * Sent with a plain add, where an empty list goes as null; a configured item's add does not
     * send it.
     */
    var promotions: List<Promotion> = emptyList()

    private var quantity = 1
    private var minQty = 1
    private var maxQty = Int.MAX_VALUE
    /**
     * The amount plus and minus move by, and the unit of the range checks in refresh.
     */
    private var increment = 1
    /**
     * available drives the button and unavailable drives the message. Keeping them apart lets the
     * button be disabled while no message shows.
     */
    private var available = true
    private var unavailable = false
    private var itemPrice: String? = null
    private var itemName: String? = null
    private var itemType: String? = null
    private var itemId: String? = null
    private var cartItemId: String? = null
    private var unitPrice: BigDecimal? = null
    private var storeId: String? = null
    private var storeName: String? = null
    private var attributes = HashMap<String, String>()

    private val minus = Button(context).apply { text = "−" }
    private val quantityText = TextView(context)
    private val plus = Button(context).apply { text = "+" }
    private val addToCart = Button(context).apply { setText(R.string.add_to_cart) }
    private val unavailableText = TextView(context)

    /**
     * After the views and listeners are in place, refresh paints the defaults: quantity 1, minus
     * disabled, plus enabled.
     */
    init {
        orientation = HORIZONTAL
        listOf(minus, quantityText, plus, addToCart, unavailableText).forEach(::addView)
        minus.setOnClickListener { setAddtoCartQtyValue(quantity - increment); refresh() }
        plus.setOnClickListener { setAddtoCartQtyValue(quantity + increment); refresh() }
        addToCart.setOnClickListener { addItemToCart() }
        refresh()
    }

    /**
     * Only AVAILABLE enables the button and hides the message; any other value disables the button
     * and shows the given text.
     */
    fun setAvailability(availability: AvailabilityType, message: String?, date: String?, isLimited: Boolean) {
        available = availability == AvailabilityType.AVAILABLE
        unavailable = !available
        unavailableText.text = message
        refresh()
    }

    /**
     * The reason wins over the generic message when one is present. The message flag is set here,
     * and setAvailability(Boolean) sets the button and refreshes.
     */
    fun setupAvailability(availability: AvailabilityType, unavailableMessage: String, unavailableReason: String?, isFree: Boolean) {
        unavailableText.text = unavailableReason ?: unavailableMessage
        unavailable = availability != AvailabilityType.AVAILABLE
        setAvailability(availability == AvailabilityType.AVAILABLE)
    }

    /** Whether the button adds (the paint screen's chosen brand); the unavailable message goes with the item's availability. */
    fun setAvailability(available: Boolean) {
        this.available = available
        refresh()
    }

    /**
     * Clamps to the current range, so set the range first: with a range of 1..10, 12 becomes 10
     * and 0 becomes 1. coerceIn throws IllegalArgumentException when minQty exceeds maxQty. This
     * method does not refresh, so callers refresh themselves.
     */
    fun setAddtoCartQtyValue(value: Int) {
        quantity = value.coerceIn(minQty, maxQty)
    }

    /** The range the quantity stays in (the purchase limit, where there is one, lowers the maximum). */
    fun setQuantityRange(min: Int, max: Int, qty: Int, limit: Int?, step: Int) {
        minQty = min
        // The limit can only lower the maximum: a max of 50 with a limit of 5 gives 5, and a null
        // limit keeps 50.
        maxQty = limit?.let { minOf(it, max) } ?: max
        increment = step
        // Clamped after the new bounds are set, so the starting quantity lands inside them.
        setAddtoCartQtyValue(qty)
        refresh()
    }

    /** Limits of 0 are unknown and leave the default: a step of 1 from 1, with no maximum. */
    fun setQuantityLimits(multiple: Int, minimum: Int, quantity: Int, available: Int, maxPurchase: Int) {
        // Example: multiple 6, minimum 0, available 40 and maxPurchase 0 give a step of 6 and a
        // range of 6..40. Non-positive limits are dropped, and the minimum is raised to at least
        // one step.
        val step = multiple.coerceAtLeast(1)
        setQuantityRange(minimum.coerceAtLeast(step), listOf(available, maxPurchase).filter { it > 0 }.minOrNull() ?: Int.MAX_VALUE, quantity, null, step)
    }

    fun setItemPrice(price: BigDecimal?) {
        unitPrice = price
    }

    fun setStoreId(id: String) {
        storeId = id
    }

    fun setStoreName(name: String) {
        storeName = name
    }

    fun setItemId(id: String?) {
        itemId = id
    }

    fun setItemConfigAttributes(attributes: HashMap<String, String>) {
        this.attributes = attributes
    }

    fun setItemPrice(price: String?) {
        itemPrice = price
    }

    fun setItemFields(name: String?, type: String?, id: String?) {
        itemName = name
        itemType = type
        itemId = id
    }

    fun setCartItemId(id: String?) {
        cartItemId = id
    }

    /**
     * A button is enabled only if one more step stays in range. With a range of 1..10 and a step
     * of 3, at 4 minus (1) and plus (7) are both enabled; at 9 plus would reach 12, so it is
     * disabled.
     */
    fun refresh() {
        quantityText.text = quantity.toString()
        minus.isEnabled = quantity - increment >= minQty
        plus.isEnabled = quantity + increment <= maxQty
        addToCart.isEnabled = available
        unavailableText.visibility = if (unavailable) VISIBLE else GONE
    }

    private fun addItemToCart() {
        // Nothing is sent without a non-empty item id.
        val id = itemId?.takeIf { it.isNotEmpty() } ?: return
        // Walks the ContextWrapper chain to the hosting ComponentActivity; first() throws if the
        // view is not inside one.
        val activity = generateSequence(context) { (it as? ContextWrapper)?.baseContext }
            .filterIsInstance<ComponentActivity>().first()
        // The view model is scoped to the activity, so every view and screen there shares it and
        // its response.
        val viewModel = ViewModelProvider(activity)[AddToCartViewModel::class.java]
        // A configured item goes with its price of one and a copy of the attribute map, so later
        // changes to the caller's map do not reach the answer. This path sends neither cartItemId
        // nor promotions; the plain request carries both.
        if (attributes.isNotEmpty()) {
            viewModel.addToCart(id, quantity, unitPrice, HashMap(attributes))
        } else {
            viewModel.addToCart(AddToCartClientRequest(items = listOf(AddToCartItem(id, quantity, cartItemId, promotions.ifEmpty { null }))))
        }
    }
}
