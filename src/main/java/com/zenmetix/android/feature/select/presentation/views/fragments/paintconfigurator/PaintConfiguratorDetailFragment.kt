package com.zenmetix.android.feature.select.presentation.views.fragments.paintconfigurator

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import com.google.android.material.snackbar.Snackbar
import com.zenmetix.android.common_components.addtocart.models.client.response.AddToCartResponse
import com.zenmetix.android.common_components.addtocart.viewmodel.AddToCartViewModel
import com.zenmetix.android.core.dagger.Injectable
import com.zenmetix.android.core.dagger.presentation.GenericViewModelStateFactory
import com.zenmetix.android.core.paintconfigurator.PaintConfiguratorDetailRequest
import com.zenmetix.android.core.presentation.Complete
import com.zenmetix.android.core.presentation.Failure
import com.zenmetix.android.core.presentation.Loading
import com.zenmetix.android.core.presentation.Quit
import com.zenmetix.android.core.presentation.Success
import com.zenmetix.android.core.presentation.Uninitialized
import com.zenmetix.android.core.remote.model.UnauthorizedException
import com.zenmetix.android.core.remote.model.UserForbidden
import com.zenmetix.android.core.utils.AvailabilityType
import com.zenmetix.android.core.utils.SignInUtils
import com.zenmetix.android.feature.select.R
import com.zenmetix.android.feature.select.databinding.FragmentPaintConfiguratorDetailBinding
import com.zenmetix.android.feature.select.presentation.views.common.paintconfigurator.PaintConfiguratorDetailViewHolderItem
import com.zenmetix.android.feature.select.presentation.viewmodel.paintconfigurator.PaintConfiguratorViewModel
import com.zenmetix.android.feature.select.presentation.views.PaintConfiguratorActivity
import com.zenmetix.android.feature.select.presentation.views.adapter.PaintConfiguratorDetailAdapter
import com.zenmetix.android.feature.select.utils.PaintConfiguratorNavigationEvent
import com.zenmetix.android.feature.select.utils.SelectDevlyticsUtil
import javax.inject.Inject

class PaintConfiguratorDetailFragment : Fragment(), Injectable {
  @Inject
  lateinit var viewModelFactory: PaintConfiguratorViewModel.Factory

  @Inject
  lateinit var signInUtils: SignInUtils

  private lateinit var binding: FragmentPaintConfiguratorDetailBinding
  private lateinit var paintConfiguratorDetailRequest: PaintConfiguratorDetailRequest

  /**
   * Both view models are scoped to the activity, so cart responses and configurator state are
   * shared with other fragments of the same activity rather than reset with this fragment.
   */
  private val addToCartViewModel: AddToCartViewModel by activityViewModels()
  /**
   * The factory receives this fragment's arguments, so the activity-scoped view model is built
   * from whichever fragment first requests it.
   */
  private val paintConfiguratorViewModel: PaintConfiguratorViewModel by activityViewModels {
    GenericViewModelStateFactory(
      viewModelFactory,
      this@PaintConfiguratorDetailFragment, arguments
    )
  }

  companion object {
    @JvmStatic
    private val TAG = PaintConfiguratorDetailFragment::class.java.simpleName
  }

  override fun onCreateView(
    inflater: LayoutInflater, container: ViewGroup?,
    savedInstanceState: Bundle?
  ): View {
    super.onCreateView(inflater, container, savedInstanceState)
    binding = FragmentPaintConfiguratorDetailBinding.inflate(inflater, container)
    with(binding) {
      val recyclerView = binding.recyclerView
      val progressBar = binding.searchProgressBar
      recyclerView.layoutManager = LinearLayoutManager(recyclerView.context)
      recyclerView.adapter = PaintConfiguratorDetailAdapter()
      // The stepper starts as available; the Success branch may replace this with the brand
      // availability flag.
      qtyStepper.setupAvailability(
        AvailabilityType.AVAILABLE,
        getString(R.string.add_to_cart_currently_unavailable),
        null,
        false
      )
      // This cast throws if the fragment is hosted by any other activity.
      val parentActivity = activity as PaintConfiguratorActivity
      parentActivity.updateToolbar(
        true,
          R.string.paint_configurator_title, showSecondImage = false, secondImage = R.drawable.ic_close_dialog
      )

      // The request is read only when the argument is present; paintConfiguratorDetailRequest
      // stays uninitialized otherwise, so the Success branch below, which reads it for the config
      // attributes, depends on this argument having been supplied.
      if (arguments != null && arguments?.get("paintConfigSelectModel") != null) {
        paintConfiguratorDetailRequest =
          arguments?.get("paintConfigSelectModel") as PaintConfiguratorDetailRequest
        paintConfiguratorViewModel.getPaintConfiguratorDetails(paintConfiguratorDetailRequest)
      }

      paintConfiguratorViewModel.detailStateLiveData.observe(
        viewLifecycleOwner,
        { resourceState ->
          when (resourceState) {
            is Success<*> -> {
              progressBar.hide()
              // The stepper becomes visible only after detail rows load successfully.
              binding.qtyStepper.visibility = View.VISIBLE
              // A copy: the view model rebuilds the list it posts on its own thread while the list lays out.
              (recyclerView.adapter as PaintConfiguratorDetailAdapter).apply { items = (resourceState.data as List<PaintConfiguratorDetailViewHolderItem>).toList() }.notifyDataSetChanged()
              val paintConfiguratorAddToCartModel =
                paintConfiguratorViewModel.addToCartModel
              qtyStepper.setItemPrice(paintConfiguratorAddToCartModel?.itemPrice)
              paintConfiguratorAddToCartModel?.storeId?.let { qtyStepper.setStoreId(it) }
              paintConfiguratorAddToCartModel?.storeName?.let { qtyStepper.setStoreName(it) }
              qtyStepper.setItemId(paintConfiguratorAddToCartModel?.omniItemId)
              // Quantity limits are applied only when an add-to-cart model exists; the argument 1
              // is passed in the third position in every call.
              if (paintConfiguratorAddToCartModel != null) {
                qtyStepper.setQuantityLimits(
                  paintConfiguratorAddToCartModel.mulQty,
                  paintConfiguratorAddToCartModel.minQty,
                  1,
                  paintConfiguratorAddToCartModel.totalAvailableQuantity,
                  paintConfiguratorAddToCartModel.maxPurchaseQty
                )
              }

              // Availability is overridden only when the brand flag is known; otherwise the
              // AVAILABLE state set during view creation stays.
              paintConfiguratorAddToCartModel?.isBrandAvailable?.let {
                qtyStepper.setAvailability(
                  it
                )
              }

              val params = HashMap<String, String>()
              // Missing item id or RGB value is sent as an empty string so every key in the
              // attribute map is always present.
              params["productID"] = paintConfiguratorAddToCartModel?.omniItemId ?: ""
              params["RGB"] = paintConfiguratorDetailRequest.colorRGB ?: ""
              params["colorName"] = paintConfiguratorDetailRequest.colorName
              params["colorNumber"] = paintConfiguratorDetailRequest.colorNumber
              params["location"] = paintConfiguratorDetailRequest.typeValue ?: ""
              params["sheen"] = paintConfiguratorDetailRequest.sheenValue ?: ""
              params["size"] = paintConfiguratorDetailRequest.sizeValue ?: ""
              qtyStepper.setItemConfigAttributes(params)
            }
            is Failure<*> -> {
              progressBar.hide()
              // Any failure to load the details shows the same long snackbar and leaves the list
              // as it was.
              Snackbar.make(root, getString(R.string.add_favorite_failed_message), Snackbar.LENGTH_LONG)
                .show()
            }
            is Loading -> {
              progressBar.show()
            }
            else -> {
            }
          }
        }
      )


      // Observers use the view lifecycle so they are removed with the view and re-registered on
      // each onCreateView.
      addToCartViewModel.getAddToCartResponses().observe(
          viewLifecycleOwner,
          { resourceState ->
            when (resourceState) {
              is Success<*> -> {
                paintConfiguratorViewModel.cartQuantityHelper?.updateCartQuantity()
                val atcResponse = resourceState.data as AddToCartResponse
                val quantity = atcResponse.quantity
                val price = atcResponse.productPrice
                val attributes = atcResponse.attributes
                // The alternate item id is used only when itemId is null; tracking is skipped
                // entirely if quantity, price, attributes or both ids are missing.
                val omniItemId = atcResponse.itemId ?: atcResponse.alternateItemId
                if (quantity != null && price != null && attributes != null && omniItemId != null) {
                  paintConfiguratorViewModel.trackPaintConfigurationAddToCart(omniItemId, quantity, price, attributes)
                  paintConfiguratorViewModel.trackAddToCart(omniItemId, quantity, price, attributes, false, "")
                  // Each related item is tracked only when its id, quantity and total price are
                  // all present; others are skipped silently.
                  atcResponse.rtiItemInfos?.forEach { rtiItemInfo ->
                    val rtiOmniItemId = rtiItemInfo.productInfo?.omniItemId
                    val rtiQuantity = rtiItemInfo.quantity
                    val rtiPrice = rtiItemInfo.itemSummary?.totalPrice
                    if (rtiOmniItemId != null && rtiQuantity != null && rtiPrice != null) {
                      // Related items are tracked with the parent's attributes and flagged true,
                      // with an id built as "itemNumber-vendor-model"; a null part is formatted as
                      // the text "null".
                      paintConfiguratorViewModel.trackAddToCart(rtiOmniItemId, rtiQuantity, rtiPrice, attributes, true, String.format("%s-%s-%s", rtiItemInfo.productInfo?.itemNumber, rtiItemInfo.productInfo?.vendor, rtiItemInfo.productInfo?.model))
                    }
                  }
                }
                // Background states are reset before navigating up so an activity-scoped Success
                // is not replayed to the next observer of the add-to-cart responses.
                addToCartViewModel.resetBackgroundStates()
                findNavController().navigateUp()
              }

              is Failure<*> -> {
                resourceState.throwable.let {
                  // Only authorization failures are logged and lead to sign-in; any other failure
                  // leaves the screen unchanged with no message.
                  if (it is UnauthorizedException || it is UserForbidden) {
                    SelectDevlyticsUtil.logEvent(
                        it.toString(),
                        "paint_configurator_add_to_cart_failure",
                        eventPrefix = "paint_configurator_add_to_cart_"
                    )
                    activity?.let { activity ->
                      signInUtils.launchSignIn(activity, TAG)
                    }
                  }
                }
              }

              is Complete,
              is Loading,
              is Uninitialized,
              is Quit -> {
              }
              else -> {}
            }
          }
      )
      // Page-view and impression tracking run on every view creation, including returning from the
      // back stack.
      paintConfiguratorViewModel.trackPaintConfiguratorDetailPageView()
      paintConfiguratorViewModel.pdpGaugeAnalyticsHelper.trackPaintConfigurationModelImpression()
      paintConfiguratorViewModel.navigationEvent.observe(
        viewLifecycleOwner,
        { event ->
          when (event) {
            is PaintConfiguratorNavigationEvent.NavigateToCart -> {
            }

            is PaintConfiguratorNavigationEvent.NavigateToSearchScreen -> {
            }

            is PaintConfiguratorNavigationEvent.NavigateToPaintConfiguratorDetailScreen -> {
            }

            is PaintConfiguratorNavigationEvent.NavigateToPaintConfiguratorSearchScreen -> {
            }

            is PaintConfiguratorNavigationEvent.NavigateToPaintConfiguratorHelpMeChooseScreen -> {
              // Property, attribute and product id are passed under fixed keys that the
              // destination reads back.
              findNavController().navigate(
                R.id.paintConfiguratorHelpMeChooseFragment,
                bundleOf(
                  "paintConfigPropertyKey" to event.paintConfiguratorProperty,
                  "paintConfigAttributeKey" to event.attributeName,
                  "paintConfigProductIdKey" to event.productId
                )
              )
            }
          }
        }
      )
    }
    // The binding is kept in a field so the observers above can reach the root view after this
    // returns.
    return binding.root
  }
}
