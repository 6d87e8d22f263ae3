package com.zenmetix.android.feature.search.plantlens

import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowBack
import androidx.compose.runtime.Composable

class TopBarContent(
    private val changed: Int,
    private val fragment: PlantDiagnosisQuesFragment
) {
    @Composable
    operator fun invoke() {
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
