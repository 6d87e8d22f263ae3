package com.zenmetix.android.core.store.store_widget.ui.compose

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import com.zenmetix.android.core.R
import com.zenmetix.android.core.compose.action
import com.zenmetix.android.core.store.store_widget.ui.model.MyStoreUIModel
import com.zenmetix.blueprint.compose.fundamental.BPColor
import com.zenmetix.blueprint.compose.fundamental.BPFont
import com.zenmetix.blueprint.compose.fundamental.BPSize

@Composable
fun MyStoreComposable(myStoreUiModel: MyStoreUIModel) {
    // Store info sits at the start and the details chevron at the end, both centered vertically.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(
                horizontal = BPSize.spacingLarge,
                vertical = BPSize.spacingMedium
            ),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically
    ) {
        Row(verticalAlignment = Alignment.CenterVertically) {
            // An empty content description marks the icon as decorative for accessibility
            // services.
            Image(
                painter = painterResource(id = R.drawable.ic_menu_my_store),
                contentDescription = ""
            )
            StoreInfo(
                myStoreUiModel,
            )
        }
        // The chevron is the only trigger for onDetailsClick, so hiding it removes that action.
        if (myStoreUiModel.showDetailsIcon) {
            Image(
                modifier = Modifier
                    .size(BPSize.iconSize)
                    .action(
                        action = { myStoreUiModel.onDetailsClick() }
                    ),
                painter = painterResource(id = R.drawable.ic_angle_right_solid),
                contentDescription = stringResource(id = R.string.openCurrentInStoreDetails)
            )
        }
    }
}

@Composable
fun StoreInfo(myStoreUiModel: MyStoreUIModel) {
    // Start padding keeps the text off the store icon placed to its left.
    Column(
        modifier = Modifier
            .padding(
                start = BPSize.spacingMedium
            )
    ) {
        if (myStoreUiModel.showMyStoreLabel) {
            Text(
                text = stringResource(id = R.string.myStore),
                style = BPFont.bodySmall.copy(color = BPColor.Labels.secondary)
            )
        }
        // The store name and its down chevron form one click target for onStoreNameClick.
        Row(
            modifier = Modifier.action(
                action = { myStoreUiModel.onStoreNameClick() }
            ),
            verticalAlignment = Alignment.CenterVertically
        ) {
            Text(
                text = myStoreUiModel.storeName,
                style = BPFont.bodyBold.copy(color = BPColor.Accents.interactive)
            )
            Image(
                modifier = Modifier.padding(
                    start = BPSize.spacingSmall
                ),
                painter = painterResource(id = R.drawable.ic_chevron_down_small_accent),
                contentDescription = "",
            )
        }
        Row {
            // The trailing space separates the status from the detail text in the same row.
            Text(
                text = "${myStoreUiModel.statusText} ",
                style = BPFont.bodyBold.copy(color = colorResource(id = myStoreUiModel.statusColor)),
            )
            Text(
                text = myStoreUiModel.statusDetail,
                style = BPFont.bodySmall.copy(color = BPColor.Labels.secondary),
            )
        }
    }
}
