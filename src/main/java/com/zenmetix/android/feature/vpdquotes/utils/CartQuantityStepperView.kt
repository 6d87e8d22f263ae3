package com.zenmetix.android.feature.vpdquotes.utils

import android.content.Context
import android.text.Selection
import android.util.AttributeSet
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.ImageButton

import androidx.appcompat.app.AppCompatActivity
import androidx.constraintlayout.widget.ConstraintLayout

import com.zenmetix.android.view.StyledEditText
import com.zenmetix.android.feature.vpdquotes.R

import timber.log.Timber

/**
 * Compound view for a quantity stepper. The field's number never goes below currentQuantity: the
 * minus button is disabled at that floor and updateValue ignores lower values.
 */
class CartQuantityStepperView @JvmOverloads constructor(
    context: Context, attributeSet: AttributeSet? = null
) : ConstraintLayout(context, attributeSet) {

    companion object {
        const val ZERO_VALUE = 0
    }

    private val quantityStepperLayout: ConstraintLayout
    val quantityInputField: StyledEditText
    private val plusButton: ImageButton
    private val minusButton: ImageButton

    private val minQuantity = 1
    var currentQuantity = 1
    /**
     * A value of zero or less means no upper bound. The plus button then stops stepping once the
     * value passes 99.
     */
    var maxQuantity = -1
    var stepSize = 1
    private var quantityChangeListener: OnQuantityChanged? = null

    init {
        inflate(context, R.layout.layout_quantity_stepper, this)
        quantityStepperLayout = findViewById<ConstraintLayout>(R.id.quantity_stepper_layout)!!
        quantityInputField = quantityStepperLayout.findViewById<StyledEditText>(R.id.quantity_input_field)!!
        quantityInputField.setTag(R.id.isQuantityInput, true)
        quantityInputField.setOnFocusChangeListener { v, hasFocus ->
            val inputMethodManager =
                context.getSystemService(AppCompatActivity.INPUT_METHOD_SERVICE) as? InputMethodManager
            if (!hasFocus) {
                v.clearFocus()
                inputMethodManager?.hideSoftInputFromWindow(v.windowToken, 0)
            } else {
                (v as EditText).selectAll()
                v.setSelection(v.text.length)
                inputMethodManager?.showSoftInput(v, InputMethodManager.SHOW_IMPLICIT)
            }
        }

        quantityInputField.setOnEditorActionListener { textView, actionId, _ ->
            if (actionId == EditorInfo.IME_ACTION_DONE) {
                val inputQuantity = textView.text.toString()
                // An empty field on Done falls back to currentQuantity. toInt throws on text that
                // is not a whole number.
                val inputQuantityInt =
                    if (inputQuantity.isNullOrEmpty()) currentQuantity else inputQuantity.toInt()
                updateValue(inputQuantityInt, true)
                true
            } else {
                false
            }
        }
        plusButton = quantityStepperLayout.findViewById<ImageButton>(R.id.plus_qty_stepper_value)!!
        minusButton = quantityStepperLayout.findViewById<ImageButton>(R.id.minus_qty_stepper_value)!!
        minusButton.setOnClickListener {
            // currentQuantity acts as the lower floor here, not minQuantity. With a step of 1 and
            // a floor of 1, a field showing 3 steps down to 2.
            if (getValue() > currentQuantity) {
                val value = getValue()
                updateValue(value - stepSize, true)
            }
        }
        plusButton.setOnClickListener {
            if (maxQuantity > 0) {
                if (getValue() < maxQuantity) {
                    val value = getValue()
                    updateValue(value + stepSize, true)
                }
            } else {
                val value = getValue()
                // With no max set, a value of 99 still steps once, so with a step size of 1 the
                // highest reachable value is 100.
                if (value in minQuantity..99) {
                    updateValue(value + stepSize, true)
                }
            }
        }

        // currentQuantity starts at 1, so this always runs and fills the field with "1" and sets
        // the button states at construction.
        if (currentQuantity != -1) {
            updateValue(currentQuantity, true)
        }
    }

    fun updateButtonStates(quantity: Int) {
        // Minus is enabled only above the floor. Plus is disabled only when a positive max is
        // reached.
        minusButton.isEnabled = quantity > currentQuantity
        plusButton.isEnabled = when {
            maxQuantity > 0 -> quantity < maxQuantity
            else -> true
        }

        if (minusButton.isEnabled) {
            minusButton.alpha = 1.0f
        } else {
            minusButton.alpha = 0.3f
        }

        if (plusButton.isEnabled) {
            plusButton.alpha = 1.0f
        } else {
            plusButton.alpha = 0.3f
        }
    }

    /**
     * Values below currentQuantity are dropped: the field is not updated and the listener is not
     * called. The button states are still recomputed for the dropped value.
     */
    fun updateValue(quantity: Int, callDelegate: Boolean) {
        Timber.d("updateValue(): ${quantity}")
        updateButtonStates(quantity)

        if (quantity >= currentQuantity) {
            updateButtonStates(quantity)
            quantityInputField.setText(quantity.toString())
            // Moves the cursor to the end of the new text, so further typing appends to the
            // number.
            Selection.setSelection(quantityInputField.text, quantityInputField.length())
            this@CartQuantityStepperView.clearFocus()

            if (callDelegate) {
                quantityChangeListener?.also {
                    // Reports the value read back from the field, not the quantity argument.
                    it.onQuantityChanged(getValue())
                }

            }
        } else if (callDelegate) {
            quantityChangeListener?.onInvalidInput(quantity)
        }
    }

    fun getValue(): Int {
        val inputQuantity = quantityInputField.text.toString()
        // An empty field reads as minQuantity (1). Non-numeric text throws.
        return if (inputQuantity.isNullOrEmpty()) {
            minQuantity
        } else {
            inputQuantity.toInt()
        }
    }

    fun getView(): ConstraintLayout = quantityStepperLayout

    fun setQuantityChangeListener(quantityChangeListener: OnQuantityChanged) {
        this.quantityChangeListener = quantityChangeListener
    }

    interface OnQuantityChanged {
        fun onQuantityChanged(newQuantity: Int)

        /** A quantity below the stepper's floor was entered; it is not shown. */
        fun onInvalidInput(quantity: Int) {}
    }
}
