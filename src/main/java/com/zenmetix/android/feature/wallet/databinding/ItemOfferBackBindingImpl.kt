package com.zenmetix.android.feature.wallet.databinding

import android.graphics.Bitmap
import android.text.SpannableString
import android.util.SparseIntArray
import android.view.View
import android.widget.ImageView
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.databinding.DataBindingComponent
import androidx.databinding.ViewDataBinding
import androidx.databinding.adapters.TextViewBindingAdapter
import com.zenmetix.android.core.utils.BindingUtil
import com.zenmetix.android.feature.wallet.R
import com.zenmetix.android.feature.wallet.generated.callback.OnClickListener
import com.zenmetix.android.feature.wallet.offers.OfferStatus
import com.zenmetix.android.feature.wallet.offers.views.OfferCardListItem

/**
 * Binds the back face of an offer card. Dirty bits: 0x1 details trigger, 0x2 item, 0x4 flip
 * trigger, 0x8 one-time listener setup.
 */
class ItemOfferBackBindingImpl private constructor(
    component: DataBindingComponent?,
    view: View,
    os: Array<Any?>
) : ItemOfferBackBinding(
    component, view, 0,
    os[5] as AppCompatTextView?, os[3] as ImageView?, os[7] as View?, os[4] as AppCompatButton?,
    os[6] as AppCompatTextView?, os[2] as AppCompatTextView?, os[1] as AppCompatImageView?
), OnClickListener.Listener {
    private var mDirtyFlags: Long

    private val rootLayout: ConstraintLayout

    private val actionListener: OnClickListener
    private val flipListener: OnClickListener

    constructor(component: DataBindingComponent?, view: View) : this(
        component, view, ViewDataBinding.mapBindings(component, view, 8, null, sViewIds)
    )

    init {
        titleView.tag = null
        logoView.tag = null
        rootLayout = os[0] as ConstraintLayout
        rootLayout.tag = null
        actionButton.tag = null
        subtitleView.tag = null
        expiryView.tag = null
        badgeView.tag = null

        setRootTag(view)

        actionListener = com.zenmetix.android.feature.wallet.generated.callback.OnClickListener(this, 1)
        flipListener = com.zenmetix.android.feature.wallet.generated.callback.OnClickListener(this, 2)

        // Starting with every bit set, then letting n() replace it with 0x8, leaves only the
        // first-bind bit pending.
        mDirtyFlags = -0x1

        invalidateAll()
    }

    override fun setVariable(variableId: Int, variable: Any?): Boolean {
        when (variableId) {
            20 -> setDetailsTrigger(variable as View?)

            54 -> setItem(variable as OfferCardListItem?)

            6 -> setFlipTrigger(variable as View?)

            else -> return false
        }

        return true
    }

    override fun setFlipTrigger(newVal: View?) {
        this.mFlipTrigger = newVal
        synchronized(this) {
            mDirtyFlags = mDirtyFlags or 0x4
        }
        notifyPropertyChanged(6)

        requestRebind()
    }

    override fun setDetailsTrigger(newVal: View?) {
        this.mDetailsTrigger = newVal
        synchronized(this) {
            mDirtyFlags = mDirtyFlags or 0x1
        }
        notifyPropertyChanged(20)

        requestRebind()
    }

    override fun setItem(item: OfferCardListItem?) {
        this.mItem = item
        synchronized(this) {
            mDirtyFlags = mDirtyFlags or 0x2
        }
        notifyPropertyChanged(54)

        requestRebind()
    }

    override fun onClick(sourceId: Int, callbackArg_0: View?) {
        when (sourceId) {
            // Source 1 is the action button. The trigger views are read here, at click time, so a
            // late setter still takes effect without a rebind.
            1 -> {
                val item = mItem
                val flipTriggerView = mFlipTrigger
                val targetView = mDetailsTrigger

                // A null item makes the click a no-op.
                item?.flipCard(root.context, targetView, flipTriggerView, false)
            }
            // Source 2 is the title view, which carries the terms-and-conditions text.
            2 -> {
                val item = mItem
                item?.termsAndConditionsListener?.invoke()
            }
        }
    }

    override fun executeBindings() {
        var dirtyFlags: Long
        // Flags are read and cleared under the lock, so a setter that runs during this bind marks
        // itself dirty again and is not lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags
            mDirtyFlags = 0
        }

        val item = mItem

        var isLoyaltyOffer: Boolean = false
        var offerStatus: OfferStatus? = null
        var barCodeNumber: String? = null
        var barCode: Bitmap? = null
        var offerTerms: SpannableString? = null
        var visibilty: Int = 0
        var btnTxt: Int = 0
        var subTitle: String? = null

        // 0xa is 0x8 | 0x2, so item views refresh on the first bind and on every new item. Setting
        // only a trigger view (0x1 or 0x4) redraws nothing, because those views are read at click
        // time.
        if (dirtyFlags and 0xaL != 0L) {
            if (item != null) {
                isLoyaltyOffer = item.isLoyaltyOffer
                offerStatus = item.offerStatus
                barCodeNumber = item.barCodeNumber
                visibilty = item.statusVisibility
                // A null status leaves the resource id at 0.
                btnTxt = offerStatus?.backCardBtnText ?: 0
                barCode = item.barcodeViewDelegate.generateBarcode(
                    root.context,
                    item.barCodeNumber
                )
                offerTerms = item.buildTermsText(root.context)
            }
            // The label is formatted even without an item
            subTitle = subtitleView.resources.getString(
                R.string.offer_expires_mask,
                item?.expiration
            )
        }

        // 0x8 is only set by n(), so the listeners are attached on the first bind
        if (dirtyFlags and 0x8L != 0L) {
            titleView.setOnClickListener(flipListener)
            actionButton.setOnClickListener(actionListener)
        }
        if (dirtyFlags and 0xaL != 0L) {
            TextViewBindingAdapter.setText(titleView, offerTerms)
            BindingUtil.setVisible(logoView, isLoyaltyOffer)
            BindingUtil.setStatusVisibility(visibilty, rootLayout)
            BindingUtil.setButtonBackground(actionButton, offerStatus?.btnBackground ?: 0)
            actionButton.setText(btnTxt)
            TextViewBindingAdapter.setText(subtitleView, subTitle)
            TextViewBindingAdapter.setText(expiryView, barCodeNumber)
            // With no barcode, the view is cleared.
            if(barCode != null) {
                badgeView.setImageBitmap(barCode)
            } else {
                badgeView.setImageDrawable(null)
            }
        }
    }

    /**
     * True while any change is still waiting for a bind.
     */
    override fun hasPendingBindings(): Boolean {
        synchronized(this) {
            return mDirtyFlags != 0L
        }
    }

    override fun invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0x8
        }

        requestRebind()
    }

    /**
     * There are no observable fields, so outside changes never dirty this binding.
     */
    override fun onFieldChange(
        localFieldId: Int,
        observable: Any?,
        fieldId: Int
    ): Boolean {
        return false
    }

    companion object {
        private val sViewIds: SparseIntArray = SparseIntArray()

        init {
            sViewIds.put(R.id.footer_bg, 7)
        }
    }
}
