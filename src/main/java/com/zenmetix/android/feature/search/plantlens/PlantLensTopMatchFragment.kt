package com.zenmetix.android.feature.search.plantlens

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.compose.BackHandler
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.text.ClickableText
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Divider
import androidx.compose.material.IconButton
import androidx.compose.material.Scaffold
import androidx.compose.material.Surface
import androidx.compose.material.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.text.withStyle
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.NavHostController
import androidx.navigation.NavType
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import androidx.navigation.compose.currentBackStackEntryAsState
import androidx.navigation.compose.rememberNavController
import androidx.navigation.fragment.findNavController
import androidx.navigation.navArgument
import com.zenmetix.android.R
import com.zenmetix.android.core.compose.AppTheme
import com.zenmetix.android.core.dagger.Injectable
import com.zenmetix.android.core.ktx.navigateSafe
import com.zenmetix.android.feature.search.plantlens.uimodels.PlantDetailsUIModel
import com.zenmetix.android.feature.search.plantlens.uimodels.ShopButtonUIState
import com.zenmetix.android.feature.search.plantlens.viewmodel.PlantLensViewModel
import com.zenmetix.android.feature.search.plantlens.views.composables.PlantCareDetailsComposable
import com.zenmetix.android.feature.search.plantlens.views.composables.PlantLensFlowEventHandlerComposable
import com.zenmetix.android.feature.search.plantlens.views.composables.PlantOtherMatchesComposable
import com.zenmetix.android.feature.search.plantlens.views.composables.PlantTopMatchComposable
import com.zenmetix.android.feature.search.plantlens.views.composables.PlantTopMatchErrorComposable
import com.zenmetix.blueprint.compose.component.button.BPButton
import com.zenmetix.blueprint.compose.component.button.ButtonContentUiModel
import com.zenmetix.blueprint.compose.component.button.ButtonType
import com.zenmetix.blueprint.compose.fundamental.BPColor
import com.zenmetix.blueprint.compose.fundamental.BPFont
import com.zenmetix.blueprint.compose.fundamental.BPSize
import javax.inject.Inject

class PlantLensTopMatchFragment : Fragment(), Injectable {

    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    /**
     * Scoped to the activity, so every fragment in this activity that asks for PlantLensViewModel
     * gets this same instance and its selected index and state.
     */
    private val plantLensViewModel by lazy {
        ViewModelProvider(requireActivity(), viewModelFactory).get(PlantLensViewModel::class.java)
    }

    companion object {
        const val DEFAULT_MATCH_INDEX = 0
        private const val TOP_MATCHING_PLANT = "top_matching_plant"
        private const val OTHER_MATCHING_PLANT = "other_matching_plant"
    }

    @Composable
    private fun ComposeNavigationHostForPlant(
        navCon: NavHostController,
        plantDetailsModel: PlantDetailsUIModel,
    ) {
        NavHost(navController = navCon, startDestination = TOP_MATCHING_PLANT) {
            composable(TOP_MATCHING_PLANT) {
                Column(
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.CenterHorizontally,
                ) {
                    // The first entry of plantUIModel is treated as the top match. The other
                    // candidates come from otherPlantImages.
                    val model = plantDetailsModel.plantUIModel?.get(0)
                    PlantTopMatchComposable(model, true)
                    PlantCareDetailsComposable(model)
                    plantDetailsModel.otherPlantImages?.let {
                        // The divider and the other-matches list are shown only when at least one
                        // other match exists.
                        if (plantDetailsModel.otherPlantImages.isNotEmpty()) {
                            Divider(modifier = Modifier.padding(BPSize.dividerPadding))
                            PlantOtherMatchesComposable(
                                it,
                            ) { selectedIndex ->
                                viewModel.selectPlant(selectedIndex)
                                viewModel.navigator(PlantLensNavigationEvent.NavigateToOtherMatch(selectedIndex))
                            }
                        }
                    }
                    GetCreditString(requireContext(), plantDetailsModel?.plantUIModel?.firstOrNull()?.license)
                }
                // On the top-match route, back closes the whole activity instead of popping within
                // this nav graph.
                BackHandler {
                    requireActivity().finish()
                }
            }
            // Route pattern for a selected other match. The index is passed as an Int query
            // argument and must match the string built in NavigationEventHandler.
            composable("$OTHER_MATCHING_PLANT?index={index}",
                arguments = listOf(navArgument("index") { type = NavType.IntType })) { curStack ->
                val index: Int? = curStack.arguments?.getInt("index")
                // Details are drawn only when the index argument could be read from the back stack
                // entry.
                index?.let {
                    Column(
                        verticalArrangement = Arrangement.Top,
                        horizontalAlignment = Alignment.CenterHorizontally,
                    ) {
                        CreatePlantDetails(plantDetailsModel, index)
                    }
                }
                BackHandler {
                    // Popping up to the graph id inclusively clears the whole back stack. The top
                    // match then becomes the only entry, rather than being stacked on the
                    // other-match screen.
                    navCon.navigate(TOP_MATCHING_PLANT){
                        popUpTo(navCon.graph.id){
                            inclusive = true
                        }
                    }
                    // Resets the shared selection to the top match, so it agrees with the screen
                    // now shown.
                    viewModel.selectPlant(DEFAULT_MATCH_INDEX)
                }
            }
        }
    }

    @Composable
    private fun CreatePlantDetails(plantDetailsModel: PlantDetailsUIModel, index: Int) {
        // The index is used directly against otherPlantImages. It is the position chosen in
        // PlantOtherMatchesComposable.
        PlantTopMatchComposable(
            plantDetailsModel.otherPlantImages?.get(index)?.plantUIModel,
            false)
        PlantCareDetailsComposable(
            plantDetailsModel.otherPlantImages?.get(index)?.plantUIModel)
        Spacer(modifier = Modifier.padding(top = BPSize.sectionSpacing))
        GetCreditString(requireContext(), plantDetailsModel?.otherPlantImages?.get(index)?.license)
    }

    @Composable
    private fun MyPlantTopMatchScreen() {
        val navCon = rememberNavController()
        // Each state flow is collected so the screen recomposes whenever the view model publishes
        // new plant details, button or shop state.
        val plantDetails by viewModel.plantDetails.collectAsState()
        val shopButtonUIState by viewModel.shopButton.collectAsState()
        val shopProductsState by viewModel.shopProducts.collectAsState()
        val errorState: Boolean = shopProductsState.isShopPlantError

        Scaffold(topBar = { TopBar(navCon) }, bottomBar = { ShopPlantsButton(shopButtonUIState) }) {
            Surface(
                modifier = Modifier
                    .padding(it)
                    .verticalScroll(rememberScrollState()),
                color = BPColor.Backgrounds.primary,
            ) {
                Column(
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.CenterHorizontally,
                ) {
                    // The shop error message is drawn above the plant details instead of replacing
                    // them, so the match stays visible.
                    if (errorState) {
                        DisplayShopPlantErrorMessage()
                    }
                    ComposeNavigationHostForPlant(navCon, plantDetails)
                }
                // Navigation events are handled inside the same composition that owns navCon, so
                // in-graph routes can be pushed on it.
                NavigationEventHandler(navCon)
            }
        }
    }

    @Composable
    private fun NavigationEventHandler(navHostController: NavHostController) {
        PlantLensFlowEventHandlerComposable(
            flow = viewModel.navigationFlow
        ) { navigationEvent ->

            when (navigationEvent) {
                is PlantLensNavigationEvent.NavigateToTopMatch -> {
                    navHostController.navigate(TOP_MATCHING_PLANT)
                }
                is PlantLensNavigationEvent.NavigateToOtherMatch -> {
                    // Builds the route in the "$OTHER_MATCHING_PLANT?index=" form that the
                    // composable destination declares.
                    navHostController.navigate("$OTHER_MATCHING_PLANT?index=${navigationEvent.imageSelection}")
                }
                is PlantLensNavigationEvent.NavigateToShopProductsFragment -> {
                    // Leaves the compose graph for the fragment-level nav graph. The source id
                    // ties the move to this fragment being the current destination.
                    findNavController().navigateSafe(
                        sourceFragmentId = R.id.plantLensTopMatchFragment,
                        destinationFragmentId = R.id.plantLensShopProductsFragment,
                        bundle = null
                    )
                }
                is PlantLensNavigationEvent.NoOmniIDMatch -> {
                    // Runs only while the fragment still has a context. Opens the plant category
                    // listing when the shop lookup finds no omni id match.
                    context?.let {
                        PlantLensFragment.openPlantCategory(
                            it,
                            it.getString(R.string.shop_plants_bulbs_and_seeds),
                            view
                        )
                    }
                }
            }
        }
    }

    @Composable
    private fun ShopPlantsButton(shopButtonUIState: ShopButtonUIState?) {
        Divider(color = BPColor.Separators.divider, thickness = BPSize.dividerThickness)
        BPButton(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = BPSize.standardPadding, vertical = BPSize.buttonVerticalPadding),
            type = ButtonType.FILLED,
            onClick = {
                viewModel.getPlantList(shopButtonUIState?.ominiItemIds)
            },
            content = ButtonContentUiModel(text = shopButtonUIState?.shopButtonRes?.let { stringResource(it) })
        )
    }

    @Composable
    private fun DisplayShopPlantErrorMessage() {
        PlantTopMatchErrorComposable(stringResource(id = R.string.we_couldnot_find_match),
            stringResource(id = R.string.search_for_different_photo))
    }

    /**
     * Short alias used throughout the composables.
     */
    private val viewModel get() = plantLensViewModel

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View = ComposeView(requireContext()).apply {
        // The UI is built entirely in Compose inside a ComposeView, with no XML layout.
        setContent {
            AppTheme {
                MyPlantTopMatchScreen()
            }
        }
    }

    @Composable
    private fun GetCreditString(context: Context, license: String?) {

        // The license text may carry a "[label](url)" link; the label is shown underlined and opens the url
        val annotatedString =
            if (license != null) {
                // The link is found by the first "[" and the first "]" in the license text. The
                // "(" search starts at the "]", so a parenthesis earlier in the text is not taken
                // for the url.
                val beforeBracket = license.indexOf("[")
                val afterBracket = license.indexOf("]")
                val beforeParentheses = license.indexOf("(", afterBracket)
                val afterParentheses = license.indexOf(")", beforeParentheses)

                // All four delimiters must be present, or the whole license is shown as plain text
                // with no link. For example, "Photo by A [CC BY](u) edited" gives the prefix
                // "Photo by A ", the label "CC BY", the url "u" and the tail " edited".
                if (beforeBracket != -1 && afterBracket != -1 &&
                    beforeParentheses != -1 && afterParentheses != -1)
                {

                    val actualLicense = license.substring(0, beforeBracket)
                    val text = license.substring(beforeBracket + 1, afterBracket)
                    val licenseUrl = license.substring(beforeParentheses + 1, afterParentheses)
                    val extra = license.substring(afterParentheses + 1)

                    buildAnnotatedString {
                        append(actualLicense)
                        // The URL annotation opens before the styled label and is popped after it.
                        // Only the label's character offsets carry the url, so a tap on the prefix
                        // or the tail does nothing.
                        pushStringAnnotation("URL",
                            licenseUrl)

                        withStyle(
                            SpanStyle(
                                color = BPColor.Constant.primary,
                                textDecoration = TextDecoration.Underline
                            )
                        ) {
                            append(text)
                        }
                        this.pop()
                        append(extra)
                    }
                } else {
                    AnnotatedString(license)
                }
            } else {
                // A null license renders as empty text, so the credit line and its spacing are
                // still laid out.
                AnnotatedString("")
            }
        val textStyle = BPFont.caption.copy(
            color = BPColor.Labels.secondary,
            textAlign = TextAlign.Center
        )
        Box(
            modifier = Modifier.fillMaxWidth(),
            contentAlignment = Alignment.Center,
        ) {
            // A tap looks up the "URL" annotation at the tapped offset. Only a non-empty url
            // starts a view intent.
            ClickableText(
                text = annotatedString,
                style = textStyle,
                modifier = Modifier
                    .fillMaxWidth()
                    .align(Alignment.Center),
                onClick = { offset ->
                    try
                    {
                        annotatedString.getStringAnnotations(
                            "URL", offset,
                            offset
                        ).firstOrNull()?.let { pdpUrl ->
                            if (pdpUrl.item.isNotEmpty()) {
                                val intent = Intent(
                                    Intent.ACTION_VIEW,
                                    Uri.parse(pdpUrl.item)
                                )
                                context.startActivity(intent)
                            }
                        }
                    } catch (e: Exception) {
                        e.message
                    }
                },
            )
        }
        Spacer(modifier = Modifier.padding(bottom = BPSize.standardPadding))
    }

    @Composable
    fun TopBar(navCon: NavHostController) {
        TopAppBar(title = { PlantLensTopMatchFragmentComposables.titleLambda() },
            navigationIcon = {
                val navBackStackEntry by navCon.currentBackStackEntryAsState()
                if(navBackStackEntry?.destination?.route != TOP_MATCHING_PLANT) {
                    IconButton(onClick = {
                        navCon.navigate(TOP_MATCHING_PLANT){
                            popUpTo(navCon.graph.id){
                                inclusive = true
                            }
                        }
                        viewModel.selectPlant(DEFAULT_MATCH_INDEX)
                    }) {
                        PlantLensTopMatchFragmentComposables.backIconLambda()
                    }
                }
            },
            actions = {
                IconButton(onClick = {
                    requireActivity().finish()
                }) {
                    PlantLensTopMatchFragmentComposables.closeIconLambda()
                }
            },
            backgroundColor = BPColor.Constant.primary,
            contentColor = BPColor.Constant.onPrimary)
    }
}
