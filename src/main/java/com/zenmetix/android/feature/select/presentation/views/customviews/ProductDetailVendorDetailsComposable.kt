package com.zenmetix.android.feature.select.presentation.views.customviews

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.LocalMall
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource

import com.zenmetix.android.R
import com.zenmetix.blueprint.compose.component.tablerow.scopes.TableRowLeftContentScope
import com.zenmetix.blueprint.compose.fundamental.BPColor

// Leading icon shown in the vendor details table row.
internal val VendorDetailsLeftContent: @Composable TableRowLeftContentScope.() -> Unit = {
    Icon(
        imageVector = Icons.Outlined.LocalMall,
        contentDescription = stringResource(R.string.blueprint_vendor_details_icon_content_desc),
        tint = BPColor.Labels.icon,
    )
}
