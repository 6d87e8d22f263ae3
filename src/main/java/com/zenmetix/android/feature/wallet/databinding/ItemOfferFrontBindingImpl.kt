package com.zenmetix.android.feature.wallet.databinding

import android.text.SpannableString
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.util.SparseIntArray
import android.view.View
import android.widget.ImageView
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.text.HtmlCompat
import androidx.databinding.DataBindingComponent
import androidx.databinding.ViewDataBinding
import androidx.databinding.adapters.TextViewBindingAdapter
import androidx.lifecycle.LifecycleOwner
import com.zenmetix.android.core.utils.BindingUtil
import com.zenmetix.android.feature.wallet.BR
import com.zenmetix.android.feature.wallet.R
import com.zenmetix.android.feature.wallet.generated.callback.OnClickListener
import com.zenmetix.android.feature.wallet.offers.views.OfferCardListItem

/**
 * Binds the front face of an offer card, with an included CTA binding. Dirty bits: 0x1 CTA binding
 * changed, 0x2 details trigger, 0x4 item, 0x8 flip trigger, 0x10 first bind.
 */
class ItemOfferFrontBindingImpl private constructor(
    component: DataBindingComponent?,
    view: View,
    os: Array<Any?>
) : ItemOfferFrontBinding(
    component,
    view,
    1,
    os[3] as ImageView?,
    os[7] as AppCompatImageView?,
    os[6] as ItemOfferCtaBinding?,
    os[2] as AppCompatTextView?,
    os[1] as AppCompatTextView?,
    os[5] as AppCompatTextView?,
    os[4] as AppCompatTextView?
),
    OnClickListener.Listener {
    private var mDirtyFlags: Long
    private val rootLayout: ConstraintLayout
    private val clickListener: OnClickListener

    constructor(component: DataBindingComponent?, view: View) : this(
        component, view, ViewDataBinding.mapBindings(component, view, 8, sIncludes, sViewIds)
    )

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
        synchronized(this) { mDirtyFlags = mDirtyFlags or 0x8 }
        notifyPropertyChanged(6)
        requestRebind()
    }

    override fun setDetailsTrigger(newVal: View?) {
        this.mDetailsTrigger = newVal
        synchronized(this) { mDirtyFlags = mDirtyFlags or 0x2 }
        notifyPropertyChanged(20)
        requestRebind()
    }

    override fun setItem(item: OfferCardListItem?) {
        this.mItem = item
        synchronized(this) { mDirtyFlags = mDirtyFlags or 0x4 }
        notifyPropertyChanged(54)
        requestRebind()
    }

    override fun onClick(sourceId: Int, callbackArg_0: View?) {
        val item = mItem
        item?.termsAndConditionsListener?.invoke()
    }

    override fun executeBindings() {
        var dirtyFlags: Long
        synchronized(this) {
            dirtyFlags = mDirtyFlags
            mDirtyFlags = 0
        }

        val detailsTriggerView = mDetailsTrigger
        val item = mItem
        val flipTriggerView = mFlipTrigger

        var isLoyaltyOffer = false
        var offerTitle: String? = null
        var offerTerms: SpannableString? = null
        var offerDesc: SpannableString? = null
        var expiration: String? = null
        var visibilty = 0

        // 0x14 is 0x10 | 0x4, so these run on the first bind or when the item changes.
        if (dirtyFlags and 0x14L != 0L) {
            if (item != null) {
                isLoyaltyOffer = item.isLoyaltyOffer
                val context = root.context
                offerDesc = SpannableString(
                    HtmlCompat.fromHtml(
                        item.offerDesc,
                        HtmlCompat.FROM_HTML_MODE_LEGACY
                    )
                )
                // The span covers the whole description, 0 to its length, in one colour.
                // INCLUSIVE_INCLUSIVE stretches the colour over text added at either end.
                offerDesc.setSpan(
                    ForegroundColorSpan(ContextCompat.getColor(context, R.color.offer_description_text)),
                    0,
                    offerDesc.length,
                    Spanned.SPAN_INCLUSIVE_INCLUSIVE
                )
                offerTitle = item.offerTitle
                visibilty = item.statusVisibility
                offerTerms = item.buildTermsText(root.context)
                expiration = item.expiration
            }
            // Runs even when item is null, in which case the format gets a null argument.
            expiration =
                subtitleView.resources.getString(R.string.offer_expires_mask, expiration)
        }

        if (dirtyFlags and 0x14L != 0L) {
            BindingUtil.setVisible(logoView, isLoyaltyOffer)
            BindingUtil.setStatusVisibility(visibilty, rootLayout)
            ctaBinding.setItem(item)
            TextViewBindingAdapter.setText(titleView, offerDesc)
            TextViewBindingAdapter.setText(priceView, offerTitle)
            TextViewBindingAdapter.setText(subtitleView, expiration)
            TextViewBindingAdapter.setText(expiryView, offerTerms)
        }
        // 0x18 means first bind or a new flip trigger. Each trigger is passed to the CTA binding
        // only when it or the first bind is dirty.
        if (dirtyFlags and 0x18L != 0L) {
            ctaBinding.setSourceView(flipTriggerView)
        }
        // 0x12 means first bind or a new details trigger.
        if (dirtyFlags and 0x12L != 0L) {
            ctaBinding.setTargetView(detailsTriggerView)
        }
        // 0x10 is only set by n(), so this runs on the first bind
        if (dirtyFlags and 0x10L != 0L) {
            BindingUtil.setupTextView(titleView)
            expiryView.setOnClickListener(clickListener)
        }
        // Always runs the included binding's pending work after this one, whatever the flags.
        executeBindingsOn(ctaBinding)
    }

    /**
     * Also reports pending work in the included CTA binding, so a parent rebinds when only the CTA
     * is dirty.
     */
    override fun hasPendingBindings(): Boolean {
        synchronized(this) {
            if (mDirtyFlags != 0L) {
                return true
            }
        }
        return if (ctaBinding.hasPendingBindings()) return true else false
    }

    /**
     * Resets the included binding as well, so both do a full first bind.
     */
    override fun invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0x10
        }
        ctaBinding.invalidateAll()
        requestRebind()
    }

    override fun onFieldChange(localFieldId: Int, observable: Any?, fieldId: Int): Boolean {
        when (localFieldId) {
            // Local field 0 is the included CTA binding, the one observed field declared in the
            // superclass call.
            0 -> return onChangeCtaBinding(observable as ItemOfferCtaBinding?, fieldId)
        }
        return false
    }

    private fun onChangeCtaBinding(CtaBinding: ItemOfferCtaBinding?, fieldId: Int): Boolean {
        // Only a whole-binding change counts; other field ids are ignored and return false.
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags = mDirtyFlags or 0x1L
            }
            return true
        }
        return false
    }

    /**
     * Passes the lifecycle owner down so the included binding follows the same lifecycle.
     */
    override fun setLifecycleOwner(owner: LifecycleOwner?) {
        super.setLifecycleOwner(owner)
        ctaBinding.setLifecycleOwner(owner)
    }

    protected companion object {
        private val sIncludes: ViewDataBinding.IncludedLayouts = ViewDataBinding.IncludedLayouts(8)
        private val sViewIds: SparseIntArray = SparseIntArray()

        init {
            // Slot 6 of the root is filled by the item_offer_cta layout, which matches os[6] in
            // the constructor.
            sIncludes.setIncludes(0, arrayOf("item_offer_cta"), intArrayOf(6), intArrayOf(R.layout.item_offer_cta))
            sViewIds.put(R.id.offer_logo, 7)
        }
    }

    init {
        logoView.tag = null
        rootLayout = os[0] as ConstraintLayout
        rootLayout.tag = null
        // Registers the CTA as a child so its invalidations reach this binding.
        setContainedBinding(ctaBinding)
        titleView.tag = null
        priceView.tag = null
        subtitleView.tag = null
        expiryView.tag = null
        setRootTag(view)
        clickListener = OnClickListener(this, 1)
        // As in the back card, every bit is set and then narrowed by n() to the first-bind bit,
        // 0x10.
        mDirtyFlags = -0x1
        invalidateAll()
    }
}
