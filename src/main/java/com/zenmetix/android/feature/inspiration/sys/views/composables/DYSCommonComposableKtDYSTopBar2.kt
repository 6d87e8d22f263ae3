package com.zenmetix.android.feature.inspiration.sys.views.composables

import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.res.stringResource

internal class DYSCommonComposableKtDYSTopBar2(
    val onClick: () -> Unit,
    val icon: ImageVector
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        // The whole icon is the click target; onClick runs on each tap.
        IconButton(onClick = onClick) {
            Icon(
                imageVector = icon,
                // string resource id of the icon's content description
                contentDescription = stringResource(2132017983)
            )
        }
    }
}
