package com.zenmetix.android.feature.select.presentation.views.fragments.paintconfigurator

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.Scaffold
import androidx.compose.material.Text
import androidx.compose.material.TopAppBar
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowBack
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.ComposeView
import androidx.fragment.app.activityViewModels
import androidx.navigation.fragment.NavHostFragment
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.zenmetix.android.core.dagger.Injectable
import com.zenmetix.android.core.dagger.presentation.GenericViewModelStateFactory
import com.zenmetix.android.feature.select.presentation.viewmodel.paintconfigurator.PaintConfiguratorViewModel
import com.zenmetix.android.feature.select.presentation.views.customviews.paintconfigurator.CreateHelpMeChooseSheenUI
import com.zenmetix.android.feature.select.presentation.views.customviews.paintconfigurator.composables.CreateHelpMeChooseBrandUI
import com.zenmetix.android.feature.select.presentation.views.customviews.paintconfigurator.composables.CreateHelpMeChooseLocationUI
import com.zenmetix.android.feature.select.presentation.views.customviews.paintconfigurator.composables.SizeCards
import com.zenmetix.android.feature.select.utils.paintconfigurator.PaintConfiguratorProperty
import com.zenmetix.android.feature.select.utils.paintconfigurator.PaintConfiguratorUtils
import javax.inject.Inject

/**
 * This is a full-height bottom sheet that compares the options for one paint property. Selections
 * are written back into the shared PaintConfiguratorViewModel.
 */
class PaintConfiguratorHelpMeChooseFragment  : BottomSheetDialogFragment() , Injectable {

    @Inject
    lateinit var viewModelFactory: PaintConfiguratorViewModel.Factory
    /**
     * The view model is scoped to the activity, so selections made here are seen by the screen
     * that opened this sheet. The fragment's arguments are handed to the factory as initial state.
     */
    private val viewModel: PaintConfiguratorViewModel by activityViewModels { GenericViewModelStateFactory(viewModelFactory, this, arguments) }
    lateinit var paintConfiguratorProperty: PaintConfiguratorProperty
    lateinit var attributeNameFromPaintConfigDetail: String
    var productId: String? = null

    companion object {}

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        activity
        // The arguments must carry a PaintConfiguratorProperty under this key. If they don't, or
        // if the arguments are null, this cast throws before any view is built.
        paintConfiguratorProperty =  arguments?.get("paintConfigPropertyKey") as PaintConfiguratorProperty
        // An absent key gives an empty string. If there are no arguments at all, the cast of null
        // throws instead.
        attributeNameFromPaintConfigDetail =  arguments?.getString("paintConfigAttributeKey","") as String
        // This is null when there are no arguments and empty when only the key is absent. Only the
        // BRAND branch reads it.
        productId =  arguments?.getString("paintConfigProductIdKey","")
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val composeView =
            ComposeView(requireContext()).apply {
                layoutParams =
                    ViewGroup.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.MATCH_PARENT
                    )
            }
        composeView.setContent {

            Scaffold(
                topBar = {
                    TopAppBar(
                        title = {
                            Text(
                                text = when (paintConfiguratorProperty) {
                                    PaintConfiguratorProperty.TYPE -> "Compare Types"
                                    PaintConfiguratorProperty.SHEEN -> "Compare Sheen"
                                    PaintConfiguratorProperty.BRAND -> "Compare Brands"
                                    PaintConfiguratorProperty.SIZE -> "Coverage Area"
                                },
                                color = Color.Black
                            )
                        },
                        actions = {
                            IconButton(onClick = { NavHostFragment.findNavController(this@PaintConfiguratorHelpMeChooseFragment).navigateUp() }) {
                                Icon(
                                    imageVector = Icons.Default.ArrowBack,
                                    tint = Color.Black,
                                    contentDescription = null
                                )
                            }
                        },
                        backgroundColor = Color.White
                    )
                },
                modifier = Modifier
                    .fillMaxSize(1f),
            ) {
                viewModel.selectedAttributeName.observe(viewLifecycleOwner) {
                    // An empty value is ignored, so the attribute name from the arguments stays in
                    // effect until a real selection arrives.
                    if (it.isNotEmpty()) {
                        attributeNameFromPaintConfigDetail = it
                    }
                }

                // This is an exhaustive when over the enum, as is the title above. A new
                // PaintConfiguratorProperty entry needs a branch in both places.
                when (paintConfiguratorProperty) {
                    PaintConfiguratorProperty.TYPE -> {
                        // The handle call runs inside the composable content, so it re-runs on
                        // every recomposition with the latest attribute name.
                        viewModel.handleTypeAttribute(attributeNameFromPaintConfigDetail)
                        CreateHelpMeChooseLocationUI(
                            items = viewModel.paintConfiguratorLocationState,
                            onCardClick = { paintPaintConfiguratorProperty, attributeName ->
                                viewModel.selectProperty(paintPaintConfiguratorProperty, attributeName)
                                postDelayedRefresh()
                            }
                        )
                    }

                    PaintConfiguratorProperty.SHEEN -> {
                        // Sheen previews are tinted with the currently selected paint color
                        viewModel.handleSheenAttribute(
                            Color(PaintConfiguratorUtils.parseColor(viewModel.selectedPaintColorUIModel.colorRGB)),
                            attributeNameFromPaintConfigDetail
                        )
                        CreateHelpMeChooseSheenUI(
                            list = viewModel.paintConfiguratorSheenState,
                            onCardClick = { paintProperty, attributeName ->
                                viewModel.selectProperty(paintProperty, attributeName)
                                postDelayedRefresh()
                            }
                        )
                    }

                    PaintConfiguratorProperty.BRAND -> {
                        viewModel.handleBrandAttribute(attributeNameFromPaintConfigDetail,productId)
                        CreateHelpMeChooseBrandUI(brandList = viewModel.paintConfiguratorBrandState,
                            onCardClick = { brandModel ->
                                viewModel.paintConfiguratorProducts?.forEach {
                                    // Products are matched by productId alone. If several products
                                    // share one, the last match wins. The variant and the product
                                    // are both set to that same item.
                                    if (it.productInfo?.productId == brandModel.productId) {
                                        viewModel.selectedVariant = it
                                        viewModel.selectedProduct = it
                                    }
                                }
                                postDelayedRefresh()
                            })
                    }

                    PaintConfiguratorProperty.SIZE -> {
                        // Size needs no view model preparation and has no selection callback, so
                        // it never triggers a refresh.
                        SizeCards()
                    }

                }
            }
        }
        return composeView
    }

    // Lets the selection settle before the view model recomputes dependent values
    private fun postDelayedRefresh() {
        // The refresh is posted 200 ms later on the main thread, after the selection callback has
        // returned.
        Handler(Looper.getMainLooper()).postDelayed({
            viewModel.helpMeChooseNeededValuesChange()
        }, 200)
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?
    ) {
        super.onViewCreated(view, savedInstanceState)
        // The parent is the sheet container supplied by BottomSheetDialogFragment.
        // BottomSheetBehavior.from throws if that view's layout params carry no
        // BottomSheetBehavior.
        val parent = (view.parent as View)
        val behavior = BottomSheetBehavior.from(parent)
        behavior.state = BottomSheetBehavior.STATE_EXPANDED
        // A zero peek height together with skipCollapsed means the sheet never rests half open. It
        // goes from expanded straight to hidden.
        behavior.peekHeight = 0
        behavior.skipCollapsed = true
        // Dragging is disabled, so the sheet cannot be swiped down. The back arrow is the in-sheet
        // way to leave.
        behavior.isDraggable = false
    }

}
