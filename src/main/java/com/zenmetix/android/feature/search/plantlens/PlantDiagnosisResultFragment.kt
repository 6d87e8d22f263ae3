package com.zenmetix.android.feature.search.plantlens

import com.zenmetix.android.feature.search.R
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.compose.BackHandler
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material.Divider
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.Scaffold
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.material.TopAppBar
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowBack
import androidx.compose.material.icons.filled.Close
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.res.stringResource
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
import com.zenmetix.android.core.compose.AppTheme
import com.zenmetix.android.core.dagger.Injectable
import com.zenmetix.android.core.ktx.safeNavigate
import com.zenmetix.android.feature.search.plantlens.uimodels.ShopButtonUIState
import com.zenmetix.android.feature.search.plantlens.viewmodel.PlantDiagnosisQuestionsViewModel
import com.zenmetix.android.feature.search.plantlens.views.composables.PlantDiagnosisInstructionComposable
import com.zenmetix.android.feature.search.plantlens.views.composables.PlantDiagnosisSymptomComposable
import com.zenmetix.android.feature.search.plantlens.views.composables.PlantDiagnosisTagComposable
import com.zenmetix.android.feature.search.plantlens.views.composables.PlantDiagnosisTreatmentComposable
import com.zenmetix.android.feature.search.plantlens.views.composables.PlantLensFlowEventHandlerComposable
import com.zenmetix.android.feature.search.plantlens.views.composables.PlantOtherDiagnosisComposable
import com.zenmetix.android.feature.search.plantlens.views.composables.PlantTopDiagnosisComposable
import com.zenmetix.android.feature.search.plantlens.views.composables.PlantaDiagnosisErrorComposable
import com.zenmetix.blueprint.compose.component.button.BPButton
import com.zenmetix.blueprint.compose.component.button.ButtonContentUiModel
import com.zenmetix.blueprint.compose.component.button.ButtonType
import com.zenmetix.blueprint.compose.fundamental.BPColor
import com.zenmetix.blueprint.compose.fundamental.BPSize
import javax.inject.Inject

class PlantDiagnosisResultFragment : Fragment(), Injectable {

    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    /**
     * Scoped to the activity, not the fragment, so the diagnosis questions and this result screen
     * share one instance and its state survives moving between them.
     */
    private val viewModel: PlantDiagnosisQuestionsViewModel by lazy {
        ViewModelProvider(
            requireActivity(),
            viewModelFactory
        ).get(PlantDiagnosisQuestionsViewModel::class.java)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return ComposeView(requireContext()).apply {
            setContent { AppTheme { plantDiagnosisResultScreen() } }
        }
    }

    @Composable
    private fun plantDiagnosisResultScreen() {
        val navController = rememberNavController()
        val uiState = viewModel.uiState.collectAsState().value
        val shopButtonState = viewModel.shopButtonState.collectAsState().value

        Scaffold(
            topBar = { topBar(navController) },
            bottomBar = { shopPlantsButton(shopButtonState) },
            content = {
                Surface(modifier = Modifier.padding(it), color = BPColor.Backgrounds.primary) {
                    Column(
                        verticalArrangement = Arrangement.Top,
                        horizontalAlignment = Alignment.Start
                    ) {
                        uiState.apply {
                            // The error view sits above the nav host rather than replacing it, so
                            // result pages still render beneath it.
                            if (showError) PlantaDiagnosisErrorComposable()
                            composeNavigationHost(navController = navController)
                        }
                    }
                    // Placed outside the Column so event handling is composed once per screen,
                    // independent of which result page is shown.
                    navigationEventHandler(navController = navController)
                }
            }
        )
    }

    @Composable
    private fun shopPlantsButton(shopButtonUiState: ShopButtonUIState?) {
        Divider(color = BPColor.Separators.primary, thickness = BPSize.borderWidth)
        BPButton(
            modifier = Modifier.fillMaxWidth()
                .padding(horizontal = BPSize.horizontalSpacing, vertical = BPSize.verticalSpacing),
            type = ButtonType.FILLED,
            content = ButtonContentUiModel(text = shopButtonUiState?.shopButtonRes?.let {
                stringResource(
                    id = it
                )
            }),
            onClick = { viewModel.fetchShopProducts(shopButtonUiState?.ominiItemIds) }
        )
    }

    @Composable
    private fun navigationEventHandler(navController: NavHostController) {
        PlantLensFlowEventHandlerComposable(viewModel.diagnosisResultEventsFlow) { event ->
            if (event is PlantaDiagnoseResultEvent.NavigateToOtherDiagnosis) {
                // The index travels in the route as a query argument so the destination reads it
                // back from its back stack entry.
                navController.navigate("other_diagnosis?index=${event.index}")
            } else if (event is PlantaDiagnoseResultEvent.NavigateToShopProductsFragment) {
                // safeNavigate is given the current destination id so the action is only taken
                // while this fragment is still the shown destination.
                findNavController().safeNavigate(
                    R.id.plantDiagnosisResultFragment,
                    R.id.actionLensDiagnoseResultToProductGridView,
                    Bundle().apply { putBoolean("is_diagnose_flow", true) }
                )
            } else if (event is PlantaDiagnoseResultEvent.NoOmniIDMatch) {
                // A null context means the fragment is detached, so the fallback to the plant
                // category is skipped.
                context?.let { context ->
                    PlantLensFragment.openPlantCategory(
                        context,
                        context.getString(R.string.shop_plants_bulbs_and_seeds), view
                    )
                }
            }
        }
    }

    @Composable
    private fun composeNavigationHost(navController: NavHostController) {
        NavHost(navController = navController, startDestination = "top_diagnosis") {
            composable(route = "top_diagnosis") {
                diagnosisScreen(index = defaultIndex)
                // Back is consumed on the first result page
                BackHandler {}
            }
            composable(
                route = "other_diagnosis?index={index}",
                arguments = listOf(navArgument("index") { type = NavType.IntType })
            ) { backStackEntry ->
                backStackEntry.arguments?.getInt("index")?.let { index ->
                    diagnosisScreen(index = index)
                }
                // Back from an other-diagnosis page rebuilds the whole graph from "top_diagnosis"
                // rather than popping, so repeated jumps between results never stack up and one
                // press always returns to the first page.
                BackHandler {
                    navController.navigate("top_diagnosis") {
                        // Popping up to the graph id with inclusive set clears every entry,
                        // including any earlier "top_diagnosis", so exactly one copy remains
                        // afterwards.
                        popUpTo(navController.graph.id) {
                            inclusive = true
                        }
                    }
                    // The shared view model is reset to the first result as well, because the shop
                    // button and other state read the selected index and would otherwise keep
                    // pointing at the diagnosis just left.
                    viewModel.updateShopButtonState(defaultIndex)
                }
            }
        }
    }

    @Composable
    private fun diagnosisScreen(index: Int) {
        val uiState = viewModel.uiState.collectAsState().value
        // get throws if index is outside the list; indexes come only from defaultIndex or from a
        // click on the dropped list, so they stay in range while the list is unchanged.
        val item = uiState.plantDiagnosisResultModel?.get(index)
        // Other diagnoses are only listed on the first result page
        val otherDiagnosisData =
            if (index == defaultIndex) uiState.plantDiagnosisResultModel?.drop(1) else null
        // True only on the first page and only when more than one diagnosis exists; a single
        // result shows no other-diagnosis section.
        val showOtherDiagnosis = otherDiagnosisData.isNullOrEmpty().not()
        LazyColumn(modifier = Modifier.fillMaxSize()) {
            item?.let { diagnosisResultModel ->
                item {
                    PlantTopDiagnosisComposable(
                        plantDiagnosis = diagnosisResultModel,
                        showButton = index == 0
                    )
                    PlantDiagnosisTagComposable(plantDiagnosis = diagnosisResultModel)
                    PlantDiagnosisTreatmentComposable(plantDiagnosis = diagnosisResultModel)
                    PlantDiagnosisSymptomComposable(plantDiagnosis = diagnosisResultModel)
                    PlantDiagnosisInstructionComposable(
                        plantDiagnosis = diagnosisResultModel,
                        showDivider = showOtherDiagnosis
                    )
                    if (otherDiagnosisData != null && showOtherDiagnosis
                    ) PlantOtherDiagnosisComposable(
                        otherDiagnosisList = otherDiagnosisData,
                        onItemClick = { index ->
                            val diagnosisIndex = index + 1
                            viewModel.updateShopButtonState(diagnosisIndex)
                            viewModel.navigateToDiagnosisResult(
                                PlantaDiagnoseResultEvent.NavigateToOtherDiagnosis(
                                    index = diagnosisIndex
                                )
                            )
                        }
                    )
                }
            }
        }
    }

    @Composable
    fun topBar(navCon: NavHostController) {
        TopAppBar(
            title = { Text(text = stringResource(id = R.string.plant_diagnosis_title)) },
            navigationIcon = {
                if (navCon.currentBackStackEntryAsState().value?.destination?.route != "top_diagnosis") {
                    IconButton(onClick = {
                        navCon.navigate("top_diagnosis") {
                            popUpTo(navCon.graph.id) {
                                inclusive = true
                            }
                        }
                        viewModel.updateShopButtonState(defaultIndex)
                    }) {
                        Icon(imageVector = Icons.Filled.ArrowBack, contentDescription = null)
                    }
                }
            },
            actions = {
                IconButton(onClick = { requireActivity().finish() }) {
                    Icon(imageVector = Icons.Filled.Close, contentDescription = null)
                }
            },
            backgroundColor = BPColor.Constant.background,
            contentColor = BPColor.Constant.onBackground
        )
    }

    companion object {
        private const val defaultIndex = 0
    }
}
