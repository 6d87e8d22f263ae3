package com.zenmetix.android.feature.search.plantlens

import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowBack
import androidx.compose.runtime.Composable

internal class TopBarContent(
    private val fragment: PlantDiagnosisQuesFragment,
    private val changed: Int = 0,
) {
    @Composable
    operator fun invoke() {
        fragment.TopBar()
    }

    @Composable
    fun BackButton() {
        // The back button is shown only when changed is not zero; when it is zero, nothing is
        // drawn.
        if (changed != 0) {
            IconButton(
                onClick = {
                    TopBarBackClick(fragment).invoke()
                },
                content = { Icon(Icons.Filled.ArrowBack, contentDescription = null) },
            )
        }
    }
}
