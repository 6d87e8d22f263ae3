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
import com.zenmetix.android.common_components.addtocart.viewmodel.AddToCartViewModel
import com.zenmetix.android.core.utils.AvailabilityType
import java.math.BigDecimal

/**
 * A quantity stepper with an "Add to Cart" button for one item: the quantity moves by the item's
 * multiple between its minimum and the least of the purchase limit and the quantity available; the
 * button adds that quantity to the cart through the activity's [AddToCartViewModel]. An item that is
 * unavailable shows the message it was given instead of the button.
 */
class AddToCartQtyStepperView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    LinearLayout(context, attrs) {

    private val minus = Button(context).apply { text = "-" }
    private val quantityText = TextView(context)
    private val plus = Button(context).apply { text = "+" }
    private val addButton = Button(context).apply { setText(R.string.add_to_cart) }
    private val unavailableText = TextView(context)

    private var itemId: String? = null
    private var storeId: String? = null
    private var storeName: String? = null
    private var itemPrice: BigDecimal? = null
    private var attributes = HashMap<String, String>()
    private var step = 1
    private var min = 1
    private var max = Int.MAX_VALUE
    var quantity = 1
        private set

    init {
        orientation = HORIZONTAL
        listOf(minus, quantityText, plus, addButton, unavailableText).forEach(::addView)
        minus.setOnClickListener { showQuantity(quantity - step) }
        plus.setOnClickListener { showQuantity(quantity + step) }
        addButton.setOnClickListener {
            itemId?.takeIf { it.isNotEmpty() }?.let { id -> addToCartViewModel().addToCart(id, quantity, itemPrice, HashMap(attributes)) }
        }
        showQuantity(quantity)
    }

    fun setupAvailability(availability: AvailabilityType, unavailableMessage: String, unavailableReason: String?, isFree: Boolean) {
        unavailableText.text = unavailableReason ?: unavailableMessage
        setAvailability(availability == AvailabilityType.AVAILABLE)
    }

    fun setAvailability(available: Boolean) {
        addButton.isEnabled = available
        unavailableText.visibility = if (available) GONE else VISIBLE
    }

    fun setItemPrice(price: BigDecimal?) {
        itemPrice = price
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

    /** Limits of 0 are unknown and leave the default: a step of 1 from 1, with no maximum. */
    fun setQuantityLimits(multiple: Int, minimum: Int, quantity: Int, available: Int, maxPurchase: Int) {
        step = multiple.coerceAtLeast(1)
        min = minimum.coerceAtLeast(step)
        max = listOf(available, maxPurchase).filter { it > 0 }.minOrNull() ?: Int.MAX_VALUE
        showQuantity(quantity)
    }

    private fun showQuantity(value: Int) {
        quantity = value.coerceAtMost(max).coerceAtLeast(min)
        quantityText.text = quantity.toString()
        minus.isEnabled = quantity - step >= min
        plus.isEnabled = quantity + step <= max
    }

    private fun addToCartViewModel(): AddToCartViewModel {
        var activity = context
        while (activity !is ComponentActivity && activity is ContextWrapper) activity = activity.baseContext
        return ViewModelProvider(activity as ComponentActivity)[AddToCartViewModel::class.java]
    }
}
