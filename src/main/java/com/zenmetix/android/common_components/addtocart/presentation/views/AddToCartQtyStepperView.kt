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

/**
 * The quantity stepper with its add-to-cart button: the quantity is kept within the item's range and
 * steps; the button adds the item (with the promotions set on it) through the activity's
 * [AddToCartViewModel].
 */
class AddToCartQtyStepperView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    LinearLayout(context, attrs) {

    var promotions: List<Promotion> = emptyList()

    private var quantity = 1
    private var minQty = 1
    private var maxQty = Int.MAX_VALUE
    private var increment = 1
    private var available = true
    private var itemPrice: String? = null
    private var itemName: String? = null
    private var itemType: String? = null
    private var itemId: String? = null
    private var cartItemId: String? = null

    private val minus = Button(context).apply { text = "−" }
    private val quantityText = TextView(context)
    private val plus = Button(context).apply { text = "+" }
    private val addToCart = Button(context).apply { setText(R.string.add_to_cart) }

    init {
        orientation = HORIZONTAL
        listOf(minus, quantityText, plus, addToCart).forEach(::addView)
        minus.setOnClickListener { setAddtoCartQtyValue(quantity - increment); refresh() }
        plus.setOnClickListener { setAddtoCartQtyValue(quantity + increment); refresh() }
        addToCart.setOnClickListener { addItemToCart() }
        refresh()
    }

    fun setAvailability(availability: AvailabilityType, message: String?, date: String?, isLimited: Boolean) {
        available = availability == AvailabilityType.AVAILABLE
    }

    fun setAddtoCartQtyValue(value: Int) {
        quantity = value.coerceIn(minQty, maxQty)
    }

    /** The range the quantity stays in (the purchase limit, where there is one, lowers the maximum). */
    fun setQuantityRange(min: Int, max: Int, qty: Int, limit: Int?, step: Int) {
        minQty = min
        maxQty = limit?.let { minOf(it, max) } ?: max
        increment = step
        setAddtoCartQtyValue(qty)
        refresh()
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

    fun refresh() {
        quantityText.text = quantity.toString()
        minus.isEnabled = quantity - increment >= minQty
        plus.isEnabled = quantity + increment <= maxQty
        addToCart.isEnabled = available
    }

    private fun addItemToCart() {
        val id = itemId ?: return
        val activity = generateSequence(context) { (it as? ContextWrapper)?.baseContext }
            .filterIsInstance<ComponentActivity>().first()
        ViewModelProvider(activity)[AddToCartViewModel::class.java].addToCart(
            AddToCartClientRequest(items = listOf(AddToCartItem(id, quantity, cartItemId, promotions.ifEmpty { null })))
        )
    }
}
