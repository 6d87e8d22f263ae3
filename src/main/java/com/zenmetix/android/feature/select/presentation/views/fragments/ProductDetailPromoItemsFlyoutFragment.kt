package com.zenmetix.android.feature.select.presentation.views.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import coil3.SingletonImageLoader
import coil3.asDrawable
import coil3.request.ImageRequest
import coil3.request.target
import coil3.request.transformations
import coil3.size.Scale
import coil3.target.Target
import coil3.transform.RoundedCornersTransformation
import com.zenmetix.android.common_components.addtocart.models.client.response.AddToCartResponse
import com.zenmetix.android.common_components.addtocart.models.service.request.FreeGiftItem
import com.zenmetix.android.common_components.addtocart.models.service.request.Promotion
import com.zenmetix.android.common_components.addtocart.viewmodel.AddToCartViewModel
import com.zenmetix.android.core.dagger.Injectable
import com.zenmetix.android.core.presentation.Complete
import com.zenmetix.android.core.presentation.Failure
import com.zenmetix.android.core.presentation.Loading
import com.zenmetix.android.core.presentation.Quit
import com.zenmetix.android.core.presentation.Success
import com.zenmetix.android.core.presentation.Uninitialized
import com.zenmetix.android.core.remote.model.UnauthorizedException
import com.zenmetix.android.core.remote.model.UserForbidden
import com.zenmetix.android.core.utils.AvailabilityType
import com.zenmetix.android.core.utils.FormatUtility
import com.zenmetix.android.core.utils.SignInUtils
import com.zenmetix.android.feature.select.R
import com.zenmetix.android.feature.select.databinding.FragmentProductDetailPromoItemsFlyoutBinding
import com.zenmetix.android.feature.select.presentation.uimodel.productdetail.ProductDetailPromoChildItemUIModel
import com.zenmetix.android.feature.select.presentation.uimodel.productdetail.ProductDetailPromoParentItemUIModel
import com.zenmetix.android.feature.select.presentation.viewmodel.ProductDetailViewModel
import com.zenmetix.android.feature.select.presentation.views.ProductDetailActivity
import com.zenmetix.android.feature.select.presentation.views.adapter.ProductDetailPromoItemsAdapter
import com.zenmetix.android.feature.select.utils.SelectDevlyticsUtil
import javax.inject.Inject

class ProductDetailPromoItemsFlyoutFragment : Fragment(), Injectable, Target {

    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    @Inject
    lateinit var signInUtils: SignInUtils

    private lateinit var binding: FragmentProductDetailPromoItemsFlyoutBinding
    private var cartItemId: String? = null

    private val addToCartViewModel by activityViewModels<AddToCartViewModel>()
    private val productDetailViewModel by activityViewModels<ProductDetailViewModel> { viewModelFactory }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setHasOptionsMenu(true)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        super.onCreateView(inflater, container, savedInstanceState)

        // The argument key must match the one used when this fragment's arguments are built. A
        // missing or mistyped value gives a null model, so every field falls back to its default.
        val parentModel = arguments?.get("ProductDetailPromoParentItemUIModel") as? ProductDetailPromoParentItemUIModel
        val freeGifts = parentModel?.freeGifts ?: emptyList()

        binding = FragmentProductDetailPromoItemsFlyoutBinding.inflate(layoutInflater)

        (activity as? ProductDetailActivity)?.updateToolbar(true, null, false, R.drawable.v3_ds_ic_close, parentModel?.title ?: "Select Your Free Gift")

        binding.qtyStepper.setAvailability(AvailabilityType.AVAILABLE, null, null, false)
        bindAddToCart(parentModel, null)

        // The quantity presets the stepper and is also shown as the subtitle text.
        parentModel?.quantity?.let {
            binding.qtyStepper.setAddtoCartQtyValue(it)
            binding.qtyStepper.refresh()

            binding.subtitleText.text = it.toString()
            binding.subtitleText.visibility = View.VISIBLE
        }

        // The observer is tied to the view lifecycle, so it stops when the view is destroyed even
        // though the view model outlives it.
        addToCartViewModel.responseLiveData?.observe(viewLifecycleOwner, Observer {
            when (it) {
                is Success -> {
                    productDetailViewModel.onAddedToCart()

                    val responseModel = it.data as AddToCartResponse
                    // Keep the returned cart item id so later gift picks send it through
                    // setCartItemId in bindAddToCart.
                    cartItemId = responseModel.cartItemId
                    // The shared activity-scoped response is cleared once it has been read here.
                    addToCartViewModel.reset()
                    findNavController().popBackStack()
                }
                is Failure -> {
                    // Only unauthorized and forbidden errors are acted on. They are logged and
                    // followed by a sign-in prompt, and any other failure leaves the screen
                    // unchanged.
                    when (it.throwable) {
                        is UnauthorizedException, is UserForbidden -> {
                            SelectDevlyticsUtil.logEvent(
                                error_message = "${it.throwable}",
                                error_type = "product_details_add_to_cart_failure",
                                error_key = "product_details_add_to_cart_",
                                item_id = parentModel?.productId,
                            )
                            // The sign-in prompt is skipped when the fragment is no longer
                            // attached to an activity.
                            activity?.let {
                                signInUtils.promptSignIn(
                                    activity = it,
                                    screenSource = TAG
                                )
                            }
                        }
                    }
                }
                is Complete, is Loading, is Uninitialized -> {}
                is Quit -> {}
            }
        })

        binding.itemsList.run {
            layoutManager = LinearLayoutManager(context)
            // Each gift row tap rebinds the stepper with that gift as the promotion's free item.
            adapter = ProductDetailPromoItemsAdapter {
                bindAddToCart(parentModel, it)
            }
        }
        binding.originalPriceText.text = getString(R.string.free)

        parentModel?.imageUrl?.let { imageUrl ->
            context?.let {
                if (imageUrl.isNotBlank()) {
                    SingletonImageLoader
                        .get(it)
                        .enqueue(ImageRequest.Builder(it)
                            .data(imageUrl)
                            .scale(Scale.FIT)
                            .target(binding.badgeImage)
                            .target(this)
                            .transformations(RoundedCornersTransformation(50f))
                            .build()
                        )
                } else {
                    // A blank URL takes the same fallback path as a failed load, so the
                    // placeholder image shows and the subtitle is hidden.
                    onError(null)
                }
            }
        }

        (binding.itemsList.adapter as ProductDetailPromoItemsAdapter).run {
            // With no parent model the list is shown empty.
            promoItems = freeGifts
            notifyDataSetChanged()
        }

        binding.titleText.text = binding.root.context.getString(R.string.labelModelProductDetails)
        binding.priceText.text = parentModel?.price?.let {
            binding.root.context.getString(R.string.label_item_price, FormatUtility.formatPrice(it, FormatUtility.PRICE_FORMAT))
        }
        binding.nameText.text = parentModel?.subtitle

        return binding.root
    }

    /**
     * On a successful load the product image and subtitle show and the placeholder is hidden.
     */
    override fun onSuccess(result: coil3.Image) {
        binding.badgeImage.setImageDrawable(result.asDrawable(binding.badgeImage.resources))
        binding.badgeImage.visibility = View.VISIBLE
        binding.subtitleText.visibility = View.VISIBLE
        binding.itemImage.visibility = View.GONE
    }

    /**
     * This is the inverse of onSuccess. It is also called directly for blank URLs, with a null
     * error.
     */
    override fun onError(error: coil3.Image?) {
        binding.badgeImage.visibility = View.GONE
        binding.subtitleText.visibility = View.GONE
        binding.itemImage.visibility = View.VISIBLE
    }

    private fun bindAddToCart(parentModel: ProductDetailPromoParentItemUIModel?, childModel: ProductDetailPromoChildItemUIModel?) {
        // Update the qty stepper item pricing information
        val productDetails = productDetailViewModel.productDetailUIModel

        binding.qtyStepper.run {
            // Product Information
            setItemPrice(productDetails?.price)
            setItemFields(productDetails?.itemName, productDetails?.itemType, productDetails?.itemId)

            // A promotion is attached only once a gift row has been picked. The first call passes
            // a null child, so it sets only product pricing and the quantity range.
            if (childModel != null) {
                // Promotional Information
                setCartItemId(cartItemId)
                promotions = listOf(
                    Promotion(promotionId = parentModel?.promotionId ?: "", freeGiftItems = listOf(FreeGiftItem(quantity = parentModel?.quantity ?: 1, itemId = childModel.giftId ?: "")))
                )
            }

            productDetails?.let {
                // The parent quantity becomes the stepper's starting value and falls back to 0.
                // Nothing is set when the view model has no product details.
                setQuantityRange(it.minQty, it.maxQty, parentModel?.quantity ?: 0,  it.limit, it.increment)
            }
        }
    }

    companion object {
        val TAG = ProductDetailPromoItemsFlyoutFragment::class.java.simpleName
    }

}
