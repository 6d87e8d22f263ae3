package com.zenmetix.android.feature.select.presentation.views.customviews.composables.installation

import androidx.compose.runtime.Composable
import androidx.compose.runtime.livedata.observeAsState
import androidx.lifecycle.LiveData
import com.zenmetix.android.feature.select.presentation.views.customviews.composables.SectionText

/** Professional installation of the product: the offer's text, once loaded. */
@Composable
fun ProfessionalInstallation(uiModel: LiveData<String?>) {
    val text = uiModel.observeAsState().value
    text?.let { SectionText(it) }
}

/** The three steps of carpet installation, once loaded. */
@Composable
fun ThreeStepCarpet(modelLiveData: LiveData<String?>) {
    val text = modelLiveData.observeAsState().value
    text?.let { SectionText(it) }
}
