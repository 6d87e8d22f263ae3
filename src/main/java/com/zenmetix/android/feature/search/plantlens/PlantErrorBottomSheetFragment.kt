package com.zenmetix.android.feature.search.plantlens

import com.zenmetix.android.feature.search.R
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Divider
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.findNavController
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.zenmetix.android.core.dagger.Injectable
import com.zenmetix.android.feature.search.plantlens.viewmodel.LowesPlantaDiagnoseViewModel
import com.zenmetix.android.feature.search.plantlens.viewmodel.PlantLensViewModel
import com.zenmetix.blueprint.compose.component.button.BPButton
import com.zenmetix.blueprint.compose.component.button.ButtonContentUiModel
import com.zenmetix.blueprint.compose.component.button.ButtonType
import com.zenmetix.blueprint.compose.component.sheet.BPBottomSheet
import com.zenmetix.blueprint.compose.component.sheet.BPBottomSheetParams
import com.zenmetix.blueprint.compose.component.sheet.BottomSheetState
import com.zenmetix.blueprint.compose.component.sheet.BottomSheetStateAnchor
import com.zenmetix.blueprint.compose.component.sheet.SheetState
import com.zenmetix.blueprint.compose.component.sheet.rememberSheetState
import com.zenmetix.blueprint.compose.fundamental.BPColor
import com.zenmetix.blueprint.compose.fundamental.BPFont
import com.zenmetix.blueprint.compose.fundamental.BPSize
import com.zenmetix.blueprint.compose.theme.BlueprintTheme
import javax.inject.Inject

class PlantErrorBottomSheetFragment : BottomSheetDialogFragment(), Injectable {

    private companion object {

        @Composable
        private fun showPlantErrorDetails(
            fragment:PlantErrorBottomSheetFragment
        ) {
            // Falls back to the diagnose screen's error when the plant lens has none
            val details = fragment.plantLensViewModel.plantDetails.collectAsState().value.uploadErrorMessage
                ?: fragment.plantDiagnoseViewModel.uiState.collectAsState().value.uploadImageErrorMessage
            Column {
                Column(
                    verticalArrangement = Arrangement.Center,
                    horizontalAlignment = Alignment.CenterHorizontally
                ) {
                    // Title and description are only rendered when present, but the divider
                    // between them is always drawn.
                    details?.errorTitle?.let {
                        fragment.showTitle(it)
                    }
                    Divider(
                        thickness = BPSize.dividerThickness,
                        color = BPColor.Separators.divider
                    )
                    details?.errorDes?.let {
                        fragment.showDescription(it)
                    }
                }
                // Placed outside the centred inner column, so the button spans the full sheet
                // width with its own background.
                fragment.showActionButton()
            }
        }

        /**
         * Shared by the dismiss button and the sheet's own dismiss callback, so both exits leave
         * the view models in the same state.
         */
        private  fun dismissAndNavigate(
            fragment:PlantErrorBottomSheetFragment
        ){
            (fragment.arguments?.getBoolean("is_diagnose_screen") == true).let {
                if(it){
                    // On the diagnose screen the diagnose state is reset rather than navigated, so
                    // the error is not shown again when the sheet closes.
                    fragment.plantDiagnoseViewModel.reset()
                } else {
                    fragment.plantLensViewModel.navigator(PlantLensNavigationEvent.NavigateToPlantLensFragment)
                }
            }
            // The view model is updated before the sheet is hidden and the back stack popped, so
            // the screen underneath already holds its new state when it becomes visible.
            fragment.sheetState.moveTo(BottomSheetState.Hidden)
            // Popping removes this sheet from the navigation graph. Hiding the sheet state alone
            // would leave the destination on the stack.
            fragment.findNavController().popBackStack()
        }
    }

    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    /**
     * Both view models are scoped to the activity, so this sheet reads the same error state that
     * the screen which opened it set. The injected factory must be assigned before either delegate
     * is first read.
     */
    private val plantLensViewModel: PlantLensViewModel by activityViewModels { viewModelFactory }

    private val plantDiagnoseViewModel: LowesPlantaDiagnoseViewModel by activityViewModels  { viewModelFactory }

    private lateinit var sheetState: SheetState

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return ComposeView(requireContext()).apply {
             setContent {
                 BlueprintTheme {
                     // Expanded covers 0.6 of the height. Hidden uses the library's own ratio, so
                     // the sheet has no half-open stop.
                     val anchors = listOf(
                         BottomSheetStateAnchor(BottomSheetState.Expanded, ratio = 0.6f),
                         BottomSheetStateAnchor(BottomSheetState.Hidden, ratio = BottomSheetState.Hidden.ratio)
                     )
                     // The sheet may only settle fully expanded or hidden
                     sheetState = rememberSheetState(anchors = anchors) {
                         it == BottomSheetState.Expanded || it == BottomSheetState.Hidden
                     }

                     BPBottomSheet(
                         params = BPBottomSheetParams(
                             sheetState = sheetState,
                             onDismissRequest = {
                                 dismissAndNavigate(this@PlantErrorBottomSheetFragment)
                             },
                             isDismissible = true,
                         ),
                         isFullScreen = false
                     ) {
                         showPlantErrorDetails(this@PlantErrorBottomSheetFragment)
                     }
                 }
             }
        }
    }

    @Composable
    private fun showTitle(title: Int) {
        Column(
            modifier = Modifier
                .padding(top = BPSize.textVerticalPadding, bottom = BPSize.titleBottomPadding, start = 0.dp, end = 0.dp),
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.CenterHorizontally
        )
        {
            Text(
                text = stringResource(title),
                color = BPColor.Labels.title,
                style = BPFont.title,
            )
        }

    }

    @Composable
    private fun showDescription(des: Int) {
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(top = BPSize.descriptionTopPadding, bottom = BPSize.textVerticalPadding, start = 0.dp, end = 0.dp),
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.CenterHorizontally
        )
        {
            Text(
                text = stringResource(des),
                color = BPColor.Labels.description,
                style = BPFont.description,
                textAlign = TextAlign.Center
            )
        }
    }

    @Composable
    private fun showActionButton() {
        Column (
            modifier = Modifier
                .padding(top = BPSize.actionPadding, bottom = 0.dp, start = 0.dp, end = 0.dp)
                .background(color = BPColor.Backgrounds.actionArea),
            verticalArrangement = Arrangement.Bottom,
            horizontalAlignment = Alignment.CenterHorizontally
        ){
            BPButton(
                modifier = Modifier
                    .padding(BPSize.actionPadding)
                    .fillMaxWidth(),
                type = ButtonType.FILLED,
                content = ButtonContentUiModel(text = stringResource(R.string.search_plant_lens_dismiss_btn_text)),
                onClick = {
                    dismissAndNavigate(this@PlantErrorBottomSheetFragment)
                }
            )
        }
    }
}
